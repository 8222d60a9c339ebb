/*
 * Binding for white-title pages; it reuses the parent binding as is, so title_layout is the only
 * bound view and unbind clears it.
 */
package com.belrera.shipper.common.base;

import android.view.View;

/**
 * Binds only the title bar.
 */
public class BaseCommonWhiteBackFragment_ViewBinding extends BaseCommonBackFragment_ViewBinding {

  public BaseCommonWhiteBackFragment_ViewBinding(BaseCommonWhiteBackFragment target, View source) {
    super(target, source);
  }
}
