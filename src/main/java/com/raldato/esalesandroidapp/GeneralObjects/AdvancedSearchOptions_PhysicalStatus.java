/*
 * Builds the physical status codes and their descriptions as two parallel lists of eight entries,
 * paired by index. The codes are not evenly spaced, so a description must be found through the
 * code's position in the list and not computed from the code's value.
 */
package com.raldato.esalesandroidapp.GeneralObjects;

import java.util.ArrayList;

/**
 * The Class AdvancedSearchOptions_PhysicalStatus.
 */
public class AdvancedSearchOptions_PhysicalStatus {
    
    /** The physical status codes. */
    public ArrayList<String> physicalStatusCodes;
    
    /** The physical status descriptions. */
    public ArrayList<String> physicalStatusDescriptions;
    
    /**
     * Keep both lists the same length and order, or lookups by index will return the wrong label
     * or go out of bounds.
     */
    public AdvancedSearchOptions_PhysicalStatus() {
        this.physicalStatusCodes = new ArrayList<String>();
        this.physicalStatusDescriptions = new ArrayList<String>();
        
        this.physicalStatusCodes.add("10");
        this.physicalStatusCodes.add("20");
        this.physicalStatusCodes.add("30");
        this.physicalStatusCodes.add("50");
        this.physicalStatusCodes.add("70");
        this.physicalStatusCodes.add("110");
        this.physicalStatusCodes.add("125");
        this.physicalStatusCodes.add("127");
        
        this.physicalStatusDescriptions.add("On Order");  //10
        this.physicalStatusDescriptions.add("Stock");     //20
        this.physicalStatusDescriptions.add("Rent");      //30
        this.physicalStatusDescriptions.add("Demo");      //50
        this.physicalStatusDescriptions.add("Transfer");  //70
        this.physicalStatusDescriptions.add("Converted"); //110
        // "Pre-received" is at index 6, so it pairs with code "125", and "Pre-Delivered" at index
        // 7 pairs with "127".
        this.physicalStatusDescriptions.add("Pre-received");     //125
        this.physicalStatusDescriptions.add("Pre-Delivered");     //127
    }
}
