/*
 * Binds AddDriverHangFragment's two input fields, its result card (head image, name, phone, car
 * number and car info) and several state panels to views under the source root. The base
 * white-back binding runs first, and then each view is found by id and cast to its field type.
 * Four views get debounced listeners that forward to the fragment's single onViewClicked. Two of
 * these, query_again_btn and before_again_btn, are kept only for their listener and never stored
 * on the fragment. unbind nulls the fifteen fields, detaches the four listeners and calls the base
 * unbind, and a second call throws.
 */
package com.belrera.shipper.me.ui.agent;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common_client.R;
import com.belrera.shipper.common.base.BaseCommonWhiteBackFragment_ViewBinding;
import com.belrera.shipper.common.widgets.DrawableTextView;

public class AddDriverHangFragment_ViewBinding extends BaseCommonWhiteBackFragment_ViewBinding {
    /**
     * Set in the constructor and cleared first in unbind; a null here makes a repeated unbind
     * throw.
     */
    private AddDriverHangFragment target;
    /**
     * Held only so unbind can remove each listener, since every listener captures the fragment.
     */
    private View btnClick;
    private View addBtnClick;
    private View queryAgainBtnClick;
    private View beforeAgainBtnClick;

    public AddDriverHangFragment_ViewBinding(final AddDriverHangFragment target, View source) {
        super(target, source);
        this.target = target;

        View view;
        target.editText = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'editText'", EditText.class);
        target.nameEditText = Utils.findRequiredViewAsType(source, R.id.name_edit_text, "field 'nameEditText'", EditText.class);
        target.headImage = Utils.findRequiredViewAsType(source, R.id.head_image, "field 'headImage'", ImageView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        // The phone field is read from phone_state_1. Lookup uses only the id, so the field name
        // and id need not match.
        target.phone = Utils.findRequiredViewAsType(source, R.id.phone_state_1, "field 'phone'", TextView.class);
        target.resultParent = Utils.findRequiredViewAsType(source, R.id.result_parent, "field 'resultParent'", LinearLayout.class);
        target.queryParent = Utils.findRequiredViewAsType(source, R.id.query_parent, "field 'queryParent'", LinearLayout.class);
        target.carNum = Utils.findRequiredViewAsType(source, R.id.car_num, "field 'carNum'", TextView.class);
        target.carInfo = Utils.findRequiredViewAsType(source, R.id.car_info, "field 'carInfo'", TextView.class);
        target.carInfoState2 = Utils.findRequiredViewAsType(source, R.id.car_info_state_2, "field 'carInfoState2'", LinearLayout.class);
        target.hintState3 = Utils.findRequiredViewAsType(source, R.id.hint_state_3, "field 'hintState3'", TextView.class);
        // Lookups run in written order, and the first absent or mistyped id throws. So the
        // position of addBtn among the field lookups only affects which failure is reported.
        view = Utils.findRequiredView(source, R.id.add_btn, "field 'addBtn' and method 'onViewClicked'");
        target.addBtn = Utils.castView(view, R.id.add_btn, "field 'addBtn'", DrawableTextView.class);
        addBtnClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.emptyParent = Utils.findRequiredViewAsType(source, R.id.empty_parent, "field 'emptyParent'", RelativeLayout.class);
        target.unMatchParent = Utils.findRequiredViewAsType(source, R.id.un_match_parent, "field 'unMatchParent'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.btn, "field 'btn' and method 'onViewClicked'");
        // addBtn and btn are cast to DrawableTextView; a layout holding a plain TextView at these
        // ids makes the cast throw.
        target.btn = Utils.castView(view, R.id.btn, "field 'btn'", DrawableTextView.class);
        btnClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Found for its click alone, with no field and no cast; the description names only the
        // method.
        view = Utils.findRequiredView(source, R.id.query_again_btn, "method 'onViewClicked'");
        queryAgainBtnClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.before_again_btn, "method 'onViewClicked'");
        beforeAgainBtnClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Clearing the target before anything else turns a second unbind into an
        // IllegalStateException instead of a repeated cleanup.
        AddDriverHangFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.editText = null;
        target.nameEditText = null;
        target.headImage = null;
        target.name = null;
        target.phone = null;
        target.resultParent = null;
        target.queryParent = null;
        target.carNum = null;
        target.carInfo = null;
        target.carInfoState2 = null;
        target.hintState3 = null;
        target.addBtn = null;
        target.emptyParent = null;
        target.unMatchParent = null;
        target.btn = null;

        // Each listener is removed before its view reference is dropped, so the views stop holding
        // the fragment; this assumes the constructor set all four.
        addBtnClick.setOnClickListener(null);
        addBtnClick = null;
        btnClick.setOnClickListener(null);
        btnClick = null;
        queryAgainBtnClick.setOnClickListener(null);
        queryAgainBtnClick = null;
        beforeAgainBtnClick.setOnClickListener(null);
        beforeAgainBtnClick = null;

        // Base bindings are released after this class's own, mirroring the constructor.
        super.unbind();
    }
}
