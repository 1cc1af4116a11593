/*
 * Drives the Rental tab's availability searches and calendar in Robolectric against a stub server.
 * A test can change the server's data (server.data.root) or take over a route (server.on).
 * Searches run through the model, category and unit blocks, each filled by suggest(), which types,
 * waits for the delayed suggestion and taps it by position. Availability is read from the
 * calendar: bars() collects the ImageView children of a unit's row, where red bars carry a tag,
 * and days() samples seven day centres across them into an R/G string. pick() sets date ranges by
 * turning a DatePicker to today plus an offset.
 */
package com.raldato.esalesandroidapp;

import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.raldato.esalesandroidapp.UI.CommonAppViews.AppNavigationBar;
import com.raldato.esalesandroidapp.UI.CommonAppViews.AppScrollView;
import com.raldato.esalesandroidapp.UI.Constants.AppConstants;
import com.raldato.esalesandroidapp.UI.Helpers.App_UI_Helper;
import com.raldato.esalesandroidapp.UI.Helpers.CalendarHelper;
import com.raldato.esalesandroidapp.UI.Layouts.EntryRelativeLayout;
import com.raldato.esalesandroidapp.UI.Views.CommonHelperViews.StartEndDatePickerView;
import com.raldato.esalesandroidapp.UI.Views.CommonHelperViews.TableViewRow;
import com.raldato.esalesandroidapp.UI.Views.CustomerViews.TransactionHistoryView;
import com.raldato.esalesandroidapp.UI.Views.EquipmentViews.EquipmentDetailsView;
import com.raldato.esalesandroidapp.UI.Views.RentalViews.FindCategoryCodeView;
import com.raldato.esalesandroidapp.UI.Views.RentalViews.FindModelCodeView;
import com.raldato.esalesandroidapp.UI.Views.RentalViews.FindUnitNumberView;
import com.raldato.esalesandroidapp.UI.Views.RentalViews.RentalAvailabilityCategoryCodeView;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** J50–J59 and J34: the Rental tab's availability of the rental fleet, and a booking's contract history. */
@Config(shadows = CustomerJobsTest.DeviceGeocoder.class)
public class RentalJobsTest extends JobTest {

    @Test
    public void j50AvailabilityByModel() {
        byModel();
        // The calendar header is text229 followed by the model and its maker.
        assertNotNull(find(activity.getString(R.string.text229) + " ( EX200 CAT )"));
        for (String unit : new String[] {"R-1001", "R-1002", "R-1003", "R-1008"}) {
            text(unit);
        }
        // R-1004 is not of model EX200.
        assertFalse(shows("R-1004"));
        // R-1001 is booked for the first three of the seven days.
        assertEquals("RRRGGGG", days("R-1001"));
    }

    @Test
    public void j51AvailabilityByCategory() {
        rental();
        suggest(R.string.text452, "Exc", "Excavators");
        // Once a suggestion is chosen, the field shows the category's name with its code in
        // brackets.
        assertEquals("Excavators (EXC)", field(R.string.text452).getText().toString());
        find(FindCategoryCodeView.class);
        text(activity.getString(R.string.text229) + " ( Excavators EXC )");
        for (String unit : new String[] {"R-1001", "R-1002", "R-1003", "R-1008"}) {
            text(unit);
        }
        // The attachment A-2001 is not listed among the category's units.
        assertFalse(shows("A-2001"));
        assertEquals("GRRRRGG", days("R-1002"));
    }

    @Test
    public void j52AvailabilityByUnit() {
        byUnit("R-1004");
        // A single unit's calendar also lists its attachment A-2002.
        text("A-2002");
        assertEquals("GGGRRRR", days("R-1004"));
        assertEquals("GGGGGGG", days("A-2002"));
        assertFalse(shows("R-1005"));
    }

    @Test
    public void j53ChangeTheDateRange() {
        byUnit("R-1004");
        // text294 opens the date-range picker, and text293 applies the range.
        click(text(R.string.text294));
        // The start is set to today + 4 and the end to today + 10.
        pick(0, 4);
        pick(1, 10);
        click(text(R.string.text293));
        text(shownDate(4));
        text(shownDate(10));
        // The calendar loads again for the new range, in which R-1004 is booked on every day.
        waitUntil(() -> days("R-1004").equals("RRRRRRR"));
    }

