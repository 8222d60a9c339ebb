/*
 * Connects a MyEditText to its edit field, divider, title and description view by resource id, and
 * clears all four fields on unbind. Every lookup is required, so the layout must contain all four
 * ids. unbind drops the target first and throws IllegalStateException if it is called a second
 * time.
 */
package com.belrera.shipper.common.widgets;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.common_client.R;

public class MyEditText_ViewBinding implements Unbinder {
  private MyEditText target;

  public MyEditText_ViewBinding(MyEditText target) {
    this(target, target);
  }

  public MyEditText_ViewBinding(MyEditText target, View source) {
    this.target = target;

    target.editText = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'editText'", EditText.class);
    target.divider = Utils.findRequiredViewAsType(source, R.id.divider, "field 'divider'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // The description view is bound even when item_showDes is false; that attribute only controls
    // its visibility.
    target.mTvDes = Utils.findRequiredViewAsType(source, R.id.tv_edit_des, "field 'mTvDes'", TextView.class);
  }

  @Override
  public void unbind() {
    MyEditText target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editText = null;
    target.divider = null;
    target.title = null;
    target.mTvDes = null;
  }
}
