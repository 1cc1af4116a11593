/*
 * Builds a panel that lets the user filter an equipment search or a parts search through a
 * vertical stack of expandable option sections, then sends that search to the server. The
 * constructor draws a navigation bar and a scroll view. It then starts fetchPreRequisites, which
 * loads each option list in a fixed chain, from the local store when saved or else from the
 * server; only the last link of that chain calls setUpUI to build the sections. The sections
 * report opens, selections and searches back through the content-view delegate methods, and
 * figureOutHeights re-stacks them on every layout pass. searchButtonClicked maps each section's
 * selected indexes onto the matching code lists, queries the server, and hands a data helper
 * holding the results to this controller's own delegate. meantFor_Equipment_OR_Parts is fixed at
 * construction: true picks the equipment branch in every method and false picks the parts branch.
 */
package com.raldato.esalesandroidapp.UI.Views.EquipmentViews;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.raldato.esalesandroidapp.DataObjects.AdvanceSearchOptionsEquipmentOfficeDO;
import com.raldato.esalesandroidapp.DataObjects.AdvanceSearchOptionsLineOfBusinessDO;
import com.raldato.esalesandroidapp.DataObjects.AdvanceSearchOptionsManufacturerDO;
import com.raldato.esalesandroidapp.DataObjects.AdvanceSearchOptionsModelCodesDO;
import com.raldato.esalesandroidapp.DataObjects.AdvanceSearchOptionsRentalCategoryDO;
import com.raldato.esalesandroidapp.DataObjects.BaseDO;
import com.raldato.esalesandroidapp.DataObjects.BaseDOCallBack;
import com.raldato.esalesandroidapp.DataObjects.EquipmentAdvancedSearchDO;
import com.raldato.esalesandroidapp.DataObjects.PartsAdvancedSearchDO;
import com.raldato.esalesandroidapp.DataObjects.ProductCategoriesDO;
import com.raldato.esalesandroidapp.GeneralObjects.AdvancedSearchOptions_EquipmentCategoryStatus;
import com.raldato.esalesandroidapp.GeneralObjects.AdvancedSearchOptions_EquipmentStatus;
import com.raldato.esalesandroidapp.GeneralObjects.AdvancedSearchOptions_EquipmentType;
import com.raldato.esalesandroidapp.GeneralObjects.AdvancedSearchOptions_FleetStatus;
import com.raldato.esalesandroidapp.GeneralObjects.AdvancedSearchOptions_PhysicalStatus;
import com.raldato.esalesandroidapp.GeneralObjects.AdvancedSearchOptions_ResultView;
import com.raldato.esalesandroidapp.R;
import com.raldato.esalesandroidapp.UI.CommonAppViews.AppScrollView;
import com.raldato.esalesandroidapp.UI.Constants.AppConstants;
import com.raldato.esalesandroidapp.UI.Helpers.App_UI_Helper;
import com.raldato.esalesandroidapp.UI.Helpers.CDHelper;
import com.raldato.esalesandroidapp.UI.Helpers.CallBackHelper;
import com.raldato.esalesandroidapp.UI.Helpers.EquipmentAdvancedSearchDO_DataHelper;
import com.raldato.esalesandroidapp.UI.Helpers.PartsAdvancedSearchDO_DataHelper;
import com.raldato.esalesandroidapp.UI.Layouts.BaseRelativeLayout;
import com.raldato.esalesandroidapp.UI.Views.PartsViews.PartsSearchResultView;
import com.raldato.esalesandroidapp.Util.KeyboardHideShow;
import com.raldato.esalesandroidapp.Util.UIUtil;

import java.util.ArrayList;

/**
 * Implements the content-view delegate because every section is created with
 * AdvancedSearchViewController.this as its delegate. Opening, selecting and searching inside any
 * section therefore comes back into the callback methods below.
 */
public class AdvancedSearchViewController extends BaseRelativeLayout implements AdvancedSearchContentView.AdvancedSearchContentViewDelegate {

    /**
     * Holds every section placed in the scroll content, in the order setUpUI adds them.
     * figureOutHeights stacks them top to bottom in this same order, so the add order in setUpUI
     * is the on-screen order.
     */
    private ArrayList<AdvancedSearchContentView> advancedSearchContentViews;

    /**
     * Java runs field initialisers after the super constructor call, so this records the height of
     * the frame passed to the constructor. largeIt restores the controller to this height.
     */
    private int originalHeight = viewHeight();

    /**
     * The scroll view's only child is scrollViews_BaseRelativeLayout, which holds all the sections
     * and, in equipment mode, the search bar.
     */
    public AppScrollView scrollView;

    /**
     * Set to true when a search request starts. It goes back to false when the server answers or
     * when the user cancels from the loading overlay. clearAllButtonClicked does nothing while it
     * is true, so selections cannot be wiped while a request is being built or sent.
     */
    public boolean isNetworkCallOn;

    /**
     * Stays false until setUpUI has created the sections and the search button. Until then
     * figureOutHeights returns at once, because onLayout can run while the prerequisite chain is
     * still waiting on the server and those fields are still null.
     */
    private boolean isSetUpUIDone;

    /**
     * The 50dp bar across the top. It holds a centred title and the clear-all button, which is
     * shown only while some section has a selection.
     */
    private BaseRelativeLayout navigationBar;
    private Button navigationBarclearAllButton;
    private TextView navigationBarLabel;

    /**
     * Both values are 40dp converted to pixels. Every section receives them as its header height
     * and its search-strip height, and the parts branch of setUpUI also uses them to work out how
     * much space the manufacturer section gets.
     */
    private final int TOP_VIEW_HEIGHT = App_UI_Helper.dpToPixels(getTheContext(), 40);
    private final int SEARCH_BG_VIEW_HEIGHT = App_UI_Helper.dpToPixels(getTheContext(), 40);

    /**
     * The host that receives keyboard hand-offs, the fetched results and requests to enlarge the
     * panel.
     */
    private AdvancedSearchViewControllerDelegate advancedSearchViewControllerDelegate;

    private boolean isFirstTime;

    /**
     * Set the first time the search bar is touched while the keyboard is hidden, and cleared by
     * largeIt. This makes the shrink step run at most once between two calls to largeIt.
     */
    private boolean theFlag;

    /**
     * Two parallel lists taken from CDHelper. Position i in the product-category section shows
     * productCategoryDescriptions.get(i), and searchButtonClicked sends
     * productCategorycodes.get(i) for it.
     */
    private ArrayList<String>
            productCategorycodes
                    ,productCategoryDescriptions
            ;

    /**
     * The option sources. Each one holds parallel code and description lists. Most sections
     * display the descriptions, but fleet status and equipment office display codes, and category
     * status displays its single list. In every case searchButtonClicked maps a selected index
     * back to the entry at the same position.
     */
    private AdvanceSearchOptionsEquipmentOfficeDO advanceSearchOptionsEquipmentOfficeDO;
    private AdvanceSearchOptionsLineOfBusinessDO advanceSearchOptionsLineOfBusinessDO;
    private AdvanceSearchOptionsManufacturerDO advanceSearchOptionsManufacturerDO;
    private AdvanceSearchOptionsModelCodesDO advanceSearchOptionsModelCodesDO;
    private AdvancedSearchOptions_FleetStatus advancedSearchOptions_FleetStatus;
    private AdvancedSearchOptions_PhysicalStatus advancedSearchOptions_PhysicalStatus;
    private AdvancedSearchOptions_ResultView advancedSearchOptions_ResultView;
    private AdvancedSearchOptions_EquipmentStatus advancedSearchOptions_EquipmentStatus;
    private AdvancedSearchOptions_EquipmentType advancedSearchOptions_EquipmentType;
    private AdvanceSearchOptionsRentalCategoryDO advanceSearchOptionsRentalCategoryDO;
    private AdvancedSearchOptions_EquipmentCategoryStatus advancedSearchOptions_equipmentCategoryStatus;



    //Only one AdvancedSearchContentView is open at a time,
    // so on every callback from AdvancedSearchContentView the currently open one gets closed.
    private AdvancedSearchContentView currentOpenAdvancedSearchContentView;
    /**
     * A section like the others, built from the equipment office codes. Both searchButtonClicked
     * and fromThisDataHelper_YouMaySelectOptions work with codes for this section.
     */
    private AdvancedSearchContentView currentEquipmentOfficeAdvancedSearchContentView;

    /**
     * true means equipment mode and false means parts mode. It decides which sections setUpUI
     * builds and which request searchButtonClicked sends.
     */
    public boolean meantFor_Equipment_OR_Parts;

