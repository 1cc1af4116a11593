/*
 * Shows a customer's contact persons and sales reps in one bordered panel with a two-segment
 * switch. The constructor fetches contact persons first and shows a centred spinner while it
 * waits. The segment switch and a scroll view are built only after that request succeeds.
 * show_ContactPersonsSalesRepsView_Accordingly rebuilds the scroll view's content for the checked
 * segment and fills the shared views list. It fetches sales reps the first time their segment is
 * chosen. onLayout then stacks the views in that list from top to bottom and grows the content
 * view so the scroll view can reach the last row.
 */
package com.raldato.esalesandroidapp.UI.Views.CustomerViews;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.raldato.esalesandroidapp.BusinessObjects.ContactPersonsBO;
import com.raldato.esalesandroidapp.BusinessObjects.CustomerBO;
import com.raldato.esalesandroidapp.DataObjects.BaseDO;
import com.raldato.esalesandroidapp.DataObjects.BaseDOCallBack;
import com.raldato.esalesandroidapp.DataObjects.ContactPersonsDO;
import com.raldato.esalesandroidapp.DataObjects.SalesRepsDO;
import com.raldato.esalesandroidapp.R;
import com.raldato.esalesandroidapp.UI.CommonAppViews.AppScrollView;
import com.raldato.esalesandroidapp.UI.Constants.AppConstants;
import com.raldato.esalesandroidapp.UI.Helpers.App_UI_Helper;
import com.raldato.esalesandroidapp.UI.Helpers.CallBackHelper;
import com.raldato.esalesandroidapp.UI.Layouts.BaseRelativeLayout;
import com.raldato.esalesandroidapp.UI.Layouts.EntryRelativeLayout;
import com.raldato.esalesandroidapp.UI.Views.CommonHelperViews.SegmentedGroup;
import com.raldato.esalesandroidapp.Util.UIUtil;

import java.util.ArrayList;

public class CustomerDetails_ContactPersonsSalesRepsView extends BaseRelativeLayout
{
    /**
     * Host view over which the sales-reps loading indicator is shown.
     */
    private EntryRelativeLayout entryRelativeLayout;
    private CustomerBO customerBO;
    private CustomerDetailsView.CustomerDetailsViewDelegate customerDetailsViewDelegate;

    /**
     * Rows in top-to-bottom order for onLayout: each department label followed by its people, or
     * the sales-rep views. Cleared on every rebuild and left empty when an error label is shown
     * instead.
     */
    private ArrayList<View> views;
    private ProgressBar contactPersonsSalesRepsActivityIndicatorView;
    private SegmentedGroup contactPersonsSalesRepsSegmentedControl;
    private AppScrollView contactPersonsSalesRepsScrollView;
    private BaseRelativeLayout contactPersonsSalesRepsContentView;
    /**
     * Non-null only when a message replaces the list; onLayout then centres it and ignores views.
     */
    private TextView errorLabel;
    private ContactPersonsDO contactPersonsDO;
    private SalesRepsDO salesRepsDO;

