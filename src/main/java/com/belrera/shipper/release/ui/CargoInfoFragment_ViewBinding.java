/*
 * Binds the cargo-info fragment's name and type inputs, the class container, a radio group and two
 * of its buttons. The save button is hooked to target.onViewClicked(), which takes no view because
 * it is the only click handler bound here. Base bindings are set up first and released last.
 * unbind clears all six fields and the listener and refuses a second call.
 */
package com.belrera.shipper.release.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common_client.R;
import com.belrera.shipper.common.base.BaseCommonWhiteBackFragment_ViewBinding;
import com.belrera.shipper.common.widgets.ClassifyBoxEditView;

public class CargoInfoFragment_ViewBinding extends BaseCommonWhiteBackFragment_ViewBinding {
  private CargoInfoFragment target;

  private View saveBtnClickView;

  public CargoInfoFragment_ViewBinding(final CargoInfoFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", ClassifyBoxEditView.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", ClassifyBoxEditView.class);
    target.class_parent = Utils.findRequiredViewAsType(source, R.id.class_parent, "field 'class_parent'", LinearLayout.class);
    // No listener is attached to the radio group or its buttons here, so selection changes are not
    // routed through this binding.
    target.radioGroup_hwfl = Utils.findRequiredViewAsType(source, R.id.radioGroup_hwfl, "field 'radioGroup_hwfl'", RadioGroup.class);
    target.select_htys = Utils.findRequiredViewAsType(source, R.id.select_htys, "field 'select_htys'", RadioButton.class);
    target.select_spll = Utils.findRequiredViewAsType(source, R.id.select_spll, "field 'select_spll'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.save_btn, "method 'onViewClicked'");
    saveBtnClickView = view;
    // Debounced, so rapid taps on save collapse into one call while the first is still pending.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    CargoInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks the binding as spent even if a later step throws.
    this.target = null;

    target.name = null;
    target.type = null;
    target.class_parent = null;
    target.radioGroup_hwfl = null;
    target.select_htys = null;
    target.select_spll = null;

    // The save button has no fragment field, so this stored reference is the only way to detach
    // its listener.
    saveBtnClickView.setOnClickListener(null);
    saveBtnClickView = null;

    super.unbind();
  }
}
