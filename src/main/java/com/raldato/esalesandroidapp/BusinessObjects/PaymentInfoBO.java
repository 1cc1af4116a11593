/*
 * Plain holder for a customer's invoicing and payment terms, all as strings.
 */
package com.raldato.esalesandroidapp.BusinessObjects;

public class PaymentInfoBO {

    public String invoiceDeliveryMethod;
    public String invoiceMethod;
    public String payMethod;
    public String payTerms;
}
