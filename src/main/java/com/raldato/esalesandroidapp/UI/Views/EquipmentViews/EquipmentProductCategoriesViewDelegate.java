/*
 * Notifies the owner when a category fetch ends without error.
 */
package com.raldato.esalesandroidapp.UI.Views.EquipmentViews;

public interface EquipmentProductCategoriesViewDelegate {
	public abstract void equipmentProductCategoriesViewDelegate_IHaveFinishedFetchingProductCategories();
}
