/*
 * Complaint form. open puts the waybill number into the arguments, getIntentParams reads it back,
 * and initGlobalViews prefills it and wires pickers for type, target and date plus a
 * permission-guarded photo chooser. A shot or selected photo comes back through onActivityResult
 * and is kept in mPhoto. onSubmit validates the form and builds the params. It then submits at
 * once, or first uploads the photo in a background task and adds the returned url as "pic". submit
 * posts the complaint and closes the page on code 0.
 */
package com.belrera.shipper.me.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.common_client.R;
import com.framework_library.base.BaseLoader;
import com.framework_library.base.BasePresenter;
import com.framework_library.manager.PromptManager;
import com.framework_library.navigation.Navigation;
import com.framework_library.network.task.BgTaskExecutor;
import com.belrera.shipper.common.base.BaseCommonBackFragment;
import com.belrera.shipper.common.loader.CommonLoader;
import com.belrera.shipper.common.utils.PermissionHelper;
import com.belrera.shipper.common.widgets.ItemEditView;
import com.belrera.shipper.common.widgets.ItemSelectView;
import com.belrera.shipper.common.widgets.imageselector.ImageConfig;
import com.belrera.shipper.common.widgets.imageselector.ui.ImageSelector;
import com.belrera.shipper.common.widgets.imageselector.utils.GlideLoader;
import com.belrera.shipper.common.widgets.window.DatePickerPopWindow;
import com.belrera.shipper.common.widgets.window.MoreFuncWindow;
import com.belrera.shipper.release.widgets.window.TruckTypeWindow;
import com.utils.FileUtil;
import com.utils.ImageLoader;

import org.json.JSONObject;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Complaint form: type, target, waybill number (prefilled when given), date, contact, phone,
 * description and an optional photo, uploaded first.
 */
public class ComplainAddFragment extends BaseCommonBackFragment {

    /**
     * Option lists for the type and target pickers; the chosen label itself is sent, not its
     * index.
     */
    private static final String[] TYPES = {"服务态度", "运输时效", "货物损坏", "费用问题", "其他"};
    private static final String[] OBJS = {"司机", "货主", "平台"};

    EditText mDescEdit;
    View mPhotoParent;
    ImageView mUploadPhotoView;
    ItemSelectView mTypeView;
    ItemSelectView mObjView;
    ItemEditView mTaskNoView;
    ItemSelectView mTimeView;
    ItemEditView mContractNameView;
    ItemEditView mPhoneView;

    /**
     * Null when the caller passes no number; the waybill row then starts empty.
     */
    private String mTaskNo;
    /**
     * Set just before the camera opens and read back when request 1001 returns.
     */
    private String mCameraPath;
    /**
     * Null until a photo is chosen; it decides whether onSubmit uploads before submitting.
     */
    private File mPhoto;

    public static void open(Context context, String taskNo) {
        Bundle args = new Bundle();
        args.putString("task_no", taskNo);
        Navigation.navigationOpen(context, ComplainAddFragment.class, args);
    }

