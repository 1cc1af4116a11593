/*
 * Shows one piece of equipment on a Google map inside a relative layout. The layout borrows a
 * MapView supplied by the caller. A white callout lays over the map with the unit, serial, meter
 * reading and address. Each refresh clears the children and markers, cancels any pending meter
 * request, then locates the equipment in one of two ways: it reverse geocodes the latitude and
 * longitude through GoogleMapDO, or it forward geocodes the pipe-separated address through
 * ForwardGeoCodingHelper. Both paths end in the placemark callback, which centres the camera,
 * drops a marker, fetches meter readings and builds the callout. onLayout then stacks the
 * callout's caption/value pairs and shrinks the callout to fit, and a debounced map tap opens an
 * enlarged modal map.
 */
package com.raldato.esalesandroidapp.UI.Views.EquipmentViews;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.raldato.esalesandroidapp.BusinessObjects.MeterBO;
import com.raldato.esalesandroidapp.DataObjects.BaseDO;
import com.raldato.esalesandroidapp.DataObjects.BaseDOCallBack;
import com.raldato.esalesandroidapp.DataObjects.EquipmentDetailsDO;
import com.raldato.esalesandroidapp.DataObjects.EquipmentMeterReadingsDO;
import com.raldato.esalesandroidapp.DataObjects.GoogleMapDO;
import com.raldato.esalesandroidapp.GeneralObjects.AddressForForwardGeoCoding;
import com.raldato.esalesandroidapp.R;
import com.raldato.esalesandroidapp.UI.Constants.AppConstants;
import com.raldato.esalesandroidapp.UI.Helpers.App_UI_Helper;
import com.raldato.esalesandroidapp.UI.Helpers.ForwardGeoCodingHelper;
import com.raldato.esalesandroidapp.UI.Helpers.ForwardGeoCodingHelperDelegate;
import com.raldato.esalesandroidapp.UI.Layouts.BaseRelativeLayout;
import com.raldato.esalesandroidapp.Util.UIUtil;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.Arrays;

public class EquipmentDetailsShowMapView extends BaseRelativeLayout implements ForwardGeoCodingHelperDelegate{

    /**
     * Map view handed in by the caller; before each use here it is detached from whatever parent
     * currently holds it.
     */
    public MapView mapView;
    private GoogleMapOptions googleMapOptions;
    private GoogleMap googleMap;
    private ViewGroup parentView;
    /**
     * When false, showCallOutView returns at once and no callout is drawn, although the meter
     * request still runs.
     */
    public boolean toShowCallOutview;
    private EquipmentDetailsDO equipmentDetailsDO;
    private GoogleMapDO googleMapDO ;
    private AddressForForwardGeoCoding addressForForwardGeoCoding;
    
