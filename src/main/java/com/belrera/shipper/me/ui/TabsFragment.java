/*
 * Base for two-tab screens: a title, two tab labels, and a pager whose selection recolours the
 * labels and slides the indicator. Subclasses call one of the two initTabs overloads, either with
 * two labels and fragments from page(position), or with their own PagerAdapter. A tab click only
 * moves the pager; the page-change listener then calls selectTab, so the highlighted tab always
 * follows the pager.
 */
package com.belrera.shipper.me.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.common_client.R;
import com.framework_library.base.BasePresenter;
import com.belrera.shipper.common.base.BaseCommonBackFragment;
import com.belrera.shipper.common.widgets.TabIndicatorNumeral;

/** Two tabs over a pager (layout fragment_message); the indicator follows the selected tab. */
public abstract class TabsFragment extends BaseCommonBackFragment {

    public TextView tab1;
    public TextView tab2;
    public TabIndicatorNumeral mTabIndicator;
    public ViewPager mViewPager;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_message;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void requestDatas() {
    }

    /** The child page of a tab, for initTabs(title, left, right). */
    protected Fragment page(int position) {
        return null;
    }

    protected void initTabs(String title, String left, String right) {
        tab1.setText(left);
        tab2.setText(right);
        // The child fragment manager keeps the tab pages nested inside this fragment.
        initTabs(title, new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return page(position);
            }

            @Override
            public int getCount() {
                // Fixed at two, to match the two tab labels.
                return 2;
            }
        });
    }

    protected void initTabs(String title, PagerAdapter adapter) {
        setTitle();
        mTitleView.setTitleText(title);
        mViewPager.setAdapter(adapter);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        // The page-change listener fires only on later changes, so the starting state for page 0
        // is applied directly here.
        selectTab(0);
    }

    public void onViewClicked(View v) {
        // Any view other than tab_1 selects page 1.
        mViewPager.setCurrentItem(v.getId() == R.id.tab_1 ? 0 : 1);
    }

    private void selectTab(int position) {
        int selected = getResources().getColor(R.color.c_00bbe0);
        int normal = getResources().getColor(R.color.c_1a2027);
        tab1.setTextColor(position == 0 ? selected : normal);
        // Example: with an indicator 540 px wide, position 1 shifts it 540 px right and position 0
        // puts it back at 0.
        tab2.setTextColor(position == 1 ? selected : normal);
        // The indicator is half as wide as the row: it moves under the selected tab.
        mTabIndicator.setTranslationX(position * mTabIndicator.getWidth());
    }
}
