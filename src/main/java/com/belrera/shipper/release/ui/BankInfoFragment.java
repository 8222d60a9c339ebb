/*
 * Edits the company's bank details. requestDatas refreshes the user info and prefills the holder,
 * bank and card number from wl_company, or skips when there is no company. The bank row opens a
 * picker over the fixed BANKS list. save checks the bank and card number, sends them with
 * saveBankInfo and passes the reply to saved(...) together with an UpdateUserEvent.
 */
package com.belrera.shipper.release.ui;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.belrera.shipper.common.base.BaseCommonWhiteBackFragment;
import com.belrera.shipper.common.event.UpdateUserEvent;
import com.belrera.shipper.common.loader.CommonLoader;
import com.belrera.shipper.common.widgets.ClassifyBoxEditView;
import com.belrera.shipper.release.widgets.window.TruckTypeWindow;
import com.common_client.R;
import com.framework_library.base.BasePresenter;
import com.framework_library.navigation.Navigation;
import com.utils.ViewUtil;


import java.util.HashMap;
import java.util.Map;

/** The company's bank: holder (the company), bank and card number. */
public class BankInfoFragment extends BaseCommonWhiteBackFragment<BasePresenter> {
    TextView bank_account;
    ClassifyBoxEditView bank_number;
    TextView bank_name;

    /**
     * Offered in this order by the bank picker; the chosen name is sent as is.
     */
    private static final String[] BANKS = {"中国工商银行", "中国农业银行", "中国银行", "中国建设银行", "交通银行", "招商银行"};

    public static void open(Context context) {
        Navigation.navigationOpen(context, BankInfoFragment.class);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_bank_info;
    }

    @Override
    protected void initGlobalViews() {
        setTitle();
        mTitleView.setTitleText("银行信息");
    }

    @Override
    protected void requestDatas() {
        updateUserInfo(info -> {
            // Without a company, all three fields stay empty.
            if (info.data.user.wl_company == null) {
                return;
            }
            // The holder name is only shown and is never part of the saved params.
            bank_account.setText(info.data.user.wl_company.name);
            bank_name.setText(info.data.user.wl_company.bank);
            FormRows.value(bank_number).setText(info.data.user.wl_company.bank_account);
        });
    }

    void onViewClicked(View view) {
        if (ViewUtil.isFastDoubleClick(view)) return;
        switch (view.getId()) {
            case R.id.bank_name_parent:
                ViewUtil.hideSoftInput(getActivity());
                TruckTypeWindow.init(getContext(), 7, BANKS, (text, i) -> bank_name.setText(text));
                break;
            case R.id.save_btn:
                save();
                break;
        }
    }

    private void save() {
        String bank = bank_name.getText().toString();
        String number = FormRows.text(bank_number);
        if (bank.isEmpty()) {
            showToast("请选择开户银行");
            return;
        }
        // The card number must be at least eight digits and nothing else: "62220212" passes, while
        // "6222 0212" or "6222021" fails.
        if (!number.matches("\\d{8,}")) {
            showToast("请输入正确的银行卡号");
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("bank", bank);
        params.put("bank_account", number);
        CommonLoader.getInstance().saveBankInfo(params, saved(new UpdateUserEvent()));
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }
}
