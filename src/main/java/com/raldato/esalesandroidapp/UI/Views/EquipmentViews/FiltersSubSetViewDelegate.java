/*
 * Callbacks through which a filter tag asks whether it may be deleted and then reports the delete
 * request.
 */
package com.raldato.esalesandroidapp.UI.Views.EquipmentViews;

public interface FiltersSubSetViewDelegate {
	public boolean filtersSubSetViewDelegate_DoIHavePermissionTo_SendCallFor_IntentionToDelete();
	public void filtersSubSetViewDelegate_IntentionToDelete(FiltersSubSetView anFiltersSubSetView);
}