    private ProgressBar progressBar;
    private EquipmentMeterReadingsDO equipmentMeterReadings;
    /**
     * Caption and value labels in alternating order, so the list size is even and index i+1 holds
     * the value for caption i.
     */
    private ArrayList<TextView> callOutViewLabels;
    private BaseRelativeLayout callOutView;
    private BaseRelativeLayout coloredView;
    /**
     * Vertical gap added after each label row; the constant is used as given, with no dp-to-pixel
     * conversion.
     */
    private static final int linePadding = AppConstants.PADDING_7;
    /**
     * Time of the last accepted map tap from SystemClock.elapsedRealtime, used to drop taps that
     * come within two seconds of it.
     */
    private long mLastClickTime;
    
    
    public EquipmentDetailsShowMapView(Context context, Rect frame,ViewGroup theView,MapView mView,
            GoogleMapOptions mOpt) {
        super(context, frame);
        parentView  = theView;
        toShowCallOutview = true;
        mapView = mView;
        googleMapOptions = mOpt;
        // Runs after super so that viewWidth and viewHeight already reflect frame when the map's
        // layout params are sized.
        doStuffForMapView();                  
        
    }



    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        // The callout exists only after meter readings arrive; until then layout does nothing
        // beyond the base class.
        if (callOutView!=null){
 
            // Rows start 15dp down; both labels of a pair share one y, and the next row begins
            // below the taller of the two plus linePadding.
            int elementY = App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_15);
            for (int i=0;i<callOutViewLabels.size();i = i+2){
                TextView label_A = callOutViewLabels.get(i);
                TextView label_B = callOutViewLabels.get(i+1);
                App_UI_Helper.setXY(label_A, (int)label_A.getX(), elementY);
                App_UI_Helper.setXY(label_B, (int)label_B.getX(), elementY);
                elementY = elementY + (label_A.getHeight()>label_B.getHeight() ? label_A.getHeight() : label_B.getHeight()) + linePadding;
                // On the last pair elementYY equals whatsCallOutViewHeight, since both sum 15dp,
                // each row's taller height plus linePadding, and 10dp.
                if (i==callOutViewLabels.size()-2){
                    int desired_CallOutView_Height = whatsCallOutViewHeight();
                    int elementYY = elementY + App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_10);
                    // Shrinks only while the callout is taller than its content; once it is
                    // resized to that height the test fails, so later layout passes leave it
                    // alone.
                    if (callOutView.viewHeight()>elementYY){
                        int calloutViewX = (int)callOutView.getX();
                        // The resized callout's top is placed at half this view's height.
                        int calloutViewY = viewHeight()/2;
                        callOutView.layoutParams(calloutViewX, calloutViewY, calloutViewX + callOutView.viewWidth(), calloutViewY + desired_CallOutView_Height);
                        App_UI_Helper.setFrame_WithParent_As_RelativeLayout(callOutView, callOutView.frame.left, callOutView.frame.top, callOutView.viewWidth(), callOutView.viewHeight());
                        int coloredViewX = (int)coloredView.getX();
                        int coloredViewY = (int)coloredView.getY();
                        // The coloured panel keeps its 10dp top offset and ends 10dp above the
                        // callout bottom, hence the callout height minus 20dp.
                        coloredView.layoutParams(coloredViewX, coloredViewY, coloredViewX + coloredView.viewWidth(), coloredViewY + callOutView.viewHeight() - App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_20));
                        App_UI_Helper.setFrame_WithParent_As_RelativeLayout(coloredView, coloredView.frame.left, coloredView.frame.top, coloredView.viewWidth(), coloredView.viewHeight());     
                    }
                    else{
                        callOutView.viewHeight();
                    }
                }
            }
        }   
    }

    
    /**
     * Resets the view for new equipment and starts locating it; if the map is not yet available,
     * only the children are removed and state reset, and the map view is not re-added.
     */
    public void refreshWithEquipmentDetailsDO(EquipmentDetailsDO data){
        
        // Children are copied first, because removing them while indexing with getChildAt would
        // shift the indices and skip every other child.
        ArrayList<View> subviews = new ArrayList<View>();
        for (int i=0; i<getChildCount(); i++){
            subviews.add(getChildAt(i));
        }       
        for (View vw : subviews){
            removeView(vw);
        }
        
        equipmentDetailsDO = data;
        // Cancels any in-flight meter request for the previous equipment; clearing the field makes
        // doStuffWithThisAnnotationView fetch readings afresh.
        if (equipmentMeterReadings != null) {
            equipmentMeterReadings.cancelRequest();
        }
        equipmentMeterReadings = null;
        callOutView = null;
        coloredView = null;
        callOutViewLabels = new ArrayList<TextView>();
        
        GoogleMap thisGoogleMap = mapView.getMap();
        if (thisGoogleMap!=null){
            // Removes the old marker before the map view is detached and re-added to this layout.
            thisGoogleMap.clear();
            doStuffForMapView();
            addView(mapView);
            // Taps open the enlarged map only when a parent exists to host the modal.
            if (parentView!=null){
                thisGoogleMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
                    
                    @Override
                    public void onMapClick(LatLng arg0) {
                        // Ignore taps that follow the previous one within two seconds
                        if (SystemClock.elapsedRealtime() - mLastClickTime < 2000){
                            return ;
                        }
                        mLastClickTime = SystemClock.elapsedRealtime();
                        tapped();
                    }
                });
            }
            
            
            // Latitude and longitude must be non-null; if either is empty, the text address is
            // forward geocoded instead.
            if (!(data.latitude.equals("") || data.longitude.equals(""))){
                try{        
                    // Reverse geocoding request: the coordinates go in the latlng query parameter
                    // and the API key comes from the string resources.
                    googleMapDO = new GoogleMapDO( AppConstants.PATH_GOOGLE_MAP_ADDRESS_LATLNG  + 
                            "?latlng=" + data.latitude + "," + data.longitude +  
                            "&key=" + this.getResources().getString(R.string.google_map_key));
                    // Copied into finals so the async callback can parse them into the marker
                    // position.
                    final String add_lat = data.latitude;
                    final String add_long = data.longitude;
                    googleMapDO.queryTheServer(getTheContext(), new BaseDOCallBack() {
                        
                        @Override
                        public void baseDOCallBack(BaseDO baseDO) {
                            if (baseDO.errorText != null){
                                UIUtil.showAlertDialog(getTheContext(), null, baseDO.errorText, getResources().getString(R.string.text5), null);
                            }
                            else{                     
                                addressForForwardGeoCoding = new AddressForForwardGeoCoding();
                                // The formatted address from the reverse lookup becomes the
                                // callout's address text.
                                addressForForwardGeoCoding.completeAddress = googleMapDO.formatted_address;
                                forwardGeoCodingHelperDelegate_CLPlacemark(Double.valueOf(add_lat), Double.valueOf(add_long));
                            }                           
                        }
                    });
                }
                catch(Exception e){
                    // Failures while building or sending the request reach only the error
                    // callback, which logs them; no marker is placed.
                    forwardGeoCodingHelperDelegate_Error(e.getMessage());
                }
            }
            else{
                // Address parts come from the pipe-separated text, and the helper reports back
                // through the two delegate methods below.
                addressForForwardGeoCoding = App_UI_Helper.buildAddressForForwardGeoCoding(data.addressText_PipeSeperated);
                new ForwardGeoCodingHelper(getTheContext(),addressForForwardGeoCoding,this);
            }
            
        }
            
    }
    
    //MARK: -  ForwardGeoCodingHelperDelegate
    
    @Override
    public void forwardGeoCodingHelperDelegate_CLPlacemark(double toDouble,
            double lat2Double) {
        // The first argument is used as latitude and the second as longitude; both lookup paths
        // end here.
        GoogleMap googleMap = mapView.getMap();
        googleMap.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(toDouble, lat2Double)));       
        doStuffWithThisAnnotationView(googleMap.addMarker(new MarkerOptions().position(new LatLng(toDouble, lat2Double))));       
    }

    
    
    @Override
    public void forwardGeoCodingHelperDelegate_Error(String errorMsg) {
        // The error is only logged with an empty tag, and the map stays without a marker.
        Log.i("", "" + errorMsg);
    }
    
    
    private void startActivityIndicatorView(){
        // A 70dp square spinner, centred in this view through setX and setY rather than layout
        // rules.
        progressBar = new ProgressBar(getTheContext(), null, android.R.attr.progressBarStyleLarge);
        progressBar.setIndeterminate(true);
        progressBar.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams pBarParam = new RelativeLayout.LayoutParams(App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_70), App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_70));
        progressBar.setX((viewWidth()-pBarParam.width)/2);
        progressBar.setY((viewHeight()-pBarParam.height)/2);
        addView(progressBar, pBarParam);
    }

    
    private void stopActivityIndicatorView(){
        // Called from the meter callback before either outcome is handled, so the spinner never
        // outlives the request.
        removeView(progressBar);
        progressBar = null;
    }
    
    
    private void doStuffForMapView(){
        // A view can have only one parent, so the map view is detached before being added here; it
        // is then sized to this view's full frame.
        ViewParent vParent = mapView.getParent();
        if (vParent!=null){
            ViewGroup parent = (ViewGroup)vParent;
            parent.removeView(mapView);
        }       
        mapView.setLayoutParams(new RelativeLayout.LayoutParams(viewWidth(), viewHeight()));
    }
    
    
    private void doStuffWithThisAnnotationView(final Marker marker){
        // Readings are fetched once per refresh; a later marker callback reuses them without
        // another request.
        if (equipmentMeterReadings!=null){
            showCallOutView(marker);
        }
        else{
            startActivityIndicatorView();
            equipmentMeterReadings = new EquipmentMeterReadingsDO();
            // Credentials and the company list for the request come from the logged-in session
            // singleton.
            equipmentMeterReadings.accessTokenAsRequest = App_UI_Helper.getInstance().loginDO.accessToken();
            equipmentMeterReadings.userIdAsRequest = App_UI_Helper.getInstance().loginDO.userId();
            equipmentMeterReadings.unitNumber = equipmentDetailsDO.unitNumberResponse;
            equipmentMeterReadings.companyListAsRequest = App_UI_Helper.getInstance().loginDO.companyList();
            equipmentMeterReadings.queryTheServer(getTheContext(), new BaseDOCallBack() {
                
                @Override
                public void baseDOCallBack(BaseDO baseDO) {
                    // On error an alert is shown and no callout appears.
                    stopActivityIndicatorView();
                    
                    if (baseDO.errorText != null){
                        UIUtil.showAlertDialog(getTheContext(), null, baseDO.errorText, getResources().getString(R.string.text5), null);
                    }
                    else{
                        showCallOutView(marker);
                    }
                }
            });
            
        }
    }
    
    
    private void showCallOutView(Marker marker){
        
        if (toShowCallOutview == false)
            return;
        

        // Centres a 250dp square callout horizontally at the top; onLayout later shrinks it if it
        // is taller than its rows.
        int callViewX = (viewWidth() - App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_250))/2;
        int callViewY = 0;
        
        Rect calloutFrame = new Rect(callViewX, callViewY, callViewX + App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_250), callViewY +  App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_250));
        callOutView = new BaseRelativeLayout(getTheContext(), calloutFrame);
        callOutView.setBackgroundColor(Color.WHITE);
        
        
        // Only the first meter reading is shown; an empty meterBOs list would throw here.
        MeterBO meterBO = equipmentMeterReadings.meterBOs.get(0);
        
        int colorX = (callOutView.viewWidth()/2);
        int colorY = App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_10);
        // The coloured panel covers the right half, inset 10dp from the top, right and bottom
        // edges; values sit on it and captions on the white left half.
        int colorRight = colorX + (callOutView.viewWidth()/2) - App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_10);
        int colorBottom = callOutView.viewHeight() - App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_10);
        Rect coloredFrame = new Rect(colorX, colorY, colorRight, colorBottom);
        coloredView = new BaseRelativeLayout(getTheContext(), coloredFrame);
        coloredView.setBackgroundColor(AppConstants.GENERAL_COLOR_15);
        callOutView.addView(coloredView);
        
        // Labels start at the top; onLayout positions them vertically
        int textviewY = 0;
        
        ArrayList<String> arrList;
        
        int staticTextViewX =  App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_5);
        // The panel's x gives its left edge, so values start 5dp inside the coloured area.
        int dynamicTextViewX = (int)(coloredView.getX() + App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_5));
        // Labels are created with zero height; onLayout later reads their real heights to stack
        // them.
        int microStandardHeigh = 0 ;
        
        // Uses the reverse-geocoded formatted address when present, otherwise joins street, city,
        // state and country with commas.
        if (!(addressForForwardGeoCoding.completeAddress == null || addressForForwardGeoCoding.completeAddress.equals("")) ){            
            arrList = new ArrayList<String>(Arrays.asList(new String[]{getResources().getString(R.string.text21), equipmentDetailsDO.unitNumberResponse, 
                    getResources().getString(R.string.text27), equipmentDetailsDO.serialNumber,
                    getResources().getString(R.string.text31), meterBO.meterReading + " " + meterBO.meterType,
                    getResources().getString(R.string.text90), addressForForwardGeoCoding.completeAddress
            }));
        }
        else{
            arrList = new ArrayList<String>(Arrays.asList(new String[]{getResources().getString(R.string.text21), equipmentDetailsDO.unitNumberResponse, 
                    getResources().getString(R.string.text27), equipmentDetailsDO.serialNumber,                 
                    getResources().getString(R.string.text31), meterBO.meterReading + " " + meterBO.meterType,
                    getResources().getString(R.string.text90), addressForForwardGeoCoding.street + "," + addressForForwardGeoCoding.city 
                        + "," + addressForForwardGeoCoding.state + "," + addressForForwardGeoCoding.country
            }));
        }
        
        
        for (int i=0;i<arrList.size();i = i+2){
            TextView label_A = UIUtil.standardTextView(getTheContext(), arrList.get(i), staticTextViewX, textviewY, callOutView.viewWidth()/2 - App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_10), microStandardHeigh, 12, AppConstants.FONTNAME_HELVETICA_45_LIGHT, null);
            label_A.setTextColor(Color.BLACK);
            callOutView.addView(label_A);
            callOutViewLabels.add(label_A);
            
            // A null value is replaced by a fallback string resource; values use size 11 text on
            // the panel, while captions use size 12 across half the callout minus 10dp.
            TextView label_B = UIUtil.standardTextView(getTheContext(), arrList.get(i+1)==null? getResources().getString(R.string.text67) : arrList.get(i+1), dynamicTextViewX, textviewY, coloredView.viewWidth()-AppConstants.PADDING_10, microStandardHeigh, 11, AppConstants.FONTNAME_HELVETICA_45_LIGHT, null);
            label_B.setTextColor(Color.BLACK);
            callOutView.addView(label_B);
            callOutViewLabels.add(label_B);
        }
        
        addView(callOutView);
        
    }
    
    
    /**
     * Returns the callout height that fits all rows: 15dp at the top, each pair's taller label
     * plus linePadding, then 10dp at the bottom. For example, with 15dp as 15px, 10dp as 10px,
     * linePadding 7 and row heights 20, 20, 20 and 40, it returns 15+27+27+27+47+10 = 153.
     */
    private int whatsCallOutViewHeight(){
        
        int elementY = 0;
        elementY = elementY + App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_15);
        
        for (int i=0;i<callOutViewLabels.size();i = i+2){
            TextView label_A = callOutViewLabels.get(i);
            TextView label_B = callOutViewLabels.get(i+1);
            elementY = elementY + (label_A.getHeight()>label_B.getHeight() ? label_A.getHeight() : label_B.getHeight()) + linePadding;               
        }
        
        return elementY + App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_10);
    }
    
    
    //MARK: - enlargedButtonClicked
    
    private void enlargedButtonClicked(){
        
        // Builds a modal map for the same equipment, sized to the helper's modal frame, and
        // presents it over parentView.
        ShowEnlargedMapView mView = new ShowEnlargedMapView(getTheContext(), App_UI_Helper.frameOfModalViewThatCanBe(getTheContext()),equipmentDetailsDO);
        App_UI_Helper.presentThisView_As_ModalView(mView, null, parentView, getTheContext());
        
    }
    
    /**
     * Reached only from the debounced map click listener.
     */
    private void tapped(){      
            enlargedButtonClicked();        
    }
    
}
