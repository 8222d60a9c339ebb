package com.belrera.shipper.common.widgets.imageselector;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Settings of one picker run: thumbnail loader, crop, how many pictures may be chosen, the paths
 * chosen before, and the request code of the result.
 */
public class ImageConfig implements Serializable {

    public final ImageLoader loader;
    public final boolean crop;
    public final int maxSize;
    public final ArrayList<String> pathList;
    public final int requestCode;

    private ImageConfig(Builder builder) {
        loader = builder.loader;
        crop = builder.crop;
        maxSize = builder.maxSize;
        pathList = builder.pathList;
        requestCode = builder.requestCode;
    }

    public static class Builder {
        private final ImageLoader loader;
        private boolean crop;
        private int maxSize = 1;
        private ArrayList<String> pathList = new ArrayList<>();
        private int requestCode;

        public Builder(ImageLoader loader) {
            this.loader = loader;
        }

        public Builder crop() {
            crop = true;
            return this;
        }

        public Builder mutiSelectMaxSize(int n) {
            maxSize = n;
            return this;
        }

        public Builder pathList(ArrayList<String> paths) {
            pathList = paths;
            return this;
        }

        public Builder requestCode(int code) {
            requestCode = code;
            return this;
        }

        public ImageConfig build() {
            return new ImageConfig(this);
        }
    }
}
