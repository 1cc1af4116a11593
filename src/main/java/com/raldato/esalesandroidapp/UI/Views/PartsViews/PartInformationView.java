/*
 * Shows a panel for one part: a fixed header with the part's code, description, manufacturer,
 * availability and alternate count, and below it four section headers of which only one is
 * expanded at a time. Section data is fetched on demand. refreshUI_To_StuffOption draws a section
 * when its data object field is set, and otherwise calls doNetworkCallFor, whose server callback
 * calls refreshUI_To_StuffOption again with the same option. The details section also shows stock
 * totals, so a flag chains a stock fetch before details are drawn. Tapping a header redraws the
 * content for that section, and tapping the button column of the alternate parts table passes the
 * chosen code to the delegate.
 */
package com.raldato.esalesandroidapp.UI.Views.PartsViews;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.raldato.esalesandroidapp.BusinessObjects.PartsBO;
import com.raldato.esalesandroidapp.BusinessObjects.Parts_AvailableStockBO;
import com.raldato.esalesandroidapp.DataObjects.BaseDO;
import com.raldato.esalesandroidapp.DataObjects.BaseDOCallBack;
import com.raldato.esalesandroidapp.DataObjects.Parts_AlternatePartsDO;
import com.raldato.esalesandroidapp.DataObjects.Parts_AvailableStockDO;
import com.raldato.esalesandroidapp.DataObjects.Parts_PartDetailsDO;
import com.raldato.esalesandroidapp.DataObjects.Parts_PartPriceDO;
import com.raldato.esalesandroidapp.R;
import com.raldato.esalesandroidapp.UI.CommonAppViews.AppScrollView;
import com.raldato.esalesandroidapp.UI.Constants.AppConstants;
import com.raldato.esalesandroidapp.UI.Helpers.App_UI_Helper;
import com.raldato.esalesandroidapp.UI.Helpers.CallBackHelper;
import com.raldato.esalesandroidapp.UI.Layouts.BaseRelativeLayout;
import com.raldato.esalesandroidapp.UI.Views.CommonHelperViews.TableView;
import com.raldato.esalesandroidapp.UI.Views.CommonHelperViews.TableViewDelegate;
import com.raldato.esalesandroidapp.Util.UIUtil;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Acts as the TableView delegate for the alternate parts table, so that table's last column button
 * taps come back to this view.
 */
public class PartInformationView extends BaseRelativeLayout implements TableViewDelegate
{
    /**
     * The part supplied by the caller. Its partCode is sent with every request, and its
     * description, manufacturer, availability and alternate count fill the header labels.
     */
    private PartsBO partsBO;
    /**
     * Receives the alternate part code when the last column button of an alternate parts row is
     * tapped.
     */
    private PartInformationViewDelegate partInformationViewDelegate;

    private TextView topLabel, label1, label2, label3, label4, label5, label6, label7;
    private Button closeButton, button1, button2;
    private ImageView imageView1;
    private BaseRelativeLayout lineImageView;

    private AppScrollView stuffScrollView;
    private BaseRelativeLayout stuffScrollViewContentView;

    /**
     * Set on the first layout pass so that the section scroll view is created, and the first
     * details fetch started, only once. Later layout passes only move the header widgets.
     */
    private boolean wasDoneOnce;

    /**
     * Base added to each section index to form its header view's tag. headerViewTapped subtracts
     * it again, so a header tagged 21002 stands for section index 2.
     */
    private final int HEADER_OF_MAINVIEWS_START_TAG = 21000;

    /**
     * Each of these four fields holds the fetched data for one section. Null means not fetched
     * yet, or fetched and then cancelled, and refreshUI_To_StuffOption treats null as the signal
     * to query the server.
     */
    private Parts_PartDetailsDO parts_PartDetailsDO;
    private Parts_PartPriceDO parts_PartPriceDO;
    private Parts_AvailableStockDO parts_AvailableStockDO;
    private Parts_AlternatePartsDO parts_AlternatePartsDO;

    /**
     * The section currently expanded. It is set only when a section is actually drawn, and header
     * views exist only after such a draw, so it is non-null whenever a header can be tapped.
     */
    private AppConstants.StuffOption selectedStuffOption;
    /**
     * Holds the most recent popup opened from the manufacturer value in the part details section.
     */
    private PopupWindow popupWindow;
    /**
     * True while a stock fetch is running only because the details section needed stock totals.
     * When that fetch returns, the refresh is redirected from the stock section back to details.
     */
    private boolean wasThisStuffOptionFor_AvailableStock_DoneFromPartDetails;

    public interface PartInformationViewDelegate
    {
        /**
         * Called with the alternatePartCode of the tapped table row exactly as received, without
         * trimming.
         */
        void partInformationViewDelegate_InAlternateParts_PartCodeSelected(String partCode);
    }


