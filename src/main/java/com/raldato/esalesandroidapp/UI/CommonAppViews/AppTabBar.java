/*
 * Builds a vertical tab bar of six items on tablets and keeps, per tab type, a stack of content
 * views, showing one view at a time inside a scroll view added to the given parent view. Tab
 * selection arrives through the AppTabBarItemDelegate callbacks, which trim or clear the stacks
 * and then show the top view of the selected tab's stack, asking the delegate for a first view
 * when that stack is empty. Pushing, popping and replacing all go through
 * showThisAppTabBarItemContentView, which takes down the previously shown view (modal or scrolled)
 * before presenting the new one and reports each step to AppTabBarDelegate. Stack operations use
 * selectedAppTabBarItem, so a tab must be selected before content views are added or popped.
 */
package com.raldato.esalesandroidapp.UI.CommonAppViews;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.raldato.esalesandroidapp.R;
import com.raldato.esalesandroidapp.UI.Constants.AppConstants;
import com.raldato.esalesandroidapp.UI.Constants.AppConstants.AppTabBarItemType;
import com.raldato.esalesandroidapp.UI.Helpers.App_UI_Helper;
import com.raldato.esalesandroidapp.UI.Helpers.CallBackHelper;
import com.raldato.esalesandroidapp.UI.Layouts.BaseRelativeLayout;
import com.raldato.esalesandroidapp.UI.Views.CustomerViews.CustomerDetailsView;

import java.util.ArrayList;

public class AppTabBar extends BaseRelativeLayout implements AppTabBarItemDelegate
{
	private AppTabBarDelegate								appTabBarDelegate;
	/**
	 * Content view currently on screen, or null before the first show;
	 * showThisAppTabBarItemContentView takes it down before showing the next one.
	 */
	public AppTabBarItemContentView							lastAppTabBarItemContentView;
	/**
	 * Scroll view that wraps a non-modal lastAppTabBarItemContentView inside parentView; a new one
	 * is created on each non-modal show.
	 */
	private AppScrollView									lastAppTabBarItemContentView_ScrollView;
	/**
	 * Set by the pop path just before it shows the revealed view, so that a modal view is
	 * presented without animation; reset at the end of every show.
	 */
	private boolean											is_ShowThisAppTabBarItemContentView_Called_By_PopAppTabBarItemContentView;
	private ViewGroup										parentView;

	/**
	 * Frame for the scroll view, captured from the first content view ever shown and reused for
	 * all later ones; INVALID_INDEX in the X value marks it as not yet captured.
	 */
	private int												lastAppTabBarItemContentView_ScrollView_X_ToBe					= AppConstants.INVALID_INDEX;
	private int												lastAppTabBarItemContentView_ScrollView_Y_ToBe					= AppConstants.INVALID_INDEX;
	private int												lastAppTabBarItemContentView_ScrollView_Width_ToBe				= AppConstants.INVALID_INDEX;
	private int												lastAppTabBarItemContentView_ScrollView_Height_ToBe				= AppConstants.INVALID_INDEX;
	/**
	 * Tab items in creation order Home, Equipment, Rental, Parts, Customer, Settings, so the last
	 * entry is Settings.
	 */
	private ArrayList<AppTabBarItem>						appTabBarItems;
	/**
	 * One navigation stack per tab type, where the last element is the view on screen; on phones
	 * only the Home and Settings stacks are created.
	 */
	private ArrayList<AppTabBarItemContentView>				appTabBarItemType_Home_NavigationStack;
	private ArrayList<AppTabBarItemContentView>				appTabBarItemType_Equipment_NavigationStack;
	private ArrayList<AppTabBarItemContentView>				appTabBarItemType_Rental_NavigationStack;
	private ArrayList<AppTabBarItemContentView>				appTabBarItemType_Parts_NavigationStack;
	private ArrayList<AppTabBarItemContentView>				appTabBarItemType_Customer_NavigationStack;
	private ArrayList<AppTabBarItemContentView> 			appTabBarItemType_Settings_NavigationStack;
	/**
	 * Tab types whose stacks are to be emptied on the next tab selection; filled by
	 * addThisAppTabBarItemType_ToZeroClearanceStack and drained in processZeroClearnceStack.
	 */
	private ArrayList<AppTabBarItemType>					zeroClearanceStack;
	private AppTabBarItem									selectedAppTabBarItem;
	private ImageView										sliderImageView;
	private Bitmap											sliderImage;

