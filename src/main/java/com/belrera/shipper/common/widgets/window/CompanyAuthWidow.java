/*
 * Popup showing the company certification state from AccountManager, with a link to the matching
 * company page. checkAndShow returns true only when it has shown the popup.
 */
package com.belrera.shipper.common.widgets.window;

import android.content.Context;
import android.widget.TextView;

import com.common_client.R;
import com.belrera.shipper.common.base.BaseCommonPopupWindow;
import com.belrera.shipper.common.manager.AccountManager;
import com.belrera.shipper.me.ui.EnterCompanyFragment;
import com.belrera.shipper.me.ui.InputCompanyFragment;

/**
 * The company certification state, with a shortcut to the company entry.
 */
public class CompanyAuthWidow extends BaseCommonPopupWindow {

    /** False, showing nothing, when the company is approved. */
    public static boolean checkAndShow(Context context) {
        int status = AccountManager.getInstance().getCompanyStatus();
        // Status 2 is the only value that skips the popup.
        if (status == 2) {
            return false;
        }
        new CompanyAuthWidow(context, status).show();
        return true;
    }

    public CompanyAuthWidow(Context context, int status) {
        super(context);
        TextView state = findViewById(R.id.text_company_auth);
        // Statuses 1 and 3 have their own labels; any other value, including 0, reads as not
        // certified.
        state.setText(status == 1 ? "审核中" : status == 3 ? "审核未通过" : "未认证");
        findViewById(R.id.group_company_auth).setOnClickListener(v -> {
            // Statuses 1 and 3 open the existing entry page and all others open the input form.
            // The popup closes after either.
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
    public int getLayoutResourceId() {
        return R.layout.window_company_auth;
    }
}
