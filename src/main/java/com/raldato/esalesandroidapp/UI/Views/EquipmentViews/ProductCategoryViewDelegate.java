/*
 * Receives the category a user tapped in a ProductCategoryView tile.
 */
package com.raldato.esalesandroidapp.UI.Views.EquipmentViews;

import com.raldato.esalesandroidapp.BusinessObjects.ProductCategoryBO;

public interface ProductCategoryViewDelegate {
    public void productCategoryBOSelected(ProductCategoryBO product);
}
