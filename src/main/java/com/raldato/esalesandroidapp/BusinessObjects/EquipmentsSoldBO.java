/*
 * Plain holder for one sold equipment unit with its meter and service-order totals; it has no
 * parsing logic.
 */
package com.raldato.esalesandroidapp.BusinessObjects;

public class EquipmentsSoldBO {
    public String equipmentType;
    public String meterSequence;
    public String meterType;
    public String physicalStatus;
    public String serialNo;
    public String theDescription;
    public Double totalMeterReading;
    public Double totalServiceOrder;
    public String model;
    public String unitNo;
}
