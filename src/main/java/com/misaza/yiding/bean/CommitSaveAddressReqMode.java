/*
 * Request that saves the shipping address, carrier code and method code while an order is being
 * confirmed. The address sits two levels down: ShippingAddressBean inside AddressInformationBean
 * inside this class, and each level is filled with setters and attached to its parent. cart_id is
 * a public int, so when it is not set it holds 0 rather than null.
 */
package com.misaza.yiding.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 确认订单时保存收货地址。cart_id 只在立即购买时填写。
 */
public class CommitSaveAddressReqMode implements Serializable {

    /**
     * cart_id : 172657
     * addressInformation : {"shipping_address":{"street":["北京市东城区","某街1号"],"customerId":1,"customerAddressId":3,"firstname":"张三","lastname":"张三","telephone":"13800000000"},"shipping_carrier_code":"kuaidi100","shipping_method_code":"maijindou"}
     */

    public int cart_id;
    /**
     * Stays null until setAddressInformation is called; the address, carrier code and method code
     * all live under this object.
     */
    private AddressInformationBean addressInformation;

    public void setAddressInformation(AddressInformationBean addressInformation) {
        this.addressInformation = addressInformation;
    }

    public static class AddressInformationBean implements Serializable {
        private ShippingAddressBean shipping_address;
        /**
         * The carrier code and method code are plain strings, stored as given with no check
         * against any list.
         */
        private String shipping_carrier_code;
        private String shipping_method_code;

        public void setShipping_address(ShippingAddressBean shipping_address) {
            this.shipping_address = shipping_address;
        }

        public void setShipping_carrier_code(String shipping_carrier_code) {
            this.shipping_carrier_code = shipping_carrier_code;
        }

        public void setShipping_method_code(String shipping_method_code) {
            this.shipping_method_code = shipping_method_code;
        }

        public static class ShippingAddressBean implements Serializable {
            /**
             * Street lines in order. The sample puts the region first and the detail line second,
             * the same split that AddressMode describes.
             */
            private List<String> street;
            /**
             * customerId and customerAddressId are ints here, but AddressMode.getAddress_id()
             * returns text, so moving an address id into this setter needs a parse.
             */
            private int customerId;
            private int customerAddressId;
            /**
             * AddressMode carries only a firstname, so the sample repeats the same name in
             * firstname and lastname.
             */
            private String firstname;
            private String lastname;
            private String telephone;

            public void setStreet(List<String> street) {
                this.street = street;
            }

            public void setCustomerId(int customerId) {
                this.customerId = customerId;
            }

            public void setCustomerAddressId(int customerAddressId) {
                this.customerAddressId = customerAddressId;
            }

            public void setFirstname(String firstname) {
                this.firstname = firstname;
            }

            public void setLastname(String lastname) {
                this.lastname = lastname;
            }

            public void setTelephone(String telephone) {
                this.telephone = telephone;
            }
        }
    }
}