	public AppTabBar(Context context, Rect frameRect, final AppTabBarDelegate appTabBarDelegate, ViewGroup parentView)
	{
		super(context, frameRect);
		this.parentView = parentView;
		setBackgroundColor(AppConstants.GENERAL_COLOR_1);
		this.appTabBarDelegate = appTabBarDelegate;
		appTabBarItems = new ArrayList<>();
		if (App_UI_Helper.is_Tablet(getTheContext()))
		{
			// Tablet
			appTabBarItemType_Home_NavigationStack = new ArrayList<>();
			appTabBarItemType_Equipment_NavigationStack = new ArrayList<>();
			appTabBarItemType_Rental_NavigationStack = new ArrayList<>();
			appTabBarItemType_Parts_NavigationStack = new ArrayList<>();
			appTabBarItemType_Customer_NavigationStack = new ArrayList<>();
			appTabBarItemType_Settings_NavigationStack = new ArrayList<>();
		}
		else
		{
			// Phone
			appTabBarItemType_Home_NavigationStack = new ArrayList<>();
			appTabBarItemType_Settings_NavigationStack = new ArrayList<>();
		}
		zeroClearanceStack = new ArrayList<>();
		if (App_UI_Helper.is_Tablet(getTheContext()))
		{
			// Slider Image
			sliderImage = BitmapFactory.decodeResource(context.getResources(), R.drawable.activemenu);
			// App Tab Bar Items
			// Calculating Y
			int _Y, appTabBarItemHeight, totalAppTabBarItemHeight;
			// Each item is as tall as the slider bitmap. Only four items are counted because Home
			// and Settings are pinned to the ends, so the middle four are centred: with view
			// height 800 and item height 100, _Y = (800 - 400) / 2 = 200, placing Equipment,
			// Rental, Parts and Customer at 200, 300, 400 and 500.
			appTabBarItemHeight = sliderImage.getHeight();
			totalAppTabBarItemHeight = 4 * appTabBarItemHeight;
			_Y = (viewHeight() - totalAppTabBarItemHeight) / 2;
			AppTabBarItemType theAppTabBarItemType;
			AppTabBarItem appTabBarItem;

			int _Y_USED;
			for (int index = 0; index < 6; index++)
			{
				theAppTabBarItemType = AppTabBarItemType.AppTabBarItemType_Home;

				if (index == 0)
				{ // Home
					theAppTabBarItemType = AppTabBarItemType.AppTabBarItemType_Home;
				}
				else if (index == 1)
				{ // Equipment
					theAppTabBarItemType = AppTabBarItemType.AppTabBarItemType_Equipment;
				}
				else if (index == 2)
				{ // Rental
					theAppTabBarItemType = AppTabBarItemType.AppTabBarItemType_Rental;
				}
				else if (index == 3)
				{ // Parts
					theAppTabBarItemType = AppTabBarItemType.AppTabBarItemType_Parts;
				}
				else if (index == 4)
				{ // Customer
					theAppTabBarItemType = AppTabBarItemType.AppTabBarItemType_Customer;
				}
				else if (index == 5)
				{ // Settings
					theAppTabBarItemType = AppTabBarItemType.AppTabBarItemType_Settings;
				}
				// Home sits at the top, Settings at the bottom, the rest are centered
				_Y_USED = -1;
				if (theAppTabBarItemType == AppTabBarItemType.AppTabBarItemType_Home)
				{
					_Y_USED = 0;
				}
				else if (theAppTabBarItemType == AppTabBarItemType.AppTabBarItemType_Settings)
				{
					_Y_USED = viewHeight() - appTabBarItemHeight;
				}
				appTabBarItem = new AppTabBarItem(getTheContext(), new Rect(0, _Y_USED == -1 ? _Y : _Y_USED, viewWidth(), (_Y_USED == -1 ? _Y : _Y_USED) + appTabBarItemHeight), theAppTabBarItemType, this);
				addView(appTabBarItem);
				appTabBarItems.add(appTabBarItem);
				// Only centred items advance _Y, so the pinned Home and Settings items do not push
				// the middle block down.
				if (_Y_USED == -1)
				{
					_Y += appTabBarItemHeight;
				}
			}
			// Slider Image - ImageView
			sliderImageView = new ImageView(getTheContext());
			sliderImageView.setImageBitmap(this.sliderImage);
			addView(sliderImageView);
			App_UI_Helper.setFrame_WithParent_As_RelativeLayout(sliderImageView, 0, 0, sliderImage.getWidth(), appTabBarItemHeight);
		}
	}

