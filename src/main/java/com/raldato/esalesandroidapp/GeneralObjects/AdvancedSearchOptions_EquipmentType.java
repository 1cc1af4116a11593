/*
 * Defines the three equipment type codes and their descriptions as two parallel lists matched by
 * index.
 */
package com.raldato.esalesandroidapp.GeneralObjects;

import java.util.ArrayList;

/**
 * The Class AdvancedSearchOptions_EquipmentType.
 */
public class AdvancedSearchOptions_EquipmentType {
    
    /** The equipment type codes. */
    public ArrayList<String> equipmentTypeCodes;
    
    /** The equipment type descriptions. */
    public ArrayList<String> equipmentTypeDescriptions;
    
    /**
     * Order matters: index 1 pairs code "15" with "Component", and index 2 pairs "25" with
     * "Attachment".
     */
    public AdvancedSearchOptions_EquipmentType() {
        this.equipmentTypeCodes = new ArrayList<String>();
        this.equipmentTypeDescriptions = new ArrayList<String>();
        
        this.equipmentTypeCodes.add("10");
        this.equipmentTypeCodes.add("15");
        this.equipmentTypeCodes.add("25");
        
        this.equipmentTypeDescriptions.add("Model");
        this.equipmentTypeDescriptions.add("Component");
        this.equipmentTypeDescriptions.add("Attachment");
    }
}