    @Test
    public void aRangeFromThe31stOfJanuaryHasAHeaderForFebruary() {
        byUnit("R-1004");
        Calendar day = Calendar.getInstance();
        int days = 0;
        // Counts the days from today to the next 31 January, or 0 if today is that day.
        while (day.get(Calendar.MONTH) != Calendar.JANUARY || day.get(Calendar.DAY_OF_MONTH) != 31) {
            day.add(Calendar.DAY_OF_MONTH, 1);
            days++;
        }
        click(text(R.string.text294));
        pick(0, days);
        // A 38-day range from 31 January runs into March. If today is 20 January, days is 11 and
        // the range runs from 31 January to 10 March.
        pick(1, days + 38);
        click(text(R.string.text293));
        // The header checked is the short month of the day after the start, 1 February.
        text(CalendarHelper.monthShortFormFromDate(activity, CalendarHelper.dateByAddingDaysTo(new Date(), days + 1)));
    }

    @Test
    public void j54RefreshAvailability() throws Exception {
        byModel();
        assertEquals("GGGGGGG", days("R-1003"));
        // The new contract goes straight into the stub's data and books R-1003 on the third and
        // fourth of the seven days. The app sees it only after a refresh.
        server.data.root.getJSONArray("rentalContracts").put(new JSONObject().put("ContractNo", "RC-5999")
                .put("UnitNumber", "R-1003").put("CustomerCode", "C1005").put("StartDate", "today+2")
                .put("EndDate", "today+3").put("Office", "NORTH").put("Status", "Open"));
        View refresh = null;
        for (View v : views()) {
            if (v instanceof ImageButton && v.isShown() && v.getParent() instanceof AppNavigationBar
                    && (refresh == null || v.getX() > refresh.getX())) {
                refresh = v; // the icon at the bar's right end; back is at its left
            }
        }
        click(refresh);
        // After the refresh, days 2 and 3 of R-1003 turn red.
        waitUntil(() -> days("R-1003").equals("GGRRGGG"));
    }

    @Test
    public void j55UnitCalendarAndRates() {
        rental();
        suggest(R.string.text452, "load", "Wheel loaders");
        find(FindCategoryCodeView.class);
        // Clicking the parent of the unit label opens that unit's own calendar.
        click((View) text("R-1005").getParent());
        text(R.string.text243);
        assertFalse(shows("R-1004"));
        assertEquals("GGGGGRR", days("R-1005"));
        // The unit's three rates are shown on the unit calendar.
        for (String rate : new String[] {"380.00", "1520.00", "4560.00"}) {
            text(rate);
        }
        text(activity.getString(R.string.text248));
    }

    @Test
    public void j56FilterByCurrentOffice() {
        byModel();
        EditText office = office("Sou", "South Yard (SOUTH)");
        // R-1001 is not at the South yard, so it leaves the calendar once the filter applies.
        waitUntil(() -> !shows("R-1001"));
        text("R-1008");
        assertFalse(shows("R-1002") || shows("R-1003"));
        assertEquals("South Yard (SOUTH)", office.getText().toString());
    }

    @Test
    public void j57AddAndRemoveAttachments() {
        byUnit("R-1001");
        text("A-2001");
        EditText attachment = null;
        // The field for a second attachment is found by its hint, text242 with " 2".
        // String.valueOf turns a missing hint into "null", which never matches.
        for (View v : views()) {
            if (v instanceof EditText && v.isShown()
                    && String.valueOf(((EditText) v).getHint()).equals(activity.getString(R.string.text242) + " 2")) {
                attachment = (EditText) v;
            }
        }
        suggest(attachment, "A-2", "A-2002");
        text("A-2002");
        assertEquals("GGGGGGG", days("A-2002"));
        // The box that holds the A-2001 label also holds its ImageView remove control.
        ViewGroup box = (ViewGroup) text("A-2001").getParent();
        for (int i = 0; i < box.getChildCount(); i++) {
            if (box.getChildAt(i) instanceof ImageView) {
                click(box.getChildAt(i));
                break;
            }
        }
        assertFalse(shows("A-2001"));
        text("A-2002");
        // The unit stays on the calendar after its attachment is removed.
        text("R-1001");
    }

    @Test
    public void j58BookingOfAnUnavailablePeriod() {
        byModel();
        // Clicking a red bar opens the booking it stands for.
        click(redBar("R-1001"));
        text("Alder Construction");
        text(activity.getString(R.string.text302) + ": RC-5001");
        // The booking runs from today to today + 2.
        text(activity.getString(R.string.text130) + " : " + shownDate(0));
        text(activity.getString(R.string.text303) + " : " + shownDate(2));
        // text304 leads from the booking to its customer.
        click(text(R.string.text304));
        text("C1001 - Alder Construction");
    }