	// //////////////////////////////////////////////////////////////////
	// METHODS on THIS CLASS - PUBLIC
	//
	public AppTabBarItemType selectedAppTabBarItemType()
	{
		// Needs a tab to have been selected at least once, since selectedAppTabBarItem starts as
		// null.
		return selectedAppTabBarItem.appTabBarItemType;
	}

	/**
	 * Marks the item of the given type as selected and then runs the same selection path as a tap,
	 * including stack trimming and showing content.
	 */
	public void showThisAppTabBarItemTypeAsSelected(AppTabBarItemType appTabBarItemType)
	{
		AppTabBarItem appTabBarItem = null;
		for (AppTabBarItem appTabBarItemX : appTabBarItems)
		{
			if (appTabBarItemX.appTabBarItemType == appTabBarItemType)
			{
				appTabBarItem = appTabBarItemX;
				break;
			}
		}
		appTabBarItem.setIsSelected(true);
		appTabBarItemSelected(appTabBarItem);
	}

	public void heightOfAppTabBarHasBeenChanged_So_ReAdjust_SettingsIconPlacement()
	{
		if (App_UI_Helper.is_Tablet(getTheContext()))
		{
			// Tablet
			// App Tab Bar Item - Settings
			AppTabBarItem appTabBarItemType_Settings = appTabBarItems.get(appTabBarItems.size() - 1);
			App_UI_Helper.setFrame_WithParent_As_RelativeLayout(appTabBarItemType_Settings, (int) appTabBarItemType_Settings.getX(), viewHeight() - appTabBarItemType_Settings.viewHeight(), appTabBarItemType_Settings.viewWidth(), appTabBarItemType_Settings.viewHeight());
		}
	}

	/**
	 * The view is pushed onto the selected tab's stack before it is shown, so the back button
	 * check in showThisAppTabBarItemContentView already counts it.
	 */
	public void addThisAppTabBarItemContentView(AppTabBarItemContentView appTabBarItemContentView)
	{
		navigationStackOf_SelectedAppTabBarItemType().add(appTabBarItemContentView);
		showThisAppTabBarItemContentView(appTabBarItemContentView);
	}

