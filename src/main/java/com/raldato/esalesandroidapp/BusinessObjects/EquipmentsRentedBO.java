/*
 * Plain holder for one rented equipment unit and its rental contract details, with no parsing of
 * its own.
 */
package com.raldato.esalesandroidapp.BusinessObjects;

public class EquipmentsRentedBO {
    public Double duration;
    public String equipmentType;
    public String model;
    public String rentalContract;
    public String rentalOffice;
    public Double rentalRate;
    public String serialNo;
    public String unitNo;
    public String unitDescription;
}
