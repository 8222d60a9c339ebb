/*
 * One tab of the driver manager. JsonListFragment does the paging and refresh, and this class
 * supplies the layout, the empty text, the row binder and the request params. The type comes from
 * the arguments, and every request sends it together with the current search keyword.
 */
package com.belrera.shipper.me.ui.agent;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.common_client.R;
import com.framework_library.base.BaseLoader;
import com.belrera.shipper.common.loader.CommonLoader;
import com.belrera.shipper.me.binder.DriverBinder;

import org.json.JSONObject;

import java.util.HashMap;

/** A driver list of the driver manager (type 1 with a truck, 2 without): search (tab_1), "add driver". */
public class DriverChildFragment extends JsonListFragment {

    TextView mAddView;
    TextView mKeyWordEditView;

    /**
     * Read from the arguments in getIntentParams; DriverManagerFragment passes 1 or 2.
     */
    private int type;

    /**
     * The type travels in the arguments Bundle, which the framework keeps when it recreates the
     * fragment.
     */
    public static DriverChildFragment getInstance(int type) {
        DriverChildFragment fragment = new DriverChildFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void getIntentParams() {
        type = getArguments().getInt("type");
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_driver_child;
    }

    @Override
    protected void initGlobalViews() {
        initList("暂无司机", new DriverBinder());
    }

    void onViewClicked(View v) {
        // add_view opens the add screen. Any other clicked view, such as search, reloads page 1
        // with the current keyword.
        if (v.getId() == R.id.add_view) {
            AddDriverHangFragment.open(getContext());
        } else {
            load(1);
        }
    }

    @Override
    protected void request(HashMap<String, String> params, BaseLoader.Listener<JSONObject> listener) {
        // The keyword is read on every request, so refresh and load-more also use whatever text is
        // in the field now.
        params.put("keyword", mKeyWordEditView.getText().toString().trim());
        params.put("type", String.valueOf(type));
        CommonLoader.getInstance().getHangDriverList(params, listener);
    }
}
