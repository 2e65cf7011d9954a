/*
 * Invoice save request pairing a public cart_id with a nested InvoiceInformationBean of type,
 * company and content strings; the nested bean is reached through getInvoiceInformation and
 * setInvoiceInformation.
 */
package com.misaza.yiding.bean.resp;

import java.io.Serializable;

public class SaveInvoiceReqMode implements Serializable {

    /**
     * cart_id : 172657
     * invoiceInformation : {"invoice_type":"0","invoice_company":"","invoice_content":"明细"}
     */

    public String cart_id;
    /**
     * Null until setInvoiceInformation is called, so a caller must set it before reading its
     * fields.
     */
    private InvoiceInformationBean invoiceInformation;

    public InvoiceInformationBean getInvoiceInformation() {
        return invoiceInformation;
    }

    public void setInvoiceInformation(InvoiceInformationBean invoiceInformation) {
        this.invoiceInformation = invoiceInformation;
    }

    /**
     * Static nested class, so it can be created without an outer SaveInvoiceReqMode instance.
     */
    public static class InvoiceInformationBean {
        /**
         * invoice_type : 0
         * invoice_company :
         * invoice_content : 明细
         */

        private String invoice_type;
        /**
         * Empty in the sample block above, where invoice_type is 0.
         */
        private String invoice_company;
        private String invoice_content;

        public String getInvoice_type() {
            return invoice_type;
        }

        public void setInvoice_type(String invoice_type) {
            this.invoice_type = invoice_type;
        }

        public String getInvoice_company() {
            return invoice_company;
        }

        public void setInvoice_company(String invoice_company) {
            this.invoice_company = invoice_company;
        }

        public String getInvoice_content() {
            return invoice_content;
        }

        public void setInvoice_content(String invoice_content) {
            this.invoice_content = invoice_content;
        }
    }
}
