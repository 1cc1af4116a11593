/*
 * Drives the app's customer screens under Robolectric against the stub server, checking a
 * customer's sold and rented units, their warranties and service orders, and the transaction
 * history lists with their lines, paging, sorting and filters. Each test starts from the
 * beginning: customer searches by name and opens the summary, then fleet or history opens the view
 * under test. Table contents are read as text through table, firstCells and row. Every tap that
 * fetches data is followed by a wait for the exact rows expected, because the old rows stay on
 * screen until the server's answer is shown. The geocoder shadow comes from CustomerJobsTest, so
 * the summary's map lookup gets an answer.
 */
package com.raldato.esalesandroidapp;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.TextView;

import com.raldato.esalesandroidapp.UI.CommonAppViews.AppScrollView;
import com.raldato.esalesandroidapp.UI.Constants.AppConstants;
import com.raldato.esalesandroidapp.UI.Views.CommonHelperViews.DropDownOptionView;
import com.raldato.esalesandroidapp.UI.Views.CommonHelperViews.DropDownOptionsView;
import com.raldato.esalesandroidapp.UI.Views.CommonHelperViews.FiltersView;
import com.raldato.esalesandroidapp.UI.Views.CommonHelperViews.TableView;
import com.raldato.esalesandroidapp.UI.Views.CommonHelperViews.TableViewRow;
import com.raldato.esalesandroidapp.UI.Views.CustomerViews.CustomerFleetView;
import com.raldato.esalesandroidapp.UI.Views.CustomerViews.TransactionHistoryView;
import com.raldato.esalesandroidapp.UI.Views.EquipmentViews.AdvancedSearchContentView;
import com.raldato.esalesandroidapp.UI.Views.EquipmentViews.LinkedSalesOrdersServiceOrdersView;
import com.raldato.esalesandroidapp.UI.Views.PartsViews.MiscellaneousLinesView;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/** J25–J33: a customer's fleet (sold units, warranties, service orders, rented units) and transaction history. */
@Config(shadows = CustomerJobsTest.DeviceGeocoder.class)
public class CustomerHistoryJobsTest extends JobTest {

    /**
     * Path the stub server is keyed by. The latch test swaps in a delaying handler under exactly
     * this key, so the key must match the app's request path.
     */
    private static final String PARTS_ORDER_HISTORY = "eSalesCustomerServices.svc/customer/parts/orderhistory";

    @Test
    public void j25SoldEquipmentAndTheirWarranties() {
        fleet();
        // Table 0 of the fleet view lists the sold units. Table 1, checked below, holds the
        // warranties of the first sold unit.
        assertEquals(Arrays.asList("S-3002", "S-3004", "S-3016"), firstCells(table(CustomerFleetView.class, 0)));
        assertEquals(Arrays.asList("S-3002", "Model", "Pre-Delivered", "EX200", "20 t Hydraulic Excavator", "CATEX20001444",
                "310.00", "Hours", "1"), allTexts(row("S-3002")));
        text(R.string.text128);
        assertEquals(Arrays.asList("STD12", "PWR36"), firstCells(table(CustomerFleetView.class, 1)));
        // Index 4 of a warranty row's texts is its status.
        assertEquals("Active", allTexts(row("PWR36")).get(4));
    }

    @Test
    public void j26ServiceOrdersOfASoldUnit() {
        fleet();
        // The row's ImageButton opens its service orders. If the row has none, serviceOrders stays
        // null.
        ImageButton serviceOrders = null;
        for (View v : all(row("S-3002"))) {
            if (v instanceof ImageButton) {
                serviceOrders = (ImageButton) v;
            }
        }
        click(serviceOrders);
        idle(400);
        // Waits for SO-8006 as well as for the view, so the list is filled and not merely
        // attached.
        waitUntil(() -> shown(LinkedSalesOrdersServiceOrdersView.class) != null && shows("SO-8006"));
        text(R.string.text357);
        assertEquals(Arrays.asList("C1001", "C1001"), firstCells(table(LinkedSalesOrdersServiceOrdersView.class, 0)));
        assertEquals("SO-8003", allTexts(row("SO-8003")).get(1));
        assertFalse(shows("SO-8004"));
        // Tapping an order fills the view's second table with its lines. Their first cells are the
        // line numbers 10 and 20.
        click(row("SO-8003"));
        waitUntil(() -> shows("250-hour service"));
        assertEquals(Arrays.asList("10", "20"), firstCells(table(LinkedSalesOrdersServiceOrdersView.class, 1)));
        text("Field service travel");
    }