	/**
	 * Removes the top view of the selected tab and shows the one beneath it. If the top is modal,
	 * the modal is dismissed first and the stack work runs in the dismissal callback; otherwise
	 * the work runs at once.
	 */
	public void popAppTabBarItemContentView()
	{

		final ArrayList<AppTabBarItemContentView> navigationStackToUse = navigationStackOf_SelectedAppTabBarItemType();
		// CallBack Helper which is used internally. Will be called when context
		// is ready
		final CallBackHelper calledToCompleteExecution = new CallBackHelper()
		{
			@Override
			public void callBack(Object object)
			{
				// Before we proceed, let us delegate
				AppTabBarItemContentView appTabBarItemContentView = navigationStackToUse.get(navigationStackToUse.size() - 1);
				// The delegate is notified while the view is still on the stack.
				appTabBarDelegate.appTabBarDelegate_AppTabBarItemContentView_WillBeGoneNow(appTabBarItemContentView);

				// Pop the AppTabBarItemContentView being shown to End user
				navigationStackToUse.remove(navigationStackToUse.size() - 1);

				// Now get the next AppTabBarItemContentView In The Same Stack
				AppTabBarItemContentView appTabBarItemContentView_Refetched = navigationStackToUse.get(navigationStackToUse.size() - 1);

				// Now show
				is_ShowThisAppTabBarItemContentView_Called_By_PopAppTabBarItemContentView = true;
				showThisAppTabBarItemContentView(appTabBarItemContentView_Refetched);
			}
		};
		boolean modalViewShown = navigationStackToUse.get(navigationStackToUse.size() - 1).toBeShownAsModalView();
		if (modalViewShown)
		{
			App_UI_Helper.dismissModalView(new CallBackHelper()
			{

				@Override
				public void callBack(Object object)
				{
					calledToCompleteExecution.callBack(null);
				}

			}, getTheContext());
		}
		else
		{
			calledToCompleteExecution.callBack(null);
		}
	}

	/**
	 * Swaps the top of the selected tab's stack for the given view while keeping the stack depth,
	 * so the back button state computed on show stays the same.
	 */
	public void replaceLast_AppTabBarItemContentView_WithThisAppTabBarItemContentView(AppTabBarItemContentView appTabBarItemContentView)
	{
		ArrayList<AppTabBarItemContentView> navigationStackToUse = navigationStackOf_SelectedAppTabBarItemType();
		// Remove the last one.
		AppTabBarItemContentView appTabBarItemContentView_ToBeDiscarded = navigationStackToUse.get(navigationStackToUse.size() - 1);
		appTabBarDelegate.appTabBarDelegate_AppTabBarItemContentView_WillBeGoneNow(appTabBarItemContentView_ToBeDiscarded);
		// Now invoke the method
		navigationStackToUse.remove(navigationStackToUse.size() - 1);
		navigationStackToUse.add(appTabBarItemContentView);
		showThisAppTabBarItemContentView(appTabBarItemContentView);
	}

	public int navigationStackCountOf(AppTabBarItemType appTabBarItemType)
	{
		return navigationStackOf(appTabBarItemType).size();
	}

	public void addThisAppTabBarItemType_ToZeroClearanceStack(AppTabBarItemType appTabBarItemType)
	{
		// Clearing is deferred: the stack is emptied only at the start of the next
		// appTabBarItemSelected. Duplicate entries are allowed and are drained one by one.
		zeroClearanceStack.add(appTabBarItemType);
	}

	/**
	 * Empties the stack immediately, unlike the zero clearance path, without notifying the
	 * delegate or changing what is on screen.
	 */
	public void removeAllAppTabBarItemsOf(AppTabBarItemType appTabBarItemType)
	{
		ArrayList<AppTabBarItemContentView> navigationStackToUse = navigationStackOf(appTabBarItemType);
		navigationStackToUse.clear();
	}

