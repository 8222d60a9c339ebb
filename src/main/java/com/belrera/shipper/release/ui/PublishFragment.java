/*
 * Publishing entry page guarded by the company's status: open shows a notice instead of the page
 * unless that status is 2. Rows ll1, ll2 and ll3 open the order form as types 0, 1 and 2 with the
 * nh flag false, and back_view closes the page.
 */
package com.belrera.shipper.release.ui;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belrera.shipper.common.base.BaseCommonBackFragment;
import com.belrera.shipper.common.manager.AccountManager;
import com.common_client.R;
import com.framework_library.base.BasePresenter;
import com.framework_library.manager.PromptManager;
import com.framework_library.navigation.Navigation;
import com.utils.ViewUtil;

/** Publish entry: row n opens the order form of type n-1 (委托调度, 竞价, 一口价). */
public class PublishFragment extends BaseCommonBackFragment {

    RelativeLayout ll1;
    RelativeLayout ll2;
    RelativeLayout ll3;
    View leftView1;
    TextView hint1;
    TextView tv1;
    ImageView tv2;

    /** Opens the page once the company is certified (status 2), else shows the notice. */
    public static void open(Context context) {
        if (AccountManager.getInstance().getCompanyStatus() != 2) {
            // Both dialog callbacks are empty, so the notice only informs and nothing opens.
            PromptManager.getIMPL().showCommonDialog(context, "", "在您的公司认证成功通过之后，方可使用此功能操作。", "知道了", "", new PromptManager.CommonDialogCallback() {
                @Override
                public void onOkClick() {
                }

                @Override
                public void onNoClick() {
                }
            });
            return;
        }
        Navigation.navigationOpen(context, PublishFragment.class);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_publish;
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
        // Guards against a quick second tap opening the order form twice.
        if (ViewUtil.isFastDoubleClick(view)) return;
        switch (view.getId()) {
            // Each row's type is an index into DispatchOrderFragment.TYPES.
            case R.id.ll1:
                DispatchOrderFragment.open(getContext(), 0, false);
                break;
            case R.id.ll2:
                DispatchOrderFragment.open(getContext(), 1, false);
                break;
            case R.id.ll3:
                DispatchOrderFragment.open(getContext(), 2, false);
                break;
            // Views with any other id do nothing here.
            case R.id.back_view:
                finish();
                break;
        }
    }
}
