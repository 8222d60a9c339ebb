/*
 * Renders notification items in a MultiType list, each row showing the formatted time and the
 * message text. Tapping the text opens a task detail page, and the item's status picks which page.
 * A look button appears only when the item has a task id and forwards its taps to the text view.
 * The text area's background switches between two bottom drawables depending on whether that
 * button is shown.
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
import com.belrera.shipper.common.utils.DateUtils;
import com.belrera.shipper.common.widgets.ImageView;
import com.belrera.shipper.detail.ui.DetailsFragment6;
import com.belrera.shipper.detail.ui.TaskDetailsFragment;
import com.belrera.shipper.me.bean.NotificationBean;

public class MessageBinder extends ItemViewBinder<NotificationBean.DataBean.ItemsBean, MessageBinder.ViewHolder> {

    private final OnItemClickListener mListener;

    public MessageBinder(OnItemClickListener listener) {
        this.mListener = listener;
    }

    @Override
    protected ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.binder_item_message, parent, false);
        return new ViewHolder(root, mListener);
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, NotificationBean.DataBean.ItemsBean itemsBean) {
        holder.setData(itemsBean);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        View itemView;

        TextView timeView;
        ImageView headImage;
        TextView contentView;
        TextView lookBtn;
        private final OnItemClickListener mItemClickListener;

        public ViewHolder(View itemView, OnItemClickListener mItemClickListener) {
            super(itemView);
            this.itemView = itemView;
            this.mItemClickListener = mItemClickListener;
            ButterKnife.bind(this, itemView);
        }

        public void setData(NotificationBean.DataBean.ItemsBean itemsBean) {

            contentView.setOnClickListener(v -> {
                // Status 6 opens DetailsFragment6 with the task id and a trailing 0; any other
                // status opens TaskDetailsFragment with only the task id.
                if (itemsBean.status == 6) {
                    DetailsFragment6.open(itemView.getContext(), itemsBean.task_id, 0);
                } else {
                    TaskDetailsFragment.open(itemView.getContext(), itemsBean.task_id);
                }
            });

            timeView.setText(DateUtils.getCardMdms(itemsBean.ctime));
            contentView.setText(itemsBean.msg);
            // A task_id of 0 hides the button. The check below reads this visibility rather than
            // the id, so these two steps must stay in this order.
            lookBtn.setVisibility(itemsBean.task_id == 0 ? View.GONE : View.VISIBLE);
            if (lookBtn.getVisibility() == View.GONE) {
                contentView.setBackgroundResource(R.drawable.shape_message_6dp_bottom);
            } else {
                contentView.setBackgroundResource(R.drawable.shape_message_half_6dp_bottom);
                // The button reuses the text view's click handler through performClick, so both
                // paths open the same detail page.
                lookBtn.setOnClickListener(v -> contentView.performClick());
            }
        }
    }
}
