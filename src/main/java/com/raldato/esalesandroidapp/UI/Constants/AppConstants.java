/*
 * Central holder for app-wide values and small helpers. It keeps screen state shared between
 * classes, such as the selected office, pagination counters and flags, along with layout, font,
 * color and sort values, enums with numeric codes, and service paths. Most fields are public
 * static and not final, so any class can read or overwrite them, and changes last for the whole
 * process. The helper methods translate server keys into localized resource text and format
 * strings and numbers for display. They also switch the app locale, using LanguagePreference to
 * store the chosen language under CULTURE_LANG.
 */
package com.raldato.esalesandroidapp.UI.Constants;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;

import com.raldato.esalesandroidapp.R;
import com.raldato.esalesandroidapp.UI.Helpers.LanguagePreference;

import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

public class AppConstants {

	/**
	 * These four fields hold screen state rather than constants: one screen writes them and others
	 * read them later, so stale values stay until some code resets them.
	 */
	public static String CURR_EQUIP_OFC="";
	public static boolean isCurrEqpOfcSelected=false;
	public static String CEQUIPOFF_DISPLAY="";
	public static boolean isCheckRentalAvailabilityClicked=false;

	//Application Padding
	public static int PADDING_2=2;
	public static int PADDING_3=3;
	public static int PADDING_4=4;
	public static int PADDING_5=5;
	public static int PADDING_6=6;
	public static int PADDING_7=7;
	public static int PADDING_8=8;
	public static int PADDING_10=10;
	public static int PADDING_13=13;
	public static int PADDING_15=15;
	public static int PADDING_16=16;
	public static int PADDING_17=17;
	public static int PADDING_20=20;
	public static int PADDING_25=25;
	public static int PADDING_30=30;
	public static int PADDING_35=35;
	public static int PADDING_38=38;
	public static int PADDING_40=40;
	public static int PADDING_50=50;
	public static int PADDING_60=60;
	public static int PADDING_70=70;
	public static int PADDING_80=80;
	public static int PADDING_90=90;
	public static int PADDING_100=100;
	public static int PADDING_120=120;
	public static int PADDING_130=130;
	public static int PADDING_140=140;
	public static int PADDING_150=150;
	public static int PADDING_160=160;
	public static int PADDING_170=170;
	public static int PADDING_180=180;
	public static int PADDING_200=200;
	public static int PADDING_220=220;
	public static int PADDING_230=230;
	public static int PADDING_240=240;
	public static int PADDING_250=250;
	public static int PADDING_260=260;
	public static int PADDING_270=270;
	public static int PADDING_280=280;
	public static int PADDING_300=300;
	public static int PADDING_350=350;
	public static int PADDING_450=450;
	public static int PADDING_500=500;
	public static int PADDING_370=370;
	public static int PADDING_400=400;
	public static int PADDING_550=550;
	
    // Application Timeout
	public static int IDLE_TIMEOUT_IN_MINUTES = 20;

	// Search
	public static boolean isAdvanceSearchEnabled = false;

	public static int NO_OF_RECORDS_RENTAL_CATEGORY=50;
	/**
	 * The radius is kept as text, not a number, so any code that computes with it must parse it
	 * first.
	 */
	public static String DEFAULT_SEARCH_CUSTOMER_RADIUS="30"; 
	
	/**
	 * The numeric codes do not follow declaration order: OpenSales is declared second but carries
	 * 4, so ordinal() and getValue() differ for every constant after Quotes (RecentSales has
	 * ordinal 2 but value 1).
	 */
	public enum DropDownOption_For_TransactionHistoryView{
		DropDownOption_For_TransactionHistoryView_Quotes(0),
		DropDownOption_For_TransactionHistoryView_OpenSales(4),
		DropDownOption_For_TransactionHistoryView_RecentSales(1),
		DropDownOption_For_TransactionHistoryView_PendingSales(2),
		DropDownOption_For_TransactionHistoryView_OrderHistory(3);
		private int value;
		private DropDownOption_For_TransactionHistoryView(int value) {
			this.value=value;
		}
		/**
		 * Looks up by the numeric code, not by ordinal(): fromOrdinal(4) returns OpenSales, whose
		 * ordinal() is 1. So getValue() and fromOrdinal round-trip, but ordinal() and fromOrdinal
		 * do not. Any other number, negative ones included, falls back to Quotes.
		 */
		public static DropDownOption_For_TransactionHistoryView  fromOrdinal(int num){
			if(num==0){
				return DropDownOption_For_TransactionHistoryView_Quotes;
			}
			else if(num==1){
				return DropDownOption_For_TransactionHistoryView_RecentSales;
			}
			else if(num==2){
				return DropDownOption_For_TransactionHistoryView_PendingSales;
			}
			else if(num==3){
				return DropDownOption_For_TransactionHistoryView_OrderHistory;
			}

			else if(num==4)
			{
				return DropDownOption_For_TransactionHistoryView_OpenSales;
			}
			else{
				return DropDownOption_For_TransactionHistoryView_Quotes;
			}
		}

