package com.framework_library.navigation;

import android.support.v4.app.Fragment;
import android.view.KeyEvent;

/**
 * A page shown by PageActivity.
 */
public class PageFragment extends Fragment {

    /** True consumes the key. */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }
}
