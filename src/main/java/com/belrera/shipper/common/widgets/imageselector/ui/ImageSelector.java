/*
 * Starts ImageSelectorActivity with the config as an extra. config.requestCode both launches it
 * and identifies the result the caller receives.
 */
package com.belrera.shipper.common.widgets.imageselector.ui;

import android.content.Context;
import android.content.Intent;

import com.framework_library.navigation.Navigation;
import com.belrera.shipper.common.widgets.imageselector.ImageConfig;

/**
 * Opens the picker; the paths return as "select_result" under config.requestCode.
 */
public class ImageSelector {

    public static void open(Context context, ImageConfig config) {
        Intent intent = new Intent(context, ImageSelectorActivity.class);
        intent.putExtra(ImageSelectorActivity.EXTRA_CONFIG, config);
        // If requestCode was never set, this is 0.
        Navigation.navigationOpenForResult(context, intent, config.requestCode);
    }
}
