package com.utils;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

/**
 * Glide image loading; a placeholder of 0 means none.
 */
public class ImageLoader {

    public static void loadImage(ImageView view, String url, int placeholder) {
        Glide.with(view.getContext()).load(url).apply(options(placeholder)).into(view);
    }

    public static void loadImage(ImageView view, File file, int placeholder) {
        Glide.with(view.getContext()).load(file).apply(options(placeholder)).into(view);
    }

    public static void loadCircleCropImage(ImageView view, String url, int placeholder) {
        Glide.with(view.getContext()).load(url).apply(options(placeholder).circleCrop()).into(view);
    }

    private static RequestOptions options(int placeholder) {
        RequestOptions options = new RequestOptions();
        if (placeholder != 0) {
            options = options.placeholder(placeholder);
        }
        return options;
    }
}
