package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The RecyclerView of the app's lists, used with MultiTypeAdapter.
 */
public class MultiTypeRecyclerView extends RecyclerView {

    public MultiTypeRecyclerView(Context context) {
        super(context);
    }

    public MultiTypeRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MultiTypeRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