    @Test
    public void j34ContractHistoryOfABooking() {
        byModel();
        click(redBar("R-1002"));
        text(activity.getString(R.string.text302) + ": RC-5004");
        // text336 opens the contract history from the booking.
        click(text(R.string.text336));
        text("C1001 - Alder Construction");
        waitUntil(() -> shown(TransactionHistoryView.class) != null && shows("RC-5004"));
        text(R.string.text160);
        // RC-5001, Alder Construction's booking on R-1001, is not listed with this booking's
        // history.
        assertFalse(shows("RC-5001"));
    }

    @Test
    public void j59EquipmentDetailsOfAUnit() throws Exception {
        // The details open on the model's first unit and then move to R-1002; the first unit's meter readings are
        // held until R-1002's details have arrived.
        String meters = "eSalesEquipmentServices.svc/equipment/meters";
        // Keeps the stub's own meters handler, so the wrapper can still answer through it.
        StubServer.Handler handler = server.route(meters);
        CountDownLatch shown = new CountDownLatch(1);
        AtomicLong answeredAt = new AtomicLong();
        server.on(meters, request -> {
            // Meter requests for any unit other than R-1002 wait up to 15 s for the latch.
            // answeredAt records when the held answer is let go.
            if (!request.optString("unitnumber").equals("R-1002")) {
                shown.await(15, TimeUnit.SECONDS);
                answeredAt.set(System.currentTimeMillis());
            }
            return handler.handle(request);
        });
        byUnit("R-1002");
        click(text(R.string.text251));
        idle(500);
        // Waits until R-1002's details are shown with the text CATEX20001074.
        waitUntil(() -> shown(EquipmentDetailsView.class) != null && !containing("CATEX20001074").isEmpty());
        // Only now is the first unit's held meters answer released.
        shown.countDown();
        // Allows the late answer a full second to be handled before checking that R-1002's details
        // are still shown.
        waitUntil(() -> answeredAt.get() > 0 && System.currentTimeMillis() - answeredAt.get() > 1000);
        assertFalse(containing("CATEX20001074").isEmpty());
        // The details open on the Equipment tab.
        assertEquals(AppConstants.AppTabBarItemType.AppTabBarItemType_Equipment,
                shown(EntryRelativeLayout.class).appTabBar.selectedAppTabBarItemType());
    }

    @Test
    public void aFailedSuggestionRequestLeavesNoEarlierRowsToTap() {
        rental();
        EditText model = field(R.string.text230);
        touch(model);
        type(model, "EX2");
        idle(1000);
        // Waits until the EX200 row from the first, successful request is listed.
        waitUntil(() -> suggestion("EX200") != null);
        // From here on every suggestion request fails with HTTP 500.
        server.on("eSalesEquipmentServices.svc/equipment/autosuggest", request -> {
            throw new StubServer.HttpError(500);
        });
        type(model, "EX20");
        idle(1000);
        // After the failed request, the earlier EX200 row is no longer shown.
        waitUntil(() -> suggestion("EX200") == null);
    }

    @Test
    public void checksEmptyFields() {
        rental();
        // Clicking Find with an empty field raises an alert, whose title differs for each block.
        find(FindModelCodeView.class);
        assertEquals(activity.getString(R.string.text233), closeTitle());
        find(FindCategoryCodeView.class);
        assertEquals(activity.getString(R.string.text451), closeTitle());
        find(FindUnitNumberView.class);
        assertEquals(activity.getString(R.string.text234), closeTitle());
        assertNull(find(activity.getString(R.string.text235)));
    }

    @Test
    public void checksTheDateRange() {
        byModel();
        click(text(R.string.text294));
        pick(0, 3);
        // An end before the start is rejected with text254.
        pick(1, 2);
        click(text(R.string.text293));
        assertEquals(activity.getString(R.string.text254), closeTitle());
        // With the start at today + 3, an end 180 days later is rejected with text240, and an end
        // 179 days later (today + 182) is accepted.
        pick(1, 3 + 180);
        click(text(R.string.text293));
        assertEquals(activity.getString(R.string.text240), closeTitle());
        pick(1, 3 + 179);
        click(text(R.string.text293));
        idle(400);
        text(shownDate(3 + 179));
        assertNull(shown(StartEndDatePickerView.class));
    }

