/*
 * Mutable holder for one equipment advanced search. It carries the search key and type, the chosen
 * filters as lists of codes and descriptions, paging and sorting values, and the sub-categories
 * the server returned. The filter lists start empty, so callers can add to them without null
 * checks.
 */
package com.raldato.esalesandroidapp.UI.Helpers;

import com.raldato.esalesandroidapp.BusinessObjects.ProductSubCategoryBO;
import com.raldato.esalesandroidapp.UI.Constants.AppConstants;

import java.util.ArrayList;

public class EquipmentAdvancedSearchDO_DataHelper {

    public String searchKey;
    public  AppConstants.EquipmentAdvancedSearchType equipmentAdvancedSearchType;

    /**
     * Stays null until a search result is assigned.
     */
    public ArrayList<ProductSubCategoryBO> productSubCategories_RecievedFromServer;

    ////Filter codes and descriptions
    public  ArrayList<String> productCategoryCodes = new ArrayList<>();
    public  ArrayList<String> manufacturerCodes = new ArrayList<>();
    public  ArrayList<String> lineOfBusinessCodes = new ArrayList<>();
    public  ArrayList<String> unitNumberCodes = new ArrayList<>();
    public  ArrayList<String> modelCodeCodes = new ArrayList<>();
    public  ArrayList<String> fleetStatusCodes = new ArrayList<>();
    public  ArrayList<String> physicalStatusCodes = new ArrayList<>();
    public  ArrayList<String> equipmentOfficeCodes = new ArrayList<>();
    public  ArrayList<String> equipmentStatusCodes = new ArrayList<>();
    public  ArrayList<String> equipmentTypeCodes = new ArrayList<>();
    public  ArrayList<String> equipmentRentalCategoryCode = new ArrayList<>();
    public  ArrayList<String> productCategoryDescriptions = new ArrayList<>();
    public  ArrayList<String> manufacturerDescriptions = new ArrayList<>();
    public  ArrayList<String> lineOfBusinessDescriptions = new ArrayList<>();
    public  ArrayList<String> modelCodeDescriptions = new ArrayList<>();
    public  ArrayList<String> physicalStatusDescriptions = new ArrayList<>();
    public  ArrayList<String> equipmentStatusDescriptions = new ArrayList<>();
    public  ArrayList<String> equipmentTypeDescriptions = new ArrayList<>();
    public  ArrayList<String> equipmentRentalCategoryDescriptions = new ArrayList<>();
    public  ArrayList<String> equipmentCategoryStatusDescription = new ArrayList<>();

    /**
     * The paging counters start at zero until a search sets them.
     */
    public  long paging_PageStart;
    public  long paging_RowCount;
    public  long totalNoOfRows_WRT_Paging;

    /**
     * The sorting fields start null, so no sort is set until they are assigned.
     */
    public  String sorting_SortBy;
    public  String sorting_SortDirection;


    public EquipmentAdvancedSearchDO_DataHelper() {
    }
}
