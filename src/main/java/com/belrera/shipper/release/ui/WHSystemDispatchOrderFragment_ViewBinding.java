/*
 * Connects views from the WHSystemDispatchOrderFragment layout to the fragment's fields and to its
 * two click handlers, and disconnects them again in unbind. The constructor lets the base binding
 * run first, then finds each view by resource id in the source tree. Each lookup throws
 * IllegalStateException when the view is missing or is not of the requested class, so the layout
 * and the field types must stay in step. Twelve views get debouncing click listeners: eleven of
 * them call onViewClicked and the oil card row calls onOilCardClicked. Each clickable view is also
 * held in a private field so unbind can detach its listener, and unbind may be called only once.
 */
package com.belrera.shipper.release.ui;

import android.support.v7.widget.MultiTypeRecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common_client.R;
import com.belrera.shipper.common.base.BaseCommonBackFragment_ViewBinding;
import com.belrera.shipper.common.widgets.DrawableTextView;

public class WHSystemDispatchOrderFragment_ViewBinding extends BaseCommonBackFragment_ViewBinding {
    /**
     * Fragment receiving the views. unbind sets it to null, and that null is how a second unbind
     * is detected.
     */
    private WHSystemDispatchOrderFragment target;

    /**
     * There is one field per view that has a click listener. Views bound only to fragment fields,
     * such as doubleParent, have none here because there is nothing to detach.
     */
    private View singleParentClickView;
    private View patternParentClickView;
    private View releaseBtnClickView;
    private View priceParentClickView;
    private View temperatureParentClickView;
    private View oilCardClickView;
    private View huiClickView;
    private View addXieClickView;
    private View addClickClickView;
    private View infoParentClickView;
    private View carParentClickView;
    private View remarkParentClickView;

