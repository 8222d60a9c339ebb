package android.support.v7.widget;

import android.view.LayoutInflater;
import android.view.ViewGroup;

/**
 * Rows of one item class for MultiTypeAdapter.
 */
public abstract class ItemViewBinder<T, VH extends RecyclerView.ViewHolder> {

    protected abstract VH onCreateViewHolder(LayoutInflater inflater, ViewGroup parent);

    protected abstract void onBindViewHolder(VH holder, T item);
}
