/*
 * Callbacks from a product subcategory view: one reports that its page number changed, the other
 * that its fetch has finished.
 */
package com.raldato.esalesandroidapp.UI.Views.EquipmentViews;

public interface EquipmentProductSubCategoriesViewDelegate {
	public abstract void equipmentProductSubCategoriesViewDelegate_UpdatePageNo(EquipmentProductSubCategoriesView equipmentProductSubCategoriesView);
	public abstract void equipmentProductSubCategoriesViewDelegate_IHaveFinishedFetchingProductSubCategories();
}
