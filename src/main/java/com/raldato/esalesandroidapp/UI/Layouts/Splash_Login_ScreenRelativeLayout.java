/*
 * Shows a splash background with a centered logo, then after two seconds replaces the logo with a
 * scrollable login form built in code. The constructor decodes and places the splash images and
 * schedules timerOver, which builds the username and password rows, the remember-me switch, the
 * login and settings buttons and two underlined links. timerOver also queries the app config to
 * decide whether the links are shown and which username hint is used, and may log in at once from
 * saved credentials. loginButtonClicked chains the login request, local persistence and a
 * column-order request before starting EntryActivity.
 */
package com.raldato.esalesandroidapp.UI.Layouts;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.raldato.esalesandroidapp.DataObjects.BaseDO;
import com.raldato.esalesandroidapp.DataObjects.BaseDOCallBack;
import com.raldato.esalesandroidapp.DataObjects.GetAppConfigDO;
import com.raldato.esalesandroidapp.DataObjects.LoginDO;
import com.raldato.esalesandroidapp.DataObjects.UnitGridColumnOrderDO;
import com.raldato.esalesandroidapp.R;
import com.raldato.esalesandroidapp.UI.Activitys.EntryActivity;
import com.raldato.esalesandroidapp.UI.CommonAppViews.AppScrollView;
import com.raldato.esalesandroidapp.UI.Constants.AppConstants;
import com.raldato.esalesandroidapp.UI.Helpers.App_UI_Helper;
import com.raldato.esalesandroidapp.UI.Helpers.CDHelper;
import com.raldato.esalesandroidapp.UI.Helpers.CallBackHelper;
import com.raldato.esalesandroidapp.UI.Views.SettingsViews.SettingsView;
import com.raldato.esalesandroidapp.Util.ButtonGridDelegate;
import com.raldato.esalesandroidapp.Util.UIUtil;

public class Splash_Login_ScreenRelativeLayout extends RelativeLayout
{
    private GetAppConfigDO getAppConfigDO;

    public CallBackHelper calledWhenKeyboardHidden;

    Context currentContext;
    /**
     * Frame supplied by the caller; viewWidth and viewHeight read it, so it drives the centering
     * of both logos and the size of the scroll view. Only the Rect reference is stored, so later
     * changes to that object by the caller change these sizes.
     */
    Rect curFrame;

    private Bitmap splashBGImage;
    private ImageView splashBGImageView;
    private Bitmap splashLogoImage;
    private ImageView splashLogoImageView;
    private Bitmap loginLogoImage;
    private ImageView loginLogoImageView;
    private RelativeLayout loginView;
    private RelativeLayout userNameView;
    private RelativeLayout passwordView;
    private EditText userNameTF;
    private EditText passwordTF;
    private Switch rememberMeSwitch;
    private TextView forgotPasswordTextView;
    private TextView changePasswordTextView;
    private AppScrollView innerScrollView;


