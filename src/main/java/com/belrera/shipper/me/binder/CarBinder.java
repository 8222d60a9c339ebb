/*
 * Renders a car JSONObject into the platform's two-line list layout, with plate and status text on
 * the first line and type and length on the second, and forwards row taps to the listener given at
 * construction.
 */
package com.belrera.shipper.me.binder;

import me.drakeet.multitype.ItemViewBinder;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belrera.shipper.common.listener.OnItemClickListener;

import org.json.JSONObject;

/** One car row (a "car/list" item): plate and status, then type and length. */
public class CarBinder extends ItemViewBinder<JSONObject, RecyclerView.ViewHolder> {

    /** By the car's status: 0 in review, 1 approved, 2 rejected, 3 stopped. */
    private static final String[] STATUS = {"审核中", "已认证", "未通过", "已停用"};

    private final OnItemClickListener mListener;

    /**
     * The listener is called on every row tap, so it must be non-null.
     */
    public CarBinder(OnItemClickListener listener) {
        mListener = listener;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return new RecyclerView.ViewHolder(inflater.inflate(android.R.layout.simple_list_item_2, parent, false)) {
        };
    }

    /**
     * optString gives "" and optInt gives 0 for a missing key, so a car without a status reads as
     * in review; the status number indexes STATUS directly.
     */
    @Override
    protected void onBindViewHolder(RecyclerView.ViewHolder holder, JSONObject car) {
        ((TextView) holder.itemView.findViewById(android.R.id.text1)).setText(car.optString("number") + "  " + STATUS[car.optInt("status")]);
        ((TextView) holder.itemView.findViewById(android.R.id.text2)).setText(car.optString("car_type") + " " + car.optString("car_length") + "米");
        // The listener is set again on each bind, replacing the one from the row's earlier item;
        // the position is read at tap time, so it reflects moves since binding.
        holder.itemView.setOnClickListener(v -> mListener.onItemClick(holder.getAdapterPosition(), car));
    }
}
