/*
 * Shared Android helpers that build and position views in pixels, present and dismiss modal
 * overlays, show a blocking loading indicator, format server dates and addresses, and run an
 * idle-timeout logout. A lazily created singleton holds the instance state: a list of modal
 * overlays used as a stack, plus the idle timer's Handler, Runnable, start time and Activity
 * context. Modal dismissal always takes the last overlay added, so dismiss calls must pair with
 * earlier present calls in reverse order. The loading indicator lives in two static fields, so
 * each show replaces the previous one and a hide removes it. The idle timer is armed by
 * resetIdleTimeOutTimer and cancelled by killIdleTimeOutTimer; when it expires, or the app returns
 * after the limit, an alert leads to the login screen.
 */
package com.raldato.esalesandroidapp.UI.Helpers;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Handler;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLayoutChangeListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.raldato.esalesandroidapp.BusinessObjects.UnitGridColumnOrderBO;
import com.raldato.esalesandroidapp.DataObjects.LoginDO;
import com.raldato.esalesandroidapp.GeneralObjects.AddressForForwardGeoCoding;
import com.raldato.esalesandroidapp.R;
import com.raldato.esalesandroidapp.UI.Activitys.Splash_Login_ScreenActivity;
import com.raldato.esalesandroidapp.UI.Constants.AppConstants;
import com.raldato.esalesandroidapp.UI.Constants.AppConstants.DensityType;
import com.raldato.esalesandroidapp.UI.Layouts.BaseRelativeLayout;
import com.raldato.esalesandroidapp.Util.KeyboardHideShow;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

import static com.raldato.esalesandroidapp.UI.Constants.AppConstants.FONTNAME_HELVETICA_NEUE_55_ROMAN;
import static com.raldato.esalesandroidapp.UI.Constants.AppConstants.GENERAL_COLOR;
import static com.raldato.esalesandroidapp.UI.Constants.AppConstants.GENERAL_COLOR_10;
import static com.raldato.esalesandroidapp.UI.Constants.AppConstants.GENERAL_COLOR_11;
import static com.raldato.esalesandroidapp.UI.Constants.AppConstants.GENERAL_COLOR_12;
import static com.raldato.esalesandroidapp.UI.Constants.AppConstants.GENERAL_COLOR_13;
import static com.raldato.esalesandroidapp.UI.Constants.AppConstants.GENERAL_COLOR_37;
import static com.raldato.esalesandroidapp.UI.Constants.AppConstants.GENERAL_COLOR_5;
import static com.raldato.esalesandroidapp.UI.Constants.AppConstants.GENERAL_COLOR_9;
import static com.raldato.esalesandroidapp.UI.Constants.AppConstants.INVALID_INDEX;
import static com.raldato.esalesandroidapp.UI.Constants.AppConstants.PADDING_10;
import static com.raldato.esalesandroidapp.UI.Constants.AppConstants.PADDING_100;
import static com.raldato.esalesandroidapp.UI.Constants.AppConstants.PADDING_20;
import static com.raldato.esalesandroidapp.UI.Constants.AppConstants.PADDING_40;
import static com.raldato.esalesandroidapp.UI.Constants.AppConstants.PADDING_5;
import static com.raldato.esalesandroidapp.UI.Constants.AppConstants.PADDING_60;
import static com.raldato.esalesandroidapp.Util.UIUtil.showAlertDialog;
import static com.raldato.esalesandroidapp.Util.UIUtil.standardButton;
import static com.raldato.esalesandroidapp.Util.UIUtil.standardEditText;
import static com.raldato.esalesandroidapp.Util.UIUtil.standardTextView;

public class App_UI_Helper {

    /**
     * Overlays behind the modal views that are on screen, in the order they were presented; the
     * last entry is the topmost and is the one the dismiss methods remove.
     */
    private ArrayList<BaseRelativeLayout> modalTransparentBGViews;

    public Bitmap defaultNoImage;
    public String defaultNoImage_Text_ToCheck = "NO_IMAGE.png";

    /**
     * Created on the first getInstance call. Every static helper here reaches instance state
     * through getInstance, so they all share this one object even though the constructor is
     * public.
     */
    private static App_UI_Helper myInstance;

    public static App_UI_Helper getInstance() {
        if (myInstance == null) {
            myInstance = new App_UI_Helper();
        }
        return myInstance;
    }

    public App_UI_Helper() {
        modalTransparentBGViews = new ArrayList<>();
    }

