/*
 * Plain holder for a sales order linked to a record; its amounts are strings while its dates are
 * Date values.
 */
package com.raldato.esalesandroidapp.BusinessObjects;

import java.util.Date;

public class LinkedSalesOrdersBO {

    public String amount;
    public String businessPartnerID;

    public Date deliveryDate;
    public String equipmentOffice;
    public Date orderDate;
    public String salesOrderNo;
    public String tax;
    public String total;
}
