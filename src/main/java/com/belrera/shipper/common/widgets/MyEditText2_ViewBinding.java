/*
 * Connects a MyEditText2 to its edit field, divider and title by resource id, and clears those
 * three fields on unbind. Each lookup is required, so a layout lacking one of the ids fails when
 * the binding is built, and a second unbind throws IllegalStateException.
 */
package com.belrera.shipper.common.widgets;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.common_client.R;

public class MyEditText2_ViewBinding implements Unbinder {
  private MyEditText2 target;

  public MyEditText2_ViewBinding(MyEditText2 target) {
    // The view itself serves as the source for the lookups.
    this(target, target);
  }

  public MyEditText2_ViewBinding(MyEditText2 target, View source) {
    this.target = target;

    target.editText = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'editText'", EditText.class);
    target.divider = Utils.findRequiredViewAsType(source, R.id.divider, "field 'divider'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
  }

  @Override
  public void unbind() {
    MyEditText2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editText = null;
    target.divider = null;
    target.title = null;
  }
}
