package com.raldato.esalesandroidapp.UI.Layouts;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.raldato.esalesandroidapp.BusinessObjects.CustomerBO;
import com.raldato.esalesandroidapp.BusinessObjects.EquipmentConfigurationBO;
import com.raldato.esalesandroidapp.BusinessObjects.ProductCategoryBO;
import com.raldato.esalesandroidapp.BusinessObjects.ProductSubCategoryBO;
import com.raldato.esalesandroidapp.DataObjects.BaseDO;
import com.raldato.esalesandroidapp.DataObjects.BaseDOCallBack;
import com.raldato.esalesandroidapp.DataObjects.EquipmentDetailsDO;
import com.raldato.esalesandroidapp.DataObjects.EquipmentMeterReadingsDO;
import com.raldato.esalesandroidapp.DataObjects.EquipmentNormalSearchDO;
import com.raldato.esalesandroidapp.DataObjects.EquipmentPriceDO;
import com.raldato.esalesandroidapp.DataObjects.PartsAdvancedSearchDO;
import com.raldato.esalesandroidapp.DataObjects.PartsNormalSearchDO;
import com.raldato.esalesandroidapp.DataObjects.SearchCustomersByContactDO;
import com.raldato.esalesandroidapp.DataObjects.SearchCustomersDO;
import com.raldato.esalesandroidapp.DataObjects.UnitNumbersDO;
import com.raldato.esalesandroidapp.R;
import com.raldato.esalesandroidapp.UI.CommonAppViews.AppBottomBar;
import com.raldato.esalesandroidapp.UI.CommonAppViews.AppBottomBarDelegate;
import com.raldato.esalesandroidapp.UI.CommonAppViews.AppNavigationBar;
import com.raldato.esalesandroidapp.UI.CommonAppViews.AppScrollView;
import com.raldato.esalesandroidapp.UI.CommonAppViews.AppTabBar;
import com.raldato.esalesandroidapp.UI.CommonAppViews.AppTabBarDelegate;
import com.raldato.esalesandroidapp.UI.CommonAppViews.AppTabBarItemContentView;
import com.raldato.esalesandroidapp.UI.Constants.AppConstants;
import com.raldato.esalesandroidapp.UI.Helpers.App_UI_Helper;
import com.raldato.esalesandroidapp.UI.Helpers.CDHelper;
import com.raldato.esalesandroidapp.UI.Helpers.CallBackHelper;
import com.raldato.esalesandroidapp.UI.Helpers.EquipmentAdvancedSearchDO_DataHelper;
import com.raldato.esalesandroidapp.UI.Helpers.PartsAdvancedSearchDO_DataHelper;
import com.raldato.esalesandroidapp.UI.Views.CommonHelperViews.TableView;
import com.raldato.esalesandroidapp.UI.Views.CommonHelperViews.TableViewDelegate;
import com.raldato.esalesandroidapp.UI.Views.CustomerViews.CustomerDetailsView;
import com.raldato.esalesandroidapp.UI.Views.CustomerViews.CustomersView;
import com.raldato.esalesandroidapp.UI.Views.CustomerViews.NearByCustomersView;
import com.raldato.esalesandroidapp.UI.Views.CustomerViews.SearchCustomersView;
import com.raldato.esalesandroidapp.UI.Views.EquipmentViews.AdvancedSearchViewController;
import com.raldato.esalesandroidapp.UI.Views.EquipmentViews.EquipmentConfigurationDetailsView;
import com.raldato.esalesandroidapp.UI.Views.EquipmentViews.EquipmentDetailsView;
import com.raldato.esalesandroidapp.UI.Views.EquipmentViews.EquipmentDetailsViewDelegate;
import com.raldato.esalesandroidapp.UI.Views.EquipmentViews.EquipmentProductCategoriesView;
import com.raldato.esalesandroidapp.UI.Views.EquipmentViews.EquipmentProductCategoriesViewDelegate;
import com.raldato.esalesandroidapp.UI.Views.EquipmentViews.EquipmentProductSubCategoriesView;
import com.raldato.esalesandroidapp.UI.Views.EquipmentViews.EquipmentProductSubCategoriesViewDelegate;
import com.raldato.esalesandroidapp.UI.Views.EquipmentViews.LinkedSalesOrdersServiceOrdersView;
import com.raldato.esalesandroidapp.UI.Views.EquipmentViews.ProductCategoryViewDelegate;
import com.raldato.esalesandroidapp.UI.Views.EquipmentViews.ProductSubCategoryViewDelegate;
import com.raldato.esalesandroidapp.UI.Views.HomeViews.HomeView;
import com.raldato.esalesandroidapp.UI.Views.HomeViews.HomeViewDelegate;
import com.raldato.esalesandroidapp.UI.Views.PartsViews.PartsSearchResultView;
import com.raldato.esalesandroidapp.UI.Views.PartsViews.PartsView;
import com.raldato.esalesandroidapp.UI.Views.RentalViews.RentalAvailabilityCategoryCodeView;
import com.raldato.esalesandroidapp.UI.Views.RentalViews.RentalAvailabilityModelNumberView;
import com.raldato.esalesandroidapp.UI.Views.RentalViews.RentalAvailabilityUnitNumberView;
import com.raldato.esalesandroidapp.UI.Views.RentalViews.RentalView;
import com.raldato.esalesandroidapp.UI.Views.SettingsViews.SettingsView;
import com.raldato.esalesandroidapp.Util.ExtendedEditText;
import com.raldato.esalesandroidapp.Util.KeyboardHideShow;
import com.raldato.esalesandroidapp.Util.KeyboardHideShowDelegate;
import com.raldato.esalesandroidapp.Util.UIUtil;
import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.Date;

/**
 * Lint's ViewConstructor check is suppressed because the only constructor takes a frame Rect and
 * an Activity, so this layout cannot be inflated from XML with the standard (Context,
 * AttributeSet) constructor. The class is a single stateful coordinator: every delegate callback
 * below either changes what the tab bar shows or changes the chrome around it, and most of them
 * read or write the shared flags and pending fields declared next.
 */
