/*
 * Renders a MarketBean.Item into the platform's two-line list layout, with the title in the first
 * line and the detail in the second.
 */
package com.belrera.shipper.market.binder;

import me.drakeet.multitype.ItemViewBinder;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belrera.shipper.market.model.MarketBean;

/** One market listing: title, then its detail. */
public class MarketBinder extends ItemViewBinder<MarketBean.Item, RecyclerView.ViewHolder> {

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is needed to create
        // one.
        return new RecyclerView.ViewHolder(inflater.inflate(android.R.layout.simple_list_item_2, parent, false)) {
        };
    }

    /**
     * Looks both TextViews up on every bind instead of caching them in a holder, which costs a
     * search per row.
     */
    @Override
    protected void onBindViewHolder(RecyclerView.ViewHolder holder, MarketBean.Item item) {
        ((TextView) holder.itemView.findViewById(android.R.id.text1)).setText(item.title);
        ((TextView) holder.itemView.findViewById(android.R.id.text2)).setText(item.detail);
    }
}
