package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The RecyclerView of the app's lists.
 */
public class MultiTypeRecyclerView extends RecyclerView {

    public MultiTypeRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