    @Override
    protected void getIntentParams() {
        mTaskNo = getArguments().getString("task_no");
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_complain_add;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void initGlobalViews() {
        setTitle();
        mTitleView.setTitleText("投诉");
        mTaskNoView.setText(mTaskNo);
        // Both callbacks write the chosen label straight into the row and ignore the index i.
        mTypeView.setOnClickListener(v -> TruckTypeWindow.init(getContext(), 7, TYPES, (label, i) -> mTypeView.setText(label)));
        mObjView.setOnClickListener(v -> TruckTypeWindow.init(getContext(), 7, OBJS, (label, i) -> mObjView.setText(label)));
        mTimeView.setOnClickListener(v -> DatePickerPopWindow.init(getContext(), false, new DatePickerPopWindow.OnTimeSelect() {
            @Override
            public void onSelect(String text) {
                mTimeView.setText(text);
            }

            @Override
            public void onCancel() {
            }
        }));
        // choosePhoto runs only once both camera and storage-read permissions are granted; the
        // text is the reason shown for them.
        mUploadPhotoView.setOnClickListener(v -> PermissionHelper.checkPermission(getContext(), "相机权限：拍摄投诉照片\n读取存储权限：选取投诉照片",
                granted -> choosePhoto(), Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE));
    }

    @Override
    protected void requestDatas() {

    }

    /** Camera (request 1001, into mCameraPath) or album (request 1002). */
    private void choosePhoto() {
        MoreFuncWindow.newInstance(getContext(), new MoreFuncWindow.MoreFunc() {
            @Override
            protected Bundle getItemInfos() {
                Bundle bundle = new Bundle();
                bundle.putString("name", getString(R.string.take_photo));
                return bundle;
            }

            @Override
            protected void doItemFunc() {
                // The camera writes into this new file through a FileProvider uri whose authority
                // is the package name plus ".provider".
                mCameraPath = FileUtil.newPhotoFilePath(getContext());
                Uri uri = FileProvider.getUriForFile(getContext(), getContext().getPackageName() + ".provider", new File(mCameraPath));
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                Navigation.navigationOpenForResult(getContext(), intent, 1001);
            }
        }, new MoreFuncWindow.MoreFunc() {
            @Override
            protected Bundle getItemInfos() {
                Bundle bundle = new Bundle();
                bundle.putString("name", getString(R.string.cancel_album));
                return bundle;
            }

            @Override
            protected void doItemFunc() {
                // Limited to one image, so onActivityResult reads only index 0 of the returned
                // list.
                ImageSelector.open(getContext(), new ImageConfig.Builder(new GlideLoader())
                        .mutiSelectMaxSize(1)
                        .requestCode(1002)
                        .build());
            }
        }).show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed pick leaves any earlier photo and its preview in place.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == 1001) {
            mPhoto = new File(mCameraPath);
        } else if (requestCode == 1002) {
            mPhoto = new File(data.getStringArrayListExtra("select_result").get(0));
        } else {
            return;
        }
        // The preview replaces the upload button's image, with white as the placeholder.
        ImageLoader.loadImage(mUploadPhotoView, mPhoto, R.color.white);
    }

    void onSubmit() {
        String content = mDescEdit.getText().toString().trim();
        // Only type, target and description are required, and only the first missing one is
        // reported. The waybill, date, contact and phone may be sent empty.
        String error = TextUtils.isEmpty(mTypeView.getText()) ? "请选择投诉类型"
                : TextUtils.isEmpty(mObjView.getText()) ? "请选择投诉对象"
                : content.isEmpty() ? "请填写投诉内容" : null;
        if (error != null) {
            showToast(error);
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("type", mTypeView.getText());
        params.put("obj", mObjView.getText());
        params.put("task_no", mTaskNoView.getText());
        params.put("time", mTimeView.getText());
        params.put("contact_name", mContractNameView.getText());
        params.put("phone", mPhoneView.getText());
        params.put("content", content);
        // Shown once here; it is dismissed by submit's callbacks or by the upload failure below.
        PromptManager.getIMPL().showLoading(getContext());
        if (mPhoto == null) {
            submit(params);
            return;
        }
        BgTaskExecutor.execute(new BgTaskExecutor.BgTask<String>() {
            @Override
            protected String doInBackground() throws Exception {
                JSONObject result = CommonLoader.getInstance().uploadImage(mPhoto);
                // An absent code defaults to -1 and counts as failure; the exception carries the
                // server's code and message to onFail.
                if (result.optInt("code", -1) != 0) {
                    throw new BgTaskExecutor.BgTaskException(result.optInt("code", -1), result.optString("message"));
                }
                // getJSONObject and getString throw if data or url is missing, so the task fails
                // instead of sending an empty pic.
                return result.getJSONObject("data").getString("url");
            }
        }, new BgTaskExecutor.BgTaskCallback<String>() {
            @Override
            protected void onData(String url) {
                // Same map built before the upload, so pic is added next to the form fields.
                params.put("pic", url);
                submit(params);
            }

            @Override
            protected void onFail(int errorCode, String message) {
                PromptManager.getIMPL().dismissLoadingDialog(getContext());
                showToast("照片上传失败：" + message);
            }
        });
    }

    private void submit(Map<String, String> params) {
        CommonLoader.getInstance().addComplain(params, new BaseLoader.Listener<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                PromptManager.getIMPL().dismissLoadingDialog(getContext());
                showToast(result.optString("message"));
                // An absent code defaults to -1, so such a reply keeps the form open.
                if (result.optInt("code", -1) == 0) {
                    finish();
                }
            }

            @Override
            public void onFailure(int code) {
                PromptManager.getIMPL().dismissLoadingDialog(getContext());
                showToast("网络错误：" + code);
            }
        });
    }
}
