/*
 * Holds one product category record: a boxed Long id plus a category code and a category
 * description, each a string, with plain getters and setters and no checks.
 */
package com.raldato.esalesandroidapp.CDModels;

/**
 * Entity mapped to table "PRODUCT_CATEGORY".
 */
public class ProductCategory {

    /**
     * A Long rather than long so that an unsaved entity can have no id; ProductCategoryDao then
     * leaves it unbound on insert.
     */
    private Long id;
    private String productCategoryCode;
    private String productCategoryDescription;

    public ProductCategory() {
    }

    public ProductCategory(Long id) {
        this.id = id;
    }

    /**
     * ProductCategoryDao.readEntity calls this with columns in id, code, description order.
     */
    public ProductCategory(Long id, String productCategoryCode, String productCategoryDescription) {
        this.id = id;
        this.productCategoryCode = productCategoryCode;
        this.productCategoryDescription = productCategoryDescription;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getProductCategoryCode() {
        return productCategoryCode;
    }

    public void setProductCategoryCode(String productCategoryCode) {
        this.productCategoryCode = productCategoryCode;
    }

    public String getProductCategoryDescription() {
        return productCategoryDescription;
    }

    public void setProductCategoryDescription(String productCategoryDescription) {
        this.productCategoryDescription = productCategoryDescription;
    }

}
