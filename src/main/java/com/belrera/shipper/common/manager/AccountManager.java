/*
 * Holds the logged-in user as the user/info JSON under "user_info" in the "account" prefs, plus a
 * few separate flags. Every getter reads and parses that JSON again through getUserInfo and
 * user(), so it reflects the latest updateUserInfo, and a missing user, company or truck becomes a
 * fixed fallback value instead of a null dereference. Prefs are reached through MyApplication, so
 * nothing here works before Application.onCreate.
 */
package com.belrera.shipper.common.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.bean.UserInfo;
import com.bean.UserInfo.DataBean.UserBean;
import com.belrera.shipper.MyApplication;
import com.google.gson.Gson;

import java.util.function.Function;

/**
 * The logged-in user (the user/info reply's JSON) and a few flags, in the prefs "account".
 */
public class AccountManager {

    private static final AccountManager INSTANCE = new AccountManager();

    public static AccountManager getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        return MyApplication.getContext().getSharedPreferences("account", Context.MODE_PRIVATE);
    }

    public UserInfo getUserInfo() {
        // With nothing stored, "{}" parses to a UserInfo whose data is null, so each getter
        // returns its fallback.
        return new Gson().fromJson(prefs().getString("user_info", "{}"), UserInfo.class);
    }

    public void updateUserInfo(String json) {
        prefs().edit().putString("user_info", json).apply();
    }

    /**
     * Returns none when data or data.user is null; otherwise applies field to the user, which may
     * itself give null, as in getTruck.
     */
    private <T> T user(Function<UserBean, T> field, T none) {
        UserInfo info = getUserInfo();
        return info.data == null || info.data.user == null ? none : field.apply(info.data.user);
    }

    /** The company's field, "" without a company. */
    private String company(Function<UserBean.WlCompanyBean, String> field) {
        // Also gives "" when the user is missing; a company field that is null stays null.
        return user(u -> u.wl_company == null ? "" : field.apply(u.wl_company), "");
    }

    public int getMessageCount() {
        return user(u -> u.message_count, 0);
    }

    /** -1 none, 1 under review, 2 approved, 3 rejected. */
    public int getUserStatus() {
        return user(u -> u.status, -1);
    }

    /** -1 no truck, 0 bound and approved, 1 under review, 2 rejected. */
    public int getTruckState() {
        UserBean.TruckBean truck = getTruck();
        // Example: no truck gives -1, and a truck with status 1 gives 1 (under review).
        return truck == null ? -1 : truck.status;
    }

    public UserBean.TruckBean getTruck() {
        return user(u -> u.truck, null);
    }

    public int getCompanyStatus() {
        return user(u -> u.company_status, -1);
    }

    public int getCompanyAuthStatus() {
        return user(u -> u.is_company_import, 0);
    }

    public boolean isSuperCompany() {
        // False for a missing user or company; only is_super_company == 1 counts.
        return user(u -> u.wl_company != null && u.wl_company.is_super_company == 1, false);
    }

    public String getCompanyName() {
        return company(c -> c.name);
    }

    public String getTaxNumber() {
        return company(c -> c.tax_number);
    }

    /** The server keeps the company phone as "fax". */
    public String getComPhone() {
        return company(c -> c.fax);
    }

    public String getBankName() {
        return company(c -> c.bank);
    }

    public String getContactor() {
        return company(c -> c.contactor);
    }

    public String getContactPhone() {
        return company(c -> c.contact_phone);
    }

    public String getLegalPerson() {
        return company(c -> c.legal_person);
    }

    public String getLegalPersonIdNumber() {
        return company(c -> c.legal_person_id_number);
    }

    public String getOperatorName() {
        return company(c -> c.operator_name);
    }

    public String getOperatorIdNumber() {
        return company(c -> c.operator_id_number);
    }

    public String getManagerPhone() {
        return company(c -> c.manager_phone);
    }

    public String getProvinceName() {
        return company(c -> c.provinceName);
    }

    public String getCityName() {
        return company(c -> c.cityName);
    }

    public String getCountyName() {
        return company(c -> c.countyName);
    }

    public String getPccName() {
        StringBuilder sb = new StringBuilder();
        for (String name : new String[]{getProvinceName(), getCityName(), getCountyName()}) {
            if (!TextUtils.isEmpty(name)) {
                // Skips empty parts and puts single spaces between the rest: province "A", city ""
                // and county "C" give "A C"; all three empty give "".
                sb.append(sb.length() == 0 ? "" : " ").append(name);
            }
        }
        return sb.toString();
    }

    public String getComAddress() {
        return company(c -> c.address);
    }

    public int getCompanyId() {
        // 0 both without a user and without a company.
        return user(u -> u.wl_company == null ? 0 : u.wl_company.id, 0);
    }

    /** The app has no icon of its own. */
    public int getAboutIcon() {
        return android.R.drawable.sym_def_app_icon;
    }

    public boolean isQueryCity() {
        // False until setQueryCity stores a value.
        return prefs().getBoolean("query_city", false);
    }

    public void setQueryCity(boolean queried) {
        prefs().edit().putBoolean("query_city", queried).apply();
    }

    public String getAreaInfoFromPrefs() {
        // "" when nothing has been saved, so callers must handle an empty string before parsing.
        return prefs().getString("area_info", "");
    }

    public void saveAreaInfoToPrefs(String json) {
        prefs().edit().putString("area_info", json).apply();
    }

    public void setLocationFlag(boolean on) {
        prefs().edit().putBoolean("location_flag", on).apply();
    }

    /**
     * Writes only true; nothing in this class sets it back.
     */
    public void setPop() {
        prefs().edit().putBoolean("pop", true).apply();
    }
}
