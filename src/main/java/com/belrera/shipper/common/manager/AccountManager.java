package com.belrera.shipper.common.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.bean.UserInfo;
import com.belrera.shipper.MyApplication;
import com.google.gson.Gson;

/**
 * The logged-in user and a few account flags, kept in the SharedPreferences "account". The user is
 * stored as the JSON of the user/info reply and read back on each call, so getUserInfo() always
 * returns an object (an empty one before the first update).
 */
public class AccountManager {

    private static final String PREFS = "account";
    private static final String KEY_USER = "user_info";
    private static final String KEY_AREA = "area_info";
    private static final String KEY_QUERY_CITY = "query_city";
    private static final String KEY_LOCATION = "location_flag";
    private static final String KEY_POP = "pop";

    private static final AccountManager INSTANCE = new AccountManager();

    public static AccountManager getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        return MyApplication.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public UserInfo getUserInfo() {
        return new Gson().fromJson(prefs().getString(KEY_USER, "{}"), UserInfo.class);
    }

    /**
     * json is a UserInfo's JSON (its toString()); it replaces the stored user.
     */
    public void updateUserInfo(String json) {
        prefs().edit().putString(KEY_USER, json).apply();
    }

    private UserInfo.DataBean.UserBean user() {
        UserInfo info = getUserInfo();
        return info.data == null ? null : info.data.user;
    }

    private UserInfo.DataBean.UserBean.WlCompanyBean company() {
        UserInfo.DataBean.UserBean user = user();
        return user == null ? null : user.wl_company;
    }

    public int getMessageCount() {
        UserInfo.DataBean.UserBean user = user();
        return user == null ? 0 : user.message_count;
    }

    /**
     * -1 none, 1 under review, 2 approved, 3 rejected.
     */
    public int getUserStatus() {
        UserInfo.DataBean.UserBean user = user();
        return user == null ? -1 : user.status;
    }

    /**
     * -1 no truck, 0 bound and approved, 1 under review, 2 rejected.
     */
    public int getTruckState() {
        UserInfo.DataBean.UserBean.TruckBean truck = getTruck();
        return truck == null ? -1 : truck.status;
    }

    public UserInfo.DataBean.UserBean.TruckBean getTruck() {
        UserInfo.DataBean.UserBean user = user();
        return user == null ? null : user.truck;
    }

    /**
     * The company certification: 2 = approved, -1 without a user.
     */
    public int getCompanyStatus() {
        UserInfo.DataBean.UserBean user = user();
        return user == null ? -1 : user.company_status;
    }

    /**
     * 1 = the company was imported.
     */
    public int getCompanyAuthStatus() {
        UserInfo.DataBean.UserBean user = user();
        return user == null ? 0 : user.is_company_import;
    }

    public boolean isSuperCompany() {
        UserInfo.DataBean.UserBean.WlCompanyBean company = company();
        return company != null && company.is_super_company == 1;
    }

    public String getCompanyName() {
        UserInfo.DataBean.UserBean.WlCompanyBean company = company();
        return company == null ? "" : company.name;
    }

    public String getTaxNumber() {
        UserInfo.DataBean.UserBean.WlCompanyBean company = company();
        return company == null ? "" : company.tax_number;
    }

    /**
     * The company phone, which the server keeps as "fax".
     */
    public String getComPhone() {
        UserInfo.DataBean.UserBean.WlCompanyBean company = company();
        return company == null ? "" : company.fax;
    }

    public String getBankName() {
        UserInfo.DataBean.UserBean.WlCompanyBean company = company();
        return company == null ? "" : company.bank;
    }

    public String getContactor() {
        UserInfo.DataBean.UserBean.WlCompanyBean company = company();
        return company == null ? "" : company.contactor;
    }

    public String getContactPhone() {
        UserInfo.DataBean.UserBean.WlCompanyBean company = company();
        return company == null ? "" : company.contact_phone;
    }

    public String getLegalPerson() {
        UserInfo.DataBean.UserBean.WlCompanyBean company = company();
        return company == null ? "" : company.legal_person;
    }

    public String getLegalPersonIdNumber() {
        UserInfo.DataBean.UserBean.WlCompanyBean company = company();
        return company == null ? "" : company.legal_person_id_number;
    }

    public String getOperatorName() {
        UserInfo.DataBean.UserBean.WlCompanyBean company = company();
        return company == null ? "" : company.operator_name;
    }

    public String getOperatorIdNumber() {
        UserInfo.DataBean.UserBean.WlCompanyBean company = company();
        return company == null ? "" : company.operator_id_number;
    }

    public String getManagerPhone() {
        UserInfo.DataBean.UserBean.WlCompanyBean company = company();
        return company == null ? "" : company.manager_phone;
    }

    public String getProvinceName() {
        UserInfo.DataBean.UserBean.WlCompanyBean company = company();
        return company == null ? "" : company.provinceName;
    }

    public String getCityName() {
        UserInfo.DataBean.UserBean.WlCompanyBean company = company();
        return company == null ? "" : company.cityName;
    }

    public String getCountyName() {
        UserInfo.DataBean.UserBean.WlCompanyBean company = company();
        return company == null ? "" : company.countyName;
    }

    /**
     * "province city county", leaving out empty parts.
     */
    public String getPccName() {
        StringBuilder sb = new StringBuilder();
        for (String name : new String[]{getProvinceName(), getCityName(), getCountyName()}) {
            if (!TextUtils.isEmpty(name)) {
                sb.append(sb.length() == 0 ? "" : " ").append(name);
            }
        }
        return sb.toString();
    }

    public String getComAddress() {
        UserInfo.DataBean.UserBean.WlCompanyBean company = company();
        return company == null ? "" : company.address;
    }

    public int getCompanyId() {
        UserInfo.DataBean.UserBean.WlCompanyBean company = company();
        return company == null ? 0 : company.id;
    }

    /**
     * The logo of the about page: the app has no icon of its own, so the system's default one.
     */
    public int getAboutIcon() {
        return android.R.drawable.sym_def_app_icon;
    }

    /**
     * Whether the area tree has been fetched and stored.
     */
    public boolean isQueryCity() {
        return prefs().getBoolean(KEY_QUERY_CITY, false);
    }

    public void setQueryCity(boolean queried) {
        prefs().edit().putBoolean(KEY_QUERY_CITY, queried).apply();
    }

    /**
     * The stored area tree (AreaModel JSON), "" when none.
     */
    public String getAreaInfoFromPrefs() {
        return prefs().getString(KEY_AREA, "");
    }

    public void saveAreaInfoToPrefs(String json) {
        prefs().edit().putString(KEY_AREA, json).apply();
    }

    /**
     * Whether location reporting is on (a trip has started and not yet ended).
     */
    public void setLocationFlag(boolean on) {
        prefs().edit().putBoolean(KEY_LOCATION, on).apply();
    }

    /**
     * Marks that the company audit pop-up is to be shown again.
     */
    public void setPop() {
        prefs().edit().putBoolean(KEY_POP, true).apply();
    }
}
