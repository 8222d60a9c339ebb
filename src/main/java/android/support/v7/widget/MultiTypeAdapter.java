package android.support.v7.widget;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView adapter with one binder per item class; the view type is the binder's index.
 */
public class MultiTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List<Class<?>> mClasses = new ArrayList<>();
    private final List<ItemViewBinder<?, ?>> mBinders = new ArrayList<>();
    private List<?> mItems;

    public <T> void register(Class<? extends T> clazz, ItemViewBinder<T, ?> binder) {
        mClasses.add(clazz);
        mBinders.add(binder);
    }

    /** Kept, not copied. */
    public void setItems(List<?> items) {
        mItems = items;
    }

    @Override
    public int getItemCount() {
        return mItems == null ? 0 : mItems.size();
    }

    /** The exact class first, else the first superclass registered. */
    @Override
    public int getItemViewType(int position) {
        Object item = mItems.get(position);
        int index = mClasses.indexOf(item.getClass());
        if (index < 0) {
            for (int i = 0; i < mClasses.size(); i++) {
                if (mClasses.get(i).isInstance(item)) {
                    return i;
                }
            }
        }
        return index;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return mBinders.get(viewType).onCreateViewHolder(LayoutInflater.from(parent.getContext()), parent);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemViewBinder<Object, RecyclerView.ViewHolder> binder =
                (ItemViewBinder<Object, RecyclerView.ViewHolder>) mBinders.get(holder.getItemViewType());
        binder.onBindViewHolder(holder, mItems.get(position));
    }
}