    /**
     * Builds only the shell: the navigation bar and the scroll view. The sections appear later,
     * when fetchPreRequisites reaches setUpUI. That can happen before this constructor returns if
     * every list is cached, or after one or more server replies if not.
     */
    public AdvancedSearchViewController(Context theContext_, Rect frame_, AdvancedSearchViewControllerDelegate advancedSearchViewControllerDelegate_
            , boolean meantFor_Equipment_OR_Parts) {
        super(theContext_, frame_);


        // Gives the panel a white background with rounded corners of radius 10.
        this.setBackgroundColor(Color.WHITE);
        App_UI_Helper.applyCorner(this, 10, Color.WHITE);


        //Data Source & Delegate
        this.advancedSearchViewControllerDelegate = advancedSearchViewControllerDelegate_;

        this.meantFor_Equipment_OR_Parts = meantFor_Equipment_OR_Parts;

        //Views
        navigationBar = new BaseRelativeLayout(getTheContext(), new Rect(0, 0, viewWidth(), App_UI_Helper.dpToPixels(getTheContext(), 50)));
        navigationBar.setBackgroundColor(AppConstants.GENERAL_COLOR_44);

        // Created at position 0,0 with text from a string resource. onLayout centres it once its
        // measured size is known.
        navigationBarLabel = UIUtil.standardTextView(getTheContext(), getResources().getString(R.string.text54), 0, 0, 0, 0, 20, AppConstants.FONTNAME_HELVETICA_35_THIN, null);
        navigationBar.addView(navigationBarLabel);

        // An 80dp by 35dp button that runs clearAllButtonClicked. It starts invisible and
        // figureOutWhetherTo_Hide_UnHide_ClearAllButton shows it.
        navigationBarclearAllButton = UIUtil.standardButton(getTheContext(), getResources().getString(R.string.text212), 0, 0, App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_80), App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_35), new View.OnClickListener() { @Override public void onClick(View v) { clearAllButtonClicked(); } }, 15);
        navigationBar.addView(navigationBarclearAllButton);

        this.addView(navigationBar);
        navigationBarclearAllButton.setVisibility(View.INVISIBLE);


        // The empty listener makes the bar clickable, and a clickable view consumes its taps.
        // Touches on the bar therefore stop at the bar.
        navigationBar.setOnClickListener(new OnClickListener() { @Override public void onClick(View v) { } });
        App_UI_Helper.applyCorner(navigationBar, 10, AppConstants.GENERAL_COLOR_44);




        scrollView = new AppScrollView(getTheContext());
        // setNestedScrollingEnabled exists only from API level 21, so older devices skip the call.
        if (Build.VERSION.SDK_INT >= 21) {
            scrollView.setNestedScrollingEnabled(true);
        }
        scrollView.setX(0);
        // The scroll view begins just under the bar and fills the rest of the height. For example,
        // a 600px controller with a 100px bar gives a scroll view at y 100 that is 500px tall.
        scrollView.setY(navigationBar.viewHeight());
        ViewGroup.LayoutParams scrollLP = new ViewGroup.LayoutParams(viewWidth(), viewHeight() - navigationBar.viewHeight());
        scrollView.setLayoutParams(scrollLP);

        this.addView(scrollView);
        // A scroll view may hold a single direct child, so all content goes inside this layout. It
        // starts at the scroll view's size, and in equipment mode figureOutHeights stretches its
        // height to the total height of the stacked content.
        scrollViews_BaseRelativeLayout = new BaseRelativeLayout(getTheContext(), new Rect(0, 0, scrollView.getLayoutParams().width, scrollView.getLayoutParams().height));
        scrollView.addView(scrollViews_BaseRelativeLayout);


        // Created before fetchPreRequisites because, when every list is cached, setUpUI runs
        // inside that call and adds to this list straight away.
        advancedSearchContentViews = new ArrayList<>();

        isSetUpUIDone = false;

        fetchPreRequisites();

    }


    /**
     * On every layout pass this centres the title, places the clear-all button against the right
     * edge, and re-stacks the sections. Any requestLayout therefore moves the sections to match
     * their new heights. For example, a 400px bar with a 120px label puts the label at x 140.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        App_UI_Helper.setXY(navigationBarLabel, (navigationBar.viewWidth() - navigationBarLabel.getWidth()) / 2, (navigationBar.viewHeight() - navigationBarLabel.getHeight()) / 2);
        App_UI_Helper.setXY(navigationBarclearAllButton, navigationBar.viewWidth() - navigationBarclearAllButton.getWidth() - AppConstants.PADDING_10, (navigationBar.viewHeight() - navigationBarclearAllButton.getHeight()) / 2);

        figureOutHeights();
        System.out.println("figureOutHeights : called");
    }

    /**
     * The contract with the host. searchButtonClicked passes a CallBackHelper to the first method
     * when the keyboard is showing and passes null once the search goes ahead. The other methods
     * deliver equipment or parts results, ask for the panel to be enlarged, or report text-field
     * editing.
     */
    public interface AdvancedSearchViewControllerDelegate {
        public void advancedSearchViewController_CallBackHelper(CallBackHelper callBackHelper);

        public void advancedSearchViewController_EquipmentAdvanceSearch_ResultsFetched(EquipmentAdvancedSearchDO_DataHelper equipmentAdvancedSearchDO_DataHelper);

        public void advancedSearchViewController_PartsAdvanceSearch_ResultsFetched(PartsAdvancedSearchDO_DataHelper partsAdvancedSearchDO_DataHelper);

        public void advancedSearchViewController_Please_Forcefully_LargeIt();

        public void advancedSearchViewController_OneOfTheInputFieldsToBeginEditing();

        public void advancedSearchViewController_OneOfTheTextInputFieldsOfAdvanceScreenShown_JustReduceHeight_SoToAvoidParentScroll(boolean justHideTopView);
    }

    //View To Call Back

    @Override
    public void advancedSearchContentView_Opened_Closed(AdvancedSearchContentView advancedSearchContentView_In_This_Method) {
        if (currentOpenAdvancedSearchContentView != advancedSearchContentView_In_This_Method) {
            currentOpenAdvancedSearchContentView.setIsOpened(false);
        }

        currentOpenAdvancedSearchContentView = advancedSearchContentView_In_This_Method;

        currentOpenAdvancedSearchContentView.setIsOpened(!currentOpenAdvancedSearchContentView.isOpened);


        // Equipment mode re-stacks the sections at once so the new open or closed heights show
        // without waiting for the next layout pass.
        if (meantFor_Equipment_OR_Parts) {
            Log.e("part 1", "advancedSearchContentView_SearchBarTapped_SmallIt");

            figureOutHeights();

            // Each touch on the outer scroll view re-enables interception for every section's
            // inner option scroll view. Returning false lets the outer scroll view go on handling
            // the touch normally.
            scrollView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Let the outer ScrollView intercept touch events again.
                    for (AdvancedSearchContentView advancedSearchContentView : advancedSearchContentViews) {
                        advancedSearchContentView.advancedSearchContentOptionViewsScrollView.getParent().requestDisallowInterceptTouchEvent(false);
                    }

                    return false;
                }
            });
        }


        // Triggers onLayout, which calls figureOutHeights again. This also covers parts mode,
        // where the step above is skipped.
        requestLayout();

    }

    @Override
    public void advancedSearchContentView_Option_Selected_UnSelected(AdvancedSearchContentView advancedSearchContentView_In_This_Method) {
        figureOutWhetherTo_Hide_UnHide_ClearAllButton();
    }

    @Override
    public void advancedSearchContentView_SearchHappened(AdvancedSearchContentView advancedSearchContentView_In_This_Method) {
        searchButtonClicked();

    }
    @Override
    public void advancedSearchContentView_SearchBarTapped_SmallIt(AdvancedSearchContentView advancedSearchContentView_In_This_Method) {
        smallIt();
    }

    @Override
    public void advancedSearchContentView_Please_Forcefully_LargeIt(AdvancedSearchContentView advancedSearchContentView_In_This_Method) {
        advancedSearchViewControllerDelegate.advancedSearchViewController_Please_Forcefully_LargeIt();
    }

    /**
     * Puts the panel back at its constructor height, keeping its top edge, and resizes the scroll
     * view to fill the space below the bar. It then clears theFlag here and in every section, so
     * the next search-bar touch with the keyboard hidden runs the shrink step again.
     */
    public void largeIt() {

        theFlag = false;

        setFrame(new Rect(frame.left, frame.top, frame.right, frame.top + originalHeight));

        ViewGroup.LayoutParams scrollLP = new LayoutParams(viewWidth(), viewHeight() - navigationBar.viewHeight());
        scrollView.setLayoutParams(scrollLP);

        for (int i = 0; i < advancedSearchContentViews.size(); i++) {
            AdvancedSearchContentView advancedSearchContentView = advancedSearchContentViews.get(i);

            advancedSearchContentView.theFlag = false;

        }
    }


    /**
     * The scroll view's single child. Every section, the search strip and the result section are
     * added here, and equipment mode sets its frame height to the full stacked height.
     */
    private BaseRelativeLayout scrollViews_BaseRelativeLayout;

    /**
     * Stacks the sections vertically in list order from y = 0, each at its current
     * whatsYourHeight. For example, heights 80, 80 and 300 give tops 0, 80 and 160, leaving y at
     * 460. In equipment mode the result section is skipped in that loop and placed after the
     * search strip. The search button is then pinned 50dp above the controller's bottom, outside
     * the scroll content, so it does not scroll.
     */
    private void figureOutHeights() {
        if (!isSetUpUIDone) {
            return;
        }
        int y = 0;
        for (AdvancedSearchContentView advancedSearchContentView : advancedSearchContentViews) {
            if (advancedSearchContentView.equals(resultViewAdvancedSearchContentView)) {
                continue; // laid out below the search bar
            }
            int height = advancedSearchContentView.whatsYourHeight();
            // The new bounds are recorded first. layout is then called with the section's frame so
            // it moves in this pass rather than on a later one.
            advancedSearchContentView.layoutParams((int)advancedSearchContentView.getX(), y ,(int) advancedSearchContentView.getX() + advancedSearchContentView.viewWidth(), y + height);
            advancedSearchContentView.layout(advancedSearchContentView.frame.left, advancedSearchContentView.frame.top ,  advancedSearchContentView.frame.right, advancedSearchContentView.frame.bottom);

            // Refreshed after every resize so the counter and clear button match the current
            // selection and size.
            advancedSearchContentView.hideUnHide_BlueCounter_ClearButton_Accordingly();
            y = y + height;
        }

        if(meantFor_Equipment_OR_Parts) {
            int resultViewHeight = resultViewAdvancedSearchContentView.whatsYourHeight();

            // The search strip sits directly under the last stacked section, and its height pushes
            // the result section further down.
            if (searchBGView != null) {
                App_UI_Helper.setXY(searchBGView, (int) searchBGView.getX(), y);
                y = y + searchBGView.getHeight();
            }

            resultViewAdvancedSearchContentView.layoutParams((int)resultViewAdvancedSearchContentView.getX(), y , (int)resultViewAdvancedSearchContentView.getX() + resultViewAdvancedSearchContentView.viewWidth(), y + resultViewHeight);
            resultViewAdvancedSearchContentView.layout(resultViewAdvancedSearchContentView.frame.left, resultViewAdvancedSearchContentView.frame.top ,  resultViewAdvancedSearchContentView.frame.right, resultViewAdvancedSearchContentView.frame.bottom);

            resultViewAdvancedSearchContentView.hideUnHide_BlueCounter_ClearButton_Accordingly();
            // Adds the result section's height plus 150dp of slack. The content can then scroll
            // the result section well clear of the search button pinned at the bottom.
            y += App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_150) + resultViewHeight;

            // Only equipment mode resizes the content layout; in parts mode it keeps the size it
            // was given in the constructor.
            scrollViews_BaseRelativeLayout.setFrame(new Rect(0, 0, scrollView.getLayoutParams().width, y));
        }
        App_UI_Helper.setXY(searchButton, (viewWidth() - searchButton.getWidth()) / 2, viewHeight() - App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_50));
    }


    /**
     * Returns the panel to its default state. It restores the height, clears every section's
     * selections and, in equipment mode, leaves only the result section open. It then reselects
     * the first result option, and while AppConstants.isAdvanceSearchEnabled is false it
     * preselects the first two category-status entries. searchButtonClicked sets that flag to
     * true, after which this default is skipped while the flag stays true.
     */
    public void refreshUI() {
        largeIt();

        //Select Nothing
        for (int i = 0; i < advancedSearchContentViews.size(); i++) {
            AdvancedSearchContentView advancedSearchContentView = advancedSearchContentViews.get(i);
            advancedSearchContentView.clearAllSelections();

            if (meantFor_Equipment_OR_Parts) {
                if (advancedSearchContentView.equals(resultViewAdvancedSearchContentView)) {
                    currentOpenAdvancedSearchContentView = advancedSearchContentView;
                    currentOpenAdvancedSearchContentView.setIsOpened(true);
                } else {
                    advancedSearchContentView.setIsOpened(false);
                }
            }

        }

        if (resultViewAdvancedSearchContentView != null) {
            // The result section always needs a selection because searchButtonClicked reads its
            // first selected index.
            resultViewAdvancedSearchContentView.makeSelections_As_Per_CommaSeperatedValues(advancedSearchOptions_ResultView.resultViewDescriptions.get(0));
        }
        if (equipmentStatusContentView != null) {
            if (!AppConstants.isAdvanceSearchEnabled) {
                // Joins the first two entries with a comma, so entries X and Y become "X,Y", which
                // the section splits back into two selections.
                equipmentStatusContentView.makeSelections_As_Per_CommaSeperatedValues(advancedSearchOptions_equipmentCategoryStatus.equipmentCategoryStatus.get(0)+","+advancedSearchOptions_equipmentCategoryStatus.equipmentCategoryStatus.get(1));
            }
        }
        figureOutHeights();
    }

    /**
     * Rebuilds the sections' selections from a helper that searchButtonClicked filled earlier, so
     * a past search can be shown again. Options are matched by their visible text: descriptions
     * for most sections, but codes for fleet status and equipment office, because those sections
     * display codes. A null helper, or one of another type, changes nothing.
     */
    public void fromThisDataHelper_YouMaySelectOptions(Object dataHelper) {
        if (dataHelper != null) {
            if (dataHelper instanceof EquipmentAdvancedSearchDO_DataHelper) {
                EquipmentAdvancedSearchDO_DataHelper equipmentAdvancedSearchDO_DataHelper = (EquipmentAdvancedSearchDO_DataHelper) dataHelper;

                for (String descriptions: equipmentAdvancedSearchDO_DataHelper.productCategoryDescriptions) {
                    productCategoriesAdvancedSearchContentView.selectOptionHavingText(descriptions);
                }
                for (String descriptions: equipmentAdvancedSearchDO_DataHelper.manufacturerDescriptions) {
                    manufacturersAdvancedSearchContentView.selectOptionHavingText(descriptions);
                }
                for (String descriptions: equipmentAdvancedSearchDO_DataHelper.lineOfBusinessDescriptions) {
                    lineOfBusinessAdvancedSearchContentView.selectOptionHavingText(descriptions);
                }
                for (String descriptions: equipmentAdvancedSearchDO_DataHelper.modelCodeDescriptions) {
                    modelCodesAdvancedSearchContentView.selectOptionHavingText(descriptions);
                }
                for (String descriptions: equipmentAdvancedSearchDO_DataHelper.fleetStatusCodes) {
                    fleetStatusAdvancedSearchContentView.selectOptionHavingText(descriptions);
                }
                for (String descriptions: equipmentAdvancedSearchDO_DataHelper.physicalStatusDescriptions) {
                    physicalStatusAdvancedSearchContentView.selectOptionHavingText(descriptions);
                }
                // Equipment office options are matched by code, because this section was built
                // from equipmentOfficesCodes.
                for (String descriptions: equipmentAdvancedSearchDO_DataHelper.equipmentOfficeCodes) {
                    currentEquipmentOfficeAdvancedSearchContentView.selectOptionHavingText(descriptions);
                }

                for (String descriptions: equipmentAdvancedSearchDO_DataHelper.equipmentStatusDescriptions) {
                    equipmentStatusAdvancedSearchContentView.selectOptionHavingText(descriptions);
                }
                for (String descriptions: equipmentAdvancedSearchDO_DataHelper.equipmentTypeDescriptions) {
                    equipmentTypeAdvancedSearchContentView.selectOptionHavingText(descriptions);
                }
                for (String descriptions: equipmentAdvancedSearchDO_DataHelper.equipmentRentalCategoryDescriptions) {
                    equipmentRentalCategoryContentView.selectOptionHavingText(descriptions);
                }
                // The helper stores category-status entries as they are shown, so they match the
                // section's own text.
                for (String descriptions: equipmentAdvancedSearchDO_DataHelper.equipmentCategoryStatusDescription) {
                    equipmentStatusContentView.selectOptionHavingText(descriptions);
                }

                // Restores the free-text search key that was sent with the earlier request.
                searchBar_Of_AdvancedSearchViewController.setText(equipmentAdvancedSearchDO_DataHelper.searchKey);

                // The stored search type picks which of the two result options to select, so the
                // Model or Unit choice survives the round trip.
                if (equipmentAdvancedSearchDO_DataHelper.equipmentAdvancedSearchType == AppConstants.EquipmentAdvancedSearchType.EquipmentAdvancedSearchType_Model) {
                    resultViewAdvancedSearchContentView.selectOptionHavingText(advancedSearchOptions_ResultView.textOfModel(getTheContext()));
                }
                else if (equipmentAdvancedSearchDO_DataHelper.equipmentAdvancedSearchType == AppConstants.EquipmentAdvancedSearchType.EquipmentAdvancedSearchType_Unit) {
                    resultViewAdvancedSearchContentView.selectOptionHavingText(advancedSearchOptions_ResultView.textOfUnit(getTheContext()));
                }


            } else if (dataHelper instanceof PartsAdvancedSearchDO_DataHelper) {
                PartsAdvancedSearchDO_DataHelper partsAdvancedSearchDO_DataHelper = (PartsAdvancedSearchDO_DataHelper) dataHelper;

                //SINGLES
                partCodeAdvancedSearchContentView.setThisSearchFieldText(partsAdvancedSearchDO_DataHelper.partCode);
                partDescriptionAdvancedSearchContentView.setThisSearchFieldText(partsAdvancedSearchDO_DataHelper.partDescription);

                //MULTI
                for (String descriptions : partsAdvancedSearchDO_DataHelper.manufacturerDescriptions) {
                    manufacturers_Parts_AdvancedSearchContentView.selectOptionHavingText(descriptions);
                }
                // The exclude-out-of-stock section acts as a single checkbox. Its flag is written
                // first, and the next call redraws the check mark from that flag.
                excludeOutOfStockItemsAdvancedSearchContentView.doesItHaveConceptOf_ToBehaveLike_CheckUnCheck_Option_IsSelected = partsAdvancedSearchDO_DataHelper.excludeOutOfStockItems;
                excludeOutOfStockItemsAdvancedSearchContentView.hideUnHide_CheckUnCheckOptionAccordingly();
            }
        }
    }

    /**
     * Hides the button first, then shows it again only if some counted section has at least one
     * selected index, stopping at the first one found. In equipment mode the result section is not
     * counted.
     */
    private void figureOutWhetherTo_Hide_UnHide_ClearAllButton() {
        navigationBarclearAllButton.setVisibility(View.INVISIBLE);
        for (AdvancedSearchContentView advancedSearchContentView : advancedSearchContentViews) {
            ArrayList<Integer> selectedIndexes = advancedSearchContentView.selectedIndexes();

            if (meantFor_Equipment_OR_Parts && advancedSearchContentView.equals(resultViewAdvancedSearchContentView)) {
                // the result view always has a selection, it does not count
            } else {
                if (selectedIndexes.size() > 0) {
                    navigationBarclearAllButton.setVisibility(View.VISIBLE);
                    break;
                }
            }
        }
    }


    /**
     * Ignored while a search is in progress. Otherwise it clears the selections of every section
     * in the list and, in equipment mode, also empties the search bar.
     */
    private void clearAllButtonClicked() {
        if (!isNetworkCallOn) {
            for (int i = 0; i < advancedSearchContentViews.size(); i++) {
                AdvancedSearchContentView advancedSearchContentView = advancedSearchContentViews.get(i);
                advancedSearchContentView.clearAllSelections();
            }
            if(meantFor_Equipment_OR_Parts) {
                searchBar_Of_AdvancedSearchViewController.setText(null);
            }
        }
    }

    /**
     * Marks a network call as started and sets the global AppConstants.isAdvanceSearchEnabled
     * flag. It then wraps the request building in a callback. If the keyboard is showing, the
     * callback goes to the host and the keyboard is dismissed; otherwise the callback runs at
     * once. The request is therefore built only after the keyboard has been handed off.
     */
    private void searchButtonClicked() {



        isNetworkCallOn = true;
        AppConstants.isAdvanceSearchEnabled = true;

        CallBackHelper callBackHelper = new CallBackHelper() {
            @Override
            public void callBack(Object object) {
                // Tells the host there is nothing left to run on keyboard hide before the search
                // goes ahead.
                advancedSearchViewControllerDelegate.advancedSearchViewController_CallBackHelper(null);

                if(meantFor_Equipment_OR_Parts) {
                    /*request Datas*/
                    final EquipmentAdvancedSearchDO_DataHelper equipmentAdvancedSearchDO_DataHelper = new EquipmentAdvancedSearchDO_DataHelper();

                    final EquipmentAdvancedSearchDO equipmentAdvancedSearchDO = new EquipmentAdvancedSearchDO();
                    equipmentAdvancedSearchDO.accessTokenAsRequest = App_UI_Helper.getInstance().loginDO.accessToken();
                    equipmentAdvancedSearchDO.userIdAsRequest = App_UI_Helper.getInstance().loginDO.userId();


                    // Result index 1 means Model and any other index means Unit. For example, a
                    // selection of [1] sends Model and [0] sends Unit. get(0) needs the result
                    // section to hold a selection, which setUpUI and refreshUI both preselect.
                    equipmentAdvancedSearchDO.equipmentAdvancedSearchType = resultViewAdvancedSearchContentView.selectedIndexes().get(0) == 1 ? AppConstants.EquipmentAdvancedSearchType.EquipmentAdvancedSearchType_Model : AppConstants.EquipmentAdvancedSearchType.EquipmentAdvancedSearchType_Unit;
                    equipmentAdvancedSearchDO_DataHelper.equipmentAdvancedSearchType = equipmentAdvancedSearchDO.equipmentAdvancedSearchType;

                    equipmentAdvancedSearchDO.paging_PageStart = 1;
                    // Paging starts at page 1. The row count depends on the search type: Model
                    // searches use NO_OF_ROWS_FOR_ONE_CALL and Unit searches use
                    // NO_OF_ROWS_TO_BE_SHOWN_AT_A_TIME_ANOTHER.
                    equipmentAdvancedSearchDO.paging_RowCount = equipmentAdvancedSearchDO.equipmentAdvancedSearchType == AppConstants.EquipmentAdvancedSearchType.EquipmentAdvancedSearchType_Model ? AppConstants.NO_OF_ROWS_FOR_ONE_CALL : AppConstants.NO_OF_ROWS_TO_BE_SHOWN_AT_A_TIME_ANOTHER;

                    equipmentAdvancedSearchDO_DataHelper.paging_PageStart = equipmentAdvancedSearchDO.paging_PageStart;
                    equipmentAdvancedSearchDO_DataHelper.paging_RowCount = equipmentAdvancedSearchDO.paging_RowCount;

                    // Every new search starts sorted on the first configured sort field in
                    // ascending order, and the helper copies both values.
                    equipmentAdvancedSearchDO.sorting_SortBy = AppConstants.SORTING_CONTROL_DETAILS_FOR_ADVANCESEARCHDO.get(0);
                    equipmentAdvancedSearchDO.sorting_SortDirection = AppConstants.SORTDIRECTION_ASCENDING;

                    equipmentAdvancedSearchDO_DataHelper.sorting_SortBy = equipmentAdvancedSearchDO.sorting_SortBy;
                    equipmentAdvancedSearchDO_DataHelper.sorting_SortDirection = equipmentAdvancedSearchDO.sorting_SortDirection;

                    // Shows the shared loading overlay from App_UI_Helper. Its cancel block aborts
                    // the request, removes the overlay and clears isNetworkCallOn, so the panel
                    // accepts input again.
                    App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), true, AdvancedSearchViewController.this, new CallBackHelper() {
                        @Override
                        public void callBack(Object object) {
                            equipmentAdvancedSearchDO.cancelRequest();
                            App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), false, AdvancedSearchViewController.this, null);
                            isNetworkCallOn = false;
                        }
                    });

                    //MULTIPLES

                    ArrayList<Integer> selectedIndexes;

                    //productCategorycodes
                    selectedIndexes = productCategoriesAdvancedSearchContentView.selectedIndexes();
                    ArrayList<String> productCategoryCodes = new ArrayList<>();
                    for (int productCategoriesAdvancedSearchContentViewIndex : selectedIndexes) {
                        productCategoryCodes.add(productCategorycodes.get(productCategoriesAdvancedSearchContentViewIndex));

                        equipmentAdvancedSearchDO_DataHelper.productCategoryCodes.add(productCategorycodes.get(productCategoriesAdvancedSearchContentViewIndex));
                        equipmentAdvancedSearchDO_DataHelper.productCategoryDescriptions.add(productCategoryDescriptions.get(productCategoriesAdvancedSearchContentViewIndex));
                    }
                    equipmentAdvancedSearchDO.productCategoryCodes = productCategoryCodes;

                    //manufacturerCodes
                    selectedIndexes = manufacturersAdvancedSearchContentView.selectedIndexes();
                    ArrayList<String> manufacturerCodes = new ArrayList<>();
                    for (int manufacturersAdvancedSearchContentViewIndex : selectedIndexes) {
                        // Codes are trimmed before they go into both the request and the helper;
                        // descriptions are stored as they are.
                        String manufacturerCode = advanceSearchOptionsManufacturerDO.manufacturerCodes.get(manufacturersAdvancedSearchContentViewIndex).trim();
                        manufacturerCodes.add(manufacturerCode);

                        equipmentAdvancedSearchDO_DataHelper.manufacturerCodes.add(manufacturerCode);
                        equipmentAdvancedSearchDO_DataHelper.manufacturerDescriptions.add(advanceSearchOptionsManufacturerDO.manufacturerDescriptions.get(manufacturersAdvancedSearchContentViewIndex));
                    }
                    equipmentAdvancedSearchDO.manufacturerCodes = manufacturerCodes;

                    //lineOfBusinessCodes
                    selectedIndexes = lineOfBusinessAdvancedSearchContentView.selectedIndexes();
                    ArrayList<String> lineOfBusinessCodes = new ArrayList<>();
                    for (int lineOfBusinessAdvancedSearchContentViewIndex : selectedIndexes) {
                        lineOfBusinessCodes.add(advanceSearchOptionsLineOfBusinessDO.lobCodes.get(lineOfBusinessAdvancedSearchContentViewIndex));

                        equipmentAdvancedSearchDO_DataHelper.lineOfBusinessCodes.add(advanceSearchOptionsLineOfBusinessDO.lobCodes.get(lineOfBusinessAdvancedSearchContentViewIndex));
                        equipmentAdvancedSearchDO_DataHelper.lineOfBusinessDescriptions.add(advanceSearchOptionsLineOfBusinessDO.lobDescriptions.get(lineOfBusinessAdvancedSearchContentViewIndex));
                    }
                    equipmentAdvancedSearchDO.lineOfBusinessCodes = lineOfBusinessCodes;

                    //unitNumberCodes
                    selectedIndexes = unitNumbersAdvancedSearchContentView.selectedIndexes();
                    ArrayList<String> unitNumberCodes = new ArrayList<>();
                    equipmentAdvancedSearchDO.unitNumberCodes = unitNumberCodes;

                    //modelCodeCodes
                    selectedIndexes = modelCodesAdvancedSearchContentView.selectedIndexes();
                    ArrayList<String> modelCodeCodes = new ArrayList<>();
                    for (int modelCodeAdvancedSearchContentViewIndex : selectedIndexes) {
                        String modelCodeCode = advanceSearchOptionsModelCodesDO.modelCodes.get(modelCodeAdvancedSearchContentViewIndex).trim();
                        modelCodeCodes.add(modelCodeCode);

                        equipmentAdvancedSearchDO_DataHelper.modelCodeCodes.add(modelCodeCode);
                        equipmentAdvancedSearchDO_DataHelper.modelCodeDescriptions.add(advanceSearchOptionsModelCodesDO.modelDescriptions.get(modelCodeAdvancedSearchContentViewIndex));
                    }
                    equipmentAdvancedSearchDO.modelCodeCodes = modelCodeCodes;

                    //fleetStatusAdvancedSearchContentView
                    selectedIndexes = fleetStatusAdvancedSearchContentView.selectedIndexes();
                    ArrayList<String> fleetStatusCodes = new ArrayList<>();
                    for (int fleetStatusAdvancedSearchContentViewIndex : selectedIndexes) {
                        String fleetStatusCode = advancedSearchOptions_FleetStatus.fleetStatusesCodes.get(fleetStatusAdvancedSearchContentViewIndex);
                        fleetStatusCodes.add(fleetStatusCode);
                        equipmentAdvancedSearchDO_DataHelper.fleetStatusCodes.add(advancedSearchOptions_FleetStatus.fleetStatusesCodes.get(fleetStatusAdvancedSearchContentViewIndex));

                    }
                    equipmentAdvancedSearchDO.fleetStatusCodes = fleetStatusCodes;

                    //physicalStatusCodes
                    selectedIndexes = physicalStatusAdvancedSearchContentView.selectedIndexes();
                    ArrayList<String> physicalStatusCodes = new ArrayList<>();
                    for (int physicalStatusAdvancedSearchContentViewIndex : selectedIndexes) {
                        String physicalStatusCode = advancedSearchOptions_PhysicalStatus.physicalStatusCodes.get(physicalStatusAdvancedSearchContentViewIndex).trim();
                        physicalStatusCodes.add(physicalStatusCode);

                        equipmentAdvancedSearchDO_DataHelper.physicalStatusCodes.add(physicalStatusCode);
                        equipmentAdvancedSearchDO_DataHelper.physicalStatusDescriptions.add(advancedSearchOptions_PhysicalStatus.physicalStatusDescriptions.get(physicalStatusAdvancedSearchContentViewIndex));
                    }
                    equipmentAdvancedSearchDO.physicalStatusCodes = physicalStatusCodes;

                    //currentEquipmentOfficeAdvancedSearchContentView
                    selectedIndexes = currentEquipmentOfficeAdvancedSearchContentView.selectedIndexes();
                    ArrayList<String> equipmentOfficeCodes = new ArrayList<>();
                    for (int currentEquipmentOfficeAdvancedSearchContentViewIndex : selectedIndexes) {
                        equipmentOfficeCodes.add(advanceSearchOptionsEquipmentOfficeDO.equipmentOfficesCodes.get(currentEquipmentOfficeAdvancedSearchContentViewIndex));

                        equipmentAdvancedSearchDO_DataHelper.equipmentOfficeCodes.add(advanceSearchOptionsEquipmentOfficeDO.equipmentOfficesCodes.get(currentEquipmentOfficeAdvancedSearchContentViewIndex));
                    }
                    equipmentAdvancedSearchDO.equipmentOfficeCodes = equipmentOfficeCodes;

                    //equipmentStatusCodes///////
                    selectedIndexes = equipmentStatusAdvancedSearchContentView.selectedIndexes();
                    ArrayList<String> equipmentStatusCodes = new ArrayList<>();
                    for (int equipmentStatusAdvancedSearchContentViewIndex : selectedIndexes) {
                        // Status codes are trimmed, while the description at the same index goes
                        // into the helper for later restoring.
                        String equipmentTypeCode = advancedSearchOptions_EquipmentStatus.equipmentStatusCodes.get(equipmentStatusAdvancedSearchContentViewIndex).trim();
                        equipmentStatusCodes.add(equipmentTypeCode);

                        equipmentAdvancedSearchDO_DataHelper.equipmentStatusCodes.add(equipmentTypeCode);
                        equipmentAdvancedSearchDO_DataHelper.equipmentStatusDescriptions.add(advancedSearchOptions_EquipmentStatus.equipmentStatusDescriptions.get(equipmentStatusAdvancedSearchContentViewIndex));
                    }
                    equipmentAdvancedSearchDO.equipmentStatusCodes = equipmentStatusCodes;

                    //equipmentTypeCodes///////
                    selectedIndexes = equipmentTypeAdvancedSearchContentView.selectedIndexes();
                    ArrayList<String> equipmentTypeCodes = new ArrayList<>();
                    for (int equipmentTypeContentViewIndex : selectedIndexes) {
                        String equipmentTypeCode = advancedSearchOptions_EquipmentType.equipmentTypeCodes.get(equipmentTypeContentViewIndex).trim();
                        equipmentTypeCodes.add(equipmentTypeCode);

                        equipmentAdvancedSearchDO_DataHelper.equipmentTypeCodes.add(equipmentTypeCode);
                        equipmentAdvancedSearchDO_DataHelper.equipmentTypeDescriptions.add(advancedSearchOptions_EquipmentType.equipmentTypeDescriptions.get(equipmentTypeContentViewIndex));
                    }
                    equipmentAdvancedSearchDO.equipmentTypeCodes = equipmentTypeCodes;

                    //equipment usage.
                    selectedIndexes = equipmentStatusContentView.selectedIndexes();
                    ArrayList<String> equipmentUsedStatus = new ArrayList<>();
                    for (int equipmentStatusContentViewIndex : selectedIndexes) {
                        equipmentUsedStatus.add(advancedSearchOptions_equipmentCategoryStatus.equipmentCategoryStatus.get(equipmentStatusContentViewIndex));
                        equipmentAdvancedSearchDO_DataHelper.equipmentCategoryStatusDescription.add(advancedSearchOptions_equipmentCategoryStatus.equipmentCategoryStatus.get(equipmentStatusContentViewIndex));
                    }
                    equipmentAdvancedSearchDO.equipmentUsedStatus = equipmentUsedStatus;

                    //equipment Rental Category.
                    selectedIndexes = equipmentRentalCategoryContentView.selectedIndexes();
                    ArrayList<String> equipmentRentalCategory = new ArrayList<>();
                    for (int equipmentStatusContentViewIndex : selectedIndexes) {
                        equipmentRentalCategory.add(advanceSearchOptionsRentalCategoryDO.rentalCategoryCode.get(equipmentStatusContentViewIndex));
                        equipmentAdvancedSearchDO_DataHelper.equipmentRentalCategoryCode.add(advanceSearchOptionsRentalCategoryDO.rentalCategoryCode.get(equipmentStatusContentViewIndex));
                        equipmentAdvancedSearchDO_DataHelper.equipmentRentalCategoryDescriptions.add(advanceSearchOptionsRentalCategoryDO.rentalCategoryDescription.get(equipmentStatusContentViewIndex));
                    }
                    equipmentAdvancedSearchDO.equipmentRentalCategory = equipmentRentalCategory;

                    //SINGLES

                    //SEARCH_KEY
                    equipmentAdvancedSearchDO.searchKey = searchBar_Of_AdvancedSearchViewController.getText().toString().length() > 0 ? searchBar_Of_AdvancedSearchViewController.getText().toString() : "";
                    equipmentAdvancedSearchDO_DataHelper.searchKey = equipmentAdvancedSearchDO.searchKey;

                    // The company list from the login data is sent with every request here, as
                    // with the option fetches.
                    equipmentAdvancedSearchDO.companyListAsRequest = App_UI_Helper.getInstance().loginDO.companyList();


                    // When the server answers, the overlay is removed, the in-progress flag is
                    // cleared and the search bar is emptied, whatever the outcome. A non-null
                    // errorText shows an alert and stops. Otherwise the total row count and the
                    // sub-categories go into the helper, which is passed to the host.
                    equipmentAdvancedSearchDO.queryTheServer(getTheContext(), new BaseDOCallBack() {
                        @Override
                        public void baseDOCallBack(BaseDO baseDO) {
                            App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), false, AdvancedSearchViewController.this, null);

                            isNetworkCallOn = false;

                            searchBar_Of_AdvancedSearchViewController.setText(null);

                            if (baseDO.errorText != null) {
                                UIUtil.showAlertDialog(getTheContext(), getResources().getString(R.string.text138), baseDO.errorText, getResources().getString(R.string.text5), null);
                            } else {

                                equipmentAdvancedSearchDO_DataHelper.totalNoOfRows_WRT_Paging = equipmentAdvancedSearchDO.totalNoOfRows_WRT_Paging;
                                equipmentAdvancedSearchDO_DataHelper.productSubCategories_RecievedFromServer = equipmentAdvancedSearchDO.productSubCategories;

                                advancedSearchViewControllerDelegate.advancedSearchViewController_EquipmentAdvanceSearch_ResultsFetched(equipmentAdvancedSearchDO_DataHelper);
                            }
                        }
                    });


                }
                else {
                    /*request Datas*/
                    final PartsAdvancedSearchDO_DataHelper partsAdvancedSearchDO_DataHelper = new PartsAdvancedSearchDO_DataHelper();

                    final PartsAdvancedSearchDO partsAdvancedSearchDO = new PartsAdvancedSearchDO();
                    partsAdvancedSearchDO.accessTokenAsRequest = App_UI_Helper.getInstance().loginDO.accessToken();
                    partsAdvancedSearchDO.userIdAsRequest = App_UI_Helper.getInstance().loginDO.userId();

                    partsAdvancedSearchDO.paging_PageStart = 1;
                    partsAdvancedSearchDO.paging_RowCount = AppConstants.NO_OF_ROWS_FOR_ONE_CALL;

                    partsAdvancedSearchDO_DataHelper.paging_PageStart = partsAdvancedSearchDO.paging_PageStart;
                    partsAdvancedSearchDO_DataHelper.paging_RowCount = partsAdvancedSearchDO.paging_RowCount;

                    partsAdvancedSearchDO.sorting_SortBy = PartsSearchResultView.firstSortOptionMapping();
                    partsAdvancedSearchDO.sorting_SortDirection = AppConstants.SORTDIRECTION_ASCENDING;

                    partsAdvancedSearchDO_DataHelper.sorting_SortBy = partsAdvancedSearchDO.sorting_SortBy;
                    partsAdvancedSearchDO_DataHelper.sorting_SortDirection = partsAdvancedSearchDO.sorting_SortDirection;

                    // Same overlay and cancel behaviour as the equipment branch, bound to the
                    // parts request.
                    App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), true, AdvancedSearchViewController.this, new CallBackHelper() {
                        @Override
                        public void callBack(Object object) {
                            partsAdvancedSearchDO.cancelRequest();
                            App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), false, AdvancedSearchViewController.this, null);
                            isNetworkCallOn = false;
                        }
                    });

                    //SINGLES

                    //PART_NUMBER
                    partsAdvancedSearchDO.partCode = partCodeAdvancedSearchContentView.searchBarText().length() > 0 ? partCodeAdvancedSearchContentView.searchBarText() : "";
                    partsAdvancedSearchDO_DataHelper.partCode = partsAdvancedSearchDO.partCode;

                    partsAdvancedSearchDO.partDescription = partDescriptionAdvancedSearchContentView.searchBarText().length() > 0 ? partDescriptionAdvancedSearchContentView.searchBarText() : "";
                    partsAdvancedSearchDO_DataHelper.partDescription = partsAdvancedSearchDO.partDescription;

                    //MULTIPLES

                    ArrayList<Integer> selectedIndexes;

                    //MANUFACTURER_CODE
                    selectedIndexes = manufacturers_Parts_AdvancedSearchContentView.selectedIndexes();
                    ArrayList<String> manufacturerCodes = new ArrayList<>();
                    // Uses the same manufacturer lists as equipment mode, with codes trimmed and
                    // matching descriptions kept in the helper.
                    for (int manufacturersAdvancedSearchContentViewIndex : selectedIndexes) {
                        String manufacturerCode = advanceSearchOptionsManufacturerDO.manufacturerCodes.get(manufacturersAdvancedSearchContentViewIndex).trim();
                        manufacturerCodes.add(manufacturerCode);

                        partsAdvancedSearchDO_DataHelper.manufacturerCodes.add(manufacturerCode);
                        partsAdvancedSearchDO_DataHelper.manufacturerDescriptions.add(advanceSearchOptionsManufacturerDO.manufacturerDescriptions.get(manufacturersAdvancedSearchContentViewIndex));
                    }
                    partsAdvancedSearchDO.manufacturerCodes = manufacturerCodes;

                    //EXCLUDE_OUT_OF_STOCK
                    partsAdvancedSearchDO.excludeOutOfStockItems = excludeOutOfStockItemsAdvancedSearchContentView.doesItHaveConceptOf_ToBehaveLike_CheckUnCheck_Option_IsSelected;
                    partsAdvancedSearchDO_DataHelper.excludeOutOfStockItems = partsAdvancedSearchDO.excludeOutOfStockItems;

                    // These two request fields are set to fixed values on every parts search.
                    partsAdvancedSearchDO.businessPartnerId = "";
                    partsAdvancedSearchDO.userCulture = "eng";

                    partsAdvancedSearchDO.companyListAsRequest = App_UI_Helper.getInstance().loginDO.companyList();


                    // Unlike the equipment branch, a parts reply does not clear any input fields.
                    // On success the total row count and the parts list go into the helper for the
                    // host.
                    partsAdvancedSearchDO.queryTheServer(getTheContext(), new BaseDOCallBack() {
                        @Override
                        public void baseDOCallBack(BaseDO baseDO) {
                            App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), false, AdvancedSearchViewController.this, null);

                            isNetworkCallOn = false;

                            if (baseDO.errorText != null) {
                                UIUtil.showAlertDialog(getTheContext(), getResources().getString(R.string.text138), baseDO.errorText, getResources().getString(R.string.text5), null);
                            } else {
                                partsAdvancedSearchDO_DataHelper.totalNoOfRows_WRT_Paging = partsAdvancedSearchDO.totalNoOfRows_WRT_Paging;
                                partsAdvancedSearchDO_DataHelper.partsBOs_ReceivedFromServer = partsAdvancedSearchDO.partsBOs;

                                advancedSearchViewControllerDelegate.advancedSearchViewController_PartsAdvanceSearch_ResultsFetched(partsAdvancedSearchDO_DataHelper);
                            }
                        }
                    });


                }
            }
        };

        // With the keyboard up, the host holds the callback and the keyboard is dismissed. The
        // search then runs when the host invokes the callback.
        if (KeyboardHideShow.getInstance().keyboardIsShown) {
            advancedSearchViewControllerDelegate.advancedSearchViewController_CallBackHelper(callBackHelper);
            App_UI_Helper.dismissKeyboard((Activity) getTheContext());
        }
        else {
            callBackHelper.callBack(null);
        }
    }

    private void smallIt() {
    }


    /**
     * Posts to the main thread with a 10ms delay so the latest text or layout change settles
     * first. It then scrolls so the visible bottom lands 200px above the content's bottom. For
     * example, a content bottom of 1500, scrollY of 400 and height of 600 give a delta of 1300 -
     * 1000 = 300, a scroll down by 300. A negative delta scrolls up.
     */
    private void scrollToBottom() {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                View lastChild = scrollView.getChildAt(scrollView.getChildCount() - 1);
                int bottom = lastChild.getBottom() + scrollView.getPaddingBottom() - 200;
                int sy = scrollView.getScrollY();
                int sh = scrollView.getHeight();
                int delta = bottom - (sy + sh);

                scrollView.smoothScrollBy(0, delta);
            }
        }, 10);
    }

    //Search bar (EQUIPMENT) and search button (both)
    private EditText searchBar_Of_AdvancedSearchViewController;
    private Button searchButton;

    //Only EQUIPMENT
    private AdvancedSearchContentView productCategoriesAdvancedSearchContentView;
    private AdvancedSearchContentView manufacturersAdvancedSearchContentView;
    private AdvancedSearchContentView lineOfBusinessAdvancedSearchContentView;
    private AdvancedSearchContentView unitNumbersAdvancedSearchContentView;
    private AdvancedSearchContentView modelCodesAdvancedSearchContentView;
    private AdvancedSearchContentView fleetStatusAdvancedSearchContentView;
    private AdvancedSearchContentView physicalStatusAdvancedSearchContentView;
    private AdvancedSearchContentView resultViewAdvancedSearchContentView;
    private AdvancedSearchContentView equipmentStatusContentView;
    private AdvancedSearchContentView equipmentStatusAdvancedSearchContentView;
    private AdvancedSearchContentView equipmentTypeAdvancedSearchContentView;
    private RelativeLayout searchBGView;
    private AdvancedSearchContentView equipmentRentalCategoryContentView;

    //Only PARTS
    private AdvancedSearchContentView partCodeAdvancedSearchContentView;
    private AdvancedSearchContentView partDescriptionAdvancedSearchContentView;
    private AdvancedSearchContentView manufacturers_Parts_AdvancedSearchContentView;
    private AdvancedSearchContentView excludeOutOfStockItemsAdvancedSearchContentView;

    /**
     * Views for the overlay that fetchPreRequisites shows while loading option lists; see
     * showRemoveLoadingIndicatorView.
     */
    private RelativeLayout loadingIndicatorView;
    private RelativeLayout bigBGView;

    /**
     * Loads the option lists in the order product categories, manufacturers, line of business,
     * model codes, equipment offices, then rental categories. The callbacks are declared in
     * reverse so each one can call the next. Each step uses the saved copy when CDHelper has one
     * and moves on at once. Otherwise it shows an overlay, queries the server, saves the reply and
     * moves on. An error shows an alert and ends the chain, so setUpUI does not run.
     */
    private void fetchPreRequisites() {

        CallBackHelper postRentalCategoryFetched = new CallBackHelper() {
            @Override
            public void callBack(Object object) {
                // Rental categories are the last link. This is the only step that calls setUpUI,
                // whether from the saved copy or after a successful fetch.
                advanceSearchOptionsRentalCategoryDO = new AdvanceSearchOptionsRentalCategoryDO();
                advanceSearchOptionsRentalCategoryDO.accessTokenAsRequest = App_UI_Helper.getInstance().loginDO.accessToken();
                advanceSearchOptionsRentalCategoryDO.userIdAsRequest = App_UI_Helper.getInstance().loginDO.userId();
                advanceSearchOptionsRentalCategoryDO.companyListAsRequest = App_UI_Helper.getInstance().loginDO.companyList();

                if (CDHelper.isRentalCategorySaved()) {
                    CDHelper.retrieve_RentalCategory(advanceSearchOptionsRentalCategoryDO);
                    setUpUI(); //in which case setupui is the last one

                } else {
                    // The cancel block is empty, so the overlay's cancel button leaves the request
                    // running; the overlay disappears when the reply arrives.
                    showRemoveLoadingIndicatorView(getTheContext(), true, AdvancedSearchViewController.this, new CallBackHelper() {
                        @Override
                        public void callBack(Object object) {

                        }
                    });
                    advanceSearchOptionsRentalCategoryDO.queryTheServer(getTheContext(), new BaseDOCallBack() {
                        @Override
                        public void baseDOCallBack(BaseDO baseDO) {
                            showRemoveLoadingIndicatorView(getTheContext(), false, AdvancedSearchViewController.this, null);
                            if (baseDO.errorText != null) {
                                UIUtil.showAlertDialog(getTheContext(), getResources().getString(R.string.text138), baseDO.errorText, getResources().getString(R.string.text5), null);
                            } else {
                                CDHelper.save_RentalCategory(advanceSearchOptionsRentalCategoryDO);
                                setUpUI();
                            }
                        }
                    });
                }
            }
        };

        final CallBackHelper postEquipmentOfficeFetched = new CallBackHelper() {
            @Override
            public void callBack(Object object) {
                advanceSearchOptionsEquipmentOfficeDO = new AdvanceSearchOptionsEquipmentOfficeDO();
                advanceSearchOptionsEquipmentOfficeDO.accessTokenAsRequest = App_UI_Helper.getInstance().loginDO.accessToken();
                advanceSearchOptionsEquipmentOfficeDO.userIdAsRequest = App_UI_Helper.getInstance().loginDO.userId();
                advanceSearchOptionsEquipmentOfficeDO.companyListAsRequest = App_UI_Helper.getInstance().loginDO.companyList();

                // A saved copy skips the network and continues the chain in the same call stack.
                if (CDHelper.isEquipmentOfficeSaved()) {
                    CDHelper.retrieve_EquipmentOffice(advanceSearchOptionsEquipmentOfficeDO);
                    postRentalCategoryFetched.callBack(null);

                } else {
                    showRemoveLoadingIndicatorView(getTheContext(), true, AdvancedSearchViewController.this, new CallBackHelper() {
                        @Override
                        public void callBack(Object object) {

                        }
                    });
                    advanceSearchOptionsEquipmentOfficeDO.queryTheServer(getTheContext(), new BaseDOCallBack() {
                        @Override
                        public void baseDOCallBack(BaseDO baseDO) {
                            showRemoveLoadingIndicatorView(getTheContext(), false, AdvancedSearchViewController.this, null);
                            if (baseDO.errorText != null) {
                                UIUtil.showAlertDialog(getTheContext(), getResources().getString(R.string.text138), baseDO.errorText, getResources().getString(R.string.text5), null);
                            } else {
                                // The list is saved before the chain continues, so later panels
                                // find it already stored.
                                CDHelper.save_EquipmentOffice(advanceSearchOptionsEquipmentOfficeDO);
                                postRentalCategoryFetched.callBack(null);
                            }
                        }
                    });
                }
            }
        };

        final CallBackHelper postModelCodesFetched = new CallBackHelper() {
            @Override
            public void callBack(Object object) {
                advanceSearchOptionsModelCodesDO = new AdvanceSearchOptionsModelCodesDO();
                advanceSearchOptionsModelCodesDO.accessTokenAsRequest = App_UI_Helper.getInstance().loginDO.accessToken();
                advanceSearchOptionsModelCodesDO.userIdAsRequest = App_UI_Helper.getInstance().loginDO.userId();
                advanceSearchOptionsModelCodesDO.companyListAsRequest = App_UI_Helper.getInstance().loginDO.companyList();

                // Model codes follow the same cache-or-fetch pattern and lead into the equipment
                // office step.
                if (CDHelper.isModelCodesSaved()) {
                    CDHelper.retrieve_ModelCodes(advanceSearchOptionsModelCodesDO);
                    postEquipmentOfficeFetched.callBack(null);

                } else {
                    showRemoveLoadingIndicatorView(getTheContext(), true, AdvancedSearchViewController.this, new CallBackHelper() {
                        @Override
                        public void callBack(Object object) {

                        }
                    });
                    advanceSearchOptionsModelCodesDO.queryTheServer(getTheContext(), new BaseDOCallBack() {
                        @Override
                        public void baseDOCallBack(BaseDO baseDO) {
                            showRemoveLoadingIndicatorView(getTheContext(), false, AdvancedSearchViewController.this, null);
                            if (baseDO.errorText != null) {
                                UIUtil.showAlertDialog(getTheContext(), getResources().getString(R.string.text138), baseDO.errorText, getResources().getString(R.string.text5), null);
                            } else {
                                CDHelper.save_ModelCodes(advanceSearchOptionsModelCodesDO);
                                postEquipmentOfficeFetched.callBack(null);
                            }
                        }
                    });
                }
            }
        };

        final CallBackHelper postLineOfBusinessFetched = new CallBackHelper() {
            @Override
            public void callBack(Object object) {
                advanceSearchOptionsLineOfBusinessDO = new AdvanceSearchOptionsLineOfBusinessDO();
                advanceSearchOptionsLineOfBusinessDO.accessTokenAsRequest = App_UI_Helper.getInstance().loginDO.accessToken();
                advanceSearchOptionsLineOfBusinessDO.userIdAsRequest = App_UI_Helper.getInstance().loginDO.userId();
                advanceSearchOptionsLineOfBusinessDO.companyListAsRequest = App_UI_Helper.getInstance().loginDO.companyList();

                // Line of business follows the same pattern and leads into model codes.
                if (CDHelper.isLineOfBusinessSaved()) {
                    CDHelper.retrieve_LineOfBusiness(advanceSearchOptionsLineOfBusinessDO);
                    postModelCodesFetched.callBack(null);

                } else {
                    showRemoveLoadingIndicatorView(getTheContext(), true, AdvancedSearchViewController.this, new CallBackHelper() {
                        @Override
                        public void callBack(Object object) {

                        }
                    });
                    advanceSearchOptionsLineOfBusinessDO.queryTheServer(getTheContext(), new BaseDOCallBack() {
                        @Override
                        public void baseDOCallBack(BaseDO baseDO) {
                            showRemoveLoadingIndicatorView(getTheContext(), false, AdvancedSearchViewController.this, null);
                            if (baseDO.errorText != null) {
                                UIUtil.showAlertDialog(getTheContext(), getResources().getString(R.string.text138), baseDO.errorText, getResources().getString(R.string.text5), null);
                            } else {
                                CDHelper.save_LineOfBusiness(advanceSearchOptionsLineOfBusinessDO);
                                postModelCodesFetched.callBack(null);
                            }
                        }
                    });
                }
            }
        };

        final CallBackHelper postManufacturerFetched = new CallBackHelper() {
            @Override
            public void callBack(Object object) {
                advanceSearchOptionsManufacturerDO = new AdvanceSearchOptionsManufacturerDO();
                advanceSearchOptionsManufacturerDO.accessTokenAsRequest = App_UI_Helper.getInstance().loginDO.accessToken();
                advanceSearchOptionsManufacturerDO.userIdAsRequest = App_UI_Helper.getInstance().loginDO.userId();
                advanceSearchOptionsManufacturerDO.companyListAsRequest = App_UI_Helper.getInstance().loginDO.companyList();

                if (CDHelper.isManufacturersSaved()) {
                    CDHelper.retrieve_Manufacturers(advanceSearchOptionsManufacturerDO);
                    postLineOfBusinessFetched.callBack(null);

                } else {
                    showRemoveLoadingIndicatorView(getTheContext(), true, AdvancedSearchViewController.this, new CallBackHelper() {
                        @Override
                        public void callBack(Object object) {
                        }
                    });
                    advanceSearchOptionsManufacturerDO.queryTheServer(getTheContext(), new BaseDOCallBack() {
                        @Override
                        public void baseDOCallBack(BaseDO baseDO) {
                            showRemoveLoadingIndicatorView(getTheContext(), false, AdvancedSearchViewController.this, null);
                            // Same outcome as the other steps, with the success case tested first:
                            // save and continue, or alert and stop.
                            if (baseDO.errorText == null) {
                                CDHelper.save_Manufacturers(advanceSearchOptionsManufacturerDO);
                                postLineOfBusinessFetched.callBack(null);
                            } else {
                                UIUtil.showAlertDialog(getTheContext(), getResources().getString(R.string.text138), baseDO.errorText, getResources().getString(R.string.text5), null);
                            }
                        }
                    });
                }
            }
        };

        CallBackHelper postProductCategoryFetched = new CallBackHelper() {
            @Override
            public void callBack(Object object) {
                // Product categories are requested with paging from 0 and NO_OF_ROWS_FOR_ONE_CALL
                // rows.
                final ProductCategoriesDO retrieveProductCategoriesDO = new ProductCategoriesDO();
                retrieveProductCategoriesDO.accessTokenAsRequest = App_UI_Helper.getInstance().loginDO.accessToken();
                retrieveProductCategoriesDO.userIdAsRequest = App_UI_Helper.getInstance().loginDO.userId();
                retrieveProductCategoriesDO.paging_PageStart = 0;
                retrieveProductCategoriesDO.paging_RowCount = AppConstants.NO_OF_ROWS_FOR_ONE_CALL;
                retrieveProductCategoriesDO.companyListAsRequest = App_UI_Helper.getInstance().loginDO.companyList();

                if (CDHelper.isProductCategoriesSaved()) {
                    // The saved categories come back as two parallel lists, codes and
                    // descriptions, read straight into the fields.
                    productCategorycodes = CDHelper.productCategoryCodes();
                    productCategoryDescriptions = CDHelper.productCategoryDescriptions();
                    postManufacturerFetched.callBack(null);
                } else {
                    showRemoveLoadingIndicatorView(getTheContext(), true, AdvancedSearchViewController.this, new CallBackHelper() {
                        @Override
                        public void callBack(Object object) {

                        }
                    });
                    retrieveProductCategoriesDO.queryTheServer(getTheContext(), new BaseDOCallBack() {
                        @Override
                        public void baseDOCallBack(BaseDO baseDO) {
                            showRemoveLoadingIndicatorView(getTheContext(), false, AdvancedSearchViewController.this, null);
                            if (baseDO.errorText != null) {
                                UIUtil.showAlertDialog(getTheContext(), getResources().getString(R.string.text138), baseDO.errorText, getResources().getString(R.string.text5), null);
                            } else {
                                // The fields are refreshed only when the server returned at least
                                // one category. With none, they keep whatever they held before,
                                // and the chain still goes on to manufacturers.
                                if (retrieveProductCategoriesDO.productCategories.size() > 0) {
                                    CDHelper.save_ProductCategories(retrieveProductCategoriesDO);

                                    productCategorycodes = CDHelper.productCategoryCodes();
                                    productCategoryDescriptions = CDHelper.productCategoryDescriptions();
                                }
                                postManufacturerFetched.callBack(null);
                            }
                        }
                    });
                }

            }
        };
        // Starts the chain. When every list is already saved, setUpUI finishes before the
        // constructor returns.
        postProductCategoryFetched.callBack(null); // Check whether it is saved or not.
    }

    /**
     * Creates each section with a title string, its option texts, this controller as delegate, the
     * shared header heights and a top-space value. Each one is marked open or closed, added to the
     * scroll content and appended to the list. Equipment mode also builds the search strip, the
     * result section and the search button, and sets isSetUpUIDone last, so figureOutHeights can
     * start stacking.
     */
    private void setUpUI() {

        if (meantFor_Equipment_OR_Parts) {

            // 150dp, the same amount figureOutHeights adds below the result section.
            int customTopSpace = App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_150);
            //EQUIPMENT ONLY

            productCategoriesAdvancedSearchContentView = new AdvancedSearchContentView(getTheContext(), null, viewWidth(), getResources().getString(R.string.text55), productCategoryDescriptions, AdvancedSearchViewController.this, TOP_VIEW_HEIGHT, SEARCH_BG_VIEW_HEIGHT, customTopSpace, true, true);
            productCategoriesAdvancedSearchContentView.setIsOpened(false);
            scrollViews_BaseRelativeLayout.addView(productCategoriesAdvancedSearchContentView);
            advancedSearchContentViews.add(productCategoriesAdvancedSearchContentView);

            manufacturersAdvancedSearchContentView = new AdvancedSearchContentView(getTheContext(), null, viewWidth(), getResources().getString(R.string.text59), advanceSearchOptionsManufacturerDO.manufacturerDescriptions, AdvancedSearchViewController.this, TOP_VIEW_HEIGHT, SEARCH_BG_VIEW_HEIGHT, customTopSpace,  true, true);
            manufacturersAdvancedSearchContentView.setIsOpened(false);
            scrollViews_BaseRelativeLayout.addView(manufacturersAdvancedSearchContentView);
            advancedSearchContentViews.add(manufacturersAdvancedSearchContentView);

            lineOfBusinessAdvancedSearchContentView = new AdvancedSearchContentView(getTheContext(), null, viewWidth(), getResources().getString(R.string.text60), advanceSearchOptionsLineOfBusinessDO.lobDescriptions, AdvancedSearchViewController.this, TOP_VIEW_HEIGHT, SEARCH_BG_VIEW_HEIGHT, customTopSpace,  true, true);
            lineOfBusinessAdvancedSearchContentView.setIsOpened(false);
            scrollViews_BaseRelativeLayout.addView(lineOfBusinessAdvancedSearchContentView);
            advancedSearchContentViews.add(lineOfBusinessAdvancedSearchContentView);

            // created but not shown
            unitNumbersAdvancedSearchContentView = new AdvancedSearchContentView(getTheContext(), null, viewWidth(), getResources().getString(R.string.text61), null, AdvancedSearchViewController.this, TOP_VIEW_HEIGHT, SEARCH_BG_VIEW_HEIGHT, customTopSpace,  true, true);
            unitNumbersAdvancedSearchContentView.setIsOpened(false);

            modelCodesAdvancedSearchContentView = new AdvancedSearchContentView(getTheContext(), null, viewWidth(), getResources().getString(R.string.text62), advanceSearchOptionsModelCodesDO.modelDescriptions, AdvancedSearchViewController.this, TOP_VIEW_HEIGHT, SEARCH_BG_VIEW_HEIGHT, customTopSpace,  true, true);
            modelCodesAdvancedSearchContentView.setIsOpened(false);
            scrollViews_BaseRelativeLayout.addView(modelCodesAdvancedSearchContentView);
            advancedSearchContentViews.add(modelCodesAdvancedSearchContentView);

            // Fleet status, physical status, equipment status, equipment type and category status
            // options are built locally from option objects rather than fetched.
            advancedSearchOptions_FleetStatus = new AdvancedSearchOptions_FleetStatus();
            fleetStatusAdvancedSearchContentView = new AdvancedSearchContentView(getTheContext(), null, viewWidth(), getResources().getString(R.string.text63), advancedSearchOptions_FleetStatus.fleetStatusesCodes, AdvancedSearchViewController.this, TOP_VIEW_HEIGHT, SEARCH_BG_VIEW_HEIGHT, customTopSpace,  false, true);
            fleetStatusAdvancedSearchContentView.setIsOpened(false);
            scrollViews_BaseRelativeLayout.addView(fleetStatusAdvancedSearchContentView);
            advancedSearchContentViews.add(fleetStatusAdvancedSearchContentView);

            advancedSearchOptions_PhysicalStatus = new AdvancedSearchOptions_PhysicalStatus();
            physicalStatusAdvancedSearchContentView = new AdvancedSearchContentView(getTheContext(), null, viewWidth(), getResources().getString(R.string.text300), advancedSearchOptions_PhysicalStatus.physicalStatusDescriptions, AdvancedSearchViewController.this, TOP_VIEW_HEIGHT, SEARCH_BG_VIEW_HEIGHT, customTopSpace,  true, true);
            physicalStatusAdvancedSearchContentView.setIsOpened(false);
            scrollViews_BaseRelativeLayout.addView(physicalStatusAdvancedSearchContentView);
            advancedSearchContentViews.add(physicalStatusAdvancedSearchContentView);

            currentEquipmentOfficeAdvancedSearchContentView = new AdvancedSearchContentView(getTheContext(), null, viewWidth(), getResources().getString(R.string.text64), advanceSearchOptionsEquipmentOfficeDO.equipmentOfficesCodes, AdvancedSearchViewController.this, TOP_VIEW_HEIGHT, SEARCH_BG_VIEW_HEIGHT, customTopSpace,  true, true);
            currentEquipmentOfficeAdvancedSearchContentView.setIsOpened(false);
            scrollViews_BaseRelativeLayout.addView(currentEquipmentOfficeAdvancedSearchContentView);
            advancedSearchContentViews.add(currentEquipmentOfficeAdvancedSearchContentView);

            advancedSearchOptions_EquipmentStatus = new AdvancedSearchOptions_EquipmentStatus();
            equipmentStatusAdvancedSearchContentView = new AdvancedSearchContentView(getTheContext(), null, viewWidth(), getResources().getString(R.string.text410), advancedSearchOptions_EquipmentStatus.equipmentStatusDescriptions, AdvancedSearchViewController.this, TOP_VIEW_HEIGHT, SEARCH_BG_VIEW_HEIGHT, customTopSpace,  true, true);
            equipmentStatusAdvancedSearchContentView.setIsOpened(false);
            scrollViews_BaseRelativeLayout.addView(equipmentStatusAdvancedSearchContentView);
            advancedSearchContentViews.add(equipmentStatusAdvancedSearchContentView);

            advancedSearchOptions_EquipmentType = new AdvancedSearchOptions_EquipmentType();
            equipmentTypeAdvancedSearchContentView = new AdvancedSearchContentView(getTheContext(), null, viewWidth(), getResources().getString(R.string.text411), advancedSearchOptions_EquipmentType.equipmentTypeDescriptions, AdvancedSearchViewController.this, TOP_VIEW_HEIGHT, SEARCH_BG_VIEW_HEIGHT, customTopSpace,  true, true);
            equipmentTypeAdvancedSearchContentView.setIsOpened(false);
            scrollViews_BaseRelativeLayout.addView(equipmentTypeAdvancedSearchContentView);
            advancedSearchContentViews.add(equipmentTypeAdvancedSearchContentView);

            advancedSearchOptions_equipmentCategoryStatus = new AdvancedSearchOptions_EquipmentCategoryStatus(getTheContext());
            equipmentStatusContentView = new AdvancedSearchContentView(getTheContext(), null, viewWidth(), getResources().getString(R.string.text455), advancedSearchOptions_equipmentCategoryStatus.equipmentCategoryStatus, AdvancedSearchViewController.this, TOP_VIEW_HEIGHT, SEARCH_BG_VIEW_HEIGHT, customTopSpace,  false, true);
            equipmentStatusContentView.setIsOpened(false);
            scrollViews_BaseRelativeLayout.addView(equipmentStatusContentView);
            advancedSearchContentViews.add(equipmentStatusContentView);

            equipmentRentalCategoryContentView = new AdvancedSearchContentView(getTheContext(), null, viewWidth(), getResources().getString(R.string.text449), advanceSearchOptionsRentalCategoryDO.rentalCategoryDescription, AdvancedSearchViewController.this, TOP_VIEW_HEIGHT, SEARCH_BG_VIEW_HEIGHT, customTopSpace,  true, true);
            equipmentRentalCategoryContentView.setIsOpened(false);
            scrollViews_BaseRelativeLayout.addView(equipmentRentalCategoryContentView);
            advancedSearchContentViews.add(equipmentRentalCategoryContentView);


            //SEARCH BAR

            Object[] objects = App_UI_Helper.makeThisView(getTheContext(), viewWidth(), scrollViews_BaseRelativeLayout, R.drawable.searchtxtboxicon, R.string.text1, new OnClickListener() {
                @Override
                public void onClick(View v) {
                    searchBar_Of_AdvancedSearchViewController.setText(null);
                }
            });
            searchBGView = (RelativeLayout) objects[0];
            searchBGView.setBackgroundColor(AppConstants.GENERAL_COLOR_45);


            searchBar_Of_AdvancedSearchViewController = (EditText) objects[1];
            ImageView closeImageViewOfSearchBar_Of_AdvancedSearchViewController = (ImageView) objects[2];
            // Keeps the clear icon visible only while the field holds text, and scrolls the
            // content to its bottom after each change so the bar stays in view.
            searchBar_Of_AdvancedSearchViewController.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    closeImageViewOfSearchBar_Of_AdvancedSearchViewController.setVisibility(s.toString().length() > 0 ? VISIBLE : INVISIBLE);
                }

                @Override
                public void afterTextChanged(Editable s) {
                    scrollToBottom();
                }
            });
            searchBar_Of_AdvancedSearchViewController.setPadding(App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_10), 0, 0, 0);

            closeImageViewOfSearchBar_Of_AdvancedSearchViewController.setVisibility(View.INVISIBLE);
            searchBar_Of_AdvancedSearchViewController.setBackgroundColor(Color.WHITE);
            searchBar_Of_AdvancedSearchViewController.setHint(getResources().getString(R.string.text389));
            searchBar_Of_AdvancedSearchViewController.setVisibility(View.VISIBLE);
            searchBar_Of_AdvancedSearchViewController.setTextSize(13.0F);
            searchBar_Of_AdvancedSearchViewController.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
            searchBar_Of_AdvancedSearchViewController.setInputType(InputType.TYPE_CLASS_TEXT);
            // The keyboard's search key dismisses the keyboard and runs the search. Returning true
            // for every action means the field consumes all editor actions.
            searchBar_Of_AdvancedSearchViewController.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        // Hide Virtual Keyboard here.
                        App_UI_Helper.dismissKeyboard((Activity) getTheContext());
                        searchButtonClicked();
                    }
                    return true;
                }
            });

            // On a touch while the keyboard is hidden, the shrink step runs once, guarded by
            // theFlag. Every touch then scrolls to the bottom and calls requestFocus, which
            // resolves to this controller because the listener interface has no such method.
            // Returning false lets the field still handle the touch itself.
            searchBar_Of_AdvancedSearchViewController.setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {


                    if (!KeyboardHideShow.getInstance().keyboardIsShown) {
                        if (!theFlag) {
                            theFlag = true;
                            smallIt();
                        }
                    }
                    scrollToBottom();
                    requestFocus();

                    return false;
                }
            });
            App_UI_Helper.applyCorner(searchBar_Of_AdvancedSearchViewController, 8, Color.WHITE);

            //RESULT VIEW

            advancedSearchOptions_ResultView = new AdvancedSearchOptions_ResultView(getTheContext());
            // The result section offers the two result types. Its first option is preselected, it
            // has no clear button and it allows only one selection, which searchButtonClicked
            // relies on. It starts open and is the current open section. It is added last, and
            // figureOutHeights places it below the search strip.
            resultViewAdvancedSearchContentView = new AdvancedSearchContentView(getTheContext(), null, viewWidth(), getResources().getString(R.string.text391), advancedSearchOptions_ResultView.resultViewDescriptions, AdvancedSearchViewController.this, TOP_VIEW_HEIGHT, SEARCH_BG_VIEW_HEIGHT, customTopSpace,  false, false);
            resultViewAdvancedSearchContentView.makeSelections_As_Per_CommaSeperatedValues(advancedSearchOptions_ResultView.resultViewDescriptions.get(0));
            resultViewAdvancedSearchContentView.dontShowClearButton = true;
            resultViewAdvancedSearchContentView.makeSureOnlyOneOptionIsSelected = true;
            resultViewAdvancedSearchContentView.setIsOpened(true);
            currentOpenAdvancedSearchContentView = resultViewAdvancedSearchContentView;
            scrollViews_BaseRelativeLayout.addView(resultViewAdvancedSearchContentView);
            advancedSearchContentViews.add(resultViewAdvancedSearchContentView);



            // The button is 20dp narrower than the panel and 40dp tall. It is added to the
            // controller, where figureOutHeights pins it near the bottom.
            searchButton = UIUtil.standardButton(getTheContext(), getResources().getString(R.string.text18), 0, 0, viewWidth() - App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_20), App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_40), new View.OnClickListener() { @Override public void onClick(View v) { searchButtonClicked(); } }, 17);
            this.addView(searchButton);
            // Sets the initial clear-all visibility once the preselections are in place.
            figureOutWhetherTo_Hide_UnHide_ClearAllButton();
            isSetUpUIDone = true;
        } else {
            //ONLY PARTS

            partCodeAdvancedSearchContentView = new AdvancedSearchContentView(getTheContext(), null, viewWidth(), getResources().getString(R.string.text257), null, AdvancedSearchViewController.this, TOP_VIEW_HEIGHT, SEARCH_BG_VIEW_HEIGHT,0,  true, false);
            partCodeAdvancedSearchContentView.setIsOpened(true);
            partCodeAdvancedSearchContentView.ignore_Open_Close_Events = true;
            scrollViews_BaseRelativeLayout.addView(partCodeAdvancedSearchContentView);
            advancedSearchContentViews.add(partCodeAdvancedSearchContentView);

            partDescriptionAdvancedSearchContentView = new AdvancedSearchContentView(getTheContext(), null, viewWidth(), getResources().getString(R.string.text258), null, AdvancedSearchViewController.this, TOP_VIEW_HEIGHT, SEARCH_BG_VIEW_HEIGHT, 0,  true, false);
            partDescriptionAdvancedSearchContentView.setIsOpened(true);
            partDescriptionAdvancedSearchContentView.ignore_Open_Close_Events = true;
            scrollViews_BaseRelativeLayout.addView(partDescriptionAdvancedSearchContentView);
            advancedSearchContentViews.add(partDescriptionAdvancedSearchContentView);

            // Gives the manufacturer list the height that remains after the bar, three headers,
            // five search strips and 100dp. For example, with 1200px total, a 100px bar, 80px
            // headers and strips, and 200px for 100dp, that is 1200 - 100 - 240 - 400 - 200 =
            // 260px.
            int customTopSpace = viewHeight() -navigationBar.viewHeight()-TOP_VIEW_HEIGHT*3 -SEARCH_BG_VIEW_HEIGHT*5 - App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_100);
            manufacturers_Parts_AdvancedSearchContentView = new AdvancedSearchContentView(getTheContext(), null, viewWidth(), getResources().getString(R.string.text59), advanceSearchOptionsManufacturerDO.manufacturerDescriptions, AdvancedSearchViewController.this, TOP_VIEW_HEIGHT, SEARCH_BG_VIEW_HEIGHT, customTopSpace,  true, true);
            manufacturers_Parts_AdvancedSearchContentView.setIsOpened(true);
            manufacturers_Parts_AdvancedSearchContentView.ignore_Open_Close_Events = true;
            scrollViews_BaseRelativeLayout.addView(manufacturers_Parts_AdvancedSearchContentView);
            advancedSearchContentViews.add(manufacturers_Parts_AdvancedSearchContentView);

            excludeOutOfStockItemsAdvancedSearchContentView = new AdvancedSearchContentView(getTheContext(), null, viewWidth(), getResources().getString(R.string.text259), null, AdvancedSearchViewController.this, TOP_VIEW_HEIGHT, SEARCH_BG_VIEW_HEIGHT,0,  false, false);
            excludeOutOfStockItemsAdvancedSearchContentView.setIsOpened(true);
            // Turns this section into a single checkbox whose state searchButtonClicked sends as
            // excludeOutOfStockItems.
            excludeOutOfStockItemsAdvancedSearchContentView.doesItHaveConceptOf_ToBehaveLike_CheckUnCheck_Option = true;
            excludeOutOfStockItemsAdvancedSearchContentView.ignore_Open_Close_Events = true;
            scrollViews_BaseRelativeLayout.addView(excludeOutOfStockItemsAdvancedSearchContentView);
            advancedSearchContentViews.add(excludeOutOfStockItemsAdvancedSearchContentView);



            searchButton = UIUtil.standardButton(getTheContext(), getResources().getString(R.string.text18), 0, 0, viewWidth() - App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_20), App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_40), new View.OnClickListener() { @Override public void onClick(View v) { searchButtonClicked(); } }, 17);
            this.addView(searchButton);
            isSetUpUIDone = true;
        }
    }

    /**
     * Shows or hides the overlay used while option lists load. Showing adds a transparent
     * full-size layer whose touch listener returns true, so nothing underneath can be touched. A
     * 180dp box, 80% opaque black (alpha 204 of 255), is centred on it with a spinner and a cancel
     * button. Hiding removes that layer when an overlay was shown, then runs the cancel block if
     * one was given.
     */
    private void showRemoveLoadingIndicatorView(Context theContext, final boolean show, final ViewGroup addOrremoveShowRemoveFromViewGroup, final CallBackHelper cancelRequestBlock) {
        if (show) {
            bigBGView = new RelativeLayout(theContext);
            bigBGView.setBackgroundColor(Color.TRANSPARENT);
            bigBGView.setOnTouchListener(new OnTouchListener() { @Override public boolean onTouch(View v, MotionEvent event) { return true; } });
            addOrremoveShowRemoveFromViewGroup.addView(bigBGView);
            
            int parentViewGroupWidth = addOrremoveShowRemoveFromViewGroup.getWidth();
            int parentViewGroupHeight = addOrremoveShowRemoveFromViewGroup.getHeight();
            // Before its first layout the parent can report a size of 0 by 0. In that case the
            // size comes from the BaseRelativeLayout frame; both dimensions must be non-positive
            // for this to apply.
            if (parentViewGroupWidth <= 0 && parentViewGroupHeight <= 0 && addOrremoveShowRemoveFromViewGroup instanceof BaseRelativeLayout) {
                BaseRelativeLayout baseRelativeLayout = (BaseRelativeLayout)addOrremoveShowRemoveFromViewGroup;
                parentViewGroupWidth = baseRelativeLayout.viewWidth();
                parentViewGroupHeight = baseRelativeLayout.viewHeight();
            }

            App_UI_Helper.setFrame_WithParent_As_RelativeLayout(bigBGView, 0, 0, parentViewGroupWidth, parentViewGroupHeight);

            int loadingIndicatorView_Width = App_UI_Helper.dpToPixels(theContext, 180);
            int loadingIndicatorView_Height = App_UI_Helper.dpToPixels(theContext, 180);
            
            loadingIndicatorView = new RelativeLayout(theContext);
            loadingIndicatorView.setBackgroundColor(Color.argb(204, 0, 0, 0));
            bigBGView.addView(loadingIndicatorView);



            // Centres the box. For example, a 480px parent and a 360px box give an x of 60.
            App_UI_Helper.setFrame_WithParent_As_RelativeLayout(
                    loadingIndicatorView
                    , (parentViewGroupWidth - loadingIndicatorView_Width)/2
                    , (parentViewGroupHeight - loadingIndicatorView_Height)/2
                    , loadingIndicatorView_Width
                    , loadingIndicatorView_Height
            );

            App_UI_Helper.applyCorner(loadingIndicatorView, 8, Color.argb(204, 0, 0, 0));
            
            ProgressBar progBar = new ProgressBar(theContext, null, android.R.attr.progressBarStyleLarge);
            progBar.setIndeterminate(true);
            progBar.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(App_UI_Helper.dpToPixels(theContext, 70), App_UI_Helper.dpToPixels(theContext, 70));
            // Centres the 70dp spinner inside the 180dp box, 55dp from each edge.
            progBar.setX((loadingIndicatorView.getLayoutParams().width - relativeParams.width) / 2);
            progBar.setY((loadingIndicatorView.getLayoutParams().height - relativeParams.height) / 2);
            loadingIndicatorView.addView(progBar, relativeParams);
            
            // The button runs the cancel block when tapped. The fetch chain passes an empty block,
            // so the overlay then stays until the reply arrives.
            Button cancelButton = UIUtil.standardButton( // lets the user cancel the request
                    theContext
                    , theContext.getResources().getString(R.string.text232), 0, 0
                    , App_UI_Helper.dpToPixels(theContext, AppConstants.PADDING_100)
                    , App_UI_Helper.dpToPixels(theContext, AppConstants.PADDING_40)
                    , new View.OnClickListener() { @Override public void onClick(View v) { if (cancelRequestBlock != null) { cancelRequestBlock.callBack(null); } } }
            );
            loadingIndicatorView.addView(cancelButton);
            // Centres the button horizontally and places it PADDING_20 above the box's bottom
            // edge.
            App_UI_Helper.setXY(cancelButton, (loadingIndicatorView.getLayoutParams().width - cancelButton.getLayoutParams().width) /2, loadingIndicatorView.getLayoutParams().height - cancelButton.getLayoutParams().height - AppConstants.PADDING_20);
        }
        else {

            // The check skips removal when no overlay was shown.
            if (loadingIndicatorView != null) {
                App_UI_Helper.loadingIndicatorView = null;
                ((ViewGroup)bigBGView.getParent()).removeView(bigBGView);
                App_UI_Helper.bigBGView = null;
                // The hide branch also runs the given block; every hide call in the fetch chain
                // passes null.
                if (cancelRequestBlock != null) {
                    cancelRequestBlock.callBack(null);
                }
            }
        }
    }
}
