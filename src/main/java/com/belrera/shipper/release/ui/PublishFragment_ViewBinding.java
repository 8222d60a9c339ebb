/*
 * Binds views from the PublishFragment layout to the fragment's fields and sends clicks on four
 * views to its onViewClicked handler, then undoes all of this in unbind. The constructor first
 * lets the base binding run. It then looks up each view by resource id in the source tree and
 * fails at once if a view is missing or has the wrong class. It keeps each clickable view so
 * unbind can later remove its listener.
 */
package com.belrera.shipper.release.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common_client.R;
import com.belrera.shipper.common.base.BaseCommonBackFragment_ViewBinding;

public class PublishFragment_ViewBinding extends BaseCommonBackFragment_ViewBinding {
    /**
     * Fragment whose fields get filled. unbind sets it to null, and that null marks the bindings
     * as already cleared.
     */
    private PublishFragment target;

    /**
     * This field and the three below exist only so that unbind can remove the click listeners
     * installed on these views.
     */
    private View ll1ClickView;
    private View ll2ClickView;
    private View ll3ClickView;
    private View backClickView;

    public PublishFragment_ViewBinding(final PublishFragment target, View source) {
        // The base binding runs first, so the fields it owns are set before this class binds its
        // own views.
        super(target, source);

        this.target = target;

        View view;
        // findRequiredView throws IllegalStateException, naming this description, when R.id.ll1 is
        // not in source. A layout without the view fails here instead of with a later null
        // pointer.
        view = Utils.findRequiredView(source, R.id.ll1, "field 'll1' and method 'onViewClicked'");
        // castView checks the found view against RelativeLayout and throws if the layout uses
        // another class for ll1.
        target.ll1 = Utils.castView(view, R.id.ll1, "field 'll1'", RelativeLayout.class);
        ll1ClickView = view;
        // All four listeners call the same onViewClicked, so that handler must tell the views
        // apart by the View it receives. The debouncing listener drops rapid repeat clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll2, "field 'll2' and method 'onViewClicked'");
        target.ll2 = Utils.castView(view, R.id.ll2, "field 'll2'", RelativeLayout.class);
        ll2ClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll3, "field 'll3' and method 'onViewClicked'");
        target.ll3 = Utils.castView(view, R.id.ll3, "field 'll3'", RelativeLayout.class);
        ll3ClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These views get fields but no listener. leftView1 stays a plain View because no cast is
        // asked for, while tv2 must be an ImageView or the lookup throws.
        target.leftView1 = Utils.findRequiredView(source, R.id.left_view1, "field 'leftView1'");
        target.hint1 = Utils.findRequiredViewAsType(source, R.id.hint1, "field 'hint1'", TextView.class);
        target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
        target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", ImageView.class);
        // back_view gets a listener but no field, so backClickView is its only reference in this
        // binding.
        view = Utils.findRequiredView(source, R.id.back_view, "method 'onViewClicked'");
        backClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is copied to a local before clearing. A second unbind therefore throws here
        // instead of calling setOnClickListener on views that were already nulled.
        PublishFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ll1 = null;
        target.ll2 = null;
        target.ll3 = null;
        target.leftView1 = null;
        target.hint1 = null;
        target.tv1 = null;
        target.tv2 = null;

        // Each anonymous listener captures target, so removing the listeners drops the views'
        // references back to the fragment.
        ll1ClickView.setOnClickListener(null);
        ll1ClickView = null;
        ll2ClickView.setOnClickListener(null);
        ll2ClickView = null;
        ll3ClickView.setOnClickListener(null);
        ll3ClickView = null;
        backClickView.setOnClickListener(null);
        backClickView = null;

        // The base unbind runs last, the reverse of the constructor order, so this class clears
        // its state before the parent does.
        super.unbind();
    }
}
