/*
 * Holds one contact person that parseThisDictionary reads from JSON; each absent key leaves its
 * field null.
 */
package com.raldato.esalesandroidapp.BusinessObjects;

import org.json.JSONObject;

public class ContactPersonsBO {

    public String contactName;
    public String department;
    public String eMail;
    public String telephone;

    //region Methods
    
    public void parseThisDictionary(JSONObject dict) {
        contactName = dict.optString("ContactName", null);
        department = dict.optString("Department", null);
        // The JSON key is Email, while the field name is eMail.
        eMail = dict.optString("Email", null);
        telephone = dict.optString("Telephone", null);
    }

    //endregion
}
