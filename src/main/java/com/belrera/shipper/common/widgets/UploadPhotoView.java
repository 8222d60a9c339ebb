/*
 * A compound upload widget that shows a main photo slot, one of two right-hand images, titles and
 * optional description lines, with its views bound through ButterKnife. Tapping the main photo
 * while the upload icon is visible asks for camera and storage permission and then runs doUpload.
 * doUpload posts a DiffViewEvent whose code depends on the exact title text, then shows a two-item
 * window: camera capture or album pick. The camera item records the future photo path in mPhotoStr
 * or mPhotoRightStr, chosen from the title, the shared ev field and titleRight's visibility.
 * setImage and clearImage show or reset a photo in a given view.
 */
package com.belrera.shipper.common.widgets;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.common_client.R;
import com.event.EventBus;
import com.framework_library.navigation.Navigation;
import com.makeramen.roundedimageview.RoundedImageView;
import com.belrera.shipper.common.base.BaseRelativeLayout;
import com.belrera.shipper.common.event.DiffViewEvent;
import com.belrera.shipper.common.utils.PermissionHelper;
import com.belrera.shipper.common.widgets.imageselector.ImageConfig;
import com.belrera.shipper.common.widgets.imageselector.ui.ImageSelector;
import com.belrera.shipper.common.widgets.imageselector.utils.GlideLoader;
import com.belrera.shipper.common.widgets.window.MoreFuncWindow;
import com.utils.FileUtil;
import com.utils.ImageLoader;
import com.utils.Logger;
import com.utils.ScreenUtils;
import com.utils.ViewUtil;

import java.io.File;
import java.util.ArrayList;

/**
 * @Description 上传照片view
 */
public class UploadPhotoView extends BaseRelativeLayout {

    /**
     * Used as the log tag in clearImage.
     */
    public static final String TAG = UploadPhotoView.class.getSimpleName();

    @BindView(R.id.upload)
    public RoundedImageView mPhoto;                  //照片

    @BindView(R.id.right_upload)
    public RoundedImageView mRightPhoto;     //右侧照片

    @BindView(R.id.right_upload2)
    public RoundedImageView mRightPhoto2;     //右侧照片2
    @BindView(R.id.right_image)
    public ImageView rightImage;

    @BindView(R.id.title)
    public TextView title;

    @BindView(R.id.tv_upload_des)
    public TextView mTvDes;

    @BindView(R.id.tv_upload_des_right)
    public TextView mTvDesRight;

    @BindView(R.id.title_right)
    public TextView titleRight;
    @BindView(R.id.root_parent_view)
    public LinearLayout rootView;
    @BindView(R.id.upload_icon)
    public ImageView upload_icon;

    /**
     * Read only from the XML attribute item_showDes; without attrs it stays false.
     */
    private boolean mShowDes; //是否显示描述
    /**
     * Absolute path of the camera output file for the main slot, stored when the camera is
     * launched and before the photo is written; clearImage resets it to an empty string.
     */
    public String mPhotoStr;
    /**
     * Camera output path for the right slot, filled the same way as mPhotoStr.
     */
    public String mPhotoRightStr;
    /**
     * Last file handed to ImageLoader by setImage; null after clearImage.
     */
    public File file;
    /**
     * Last event code written by doUpload or setRightPhotoClick; doItemFunc reads it for the two
     * related-photo titles, where 0 sends the path to mPhotoStr and any other value to
     * mPhotoRightStr.
     */
    private int ev;

    @Override
    protected Unbinder getUnBinder(View view) {
        // The returned Unbinder is UploadPhotoView_ViewBinding, which fills the @BindView fields
        // from the inflated layout.
        return ButterKnife.bind(this, view);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.view_upload_photo;
    }

    public void setTitleText(String str) {
        title.setText(str);
    }

    public void setTitleText(int strId) {
        title.setText(getContext().getResources().getString(strId));
    }