	//
	// METHODS on THIS CLASS - PUBLIC
	// //////////////////////////////////////////////////////////////////
	// DELEGATE METHODS : AppTabBarItemDelegate - START
	//
	@Override
	public void appTabBarItemSelected(AppTabBarItem appTabBarItem_Selected)
	{
		// Before doing anything, let us process the zero clearance stack
		processZeroClearnceStack();

		// Unless the delegate reports one of these back-button scenarios in progress, every stack
		// is cut back to its root when a tab is selected; while any of them is in progress, all
		// stacks keep their depth.
		if (!appTabBarDelegate.appTabBarDelegate_Is_HandlingBackButtonScenarioOf_RentalAvailabilityUnitNumberView_To_EquipmentDetailsView_To_RentalAvailabilityUnitNumberView()
				&& !appTabBarDelegate.appTabBarDelegate_Is_HandlingBackButtonScenarioOf_EquipmentDetailsView_To_CustomerDetailsView_To_EquipmentDetailsView()
				&& !appTabBarDelegate.appTabBarDelegate_Is_HandlingBackButtonScenarioOf_EquipmentDetailsView_To_RentalAvailabilityUnitNumberView_To_EquipmentDetailsView()
				&& !appTabBarDelegate.appTabBarDelegate_Is_HandlingBackButtonScenarioOf_RentalAvailabilityUnitNumberView_To_CustomerDetailsView_To_RentalAvailabilityUnitNumberView()
				&& !appTabBarDelegate.appTabBarDelegate_Is_HandlingBackButtonScenarioOf_RentalAvailabilityModelNumberView_To_CustomerDetailsView_To_RentalAvailabilityModelNumberView()
				&& !appTabBarDelegate.appTabBarDelegate_Is_HandlingBackButtonScenarioOf_RentalAvailabilityUnitNumberView_To_EquipmentDetailsView_CustomerDetailsView_To_RentalAvailabilityUnitNumberView())
			removeObjectsFromAllNavigationStacks_SuchThat_TheirCountSTandsAt_LessThanEqualToOne();

		selectedAppTabBarItem = appTabBarItem_Selected;
		// The slider is moved over the selected item, using the bitmap's own width and height.
		App_UI_Helper.setFrame_WithParent_As_RelativeLayout(sliderImageView, (int) selectedAppTabBarItem.getX(), (int) selectedAppTabBarItem.getY(), sliderImage.getWidth(), sliderImage.getHeight());

		// Now let us make the other App Tab Bar Items signal as 'NOT' selected
		for (AppTabBarItem appTabBarItem_OtherThan_SelectedAppTabBarItemType : appTabBarItems)
		{
			// The selected item itself is not touched here; showThisAppTabBarItemTypeAsSelected
			// sets it as selected before calling in.
			if (!appTabBarItem_OtherThan_SelectedAppTabBarItemType.equals(appTabBarItem_Selected))
			{
				appTabBarItem_OtherThan_SelectedAppTabBarItemType.setIsSelected(false);
			}
		}

		// Now let us do the need full
		doTheNeedfull();
	}

	@Override
	public void appTabBarItem_AlreadySelected_TappedAgain(AppTabBarItem appTabBarItem_Selected)
	{
		// Tapping the active tab again trims all stacks to their roots and then empties the active
		// one, so doTheNeedfull asks the delegate for a fresh first view.
		removeObjectsFromAllNavigationStacks_SuchThat_TheirCountSTandsAt_LessThanEqualToOne();

		// And now swipe all the view controllers
		navigationStackOf_SelectedAppTabBarItemType().clear();
		doTheNeedfull();
	}
	
	@Override
	public void appTabBarItem_FalseAllFlagsOf_HandlingBackButtonScenarios()
	{
		// Forwards the request to reset the back-button scenario flags to the delegate, which owns
		// them.
		appTabBarDelegate.appTabBarDelegate_FalseAllFlagsOf_HandlingBackButtonScenarios();
	}

