/*
 * Fills each card of a waybill list from one TaskWaybillBean item. onCreateViewHolder inflates the
 * card layout and builds a ViewHolder, which binds its view fields through ButterKnife and keeps
 * the row-tap listener handed to the binder. onBindViewHolder passes each item to setData. setData
 * first resets the recycled card, then sets text, colours and visibility by data.status and
 * data.type, and finally applies steps shared by all statuses: the button's action, the price
 * line, the card type label and the route summary. Status 4 cards run contract signing through
 * CommonLoader and post NotifyTaskEvent, and status 5 and 6 cards open the dialer for the driver.
 */
package com.belrera.shipper.manage.binder;

import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import me.drakeet.multitype.ItemViewBinder;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.common_client.R;
import com.event.EventBus;
import com.framework_library.base.BaseLoader;
import com.framework_library.manager.PromptManager;
import com.framework_library.widgets.ToastCompat;
import com.belrera.shipper.UIUtils;
import com.belrera.shipper.common.bean.TaskNodesBean;
import com.belrera.shipper.common.event.NotifyTaskEvent;
import com.belrera.shipper.common.listener.OnItemClickListener;
import com.belrera.shipper.common.loader.CommonLoader;
import com.belrera.shipper.common.utils.DateUtils;
import com.belrera.shipper.detail.ui.TaskDetailsFragment;
import com.belrera.shipper.manage.bean.TaskWaybillBean;
import com.belrera.shipper.web.WebPageFragment;
import com.utils.ViewUtil;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import static android.view.View.GONE;
import static android.view.View.INVISIBLE;
import static android.view.View.VISIBLE;

public class OrderAgentBinder extends ItemViewBinder<TaskWaybillBean.DataBean.ItemsBean, OrderAgentBinder.ViewHolder> {
    /**
     * Shared by every holder this binder creates. It is invoked on each row tap without a null
     * check, so it must not be null.
     */
    private final OnItemClickListener mListener;

