/*
 * Request body for applying to become a master: the applicant's name, phone and WeChat id wrapped
 * in seller_data. The caller builds a SellerDataBean first and then hands it to setSeller_data.
 */
package com.misaza.yiding.bean;

/**
 * Body of the master application: {"seller_data":{"name","telephone","wx_id"}}.
 */
public class ApplyMasterMode {

    private SellerDataBean seller_data;

    public void setSeller_data(SellerDataBean seller_data) {
        this.seller_data = seller_data;
    }

    public static class SellerDataBean {
        private String name;
        private String telephone;
        private String wx_id;

        public void setName(String name) {
            this.name = name;
        }

        public void setTelephone(String telephone) {
            this.telephone = telephone;
        }

        public void setWx_id(String wx_id) {
            this.wx_id = wx_id;
        }
    }
}
