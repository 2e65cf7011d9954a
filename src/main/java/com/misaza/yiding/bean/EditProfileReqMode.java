/*
 * Request for editing the user's profile: name, gender, email and an optional new avatar, all
 * nested under customer. The avatar travels as a custom attribute, which pairs an attribute code
 * with a ValueBean holding the image's Base64 text, name and type. With no new avatar the list
 * stays null. website_id is a public field assigned directly, while the other fields go through
 * setters.
 */
package com.misaza.yiding.bean;

import java.util.ArrayList;

/**
 * 修改个人资料的请求
 */
public class EditProfileReqMode {

    /**
     * Public, and no method here sets it, so the caller must create the CustomerBean itself and
     * assign it.
     */
    public CustomerBean customer;

    public static class CustomerBean {
        public String website_id;
        private String firstname;
        /**
         * "1" 男, "2" 女; left out when not chosen.
         */
        private String gender;
        private String email;
        /**
         * Holds the new avatar, when one was picked.
         */
        private ArrayList<CustomAttributesBean> custom_attributes;

        public void setFirstname(String firstname) {
            this.firstname = firstname;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public void setCustom_attributes(ArrayList<CustomAttributesBean> custom_attributes) {
            this.custom_attributes = custom_attributes;
        }

        public static class CustomAttributesBean {
            /**
             * The code names which custom attribute the paired value fills; it is stored as given.
             */
            private String attribute_code;
            private ValueBean value;

            public void setAttribute_code(String attribute_code) {
                this.attribute_code = attribute_code;
            }

            public void setValue(ValueBean value) {
                this.value = value;
            }

            /**
             * An image as Base64 text, with its file name and type.
             */
            public static class ValueBean {
                private String base64EncodedData;
                private String name;
                private String type;

                public void setBase64EncodedData(String base64EncodedData) {
                    this.base64EncodedData = base64EncodedData;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public void setType(String type) {
                    this.type = type;
                }
            }
        }
    }
}