    @Test
    public void availabilityFollowsTheDateRange() {
        byModel();
        assertEquals("GRRRRGG", days("R-1002"));
        assertEquals("GGGGGGG", days("R-1003"));
        click(text(R.string.text294));
        // The end is set before the start here: start today + 5, end today + 11.
        pick(1, 11);
        pick(0, 5);
        click(text(R.string.text293));
        // In that range R-1002 has no bookings, so all of its days turn green.
        waitUntil(() -> days("R-1002").equals("GGGGGGG"));
        assertEquals("GGGGGGG", days("R-1001"));
    }

    @Test
    public void categoryPages() {
        byCategory();
        text("P-150");
        assertFalse(shows("P-151"));
        // Page 1 ends at P-150, and the previous arrow is disabled on it.
        assertFalse(page(-1).isEnabled());
        click(page(1));
        text("P-155");
        assertFalse(shows("P-101"));
        // The second page runs up to P-155 and has no next page.
        assertFalse(page(1).isEnabled());
        click(page(-1));
        text("P-101");
        assertFalse(shows("P-155"));
    }

    @Test
    public void officeFilterNarrowsTheCategoryAndClears() {
        byCategory();
        EditText office = office("Nor", "North Yard (NORTH)");
        // P-131 is not at the North yard, while P-130 is; one page then holds the results.
        waitUntil(() -> !shows("P-131"));
        text("P-130");
        assertFalse(page(1).isEnabled());
        ViewGroup box = (ViewGroup) office.getParent();
        // The last child of the office field's box clears the filter. The field empties and the
        // paging returns.
        click(box.getChildAt(box.getChildCount() - 1));
        text("P-131");
        assertEquals("", office.getText().toString());
        assertTrue(page(1).isEnabled());
    }

    // --- helpers ---

    /** From Home to the Rental tab's three search blocks. */
    private void rental() {
        start();
        tab(AppConstants.AppTabBarItemType.AppTabBarItemType_Rental);
    }

    /** From Home to the availability of model EX200 (CAT), found through the model field's suggestions. */
    private void byModel() {
        rental();
        suggest(R.string.text230, "EX2", "EX200");
        find(FindModelCodeView.class);
        // The search has finished once unit R-1001 appears on the calendar.
        text("R-1001");
    }

    /** From Home to the availability of one unit, found through the unit field's suggestions. */
    private void byUnit(String unit) {
        rental();
        suggest(R.string.text231, "R-10", unit);
        find(FindUnitNumberView.class);
        text(R.string.text243);
    }

    /** From Home to the availability of the 55 dewatering pumps (rental category PMP), page 1. */
    private void byCategory() {
        rental();
        suggest(R.string.text452, "pump", "Dewatering pumps");
        find(FindCategoryCodeView.class);
        text("P-101");
    }

    /** The category view's page arrows: -1 the previous page, 1 the next. */
    private ImageView page(int direction) {
        // The arrows are read from static fields of the view class, not from the shown view.
        return direction < 0 ? RentalAvailabilityCategoryCodeView.imageViewPrev
                : RentalAvailabilityCategoryCodeView.imageViewNext;
    }

    /** In the open date-range picker: taps the start (0) or end (1) date box, turns its wheels to today + days. */
    private void pick(int box, int days) {
        List<View> boxes = new ArrayList<>();
        for (View v : views()) {
            // The date boxes are the clickable shown views whose grandparent is the picker. Index
            // 0 is the start and 1 the end, in views() order.
            if (v.hasOnClickListeners() && v.isShown() && v.getParent() instanceof ViewGroup
                    && ((ViewGroup) v.getParent()).getParent() instanceof StartEndDatePickerView) {
                boxes.add(v);
            }
        }
        click(boxes.get(box));
        Calendar day = Calendar.getInstance();
        // Calendar.add carries into the next month or year, so any number of days works.
        day.add(Calendar.DAY_OF_MONTH, days);
        DatePicker wheels = shown(DatePicker.class);
        wheels.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        // A touch on the wheels' parent closes them, which the next line checks.
        touch((View) wheels.getParent());
        assertNull(shown(DatePicker.class));
    }

    /** A date as the app shows it: today + days. */
    private String shownDate(int days) {
        return App_UI_Helper.dateString_HavingMonthName(activity, CalendarHelper.dateByAddingDaysTo(new Date(), days));
    }

    /** Taps Find in one of the three search blocks. */
    private void find(Class<? extends View> block) {
        // Matches the text77 label within the block, comparing the trimmed text exactly.
        click(inside(shown(block), activity.getString(R.string.text77)));
    }

