/*
 * Callback for a tapped list row, given the row's position and its item.
 */
package com.belrera.shipper.common.listener;

public interface OnItemClickListener {
    void onItemClick(int position, Object item);
}
