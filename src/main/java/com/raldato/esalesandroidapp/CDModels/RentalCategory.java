/*
 * Holds one record as a boxed Long id plus rcCode and rcDescription strings, with plain getters
 * and setters and no checks.
 */
package com.raldato.esalesandroidapp.CDModels;

/**
 * Entity mapped to table "RENTAL_CATEGORY".
 */
public class RentalCategory {

    /**
     * Boxed so the id can stay null until one is assigned.
     */
    private Long id;
    private String rcCode;
    private String rcDescription;

    public RentalCategory() {
    }

    public RentalCategory(Long id) {
        this.id = id;
    }

    /**
     * Sets all three fields at once; the other constructors leave the unset fields null.
     */
    public RentalCategory(Long id, String rcCode, String rcDescription) {
        this.id = id;
        this.rcCode = rcCode;
        this.rcDescription = rcDescription;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getRcCode() {
        return rcCode;
    }

    public void setRcCode(String rcCode) {
        this.rcCode = rcCode;
    }

    public String getRcDescription() {
        return rcDescription;
    }

    public void setRcDescription(String rcDescription) {
        this.rcDescription = rcDescription;
    }

}
