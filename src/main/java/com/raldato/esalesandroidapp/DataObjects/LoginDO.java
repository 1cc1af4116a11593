/*
 * Sends the login request and reads the server's ValidateUserResult object, which every accessor
 * here fetches again from the inherited jsonResponse on each call. parse builds the access control
 * list, picks and applies the app's culture language and sets errorText. The accessors return the
 * token, user id, user name and company lists, and give null on a missing or mistyped value.
 * setThisValueAsSelectedCompanyList edits the stored reply so later companyList calls see one
 * chosen company.
 */
package com.raldato.esalesandroidapp.DataObjects;

import android.content.res.Resources;
import android.util.Log;

import com.raldato.esalesandroidapp.BusinessObjects.AccessControlListBO;
import com.raldato.esalesandroidapp.R;
import com.raldato.esalesandroidapp.UI.Constants.AppConstants;
import com.raldato.esalesandroidapp.UI.Helpers.CDHelper;
import com.raldato.esalesandroidapp.UI.Helpers.LanguagePreference;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginDO extends BaseDO {

    // Input Properties
    public String userName;
    public String password;

    // Output Properties
    public ArrayList<AccessControlListBO> accessControlListBOs;

    @Override
    public String methodName() {
        return "login";
    }

    @Override
    public String baseURL() {
        return CDHelper.whatsTheBaseURLString() + AppConstants.PATH_USER;
    }

    @Override
    public JSONObject requestParameters() {
        JSONObject json = new JSONObject();
        try {
            // Only the credentials and the fixed menu code and source values are sent; no access
            // token exists before login.
            json.put("username", userName);
            json.put("password", password);
            json.put("menucode", "APP");
            json.put("source", "Android");
        } catch (JSONException e) {
            Log.e("", e.toString());
        }
        return json;
    }

    @Override
    public void parse() {
        try {
            Object jsonObj = validateUserResult();
            // A ValidateUserResult that is present but not an object falls to the else branch and
            // gets the text317 message. A missing one throws into the outer catch and leaves
            // errorText untouched.
            if (jsonObj instanceof JSONObject) {
                // Created only here, so the list stays null when the result is not an object, and
                // the EQUIPCOST check then reports no access.
                accessControlListBOs = new ArrayList<>();
                JSONArray jsonArrrr = ((JSONObject) jsonObj)
                        .optJSONArray("AccessControlList");
                if (jsonArrrr != null) {
                    for (int i = 0; i < jsonArrrr.length(); i++) {
                        JSONObject jsonObjec = jsonArrrr.optJSONObject(i);
                        AccessControlListBO abc = new AccessControlListBO();
                        abc.parse(jsonObjec);
                        accessControlListBOs.add(abc);
                    }
                }

                String langCode = "";
                LanguagePreference lang = LanguagePreference.getInstance(context);

                try {
                    // The code must be present and neither empty nor the text "null"; only then is
                    // it stored under culture_lang. Otherwise the app default is used and nothing
                    // is saved.
                    if (((JSONObject) jsonObj).has("DataLanguageCode")
                            && ((JSONObject) jsonObj).get("DataLanguageCode") != null
                            && !(String.valueOf(((JSONObject) jsonObj)
                            .get("DataLanguageCode")).equalsIgnoreCase(""))
                            && !(String.valueOf(((JSONObject) jsonObj)
                            .get("DataLanguageCode")).equalsIgnoreCase("null"))) {
                        langCode = String.valueOf(((JSONObject) jsonObj)
                                .get("DataLanguageCode"));
                        if (langCode == null
                                || (langCode.equalsIgnoreCase(""))) {
                            langCode = "en_US";
                        }
                        lang.saveStringData("culture_lang", langCode);
                    } else {
                        langCode = AppConstants.getDefaultLanguage(context);
                    }
                    // Case-insensitive mapping: es or es_MX gives es with MX, fr_CA gives fr with
                    // CA, and anything else gives English. Example: fr_FR falls to English.
                    if (langCode.equalsIgnoreCase("es")
                            || (langCode.equalsIgnoreCase("es_MX"))) {
                        AppConstants.setCultureLanguage(context, "es", "MX");
                    } else if (langCode.equalsIgnoreCase("fr_CA")) {
                        AppConstants.setCultureLanguage(context, "fr", "CA");
                    } else {
                        AppConstants.setCultureLanguage(context, "en", "");
                    }
                    Log.e("DataLanguageCode", langCode);
                } catch (Exception e) {
                    Log.e("", e.toString());
                    lang.saveStringData("culture_lang", "en");
                    AppConstants.setCultureLanguage(context, "en", "");
                }

                // This get throws when ErrorMessage is absent, landing in the outer catch. The
                // access list and language are set before it, so they survive that case.
                Object errorMessageValue = ((JSONObject) jsonObj)
                        .get("ErrorMessage");
                if (errorMessageValue != null
                        && errorMessageValue instanceof String) {
                    errorText = AppConstants.getLocalisedString(context,
                            String.valueOf(errorMessageValue));
                    Log.e("errorText", errorText);
                    // The check runs against the localised text, so it matches only when
                    // localisation yields this exact sentence. A usable EditionName then replaces
                    // $edition$ in text469.
                    if (errorText
                            .equalsIgnoreCase("You are not authorized to login via Android application as you are licensed with ")) {
                        String edtCode = "";
                        if (((JSONObject) jsonObj).has("EditionName")
                                && ((JSONObject) jsonObj).get("EditionName") != null
                                && !(String.valueOf(((JSONObject) jsonObj)
                                .get("EditionName"))
                                .equalsIgnoreCase(""))
                                && !(String
                                .valueOf(
                                        ((JSONObject) jsonObj)
                                                .get("EditionName"))
                                .equalsIgnoreCase("null"))) {
                            edtCode = String.valueOf(((JSONObject) jsonObj)
                                    .get("EditionName"));

                            Log.e("edition name", edtCode + " edition");
                            Resources res = context.getResources();
                            errorText = res.getString(R.string.text469).replace(
                                    "$edition$", edtCode);
                        }
                    }
                }
            } else {
                Resources res = context.getResources();
                errorText = res.getString(R.string.text317);
            }
        } catch (Exception e) {
            Log.e("", e.toString());

        }
    }

    // ----------------------------------------------------------------
    // Methods On Response
    public String accessToken() {
        try {
            Object jsonObj = validateUserResult();
            // The cast makes a token that is not a string come back as null through the catch.
            return (String) ((JSONObject) jsonObj).get("AccessToken");
        } catch (Exception e) {
            Log.e("", e.toString());
            return null;
        }
    }

    public String userId() {
        try {
            Object jsonObj = validateUserResult();
            // toString accepts a UserId sent as either a number or a string.
            return ((JSONObject) jsonObj).get("UserId").toString();
        } catch (Exception e) {
            Log.e("", e.toString());
            return null;
        }
    }

    public String userNameFromServer() {
        try {

            Object jsonObj = validateUserResult();
            return (String) ((JSONObject) jsonObj).get("UserName");
        } catch (Exception e) {
            Log.e("", e.toString());
            return null;
        }
    }

    public JSONArray companyList() {
        try {

            Object jsonObj = validateUserResult();
            return (JSONArray) ((JSONObject) jsonObj).get("CompanyList");
        } catch (Exception e) {
            Log.e("", e.toString());
            return null;
        }
    }

    /**
     * Returns null when the company list is missing, the index is out of range or the entry is not
     * a string.
     */
    public String companyList_Value_At_Index(int index) {
        try {
            return (String) companyList().get(index);
        } catch (Exception e) {
            Log.e("", e.toString());
            return null;
        }
    }

    public JSONArray userCompanyList() {
        try {

            Object jsonObj = validateUserResult();
            return (JSONArray) ((JSONObject) jsonObj).get("UserCompanyList");
        } catch (Exception e) {
            Log.e("", e.toString());
            return null;
        }
    }

    // Replaces the company list with the single given company code.
    public void setThisValueAsSelectedCompanyList(String companyCode) {
        try {
            ((JSONObject) jsonResponse).put("ValidateUserResult",
                    this.validateUserResult());

            // After this, companyList() returns a one-element array, so
            // companyList_Value_At_Index(0) yields companyCode.
            JSONArray arr = new JSONArray();
            arr.put(companyCode);

            ((JSONObject) this.validateUserResult()).put("CompanyList", arr);

        } catch (Exception e) {
            Log.e("", e.toString());
        }
    }

    // ------------------------------------------------------------------
    public boolean doesAnyOfThe_AccessControlListBOs_Has_isViewPropertyOn_And_MenuCodeAsEQUIPCOST() {

        // True at the first entry whose isView is true and whose menuCode equals EQUIPCOST
        // exactly, with case counted. False when parse built no list, when the list is empty or
        // when no entry matches.
        boolean retValue = false;

        if (accessControlListBOs != null) {
            for (AccessControlListBO accessControlListBO : accessControlListBOs) {
                // isView
                if (accessControlListBO.isView != null) {
                    if (accessControlListBO.isView.booleanValue()) {
                        // menuCode
                        if (accessControlListBO.menuCode != null) {
                            if (accessControlListBO.menuCode
                                    .equals("EQUIPCOST")) {
                                retValue = true;
                                break;
                            }
                        }

                    }
                }
            }
        }
        return retValue;
    }

    // ----------------------------------------------------------------
    // Private Methods
    private Object validateUserResult() throws Exception {
        // Throws ClassCastException if jsonResponse is not a JSONObject and JSONException if the
        // key is absent; each caller catches these.
        return ((JSONObject) jsonResponse).get("ValidateUserResult");
    }

}
