package com.raldato.esalesandroidapp.UI.Views.CommonHelperViews;

///////////////////////////////////////////////////////////////////////////
///////////////////////////////////////////////////////////////////////////
public  interface TableViewRowDelegate {
    //----------------------------------------------------------------

    //-------------------------------------------
    public void tableViewRowDelegate_RowTapped(TableViewRow tableViewRow);
    //-------------------------------------------

    // Action button inside tableViewRow tapped
    //---------------------------------------------
    public void tableViewRowDelegate_LastColumnButtonTapped(TableViewRow tableViewRow);

    //---------------------------------------------

    //----------------------------------------------------------------
		// Sorting
    //----------------------------------------------------------------
    public void tableViewRowDelegate_ColumnHeaderTapped(String sortExpression,String sortDirection);
    //---------------------------------------------
    //----------------------------------------------------------------

}
///////////////////////////////////////////////////////////////////////////
///////////////////////////////////////////////////////////////////////////
