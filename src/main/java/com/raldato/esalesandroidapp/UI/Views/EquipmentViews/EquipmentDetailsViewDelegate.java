/*
 * Callbacks a host implements so an equipment details view can ask it to pop the unit numbers
 * slider, show content for a details view type, react to a slider search starting, hide bottom bar
 * buttons or open customer details.
 */
package com.raldato.esalesandroidapp.UI.Views.EquipmentViews;

import com.raldato.esalesandroidapp.BusinessObjects.CustomerBO;
import com.raldato.esalesandroidapp.DataObjects.EquipmentDetailsDO;
import com.raldato.esalesandroidapp.DataObjects.EquipmentMeterReadingsDO;
import com.raldato.esalesandroidapp.DataObjects.EquipmentPriceDO;
import com.raldato.esalesandroidapp.DataObjects.UnitNumbersDO;
import com.raldato.esalesandroidapp.UI.Constants.AppConstants;

public interface EquipmentDetailsViewDelegate {

    public void equipmentDetailsViewDelegate_PopCurrentlyShown_UnitNumbersSliderView();
    /**
     * The last parameter is typed Object, so implementers must cast it themselves.
     */
    public void equipmentDetailsViewDelegate_StuffToShow_AsPer_EquipmentDetailsViewType(AppConstants.EquipmentDetailsViewType equipmentDetailsViewType,EquipmentDetailsDO equipmentDetailsDO,EquipmentPriceDO equipmentPriceDO,EquipmentMeterReadingsDO equipmentMeterReadingsDO,UnitNumbersDO unitNumbersDO, Object equip_BT_AttachmentFinal);
    public void equipmentDetailsViewDelegate_UnitNumbersSliderView_SearchBarWillStart();
    public void equipmentDetailsViewDelegate_HideBottomBarButtons();
    public void equipmentDetailsViewDelegate_ShowCustomerDetailsView(CustomerBO cbo);
    /**
     * Overload of the method above with an extra string; implementers must provide both.
     */
    public void equipmentDetailsViewDelegate_ShowCustomerDetailsView(CustomerBO cbo,String value);
}
