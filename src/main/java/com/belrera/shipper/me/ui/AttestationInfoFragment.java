package com.belrera.shipper.me.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.bean.PicBean;
import com.bean.UserInfo;
import com.common_client.R;
import com.event.EventBus;
import com.framework_library.base.BaseLoader;
import com.framework_library.base.BasePresenter;
import com.framework_library.manager.PromptManager;
import com.framework_library.navigation.Navigation;
import com.framework_library.network.task.BgTaskExecutor;
import com.belrera.shipper.common.base.BaseCommonWhiteBackFragment;
import com.belrera.shipper.common.constans.ConstantUrl;
import com.belrera.shipper.common.event.DiffViewEvent;
import com.belrera.shipper.common.loader.CommonLoader;
import com.belrera.shipper.common.widgets.UploadPhotoView;
import com.utils.ImageLoader;

import org.json.JSONObject;

import java.util.HashMap;

import squareup.otto.Subscribe;

/**
 * The user's ID card: shows the stored number and photos; saving uploads new front and back
 * photos and stores their paths as pic_card1 / pic_card2.
 */
public class AttestationInfoFragment extends BaseCommonWhiteBackFragment<BasePresenter> {
    TextView idCardView;
    UploadPhotoView zhengView;
    UploadPhotoView fanView;

    /** The photo slot picked last: 0 front, 1 back. */
    private int pIndex;

    public static void open(Context context) {
        Navigation.navigationOpen(context, AttestationInfoFragment.class);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_attestation_info;
    }

    @Override
    protected void initGlobalViews() {
        EventBus.get().register(this);
        setTitle();
        mTitleView.setTitleText("身份认证");
        zhengView.setTitleText("上传身份证正面");
        fanView.setTitleText("上传身份证反面");
    }

    @Override
    protected void requestDatas() {
        updateUserInfo(info -> {
            UserInfo.DataBean.UserBean user = info.data.user;
            idCardView.setText(user.id_card);
            showPic(zhengView, user.pic_card1);
            showPic(fanView, user.pic_card2);
        });
    }

    private void showPic(UploadPhotoView view, PicBean pic) {
        if (pic != null) {
            ImageLoader.loadImage(view.mPhoto, ConstantUrl.IMG_URL() + pic.url, R.color.white);
        }
    }

    @Subscribe
    public void onDiffViewEvent(DiffViewEvent event) {
        pIndex = event.index;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK || (requestCode != 1001 && requestCode != 1002)) {
            return;
        }
        UploadPhotoView slot = pIndex == 0 ? zhengView : fanView;
        if (requestCode == 1002) {
            slot.mPhotoStr = data.getStringArrayListExtra("select_result").get(0);
        }
        slot.setImage(slot.mPhotoStr, slot.mPhoto);
    }

    void onViewClicked() {
        if (zhengView.file == null) {
            showToast("请上传身份证正面照片");
            return;
        }
        if (fanView.file == null) {
            showToast("请上传身份证反面照片");
            return;
        }
        PromptManager.getIMPL().showLoading(getContext());
        // The company photo task uploads the two sides into pic_card1 / pic_card2.
        HashMap<String, String> params = new HashMap<>();
        BgTaskExecutor.execute(new UploadCompanayPhotoTask(null, zhengView.file, fanView.file, null, params), new BgTaskExecutor.BgTaskCallback<Void>() {
            @Override
            protected void onData(Void data) {
                CommonLoader.getInstance().updateIdCard(params, new BaseLoader.Listener<JSONObject>() {
                    @Override
                    public void onSuccess(JSONObject result) {
                        PromptManager.getIMPL().dismissLoadingDialog(getContext());
                        showToast(result.optString("message"));
                        if (result.optInt("code") == 0) {
                            finish();
                        }
                    }

                    @Override
                    public void onFailure(int code) {
                        onFail(code, "网络错误：" + code);
                    }
                });
            }

            @Override
            protected void onFail(int errorCode, String message) {
                PromptManager.getIMPL().dismissLoadingDialog(getContext());
                showToast(message);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.get().unregister(this);
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }
}
