/*
 * Holds one manufacturer record: a boxed Long id plus a code and a name string, with plain getters
 * and setters and no checks.
 */
package com.raldato.esalesandroidapp.CDModels;

/**
 * Entity mapped to table "MANUFACTURERS".
 */
public class Manufacturers {

    /**
     * Boxed so it can be null before the row exists; ManufacturersDao leaves a null id unbound and
     * fills it in after insert.
     */
    private Long id;
    private String manufacturerCode;
    private String manufacturerName;

    public Manufacturers() {
    }

    public Manufacturers(Long id) {
        this.id = id;
    }

    /**
     * ManufacturersDao.readEntity calls this with columns in id, code, name order.
     */
    public Manufacturers(Long id, String manufacturerCode, String manufacturerName) {
        this.id = id;
        this.manufacturerCode = manufacturerCode;
        this.manufacturerName = manufacturerName;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getManufacturerCode() {
        return manufacturerCode;
    }

    public void setManufacturerCode(String manufacturerCode) {
        this.manufacturerCode = manufacturerCode;
    }

    public String getManufacturerName() {
        return manufacturerName;
    }

    public void setManufacturerName(String manufacturerName) {
        this.manufacturerName = manufacturerName;
    }

}
