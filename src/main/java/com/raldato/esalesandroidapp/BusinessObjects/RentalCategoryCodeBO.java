/*
 * Holds one rental category's code and description, read by parseThisDictionary from a JSON
 * object; a missing key leaves its field null.
 */
package com.raldato.esalesandroidapp.BusinessObjects;

import org.json.JSONObject;

public class RentalCategoryCodeBO {

    public String rentalCategoryCode;
    public String rentalCategoryDescription;

    public void parseThisDictionary(JSONObject dict) {
        rentalCategoryCode = dict.optString("RentalCategoryCode",null);
        rentalCategoryDescription = dict.optString("RentalCategoryDescription",null);
    }
}
