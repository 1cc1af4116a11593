/*
 * Loads a fixed set of typefaces from the app's assets and hands them out by name from one shared
 * instance. preLoadFonts must run before typeFace_Having_FontName, because until then every field
 * is null and the lookup returns null. Each font is read from the Fonts folder under the file name
 * held in its AppConstants constant, and the lookup matches a requested name against those same
 * constants.
 */
package com.raldato.esalesandroidapp.UI.Helpers;

import android.content.Context;
import android.graphics.Typeface;

import com.raldato.esalesandroidapp.UI.Constants.AppConstants;

public class PreLoadFontsHelper {

	private Typeface FONT_HELVETICA_35_THIN;
	private Typeface FONT_HELVETICA_NEUE_55_ROMAN;
    private Typeface FONT_HELVETICA_NEUE_LT_STD_65_MEDIUM;
    private Typeface FONT_HELVETICA_NEUE_LT_REGULAR;
	private Typeface FONT_HELVETICA_45_LIGHT;
	private Typeface FONT_HELVETICA_NEUE_24_ULTRA_LIGHT;
	private Typeface FONT_HELVETICA_NEUE_BOLD;
    private Typeface FONT_HELVETICA_NEUE_LT_PRO_TH;

	private static PreLoadFontsHelper myInstance;

	/**
	 * Created on first call with no fonts loaded yet.
	 */
	public static PreLoadFontsHelper getInstance() {
		if(myInstance==null){
			myInstance = new PreLoadFontsHelper();
		}
		return myInstance;
	}
	/**
	 * Calling this again reloads every font and replaces the typefaces already held.
	 */
	public void preLoadFonts(Context context){
		// createFromAsset throws a RuntimeException if the asset file is missing, and the fonts
		// after it are then not loaded.
		FONT_HELVETICA_35_THIN = Typeface.createFromAsset(context.getAssets(),
				"Fonts/"+AppConstants.FONTNAME_HELVETICA_35_THIN);
		FONT_HELVETICA_NEUE_55_ROMAN = Typeface.createFromAsset(context.getAssets(),
				"Fonts/"+AppConstants.FONTNAME_HELVETICA_NEUE_55_ROMAN);
		FONT_HELVETICA_NEUE_LT_STD_65_MEDIUM= Typeface.createFromAsset(context.getAssets(),
				"Fonts/"+AppConstants.FONTNAME_HELVETICA_NEUE_LT_STD_65_MEDIUM);
		FONT_HELVETICA_NEUE_LT_REGULAR= Typeface.createFromAsset(context.getAssets(),
				"Fonts/"+AppConstants.FONTNAME_HELVETICA_NEUE_LT_REGULAR);
		FONT_HELVETICA_45_LIGHT = Typeface.createFromAsset(context.getAssets(),
				"Fonts/"+AppConstants.FONTNAME_HELVETICA_45_LIGHT);
		FONT_HELVETICA_NEUE_24_ULTRA_LIGHT = Typeface.createFromAsset(context.getAssets(),
				"Fonts/"+AppConstants.FONTNAME_HELVETICA_NEUE_24_ULTRA_LIGHT);
		FONT_HELVETICA_NEUE_BOLD = Typeface.createFromAsset(context.getAssets(),
				"Fonts/"+AppConstants.FONTNAME_HELVETICA_NEUE_BOLD);
		FONT_HELVETICA_NEUE_LT_PRO_TH= Typeface.createFromAsset(context.getAssets(),
				"Fonts/"+AppConstants.FONTNAME_HELVETICA_NEUE_LT_PRO_TH);
	}
	/**
	 * Compares with equals on fontName, so a null name throws NullPointerException, and a name
	 * matching no constant returns null.
	 */
	public Typeface typeFace_Having_FontName(String fontName) {
		Typeface typeface = null;
		if(fontName.equals(AppConstants.FONTNAME_HELVETICA_35_THIN)){
			typeface = FONT_HELVETICA_35_THIN;
		}
		else if(fontName.equals(AppConstants.FONTNAME_HELVETICA_NEUE_55_ROMAN)){
			typeface = FONT_HELVETICA_NEUE_55_ROMAN;
		}
        else if(fontName.equals(AppConstants.FONTNAME_HELVETICA_NEUE_LT_STD_65_MEDIUM)){
            typeface = FONT_HELVETICA_NEUE_LT_STD_65_MEDIUM;
        }
        else if(fontName.equals(AppConstants.FONTNAME_HELVETICA_NEUE_LT_REGULAR)){
            typeface = FONT_HELVETICA_NEUE_LT_REGULAR;
        }
		else if(fontName.equals(AppConstants.FONTNAME_HELVETICA_45_LIGHT)){
			typeface = FONT_HELVETICA_45_LIGHT;
		}
		else if(fontName.equals(AppConstants.FONTNAME_HELVETICA_NEUE_24_ULTRA_LIGHT)){
			typeface = FONT_HELVETICA_NEUE_24_ULTRA_LIGHT;
		}
		else if(fontName.equals(AppConstants.FONTNAME_HELVETICA_NEUE_BOLD)){
			typeface = FONT_HELVETICA_NEUE_BOLD;
		}
        else if(fontName.equals(AppConstants.FONTNAME_HELVETICA_NEUE_LT_PRO_TH)){
            typeface = FONT_HELVETICA_NEUE_LT_PRO_TH;
        }
		return typeface;
	}
}
