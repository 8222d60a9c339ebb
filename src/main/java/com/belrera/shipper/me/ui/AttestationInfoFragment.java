/*
 * ID card form built on CertFormFragment. The base gets the photo keys pic_card1 and pic_card2 and
 * the two UploadPhotoViews, and calls show with the user JSON to fill in the number and photos.
 * Saving needs a newly picked file for both sides. It runs UploadCompanayPhotoTask in the
 * background with a params map, then sends that same map to updateIdCard and closes the page on
 * code 0.
 */
package com.belrera.shipper.me.ui;

import android.content.Context;
import android.widget.TextView;

import com.common_client.R;
import com.framework_library.base.BaseLoader;
import com.framework_library.manager.PromptManager;
import com.framework_library.navigation.Navigation;
import com.framework_library.network.task.BgTaskExecutor;
import com.belrera.shipper.common.loader.CommonLoader;
import com.belrera.shipper.common.widgets.UploadPhotoView;
import com.belrera.shipper.me.ui.driver.CertFormFragment;

import org.json.JSONObject;

import java.util.HashMap;

/** The user's ID card: the stored number and photos; saving uploads new front and back photos. */
public class AttestationInfoFragment extends CertFormFragment {
    TextView idCardView;
    UploadPhotoView zhengView;
    UploadPhotoView fanView;

    public AttestationInfoFragment() {
        super("pic_card1", "pic_card2");
    }

    public static void open(Context context) {
        Navigation.navigationOpen(context, AttestationInfoFragment.class);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_attestation_info;
    }

    @Override
    protected UploadPhotoView[] photos() {
        return new UploadPhotoView[]{zhengView, fanView};
    }

    @Override
    protected void initGlobalViews() {
        super.initGlobalViews();
        mTitleView.setTitleText("身份认证");
        zhengView.setTitleText("上传身份证正面");
        fanView.setTitleText("上传身份证反面");
    }

    @Override
    protected void show(JSONObject user) {
        idCardView.setText(user.optString("id_card"));
        showPics(user);
    }

    void onViewClicked() {
        // Both sides need a file picked in this session; otherwise a toast names the missing side
        // and nothing is sent.
        if (zhengView.file == null) {
            showToast("请上传身份证正面照片");
            return;
        }
        if (fanView.file == null) {
            showToast("请上传身份证反面照片");
            return;
        }
        // The loading prompt stays up across the upload and the update. It is dismissed on task
        // failure, on the update reply and on update failure.
        PromptManager.getIMPL().showLoading(getContext());
        HashMap<String, String> params = new HashMap<>();
        // The front and back files fill the task's second and third slots, with null in the
        // others. The same params map is later passed unchanged to updateIdCard.
        BgTaskExecutor.execute(new UploadCompanayPhotoTask(null, zhengView.file, fanView.file, null, params), new BgTaskExecutor.BgTaskCallback<Void>() {
            @Override
            protected void onData(Void data) {
                CommonLoader.getInstance().updateIdCard(params, new BaseLoader.Listener<JSONObject>() {
                    @Override
                    public void onSuccess(JSONObject result) {
                        PromptManager.getIMPL().dismissLoadingDialog(getContext());
                        showToast(result.optString("message"));
                        // The message is toasted for every reply; the page closes only for code 0,
                        // which optInt also returns when code is absent.
                        if (result.optInt("code") == 0) {
                            finish();
                        }
                    }

                    @Override
                    public void onFailure(int code) {
                        // Reuses the task callback's onFail, so a network failure also dismisses
                        // the prompt and toasts, e.g. "网络错误：404".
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
}