    /**
     * The intent carries no FLAG_ACTIVITY_NEW_TASK, so callers should pass an Activity context; if
     * no app can handle the URL, startActivity throws.
     */
    public static void openThisURLStringInExternalBrowser(Context context, String urlString) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(urlString));
        context.startActivity(intent);
    }

    public static int screenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Subtracts the density-based status bar guess from the raw pixel height. For example, 1920 px
     * at density 2.0 is XHDPI, which gives 50, so the result is 1870. Modal overlays, the modal
     * frame and the dismiss slide distance all use this value.
     */
    public static int screenHeight(Context context) {
        int screenHeight = context.getResources().getDisplayMetrics().heightPixels;
        return screenHeight - statusBarHeight(context);
    }

    /**
     * Buckets are lower bounds checked from the highest down. A density of 2.625 fails the 4.0 and
     * 3.0 tests and lands in XHDPI; anything under 1.0 falls to LDPI.
     */
    public static DensityType getDensityType(Context context) {
        double density = context.getResources().getDisplayMetrics().density;
        if (density >= 4.0) {
            return DensityType.DensityType_XXXHDPI;
        } else if (density >= 3.0) {
            return DensityType.DensityType_XXHDPI;
        } else if (density >= 2.0) {
            return DensityType.DensityType_XHDPI;
        } else if (density >= 1.5) {
            return DensityType.DensityType_HDPI;
        } else if (density >= 1.0) {
            return DensityType.DensityType_MDPI;
        }
        return DensityType.DensityType_LDPI;
    }

    // This method depends on density-type
    // All these are hard-coded
    public static int statusBarHeight(Context context) {
        // These are pixel heights. MDPI, XXHDPI and XXXHDPI all keep the starting value of 25
        // through the default branch.
        int statusBarHeight = 25;
        switch (getDensityType(context)) {
            case DensityType_XHDPI:
                statusBarHeight = 50;
                break;
            case DensityType_HDPI:
                statusBarHeight = 38;
                break;
            case DensityType_LDPI:
                statusBarHeight = 19;
                break;
            default:
                break;
        }
        return statusBarHeight;
    }

    /**
     * Adding 0.5 before truncating rounds to the nearest pixel for positive inputs. For example,
     * 40 dp at density 2.625 is 105.0 + 0.5 = 105.5, which truncates to 105, and 25 dp at 1.5
     * gives 37.5 + 0.5 = 38.
     */
    public static int dpToPixels(Context context, int dp) {
        // Get the screen's density scale
        final float scale = context.getResources().getDisplayMetrics().density;
        // Convert the dps to pixels, based on density scale
        return (int) (dp * scale + 0.5f);
    }

    public static boolean is_Phone(Context context) {
        // Returns a fixed false without reading the context, while is_Tablet below returns a fixed
        // true, so layout choices based on these two always take the tablet path.
        return  false;
    }

    public static boolean is_Tablet(Context context) {
        return  true;
    }

    /**
     * SHOW_IMPLICIT is only a request to the input method, and the EditText normally needs focus
     * for the keyboard to appear.
     */
    public static void showKeyboard(Activity activity, EditText editText) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);

        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);

    }

    /**
     * The shared keyboardIsShown flag is cleared even when no view has focus and nothing was
     * hidden. Any failure is printed and swallowed, so callers never see an exception from here.
     */
    public static void dismissKeyboard(Activity activity) {
        try
        {
            // Check if no view has focus:
            View view = activity.getCurrentFocus();
            if (view != null) {
                InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
            KeyboardHideShow.getInstance().keyboardIsShown = false;
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * setX and setY set translation relative to the view's laid-out position, which in a
     * RelativeLayout or LinearLayout slot without rules or siblings before it is the parent's
     * top-left corner.
     */
    public static void setXY(View view, int x, int y) {
        view.setX(x);
        view.setY(y);
    }

    /**
     * Replaces the view's layout params with new ones, which drops any margins or rules it had.
     * The params type must match the parent's class, hence one variant for RelativeLayout and one
     * for LinearLayout.
     */
    public static void setFrame_WithParent_As_RelativeLayout(View view, int x, int y, int width, int height) {
        setXY(view, x, y);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
        view.setLayoutParams(layoutParams);
    }

    public static void setFrame_WithParent_As_LinearLayout(View view, int x, int y, int width, int height) {
        setXY(view, x, y);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height);
        view.setLayoutParams(layoutParams);
    }

    /**
     * filter=false uses nearest-neighbour sampling. The input bitmap is left as it is and a new
     * one is returned.
     */
    public static Bitmap reSizeImage(Bitmap bitmap, int newWidth, int newHeight) {
        Bitmap newBitmap = Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, false);
        return newBitmap;
    }

    //Here widthOfRootView is width of Activity Root View.
    public static Object[] makeThisView(final Context context, int widthOfRootView, final ViewGroup superView,
                                        int imageID, int textStringID, OnClickListener closeViewTapped) {
        // Builds a bar that is as wide as the root view and 40 dp high, containing an optional
        // icon, a transparent EditText preset with the string resource, and a close icon at the
        // right that calls closeViewTapped. It returns them as {bar, editText, closeIcon}, and
        // callers cast the elements by index.
        RelativeLayout baseView = new RelativeLayout(context);
        baseView.setX(0);
        baseView.setY(0);

        int baseViewHeight = dpToPixels(context, PADDING_40);
        baseView.setLayoutParams(new ViewGroup.LayoutParams(widthOfRootView, baseViewHeight));
        baseView.setBackgroundColor(GENERAL_COLOR);

        // The bar is attached to superView before its children are added, at position 0,0.
        superView.addView(baseView);

        ImageView imageView = null;
        // Passing INVALID_INDEX as imageID skips the left icon, and the text then starts at
        // PADDING_10.
        if (imageID != INVALID_INDEX) {
            Bitmap imageBitmap = BitmapFactory.decodeResource(context.getResources(), imageID);
            imageView = new ImageView(context);
            imageView.setImageBitmap(imageBitmap);
            baseView.addView(imageView);
            // The icon is centred vertically by its bitmap height: (bar height - bitmap height) /
            // 2.
            setFrame_WithParent_As_RelativeLayout(imageView, PADDING_10, (baseView.getLayoutParams().height - imageBitmap.getHeight()) / 2, imageBitmap.getWidth(), imageBitmap.getHeight());
        }

        Bitmap imageBitmap_CloseView = BitmapFactory.decodeResource(context.getResources(), R.drawable.close);

        int xPos = PADDING_10;
        if (imageView != null) {
            // Reads the icon's x and width back from the frame just set, so xPos = PADDING_10 +
            // bitmap width + PADDING_5.
            xPos = (int) (imageView.getX() + imageView.getLayoutParams().width + PADDING_5);
        }

        // The text fills the space between xPos and the close icon. For example, with a 1080 px
        // bar, no icon, a 48 px close bitmap and padding values of 10 and 5, the width is 1080 -
        // 10 - 5 - 48 = 1017.
        int labelWidth = baseView.getLayoutParams().width - xPos - PADDING_5 - imageBitmap_CloseView.getWidth();
        final EditText editText = standardEditText(context, context.getResources().getString(textStringID), xPos, 0, labelWidth);
        editText.setBackgroundColor(Color.TRANSPARENT);
        baseView.addView(editText);
        // Re-applies the frame using the layout params that standardEditText left on the field,
        // keeping its x and size but centring it vertically in the bar.
        setFrame_WithParent_As_RelativeLayout(editText, (int) editText.getX(), (baseView.getLayoutParams().height - editText.getLayoutParams().height) / 2, editText.getLayoutParams().width, editText.getLayoutParams().height);

        ImageView imageView_CloseView = new ImageView(context);
        imageView_CloseView.setImageBitmap(imageBitmap_CloseView);
        imageView_CloseView.setOnClickListener(closeViewTapped);
        baseView.addView(imageView_CloseView);
        // The close icon is pinned PADDING_5 from the bar's right edge, which is the same space
        // the label width subtracted.
        setFrame_WithParent_As_RelativeLayout(imageView_CloseView, baseView.getLayoutParams().width - PADDING_5 - imageBitmap_CloseView.getWidth(), (baseView.getLayoutParams().height - imageBitmap_CloseView.getHeight()) / 2, imageBitmap_CloseView.getWidth(), imageBitmap_CloseView.getHeight());

        return new Object[]{baseView, editText, imageView_CloseView};
    }

    /**
     * Width and height alone decide the line's shape and size. This overload always uses
     * GENERAL_COLOR_5, and the colour overload below repaints it afterwards.
     */
    public static BaseRelativeLayout makeLine(Context context, boolean isVerticalLine, int width, int height) {
        BaseRelativeLayout line = new BaseRelativeLayout(context, new Rect(0, 0, width, height));
        line.setBackgroundColor(GENERAL_COLOR_5);
        return line;
    }

    public static BaseRelativeLayout makeLine(Context context, boolean isVerticalLine, int width, int height, int color) {
        BaseRelativeLayout line = makeLine(context, isVerticalLine, width, height);
        line.setBackgroundColor(color);
        return line;
    }

    /**
     * Draws four solid lines inside the view's own bounds, so they overlap the content edges and
     * each other at the corners. For example, a 200 x 100 view with thickness 2 gets its bottom
     * line at y = 98 and its right line at x = 198. The view's viewWidth and viewHeight must
     * already hold its final size.
     */
    static public void applyBorders(Context context, BaseRelativeLayout view, int color, int borderThickness) {
        BaseRelativeLayout leftBorder = makeLine(context, true, borderThickness, view.viewHeight(), color);
        leftBorder.setX(0);
        leftBorder.setY(0);
        view.addView(leftBorder);

        BaseRelativeLayout bottomBorder = makeLine(context, false, view.viewWidth(), borderThickness, color);
        bottomBorder.setX(0);
        bottomBorder.setY(view.viewHeight() - bottomBorder.viewHeight());
        view.addView(bottomBorder);

        BaseRelativeLayout rightBorder = makeLine(context, true, borderThickness, view.viewHeight(), color);
        rightBorder.setX(view.viewWidth() - rightBorder.viewWidth());
        rightBorder.setY(0);
        view.addView(rightBorder);

        BaseRelativeLayout topBorder = makeLine(context, false, view.viewWidth(), borderThickness, color);
        topBorder.setX(0);
        topBorder.setY(0);
        view.addView(topBorder);
    }

    public static void presentThisView_As_ModalView(View view, final CallBackHelper finishCallback, ViewGroup superView, Context context) {
        final int modal_AnimationSpeed = 300;
        // The dimming overlay is built with a screen-sized rect starting one screen height down;
        // the animation below moves it to translationY 0.
        BaseRelativeLayout modalTransparentBG_View = new BaseRelativeLayout(context, new Rect(0, screenHeight(context), screenWidth(context), screenHeight(context) + screenHeight(context)));
        modalTransparentBG_View.setBackgroundColor(Color.argb(150, 0, 0, 0));
        // Consuming every touch stops taps from reaching the views behind the overlay. The
        // presented view itself is a child of the overlay and still gets its own touches.
        modalTransparentBG_View.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;  //This statement is to make modal views behave as modal views
            }
        });

        // Registering the overlay in the list before it is attached makes isModalViewShown true
        // right away. The dismiss methods remove the overlay from this list again.
        modalTransparentBG_View.addView(view);

        //Add the modalTransparentBG_View to the modalTransparentBGViews array
        App_UI_Helper.getInstance().modalTransparentBGViews.add(modalTransparentBG_View);

        superView.addView(modalTransparentBG_View);
        //Animation starting...
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(modalTransparentBG_View, "translationY", 0);
        objectAnimator.setDuration(modal_AnimationSpeed);
        objectAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (finishCallback != null) {
                    finishCallback.callBack(null);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        objectAnimator.start();

    }

    public static void presentThisView_As_ModalView_WithoutAnimation(View view, ViewGroup superView, Context context) {
        // Same overlay, touch blocking and registration as the animated version, but placed at 0,0
        // straight away.
        BaseRelativeLayout modalTransparentBG_View = new BaseRelativeLayout(context, new Rect(0, 0, screenWidth(context), screenHeight(context)));
        modalTransparentBG_View.setBackgroundColor(Color.argb(150, 0, 0, 0));
        modalTransparentBG_View.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;  //This statement is to make modal views behave as modal views
            }
        });
        modalTransparentBG_View.addView(view);

        //Add the modalTransparentBG_View to the modalTransparentBGViews array
        App_UI_Helper.getInstance().modalTransparentBGViews.add(modalTransparentBG_View);

        superView.addView(modalTransparentBG_View);
    }

    /**
     * Removes the most recently presented overlay. With no modal shown the index is -1 and get
     * throws, so callers should check isModalViewShown first.
     */
    public static void dismissModalView(final CallBackHelper finishCallback, Context context) {
        final int modal_AnimationSpeed = 300;

        final BaseRelativeLayout modalTransparentBG_View = (BaseRelativeLayout) App_UI_Helper.getInstance().modalTransparentBGViews.get(App_UI_Helper.getInstance().modalTransparentBGViews.size() - 1);

        //Animation starting...
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(modalTransparentBG_View, "translationY", screenHeight(context));
        objectAnimator.setDuration(modal_AnimationSpeed);
        objectAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (finishCallback != null) {
                    // The callback runs before the overlay is detached and removed from the list.
                    finishCallback.callBack(null);
                }
                ViewGroup parentViewGroup = (ViewGroup) modalTransparentBG_View.getParent();
                if (parentViewGroup != null) {
                    parentViewGroup.removeView(modalTransparentBG_View);
                }

                //remove modalTransparentBG_View from the modalTransparentBGViews array
                App_UI_Helper.getInstance().modalTransparentBGViews.remove(modalTransparentBG_View);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        objectAnimator.start();
    }

    /**
     * Unlike the animated dismiss, this assumes the overlay still has a parent and throws if it
     * has been detached.
     */
    public static void dismissModalView_WithoutAnimation(Context context) {
        BaseRelativeLayout modalTransparentBG_View = (BaseRelativeLayout) App_UI_Helper.getInstance().modalTransparentBGViews.get(App_UI_Helper.getInstance().modalTransparentBGViews.size() - 1);
        ViewGroup parentViewGroup = (ViewGroup) modalTransparentBG_View.getParent();
        parentViewGroup.removeView(modalTransparentBG_View);

        //remove modalTransparentBG_View from the modalTransparentBGViews array
        App_UI_Helper.getInstance().modalTransparentBGViews.remove(modalTransparentBG_View);
    }

    /**
     * Insets the usable screen by PADDING_60 on each side. For example, on a 1080 x 1870 area with
     * an inset of p, the rect spans p to 1080 - p horizontally and p to 1870 - p vertically.
     */
    public static Rect frameOfModalViewThatCanBe(Context context) {
        int padding = PADDING_60;

        Rect rect = new Rect(padding, padding, screenWidth(context) - padding, screenHeight(context) - padding);
        return rect;
    }

    public static boolean isModalViewShown() {
        return (App_UI_Helper.getInstance().modalTransparentBGViews.size() > 0);
    }


    /**
     * Static, so at most one loading indicator exists app-wide. bigBGView is the full-size touch
     * blocker, and loadingIndicatorView is the dark box centred inside it.
     */
    public static RelativeLayout loadingIndicatorView;
    public static RelativeLayout bigBGView;

    /**
     * When set before a show call, this text is displayed in place of the spinner and Cancel
     * button. It is cleared on use, so it applies to that one show only.
     */
    public static String textToShowInsteadOfProgressDialog;

    /**
     * With show true, this tears down any existing indicator and builds a new one over superView.
     * With show false, it removes the indicator and then invokes cancelRequestBlock, so a block
     * passed on hide runs as well. The removal paths assume bigBGView still has a parent.
     */
    public static void showRemoveLoadingIndicatorView(final Context context, boolean show, ViewGroup superView, final CallBackHelper cancelRequestBlock) {
        if (show){
            if (loadingIndicatorView != null) {
                loadingIndicatorView.removeAllViews();
                loadingIndicatorView = null;
            }
            if (bigBGView != null) {
                ViewGroup viewGroup = (ViewGroup) bigBGView.getParent();
                viewGroup.removeView(bigBGView);

                bigBGView = null;
            }

            bigBGView = new RelativeLayout(context);
            bigBGView.setBackgroundColor(Color.TRANSPARENT);
            // A transparent layer that consumes all touches, so the screen under the indicator
            // cannot be used while it shows.
            bigBGView.setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return true;  //We do this so that user cannot interact with the view that is behind....
                }
            });
            superView.addView(bigBGView);

            int width = superView.getWidth();
            int height = superView.getHeight();
            // A superView that has not been laid out yet reports 0 x 0. The size then falls back
            // to BaseRelativeLayout's stored size, and the fallback is used only when both
            // dimensions are non-positive.
            if (width <= 0 && height <= 0) {
                if (superView instanceof BaseRelativeLayout) {
                    BaseRelativeLayout view = (BaseRelativeLayout)superView;

                    width = view.viewWidth();
                    height = view.viewHeight();
                }
            }

            App_UI_Helper.setFrame_WithParent_As_RelativeLayout(bigBGView, 0, 0, width, height);

            // PART-2
            int loadingView_WidthHeight = dpToPixels(context, 180);

            loadingIndicatorView = new RelativeLayout(context);
            loadingIndicatorView.setBackgroundColor(Color.argb(204, 0, 0, 0));
            bigBGView.addView(loadingIndicatorView);

            setFrame_WithParent_As_RelativeLayout(loadingIndicatorView, (width - loadingView_WidthHeight) / 2, (height - loadingView_WidthHeight) / 2, loadingView_WidthHeight, loadingView_WidthHeight);

            App_UI_Helper.applyCorner(loadingIndicatorView, 8, Color.argb(204, 0, 0, 0));

            if (textToShowInsteadOfProgressDialog != null) {
                int xPadding = dpToPixels(context, 20);
                TextView textView = standardTextView(context, textToShowInsteadOfProgressDialog, 0, 0,
                        loadingView_WidthHeight - (xPadding * 2), 0, 20, FONTNAME_HELVETICA_NEUE_55_ROMAN,
                        new OnLayoutChangeListener() {
                            @Override
                            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                                ViewGroup viewGroup = (ViewGroup) v.getParent();
                                setXY(v, (viewGroup.getWidth() - v.getWidth()) / 2, (viewGroup.getHeight() - v.getHeight()) / 2);
                            }
                        });
                textToShowInsteadOfProgressDialog = null;

                textView.setGravity(Gravity.CENTER);
                textView.setTextColor(Color.WHITE);
                loadingIndicatorView.addView(textView);
            } else {
                // PART-3
                ProgressBar progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleLarge);
                progressBar.setIndeterminate(true);
                progressBar.setVisibility(View.VISIBLE);
                // The spinner is 70 dp square and centred in the box. For example, at density 2.0
                // it is 140 px in a 360 px box, giving x = y = 110.
                int progressBarSide = dpToPixels(context, 70);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(progressBarSide, progressBarSide);
                progressBar.setX((loadingIndicatorView.getLayoutParams().width - layoutParams.width) / 2);
                progressBar.setY((loadingIndicatorView.getLayoutParams().height - layoutParams.height) / 2);
                loadingIndicatorView.addView(progressBar, layoutParams);

                int cancelButton_Height = dpToPixels(context, PADDING_40);
                int cancelButton_Width = dpToPixels(context, PADDING_100);

                Button button = standardButton(context, context.getResources().getString(R.string.text232), 0, 0, cancelButton_Width, cancelButton_Height, new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (cancelRequestBlock != null) {
                            cancelRequestBlock.callBack(null);
                        }
                    }
                });
                loadingIndicatorView.addView(button);
                // The Cancel button is centred horizontally and its bottom sits PADDING_20 px
                // above the box's bottom edge. It only invokes cancelRequestBlock; it does not
                // remove the indicator itself.
                setXY(button, (loadingIndicatorView.getLayoutParams().width - button.getLayoutParams().width) / 2, (loadingIndicatorView.getLayoutParams().height - button.getLayoutParams().height) - PADDING_20);
            }
        }else {
            if (loadingIndicatorView != null) {
                loadingIndicatorView.removeAllViews();
                loadingIndicatorView = null;
            }
            if (bigBGView != null) {
                ViewGroup viewGroup = (ViewGroup) bigBGView.getParent();
                viewGroup.removeView(bigBGView);
                bigBGView = null;
            }
            if (cancelRequestBlock != null) {
                cancelRequestBlock.callBack(null);
            }
        }
    }

    /**
     * Tracks bigBGView, which is non-null exactly from a show until the next hide.
     */
    public static boolean isLoadingIndicatorViewOn() {
        boolean loadingIndicatorView_ShownOrNot = (bigBGView != null);
        return loadingIndicatorView_ShownOrNot;
    }

    //The format of dateString coming in is(WITH TIMEZONE): "/Date(1342647000000-0400)/"  OR "/Date(1456267000000)/" (NO TIMEZONE)
    //The format of dateString coming in is(WITHOUT TIMEZONE): "/Date(1342647000000)/"
    public static Date dateFromDateString(String dateString) {
        // Rejects null and the literal text "null" before parsing, so those inputs give null
        // instead of an exception.
        if ((dateString != null) && (dateString instanceof String) && !dateString.equals("null")) {
            Date date = dateFromDateString_Other(dateString);

            return date;
        }
        return null;
    }

    public static Date dateFromDateString_Other (String dateString) {
        String date2 = dateString;

        // Step 1. In string var date2, remove all extra stuff, and only retain the milliseconds (might still contain timezone offset...)
        date2 = date2.replaceFirst("\\D+([^\\)]+).+","$1");   // now 'date2' string var will NOT  have the extra text.
        String variableToUseForDate = date2;

        // Step 2. Handle that TIMEZONE OFFSET, if present in string
        String[] dateParts = date2.split("[\\-\\+]");
        // If we have some sort of a timezone, we will have ARRAY COUNT greater than 1. After doing the below things, we will have date2 string without timezone
        // ONLY milliseconds string.Means... we will have only the FIRST ARRAY ELEMENT. Later, we will set the offset VALUE for same.
        int milliseconds_ForEachHour = 60 * 60 * 1000;
        int milliseconds_ForEachMinute = 60 * 1000;
        int offsetValue = 0;
        date2 = dateParts[0];
        if (dateParts.length > 1) { // Timezone offset present: "HHmm"
            // The first two digits are hours and the rest are minutes. For example, "0530" gives
            // 5*3600000 + 30*60000 = 19800000. An offset shorter than two characters makes
            // substring throw.
            offsetValue = (Integer.valueOf(dateParts[1].substring(0, 2)) * milliseconds_ForEachHour) + (Integer.valueOf(dateParts[1].substring(2)) * milliseconds_ForEachMinute);
        }

        // Step 3. Convert milliseconds string to Date object
        Date date = new Date(Long.parseLong(date2));

        // Step 4. If the offset is negative, subtract it; otherwise add it
        if (variableToUseForDate.indexOf ("-") > 0){
            offsetValue =  offsetValue * -1 ;
            date.setTime(date.getTime() + offsetValue);
        }else{
            date.setTime(date.getTime() + offsetValue);
        }

        return date;
    }

    /**
     * Formats as dd-MM-yyyy in the device's default time zone, adding a leading zero below 10.
     * Calendar.MONTH is zero-based, hence the +1: day 5 of month index 2 gives "05-03-" followed
     * by the year. The inner null check repeats the outer one.
     */
    public static String dateString(Date date) {
        if(date != null) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            if (date != null) {
                String dayString = "" + (calendar.get(Calendar.DAY_OF_MONTH) > 9 ? "" : "0") + calendar.get(Calendar.DAY_OF_MONTH);
                int monthInt = calendar.get(Calendar.MONTH) + 1;
                String monthString = "" + (monthInt > 9 ? "" : "0") + monthInt;
                String yearString = "" + calendar.get(Calendar.YEAR);

                return (dayString + "-" + monthString + "-" + yearString);
            }
        }
        return null;
    }

    public static String dateString_HavingMonthName(Context context, Date date) {
        if(date != null) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            if (date != null) {
                String dayString = "" + (calendar.get(Calendar.DAY_OF_MONTH) > 9 ? "" : "0") + calendar.get(Calendar.DAY_OF_MONTH);
                // The zero-based Calendar month is used directly as an index, so the list from
                // getMonthShortFormName is read with index 0 for the first month.
                String monthString = (String) AppConstants.getMonthShortFormName(context).get(calendar.get(Calendar.MONTH));
                String yearString = "" + calendar.get(Calendar.YEAR);

                return (dayString + "-" + monthString + "-" + yearString);
            }
        }
        return null;
    }

    /**
     * Same zero-padded parts as dateString, but ordered MM/dd/yyyy for requests, and still
     * computed in the device's default time zone.
     */
    public static String dateString_ToBeSentOverTheNetwork(Date date) {
        if(date != null) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            if (date != null) {
                String dayString = "" + (calendar.get(Calendar.DAY_OF_MONTH) > 9 ? "" : "0") + calendar.get(Calendar.DAY_OF_MONTH);
                int monthInt = calendar.get(Calendar.MONTH) + 1;
                String monthString = "" + (monthInt > 9 ? "" : "0") + monthInt;
                String yearString = "" + calendar.get(Calendar.YEAR);

                return (monthString + "/" + dayString + "/" + yearString);
            }
        }
        return null;
    }

    /**
     * Expects street|city|state|country with an optional |zip. An empty string returns an address
     * with no fields set, fewer than four fields throws ArrayIndexOutOfBoundsException, and a null
     * input throws on equals.
     */
    public static AddressForForwardGeoCoding buildAddressForForwardGeoCoding(String addressString) {
        AddressForForwardGeoCoding address = new AddressForForwardGeoCoding();
        if (!addressString.equals("")) {
            String[] array = addressString.split("\\|");
            address.street = array[0];
            address.city = array[1];
            address.state = array[2];
            address.country = array[3];
            if (array.length > 4) {
                address.zipCode = array[4];
            }
        }
        return address;
    }

    public static String commaSeperatedAddress(String addr) {
        String addressString = addr;
        // String.split drops trailing empty fields, so "a|b|c|" yields three parts and the
        // four-field join throws. Fields after the fifth are dropped, and parts are joined with
        // commas and no spaces.
        String[] array = addr.split("\\|");
        if(array.length > 4) {
            addressString = array[0] + "," + array[1] + "," + array[2] + "," + array[3] + "," + array[4];
        }else {
            addressString = array[0] + "," + array[1] + "," + array[2] + "," + array[3];
        }
        return addressString;
    }

    /**
     * Turns Java null into JSONObject.NULL, so that JSONObject.put keeps the key with a JSON null
     * instead of removing it.
     */
    public static Object if_Nil_Return_NSNull(Object object) {
        if(object == null) {
            return JSONObject.NULL;
        }else {
            return object;
        }
    }

    /**
     * Passes through only non-empty Strings. Null, "" and any non-String object all return Java
     * null.
     */
    public static Object if_Nil_OR_EmptyString_Return_NSNull(Object object) {
        if(object == null ) {
            return  null;
        }else if(object instanceof String) {
            if ( ((String)object).length() <=0 )
                return  null;
        }else {
            return  null;
        }

        return object;
    }

    public static boolean isIt_Nil_Or_NSNull(Object object) {
        return (object == null || object.equals(JSONObject.NULL));
    }

    /**
     * The comparison is case-sensitive: only the exact text "null" becomes a real null, and "NULL"
     * or "" pass through unchanged.
     */
    public static String returnNullIfThisStringHasNullContent (String value){
        String returnValue = value;
        if (value != null) {
            if (returnValue instanceof String) {
                if (returnValue.equals ("null")){
                    returnValue = null;
                }
            }
        }
        return returnValue;
    }

    public static String defaultAddressPipeSeperated() {
        return "100 Sample Street|Sampletown|ST|USA";
    }

    public static int titleView_FontSize() {
        return 25;
    }

    /**
     * Builds a new list on every call, so callers may change it. Series colours follow this fixed
     * order of six.
     */
    public static ArrayList<Integer> chartColors() {
        ArrayList<Integer> chartColors = new ArrayList<>();
        chartColors.add(GENERAL_COLOR_9);
        chartColors.add(GENERAL_COLOR_10);
        chartColors.add(GENERAL_COLOR_11);
        chartColors.add(GENERAL_COLOR_12);
        chartColors.add(GENERAL_COLOR_13);
        chartColors.add(GENERAL_COLOR_37);

        return chartColors;
    }

    /**
     * A null list gives a null array, not an empty one. Elements are put as they are, so nested
     * lists or nulls are left for JSONArray to handle.
     */
    public static JSONArray arrayListToJSONArray(ArrayList arrayList) {
        JSONArray jsonArray = null;
        if (arrayList != null) {
            jsonArray = new JSONArray();
            for(int i = 0; i < arrayList.size(); i++) {
                jsonArray.put(arrayList.get(i));
            }
        }

        return jsonArray;
    }

    /**
     * Only the group itself and its direct children change; grandchildren inside nested groups
     * keep their current enabled state.
     */
    public static void enableDisable (ViewGroup view, boolean isEnable){

        view.setEnabled(isEnable);

        for (int i = 0; i < view.getChildCount(); i++){
            final View child = view.getChildAt(i);

            child.setEnabled(isEnable);
        }
    }

    /**
     * Replaces any existing background. GradientDrawable takes the radius in pixels, so the 8 used
     * by the loading indicator is 8 px at every density.
     */
    public static void applyCorner(View view, int radius, int color){
        GradientDrawable gd = new GradientDrawable();
        gd.setCornerRadius(radius);
        gd.setColor(color);

        view.setBackground(gd);
    }

    /**
     * Wall-clock start of the current idle period. It is non-null only between
     * resetIdleTimeOutTimer and killIdleTimeOutTimer, and it lets the foreground check measure
     * elapsed time even if the Handler callback has not fired.
     */
    private Date time_At_Which_IdleTimeOutTimer_Started;
    private Handler idleTimeOutHandler;
    private Runnable idleTimeOutRunnable;
    /**
     * Stops the Handler runnable and the foreground check from both raising the timeout alert; it
     * is cleared only when the alert's button is tapped.
     */
    private boolean is_IdleTimeOutTimerTimedOut_AlertShown;

    /**
     * Killing first leaves at most one pending runnable, so each user action restarts the full
     * period. new Handler() binds to the calling thread's Looper, so this must be called on a
     * thread that has one, normally the main thread. The context is later cast to Activity.
     */
    public static void resetIdleTimeOutTimer(Context context) {
        killIdleTimeOutTimer();

        getInstance().contextForIdleTimeOut = context;

        getInstance().idleTimeOutHandler = new Handler();
        getInstance().idleTimeOutRunnable = new Runnable() {
            @Override
            public void run() {
                getInstance().idleTimeOutTimerTimedOut();
            }
        };

        getInstance().time_At_Which_IdleTimeOutTimer_Started = new Date();

        // The delay is IDLE_TIMEOUT_IN_MINUTES * 60 * 1000 in int arithmetic. For example, 15
        // minutes gives 900000 ms.
        getInstance().idleTimeOutHandler.postDelayed(getInstance().idleTimeOutRunnable,
                (AppConstants.IDLE_TIMEOUT_IN_MINUTES * 60 * 1000));
    }

    /**
     * Does nothing when no timer is armed. Otherwise it cancels the runnable and clears the start
     * time and the stored context, but it leaves the alert flag as it is.
     */
    public static void killIdleTimeOutTimer() {
        if (getInstance().idleTimeOutHandler != null) {
            getInstance().time_At_Which_IdleTimeOutTimer_Started = null;

            getInstance().idleTimeOutHandler.removeCallbacks(getInstance().idleTimeOutRunnable);
            getInstance().idleTimeOutHandler = null; getInstance().idleTimeOutRunnable = null;
            getInstance().contextForIdleTimeOut = null;

        }
    }

    private Context contextForIdleTimeOut;

    public static void showSplashLoginScreen(Context context) {
        killIdleTimeOutTimer();

        // Also reached from the idle-timeout alert, so this flag is set to true on timeout logouts
        // as well as manual ones.
        getInstance().wasLoginScreenShown_Due_To_ManualLogout_Clicked = true;

        Intent intent = new Intent(context, Splash_Login_ScreenActivity.class);
        // NEW_TASK with CLEAR_TASK removes every activity of the current task, so Back cannot
        // return to the screens that were open.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    /**
     * Handler delays run on uptime, which does not advance during deep sleep, so on resume the
     * elapsed wall-clock time is checked as well. For example, with a 15-minute limit and 20
     * minutes passed, 1200000 > 900000 and the timeout fires.
     */
    public static void appHasBecomeActive_CheckForIdleTimeOut_Scenario() {
        if (getInstance().time_At_Which_IdleTimeOutTimer_Started != null) {
            Date now = new Date();
            long difference = now.getTime() - getInstance().time_At_Which_IdleTimeOutTimer_Started.getTime();
            if (difference > (AppConstants.IDLE_TIMEOUT_IN_MINUTES * 60 * 1000)) {
                // Timeout the user...
                getInstance().idleTimeOutTimerTimedOut();
            }
        }
    }

    public boolean wasLoginScreenShown_Due_To_ManualLogout_Clicked;

    private void idleTimeOutTimerTimedOut() {
        if (!is_IdleTimeOutTimerTimedOut_AlertShown) {
            is_IdleTimeOutTimerTimedOut_AlertShown = true;

            ((Activity) contextForIdleTimeOut).runOnUiThread (new Runnable() {
                @Override
                public void run() {
                    showAlertDialog(contextForIdleTimeOut, contextForIdleTimeOut.getResources().getString(R.string.text399), null, contextForIdleTimeOut.getResources().getString(R.string.text5), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The stored context is passed before showSplashLoginScreen kills the
                            // timer and nulls the field. The kill call that follows then finds no
                            // handler and does nothing.
                            showSplashLoginScreen(contextForIdleTimeOut);
                            is_IdleTimeOutTimerTimedOut_AlertShown = false;

                            killIdleTimeOutTimer();
                        }
                    });
                }
            });


        }
    }

    public static ArrayList<UnitGridColumnOrderBO> unitGridColumnOrderBOS;

    public LoginDO loginDO;
}
