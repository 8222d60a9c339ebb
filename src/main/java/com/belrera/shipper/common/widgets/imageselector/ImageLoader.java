package com.belrera.shipper.common.widgets.imageselector;

import android.content.Context;
import android.widget.ImageView;

import java.io.Serializable;

/**
 * Shows a picture file in a thumbnail; it travels in the ImageConfig.
 */
public interface ImageLoader extends Serializable {
    void displayImage(Context context, String path, ImageView imageView);
}
