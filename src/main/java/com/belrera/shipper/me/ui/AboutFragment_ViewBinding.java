/*
 * Connects AboutFragment to its layout. The constructor looks up required views by id into the
 * fragment's fields and puts debounced click listeners on four views. Each listener calls
 * onViewClicked with the tapped view, so the fragment can switch on its id. unbind reverses this
 * by nulling the fields and detaching the listeners, and a second call throws. This class's own
 * cleanup runs before super.unbind.
 */
package com.belrera.shipper.me.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common_client.R;
import com.belrera.shipper.common.base.BaseCommonWhiteBackFragment_ViewBinding;

public class AboutFragment_ViewBinding extends BaseCommonWhiteBackFragment_ViewBinding {
  /**
   * Non-null while bound; unbind treats null as the marker that bindings are already cleared.
   */
  private AboutFragment target;

  private View serviceParentView;

  private View protocolParentView;

  private View userPrivacyParentView;

  private View updateButtonView;

  public AboutFragment_ViewBinding(final AboutFragment target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // quoted field name appears in the error.
    target.version = Utils.findRequiredViewAsType(source, R.id.version, "field 'version'", TextView.class);
    target.servicePhone = Utils.findRequiredViewAsType(source, R.id.service_phone, "field 'servicePhone'", TextView.class);
    target.image_view = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'image_view'", ImageView.class);
    target.newVerLayout = Utils.findRequiredViewAsType(source, R.id.new_ver_Layout, "field 'newVerLayout'", LinearLayout.class);
    target.newVersion = Utils.findRequiredViewAsType(source, R.id.new_version, "field 'newVersion'", TextView.class);
    View view;
    // Each clickable view is kept in its own field so unbind can remove its listener later.
    view = Utils.findRequiredView(source, R.id.service_parent, "method 'onViewClicked'");
    serviceParentView = view;
    // DebouncingOnClickListener ignores a repeat click that arrives in the same frame.
    // AboutFragment also checks ViewUtil.isFastDoubleClick on top of this.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.protocol_parent, "method 'onViewClicked'");
    protocolParentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_privacy_parent, "method 'onViewClicked'");
    userPrivacyParentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.update_button, "method 'onViewClicked'");
    updateButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AboutFragment target = this.target;
    // A second unbind finds target null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.version = null;
    target.servicePhone = null;
    target.image_view = null;
    target.newVerLayout = null;
    target.newVersion = null;

    // Listeners are removed before the references are dropped so the views stop calling into the
    // fragment.
    serviceParentView.setOnClickListener(null);
    serviceParentView = null;
    protocolParentView.setOnClickListener(null);
    protocolParentView = null;
    userPrivacyParentView.setOnClickListener(null);
    userPrivacyParentView = null;
    updateButtonView.setOnClickListener(null);
    updateButtonView = null;

    super.unbind();
  }
}
