/*
 * Binds the price input, a note EditText and a note TextView to the change-price fragment, and
 * connects the save button to a debounced call of target.onViewClicked() without arguments. unbind
 * nulls the three fields, detaches the save listener, then lets the base class release its own
 * views. A second unbind throws.
 */
package com.belrera.shipper.release.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common_client.R;
import com.belrera.shipper.common.base.BaseCommonWhiteBackFragment_ViewBinding;
import com.belrera.shipper.common.widgets.ClassifyBoxEditView;

public class ChangePriceFragment_ViewBinding extends BaseCommonWhiteBackFragment_ViewBinding {
  private ChangePriceFragment target;

  private View saveBtnClickView;

  public ChangePriceFragment_ViewBinding(final ChangePriceFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", ClassifyBoxEditView.class);
    // noteText and note come from different ids and types: an EditText from note_text and a
    // TextView from note.
    target.noteText = Utils.findRequiredViewAsType(source, R.id.note_text, "field 'noteText'", EditText.class);
    target.note = Utils.findRequiredViewAsType(source, R.id.note, "field 'note'", TextView.class);
    view = Utils.findRequiredView(source, R.id.save_btn, "method 'onViewClicked'");
    saveBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ChangePriceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.price = null;
    target.noteText = null;
    target.note = null;

    // The save button has no fragment field, so this stored reference is the only way to remove
    // its listener.
    saveBtnClickView.setOnClickListener(null);
    saveBtnClickView = null;

    super.unbind();
  }
}
