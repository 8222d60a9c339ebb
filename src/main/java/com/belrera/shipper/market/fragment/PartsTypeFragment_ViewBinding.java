/*
 * Binds the parts list view of PartsTypeFragment on top of its base class bindings and clears it
 * in unbind before the base unbind runs. The lookup is required and type-checked.
 */
package com.belrera.shipper.market.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.internal.Utils;

import com.common_client.R;
import com.belrera.shipper.common.base.BaseCommonBackFragment_ViewBinding;

public class PartsTypeFragment_ViewBinding extends BaseCommonBackFragment_ViewBinding {
  private PartsTypeFragment target;

  public PartsTypeFragment_ViewBinding(PartsTypeFragment target, View source) {
    // Base views are bound before the list, matching the reverse order in unbind.
    super(target, source);

    this.target = target;

    target.partsListView = Utils.findRequiredViewAsType(source, R.id.parts_list, "field 'partsListView'", ListView.class);
  }

  @Override
  public void unbind() {
    PartsTypeFragment target = this.target;
    // A second unbind throws here instead of reaching the base unbind again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.partsListView = null;

    super.unbind();
  }
}
