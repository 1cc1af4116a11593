/*
 * Plain holder for one equipment line of a receivables-by-department view, with no parsing of its
 * own.
 */
package com.raldato.esalesandroidapp.BusinessObjects;

public class ReceiveablesByDepartmentValues_Equipment_LinesBO {
    public Double yourPrice, quantity, amount, tax, total;
    public String unitDescription, unitNo;

}
