/*
 * Shows a CityBean's name in a list row. A tap passes the adapter position and the bean to an
 * optional OnItemClickListener. The holder looks up the name view once per inflated row, while the
 * click handler is rebound with each item.
 */
package com.belrera.shipper.me.binder;

import me.drakeet.multitype.ItemViewBinder;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.common_client.R;
import com.belrera.shipper.common.listener.OnItemClickListener;
import com.belrera.shipper.me.bean.CityBean;

/** A focus area row; a tap hands the row's CityBean to the listener. */
public class StartShipmentBinder extends ItemViewBinder<CityBean, StartShipmentBinder.ViewHolder> {
    private final OnItemClickListener mListener;

    public StartShipmentBinder(OnItemClickListener listener) {
        this.mListener = listener;
    }

    @Override
    protected ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.binder_item_start_shipment, parent, false));
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, CityBean cityBean) {
        holder.nameView.setText(cityBean.name);
        // Set on every bind because holders are reused. The lambda captures this bind's cityBean,
        // but the position is read only when tapped, so it can be -1 for a row being removed.
        holder.itemView.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onItemClick(holder.getAdapterPosition(), cityBean);
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView nameView;

        ViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.name);
        }
    }
}
