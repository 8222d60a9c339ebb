package com.belrera.shipper.common.widgets.window;

import android.content.Context;
import android.view.WindowManager;
import android.widget.TextView;

import com.common_client.R;
import com.belrera.shipper.common.base.BaseCommonPopupWindow;
import com.belrera.shipper.common.manager.AccountManager;
import com.belrera.shipper.me.ui.EnterCompanyFragment;
import com.belrera.shipper.me.ui.InputCompanyFragment;

/**
 * Popup showing the company certification state while the company is not approved, with a
 * shortcut to the company entry: a submitted company (under review or rejected) opens its form to
 * submit again, otherwise the name check that starts a new entry.
 */
public class CompanyAuthWidow extends BaseCommonPopupWindow {

    /**
     * Shows nothing and returns false when the company is approved (status 2); otherwise shows the
     * window and returns true.
     */
    public static boolean checkAndShow(Context context) {
        int status = AccountManager.getInstance().getCompanyStatus();
        if (status == 2) {
            return false;
        }
        new CompanyAuthWidow(context, status).show();
        return true;
    }

    public CompanyAuthWidow(Context context, int status) {
        super(context);
        TextView state = findViewById(R.id.text_company_auth);
        state.setText(status == 1 ? "审核中" : status == 3 ? "审核未通过" : "未认证");
        findViewById(R.id.group_company_auth).setOnClickListener(v -> {
            if (status == 1 || status == 3) {
                EnterCompanyFragment.open(mContext, 2);
            } else {
                InputCompanyFragment.open(mContext);
            }
            dismiss();
        });
        findViewById(R.id.submit_btn).setOnClickListener(v -> dismiss());
    }

    @Override
    protected void updateWindowAttributes(WindowManager.LayoutParams params) {
        super.updateWindowAttributes(params);
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.window_company_auth;
    }
}
