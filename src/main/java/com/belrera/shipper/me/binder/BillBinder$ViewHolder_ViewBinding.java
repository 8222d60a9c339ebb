/*
 * Injects the thirteen views of one bill row into BillBinder.ViewHolder's fields and clears them
 * in unbind. There is only the two-argument constructor, so the caller must pass the inflated item
 * view as source. Each lookup is required and type-checked, so a missing id or wrong class fails
 * binding with an exception naming the field. unbind may run once.
 */
package com.belrera.shipper.me.binder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.common_client.R;

/** Binds BillBinder.ViewHolder to binder_item_bill. */
public class BillBinder$ViewHolder_ViewBinding implements Unbinder {
  private BillBinder.ViewHolder target;

  /**
   * source is the row's root view; all ids must sit inside it.
   */
  public BillBinder$ViewHolder_ViewBinding(BillBinder.ViewHolder target, View source) {
    this.target = target;

    target.mNoTV = Utils.findRequiredViewAsType(source, R.id.no_tv, "field 'mNoTV'", TextView.class);
    target.mStatusTV = Utils.findRequiredViewAsType(source, R.id.status_tv, "field 'mStatusTV'", TextView.class);
    target.mLabel1TV = Utils.findRequiredViewAsType(source, R.id.label1_tv, "field 'mLabel1TV'", TextView.class);
    target.mValue1TV = Utils.findRequiredViewAsType(source, R.id.value1_tv, "field 'mValue1TV'", TextView.class);
    target.mTimeTV = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'mTimeTV'", TextView.class);
    target.mCompanyNameTV = Utils.findRequiredViewAsType(source, R.id.company_name_tv, "field 'mCompanyNameTV'", TextView.class);
    // Four route fields take the start and end places, two parts each.
    target.mFrom1TV = Utils.findRequiredViewAsType(source, R.id.from1_tv, "field 'mFrom1TV'", TextView.class);
    target.mFrom2TV = Utils.findRequiredViewAsType(source, R.id.from2_tv, "field 'mFrom2TV'", TextView.class);
    target.mTo1TV = Utils.findRequiredViewAsType(source, R.id.to1_tv, "field 'mTo1TV'", TextView.class);
    target.mTo2TV = Utils.findRequiredViewAsType(source, R.id.to2_tv, "field 'mTo2TV'", TextView.class);
    target.mLineCountTV = Utils.findRequiredViewAsType(source, R.id.line_count_tv, "field 'mLineCountTV'", TextView.class);
    // Held as a plain ViewGroup, so the layout may use any container for the plate group.
    target.mCarNumGroup = Utils.findRequiredViewAsType(source, R.id.car_num_group, "field 'mCarNumGroup'", ViewGroup.class);
    target.mCarNumTV = Utils.findRequiredViewAsType(source, R.id.car_num_tv, "field 'mCarNumTV'", TextView.class);
  }

  @Override
  public void unbind() {
    BillBinder.ViewHolder target = this.target;
    // Nulling this.target first makes a repeat unbind throw instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNoTV = null;
    target.mStatusTV = null;
    target.mLabel1TV = null;
    target.mValue1TV = null;
    target.mTimeTV = null;
    target.mCompanyNameTV = null;
    target.mFrom1TV = null;
    target.mFrom2TV = null;
    target.mTo1TV = null;
    target.mTo2TV = null;
    target.mLineCountTV = null;
    target.mCarNumGroup = null;
    target.mCarNumTV = null;
  }
}