	//
	// DELEGATE METHODS : AppTabBarItemDelegate - END
	// //////////////////////////////////////////////////////////////////
	// METHODS TO HANDLE NAVIGATION STACKS - START
	//
	private void removeObjectsFromAllNavigationStacks_SuchThat_TheirCountSTandsAt_LessThanEqualToOne()
	{
		{
			// Keeps only element 0, the root, of each stack with more than one entry, so [A, B, C]
			// becomes [A]; stacks of size 0 or 1 are left as they are, and no delegate callbacks
			// are made for the dropped views.
			if (appTabBarItemType_Home_NavigationStack.size() > 1)
			{
				AppTabBarItemContentView appTabBarItemContentView_Last = appTabBarItemType_Home_NavigationStack.get(0);
				appTabBarItemType_Home_NavigationStack.clear();
				appTabBarItemType_Home_NavigationStack.add(appTabBarItemContentView_Last);
			}

			if (appTabBarItemType_Equipment_NavigationStack.size() > 1)
			{
				AppTabBarItemContentView appTabBarItemContentView_Last = appTabBarItemType_Equipment_NavigationStack.get(0);
				appTabBarItemType_Equipment_NavigationStack.clear();
				appTabBarItemType_Equipment_NavigationStack.add(appTabBarItemContentView_Last);
			}

			if (appTabBarItemType_Rental_NavigationStack.size() > 1)
			{
				AppTabBarItemContentView appTabBarItemContentView_Last = appTabBarItemType_Rental_NavigationStack.get(0);
				appTabBarItemType_Rental_NavigationStack.clear();
				appTabBarItemType_Rental_NavigationStack.add(appTabBarItemContentView_Last);
			}

			if (appTabBarItemType_Parts_NavigationStack.size() > 1)
			{
				AppTabBarItemContentView appTabBarItemContentView_Last = appTabBarItemType_Parts_NavigationStack.get(0);
				appTabBarItemType_Parts_NavigationStack.clear();
				appTabBarItemType_Parts_NavigationStack.add(appTabBarItemContentView_Last);
			}

			if (appTabBarItemType_Customer_NavigationStack.size() > 1)
			{
				AppTabBarItemContentView appTabBarItemContentView_Last = appTabBarItemType_Customer_NavigationStack.get(0);
				appTabBarItemType_Customer_NavigationStack.clear();
				appTabBarItemType_Customer_NavigationStack.add(appTabBarItemContentView_Last);
			}

			if (appTabBarItemType_Settings_NavigationStack.size() > 1)
			{
				AppTabBarItemContentView appTabBarItemContentView_Last = appTabBarItemType_Settings_NavigationStack.get(0);
				appTabBarItemType_Settings_NavigationStack.clear();
				appTabBarItemType_Settings_NavigationStack.add(appTabBarItemContentView_Last);
			}

		}

	}

