/*
 * Holds the options of one picker run and builds them fluently. It is Serializable so it can
 * travel as an intent extra, which is why ImageLoader is Serializable too.
 */
package com.belrera.shipper.common.widgets.imageselector;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Settings of one picker run.
 */
public class ImageConfig implements Serializable {

    public ImageLoader loader;
    public boolean crop;
    /**
     * 1 means single pick; the picker shows its confirm button only when this is above 1.
     */
    public int maxSize = 1;
    public ArrayList<String> pathList = new ArrayList<>();
    public int requestCode;

    public static class Builder {
        private final ImageConfig config = new ImageConfig();

        public Builder(ImageLoader loader) {
            config.loader = loader;
        }

        public Builder crop() {
            config.crop = true;
            return this;
        }

        public Builder mutiSelectMaxSize(int n) {
            config.maxSize = n;
            return this;
        }

        public Builder pathList(ArrayList<String> paths) {
            config.pathList = paths;
            return this;
        }

        public Builder requestCode(int code) {
            config.requestCode = code;
            return this;
        }

        /**
         * Returns the same instance every time, so setters called after build still change it.
         */
        public ImageConfig build() {
            return config;
        }
    }
}
