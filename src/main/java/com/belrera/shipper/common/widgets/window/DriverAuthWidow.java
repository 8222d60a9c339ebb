/*
 * Shows a full-width popup that reports the user's certification state and truck binding state,
 * both read from AccountManager, and links to the screens that change them. checkAndShow decides
 * whether the popup appears at all. The constructor then renders each state into one of two text
 * views bound by DriverAuthWidow_ViewBinding. Those bindings send clicks to onViewClicked, which
 * navigates and dismisses.
 */
package com.belrera.shipper.common.widgets.window;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;

import com.bean.UserInfo;
import com.common_client.R;
import com.framework_library.navigation.Navigation;
import com.belrera.shipper.common.base.BaseCommonPopupWindow;
import com.belrera.shipper.common.manager.AccountManager;
import com.belrera.shipper.common.widgets.DrawableTextView;
import com.belrera.shipper.login.ui.RegisterUserFragment;
import com.belrera.shipper.me.ui.driver.DriverCarFragment;

public class DriverAuthWidow extends BaseCommonPopupWindow {

    /**
     * Returns false and shows nothing only for the pair userCertState 2 with truckState 0; every
     * other pair opens the window and returns true, so (2, 1) and (1, 0) both show it.
     */
    public static boolean checkAndShow(Context context) {
        int userCertState = AccountManager.getInstance().getUserStatus();
        int truckState = AccountManager.getInstance().getTruckState();
        if ((userCertState == 2) && (truckState == 0)) {
            return false;
        }
        DriverAuthWidow.show(context, userCertState, truckState);
        return true;
    }

    public static void show(Context context, int userCertState, int truckState) {
        new DriverAuthWidow(context, userCertState, truckState).show();
    }

    DrawableTextView userAuthText;
    DrawableTextView carBindText;

    /**
     * The two update calls write to userAuthText and carBindText, so those views must already be
     * bound when they run, or they throw NullPointerException.
     */
    public DriverAuthWidow(Context context, int userCertState, int truckState) {
        super(context);
        updateUserAuthUI(userCertState);
        updateTruckBindUI(truckState);
    }

    /**
     * Sets text and color only for states -1 to 2; any other value leaves carBindText unchanged.
     * State 0 shows the bound truck's number. If AccountManager has no truck, it keeps the
     * existing text but still turns it gray. Only state 2 uses the red color.
     */
    private void updateTruckBindUI(int truckState) {
        switch (truckState) {
            case -1:
                carBindText.setText("绑定车辆");
                carBindText.setTextColor(getContext().getResources().getColor(R.color.c_a8adb3));
                break;
            case 0:
                UserInfo.DataBean.UserBean.TruckBean truckBean = AccountManager.getInstance().getTruck();
                if (truckBean != null) {
                    carBindText.setText(truckBean.number);
                }
                carBindText.setTextColor(getContext().getResources().getColor(R.color.c_a8adb3));
                break;
            case 1:
                carBindText.setText("等待认证");
                carBindText.setTextColor(getContext().getResources().getColor(R.color.c_a8adb3));
                break;
            case 2:
                carBindText.setText("认证未通过");
                carBindText.setTextColor(getContext().getResources().getColor(R.color.c_fe3b31));
                break;
        }
    }

    /**
     * State -1 gives empty gray text, so the layout's hint shows. State 0 and any other unlisted
     * state fall through to the red "未完成" default.
     */
    private void updateUserAuthUI(int userCertState) {
        String text = "";
        int textColor = R.color.c_a8adb3;
        switch (userCertState) {
            case -1:
                text = "";
                break;
            case 1:
                text = (getContext().getResources().getString(R.string.me_21));
                break;
            case 2:
                text = (getContext().getResources().getString(R.string.me_76));
                textColor = R.color.c_00cc0e;
                break;
            case 3:
                text = (getContext().getResources().getString(R.string.me_22));
                textColor = R.color.c_fe3b31;
                break;
            default:
                text = "未完成";
                textColor = R.color.c_fe3b31;
                break;
        }
        // Colors stay as resource ids through the switch and are resolved once here, so each case
        // only has to pick an id.
        userAuthText.setTextColor(getContext().getResources().getColor(textColor));
        userAuthText.setText(text);
    }

    @Override
    protected void updateWindowAttributes(WindowManager.LayoutParams params) {
        // super runs first so these width and height values override whatever the base class set
        // on params.
        super.updateWindowAttributes(params);
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
    }

    /**
     * Both navigation branches dismiss after opening the target screen, the submit button only
     * dismisses, and clicks from any other id are ignored.
     */
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.group_user_auth) {
            Navigation.navigationOpen(mContext, RegisterUserFragment.class);
            dismiss();
        } else if (id == R.id.group_bind_car) {
            DriverCarFragment.open(getContext());
            dismiss();
        } else if (id == R.id.submit_btn) {
            dismiss();
        }
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.window_driver_auth;
    }
}
