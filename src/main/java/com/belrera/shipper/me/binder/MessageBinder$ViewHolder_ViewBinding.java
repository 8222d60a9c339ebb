/*
 * Wires MessageBinder.ViewHolder's four fields to views in the row and keeps the holder as target.
 * unbind nulls those fields and the stored target.
 */
package com.belrera.shipper.me.binder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.common_client.R;
import com.belrera.shipper.common.widgets.ImageView;

/** Binds MessageBinder.ViewHolder to binder_item_message. */
public class MessageBinder$ViewHolder_ViewBinding implements Unbinder {
  private MessageBinder.ViewHolder target;

  public MessageBinder$ViewHolder_ViewBinding(MessageBinder.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // field name goes into that error message.
    target.timeView = Utils.findRequiredViewAsType(source, R.id.time_view, "field 'timeView'", TextView.class);
    target.headImage = Utils.findRequiredViewAsType(source, R.id.head_image, "field 'headImage'", ImageView.class);
    target.contentView = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'contentView'", TextView.class);
    target.lookBtn = Utils.findRequiredViewAsType(source, R.id.look_btn, "field 'lookBtn'", TextView.class);
  }

  @Override
  public void unbind() {
    MessageBinder.ViewHolder target = this.target;
    // A second unbind fails here, because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.timeView = null;
    target.headImage = null;
    target.contentView = null;
    target.lookBtn = null;
  }
}