	/**
	 * Shows one content view. Modal views are presented through App_UI_Helper and recorded as
	 * lastAppTabBarItemContentView only when presentation completes; non-modal views are wrapped
	 * in a new AppScrollView placed at the remembered frame and added to parentView.
	 */
	private void showThisAppTabBarItemContentView(AppTabBarItemContentView appTabBarItemContentView)
	{
		// The first view ever shown fixes the scroll view frame for the lifetime of the bar.
		if (lastAppTabBarItemContentView_ScrollView_X_ToBe == AppConstants.INVALID_INDEX)
		{
			lastAppTabBarItemContentView_ScrollView_X_ToBe = (int) appTabBarItemContentView.getX();
			lastAppTabBarItemContentView_ScrollView_Y_ToBe = (int) appTabBarItemContentView.getY();
			lastAppTabBarItemContentView_ScrollView_Width_ToBe = appTabBarItemContentView.viewWidth();
			lastAppTabBarItemContentView_ScrollView_Height_ToBe = appTabBarItemContentView.viewHeight();
		}
		// The previous view is taken down first: a modal one is dismissed without animation, a
		// non-modal one is detached from its scroll view, and the scroll view is removed from
		// parentView.
		if (lastAppTabBarItemContentView != null)
		{
			if (lastAppTabBarItemContentView.toBeShownAsModalView())
			{
				App_UI_Helper.dismissModalView_WithoutAnimation(getTheContext());
			}
			else
			{
				lastAppTabBarItemContentView_ScrollView.removeView(lastAppTabBarItemContentView);
			}

			lastAppTabBarItemContentView = null;
			parentView.removeView(lastAppTabBarItemContentView_ScrollView);
			lastAppTabBarItemContentView_ScrollView = null;

		}
		// Modal views bypass the scroll view and the non-modal delegate sequence; the delegate
		// hears only FinishedShowingAsModalView.
		if (appTabBarItemContentView.toBeShownAsModalView())
		{
			final AppTabBarItemContentView appTabBarItemContentView_Final = appTabBarItemContentView;
			// CallBack Helper which is used internally. Will be called when context is ready
			final CallBackHelper calledToCompleteExecution = new CallBackHelper()
			{
				@Override
				public void callBack(Object object)
				{
					lastAppTabBarItemContentView = appTabBarItemContentView_Final;
					appTabBarDelegate.appTabBarDelegate_FinishedShowingAsModalView(appTabBarItemContentView_Final);
				}
			};
			// Now since this view is being refetched we should present it without animating
			if (is_ShowThisAppTabBarItemContentView_Called_By_PopAppTabBarItemContentView)
			{
				// Remove from earlier super view
				ViewGroup viewGroup = (ViewGroup) appTabBarItemContentView_Final.getParent();
				if (viewGroup != null)
				{
					viewGroup.removeView(appTabBarItemContentView_Final);
				}
				App_UI_Helper.presentThisView_As_ModalView_WithoutAnimation(appTabBarItemContentView_Final, parentView, getContext());
				calledToCompleteExecution.callBack(null);
			}
			else
			{
				App_UI_Helper.presentThisView_As_ModalView(appTabBarItemContentView_Final, new CallBackHelper()
				{
					@Override
					public void callBack(Object object)
					{
						calledToCompleteExecution.callBack(null);
					}
				}, parentView, getTheContext());
			}
		}
		else
		{
			// Delegate order for non-modal views: rules, will be shown, navigation bar title, then
			// after attaching, back button state and shown.
			appTabBarDelegate.appTabBarDelegate_ApplyRulesFor(appTabBarItemContentView);

			appTabBarDelegate.appTabBarDelegate_AppTabBarItemContentView_WillBeShownNow(appTabBarItemContentView);

			// Change the text of Navigation Bar
			appTabBarDelegate.appTabBarDelegate_ChangeTextOfNavigationBar(appTabBarItemContentView.titleView());

			// Add it to ScrollView
			lastAppTabBarItemContentView_ScrollView = new AppScrollView(getTheContext());
			lastAppTabBarItemContentView_ScrollView.appTabBarItemContentView_ThatIAmHolding = appTabBarItemContentView;
			lastAppTabBarItemContentView_ScrollView.setX(lastAppTabBarItemContentView_ScrollView_X_ToBe);
			lastAppTabBarItemContentView_ScrollView.setY(lastAppTabBarItemContentView_ScrollView_Y_ToBe);
			// Customer details use their own height instead of the remembered one
			if(appTabBarItemContentView instanceof CustomerDetailsView)
				lastAppTabBarItemContentView_ScrollView.setLayoutParams(new ViewGroup.LayoutParams(lastAppTabBarItemContentView_ScrollView_Width_ToBe, appTabBarItemContentView.viewHeight()));
			else
			lastAppTabBarItemContentView_ScrollView.setLayoutParams(new ViewGroup.LayoutParams(lastAppTabBarItemContentView_ScrollView_Width_ToBe, lastAppTabBarItemContentView_ScrollView_Height_ToBe));
			// The content view sits at the scroll view's origin because the scroll view carries
			// the on-screen position.
			appTabBarItemContentView.setX(0);
			appTabBarItemContentView.setY(0);
			lastAppTabBarItemContentView_ScrollView.addView(appTabBarItemContentView);
			parentView.addView(lastAppTabBarItemContentView_ScrollView);
			lastAppTabBarItemContentView = appTabBarItemContentView;
			// Tell delegate whether back button should be shown or NOT
			appTabBarDelegate.appTabBarDelegate_ShowHideBackButton(1 < navigationStackOf_SelectedAppTabBarItemType().size());
			// Now let us get delegate to see what it would like to do
			appTabBarDelegate.appTabBarDelegate_AppTabBarItemContentView_Shown(lastAppTabBarItemContentView);

		}
		// Reset on both branches, so the flag affects only the single show that follows a pop.
		is_ShowThisAppTabBarItemContentView_Called_By_PopAppTabBarItemContentView = false;
	}

	private ArrayList<AppTabBarItemContentView> navigationStackOf_SelectedAppTabBarItemType()
	{
		return navigationStackOf(selectedAppTabBarItem.appTabBarItemType);
	}