		public int getValue(){
			return value;
		}
	}
	
	/**
	 * Here each code equals the declaration position, so ordinal() and getValue() agree for all
	 * four constants.
	 */
	public enum StuffOption {
		StuffOption_PartDetails(0),
		StuffOption_PartPrice(1),
		StuffOption_AvailableStock(2),
		StuffOption_AlternateParts(3);

		
		private int value;
		private StuffOption(int value) {
			this.value=value;
		}
		/**
		 * A number outside 0 to 3 returns PartDetails, not an error, so a bad index silently
		 * selects the first option.
		 */
		public static  StuffOption fromOrdinal(int num){
			if (num==0) {return StuffOption_PartDetails;}
			else if (num==1) {return StuffOption_PartPrice;}
			else if (num==2) {return StuffOption_AvailableStock;}
			else if (num==3) {return StuffOption_AlternateParts;}
			return StuffOption_PartDetails;
		}

		public int getValue(){
			return value;
		}
	}
	
	public enum DropDownOptionsViewType {
		DropDownOptionsViewType_1,
		DropDownOptionsViewType_2,
		DropDownOptionsViewType_3;
	}
	
	
	/**
	 * Codes 0 to 5 follow declaration order, so a spinner position can be passed straight to
	 * fromOrdinal.
	 */
	public static enum SortOption{
		SortOption_PriceLowToHigh(0),
		SortOption_PriceHighToLow(1),
		SortOption_ManufacturerAscending(2),
		SortOption_ManufacturerDescending(3),
		SortOption_PartCodeAscending(4),
		SortOption_PartCodeDescending(5);

		private int value;
		private SortOption(int value) {
			this.value=value;
		}

		public int getValue() {
			return value;
		}

		/**
		 * Any position outside 0 to 5 falls back to PriceLowToHigh.
		 */
		public static  SortOption fromOrdinal(int num){
			if (num==0) {return SortOption_PriceLowToHigh;}
			else if (num==1) {return SortOption_PriceHighToLow;}
			else if (num==2) {return SortOption_ManufacturerAscending;}
			else if (num==3) {return SortOption_ManufacturerDescending;}
			else if (num==4) {return SortOption_PartCodeAscending;}
			else if (num==5) {return SortOption_PartCodeDescending;}
			return SortOption_PriceLowToHigh;
		}

		
	}
	
	public enum TextAlignment {
		TextAlignment_Left,
		TextAlignment_Right,
		TextAlignment_Center;	
	}

	public enum FontType {
		FontType_Small,
		FontType_Medium,
		FontType_Large;
	}
	
	public enum DensityType {
		DensityType_XXXHDPI,
		DensityType_XXHDPI, // 480 dpi
		DensityType_XHDPI,//320dpi
		DensityType_HDPI,//240dpi
		DensityType_MDPI,//160dpi
		DensityType_LDPI;//120dpi
		
	}
	
	public enum ActionType {
		ActionType_FindModelCode,
		ActionType_FindUnitNumber;	
	}
	
	public enum AppTabBarItemType {
		AppTabBarItemType_Home,
		AppTabBarItemType_Equipment,
		AppTabBarItemType_Rental,
		AppTabBarItemType_Parts,
		AppTabBarItemType_Customer,
		AppTabBarItemType_Settings;
	}
	
	public enum EquipmentAdvancedSearchType {
		EquipmentAdvancedSearchType_Model,
		EquipmentAdvancedSearchType_Unit;
	}
	
	public enum TableViewColorType {
		TableViewColorType_OnlyLabel,
		TableViewColorType_OnlyLabel_With_BlueTick,
		TableViewColorType_MeterReading,
		TableViewColorType_1,
		TableViewColorType_2,
		TableViewColorType_3,
		TableViewColorType_LastColumnAsButton,
		TableViewColorType_LastColumnAsImageButton;
	}
	
