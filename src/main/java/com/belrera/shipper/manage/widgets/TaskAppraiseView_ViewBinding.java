/*
 * Connects TaskAppraiseView's title, description, submit button and five star buttons to the views
 * with their ids under a source view, and sends submit clicks to target.onViewClicked through a
 * debouncing click listener. unbind clears every bound field and detaches that listener; after the
 * first call, any later call throws IllegalStateException.
 */
package com.belrera.shipper.manage.widgets;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common_client.R;
import com.belrera.shipper.common.widgets.DrawableTextView;

public class TaskAppraiseView_ViewBinding implements Unbinder {
  private TaskAppraiseView target;

  /**
   * Holds the submit view so unbind can remove its click listener.
   */
  private View view2131297063;

  @UiThread
  public TaskAppraiseView_ViewBinding(TaskAppraiseView target) {
    // Uses the target view as its own source, so ids are searched in its own hierarchy.
    this(target, target);
  }

  @UiThread
  public TaskAppraiseView_ViewBinding(final TaskAppraiseView target, View source) {
    this.target = target;

    View view;
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TextView.class);
    target.descView = Utils.findRequiredViewAsType(source, R.id.desc_view, "field 'descView'", TextView.class);
    // A missing view makes findRequiredView fail with this description. The same view becomes btn
    // and gets the listener.
    view = Utils.findRequiredView(source, R.id.submit_btn, "field 'btn' and method 'onViewClicked'");
    target.btn = Utils.castView(view, R.id.submit_btn, "field 'btn'", DrawableTextView.class);
    view2131297063 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.star1 = Utils.findRequiredViewAsType(source, R.id.star_1, "field 'star1'", ImageButton.class);
    target.star2 = Utils.findRequiredViewAsType(source, R.id.star_2, "field 'star2'", ImageButton.class);
    target.star3 = Utils.findRequiredViewAsType(source, R.id.star_3, "field 'star3'", ImageButton.class);
    target.star4 = Utils.findRequiredViewAsType(source, R.id.star_4, "field 'star4'", ImageButton.class);
    target.star5 = Utils.findRequiredViewAsType(source, R.id.star_5, "field 'star5'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskAppraiseView target = this.target;
    // target is nulled right after this check, so a second unbind fails here instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.descView = null;
    target.btn = null;
    target.star1 = null;
    target.star2 = null;
    target.star3 = null;
    target.star4 = null;
    target.star5 = null;

    // Removing the listener stops a late click from calling into a view whose fields are already
    // null.
    view2131297063.setOnClickListener(null);
    view2131297063 = null;
  }
}