    /**
     * Builds only the fixed header widgets. Their final positions are set in onLayout, and the
     * section area below them is built on the first layout pass.
     */
    public PartInformationView(Context context, Rect frame, PartsBO partsBO, PartInformationViewDelegate partInformationViewDelegate)
    {
        super(context, frame);
        this.partsBO=partsBO;
        this.partInformationViewDelegate=partInformationViewDelegate;

        this.setBackgroundColor(Color.WHITE);
        // The text x offsets below, 20 + 5 + 30 dp, place each label just right of the 30 dp
        // square button1.
        int padding10 = App_UI_Helper.dpToPixels(getTheContext(),AppConstants.PADDING_10);
        topLabel = UIUtil.standardTextView(getTheContext(), getResources().getString(R.string.text269), 0, padding10, 0, 0, 26, AppConstants.FONTNAME_HELVETICA_35_THIN,null);
        topLabel.setTextColor(Color.BLACK);
        addView(topLabel);

        int padding20 = App_UI_Helper.dpToPixels(getTheContext(),AppConstants.PADDING_20);
        int fiftyDpToPixels = App_UI_Helper.dpToPixels(getTheContext(),30);
        // The button caption is the first character of the description, or empty when the
        // description is null or empty.
        button1 = UIUtil.standardButton(getTheContext(), partsBO.partDescription != null && partsBO.partDescription.length() > 0 ? partsBO.partDescription.substring(0,1) : "", padding20, padding10, fiftyDpToPixels, fiftyDpToPixels, null, 24);
        button1.setBackgroundColor(AppConstants.GENERAL_COLOR_29);
        App_UI_Helper.applyCorner(button1,6,AppConstants.GENERAL_COLOR_29);
        addView(button1);

        label1 = UIUtil.standardTextView(getTheContext(), partsBO.partCode.trim(), padding20 + (App_UI_Helper.dpToPixels(getTheContext(),5) + fiftyDpToPixels), padding10, 0, 0, 18, AppConstants.FONTNAME_HELVETICA_45_LIGHT,null);
        label1.setTextColor(Color.BLACK);
        addView(label1);

        // A null description shows as an empty label instead of failing on trim.
        label2 = UIUtil.standardTextView(getTheContext(), partsBO.partDescription != null ? partsBO.partDescription.trim() : "", padding20 + (App_UI_Helper.dpToPixels(getTheContext(),5) + fiftyDpToPixels), padding10, 0, 0, 14, AppConstants.FONTNAME_HELVETICA_45_LIGHT,null);
        label2.setTextColor(AppConstants.GENERAL_COLOR_27);
        addView(label2);

        // The manufacturer icon is decoded from a bundled drawable and stretched by FIT_XY into a
        // 30 dp square.
        Bitmap inputBitmap = BitmapFactory.decodeResource(context.getResources(),R.drawable.manufacturerimage);
        imageView1= new ImageView(getTheContext());
        imageView1.setImageBitmap(inputBitmap);
        imageView1.setPadding(0,0,0,0);
        imageView1.setLayoutParams(new ViewGroup.LayoutParams(fiftyDpToPixels,fiftyDpToPixels));
        imageView1.setScaleType(ImageView.ScaleType.FIT_XY);
        // This x, like the x given to label3 and label6, is only a starting value; onLayout
        // replaces all three.
        imageView1.setX(padding20 + (App_UI_Helper.dpToPixels(getTheContext(),5) + fiftyDpToPixels));
        addView(imageView1);

        label3 = UIUtil.standardTextView(getTheContext(), partsBO.manufaturerDescription, padding20 + (App_UI_Helper.dpToPixels(getTheContext(),5) + fiftyDpToPixels), padding10, 0, 0, 15, AppConstants.FONTNAME_HELVETICA_NEUE_55_ROMAN,null);
        label3.setTextColor(AppConstants.GENERAL_COLOR_28);
        addView(label3);

        // Shows a resource label, then " : ", then the availability value.
        label6 = UIUtil.standardTextView(getTheContext(), getResources().getString(R.string.text260) + " : " +  partsBO.availability,  (padding20 + (App_UI_Helper.dpToPixels(getTheContext(),5) + fiftyDpToPixels)), padding10, 0, 0, 15,  AppConstants.FONTNAME_HELVETICA_NEUE_55_ROMAN, null);
        label6.setTextColor(Color.BLACK);
        addView(label6);

        // Shows the alternate count when it parses above zero, otherwise the text209 string,
        // followed by text261. A count that is not numeric makes Integer.valueOf throw
        // NumberFormatException here, during construction.
        label7 = UIUtil.standardTextView(getTheContext(), ((partsBO.alternatePartCount != null && Integer.valueOf(partsBO.alternatePartCount) > 0) ? partsBO.alternatePartCount : getResources().getString(R.string.text209)) + " " + getResources().getString(R.string.text261), (padding20 + (App_UI_Helper.dpToPixels(getTheContext(),5) + fiftyDpToPixels)),  padding10, 0, 0, 12,AppConstants.FONTNAME_HELVETICA_NEUE_LT_REGULAR,null);
        label7.setTextColor(Color.LTGRAY);
        addView(label7);

        // The close button is created at 0,0 and moved to the bottom right corner by onLayout.
        closeButton = UIUtil.standardButton(getTheContext(),getResources().getString(R.string.text51), 0, 0, App_UI_Helper.dpToPixels(getTheContext(),AppConstants.PADDING_100),App_UI_Helper.dpToPixels(getTheContext(),AppConstants.PADDING_40), new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                closeButtonClicked();
            }
        }, 18);
        addView(closeButton);
    }

    /**
     * Runs on every layout pass and stacks the header rows from the widgets' current measured
     * sizes, so positions follow text length. For example, label6 lands at the view width minus 5
     * dp minus its own width.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b)
    {
        super.onLayout(changed, l, t, r, b);

        int y1 = App_UI_Helper.dpToPixels(getTheContext(),AppConstants.PADDING_10);
        // The top label is centred horizontally, 10 dp from the top.
        App_UI_Helper.setXY(topLabel, (viewWidth() - topLabel.getWidth()) / 2, y1);

        // y1 moves 20 dp below the top label; button1 and label1 share this row, with label2 5 dp
        // under label1.
        y1 = y1 + topLabel.getHeight() + App_UI_Helper.dpToPixels(getTheContext(),20);
        int x = App_UI_Helper.dpToPixels(getTheContext(),AppConstants.PADDING_20);
        App_UI_Helper.setXY(button1, x, y1);
        label1.setY(y1);
        y1 = y1 + label1.getHeight() + App_UI_Helper.dpToPixels(getTheContext(),5);
        label2.setY(y1);
        // The image column starts 50 dp right of the wider of label1 and label2, so a long code or
        // description pushes the manufacturer block to the right.
        int w1 = label1.getWidth() > label2.getWidth() ? label1.getWidth() : label2.getWidth();
        int paddingAlt = App_UI_Helper.dpToPixels(getTheContext(),50);
        x = x + w1 + paddingAlt;
        // The manufacturer image, manufacturer text and availability all share button1's top edge.
        int y2 = (int) button1.getY();
        App_UI_Helper.setXY(imageView1, x , y2);
        x = x + (imageView1.getWidth() + App_UI_Helper.dpToPixels(getTheContext(),5));
        App_UI_Helper.setXY(label3, x , y2);
        // label6 and label7 are right aligned, 5 dp from the right edge, with label7 10 dp below
        // label6.
        x = viewWidth() - App_UI_Helper.dpToPixels(getTheContext(),5) - label6.getWidth();

        App_UI_Helper.setXY(label6, x,y2);
        y2 = y2 + label6.getHeight() + App_UI_Helper.dpToPixels(getTheContext(),10);
        App_UI_Helper.setXY(label7, viewWidth() - App_UI_Helper.dpToPixels(getTheContext(),5) - label7.getWidth(), y2);

        // The section area starts 20 dp below label7.
        y1 = y2 + label7.getHeight() + App_UI_Helper.dpToPixels(getTheContext(),20);

        // The close button sits 20 dp from the right and 10 dp from the bottom.
        x = viewWidth() - App_UI_Helper.dpToPixels(getTheContext(),AppConstants.PADDING_20) - closeButton.getWidth();
        y2 = viewHeight() - App_UI_Helper.dpToPixels(getTheContext(),AppConstants.PADDING_10) - closeButton.getHeight();
        App_UI_Helper.setXY(closeButton,  x, y2);

        // On the first pass only, the scroll view fills the gap from y1 down to 10 dp above the
        // close button. This block therefore has to come after the close button is positioned.
        if (!wasDoneOnce)
        {
            wasDoneOnce = true;

            stuffScrollView = new AppScrollView(getTheContext());
            stuffScrollView.setX(0);
            stuffScrollView.setY(y1);
            stuffScrollView.setLayoutParams(new ViewGroup.LayoutParams(viewWidth(), (int) ( closeButton.getY() - y1 - App_UI_Helper.dpToPixels(getTheContext(),10) )));

            // The content view matches the scroll view's size. Its height is the basis for
            // heightLeft in every later redraw.
            stuffScrollViewContentView = new BaseRelativeLayout(getTheContext(), new Rect(0,0,stuffScrollView.getLayoutParams().width,stuffScrollView.getLayoutParams().height));
            stuffScrollViewContentView.setBackgroundColor(Color.TRANSPARENT);
            stuffScrollView.addView(stuffScrollViewContentView);
            addView(stuffScrollView);

            // No data exists yet at this point, so this call starts the details fetch.
            refreshUI_To_StuffOption(AppConstants.StuffOption.StuffOption_PartDetails);
        }
    }

    /**
     * Draws section stuffOption when its data is present, otherwise fetches that data. On first
     * open: details are null, so details are fetched. The callback re-enters with details set but
     * stock null, which sets the flag and fetches stock. That callback re-enters with
     * AvailableStock; the flag is cleared, the option switches back to PartDetails, and details
     * are drawn with both objects loaded.
     */
    private void refreshUI_To_StuffOption(AppConstants.StuffOption stuffOption)
    {
        //part details also need the available stock info
        if (stuffOption == AppConstants.StuffOption.StuffOption_PartDetails && parts_PartDetailsDO != null && parts_AvailableStockDO == null)
        {
            wasThisStuffOptionFor_AvailableStock_DoneFromPartDetails = true;
            doNetworkCallFor(AppConstants.StuffOption.StuffOption_AvailableStock);
            return;
        }
        else if (wasThisStuffOptionFor_AvailableStock_DoneFromPartDetails == true)
        {
            wasThisStuffOptionFor_AvailableStock_DoneFromPartDetails = false;
            stuffOption = AppConstants.StuffOption.StuffOption_PartDetails;
        }


        // Picks the data field for the option. An option matching none of the four gives null,
        // which leads to doNetworkCallFor, and that method does nothing for such an option.
        Object dataObject = stuffOption == AppConstants.StuffOption.StuffOption_PartDetails ? parts_PartDetailsDO : stuffOption == AppConstants.StuffOption.StuffOption_PartPrice ? parts_PartPriceDO : stuffOption == AppConstants.StuffOption.StuffOption_AvailableStock ? parts_AvailableStockDO : stuffOption == AppConstants.StuffOption.StuffOption_AlternateParts ? parts_AlternatePartsDO : null;

        if (dataObject != null)
        {
            //adding another instance of stuffScrollViewContentView to refresh
            stuffScrollView.removeView(stuffScrollViewContentView);
            // Swapping in a fresh content view with the same frame discards every header and
            // section from the previous draw.
            stuffScrollViewContentView =  new BaseRelativeLayout(getTheContext(), stuffScrollViewContentView.frame);
            stuffScrollView.addView(stuffScrollViewContentView);

            // Recorded before the headers are built so the loop can mark and expand the selected
            // section.
            selectedStuffOption = stuffOption;

            int baseLayoutHeight = App_UI_Helper.dpToPixels(getTheContext(),50);

            int padding = App_UI_Helper.dpToPixels(getTheContext(),3);
            int startHeight = 0;

            // The height left for the expanded section after four headers and three gaps. For
            // example, if 50 dp converts to 100 px, 3 dp to 6 px, and the content is 1000 px tall,
            // this is 1000 - 400 - 18 = 582 px.
            int heightLeft = stuffScrollViewContentView.viewHeight() - (baseLayoutHeight * 4) - (padding * 3);

            // The dp offset of price values from their labels. It stays 250 unless the French rule
            // in the price section raises it.
            int width = 250;
            // The app's language code, compared case-insensitively with "fr" and "fr_CA" in the
            // price section.
            String current=AppConstants.getDefaultLanguage(getTheContext());

            // Builds the four headers from top to bottom. Each index is compared with StuffOption
            // getValue to pick the title, and only the header whose index equals the selected
            // option gets content drawn directly beneath it.
            for (int index = 0; index < 4; index++)
            {
                String headerString = index == AppConstants.StuffOption.StuffOption_PartDetails.getValue() ? getResources().getString(R.string.text270) : index == AppConstants.StuffOption.StuffOption_PartPrice.getValue() ? getResources().getString(R.string.text271) : index == AppConstants.StuffOption.StuffOption_AvailableStock.getValue() ? getResources().getString(R.string.text272) : index == AppConstants.StuffOption.StuffOption_AlternateParts.getValue() ? getResources().getString(R.string.text273) : null;

                final BaseRelativeLayout headerView = new BaseRelativeLayout(getTheContext(), new Rect(0,startHeight, stuffScrollViewContentView.viewWidth(), startHeight + baseLayoutHeight));
                // The tag encodes the section index so the shared click handler can tell which
                // header was tapped.
                headerView.setTag(index + HEADER_OF_MAINVIEWS_START_TAG);
                headerView.setOnClickListener(new OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        headerViewTapped((BaseRelativeLayout) v);
                    }
                });
                headerView.setBackgroundColor(AppConstants.GENERAL_COLOR_31);


                // The title is 20 dp from the left. Its layout listener re-centres it vertically
                // whenever its size changes; for example, a 40 px label in a 100 px header gets y
                // = 30.
                TextView header = UIUtil.standardTextView(getTheContext(), headerString, App_UI_Helper.dpToPixels(getTheContext(),20), 0, 0, 0, 15, AppConstants.FONTNAME_HELVETICA_35_THIN, new View.OnLayoutChangeListener()
                {
                    @Override
                    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom)
                    {
                        int parentsHeight = ((ViewGroup)v.getParent()).getHeight();
                        int myHeight = v.getHeight();
                        v.setY((parentsHeight - myHeight) / 2);
                    }
                });
                headerView.addView(header);

                // The expanded section shows the iconcollapse drawable and every other header
                // shows addicon.
                Bitmap inputBitmap = BitmapFactory.decodeResource((index == selectedStuffOption.getValue() ? getTheContext().getResources() : getTheContext().getResources()),(index == selectedStuffOption.getValue() ? R.drawable.iconcollapse : R.drawable.addicon));
                Bitmap dot = inputBitmap;
                ImageView imageView1=new ImageView(getTheContext());
                imageView1.setImageBitmap(inputBitmap);
                imageView1.setPadding(0,0,0,0);
                int aintPadding = App_UI_Helper.dpToPixels(getTheContext(),20);
                // The icon is right aligned 20 dp from the header's right edge and vertically
                // centred using the bitmap's own size.
                App_UI_Helper.setXY(imageView1,headerView.viewWidth() - dot.getWidth() - aintPadding,   (headerView.viewHeight() - dot.getHeight()) / 2);
                headerView.addView(imageView1);

                stuffScrollViewContentView.addView(headerView);

                // startHeight now points just below this header. Expanded content and any later
                // headers are placed from here.
                startHeight = startHeight + headerView.viewHeight();

                // Section content starts 40 dp from the left and 20 dp from the top of its inner
                // view.
                int locationX = App_UI_Helper.dpToPixels(getTheContext(),20) + (App_UI_Helper.dpToPixels(getTheContext(),20));
                int locationY = App_UI_Helper.dpToPixels(getTheContext(),20);

                // Part details are shown as twelve label and value pairs, laid out in three
                // columns of four.
                if (index == selectedStuffOption.getValue() && index == AppConstants.StuffOption.StuffOption_PartDetails.getValue())
                {
                    final AppScrollView innerScrollView = new AppScrollView(getTheContext());
                    innerScrollView.setX(0);
                    innerScrollView.setY(startHeight);
                    // The inner scroll view first takes all of heightLeft and is shrunk after
                    // filling if its content turns out shorter.
                    innerScrollView.setLayoutParams(new ViewGroup.LayoutParams(stuffScrollViewContentView.viewWidth(), heightLeft));

                    final BaseRelativeLayout innerView = new BaseRelativeLayout(getTheContext(), new Rect(0,0,innerScrollView.getLayoutParams().width,innerScrollView.getLayoutParams().height));
                    innerView.setBackgroundColor(Color.TRANSPARENT);
                    innerScrollView.addView(innerView);

                    stuffScrollViewContentView.addView(innerScrollView);
                    startHeight = startHeight +  innerScrollView.getLayoutParams().height + padding ;

                    // Each column is a third of the header width left after the 40 dp start,
                    // computed before the extra 10 dp indent is added.
                    int columnWidth = (headerView.viewWidth() - (locationX)) / 3 ;
                    locationX = locationX + App_UI_Helper.dpToPixels(getTheContext(),10);

                    // Values come from the details response. The stock sums below can be read
                    // because the first branch of this method lets details draw only once stock is
                    // loaded.
                    PartsBO tempPartsBO_2 = parts_PartDetailsDO.partsBO;

                    String partToBeRepaced_2 = tempPartsBO_2.replacedPartCode.trim();
                    String mfgCode = tempPartsBO_2.manufaturerDescription;


                    ArrayList<Object> array = new ArrayList<>(Arrays.<Object>asList(
                            getResources().getString(R.string.text179),//manufacturer
                            mfgCode,
                            getResources().getString(R.string.text274),//part group
                            tempPartsBO_2.partGroup,
                            getResources().getString(R.string.text275),//unit
                            tempPartsBO_2.unitCode,
                            getResources().getString(R.string.text276),//weight
                            tempPartsBO_2.weight + " " + tempPartsBO_2.weightUnit,
                            getResources().getString(R.string.text277),//on Hand
                            AppConstants.DecimalToString(parts_AvailableStockDO.onHand_Sum()),
                            getResources().getString(R.string.text278),//on order
                            parts_AvailableStockDO.onOrder_Sum(),
                            getResources().getString(R.string.text30),//allocated
                            parts_AvailableStockDO.allocated_Sum(),
                            getResources().getString(R.string.text235),//available
                            AppConstants.DecimalToString(parts_AvailableStockDO.available_Sum()),
                            getResources().getString(R.string.text279),//replaced
                            tempPartsBO_2.replaced,
                            getResources().getString(R.string.text280),//part to be replaced
                            partToBeRepaced_2,
                            getResources().getString(R.string.text281),//ABC code
                            tempPartsBO_2.abcClass,
                            getResources().getString(R.string.text282),//stock status
                            tempPartsBO_2.stockStatus));

                    //label/value pairs, four pairs per column
                    for (int index_2 = 0; index_2 < array.size(); index_2++)
                    {
                        // Null entries and empty strings both become a single space, so every pair
                        // still produces two labels and the rows stay aligned.
                        String string = array.get(index_2) != null ? array.get(index_2).toString() : " ";
                        if (string == null || (string instanceof String && string.length() == 0))
                        {
                            string = " ";
                        }

                        TextView temp = UIUtil.standardTextView(getTheContext(), string, locationX, locationY, 0, 0, 15, AppConstants.FONTNAME_HELVETICA_NEUE_55_ROMAN, null);
                        temp.setTextColor(Color.BLACK);
                        innerView.addView(temp);

                        // Advancing index_2 here consumes the pair's value, and the loop's own
                        // increment then moves on to the next label. The list therefore has to
                        // have an even length.
                        index_2 = index_2 + 1;
                        String secondString = array.get(index_2) != null ? array.get(index_2).toString() : " ";
                        if (!(secondString != null && !(secondString instanceof String && secondString.length() == 0)))
                        {
                            secondString = " ";
                        }

                        // Keeps the full value before truncation so the popup can show it.
                        final String finalTextToUse = secondString;

                        // Values of 24 characters or more are cut to their first 24 characters
                        // plus "...". A 30-character value shows 27 characters, and a value of
                        // exactly 24 characters also gains "...".
                        if( null != secondString && secondString.length() >= 24)
                        {
                            secondString = secondString.substring(0,24) + "...";
                        }

                        // Each value label sits 150 dp to the right of its label.
                        final TextView temp2 = UIUtil.standardTextView(getTheContext(), secondString, locationX + App_UI_Helper.dpToPixels(getTheContext(),150), locationY, 0, 0, 15, AppConstants.FONTNAME_HELVETICA_35_THIN, null);
                        temp2.setTextColor(Color.BLACK);

                        // index_2 is 1 only for the value of the first pair, the manufacturer, so
                        // only that value gets a click listener.
                        if( index_2 == 1)
                        {
                            //shows the full, untruncated value in a popup
                            temp2.setOnClickListener(new OnClickListener()
                            {
                                @Override
                                public void onClick(View view)
                                {
                                    final GradientDrawable rectShape = new GradientDrawable();
                                    rectShape.setColor(Color.WHITE);
                                    rectShape.setCornerRadius(10);
                                    rectShape.setStroke(3, Color.BLACK);

                                    TextView textView1 = new TextView(getContext());
                                    textView1.setText(finalTextToUse);
                                    textView1.setTextSize(20);
                                    textView1.setPadding(20, 20, 20, 20);
                                    textView1.setTextColor(getContext().getResources().getColor(android.R.color.black));
                                    textView1.setBackground(rectShape);

                                    // The popup wraps its text and is created focusable.
                                    // Gravity.CENTER makes -420 and -370 pixel offsets from the
                                    // window's centre, placing it left of and above the centre.
                                    popupWindow = new PopupWindow(textView1,ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,true);
                                    popupWindow.showAtLocation(temp2, Gravity.CENTER, -420, -370);
                                }
                            });
                        }
                        innerView.addView(temp2);

                        // Each row moves down 35 dp (25 + 10).
                        locationY = locationY + App_UI_Helper.dpToPixels(getTheContext(),25) + App_UI_Helper.dpToPixels(getTheContext(),10);

                        // After every fourth pair (index_2 at 7, 15 and 23) the next column starts
                        // one column width plus 10 dp to the right, the inner view's bottom is set
                        // to where the column ended, and y resets. With four rows that bottom is
                        // 20 + 4 × 35 = 160 dp.
                        if ((index_2 + 1) % 8 == 0)
                        {
                            locationX = locationX + columnWidth + App_UI_Helper.dpToPixels(getTheContext(),10);
                            innerView.setFrame(new Rect(innerView.frame.left, innerView.frame.top, innerView.frame.right, locationY));
                            locationY = App_UI_Helper.dpToPixels(getTheContext(),20);
                        }
                    }

                    // When the content is shorter than heightLeft, the height already added to
                    // startHeight is removed, the scroll view shrinks to the content size, and the
                    // new height is added back. This keeps the following headers directly under
                    // the content.
                    if (innerView.viewHeight() < innerScrollView.getLayoutParams().height)
                    {
                        startHeight = startHeight - (innerScrollView.getLayoutParams().height + padding);
                        innerScrollView.setLayoutParams(new RelativeLayout.LayoutParams(innerView.viewWidth(), innerView.viewHeight()));
                        startHeight = startHeight + innerScrollView.getLayoutParams().height + padding;
                    }
                }
                else if (index == selectedStuffOption.getValue() && index == AppConstants.StuffOption.StuffOption_PartPrice.getValue())
                {
                    final AppScrollView innerScrollView = new AppScrollView(getTheContext());
                    innerScrollView.setX(0);
                    innerScrollView.setY(startHeight);
                    innerScrollView.setLayoutParams(new ViewGroup.LayoutParams(stuffScrollViewContentView.viewWidth(), heightLeft));

                    final BaseRelativeLayout innerView = new BaseRelativeLayout(getTheContext(), new Rect(0,0,innerScrollView.getLayoutParams().width,innerScrollView.getLayoutParams().height));
                    innerView.setBackgroundColor(Color.TRANSPARENT);
                    innerScrollView.addView(innerView);

                    stuffScrollViewContentView.addView(innerScrollView);
                    startHeight = startHeight +  innerScrollView.getLayoutParams().height + padding;

                    // Columns here are half of the width left after the 40 dp start.
                    int columnWidth = (headerView.viewWidth() - locationX) / 2;
                    locationX = locationX + App_UI_Helper.dpToPixels(getTheContext(),10);

                    PartsBO tempPartsBO = parts_PartDetailsDO.partsBO;

                    // The currency comes from the details response rather than the price response.
                    // A null currency shows as empty parentheses after each amount label.
                    String currency = tempPartsBO.currency != null ? tempPartsBO.currency : "";

                    ArrayList<String> array = new ArrayList<>(Arrays.asList(
                            getResources().getString(R.string.text283) + " (" + currency + ")",//list price
                            parts_PartPriceDO.listPrice,
                            getResources().getString(R.string.text284) + " (" + currency + ")",//core charge
                            parts_PartPriceDO.coreCharge,
                            getResources().getString(R.string.text285),//part discount (%)
                            parts_PartPriceDO.partDiscountPercentage,
                            getResources().getString(R.string.text286),//order discount (%)
                            parts_PartPriceDO.orderDiscountPercentage,
                            getResources().getString(R.string.text287) + " (" + currency + ")",//total gross amount
                            parts_PartPriceDO.totalGrossAmount,
                            getResources().getString(R.string.text288) + " (" + currency + ")",//part discount amount
                            parts_PartPriceDO.partDiscountAmount,
                            getResources().getString(R.string.text289) + " (" + currency + ")",//order discount amount
                            parts_PartPriceDO.orderDiscountAmount,
                            getResources().getString(R.string.text290) + " (" + currency + ")",//final amount
                            parts_PartPriceDO.finalAmount));

                    // Becomes true at the first column break, marking that the remaining pairs
                    // belong to the second column.
                    boolean returnPressed = false;
                    for ( int index_2 = 0; index_2 < array.size(); index_2++)
                    {
                        String string = array.get(index_2) != null ? array.get(index_2).toString() : " ";
                        if (string == null || (string instanceof String && string.length() == 0))
                        {
                            string = " ";
                        }

                        TextView temp = UIUtil.standardTextView(getTheContext(), string, locationX, locationY, 0, 0, 15, AppConstants.FONTNAME_HELVETICA_NEUE_55_ROMAN, null);
                        temp.setTextColor(Color.BLACK);
                        innerView.addView(temp);

                        index_2 = index_2 + 1;
                        String secondString = array.get(index_2) != null ? array.get(index_2).toString() : " ";
                        if (!(secondString != null && !(secondString instanceof String && secondString.length() == 0)))
                        {
                            secondString = " ";
                        }

                        //French labels are longer, so columns after the first are pushed further right
                        if( (current.equalsIgnoreCase("fr") || current.equalsIgnoreCase("fr_CA")) && returnPressed )
                        {
                            width = AppConstants.PADDING_300;
                        }

                        // The value's reference x, width dp to the right of its label. With the
                        // French rule, second-column values use PADDING_300 instead of 250.
                        final int xToBeUsed = locationX + App_UI_Helper.dpToPixels(getTheContext(),width);

                        // The listener right aligns each value so its right edge ends 100 dp past
                        // xToBeUsed. For example, with xToBeUsed 600 px, 100 dp as 200 px and a
                        // 120 px label, x becomes 680.
                        final TextView temp2 = UIUtil.standardTextView(getTheContext(), secondString, xToBeUsed, locationY, 0, 0, 15, AppConstants.FONTNAME_HELVETICA_35_THIN, new OnLayoutChangeListener()
                        {
                            @Override
                            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom)
                            {
                                v.setX(xToBeUsed + App_UI_Helper.dpToPixels(getTheContext(),100) - v.getWidth());
                            }
                        });
                        temp2.setTextColor(Color.BLACK);
                        innerView.addView(temp2);

                        locationY = locationY + App_UI_Helper.dpToPixels(getTheContext(),25) + App_UI_Helper.dpToPixels(getTheContext(),10);

                        // Same break rule as details. With eight pairs only the break at index_2 7
                        // opens a new column; the one at 15 comes after the last pair.
                        if ((index_2 + 1) % 8 == 0)
                        {
                            locationX = locationX + columnWidth + App_UI_Helper.dpToPixels(getTheContext(),10);
                            innerView.setFrame(new Rect(innerView.frame.left, innerView.frame.top, innerView.frame.right, locationY));
                            locationY = App_UI_Helper.dpToPixels(getTheContext(),20);
                            returnPressed = true;
                        }
                    }

                    if (innerView.viewHeight() < innerScrollView.getLayoutParams().height)
                    {
                        startHeight = startHeight - (innerScrollView.getLayoutParams().height + padding);
                        innerScrollView.setLayoutParams(new RelativeLayout.LayoutParams(innerView.viewWidth(), innerView.viewHeight()));
                        startHeight = startHeight + innerScrollView.getLayoutParams().height + padding;
                    }
                }
                else if (index == selectedStuffOption.getValue() && index == AppConstants.StuffOption.StuffOption_AvailableStock.getValue())
                {
                    AppScrollView innerScrollView = new AppScrollView(getTheContext());
                    innerScrollView.setX(0);
                    innerScrollView.setY(startHeight);
                    innerScrollView.setLayoutParams(new ViewGroup.LayoutParams(stuffScrollViewContentView.viewWidth(), heightLeft));

                    BaseRelativeLayout innerView = new BaseRelativeLayout(getTheContext(), new Rect(0,0,innerScrollView.getLayoutParams().width,innerScrollView.getLayoutParams().height));
                    innerView.setBackgroundColor(Color.TRANSPARENT);
                    innerScrollView.addView(innerView);

                    stuffScrollViewContentView.addView(innerScrollView);
                    startHeight = startHeight +  innerScrollView.getLayoutParams().height + padding;

                    // This section starts 10 dp left of the 40 dp start used by the other
                    // sections.
                    locationX = locationX - App_UI_Helper.dpToPixels(getTheContext(),10);

                    // Five equal columns, each 2 dp narrower than a fifth of the remaining width.
                    int columnWidth = ( (headerView.viewWidth() - locationX) / 5) - App_UI_Helper.dpToPixels(getTheContext(),2);

                    ArrayList<String> columnsNamesArray = new ArrayList<>();
                    columnsNamesArray.add(getResources().getString(R.string.text291));
                    columnsNamesArray.add(getResources().getString(R.string.text277));
                    columnsNamesArray.add(getResources().getString(R.string.text278));
                    columnsNamesArray.add(getResources().getString(R.string.text30));
                    columnsNamesArray.add(getResources().getString(R.string.text235));

                    // A flat list of five column names followed by five values per warehouse. An
                    // empty warehouse list leaves only the heading row.
                    ArrayList<Object> array = new ArrayList<Object>(columnsNamesArray);

                    for (Parts_AvailableStockBO tempPartsAvailableStockBO : parts_AvailableStockDO.parts_AvailableStockBOs)
                    {
                        array.add(tempPartsAvailableStockBO.wareHouseCode);
                        array.add(tempPartsAvailableStockBO.onHand);
                        array.add(tempPartsAvailableStockBO.onOrder);
                        array.add(tempPartsAvailableStockBO.allocated);
                        array.add(tempPartsAvailableStockBO.available);
                    }

                    //one row of five cells per step; the first row holds the column names
                    for ( int index_2 = 0; index_2 < array.size(); index_2 = index_2 + 5)
                    {
                        int tempLocationX = locationX;

                        TextView tempLabel = null;

                        for (int index_3 = index_2; index_3 < index_2 + 5; index_3++)
                        {
                            String string = array.get(index_3) != null ? array.get(index_3).toString() : " ";
                            if(string == null || (string instanceof String && string.length() == 0))
                            {
                                string = " ";
                            }

                            // The first row (index_2 0 to 4) uses the medium font as column
                            // headings. Every cell gets the column width.
                            final TextView temp = UIUtil.standardTextView(getTheContext(), string, tempLocationX, locationY, columnWidth, 0, 12, index_2 <= 4 ? AppConstants.FONTNAME_HELVETICA_NEUE_LT_STD_65_MEDIUM : AppConstants.FONTNAME_HELVETICA_35_THIN, null);

                            // Every cell except the first of its row is right aligned, by gravity
                            // and by a listener that moves x so the right edge meets the column
                            // end. For example, a column starting at 300 px, 180 px wide, with 60
                            // px of text gives x = 420.
                            if (tempLabel != null)
                            {
                                temp.setGravity(Gravity.RIGHT);
                                final int tempxxx = tempLocationX;
                                temp.addOnLayoutChangeListener(new OnLayoutChangeListener()
                                {
                                    @Override
                                    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom)
                                    {
                                        v.setX(tempxxx + (columnWidth - v.getWidth()));
                                    }
                                });
                            }

                            temp.setTextColor(Color.BLACK);
                            innerView.addView(temp);

                            if (tempLabel == null)
                            {
                                tempLabel = temp;
                            }

                            tempLocationX = tempLocationX + columnWidth;
                        }

                        // Rows are 32 dp apart. The inner view's bottom grows with each row, so
                        // its height matches the rows drawn when the shrink check below runs.
                        locationY = locationY + App_UI_Helper.dpToPixels(getTheContext(),22) + App_UI_Helper.dpToPixels(getTheContext(),10);

                        innerView.setFrame(new Rect(innerView.frame.left, innerView.frame.top, innerView.frame.right, locationY));
                    }

                    if (innerView.viewHeight() < innerScrollView.getLayoutParams().height)
                    {
                        startHeight = startHeight - (innerScrollView.getLayoutParams().height + padding);
                        innerScrollView.setLayoutParams(new RelativeLayout.LayoutParams(innerView.viewWidth(), innerView.viewHeight()));
                        startHeight = startHeight + innerScrollView.getLayoutParams().height + padding;
                    }
                }
                else if (index == selectedStuffOption.getValue() && index == AppConstants.StuffOption.StuffOption_AlternateParts.getValue() && parts_AlternatePartsDO.partsBOs.size() > 0)
                {
                    // rows holds one list of five strings per part. displayDetails is a parallel
                    // list in the same order, passed to TableView with the rows.
                    final ArrayList<ArrayList> rows = new ArrayList<>();
                    final ArrayList displayDetails = new ArrayList<>();
                    for ( int index_2 = 0; index_2 < parts_AlternatePartsDO.partsBOs.size(); index_2++)
                    {
                        PartsBO tempPartsBO = parts_AlternatePartsDO.partsBOs.get(index_2);

                        ArrayList<String>columns = new ArrayList<>();
                        rows.add(columns);

                        String aString = tempPartsBO.alternatePartCode;

                        // The alternate code is trimmed for display only; the delegate later
                        // receives the untrimmed value.
                        if (aString != null && aString instanceof String)
                        {
                            aString = aString.trim();
                        }

                        columns.add(aString);
                        columns.add(tempPartsBO.partDescription);
                        columns.add(tempPartsBO.manufaturerDescription);
                        columns.add(tempPartsBO.type);
                        // The fifth cell is the text84 string, shown in the column that
                        // TableViewColorType_LastColumnAsButton turns into a button.
                        columns.add(getResources().getString(R.string.text84));

                        displayDetails.add(tempPartsBO.displayDetail);
                    }

                    // The table fills heightLeft below its header and takes five column width
                    // values summing to 100, five left alignments, and headings whose last one is
                    // empty. Passing this as delegate routes button taps to
                    // tableViewRowDelegate_LastColumnButtonTapped.
                    TableView tableView = new TableView(getTheContext(), new Rect(0, startHeight, stuffScrollViewContentView.viewWidth(), startHeight + heightLeft), new ArrayList<Integer>(Arrays.asList(30, 20, 20, 15, 15)), 0, new ArrayList<AppConstants.TextAlignment>(Arrays.asList(AppConstants.TextAlignment.TextAlignment_Left, AppConstants.TextAlignment.TextAlignment_Left, AppConstants.TextAlignment.TextAlignment_Left, AppConstants.TextAlignment.TextAlignment_Left, AppConstants.TextAlignment.TextAlignment_Left)),new ArrayList<String>(Arrays.asList(getResources().getString(R.string.text257),getResources().getString(R.string.text258),getResources().getString(R.string.text179),getResources().getString(R.string.text335),"")),rows,this, AppConstants.TableViewColorType.TableViewColorType_LastColumnAsButton, false, 0, null, displayDetails, AppConstants.NO_OF_ROWS_TO_BE_SHOWN_AT_A_TIME,null, null);
                    stuffScrollViewContentView.addView(tableView);
                }
            }
        }
        else
        {
            // With no data for this section, a fetch starts, and its callback calls back into this
            // method.
            doNetworkCallFor(stuffOption);
        }
    }

    /**
     * For each option, builds a new request object in the matching field, fills the token, user
     * and company list from the shared login, shows a loading indicator, and queries the server.
     * The field is set before the query, so the callback's re-entry into refreshUI_To_StuffOption
     * finds it non-null and draws it.
     */
    private void doNetworkCallFor(final AppConstants.StuffOption stuffOption)
    {
        if (stuffOption == AppConstants.StuffOption.StuffOption_PartDetails)
        {
            // Replaces any earlier details object, so a later response always fills this new one.
            parts_PartDetailsDO = new Parts_PartDetailsDO();

            parts_PartDetailsDO.accessTokenAsRequest = App_UI_Helper.getInstance().loginDO.accessToken();
            parts_PartDetailsDO.userIdAsRequest = App_UI_Helper.getInstance().loginDO.userId();
            parts_PartDetailsDO.businessPartnerId = "";
            parts_PartDetailsDO.partCode = partsBO.partCode;

            parts_PartDetailsDO.companyListAsRequest = App_UI_Helper.getInstance().loginDO.companyList();

            // Cancelling from the indicator cancels the request, hides the indicator and nulls the
            // field, so a later refresh of this section fetches again instead of drawing a
            // cancelled object.
            App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), true, this, new CallBackHelper()
            {
                @Override
                public void callBack(Object object)
                {
                    parts_PartDetailsDO.cancelRequest();
                    App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), false, PartInformationView.this, null);
                    parts_PartDetailsDO = null;
                }
            });

            parts_PartDetailsDO.queryTheServer(getTheContext(), new BaseDOCallBack()
            {
                @Override
                public void baseDOCallBack(BaseDO baseDO)
                {
                    // Each response handler hides the indicator first, then redraws for the same
                    // option.
                    App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), false, PartInformationView.this, null);
                    refreshUI_To_StuffOption(stuffOption);
                }
            });
        }
        else if (stuffOption == AppConstants.StuffOption.StuffOption_PartPrice)
        {
            parts_PartPriceDO = new Parts_PartPriceDO();

            parts_PartPriceDO.accessTokenAsRequest = App_UI_Helper.getInstance().loginDO.accessToken();
            parts_PartPriceDO.userIdAsRequest = App_UI_Helper.getInstance().loginDO.userId();
            parts_PartPriceDO.businessPartnerId = "";
            parts_PartPriceDO.partCode = partsBO.partCode;

            parts_PartPriceDO.companyListAsRequest = App_UI_Helper.getInstance().loginDO.companyList();

            App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), true, this, new CallBackHelper()
            {
                @Override
                public void callBack(Object object)
                {
                    parts_PartPriceDO.cancelRequest();
                    App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), false, PartInformationView.this, null);
                    parts_PartPriceDO = null;
                }
            });

            parts_PartPriceDO.queryTheServer(getTheContext(), new BaseDOCallBack()
            {
                @Override
                public void baseDOCallBack(BaseDO baseDO)
                {
                    App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), false, PartInformationView.this, null);
                    refreshUI_To_StuffOption(stuffOption);
                }
            });
        }
        else if (stuffOption == AppConstants.StuffOption.StuffOption_AvailableStock)
        {
            // The stock request is started either by a header tap or by the details chain in
            // refreshUI_To_StuffOption.
            parts_AvailableStockDO = new Parts_AvailableStockDO();

            parts_AvailableStockDO.accessTokenAsRequest = App_UI_Helper.getInstance().loginDO.accessToken();
            parts_AvailableStockDO.userIdAsRequest = App_UI_Helper.getInstance().loginDO.userId();
            parts_AvailableStockDO.partCode = partsBO.partCode;

            parts_AvailableStockDO.companyListAsRequest = App_UI_Helper.getInstance().loginDO.companyList();

            App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), true, this, new CallBackHelper()
            {
                @Override
                public void callBack(Object object)
                {
                    parts_AvailableStockDO.cancelRequest();
                    App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), false, PartInformationView.this, null);
                    // Nulling the stock field after a cancel means the details section will
                    // request stock again on its next refresh.
                    parts_AvailableStockDO = null;
                }
            });

            parts_AvailableStockDO.queryTheServer(getTheContext(), new BaseDOCallBack()
            {
                @Override
                public void baseDOCallBack(BaseDO baseDO)
                {
                    App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), false, PartInformationView.this, null);
                    // If the flag was set by the details chain, this re-entry draws details rather
                    // than stock.
                    refreshUI_To_StuffOption(stuffOption);
                }
            });
        }
        else if (stuffOption == AppConstants.StuffOption.StuffOption_AlternateParts)
        {
            parts_AlternatePartsDO = new Parts_AlternatePartsDO();

            parts_AlternatePartsDO.accessTokenAsRequest = App_UI_Helper.getInstance().loginDO.accessToken();
            parts_AlternatePartsDO.userIdAsRequest = App_UI_Helper.getInstance().loginDO.userId();
            parts_AlternatePartsDO.businessPartnerId = "";
            parts_AlternatePartsDO.partCode = partsBO.partCode;
            // The manufacturer filter is a one-element list holding this part's manufacturer code,
            // and the culture is fixed to "eng".
            parts_AlternatePartsDO.partManufacturerCode = new ArrayList<String>(Arrays.asList(partsBO.manufacturerCode));
            parts_AlternatePartsDO.userCulture = "eng";

            parts_AlternatePartsDO.companyListAsRequest = App_UI_Helper.getInstance().loginDO.companyList();

            App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), true, this, new CallBackHelper()
            {
                @Override
                public void callBack(Object object)
                {
                    parts_AlternatePartsDO.cancelRequest();
                    App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), false, PartInformationView.this, null);
                    parts_AlternatePartsDO = null;
                }
            });

            parts_AlternatePartsDO.queryTheServer(getTheContext(), new BaseDOCallBack()
            {
                @Override
                public void baseDOCallBack(BaseDO baseDO)
                {
                    App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), false, PartInformationView.this, null);
                    refreshUI_To_StuffOption(stuffOption);
                }
            });
        }
    }


    /**
     * Recovers the section index from the tag, so tag 21001 gives index 1. A tap on the already
     * expanded header does nothing; any other tap redraws from cached data or fetches it.
     */
    private void headerViewTapped(BaseRelativeLayout headerViewSent)
    {
        int index = (Integer) headerViewSent.getTag() - HEADER_OF_MAINVIEWS_START_TAG;

        if (index != selectedStuffOption.getValue())
        {
            refreshUI_To_StuffOption(AppConstants.StuffOption.fromOrdinal(index));
        }
    }

    /**
     * sender is used as an index into partsBOs, whose order matches the rows built for the table,
     * so row n selects the nth alternate part.
     */
    @Override
    public void tableViewRowDelegate_LastColumnButtonTapped(TableView tableView, int sender)
    {
        PartsBO tempPartsBO = parts_AlternatePartsDO.partsBOs.get(sender);

        partInformationViewDelegate.partInformationViewDelegate_InAlternateParts_PartCodeSelected(tempPartsBO.alternatePartCode);
    }

    /**
     * Row taps, sort requests and paging requests from the table are all ignored.
     */
    @Override
    public void tableViewDelegate_RowTapped(TableView tableView, int sender)
    {
    }

    @Override
    public void tableViewDelegate_SortColumnTapped(String sortColumnName, String sortType)
    {
    }

    @Override
    public void tableViewDelegate_PagingControl_PageNumberClicked(int previousPageNumber)
    {
    }

    /**
     * Dismisses the modal through App_UI_Helper, passing null as the first argument and this
     * view's context.
     */
    private void closeButtonClicked()
    {
        App_UI_Helper.dismissModalView(null, getTheContext());
    }
}
