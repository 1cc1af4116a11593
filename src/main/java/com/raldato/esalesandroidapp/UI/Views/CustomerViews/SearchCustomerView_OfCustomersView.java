/*
 * Builds a collapsible customer search panel with a heading, an icon, a prompt and seven text
 * fields, each with its own clear icon. It also has a show more/show less link and a single search
 * button. The isShowLess flag is shared by the toggle, onLayout and calculateHeight: when
 * collapsed, only the customer-name field stays visible, and the link and button move up under it.
 * A search starts from any field's keyboard search key or from the button. It builds a
 * SearchCustomersDO from all seven field texts plus the login data and shows a cancellable loading
 * indicator. It then hands a non-empty result to the CustomersViewDelegate, or shows an alert.
 */
package com.raldato.esalesandroidapp.UI.Views.CustomerViews;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.raldato.esalesandroidapp.DataObjects.BaseDO;
import com.raldato.esalesandroidapp.DataObjects.BaseDOCallBack;
import com.raldato.esalesandroidapp.DataObjects.SearchCustomersDO;
import com.raldato.esalesandroidapp.R;
import com.raldato.esalesandroidapp.UI.Constants.AppConstants;
import com.raldato.esalesandroidapp.UI.Helpers.App_UI_Helper;
import com.raldato.esalesandroidapp.UI.Helpers.CallBackHelper;
import com.raldato.esalesandroidapp.UI.Layouts.BaseRelativeLayout;
import com.raldato.esalesandroidapp.UI.Layouts.EntryRelativeLayout;
import com.raldato.esalesandroidapp.Util.ButtonGridDelegate;
import com.raldato.esalesandroidapp.Util.KeyboardHideShow;
import com.raldato.esalesandroidapp.Util.UIUtil;

/**
 * Positions its children by hand in onLayout rather than through RelativeLayout rules, so every
 * child's place depends on the heights of the children above it.
 */
public class SearchCustomerView_OfCustomersView extends BaseRelativeLayout {

    private TextView topLabel;
    public ImageView imageView;
    private TextView midLabel;

    /**
     * Customer-name row and its field; this is the only input row left visible while the panel is
     * collapsed.
     */
    private RelativeLayout customerNameView;
    private EditText customerNameTF;

    /**
     * Business-partner code row; its text is sent as customerCode in the search request.
     */
    private RelativeLayout bpCodeView;
    private EditText bpCodeTF;

    private RelativeLayout searchKeyView;
    private EditText searchKeyTF;

    private RelativeLayout cityView;
    private EditText cityTF;

    private RelativeLayout zipCodeView;
    private EditText zipCodeTF;

    private RelativeLayout telephoneNumberView;
    private EditText telephoneNumberTF;

    private RelativeLayout contactView;
    private EditText contactTF;

    /**
     * Tappable underlined link that flips between collapsed and expanded; its text always names
     * the action the next tap will perform.
     */
    private TextView showMoreShowLessLabel;

    /**
     * One-button grid whose only button starts the search.
     */
    private LinearLayout searchCustomerLinearLayout;

    /**
     * Receives the filled SearchCustomersDO, but only when the server returned at least one
     * customer.
     */
    private CustomersView.CustomersViewDelegate customersViewDelegate;

    /**
     * Host layout that carries the loading indicator and the calledWhenKeyboardHidden slot used to
     * delay a search until the keyboard has gone.
     */
    private EntryRelativeLayout entryRelativeLayout;

    /**
     * Frame height applied when expanded; supplied by the caller and not derived from the
     * children.
     */
    private int moreHeight;

    /**
     * Frame height applied when collapsed; calculateHeight also returns this value as-is while
     * collapsed.
     */
    private int lessHeight;

    /**
     * True while collapsed; it starts false and the constructor's final toggle flips it to true,
     * so the panel first appears collapsed.
     */
    boolean isShowLess;

