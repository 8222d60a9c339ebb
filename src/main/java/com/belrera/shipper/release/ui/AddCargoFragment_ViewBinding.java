/*
 * Binds the add-cargo fragment's views and clicks after the base class has bound its own. Each
 * required view is looked up in source, cast to the field's declared type and stored on the
 * fragment. Eight rows and the save button get a debounced listener that calls
 * target.onViewClicked with the clicked view. Those click views are also kept here so unbind can
 * detach the listeners. unbind clears the fragment's fields and listeners before handing off to
 * the base class, and can succeed only once per binding.
 */
package com.belrera.shipper.release.ui;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common_client.R;
import com.belrera.shipper.common.base.BaseCommonBackFragment_ViewBinding;
import com.belrera.shipper.common.widgets.ClassifyBoxEditView;
import com.belrera.shipper.common.widgets.ClassifyBoxRightView;
import com.belrera.shipper.common.widgets.ImageView;

public class AddCargoFragment_ViewBinding extends BaseCommonBackFragment_ViewBinding {
  /**
   * The fragment whose fields are filled. unbind sets it to null and uses that as the marker that
   * the binding is already cleared.
   */
  private AddCargoFragment target;

  /**
   * Each view that received a listener is also held here, apart from the fragment field, because
   * unbind nulls the fragment fields first and still needs these references to remove the
   * listeners.
   */
  private View bookParentClickView;
  private View locationParentClickView;
  private View addressParentClickView;
  private View nameParentClickView;
  private View phoneParentClickView;
  private View timeParentClickView;
  private View weightParentClickView;
  private View volumeParentClickView;
  private View saveBtnClickView;

  public AddCargoFragment_ViewBinding(final AddCargoFragment target, View source) {
    // The base class binds its views first, and super.unbind runs last, so this class's bindings
    // are undone before the base ones.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, naming the field and method from the
    // description string, if the id is not found under source. A layout missing this row fails
    // here rather than later with a null.
    view = Utils.findRequiredView(source, R.id.book_parent, "field 'bookParent' and method 'onViewClicked'");
    // castView throws IllegalStateException with the same description if the view found is not a
    // RelativeLayout.
    target.bookParent = Utils.castView(view, R.id.book_parent, "field 'bookParent'", RelativeLayout.class);
    bookParentClickView = view;
    // The debouncing listener drops clicks that arrive while an earlier click is still pending on
    // the main thread, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is passed through. The one handler shared by all nine listeners must
        // tell them apart by that view, for instance by its id.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.location_parent, "field 'locationParent' and method 'onViewClicked'");
    target.locationParent = Utils.castView(view, R.id.location_parent, "field 'locationParent'", ClassifyBoxRightView.class);
    locationParentClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.address_parent, "field 'addressParent' and method 'onViewClicked'");
    target.addressParent = Utils.castView(view, R.id.address_parent, "field 'addressParent'", ClassifyBoxEditView.class);
    addressParentClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.name_parent, "field 'nameParent' and method 'onViewClicked'");
    target.nameParent = Utils.castView(view, R.id.name_parent, "field 'nameParent'", ClassifyBoxEditView.class);
    nameParentClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.phone_parent, "field 'phoneParent' and method 'onViewClicked'");
    target.phoneParent = Utils.castView(view, R.id.phone_parent, "field 'phoneParent'", ClassifyBoxEditView.class);
    phoneParentClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.time_parent, "field 'timeParent' and method 'onViewClicked'");
    target.timeParent = Utils.castView(view, R.id.time_parent, "field 'timeParent'", ClassifyBoxRightView.class);
    timeParentClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.weight_parent, "field 'weightParent' and method 'onViewClicked'");
    target.weightParent = Utils.castView(view, R.id.weight_parent, "field 'weightParent'", ClassifyBoxEditView.class);
    weightParentClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.volume_parent, "field 'volumeParent' and method 'onViewClicked'");
    target.volumeParent = Utils.castView(view, R.id.volume_parent, "field 'volumeParent'", ClassifyBoxEditView.class);
    volumeParentClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These two views are bound as fields only and get no listener, so no click reference is kept
    // for them.
    target.mTitleHint = Utils.findRequiredViewAsType(source, R.id.title_hint, "field 'mTitleHint'", TextView.class);
    target.mView = Utils.findRequiredViewAsType(source, R.id.icon, "field 'mView'", ImageView.class);
    // The save button has a handler but no fragment field, so saveBtnClickView is the only
    // reference to it here.
    view = Utils.findRequiredView(source, R.id.save_btn, "method 'onViewClicked'");
    saveBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    AddCargoFragment target = this.target;
    // A second call fails fast instead of touching the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the fragment outlive its view hierarchy without holding onto those
    // views.
    target.bookParent = null;
    target.locationParent = null;
    target.addressParent = null;
    target.nameParent = null;
    target.phoneParent = null;
    target.timeParent = null;
    target.weightParent = null;
    target.volumeParent = null;
    target.mTitleHint = null;
    target.mView = null;

    // Each anonymous listener captures target, so clearing it stops the views from keeping the
    // fragment reachable.
    bookParentClickView.setOnClickListener(null);
    bookParentClickView = null;
    locationParentClickView.setOnClickListener(null);
    locationParentClickView = null;
    addressParentClickView.setOnClickListener(null);
    addressParentClickView = null;
    nameParentClickView.setOnClickListener(null);
    nameParentClickView = null;
    phoneParentClickView.setOnClickListener(null);
    phoneParentClickView = null;
    timeParentClickView.setOnClickListener(null);
    timeParentClickView = null;
    weightParentClickView.setOnClickListener(null);
    weightParentClickView = null;
    volumeParentClickView.setOnClickListener(null);
    volumeParentClickView = null;
    saveBtnClickView.setOnClickListener(null);
    saveBtnClickView = null;

    // Runs last so the base bindings are released after this class's own.
    super.unbind();
  }
}
