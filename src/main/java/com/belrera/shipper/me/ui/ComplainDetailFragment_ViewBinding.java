package com.belrera.shipper.me.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.common_client.R;
import com.belrera.shipper.common.base.BaseCommonBackFragment_ViewBinding;

/**
 * Binds the complaint detail's text and photo views.
 */
public class ComplainDetailFragment_ViewBinding extends BaseCommonBackFragment_ViewBinding {
  private ComplainDetailFragment target;

  public ComplainDetailFragment_ViewBinding(ComplainDetailFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mContentView = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'mContentView'", TextView.class);
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'mImageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    ComplainDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContentView = null;
    target.mImageView = null;

    super.unbind();
  }
}
