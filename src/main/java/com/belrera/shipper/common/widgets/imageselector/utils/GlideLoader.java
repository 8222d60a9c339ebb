/*
 * Implements ImageLoader with Glide, loading the file at path centre-cropped to fill the
 * thumbnail. It holds no fields, so it serializes along with ImageConfig.
 */
package com.belrera.shipper.common.widgets.imageselector.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.belrera.shipper.common.widgets.imageselector.ImageLoader;

import java.io.File;

public class GlideLoader implements ImageLoader {

    @Override
    public void displayImage(Context context, String path, ImageView imageView) {
        Glide.with(context)
                .load(new File(path))
                .apply(RequestOptions.centerCropTransform())
                .into(imageView);
    }
}
