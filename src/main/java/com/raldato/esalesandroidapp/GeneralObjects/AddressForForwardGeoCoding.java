package com.raldato.esalesandroidapp.GeneralObjects;

/**
 * The Class AddressForForwardGeoCoding.
 */
public class AddressForForwardGeoCoding {
    
    /** The city. */
    public String city;
    
    /** The state. */
    public String state;
    
    /** The country. */
    public String country;
    
    /** The zip code. */
    public String zipCode;
    
    /** The street. */
    public String street;
    
    /** The complete address. */
    public String completeAddress;
}
