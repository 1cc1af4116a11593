/*
 * Mutable holder for one parts advanced search: description and code filters, the out-of-stock
 * option, paging, sorting, chosen manufacturers, and the parts the server returned. The
 * manufacturer lists start empty, while the result list stays null until assigned.
 */
package com.raldato.esalesandroidapp.UI.Helpers;

import com.raldato.esalesandroidapp.BusinessObjects.PartsBO;

import java.util.ArrayList;

public class PartsAdvancedSearchDO_DataHelper {

    public String partDescription;
    public String partCode;
    public boolean excludeOutOfStockItems;

    public  long paging_PageStart ;    //// Paging Purpose
    public  long paging_RowCount;
    public  long totalNoOfRows_WRT_Paging;

    public  String sorting_SortBy;    //// Sorting Purpose
    public  String sorting_SortDirection;

    ///ManufacturerCodes
    public  ArrayList<String> manufacturerCodes = new ArrayList<>();
    public  ArrayList<String> manufacturerDescriptions = new ArrayList<>();

    public ArrayList<PartsBO> partsBOs_ReceivedFromServer;


    public PartsAdvancedSearchDO_DataHelper() {
    }
}
