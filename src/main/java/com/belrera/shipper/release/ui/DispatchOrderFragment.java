/*
 * A cargo-publishing form that gathers loading and unloading points, cargo details and the bidding
 * max price from other pages, which post them on the event bus to onNode, onCargo and onMaxPrice.
 * Popup choosers and input dialogs store their picks in mValues under the request keys. release
 * runs check, then sends the user to the agreement page once (its result comes back through
 * onActivityResult), then builds the request with params and calls publishTask. On a zero reply
 * code it posts NotifyTaskEvent, opens DispatchedFragment with the reply's data and closes. The
 * bus registration made in initGlobalViews is undone in onDestroy.
 */
package com.belrera.shipper.release.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import me.drakeet.multitype.ItemViewBinder;
import android.support.v7.widget.LinearLayoutManager;
import me.drakeet.multitype.MultiTypeAdapter;
import android.support.v7.widget.MultiTypeRecyclerView;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belrera.shipper.UIUtils;
import com.belrera.shipper.common.base.BaseCommonBackFragment;
import com.belrera.shipper.common.loader.CommonLoader;
import com.belrera.shipper.common.widgets.DrawableTextView;
import com.belrera.shipper.common.widgets.window.DatePickerPopWindow;
import com.belrera.shipper.common.event.NotifyTaskEvent;
import com.belrera.shipper.release.bean.CargoInfo;
import com.belrera.shipper.release.bean.CargoNode;
import com.belrera.shipper.release.bean.MaxPrice;
import com.belrera.shipper.release.widgets.window.TruckTypeWindow;
import com.common_client.R;
import com.event.EventBus;
import com.framework_library.base.BaseLoader;
import com.framework_library.base.BasePresenter;
import com.framework_library.manager.PromptManager;
import com.framework_library.navigation.Navigation;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.squareup.otto.Subscribe;
import com.utils.ViewUtil;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The order form: loading/unloading points, cargo, truck, price (types 0/2) or bidding (type 1),
 * the agreement, then publish → DispatchedFragment.
 */
public class DispatchOrderFragment extends BaseCommonBackFragment {

    /**
     * Indexed by mType, and DispatchedFragment reads it by the task's type too, so the order 0, 1,
     * 2 must not change; the chooser's index becomes mType directly.
     */
    static final String[] TYPES = {"委托调度", "竞价", "一口价"};
    /**
     * Index 0 is the one pick that skips the length chooser (the i > 0 test below).
     */
    static final String[] TRUCKS = {"无限制", "厢式", "平板", "高栏", "冷藏"};
    static final String[] LENGTHS = {"4.2", "6.8", "9.6", "13", "17.5"};
    /**
     * Index 0 is stored as "1" and index 1 as "0" by choose.
     */
    static final String[] YES_NO = {"需要", "不需要"};

    TextView patternTextType;
    TextView volumeView;
    TextView weightView;
    TextView mCarInfo;
    TextView mRemarkInfo;
    TextView mPriceInfo;
    TextView mCargoInfo;
    TextView mCountTime;
    TextView huiInfo;
    LinearLayout singleParent;
    LinearLayout doubleParent;
    LinearLayout patternParent;
    LinearLayout releaseBtn;
    DrawableTextView releaseText;
    MultiTypeRecyclerView mRecycler;
    RelativeLayout priceParent;
    RelativeLayout bidtypeParent;
    TextView bidtypeInfo;
    RelativeLayout maxPriceParent;
    TextView maxPriceInfo;
    RelativeLayout temperatureParent;
    TextView temperatureInfo;
    TextView bidPriceEndTimeInfo;
    RelativeLayout bidPriceEndTimeParentView;
    RelativeLayout priceReductionParentView;
    EditText priceReduction;
    TextView mOilCardInfo;
    EditText erpNoEdit;
    ViewGroup erpNoGroup;

    /**
     * 0, 1 or 2, indexing TYPES; 1 is the bidding type that swaps the price row for the bidding
     * rows.
     */
    int mType;
    /**
     * Sent as is_nh, 1 for true and 0 for false.
     */
    boolean mNh;
    /**
     * Kept in arrival order and shared with the adapter through setItems; action 1 counts as
     * loading and 2 as unloading here.
     */
    final List<CargoNode> mNodes = new ArrayList<>();
    private final MultiTypeAdapter mAdapter = new MultiTypeAdapter();
    /**
     * Null until onCargo runs; check blocks publishing while it is null, since params dereferences
     * it.
     */
    CargoInfo mCargo;
    /**
     * Only needed, and only checked, for type 1.
     */
    MaxPrice mMaxPrice;
    /** Sent keys of the choosers and inputs: truck, memo, need_reply, price, bid_type… */
    final Map<String, String> mValues = new HashMap<>();
    /**
     * Set only by a successful agreement result, and never reset, so the agreement page is shown
     * at most once per form.
     */
    boolean mAgreed;
    /** Sums over the loading points. */
    float weight, volume;

