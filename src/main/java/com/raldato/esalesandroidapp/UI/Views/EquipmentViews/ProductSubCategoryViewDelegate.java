/*
 * Receives the subcategory a user tapped in a ProductSubCategoryView tile.
 */
package com.raldato.esalesandroidapp.UI.Views.EquipmentViews;

import com.raldato.esalesandroidapp.BusinessObjects.ProductSubCategoryBO;

public interface ProductSubCategoryViewDelegate {
    public void productSubCategoryBOSelected(ProductSubCategoryBO product);
}
