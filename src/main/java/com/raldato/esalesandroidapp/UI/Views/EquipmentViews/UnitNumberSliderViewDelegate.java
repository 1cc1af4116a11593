/*
 * Listener for a unit-number slider; the slider asks permission before applying a tapped index,
 * then reports the new index.
 */
package com.raldato.esalesandroidapp.UI.Views.EquipmentViews;

public interface UnitNumberSliderViewDelegate {

	public void unitNumberSliderViewDelegate_SearchBarWillStart();
	
	public void unitNumberSliderViewDelegate_UnitNumberSliderViewSelectedIndex(UnitNumbersSliderView  addEquipmentUnitNumberPickerView,int selectedIndex);
	
	public boolean unitNumberSliderViewDelegate_DoIHavePermissionTo_SendCallFor_UnitNumberSliderViewSelectedIndex();
}
