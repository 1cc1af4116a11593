/*
 * Plain settings entity covering the server address, customer search radius and units flag, chosen
 * company, saved login details and grid column order. Each value is a nullable String or Boolean
 * with a getter and setter, and nothing here checks or converts values.
 */
package com.raldato.esalesandroidapp.CDModels;

public class GeneralEntity {

    /**
     * Nullable Long so that an unsaved object can have no key.
     */
    private Long id;
    private String serverURLString;
    /**
     * Stored as a String, so this class accepts any text, numeric or not.
     */
    private String searchCustomerRadius;
    /**
     * Boolean wrappers allow null as a third state besides true and false; code that unboxes them
     * must handle null.
     */
    private Boolean isMilesSaved;
    private String companyListSelectedValue;
    private String appLoginUserName;
    /**
     * Held and returned exactly as set, with no encoding in this class.
     */
    private String appLoginPassword;
    private Boolean rememberAppLoginCredential;
    /**
     * One String for the whole grid column setup, stored as set.
     */
    private String unitGridColumnOrder;

    public GeneralEntity() {
    }

    /**
     * Key-only constructor leaves every setting null.
     */
    public GeneralEntity(Long id) {
        this.id = id;
    }

    /**
     * Takes the values in field order and assigns them as given, so any of them may be null.
     */
    public GeneralEntity(Long id, String serverURLString, String searchCustomerRadius, Boolean isMilesSaved, String companyListSelectedValue, String appLoginUserName, String appLoginPassword, Boolean rememberAppLoginCredential, String unitGridColumnOrder) {
        this.id = id;
        this.serverURLString = serverURLString;
        this.searchCustomerRadius = searchCustomerRadius;
        this.isMilesSaved = isMilesSaved;
        this.companyListSelectedValue = companyListSelectedValue;
        this.appLoginUserName = appLoginUserName;
        this.appLoginPassword = appLoginPassword;
        this.rememberAppLoginCredential = rememberAppLoginCredential;
        this.unitGridColumnOrder = unitGridColumnOrder;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getServerURLString() {
        return serverURLString;
    }

    public void setServerURLString(String serverURLString) {
        this.serverURLString = serverURLString;
    }

    public String getSearchCustomerRadius() {
        return searchCustomerRadius;
    }

    public void setSearchCustomerRadius(String searchCustomerRadius) {
        this.searchCustomerRadius = searchCustomerRadius;
    }

    public Boolean getIsMilesSaved() {
        return isMilesSaved;
    }

    public void setIsMilesSaved(Boolean isMilesSaved) {
        this.isMilesSaved = isMilesSaved;
    }

    public String getCompanyListSelectedValue() {
        return companyListSelectedValue;
    }

    public void setCompanyListSelectedValue(String companyListSelectedValue) {
        this.companyListSelectedValue = companyListSelectedValue;
    }

    public String getAppLoginUserName() {
        return appLoginUserName;
    }

    public void setAppLoginUserName(String appLoginUserName) {
        this.appLoginUserName = appLoginUserName;
    }

    public String getAppLoginPassword() {
        return appLoginPassword;
    }

    public void setAppLoginPassword(String appLoginPassword) {
        this.appLoginPassword = appLoginPassword;
    }

    public Boolean getRememberAppLoginCredential() {
        return rememberAppLoginCredential;
    }

    public void setRememberAppLoginCredential(Boolean rememberAppLoginCredential) {
        this.rememberAppLoginCredential = rememberAppLoginCredential;
    }

    public String getUnitGridColumnOrder() {
        return unitGridColumnOrder;
    }

    public void setUnitGridColumnOrder(String unitGridColumnOrder) {
        this.unitGridColumnOrder = unitGridColumnOrder;
    }

}
