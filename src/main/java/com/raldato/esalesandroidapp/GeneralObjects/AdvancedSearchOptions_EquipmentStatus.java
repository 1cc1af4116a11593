/*
 * Builds a fixed lookup of equipment status codes and their English descriptions as two parallel
 * lists. Entries are matched by index, so position i in the code list belongs to position i in the
 * description list. A code can be turned into its label by finding its index in one list and
 * reading the same index in the other.
 */
package com.raldato.esalesandroidapp.GeneralObjects;

import java.util.ArrayList;

/**
 * The Class AdvancedSearchOptions_EquipmentStatus.
 */
public class AdvancedSearchOptions_EquipmentStatus {
    
    /** The equipment status codes. */
    public ArrayList<String> equipmentStatusCodes;
    
    /** The equipment status descriptions. */
    public ArrayList<String> equipmentStatusDescriptions;
    
    /**
     * Both lists get exactly sixteen entries, and the pairing depends only on insertion order, so
     * any addition or removal must be made at the same position in both lists.
     */
    public AdvancedSearchOptions_EquipmentStatus() {
        this.equipmentStatusCodes = new ArrayList<String>();
        this.equipmentStatusDescriptions = new ArrayList<String>();
        
        // Codes are strings, not numbers, so lookups must use string equality (for example "40",
        // not 40).
        this.equipmentStatusCodes.add("10");
        this.equipmentStatusCodes.add("15");
        this.equipmentStatusCodes.add("20");
        this.equipmentStatusCodes.add("30");
        this.equipmentStatusCodes.add("40");
        this.equipmentStatusCodes.add("50");
        this.equipmentStatusCodes.add("60");
        this.equipmentStatusCodes.add("70");
        this.equipmentStatusCodes.add("80");
        this.equipmentStatusCodes.add("90");
        this.equipmentStatusCodes.add("100");
        this.equipmentStatusCodes.add("110");
        this.equipmentStatusCodes.add("120");
        this.equipmentStatusCodes.add("130");
        this.equipmentStatusCodes.add("140");
        this.equipmentStatusCodes.add("150");
        
        // Each description here follows the same order as the codes above.
        this.equipmentStatusDescriptions.add("Stock");  //10
        this.equipmentStatusDescriptions.add("Customer Stock"); //15
        this.equipmentStatusDescriptions.add("Rent"); //20
        this.equipmentStatusDescriptions.add("Sold"); //30
        // For example, "On Order" is the fifth entry (index 4), so it pairs with code "40", and
        // "Fixed Asset" at index 9 pairs with "90".
        this.equipmentStatusDescriptions.add("On Order");
        this.equipmentStatusDescriptions.add("Loan");
        this.equipmentStatusDescriptions.add("Transfer");
        this.equipmentStatusDescriptions.add("Demo");
        this.equipmentStatusDescriptions.add("Linked");
        this.equipmentStatusDescriptions.add("Fixed Asset");
        this.equipmentStatusDescriptions.add("Consignment");
        this.equipmentStatusDescriptions.add("Converted"); //110
        this.equipmentStatusDescriptions.add("Disposed"); //120
        this.equipmentStatusDescriptions.add("Expired"); //130
        this.equipmentStatusDescriptions.add("Consignment Return"); //140
        this.equipmentStatusDescriptions.add("Purchase Return"); //150
    }
}
