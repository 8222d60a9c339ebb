/*
 * Renders BillItem rows for a MultiType list. The binder inflates the row layout and passes each
 * item to its ViewHolder, which copies the item's fields into text views and wires the row click
 * back to a listener. That listener goes from BillBinder's constructor into every ViewHolder it
 * creates.
 */
package com.belrera.shipper.me.binder;

import me.drakeet.multitype.ItemViewBinder;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.common_client.R;
import com.belrera.shipper.common.listener.OnItemClickListener;
import com.belrera.shipper.me.bean.BillItem;

/**
 * 账单列表History
 */
public class BillBinder extends ItemViewBinder<BillItem, BillBinder.ViewHolder> {
    /**
     * Shared by every holder this binder creates; it may be null, in which case row clicks do
     * nothing.
     */
    private final OnItemClickListener mListener;

    public BillBinder(OnItemClickListener listener) {
        this.mListener = listener;
    }

    @Override
    protected ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.binder_item_bill, parent, false);
        return new ViewHolder(root, mListener);
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, BillItem billItem) {
        holder.setData(billItem);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final OnItemClickListener mItemClickListener;
        View itemView;
        TextView mNoTV;
        TextView mStatusTV;
        TextView mLabel1TV;
        TextView mValue1TV;
        TextView mTimeTV;
        TextView mCompanyNameTV;
        TextView mFrom1TV;
        TextView mFrom2TV;
        TextView mTo1TV;
        TextView mTo2TV;
        TextView mLineCountTV;

        ViewGroup mCarNumGroup;
        TextView mCarNumTV;

        public ViewHolder(View itemView, OnItemClickListener listener) {
            super(itemView);
            this.itemView = itemView;
            mItemClickListener = listener;
            // Binding fills the TextView and ViewGroup fields from the inflated row, so they stay
            // null until this call.
            ButterKnife.bind(this, itemView);
        }

        public void setData(BillItem billItem) {
            mNoTV.setText(billItem.task_no);
            mStatusTV.setText(billItem.bill_status_txt);
            mLabel1TV.setText(billItem.money_type_txt);
            // The amount gets a "元" suffix, so a money of 120 shows as "120元".
            mValue1TV.setText(billItem.money + "元");
            mTimeTV.setText(billItem.ctime);
            mCompanyNameTV.setText(billItem.hz_company_name);
            mFrom1TV.setText(billItem.getFrom1());
            mFrom2TV.setText(billItem.getFrom2());
            mTo1TV.setText(billItem.getTo1());
            mTo2TV.setText(billItem.getTo2());
            // Shows the count from getCount with a "经停" suffix, so 3 gives "3经停".
            mLineCountTV.setText(billItem.getCount() + "经停");

            // The adapter position is read at click time rather than at bind time, so it stays
            // right after rows above are inserted or removed. The listener receives that position
            // and the bound item.
            itemView.setOnClickListener(v -> {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(getAdapterPosition(), billItem);
                }
            });

            // The car number group is set visible on every bind, so a recycled row always shows
            // the car number.
            mCarNumGroup.setVisibility(View.VISIBLE);
            mCarNumTV.setText(billItem.carnum);
        }
    }

    public interface OnViewItemClickListener {
        void onItemClick(int clickType, int position);
    }
}