    /**
     * Both values travel in the arguments and are read back in getIntentParams.
     */
    public static void open(Context context, int type, boolean nh) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putBoolean("nh", nh);
        Navigation.navigationOpen(context, DispatchOrderFragment.class, bundle);
    }

    @Override
    protected void getIntentParams() {
        // Without arguments the form keeps type 0 and nh false.
        if (getArguments() != null) {
            mType = getArguments().getInt("type");
            mNh = getArguments().getBoolean("nh");
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_dispatch_order;
    }

    @Override
    protected void initGlobalViews() {
        setTitle();
        mTitleView.setTitleText("发布货源");
        // Must happen before any subpage posts, or its CargoNode, CargoInfo and MaxPrice posts
        // would not reach this form.
        EventBus.get().register(this);
        // The binder casts the row's root view to TextView, so item_window_row must have a
        // TextView as its root.
        mAdapter.register(CargoNode.class, new ItemViewBinder<CargoNode, RecyclerView.ViewHolder>() {
            @Override
            protected RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
                return new RecyclerView.ViewHolder(inflater.inflate(R.layout.item_window_row, parent, false)) {
                };
            }

            // Action 1 rows start with "装 " and every other action with "卸 ", followed by city,
            // county and address.
            @Override
            protected void onBindViewHolder(RecyclerView.ViewHolder holder, CargoNode n) {
                ((TextView) holder.itemView).setText((n.action == 1 ? "装 " : "卸 ") + n.city_name + " " + n.county_name + " " + n.address);
            }
        });
        // The adapter holds this same list, so nodes appended in onNode show up after
        // notifyDataSetChanged without calling setItems again.
        mAdapter.setItems(mNodes);
        mRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecycler.setAdapter(mAdapter);
        // Applies the row visibility for the type passed in the arguments.
        showType();
    }

    /** Rows by type: bidding rows for 1, price for 0/2, temperature for 1/2. */
    void showType() {
        // mType must be 0 to 2, both for this lookup and for the visibility rules below.
        patternTextType.setText(TYPES[mType]);
        int bid = mType == 1 ? View.VISIBLE : View.GONE;
        bidtypeParent.setVisibility(bid);
        maxPriceParent.setVisibility(bid);
        bidPriceEndTimeParentView.setVisibility(bid);
        priceReductionParentView.setVisibility(bid);
        // For example type 2 hides the four bidding rows and shows both the price and temperature
        // rows; type 0 hides the temperature row too.
        priceParent.setVisibility(mType == 1 ? View.GONE : View.VISIBLE);
        temperatureParent.setVisibility(mType == 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void requestDatas() {
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    public void setPresenter(Object presenter) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.get().unregister(this);
    }

    /**
     * Appends the node, then recomputes both sums from scratch over all nodes, counting loading
     * points only: loads of 5 and 3.5 tons plus an unloading point of 8 give weight 8.5.
     */
    @Subscribe
    public void onNode(CargoNode node) {
        mNodes.add(node);
        mAdapter.notifyDataSetChanged();
        weight = 0;
        volume = 0;
        for (CargoNode n : mNodes) {
            if (n.action == 1) {
                weight += parse(n.cargo_weight);
                volume += parse(n.cargo_volume);
            }
        }
        // Shown as Java prints a float, so a sum of 8 reads "8.0吨".
        weightView.setText(weight + "吨");
        volumeView.setText(volume + "立方");
    }

    @Subscribe
    public void onCargo(CargoInfo info) {
        // A later post replaces the earlier cargo.
        mCargo = info;
        mCargoInfo.setText(info.cargo_name + " " + info.cargo_type);
    }

    @Subscribe
    public void onMaxPrice(MaxPrice price) {
        mMaxPrice = price;
        // The reduction field is only pre-filled here; params reads the edit text, so the user's
        // later edits are what get sent.
        maxPriceInfo.setText("¥" + price.max_price);
        priceReduction.setText(price.price_reduction);
    }

    /**
     * Null or empty counts as 0; any other text must parse as a float.
     */
    private static float parse(String s) {
        return TextUtils.isEmpty(s) ? 0 : Float.parseFloat(s);
    }

    public void onViewClicked(View view) {
        if (ViewUtil.isFastDoubleClick(view)) return;
        switch (view.getId()) {
            // Picking index i sets mType and re-runs showType; values entered under the old type
            // stay in mValues, and params drops price again for type 1.
            case R.id.single_parent:
            case R.id.pattern_parent:
                TruckTypeWindow.init(getContext(), 7, TYPES, (text, i) -> {
                    mType = i;
                    showType();
                });
                break;
            case R.id.release_btn:
                release();
                break;
            case R.id.price_parent:
                input("运费(元)", "price", mPriceInfo, "¥");
                break;
            case R.id.bidtype_parent:
                // The chosen index, 0 or 1, is stored as the bid_type value.
                TruckTypeWindow.init(getContext(), 7, new String[]{UIUtils.getBidTypeStr(0), UIUtils.getBidTypeStr(1)}, (text, i) -> {
                    mValues.put("bid_type", String.valueOf(i));
                    bidtypeInfo.setText(text);
                });
                break;
            case R.id.max_price_parent:
            case R.id.max_price_info:
                // MaxPriceFragment posts its MaxPrice back to onMaxPrice.
                MaxPriceFragment.open(getContext());
                break;
            case R.id.temperature_parent:
                choose(temperatureInfo, "temperature_controller");
                break;
            case R.id.bid_price_end_time_parent:
                DatePickerPopWindow.init(getContext(), true, new DatePickerPopWindow.OnTimeSelect() {
                    @Override
                    public void onSelect(String time) {
                        // ":00" is added to the picked string before it is stored, while the row
                        // shows the picked string unchanged.
                        mValues.put("bid_price_end_time", time + ":00");
                        bidPriceEndTimeInfo.setText(time);
                    }

                    @Override
                    public void onCancel() {
                    }
                });
                break;
            case R.id.hui_parent:
                choose(huiInfo, "need_reply");
                break;
            case R.id.add_xie_view:
                // 2 and 1 are the action values this form counts as unloading and loading.
                AddCargoFragment.open(getContext(), 2);
                break;
            case R.id.add_click_view:
                AddCargoFragment.open(getContext(), 1);
                break;
            case R.id.info_parent:
                CargoInfoFragment.open(getContext());
                break;
            case R.id.car_parent:
                // truck_length is cleared on every truck pick, so switching to 无限制 (index 0) drops
                // an old length; if the length chooser is dismissed, truck_length stays "".
                TruckTypeWindow.init(getContext(), 7, TRUCKS, (type, i) -> {
                    mValues.put("truck_type", type);
                    mValues.put("truck_length", "");
                    mCarInfo.setText(type);
                    if (i > 0) {
                        TruckTypeWindow.init(getContext(), 7, LENGTHS, (length, j) -> {
                            mValues.put("truck_length", length);
                            mCarInfo.setText(type + "、" + length + " 米");
                        });
                    }
                });
                break;
            case R.id.remark_parent:
                // An empty prefix keeps the ordinary text keyboard for the remark.
                input("备注", "memo", mRemarkInfo, "");
                break;
        }
    }

    public void onOilCardClicked(View view) {
        if (ViewUtil.isFastDoubleClick(view)) return;
        // Stored under oil_card and sent with the other mValues entries.
        input("油卡金额(元)", "oil_card", mOilCardInfo, "¥");
    }

    /** 需要/不需要 → 1/0 under key. */
    private void choose(TextView info, String key) {
        TruckTypeWindow.init(getContext(), 7, YES_NO, (text, i) -> {
            mValues.put(key, i == 0 ? "1" : "0");
            info.setText(text);
        });
    }

    /**
     * A non-empty prefix switches the dialog to a decimal number keyboard. OK stores the trimmed
     * text even when it is empty, and cancel leaves the earlier value and row text as they were.
     */
    void input(String title, String key, TextView info, String prefix) {
        EditText edit = new EditText(getContext());
        if (!prefix.isEmpty()) {
            edit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        }
        new AlertDialog.Builder(getContext()).setTitle(title).setView(edit)
                .setPositiveButton("确定", (d, w) -> {
                    String value = edit.getText().toString().trim();
                    mValues.put(key, value);
                    info.setText(prefix + value);
                })
                .setNegativeButton("取消", null).show();
    }

    /** The first missing item, or null. */
    String check() {
        // At least one loading point and one unloading point are needed; the order of the tests
        // below decides which message the user sees first.
        boolean load = false, unload = false;
        for (CargoNode n : mNodes) {
            load |= n.action == 1;
            unload |= n.action == 2;
        }
        if (!load) return "请添加装货地";
        if (!unload) return "请添加卸货地";
        if (mCargo == null) return "请填写货物信息";
        if (!mValues.containsKey("truck_type")) return "请选择车型车长";
        // Types 0 and 2 need a non-empty price; type 1 needs instead the bid type, a max price and
        // an end time.
        if (mType != 1 && TextUtils.isEmpty(mValues.get("price"))) return "请填写运费";
        if (mType == 1 && !mValues.containsKey("bid_type")) return "请选择报价方式";
        if (mType == 1 && mMaxPrice == null) return "请填写最高限价";
        if (mType == 1 && !mValues.containsKey("bid_price_end_time")) return "请选择竞价截止时间";
        return null;
    }

    Map<String, Object> params() {
        // Works on a copy, so the price removal below never touches mValues and a failed publish
        // can be retried as entered. Callers must have passed check first, because mCargo, and
        // mMaxPrice for type 1, are dereferenced here.
        Map<String, Object> p = new HashMap<>(mValues);
        p.put("type", mType);
        p.put("is_nh", mNh ? 1 : 0);
        // Tasks store action 0 for loading and 1 for unloading.
        JsonArray nodes = new Gson().toJsonTree(mNodes).getAsJsonArray();
        // Lowers action by one on the serialized copy only, 1 to 0 and 2 to 1; mNodes keeps 1 and
        // 2, so a second publish attempt is not shifted twice.
        for (JsonElement n : nodes) {
            n.getAsJsonObject().addProperty("action", n.getAsJsonObject().get("action").getAsInt() - 1);
        }
        // The nodes are sent as one JSON text value.
        p.put("task_nodes", nodes.toString());
        p.put("cargo_name", mCargo.cargo_name);
        p.put("cargo_type", TextUtils.isEmpty(mCargo.cargo_type) ? "" : mCargo.cargo_type);
        // An empty cargo weight or volume falls back to the loading-point sums, for example "8.5".
        p.put("cargo_weight", TextUtils.isEmpty(mCargo.cargo_weight) ? String.valueOf(weight) : mCargo.cargo_weight);
        p.put("cargo_volume", TextUtils.isEmpty(mCargo.cargo_volume) ? String.valueOf(volume) : mCargo.cargo_volume);
        // The cargo memo is used only when no remark was entered on this form.
        if (!TextUtils.isEmpty(mCargo.memo) && !mValues.containsKey("memo")) p.put("memo", mCargo.memo);
        // For bidding any price entered under another type is removed, and the max price and
        // reduction are sent instead.
        if (mType == 1) {
            p.put("max_price", mMaxPrice.max_price);
            p.put("price_reduction", priceReduction.getText().toString().trim());
            p.remove("price");
        }
        String erp = erpNoEdit.getText().toString().trim();
        // erp_no is sent only when something was typed.
        if (!erp.isEmpty()) p.put("erp_no", erp);
        return p;
    }

    /** The agreement answers with 1003; agreeing goes on publishing. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // After agreeing, release runs check again from scratch before publishing.
        if (requestCode == 1003 && resultCode == Activity.RESULT_OK) {
            mAgreed = true;
            release();
        }
    }

    void release() {
        String missing = check();
        // The agreement page opens only once everything else is filled in, and its toast is shown
        // while it opens.
        if (missing == null && !mAgreed) {
            missing = "请阅读并同意协议";
            AgreementActivity.open(getContext());
        }
        if (missing != null) {
            showToast(missing);
            return;
        }
        Map<String, Object> params = params();
        // Stays disabled until one of the two callbacks runs, which blocks a second publish of the
        // same order.
        releaseBtn.setEnabled(false);
        PromptManager.getIMPL().showLoading(getContext());
        CommonLoader.getInstance().publishTask(params, new BaseLoader.Listener<JSONObject>() {
            @Override
            public void onSuccess(JSONObject data) {
                PromptManager.getIMPL().dismissLoadingDialog(getContext());
                releaseBtn.setEnabled(true);
                // A non-zero code keeps the user on the filled form with the server's message.
                if (data.optInt("code") != 0) {
                    showToast(data.optString("message"));
                    return;
                }
                EventBus.get().post(new NotifyTaskEvent());
                // The reply's data object is passed as text, and DispatchedFragment parses it
                // again.
                DispatchedFragment.open(getContext(), data.optJSONObject("data").toString());
                // Closing the form means going back does not return to an already published order.
                finish();
            }

            @Override
            public void onFailure(int code) {
                // Network failure also re-enables the button, so the user can retry with the same
                // params.
                PromptManager.getIMPL().dismissLoadingDialog(getContext());
                releaseBtn.setEnabled(true);
                showToast("网络错误");
            }
        });
    }
}