	public enum EquipmentDetailsViewType {
		EquipmentDetailsView_Type_NotApplicable,
		EquipmentDetailsView_Type_UnitInformation,
		EquipmentDetailsView_Type_MeterReadings,
		EquipmentDetailsView_Type_PricingInformation,
		EquipmentDetailsView_Type_LinkedSalesOrdersServiceOrders,
		EquipmentDetailsView_Type_EquipmentConfiguration,
		EquipmentDetailsView_Type_CheckRentalAvailability,
		EquipmentDetailsView_Type_DownloadDocuments,
		EquipmentDetailsView_Type_EquipmentText,
		EquipmentDetailsView_Type_SelectAnotherUnit;
	}
	
	/**
	 * The list holds nine entries, and the last is null, so code reading these keys by index must
	 * accept a null at index 8. Copying Arrays.asList into a new ArrayList makes the list
	 * growable. Because the field is public static, any change to it is seen everywhere.
	 */
	public static ArrayList<String> SORTING_CONTROL_DETAILS_FOR_ADVANCESEARCHDO = new ArrayList<String>( Arrays.asList("UnitNo", "ModelCode", "ModelSearchKey", "PhysicalStatus", "VerbalText", "CurrentAddress", "EquipmentStatus", "EquipmentType", null));  

	
	public static String SORTDIRECTION_NIL="NIL";
	public static String SORTDIRECTION_ASCENDING="ASC";
	public static String SORTDIRECTION_DESCENDING="DESC";
	/**
	 * -1 lies outside every list index, so it can mark "nothing selected".
	 */
	public static int INVALID_INDEX=-1;
	
	//No Of Rows to be shown at a time for pagination
	public static int NO_OF_ROWS_TO_BE_SHOWN_AT_A_TIME= 10;
	public static int NO_OF_ROWS_TO_BE_SHOWN_AT_A_TIME_ANOTHER= 30;
	/**
	 * Computed once when the class loads: 10 * 5 + 1 = 51 rows per request. Changing
	 * NO_OF_ROWS_TO_BE_SHOWN_AT_A_TIME later does not update this value.
	 */
	public static int NO_OF_ROWS_FOR_ONE_CALL= NO_OF_ROWS_TO_BE_SHOWN_AT_A_TIME * 5 + 1;
	
	
	/**
	 * Pagination counters that start at 0 and are shared by every screen that pages results.
	 */
	public static int NO_OF_PAGES = 0;
	public static int CURR_PAGE_NO = 0;
	
	// Fonts
	public static String FONTNAME_HELVETICA_35_THIN="HelveticaNeueLTPro-Th.otf";
	public static String FONTNAME_HELVETICA_NEUE_55_ROMAN="helvetica_neue_lt_com_55_roman.ttf";
	public static String FONTNAME_HELVETICA_NEUE_LT_STD_65_MEDIUM="helveticaneueltstd-md-webfont.ttf";
	public static String FONTNAME_HELVETICA_NEUE_LT_REGULAR="HelveticaNeueLTStd-Ex.otf";
	public static String FONTNAME_HELVETICA_45_LIGHT="HelveticaNeueLTStd-Lt.otf";
	public static String FONTNAME_HELVETICA_NEUE_24_ULTRA_LIGHT="HelveticaNeueLTStd-UltLt.otf"; 	
	public static String FONTNAME_HELVETICA_NEUE_BOLD="HelveticaNeue-Bold_0.otf"; 	
	public static String FONTNAME_HELVETICA_NEUE_LT_PRO_TH="HelveticaNeueLTPro-Th.otf";
	
	//Font dynamic
	public static int FONT_SIZE_SMALL=18;  
	public static int FONT_SIZE_MIDOFSMALLMEDIUM=21;  
	public static int FONT_SIZE_MEDIUM=24;
	/**
	 * Two fields are declared here; the five dynamic sizes step up by 3, from 18 to 30.
	 */
	public static int FONT_SIZE_MIDOFSMEDIUMLARGE=27, FONT_SIZE_LARGE=30;  
	
	// Service Details
	public static String BASE_URL ="https://api.dealer.example:8443/e360/Service/";
	
