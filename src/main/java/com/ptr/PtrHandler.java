package com.ptr;

import android.view.View;

public interface PtrHandler {
    /** Whether a pull may start now (e.g. the content is at its top). */
    boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header);

    void onRefreshBegin(PtrFrameLayout frame);
}
