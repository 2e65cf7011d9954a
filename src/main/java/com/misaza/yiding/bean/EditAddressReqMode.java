/*
 * Request for adding or editing a shipping address: the address fields in AddressBean, a default
 * flag and the customer's id.
 */
package com.misaza.yiding.bean;

import java.util.ArrayList;

/**
 * 新增/编辑地址的请求; an address id of 0 adds a new one.
 */
public class EditAddressReqMode {

    private AddressBean address;
    /**
     * 1 makes this the default address.
     */
    private int isDefault;
    /**
     * An int here, while AddressMode exposes customer_id as an int too, so it can be copied across
     * directly.
     */
    private int customerId;

    public void setAddress(AddressBean address) {
        this.address = address;
    }

    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }

    public void setCustomerId(int customerId) {
        this.customerId = customerId;
    }

    public static class AddressBean {
        private String firstname;
        /**
         * Holds 0 unless set, which per the class comment adds a new address instead of editing an
         * existing one.
         */
        private int id;
        private ArrayList<String> street;
        private String telephone;

        public void setFirstname(String firstname) {
            this.firstname = firstname;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setStreet(ArrayList<String> street) {
            this.street = street;
        }

        public void setTelephone(String telephone) {
            this.telephone = telephone;
        }
    }
}
