/*
 * Builds a settings screen with a server URL field, a company picker, and save, logout and cancel
 * buttons, and hides some of them when the constructor's flag says it was opened from the login
 * screen. The constructor creates and adds every control, and onLayout then stacks them vertically
 * around the middle of the view. Save and the company picker need the soft keyboard gone first.
 * They store a callback on the calling EntryRelativeLayout as calledWhenKeyboardHidden and dismiss
 * the keyboard, or run the callback at once when no keyboard is shown. The company picker is a
 * TableView on a dimmed overlay added to the calling layout, and finishItAllOff removes it. Saving
 * stores the URL and company through CDHelper, deletes stored objects and shows an alert;
 * dismissing the alert either closes the modal or notifies the delegate.
 */
package com.raldato.esalesandroidapp.UI.Views.SettingsViews;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.InputType;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.raldato.esalesandroidapp.DataObjects.BaseDO;
import com.raldato.esalesandroidapp.DataObjects.BaseDOCallBack;
import com.raldato.esalesandroidapp.DataObjects.LogoutDo;
import com.raldato.esalesandroidapp.R;
import com.raldato.esalesandroidapp.UI.CommonAppViews.AppScrollView;
import com.raldato.esalesandroidapp.UI.CommonAppViews.AppTabBarItemContentView;
import com.raldato.esalesandroidapp.UI.Constants.AppConstants;
import com.raldato.esalesandroidapp.UI.Helpers.App_UI_Helper;
import com.raldato.esalesandroidapp.UI.Helpers.CDHelper;
import com.raldato.esalesandroidapp.UI.Helpers.CallBackHelper;
import com.raldato.esalesandroidapp.UI.Layouts.BaseRelativeLayout;
import com.raldato.esalesandroidapp.UI.Layouts.EntryRelativeLayout;
import com.raldato.esalesandroidapp.UI.Views.CommonHelperViews.TableView;
import com.raldato.esalesandroidapp.UI.Views.CommonHelperViews.TableViewDelegate;
import com.raldato.esalesandroidapp.Util.ButtonGridDelegate;
import com.raldato.esalesandroidapp.Util.KeyboardHideShow;
import com.raldato.esalesandroidapp.Util.UIUtil;

import java.util.ArrayList;

import org.json.JSONArray;

/**
 * this is a JAVA file to handle settings view stuffs
 */
public class SettingsView extends AppTabBarItemContentView implements TableViewDelegate{
	
	/**
	 * Notified after a successful save once its alert is dismissed, and only when the view was not
	 * opened from the login screen.
	 */
	public interface SettingsViewDelegate {
		public void settingsViewSaveButtonClicked();
	}
	
    /**
     * Full-size dimmed overlay added to calledFrom while the company list is open; it is null
     * otherwise, and finishItAllOff uses that as its guard.
     */
    private BaseRelativeLayout transparentView;
    private TableView tableView;
    
    private RelativeLayout userCompanyListView;
    /**
     * Set when the company picker opens and cleared in finishItAllOff; the touch listener checks
     * it so repeated touches do not stack more overlays.
     */
    private boolean isUserCompantListShown;
    
    private SettingsViewDelegate settingsViewDelegate;
    private boolean isCalledFromLoginScreen;
    
    // called from
    private BaseRelativeLayout calledFrom;


    private RelativeLayout serverURLView;
    private EditText serverURLTF;
    private EditText userCompanyListTF;
    private TextView currentComapnyLabel;
    
    /**
     * Company names read from the login data object; stays null when opened from the login screen,
     * and saveButtonClicked then stores a null company.
     */
    private JSONArray userComapnyList;
    /**
     * Index into userComapnyList of the chosen company; it keeps its default 0 when no entry
     * matches the stored value, so the first company is shown and saved.
     */
    private int selectedIndexOfUserCompanyList;
    
    private LinearLayout saveButtonLinearLayout;
    private LinearLayout logOutButtonLinearLayout;
    private LinearLayout cancelButtonLinearLayout;
    
