package com.belrera.shipper.me.ui.agent;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.common_client.R;
import com.framework_library.base.BasePresenter;
import com.framework_library.navigation.Navigation;
import com.belrera.shipper.common.base.BaseCommonBackFragment;
import com.belrera.shipper.common.widgets.TabIndicatorNumeral;

/**
 * The company's drivers: two tabs (drivers with a truck = type 1, without = type 2) over a pager of
 * two DriverChildFragment lists.
 */
public class DriverManagerFragment extends BaseCommonBackFragment {

    TextView tab1;
    TextView tab2;
    TabIndicatorNumeral mTabIndicator;
    ViewPager mViewPager;

    public static void open(Context context) {
        Navigation.navigationOpen(context, DriverManagerFragment.class);
    }

    @Override
    protected int getLayoutRes() {
        // The messages page's layout: a tab row over a pager.
        return R.layout.fragment_message;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void initGlobalViews() {
        setTitle();
        mTitleView.setTitleText(getString(R.string.driver_manager));
        tab1.setText("已绑车司机");
        tab2.setText("未绑车司机");
        mViewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return DriverChildFragment.getInstance(position + 1);
            }

            @Override
            public int getCount() {
                return 2;
            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        selectTab(0);
    }

    @Override
    protected void requestDatas() {
    }

    void onViewClicked(View v) {
        mViewPager.setCurrentItem(v.getId() == R.id.tab_1 ? 0 : 1);
    }

    private void selectTab(int position) {
        int selected = getResources().getColor(R.color.c_00bbe0);
        int normal = getResources().getColor(R.color.c_1a2027);
        tab1.setTextColor(position == 0 ? selected : normal);
        tab2.setTextColor(position == 1 ? selected : normal);
        // The indicator is half as wide as the row: it moves under the selected tab.
        mTabIndicator.setTranslationX(position * mTabIndicator.getWidth());
    }
}
