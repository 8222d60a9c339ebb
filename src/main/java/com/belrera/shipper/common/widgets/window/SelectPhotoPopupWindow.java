/*
 * Bottom-anchored popup offering two photo sources: a camera capture written into a new app file,
 * or a one-image gallery pick through ImageSelector. Each path is launched for a result, so the
 * hosting screen must handle the request codes, and the popup closes after every click.
 */
package com.belrera.shipper.common.widgets.window;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.common_client.R;
import com.framework_library.navigation.Navigation;
import com.belrera.shipper.common.base.BaseCommonPopupWindow;
import com.belrera.shipper.common.widgets.imageselector.ImageConfig;
import com.belrera.shipper.common.widgets.imageselector.ui.ImageSelector;
import com.belrera.shipper.common.widgets.imageselector.utils.GlideLoader;
import com.utils.FileUtil;

import java.io.File;

/**
 * Take a picture (request 1001) or pick one (1002).
 */
public class SelectPhotoPopupWindow extends BaseCommonPopupWindow {

    TextView mFirst;
    TextView mSecond;

    public SelectPhotoPopupWindow(Context context) {
        super(context);
    }

    @Override
    protected void updateWindowAttributes(WindowManager.LayoutParams params) {
        super.updateWindowAttributes(params);
        // Applied after the base attributes, so bottom gravity overrides whatever the base class
        // set.
        params.gravity = Gravity.BOTTOM;
    }

    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_take_picture) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            File file = new File(FileUtil.newPhotoFilePath(mContext));
            // The authority is the package name plus ".provider", which must match a FileProvider
            // declared for the app or getUriForFile fails.
            Uri uri = FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".provider", file);
            // With EXTRA_OUTPUT the camera app saves the full-size image into that file instead of
            // returning a thumbnail.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            Navigation.navigationOpenForResult(mContext, intent, 1001);
        } else if (id == R.id.tv_photo_album) {
            ImageSelector.open(mContext, new ImageConfig.Builder(new GlideLoader())
                    .mutiSelectMaxSize(1)
                    .requestCode(1002)
                    .build());
        }
        // Reached for any clicked view, including ids that neither branch matches.
        dismiss();
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.window_select_photo;
    }
}