    public OrderAgentBinder(OnItemClickListener listener) {
        mListener = listener;
    }


    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself. The parent
        // is still passed so the layout's own layout params are applied.
        View root = inflater.inflate(R.layout.binder_item_manage_order, parent, false);
        return new ViewHolder(root, mListener);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull TaskWaybillBean.DataBean.ItemsBean item) {
        // Any Throwable from setData, such as a NullPointerException from a missing nested bean or
        // an empty task_nodes list, is only printed. The row then keeps whatever setData wrote
        // before the failure instead of crashing the list.
        try {
            holder.setData(item);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * Its view fields are package-private so that OrderAgentBinder$ViewHolder_ViewBinding, in the
     * same package, can assign and clear them.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final OnItemClickListener mItemClickListener;
        /**
         * Holds the same view as the inherited itemView; the constructor assigns it before
         * binding.
         */
        View itemView;
        TextView distanceView;
        TextView siteView;
        TextView cardTypeView;
        TextView startCityView;
        TextView askView;
        TextView countTimeView;
        TextView btn;
        TextView stateView1;
        TextView stateView2;
        TextView stateView3;
        TextView completeView;
        TextView cancleView;
        LinearLayout stateParent;
        TextView stateHintView;
        TextView myPriceView;
        TextView priceView;
        LinearLayout arrive_time_parent;
        TextView arrive_time_view;
        TextView arrive_num_view;
        TextView arrive_node_text;
        TextView infoView;
        TextView bidtypeView;
        TextView totalPriceView;

        public ViewHolder(View view, OnItemClickListener listener) {
            super(view);
            itemView = view;
            mItemClickListener = listener;
            // Runs after the fields above are assigned. It fills every view field and fails if the
            // inflated layout lacks any expected id.
            ButterKnife.bind(this, itemView);
        }

        /**
         * Holders are recycled, so the block before the status switch first resets visibility,
         * colours and the button's text and listener. Each case then overrides only what differs for its status.
         */
        public void setData(final TaskWaybillBean.DataBean.ItemsBean data) {
            // getAdapterPosition is read when the tap happens, so it reflects moves since binding;
            // it is RecyclerView.NO_POSITION (-1) if the row was removed. The lambda captures this
            // item, and each bind replaces it.
            itemView.setOnClickListener(v -> mItemClickListener.onItemClick(getAdapterPosition(), data));

            stateHintView.setTextColor(itemView.getContext().getResources().getColor(R.color.c_ced2d6));
            // askStr and stateHintStr are only assigned inside the status switch and are written
            // to askView and stateHintView once, after it. A case that sets neither leaves both
            // views empty.
            String askStr = "";
            String stateHintStr = "";
            // 301 marks a waybill that still needs a truck assigned
            int state = 0;
            askView.setVisibility(VISIBLE);
            countTimeView.setVisibility(VISIBLE);
            stateParent.setVisibility(VISIBLE);
            completeView.setVisibility(GONE);
            cancleView.setVisibility(GONE);
            myPriceView.setVisibility(GONE);
            priceView.setVisibility(GONE);
            stateView2.setVisibility(GONE);
            stateView3.setVisibility(GONE);
            arrive_time_parent.setVisibility(GONE);
            // Default countdown to plan_time. Statuses 3, 7, 11 and 16 replace this text, statuses
            // 6, 8 and 9 hide the view, and the default case may replace it with the timed-out
            // text.
            countTimeView.setText("需在" + DateUtils.getRestTime(data.plan_time, "yyyy-MM-dd HH:mm:ss") + "后到达起运点");
            countTimeView.setTextColor(arrive_time_view.getContext().getResources().getColor(R.color.c_a8adb3));
            // Button text, listener and visibility are cleared so a recycled card never keeps
            // another item's action. Only statuses 4, 5, 6 and 12 install a listener.
            btn.setVisibility(GONE);
            btn.setText("");
            btn.setOnClickListener(null);
            priceView.setTextColor(itemView.getContext().getResources().getColor(R.color.c_fe3b31));
            stateView1.setTextColor(itemView.getContext().getResources().getColor(R.color.c_fe3b31));
            bidtypeView.setTextColor(itemView.getContext().getResources().getColor(R.color.c_fe3b31));
            totalPriceView.setTextColor(itemView.getContext().getResources().getColor(R.color.c_fe3b31));
            // The cargo line shows only for statuses below 3, for example 2; every later status
            // hides it.
            if (data.status < 3) {
                infoView.setVisibility(VISIBLE);
                infoView.setText("货物 " + data.cargo_name + " " + data.cargo_weight + " 吨 " + data.cargo_volume + " 立方");
            } else infoView.setVisibility(GONE);
            bidtypeView.setVisibility(GONE);
            totalPriceView.setVisibility(GONE);
            // Statuses without their own case, such as 5 or 10, take the default branch.
            switch (data.status) {
                case 2:
                    // INVISIBLE keeps the state row's space in the layout, whereas GONE would let
                    // the card collapse.
                    stateParent.setVisibility(INVISIBLE);
                    stateHintStr = DateUtils.getBeforeTime(data.plan_time, "yyyy-MM-dd HH:mm:ss") + "发布";
                    // For a type 1 item, the prices show only when agent_admin is null. With
                    // bid_type 1, priceView switches to unit_price per ton and totalPriceView
                    // shows price as the total; for example, price 3000 and unit_price 100 give a
                    // per-ton line of ¥100 and a total of ¥3000.
                    if (data.type == 1) {
                        if (data.agent_admin == null) {
                            myPriceView.setVisibility(VISIBLE);
                            priceView.setVisibility(VISIBLE);
                            priceView.setText("¥" + data.price + "(" + (data.need_invoice == 1 ? "含票" : "不含票") + ")");
                            bidtypeView.setVisibility(VISIBLE);
                            bidtypeView.setText("报价模式：" + UIUtils.getBidTypeStr(data.bid_type));
                            if (data.bid_type == 1) {
                                totalPriceView.setVisibility(VISIBLE);
                                totalPriceView.setText("总计：¥" + data.price + "(" + (data.need_invoice == 1 ? "含票" : "不含票") + ")");
                                priceView.setText("每吨：¥" + data.unit_price + "(" + (data.need_invoice == 1 ? "含票" : "不含票") + ")");
                            }
                        }
                    } else {
                        priceView.setVisibility(VISIBLE);
                        priceView.setText("¥" + data.price + "(" + (data.need_invoice == 1 ? "含票" : "不含票") + ")");
                    }
                    break;
                case 3:
                    if (data.type == 0) {
                        // Either a truck or a driver being set counts as arranged. A missing part
                        // prints as an empty string, so a truck with no driver shows the plate
                        // followed by an empty driver name.
                        if (data.truck != null || data.driver_admin != null) {
                            askView.setVisibility(VISIBLE);
                            stateView1.setVisibility(VISIBLE);
                            stateView1.setTextColor(itemView.getContext().getResources().getColor(R.color.c_fe3b31));
                            stateHintView.setTextColor(itemView.getContext().getResources().getColor(R.color.c_00bbe0));
                            askStr = "已安排 " + (data.truck == null ? "" : data.truck.number) + " 承运，司机 " + (data.driver_admin == null ? "" : data.driver_admin.name);
                            countTimeView.setText("距离计划起运时间还剩 " + DateUtils.getRestTime(data.plan_time, "yyyy-MM-dd HH:mm:ss"));
                            stateHintStr = "等待货主确认";
                        } else {
                            askView.setVisibility(VISIBLE);
                            // This branch means there is no truck and no driver, and state 301
                            // later puts the assign-vehicle text in stateView1 instead of the
                            // price. It reads agent_admin and plan_truck_type without null checks,
                            // so both must be present.
                            state = 301;
                            stateView1.setVisibility(VISIBLE);
                            stateView1.setTextColor(itemView.getContext().getResources().getColor(R.color.c_00bbe0));
                            stateHintStr = data.agent_admin.company_name + "正在安排承运适宜";
                            // When the truck type is the literal 无限制, the length is left out of
                            // the requirement text; any other type appends the length in metres.
                            askStr = data.plan_truck_type.type.equals("无限制") ? "要求 " + data.plan_truck_type.type : "要求 " + data.plan_truck_type.type + "，" + data.plan_truck_type.length + "米";
                        }
                    } else if (data.type == 2) {
                        stateView1.setVisibility(VISIBLE);
                        stateView1.setTextColor(itemView.getContext().getResources().getColor(R.color.c_1a2027));
                        askStr = "要求 " + data.plan_truck_type.type + "，" + data.plan_truck_type.length + "米";
                        stateHintStr = "您已成功中标该运单，请尽快指派车辆及司机";
                    } else {
                        stateView1.setVisibility(VISIBLE);
                        stateView1.setTextColor(itemView.getContext().getResources().getColor(R.color.c_fe3b31));
                        askView.setVisibility(GONE);
                        stateHintView.setTextColor(itemView.getContext().getResources().getColor(R.color.c_fe3b31));
                        stateHintStr = "您已成功中标运单，请尽快指派车辆及司机";
                    }
                    break;
                case 4:
                    stateView1.setVisibility(VISIBLE);
                    stateView1.setTextColor(itemView.getContext().getResources().getColor(R.color.c_fe3b31));
                    btn.setVisibility(GONE);
                    stateHintView.setTextColor(itemView.getContext().getResources().getColor(R.color.c_00bbe0));
                    // truck and driver_admin are read here without null checks, so a status 4 item
                    // must carry both.
                    askStr = "已安排 " + data.truck.number + " 承运，司机 " + data.driver_admin.name;
                    btn.setText("签署合同");
                    // Contract status 2 or 8 shows the button, and 1 or 4 keeps it hidden with a
                    // waiting hint. Any other value leaves it hidden from the line above and
                    // clears the hint.
                    switch (data.contractStatus) {
                        case 1:
                            btn.setVisibility(GONE);
                            stateHintStr = "待货主签署合同";
                            break;
                        case 2:
                        case 8:
                            btn.setVisibility(VISIBLE);
                            stateHintStr = "签署合同";
                            break;
                        case 4:
                            btn.setVisibility(GONE);
                            stateHintStr = "待司机签署合同";
                            break;
                        default:
                            stateHintStr = "";
                            break;
                    }
                    break;
                case 6:
                    // state is compared only with 301 later, so storing the status here just keeps
                    // the price text in stateView1.
                    state = data.status;
                    stateView1.setVisibility(GONE);
                    askView.setVisibility(GONE);
                    stateView2.setVisibility(VISIBLE);
                    stateView3.setVisibility(VISIBLE);
                    btn.setVisibility(VISIBLE);
                    stateHintView.setTextColor(itemView.getContext().getResources().getColor(R.color.c_00cc0e));
                    countTimeView.setVisibility(INVISIBLE);
                    arrive_time_parent.setVisibility(VISIBLE);
                    stateView3.setText(data.plan_truck_type.type + " " + data.plan_truck_type.length + "米");
                    stateHintStr = "货物正在运输途中";
                    // Keeps the last node whose action_time is non-empty, not the first: with
                    // three nodes where only the first two have times, arrivedIndex ends at 1. If
                    // no node has a time it stays 0, and an empty list makes the get below throw.
                    int arrivedIndex = 0;
                    List<TaskNodesBean> task_nodes = data.task_nodes;
                    for (int i = 0; i < task_nodes.size(); i++) {
                        if (!TextUtils.isEmpty(task_nodes.get(i).action_time))
                            arrivedIndex = i;
                    }
                    // action 0 labels the node as the loading point; every other value labels it
                    // as the unloading point.
                    String node_str = task_nodes.get(arrivedIndex).action == 0 ? "装货点，完成装货" : " 卸货点，完成卸货";
                    arrive_time_view.setText("已于" + DateUtils.getCardMdms(task_nodes.get(arrivedIndex).action_time) + "到达");
                    arrive_node_text.setText(node_str);
                    arrive_time_view.setTextColor(arrive_time_view.getContext().getResources().getColor(R.color.c_a8adb3));
                    arrive_node_text.setTextColor(arrive_time_view.getContext().getResources().getColor(R.color.c_a8adb3));
                    // The number is shown 1-based, so index 1 displays 2. The badge uses the
                    // _green drawable for the first node, _red for the last and _black for any
                    // between. A single-node list hits the index 0 check first and gets _green.
                    arrive_num_view.setText(String.valueOf(arrivedIndex + 1));
                    if (arrivedIndex == 0) {
                        arrive_num_view.setBackgroundResource(R.drawable.datail_circle_solid_green);
                    } else if (arrivedIndex == task_nodes.size() - 1) {
                        arrive_num_view.setBackgroundResource(R.drawable.datail_circle_solid_red);
                    } else
                        arrive_num_view.setBackgroundResource(R.drawable.datail_circle_solid_black);
                    break;
                case 7:
                case 11:
                    state = data.status;
                    // Status 7 always reads as finished. Status 11 reads as finished only for type
                    // 0 and otherwise as waiting for the shipper to confirm the price.
                    stateHintStr = data.status == 7 ? "本次运输已完成" : data.type == 0 ? "本次运输已完成" : "运输已完成,等待货主确认价格";
                    stateView1.setVisibility(VISIBLE);
                    askView.setVisibility(INVISIBLE);
                    completeView.setVisibility(GONE);
                    stateView1.setTextColor(itemView.getContext().getResources().getColor(R.color.c_fe3b31));
                    stateHintView.setTextColor(itemView.getContext().getResources().getColor(R.color.c_ced2d6));
                    // Shows the end time and the span from trans_start_time to trans_end_time;
                    // status 16 builds the same text.
                    countTimeView.setText("完成运输 " + DateUtils.getCardYmdms(data.trans_end_time) +
                            "\n运输耗时 " + DateUtils.getRestDay(data.trans_end_time, data.trans_start_time));
                    break;
                case 8:
                    state = data.status;
                    // Statuses 8 and 9 differ only in the hint text.
                    cancleView.setVisibility(VISIBLE);
                    askView.setVisibility(INVISIBLE);
                    countTimeView.setVisibility(INVISIBLE);
                    stateParent.setVisibility(INVISIBLE);
                    stateHintView.setTextColor(itemView.getContext().getResources().getColor(R.color.c_fe3b31));
                    stateHintStr = "该运单在运输前已被货主主动取消";
                    break;
                case 9:
                    state = data.status;
                    cancleView.setVisibility(VISIBLE);
                    askView.setVisibility(INVISIBLE);
                    countTimeView.setVisibility(INVISIBLE);
                    stateParent.setVisibility(INVISIBLE);
                    stateHintView.setTextColor(itemView.getContext().getResources().getColor(R.color.c_fe3b31));
                    stateHintStr = "该运单已被管理员终止";
                    break;
                case 12:
                    stateView1.setVisibility(VISIBLE);
                    stateView1.setTextColor(itemView.getContext().getResources().getColor(R.color.c_00bbe0));
                    stateView2.setVisibility(GONE);
                    stateView3.setVisibility(GONE);
                    btn.setVisibility(VISIBLE);
                    btn.setText("查看价格");
                    // The listener captures this item's id, so the details page opens for the item
                    // bound at that time.
                    btn.setOnClickListener(view -> TaskDetailsFragment.open(btn.getContext(), data.id));
                    stateHintStr = "等待承运方确认价格";
                    break;
                case 13:
                    stateView1.setVisibility(VISIBLE);
                    stateView1.setTextColor(itemView.getContext().getResources().getColor(R.color.c_00bbe0));
                    stateView2.setVisibility(GONE);
                    stateView3.setVisibility(GONE);
                    btn.setVisibility(GONE);
                    stateHintStr = "承运方已接受价格";
                    break;
                case 14:
                    stateView1.setVisibility(VISIBLE);
                    stateView1.setTextColor(itemView.getContext().getResources().getColor(R.color.c_00bbe0));
                    stateView2.setVisibility(GONE);
                    stateView3.setVisibility(GONE);
                    btn.setVisibility(GONE);
                    stateHintStr = "支付中,等待支付结果";
                    break;
                case 15:
                    stateView1.setVisibility(VISIBLE);
                    stateView1.setTextColor(itemView.getContext().getResources().getColor(R.color.c_fe3b31));
                    stateView2.setVisibility(GONE);
                    stateView3.setVisibility(GONE);
                    btn.setVisibility(GONE);
                    stateHintStr = "支付失败";
                    break;
                case 16:
                    state = data.status;
                    stateView1.setVisibility(VISIBLE);
                    askView.setVisibility(INVISIBLE);
                    completeView.setVisibility(VISIBLE);
                    stateView1.setTextColor(itemView.getContext().getResources().getColor(R.color.c_fe3b31));
                    stateHintView.setTextColor(itemView.getContext().getResources().getColor(R.color.c_ced2d6));
                    countTimeView.setText("完成运输 " + DateUtils.getCardYmdms(data.trans_end_time) +
                            "\n运输耗时 " + DateUtils.getRestDay(data.trans_end_time, data.trans_start_time));
                    stateHintStr = "支付完成";
                    break;
                case 17:
                    stateView1.setVisibility(VISIBLE);
                    stateView1.setTextColor(itemView.getContext().getResources().getColor(R.color.c_fe3b31));
                    stateView2.setVisibility(GONE);
                    stateView3.setVisibility(GONE);
                    btn.setVisibility(GONE);
                    stateHintStr = "承运方不接受修改后的价格";
                    break;
                default:
                    state = data.status;
                    askView.setVisibility(GONE);
                    stateView1.setVisibility(GONE);
                    stateView2.setVisibility(VISIBLE);
                    stateView3.setVisibility(VISIBLE);
                    btn.setVisibility(VISIBLE);
                    stateHintView.setTextColor(itemView.getContext().getResources().getColor(R.color.c_00cc0e));
                    stateHintStr = "即将起运";
                    // Same last-timed-node search as status 6, with the same behaviour on an empty
                    // list.
                    int currentIndex = 0;
                    List<TaskNodesBean> nodeList = data.task_nodes;
                    for (int i = 0; i < nodeList.size(); i++) {
                        TaskNodesBean nodesBean = nodeList.get(i);
                        if (!TextUtils.isEmpty(nodesBean.action_time))
                            currentIndex = i;
                    }
                    // If that node's plan_time is already in the past, the countdown from the
                    // reset block is replaced by the timed-out text in red; otherwise the default
                    // countdown stays.
                    long currentStartTime = DateUtils.stringToLong(nodeList.get(currentIndex).plan_time, "yyyy-MM-dd HH:mm:ss");
                    if (currentStartTime < System.currentTimeMillis()) {
                        countTimeView.setText("已超时");
                        countTimeView.setTextColor(arrive_time_view.getContext().getResources().getColor(R.color.c_fe3b31));
                    }
                    break;
            }
            // Clears any compound drawable on the button first. A recycled card that last showed
            // the phone icon then loses it unless the status 5 or 6 branch adds it back.
            ViewUtil.setDrawableResIcon(btn,btn.getContext(),0,0,0,0);
            if (data.status == 4) {
                btn.setText("签署合同");
                // The signing request is started from onNoClick of this dialog.
                btn.setOnClickListener(v -> PromptManager.getIMPL().showCommonDialog(btn.getContext(), "", "确认签署合同？", "取消", "确认", new PromptManager.CommonDialogCallback() {
                    @Override
                    public void onOkClick() {
                    }

                    @Override
                    public void onNoClick() {
                        // The loading dialog shown here is dismissed in both onSuccess and
                        // onFailure of the request.
                        PromptManager.getIMPL().showLoading(btn.getContext());
                        CommonLoader.getInstance().sign(data.id, 0, new BaseLoader.Listener<JSONObject>() {
                            @Override
                            public void onSuccess(JSONObject resultBean) {
                                PromptManager.getIMPL().dismissLoadingDialog(btn.getContext());
                                // The server message is toasted for every successful response,
                                // whatever its code.
                                ToastCompat.makeText(btn.getContext(), resultBean.optString("message")).show();
                                // Only code 0 looks for data.url, and the web page opens only when
                                // that url is present and non-empty.
                                if (resultBean.optInt("code") == 0) {
                                    String url = null;
                                    try {
                                        JSONObject object = resultBean.getJSONObject("data");
                                        if (object != null && object.has("url")) {
                                            url = object.optString("url");
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        EventBus.get().post(new NotifyTaskEvent(true), 2000L);
                                    }
                                    if (url != null && !"".equals(url)) {
                                        WebPageFragment.open(btn.getContext(), url, "");
                                    }
                                }
                                // Posted after every successful response, including ones with a
                                // non-zero code.
                                EventBus.get().post(new NotifyTaskEvent(true), 2000L);
                            }

                            @Override
                            public void onFailure(int code) {
                                // A failure only closes the loading dialog; no message is shown
                                // and no event is posted.
                                PromptManager.getIMPL().dismissLoadingDialog(btn.getContext());
                            }
                        });
                    }
                }));
            } else if (data.status > 4 && data.status < 7) {
                ViewUtil.setDrawableResIcon(btn,btn.getContext(),R.mipmap.card_phone_icon,0,0,0);
                btn.setText(data.driver_admin == null ? "xxx" : data.driver_admin.name);
                btn.setOnClickListener(v -> {
                    if (data.driver_admin != null) {
                        callServicePhone(data.driver_admin.mobile);
                    }
                });
            }
            askView.setText(askStr);
            stateHintView.setText(stateHintStr);
            // Only the state 301 path of status 3 shows the assign-vehicle text; every other
            // status puts the price and invoice flag in stateView1.
            if (state == 301)
                stateView1.setText("指派车辆");
            else {
                stateView1.setText("¥" + data.price + "(" + (data.need_invoice == 1 ? "含票" : "不含票") + ")");
                // The bid mode and total lines apply to type 1 items in every status except 5, 6,
                // 8 and 9. That includes status 2, so a type 1 status 2 item shows the bid mode
                // here even when agent_admin is set and the switch hid it.
                if (data.status != 5 && data.status != 6 && data.status != 8 && data.status != 9) {
                    if (data.type == 1) {
                        bidtypeView.setVisibility(VISIBLE);
                        bidtypeView.setText("报价模式：" + UIUtils.getBidTypeStr(data.bid_type));
                        if (data.status == 4 || data.status == 11)
                            bidtypeView.setTextColor(itemView.getContext().getResources().getColor(R.color.c_fe3b31));
                        // bid_type 1 moves the per-ton unit_price into stateView1 and puts price
                        // in totalPriceView as the total.
                        if (data.bid_type == 1) {
                            totalPriceView.setVisibility(VISIBLE);
                            stateView1.setText("每吨：¥" + data.unit_price + "(" + (data.need_invoice == 1 ? "含票" : "不含票") + ")");
                            totalPriceView.setText("总计：¥" + data.price + "(" + (data.need_invoice == 1 ? "含票" : "不含票") + ")");
                            if (data.status == 4 || data.status == 11) {
                                totalPriceView.setTextColor(itemView.getContext().getResources().getColor(R.color.c_fe3b31));
                            }
                        }
                    }
                }
            }
            if (data.truck != null) {
                stateView2.setText(data.truck.number);
            }
            // Types 0, 1 and 2 map to their labels; any other type keeps the type 0 label set as
            // the default.
            String cardType = "委托调度";
            switch (data.type) {
                case 0:
                    cardType = "委托调度";
                    break;
                case 1:
                    cardType = "竞价";
                    break;
                case 2:
                    cardType = "一口价";
                    break;
            }
            cardTypeView.setText(cardType);
            // node_line is split on '-'. The first and last parts give the start and end city with
            // '/' removed, and the parts between count as stops; for example, A/-B-C gives 'A - C'
            // and 1 stop. A value with no '-' gives one part, so start and end match and the count
            // reads -1, and a null node_line throws.
            String[] nodes = data.node_line.split("-");
            startCityView.setText(nodes[0].replace("/", "") + " - " + nodes[nodes.length - 1].replace("/", ""));
            siteView.setText(nodes.length - 2 == 0 ? "无经停" : (nodes.length - 2) + " 个经停");
            distanceView.setText(data.distance + "公里");
        }

        private void callServicePhone(String phone) {
            Intent intent = new Intent();
            // ACTION_DIAL opens the dialer from the item view's context with the number filled in
            // but does not place the call, so no call permission is needed.
            intent.setAction(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:" + phone));
            itemView.getContext().startActivity(intent);
        }
    }
}
