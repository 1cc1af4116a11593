/*
 * Receives a customer's geocoding result; errorText is null on success.
 */
package com.raldato.esalesandroidapp.BusinessObjects;

public interface CustomerBODelegate {
    public void customerBODelegate_DoneFetching_Coordinates(String errorText, CustomerBO customerBO_TheSender);
}
