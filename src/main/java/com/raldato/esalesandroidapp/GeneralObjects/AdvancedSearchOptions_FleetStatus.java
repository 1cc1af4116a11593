/*
 * Holds a single list with the two fixed fleet status values "Rental" and "Sales", in that order.
 */
package com.raldato.esalesandroidapp.GeneralObjects;

import java.util.ArrayList;

/**
 * The Class AdvancedSearchOptions_FleetStatus.
 */
public class AdvancedSearchOptions_FleetStatus {
    
    /** The fleet statuses codes. */
    public ArrayList<String> fleetStatusesCodes;
    
    public AdvancedSearchOptions_FleetStatus() {
        this.fleetStatusesCodes = new ArrayList<String>();
        this.fleetStatusesCodes.add("Rental");
        this.fleetStatusesCodes.add("Sales");
    }
}