    public CustomerDetails_ContactPersonsSalesRepsView(Context context, Rect costumeRect, EntryRelativeLayout entryRelativeLayout, CustomerBO customerBO, CustomerDetailsView.CustomerDetailsViewDelegate customerDetailsViewDelegate)
    {
        super(context, costumeRect);

        this.entryRelativeLayout = entryRelativeLayout;
        this.customerBO = customerBO;
        this.customerDetailsViewDelegate = customerDetailsViewDelegate;

        views = new ArrayList<>();

        contactPersonsSalesRepsActivityIndicatorView = new ProgressBar(context, null, android.R.attr.progressBarStyleLarge);
        contactPersonsSalesRepsActivityIndicatorView.setIndeterminate(true);
        contactPersonsSalesRepsActivityIndicatorView.setVisibility(VISIBLE);
        // The spinner is a 70 dp square centred by position, e.g. a 600x400 px panel and a 210 px
        // spinner (70 dp at density 3) give x=195, y=95.
        RelativeLayout.LayoutParams activityIndicatorViewLayoutParams = new RelativeLayout.LayoutParams(App_UI_Helper.dpToPixels(getTheContext(), 70), App_UI_Helper.dpToPixels(getTheContext(), 70));
        contactPersonsSalesRepsActivityIndicatorView.setX((viewWidth() - activityIndicatorViewLayoutParams.width) / 2);
        contactPersonsSalesRepsActivityIndicatorView.setY((viewHeight() - activityIndicatorViewLayoutParams.height) / 2);
        addView(contactPersonsSalesRepsActivityIndicatorView, activityIndicatorViewLayoutParams);

        contactPersonsDO = new ContactPersonsDO();
        // The request carries the logged-in user's token, id and company list plus this customer's
        // code; the sales-reps request in the rebuild method is built the same way.
        contactPersonsDO.accessTokenAsRequest = App_UI_Helper.getInstance().loginDO.accessToken();
        contactPersonsDO.userIdAsRequest = App_UI_Helper.getInstance().loginDO.userId();
        contactPersonsDO.customerCode = customerBO.code;
        contactPersonsDO.companyListAsRequest = App_UI_Helper.getInstance().loginDO.companyList();
        contactPersonsDO.queryTheServer(getTheContext(), new BaseDOCallBack() {
            @Override
            public void baseDOCallBack(BaseDO baseDO)
            {
                // The spinner is removed whether or not the request failed; setting the field to
                // null drops this view's reference to it.
                removeView(contactPersonsSalesRepsActivityIndicatorView);
                contactPersonsSalesRepsActivityIndicatorView=null;

                if (baseDO.errorText == null)
                {
                    // Content width leaves 10 dp on each side and each of the two segments gets
                    // half of it, e.g. a 360 px panel at density 2 gives (360 - 40) / 2 = 160 px
                    // per segment.
                    int contentWidth = (viewWidth() - (App_UI_Helper.dpToPixels(getTheContext(), 10) * 2));
                    int columnWidth = contentWidth / 2;

                    contactPersonsSalesRepsSegmentedControl = (SegmentedGroup) View.inflate(getTheContext(), R.layout.somelayout, null);
                    contactPersonsSalesRepsSegmentedControl.everyChildWidth = columnWidth;
                    String[] segmentedControlLabels={getResources().getString(R.string.text95),getResources().getString(R.string.text96)};

                    for (int index = 0; index < segmentedControlLabels.length; index++)
                    {
                        String lable = segmentedControlLabels[index];

                        RadioButton radioButton = (RadioButton) View.inflate(getTheContext(), R.layout.segmentedcontrol_radiobutton, null);
                        radioButton.setText(lable);
                        // Ids equal the label index; elsewhere id 0 selects the contact-persons
                        // content and any other id selects the sales reps.
                        radioButton.setId(index);
                        contactPersonsSalesRepsSegmentedControl.addView(radioButton);
                    }
                    addView(contactPersonsSalesRepsSegmentedControl);
                    contactPersonsSalesRepsSegmentedControl.updateBackground();
                    // The first segment is checked before the change listener is attached, so this
                    // selection does not trigger a rebuild; the explicit call below does the first
                    // one.
                    contactPersonsSalesRepsSegmentedControl.check(0);


                    // The scroll view starts below the segment switch, at 10 dp converted to
                    // pixels plus a fixed 66 px, and takes the remaining height.
                    int contactPersonsSalesRepsScrollViewY = (App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_10) + 66);
                    contactPersonsSalesRepsScrollView = new AppScrollView(getTheContext());
                    contactPersonsSalesRepsScrollView.setLayoutParams(new ViewGroup.LayoutParams(viewWidth(), viewHeight() - contactPersonsSalesRepsScrollViewY));
                    contactPersonsSalesRepsScrollView.setX(0F);
                    contactPersonsSalesRepsScrollView.setY(contactPersonsSalesRepsScrollViewY);

                    // Placeholder content; the rebuild called below discards it and adds a fresh
                    // one.
                    contactPersonsSalesRepsContentView = new BaseRelativeLayout(getTheContext(), new Rect(0, 0, contactPersonsSalesRepsScrollView.getLayoutParams().width, contactPersonsSalesRepsScrollView.getLayoutParams().height));
                    contactPersonsSalesRepsScrollView.addView(contactPersonsSalesRepsContentView);
                    addView(contactPersonsSalesRepsScrollView);

                    show_ContactPersonsSalesRepsView_Accordingly();

                    // From here on every segment change rebuilds the content.
                    contactPersonsSalesRepsSegmentedControl.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener()
                    {
                        @Override
                        public void onCheckedChanged(RadioGroup radioGroup, int i)
                        {
                            show_ContactPersonsSalesRepsView_Accordingly();
                        }
                    });
                }
            }
        });

        // The border is applied at once, before the request's outcome is known.
        App_UI_Helper.applyBorders(getTheContext(), this, AppConstants.GENERAL_COLOR_5, 1);
    }

    /**
     * Called on first load, on every segment change and from the sales-reps reply. Each call
     * discards the old content view and starts a new one at scroll-view size, so rows from the
     * previous segment never linger and the content height resets.
     */
    private void show_ContactPersonsSalesRepsView_Accordingly()
    {
        contactPersonsSalesRepsScrollView.removeView(contactPersonsSalesRepsContentView);
        contactPersonsSalesRepsContentView = new BaseRelativeLayout(getTheContext(), new Rect(0, 0, contactPersonsSalesRepsScrollView.getLayoutParams().width, contactPersonsSalesRepsScrollView.getLayoutParams().height));
        contactPersonsSalesRepsScrollView.addView(contactPersonsSalesRepsContentView);

        views.clear();

        errorLabel = null;

        if (contactPersonsSalesRepsSegmentedControl.getCheckedRadioButtonId() == 0)
        {
            int dividerHeight=App_UI_Helper.dpToPixels(getTheContext(),AppConstants.PADDING_10);

            // Each inner list holds one department's people; get(0) below needs every group to be
            // non-empty, and the first person's department names the group.
            ArrayList<ArrayList<ContactPersonsBO>> contactPersonsBOs_GroupedBy_Department = contactPersonsDO.contactPersonsBOs_GroupedBy_Department();
            if (contactPersonsBOs_GroupedBy_Department.size() > 0)
            {
                for (int index = 0; index < contactPersonsBOs_GroupedBy_Department.size(); index++)
                {
                    ArrayList<ContactPersonsBO> contactPersonsBOs = contactPersonsBOs_GroupedBy_Department.get(index);

                    ContactPersonsBO contactPersonsBO = contactPersonsBOs.get(0);

                    // Department names go through the app's localisation lookup before display.
                    TextView departmentLabel = UIUtil.standardTextView(getTheContext(), AppConstants.getLocalisedString(getTheContext(), contactPersonsBO.department), 0, 0, 0, 0, 15, AppConstants.FONTNAME_HELVETICA_NEUE_LT_STD_65_MEDIUM, null);
                    departmentLabel.setTextColor(Color.BLACK);
                    contactPersonsSalesRepsContentView.addView(departmentLabel);
                    views.add(departmentLabel);

                    for (ContactPersonsBO contactPersonsBO_FromThisSpecificDepartment : contactPersonsBOs)
                    {
                        // Height 1 is only a starting size; onLayout gives each row the height
                        // from whatsYourHeight.
                        ContactPersonsView contactPersonsView = new ContactPersonsView(getTheContext(), new Rect(0, 0, contactPersonsSalesRepsContentView.viewWidth(), 1), contactPersonsBO_FromThisSpecificDepartment);
                        contactPersonsSalesRepsContentView.addView(contactPersonsView);
                        views.add(contactPersonsView);
                    }
                }
            }
            else
            {
                // The width is the panel minus 20 dp, so when onLayout places the label at the 10
                // dp side padding it keeps 10 dp on each side.
                errorLabel = UIUtil.standardTextView(getTheContext(), getResources().getString(R.string.text218), 0, 0, (viewWidth() - App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_20)), 0, 25, AppConstants.FONTNAME_HELVETICA_NEUE_LT_REGULAR, null);
                errorLabel.setGravity(Gravity.CENTER);
                contactPersonsSalesRepsContentView.addView(errorLabel);
            }
        }
        else
        {
            // A null salesRepsDO means sales reps are not fetched yet, or the fetch was cancelled or failed.
            // Once set, switching segments reuses it without a new request.
            if (salesRepsDO != null)
            {
                int dividerHeight=App_UI_Helper.dpToPixels(getTheContext(),AppConstants.PADDING_10);

                if (salesRepsDO.contactPersons.size() > 0)
                {
                    for (int index = 0; index < salesRepsDO.contactPersons.size(); index++)
                    {
                        ContactPersonsBO salesReps = salesRepsDO.contactPersons.get(index);

                        SalesRepsView salesRepsView = new SalesRepsView(getTheContext(), new Rect(0, 0, viewWidth(), 1), salesReps);
                        contactPersonsSalesRepsContentView.addView(salesRepsView);
                        views.add(salesRepsView);
                    }
                }
                else
                {
                    // Empty-result message for sales reps, sized and centred like the
                    // contact-persons one.
                    errorLabel = UIUtil.standardTextView(getTheContext(), getResources().getString(R.string.text219), 0, 0, (viewWidth() - App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_20)), 0, 25, AppConstants.FONTNAME_HELVETICA_NEUE_LT_REGULAR, null);
                    errorLabel.setGravity(Gravity.CENTER);
                    contactPersonsSalesRepsContentView.addView(errorLabel);
                }
            }
            else
            {
                // On the first visit to the sales-reps segment the content was just cleared, so
                // the panel stays empty under the loading indicator until the reply arrives.
                salesRepsDO = new SalesRepsDO();
                salesRepsDO.accessTokenAsRequest = App_UI_Helper.getInstance().loginDO.accessToken();
                salesRepsDO.userIdAsRequest = App_UI_Helper.getInstance().loginDO.userId();
                salesRepsDO.customerCode = customerBO.code;
                salesRepsDO.companyListAsRequest = App_UI_Helper.getInstance().loginDO.companyList();

                // The indicator covers entryRelativeLayout. When its callback runs, it aborts the
                // request, hides the indicator and forgets salesRepsDO. It then checks segment 0,
                // which fires the change listener and rebuilds the contact-persons list.
                App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), true, entryRelativeLayout, new CallBackHelper()
                {
                    @Override
                    public void callBack(Object targetObject)
                    {
                        salesRepsDO.cancelRequest();
                        App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), false, entryRelativeLayout, null);
                        salesRepsDO = null;
                        contactPersonsSalesRepsSegmentedControl.check(0);
                    }
                });

                salesRepsDO.queryTheServer(getTheContext(), new BaseDOCallBack()
                {
                    @Override
                    public void baseDOCallBack(BaseDO baseDO)
                    {
                        // On success the rebuild runs again; salesRepsDO is now non-null, so it
                        // takes the cached branch and lists the reps.
                        App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), false, entryRelativeLayout, null);
                        if (baseDO.errorText == null)
                        {
                            show_ContactPersonsSalesRepsView_Accordingly();
                        }
                        else
                        {
                            salesRepsDO = null;
                            // Nulling salesRepsDO makes the next selection retry. The error text
                            // is added only if the sales-reps segment is still checked; otherwise
                            // the contact-persons content already shown is left alone.
                            if (contactPersonsSalesRepsSegmentedControl.getCheckedRadioButtonId() != 0)
                            {
                                errorLabel = UIUtil.standardTextView(getTheContext(), baseDO.errorText, 0, 0, (viewWidth() - App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_20)), 0, 25, AppConstants.FONTNAME_HELVETICA_NEUE_LT_REGULAR, null);
                                errorLabel.setGravity(Gravity.CENTER);
                                contactPersonsSalesRepsContentView.addView(errorLabel);
                                contactPersonsSalesRepsContentView.requestLayout();
                            }
                        }
                    }
                });
            }
        }

        //building up ui..
        new Handler().postDelayed(new Runnable() {
            public void run() {

                // A second layout pass 50 ms after the rebuild lets onLayout place rows using
                // heights set by the first pass; the null check guards the field at the time the
                // delayed task runs.
                if(contactPersonsSalesRepsContentView!=null) {
                    contactPersonsSalesRepsContentView.requestLayout();
                }
            }
        }, 50);

    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b)
    {
        super.onLayout(changed, l, t, r, b);

        // Nothing is positioned until the contact-persons request succeeds and creates the segment
        // switch.
        if (contactPersonsSalesRepsSegmentedControl != null)
        {
            int sidePadding=App_UI_Helper.dpToPixels(getTheContext(),AppConstants.PADDING_10);
            // currentY first places the switch in this panel's coordinates, then serves as the
            // running top for rows inside the content view.
            int currentY=App_UI_Helper.dpToPixels(getTheContext(),AppConstants.PADDING_10);

            App_UI_Helper.setXY(contactPersonsSalesRepsSegmentedControl, (viewWidth() - contactPersonsSalesRepsSegmentedControl.getWidth()) / 2, currentY);

            if (errorLabel != null)
            {
                // The label is centred vertically in the content view; currentY stays at 10 dp, so
                // the content view is not grown below.
                App_UI_Helper.setXY(errorLabel, sidePadding, (contactPersonsSalesRepsContentView.viewHeight() - errorLabel.getHeight()) / 2);
            }
            else
            {
                for (View view : views)
                {
                    // TextViews in views are the department labels; they advance currentY by their
                    // current height, which is 0 until they have been laid out once.
                    if (view instanceof TextView)
                    {
                        App_UI_Helper.setXY(view, sidePadding, currentY);
                        currentY += (view.getHeight() + App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_10));
                    }
                    else
                    {
                        if (view instanceof ContactPersonsView)
                        {
                            ContactPersonsView contactPersonsView = (ContactPersonsView) view;

                            // Example at density 3 (10 dp = 30 px): a 45 px label sits at 30 and
                            // moves currentY to 105. A row with whatsYourHeight 200 then spans 105
                            // to 305, and currentY becomes 335.
                            int heightOfThisView = contactPersonsView.whatsYourHeight();
                            // Edges are given as left, top, right, bottom; layout() then applies
                            // the view's frame directly, since this already runs inside a layout
                            // pass.
                            contactPersonsView.layoutParams(0, currentY, contactPersonsView.viewWidth(), (currentY + heightOfThisView));
                            contactPersonsView.layout(contactPersonsView.frame.left, contactPersonsView.frame.top, contactPersonsView.frame.right, contactPersonsView.frame.bottom);

                            currentY += (heightOfThisView + App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_10));
                        }
                        else if (view instanceof SalesRepsView)
                        {
                            SalesRepsView salesRepsView = (SalesRepsView) view;

                            int heightOfThisView = salesRepsView.whatsYourHeight();
                            salesRepsView.layoutParams(0, currentY, salesRepsView.viewWidth(), (currentY + heightOfThisView));
                            salesRepsView.layout(salesRepsView.frame.left, salesRepsView.frame.top, salesRepsView.frame.right, salesRepsView.frame.bottom);

                            currentY += (heightOfThisView + App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_10));
                        }
                    }
                }
            }

            // The content view grows to the stacked height so the scroll view can reach the last
            // row, e.g. currentY 335 with a 300 px content view makes it 335 px tall. It is never
            // shrunk here.
            if (currentY > contactPersonsSalesRepsContentView.viewHeight())
            {
                contactPersonsSalesRepsContentView.layoutParams(0, 0, contactPersonsSalesRepsContentView.viewWidth(), currentY);
                contactPersonsSalesRepsContentView.layout(contactPersonsSalesRepsContentView.frame.left, contactPersonsSalesRepsContentView.frame.top, contactPersonsSalesRepsContentView.frame.right, contactPersonsSalesRepsContentView.frame.bottom);
            }
        }
    }
}