    @Test
    public void j27RentedEquipment() {
        fleet();
        click(radio(R.string.text119));
        // The wait compares the whole list, because the sold units stay in table 0 until the
        // rented units arrive.
        waitUntil(() -> firstCells(table(CustomerFleetView.class, 0)).equals(Arrays.asList("A-2001", "R-1001")));
        assertEquals(Arrays.asList("R-1001", "Model", "EX200", "CATEX20001037", "NORTH", "RC-5001", "13.00", "450.00"),
                allTexts(row("R-1001")));
        assertFalse(shows("R-1002"));
        // The warranties label is gone once rented units are shown.
        assertFalse(shows(activity.getString(R.string.text128)));
    }

    @Test
    public void j28OpenQuotesByDepartmentWithLines() {
        history("Alder");
        // Only open quotes are listed, so EQ-4003 is absent.
        expectRows("EQ-4004", "EQ-4001", "EQ-4002");
        assertFalse(shows("EQ-4003"));
        segment(R.string.text94);
        expectRows("PQ-4101", "PQ-4102");
        // The list's heading joins the department's label and a second fixed label with a space.
        text(activity.getString(R.string.text94) + " " + activity.getString(R.string.text156));
        click(row("PQ-4101"));
        // The lines table fills only after the tapped quote's answer arrives, so the test waits
        // for the count first.
        waitUntil(() -> lines().size() == 3);
        assertEquals(Arrays.asList("1R-0750", "7W-2326", "6I-2501"), lines());
        // The sixth cell is the sum of the fourth and fifth: 28.32 + 354.00 = 382.32.
        assertEquals(Arrays.asList("1R-0750", "12", "EA", "28.32", "354.00", "382.32", "Open"), allTexts(row("1R-0750")));
    }

    @Test
    public void j29RecentSalesByDepartmentWithLines() {
        history("Alder");
        // Moves the history's drop-down from quotes to recent sales before the service department
        // is picked.
        option(R.string.text158);
        expectRows("EO-7005", "EO-7002");
        segment(R.string.text155);
        expectRows("SO-8003", "SO-8002");
        click(row("SO-8002"));
        waitUntil(() -> shows("Repair damaged bucket linkage"));
        text("Linkage pins and bushings");
        assertEquals(Arrays.asList("10", "10"), lines());
    }

    @Test
    public void j30PendingSalesWithLines() {
        history("Alder");
        option(R.string.text159);
        expectRows("EO-7004", "EO-7003");
        click(row("EO-7004"));
        waitUntil(() -> shows("S-3025"));
        text("S-3003");
        text("S-3017");
        assertEquals(3, lines().size());
    }

    @Test
    public void j31OrderHistoryWithLines() {
        history("Alder");
        option(R.string.text160);
        // Order history is the recent sales (EO-7005, EO-7002) and the pending ones (EO-7004,
        // EO-7003) from the previous two tests, plus EO-7001.
        expectRows("EO-7004", "EO-7003", "EO-7005", "EO-7002", "EO-7001");
        click(row("EO-7001"));
        waitUntil(() -> shows("S-3004"));
        assertEquals(Arrays.asList("EX320"), lines());
        assertFalse(shows("Freight from Portland"));
    }

    @Test
    public void j32FilterATransactionListByOrderNumber() {
        partsOrderHistory();
        click(shown(FiltersView.class));
        idle(100);
        type(filterField(R.string.text175), "PO-600");
        click(findButton(activity.getString(R.string.text5)));
        // The filter keeps order numbers containing PO-600. PO-6001 to PO-6009 stay and PO-6010 to
        // PO-6013 drop out, leaving nine rows on one page.
        expectRows("PO-6009", "PO-6008", "PO-6007", "PO-6006", "PO-6005", "PO-6004", "PO-6003", "PO-6002", "PO-6001");
        click(shown(FiltersView.class));
        idle(100);
        // Reopening the filters shows the value typed before, so the filter is kept between
        // openings.
        assertEquals("PO-600", filterField(R.string.text175).getText().toString());
    }

