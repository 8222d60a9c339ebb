/*
 * Shows the user's personal and company certification states. Loading runs in onResume rather than
 * requestDatas, so each return to the page fetches user info again and redraws both rows and the
 * hint. A tap on the personal row opens the ID card form. The company row picks its page from the
 * company status held by AccountManager.
 */
package com.belrera.shipper.me.ui;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bean.UserInfo;
import com.common_client.R;
import com.framework_library.base.BasePresenter;
import com.framework_library.navigation.Navigation;
import com.belrera.shipper.common.base.BaseCommonBackFragment;
import com.belrera.shipper.common.manager.AccountManager;

/** The user's personal and company certification states; each row opens its form. */
public class CredentialsInfoFragment extends BaseCommonBackFragment<BasePresenter> {
    TextView hint;
    TextView contentText;
    TextView credentialTypeView;
    TextView companyContentText;
    TextView companyCredentialTypeView;
    RelativeLayout mCompanyParent;

    public static void open(Context context) {
        Navigation.navigationOpen(context, CredentialsInfoFragment.class);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_credentials_info;
    }

    @Override
    protected void initGlobalViews() {
        setTitle();
        mTitleView.setTitleText("认证信息");
    }

    /** Loaded in onResume, fresh after returning from a form. */
    @Override
    protected void requestDatas() {
    }

    @Override
    public void onResume() {
        super.onResume();
        updateUserInfo(info -> {
            UserInfo.DataBean.UserBean user = info.data.user;
            contentText.setText(user.name);
            showState(credentialTypeView, user.status);
            // The company name comes from AccountManager, while both states come from the user
            // info just fetched.
            companyContentText.setText(AccountManager.getInstance().getCompanyName());
            showState(companyCredentialTypeView, user.company_status);
            // Cleared only when both states are 2; e.g. personal 2 with company 1 still shows the
            // hint.
            hint.setText(user.status == 2 && user.company_status == 2 ? "" : "个人和企业认证通过后才能承接运单");
        });
    }

    /** Same texts and colours as the driver's certification window. */
    private void showState(TextView view, int state) {
        // 0 and any unlisted value keep this text in red. -1 blanks the text but stays red; 1 is
        // grey, 2 green, and 3 red with its own text.
        String text = "未完成";
        int color = R.color.c_fe3b31;
        if (state == -1) {
            text = "";
        } else if (state == 1) {
            text = getString(R.string.me_21);
            color = R.color.c_a8adb3;
        } else if (state == 2) {
            text = getString(R.string.me_76);
            color = R.color.c_00cc0e;
        } else if (state == 3) {
            text = getString(R.string.me_22);
        }
        view.setText(text);
        view.setTextColor(getResources().getColor(color));
    }

    /** The company row: approved opens it view-only, submitted to submit again, else the name check. */
    void onViewClicked(View view) {
        if (view.getId() == R.id.user_parent) {
            AttestationInfoFragment.open(getContext());
            return;
        }
        // Read from AccountManager, not from the info fetched in onResume. 1 and 3 both open mode
        // 2; any other value, including 0 and -1, goes to InputCompanyFragment.
        int state = AccountManager.getInstance().getCompanyStatus();
        if (state == 2) {
            EnterCompanyFragment.open(getContext(), 3);
        } else if (state == 1 || state == 3) {
            EnterCompanyFragment.open(getContext(), 2);
        } else {
            InputCompanyFragment.open(getContext());
        }
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }
}
