/*
 * Plain holder for one meter's number, type and reading, all kept as strings.
 */
package com.raldato.esalesandroidapp.BusinessObjects;

public class MeterBO {

    public String meterNo;
    public String meterReading;
    public String meterType;
}
