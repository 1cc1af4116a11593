/*
 * Maps one invoice row of an aging report from JSON. Amounts default to 0.0, text fields default
 * to null, and InvoiceDate is turned into a Date by App_UI_Helper.
 */
package com.raldato.esalesandroidapp.BusinessObjects;

import com.raldato.esalesandroidapp.UI.Helpers.App_UI_Helper;

import java.util.Date;

import org.json.JSONObject;

public class AgingAnalysisOptionsValuesBO {

    public Double amount;
    public Double balance;
    public String customerCode;
    public String department;
    public String dueDate;
    public Date invoiceDate;
    public String invoiceNo;
    public String orderNo;
    public String salesOffcie;
    public Double tax;
    public String termsOfPayment;
    public Double total;
    public String agingBucket;
    public String agingDays;

    //region Methods

    public void parse(JSONObject dict) {
        amount = dict.optDouble("Amount", 0.0);
        balance = dict.optDouble("Balance", 0.0);
        customerCode = dict.optString("CustomerCode", null);
        department = dict.optString("Department", null);
        // DueDate stays raw text, while InvoiceDate on the next line is parsed into a Date.
        dueDate = dict.optString("DueDate", null);
        invoiceDate = App_UI_Helper.dateFromDateString(dict.optString("InvoiceDate", null));
        invoiceNo = dict.optString("InvoiceNo", null);
        orderNo = dict.optString("OrderNo", null);
        salesOffcie = dict.optString("SalesOffice", null);
        tax = dict.optDouble("Tax", 0.0);
        termsOfPayment = dict.optString("TermsOfPayment", null);
        total = dict.optDouble("Total", 0.0);
        agingBucket = dict.optString("AgingBucket", null);
        // AgingDays is read as any type and then turned into text, so the number 30 and the string
        // "30" both give "30"; when the key is absent the field keeps whatever it held before.
        Object agingDaysObject = dict.opt("AgingDays");
        if (agingDaysObject != null)
            agingDays = agingDaysObject.toString();
    }

    //endregion
}
