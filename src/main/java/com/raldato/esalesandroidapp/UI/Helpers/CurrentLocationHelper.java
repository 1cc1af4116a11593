/*
 * Keeps the most recent GPS fix in one shared instance. getInstance creates it on first use,
 * startUpdatingLocation registers it with the location service, and each update then overwrites
 * latestLocation. latestLocation stays null until the first fix arrives, so readers must handle
 * null.
 */
package com.raldato.esalesandroidapp.UI.Helpers;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

public class CurrentLocationHelper implements LocationListener {

    private static CurrentLocationHelper myInstance;

    public Location latestLocation;

    private LocationManager locationManager;

    public static CurrentLocationHelper getInstance()
    {
        if(myInstance == null)
        {
            myInstance = new CurrentLocationHelper();
        }

        return myInstance;
    }

    public void startUpdatingLocation(Context context)
    {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // A minimum time and distance of zero ask for every fix. The app needs location
        // permission, or this call throws SecurityException.
        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, this);
    }

    @Override
    public void onLocationChanged(Location location) {
        latestLocation = location;
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onProviderDisabled(String provider) {

    }
}
