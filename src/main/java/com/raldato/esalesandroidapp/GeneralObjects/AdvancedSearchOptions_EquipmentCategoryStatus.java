/*
 * Holds a list of two equipment category status labels, read from string resources in the current
 * locale when the object is created.
 */
package com.raldato.esalesandroidapp.GeneralObjects;

import android.content.Context;

import com.raldato.esalesandroidapp.R;

import java.util.ArrayList;

/**
 * The Class AdvancedSearchOptions_EquipmentCategoryStatus.
 */
public class AdvancedSearchOptions_EquipmentCategoryStatus {
    
    /** The equipment category status. */
    public ArrayList<String> equipmentCategoryStatus;
    
    /**
     * Labels are resolved once from the given context, so a later language change is not reflected
     * until a new instance is built.
     */
    public AdvancedSearchOptions_EquipmentCategoryStatus(Context context) {
        this.equipmentCategoryStatus = new ArrayList<String>();
        this.equipmentCategoryStatus.add(context.getResources().getString(R.string.text459));
        this.equipmentCategoryStatus.add(context.getResources().getString(R.string.text460));
    }
}
