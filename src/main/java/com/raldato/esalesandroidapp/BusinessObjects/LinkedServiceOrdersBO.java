/*
 * Plain holder for a linked service order, with Double amounts, Date fields and no parsing of its
 * own.
 */
package com.raldato.esalesandroidapp.BusinessObjects;

import java.util.Date;

public class LinkedServiceOrdersBO {

    public Double amount;
    public String businessPartnerId;

    public Date orderDate;
    public Date promiseDate;
    public String serviceCenter;
    public String serviceOrderNo;
    public String status;
    public Double tax;
    public Double total;
}
