/*
 * Launch activity that loads fonts, prepares the shared data helper and makes sure its general
 * entity exists. It then maps the stored language to one of three supported cultures, shows the
 * splash and login layout, and requests any of six runtime permissions that are not yet granted.
 * Setup runs in onCreate in a fixed order, and the culture is set before the layout is built.
 */
package com.raldato.esalesandroidapp.UI.Activitys;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.Menu;
import android.view.MenuItem;

import com.raldato.esalesandroidapp.R;
import com.raldato.esalesandroidapp.UI.Constants.AppConstants;
import com.raldato.esalesandroidapp.UI.Helpers.App_UI_Helper;
import com.raldato.esalesandroidapp.UI.Helpers.CDHelper;
import com.raldato.esalesandroidapp.UI.Helpers.PreLoadFontsHelper;
import com.raldato.esalesandroidapp.UI.Layouts.Splash_Login_ScreenRelativeLayout;

import java.util.ArrayList;
import java.util.List;

public class Splash_Login_ScreenActivity extends Activity {

    /**
     * Request code passed with the permission request, so the result callback can tell this
     * request apart.
     */
    private final int REQUEST_CODE_ASK_PERMISSIONS = 123;

    private Splash_Login_ScreenRelativeLayout splash_Login_ScreenRelativeLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fonts are loaded first, before any views are built.
        PreLoadFontsHelper.getInstance().preLoadFonts(Splash_Login_ScreenActivity.this);
        // init must run before makeAndSaveGeneralEntity_IfNotDone, which relies on the helper
        // being ready.
        CDHelper.init(Splash_Login_ScreenActivity.this);
        CDHelper.makeAndSaveGeneralEntity_IfNotDone();
        
        // Map the stored language to a supported culture, falling back to English
        String culture = AppConstants.getDefaultLanguage(Splash_Login_ScreenActivity.this);
        // A missing or empty stored language defaults to English with no country.
        if ((culture == null)||(culture.equalsIgnoreCase(""))) {
            AppConstants.setCultureLanguage(Splash_Login_ScreenActivity.this, "en", "");
        } else {
            // Matching ignores case, so "ES" or "es_mx" also select Spanish for Mexico.
            if ((culture.equalsIgnoreCase("es"))||(culture.equalsIgnoreCase("es_MX"))) {
                AppConstants.setCultureLanguage(Splash_Login_ScreenActivity.this, "es", "MX");
            } else if ((culture.equalsIgnoreCase("fr"))||(culture.equalsIgnoreCase("fr_CA"))) {
                // "fr" or "fr_CA" selects French for Canada.
                AppConstants.setCultureLanguage(Splash_Login_ScreenActivity.this, "fr", "CA");
            } else {
                // Any other language, such as "de", falls back to English.
                AppConstants.setCultureLanguage(Splash_Login_ScreenActivity.this, "en", "");
            }
        }
        // Built after the culture is set, so the layout's text uses the chosen language.
        splash_Login_ScreenRelativeLayout = new Splash_Login_ScreenRelativeLayout(Splash_Login_ScreenActivity.this, new Rect(0, 0, App_UI_Helper.screenWidth(Splash_Login_ScreenActivity.this), App_UI_Helper.screenHeight(Splash_Login_ScreenActivity.this)));
        setContentView(splash_Login_ScreenRelativeLayout);
        // The boolean result is ignored here; the request only shows a prompt when something is
        // missing.
        checkAndRequestPermissions();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_splash__login__screen, menu);
        // Returning true makes the inflated menu show.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            // The settings item is consumed here with no further action; other items go to the
            // default handling.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Checks six permissions and adds each one not granted to a list. It returns true when all are
     * granted and nothing is requested. Otherwise it asks for only the missing ones in a single
     * request and returns false, for example asking just for READ_CONTACTS if it is the only one
     * denied.
     */
    private  boolean checkAndRequestPermissions() {
        int storageread = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        int storagewrite = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
          int network = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_NETWORK_STATE);
          int locationfnger = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION);
          int locationcoarse = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION);
            int readcontacts = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS);
        List<String> listPermissionsNeeded = new ArrayList<>();

        if (storageread != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        if (storagewrite != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (network != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.ACCESS_NETWORK_STATE);
        }
        if (locationfnger != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }
        if (locationcoarse != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        }
        if (readcontacts != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.READ_CONTACTS);
        }

                // An empty list means everything is already granted, so no request is made.
                if (!listPermissionsNeeded.isEmpty()) {
                    ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), REQUEST_CODE_ASK_PERMISSIONS);
                    return false;
                }
            return true;
        }

}