	/**
	 * Each service path ends in a slash, as BASE_URL does. The geocoding entry below is a complete
	 * URL instead.
	 */
	public static String PATH_USER = "eSalesUserServices.svc/";
	public static String PATH_CUSTOMERS = "eSalesCustomerServices.svc/";
	public static String PATH_EQUIPMENTS = "eSalesEquipmentServices.svc/";
	public static String PATH_PARTS = "eSalesPartServices.svc/";
	public static String PATH_RENTAL = "eSalesRentalServices.svc/";
	public static String PATH_GOOGLE_MAP_ADDRESS_LATLNG = "https://maps.googleapis.com/maps/api/geocode/json";

	public static String STATUS_BLOCKED="Blocked";

	// Every API is currently permitted
	public static boolean isWhitelistedAPI(String strValue) {
		return true;
	}

	// Fetch the Host Name
	public static String getHostName(String url) {

		String  hostname="";

		try{
			URL obj = new URL(url);
            hostname=obj.getHost();
            Log.e("Host",hostname);
		} catch(Exception e) {
			Log.e("",e.toString());
		}
		
		return hostname;
	}

	/**
	 * Null or empty input gives "". Matching ignores case, so "weekly" and "WEEKLY" both map to
	 * text249. A key that matches no branch is returned unchanged, so "Pending" comes back as
	 * "Pending". Context is used only when a branch matches. The keys must match this exact text,
	 * spelling included.
	 */
	public static String getLocalisedString(Context context, String key) {

		String value= key;
		
		if(key==null || key.equalsIgnoreCase("")) {
			return "";
		}
		else if(key.equalsIgnoreCase("DAILY")) {
			value = context.getResources().getString(R.string.text248);
		}
		else if(key.equalsIgnoreCase("WEEKLY")) {
			value = context.getResources().getString(R.string.text249);
		}
		else if(key.equalsIgnoreCase("MONTHLY")) {
			value = context.getResources().getString(R.string.text250);
		}
		else if(key.equalsIgnoreCase("Invalid Username Or Password. Please Try Again !")) {
			value = context.getResources().getString(R.string.text317);
		}
		else if(key.equalsIgnoreCase("Active")) {
			value = context.getResources().getString(R.string.text385);
		}
		else if(key.equalsIgnoreCase("Inactive")){
			value = context.getResources().getString(R.string.text457);
		}
		else if(key.equalsIgnoreCase("Potential")) {
			value = context.getResources().getString(R.string.text458);
		}
		else if(key.equalsIgnoreCase("Used")) {
			value = context.getResources().getString(R.string.text459);
		}
		else if(key.equalsIgnoreCase("New")) {
			value = context.getResources().getString(R.string.text460);
		}
		else if(key.equalsIgnoreCase("ALL DEPARMENTS")) {
			value = context.getResources().getString(R.string.text461);
		}
		else if(key.equalsIgnoreCase("RENTAL")) {
			value = context.getResources().getString(R.string.text462);
		}
		else if(key.equalsIgnoreCase("SERVICE")) {
			value = context.getResources().getString(R.string.text463);
		}
		else if(key.equalsIgnoreCase("PARTS")) {
			value = context.getResources().getString(R.string.text464);
		}
		else if(key.equalsIgnoreCase("EQUIPMENT")) {
			value = context.getResources().getString(R.string.text465);
		}
		else if(key.equalsIgnoreCase("DAYS")) {
			value = context.getResources().getString(R.string.text466);
		}
		else if(key.equalsIgnoreCase("UNASSIGNED")) {
			value = context.getResources().getString(R.string.text467);
		}

		
		return value;
	}
	
	 /**
	  * Builds a new list on every call, January first at index 0. The names come from text422 to
	  * text433, resolved through the context's current resources, so they follow the locale set by
	  * setCultureLanguage.
	  */
	 public static ArrayList<String> getMonthFullFormName(Context context) {
		 ArrayList<String> monthFullFormName=null;
		 String[] strArray={ context.getString(R.string.text422), context.getString(R.string.text423), context.getString(R.string.text424),
				 context.getString(R.string.text425), context.getString(R.string.text426), context.getString(R.string.text427),
				 context.getString(R.string.text428), context.getString(R.string.text429), context.getString(R.string.text430),
				 context.getString(R.string.text431), context.getString(R.string.text432), context.getString(R.string.text433)
			};
		 monthFullFormName= new ArrayList<String>(Arrays.asList(strArray));
		 return monthFullFormName;
		 
	 	}
	 