@SuppressLint("ViewConstructor")
@SuppressWarnings({
        "FieldCanBeLocal",
        "RedundantCast"
})
public class EntryRelativeLayout
        extends BaseRelativeLayout
        implements
        AppBottomBarDelegate,
        AppTabBarDelegate,
        HomeViewDelegate,
        EquipmentProductSubCategoriesViewDelegate,
        ProductCategoryViewDelegate,
        KeyboardHideShowDelegate,
        TableViewDelegate,
        AdvancedSearchViewController.AdvancedSearchViewControllerDelegate,
        EquipmentProductCategoriesViewDelegate,
        ProductSubCategoryViewDelegate,
        EquipmentDetailsViewDelegate,
        SettingsView.SettingsViewDelegate,
        CustomersView.CustomersViewDelegate,
        SearchCustomersView.SearchCustomersViewDelegate,
        NearByCustomersView.NearByCustomersViewDelegate,
        CustomerDetailsView.CustomerDetailsViewDelegate,
        PartsSearchResultView.PartsSearchResultViewDelegate,
        RentalView.RentalViewDelegate,
        RentalAvailabilityModelNumberView.RentalAvailabilityModelNumberViewDelegate,
        RentalAvailabilityUnitNumberView.RentalAvailabilityUnitNumberViewDelegate,
        RentalAvailabilityCategoryCodeView.RentalAvailabilityCategoryCodeViewDelegate,
        EquipmentConfigurationDetailsView.EquipmentConfigurationDetailsViewDelegate {
    
    // Activity passed by the host, used only to dismiss the soft keyboard; other calls that need
    // an Activity cast getTheContext() instead, so both are expected to be the same activity.
    private Activity activityRef;
    
    // Top bar whose height is 8% of this layout. It hosts the back arrow, the search box, the
    // search icon and the refresh buttons that are added and removed below.
    public AppNavigationBar appNavigationBar;
    // Created only when App_UI_Helper.is_Tablet returns true, so on other devices this field stays
    // null.
    private AppBottomBar appBottomBar;
    // Holds one navigation stack per tab; lastAppTabBarItemContentView is the view on top of the
    // selected tab, and most handlers here cast it to the type they expect.
    public AppTabBar appTabBar;
    
    // Non-null exactly while the back arrow is in the navigation bar; backButtonClicked ignores
    // clicks when it is null.
    private ImageButton backBarButtonItem;
    
    // Full-size dimmed overlay that hosts either the auto-suggest TableView or one advanced search
    // panel. A non-null value means the overlay is on screen, which blocks the back arrow and a
    // second open.
    private BaseRelativeLayout transparentView_For_NormalSearch_And_AdvancedSearch;
    private ImageButton advancedSearchBarButtonItem;
    // The three refresh buttons below appear only while the matching rental availability view is
    // on top; each one calls refreshNetworkCall on that view.
    private ImageButton rentalAvailabilityModelNumberRefreshBarButtonItem;
    private ImageButton rentalAvailabilityUnitNumberRefreshBarButtonItem;
    private ImageButton rentalAvailabilityCategoryCodeRefreshBarButtonItem;
    // Rounded container returned by App_UI_Helper.makeThisView that holds the search EditText and
    // its clear icon; appTabBarDelegate_ChangeTextOfNavigationBar checks whether it has children.
    private RelativeLayout normalSearchBarView;
    private EditText normalSearchBar;
    // Auto-suggest results table, rebuilt on each result by addTableView and dropped when the
    // overlay is removed.
    private TableView tableView;
    // True while an auto-suggest request is in flight. While it is set, new text does not schedule
    // another request, touching the overlay does not close it, and the keyboard back key is
    // refused.
    private boolean isNOrmalSearchNetworkCallOn;
    
    // Requests of the last auto-suggest search; tableViewDelegate_RowTapped maps a row index back
    // to an item in their result lists, so their order must match the table rows. Both are cleared
    // when the normal search closes.
    private EquipmentNormalSearchDO equipmentNormalSearchDO;
    private PartsNormalSearchDO partsNormalSearchDO;
    
    // Debounce timer for auto-suggest: each edit cancels the pending runnable and, if the text is
    // long enough, posts a new one.
    private Handler timerForAutoSuggest;
    private Runnable runnable;
    
    // Content frame captured the first time the Home view is built; on API 23 and later it is
    // reused as the frame of sub-category views opened from equipment advanced search.
    private Rect appTabBarItemContentViewFrameToBeUsed_UsedForTheFirst_For_HomeView;
    
    // Set when a bottom-bar or advanced-search field starts editing. It makes the next keyboard
    // show or hide resize the bottom bar and the top content view, not just this layout.
    private boolean oneOfTheTextInputFieldsOfAppBottomBarShown;
    // These two public flags, set by other screens, make keyboard show and hide resize only this
    // layout to its parent's height. The advanced-screen flag also makes both advanced search
    // panels call largeIt when the keyboard hides.
    public boolean oneOfTheTextInputFieldsOfSomeScreenShown_JustReduceHeight_SoToAvoidParentScroll;
    public boolean oneOfTheTextInputFieldsOfAdvanceScreenShown_JustReduceHeight_SoToAvoidParentScroll;
    // Shared deferred action. Handlers store a callback here when the keyboard is up, and
    // keyboardHideShowDelegate_KeyboardDidHide calls it after resizing; each callback clears this
    // field itself once it has run.
    public CallBackHelper calledWhenKeyboardHidden;
    
    // Advanced search panels, both built by initializeAdvancedSearchViewController: at startup on
    // a worker thread when product categories are already saved, otherwise on first use of the
    // search icon. Settings save sets both to null.
    private AdvancedSearchViewController advancedSearchViewController_ForEquipment;
    private AdvancedSearchViewController advancedSearchViewController_ForParts;
    
    // Unit details captured from an EquipmentDetailsView when Check Rental Availability is tapped.
    // They are read and set to null by
    // rentalAvailabilityUnitNumberView_InCaseOf_UnitNumber_From_EquipmentDetailsView, so only the
    // next rental unit-number view receives them.
    private String unitNumber_From_EquipmentDetailsView;
    private String modelCode_From_EquipmentDetailsView;
    private String manufacturer_From_EquipmentDetailsView;
    
    // Unit details handed from a rental unit-number view or an equipment configuration row to the
    // Equipment tab. A non-null unit number makes that tab open directly on an
    // EquipmentDetailsView, and building that view sets all three back to null.
    private String unitNumber_From_RentalAvailabilityUnitNumberView;
    private String modelCode_From_RentalAvailabilityUnitNumberView;
    private String manufacturer_From_RentalAvailabilityUnitNumberView;
    
    // Customer waiting to be shown when the Customer tab has no stack yet; showCustomerDetailsView
    // sets it for every caller, and the Customer tab's first-view builder reads and clears it.
    private CustomerBO customerBO_CameFrom_RentalAvailabilityModelNumberView;
    // Rental dates chosen in a model-number or category-code availability view. They are passed to
    // the next RentalAvailabilityUnitNumberView only and then cleared.
    private Date startDate_From_RentalAvailabilityModelNumberView;
    private Date endDate_From_RentalAvailabilityModelNumberView;
    
    // Each flag records one jump between tabs that the back arrow must undo by reselecting the
    // original tab instead of popping. They are set just before the jump and cleared by
    // appTabBarDelegate_FalseAllFlagsOf_HandlingBackButtonScenarios.
    private boolean handlingBackButtonScenarioOf_RentalAvailabilityUnitNumberView_To_EquipmentDetailsView_To_RentalAvailabilityUnitNumberView;
    private boolean handlingBackButtonScenarioOf_EquipmentDetailsView_To_CustomerDetailsView_To_EquipmentDetailsView;
    private boolean handlingBackButtonScenarioOf_EquipmentDetailsView_To_RentalAvailabilityUnitNumberView_To_EquipmentDetailsView;
    private boolean handlingBackButtonScenarioOf_RentalAvailabilityUnitNumberView_To_CustomerDetailsView_To_RentalAvailabilityUnitNumberView;
    private boolean handlingBackButtonScenarioOf_RentalAvailabilityModelNumberView_To_CustomerDetailsView_To_RentalAvailabilityModelNumberView;
    // Guard for the three-hop flag below. While true, clearing all flags also clears that flag;
    // the equipment-to-customer jump sets it false so the three-hop flag survives that reset, and
    // the back arrow sets it true again.
    private boolean Pls_False_HandlingBackButtonScenarioOf_RentalAvailabilityUnitNumberView_To_EquipmentDetailsView_CustomerDetailsView_To_RentalAvailabilityUnitNumberView = true;
    
    // Set when the user went from rental unit-number to equipment details and then on to customer
    // details, so that back from the customer view returns straight to the Rental tab.
    private boolean handlingBackButtonScenarioOf_RentalAvailabilityUnitNumberView_To_EquipmentDetailsView_CustomerDetailsView_To_RentalAvailabilityUnitNumberView;
    
    // Contract number for the next CustomerDetailsView; customerDetailsView_With_CustomerBO passes
    // it on and sets it back to null.
    private String rentalContractNo;
    // Which section the navigation-bar search serves: true for equipment, false for parts. It
    // picks the hint text, which request the auto-suggest sends, how a row tap is handled and
    // which advanced panel opens.
    private boolean showSearchControls_ForEquipmentSection_OR_PartsSection;
    // True only between a parts auto-suggest row tap receiving its results and the
    // PartsSearchResultView built from them, which is told where its data came from.
    private boolean forPartsSearch_ComingFromNormalSearch;
    // Static, so creating another instance of this layout replaces all six map fields for every
    // user of them.
    public static GoogleMapOptions googleMapOptions1;
    public static GoogleMapOptions googleMapOptions2;
    public static GoogleMapOptions googleMapOptions3;
    public static MapView mapView1;
    public static MapView mapView2;
    public static MapView mapView3;
    
    // Builds the bars in a fixed order, because the tab bar's height is derived from the bars
    // already added, then selects Home and creates the maps.
    public EntryRelativeLayout(@NonNull Context pContext,
                               @NonNull Rect pFrame,
                               Activity pActivityRef) {
        super(pContext, pFrame);
        this.activityRef = pActivityRef;
        
        // Registers this layout for keyboard show and hide callbacks. The search-closing methods
        // register it again, because other screens can take over the same singleton.
        KeyboardHideShow.getInstance()
                        .setUp_With_Activity((Activity) getTheContext(),
                                             this);
        
        setBackgroundColor(Color.WHITE);
        
        {
            // Navigation bar across the full width at 8% of this layout's height; for a 1200 px
            // tall layout that is 1200 * 8 / 100 = 96 px.
            appNavigationBar = new AppNavigationBar(getTheContext(),
                                                    new Rect(0,
                                                             0,
                                                             viewWidth(),
                                                             viewHeight() * 8 / 100));
            addView(appNavigationBar);
        }
        
        // Tablet bottom bar at 7% of the height, pinned to the bottom edge: for 1200 px the height
        // is 84 and the top is 1200 - 84 = 1116.
        if (App_UI_Helper.is_Tablet(getTheContext())) {
            int mHeight = viewHeight() * 7 / 100;
            int mY = viewHeight() - mHeight;
            appBottomBar = new AppBottomBar(getTheContext(),
                                            new Rect(0,
                                                     mY,
                                                     viewWidth(),
                                                     mY + mHeight),
                                            this);
            addView(appBottomBar);
        }
        
        // On tablets the tab bar is a side column filling the space between the two bars: 1200 -
        // (96 + 84) = 1020 px. Elsewhere it is a 44 px strip, a raw pixel value that is not
        // converted from dp.
        int mHeightToBeUsed_For_AppTabBar;
        if (App_UI_Helper.is_Tablet(getTheContext()))
            mHeightToBeUsed_For_AppTabBar = viewHeight() - (appNavigationBar.viewHeight() + appBottomBar.viewHeight());
        else
            mHeightToBeUsed_For_AppTabBar = 44;
        int mY = appNavigationBar.viewHeight();
        // The tab bar is 63 dp wide and starts just under the navigation bar;
        // appTabBarItemContentViewFrameToBeUsed places content to the right of this column on
        // tablets.
        appTabBar = new AppTabBar(getTheContext(),
                                  new Rect(0,
                                           mY,
                                           App_UI_Helper.dpToPixels(getTheContext(),
                                                                    63),
                                           mY + mHeightToBeUsed_For_AppTabBar),
                                  this,
                                  this);
        addView(appTabBar);
        // On phones the 44 px tab bar is moved to the bottom edge, for example to y = 1280 - 44 =
        // 1236.
        if (App_UI_Helper.is_Phone(getTheContext()))
            App_UI_Helper.setXY(appTabBar,
                                0,
                                viewHeight() - appTabBar.viewHeight());
        
        // Building the advanced search panels early only happens when product categories are
        // already stored. Otherwise advancedSearchIconClicked builds them on first use, so callers
        // must handle both fields being null until then.
        Thread mThread = new Thread() {
            @Override
            public void run() {
                if (CDHelper.isProductCategoriesSaved())
                    initializeAdvancedSearchViewController();
            }
        };
        mThread.start();
        
        // Home View first
        appTabBar.showThisAppTabBarItemTypeAsSelected(AppConstants.AppTabBarItemType.AppTabBarItemType_Home);
        
        // Each map starts at latitude 0, longitude 0, zoom 1, with tilt and bearing 0. The maps
        // are sized to this layout but not added to it here. onCreate receives Bundle.EMPTY
        // because no saved state is passed to this constructor.
        googleMapOptions1 = new GoogleMapOptions();
        googleMapOptions1.camera(new CameraPosition(new LatLng(0,
                                                               0),
                                                    1,
                                                    0,
                                                    0));
        mapView1 = new MapView(getTheContext(),
                               googleMapOptions1);
        mapView1.setX(0);
        mapView1.setY(0);
        mapView1.setLayoutParams(new ViewGroup.LayoutParams(viewWidth(),
                                                            viewHeight()));
        mapView1.onCreate(Bundle.EMPTY);
        
        googleMapOptions2 = new GoogleMapOptions();
        googleMapOptions2.camera(new CameraPosition(new LatLng(0,
                                                               0),
                                                    1,
                                                    0,
                                                    0));
        mapView2 = new MapView(getTheContext(),
                               googleMapOptions2);
        mapView2.setX(0);
        mapView2.setY(0);
        mapView2.setLayoutParams(new ViewGroup.LayoutParams(viewWidth(),
                                                            viewHeight()));
        mapView2.onCreate(Bundle.EMPTY);
        
        googleMapOptions3 = new GoogleMapOptions();
        googleMapOptions3.camera(new CameraPosition(new LatLng(0,
                                                               0),
                                                    1,
                                                    0,
                                                    0));
        mapView3 = new MapView(getTheContext(),
                               googleMapOptions3);
        mapView3.setX(0);
        mapView3.setY(0);
        mapView3.setLayoutParams(new ViewGroup.LayoutParams(viewWidth(),
                                                            viewHeight()));
        mapView3.onCreate(Bundle.EMPTY);
        
        // Initializes the Maps SDK so its factory classes can be used before any of the three maps
        // has loaded.
        MapsInitializer.initialize(getTheContext());
    }
    
    // Must be called from the host activity's onResume. The null check on mapView1 stands for all
    // three maps because the constructor creates them together. The top view receives the call
    // only when it is an EquipmentDetailsView.
    public void onResume() {
        if (mapView1 != null) {
            mapView1.onResume();
            mapView2.onResume();
            mapView3.onResume();
        }
        if (appTabBar != null &&
                appTabBar.lastAppTabBarItemContentView != null)
            if (appTabBar.lastAppTabBarItemContentView instanceof EquipmentDetailsView)
                ((EquipmentDetailsView) appTabBar.lastAppTabBarItemContentView).onResume();
    }
    
    // Pause counterpart of onResume; the host must call it from its own onPause so the maps and a
    // showing EquipmentDetailsView stop their work.
    public void onPause() {
        if (mapView1 != null) {
            mapView1.onPause();
            mapView2.onPause();
            mapView3.onPause();
        }
        if (appTabBar != null &&
                appTabBar.lastAppTabBarItemContentView != null)
            if (appTabBar.lastAppTabBarItemContentView instanceof EquipmentDetailsView)
                ((EquipmentDetailsView) appTabBar.lastAppTabBarItemContentView).onPause();
    }
    
    // Forwards destruction to the three maps and to an EquipmentDetailsView on top. Views lower in
    // the tab stacks do not receive it.
    public void onDestroy() {
        if (mapView1 != null) {
            mapView1.onDestroy();
            mapView2.onDestroy();
            mapView3.onDestroy();
        }
        if (appTabBar != null &&
                appTabBar.lastAppTabBarItemContentView != null)
            if (appTabBar.lastAppTabBarItemContentView instanceof EquipmentDetailsView)
                ((EquipmentDetailsView) appTabBar.lastAppTabBarItemContentView).onDestroy();
    }
    
    // Each map writes its state into the same Bundle the host is saving, followed by the top
    // EquipmentDetailsView if there is one.
    public void onSaveInstanceState(Bundle pOutState) {
        if (mapView1 != null) {
            mapView1.onSaveInstanceState(pOutState);
            mapView2.onSaveInstanceState(pOutState);
            mapView3.onSaveInstanceState(pOutState);
        }
        if (appTabBar != null &&
                appTabBar.lastAppTabBarItemContentView != null)
            if (appTabBar.lastAppTabBarItemContentView instanceof EquipmentDetailsView)
                ((EquipmentDetailsView) appTabBar.lastAppTabBarItemContentView).onSaveInstanceState(pOutState);
    }
    
    // Passes low-memory notices on to the maps and to an EquipmentDetailsView on top, in the same
    // pattern as the other lifecycle methods.
    public void onLowMemory() {
        if (mapView1 != null) {
            mapView1.onLowMemory();
            mapView2.onLowMemory();
            mapView3.onLowMemory();
        }
        if (appTabBar != null &&
                appTabBar.lastAppTabBarItemContentView != null)
            if (appTabBar.lastAppTabBarItemContentView instanceof EquipmentDetailsView)
                ((EquipmentDetailsView) appTabBar.lastAppTabBarItemContentView).onLowMemory();
    }
    
    // Empty, so the system back key does not pop any tab stack; navigation back happens only
    // through the navigation-bar arrow.
    public void onBackPressed() {
        // do nothing
    }
    
    // Takes focus away from the bottom bar's text fields, which hold most of the focus on this
    // screen; it dereferences appBottomBar directly.
    public void resignAllPossibleFirstResponders() {
        appBottomBar.resignAllPossibleFirstResponders();
    }
    
    // The arrow is ignored while the search overlay, a loading indicator or a modal view is
    // showing, so the stack under them cannot change; when it is allowed,
    // backButtonClicked_Process decides what back means.
    public void backButtonClicked() {
        if (backBarButtonItem != null && !isTransparentView_For_NormalSearch_And_AdvancedSearch_Shown() && !App_UI_Helper.isLoadingIndicatorViewOn() && !App_UI_Helper.isModalViewShown()) {
            backButtonClicked_Process();
        }
    }
    
    // Flags are tested in priority order and only the first true one acts. Each branch switches
    // back to the tab the jump started from and then clears every flag; with no flag set, back
    // pops one view from the current tab.
    private void backButtonClicked_Process() {
        if (handlingBackButtonScenarioOf_RentalAvailabilityUnitNumberView_To_EquipmentDetailsView_To_RentalAvailabilityUnitNumberView) {
            // An Equipment stack of 1 or 2 means only the details view pushed for the jump (alone,
            // or on top of the category root) is there, so back returns to the Rental tab. A
            // deeper stack means the user moved further inside Equipment, so one view is popped.
            if (appTabBar.navigationStackCountOf(AppConstants.AppTabBarItemType.AppTabBarItemType_Equipment) == 1 ||
                    appTabBar.navigationStackCountOf(AppConstants.AppTabBarItemType.AppTabBarItemType_Equipment) == 2)
                appTabBar.showThisAppTabBarItemTypeAsSelected(AppConstants.AppTabBarItemType.AppTabBarItemType_Rental);
            else
                appTabBar.popAppTabBarItemContentView();
            // Flags are cleared only after the tab change, because
            // appTabBarDelegate_ShowHideBackButton reads them while the tab bar switches.
            appTabBarDelegate_FalseAllFlagsOf_HandlingBackButtonScenarios();
        } else if (handlingBackButtonScenarioOf_EquipmentDetailsView_To_CustomerDetailsView_To_EquipmentDetailsView) {
            // Customer details opened from equipment details: back reselects the Equipment tab,
            // whose stack still ends with that details view.
            appTabBar.showThisAppTabBarItemTypeAsSelected(AppConstants.AppTabBarItemType.AppTabBarItemType_Equipment);
            appTabBarDelegate_FalseAllFlagsOf_HandlingBackButtonScenarios();
        } else if (handlingBackButtonScenarioOf_EquipmentDetailsView_To_RentalAvailabilityUnitNumberView_To_EquipmentDetailsView) {
            appTabBar.showThisAppTabBarItemTypeAsSelected(AppConstants.AppTabBarItemType.AppTabBarItemType_Equipment);
            appTabBarDelegate_FalseAllFlagsOf_HandlingBackButtonScenarios();
        } else if (handlingBackButtonScenarioOf_RentalAvailabilityUnitNumberView_To_CustomerDetailsView_To_RentalAvailabilityUnitNumberView) {
            // These two branches undo rental unit-number and model-number jumps to customer
            // details by reselecting the Rental tab; the category-code view uses the model-number
            // flag as well.
            appTabBar.showThisAppTabBarItemTypeAsSelected(AppConstants.AppTabBarItemType.AppTabBarItemType_Rental);
            appTabBarDelegate_FalseAllFlagsOf_HandlingBackButtonScenarios();
        } else if (handlingBackButtonScenarioOf_RentalAvailabilityModelNumberView_To_CustomerDetailsView_To_RentalAvailabilityModelNumberView) {
            appTabBar.showThisAppTabBarItemTypeAsSelected(AppConstants.AppTabBarItemType.AppTabBarItemType_Rental);
            appTabBarDelegate_FalseAllFlagsOf_HandlingBackButtonScenarios();
        } else if (handlingBackButtonScenarioOf_RentalAvailabilityUnitNumberView_To_EquipmentDetailsView_CustomerDetailsView_To_RentalAvailabilityUnitNumberView) {
            // Three-hop jump from rental through equipment to customer: back goes straight to
            // Rental, skipping the equipment details view.
            appTabBar.showThisAppTabBarItemTypeAsSelected(AppConstants.AppTabBarItemType.AppTabBarItemType_Rental);
            // The guard is set true again before clearing, so the reset on the next line also
            // clears the three-hop flag.
            Pls_False_HandlingBackButtonScenarioOf_RentalAvailabilityUnitNumberView_To_EquipmentDetailsView_CustomerDetailsView_To_RentalAvailabilityUnitNumberView = true;
            appTabBarDelegate_FalseAllFlagsOf_HandlingBackButtonScenarios();
        } else
            appTabBar.popAppTabBarItemContentView();
    }

    // Showing always removes an existing arrow first, through the recursive false call, so
    // repeated calls never leave two arrows. Hiding when no arrow exists does nothing.
    public void showBackButton(boolean pTrueOrFalse_ToShowOrHide) {
        if (pTrueOrFalse_ToShowOrHide) {
            showBackButton(false); // Remove if any

            // The bitmap's decoded size sets the button frame. The arrow sits at x = PADDING_10
            // (not converted from dp) and is centred vertically: a 96 px bar and a 40 px image
            // give y = (96 - 40) / 2 = 28.
            Bitmap mBitmap = BitmapFactory.decodeResource(getResources(),
                                                          R.drawable.back);
            backBarButtonItem = new ImageButton(getTheContext());
            backBarButtonItem.setImageBitmap(mBitmap);
            backBarButtonItem.setBackgroundColor(Color.TRANSPARENT);
            backBarButtonItem.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    backButtonClicked();
                }
            });
            appNavigationBar.addView(backBarButtonItem);

            App_UI_Helper.setFrame_WithParent_As_RelativeLayout(backBarButtonItem,
                                                                AppConstants.PADDING_10,
                                                                (appNavigationBar.viewHeight() - mBitmap.getHeight()) / 2,
                                                                mBitmap.getWidth() + 5,
                                                                mBitmap.getHeight());
        } else if (backBarButtonItem != null) {
            appNavigationBar.removeView(backBarButtonItem);
            backBarButtonItem = null;
        }
    }

    // The section is stored before anything else, even when hiding, because later row taps,
    // requests and icon clicks read it. Showing first tears down any existing controls through the
    // recursive false call.
    public void showSearchControls(boolean pTrueOrFalse_ToShowOrHide, boolean pForEquipmentSection_OR_PartsSection) {
        showSearchControls_ForEquipmentSection_OR_PartsSection = pForEquipmentSection_OR_PartsSection;
        if (pTrueOrFalse_ToShowOrHide) {
            showSearchControls(false, pForEquipmentSection_OR_PartsSection); // Remove if any

            Bitmap mBitmap = BitmapFactory.decodeResource(getResources(),
                                                          R.drawable.searchicon);
            advancedSearchBarButtonItem = new ImageButton(getTheContext());
            advancedSearchBarButtonItem.setImageBitmap(mBitmap);
            advancedSearchBarButtonItem.setBackgroundColor(Color.TRANSPARENT);
            advancedSearchBarButtonItem.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    advancedSearchIconClicked();
                }
            });
            appNavigationBar.addView(advancedSearchBarButtonItem);

            // The search icon is right-aligned: x = barWidth - imageWidth - 15dp. For example 1920
            // - 48 - 30 = 1842 px at 2x density. The button is 5 dp wider than the image.
            App_UI_Helper.setFrame_WithParent_As_RelativeLayout(advancedSearchBarButtonItem,
                                                                appNavigationBar.viewWidth() - mBitmap.getWidth() - App_UI_Helper.dpToPixels(getTheContext(),
                                                                                                                                             AppConstants.PADDING_15),
                                                                (appNavigationBar.viewHeight() - mBitmap.getHeight()) / 2,
                                                                mBitmap.getWidth() + App_UI_Helper.dpToPixels(getTheContext(),
                                                                                                              5),
                                                                mBitmap.getHeight());

            // makeThisView returns {container, EditText, clear icon} in that order, and the casts
            // below depend on that order. The box is 300 dp wide, its hint resource depends on the
            // section, and the clear icon empties the text.
            Object mObjects[] = App_UI_Helper.makeThisView(getTheContext(),
                                                           App_UI_Helper.dpToPixels(getTheContext(),
                                                                                    AppConstants.PADDING_300),
                                                           appNavigationBar,
                                                           R.drawable.searchtxtboxicon,
                                                           pForEquipmentSection_OR_PartsSection ? R.string.text66 : R.string.text255,
                                                           new View.OnClickListener() {
                                                               public void onClick(View v) {
                                                                   normalSearchBar.setText(null);
                                                               }
                                                           });
            normalSearchBarView = (RelativeLayout) mObjects[0];
            normalSearchBar = (EditText) mObjects[1];
            final ImageView closeImageViewOfNormalSaecrhBarView = (ImageView) mObjects[2];
            ((ImageView) mObjects[2]).setVisibility(View.INVISIBLE);

            // The value 13 passes through setTextSize's default unit, which is scaled pixels.
            normalSearchBar.setTextSize(13);

            // The box sits left of the search icon with a PADDING_20 gap: x = iconX - 20 -
            // boxWidth, for example 1842 - 20 - 600 = 1222, and it is centred vertically in the
            // bar.
            App_UI_Helper.setXY(normalSearchBarView,
                                (int) (advancedSearchBarButtonItem.getX() - AppConstants.PADDING_20 -
                                        normalSearchBarView.getLayoutParams().width),
                                (appNavigationBar.viewHeight() - normalSearchBarView.getLayoutParams().height) / 2);

            App_UI_Helper.applyCorner(normalSearchBarView,
                                      6,
                                      AppConstants.GENERAL_COLOR);

            // Opens the overlay with an empty table only when no table exists yet, so the callback
            // below can run more than once without stacking overlays.
            final CallBackHelper justExecuteIt = new CallBackHelper() {
                @Override
                public void callBack(@Nullable Object thisObject) {
                    if (tableView == null) {
                        addTransparentView_For_NormalSearch_And_AdvancedSearch();
                        ArrayList mArrayOfArrays = new ArrayList<>();
                        addTableView(mArrayOfArrays);
                    }
                }
            };

            // Focuses the box, opens the overlay, shows the keyboard and clears the shared
            // callback. The touch handler runs it right away, and may also leave it as the
            // keyboard-hidden action.
            final CallBackHelper calledWhenKeyboardHidden = new CallBackHelper() {
                @Override
                public void callBack(@Nullable Object thisObject) {
                    normalSearchBar.requestFocus();
                    justExecuteIt.callBack(null);
                    App_UI_Helper.showKeyboard((Activity) getTheContext(),
                                               normalSearchBar);
                    EntryRelativeLayout.this.calledWhenKeyboardHidden = null;
                }
            };

            normalSearchBar.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
            normalSearchBar.setInputType(InputType.TYPE_CLASS_TEXT);

            // Returning true consumes every touch, so the EditText's default focus and caret
            // handling never runs and focus comes only from the callback. Touches are ignored
            // while the overlay is open.
            normalSearchBar.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (transparentView_For_NormalSearch_And_AdvancedSearch == null) {
                        // If another field's keyboard is up, the callback is also stored for the
                        // hide event after its fields lose focus. The direct call that follows
                        // opens the overlay immediately, and the tableView check keeps a second
                        // run from adding another one.
                        if (KeyboardHideShow.getInstance().keyboardIsShown) {
                            EntryRelativeLayout.this.calledWhenKeyboardHidden = calledWhenKeyboardHidden;
                            resignAllPossibleFirstResponders();
                        }
                        calledWhenKeyboardHidden.callBack(null);
                    }
                    return true;
                }
            });

            normalSearchBar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });

            normalSearchBar.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence pSequence, int start, int before, int count) {
                    // Shows the clear icon for any text of length 1 or more and hides it at length
                    // 0.
                    closeImageViewOfNormalSaecrhBarView.setVisibility(pSequence.toString().length() > 0 ? VISIBLE
                            : INVISIBLE);
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Debounce: while no request is running, each edit cancels the pending search,
                    // and only text of 3 or more characters schedules a new one 1000 ms later.
                    // Typing "ab" schedules nothing; "abc" schedules; a "d" within the second
                    // cancels that and schedules "abcd". Edits made during a request schedule
                    // nothing.
                    if (isNOrmalSearchNetworkCallOn == false) {
                        cancel_TimerForAutoSuggest();
                        if (s.toString()
                             .length() >= 3) {
                            // new Handler() without a Looper binds to the calling thread's looper,
                            // which is the UI thread because TextWatcher callbacks run there.
                            timerForAutoSuggest = new Handler();
                            runnable = new Runnable() {
                                public void run() {
                                    callBack_TimerForAutoSuggest();
                                }
                            };
                            timerForAutoSuggest.postDelayed(runnable,
                                                            1000);
                        }
                    }
                }
            });

            ((ExtendedEditText) normalSearchBar).setExtendedEditTextDelegate(new ExtendedEditText.ExtendedEditTextDelegate() {

                // While a request is in flight the keyboard back key does not dismiss the
                // keyboard, which keeps the overlay and its loading indicator in place.
                @Override
                public boolean extendedEditTextDelegate_BackPressed_IsItOkToLetDismissKeyboardActionHappen() {
                    return isNOrmalSearchNetworkCallOn == false;
                }

                @Override
                public void extendedEditTextDelegate_BackPressed() {
                    // Back from the keyboard closes the whole normal search: keyboard, overlay,
                    // stored results and text.
                    finishItAllOff_For_NormalSearch();
                }
            });
        } else {
            // Hiding acts only when a search box exists, and then it also clears the three refresh
            // buttons, so this call resets every optional navigation-bar item.
            if (normalSearchBarView != null) {
                normalSearchBarView.removeView(normalSearchBar);
                normalSearchBar = null;
                appNavigationBar.removeView(normalSearchBarView);
                normalSearchBarView = null;
                appNavigationBar.removeView(advancedSearchBarButtonItem);
                advancedSearchBarButtonItem = null;
                appNavigationBar.removeView(rentalAvailabilityModelNumberRefreshBarButtonItem);
                rentalAvailabilityModelNumberRefreshBarButtonItem = null;
                appNavigationBar.removeView(rentalAvailabilityUnitNumberRefreshBarButtonItem);
                rentalAvailabilityUnitNumberRefreshBarButtonItem = null;
                appNavigationBar.removeView(rentalAvailabilityCategoryCodeRefreshBarButtonItem);
                rentalAvailabilityCategoryCodeRefreshBarButtonItem = null;
            }
        }
    }

    // Shown only for RentalAvailabilityModelNumberView. Showing first runs the hide branch, which
    // clears every optional item, so this call must come after any other hide calls.
    public void showRentalAvailabilityModelNumberRefresh(boolean pTrueOrFalse_ToShowOrHide) {
        if (pTrueOrFalse_ToShowOrHide) {
            showRentalAvailabilityModelNumberRefresh(false); // Remove if any

            Bitmap mBitmap = BitmapFactory.decodeResource(getResources(),
                                                          R.drawable.refresh);
            rentalAvailabilityModelNumberRefreshBarButtonItem = new ImageButton(getTheContext());
            rentalAvailabilityModelNumberRefreshBarButtonItem.setImageBitmap(mBitmap);
            rentalAvailabilityModelNumberRefreshBarButtonItem.setBackgroundColor(Color.TRANSPARENT);
            rentalAvailabilityModelNumberRefreshBarButtonItem.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    rentalAvailabilityModelNumberRefreshButtonClicked();
                }
            });
            appNavigationBar.addView(rentalAvailabilityModelNumberRefreshBarButtonItem);

            // Uses the same right-aligned frame as the search icon, so the refresh button takes
            // that slot; the two never show together.
            App_UI_Helper.setFrame_WithParent_As_RelativeLayout(rentalAvailabilityModelNumberRefreshBarButtonItem,
                                                                appNavigationBar.viewWidth() - mBitmap.getWidth() - App_UI_Helper.dpToPixels(getTheContext(),
                                                                                                                                             AppConstants.PADDING_15),
                                                                (appNavigationBar.viewHeight() - mBitmap.getHeight()) / 2,
                                                                mBitmap.getWidth() + App_UI_Helper.dpToPixels(getTheContext(),
                                                                                                              5),
                                                                mBitmap.getHeight());
        } else {
            // Unlike showSearchControls(false), this branch runs without a null check and removes
            // all five optional items, including the search box, whatever was showing.
            appNavigationBar.removeView(normalSearchBarView);
            normalSearchBarView = null;
            appNavigationBar.removeView(advancedSearchBarButtonItem);
            advancedSearchBarButtonItem = null;
            appNavigationBar.removeView(rentalAvailabilityModelNumberRefreshBarButtonItem);
            rentalAvailabilityModelNumberRefreshBarButtonItem = null;
            appNavigationBar.removeView(rentalAvailabilityUnitNumberRefreshBarButtonItem);
            rentalAvailabilityUnitNumberRefreshBarButtonItem = null;
            appNavigationBar.removeView(rentalAvailabilityCategoryCodeRefreshBarButtonItem);
            rentalAvailabilityCategoryCodeRefreshBarButtonItem = null;
        }
    }

    // Refresh button for RentalAvailabilityUnitNumberView; it works like the model-number version,
    // so showing it clears every other optional navigation-bar item.
    public void showRentalAvailabilityUnitNumberRefresh(boolean pTrueOrFalse_ToShowOrHide) {
        if (pTrueOrFalse_ToShowOrHide) {
            showRentalAvailabilityUnitNumberRefresh(false); // Remove if any

            Bitmap mBitmap = BitmapFactory.decodeResource(getResources(),
                                                          R.drawable.refresh);
            rentalAvailabilityUnitNumberRefreshBarButtonItem = new ImageButton(getTheContext());
            rentalAvailabilityUnitNumberRefreshBarButtonItem.setImageBitmap(mBitmap);
            rentalAvailabilityUnitNumberRefreshBarButtonItem.setBackgroundColor(Color.TRANSPARENT);
            rentalAvailabilityUnitNumberRefreshBarButtonItem.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    rentalAvailabilityUnitNumberRefreshButtonClicked();
                }
            });
            appNavigationBar.addView(rentalAvailabilityUnitNumberRefreshBarButtonItem);

            App_UI_Helper.setFrame_WithParent_As_RelativeLayout(rentalAvailabilityUnitNumberRefreshBarButtonItem,
                                                                appNavigationBar.viewWidth() - mBitmap.getWidth() - App_UI_Helper.dpToPixels(getTheContext(),
                                                                                                                                             AppConstants.PADDING_15),
                                                                (appNavigationBar.viewHeight() - mBitmap.getHeight()) / 2,
                                                                mBitmap.getWidth() + App_UI_Helper.dpToPixels(getTheContext(),
                                                                                                              5),
                                                                mBitmap.getHeight());
        } else {
            // Same reset as the other refresh hides: search box, search icon and all three refresh
            // buttons are removed and their fields set to null.
            appNavigationBar.removeView(normalSearchBarView);
            normalSearchBarView = null;
            appNavigationBar.removeView(advancedSearchBarButtonItem);
            advancedSearchBarButtonItem = null;
            appNavigationBar.removeView(rentalAvailabilityModelNumberRefreshBarButtonItem);
            rentalAvailabilityModelNumberRefreshBarButtonItem = null;
            appNavigationBar.removeView(rentalAvailabilityUnitNumberRefreshBarButtonItem);
            rentalAvailabilityUnitNumberRefreshBarButtonItem = null;
            appNavigationBar.removeView(rentalAvailabilityCategoryCodeRefreshBarButtonItem);
            rentalAvailabilityCategoryCodeRefreshBarButtonItem = null;
        }
    }

    // Refresh button for RentalAvailabilityCategoryCodeView. It must be shown last in
    // appTabBarDelegate_ApplyRulesFor because each hide call removes it again.
    public void showRentalAvailabilityCategoryCodeRefresh(boolean pTrueOrFalse_ToShowOrHide) {
        if (pTrueOrFalse_ToShowOrHide) {
            showRentalAvailabilityCategoryCodeRefresh(false); // Remove if any

            Bitmap mBitmap = BitmapFactory.decodeResource(getResources(),
                                                          R.drawable.refresh);
            rentalAvailabilityCategoryCodeRefreshBarButtonItem = new ImageButton(getTheContext());
            rentalAvailabilityCategoryCodeRefreshBarButtonItem.setImageBitmap(mBitmap);
            rentalAvailabilityCategoryCodeRefreshBarButtonItem.setBackgroundColor(Color.TRANSPARENT);
            rentalAvailabilityCategoryCodeRefreshBarButtonItem.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    rentalAvailabilityCategoryCodeRefreshButtonClicked();
                }
            });
            appNavigationBar.addView(rentalAvailabilityCategoryCodeRefreshBarButtonItem);

            App_UI_Helper.setFrame_WithParent_As_RelativeLayout(rentalAvailabilityCategoryCodeRefreshBarButtonItem,
                                                                appNavigationBar.viewWidth() - mBitmap.getWidth() - App_UI_Helper.dpToPixels(getTheContext(),
                                                                                                                                             AppConstants.PADDING_15),
                                                                (appNavigationBar.viewHeight() - mBitmap.getHeight()) / 2,
                                                                mBitmap.getWidth() + App_UI_Helper.dpToPixels(getTheContext(),
                                                                                                              5),
                                                                mBitmap.getHeight());
        } else {
            // Clears every optional navigation-bar item, so any of the three refresh hides can
            // stand in for the others.
            appNavigationBar.removeView(normalSearchBarView);
            normalSearchBarView = null;
            appNavigationBar.removeView(advancedSearchBarButtonItem);
            advancedSearchBarButtonItem = null;
            appNavigationBar.removeView(rentalAvailabilityModelNumberRefreshBarButtonItem);
            rentalAvailabilityModelNumberRefreshBarButtonItem = null;
            appNavigationBar.removeView(rentalAvailabilityUnitNumberRefreshBarButtonItem);
            rentalAvailabilityUnitNumberRefreshBarButtonItem = null;
            appNavigationBar.removeView(rentalAvailabilityCategoryCodeRefreshBarButtonItem);
            rentalAvailabilityCategoryCodeRefreshBarButtonItem = null;
        }
    }

    // KeyboardHideShowDelegate
    @Override
    public void keyboardHideShowDelegate_KeyboardDidShow() {
        // Bottom-bar mode: this layout takes its parent FrameLayout's current height, the bottom
        // bar moves to the new bottom, and the scroll view around the top content view fills the
        // gap. With a parent of 700, a bar of 96 and a bottom bar of 84 it gets 700 - 96 - 84 =
        // 520.
        if (oneOfTheTextInputFieldsOfAppBottomBarShown) {
            FrameLayout frameLayout = (FrameLayout) getParent();
            setFrame(new Rect((int) getX(),
                              (int) getY(),
                              (int) getX() + getWidth(),
                              (int) getY() + frameLayout.getHeight()));

            App_UI_Helper.setFrame_WithParent_As_RelativeLayout(appBottomBar,
                                                                (int) appBottomBar.getX(),
                                                                frameLayout.getHeight() - appBottomBar.getHeight(),
                                                                appBottomBar.getWidth(),
                                                                appBottomBar.getHeight());

            // The content view's parent is cast to AppScrollView, so this mode expects every
            // content view to be wrapped in one.
            final AppTabBarItemContentView lastAppTabBarItemContentView = appTabBar.lastAppTabBarItemContentView;
            final AppScrollView parentOfLastAppTabBarItemContentView = (AppScrollView) lastAppTabBarItemContentView.getParent();
            App_UI_Helper.setFrame_WithParent_As_RelativeLayout(parentOfLastAppTabBarItemContentView,
                                                                (int) parentOfLastAppTabBarItemContentView.getX(),
                                                                (int) parentOfLastAppTabBarItemContentView.getY(),
                                                                parentOfLastAppTabBarItemContentView.getWidth(),
                                                                frameLayout.getHeight() - (appNavigationBar.getHeight()) - (appBottomBar.getHeight()));
            lastAppTabBarItemContentView.adjustInternalHeights(true);
        } else if (oneOfTheTextInputFieldsOfSomeScreenShown_JustReduceHeight_SoToAvoidParentScroll) {
            FrameLayout frameLayout = (FrameLayout) getParent();
            setFrame(new Rect((int) getX(),
                              (int) getY(),
                              (int) getX() + getWidth(),
                              (int) getY() + frameLayout.getHeight()));
        } else if (oneOfTheTextInputFieldsOfAdvanceScreenShown_JustReduceHeight_SoToAvoidParentScroll) {
            FrameLayout frameLayout = (FrameLayout) getParent();
            setFrame(new Rect((int) getX(),
                              (int) getY(),
                              (int) getX() + getWidth(),
                              (int) getY() + frameLayout.getHeight()));
        }
    }

    @Override
    public void keyboardHideShowDelegate_KeyboardDidHide() {
        // Each mode clears its own flag as it runs, so the next keyboard event falls back to the
        // default unless a field sets the flag again.
        if (oneOfTheTextInputFieldsOfAppBottomBarShown) {
            oneOfTheTextInputFieldsOfAppBottomBarShown = false;
            FrameLayout frameLayout = (FrameLayout) getParent();
            setFrame(new Rect((int) getX(),
                              (int) getY(),
                              (int) getX() + getWidth(),
                              (int) getY() + frameLayout.getHeight()));

            App_UI_Helper.setFrame_WithParent_As_RelativeLayout(appBottomBar,
                                                                (int) appBottomBar.getX(),
                                                                frameLayout.getHeight() - appBottomBar.getHeight(),
                                                                appBottomBar.getWidth(),
                                                                appBottomBar.getHeight());

            final AppTabBarItemContentView lastAppTabBarItemContentView = appTabBar.lastAppTabBarItemContentView;
            final AppScrollView parentOfLastAppTabBarItemContentView = (AppScrollView) lastAppTabBarItemContentView.getParent();
            App_UI_Helper.setFrame_WithParent_As_RelativeLayout(parentOfLastAppTabBarItemContentView,
                                                                (int) parentOfLastAppTabBarItemContentView.getX(),
                                                                (int) parentOfLastAppTabBarItemContentView.getY(),
                                                                parentOfLastAppTabBarItemContentView.getWidth(),
                                                                frameLayout.getHeight() - (appNavigationBar.getHeight()) - (appBottomBar.getHeight()));
            // Passing false lets the content view restore the inner heights it shrank on show.
            lastAppTabBarItemContentView.adjustInternalHeights(false);

            // Takes focus from the bottom-bar fields so the keyboard stays down.
            appBottomBar.resignAllPossibleFirstResponders();
        } else if (oneOfTheTextInputFieldsOfSomeScreenShown_JustReduceHeight_SoToAvoidParentScroll) {
            oneOfTheTextInputFieldsOfSomeScreenShown_JustReduceHeight_SoToAvoidParentScroll = false;
            FrameLayout frameLayout = (FrameLayout) getParent();
            setFrame(new Rect((int) getX(),
                              (int) getY(),
                              (int) getX() + getWidth(),
                              (int) getY() + frameLayout.getHeight()));
        } else if (oneOfTheTextInputFieldsOfAdvanceScreenShown_JustReduceHeight_SoToAvoidParentScroll) {
            oneOfTheTextInputFieldsOfAdvanceScreenShown_JustReduceHeight_SoToAvoidParentScroll = false;
            FrameLayout frameLayout = (FrameLayout) getParent();
            setFrame(new Rect((int) getX(),
                              (int) getY(),
                              (int) getX() + getWidth(),
                              (int) getY() + frameLayout.getHeight()));
            // Both panels return to their full size; both fields must be non-null when the
            // advanced-screen flag is set.
            advancedSearchViewController_ForEquipment.largeIt();
            advancedSearchViewController_ForParts.largeIt();
        }
        // Runs whatever action was waiting for the keyboard to close. It runs after the resize
        // above, so the action sees final sizes.
        if (calledWhenKeyboardHidden != null)
            calledWhenKeyboardHidden.callBack(null);
    }

    // AppBottomBarDelegate
    @Override
    public void appBottomBarDelegate_QuickSearchWillStart() {
        // Arms bottom-bar mode before the keyboard appears, so
        // keyboardHideShowDelegate_KeyboardDidShow resizes the content around the quick search
        // field.
        switchOn_OneOfTheTextInputFieldsOfAppBottomBarShown();
    }

    @Override
    public void appBottomBarDelegate_QuickSearchWasStartClickedOutside(Activity pActivity, EditText pTextInputWhichCouldBeAffected) {
        // Hides the keyboard through InputMethodManager using the window token of the field that
        // may be affected, without clearing its focus.
        InputMethodManager imm = (InputMethodManager) pActivity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(pTextInputWhichCouldBeAffected.getWindowToken(), 0);
    }

    @Override
    public void appBottomBarDelegate_CheckRentalAvailabilityButtonClicked() {
        // Disables this layout until the jump finishes, which blocks a second tap during the 200
        // ms delay.
        setEnabled(false);

        // The only flag left set is the Equipment-to-Rental one, so back from the rental view
        // returns to Equipment.
        appTabBarDelegate_FalseAllFlagsOf_HandlingBackButtonScenarios();
        handlingBackButtonScenarioOf_EquipmentDetailsView_To_RentalAvailabilityUnitNumberView_To_EquipmentDetailsView = true;

        final CallBackHelper calledWhenKeyboardHidden = new CallBackHelper() {
            @Override
            public void callBack(@Nullable Object thisObject) {
                // The Rental stack size is read before the tab switch. With no stack yet, the
                // tab's first view is built from the pending unit fields in
                // appTabBarDelegate_GiveMeFirstAppTabBarItemContentViewOf; otherwise the
                // unit-number view is pushed here.
                final int navigationStackCountOf = appTabBar.navigationStackCountOf(AppConstants.AppTabBarItemType.AppTabBarItemType_Rental);

                // Assumes the view on top is an EquipmentDetailsView, since its bottom-bar buttons
                // only show for that view.
                final EquipmentDetailsView equipmentDetailsView = (EquipmentDetailsView) appTabBar.lastAppTabBarItemContentView;

                unitNumber_From_EquipmentDetailsView = equipmentDetailsView.equipmentDetailsDO.unitNumberResponse;
                modelCode_From_EquipmentDetailsView = equipmentDetailsView.equipmentDetailsDO.model;
                manufacturer_From_EquipmentDetailsView = equipmentDetailsView.equipmentDetailsDO.manufacturer;

                appTabBar.showThisAppTabBarItemTypeAsSelected(AppConstants.AppTabBarItemType.AppTabBarItemType_Rental);

                if (navigationStackCountOf >= 1)
                    appTabBar.addThisAppTabBarItemContentView(rentalAvailabilityUnitNumberView_InCaseOf_UnitNumber_From_EquipmentDetailsView());

                appTabBar.addThisAppTabBarItemType_ToZeroClearanceStack(AppConstants.AppTabBarItemType.AppTabBarItemType_Rental);

                EntryRelativeLayout.this.calledWhenKeyboardHidden = null;
                setEnabled(true);
            }
        };

        // When the keyboard is up the action is also stored for the hide event; the 200 ms post
        // below is what runs it when no keyboard is showing.
        if (KeyboardHideShow.getInstance().keyboardIsShown) {
            this.calledWhenKeyboardHidden = calledWhenKeyboardHidden;
            App_UI_Helper.dismissKeyboard(activityRef);
            resignAllPossibleFirstResponders();
        }
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                calledWhenKeyboardHidden.callBack(null);
            }
        }, 200);

    }

    @Override
    public void appBottomBarDelegate_ViewEquipmentDetailsButtonClicked() {
        // Rental unit-number to Equipment jump. This action is never stored as
        // calledWhenKeyboardHidden; it runs only from the 500 ms post.
        CallBackHelper calledWhenKeyboardHidden = new CallBackHelper() {
            @Override
            public void callBack(@Nullable Object thisObject) {
                EntryRelativeLayout.this.calledWhenKeyboardHidden = null;
                appTabBarDelegate_FalseAllFlagsOf_HandlingBackButtonScenarios();
                handlingBackButtonScenarioOf_RentalAvailabilityUnitNumberView_To_EquipmentDetailsView_To_RentalAvailabilityUnitNumberView = true;
                final int navigationStackCountOf = appTabBar.navigationStackCountOf(AppConstants.AppTabBarItemType.AppTabBarItemType_Equipment);

                final RentalAvailabilityUnitNumberView mRentalAvailabilityUnitNumberView = (RentalAvailabilityUnitNumberView) appTabBar.lastAppTabBarItemContentView;
                unitNumber_From_RentalAvailabilityUnitNumberView = mRentalAvailabilityUnitNumberView.rentalAvailabilityUnitNumberDO.unitNumber;
                // A unit-number view showing an error has no response data, so model and
                // manufacturer come from the values it was created with; otherwise they come from
                // the server response.
                modelCode_From_RentalAvailabilityUnitNumberView = mRentalAvailabilityUnitNumberView.doIHaveErrorShownRightNow ? mRentalAvailabilityUnitNumberView.modelCode_From_EquipmentDetailsView
                        : mRentalAvailabilityUnitNumberView.rentalAvailabilityUnitNumberDO.rentalAvailabilityUnitNumberBO.modelCode;
                manufacturer_From_RentalAvailabilityUnitNumberView = mRentalAvailabilityUnitNumberView.doIHaveErrorShownRightNow ? mRentalAvailabilityUnitNumberView.manufacturer_From_EquipmentDetailsView
                        : mRentalAvailabilityUnitNumberView.rentalAvailabilityUnitNumberDO.rentalAvailabilityUnitNumberBO.manufacturer;
                appTabBar.showThisAppTabBarItemTypeAsSelected(AppConstants.AppTabBarItemType.AppTabBarItemType_Equipment);
                // With an existing Equipment stack the details view is pushed; otherwise the tab's
                // first-view builder creates it from the pending fields and clears them.
                if (navigationStackCountOf >= 1)
                    appTabBar.addThisAppTabBarItemContentView(equipmentDetailsView_InCaseOf_UnitNumber_From_RentalAvailabilityUnitNumberView());
            }
        };

        if (KeyboardHideShow.getInstance().keyboardIsShown) {
            App_UI_Helper.dismissKeyboard(activityRef);
            resignAllPossibleFirstResponders();
        }
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                calledWhenKeyboardHidden.callBack(null);
            }
        }, 500);

    }

    @Override
    public void appBottomBarDelegate_ViewLinkedSalesOrdersButtonClicked() {
        // Stays disabled until the modal's open animation completes and o1 re-enables it.
        setEnabled(false);
        final CallBackHelper calledWhenKeyboardHidden = new CallBackHelper() {
            @Override
            public void callBack(@Nullable Object thisObject) {
                EntryRelativeLayout.this.calledWhenKeyboardHidden = null;
                final EquipmentDetailsView equipmentDetailsView = (EquipmentDetailsView) appTabBar.lastAppTabBarItemContentView;
                Context __CONTEXT = getTheContext();
                Rect _FRAME = App_UI_Helper.frameOfModalViewThatCanBe(getTheContext());
                EquipmentDetailsDO _EQUIPMENTDETAILSDO = equipmentDetailsView.equipmentDetailsDO;
                // The linked orders view receives the top view's equipment details and no second
                // data object, and is presented as a modal.
                final LinkedSalesOrdersServiceOrdersView linkedSalesOrdersServiceOrdersView = new LinkedSalesOrdersServiceOrdersView(__CONTEXT,
                                                                                                                                     _FRAME,
                                                                                                                                     _EQUIPMENTDETAILSDO,
                                                                                                                                     null,
                                                                                                                                     EntryRelativeLayout.this);
                CallBackHelper o1 = new CallBackHelper() {

                    @Override
                    public void callBack(@Nullable Object thisObject) {
                        linkedSalesOrdersServiceOrdersView.modalAnimationFinished();

                        setEnabled(true);
                    }
                };
                App_UI_Helper.presentThisView_As_ModalView(linkedSalesOrdersServiceOrdersView,
                                                           o1,
                                                           EntryRelativeLayout.this,
                                                           getTheContext());
            }
        };

        if (KeyboardHideShow.getInstance().keyboardIsShown) {
            this.calledWhenKeyboardHidden = calledWhenKeyboardHidden;
            App_UI_Helper.dismissKeyboard(activityRef);
            resignAllPossibleFirstResponders();
        }
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                calledWhenKeyboardHidden.callBack(null);
            }
        }, 200);
    }

    @Override
    public void appBottomBarDelegate_ViewEquipmentConfigurationButtonClicked() {
        // Stays disabled until appTabBarDelegate_FinishedShowingAsModalView sees the configuration
        // view finish its animation.
        setEnabled(false);
        final CallBackHelper calledWhenKeyboardHidden = new CallBackHelper() {
            @Override
            public void callBack(@Nullable Object thisObject) {
                EntryRelativeLayout.this.calledWhenKeyboardHidden = null;
                final EquipmentDetailsView equipmentDetailsView = (EquipmentDetailsView) appTabBar.lastAppTabBarItemContentView;
                Context __CONTEXT = getTheContext();
                Rect _FRAME = App_UI_Helper.frameOfModalViewThatCanBe(getTheContext());
                EquipmentDetailsDO _EQUIPMENTDETAILSDO = equipmentDetailsView.equipmentDetailsDO;
                final EquipmentConfigurationDetailsView equipmentConfigurationDetailsView = new EquipmentConfigurationDetailsView(__CONTEXT,
                                                                                                                                 _FRAME,
                                                                                                                                 _EQUIPMENTDETAILSDO,
                                                                                                                                 EntryRelativeLayout.this,
                                                                                                                                 EntryRelativeLayout.this);
                // The configuration view is pushed on the current tab stack, not presented by
                // App_UI_Helper, yet it still reports through the modal-finished delegate.
                appTabBar.addThisAppTabBarItemContentView(equipmentConfigurationDetailsView);
            }
        };
        if (KeyboardHideShow.getInstance().keyboardIsShown) {
            this.calledWhenKeyboardHidden = calledWhenKeyboardHidden;
            App_UI_Helper.dismissKeyboard(activityRef);
            resignAllPossibleFirstResponders();
        }
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                calledWhenKeyboardHidden.callBack(null);
            }
        }, 200);
    }
    
    @Override
    public void appBottomBarDelegate_CustomerInputTF(final String pText) {
        final SearchCustomersDO searchCustomersDO = new SearchCustomersDO();
        searchCustomersDO.isThisInitiated_By_AppsBottomBar = true;
        searchCustomersDO.accessTokenAsRequest = App_UI_Helper.getInstance().loginDO.accessToken();
        searchCustomersDO.userIdAsRequest = App_UI_Helper.getInstance().loginDO.userId();
        searchCustomersDO.searchKey = pText;
        searchCustomersDO.paging_PageStart = 1;
        searchCustomersDO.paging_RowCount = AppConstants.NO_OF_ROWS_FOR_ONE_CALL;
        searchCustomersDO.companyListAsRequest = App_UI_Helper.getInstance().loginDO.companyList();
        // The loading indicator's cancel callback cancels the request and removes the indicator.
        App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(),
                                                     true,
                                                     EntryRelativeLayout.this,
                                                     new CallBackHelper() {
                                                         @Override
                                                         public void callBack(@Nullable Object thisObject) {
                                                             searchCustomersDO.cancelRequest();
                                                             App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(),
                                                                                                          false,
                                                                                                          EntryRelativeLayout.this,
                                                                                                          null);
                                                         }
                                                     });
        searchCustomersDO.queryTheServer(getTheContext(),
                                         new BaseDOCallBack() {
                                             @Override
                                             public void baseDOCallBack(@NonNull BaseDO pBaseDO) {
                                                 App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(),
                                                                                              false,
                                                                                              EntryRelativeLayout.this,
                                                                                              null);
                                                 // With an error the indicator is simply removed.
                                                 // With results the app switches to Customers, pops
                                                 // an older results view so results do not stack, and
                                                 // pushes the new one. An empty result shows an
                                                 // alert.
                                                 if (pBaseDO.errorText == null) {
                                                     if (searchCustomersDO.customerBOs.size() > 0) {
                                                         if (appTabBar.selectedAppTabBarItemType() !=
                                                                 AppConstants.AppTabBarItemType.AppTabBarItemType_Customer)
                                                             appTabBar.showThisAppTabBarItemTypeAsSelected(AppConstants.AppTabBarItemType.AppTabBarItemType_Customer);
                                                         if (appTabBar.lastAppTabBarItemContentView instanceof SearchCustomersView)
                                                             appTabBar.popAppTabBarItemContentView();
                                                         customersViewDelegate_SearchCustomers(searchCustomersDO);
                                                     } else
                                                         UIUtil.showAlertDialog(getTheContext(),
                                                                                getResources().getString(R.string.text138),
                                                                                null,
                                                                                getResources().getString(R.string.text5),
                                                                                null);
                                                 }
                                             }
                                         });
    }
    
    @Override
    public void appBottomBarDelegate_SearchBarText(String pText) {
        if (appTabBar.lastAppTabBarItemContentView instanceof EquipmentProductCategoriesView) {
            EquipmentProductCategoriesView equipmentProductCategoriesView = (EquipmentProductCategoriesView) appTabBar.lastAppTabBarItemContentView;
            equipmentProductCategoriesView.showStuffAccordingToSearchText(pText);
        } else if (appTabBar.lastAppTabBarItemContentView instanceof EquipmentProductSubCategoriesView) {
            EquipmentProductSubCategoriesView equipmentProductSubCategoriesView = (EquipmentProductSubCategoriesView) appTabBar.lastAppTabBarItemContentView;
            equipmentProductSubCategoriesView.showStuffAccordingToSearchText(pText);
        }
    }

    // AppTabBarDelegate
    @Override
    public AppTabBarItemContentView appTabBarDelegate_GiveMeFirstAppTabBarItemContentViewOf(AppConstants.AppTabBarItemType pAppTabBarItemType) {
        AppTabBarItemContentView appTabBarItemContentView = null;

        if (pAppTabBarItemType == AppConstants.AppTabBarItemType.AppTabBarItemType_Home) {
            // Only the first Home build records the frame, so later rebuilds do not change the
            // frame used for advanced-search results.
            if (appTabBarItemContentViewFrameToBeUsed_UsedForTheFirst_For_HomeView == null)
                appTabBarItemContentViewFrameToBeUsed_UsedForTheFirst_For_HomeView = appTabBarItemContentViewFrameToBeUsed();
            appTabBarItemContentView = new HomeView(getTheContext(),
                                                    appTabBarItemContentViewFrameToBeUsed(),
                                                    this);
        } else if (pAppTabBarItemType == AppConstants.AppTabBarItemType.AppTabBarItemType_Equipment) {
            if (unitNumber_From_RentalAvailabilityUnitNumberView != null)
                appTabBarItemContentView = equipmentDetailsView_InCaseOf_UnitNumber_From_RentalAvailabilityUnitNumberView();
            else
                appTabBarItemContentView = new EquipmentProductCategoriesView(getTheContext(),
                                                                              appTabBarItemContentViewFrameToBeUsed(),
                                                                              this,
                                                                              this,
                                                                              this,
                                                                              this);
        } else if (pAppTabBarItemType == AppConstants.AppTabBarItemType.AppTabBarItemType_Customer) {
            // The pending customer is cleared right away, so a later first visit to Customers
            // opens the normal root.
            if (customerBO_CameFrom_RentalAvailabilityModelNumberView != null) {
                appTabBarItemContentView = customerDetailsView_With_CustomerBO(customerBO_CameFrom_RentalAvailabilityModelNumberView);
                customerBO_CameFrom_RentalAvailabilityModelNumberView = null;
            } else
                appTabBarItemContentView = customersView_DefaultInstantiated();
        } else if (pAppTabBarItemType == AppConstants.AppTabBarItemType.AppTabBarItemType_Settings) {
            appTabBarItemContentView = new SettingsView(getTheContext(),
                                                        appTabBarItemContentViewFrameToBeUsed(),
                                                        this,
                                                        false,
                                                        this);
            // Settings is added to the tab bar's zero-clearance stack each time its first view is
            // built.
            appTabBar.addThisAppTabBarItemType_ToZeroClearanceStack(AppConstants.AppTabBarItemType.AppTabBarItemType_Settings);
        } else if (pAppTabBarItemType == AppConstants.AppTabBarItemType.AppTabBarItemType_Rental) {
            if (unitNumber_From_EquipmentDetailsView != null)
                appTabBarItemContentView = rentalAvailabilityUnitNumberView_InCaseOf_UnitNumber_From_EquipmentDetailsView();
            else
                appTabBarItemContentView = new RentalView(getTheContext(),
                                                          appTabBarItemContentViewFrameToBeUsed(),
                                                          this,
                                                          this);
        } else if (pAppTabBarItemType == AppConstants.AppTabBarItemType.AppTabBarItemType_Parts) {
            final PartsView partsView = new PartsView(getTheContext(),
                                                      appTabBarItemContentViewFrameToBeUsed(),
                                                      this);
            appTabBarItemContentView = partsView;
        }

        return appTabBarItemContentView;
    }

    @Override
    public void appTabBarDelegate_ApplyRulesFor(AppTabBarItemContentView pAppTabBarItemContentView) {
        if (pAppTabBarItemContentView instanceof HomeView ||
                pAppTabBarItemContentView instanceof RentalView) {
            if (pAppTabBarItemContentView instanceof HomeView) {
                // Returning Home resets the global advanced-search and check-rental-availability
                // flags in AppConstants.
                AppConstants.isAdvanceSearchEnabled = false;
                AppConstants.isCheckRentalAvailabilityClicked = false;
            }

            showRentalAvailabilityModelNumberRefresh(false);
            showRentalAvailabilityUnitNumberRefresh(false);
            showRentalAvailabilityCategoryCodeRefresh(false);
            showSearchControls(false, true);

            showAppBottomBar(true);
            appBottomBar.removeButtons_Of_EquipmentDetailsView();
            appBottomBar.removeSearchBar_Of_ProductCategory_ProductSubCategory();
            appBottomBar.remove_ViewEquipmentDetailsButton();
            appBottomBar.removePageNoIndicator();
        } else if (pAppTabBarItemContentView instanceof CustomersView ||
                pAppTabBarItemContentView instanceof NearByCustomersView) {
            showRentalAvailabilityModelNumberRefresh(false);
            showRentalAvailabilityUnitNumberRefresh(false);
            showRentalAvailabilityCategoryCodeRefresh(false);
            showSearchControls(false, true);

            showAppBottomBar(true);
            appBottomBar.removeButtons_Of_EquipmentDetailsView();
            appBottomBar.removeSearchBar_Of_ProductCategory_ProductSubCategory();
            appBottomBar.remove_ViewEquipmentDetailsButton();
            appBottomBar.removePageNoIndicator();
        } else if (pAppTabBarItemContentView instanceof SearchCustomersView) {
            showRentalAvailabilityModelNumberRefresh(false);
            showRentalAvailabilityUnitNumberRefresh(false);
            showRentalAvailabilityCategoryCodeRefresh(false);
            showSearchControls(false, true);
            final SearchCustomersView searchCustomersView = (SearchCustomersView) pAppTabBarItemContentView;

            appBottomBar.showPageNoIndicator(searchCustomersView.pageNo_AsPerCurrentContext(),
                                             searchCustomersView.recordsInCurrentPage_AsPerCurrentContext(),
                                             searchCustomersView.totalNoOfRecords_AspercurrentContext(),
                                             AppConstants.NO_OF_ROWS_FOR_ONE_CALL);

            showAppBottomBar(true);
            appBottomBar.removeButtons_Of_EquipmentDetailsView();
            appBottomBar.removeSearchBar_Of_ProductCategory_ProductSubCategory();
            appBottomBar.remove_ViewEquipmentDetailsButton();
        } else if (pAppTabBarItemContentView instanceof CustomerDetailsView) {
            showRentalAvailabilityModelNumberRefresh(false);
            showRentalAvailabilityUnitNumberRefresh(false);
            showRentalAvailabilityCategoryCodeRefresh(false);
            showSearchControls(false, true);
            // Customer details hides the bottom bar; showAppBottomBar(false) stretches the tab bar
            // to the bottom edge, matching the taller frame from
            // customerDetailsView_With_CustomerBO.
            showAppBottomBar(false);
        } else if (pAppTabBarItemContentView instanceof EquipmentProductCategoriesView) {
            final EquipmentProductCategoriesView equipmentProductCategoriesView = (EquipmentProductCategoriesView) pAppTabBarItemContentView;
            showRentalAvailabilityModelNumberRefresh(false);
            showRentalAvailabilityUnitNumberRefresh(false);
            showRentalAvailabilityCategoryCodeRefresh(false);
            showSearchControls(false, true);
            // Hiding and then showing rebuilds the search box empty and with the equipment hint,
            // even if one was already there.
            showSearchControls(true, true);

            showAppBottomBar(true);
            appBottomBar.removeButtons_Of_EquipmentDetailsView();
            appBottomBar.removeSearchBar_Of_ProductCategory_ProductSubCategory();
            appBottomBar.remove_ViewEquipmentDetailsButton();
            appBottomBar.removePageNoIndicator();
            
            // The bottom-bar search and page indicator appear only once categories have loaded;
            // until then the decision helper removes them.
            decideOnWhetherToShowSearchBarOnAppBottomBar_For_EquipmentProductCategoriesView(equipmentProductCategoriesView);
        } else if (pAppTabBarItemContentView instanceof EquipmentProductSubCategoriesView) {
            final EquipmentProductSubCategoriesView equipmentProductSubCategoriesView = (EquipmentProductSubCategoriesView) pAppTabBarItemContentView;
            showRentalAvailabilityModelNumberRefresh(false);
            showRentalAvailabilityUnitNumberRefresh(false);
            showRentalAvailabilityCategoryCodeRefresh(false);
            showSearchControls(false, true);
            showSearchControls(true, true);

            showAppBottomBar(true);
            appBottomBar.removeButtons_Of_EquipmentDetailsView();
            appBottomBar.removeSearchBar_Of_ProductCategory_ProductSubCategory();
            appBottomBar.remove_ViewEquipmentDetailsButton();
            appBottomBar.removePageNoIndicator();

            decideOnWhetherToShowSearchBarOnAppBottomBar_For_EquipmentProductSubCategoriesView(equipmentProductSubCategoriesView);
        } else if (pAppTabBarItemContentView instanceof EquipmentDetailsView) {
            showRentalAvailabilityModelNumberRefresh(false);
            showRentalAvailabilityUnitNumberRefresh(false);
            showRentalAvailabilityCategoryCodeRefresh(false);
            showSearchControls(false, true);

            showAppBottomBar(true);
            appBottomBar.removeSearchBar_Of_ProductCategory_ProductSubCategory();
            appBottomBar.remove_ViewEquipmentDetailsButton();
            // The equipment details buttons are the only bottom-bar controls added for this view.
            appBottomBar.showButtons_Of_EquipmentDetailsView();
            appBottomBar.removePageNoIndicator();
        } else if (pAppTabBarItemContentView instanceof PartsView) {
            showRentalAvailabilityModelNumberRefresh(false);
            showRentalAvailabilityUnitNumberRefresh(false);
            showRentalAvailabilityCategoryCodeRefresh(false);
            showSearchControls(false, true);
            // Parts views get the search controls in parts mode (false), which changes the hint,
            // the request and what a row tap does.
            showSearchControls(true, false);

            showAppBottomBar(true);
            appBottomBar.removeButtons_Of_EquipmentDetailsView();
            appBottomBar.removeSearchBar_Of_ProductCategory_ProductSubCategory();
            appBottomBar.remove_ViewEquipmentDetailsButton();
            appBottomBar.removePageNoIndicator();
        } else if (pAppTabBarItemContentView instanceof SettingsView) {
            showRentalAvailabilityModelNumberRefresh(false);
            showRentalAvailabilityUnitNumberRefresh(false);
            showRentalAvailabilityCategoryCodeRefresh(false);
            showSearchControls(false, true);

            showAppBottomBar(true);
            appBottomBar.removeButtons_Of_EquipmentDetailsView();
            appBottomBar.removeSearchBar_Of_ProductCategory_ProductSubCategory();
            appBottomBar.remove_ViewEquipmentDetailsButton();
            appBottomBar.removePageNoIndicator();
        } else if (pAppTabBarItemContentView instanceof RentalAvailabilityModelNumberView) {
            showRentalAvailabilityUnitNumberRefresh(false);
            showRentalAvailabilityCategoryCodeRefresh(false);
            showSearchControls(false, true);

            showAppBottomBar(true);
            appBottomBar.removeButtons_Of_EquipmentDetailsView();
            appBottomBar.removeSearchBar_Of_ProductCategory_ProductSubCategory();
            appBottomBar.remove_ViewEquipmentDetailsButton();
            appBottomBar.removePageNoIndicator();
            // Added after all the hides, because each refresh hide call removes every optional
            // navigation-bar item, including this button.
            showRentalAvailabilityModelNumberRefresh(true);
        } else if (pAppTabBarItemContentView instanceof RentalAvailabilityUnitNumberView) {
            showRentalAvailabilityModelNumberRefresh(false);
            showRentalAvailabilityCategoryCodeRefresh(false);
            showSearchControls(false, true);

            showAppBottomBar(true);
            appBottomBar.removeButtons_Of_EquipmentDetailsView();
            appBottomBar.removeSearchBar_Of_ProductCategory_ProductSubCategory();
            appBottomBar.removePageNoIndicator();
            // Adds the View Equipment Details button whose handler,
            // appBottomBarDelegate_ViewEquipmentDetailsButtonClicked, casts the top view to this
            // type.
            appBottomBar.show_ViewEquipmentDetailsButton();
            showRentalAvailabilityUnitNumberRefresh(true);
        } else if (pAppTabBarItemContentView instanceof RentalAvailabilityCategoryCodeView) {
            showRentalAvailabilityUnitNumberRefresh(false);
            showRentalAvailabilityModelNumberRefresh(false);
            showSearchControls(false, true);

            showAppBottomBar(true);
            appBottomBar.removeButtons_Of_EquipmentDetailsView();
            appBottomBar.removeSearchBar_Of_ProductCategory_ProductSubCategory();
            appBottomBar.remove_ViewEquipmentDetailsButton();
            appBottomBar.removePageNoIndicator();
            showRentalAvailabilityCategoryCodeRefresh(true);
        } else if (pAppTabBarItemContentView instanceof PartsSearchResultView) {
            final PartsSearchResultView partsSearchResultView = (PartsSearchResultView) pAppTabBarItemContentView;
            showRentalAvailabilityModelNumberRefresh(false);
            showRentalAvailabilityUnitNumberRefresh(false);
            showRentalAvailabilityCategoryCodeRefresh(false);
            showSearchControls(false, true);
            showSearchControls(true, false);

            // The page indicator uses the results view's counters, with the record count narrowed
            // to int.
            appBottomBar.showPageNoIndicator(partsSearchResultView.pageNo_AsPerCurrentContext(),
                                             (int) partsSearchResultView.recordsInCurrentPage_AsPerCurrentContext(),
                                             partsSearchResultView.totalNoOfRecords_AspercurrentContext(),
                                             AppConstants.NO_OF_ROWS_FOR_ONE_CALL);

            showAppBottomBar(true);
            appBottomBar.removeButtons_Of_EquipmentDetailsView();
            appBottomBar.removeSearchBar_Of_ProductCategory_ProductSubCategory();
            appBottomBar.remove_ViewEquipmentDetailsButton();
        }
    }

    @Override
    public void appTabBarDelegate_AppTabBarItemContentView_WillBeGoneNow(AppTabBarItemContentView pAppTabBarItemContentView)
    {
        // Lets the outgoing view stop its own work before it leaves.
        pAppTabBarItemContentView.willBeGone();
    }

    @Override
    public void appTabBarDelegate_AppTabBarItemContentView_WillBeShownNow(AppTabBarItemContentView pAppTabBarItemContentView)
    {
        // A list coming back into view has its filter reset with an empty search string, since the
        // bottom-bar search box is rebuilt empty.
        if (pAppTabBarItemContentView instanceof EquipmentProductCategoriesView) {
            EquipmentProductCategoriesView equipmentProductCategoriesView = (EquipmentProductCategoriesView) pAppTabBarItemContentView;
            equipmentProductCategoriesView.showStuffAccordingToSearchText("");
        } else if (pAppTabBarItemContentView instanceof EquipmentProductSubCategoriesView) {
            EquipmentProductSubCategoriesView equipmentProductSubCategoriesView = (EquipmentProductSubCategoriesView) pAppTabBarItemContentView;
            equipmentProductSubCategoriesView.showStuffAccordingToSearchText("");
        }
    }

    @Override
    public void appTabBarDelegate_AppTabBarItemContentView_Shown(AppTabBarItemContentView pAppTabBarItemContentView) {
        pAppTabBarItemContentView.shown();
    }

    @Override
    public void appTabBarDelegate_ChangeTextOfNavigationBar(View newTitleView) {
        // True only when the search box exists and still holds its EditText, which tells the
        // navigation bar whether to leave room for it in the title layout.
        boolean shouldAddSearchBar = normalSearchBarView != null &&
                normalSearchBarView.getChildCount() > 0;
        appNavigationBar.setThisTitleView(newTitleView, shouldAddSearchBar);
    }

    @Override
    public void appTabBarDelegate_ShowHideBackButton(boolean pTrueOrFalse_ToShowOrHide) {
        if (appTabBar.selectedAppTabBarItemType() == AppConstants.AppTabBarItemType.AppTabBarItemType_Equipment &&
                handlingBackButtonScenarioOf_RentalAvailabilityUnitNumberView_To_EquipmentDetailsView_To_RentalAvailabilityUnitNumberView)
            pTrueOrFalse_ToShowOrHide = true;

        if (appTabBar.selectedAppTabBarItemType() == AppConstants.AppTabBarItemType.AppTabBarItemType_Customer &&
                handlingBackButtonScenarioOf_EquipmentDetailsView_To_CustomerDetailsView_To_EquipmentDetailsView)
            pTrueOrFalse_ToShowOrHide = true;

        if (appTabBar.selectedAppTabBarItemType() == AppConstants.AppTabBarItemType.AppTabBarItemType_Rental &&
                handlingBackButtonScenarioOf_EquipmentDetailsView_To_RentalAvailabilityUnitNumberView_To_EquipmentDetailsView)
            pTrueOrFalse_ToShowOrHide = true;

        if (appTabBar.selectedAppTabBarItemType() == AppConstants.AppTabBarItemType.AppTabBarItemType_Customer &&
                handlingBackButtonScenarioOf_RentalAvailabilityUnitNumberView_To_CustomerDetailsView_To_RentalAvailabilityUnitNumberView)
            pTrueOrFalse_ToShowOrHide = true;

        if (appTabBar.selectedAppTabBarItemType() == AppConstants.AppTabBarItemType.AppTabBarItemType_Customer &&
                handlingBackButtonScenarioOf_RentalAvailabilityModelNumberView_To_CustomerDetailsView_To_RentalAvailabilityModelNumberView)
            pTrueOrFalse_ToShowOrHide = true;

        if (appTabBar.selectedAppTabBarItemType() == AppConstants.AppTabBarItemType.AppTabBarItemType_Equipment &&
                handlingBackButtonScenarioOf_RentalAvailabilityUnitNumberView_To_EquipmentDetailsView_CustomerDetailsView_To_RentalAvailabilityUnitNumberView)
            pTrueOrFalse_ToShowOrHide = true;

        showBackButton(pTrueOrFalse_ToShowOrHide);
    }

    @Override
    public void appTabBarDelegate_FinishedShowingAsModalView(AppTabBarItemContentView pAppTabBarItemContentView) {
        // Ends the configuration view's opening and re-enables the input that
        // appBottomBarDelegate_ViewEquipmentConfigurationButtonClicked disabled.
        if (pAppTabBarItemContentView instanceof EquipmentConfigurationDetailsView) {
            ((EquipmentConfigurationDetailsView) pAppTabBarItemContentView).modalAnimationFinished();
            setEnabled(true);
        }
    }

    // These six getters expose the jump flags so the tab bar can read them while changing tabs.
    @Override
    public boolean appTabBarDelegate_Is_HandlingBackButtonScenarioOf_RentalAvailabilityUnitNumberView_To_EquipmentDetailsView_To_RentalAvailabilityUnitNumberView() {
        return handlingBackButtonScenarioOf_RentalAvailabilityUnitNumberView_To_EquipmentDetailsView_To_RentalAvailabilityUnitNumberView;
    }

    @Override
    public boolean appTabBarDelegate_Is_HandlingBackButtonScenarioOf_EquipmentDetailsView_To_CustomerDetailsView_To_EquipmentDetailsView() {
        return handlingBackButtonScenarioOf_EquipmentDetailsView_To_CustomerDetailsView_To_EquipmentDetailsView;
    }

    @Override
    public boolean appTabBarDelegate_Is_HandlingBackButtonScenarioOf_EquipmentDetailsView_To_RentalAvailabilityUnitNumberView_To_EquipmentDetailsView() {
        return handlingBackButtonScenarioOf_EquipmentDetailsView_To_RentalAvailabilityUnitNumberView_To_EquipmentDetailsView;
    }

    @Override
    public boolean appTabBarDelegate_Is_HandlingBackButtonScenarioOf_RentalAvailabilityUnitNumberView_To_CustomerDetailsView_To_RentalAvailabilityUnitNumberView() {
        return handlingBackButtonScenarioOf_RentalAvailabilityUnitNumberView_To_CustomerDetailsView_To_RentalAvailabilityUnitNumberView;
    }

    @Override
    public boolean appTabBarDelegate_Is_HandlingBackButtonScenarioOf_RentalAvailabilityModelNumberView_To_CustomerDetailsView_To_RentalAvailabilityModelNumberView() {
        return handlingBackButtonScenarioOf_RentalAvailabilityModelNumberView_To_CustomerDetailsView_To_RentalAvailabilityModelNumberView;
    }

    @Override
    public boolean appTabBarDelegate_Is_HandlingBackButtonScenarioOf_RentalAvailabilityUnitNumberView_To_EquipmentDetailsView_CustomerDetailsView_To_RentalAvailabilityUnitNumberView() {
        return handlingBackButtonScenarioOf_RentalAvailabilityUnitNumberView_To_EquipmentDetailsView_CustomerDetailsView_To_RentalAvailabilityUnitNumberView;
    }

    @Override
    public void appTabBarDelegate_FalseAllFlagsOf_HandlingBackButtonScenarios() {
        handlingBackButtonScenarioOf_RentalAvailabilityUnitNumberView_To_EquipmentDetailsView_To_RentalAvailabilityUnitNumberView = false;
        handlingBackButtonScenarioOf_EquipmentDetailsView_To_CustomerDetailsView_To_EquipmentDetailsView = false;
        handlingBackButtonScenarioOf_EquipmentDetailsView_To_RentalAvailabilityUnitNumberView_To_EquipmentDetailsView = false;
        handlingBackButtonScenarioOf_RentalAvailabilityUnitNumberView_To_CustomerDetailsView_To_RentalAvailabilityUnitNumberView = false;
        handlingBackButtonScenarioOf_RentalAvailabilityModelNumberView_To_CustomerDetailsView_To_RentalAvailabilityModelNumberView = false;
        if (Pls_False_HandlingBackButtonScenarioOf_RentalAvailabilityUnitNumberView_To_EquipmentDetailsView_CustomerDetailsView_To_RentalAvailabilityUnitNumberView)
            handlingBackButtonScenarioOf_RentalAvailabilityUnitNumberView_To_EquipmentDetailsView_CustomerDetailsView_To_RentalAvailabilityUnitNumberView = false;
    }

    // HomeViewDelegate
    @Override
    public void homeViewDelegate_AppTabBarItemTypeSelected(final AppConstants.AppTabBarItemType pAppTabBarItemType) {
        // Same deferred pattern as the other handlers: the tab changes after the keyboard hides or
        // after 500 ms, whichever runs.
        CallBackHelper calledWhenKeyboardHidden = new CallBackHelper() {
            @Override
            public void callBack(@Nullable Object thisObject) {
                EntryRelativeLayout.this.calledWhenKeyboardHidden = null;
                appTabBar.showThisAppTabBarItemTypeAsSelected(pAppTabBarItemType);
            }
        };

        if (KeyboardHideShow.getInstance().keyboardIsShown) {
            this.calledWhenKeyboardHidden = calledWhenKeyboardHidden;
            App_UI_Helper.dismissKeyboard(activityRef);
            resignAllPossibleFirstResponders();
        }
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                calledWhenKeyboardHidden.callBack(null);
            }
        }, 500);
    }

    // SettingsViewDelegate
    @Override
    public void settingsViewSaveButtonClicked() {
        // Drops the whole Equipment stack and both advanced panels, so they are rebuilt on next
        // use, then returns Home.
        appTabBar.removeAllAppTabBarItemsOf(AppConstants.AppTabBarItemType.AppTabBarItemType_Equipment);
        deInitializeAdvancedSearchViewController();
        appTabBar.showThisAppTabBarItemTypeAsSelected(AppConstants.AppTabBarItemType.AppTabBarItemType_Home);
    }

    // EquipmentProductCategoriesViewDelegate
    @Override
    public void equipmentProductCategoriesViewDelegate_IHaveFinishedFetchingProductCategories()
    {
        // The fetch can finish after another view has replaced the categories view on top; the
        // failed cast is then ignored.
        try
        {
            EquipmentProductCategoriesView equipmentProductCategoriesView = (EquipmentProductCategoriesView) appTabBar.lastAppTabBarItemContentView;
            decideOnWhetherToShowSearchBarOnAppBottomBar_For_EquipmentProductCategoriesView(equipmentProductCategoriesView);
            // An empty string shows the full list; a filter typed earlier is not applied again.
            equipmentProductCategoriesView.showStuffAccordingToSearchText("");
        } catch (ClassCastException e) {}
    }

    // ProductCategoryViewDelegate
    @Override
    public void productCategoryBOSelected(final ProductCategoryBO pProductCategoryBO) {
        // Pushes the sub-category list for the chosen category once the keyboard is gone or 500 ms
        // have passed.
        CallBackHelper calledWhenKeyboardHidden = new CallBackHelper() {
            @Override
            public void callBack(@Nullable Object thisObject) {
                appTabBar.addThisAppTabBarItemContentView(new EquipmentProductSubCategoriesView(getTheContext(),
                                                                                                appTabBarItemContentViewFrameToBeUsed(),
                                                                                                pProductCategoryBO,
                                                                                                EntryRelativeLayout.this,
                                                                                                EntryRelativeLayout.this,
                                                                                                EntryRelativeLayout.this));
                EntryRelativeLayout.this.calledWhenKeyboardHidden = null;
            }
        };
        if (KeyboardHideShow.getInstance().keyboardIsShown) {
            this.calledWhenKeyboardHidden = calledWhenKeyboardHidden;
            App_UI_Helper.dismissKeyboard(activityRef);
        }
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                calledWhenKeyboardHidden.callBack(null);
            }
        }, 500);
    }

    // EquipmentProductSubCategoriesViewDelegate
    @Override
    public void equipmentProductSubCategoriesViewDelegate_IHaveFinishedFetchingProductSubCategories()
    {
        // Unlike the categories handler there is no cast guard, so this expects the sub-category
        // view to still be on top.
        EquipmentProductSubCategoriesView equipmentProductSubCategoriesView = (EquipmentProductSubCategoriesView) appTabBar.lastAppTabBarItemContentView;
        decideOnWhetherToShowSearchBarOnAppBottomBar_For_EquipmentProductSubCategoriesView(equipmentProductSubCategoriesView);
        equipmentProductSubCategoriesView.showStuffAccordingToSearchText("");
    }
    
    @Override
    public void equipmentProductSubCategoriesViewDelegate_UpdatePageNo(EquipmentProductSubCategoriesView equipmentProductSubCategoriesView) {
        decideOnWhetherToShowSearchBarOnAppBottomBar_For_EquipmentProductSubCategoriesView(equipmentProductSubCategoriesView);
    }
    
    @Override
    public void productSubCategoryBOSelected(final ProductSubCategoryBO pProductSubCategoryBO) {
        // Opens details for the chosen sub-category with no unit number, model or manufacturer;
        // the three hand-off values are used only in the unit-number flows.
        CallBackHelper calledWhenKeyboardHidden = new CallBackHelper() {
            @Override
            public void callBack(@Nullable Object thisObject) {
                appTabBar.addThisAppTabBarItemContentView(new EquipmentDetailsView(getTheContext(),
                                                                                   appTabBarItemContentViewFrameToBeUsed(),
                                                                                   pProductSubCategoryBO,
                                                                                   null,
                                                                                   null,
                                                                                   null,
                                                                                   EntryRelativeLayout.this,
                                                                                   EntryRelativeLayout.this));
                EntryRelativeLayout.this.calledWhenKeyboardHidden = null;
            }
        };
        if (KeyboardHideShow.getInstance().keyboardIsShown) {
            this.calledWhenKeyboardHidden = calledWhenKeyboardHidden;
            App_UI_Helper.dismissKeyboard(activityRef);
            resignAllPossibleFirstResponders();
        }
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                calledWhenKeyboardHidden.callBack(null);
            }
        }, 500);
    }

    // EquipmentDetailsViewDelegate
    @Override
    public void equipmentDetailsViewDelegate_HideBottomBarButtons() {
        appBottomBar.removeButtons_Of_EquipmentDetailsView();
    }

    @Override
    public void equipmentDetailsViewDelegate_ShowCustomerDetailsView(final CustomerBO pCustomerBO) {
        // Keeps the Rental-to-Equipment flag before clearing everything. If it was set, the
        // three-hop flag carries it forward and its guard is turned off, so later resets leave it
        // alone until back is used.
        boolean __handlingBackButtonScenarioOf_RentalAvailabilityUnitNumberView_To_EquipmentDetailsView_To_RentalAvailabilityUnitNumberView = handlingBackButtonScenarioOf_RentalAvailabilityUnitNumberView_To_EquipmentDetailsView_To_RentalAvailabilityUnitNumberView;
        appTabBarDelegate_FalseAllFlagsOf_HandlingBackButtonScenarios();

        handlingBackButtonScenarioOf_EquipmentDetailsView_To_CustomerDetailsView_To_EquipmentDetailsView = true;
        handlingBackButtonScenarioOf_RentalAvailabilityUnitNumberView_To_EquipmentDetailsView_CustomerDetailsView_To_RentalAvailabilityUnitNumberView = __handlingBackButtonScenarioOf_RentalAvailabilityUnitNumberView_To_EquipmentDetailsView_To_RentalAvailabilityUnitNumberView;
        if (__handlingBackButtonScenarioOf_RentalAvailabilityUnitNumberView_To_EquipmentDetailsView_To_RentalAvailabilityUnitNumberView)
            Pls_False_HandlingBackButtonScenarioOf_RentalAvailabilityUnitNumberView_To_EquipmentDetailsView_CustomerDetailsView_To_RentalAvailabilityUnitNumberView = false;

        showCustomerDetailsView(pCustomerBO);
    }

    @Override
    public void equipmentDetailsViewDelegate_ShowCustomerDetailsView(final CustomerBO pCustomerBO,
                                                                     String pRentalContractNo) {
        // Stored for customerDetailsView_With_CustomerBO, which reads it and clears it.
        rentalContractNo = pRentalContractNo;
        equipmentDetailsViewDelegate_ShowCustomerDetailsView(pCustomerBO);
    }

    @Override
    public void equipmentDetailsViewDelegate_StuffToShow_AsPer_EquipmentDetailsViewType(AppConstants.EquipmentDetailsViewType pEquipmentDetailsViewType,
                                                                                        EquipmentDetailsDO pEquipmentDetailsDO,
                                                                                        EquipmentPriceDO pEquipmentPriceDO,
                                                                                        EquipmentMeterReadingsDO pEquipmentMeterReadingsDO,
                                                                                        UnitNumbersDO pUnitNumbersDO,
                                                                                        Object pDataObjectReferenceForViewThatDidntDeriveFromEquipmentDetailsDO) {}

    @Override
    public void equipmentDetailsViewDelegate_UnitNumbersSliderView_SearchBarWillStart() {}

    @Override
    public void equipmentDetailsViewDelegate_PopCurrentlyShown_UnitNumbersSliderView() {}

    // EquipmentConfigurationDetailsViewDelegate
    @Override
    public void equipmentConfigurationDetailsViewDelegate_ShowEquipmentDetailsView(EquipmentConfigurationBO pCurrentlySelectedEquipmentConfigurationBO) {
        // The configuration row's unit reuses the Rental hand-off fields because the builder below
        // reads them and then clears them.
        unitNumber_From_RentalAvailabilityUnitNumberView = pCurrentlySelectedEquipmentConfigurationBO.unitNumberResponse;
        modelCode_From_RentalAvailabilityUnitNumberView = pCurrentlySelectedEquipmentConfigurationBO.modelCode;
        manufacturer_From_RentalAvailabilityUnitNumberView = pCurrentlySelectedEquipmentConfigurationBO.manufacturer;

        appTabBar.addThisAppTabBarItemContentView(equipmentDetailsView_InCaseOf_UnitNumber_From_RentalAvailabilityUnitNumberView());
    }

    @Override
    public void equipmentConfigurationDetailsViewDelegate_CloseButtonClicked() {
        // Closing goes through the back logic without backButtonClicked's overlay, loading and
        // modal guards.
        backButtonClicked_Process();
    }

    // CustomersViewDelegate
    @Override
    public void customersViewDelegate_ShowSearchCustomers() {}

    @Override
    public void customersViewDelegate_ShowSearchCustomersByContact() {}

    @Override
    public void customersViewDelegate_ShowFindNearByCustomers() {}

    @Override
    public void customersViewDelegate_SearchCustomers(SearchCustomersDO pSearchCustomersDO) {
        appTabBar.addThisAppTabBarItemContentView(new SearchCustomersView(getTheContext(),
                                                                          appTabBarItemContentViewFrameToBeUsed(),
                                                                          this,
                                                                          pSearchCustomersDO,
                                                                          this));
    }

    @Override
    public void customersViewDelegate_SearchCustomersByContact(SearchCustomersByContactDO pSearchCustomersByContactDO) {
        appTabBar.addThisAppTabBarItemContentView(new SearchCustomersView(getTheContext(),
                                                                          appTabBarItemContentViewFrameToBeUsed(),
                                                                          this,
                                                                          pSearchCustomersByContactDO,
                                                                          this));
    }

    @Override
    public void customersViewDelegate_FindNearByCustomers(String pRadius) {}

    // SearchCustomersViewDelegate
    @Override
    public void searchCustomersViewDelegate_ShowNearByCustomersView(SearchCustomersDO pSearchCustomersDO) {}

    @Override
    public void searchCustomersViewDelegate_SearchCustomersByContactDO_ShowNearByCustomersView(SearchCustomersByContactDO pSearchCustomersByContactDO) {}

    @Override
    public void searchCustomersViewDelegate_CustomerBOSelected(CustomerBO pCustomerBO) {
        // A selected search result opens customer details the same way the nearby list does.
        nearByCustomersViewDelegate_Details(pCustomerBO);
    }

    @Override
    public void searchCustomersViewDelegate_ChangePageNoIndicator(long pPageNo,
                                                                  long pRecordsInCurrentPage,
                                                                  long pTotalNoOfRecords) {
        // Record counts arrive as long and are narrowed to int for the indicator.
        appBottomBar.showPageNoIndicator(pPageNo,
                                         (int) pRecordsInCurrentPage,
                                         pTotalNoOfRecords,
                                         AppConstants.NO_OF_ROWS_FOR_ONE_CALL);
    }

    // NearByCustomersViewDelegate
    @Override
    public void nearByCustomersViewDelegate_Directions(CustomerBO pCustomerBO) {}

    @Override
    public void nearByCustomersViewDelegate_Details(CustomerBO pCustomerBO) {
        appTabBar.addThisAppTabBarItemContentView(customerDetailsView_With_CustomerBO(pCustomerBO));
    }

    // CustomerDetailsViewDelegate
    @Override
    public void customerDetailsViewDelegate_ShowCustomerInfo_WithCustomerBO(CustomerBO pCustomerBO) {}

    @Override
    public void customerDetailsViewDelegate_ShowContactPersonsSalesReps_WithCustomerBO(CustomerBO pCustomerBO) {}

    @Override
    public void customerDetailsViewDelegate_ShowYearlySalesPaymentInfo_WithCustomerBO(CustomerBO pCustomerBO) {}

    @Override
    public void customerDetailsViewDelegate_ShowAccountInfoBalancesAndLimits_WithCustomerBO(CustomerBO pCustomerBO) {}

    @Override
    public void customerDetailsViewDelegate_ShowAgingAnalysisReceiveablesByDepartments_WithCustomerBO(CustomerBO pCustomerBO) {}

    @Override
    public void customerDetailsViewDelegate_ShowTransactionHistoryView_WithCustomerBO(CustomerBO pCustomerBO) {}

    @Override
    public void customerDetailsViewDelegate_ShowCustomerFleetView_WithCustomerBO(CustomerBO pCustomerBO) {}

    // PartsSearchResultViewDelegate
    @Override
    public void partsSearchResultViewDelegate_ChangePageNoIndicator(long pPageNo,
                                                                    long pRecordsInCurrentPage,
                                                                    long pTotalNoOfRecords) {
        appBottomBar.showPageNoIndicator(pPageNo,
                                         (int) pRecordsInCurrentPage,
                                         pTotalNoOfRecords,
                                         AppConstants.NO_OF_ROWS_FOR_ONE_CALL);
    }

    @Override
    public void partsSearchResultViewDelegate_AdvanceSearch_ResultsFetched(final PartsAdvancedSearchDO_DataHelper pPartsAdvancedSearchDO_DataHelper) {}

    // AdvancedSearchViewControllerDelegate
    @Override
    public void advancedSearchViewController_PartsAdvanceSearch_ResultsFetched(final PartsAdvancedSearchDO_DataHelper pPartsAdvancedSearchDO_DataHelper) {
        if (pPartsAdvancedSearchDO_DataHelper.partsBOs_ReceivedFromServer.size() > 0) {
            youMayDismissAdvancedSearchViewController();
            if (appTabBar.lastAppTabBarItemContentView instanceof PartsSearchResultView)
                appTabBar.popAppTabBarItemContentView();
            PartsSearchResultView partsSearchResultView = new PartsSearchResultView(getTheContext(),
                                                                                    appTabBarItemContentViewFrameToBeUsed(),
                                                                                    pPartsAdvancedSearchDO_DataHelper,
                                                                                    this,
                                                                                    this,
                                                                                    forPartsSearch_ComingFromNormalSearch);
            forPartsSearch_ComingFromNormalSearch = false;
            appTabBar.addThisAppTabBarItemContentView(partsSearchResultView);
        } else {
            if (UIUtil.isAlertVisible() == false)
                UIUtil.showAlertDialog(getTheContext(),
                                       getResources().getString(R.string.text138),
                                       null,
                                       getResources().getString(R.string.text5),
                                       null);
        }
    }

    @Override
    public void advancedSearchViewController_EquipmentAdvanceSearch_ResultsFetched(final EquipmentAdvancedSearchDO_DataHelper pEquipmentAdvancedSearchDO_DataHelper) {
        // With results, the overlay closes and an existing sub-category view has its image fetches
        // cancelled before it is popped and replaced; without results an alert shows.
        if (pEquipmentAdvancedSearchDO_DataHelper.productSubCategories_RecievedFromServer.size() > 0) {
            youMayDismissAdvancedSearchViewController();

            AppTabBarItemContentView lastAppTabBarItemContentView = appTabBar.lastAppTabBarItemContentView;
            if (lastAppTabBarItemContentView instanceof EquipmentProductSubCategoriesView) {
                ((EquipmentProductSubCategoriesView) lastAppTabBarItemContentView).cancelAllImageFetchingOperations();
                appTabBar.popAppTabBarItemContentView();
            }

            Rect _APPTABBARITEMCONTENTVIEWFRAMETOBEUSED;
            // On API 23 and later the frame recorded at the first Home build is used instead of a
            // fresh one.
            if (Build.VERSION.SDK_INT >= 23) {
                _APPTABBARITEMCONTENTVIEWFRAMETOBEUSED = appTabBarItemContentViewFrameToBeUsed_UsedForTheFirst_For_HomeView;
            } else {
                _APPTABBARITEMCONTENTVIEWFRAMETOBEUSED = appTabBarItemContentViewFrameToBeUsed();
            }
            EquipmentProductSubCategoriesView equipmentProductSubCategoriesView = new EquipmentProductSubCategoriesView(getTheContext(),
                                                                                                                        _APPTABBARITEMCONTENTVIEWFRAMETOBEUSED,
                                                                                                                        pEquipmentAdvancedSearchDO_DataHelper,
                                                                                                                        this,
                                                                                                                        this,
                                                                                                                        this);
            appTabBar.addThisAppTabBarItemContentView(equipmentProductSubCategoriesView);
            // Runs the fetch-finished handler at once so the bottom bar shows the right page
            // indicator for these results.
            equipmentProductSubCategoriesView.doACall_For_EquipmentProductSubCategoriesViewDelegate_IHaveFinishedFetchingProductSubCategories();
        } else {
            UIUtil.showAlertDialog(getTheContext(),
                                   getResources().getString(R.string.text138),
                                   null,
                                   getResources().getString(R.string.text5),
                                   null);
        }
    }

    @Override
    public void advancedSearchViewController_OneOfTheInputFieldsToBeginEditing() {
        // Arms bottom-bar mode so keyboard events resize the content around the advanced panel's
        // fields.
        switchOn_OneOfTheTextInputFieldsOfAppBottomBarShown();
    }

    @Override
    public void advancedSearchViewController_OneOfTheTextInputFieldsOfAdvanceScreenShown_JustReduceHeight_SoToAvoidParentScroll(boolean pOneOfTheTextInputFieldsOfAdvanceScreenShown_JustReduceHeight_SoToAvoidParentScroll) {
        oneOfTheTextInputFieldsOfAdvanceScreenShown_JustReduceHeight_SoToAvoidParentScroll = pOneOfTheTextInputFieldsOfAdvanceScreenShown_JustReduceHeight_SoToAvoidParentScroll;
    }

    @Override
    public void advancedSearchViewController_CallBackHelper(CallBackHelper pCallBackHelper) {
        // The panel can store its own keyboard-hidden action in the shared field.
        calledWhenKeyboardHidden = pCallBackHelper;
    }

    @Override
    public void advancedSearchViewController_Please_Forcefully_LargeIt() {
        // Simulates a keyboard hide: clears the active mode, restores sizes and runs any pending
        // callback.
        keyboardHideShowDelegate_KeyboardDidHide();
    }

    // RentalViewDelegate
    @Override
    public void rentalViewDelegate_FindModalCode(String pModelCode,
                                                 String pManufacturer) {
        // Pushes the model-number availability view onto the Rental stack.
        appTabBar.addThisAppTabBarItemContentView(new RentalAvailabilityModelNumberView(getTheContext(),
                                                                                        appTabBarItemContentViewFrameToBeUsed(),
                                                                                        this,
                                                                                        pModelCode,
                                                                                        pManufacturer,
                                                                                        this));
    }

    @Override
    public void rentalViewDelegate_FindUnitNumber(String pUnitNumber) {
        // Passes the pending rental dates and then clears them. A direct unit search from
        // RentalView therefore gets null dates, while one from a model-number or category-code
        // result gets that result's dates.
        appTabBar.addThisAppTabBarItemContentView(new RentalAvailabilityUnitNumberView(getTheContext(),
                                                                                      appTabBarItemContentViewFrameToBeUsed(),
                                                                                      this,
                                                                                      pUnitNumber,
                                                                                      startDate_From_RentalAvailabilityModelNumberView,
                                                                                      endDate_From_RentalAvailabilityModelNumberView,
                                                                                      this));
        startDate_From_RentalAvailabilityModelNumberView = endDate_From_RentalAvailabilityModelNumberView = null;
    }

    @Override
    public void rentalViewDelegate_FindCategoryNumber(String pCategoryCode,
                                                      String pEquipmentSizeClass) {

        appTabBar.addThisAppTabBarItemContentView(new RentalAvailabilityCategoryCodeView(getTheContext(),
                                                                                         appTabBarItemContentViewFrameToBeUsed(),
                                                                                         this,
                                                                                         pCategoryCode,
                                                                                         pEquipmentSizeClass,
                                                                                         this));

    }

    @Override
    public void rentalViewDelegate_Request_AllOtherFirstRespondersToResign(final CallBackHelper pAfter_AllOtherFirstRespondersResign_CallMe) {
        // Runs the caller's action after the keyboard hides or after 500 ms, whichever happens;
        // the wrapper also clears the shared callback.
        CallBackHelper calledWhenKeyboardHidden = new CallBackHelper() {
            @Override
            public void callBack(@Nullable Object thisObject) {
                pAfter_AllOtherFirstRespondersResign_CallMe.callBack(null);
                EntryRelativeLayout.this.calledWhenKeyboardHidden = null;
            }
        };
        if (KeyboardHideShow.getInstance().keyboardIsShown) {
            this.calledWhenKeyboardHidden = calledWhenKeyboardHidden;
            App_UI_Helper.dismissKeyboard(activityRef);
            resignAllPossibleFirstResponders();
        }
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                calledWhenKeyboardHidden.callBack(null);
            }
        }, 500);

    }

    // RentalAvailabilityUnitNumberViewDelegate
    @Override
    public void rentalAvailabilityUnitNumberView_ShowCustomerDetailsView(CustomerBO pCustomerBO) {
        // Sets the Rental-to-Customer flag so back returns to the Rental tab.
        handlingBackButtonScenarioOf_RentalAvailabilityUnitNumberView_To_CustomerDetailsView_To_RentalAvailabilityUnitNumberView = true;
        showCustomerDetailsView(pCustomerBO);
    }

    @Override
    public void rentalAvailabilityUnitNumberView_ShowCustomerDetailsView(CustomerBO pCustomerBO,
                                                                         String pRentalContractNo) {
        handlingBackButtonScenarioOf_RentalAvailabilityUnitNumberView_To_CustomerDetailsView_To_RentalAvailabilityUnitNumberView = true;
        rentalContractNo = pRentalContractNo;
        showCustomerDetailsView(pCustomerBO);
    }

    // RentalAvailabilityModelNumberViewDelegate
    @Override
    public void rentalAvailabilityModelNumberViewDelegate_ShowCustomerDetailsView(CustomerBO pCustomerBO) {
        // The model-number flag makes back return to Rental; the category-code handlers below set
        // the same flag.
        handlingBackButtonScenarioOf_RentalAvailabilityModelNumberView_To_CustomerDetailsView_To_RentalAvailabilityModelNumberView = true;
        showCustomerDetailsView(pCustomerBO);
    }

    @Override
    public void rentalAvailabilityModelNumberViewDelegate_ShowCustomerDetailsView(CustomerBO pCustomerBO,
                                                                                  String pRentalContractNo) {
        handlingBackButtonScenarioOf_RentalAvailabilityModelNumberView_To_CustomerDetailsView_To_RentalAvailabilityModelNumberView = true;
        rentalContractNo = pRentalContractNo;
        showCustomerDetailsView(pCustomerBO);
    }

    @Override
    public void rentalAvailabilityModelNumberViewDelegate_UnitNumberSelected(String pUnitNumber,
                                                                             Date pStartDate,
                                                                             Date pEndDate) {
        // The dates are stashed so the unit-number view pushed next receives them.
        startDate_From_RentalAvailabilityModelNumberView = pStartDate;
        endDate_From_RentalAvailabilityModelNumberView = pEndDate;

        rentalViewDelegate_FindUnitNumber(pUnitNumber);
    }

    // RentalAvailabilityCategoryCodeViewDelegate
    @Override
    public void rentalAvailabilityCategoryCodeViewDelegate_ShowCustomerDetailsView(CustomerBO pCustomerBO) {
        // Uses the model-number flag, so back from customer details reselects Rental just as in
        // the model-number case.
        handlingBackButtonScenarioOf_RentalAvailabilityModelNumberView_To_CustomerDetailsView_To_RentalAvailabilityModelNumberView = true;
        showCustomerDetailsView(pCustomerBO);
    }

    @Override
    public void rentalAvailabilityCategoryCodeDelegate_ShowCustomerDetailsView(CustomerBO pCustomerBO,
                                                                               String pRentalContractNo) {
        handlingBackButtonScenarioOf_RentalAvailabilityModelNumberView_To_CustomerDetailsView_To_RentalAvailabilityModelNumberView = true;
        rentalContractNo = pRentalContractNo;
        showCustomerDetailsView(pCustomerBO);
    }

    @Override
    public void rentalAvailabilityCategoryCodeViewDelegate_UnitNumberSelected(String pUnitNumber,
                                                                              Date pStartDate,
                                                                              Date pEndDate) {
        // Same as the model-number case: stash the dates, then open the unit-number view.
        startDate_From_RentalAvailabilityModelNumberView = pStartDate;
        endDate_From_RentalAvailabilityModelNumberView = pEndDate;
        rentalViewDelegate_FindUnitNumber(pUnitNumber);
    }
    
    
    @Override
    public void tableViewDelegate_PagingControl_PageNumberClicked(int pPageNumber) {
        
    }
    
    @Override
    public void tableViewDelegate_SortColumnTapped(String pSortColumn, String pSortOrder) {
        
    }
    
    @Override
    public void tableViewRowDelegate_LastColumnButtonTapped(TableView pSender, int pSectionIndex) {
        
    }
    
    @Override
    public void tableViewDelegate_RowTapped(final TableView pSender, int pIndex) {
        // The selected item must be read before finishItAllOff_For_NormalSearch sets the stored
        // requests to null. Equipment rows open details through the normal sub-category flow.
        if (showSearchControls_ForEquipmentSection_OR_PartsSection /* Equipment */) {
            final ProductSubCategoryBO productSubCategoryBO = equipmentNormalSearchDO.productSubCategories.get(pIndex);
            finishItAllOff_For_NormalSearch();
            productSubCategoryBOSelected(productSubCategoryBO);
        } else /* Parts */ {
            String pParts = partsNormalSearchDO.parts.get(pIndex);
            finishItAllOff_For_NormalSearch();
            
            // A parts row runs an advanced search for that exact part code: page 1, empty
            // description and manufacturer list, including out-of-stock items, culture "eng", and
            // paging values copied into the data helper.
            final PartsAdvancedSearchDO_DataHelper partsAdvancedSearchDO_DataHelper = new PartsAdvancedSearchDO_DataHelper();
            final PartsAdvancedSearchDO partsAdvancedSearchDO = new PartsAdvancedSearchDO();
            partsAdvancedSearchDO.isThisInitiated_From_NormalSearch = true;
            partsAdvancedSearchDO.accessTokenAsRequest = App_UI_Helper.getInstance().loginDO.accessToken();
            partsAdvancedSearchDO.userIdAsRequest = App_UI_Helper.getInstance().loginDO.userId();
            partsAdvancedSearchDO.paging_PageStart = 1;
            partsAdvancedSearchDO.paging_RowCount = AppConstants.NO_OF_ROWS_FOR_ONE_CALL;
            partsAdvancedSearchDO_DataHelper.paging_PageStart = partsAdvancedSearchDO.paging_PageStart;
            partsAdvancedSearchDO_DataHelper.paging_RowCount = partsAdvancedSearchDO.paging_RowCount;
            
            // This loading indicator's cancel callback does nothing, so the request cannot be
            // cancelled from it.
            App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(),
                                                         true,
                                                         this,
                                                         new CallBackHelper() {
                                                             @Override
                                                             public void callBack(@Nullable Object thisObject) {
                                                             }
                                                         });
            partsAdvancedSearchDO.partCode = pParts;
            partsAdvancedSearchDO.partDescription = "";
            partsAdvancedSearchDO.manufacturerCodes =  new ArrayList<>();
            partsAdvancedSearchDO.excludeOutOfStockItems = false;
            partsAdvancedSearchDO_DataHelper.excludeOutOfStockItems = partsAdvancedSearchDO.excludeOutOfStockItems;
            partsAdvancedSearchDO.businessPartnerId = "";
            partsAdvancedSearchDO.userCulture = "eng";
            partsAdvancedSearchDO.companyListAsRequest = App_UI_Helper.getInstance().loginDO.companyList();

            partsAdvancedSearchDO.queryTheServer(getTheContext(),
                                                 new BaseDOCallBack() {
                                                     @Override
                                                     public void baseDOCallBack(@NonNull BaseDO pBaseDO) {
                                                         App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(),
                                                                                                      false,
                                                                                                      EntryRelativeLayout.this,
                                                                                                      null);
                                                         // On success the results go to the same handler as
                                                         // advanced search, marked as coming from normal
                                                         // search; on error only the indicator is removed.
                                                         if (pBaseDO.errorText == null) {
                                                             partsAdvancedSearchDO_DataHelper.totalNoOfRows_WRT_Paging = partsAdvancedSearchDO.totalNoOfRows_WRT_Paging;
                                                             partsAdvancedSearchDO_DataHelper.partsBOs_ReceivedFromServer = partsAdvancedSearchDO.partsBOs;
                                                             forPartsSearch_ComingFromNormalSearch = true;
                                                             advancedSearchViewController_PartsAdvanceSearch_ResultsFetched(partsAdvancedSearchDO_DataHelper);
                                                         }
                                                     }
                                                 });
        }
    }
    
    // Default Customer tab root, built when no pending customer is waiting.
    private CustomersView customersView_DefaultInstantiated() {
        return new CustomersView(getTheContext(),
                                 appTabBarItemContentViewFrameToBeUsed(),
                                 this,
                                 this);
    }

    // The frame takes the top view's left, top and right but extends to the full layout height,
    // over the area the hidden bottom bar used. The pending contract number is consumed here.
    private CustomerDetailsView customerDetailsView_With_CustomerBO(CustomerBO pCustomerBO)
    {
        final CustomerDetailsView customerDetailsView = new CustomerDetailsView(getTheContext(),
                                                                                new Rect(appTabBar.lastAppTabBarItemContentView.frame.left,
                                                                                         appTabBar.lastAppTabBarItemContentView.frame.top,
                                                                                         appTabBar.lastAppTabBarItemContentView.frame.right,
                                                                                         viewHeight()),
                                                                                this,
                                                                                pCustomerBO,
                                                                                rentalContractNo,
                                                                                this);
        rentalContractNo = null;
        return customerDetailsView;
    }

    private void switchOn_OneOfTheTextInputFieldsOfAppBottomBarShown() {
        oneOfTheTextInputFieldsOfAppBottomBarShown = true;
    }

    // Content frame, tablet example with a 1920x1200 layout, a 96 px bar, an 84 px bottom bar and
    // a 126 px tab bar at y 96: x 126, y 96, width 1794, height 1200 - 96 - 84 = 1020, giving
    // Rect(126, 96, 1920, 1116).
    private Rect appTabBarItemContentViewFrameToBeUsed()
    {
        int x = 0;
        if (App_UI_Helper.is_Tablet(getTheContext()))
            x = (int) (appTabBar.getX() + appTabBar.viewWidth());
        
        int y = 0;
        if (App_UI_Helper.is_Tablet(getTheContext()))
            y = (int) appTabBar.getY();
        
        int mWidth;
        if (App_UI_Helper.is_Tablet(getTheContext()))
            mWidth = viewWidth() - x;
        else
            mWidth = viewWidth();
        
        int mHeight;
        if (App_UI_Helper.is_Tablet(getTheContext()))
            mHeight = viewHeight() - appNavigationBar.viewHeight();
        else
            mHeight = viewHeight();
        
        // On phones the tab bar's 44 px comes off the height instead: a 720x1280 layout gives
        // Rect(0, 0, 720, 1236).
        if (App_UI_Helper.is_Tablet(getTheContext()))
            mHeight -= appBottomBar.viewHeight();
        else
            mHeight -= appTabBar.viewHeight();
        
        return new Rect(x,
                        y,
                        x + mWidth,
                        y + mHeight);
    }

    private void advancedSearchIconClicked() {
        // Ignored while the overlay is open. The keyboard is dismissed, and 400 ms later the panel
        // opens at once or after the keyboard finishes hiding.
        if (transparentView_For_NormalSearch_And_AdvancedSearch == null) {
            final CallBackHelper calledWhenKeyboardHidden = new CallBackHelper() {
                @Override
                public void callBack(@Nullable Object thisObject)
                {
                    resignAllPossibleFirstResponders();
                    // Sets the loading text for this indicator only, then shows it with a cancel
                    // callback that does nothing.
                    App_UI_Helper.textToShowInsteadOfProgressDialog = getTheContext().getString(R.string.text396);
                    App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(),
                                                                 true,
                                                                 EntryRelativeLayout.this,
                                                                 new CallBackHelper() {
                                                                     @Override
                                                                     public void callBack(@Nullable Object thisObject) {}
                                                                 });

                    final Handler mainHandler = new Handler();
                    // Posting defers the overlay build to a later loop pass, after the indicator
                    // has been drawn.
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            addTransparentView_For_NormalSearch_And_AdvancedSearch();
                            if (showSearchControls_ForEquipmentSection_OR_PartsSection) {
                                // An existing panel is refreshed and, if matching results are on
                                // top, preset from that view's search helper; otherwise both
                                // panels are built now.
                                if (advancedSearchViewController_ForEquipment != null) {
                                    advancedSearchViewController_ForEquipment.refreshUI();
                                    if (currentAppTabBarItemContentViewShown() instanceof EquipmentProductSubCategoriesView)
                                        advancedSearchViewController_ForEquipment.fromThisDataHelper_YouMaySelectOptions(((EquipmentProductSubCategoriesView) currentAppTabBarItemContentViewShown()).equipmentAdvancedSearchDO_DataHelper);
                                } else {
                                    initializeAdvancedSearchViewController();
                                }
                                transparentView_For_NormalSearch_And_AdvancedSearch.addView(advancedSearchViewController_ForEquipment);
                            } else {
                                if (advancedSearchViewController_ForParts != null) {
                                    advancedSearchViewController_ForParts.refreshUI();
                                    if (currentAppTabBarItemContentViewShown() instanceof PartsSearchResultView)
                                        advancedSearchViewController_ForParts.fromThisDataHelper_YouMaySelectOptions(((PartsSearchResultView) currentAppTabBarItemContentViewShown()).partsAdvancedSearchDO_DataHelper);
                                } else {
                                    initializeAdvancedSearchViewController();
                                }
                                // The parts panel is detached from any earlier parent first, since
                                // a view can have only one parent.
                                if (advancedSearchViewController_ForParts.getParent() != null)
                                    ((ViewGroup) advancedSearchViewController_ForParts.getParent()).removeView(advancedSearchViewController_ForParts);
                                transparentView_For_NormalSearch_And_AdvancedSearch.addView(advancedSearchViewController_ForParts);
                            }
                            EntryRelativeLayout.this.calledWhenKeyboardHidden = null;
                            // The indicator is removed 30 ms after the panel is attached.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(),
                                                                                 false,
                                                                                 EntryRelativeLayout.this,
                                                                                 null);
                                }
                            }, 30);
                        }
                    });
                }
            };
            App_UI_Helper.dismissKeyboard(activityRef);
            final Handler mainHandler = new Handler(Looper.getMainLooper());
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (KeyboardHideShow.getInstance().keyboardIsShown) {
                        EntryRelativeLayout.this.calledWhenKeyboardHidden = calledWhenKeyboardHidden;
                        resignAllPossibleFirstResponders();
                    } else {
                        calledWhenKeyboardHidden.callBack(null);
                    }
                }
            }, 400);
        }
    }

    private void addTransparentView_For_NormalSearch_And_AdvancedSearch() {
        // Overlay over the whole layout with black at alpha 150 of 255, about 59% opacity. Added
        // last, so it sits above both bars.
        transparentView_For_NormalSearch_And_AdvancedSearch = new BaseRelativeLayout(getTheContext(),
                                                                                     new Rect(0,
                                                                                              0,
                                                                                              viewWidth(),
                                                                                              viewHeight()));
        transparentView_For_NormalSearch_And_AdvancedSearch.setBackgroundColor(Color.argb(150,
                                                                                          0,
                                                                                          0,
                                                                                          0));

        transparentView_For_NormalSearch_And_AdvancedSearch.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A touch outside its panels closes both kinds of search unless a request is in
                // flight; returning true stops touches reaching the views beneath.
                if (isNOrmalSearchNetworkCallOn == false) {
                    finishItAllOff_For_NormalSearch();
                    finishItAllOff_For_AdvancedSearch();
                }
                return true;
            }
        });
        addView(transparentView_For_NormalSearch_And_AdvancedSearch);
    }

    private void finishItAllOff_For_NormalSearch() {
        // Order matters: the overlay and results go first, then setText(null) fires
        // afterTextChanged, whose length-0 check cancels any pending debounced search.
        App_UI_Helper.dismissKeyboard(activityRef);
        removeTransparentView_For_NormalSearch_And_AdvancedSearch();
        equipmentNormalSearchDO = null;
        partsNormalSearchDO = null;
        normalSearchBar.clearFocus();
        normalSearchBar.setText(null);
        KeyboardHideShow.getInstance()
                        .setUp_With_Activity((Activity) getTheContext(),
                                             EntryRelativeLayout.this);
    }

    private void finishItAllOff_For_AdvancedSearch() {
        // Advanced search closes without touching the search box; keyboard callbacks are
        // registered to this layout again.
        removeTransparentView_For_NormalSearch_And_AdvancedSearch();
        KeyboardHideShow.getInstance()
                        .setUp_With_Activity((Activity) getTheContext(),
                                             EntryRelativeLayout.this);
    }

    private void removeTransparentView_For_NormalSearch_And_AdvancedSearch() {
        // The table goes away with the overlay, so only the reference is dropped.
        if (tableView != null) {
            tableView = null;
        }
        if (transparentView_For_NormalSearch_And_AdvancedSearch != null) {
            // Panels are detached from the overlay so the next open can attach them to a new one.
            transparentView_For_NormalSearch_And_AdvancedSearch.removeView(advancedSearchViewController_ForEquipment);
            transparentView_For_NormalSearch_And_AdvancedSearch.removeView(advancedSearchViewController_ForParts);
            removeView(transparentView_For_NormalSearch_And_AdvancedSearch);
            transparentView_For_NormalSearch_And_AdvancedSearch = null;
        }
    }

    private boolean isTransparentView_For_NormalSearch_And_AdvancedSearch_Shown() {
        return transparentView_For_NormalSearch_And_AdvancedSearch != null;
    }

    private void doNormalSearchNetworkCall() {
        // Marks the request as running. The empty table appears at once and hosts the loading
        // indicator, whose cancel callback cancels the request and clears the flag.
        isNOrmalSearchNetworkCallOn = true;

        if (showSearchControls_ForEquipmentSection_OR_PartsSection /* Equipment */) {
            equipmentNormalSearchDO = new EquipmentNormalSearchDO();
            equipmentNormalSearchDO.accessTokenAsRequest = App_UI_Helper.getInstance().loginDO.accessToken();
            equipmentNormalSearchDO.userIdAsRequest = App_UI_Helper.getInstance().loginDO.userId();
            equipmentNormalSearchDO.searchKey = normalSearchBar.getText().toString();
            equipmentNormalSearchDO.companyListAsRequest = App_UI_Helper.getInstance().loginDO.companyList();
            addTableView(new ArrayList<ArrayList>());
            
            App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(),
                                                         true,
                                                         tableView,
                                                         new CallBackHelper() {
                                                             @Override
                                                             public void callBack(@Nullable Object thisObject) {
                                                                 equipmentNormalSearchDO.cancelRequest();
                                                                 App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(),
                                                                                                              false,
                                                                                                              tableView,
                                                                                                              null);
                                                                 isNOrmalSearchNetworkCallOn = false;
                                                             }
                                                         });
            equipmentNormalSearchDO.queryTheServer(getTheContext(),
                                                   new BaseDOCallBack() {
                                                       @Override
                                                       public void baseDOCallBack(@NonNull BaseDO pBaseDO) {
                                                           App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(),
                                                                                                        false,
                                                                                                        tableView,
                                                                                                        null);

                                                           isNOrmalSearchNetworkCallOn = false;

                                                           // Each result row is one column "code description
                                                           // manufacturer". A null manufacturer becomes empty,
                                                           // so code 100, description Loader gives "100 Loader
                                                           // " with a trailing space.
                                                           if (pBaseDO.errorText == null) {
                                                               ArrayList mArrayOfArrays = new ArrayList<>();

                                                               for (ProductSubCategoryBO productSubCategoryBO : equipmentNormalSearchDO.productSubCategories) {
                                                                   ArrayList mStringRepresentationsOfThisProductSubCategoryBO = new ArrayList<>();
                                                                   mStringRepresentationsOfThisProductSubCategoryBO.add(productSubCategoryBO.productSubCategoryCode + " " + productSubCategoryBO.productSubCategoryDescription + " " + (productSubCategoryBO.productSubCategoryManufacturer == null ? "" : productSubCategoryBO.productSubCategoryManufacturer));
                                                                   mArrayOfArrays.add(mStringRepresentationsOfThisProductSubCategoryBO);
                                                               }

                                                               // Success replaces the table with the rows. On error
                                                               // the empty table stays until the user closes the
                                                               // search.
                                                               addTableView(mArrayOfArrays);
                                                           }
                                                       }
                                                   });
        } else /* Parts */ {
            // Parts requests send the typed text as the part code, with an empty business partner
            // and culture "eng".
            partsNormalSearchDO = new PartsNormalSearchDO();
            partsNormalSearchDO.accessTokenAsRequest = App_UI_Helper.getInstance().loginDO.accessToken();
            partsNormalSearchDO.userIdAsRequest = App_UI_Helper.getInstance().loginDO.userId();
            partsNormalSearchDO.businessPartnerId = "";
            partsNormalSearchDO.partCode = normalSearchBar.getText().toString();
            partsNormalSearchDO.userCulture = "eng";
            partsNormalSearchDO.companyListAsRequest = App_UI_Helper.getInstance().loginDO.companyList();
            addTableView(new ArrayList<ArrayList>());
            
            App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(),
                                                         true,
                                                         tableView,
                                                         new CallBackHelper() {
                                                             @Override
                                                             public void callBack(@Nullable Object thisObject) {
                                                                 partsNormalSearchDO.cancelRequest();
                                                                 App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(),
                                                                                                              false,
                                                                                                              tableView,
                                                                                                              null);
                                                                 isNOrmalSearchNetworkCallOn = false;
                                                             }
                                                         });
            partsNormalSearchDO.queryTheServer(getTheContext(),
                                               new BaseDOCallBack() {
                                                   @Override
                                                   public void baseDOCallBack(@NonNull BaseDO pBaseDO) {
                                                       App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(),
                                                                                                    false,
                                                                                                    tableView,
                                                                                                    null);
                                                       isNOrmalSearchNetworkCallOn = false;
                                                       if (pBaseDO.errorText == null) {
                                                           ArrayList mArrayOfArrays = new ArrayList<>();

                                                           // Each part string becomes one single-column row, in
                                                           // the same order as parts, so a row index maps back
                                                           // directly.
                                                           for (String part : partsNormalSearchDO.parts) {
                                                               ArrayList mStringRepresentationsOfThisProductSubCategoryBO = new ArrayList<>();
                                                               mStringRepresentationsOfThisProductSubCategoryBO.add(part);
                                                               mArrayOfArrays.add(mStringRepresentationsOfThisProductSubCategoryBO);
                                                           }
                                                           addTableView(mArrayOfArrays);
                                                       }
                                                   }
                                               });
        }
    }

    private void callBack_TimerForAutoSuggest() {
        // Runs on the UI thread when the 1000 ms debounce ends.
        doNormalSearchNetworkCall();
    }

    private void cancel_TimerForAutoSuggest() {
        // Removes the pending runnable and drops the handler; doing nothing when none is pending.
        if (timerForAutoSuggest != null) {
            timerForAutoSuggest.removeCallbacks(runnable);
            timerForAutoSuggest = null;
        }
    }

    // Top view of the selected tab, used by the advanced panel to preset its options.
    public AppTabBarItemContentView currentAppTabBarItemContentViewShown() {
        return appTabBar.lastAppTabBarItemContentView;
    }

    public void initializeAdvancedSearchViewController()
    {
        // Each panel is 380 dp wide and right-aligned PADDING_10 from the edge, under the bar, and
        // is 10 dp shorter than the space below it. At 2x on a 1920 px layout, x = 1920 - 10 - 760
        // = 1150.
        final int widthOfAdvancedSearchViewController = App_UI_Helper.dpToPixels(getTheContext(),
                                                                                 380);
        final int heightOfAdvancedSearchViewController = (viewHeight() - (appNavigationBar.viewHeight())) - App_UI_Helper.dpToPixels(getTheContext(),
                                                                                                                                    10);

        int x = viewWidth() - AppConstants.PADDING_10 - widthOfAdvancedSearchViewController;
        int y = appNavigationBar.viewHeight();

        // Both panels share one frame; the last argument selects equipment (true) or parts
        // (false).
        advancedSearchViewController_ForEquipment = new AdvancedSearchViewController(getTheContext(),
                                                                                     new Rect(x,
                                                                                              y,
                                                                                              x + widthOfAdvancedSearchViewController,
                                                                                              y + heightOfAdvancedSearchViewController),
                                                                                     this,
                                                                                     true);
        advancedSearchViewController_ForParts = new AdvancedSearchViewController(getTheContext(),
                                                                                 new Rect(x,
                                                                                          y,
                                                                                          x + widthOfAdvancedSearchViewController,
                                                                                          y + heightOfAdvancedSearchViewController),
                                                                                 this,
                                                                                 false);
    }

    public void deInitializeAdvancedSearchViewController() {
        // Dropped references are rebuilt by advancedSearchIconClicked on next use.
        advancedSearchViewController_ForEquipment = null;
        advancedSearchViewController_ForParts = null;
    }

    private void addTableView(ArrayList<ArrayList> pArrayOfArrays) {
        // Replaces any earlier table. The new one is 460x260 dp, right-aligned under the bar: at
        // 2x on 1920 px, x = 1920 - (20 + 920) = 980. The overlay must already exist.
        if (tableView != null) {
            transparentView_For_NormalSearch_And_AdvancedSearch.removeView(tableView);
            tableView = null;
        }
        int mWidth = App_UI_Helper.dpToPixels(getTheContext(),
                                              460);
        int mHeight = App_UI_Helper.dpToPixels(getTheContext(),
                                               260);

        int x = (transparentView_For_NormalSearch_And_AdvancedSearch.viewWidth() - (App_UI_Helper.dpToPixels(getTheContext(),
                                                                                                             (AppConstants.PADDING_10)) + mWidth));
        int y = (appNavigationBar.viewHeight());

        tableView = new TableView(getTheContext(),
                                  new Rect(x,
                                           y,
                                           x + mWidth,
                                           y + mHeight),
                                  null,
                                  0,
                                  null,
                                  null,
                                  pArrayOfArrays,
                                  this,
                                  AppConstants.TableViewColorType.TableViewColorType_OnlyLabel,
                                  false,
                                  0,
                                  null,
                                  null,
                                  0,
                                  null,
                                  null);
        transparentView_For_NormalSearch_And_AdvancedSearch.addView(tableView);
    }

    private void youMayDismissAdvancedSearchViewController() {
        // Removes the overlay with its panels and table.
        removeTransparentView_For_NormalSearch_And_AdvancedSearch();
    }

    private void showAppBottomBar(boolean pTrueOrFalse_ToShowOrHide) {
        // Showing gives the tab bar the space between the two bars (1200 - 96 - 84 = 1020); hiding
        // gives it everything below the bar (1104). The third Rect value is the width, which
        // equals the right edge because x is 0 here.
        if (pTrueOrFalse_ToShowOrHide) {
            appBottomBar.setVisibility(View.VISIBLE);
            int heightToBeUsed_For_AppTabBar = viewHeight() - appNavigationBar.viewHeight() - appBottomBar.viewHeight();

            appTabBar.setFrame(new Rect((int) appTabBar.getX(),
                                        (int) appTabBar.getY(),
                                        appTabBar.viewWidth(),
                                        (int) (appTabBar.getY() + heightToBeUsed_For_AppTabBar)));
            appTabBar.heightOfAppTabBarHasBeenChanged_So_ReAdjust_SettingsIconPlacement();
        } else {
            appBottomBar.setVisibility(View.INVISIBLE);

            int heightToBeUsed_For_AppTabBar = viewHeight() - appNavigationBar.viewHeight();

            appTabBar.setFrame(new Rect((int) appTabBar.getX(),
                                        (int) appTabBar.getY(),
                                        appTabBar.viewWidth(),
                                        (int) (appTabBar.getY() + heightToBeUsed_For_AppTabBar)));
            appTabBar.heightOfAppTabBarHasBeenChanged_So_ReAdjust_SettingsIconPlacement();

        }
    }

    private void decideOnWhetherToShowSearchBarOnAppBottomBar_For_EquipmentProductCategoriesView(EquipmentProductCategoriesView pEquipmentProductCategoriesView)
    {
        // The search bar and page indicator appear only once categories have loaded and are
        // non-empty; the indicator shows page start, rows on this page, total rows and rows per
        // call.
        boolean canCaseMeToDecide_WellDoIt_NowAnyways = pEquipmentProductCategoriesView.productCategoriesDO != null &&
                                                        pEquipmentProductCategoriesView.productCategoriesDO.productCategories != null &&
                                                        pEquipmentProductCategoriesView.productCategoriesDO.productCategories.size() > 0;
        
        if (canCaseMeToDecide_WellDoIt_NowAnyways) {
            appBottomBar.preferableQuickSearchBarPlaceHolderText = getResources().getString(R.string.text216);
            appBottomBar.showSearchBar_Of_ProductCategory_ProductSubCategory();
            appBottomBar.showPageNoIndicator(pEquipmentProductCategoriesView.productCategoriesDO.paging_PageStart,
                                             pEquipmentProductCategoriesView.productCategoriesDO.productCategories.size(),
                                             pEquipmentProductCategoriesView.productCategoriesDO.totalNoOfRows_WRT_Paging,
                                             AppConstants.NO_OF_ROWS_FOR_ONE_CALL);
        } else {
            appBottomBar.removeSearchBar_Of_ProductCategory_ProductSubCategory();
            appBottomBar.removePageNoIndicator();
        }
    }
    
    private void decideOnWhetherToShowSearchBarOnAppBottomBar_For_EquipmentProductSubCategoriesView(EquipmentProductSubCategoriesView pEquipmentProductSubCategoriesView)
    {
        // Three cases: loaded sub-categories get the search bar and indicator; empty
        // advanced-search results still get an indicator from the view's own counters and page
        // size; otherwise both are removed.
        boolean canCaseMeToDecide = pEquipmentProductSubCategoriesView.productSubCategoriesDO != null &&
                                    pEquipmentProductSubCategoriesView.productSubCategoriesDO.productSubCategories != null &&
                                    pEquipmentProductSubCategoriesView.productSubCategoriesDO.productSubCategories.size() > 0;
        
        if (canCaseMeToDecide) {
            appBottomBar.preferableQuickSearchBarPlaceHolderText = getResources().getString(R.string.text217);
            appBottomBar.showSearchBar_Of_ProductCategory_ProductSubCategory();
            appBottomBar.showPageNoIndicator(pEquipmentProductSubCategoriesView.productSubCategoriesDO.paging_PageStart,
                                             pEquipmentProductSubCategoriesView.productSubCategoriesDO.productSubCategories.size(),
                                             pEquipmentProductSubCategoriesView.productSubCategoriesDO.totalNoOfRows_WRT_Paging,
                                             AppConstants.NO_OF_ROWS_FOR_ONE_CALL);
        } else if (pEquipmentProductSubCategoriesView.isFromAdvancedSearch) {
            appBottomBar.showPageNoIndicator(pEquipmentProductSubCategoriesView.pageNo_AsPerCurrentContext(),
                                             (int) pEquipmentProductSubCategoriesView.recordsInCurrentPage_AsPerCurrentContext(),
                                             pEquipmentProductSubCategoriesView.totalNoOfRecords_AspercurrentContext(),
                                             pEquipmentProductSubCategoriesView.noOfRowsInOneCall());
        } else {
            appBottomBar.removeSearchBar_Of_ProductCategory_ProductSubCategory();
            appBottomBar.removePageNoIndicator();
        }
    }

    private void showCustomerDetailsView(CustomerBO pCustomerBO) {
        // The customer is stashed first. If Customers has no stack, selecting the tab builds the
        // details view from it; otherwise the stash is cleared and the view is pushed. The count
        // is read before the tab switch.
        customerBO_CameFrom_RentalAvailabilityModelNumberView = pCustomerBO;
        int navigationStackCountOf = appTabBar.navigationStackCountOf(AppConstants.AppTabBarItemType.AppTabBarItemType_Customer);
        appTabBar.showThisAppTabBarItemTypeAsSelected(AppConstants.AppTabBarItemType.AppTabBarItemType_Customer);
        
        if (navigationStackCountOf >= 1) {
            customerBO_CameFrom_RentalAvailabilityModelNumberView = null;
            nearByCustomersViewDelegate_Details(pCustomerBO);
        }

        appTabBar.addThisAppTabBarItemType_ToZeroClearanceStack(AppConstants.AppTabBarItemType.AppTabBarItemType_Customer);
    }

    // Each refresh button is shown only while its view is on top, so the cast matches that view.
    private void rentalAvailabilityModelNumberRefreshButtonClicked() {
        ((RentalAvailabilityModelNumberView) appTabBar.lastAppTabBarItemContentView).refreshNetworkCall();
    }

    private void rentalAvailabilityUnitNumberRefreshButtonClicked() {
        ((RentalAvailabilityUnitNumberView) appTabBar.lastAppTabBarItemContentView).refreshNetworkCall();
    }

    private void rentalAvailabilityCategoryCodeRefreshButtonClicked() {
        ((RentalAvailabilityCategoryCodeView) appTabBar.lastAppTabBarItemContentView).refreshNetworkCall();
    }

    // Builds the rental unit-number view with no dates and hands over the model and manufacturer,
    // then clears all three pending fields so the hand-off happens once.
    private RentalAvailabilityUnitNumberView rentalAvailabilityUnitNumberView_InCaseOf_UnitNumber_From_EquipmentDetailsView() {
        RentalAvailabilityUnitNumberView rentalAvailabilityUnitNumberView = new RentalAvailabilityUnitNumberView(getTheContext(),
                                                                                                                appTabBarItemContentViewFrameToBeUsed(),
                                                                                                                this,
                                                                                                                unitNumber_From_EquipmentDetailsView,
                                                                                                                null,
                                                                                                                null,
                                                                                                                this);
        rentalAvailabilityUnitNumberView.modelCode_From_EquipmentDetailsView = modelCode_From_EquipmentDetailsView;
        rentalAvailabilityUnitNumberView.manufacturer_From_EquipmentDetailsView = manufacturer_From_EquipmentDetailsView;

        unitNumber_From_EquipmentDetailsView = modelCode_From_EquipmentDetailsView = manufacturer_From_EquipmentDetailsView = null;
        return rentalAvailabilityUnitNumberView;
    }

    // Builds details for the handed-over unit with no sub-category, then clears the three pending
    // fields so the Equipment tab opens its normal root next time.
    private EquipmentDetailsView equipmentDetailsView_InCaseOf_UnitNumber_From_RentalAvailabilityUnitNumberView() {
        final EquipmentDetailsView equipmentDetailsView = new EquipmentDetailsView(getTheContext(),
                                                                                   appTabBarItemContentViewFrameToBeUsed(),
                                                                                   null,
                                                                                   unitNumber_From_RentalAvailabilityUnitNumberView,
                                                                                   modelCode_From_RentalAvailabilityUnitNumberView,
                                                                                   manufacturer_From_RentalAvailabilityUnitNumberView,
                                                                                   this,
                                                                                   this);
        unitNumber_From_RentalAvailabilityUnitNumberView = modelCode_From_RentalAvailabilityUnitNumberView = manufacturer_From_RentalAvailabilityUnitNumberView = null;
        return equipmentDetailsView;
    }
}