    /**
     * rect becomes the panel's frame; lessHeight and moreHeight must be set before the final
     * toggle call, because that call resizes the frame with lessHeight.
     */
    public SearchCustomerView_OfCustomersView(Context context,
                                              Rect rect,
                                              int lessHeight,
                                              int moreHeight,
                                              CustomersView.CustomersViewDelegate customersViewDelegate,
                                              EntryRelativeLayout entryRelativeLayout) {
        super(context, rect);

        this.customersViewDelegate = customersViewDelegate;

        this.entryRelativeLayout = entryRelativeLayout;

        this.lessHeight = lessHeight;

        this.moreHeight = moreHeight;

        // Opaque very light grey, all three colour channels at 245.
        setBackgroundColor(Color.argb(255, 245, 245, 245));

        // Initial position only; onLayout re-centres every child horizontally and restacks them
        // vertically on each layout pass.
        int coordX = 0;
        int coordY = App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_10);

        // Width is the panel width minus 20dp of padding, and height 0, presumably left to the
        // helper to size; font size 22.
        topLabel = UIUtil.standardTextView(getTheContext(),
                getResources().getString(R.string.text71),
                coordX,
                coordY,
                viewWidth() - App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_20),
                0,
                22,
                AppConstants.FONTNAME_HELVETICA_35_THIN,
                null);

        topLabel.setTextColor(Color.BLACK);

        topLabel.setGravity(Gravity.CENTER);

        addView(topLabel);

        // Decodes the search icon at full bitmap size; onLayout centres it using its measured
        // width.
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.iconsearchcustomer);
        imageView = new ImageView(getTheContext());
        imageView.setImageBitmap(bitmap);

        addView(imageView);

        // Prompt label built like topLabel but at font size 17; it starts at the same coordinates
        // and is moved below the icon in onLayout.
        midLabel = UIUtil.standardTextView(getTheContext(),
                getResources().getString(R.string.text74),
                coordX,
                coordY,
                viewWidth() - App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_20),
                0,
                17,
                AppConstants.FONTNAME_HELVETICA_35_THIN,
                null);

        midLabel.setTextColor(Color.BLACK);

        midLabel.setGravity(Gravity.CENTER);

        addView(midLabel);

        // makeThisView returns a three-element array: [0] the row container, [1] its EditText and
        // [2] the clear icon. The casts below rely on that order, and the click listener here is
        // wired to the clear icon.
        Object[] array = App_UI_Helper.makeThisView(getTheContext(),
                viewWidth() - App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_20),
                this,
                R.drawable.searchtxtboxicon,
                R.string.text196,
                new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // setText(null) leaves the field empty, which fires the TextWatcher below
                        // and hides the clear icon again.
                        customerNameTF.setText(null);
                    }
                });
        customerNameView = (RelativeLayout) array[0];
        customerNameTF = (EditText) array[1];
        final ImageView closeImageViewOfCustomerNameView = (ImageView) array[2];

        // Keeps the clear icon in step with the field: visible while it has text, hidden when
        // empty.
        customerNameTF.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Uses INVISIBLE rather than GONE, so the icon keeps its space in the row and the
                // text area does not shift when it appears.
                closeImageViewOfCustomerNameView.setVisibility(s.toString().length() > 0 ? VISIBLE : INVISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Turns the keyboard's action key into a search key; TYPE_CLASS_TEXT gives a plain
        // single-line text keyboard.
        customerNameTF.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        customerNameTF.setInputType(InputType.TYPE_CLASS_TEXT);

        customerNameTF.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Only the search action starts a search; returning true consumes the event so the
                // keyboard takes no default action.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                    searchCustomerButtonClicked();

                    return true;
                }

                // Any other editor action falls through to the platform's default handling.
                return false;

            }
        });

        // Hidden at start because the field is empty and the watcher has not fired yet.
        closeImageViewOfCustomerNameView.setVisibility(INVISIBLE);

        // The remaining six rows repeat the same pattern: clear icon, watcher, search key, hidden
        // icon. Only the hint resource and the field that receives the text differ.
        array = App_UI_Helper.makeThisView(getTheContext(),
                viewWidth() - App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_20),
                this,
                R.drawable.searchtxtboxicon,
                R.string.text195,
                new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        bpCodeTF.setText(null);
                    }
                });
        bpCodeView = (RelativeLayout) array[0];
        bpCodeTF = (EditText) array[1];
        final ImageView closeImageViewOfBPCodeView = (ImageView) array[2];

        bpCodeTF.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                closeImageViewOfBPCodeView.setVisibility(s.toString().length() > 0 ? VISIBLE : INVISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        bpCodeTF.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        bpCodeTF.setInputType(InputType.TYPE_CLASS_TEXT);

        bpCodeTF.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                    searchCustomerButtonClicked();

                    return true;
                }

                return false;

            }
        });

        closeImageViewOfBPCodeView.setVisibility(INVISIBLE);

        // Search-key row; its text is sent as searchKey.
        array = App_UI_Helper.makeThisView(getTheContext(),
                viewWidth() - App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_20),
                this,
                R.drawable.searchtxtboxicon,
                R.string.text197,
                new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        searchKeyTF.setText(null);
                    }
                });
        searchKeyView = (RelativeLayout) array[0];
        searchKeyTF = (EditText) array[1];
        final ImageView closeImageViewOfSearchKeyView = (ImageView) array[2];

        searchKeyTF.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                closeImageViewOfSearchKeyView.setVisibility(s.toString().length() > 0 ? VISIBLE : INVISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        searchKeyTF.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        searchKeyTF.setInputType(InputType.TYPE_CLASS_TEXT);

        searchKeyTF.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                    searchCustomerButtonClicked();

                    return true;
                }

                return false;

            }
        });

        closeImageViewOfSearchKeyView.setVisibility(INVISIBLE);

        // City row; its text is sent as city.
        array = App_UI_Helper.makeThisView(getTheContext(),
                viewWidth() - App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_20),
                this,
                R.drawable.searchtxtboxicon,
                R.string.text198,
                new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        cityTF.setText(null);
                    }
                });
        cityView = (RelativeLayout) array[0];
        cityTF = (EditText) array[1];
        final ImageView closeImageViewOfCityView = (ImageView) array[2];

        cityTF.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                closeImageViewOfCityView.setVisibility(s.toString().length() > 0 ? VISIBLE : INVISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        cityTF.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        cityTF.setInputType(InputType.TYPE_CLASS_TEXT);

        cityTF.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                    searchCustomerButtonClicked();

                    return true;
                }

                return false;

            }
        });

        closeImageViewOfCityView.setVisibility(INVISIBLE);

        // Zip-code row; its text is sent as zipCode.
        array = App_UI_Helper.makeThisView(getTheContext(),
                viewWidth() - App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_20),
                this,
                R.drawable.searchtxtboxicon,
                R.string.text199,
                new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        zipCodeTF.setText(null);
                    }
                });
        zipCodeView = (RelativeLayout) array[0];
        zipCodeTF = (EditText) array[1];
        final ImageView closeImageViewOfZipCodeView = (ImageView) array[2];

        zipCodeTF.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                closeImageViewOfZipCodeView.setVisibility(s.toString().length() > 0 ? VISIBLE : INVISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        zipCodeTF.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        zipCodeTF.setInputType(InputType.TYPE_CLASS_TEXT);

        zipCodeTF.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                    searchCustomerButtonClicked();

                    return true;
                }

                return false;

            }
        });

        closeImageViewOfZipCodeView.setVisibility(INVISIBLE);

        // Telephone row; its text is sent as telephone. The input type is plain text, not a phone
        // keypad.
        array = App_UI_Helper.makeThisView(getTheContext(),
                viewWidth() - App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_20),
                this,
                R.drawable.searchtxtboxicon,
                R.string.text200,
                new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        telephoneNumberTF.setText(null);
                    }
                });
        telephoneNumberView = (RelativeLayout) array[0];
        telephoneNumberTF = (EditText) array[1];
        final ImageView closeImageViewOfTelephoneNumberView = (ImageView) array[2];

        telephoneNumberTF.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                closeImageViewOfTelephoneNumberView.setVisibility(s.toString().length() > 0 ? VISIBLE : INVISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        telephoneNumberTF.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        telephoneNumberTF.setInputType(InputType.TYPE_CLASS_TEXT);

        telephoneNumberTF.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                    searchCustomerButtonClicked();

                    return true;
                }

                return false;

            }
        });

        closeImageViewOfTelephoneNumberView.setVisibility(INVISIBLE);

        // Contact row; its text is sent as contact.
        array = App_UI_Helper.makeThisView(getTheContext(),
                viewWidth() - App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_20),
                this,
                R.drawable.searchtxtboxicon,
                R.string.text87,
                new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        contactTF.setText(null);
                    }
                });
        contactView = (RelativeLayout) array[0];
        contactTF = (EditText) array[1];
        final ImageView closeImageViewOfContactView = (ImageView) array[2];

        contactTF.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                closeImageViewOfContactView.setVisibility(s.toString().length() > 0 ? VISIBLE : INVISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        contactTF.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        contactTF.setInputType(InputType.TYPE_CLASS_TEXT);

        contactTF.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                    searchCustomerButtonClicked();

                    return true;
                }

                return false;

            }
        });

        closeImageViewOfContactView.setVisibility(INVISIBLE);

        // Created with the collapsed-state text and zero size arguments. onLayout centres it using
        // whatever width the helper gives it, and the toggle rewrites its text.
        showMoreShowLessLabel = UIUtil.
                standardTextView_Underlined(getTheContext(),
                        getResources().getString(R.string.text202),
                        AppConstants.PADDING_10,
                        0,
                        0,
                        0,
                        14,
                        AppConstants.FONTNAME_HELVETICA_35_THIN,
                        new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showMoreShowLessLabelTapped();
                            }
                        },
                        null);

        addView(showMoreShowLessLabel);

        // A grid with a single title and a weight of 1, so the one button spans the whole grid
        // width, which is the panel width minus 20dp.
        searchCustomerLinearLayout = UIUtil.standardButtonGrid(getTheContext(),
                0,
                0,
                viewWidth() - App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_20),
                new String[]{
                        getResources().getString(R.string.text71)
                },
                new float[]{
                        1
                },
                18,
                new ButtonGridDelegate() {
                    @Override
                    public void clickedGridButton(int index) {

                        // The index is ignored because the grid has only one button.
                        searchCustomerButtonClicked();

                    }
                });

        addView(searchCustomerLinearLayout);

        // Set to false so that the toggle below flips it to true and applies the collapsed state:
        // it hides the rows, sets the link text and resizes the frame to lessHeight.
        isShowLess = false;

        showMoreShowLessLabelTapped();
    }

    /**
     * Stacks the children top to bottom, each centred horizontally, with 10dp gaps around the
     * heading block and 5dp gaps between input rows. It must run after the children have been
     * measured, because every step reads getWidth and getHeight.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        int coordX = 0;
        // Starts from the heading's current Y, as set when it was created, so the top padding is
        // kept rather than reset to zero.
        int coordY = (int) topLabel.getY();

        // Centres the heading and then shifts it 10dp to the right. For example, with a 1080px
        // panel, a 1000px label and 10dp equal to 30px, x = 40 + 30 = 70.
        coordX = (viewWidth() - topLabel.getWidth()) / 2 + App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_10);
        topLabel.setX(coordX);

        coordY += topLabel.getHeight() + App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_10);
        // Plain centring: (panel width − child width) / 2. For a 1080px panel and a 200px icon, x
        // = 440.
        coordX = (viewWidth() - imageView.getWidth()) / 2;
        App_UI_Helper.setXY(imageView, coordX, coordY);

        coordY += imageView.getHeight() + App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_10);
        coordX = (viewWidth() - midLabel.getWidth()) / 2;
        App_UI_Helper.setXY(midLabel, coordX, coordY);

        coordY += midLabel.getHeight() + App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_10);
        // The input rows below are spaced 5dp apart, against the 10dp used above them.
        coordX = (viewWidth() - customerNameView.getWidth()) / 2;
        App_UI_Helper.setXY(customerNameView, coordX, coordY);

        coordY += customerNameView.getHeight() + App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_5);
        coordX = (viewWidth() - bpCodeView.getWidth()) / 2;
        App_UI_Helper.setXY(bpCodeView, coordX, coordY);

        coordY += bpCodeView.getHeight() + App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_5);
        coordX = (viewWidth() - searchKeyView.getWidth()) / 2;
        App_UI_Helper.setXY(searchKeyView, coordX, coordY);

        coordY += searchKeyView.getHeight() + App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_5);
        coordX = (viewWidth() - cityView.getWidth()) / 2;
        App_UI_Helper.setXY(cityView, coordX, coordY);

        coordY += cityView.getHeight() + App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_5);
        coordX = (viewWidth() - zipCodeView.getWidth()) / 2;
        App_UI_Helper.setXY(zipCodeView, coordX, coordY);

        coordY += zipCodeView.getHeight() + App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_5);
        coordX = (viewWidth() - telephoneNumberView.getWidth()) / 2;
        App_UI_Helper.setXY(telephoneNumberView, coordX, coordY);

        coordY += telephoneNumberView.getHeight() + App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_5);
        coordX = (viewWidth() - contactView.getWidth()) / 2;
        App_UI_Helper.setXY(contactView, coordX, coordY);

        // After this step, coordY points just below the contact row, which is where the link goes
        // when the panel is expanded.
        coordY += contactView.getHeight() + App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_5);

        // When collapsed, the hidden rows still have positions but are not drawn. The link jumps
        // to just under the customer-name row, so the collapsed panel ends near lessHeight.
        if (isShowLess) {

            coordY = (int) (customerNameView.getY() + customerNameView.getHeight() + App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_5));

        }

        // The link sits at coordY, so its position is the only thing that differs between the two
        // states; the button always follows 10dp below it.
        coordX = (viewWidth() - showMoreShowLessLabel.getWidth()) / 2;
        App_UI_Helper.setXY(showMoreShowLessLabel, coordX, coordY);

        coordY += showMoreShowLessLabel.getHeight() + App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_10);
        coordX = (viewWidth() - searchCustomerLinearLayout.getWidth()) / 2;
        App_UI_Helper.setXY(searchCustomerLinearLayout, coordX, coordY);

        coordY += searchCustomerLinearLayout.getHeight() + App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_10);
    }

    /**
     * Keeps the frame's left, top and right edges and sets bottom = top + height. For example, top
     * 100 and height 600 give a bottom of 700.
     */
    public void setUniformHeight(int height) {
        setFrame(new Rect(frame.left, frame.top, frame.right, frame.top + height));
    }

    /**
     * Returns lessHeight while collapsed. Otherwise it returns the sum of the children's heights
     * and gaps, starting from the heading's Y. Call it only after layout, since it reads measured
     * heights and current positions.
     */
    public int calculateHeight() {
        int coordY = 0;

        // Uses 20dp gaps after the heading, icon and prompt, where onLayout uses 10dp. The
        // computed total therefore runs 30dp taller than the stacked children.
        coordY = (int) topLabel.getY() + topLabel.getHeight() + App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_20);
        coordY += imageView.getHeight() + App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_20);
        coordY += midLabel.getHeight() + App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_20);
        coordY += customerNameView.getHeight() + App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_5);
        coordY += bpCodeView.getHeight() + App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_5);
        coordY += searchKeyView.getHeight() + App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_5);
        coordY += cityView.getHeight() + App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_5);
        coordY += zipCodeView.getHeight() + App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_5);
        coordY += telephoneNumberView.getHeight() + App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_5);
        coordY += contactView.getHeight() + App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_5);

        // In the collapsed case, the running total is replaced by the bottom of the customer-name
        // row plus 5dp. This figure is not returned, because lessHeight is returned instead.
        if (isShowLess) {

            coordY = (int) (customerNameView.getY() + customerNameView.getHeight() + App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_5));

        }

        coordY += showMoreShowLessLabel.getHeight() + App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_10);
        coordY += searchCustomerLinearLayout.getHeight() + App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_10);

        // Logs the computed height, the collapsed height and the flag at error level on every
        // call.
        Log.e("Devon", "more height " + coordY);
        Log.e("Devon", "less height " + lessHeight);
        Log.e("Devon", "isShowLess" + isShowLess);

        // The caller-supplied collapsed height wins over the measured figure.
        if (isShowLess) {
            return lessHeight;
        }
        return coordY;
    }

    /**
     * Flips between collapsed and expanded. The link text, row visibility and frame height always
     * change together, so that they cannot drift out of step.
     */
    private void showMoreShowLessLabelTapped() {

        isShowLess = !isShowLess;

        // text202 is shown while collapsed and text203 while expanded.
        showMoreShowLessLabel.setText(isShowLess ? getResources().getString(R.string.text202) : getResources().getString(R.string.text203));

        if (isShowLess) {

            // INVISIBLE keeps the six hidden rows in the layout, so their text is kept and still
            // sent with the next search. Invisible views also receive no touches.
            bpCodeView.setVisibility(INVISIBLE);
            searchKeyView.setVisibility(INVISIBLE);
            cityView.setVisibility(INVISIBLE);
            zipCodeView.setVisibility(INVISIBLE);
            telephoneNumberView.setVisibility(INVISIBLE);
            contactView.setVisibility(INVISIBLE);

            // Collapsed frame: the same left, top and right, with a bottom of top + lessHeight.
            setFrame(new Rect(frame.left, frame.top, frame.right, frame.top + lessHeight));

        } else {

            bpCodeView.setVisibility(VISIBLE);
            searchKeyView.setVisibility(VISIBLE);
            cityView.setVisibility(VISIBLE);
            zipCodeView.setVisibility(VISIBLE);
            telephoneNumberView.setVisibility(VISIBLE);
            contactView.setVisibility(VISIBLE);

            // Expanded frame: a bottom of top + moreHeight.
            setFrame(new Rect(frame.left, frame.top, frame.right, frame.top + moreHeight));

        }

    }

    /**
     * Starts a search once the keyboard is gone. The work is wrapped in a callback that can be
     * triggered by the keyboard-hidden event or by a 500ms timer; whichever fires first runs the
     * search, and the other returns at once.
     */
    private void searchCustomerButtonClicked() {

        // A one-element array gives the anonymous class a flag it can change, since captured
        // locals must be effectively final.
        final boolean[] hasRun = new boolean[1];

        final CallBackHelper calledWhenKeyboardHidden = new CallBackHelper() {
            @Override
            public void callBack(Object theObject) {
                // Guards against a second run. Without it, one tap could send two server requests
                // when both triggers fire.
                if (hasRun[0]) {
                    return;
                }
                hasRun[0] = true;
                // Clears the host's slot so that a later keyboard hide does not call this callback
                // again.
                entryRelativeLayout.calledWhenKeyboardHidden = null;
                /*
                 * Searching
                 * */

                final SearchCustomersDO searchCustomersDO = new SearchCustomersDO();

                // Marks the request as started from this panel, not from the bottom bar.
                searchCustomersDO.isThisInitiated_By_AppsBottomBar = false;

                // Token, user id and company list come from the shared login data, which must
                // already be set or these calls fail.
                searchCustomersDO.accessTokenAsRequest = App_UI_Helper.getInstance().loginDO.accessToken();

                searchCustomersDO.userIdAsRequest = App_UI_Helper.getInstance().loginDO.userId();

                // Each field's text is sent as typed; an empty field is sent as an empty string.
                // Text from rows hidden by the collapse is still included.
                searchCustomersDO.customerCode = bpCodeTF.getText().toString().length() > 0 ? bpCodeTF.getText().toString() : "";

                searchCustomersDO.customerName = customerNameTF.getText().toString().length() > 0 ? customerNameTF.getText().toString() : "";

                searchCustomersDO.searchKey = searchKeyTF.getText().toString().length() > 0 ? searchKeyTF.getText().toString() : "";

                searchCustomersDO.city = cityTF.getText().toString().length() > 0 ? cityTF.getText().toString() : "";

                searchCustomersDO.zipCode = zipCodeTF.getText().toString().length() > 0 ? zipCodeTF.getText().toString() : "";

                searchCustomersDO.telephone = telephoneNumberTF.getText().toString().length() > 0 ? telephoneNumberTF.getText().toString() : "";

                searchCustomersDO.contact = contactTF.getText().toString().length() > 0 ? contactTF.getText().toString() : "";

                // Asks for the first page, with the app's standard number of rows per call.
                searchCustomersDO.paging_PageStart = 1;

                searchCustomersDO.paging_RowCount = AppConstants.NO_OF_ROWS_FOR_ONE_CALL;

                searchCustomersDO.companyListAsRequest = App_UI_Helper.getInstance().loginDO.companyList();

                // Shows the loading indicator on the host. Its callback cancels the pending
                // request and removes the indicator, so the result callback is not expected after
                // a cancel.
                App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(),
                        true,
                        entryRelativeLayout,
                        new CallBackHelper() {
                            @Override
                            public void callBack(Object theObject) {
                                searchCustomersDO.cancelRequest();
                                App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(),
                                        false,
                                        entryRelativeLayout,
                                        null);
                            }
                        });

                // The callback removes the indicator first, so it never stays up whatever the
                // outcome.
                searchCustomersDO.queryTheServer(getTheContext(), new BaseDOCallBack() {
                    @Override
                    public void baseDOCallBack(BaseDO baseDO) {

                        App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(),
                                false,
                                entryRelativeLayout,
                                null);

                        // A non-null errorText means failure: the server's message is shown in an
                        // alert with the text6 title and text5 button.
                        if (baseDO.errorText != null) {

                            UIUtil.
                                    showAlertDialog(getTheContext(),
                                            getResources().getString(R.string.text6),
                                            baseDO.errorText,
                                            getResources().getString(R.string.text5),
                                            null);

                        } else {

                            // Success with at least one customer goes to the delegate. An empty
                            // list shows the text138 alert with no message, so the delegate never
                            // gets an empty result.
                            if (searchCustomersDO.customerBOs.size() > 0) {

                                customersViewDelegate.customersViewDelegate_SearchCustomers(searchCustomersDO);

                            } else {

                                UIUtil.
                                        showAlertDialog(getTheContext(),
                                                getResources().getString(R.string.text138),
                                                null,
                                                getResources().getString(R.string.text5),
                                                null);

                            }

                        }

                    }
                });

            }
        };

        // If the keyboard is up, the search is left in the host's slot to run once the keyboard is
        // hidden, and a dismissal is requested. The context must be an Activity or the cast fails.
        if (KeyboardHideShow.getInstance().keyboardIsShown) {
            entryRelativeLayout.calledWhenKeyboardHidden = calledWhenKeyboardHidden;
            App_UI_Helper.dismissKeyboard((Activity) getTheContext());
        }

        // Runs the same registration again if the keyboard is still reported as shown. Setting the
        // same callback twice changes nothing, thanks to hasRun.
        if (KeyboardHideShow.getInstance().keyboardIsShown) {
            entryRelativeLayout.calledWhenKeyboardHidden = calledWhenKeyboardHidden;
            App_UI_Helper.dismissKeyboard((Activity) getTheContext());
        }

        // Posts to the main looper so the search and its UI calls run on the UI thread.
        final Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Fallback trigger after 500ms. It is the only trigger when no keyboard was
                // showing, and does nothing if the keyboard-hidden event has already run the
                // search.
                calledWhenKeyboardHidden.callBack(null);
            }
        }, 500);

    }

}