	 /**
	  * Same as the full-name list, but with twelve short names from text434 to text445. The order
	  * and the fresh-list-per-call behavior are the same.
	  */
	 public static ArrayList<String> getMonthShortFormName(Context context) {
		 ArrayList<String> monthShortFormName=null;
		 String[] strArray={context.getString(R.string.text434), context.getString(R.string.text435), context.getString(R.string.text436), 
				 context.getString(R.string.text437), context.getString(R.string.text438), context.getString(R.string.text439), 
				 context.getString(R.string.text440), context.getString(R.string.text441), context.getString(R.string.text442), 
				 context.getString(R.string.text443), context.getString(R.string.text444), context.getString(R.string.text445)
			};
		 monthShortFormName= new ArrayList<String>(Arrays.asList(strArray));
		 return monthShortFormName;
	 }
	 
		/**
		 * Null or whitespace-only input becomes "N/A". Otherwise the text is trimmed and each run
		 * of spaces becomes one space, so "  Cat   320 " becomes "Cat 320". Only the space
		 * character is collapsed; tabs remain.
		 */
		public static String ParseNullEmptyString(String value){
			
			if(value == null || value.trim().equals("")) {
				value = "N/A";
			}
			value=value.trim();
			value=value.replaceAll(" +", " ");
			return value;
		}
		
		/**
		 * String.format uses the default locale, which setCultureLanguage changes. The %.2f
		 * pattern has no grouping flag, so the only comma possible is a decimal separator: 3.5 in
		 * a German locale formats as "3,50", and the replace makes it "3.50". If formatting
		 * throws, the exception is logged and "" is returned.
		 */
		public static String DecimalToString(Double val){
			String strValue = "";
			try {
				strValue = String.format("%.2f",val).replace(",",".");
			}catch (Exception e) {
				Log.e("", e.toString());
			}
			return strValue;
		}

	 //Culture Language
		public static final String CULTURE_LANG = "culture_lang";
		

