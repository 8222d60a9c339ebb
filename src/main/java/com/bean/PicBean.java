package com.bean;

import java.io.Serializable;

/**
 * An uploaded picture; url is relative to IMG_URL().
 */
public class PicBean implements Serializable {
    public String url;
}
