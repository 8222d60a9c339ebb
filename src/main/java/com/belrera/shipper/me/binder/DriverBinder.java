/*
 * Shows a driver, held as a raw JSONObject, in a list row. The row is inflated from
 * binder_item_driver and its three TextViews are cached in the holder. Each bind writes the name,
 * mobile and truck text; no click handling is attached.
 */
package com.belrera.shipper.me.binder;

import me.drakeet.multitype.ItemViewBinder;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.common_client.R;

import org.json.JSONObject;

/** A driver row of the driver manager: name, mobile and truck. */
public class DriverBinder extends ItemViewBinder<JSONObject, DriverBinder.ViewHolder> {

    @Override
    protected ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.binder_item_driver, parent, false));
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, JSONObject item) {
        holder.nameView.setText(item.optString("name"));
        holder.mobileView.setText(item.optString("mobile"));
        // optString gives "" for an absent key, so a missing part leaves a stray space, e.g.
        // car_num "A123" with no car_info shows "A123 ".
        holder.carView.setText(item.optString("car_num") + " " + item.optString("car_info"));
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView nameView;
        final TextView mobileView;
        final TextView carView;

        ViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.name);
            mobileView = itemView.findViewById(R.id.mobile);
            carView = itemView.findViewById(R.id.car_info);
        }
    }
}