    /**
     * The context must be an Activity, because it is later cast to one, and base is the layout the
     * overlay and loading indicator are added to. On the login path the company label, picker and
     * logout button are made invisible rather than removed, and a cancel button is added.
     */
    public SettingsView(Context context, Rect frame,
    		SettingsViewDelegate sd, boolean isCalledFromLoginScreen, BaseRelativeLayout base) {
        super(context, frame);
        
        settingsViewDelegate = sd;
        this.isCalledFromLoginScreen = isCalledFromLoginScreen;
        calledFrom = base;
        
        setBackgroundColor(Color.WHITE);
        
        int widthOfCapturedControl = App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_500);
        int padding10 = App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_10);
        
        TextView versionView = UIUtil.standardTextView(getTheContext(), getResources().getString(R.string.version),
        		0, padding10, 0, 0, 24, AppConstants.FONTNAME_HELVETICA_NEUE_55_ROMAN,
        		new View.OnLayoutChangeListener() {
					
					@Override
					public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft,
							int oldTop, int oldRight, int oldBottom) {
						
						// Recentres the version label horizontally each time its layout changes,
						// because its width is known only after it is measured.
						v.setX(((viewWidth() - v.getWidth()) / 2));
						
					}
				});
        versionView.setTextColor(Color.BLACK);
        addView(versionView);
        
        // server url text view view
        Object serverURLObject[] = App_UI_Helper.makeThisView(getTheContext(), widthOfCapturedControl,
                this, R.drawable.iconserverurl, R.string.text9, new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// clicked on cross action
						serverURLTF.setText(null);
					}
				});
        
        serverURLView = (RelativeLayout)serverURLObject[0];
        serverURLTF = (EditText)serverURLObject[1];
        // Prefilled with the stored base URL, so saving without edits keeps the current value.
        serverURLTF.setText(CDHelper.whatsTheBaseURLString());
        // The search action key submits the form: the listener below sends it to saveButtonClicked
        // and returns true so the event is consumed.
        serverURLTF.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        serverURLTF.setInputType(InputType.TYPE_CLASS_TEXT);
        serverURLTF.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId,
            		KeyEvent event) {
                if(actionId == EditorInfo.IME_ACTION_SEARCH){
                    // keyboard action pressed, save
                	saveButtonClicked();
                    return true;
                }
                return false;
            }
        });
        
        App_UI_Helper.applyCorner(serverURLView, 6, AppConstants.GENERAL_COLOR);

        // current company label
        currentComapnyLabel = UIUtil.standardTextView(getTheContext(), getResources().getString(R.string.text332),
        		0, 0, (widthOfCapturedControl) - (App_UI_Helper.dpToPixels(getTheContext(),
        				AppConstants.PADDING_200 - AppConstants.PADDING_5)), 0,
                24, AppConstants.FONTNAME_HELVETICA_35_THIN, null);
        currentComapnyLabel.setTextColor(Color.BLACK);

        addView(currentComapnyLabel);

        if (isCalledFromLoginScreen) {
            currentComapnyLabel.setVisibility(INVISIBLE);
        }
        

        // list of user company list view
        Object userCompanyListObject[] = App_UI_Helper.makeThisView(getTheContext(),
                App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_200),
                this, AppConstants.INVALID_INDEX, R.string.text9, new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						userCompanyListTF.setText(null);
					}
				});

        // makeThisView returns the container at index 0 and its EditText at index 1, the same
        // shape as for the server URL view.
        userCompanyListView = (RelativeLayout)userCompanyListObject[0];
        userCompanyListTF = (EditText)userCompanyListObject[1];
        
        // we don't want hint for the user company list text field
        userCompanyListTF.setHint(null);
        userCompanyListTF.setText(CDHelper.whatsTheCompanyListSelectedValue());
        
        // touching the text field opens the company list instead of editing it
        userCompanyListTF.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes every touch, so the field never gains focus for typing;
                // only a touch while the list is closed opens it.
                if (isUserCompantListShown == false) {
                    userCompanyListViewTapped();
                }

                return true;
            }
        });

        App_UI_Helper.applyCorner(userCompanyListView, 6, AppConstants.GENERAL_COLOR);
        
        // company list will not be needed for while logging in
        if (!isCalledFromLoginScreen) {

            // Reads the company list from the shared App_UI_Helper login object; this path never
            // runs for the login screen.
            userComapnyList = App_UI_Helper.getInstance().loginDO.userCompanyList();
            String selectedCompany = CDHelper.whatsTheCompanyListSelectedValue();
            
            // Linear search for the stored company. For example, a list [A, B, C] with B stored
            // sets the index to 1; with no match the index stays 0.
            for (int i = 0; i < userComapnyList.length(); i++) {
                if (userComapnyList.optString(i).equals(selectedCompany)) {
                    selectedIndexOfUserCompanyList = i;
                    break;
                }
            }
            
            // do the text field initialization
            userCompanyListTF.setText(userComapnyList.optString(selectedIndexOfUserCompanyList));
            
        } else {
            // Hidden with INVISIBLE, not GONE, so it still exists as a child; onLayout does not
            // position it on this path.
            userCompanyListView.setVisibility(View.INVISIBLE);
        }
        
        // Save button UI
        saveButtonLinearLayout = UIUtil.standardButtonGrid(getTheContext(), 0, 0, widthOfCapturedControl,
                new String[]{getResources().getString(R.string.text16)}, new float[]{1},
                new ButtonGridDelegate() {
					
					@Override
					public void clickedGridButton(int buttonTag) {
						saveButtonClicked();
					}
				});
        
        addView(saveButtonLinearLayout);
        
        // Logout button UI
        logOutButtonLinearLayout = UIUtil.standardButtonGrid(getTheContext(), 0, 0, widthOfCapturedControl,
                new String[]{getResources().getString(R.string.text400)}, new float[]{1},
                new ButtonGridDelegate() {
					
					@Override
					public void clickedGridButton(int buttonTag) {
						logOutButtonClicked();
					}
				});
        
        addView(logOutButtonLinearLayout);

        // in case of login screen, logout button is not needed
        if (isCalledFromLoginScreen) {
            // The logout button is still added, only hidden. cancelButtonLinearLayout is created
            // only on this path and stays null otherwise, and onLayout relies on that.
            logOutButtonLinearLayout.setVisibility(INVISIBLE);

            cancelButtonLinearLayout = UIUtil.standardButtonGrid(getTheContext(), 0, 0,
                    App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_100),
                    new String[]{getResources().getString(R.string.text232)}, new float[]{1},
                    new ButtonGridDelegate() {
						
						@Override
						public void clickedGridButton(int buttonTag) {
							cancelButtonClicked();
						}
					});
            
            addView(cancelButtonLinearLayout);

        }
               
    }
    
    /**
     * Supplies the tab bar title; the 100 dp left padding shifts the centred text to the right.
     */
    @Override
    public View titleView() {

        TextView titleviewNew = UIUtil.standardTextView(getTheContext(),
        		getResources().getString(R.string.text7), 0, 0, 0, 0, App_UI_Helper.titleView_FontSize(),
        		AppConstants.FONTNAME_HELVETICA_35_THIN, null);
        titleviewNew.setPadding(App_UI_Helper.dpToPixels(getTheContext(), 100), 0, 0, 0);
        titleviewNew.setGravity(Gravity.CENTER);
        titleviewNew.setTextColor(Color.BLACK);
        
        return  titleviewNew;
    	
    }
    

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    	super.onLayout(changed, left, top, right, bottom);
    	
    	// Skips positioning until the constructor has assigned the controls.
    	if (serverURLView != null) {
    		// The URL box starts PADDING_100 above the vertical centre, and each later row goes
    		// below the previous one plus a gap. For example, with viewHeight 800, a box 100 high
    		// and a gap of 200 pixels, y = (800 - 100) / 2 - 200 = 150.
    		int currentY = (viewHeight() - serverURLView.getHeight()) / 2
            - App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_100);
            App_UI_Helper.setXY(serverURLView, (viewWidth() - serverURLView.getWidth()) / 2, currentY);
            currentY = currentY + (serverURLView.getHeight() + App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_15));
            
            // save button or Logoutbutton layout
            if (isCalledFromLoginScreen) {
                // On the login path the save button takes the row where the company label and
                // picker would otherwise sit.
                App_UI_Helper.setXY(saveButtonLinearLayout, (int)serverURLView.getX(), currentY);
            } else {
                // current company label layout
                App_UI_Helper.setXY(currentComapnyLabel, (int)serverURLView.getX(), currentY);

                // list of user company view layout
                App_UI_Helper.setXY(userCompanyListView,
                        (int)((serverURLView.getX() + serverURLView.getWidth()) - userCompanyListView.getWidth()),
                        currentY);

                // The row height is the taller of the label and the picker, so the save button
                // never overlaps either one.
                currentY = (currentY + (Math.max(currentComapnyLabel.getHeight(), userCompanyListView.getHeight())+
                		App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_15)));

                App_UI_Helper.setXY(saveButtonLinearLayout, (int)serverURLView.getX(), currentY);
                currentY = currentY + (saveButtonLinearLayout.getHeight() + App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_20));
                App_UI_Helper.setXY(logOutButtonLinearLayout, (int)serverURLView.getX(), currentY);
            	
            }
    	}
    	
    	 // cancel button layout
        if (cancelButtonLinearLayout != null) {
            // Pinned to the bottom-right corner, independent of the stacked controls above.
            App_UI_Helper.setXY(cancelButtonLinearLayout,
                    (viewWidth() - App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_10)) - cancelButtonLinearLayout.getWidth(),
                    (viewHeight() - App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_20)) - cancelButtonLinearLayout.getHeight());
        }
    }

	/**
	 * Row indices match userComapnyList because userCompanyListViewTapped builds one row per entry
	 * in order; the choice is kept in memory and written to storage only on save.
	 */
	@Override
	public void tableViewDelegate_RowTapped(TableView tableView, int row) {
		// company
		selectedIndexOfUserCompanyList = row;
		userCompanyListTF.setText((String)userComapnyList.opt(row));
		// Removes the overlay and clears isUserCompantListShown so the picker can be opened again.
		finishItAllOff();
	}

	/**
	 * Required by TableViewDelegate; the single-column company list has no sorting, button column
	 * or paging to handle.
	 */
	@Override
	public void tableViewDelegate_SortColumnTapped(String column,
			String columnTitle) {
		// not doing anything
		
	}
	
	private void saveButtonClicked() {
		
		// Holds the whole save step so it can run either now or once the keyboard has finished
		// hiding.
		CallBackHelper keyboardWillHideBlock = new CallBackHelper() {
			
			@Override
			public void callBack(Object data) {
				// An empty URL saves nothing and shows an alert instead.
				if (serverURLTF.getText().toString().length() > 0) {
					CDHelper.saveThisBaseURLString(serverURLTF.getText().toString());
					
            		// userComapnyList is null only on the login path, so a company name is stored
            		// only outside the login screen.
            		if (userComapnyList != null) {
                        // while updating company, it is very important to delete CD objects too
            			CDHelper.saveThisCompanyListSelectedValue(userComapnyList
            					.optString(selectedIndexOfUserCompanyList));
            			
            		} else {
                    	// for login screen, we don't need this
            			CDHelper.saveThisCompanyListSelectedValue(null);
                    }
            		
                    // Runs after the URL and company are saved, whichever company branch ran.
                    CDHelper.deleteAllCDObjectsBesidesGeneralEntityObjects();
                    
                    UIUtil.showAlertDialog(getTheContext(), null, getResources().getString(R.string.text57),
                    		getResources().getString(R.string.text5), new DialogInterface.OnClickListener() {
                        
							@Override
							public void onClick(DialogInterface dialog, int which) {
								
								// The screen closes, or the delegate hears of the save, only when
								// the alert is dismissed, not when the data is stored.
								if (isCalledFromLoginScreen) {
		        					// dismiss this view
		        					cancelButtonClicked();
		        				} else {
		        					// callback to delegate
                            		settingsViewDelegate.settingsViewSaveButtonClicked();	
		        				}
								
							}
						});
                    
                } else {
                    
                	UIUtil.showAlertDialog(getTheContext(), null, getResources().getString(R.string.text9)
                			+ " " + getResources().getString(R.string.text58) + " "
                			+ getResources().getString(R.string.text10) + " "
                			+ getResources().getString(R.string.text59),
                    		getResources().getString(R.string.text5), null);
                	
                }
                
				// the pending keyboard-hidden callback has been handled, so clear it
                if (calledFrom instanceof EntryRelativeLayout) {
                	((EntryRelativeLayout)calledFrom).calledWhenKeyboardHidden = null;
                }
				
			}
		};
		
		// When the keyboard is up, the save block is left on an EntryRelativeLayout caller to run
		// after the keyboard hides; otherwise it runs straight away.
		if (KeyboardHideShow.getInstance().keyboardIsShown) {
			if (calledFrom instanceof EntryRelativeLayout) {
				((EntryRelativeLayout)calledFrom).calledWhenKeyboardHidden = keyboardWillHideBlock;
			}
			
			// hide it
			App_UI_Helper.dismissKeyboard((Activity)getTheContext());
		} else {
			keyboardWillHideBlock.callBack(null);
		}
		
	}
	
	/**
	 * Dismissing the loading indicator cancels the request. Otherwise the response callback logs
	 * out locally and returns to the splash or login screen without checking the returned object.
	 */
	private void logOutButtonClicked() {
        
		// dismiss the keyboard
        App_UI_Helper.dismissKeyboard((Activity)getTheContext());
        
        final LogoutDo logoutDO = new LogoutDo();
        
        // show the loading indicator
        App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), true, calledFrom, new CallBackHelper() {
			
			@Override
			public void callBack(Object data) {
                // if it is closed by cross button
                // need to cancel any previous request
                logoutDO.cancelRequest();
                App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), false, calledFrom, null);
			}
		});
        
        logoutDO.queryTheServer(getTheContext(), new BaseDOCallBack() {
			
			@Override
			public void baseDOCallBack(BaseDO returnBaseDO) {
                
                // Set before leaving, so the shared helper records that the login screen was
                // reached through a manual logout.
                App_UI_Helper.getInstance().wasLoginScreenShown_Due_To_ManualLogout_Clicked = true;
                
                CDHelper.userLoggedOut();
                
                // get back to login/splash screen
                App_UI_Helper.showSplashLoginScreen(getTheContext());
				
			}
		});
        
	}
    
    private void userCompanyListViewTapped() {
        
    	// Set before the keyboard check, so further touches are ignored even while waiting for the
    	// keyboard to hide.
    	isUserCompantListShown = true;
    	
    	CallBackHelper keyboardWillHideBlock = new CallBackHelper() {
			
			@Override
			public void callBack(Object data) {
				addTransparentView();
		    	// Each company becomes a single-column row; for example [A, B] gives [[A], [B]].
		    	ArrayList<ArrayList> data1 = new ArrayList<ArrayList>();
		    	
		    	for(int i=0 ; i < userComapnyList.length() ; i++) {
		    		ArrayList<String> record = new ArrayList<String>();
		    		record.add((String)userComapnyList.opt(i));
		    		data1.add(record);
		    	}
		    	
		    	int width = App_UI_Helper.dpToPixels(getTheContext(), 300);
		    	int height = App_UI_Helper.dpToPixels(getTheContext(), 200);
		    	
		    	// Adds the parent scroll view's offset to place the table in the caller's
		    	// coordinates, then centres the 300 dp table over the picker and puts it 200 dp
		    	// plus 20 pixels above it. The parent must be an AppScrollView for this cast to
		    	// work.
		    	int x = (int) (((AppScrollView)getParent()).getX() + userCompanyListView.getX()
		    			- ((width - (userCompanyListView.getWidth())) / 2));
		    	int y = (int) (((AppScrollView)getParent()).getY() + userCompanyListView.getY()
		    			- height - 20);
		    	
		    	tableView = new TableView(getTheContext(), new Rect(x , y, x + width, y + height),
		    			null, 0, null, null, data1, SettingsView.this,
		    			AppConstants.TableViewColorType.TableViewColorType_OnlyLabel_With_BlueTick, false, 0, null, null, 0, null, null);
		    			
		    	// Ticks the current choice, using the blue tick colour type chosen above.
		    	tableView.setBlueTickForRowIndex(selectedIndexOfUserCompanyList);
		    	
		    	
		    	transparentView.addView(tableView);
		    		
				// the pending keyboard-hidden callback has been handled, so clear it
		    	if (calledFrom instanceof EntryRelativeLayout) {
		    		((EntryRelativeLayout)calledFrom).calledWhenKeyboardHidden = null;
		    	}
				
			}
		};
		
		if (KeyboardHideShow.getInstance().keyboardIsShown) {
			if (calledFrom instanceof EntryRelativeLayout) {
				((EntryRelativeLayout)calledFrom).calledWhenKeyboardHidden = keyboardWillHideBlock;
			}
			
			// hide it
			App_UI_Helper.dismissKeyboard((Activity)getTheContext());
		} else {
			keyboardWillHideBlock.callBack(null);
		}
    }
    
    /**
     * Covers the whole calledFrom layout with black at alpha 150 of 255. Any touch that reaches
     * the layer closes the picker.
     */
    private void addTransparentView() {
    	// Create the view 
    	transparentView = new BaseRelativeLayout(getTheContext(), new
    			Rect(0, 0,calledFrom.viewWidth(), calledFrom.viewHeight()));
    	
    	transparentView.setBackgroundColor(Color.argb(150, 0, 0, 0));
    	transparentView.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View view, MotionEvent event) {
				finishItAllOff();
				return true;
			}
		});
    	
    	calledFrom.addView(transparentView);
    }
    
    private void finishItAllOff() {
    	// The null guard makes repeat calls harmless, for example a row tap followed by a touch on
    	// the overlay.
    	if (transparentView != null) {
    		calledFrom.removeView(transparentView);
    		tableView = null;
    		transparentView = null;
    		isUserCompantListShown = false;
    	}
    }
    
    /**
     * Closes the modal through App_UI_Helper, but only runs it straight away when no keyboard is
     * showing; when the keyboard is up, this call only hides it.
     */
    private void cancelButtonClicked() {
    	
    	CallBackHelper keyboardWillHideBlock = new CallBackHelper() {
			
			@Override
			public void callBack(Object data) {
				App_UI_Helper.dismissModalView(null, getTheContext());
			}
		};
		
		if (KeyboardHideShow.getInstance().keyboardIsShown) {
			App_UI_Helper.dismissKeyboard((Activity)getTheContext());
		} else {
			keyboardWillHideBlock.callBack(null);
		}
    	
    }
    
	@Override
	public void tableViewRowDelegate_LastColumnButtonTapped(
			TableView tableView, int row) {
		// WE WILL NOT BE DOING ANYTHING FROM HERE
		
	}
	
	@Override
	public void tableViewDelegate_PagingControl_PageNumberClicked(int pageNumber) {
		// WE WILL NOT BE DOING ANYTHING FROM HERE
	}

}
