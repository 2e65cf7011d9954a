package com.misaza.yiding.bean.resp;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 收货地址. Also posted over EventBus when an address is picked from the address list.
 */
public class AddressMode implements Serializable {

    /**
     * A number in text form.
     */
    private String address_id;
    private int customer_id;
    private String firstname;
    private String telephone;
    /**
     * Index 0 is the region text, index 1 the detail line.
     */
    private ArrayList<String> street;
    private boolean is_default;

    public String getAddress_id() {
        return address_id;
    }

    public int getCustomer_id() {
        return customer_id;
    }

    public String getFirstname() {
        return firstname;
    }

    public String getTelephone() {
        return telephone;
    }

    public ArrayList<String> getStreet() {
        return street;
    }

    public boolean isIs_default() {
        return is_default;
    }
}
