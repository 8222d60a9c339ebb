/*
 * ButterKnife binding that sets the fragment's mTitleView from the view with id title_layout and
 * clears it again on unbind.
 */
package com.belrera.shipper.common.base;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.common_client.R;
import com.belrera.shipper.common.widgets.CommonTitleLayout;

/**
 * Binds the title bar.
 */
public class BaseCommonBackFragment_ViewBinding implements Unbinder {
  private BaseCommonBackFragment target;

  public BaseCommonBackFragment_ViewBinding(BaseCommonBackFragment target, View source) {
    this.target = target;

    // Throws if title_layout is absent or is not a CommonTitleLayout.
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'mTitleView'", CommonTitleLayout.class);
  }

  @Override
  public void unbind() {
    BaseCommonBackFragment target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleView = null;
  }
}
