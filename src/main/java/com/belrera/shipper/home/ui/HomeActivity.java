/*
 * Hosts the three top-level pages as sibling views that are shown or hidden rather than swapped.
 * The market page gets a MarketFragment, the waybill page gets a ViewPager of WaybillTabFragment
 * tabs under a row of text tabs, and the third page is a list of labelled entries that each open
 * another screen. onCreate wires the bottom tabs to selectPage, builds both pages, opens on the
 * waybill page, fetches the user info and registers on the EventBus; onDestroy unregisters. The
 * user info is fetched again on every UpdateUserEvent, and each successful fetch stores it in
 * AccountManager and refreshes the message icon.
 */
package com.belrera.shipper.home.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.bean.UserInfo;
import com.common_client.R;
import com.event.EventBus;
import com.framework_library.base.BaseLoader;
import com.framework_library.helper.NavigationHelper;
import com.framework_library.navigation.Navigation;
import com.belrera.shipper.common.event.UpdateUserEvent;
import com.belrera.shipper.common.loader.CommonLoader;
import com.belrera.shipper.common.manager.AccountManager;
import com.belrera.shipper.common.widgets.MessageIconView;
import com.belrera.shipper.common.widgets.window.DriverAuthWidow;
import com.belrera.shipper.manage.ui.WaybillTabFragment;
import com.belrera.shipper.market.fragment.MarketFragment;
import com.belrera.shipper.release.ui.BankInfoFragment;
import com.belrera.shipper.release.ui.InvoiceTitleFragment;
import com.belrera.shipper.release.ui.NHPublishFragment;
import com.belrera.shipper.release.ui.PublishFragment;
import com.belrera.shipper.release.ui.WHSystemDispatchOrderFragment;
import com.belrera.shipper.me.ui.AuthHelper;
import com.belrera.shipper.me.ui.InputCompanyFragment;
import com.belrera.shipper.me.ui.AboutFragment;
import com.belrera.shipper.me.ui.BillListFragment;
import com.belrera.shipper.me.ui.ComplainListFragment;
import com.belrera.shipper.me.ui.AddressFragment;
import com.belrera.shipper.me.ui.CredentialsInfoFragment;
import com.belrera.shipper.me.ui.agent.DriverManagerFragment;
import com.belrera.shipper.me.ui.agent.CarManagerFragment;
import com.belrera.shipper.me.ui.agent.StartShipmentFragment;
import com.belrera.shipper.me.ui.driver.DriverApproveFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.squareup.otto.Subscribe;

/**
 * The main screen: market, waybills and "我的" pages under a bottom bar.
 */
public class HomeActivity extends FragmentActivity {

    /**
     * Tab labels of the waybill pager; the array length sets both the number of tab views and the
     * adapter count, and each index is passed to WaybillTabFragment.getInstance as the tab
     * position.
     */
    private static final String[] WAYBILL_TABS = {"全部", "待起运", "运输中", "已完成"};

    /**
     * Indexed alike with mBottomTabs: 0 is the market, 1 the waybills, 2 the entry list;
     * selectPage loops over mPages and indexes mBottomTabs with the same i, so both arrays must
     * stay the same length.
     */
    private View[] mPages;
    private TextView[] mBottomTabs;
    /**
     * Filled once in initWaybillPage in WAYBILL_TABS order, so a list index equals the pager
     * position it colours.
     */
    private final List<TextView> mWaybillTabs = new ArrayList<>();
    private ViewPager mWaybillPager;

    /**
     * Builds the intent for coming back here; CLEAR_TOP finishes the activities above an existing
     * HomeActivity instead of stacking a new one on top.
     */
    public static Intent getIntent(Context context) {
        Intent intent = new Intent(context, HomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        mPages = new View[]{findViewById(R.id.market_page), findViewById(R.id.waybill_page), findViewById(R.id.me_page)};
        mBottomTabs = new TextView[]{findViewById(R.id.market_tab), findViewById(R.id.waybill_tab), findViewById(R.id.me_tab)};
        for (int i = 0; i < mBottomTabs.length; i++) {
            // Copied into an effectively final local so each lambda captures its own index rather
            // than the loop variable.
            int page = i;
            mBottomTabs[i].setOnClickListener(v -> selectPage(page));
        }
        // After a restore the fragment manager re-adds the MarketFragment itself, so adding it
        // again here would put a second copy in the container.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.market_page, new MarketFragment()).commit();
        }
        initWaybillPage();
        initMePage();
        // Runs after both pages are built because it touches every page and tab; the screen
        // therefore opens on the waybill page, not the market.
        selectPage(1);
        loadUser();
        // Registered last and unregistered in onDestroy; only between those two calls does the
        // activity receive UpdateUserEvent.
        EventBus.get().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.get().unregister(this);
    }

    /** Posted after the company was submitted. */
    @Subscribe
    public void onUpdateUserEvent(UpdateUserEvent event) {
        // Fetches from the server again instead of reading the event, so AccountManager and the
        // pages get the server's current user state.
        loadUser();
    }

