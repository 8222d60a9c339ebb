package com.belrera.shipper.common.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

/**
 * Binds nothing beyond the title bar of BaseCommonBackFragment_ViewBinding.
 */
public class BaseCommonWhiteBackFragment_ViewBinding extends BaseCommonBackFragment_ViewBinding {
  private BaseCommonWhiteBackFragment target;

  @UiThread
  public BaseCommonWhiteBackFragment_ViewBinding(BaseCommonWhiteBackFragment target, View source) {
    super(target, source);

    this.target = target;
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseCommonWhiteBackFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    super.unbind();
  }
}