    public WHSystemDispatchOrderFragment_ViewBinding(final WHSystemDispatchOrderFragment target, View source) {
        // The base binding runs before any lookup here, so the fields it binds are already set
        // when this constructor continues.
        super(target, source);

        this.target = target;

        View view;
        // These are display-only views: each is assigned to a fragment field with a checked cast
        // and gets no listener. A layout that swaps one of them for a non-TextView makes this
        // lookup throw.
        target.patternTextType = Utils.findRequiredViewAsType(source, R.id.pattern_text_type, "field 'patternTextType'", TextView.class);
        target.volumeView = Utils.findRequiredViewAsType(source, R.id.volume_view, "field 'volumeView'", TextView.class);
        target.weightView = Utils.findRequiredViewAsType(source, R.id.weight_view, "field 'weightView'", TextView.class);
        target.mCarInfo = Utils.findRequiredViewAsType(source, R.id.car_info, "field 'mCarInfo'", TextView.class);
        target.mRemarkInfo = Utils.findRequiredViewAsType(source, R.id.remark_info, "field 'mRemarkInfo'", TextView.class);
        target.mPriceInfo = Utils.findRequiredViewAsType(source, R.id.price_info, "field 'mPriceInfo'", TextView.class);
        target.mCargoInfo = Utils.findRequiredViewAsType(source, R.id.cargo_info, "field 'mCargoInfo'", TextView.class);
        target.mCountTime = Utils.findRequiredViewAsType(source, R.id.count_time, "field 'mCountTime'", TextView.class);
        target.huiInfo = Utils.findRequiredViewAsType(source, R.id.hui_info, "field 'huiInfo'", TextView.class);
        // A view that is both a field and a click target is found once with findRequiredView. It
        // is cast for the field, and the same uncast View is kept so its listener can be removed
        // later.
        view = Utils.findRequiredView(source, R.id.single_parent, "field 'singleParent' and method 'onViewClicked'");
        target.singleParent = Utils.castView(view, R.id.single_parent, "field 'singleParent'", LinearLayout.class);
        singleParentClickView = view;
        // Eleven views share onViewClicked, so the fragment must dispatch on the View passed in,
        // for example by its id. The debouncing listener drops rapid repeat clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // doubleParent is bound without a listener, so unlike singleParent its clicks do not reach
        // the fragment through this binding.
        target.doubleParent = Utils.findRequiredViewAsType(source, R.id.double_parent, "field 'doubleParent'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.pattern_parent, "field 'patternParent' and method 'onViewClicked'");
        target.patternParent = Utils.castView(view, R.id.pattern_parent, "field 'patternParent'", LinearLayout.class);
        patternParentClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // releaseBtn is cast to LinearLayout, so the layout must declare release_btn as a
        // LinearLayout or a subclass of it. Declaring it as a button class would throw here.
        view = Utils.findRequiredView(source, R.id.release_btn, "field 'releaseBtn' and method 'onViewClicked'");
        target.releaseBtn = Utils.castView(view, R.id.release_btn, "field 'releaseBtn'", LinearLayout.class);
        releaseBtnClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // releaseText must be a DrawableTextView and mRecycler a MultiTypeRecyclerView. The cast
        // fails if the layout uses a plain TextView or RecyclerView.
        target.releaseText = Utils.findRequiredViewAsType(source, R.id.release_text, "field 'releaseText'", DrawableTextView.class);
        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecycler'", MultiTypeRecyclerView.class);
        // priceParent and temperatureParent are cast to RelativeLayout, unlike the LinearLayout
        // rows above. Changing either container in the layout breaks this cast.
        view = Utils.findRequiredView(source, R.id.price_parent, "field 'priceParent' and method 'onViewClicked'");
        target.priceParent = Utils.castView(view, R.id.price_parent, "field 'priceParent'", RelativeLayout.class);
        priceParentClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.temperature_parent, "field 'temperatureParent' and method 'onViewClicked'");
        target.temperatureParent = Utils.castView(view, R.id.temperature_parent, "field 'temperatureParent'", RelativeLayout.class);
        temperatureParentClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.temperatureInfo = Utils.findRequiredViewAsType(source, R.id.temperature_info, "field 'temperatureInfo'", TextView.class);
        target.mOilCardInfo = Utils.findRequiredViewAsType(source, R.id.oil_card_info, "field 'mOilCardInfo'", TextView.class);
        // Fields typed as ViewGroup accept any container, so their layout tags can change without
        // touching these lookups. The two edit fields must still be EditText.
        target.erpNoEdit = Utils.findRequiredViewAsType(source, R.id.erp_no_edit, "field 'erpNoEdit'", EditText.class);
        target.erpNoGroup = Utils.findRequiredViewAsType(source, R.id.erp_no_parent, "field 'erpNoGroup'", ViewGroup.class);
        target.mSetVehicleInfo = Utils.findRequiredViewAsType(source, R.id.set_vehicle_info, "field 'mSetVehicleInfo'", TextView.class);
        target.mSetVehicleParent = Utils.findRequiredViewAsType(source, R.id.set_vehicle_parent, "field 'mSetVehicleParent'", ViewGroup.class);
        target.mChooseVehicleParent = Utils.findRequiredViewAsType(source, R.id.choose_vehicle_parent, "field 'mChooseVehicleParent'", ViewGroup.class);
        target.mChooseDriverParent = Utils.findRequiredViewAsType(source, R.id.choose_driver_parent, "field 'mChooseDriverParent'", ViewGroup.class);
        target.mOutPriceParent = Utils.findRequiredViewAsType(source, R.id.out_price_parent, "field 'mOutPriceParent'", ViewGroup.class);
        target.mOutPriceEdit = Utils.findRequiredViewAsType(source, R.id.out_price_edit, "field 'mOutPriceEdit'", EditText.class);
        target.mRealPriceParent = Utils.findRequiredViewAsType(source, R.id.real_price_parent, "field 'mRealPriceParent'", ViewGroup.class);
        target.mRealPriceText = Utils.findRequiredViewAsType(source, R.id.real_price_text, "field 'mRealPriceText'", TextView.class);
        target.mChooseDriverInfo = Utils.findRequiredViewAsType(source, R.id.choose_driver_info, "field 'mChooseDriverInfo'", TextView.class);
        target.mChooseVehicleInfo = Utils.findRequiredViewAsType(source, R.id.choose_vehicle_info, "field 'mChooseVehicleInfo'", TextView.class);
        // oil_card_parent has no field and goes to its own handler, onOilCardClicked, instead of
        // the shared onViewClicked.
        view = Utils.findRequiredView(source, R.id.oil_card_parent, "method 'onOilCardClicked'");
        oilCardClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onOilCardClicked(p0);
            }
        });
        // The remaining click targets have no fragment fields. The holder fields set below are
        // their only references in this binding.
        view = Utils.findRequiredView(source, R.id.hui_parent, "method 'onViewClicked'");
        huiClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // add_xie_view and add_click_view are bound the same way. Removing either id from the
        // layout makes construction throw, not just leaves a click unhandled.
        view = Utils.findRequiredView(source, R.id.add_xie_view, "method 'onViewClicked'");
        addXieClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.add_click_view, "method 'onViewClicked'");
        addClickClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.info_parent, "method 'onViewClicked'");
        infoParentClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.car_parent, "method 'onViewClicked'");
        carParentClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.remark_parent, "method 'onViewClicked'");
        remarkParentClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is copied to a local first, so the null check and the nulling below use the
        // same instance. A second call throws before touching any listener holder, which would
        // already be null.
        WHSystemDispatchOrderFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this block, fragment code that reads these fields sees null, so any use after
        // unbind has to check for it.
        target.patternTextType = null;
        target.volumeView = null;
        target.weightView = null;
        target.mCarInfo = null;
        target.mRemarkInfo = null;
        target.mPriceInfo = null;
        target.mCargoInfo = null;
        target.mCountTime = null;
        target.huiInfo = null;
        target.singleParent = null;
        target.doubleParent = null;
        target.patternParent = null;
        target.releaseBtn = null;
        target.releaseText = null;
        target.mRecycler = null;
        target.priceParent = null;
        target.temperatureParent = null;
        target.temperatureInfo = null;
        target.mOilCardInfo = null;
        target.erpNoEdit = null;
        target.erpNoGroup = null;
        target.mSetVehicleInfo = null;
        target.mSetVehicleParent = null;
        target.mChooseVehicleParent = null;
        target.mChooseDriverParent = null;
        target.mOutPriceParent = null;
        target.mOutPriceEdit = null;
        target.mRealPriceParent = null;
        target.mRealPriceText = null;
        target.mChooseDriverInfo = null;
        target.mChooseVehicleInfo = null;

        // Each anonymous listener captures target. Detaching them drops the views' references back
        // to the fragment, and the twelve pairs can run in any order.
        singleParentClickView.setOnClickListener(null);
        singleParentClickView = null;
        patternParentClickView.setOnClickListener(null);
        patternParentClickView = null;
        releaseBtnClickView.setOnClickListener(null);
        releaseBtnClickView = null;
        priceParentClickView.setOnClickListener(null);
        priceParentClickView = null;
        temperatureParentClickView.setOnClickListener(null);
        temperatureParentClickView = null;
        oilCardClickView.setOnClickListener(null);
        oilCardClickView = null;
        huiClickView.setOnClickListener(null);
        huiClickView = null;
        addXieClickView.setOnClickListener(null);
        addXieClickView = null;
        addClickClickView.setOnClickListener(null);
        addClickClickView = null;
        infoParentClickView.setOnClickListener(null);
        infoParentClickView = null;
        carParentClickView.setOnClickListener(null);
        carParentClickView = null;
        remarkParentClickView.setOnClickListener(null);
        remarkParentClickView = null;

        // The parent binding is cleared last, after this class has released its own views and
        // listeners.
        super.unbind();
    }
}
