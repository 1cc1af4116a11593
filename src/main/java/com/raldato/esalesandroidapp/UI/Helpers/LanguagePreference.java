package com.raldato.esalesandroidapp.UI.Helpers;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Singleton wrapper around the private "languagePreference" preferences file.
 */
public class LanguagePreference {

	private static LanguagePreference langInstance;
	private SharedPreferences langPreferences;
	private static final String LANGUAGE_PREF = "languagePreference";

	/**
	 * Only the first context passed is used. Later calls return the same instance and ignore their
	 * argument.
	 */
	public static LanguagePreference getInstance(Context context) {
		if (langInstance == null) {
			langInstance = new LanguagePreference(context);
		}
		return langInstance;
	}

	private LanguagePreference(Context context) {
		langPreferences = context.getSharedPreferences(LANGUAGE_PREF,
				Context.MODE_PRIVATE);
	}

	/**
	 * This method will save the data in the language SharedPreferences.
	 * 
	 * @param key
	 *            Unique key for the information
	 * @param value
	 *            information which need to be store
	 */
	public void saveStringData(String key, String value) {
		SharedPreferences.Editor editor = langPreferences.edit();
		editor.putString(key, value);
		// commit() writes synchronously and blocks until the value is stored.
		editor.commit();
	}

	/**
	 * This method will retrieve the data from the language SharedPreferences.
	 * 
	 * @param key
	 *            Unique key for the information
	 * @return Return information
	 */
	public String getStringData(String key) {
		if (langPreferences != null) {
			// Returns an empty string for a missing key.
			return langPreferences.getString(key, "");
		}
		return null;
	}

	/**
	 * This method will save the data in the language SharedPreferences.
	 * 
	 * @param key
	 *            Unique key for the information
	 * @param value
	 *            information which need to be store
	 */
	public void saveIntData(String key, int value) {
		SharedPreferences.Editor editor = langPreferences.edit();
		editor.putInt(key, value);
		editor.commit();
	}
	
	/**
	 * This method will retrieve the data from the language SharedPreferences.
	 * 
	 * @param key
	 *            Unique key for the information
	 * @return Return information
	 */
	public int getIntData(String key) {
		
		// Returns 1 for a missing key.
		int count = 1;
		 
		if (langPreferences != null) {
			count = langPreferences.getInt(key, 1);
		}
		
		return count;
	}
	/**
	 * This method will remove all the information from stored shared preferences
	 */
	public void clearData() {
		// Removes every key in this preferences file only.
		if (langPreferences != null) {
			SharedPreferences.Editor editor = langPreferences.edit();
			editor.clear();
			editor.commit();
		}
	}

}
