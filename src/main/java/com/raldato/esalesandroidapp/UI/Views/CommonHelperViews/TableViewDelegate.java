package com.raldato.esalesandroidapp.UI.Views.CommonHelperViews;

///////////////////////////////////////////////////////////////////////////
///////////////////////////////////////////////////////////////////////////
public  interface TableViewDelegate {
    //----------------------------------------------------------------

    //------------------------------------------
    // TableViewRow Tapped in TableView
    //------------------------------------------
    public void tableViewDelegate_RowTapped(TableView tv,int index);

    // Action button inside tableViewRow tapped in TableView
    //------------------------------------------
    public void tableViewRowDelegate_LastColumnButtonTapped(TableView tv,int index);

    //-----------------------------------------------
    // PAGING STUFF
    //-----------------------------------------------
    public void tableViewDelegate_PagingControl_PageNumberClicked(int pageNumberClicked);
	
    //----------------------------------------------------------------
		// Sorting
    //----------------------------------------------------------------
    public void tableViewDelegate_SortColumnTapped(String sortExpression,String sortDirection);

    //----------------------------------------------------------------

}
///////////////////////////////////////////////////////////////////////////
///////////////////////////////////////////////////////////////////////////
