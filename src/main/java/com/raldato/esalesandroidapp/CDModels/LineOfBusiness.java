/*
 * Holds one record as a boxed Long id plus lobCode and lobDescription strings, with plain getters
 * and setters and no checks.
 */
package com.raldato.esalesandroidapp.CDModels;

/**
 * Entity mapped to table "LINE_OF_BUSINESS".
 */
public class LineOfBusiness {

    private Long id;
    private String lobCode;
    private String lobDescription;

    public LineOfBusiness() {
    }

    public LineOfBusiness(Long id) {
        this.id = id;
    }

    /**
     * LineOfBusinessDao.readEntity passes the id, lobCode and lobDescription columns in this
     * argument order, so the order must stay in step with that table.
     */
    public LineOfBusiness(Long id, String lobCode, String lobDescription) {
        this.id = id;
        this.lobCode = lobCode;
        this.lobDescription = lobDescription;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getLobCode() {
        return lobCode;
    }

    public void setLobCode(String lobCode) {
        this.lobCode = lobCode;
    }

    public String getLobDescription() {
        return lobDescription;
    }

    public void setLobDescription(String lobDescription) {
        this.lobDescription = lobDescription;
    }

}
