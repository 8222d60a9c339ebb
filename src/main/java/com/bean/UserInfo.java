/*
 * Gson shape of the user/info reply, filled field by field from matching JSON keys, with nested
 * static classes following the data.user nesting. Entity's toString() turns an instance back into
 * JSON; BaseCommonFragment.updateUserInfo stores that JSON through AccountManager, and
 * AccountManager.getUserInfo parses it again. The stored copy therefore keeps only the fields
 * declared here. Keys missing from the reply leave ints at 0 and objects at null.
 */
package com.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The user/info reply ({code, message, data: {user}}).
 */
public class UserInfo extends Entity {
    public int code;
    public String message;
    /**
     * Null when the reply or the stored JSON has no data, so AccountManager checks it before every
     * read.
     */
    public DataBean data;

    public static class DataBean implements Serializable {
        public UserBean user;

        public static class UserBean implements Serializable {
            /** 1 = a manager of the company. */
            public int is_admin;
            /** -1 none, 1 under review, 2 approved, 3 rejected. */
            public int status;
            /** The same for the user's company. */
            public int company_status;
            /**
             * Read by AccountManager.getCompanyAuthStatus, which gives 0 when there is no user.
             */
            public int is_company_import;
            public int message_count;
            public String name;
            public String id_card;
            /**
             * Both card photos hold a url relative to IMG_URL().
             */
            public PicBean pic_card1;
            public PicBean pic_card2;
            public AddressBean address;
            /**
             * Null when no truck is bound; AccountManager.getTruckState then gives -1.
             */
            public TruckBean truck;
            public WlCompanyBean wl_company;
            /**
             * Null rather than empty when the reply has no focus_area key.
             */
            public List<FocusAreaBean> focus_area;

            public static class TruckBean implements Serializable {
                public String number;
                /** 0 bound and approved, 1 under review, 2 rejected. */
                public int status;
            }

            public static class AddressBean implements Serializable {
                public String provinceName;
                public String cityName;
                public String countyName;
                public String address;
                public String name;
                public String phone;
                public String remark;
            }

            public static class FocusAreaBean implements Serializable {
                public String province_name;
                public String city_name;
            }

            /**
             * Null for a user without a company, and AccountManager's company getters then give ""
             * or 0.
             */
            public static class WlCompanyBean implements Serializable {
                public int id;
                public String name;
                public String tax_number;
                public String fax;
                public String bank;
                public String bank_account;
                public String contactor;
                public String contact_phone;
                public String legal_person;
                public String legal_person_id_number;
                public String operator_name;
                public String operator_id_number;
                public String manager_phone;
                public String provinceName;
                public String cityName;
                public String countyName;
                public String address;
                public String actual_carrier_business_license;
                /** 1 = a super company. */
                public int is_super_company;
                public PicBean cert_pic;
                public PicBean pic_card1;
                public PicBean pic_card2;
                public PicBean actual_carrier_business_license_upload_pic;
            }
        }
    }
}
