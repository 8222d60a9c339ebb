/*
 * Binds the content text and the list of MarketHomeFragment on top of the views bound by its base
 * class binding, and clears them in reverse order. The constructor runs the base binding first;
 * unbind clears this class's two fields before handing over to the base unbind. Each lookup is
 * required and type-checked.
 */
package com.belrera.shipper.market.fragment;

import android.support.v7.widget.MultiTypeRecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.common_client.R;
import com.belrera.shipper.common.base.BaseCommonBackFragment_ViewBinding;

public class MarketHomeFragment_ViewBinding extends BaseCommonBackFragment_ViewBinding {
  private MarketHomeFragment target;

  public MarketHomeFragment_ViewBinding(MarketHomeFragment target, View source) {
    // The base binding must bind its views first, since the fragment's setup uses views from both
    // levels.
    super(target, source);

    this.target = target;

    // After unbind this field is null, which MarketHomeFragment's success callback checks to skip
    // late replies.
    target.contentView = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'contentView'", TextView.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecycler'", MultiTypeRecyclerView.class);
  }

  @Override
  public void unbind() {
    MarketHomeFragment target = this.target;
    // A second unbind throws here, before the base unbind could run twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentView = null;
    target.mRecycler = null;

    super.unbind();
  }
}