    /**
     * colorRes is a color resource id, not an ARGB value, because it is resolved through
     * getResources().getColor().
     */
    public void setTitleTextColor(int colorRes) {
        title.setTextColor(getContext().getResources().getColor(colorRes));
        // Both titles always get the same color.
        titleRight.setTextColor(getContext().getResources().getColor(colorRes));
    }

    public UploadPhotoView(Context context) {
        super(context);
        // initViews dereferences mTvDes when the flag is set, so binding must already be done by
        // the super constructor.
        initViews(context, null);
    }

    public UploadPhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context, attrs);
    }

    public UploadPhotoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context, attrs);
    }

    /**
     * Left empty; setup that needs the AttributeSet happens in initViews instead.
     */
    @Override
    protected void initView() {

    }

    private void initViews(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.UploadPhotoView);
            // Defaults to false; without attrs the flag stays false.
            mShowDes = array.getBoolean(R.styleable.UploadPhotoView_item_showDes, false);
            array.recycle();
        }
        // Visibility is only ever switched on here, so when the flag is false the layout's own
        // visibility stands.
        if (mShowDes) {
            mTvDes.setVisibility(VISIBLE);
            mTvDesRight.setVisibility(VISIBLE);
        }
    }

    public void setRightDrawable(int drawable) {
        mRightPhoto.setImageResource(drawable);
    }

    public void setRightDrawable2(int drawable) {
        // Hides the first right image so only mRightPhoto2 shows the given drawable.
        ViewUtil.updateViewVisibility(mRightPhoto, false);
        ViewUtil.updateViewVisibility(mRightPhoto2, true);
        mRightPhoto2.setImageResource(drawable);
    }

    public void setRightPhotoClick() {
        ViewUtil.updateViewVisibility(rightImage, true);
        // The listener calls onClick first and then sets ev to 3 and posts event 3, even when
        // onClick returned early. Because the user picks from the window only after this returns,
        // the related-photo titles then see ev 3 and store the camera path in mPhotoRightStr.
        mRightPhoto.setOnClickListener(view -> {
            onClick();
            ev = 3;
            EventBus.get().post(new DiffViewEvent(ev));
        });

    }

    /***
     * 按标题发送对应事件并弹出拍照/相册选择
     */
    public void doUpload() {
        // Titles must match exactly; an unlisted title posts nothing and leaves ev unchanged.
        // Codes: 0 for front or main sides, 1 for back sides, 2 for single documents, 3 for the
        // road transport permit. Only the cases posting 0 write ev.
        switch (title.getText().toString()) {
            case "上传行驶证主页照片":
                ev = 0;
                EventBus.get().post(new DiffViewEvent(ev));
                break;
            case "上传行驶证副页照片":
                EventBus.get().post(new DiffViewEvent(1));
                break;
            case "上传营业执照":
                EventBus.get().post(new DiffViewEvent(2));
                break;
            case "上传驾照照片":
                EventBus.get().post(new DiffViewEvent(2));
                break;
            case "上传准运证照片":
                EventBus.get().post(new DiffViewEvent(2));
                break;
            case "上传身份证正面":
                ev = 0;
                EventBus.get().post(new DiffViewEvent(ev));
                break;
            case "上传身份证反面":
                EventBus.get().post(new DiffViewEvent(1));
                break;
            case "上传道路运输经营许可证":
                EventBus.get().post(new DiffViewEvent(3));
                break;
            case "上传相关照片":
                ev = 0;
                EventBus.get().post(new DiffViewEvent(ev));
                break;
            case "上传现场或相关照片":
                ev = 0;
                EventBus.get().post(new DiffViewEvent(ev));
                break;
            case "上传代理人身份证正面":
                ev = 0;
                EventBus.get().post(new DiffViewEvent(ev));
                break;
            case "上传代理人身份证反面":
                EventBus.get().post(new DiffViewEvent(1));
                break;
        }

        // Each MoreFunc supplies its label under the "name" key and runs doItemFunc when chosen;
        // the first is the camera, the second the album.
        MoreFuncWindow window = MoreFuncWindow.newInstance(getContext(), new MoreFuncWindow.MoreFunc() {
            @Override
            protected Bundle getItemInfos() {
                Bundle bundle = new Bundle();
                bundle.putString("name", UploadPhotoView.this.getContext().getString(R.string.take_photo));
                return bundle;
            }

            @Override
            protected void doItemFunc() {
                // Example: title "上传相关照片" sets ev to 0 in the switch, so the path goes to
                // mPhotoStr. For every other title a hidden titleRight sends it to mPhotoRightStr
                // and a visible one to mPhotoStr.
                if ("上传现场或相关照片".equals(title.getText().toString()) || "上传相关照片".equals(title.getText().toString())) {
                    if (ev == 0) {
                        mPhotoStr = selectCamera();
                    } else {
                        mPhotoRightStr = selectCamera();
                    }
                } else {
                    if (titleRight.getVisibility() != VISIBLE) {
                        mPhotoRightStr = selectCamera();
                    } else {
                        mPhotoStr = selectCamera();
                    }
                }
            }
        }, new MoreFuncWindow.MoreFunc() {
            @Override
            protected Bundle getItemInfos() {
                Bundle bundle = new Bundle();
                bundle.putString("name", UploadPhotoView.this.getContext().getString(R.string.cancel_album));
                return bundle;
            }

            @Override
            protected void doItemFunc() {
                // The album path records no slot path here; the selection comes back under request
                // code 1002.
                selectPick(null);
            }
        });
        window.show();
    }

    /**
     * 上传图标可见时检查权限，然后选择上传方式
     */
    @OnClick(R.id.upload)
    public void onClick() {
        // A hidden upload icon disables uploading from this view.
        if (upload_icon.getVisibility() != VISIBLE) {
            return;
        }
        // doUpload is passed as the callback, so it is not called directly here.
        PermissionHelper.checkPermission(getContext(), "相机权限：选取证件照片进行上传\n读取存储权限：选取证件照片进行上传",
                v -> doUpload(), Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
    }


    private String selectCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // A new file path each time; the FileProvider authority is the package name plus
        // ".provider", which must match a provider declared in the manifest. The path is returned
        // at once, while the camera app writes the file later under request code 1001.
        File file = new File(FileUtil.newPhotoFilePath(getContext()));
        Uri uri = FileProvider.getUriForFile(getContext(), getContext().getPackageName() + ".provider", file);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        Navigation.navigationOpenForResult(getContext(), intent, 1001);
        return file.getAbsolutePath();
    }

    /**
     * 从相册选取
     *
     * @param paths 已选图片路径，可为null
     */
    private void selectPick(ArrayList<String> paths) {
        // Null becomes an empty list, meaning nothing is preselected.
        if (paths == null) {
            paths = new ArrayList<String>();
        }
        // Crop is enabled and at most one image can be chosen.
        ImageConfig imageConfig
                = new ImageConfig.Builder(new GlideLoader())
                .crop()
                .mutiSelectMaxSize(1)
                .pathList(paths)
                .requestCode(1002)
                .build();
        ImageSelector.open(getContext(), imageConfig);   // 开启图片选择器
    }


    public void setImage(String pathStr, ImageView imageView) {
        // Both overloads behave the same; the last loaded file is kept in the field.
        file = new File(pathStr);
        ImageLoader.loadImage(imageView, file, R.color.white);
    }

    public void setImage(String pathStr, RoundedImageView imageView) {
        file = new File(pathStr);
        ImageLoader.loadImage(imageView, file, R.color.white);
    }

    public void clearImage(RoundedImageView imageView) {
        Logger.i(TAG, "clearImage");
        // Restores the placeholder shape and drops file and mPhotoStr; mPhotoRightStr is left as
        // is.
        imageView.setImageDrawable(getResources().getDrawable(R.drawable.shape_radius_photo_bg_6dp2));
        file = null;
        mPhotoStr = "";
    }

    public void setMargin() {
        // Sets left and right margins of 16dp, converted to pixels, with top and bottom margins of
        // zero.
        ViewUtil.setMargins(rootView, ScreenUtils.dp2px(getContext(), 16), 0, ScreenUtils.dp2px(getContext(), 16), 0);
    }
}