		/**
		 * A null or empty country gives a language-only locale, such as Locale("fr").
		 * Locale.setDefault also changes default-locale formatting like DecimalToString. Only the
		 * Resources of the given context are updated. From API 24 (N) the setter is used; older
		 * versions assign the public locale field.
		 */
		public static void setCultureLanguage(Context context,String cultureLang,String cultureCountry){
			Locale locale;
			if(cultureCountry == null || cultureCountry.equalsIgnoreCase("")) {
				 locale = new Locale(cultureLang);
			} else {
				 locale = new Locale(cultureLang, cultureCountry);
			}
			Locale.setDefault(locale);
			Configuration config = context.getResources().getConfiguration();
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
				config.setLocale(locale);
			} else {
				config.locale = locale;
			}
			context.getResources().updateConfiguration(config,
					context.getResources().getDisplayMetrics());
		}

		/**
		 * Returns the stored language if one exists. Otherwise it stores and returns the device's
		 * language code, such as "fr", so later calls read the stored value. If any step throws,
		 * it stores and returns "en_US". So the stored value may be a language code alone or the
		 * "en_US" form.
		 */
		public static String getDefaultLanguage(Context context) {
				LanguagePreference languagePreference = LanguagePreference.getInstance(context);
				String cultureLang = "en_US";
				try {
					cultureLang = languagePreference.getStringData(CULTURE_LANG);
					if(cultureLang == null || cultureLang.equalsIgnoreCase("")) {
						cultureLang = Locale.getDefault().getLanguage();
						languagePreference.saveStringData(CULTURE_LANG, cultureLang);
					}
				} catch (Exception e) {
					languagePreference.saveStringData(CULTURE_LANG, "en_US");
					cultureLang = "en_US";
				}
				return cultureLang;
		}

		 /**
		  * Each color is fully opaque (alpha 255) and packed into an int once, at class load.
		  */
		 public static int GENERAL_TEXT_COLOR = Color.argb(255, 144, 144, 144);
		 		 
		 public static int GENERAL_COLOR=Color.argb(255, 222, 223, 225);
	 
		 public static int GENERAL_COLOR_1=Color.argb(255, 244, 244, 244);
		 
		 public static int GENERAL_COLOR_2=Color.argb(255, 247, 246, 241);
		 
		 public static int GENERAL_COLOR_3=Color.argb(255, 95, 95, 90);
		 
		 public static int GENERAL_COLOR_4=Color.argb(255, 185, 183, 187);
		 
		 public static int GENERAL_COLOR_5=Color.argb(255, 199, 199, 199);
		 
		 public static int GENERAL_COLOR_6=Color.argb(255, 218, 35, 55);
	 
		 public static int GENERAL_COLOR_7=Color.argb(255, 235, 235, 235);
		 
		 public static int GENERAL_COLOR_8=Color.argb(255, 137, 166, 95);
	 
		 public static int GENERAL_COLOR_9=Color.argb(255, 237, 110, 81);
	 
		 public static int GENERAL_COLOR_10=Color.argb(255, 251, 208, 65);
		 
		 public static int GENERAL_COLOR_11=Color.argb(255, 158, 189, 114);
		 
		 public static int GENERAL_COLOR_12=Color.argb(255, 146, 114, 200);
		 
		 public static int GENERAL_COLOR_13=Color.argb(255, 64, 214, 245);
		 
		 public static int GENERAL_COLOR_14=Color.argb(255, 234, 234, 231);
		 
		 public static int GENERAL_COLOR_15=Color.argb(255, 245, 241, 234);
		 
		 public static int GENERAL_COLOR_16=Color.argb(255, 27, 99, 247);
		 
		 public static int GENERAL_COLOR_17=Color.argb(255, 117, 117, 117);
		 
		 
		 public static int GENERAL_COLOR_18=Color.argb(255, 85, 85, 85);
		 
		 public static int GENERAL_COLOR_19=Color.argb(255, 100, 101, 103);
		 
		 public static int GENERAL_COLOR_20=Color.argb(255, 222, 138, 120);
		 
		 public static int GENERAL_COLOR_21=Color.argb(255, 220, 222, 224);
		 
		 public static int GENERAL_COLOR_22=Color.argb(255, 238, 237, 235);
		 
		 public static int GENERAL_COLOR_23=Color.argb(255, 254, 254, 220);
		 
		 public static int GENERAL_COLOR_24=Color.argb(255, 127, 127, 127);
		 
		 public static int GENERAL_COLOR_25=Color.argb(255, 217, 217, 217);
		 
		 public static int GENERAL_COLOR_26=Color.argb(255, 67, 67, 67);
		 
		 public static int GENERAL_COLOR_27=Color.argb(255, 225, 125, 136);
		 
		 public static int GENERAL_COLOR_28=Color.argb(255, 154, 154, 154);
		 
		 public static int GENERAL_COLOR_29=Color.argb(255, 228, 82, 71);
		 
		 public static int GENERAL_COLOR_30=Color.argb(255, 230, 230, 232);
		 
		 public static int GENERAL_COLOR_31=Color.argb(255, 237, 237, 237);
		 
		 public static int GENERAL_COLOR_32=Color.argb(255, 213, 213, 213);
		 
		 public static int GENERAL_COLOR_33=Color.argb(255, 218, 61, 62);
		 
		 public static int GENERAL_COLOR_34=Color.argb(255, 240, 240, 240);
	 
		 public static int GENERAL_COLOR_35=Color.argb(255, 235, 234, 231);
		 
		 public static int GENERAL_COLOR_36=Color.argb(255, 78, 71, 71);
		 
		 public static int GENERAL_COLOR_37=Color.argb(255, 47, 23, 120);
		 
		 public static int GENERAL_COLOR_38=Color.argb(255, 246, 246, 246);
		 
		 public static int GENERAL_COLOR_39=Color.argb(255, 186, 186, 186);
		 
		 public static int GENERAL_COLOR_40=Color.argb(255, 206, 9, 42);
		 
		 public static int GENERAL_COLOR_41=Color.argb(255, 232, 232, 230);
		 
		 public static int GENERAL_COLOR_42=Color.argb(255, 206, 206, 206);	
		 
		 public static int GENERAL_COLOR_43=Color.argb(255, 231, 231, 231);
		 
		 /**
		  * Same RGB value as GENERAL_COLOR_34.
		  */
		 public static int GENERAL_COLOR_44=Color.argb(255, 240, 240, 240);
		 
		 public static int GENERAL_COLOR_45=Color.argb(255, 170, 168, 173);
		 
		 
		 /**
		  * Multiplying by Math.PI makes the arithmetic double, so large degree values cannot
		  * overflow int. For example, 180 gives π and 90 gives about 1.5708. Only whole degrees
		  * can be passed in.
		  */
		 public static double degreesToRadians(int degrees){
			 return (degrees * Math.PI)/180;
		 }
}
