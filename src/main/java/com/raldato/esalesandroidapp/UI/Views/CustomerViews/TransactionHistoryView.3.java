package com.raldato.esalesandroidapp.UI.Views.CustomerViews;

import android.content.res.Resources;
import android.widget.RadioGroup;
import com.raldato.esalesandroidapp.R;
import com.raldato.esalesandroidapp.UI.Constants.AppConstants;
import com.raldato.esalesandroidapp.UI.Layouts.BaseRelativeLayout;
import com.raldato.esalesandroidapp.UI.Views.CommonHelperViews.DropDownOptionsView;
import com.raldato.esalesandroidapp.UI.Views.CommonHelperViews.TableViewDelegate;
import com.raldato.esalesandroidapp.Util.ExtendedEditText;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * A table of transactions chosen through a drop-down. Page clicks and sort-column taps do not load
 * anything themselves. They store the request and re-run the drop-down selection handler for the
 * current option.
 */
public class TransactionHistoryView extends BaseRelativeLayout
        implements
        DropDownOptionsView.DropDownOptionsViewDelegate,
        RadioGroup.OnCheckedChangeListener,
        ExtendedEditText.ExtendedEditTextDelegate,
        TableViewDelegate {

    /**
     * currentSelectedIndex() on this view decides which option paging and sorting reload.
     */
    private DropDownOptionsView dropDownOptionsView;

    private ArrayList<String> columnHeaders_For_Quotes_EquipmentDO;
    private ArrayList<String> columnHeaders_For_Quotes_PartsDO;
    private ArrayList<String> columnHeaders_For_Quotes_ServiceDO;
    private ArrayList<String> columnHeaders_For_Quotes_RentalDO;

    private ArrayList<String> columnHeaders_For_RecentSales_EquipmentDO;
    private ArrayList<String> columnHeaders_For_RecentSales_ServiceDO;
    private ArrayList<String> columnHeaders_For_RecentSales_RentalDO;

    private ArrayList<String> columnHeaders_For_OrderHistory_PartsDO;

    //Paging & Sorting
    private Integer pageNumberToUse;
    private String sortByToUse;
    private String sortDirectionToUse;
    /**
     * Both table callbacks set this to true just before they re-run the option handler.
     */
    private boolean is_DropDownOptionsViewDelegate_OptionSelected_CalledBy_PagingSortingFiltering;

    private ArrayList<String> sortingControlDetails_For_Quotes_EquipmentDO;
    private ArrayList<String> sortingControlDetails_For_Quotes_PartsDO;
    private ArrayList<String> sortingControlDetails_For_Quotes_ServiceDO;
    private ArrayList<String> sortingControlDetails_For_Quotes_RentalDO;

    private ArrayList<String> sortingControlDetails_For_RecentSales_EquipmentDO;
    private ArrayList<String> sortingControlDetails_For_RecentSales_PartsDO;
    private ArrayList<String> sortingControlDetails_For_RecentSales_ServiceDO;
    private ArrayList<String> sortingControlDetails_For_RecentSales_RentalDO;

    private ArrayList<String> sortingControlDetails_For_OrderHistory_EquipmentDO;
    private ArrayList<String> sortingControlDetails_For_OrderHistory_PartsDO;
    private ArrayList<String> sortingControlDetails_For_OrderHistory_ServiceDO;
    private ArrayList<String> sortingControlDetails_For_OrderHistory_RentalDO;

    private ArrayList<String> sortingControlDetails_For_PendingSales_EquipmentDO;
    private ArrayList<String> sortingControlDetails_For_PendingSales_PartsDO;
    private ArrayList<String> sortingControlDetails_For_PendingSales_ServiceDO;
    private ArrayList<String> sortingControlDetails_For_PendingSales_RentalDO;


    @Override
    public void tableViewDelegate_PagingControl_PageNumberClicked(int pageNumber) {

        // Only a page click sets this field, so it stays null until the first click.
        pageNumberToUse = new Integer(pageNumber);
        is_DropDownOptionsViewDelegate_OptionSelected_CalledBy_PagingSortingFiltering = true;
        // Re-runs the handler for the option that is already selected. The same listing reloads
        // with the new page number instead of switching to another option.
        dropDownOptionsViewDelegate_OptionSelected(dropDownOptionsView, dropDownOptionsView.currentSelectedIndex());
    }

    @Override
    public void tableViewDelegate_SortColumnTapped(String columnName,
                                                   String columnSortDirection) {

        // The column name is stored as passed in. Only sort taps set this field and the direction,
        // so both stay null until the first tap.
        sortByToUse = columnName;
        // Cycles the tapped column's direction: NIL becomes ASCENDING, ASCENDING becomes
        // DESCENDING, and DESCENDING or any other value becomes ASCENDING, so a column never goes
        // back to unsorted. columnSortDirection must not be null, because equals is called on it.
        sortDirectionToUse = (columnSortDirection.equals(AppConstants.SORTDIRECTION_NIL))? AppConstants.SORTDIRECTION_ASCENDING : ((columnSortDirection.equals(AppConstants.SORTDIRECTION_ASCENDING)) ? AppConstants.SORTDIRECTION_DESCENDING : AppConstants.SORTDIRECTION_ASCENDING);
        // The flag is set before the call below so that the handler already sees it as true when
        // it runs. Setting it after the call would leave that run unmarked.
        is_DropDownOptionsViewDelegate_OptionSelected_CalledBy_PagingSortingFiltering = true;
        // This is the same re-run as paging uses, now with the new sort key and direction stored.
        dropDownOptionsViewDelegate_OptionSelected(dropDownOptionsView, dropDownOptionsView.currentSelectedIndex());
    }

    /**
     * Each header list is the same length as its sort-key list and pairs with it by position. For
     * example, Quotes_RentalDO has 9 entries in both lists: index 1 pairs header text167 with
     * "planStartDate", and index 5 pairs text169 with null. Adding, removing or moving a header
     * needs the same change at the same index in its sort-key list. The ArrayList copies make the
     * lists resizable, which the fixed-size lists from Arrays.asList are not.
     */
    private void setUpSortingControlDetails() {

        // Strings are resolved once, here, against the configuration at that moment. The headers
        // keep the locale that was active when this method ran.
        Resources resources = getResources();

        //Quotes
        columnHeaders_For_Quotes_EquipmentDO = new ArrayList<String>(Arrays.asList(
                resources.getString(R.string.text174),
                resources.getString(R.string.text162),
                resources.getString(R.string.text163),
                resources.getString(R.string.text164),
                resources.getString(R.string.text165),
                resources.getString(R.string.text147),
                resources.getString(R.string.text141),
                resources.getString(R.string.text148)
        ));
        columnHeaders_For_Quotes_PartsDO = new ArrayList<String>(Arrays.asList(
                resources.getString(R.string.text174),
                resources.getString(R.string.text166),
                resources.getString(R.string.text163),
                resources.getString(R.string.text164),
                resources.getString(R.string.text165),
                resources.getString(R.string.text147),
                resources.getString(R.string.text141),
                resources.getString(R.string.text148)
        ));
        columnHeaders_For_Quotes_RentalDO = new ArrayList<String>(Arrays.asList(
                resources.getString(R.string.text174),
                resources.getString(R.string.text167),
                resources.getString(R.string.text168),
                resources.getString(R.string.text163),
                resources.getString(R.string.text164),
                resources.getString(R.string.text169),
                resources.getString(R.string.text147),
                resources.getString(R.string.text141),
                resources.getString(R.string.text148)
        ));
        columnHeaders_For_Quotes_ServiceDO = new ArrayList<String>(Arrays.asList(
                resources.getString(R.string.text174),
                resources.getString(R.string.text171),
                resources.getString(R.string.text163),
                resources.getString(R.string.text164),
                resources.getString(R.string.text120),
                resources.getString(R.string.text122),
                resources.getString(R.string.text165),
                resources.getString(R.string.text147),
                resources.getString(R.string.text141),
                resources.getString(R.string.text148)
        ));


        //Recent Sales
        columnHeaders_For_RecentSales_EquipmentDO = new ArrayList<String>(Arrays.asList(
                resources.getString(R.string.text343),
                resources.getString(R.string.text162),
                resources.getString(R.string.text342),
                resources.getString(R.string.text143),
                resources.getString(R.string.text147),
                resources.getString(R.string.text141),
                resources.getString(R.string.text148),
                resources.getString(R.string.text91)

        ));
        columnHeaders_For_RecentSales_RentalDO = new ArrayList<String>(Arrays.asList(
                resources.getString(R.string.text176),
                resources.getString(R.string.text167),
                resources.getString(R.string.text168),
                resources.getString(R.string.text169),
                resources.getString(R.string.text147),
                resources.getString(R.string.text141),
                resources.getString(R.string.text148),
                resources.getString(R.string.text91)

        ));
        columnHeaders_For_RecentSales_ServiceDO = new ArrayList<String>(Arrays.asList(
                resources.getString(R.string.text343),
                resources.getString(R.string.text171),
                resources.getString(R.string.text342),
                resources.getString(R.string.text178),
                resources.getString(R.string.text120),
                resources.getString(R.string.text122),
                resources.getString(R.string.text147),
                resources.getString(R.string.text141),
                resources.getString(R.string.text148),
                resources.getString(R.string.text91)


        ));

        //Order History
        columnHeaders_For_OrderHistory_PartsDO = new ArrayList<String>(Arrays.asList(
                resources.getString(R.string.text343),
                resources.getString(R.string.text166),
                resources.getString(R.string.text342),
                resources.getString(R.string.text143),
                resources.getString(R.string.text147),
                resources.getString(R.string.text141),
                resources.getString(R.string.text148),
                resources.getString(R.string.text91)
        ));

        //Sorting control details: the sort key for each column, null where a column has none
        //Quotes
        sortingControlDetails_For_Quotes_EquipmentDO = new ArrayList<String>(Arrays.asList(
                "salesQuoteNo",
                "equipmentOffice",
                "quotationDate",
                "quotationExpiryDate",
                null,
                null,
                null,
                null
        ));
        sortingControlDetails_For_Quotes_PartsDO = new ArrayList<String>(Arrays.asList(
                "salesQuoteNo",
                "salesOffice",
                "quotationDate",
                "quotationExpiryDate",
                null,
                null,
                null,
                null
        ));
        sortingControlDetails_For_Quotes_RentalDO = new ArrayList<String>(Arrays.asList(
                "salesQuoteNo",
                "planStartDate",
                "planEndDate",
                "quotationDate",
                "quotationExpiryDate",
                null,
                null,
                null,
                null
        ));
        // Only salesQuoteNo and the two quotation dates can be sorted here. Unlike the other
        // Quotes lists, the column at index 1 (text171) has no key.
        sortingControlDetails_For_Quotes_ServiceDO = new ArrayList<String>(Arrays.asList(
                "salesQuoteNo",
                null,
                "quotationDate",
                "quotationExpiryDate",
                null,
                null,
                null,
                null,
                null,
                null
        ));

        //Recent Sales
        sortingControlDetails_For_RecentSales_EquipmentDO = new ArrayList<String>(Arrays.asList(
                "orderNo",
                "office",
                "orderDate",
                "deliveryDate",
                null,
                null,
                null,
                "status"
        ));
        sortingControlDetails_For_RecentSales_RentalDO = new ArrayList<String>(Arrays.asList(
                "contractNo",
                "endDate",
                "startDate",
                null,
                null,
                null,
                null,
                "status"
        ));
        // In the Service lists, positions 4 and 5 carry keys for the text120 and text122 columns.
        // The 10 entries match the 10 Service headers.
        sortingControlDetails_For_RecentSales_ServiceDO = new ArrayList<String>(Arrays.asList(
                "orderNo",
                "serviceCenter",
                "orderDate",
                "promiseDate",
                "UnitNumber",
                "model",
                null,
                null,
                null,
                "status"
        ));
        sortingControlDetails_For_RecentSales_PartsDO = new ArrayList<String>(Arrays.asList(
                "orderNo",
                "office",
                "orderDate",
                "deliveryDate",
                null,
                null,
                null,
                "status"
        ));

        //Pending Sales
        sortingControlDetails_For_PendingSales_EquipmentDO = new ArrayList<String>(Arrays.asList(
                "orderNo",
                "office",
                "orderDate",
                "deliveryDate",
                null,
                null,
                null,
                "status"
        ));
        sortingControlDetails_For_PendingSales_RentalDO = new ArrayList<String>(Arrays.asList(
                "contractNo",
                "endDate",
                "startDate",
                null,
                null,
                null,
                null,
                "status"
        ));
        sortingControlDetails_For_PendingSales_ServiceDO = new ArrayList<String>(Arrays.asList(
                "orderNo",
                "serviceCenter",
                "orderDate",
                "promiseDate",
                "UnitNumber",
                "model",
                null,
                null,
                null,
                "status"
        ));
        sortingControlDetails_For_PendingSales_PartsDO = new ArrayList<String>(Arrays.asList(
                "orderNo",
                "office",
                "orderDate",
                "deliveryDate",
                null,
                null,
                null,
                "status"
        ));

        //Order History
        sortingControlDetails_For_OrderHistory_EquipmentDO = new ArrayList<String>(Arrays.asList(
                "orderNo",
                "office",
                "orderDate",
                "deliveryDate",
                null,
                null,
                null,
                "status"
        ));
        sortingControlDetails_For_OrderHistory_RentalDO = new ArrayList<String>(Arrays.asList(
                "contractNo",
                "endDate",
                "startDate",
                null,
                null,
                null,
                null,
                "status"
        ));
        sortingControlDetails_For_OrderHistory_ServiceDO = new ArrayList<String>(Arrays.asList(
                "orderNo",
                "serviceCenter",
                "orderDate",
                "promiseDate",
                "UnitNumber",
                "model",
                null,
                null,
                null,
                "status"
        ));
        sortingControlDetails_For_OrderHistory_PartsDO = new ArrayList<String>(Arrays.asList(
                "orderNo",
                "office",
                "orderDate",
                "deliveryDate",
                null,
                null,
                null,
                "status"
        ));

    }

}
