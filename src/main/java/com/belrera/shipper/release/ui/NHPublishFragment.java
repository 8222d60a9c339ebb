/*
 * Publishing entry page with a single option: ll1 opens the order form as type 0 with the nh flag
 * set, and a click on any other view that passes the double-click guard closes the page.
 */
package com.belrera.shipper.release.ui;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.belrera.shipper.common.base.BaseCommonBackFragment;
import com.common_client.R;
import com.framework_library.base.BasePresenter;
import com.framework_library.navigation.Navigation;
import com.utils.ViewUtil;

/** One-option publish entry: ll1 opens the order form in NH mode (委托调度). */
public class NHPublishFragment extends BaseCommonBackFragment {

    RelativeLayout ll1;

    public static void open(Context context) {
        Navigation.navigationOpen(context, NHPublishFragment.class);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_nh_publish;
    }

    @Override
    protected void initGlobalViews() {
        mTitleView.setTitleText("发布货源");
    }

    @Override
    protected void requestDatas() {
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    public void setPresenter(Object presenter) {
    }

    public void onViewClicked(View view) {
        if (ViewUtil.isFastDoubleClick(view)) return;
        // The true flag is sent as is_nh 1 when the order is published.
        if (view.getId() == R.id.ll1) {
            DispatchOrderFragment.open(getContext(), 0, true);
        } else {
            finish();
        }
    }
}
