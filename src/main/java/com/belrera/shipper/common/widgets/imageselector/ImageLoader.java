package com.belrera.shipper.common.widgets.imageselector;

import android.content.Context;
import android.widget.ImageView;

import java.io.Serializable;

/**
 * Shows a picture file in a thumbnail of the picker. Serializable, since it travels in the
 * ImageConfig to the picker activity.
 */
public interface ImageLoader extends Serializable {
    void displayImage(Context context, String path, ImageView imageView);
}