    @Test
    public void j33MiscellaneousLinesOfAQuote() {
        history("Alder");
        click(row("EQ-4001"));
        waitUntil(() -> shows("S-3017"));
        text("S-3003");
        assertFalse(shows("EXTWAR"));
        click(text(R.string.text323));
        waitUntil(() -> shown(MiscellaneousLinesView.class) != null && shows("EXTWAR"));
        assertEquals(Arrays.asList("Warranty", "EXTWAR", "Extended warranty 36 months", "512.00", "6400.00", "6912.00"),
                allTexts(row("EXTWAR")));
        assertEquals(Arrays.asList("Warranty", "Others"), firstCells(table(MiscellaneousLinesView.class, 0)));
        click(button(shown(MiscellaneousLinesView.class), activity.getString(R.string.text51)));
        idle(400);
        assertNull(shown(MiscellaneousLinesView.class));
        text("S-3003");
    }

    // --- rules the jobs rest on ---

    @Test
    public void warrantiesFollowTheTappedSoldUnit() {
        fleet();
        click(row("S-3004"));
        // Tapping another sold unit reloads the warranties table for that unit. The whole list is
        // compared because the old unit's warranties remain until the answer arrives.
        waitUntil(() -> firstCells(table(CustomerFleetView.class, 1)).equals(Arrays.asList("STD12", "PWR36", "EXT36")));
        assertEquals("Expired", allTexts(row("STD12")).get(4));
        assertEquals("Active", allTexts(row("EXT36")).get(4));
    }

    @Test
    public void transactionListsShowTenRowsAPage() {
        partsOrderHistory();
        // There are thirteen orders, PO-6001 to PO-6013. Page 1 holds PO-6013 down to PO-6004;
        // page 2 holds the remaining three.
        assertEquals(10, rows().size());
        assertEquals("PO-6004", rows().get(9));
        click(pageNumber("2"));
        expectRows("PO-6003", "PO-6002", "PO-6001");
        click(pageNumber("1"));
        waitUntil(() -> rows().size() == 10);
        // Going back to page 1 fetches the first ten again, starting with PO-6013.
        assertEquals("PO-6013", rows().get(0));
    }

    @Test
    public void aColumnHeaderSortsAscendingThenDescending() {
        partsOrderHistory();
        // The header label's parent takes the tap. The first tap sorts ascending, so page 1 runs
        // from PO-6001 to PO-6010.
        click((View) text(R.string.text343).getParent());
        waitUntil(() -> rows().size() == 10 && rows().get(0).equals("PO-6001"));
        assertEquals("PO-6010", rows().get(9));
        // A second tap on the same header sorts descending, giving PO-6013 through PO-6004 again.
        click((View) text(R.string.text343).getParent());
        waitUntil(() -> !rows().isEmpty() && rows().get(0).equals("PO-6013"));
        assertEquals("PO-6004", rows().get(9));
    }

    @Test
    public void aStatusFilterNarrowsTheListAndCancelKeepsThePreviousOne() throws Exception {
        partsOrderHistory();
        CountDownLatch answer = new CountDownLatch(1);
        // Keeps the stub's normal handler so the wrapper below can still produce the real answer.
        StubServer.Handler history = server.route(PARTS_ORDER_HISTORY);
        // The wrapper blocks the server's thread until the latch opens. This holds the filtered
        // request in flight while the test cancels it.
        server.on(PARTS_ORDER_HISTORY, request -> {
            answer.await();
            return history.handle(request);
        });
        click(shown(FiltersView.class));
        idle(100);
        tapStatus(activity.getString(R.string.text370));
        click(findButton(activity.getString(R.string.text5)));
        // Tapping the loading indicator's text cancels the pending request before its answer is
        // released.
        click(text(R.string.text232));
        // The held answer is released only after the cancel. The list must still be the unfiltered
        // one, starting with PO-6013.
        answer.countDown();
        waitUntil(() -> rows().size() == 10);
        assertEquals("PO-6013", rows().get(0));
        click(shown(FiltersView.class));
        idle(100);
        // The same steps without a cancel narrow the list to PO-6009 and PO-6005.
        tapStatus(activity.getString(R.string.text370));
        click(findButton(activity.getString(R.string.text5)));
        expectRows("PO-6009", "PO-6005");
    }

    @Test
    public void anEmptyDepartmentSaysNoRecords() {
        history("Birch");
        // This customer has a single equipment quote.
        expectRows("EQ-4005");
        segment(R.string.text94);
        // The empty-list message puts two fixed texts around the quoted list name and the
        // department.
        text(activity.getString(R.string.text209) + " '" + activity.getString(R.string.text156) + "' "
                + activity.getString(R.string.text210) + " " + activity.getString(R.string.text94));
        assertEquals(Collections.emptyList(), rows());
        // The filters control stays on screen even when the list is empty.
        assertNotNull(shown(FiltersView.class));
    }