    private void initWaybillPage() {
        LinearLayout tabRow = findViewById(R.id.waybill_tabs);
        mWaybillPager = findViewById(R.id.waybill_pager);
        for (int i = 0; i < WAYBILL_TABS.length; i++) {
            TextView tab = new TextView(this);
            tab.setText(WAYBILL_TABS[i]);
            tab.setGravity(Gravity.CENTER);
            int index = i;
            tab.setOnClickListener(v -> mWaybillPager.setCurrentItem(index));
            // Width 0 with weight 1 splits the row evenly, so each of the four tabs takes a
            // quarter of it.
            tabRow.addView(tab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
            mWaybillTabs.add(tab);
        }
        // FragmentPagerAdapter keeps the fragments it creates in the fragment manager, so getItem
        // normally runs once per position and the tabs keep their fragments while the user swipes.
        mWaybillPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return WaybillTabFragment.getInstance(position, WAYBILL_TABS[position]);
            }

            @Override
            public int getCount() {
                return WAYBILL_TABS.length;
            }
        });
        // Keeps the tab colours in step when the user swipes; taps also arrive here, because
        // setCurrentItem selects the page, so the colouring lives in one place.
        mWaybillPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectWaybillTab(position);
            }
        });
        // The pager starts at item 0 without reporting it as a page change, so the first tab is
        // coloured by hand.
        selectWaybillTab(0);
    }

    private void initMePage() {
        // One entry per screen that no other screen opens.
        Map<String, Runnable> entries = new LinkedHashMap<>();
        entries.put("企业认证", () -> InputCompanyFragment.open(this));
        entries.put("发布货源", () -> PublishFragment.open(this));
        entries.put("我的账单", () -> BillListFragment.open(this));
        entries.put("投诉管理", () -> ComplainListFragment.open(this));
        entries.put("关于我们", () -> Navigation.navigationOpen(this, AboutFragment.class));
        entries.put("关注区域", () -> Navigation.navigationOpen(this, StartShipmentFragment.class));
        entries.put("常用地址", () -> AddressFragment.open(this));
        entries.put("认证信息", () -> CredentialsInfoFragment.open(this));
        // User and truck state are read from AccountManager at tap time, not when the list is
        // built, so a later loadUser is reflected.
        entries.put("司机认证", () -> DriverAuthWidow.show(this,
                AccountManager.getInstance().getUserStatus(), AccountManager.getInstance().getTruckState()));
        entries.put("司机审核", () -> DriverApproveFragment.open(this));
        entries.put("车辆管理", () -> CarManagerFragment.open(this));
        entries.put("司机管理", () -> DriverManagerFragment.open(this));
        entries.put("NH 发布", () -> NHPublishFragment.open(this));
        entries.put("网货发单", () -> WHSystemDispatchOrderFragment.open(this));
        entries.put("发票抬头", () -> InvoiceTitleFragment.open(this));
        entries.put("银行信息", () -> BankInfoFragment.open(this));

        // The labels are copied into a list so an adapter position maps back to a map key:
        // position 2 gives the third label and runs its action.
        List<String> labels = new ArrayList<>(entries.keySet());
        ListView list = findViewById(R.id.me_list);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, labels));
        list.setOnItemClickListener((parent, view, position, id) -> entries.get(labels.get(position)).run());
    }

    private void selectPage(int page) {
        // Records the page in NavigationHelper before the views switch; hidden pages use GONE, so
        // they take no layout space but keep their views and fragments.
        NavigationHelper.setCurrentPage(page);
        int selected = getResources().getColor(R.color.c_00bbe0);
        int normal = getResources().getColor(R.color.c_a8adb3);
        for (int i = 0; i < mPages.length; i++) {
            mPages[i].setVisibility(i == page ? View.VISIBLE : View.GONE);
            mBottomTabs[i].setTextColor(i == page ? selected : normal);
        }
    }

    private void selectWaybillTab(int position) {
        int selected = getResources().getColor(R.color.c_00bbe0);
        int normal = getResources().getColor(R.color.c_1a2027);
        // Loops over the tabs actually created, so a click position outside the list just leaves
        // every tab in the normal colour.
        for (int i = 0; i < mWaybillTabs.size(); i++) {
            mWaybillTabs.get(i).setTextColor(i == position ? selected : normal);
        }
    }

    private void loadUser() {
        HashMap<String, String> params = new HashMap<>();
        params.put("no_cache", "1");
        CommonLoader.getInstance().updateMeInfo(new BaseLoader.Listener<UserInfo>() {
            @Override
            public void onSuccess(UserInfo result) {
                // Stores the user first so the message icon and AuthHelper.popOnce, which run
                // after it and only on success, see the new info.
                AccountManager.getInstance().updateUserInfo(result.toString());
                ((MessageIconView) findViewById(R.id.message_icon_view)).refreshCount();
                AuthHelper.popOnce(HomeActivity.this);
            }

            @Override
            public void onFailure(int code) {
                // On failure only a toast with the code appears; the user info stored earlier is
                // left as it was.
                Toast.makeText(HomeActivity.this, "网络错误：" + code, Toast.LENGTH_SHORT).show();
            }
        }, params);
    }
}
