/*
 * Plain holder for one parts line: code, price, quantity and EC amount are strings, while amount
 * and tax are Doubles.
 */
package com.raldato.esalesandroidapp.BusinessObjects;

public class ReceiveablesByDepartmentValues_Parts_LinesBO
{
    public String itemCode, itemPrice, itemQuantity, itemECAmount;
    public Double itemAmount, itemTax;

    public Double total;
}
