/*
 * Shows a customer's location on a Google MapView that is handed in from outside and placed inside
 * this panel. The constructor takes over that MapView, clears its map and starts forward geocoding
 * of the customer's address with this panel as the delegate. The delegate callback then centres
 * the camera and drops a marker, or retries once with the default address.
 */
package com.raldato.esalesandroidapp.UI.Views.CustomerViews;

import android.content.Context;
import android.graphics.Rect;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.RelativeLayout;

import com.raldato.esalesandroidapp.BusinessObjects.CustomerBO;
import com.raldato.esalesandroidapp.BusinessObjects.CustomerBODelegate;
import com.raldato.esalesandroidapp.UI.Helpers.App_UI_Helper;
import com.raldato.esalesandroidapp.UI.Layouts.BaseRelativeLayout;
import com.raldato.esalesandroidapp.UI.Layouts.EntryRelativeLayout;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

public class CustomerDetails_MapView extends BaseRelativeLayout implements CustomerBODelegate
{
    private EntryRelativeLayout entryRelativeLayout;
    private CustomerBO customerBO;
    private CustomerDetailsView.CustomerDetailsViewDelegate customerDetailsViewDelegate;

    public MapView mapView;
    private GoogleMapOptions googleMapOptions;
    private boolean defaultAddressTried;

    public CustomerDetails_MapView(Context context, Rect costumeRect, EntryRelativeLayout entryRelativeLayout, CustomerBO customerBO, CustomerDetailsView.CustomerDetailsViewDelegate customerDetailsViewDelegate, MapView mapView, GoogleMapOptions googleMapOptions)
    {
        super(context, costumeRect);

        this.entryRelativeLayout = entryRelativeLayout;
        this.customerBO = customerBO;
        this.customerDetailsViewDelegate = customerDetailsViewDelegate;

        this.mapView = mapView;

        // A view can have only one parent, so the MapView is detached from any previous holder
        // before addView below.
        ViewParent viewParent =this .mapView.getParent();
        if (viewParent!=null)
        {
            ((ViewGroup)viewParent).removeView(this.mapView);
        }

        this.googleMapOptions = googleMapOptions;

        // The map fills the whole panel.
        this.mapView.setLayoutParams(new RelativeLayout.LayoutParams(viewWidth(), viewHeight()));

        // Geocoding starts only when the map is available; otherwise the map view is added without
        // a marker.
        GoogleMap googleMap = this.mapView.getMap();
        if (googleMap != null)
        {
            googleMap.clear();
            customerBO.forwardGeoCodeAddress(getTheContext(), this);
        }

        addView(mapView);
    }

    @Override
    public void customerBODelegate_DoneFetching_Coordinates(String errorText, CustomerBO customerBO)
    {
        // If geocoding fails, the address is replaced with the app's default and geocoded again
        // once, so the map still centres somewhere.
        if (errorText != null && !defaultAddressTried)
        {
            defaultAddressTried = true;
            // The default replaces the address stored on the passed customer object itself.
            customerBO.addressText_PipeSeperated=App_UI_Helper.defaultAddressPipeSeperated();
            customerBO.forwardGeoCodeAddress(getTheContext(), this);
        }
        else if (errorText == null)
        {
            GoogleMap googleMap = mapView.getMap();
            // The camera moves without animation to the geocoded point, and a marker is placed at
            // the same coordinates.
            googleMap.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(customerBO.coordinates_Latitude, customerBO.coordinates_Longitude)));
            googleMap.addMarker(new MarkerOptions().position(new LatLng(customerBO.coordinates_Latitude, customerBO.coordinates_Longitude)));
        }
    }
}
