/*
 * Driver manager screen: two tabs whose pages are DriverChildFragment lists.
 */
package com.belrera.shipper.me.ui.agent;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.common_client.R;
import com.framework_library.navigation.Navigation;
import com.belrera.shipper.me.ui.TabsFragment;

/** The company's drivers: with a truck (type 1) and without (type 2), each a DriverChildFragment list. */
public class DriverManagerFragment extends TabsFragment {

    public static void open(Context context) {
        Navigation.navigationOpen(context, DriverManagerFragment.class);
    }

    @Override
    protected void initGlobalViews() {
        initTabs(getString(R.string.driver_manager), "已绑车司机", "未绑车司机");
    }

    @Override
    protected Fragment page(int position) {
        // Position 0 maps to type 1 and position 1 to type 2.
        return DriverChildFragment.getInstance(position + 1);
    }
}
