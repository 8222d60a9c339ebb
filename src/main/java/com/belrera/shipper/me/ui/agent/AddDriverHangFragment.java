/*
 * Looks up a driver by mobile and name and adds them. query checks both fields, then switches
 * panels by reply code: 2 shows the not-found panel, 3 the mismatch panel, any other non-zero code
 * a toast. Code 0 fills the result card and stores driverId. add sends that stored id. show(panel)
 * decides which panels are visible, and the query form stays up only beside the result.
 */
package com.belrera.shipper.me.ui.agent;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.common_client.R;
import com.framework_library.base.BaseLoader;
import com.framework_library.base.BasePresenter;
import com.framework_library.navigation.Navigation;
import com.belrera.shipper.common.base.BaseCommonWhiteBackFragment;
import com.belrera.shipper.common.constans.ConstantUrl;
import com.belrera.shipper.common.loader.CommonLoader;
import com.belrera.shipper.common.widgets.DrawableTextView;
import com.utils.ImageLoader;
import com.utils.ViewUtil;

import org.json.JSONObject;

/**
 * Adds a driver to the company, found by mobile and name: state 1 no truck, 2 with its truck,
 * 3 already added (no add button); or the not-found / mismatch panel.
 */
public class AddDriverHangFragment extends BaseCommonWhiteBackFragment {

    EditText editText;
    EditText nameEditText;
    ImageView headImage;
    TextView name;
    TextView phone;
    LinearLayout resultParent;
    LinearLayout queryParent;
    TextView carNum;
    TextView carInfo;
    LinearLayout carInfoState2;
    TextView hintState3;
    DrawableTextView addBtn;
    RelativeLayout emptyParent;
    LinearLayout unMatchParent;
    DrawableTextView btn;

    /**
     * Id from the last successful query; 0 until a query succeeds.
     */
    private int driverId;

    public static void open(Context context) {
        Navigation.navigationOpen(context, AddDriverHangFragment.class);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_add_driver_hang;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void initGlobalViews() {
        setTitle();
        mTitleView.setTitleText(getString(R.string.driver_add));
    }

    @Override
    protected void requestDatas() {
    }

    /**
     * btn runs the query and add_btn adds. Any other clicked view returns to the bare query form,
     * hiding the result and error panels.
     */
    void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.btn:
                query();
                break;
            case R.id.add_btn:
                add();
                break;
            default:
                show(queryParent);
                break;
        }
    }

    /** The form stays with the match; the not-found / mismatch panels replace it. */
    private void show(View panel) {
        // Example: show(resultParent) keeps the form and the result visible, while
        // show(emptyParent) hides the form and shows only the not-found panel.
        ViewUtil.updateViewVisibility(queryParent, panel == queryParent || panel == resultParent);
        ViewUtil.updateViewVisibility(resultParent, panel == resultParent);
        ViewUtil.updateViewVisibility(emptyParent, panel == emptyParent);
        ViewUtil.updateViewVisibility(unMatchParent, panel == unMatchParent);
    }

    private void query() {
        String mobile = editText.getText().toString().trim();
        String driverName = nameEditText.getText().toString().trim();
        if (mobile.isEmpty() || driverName.isEmpty()) {
            // The mobile is checked first, so when both fields are empty the mobile message is
            // shown.
            showToast(mobile.isEmpty() ? "请输入司机手机号" : "请输入司机姓名");
            return;
        }
        CommonLoader.getInstance().queryHangDriver(mobile, driverName, new BaseLoader.Listener<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                int code = result.optInt("code");
                // Codes 2 and 3 are tested before the general non-zero case, so they get their own
                // panels instead of a toast.
                if (code == 2) {
                    show(emptyParent);
                } else if (code == 3) {
                    show(unMatchParent);
                } else if (code != 0) {
                    showToast(result.optString("message"));
                } else {
                    JSONObject data = result.optJSONObject("data");
                    // optInt gives 0 for a missing state, which shows neither state row and keeps
                    // the add button visible.
                    int state = data.optInt("state");
                    driverId = data.optInt("id");
                    // The head picture path from the reply is appended to the image base url, and
                    // default_user_icon is the fallback image.
                    ImageLoader.loadCircleCropImage(headImage, ConstantUrl.IMG_URL() + data.optString("head_pic"),
                            R.drawable.default_user_icon);
                    name.setText(data.optString("name"));
                    phone.setText(data.optString("mobile"));
                    carNum.setText(data.optString("car_num"));
                    carInfo.setText(data.optString("car_info"));
                    // State 1 shows neither extra row, state 2 shows the truck row, and state 3
                    // shows the hint and hides add.
                    ViewUtil.updateViewVisibility(carInfoState2, state == 2);
                    ViewUtil.updateViewVisibility(hintState3, state == 3);
                    ViewUtil.updateViewVisibility(addBtn, state != 3);
                    show(resultParent);
                }
            }

            @Override
            public void onFailure(int code) {
                showToast("网络错误：" + code);
            }
        });
    }

    private void add() {
        // Sends the id stored by the last successful query, with the reply listener from the
        // inherited saved(null).
        CommonLoader.getInstance().addHangDriver(driverId, saved(null));
    }
}
