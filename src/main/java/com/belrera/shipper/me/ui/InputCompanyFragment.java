/*
 * Takes a company's full name, asks the server through CommonLoader whether it can be entered, and
 * opens EnterCompanyFragment in a mode chosen from the reply. A button tap reaches onViewClicked,
 * which stops on an empty name. Otherwise checkCompany shows a loading prompt and sends the
 * request. Both callbacks dismiss that prompt first.
 */
package com.belrera.shipper.me.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.common_client.R;
import com.framework_library.base.BaseLoader;
import com.framework_library.manager.PromptManager;
import com.framework_library.navigation.Navigation;
import com.belrera.shipper.common.base.BaseCommonFragment;
import com.belrera.shipper.common.loader.CommonLoader;
import com.belrera.shipper.common.widgets.MyEditText;
import com.belrera.shipper.me.contract.MeContract;

import org.json.JSONObject;

public class InputCompanyFragment extends BaseCommonFragment<MeContract.Presenter>
    implements MeContract.View {

  MyEditText nameEdit;

  public static void open(Context context) {
    Bundle bundle = new Bundle();
    Navigation.navigationOpen(context, InputCompanyFragment.class, bundle);
  }

  @Override protected void getIntentParams() {
    super.getIntentParams();
  }

  /**
   * Only the back key-down is consumed here; its key-up and all other keys go to the parent
   * handler.
   */
  @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
    if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
      finish();
      return true;
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override protected int getLayoutRes() {
    return R.layout.fragment_input_company;
  }

  @Override protected void initGlobalViews() {

  }

  @Override protected MeContract.Presenter getPresenter() {
    return null;
  }

  public void onBackClick() {
    finish();
  }

  @Override protected void requestDatas() {

  }

  @Override public void success() {

  }

  public void onViewClicked(View view) {
    if (TextUtils.isEmpty(nameEdit.getText())) {
      showToast("公司全称不能为空");
      return;
    }
    checkCompany();
  }

  private void checkCompany() {
    final String name = nameEdit.getText();
    PromptManager.getIMPL().showLoading(getContext());
    CommonLoader.getInstance().checkCompany(name, new BaseLoader.Listener<JSONObject>() {
      @Override public void onSuccess(JSONObject object) {
        PromptManager.getIMPL().dismissLoadingDialog(getContext());
        // optInt returns 0 for a missing or non-numeric key, so a reply without "code" counts as
        // success and one without "data" takes the data == 0 branch.
        if (object.optInt("code") == 0) {
          int data = object.optInt("data");
          // Example: {"code":0,"data":1} opens EnterCompanyFragment with mode 4 and the name, then
          // finishes this screen. data 2 opens mode 2 without the name, and data 10 keeps this
          // screen open with a toast.
          if (data == 0) {
            EnterCompanyFragment.open(getContext(), 1, name);
            finish();
          } else if (data == 1) {
            EnterCompanyFragment.open(getContext(), 4, name);
            finish();
          } else if(data == 2){
            EnterCompanyFragment.open(getContext(), 2);
            finish();
          } else if (data == 10) {
            //审核中
            showToast("公司已入驻，仍在审核中，若有问题请联系管理员");
          } else {
            showToast(object.optString("message"));
          }
        } else {
          showToast(object.optString("message"));
        }
      }

      @Override public void onFailure(int code) {
        PromptManager.getIMPL().dismissLoadingDialog(getContext());
        // The failure code itself is the toast text; for example, 500 shows "500".
        showToast(code+"");
      }
    });
  }

  @Override public void openBestsign(String url) {

  }
}
