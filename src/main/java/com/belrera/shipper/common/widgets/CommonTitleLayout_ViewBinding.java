/*
 * Connects a CommonTitleLayout to the child views of a source view: the constructor looks up nine
 * views by resource id and stores each one in a field of the target, and unbind clears those
 * fields again. Each lookup is required, so a layout missing any of these ids fails when the
 * binding is built rather than leaving a null field. The binding keeps the target until unbind,
 * which may run only once.
 */
package com.belrera.shipper.common.widgets;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.common_client.R;

public class CommonTitleLayout_ViewBinding implements Unbinder {
  private CommonTitleLayout target;

  /**
   * Uses the target as its own source, so the ids are searched for under the title layout itself.
   */
  public CommonTitleLayout_ViewBinding(CommonTitleLayout target) {
    this(target, target);
  }

  public CommonTitleLayout_ViewBinding(CommonTitleLayout target, View source) {
    this.target = target;

    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleView'", TextView.class);
    target.mLeftIconView = Utils.findRequiredViewAsType(source, R.id.left_icon_menu, "field 'mLeftIconView'", ImageView.class);
    target.mRightIconView = Utils.findRequiredViewAsType(source, R.id.right_icon_menu, "field 'mRightIconView'", ImageView.class);
    target.mRightTextView = Utils.findRequiredViewAsType(source, R.id.right_text_menu, "field 'mRightTextView'", TextView.class);
    target.mLeftTextView = Utils.findRequiredViewAsType(source, R.id.left_text_menu, "field 'mLeftTextView'", TextView.class);
    target.mRightParent = Utils.findRequiredViewAsType(source, R.id.right_icon_parent, "field 'mRightParent'", LinearLayout.class);
    target.mLeftMenuView = Utils.findRequiredViewAsType(source, R.id.left_view_menu, "field 'mLeftMenuView'", ImageView.class);
    target.messageIconView = Utils.findRequiredViewAsType(source, R.id.message_icon_view, "field 'messageIconView'", MessageIconView.class);
    // The divider is kept as a plain View, so its lookup has no type check.
    target.mDivider = Utils.findRequiredView(source, R.id.divider, "field 'mDivider'");
  }

  @Override
  public void unbind() {
    CommonTitleLayout target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleView = null;
    target.mLeftIconView = null;
    target.mRightIconView = null;
    target.mRightTextView = null;
    target.mLeftTextView = null;
    target.mRightParent = null;
    target.mLeftMenuView = null;
    target.messageIconView = null;
    target.mDivider = null;
  }
}
