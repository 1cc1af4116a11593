/*
 * Holds one model code record: a boxed Long id plus a code and a description string, with plain
 * getters and setters.
 */
package com.raldato.esalesandroidapp.CDModels;

/**
 * Entity mapped to table "MODEL_CODES".
 */
public class ModelCodes {

    private Long id;
    private String modelCode;
    private String modelDescription;

    public ModelCodes() {
    }

    public ModelCodes(Long id) {
        this.id = id;
    }

    /**
     * ModelCodesDao.readEntity fills these arguments from columns in id, modelCode,
     * modelDescription order, so the two must change together.
     */
    public ModelCodes(Long id, String modelCode, String modelDescription) {
        this.id = id;
        this.modelCode = modelCode;
        this.modelDescription = modelDescription;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getModelCode() {
        return modelCode;
    }

    public void setModelCode(String modelCode) {
        this.modelCode = modelCode;
    }

    public String getModelDescription() {
        return modelDescription;
    }

    public void setModelDescription(String modelDescription) {
        this.modelDescription = modelDescription;
    }

}