    public Splash_Login_ScreenRelativeLayout(final Context context, final Rect frame)
    {
        super(context);
        currentContext = context;
        curFrame = frame;


        // The client string resource picks the splash background: one specific client value gets
        // its own drawable and every other value falls back to the default splashbg drawable.
        String client= currentContext.getResources().getString(R.string.client);
        switch (client) {

            case "vivaco":
                splashBGImage = BitmapFactory.decodeResource(context.getResources(), R.drawable.splash_vivaco);
                break;
            default:
                splashBGImage = BitmapFactory.decodeResource(context.getResources(), R.drawable.splashbg);
                break;


        }
        // The background is scaled to the full screen size rather than to curFrame, which matches
        // the bounds onLayout later forces on its view.
        splashBGImage= App_UI_Helper.reSizeImage(splashBGImage,App_UI_Helper.screenWidth(getTheContext()),App_UI_Helper.screenHeight(getTheContext()));
        splashBGImageView = new ImageView(context);
        splashBGImageView.setImageBitmap(splashBGImage);
        splashBGImageView.setMinimumHeight(App_UI_Helper.screenHeight(getTheContext()));
        addView(splashBGImageView);

        splashLogoImage = BitmapFactory.decodeResource(context.getResources(), R.drawable.splashlogo);
        splashLogoImageView = new ImageView(context);
        splashLogoImageView.setImageBitmap(splashLogoImage);
        addView(splashLogoImageView);

        // Centers the splash logo in the frame: with a 1080x1920 frame and a 400x200 logo, x =
        // (1080 - 400) / 2 = 340 and y = (1920 - 200) / 2 = 860.
        int xPos = (viewWidth() - splashLogoImage.getWidth())/2;
        int yPos = (viewHeight() - splashLogoImage.getHeight())/2;
        App_UI_Helper.setFrame_WithParent_As_RelativeLayout(splashLogoImageView, xPos, yPos, splashLogoImage.getWidth(), splashLogoImage.getHeight());

        // A Handler built without arguments binds to the looper of the constructing thread, so
        // timerOver runs on that thread 2000 ms after construction.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                timerOver();
            }
        }, 2000L);

    }

    /**
     * The viewWidth.
     * @return int which has width.
     */
    public int viewWidth() {
        return curFrame.width();
    }

    /**
     * The viewHeight.
     * @return int which has height.
     */
    public int viewHeight() {
        return curFrame.height();
    }
    private Context getTheContext()
    {
        return currentContext;

    }
    /**
     * Swaps the splash logo for the login form. The hierarchy becomes this view, then
     * innerScrollView, then scrollContent, then loginView, which holds the login logo and every
     * control; each control is placed in loginView coordinates.
     */
    private void timerOver() {

        removeView(splashLogoImageView);

        // Dropping both references lets the splash logo bitmap be collected once its view is
        // removed.
        splashLogoImageView = null;
        splashLogoImage = null;

        loginLogoImage = BitmapFactory.decodeResource(getTheContext().getResources(), R.drawable.loginlogo);
        loginLogoImageView = new ImageView(getTheContext());
        loginLogoImageView.setImageBitmap(loginLogoImage);

        loginView = new RelativeLayout(getTheContext());
        loginView.setBackgroundColor(Color.TRANSPARENT);
        loginView.addView(loginLogoImageView);

        RelativeLayout scrollContent = new RelativeLayout(getTheContext());
        scrollContent.setBackgroundColor(Color.TRANSPARENT);
        scrollContent.addView(loginView);
        // scrollContent takes this view's laid-out size from getWidth and getHeight, while the
        // scroll view itself is sized from curFrame below.
        App_UI_Helper.setFrame_WithParent_As_RelativeLayout(scrollContent, 0, 0, getWidth(), getHeight());

        innerScrollView = new AppScrollView(getTheContext());
        innerScrollView.enableDeFocusEditText = true;
        ViewGroup.LayoutParams scrlayParams = new ViewGroup.LayoutParams(viewWidth(), viewHeight());
        innerScrollView.setLayoutParams(scrlayParams);
        innerScrollView.setBackgroundColor(Color.TRANSPARENT);
        innerScrollView.addView(scrollContent);
        addView(innerScrollView);

        // The login logo sits at the top-left of loginView, and loginView is given exactly the
        // logo's size, so the logo fills it.
        App_UI_Helper.setFrame_WithParent_As_RelativeLayout(loginLogoImageView, 0, 0, loginLogoImage.getWidth(), loginLogoImage.getHeight());

        int xPos = (viewWidth() - loginLogoImage.getWidth())/2;
        int yPos = (viewHeight() - loginLogoImage.getHeight())/2;
        // loginView's width and height read back from its layout params later are these logo
        // dimensions, and the rows, links and button grids are positioned against them.
        App_UI_Helper.setFrame_WithParent_As_RelativeLayout(loginView, xPos, yPos, loginLogoImage.getWidth(), loginLogoImage.getHeight());

        // Shared width for the input rows and button grids, 75% of the logo width: a 600 px logo
        // gives 600 * 75 / 100 = 450.
        int commonWidth = loginLogoImage.getWidth() * 75/100;

        // makeThisView returns an array whose elements are cast here as the row container, its
        // EditText and its clear icon; the click listener passed in empties the field when the
        // icon is tapped.
        Object[] objArray = App_UI_Helper.makeThisView(getTheContext(), commonWidth, loginView, R.drawable.username, R.string.text1, new OnClickListener() {
            public void onClick(View paramView) {
            	// Setting null text empties the field, which fires onTextChanged and hides the
            	// clear icon again.
            	userNameTF.setText(null);
            }
        });
        userNameView = (RelativeLayout)objArray[0];
        userNameTF = (EditText)objArray[1];
        final ImageView closeImageViewOfUserNameView = (ImageView)objArray[2];
        userNameTF.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        userNameTF.getViewTreeObserver();
        userNameTF.setInputType(InputType.TYPE_CLASS_TEXT);
        userNameTF.setOnEditorActionListener(new TextView.OnEditorActionListener()
        {
            public boolean onEditorAction(TextView paramTextView, int paramInt, KeyEvent paramKeyEvent)
            {
                boolean handled = false;
                // 5 is the value of EditorInfo.IME_ACTION_NEXT set above, so the Next key moves
                // focus to the password field. Any other action returns false and is left to
                // default handling.
                if (paramInt == 5)
                    handled = passwordTF.requestFocus();
                return handled;
            }
        });
        userNameTF.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable paramEditable) {
            }

            public void beforeTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3) {
            }

            // Shows the clear icon only while the field has text: typing "a" makes it VISIBLE and
            // deleting back to "" makes it INVISIBLE.
            public void onTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3) {
                int i = View.INVISIBLE;
                if (paramCharSequence.toString().length() > 0)
                    i = View.VISIBLE;
                closeImageViewOfUserNameView.setVisibility(i);
            }
        });
        userNameTF.setOnFocusChangeListener(new OnFocusChangeListener() {
            public void onFocusChange(View paramView, boolean paramBoolean) {
            }
        });
        // The value stored in top is the horizontal offset that centers the row in loginView. With
        // a 600 px loginView and a 450 px row it is (600 - 450) / 2 = 75, and the row's y is 180
        // dp converted to pixels.
        int top = (loginView.getLayoutParams().width - userNameView.getLayoutParams().width)/2;
        int i =App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_180);
        App_UI_Helper.setFrame_WithParent_As_RelativeLayout(userNameView, top,i , userNameView.getLayoutParams().width, userNameView.getLayoutParams().height);
        objArray = App_UI_Helper.makeThisView(getTheContext(), commonWidth, loginView, R.drawable.password, R.string.text2, new OnClickListener()
        {
            public void onClick(View paramView)
            {
            	passwordTF.setText(null);
            }
        });
        passwordView = (RelativeLayout)objArray[0];
        passwordTF = (EditText)objArray[1];
        // Combining the text class with the password variation makes the field mask its
        // characters.
        passwordTF.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
        final ImageView closeImageViewOfPasswordView = (ImageView)objArray[2];


        // The Search action serves as the keyboard's submit key; the listener below starts a login
        // when it is pressed.
        passwordTF.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        passwordTF.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView paramTextView, int paramInt, KeyEvent paramKeyEvent) {
                if (paramInt == EditorInfo.IME_ACTION_SEARCH) {
                	loginButtonClicked();
                    return true;
                }
                return false;
            }
        });
        passwordTF.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable paramEditable) {
            }

            public void beforeTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3) {
            }

            public void onTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3) {
                int i = View.INVISIBLE;
                if (paramCharSequence.toString().length() > 0)
                    i = View.VISIBLE;
                closeImageViewOfPasswordView.setVisibility(i);
            }
        });
        passwordTF.setOnFocusChangeListener(new OnFocusChangeListener() {
            public void onFocusChange(View paramView, boolean paramBoolean) {
            }
        });
        // The password row keeps the username row's x and sits 20 dp below its bottom edge; each
        // later row is stacked the same way from the row above.
        top = (int) userNameView.getX();
        i = (int) (userNameView.getY() + userNameView.getLayoutParams().height +App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_20));
        App_UI_Helper.setFrame_WithParent_As_RelativeLayout(passwordView, top, i, passwordView.getLayoutParams().width, passwordView.getLayoutParams().height);
        top = (int) passwordView.getX();
        i = (int) (passwordView.getY() + passwordView.getLayoutParams().height + App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_10));
        // The label is 100 px narrower than the password row, leaving room at the right for the
        // switch.
        final TextView rememberMeTextView = UIUtil.standardTextView(getTheContext(), getResources().getString(R.string.text398), top, i, passwordView.getLayoutParams().width - 100, 0, 14, AppConstants.FONTNAME_HELVETICA_NEUE_55_ROMAN, null);
        rememberMeTextView.setTextColor(Color.BLACK);
        loginView.addView(rememberMeTextView);
        rememberMeSwitch = new Switch(getTheContext());
        // The switch's width is only known after layout, so each layout change right-aligns it
        // with the password row's right edge and matches the label's y. For example, with row x
        // 75, row width 450 and switch width 120, x = 75 + 450 - 120 = 405.
        rememberMeSwitch.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            public void onLayoutChange(View paramView, int paramInt1, int paramInt2, int paramInt3, int paramInt4, int paramInt5, int paramInt6, int paramInt7, int paramInt8) {
                int i = (int) (passwordView.getX() + passwordView.getLayoutParams().width - rememberMeSwitch.getWidth());
                int j = (int) rememberMeTextView.getY();
                App_UI_Helper.setXY(rememberMeSwitch, i, j);
            }
        });
        loginView.addView(rememberMeSwitch);
        top = (int) passwordView.getX();
        // The login button grid starts 30 dp below the top of the remember-me label and spans
        // commonWidth.
        i = (int) (rememberMeTextView.getY() + App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_30));
        LinearLayout loginButtonGrid = UIUtil.standardButtonGrid(getTheContext(), top, i, commonWidth, new String[] { getResources().getString(R.string.text3) }, new float[]{1.0f}, new ButtonGridDelegate() {
            public void clickedGridButton(int paramInt) {
            loginButtonClicked();
            }
        });
        loginView.addView(loginButtonGrid);
        top = (int) loginButtonGrid.getX();
        // The settings button grid keeps the login grid's x and sits 60 dp below the login grid's
        // bottom edge.
        i = (int) (loginButtonGrid.getY() + loginButtonGrid.getLayoutParams().height + App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_60));
        LinearLayout settingsButtonGrid = UIUtil.standardButtonGrid(getTheContext(), top, i, commonWidth, new String[] { getResources().getString(R.string.text7) }, new float[]{1.0f}, new ButtonGridDelegate() {
            public void clickedGridButton(int paramInt) {
                // The enabled state works as a guard: the layout is disabled while the settings
                // modal is up, so repeated taps open only one modal, and the modal callback
                // re-enables it.
                if (Splash_Login_ScreenRelativeLayout.this.isEnabled())
                {
                    Splash_Login_ScreenRelativeLayout.this.setEnabled(false);
                    App_UI_Helper.dismissKeyboard((Activity) getTheContext());
                    SettingsView settingsView =new SettingsView(getTheContext(), App_UI_Helper.frameOfModalViewThatCanBe(getTheContext()), null, true, new BaseRelativeLayout(getTheContext(),new Rect()));
                    CallBackHelper modalCallBack = new CallBackHelper()
                    {
                        public void callBack(Object paramObject)
                        {
                            Splash_Login_ScreenRelativeLayout.this.setEnabled(true);
                        }
                    };
                    App_UI_Helper.presentThisView_As_ModalView(settingsView, modalCallBack, Splash_Login_ScreenRelativeLayout.this,getTheContext());
                }
            }
        });
        loginView.addView(settingsButtonGrid);
        forgotPasswordTextView = UIUtil.standardTextView_Underlined(getTheContext(), getResources().getString(R.string.text319), AppConstants.PADDING_10, 0, 0, 0,14, AppConstants.FONTNAME_HELVETICA_NEUE_55_ROMAN, new OnClickListener() {
            public void onClick(View paramView) {
                touchHappenedforClickView(forgotPasswordTextView);
            }
        }, null);
        loginView.addView(forgotPasswordTextView);
        top = (int) forgotPasswordTextView.getX();
        // Anchors the forgot-password link to the bottom of loginView: its y is loginView height
        // minus link height minus 30 dp.
        i = loginView.getLayoutParams().height - forgotPasswordTextView.getLayoutParams().height - App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_30);
        App_UI_Helper.setFrame_WithParent_As_RelativeLayout(forgotPasswordTextView, top, i, forgotPasswordTextView.getLayoutParams().width, forgotPasswordTextView.getLayoutParams().height);
        changePasswordTextView = UIUtil.standardTextView_Underlined(getTheContext(), getResources().getString(R.string.text318), 0, 0, 0, 0, 14, AppConstants.FONTNAME_HELVETICA_NEUE_55_ROMAN, new OnClickListener() {
            public void onClick(View paramView) {
                touchHappenedforClickView(changePasswordTextView);

            }
        }, new View.OnLayoutChangeListener() {
            public void onLayoutChange(View paramView, int paramInt1, int paramInt2, int paramInt3, int paramInt4, int paramInt5, int paramInt6, int paramInt7, int paramInt8) {
                // Right-aligns the change-password link on the forgot link's row, using the width
                // it receives from layout (right minus left). For a 600 px loginView and a 150 px
                // link, x = 600 - PADDING_10 - 150.
                int i = loginView.getLayoutParams().width - AppConstants.PADDING_10 - (paramInt3 - paramInt1);
                int j = (int) forgotPasswordTextView.getY();
                App_UI_Helper.setXY(paramView, i, j);
            }
        });
        loginView.addView(changePasswordTextView);
        // Both links stay hidden until the config query succeeds and reports no AD authentication.
        forgotPasswordTextView.setVisibility(View.INVISIBLE);
        changePasswordTextView.setVisibility(View.INVISIBLE);


        // The config object is kept in a field because the link clicks later read
        // forgotPasswordLink and changePasswordLink from it.
        getAppConfigDO = new GetAppConfigDO();
        App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), true,this, null);

        getAppConfigDO.queryTheServer(getTheContext(),new BaseDOCallBack() {
            public void baseDOCallBack(BaseDO paramBaseDO) {
                // On an error both links stay hidden. When adAuthentication is true they are also
                // kept hidden, and otherwise both are shown.
                if (paramBaseDO.errorText == null) {
                    if (getAppConfigDO.adAuthentication) {
                        forgotPasswordTextView.setVisibility(View.INVISIBLE);
                        changePasswordTextView.setVisibility(View.INVISIBLE);
                    } else {
                        forgotPasswordTextView.setVisibility(View.VISIBLE);
                        changePasswordTextView.setVisibility(View.VISIBLE);
                        }
                    }
                    // The hint lookup runs even after an error; a resource id that does not
                    // resolve throws NotFoundException, which is logged and leaves the existing
                    // hint in place.
                    try{
                        userNameTF.setHint(getResources().getString(getAppConfigDO.userNameResId));
                    } catch (Resources.NotFoundException exception) {
                    Log.e("",exception.toString());
                    }
                // The loading indicator is removed on every callback, success or error.
                App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), false,Splash_Login_ScreenRelativeLayout.this, null);

            }
        });
        // Saved credentials are filled in only when they exist and the remember flag is on; index
        // 0 holds the username and index 1 the password.
        if (CDHelper.doWeHaveAppLoginCredentialSaved() && CDHelper.doWeHaveRememberAppLoginCredentialFlagOn()) {
            userNameTF.setText(CDHelper.appLoginCredentials().get(0));
            passwordTF.setText(CDHelper.appLoginCredentials().get(1));
            rememberMeSwitch.setChecked(true);
            // When the screen was shown because of a manual logout, the flag is cleared and the
            // user must press login; otherwise login starts right away, possibly while the config
            // query is still running.
            if (App_UI_Helper.getInstance().wasLoginScreenShown_Due_To_ManualLogout_Clicked) {
                App_UI_Helper.getInstance().wasLoginScreenShown_Due_To_ManualLogout_Clicked = false;
            }else {
                loginButtonClicked();
            }
        }
    }

    /**
     * Waits 200 ms before smoothly scrolling the inner scroll view to the given vertical offset.
     */
    private void scrollToMyView(final int yScrollValue) {
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                innerScrollView.smoothScrollTo(0, yScrollValue);
            }
        }, 200L);
    }
    /**
     * Picks the link by comparing against the forgot-password view, so any other view opens the
     * change-password link. The URL is read from getAppConfigDO at click time.
     */
    private void touchHappenedforClickView(TextView paramView) {
        String str;
        if (paramView.equals(forgotPasswordTextView))
        {
        str = getAppConfigDO.forgotPasswordLink;

        }
        else
        {
        str = getAppConfigDO.changePasswordLink;
        }
        App_UI_Helper.openThisURLStringInExternalBrowser(getTheContext(), str);
    }

    /**
     * Requires both fields to be non-empty; otherwise it shows the text4 alert. A valid entry runs
     * the login request, then on success persists company and credential data, requests column
     * orders and finally opens EntryActivity.
     */
    private void loginButtonClicked()
    {
        if (userNameTF.getText().length() > 0 && passwordTF.getText().length() > 0) {
            App_UI_Helper.dismissKeyboard((Activity) getTheContext());
            final LoginDO loginDO = new LoginDO();
            loginDO.userName = userNameTF.getText().toString();
            loginDO.password = passwordTF.getText().toString();
            // The indicator's callback cancels the in-flight login request and removes the
            // indicator.
            App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), true, this, new CallBackHelper() {
                public void callBack(Object paramObject) {
                    loginDO.cancelRequest();
                    App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), false,Splash_Login_ScreenRelativeLayout.this, null);
                }
            });
            loginDO.queryTheServer(getTheContext(),new BaseDOCallBack() {
                public void baseDOCallBack(BaseDO paramBaseDO) {
                    // A failed login removes the indicator and shows the server's error text;
                    // nothing is saved.
                    if (paramBaseDO.errorText != null) {
                        App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), false,Splash_Login_ScreenRelativeLayout.this, null);
                        UIUtil.showAlertDialog(getTheContext(), null, paramBaseDO.errorText, getResources().getString(R.string.text5), null);
                    } else {
                        // Stores the logged-in loginDO on the shared App_UI_Helper instance, where
                        // the column-order request below reads its token, user id and company
                        // list.
                        App_UI_Helper.getInstance().loginDO = loginDO;
                        String str = CDHelper.whatsTheCompanyListSelectedValue();
                        // Cached objects other than general entity objects are deleted whenever no
                        // company value is stored or the stored one differs from the first company
                        // of this login. The new value is saved right after.
                        if ((str == null) || (!str.equals(loginDO.companyList_Value_At_Index(0)))) {
                            CDHelper.deleteAllCDObjectsBesidesGeneralEntityObjects();
                        }
                        CDHelper.saveThisCompanyListSelectedValue(loginDO.companyList_Value_At_Index(0));
                        // The remember flag always follows the switch. With the switch off, null
                        // is passed for both username and password.
                        CDHelper.saveRememberAppLoginCredentialFlagToValue(rememberMeSwitch.isChecked());
                        String uname = null;
                        if (rememberMeSwitch.isChecked()) {
                            uname = userNameTF.getText().toString();
                        }
                        String passw = null;
                        if (rememberMeSwitch.isChecked()) {
                            passw = passwordTF.getText().toString();
                        }
                        CDHelper.saveTheseAppLoginCredential(uname, passw);
                        UnitGridColumnOrderDO unitGridColumnOrderDO =new UnitGridColumnOrderDO();
                        unitGridColumnOrderDO.accessTokenAsRequest = App_UI_Helper.getInstance().loginDO.accessToken();
                        unitGridColumnOrderDO.userIdAsRequest = App_UI_Helper.getInstance().loginDO.userId();
                        unitGridColumnOrderDO.companyListAsRequest = App_UI_Helper.getInstance().loginDO.companyList();
                        unitGridColumnOrderDO.queryTheServer(getTheContext(), new BaseDOCallBack()
                        {
                            public void baseDOCallBack(BaseDO paramBaseDO) {
                                // Column orders are saved only when the JSON is non-null and
                                // non-empty. The indicator is removed and EntryActivity started
                                // whatever this request returns.
                                if (unitGridColumnOrderDO.jsonUnitGridColumnOrders != null && unitGridColumnOrderDO.jsonUnitGridColumnOrders.length() > 0)
                                {
                                    CDHelper.saveUnitGridColumnOrder(unitGridColumnOrderDO.jsonUnitGridColumnOrders);
                                    App_UI_Helper.unitGridColumnOrderBOS = unitGridColumnOrderDO.unitGridColumnOrders;
                                }
                                App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), false,Splash_Login_ScreenRelativeLayout.this, null);
                                Intent intent = new Intent(getContext(),	EntryActivity.class);
                                getTheContext().startActivity(intent);
                                App_UI_Helper.resetIdleTimeOutTimer(getTheContext());
                            }
                        });
                    }

                }
            });
            // Returning here skips the empty-field alert below.
            return;
        }
        UIUtil.showAlertDialog(getTheContext(), null, getResources().getString(R.string.text4), getResources().getString(R.string.text5), null);

    }
    /**
     * After the normal layout pass, the background view is forced to screen-sized bounds at the
     * origin, whatever its layout params say.
     */
    protected void onLayout(boolean paramBoolean, int paramInt1, int paramInt2, int paramInt3, int paramInt4)
    {
        super.onLayout(paramBoolean, paramInt1, paramInt2, paramInt3, paramInt4);
        if (splashBGImageView != null)
            splashBGImageView.layout(0, 0, App_UI_Helper.screenWidth(getTheContext()), App_UI_Helper.screenHeight(getTheContext()));
    }

}
