/*
 * Plain holder for one rental line: the equipment line's fields plus rental start and end dates.
 */
package com.raldato.esalesandroidapp.BusinessObjects;

import java.util.Date;

public class ReceiveablesByDepartmentValues_Rental_LinesBO {
    public Double yourPrice, quantity, amount, tax, total;
    public String unitDescription, unitNo;
    public Date rentalStartDate, rentalEndDate;

}