    @Test
    public void aRentalContractsChargesAndPartsRentalsAreItsMiscellaneousLines() {
        history("Alder");
        option(R.string.text160);
        segment(R.string.text190);
        expectRows("RC-5001", "RC-5004");
        click(row("RC-5001"));
        waitUntil(() -> shows("A-2001"));
        // The contract's charges and parts rentals stay out of its lines and appear only among its
        // miscellaneous lines.
        assertFalse(shows("TEETH"));
        click(text(R.string.text323));
        waitUntil(() -> shown(MiscellaneousLinesView.class) != null && shows("TEETH"));
        assertEquals(Arrays.asList("Misc. Charges", "Parts Rental"), firstCells(table(MiscellaneousLinesView.class, 0)));
        text("Delivery and pick-up");
    }

    // --- helpers ---

    /** From the start to the summary of the customer found by (a part of) its name. */
    private void customer(String name) {
        start();
        tab(AppConstants.AppTabBarItemType.AppTabBarItemType_Customer);
        type(field(R.string.text196), name);
        // The search button is looked up across the whole window.
        click(button((ViewGroup) activity.getWindow().getDecorView(), activity.getString(R.string.text71)));
        // Tapping this text opens the found customer's summary.
        click(text(R.string.text84));
        // The summary's title reads code, " - ", then the name, so part of a name still appears in
        // it. The idle that follows lets the summary's panels finish loading.
        waitUntil(() -> !containing(" - " + name).isEmpty());
        idle(500);
    }

    /** Alder Construction's fleet, with the first sold unit's warranties. */
    private void fleet() {
        customer("Alder");
        click(text(R.string.text103));
        idle(400);
        // Waiting for a warranty code makes sure the first sold unit's warranties are in, not just
        // the view.
        waitUntil(() -> shown(CustomerFleetView.class) != null && shows("STD12"));
    }

    /** The customer's transaction history, which opens on the equipment quotes. */
    private void history(String name) {
        customer(name);
        click(text(R.string.text105));
        idle(400);
        // The history counts as ready once its first list has rows.
        waitUntil(() -> shown(TransactionHistoryView.class) != null && !rows().isEmpty());
    }

    private void partsOrderHistory() {
        history("Alder");
        option(R.string.text160);
        segment(R.string.text94);
        waitUntil(() -> rows().size() == 10);
        // Every test built on this helper starts from a full page of ten, with the newest order
        // PO-6013 first.
        assertEquals("PO-6013", rows().get(0));
    }

    /** Picks an entry of the transaction history's drop-down. */
    private void option(int label) {
        // Only shown options are considered. The first whose label matches is tapped, and then the
        // helper waits for loading to end.
        click(shown(DropDownOptionsView.class));
        idle(100);
        for (View v : views()) {
            if (v instanceof DropDownOptionView && v.isShown() && ((DropDownOptionView) v).label.getText().toString().equals(activity.getString(label))) {
                click(v);
                answered();
                return;
            }
        }
        // Reached only when no shown option carries the label.
        throw new AssertionError("no option " + activity.getString(label));
    }

    /** Taps a department and waits for its list. */
    private void segment(int label) {
        click(radio(label));
        answered();
    }

    /** Waits until the loading indicator is gone. */
    private void answered() {
        // find gives null once no view carries the loading text.
        waitUntil(() -> find(activity.getString(R.string.text232)) == null);
    }

    /** A segment of the top-most segmented control. */
    private RadioButton radio(int label) {
        // Keeps the last shown match in views() order, so among several shown controls with the
        // label the later one wins. Fails with the label as its message when none is shown.
        RadioButton found = null;
        for (View v : views()) {
            if (v instanceof RadioButton && v.isShown() && ((RadioButton) v).getText().toString().equals(activity.getString(label))) {
                found = (RadioButton) v;
            }
        }
        assertNotNull(activity.getString(label), found);
        return found;
    }

    /** The first cells of the transaction list (none while no list is shown). */
    private List<String> rows() {
        // Empty while the history view or its first table is not shown: table then yields null,
        // and firstCells answers an empty list.
        return firstCells(table(TransactionHistoryView.class, 0));
    }

