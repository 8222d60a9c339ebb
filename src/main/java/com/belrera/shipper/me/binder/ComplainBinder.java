/*
 * Renders a complaint list row from a ComplainItem and forwards taps to an optional listener.
 * onCreateViewHolder inflates binder_item_complain, and the ViewHolder finds its five TextViews
 * once per inflated row. onBindViewHolder then fills those views from the item and attaches a
 * fresh click handler on every bind.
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
import com.belrera.shipper.me.bean.ComplainItem;

/** One complaint row: type, handling status, waybill number, content and time. */
public class ComplainBinder extends ItemViewBinder<ComplainItem, ComplainBinder.ViewHolder> {

    /**
     * May be null; taps are then ignored.
     */
    private final OnItemClickListener mListener;

    public ComplainBinder(OnItemClickListener listener) {
        this.mListener = listener;
    }

    @Override
    protected ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.binder_item_complain, parent, false));
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, ComplainItem item) {
        holder.mTypeTV.setText(item.type);
        // Only handle_status 1 reads as handled; 0 and every other value show the pending text.
        holder.mStatusTV.setText(item.handle_status == 1 ? "已处理" : "待处理");
        holder.mNoTV.setText(item.task_no);
        holder.mContentTV.setText(item.content);
        holder.mTimeTV.setText(item.ctime);
        // Holders are reused, so the handler is replaced on each bind and captures this bind's
        // item. The position is read at tap time, so it follows later moves, and it can be
        // RecyclerView.NO_POSITION (-1) while the row is being removed.
        holder.itemView.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onItemClick(holder.getAdapterPosition(), item);
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView mTypeTV;
        final TextView mStatusTV;
        final TextView mNoTV;
        final TextView mContentTV;
        final TextView mTimeTV;

        ViewHolder(View itemView) {
            super(itemView);
            mTypeTV = itemView.findViewById(R.id.type_tv);
            mStatusTV = itemView.findViewById(R.id.status_tv);
            mNoTV = itemView.findViewById(R.id.no_tv);
            mContentTV = itemView.findViewById(R.id.content_tv);
            mTimeTV = itemView.findViewById(R.id.time_tv);
        }
    }
}