	/**
	 * Maps a tab type to its stack field; any other value gives null.
	 */
	private ArrayList<AppTabBarItemContentView> navigationStackOf(AppTabBarItemType appTabBarItemType)
	{
		ArrayList<AppTabBarItemContentView> navigationStackOf_HomeAppTabBarItem = null;
		if (appTabBarItemType == AppTabBarItemType.AppTabBarItemType_Home)
		{
			navigationStackOf_HomeAppTabBarItem = appTabBarItemType_Home_NavigationStack;
		}
		else if (appTabBarItemType == AppTabBarItemType.AppTabBarItemType_Equipment)
		{
			navigationStackOf_HomeAppTabBarItem = appTabBarItemType_Equipment_NavigationStack;
		}
		else if (appTabBarItemType == AppTabBarItemType.AppTabBarItemType_Rental)
		{
			navigationStackOf_HomeAppTabBarItem = appTabBarItemType_Rental_NavigationStack;
		}
		else if (appTabBarItemType == AppTabBarItemType.AppTabBarItemType_Parts)
		{
			navigationStackOf_HomeAppTabBarItem = appTabBarItemType_Parts_NavigationStack;
		}
		else if (appTabBarItemType == AppTabBarItemType.AppTabBarItemType_Customer)
		{
			navigationStackOf_HomeAppTabBarItem = appTabBarItemType_Customer_NavigationStack;
		}
		else if (appTabBarItemType == AppTabBarItemType.AppTabBarItemType_Settings)
		{
			navigationStackOf_HomeAppTabBarItem = appTabBarItemType_Settings_NavigationStack;
		}
		return navigationStackOf_HomeAppTabBarItem;
	}

	/**
	 * Shows the top of the selected stack. When that stack is empty, it resets one AppConstants
	 * flag, asks the delegate for the tab's first view and pushes it through
	 * addThisAppTabBarItemContentView.
	 */
	private void doTheNeedfull()
	{
		ArrayList<AppTabBarItemContentView> navigationStackOf_SelectedAppTabBarItemType = navigationStackOf_SelectedAppTabBarItemType();
		if (navigationStackOf_SelectedAppTabBarItemType.size() > 0)
		{
			showThisAppTabBarItemContentView(navigationStackOf_SelectedAppTabBarItemType.get(navigationStackOf_SelectedAppTabBarItemType.size() - 1));
		}
		else
		{
			// Only one flag is reset per empty-stack visit: when the rental availability click
			// flag is set, it is cleared and the advance search flag is left as it is.
			if (AppConstants.isCheckRentalAvailabilityClicked)
				AppConstants.isCheckRentalAvailabilityClicked = false;
			else
				AppConstants.isAdvanceSearchEnabled = false;
			
			// No we are at the bottom. This means, there is nothing more in ACTIVE stack
			AppTabBarItemContentView appTabBarItemContentView_ThatNeedsToBeShown_AsFirstItem = appTabBarDelegate.appTabBarDelegate_GiveMeFirstAppTabBarItemContentViewOf(selectedAppTabBarItem.appTabBarItemType);
			addThisAppTabBarItemContentView(appTabBarItemContentView_ThatNeedsToBeShown_AsFirstItem);
		}
	}

	//
	// METHODS TO HANDLE NAVIGATION STACKS - END
	// //////////////////////////////////////////////////////////////////
	// ZeroClearance Stack - Processing To ZERO - Start
	//
	private void processZeroClearnceStack()
	{
		// Drains the list from the front; remove(Object) drops the first matching entry, which is
		// the one just read, so each entry costs one pass.
		while (!zeroClearanceStack.isEmpty())
		{
			AppTabBarItemType appTabBarItemType = zeroClearanceStack.get(0);
			// Now let us get the array list
			ArrayList<AppTabBarItemContentView> arrayList = navigationStackOf(appTabBarItemType);
			arrayList.clear();
			// And now remove from the Zero Clearance Stack
			zeroClearanceStack.remove(appTabBarItemType);
		}
	}

	//
	// ZeroClearance Stack - Processing To ZERO - End
	// //////////////////////////////////////////////////////////////////
}