    /** The first cells of the lines of the tapped transaction. */
    private List<String> lines() {
        return firstCells(table(TransactionHistoryView.class, 1));
    }

    private void expectRows(String... expected) {
        List<String> wanted = Arrays.asList(expected);
        try {
            // On a time-out, assertEquals repeats the check so the failure reports the expected
            // and actual rows side by side.
            waitUntil(() -> wanted.equals(rows()));
        } catch (AssertionError e) {
            assertEquals(wanted, rows());
        }
    }

    /** The n-th table (in the order added) of the top-most shown view of this class. */
    private TableView table(Class<? extends ViewGroup> in, int n) {
        // Counts only shown tables, in tree order. An n past the end, or a view that is not shown,
        // yields null.
        ViewGroup root = shown(in);
        List<TableView> tables = new ArrayList<>();
        for (View v : root == null ? new ArrayList<View>() : all(root)) {
            if (v instanceof TableView && v.isShown()) {
                tables.add((TableView) v);
            }
        }
        return n < tables.size() ? tables.get(n) : null;
    }

    private static List<String> firstCells(TableView table) {
        List<String> cells = new ArrayList<>();
        if (table == null) {
            return cells;
        }
        // Only rows inside the rows' scroll view count, and each contributes the first of its
        // texts.
        for (View v : all(table.tableViewRowsScrollView)) {
            if (v instanceof TableViewRow) {
                cells.add(allTexts(v).get(0));
            }
        }
        return cells;
    }

    private TableViewRow row(String cell) {
        // Climbs from the cell's text view through its parents to the enclosing row.
        View v = text(cell);
        while (!(v instanceof TableViewRow)) {
            v = (View) v.getParent();
        }
        return (TableViewRow) v;
    }

    /** A page number under a list. */
    private View pageNumber(String page) {
        for (View v : views()) {
            // A page number is a shown text whose clickable parent carries an Integer tag. This
            // tells it apart from a table cell showing the same digits.
            if (v instanceof TextView && v.isShown() && ((TextView) v).getText().toString().equals(page)
                    && ((View) v.getParent()).hasOnClickListeners() && ((View) v.getParent()).getTag() instanceof Integer) {
                return (View) v.getParent();
            }
        }
        throw new AssertionError("no page " + page);
    }

    /** The text field under a title in the filters pop-over. */
    private EditText filterField(int title) {
        // The field is the sibling right after its title in the same parent.
        TextView label = text(title);
        ViewGroup box = (ViewGroup) label.getParent();
        return (EditText) box.getChildAt(box.indexOfChild(label) + 1);
    }

    /** Ticks a status in the filters pop-over (its list finds the option under the finger itself). */
    private void tapStatus(String status) {
        View item = null;
        // Keeps the last shown text that equals the status after trimming.
        for (View v : all(shown(AdvancedSearchContentView.class))) {
            if (v instanceof TextView && v.isShown() && ((TextView) v).getText().toString().trim().equals(status)) {
                item = v;
            }
        }
        assertNotNull(status, item);
        // Starts at the item's vertical centre, adds each ancestor's top offset up to the scroll
        // view's content, then subtracts the scroll. Example: an item 40 high at offset 120, in
        // content scrolled by 50, is touched at 20 + 120 - 50 = 90.
        float y = item.getHeight() / 2f;
        while (!(item.getParent() instanceof AppScrollView)) {
            y += item.getY();
            item = (View) item.getParent();
        }
        AppScrollView list = (AppScrollView) item.getParent();
        y -= list.getScrollY();
        // The touch lands 10 px from the list's left edge. The list itself works out which option
        // lies under it.
        touchAt(list, 10, y);
    }

    private Button findButton(String label) {
        return button((ViewGroup) activity.getWindow().getDecorView(), label);
    }

    private Button button(ViewGroup in, String label) {
        // Waits until a shown button with the label exists, then returns the last such button in
        // tree order. found can still be null if the button vanishes between the two passes.
        waitUntil(() -> {
            for (View v : all(in)) {
                if (v instanceof Button && v.isShown() && ((Button) v).getText().toString().equals(label)) {
                    return true;
                }
            }
            return false;
        });
        Button found = null;
        for (View v : all(in)) {
            if (v instanceof Button && v.isShown() && ((Button) v).getText().toString().equals(label)) {
                found = (Button) v;
            }
        }
        return found;
    }
}