    /** The calendar's current-office field: types into it and taps the office's suggestion. */
    private EditText office(String typed, String row) {
        EditText office = field(R.string.text456);
        suggest(office, typed, row);
        return office;
    }

    private void suggest(int hint, String typed, String part) {
        suggest(field(hint), typed, part);
    }

    /** Touches a search field, types into it, lets the suggestions come (a second later) and taps the row with the text. */
    private void suggest(EditText field, String typed, String part) {
        touch(field);
        type(field, typed);
        idle(1000);
        // A height above 1 means the row has been laid out, which the tap by position needs.
        waitUntil(() -> suggestion(part) != null && suggestion(part).getHeight() > 1);
        tap(suggestion(part));
    }

    /** A finger on a suggestion row (the list scrolled to it): the list's scroll view tells the row under it. */
    private void tap(TableViewRow row) {
        View list = row;
        while (!(list instanceof AppScrollView)) {
            list = (View) list.getParent();
        }
        int bottom = (int) row.getY() + row.getHeight();
        // Scrolls just far enough to show the row's bottom. With a row at y 600, height 60 and a
        // list of height 400 at scroll 0, the list scrolls to 260.
        if (bottom > list.getScrollY() + list.getHeight()) {
            list.scrollTo(0, bottom - list.getHeight());
            idle(100);
        }
        // The row's centre on the list, 600 + 30 - 260 = 370 in that example.
        float y = row.getY() + row.getHeight() / 2f - list.getScrollY();
        touchAt(list, 10, y);
    }

    /** The shown suggestion row containing the text, or null. */
    private TableViewRow suggestion(String part) {
        for (TextView label : containing(part)) {
            // Climbs parents until it finds a TableViewRow or the parent is no longer a View. The
            // first label found inside a row decides the result.
            for (View v = label; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
                if (v instanceof TableViewRow) {
                    return (TableViewRow) v;
                }
            }
        }
        return null;
    }

    /** The shown text view with exactly this text inside a view. */
    private TextView inside(View root, String s) {
        for (View v : all(root)) {
            if (v instanceof TextView && v.isShown() && ((TextView) v).getText().toString().trim().equals(s)) {
                return (TextView) v;
            }
        }
        return null;
    }

    /** A unit's row of the calendar: the unit's box sits in it. */
    private ViewGroup unitRow(String unit) {
        // The unit's label sits in a box, and that box sits in the unit's row.
        return (ViewGroup) text(unit).getParent().getParent();
    }

    /** The first red bar of a unit's row: red bars carry the index of their booking as tag, green ones none. */
    private ImageView redBar(String unit) {
        for (ImageView bar : bars(unit)) {
            if (bar.getTag() != null) {
                return bar;
            }
        }
        return null;
    }

    /** The bars of a unit's row, left to right (red ones are tapped for the booking). */
    private List<ImageView> bars(String unit) {
        ViewGroup row = unitRow(unit);
        List<ImageView> bars = new ArrayList<>();
        for (int i = 0; i < row.getChildCount(); i++) {
            if (row.getChildAt(i) instanceof ImageView) {
                bars.add((ImageView) row.getChildAt(i));
            }
        }
        // Sorted by x, because the row's child order does not give the bars' left-to-right order.
        bars.sort((a, b) -> Float.compare(a.getX(), b.getX()));
        return bars;
    }

    /**
     * A unit's days over a seven-day range as its bars show them: R where a red (unavailable) bar covers the day, else
     * G where a green one does (red bars are drawn over the green).
     */
    private String days(String unit) {
        List<ImageView> bars = bars(unit);
        // The bars together span from the leftmost x to the farthest right edge. Widths come from
        // the layout params.
        float left = Float.MAX_VALUE, right = 0;
        for (ImageView bar : bars) {
            left = Math.min(left, bar.getX());
            right = Math.max(right, bar.getX() + bar.getLayoutParams().width);
        }
        StringBuilder days = new StringBuilder();
        for (int day = 0; day < 7; day++) {
            // The centre of each seventh of the span. For bars covering 0 to 700 the samples are
            // at 50, 150, … 650.
            float x = left + (day + 0.5f) * (right - left) / 7;
            char shown = '-';
            for (ImageView bar : bars) {
                // Once a red bar covers the point, later green bars do not change it. A point that
                // no bar covers stays '-'.
                if (bar.getX() <= x && x < bar.getX() + bar.getLayoutParams().width && shown != 'R') {
                    shown = bar.getTag() != null ? 'R' : 'G';
                }
            }
            days.append(shown);
        }
        return days.toString();
    }
}
