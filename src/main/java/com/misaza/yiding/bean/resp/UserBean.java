/*
 * Holds a user profile: id, name, email, gender code, custom attributes and binding flags. The
 * mobile and the avatar have no fields of their own. A reader scans custom_attributes for the
 * entry whose attribute_code matches and reads its value; no matching entry means no value.
 */
package com.misaza.yiding.bean.resp;

import java.io.Serializable;
import java.util.List;

/**
 * 用户资料的bean
 */
public class UserBean implements Serializable {

    private int id;
    private String firstname;
    private String email;
    /**
     * 1 男, 2 女, as in ConfigCache.getGendarData.
     */
    private int gender;
    /**
     * The mobile and the avatar, each under its attribute_code.
     */
    private List<CustomAttributesBean> custom_attributes;
    /**
     * Whether a mobile number and WeChat are bound to the account.
     */
    private ExtensionAttributesBean extension_attributes;

    public int getId() {
        return id;
    }

    public String getFirstname() {
        return firstname;
    }

    public String getEmail() {
        return email;
    }

    public int getGender() {
        return gender;
    }

    public List<CustomAttributesBean> getCustom_attributes() {
        return custom_attributes;
    }

    public ExtensionAttributesBean getExtension_attributes() {
        return extension_attributes;
    }

    /**
     * One attribute_code/value pair, both strings.
     */
    public static class CustomAttributesBean implements Serializable {
        private String attribute_code;
        private String value;

        public String getAttribute_code() {
            return attribute_code;
        }

        public String getValue() {
            return value;
        }
    }

    public static class ExtensionAttributesBean implements Serializable {
        /**
         * Primitive booleans, so both read false when never filled.
         */
        private boolean bind_mobile;
        private boolean bind_weixin;

        public boolean isBind_mobile() {
            return bind_mobile;
        }

        public boolean isBind_weixin() {
            return bind_weixin;
        }
    }
}
