/*
 * Drives the Customer tab under Robolectric against the stub server. It covers search by fields,
 * by the bottom bar and through a phone contact; a customer's summary panels with their map,
 * gauge, bar and pie charts; and the aging pop-up with its invoice and line tables. Two fakes play
 * the device: PhoneContacts answers contact queries with the names a test sets through
 * phoneContacts, and the DeviceGeocoder shadow, shared with CustomerHistoryJobsTest, places known
 * addresses. Helpers find views by type and shown text, read tables into lists of cell texts, and
 * tap lists that pick the row under a touch at computed coordinates. In the pop-up, the invoice
 * and lines tables are told apart by vertical order, and tapForNewList waits for a new table
 * object after each request.
 */
package com.raldato.esalesandroidapp;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.location.Address;
import android.location.Geocoder;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.raldato.esalesandroidapp.UI.CommonAppViews.AppScrollView;
import com.raldato.esalesandroidapp.UI.Constants.AppConstants;
import com.raldato.esalesandroidapp.UI.Helpers.App_UI_Helper;
import com.raldato.esalesandroidapp.UI.Layouts.EntryRelativeLayout;
import com.raldato.esalesandroidapp.UI.Views.Charts.DrawBarChartView;
import com.raldato.esalesandroidapp.UI.Views.Charts.DrawGaugeChartView;
import com.raldato.esalesandroidapp.UI.Views.Charts.DrawPieChartView;
import com.raldato.esalesandroidapp.UI.Views.CommonHelperViews.DropDownOptionView;
import com.raldato.esalesandroidapp.UI.Views.CommonHelperViews.DropDownOptionsView;
import com.raldato.esalesandroidapp.UI.Views.CommonHelperViews.FiltersView;
import com.raldato.esalesandroidapp.UI.Views.CommonHelperViews.TableView;
import com.raldato.esalesandroidapp.UI.Views.CommonHelperViews.TableViewRow;
import com.raldato.esalesandroidapp.UI.Views.CustomerViews.AgingAnalysis_ReceivablesByDepartment_PopUp_View;
import com.raldato.esalesandroidapp.UI.Views.CustomerViews.CustomerDetailsView;
import com.raldato.esalesandroidapp.UI.Views.CustomerViews.CustomerDetails_AccountInfoBalancesAndLimitsView;
import com.raldato.esalesandroidapp.UI.Views.CustomerViews.CustomerDetails_AgingAnalysisAndReceivablesByDepartmentView;
import com.raldato.esalesandroidapp.UI.Views.CustomerViews.CustomerDetails_ContactInfoView;
import com.raldato.esalesandroidapp.UI.Views.CustomerViews.CustomerDetails_ContactPersonsSalesRepsView;
import com.raldato.esalesandroidapp.UI.Views.CustomerViews.CustomerDetails_YearlySalesPaymentInfoView;
import com.raldato.esalesandroidapp.UI.Views.CustomerViews.SearchCustomerView;
import com.raldato.esalesandroidapp.UI.Views.CustomerViews.SearchCustomerView_OfCustomersView;
import com.raldato.esalesandroidapp.UI.Views.CustomerViews.SearchCustomersView;
import com.raldato.esalesandroidapp.UI.Views.CustomerViews.ShowContactsView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import stubserver.StubServer;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J11–J24: the Customer tab — finding customers, their summary, contacts, account, sales, aging and receivables. */
@Config(shadows = CustomerJobsTest.DeviceGeocoder.class)
public class CustomerJobsTest extends JobTest {

    @Test
    public void j11SearchCustomersByTheFieldsOfTheSearchBlock() {
        customers();
        click(text(R.string.text202));
        // The two typed values narrow the search to the single card C1002. Its texts include the
        // label of its Details button.
        type(field(R.string.text198), "everett");
        type(field(R.string.text200), "555 0120");
        click(searchButton());
        waitUntil(() -> shown(SearchCustomersView.class) != null);
        assertEquals(Arrays.asList(Arrays.asList("Birch Paving", "C1002", "17 Birch Lane,Everett,WA,USA,98201", "Details", "Active")), cards());
        // The count reads first to last of total.
        text("1 to 1 of 1");
    }

    @Test
    public void j12QuickSearchCustomersFromTheBottomBar() {
        start();
        tab(AppConstants.AppTabBarItemType.AppTabBarItemType_Equipment);
        // Quick search works from another tab and ignores case: ALDER finds C1001.
        quickSearch("ALDER");
        waitUntil(() -> shown(SearchCustomersView.class) != null);
        assertEquals(Arrays.asList(Arrays.asList("Alder Construction", "C1001", "55 Alder Road,Tacoma,WA,USA,98402", "Details", "Active")), cards());
        SearchCustomersView first = shown(SearchCustomersView.class);
        quickSearch("paving");
        // A second quick search puts up a new results view. The wait therefore compares against
        // the first instance instead of accepting any results view.
        waitUntil(() -> shown(SearchCustomersView.class) != null && shown(SearchCustomersView.class) != first);
        idle(500);
        assertEquals(Arrays.asList(Arrays.asList("Birch Paving", "C1002", "17 Birch Lane,Everett,WA,USA,98201", "Details", "Active")), cards());
        // Back closes the results and returns to the field search block.
        activity.onBackPressed();
        idle(500);
        assertNull(shown(SearchCustomersView.class));
        assertNotNull(shown(SearchCustomerView_OfCustomersView.class));
    }

    @Test
    public void j13FindCustomersThroughAPhoneContact() {
        phoneContacts("Chloe Diaz", "Pia Novak", "Walter Nobody");
        customers();
        openContacts();
        // The contacts list starts with two fixed texts, its title and close label, followed by
        // the contacts in provider order.
        assertEquals(Arrays.asList("Contacts", "Close", "Chloe Diaz", "Pia Novak", "Walter Nobody"), texts(shown(ShowContactsView.class)));
        // Filtering ignores case: a lowercase fragment keeps one contact.
        type(field(R.string.text215), "pia");
        assertEquals(Arrays.asList("Contacts", "Close", "Pia Novak"), texts(shown(ShowContactsView.class)));
        // This list picks the row under the touch, so tapRow touches at the row's position instead
        // of clicking it.
        tapRow(text("Pia Novak"));
        waitUntil(() -> shown(SearchCustomersView.class) != null);
        idle(400);
        assertNull(shown(ShowContactsView.class));
        // The contact finds two customers, and the contacts list closes.
        assertEquals(Arrays.asList("Alder Construction", "Birch Paving"), names());
        text("1 to 2 of 2");
    }

    @Test
    public void j14OpenACustomersSummary() {
        openCustomer("Alder Construction");
        text("C1001 - Alder Construction");
        View info = shown(CustomerDetails_ContactInfoView.class);
        waitUntil(() -> texts(info).size() > 1);
        assertEquals(Arrays.asList("Contact Info", "Contact", "Anna Alder", "Customer Code", "C1001", "Name", "Alder Construction",
                "Address", "55 Alder Road,Tacoma,WA,USA,98402", "Telephone", "+1 253 555 0101", "Email",
                "office@alder-construction.example", "Status", "Active", "Customer Since", "12-Mar-2009"), texts(info));
        // The camera and the single marker sit on the coordinates DeviceGeocoder holds for this
        // address. PLACES is looked up by exact string, so they appear only if the app asks with
        // that key.
        GoogleMap map = EntryRelativeLayout.mapView2.getMap();
        assertEquals(47.2529, map.getCameraPosition().target.latitude, 1e-9);
        assertEquals(-122.4443, map.getCameraPosition().target.longitude, 1e-9);
        assertEquals(1, map.getMarkers().size());
        assertEquals(47.2529, map.getMarkers().get(0).getPosition().latitude, 1e-9);
        assertEquals(-122.4443, map.getMarkers().get(0).getPosition().longitude, 1e-9);
    }

    @Test
    public void aCustomerWhoseAddressTheDeviceCannotPlaceStillOpensWithoutAMarker() {
        // Neither the customer's address nor the app's default one is known to the device's geocoder.
        launch();
        pointAtServer();
        login("clerk", "clerk123");
        next();
        tab(AppConstants.AppTabBarItemType.AppTabBarItemType_Customer);
        // The tab was opened by hand after logging in, so openFound is used without customers.
        openFound("Granite Rentals");
        text("C2001 - Granite Rentals");
        // The lookup finds no place, so the geocoder answers an empty list and no marker is added,
        // yet the summary still opens.
        assertTrue(EntryRelativeLayout.mapView2.getMap().getMarkers().isEmpty());
    }

    @Test
    public void j15ContactPersonsByDepartmentAndAnEmailToOne() {
        openCustomer("Alder Construction");
        View panel = shown(CustomerDetails_ContactPersonsSalesRepsView.class);
        // Waiting for more than the two segment titles means the panel's data has arrived.
        waitUntil(() -> texts(panel).size() > 2);
        // Each department heads its group, and each contact gives name, phone and e-mail.
        assertEquals(Arrays.asList("Contact Persons", "Sales Reps",
                "Equipment", "Anna Alder", "+1 253 555 0101", "anna.alder@alder-construction.example",
                "Erin Ford", "+1 253 555 0105", "erin.ford@alder-construction.example",
                "Parts", "Ben Carter", "+1 253 555 0102", "ben.carter@alder-construction.example",
                "Pia Novak", "+1 253 555 0106", "pia.novak@alder-construction.example",
                "Rental", "Chloe Diaz", "+1 253 555 0103", "chloe.diaz@alder-construction.example",
                "Service", "Dan Evans", "+1 253 555 0104", "dan.evans@alder-construction.example"), texts(panel));
        // The e-mail text's parent takes the tap and starts the chooser that emailed checks.
        click((View) text("pia.novak@alder-construction.example").getParent());
        assertEquals("pia.novak@alder-construction.example", emailed());
    }

    @Test
    public void j16SalesRepsAndAnEmailToOne() {
        openCustomer("Alder Construction");
        View panel = shown(CustomerDetails_ContactPersonsSalesRepsView.class);
        waitUntil(() -> texts(panel).size() > 2);
        segment(panel, R.string.text96);
        waitUntil(() -> texts(panel).contains("Kevin Lee"));
        // In the sales reps segment, each department header ends in " |".
        assertEquals(Arrays.asList("Contact Persons", "Sales Reps",
                "Equipment |", "Greg Hall", "+1 206 555 0301", "greg.hall@dealer.example",
                "Parts |", "Irene Jones", "+1 206 555 0302", "irene.jones@dealer.example",
                "Rental |", "Kevin Lee", "+1 206 555 0303", "kevin.lee@dealer.example",
                "Service |", "Laura Moss", "+1 206 555 0304", "laura.moss@dealer.example"), texts(panel));
        click((View) text("kevin.lee@dealer.example").getParent());
        assertEquals("kevin.lee@dealer.example", emailed());
    }

    @Test
    public void j17AccountInfoAndCreditGauge() {
        openCustomer("Alder Construction");
        View panel = shown(CustomerDetails_AccountInfoBalancesAndLimitsView.class);
        waitUntil(() -> texts(panel).size() > 2);
        assertEquals(Arrays.asList("Account Info", "Balances & Limits", "Terms of Payment", "Net 30", "Credit Analyst", "Maria Lopez",
                "Credit Rating", "A", "Currency", "USD", "Taxable", "Yes", "All figures in USD"), texts(panel));
        // The needle turns over 270 degrees from -135 as the credit available over all departments goes from 0 to their limits.
        ImageView needle = first(first(panel, DrawGaugeChartView.class), ImageView.class);
        // Available credit here is 653357.08 of 1390000, so the needle stands at about 653357.08 ×
        // 270 / 1390000 − 135 ≈ −8.09 degrees. The 0.01 tolerance absorbs float rounding.
        assertEquals((496696 + 40296.88 + 80970.40 + 35393.80) * 270 / (1200000 + 50000 + 100000 + 40000) - 135, needle.getRotation(), 0.01);
    }

    @Test
    public void j18BalancesAndLimits() {
        openCustomer("Alder Construction");
        View panel = shown(CustomerDetails_AccountInfoBalancesAndLimitsView.class);
        waitUntil(() -> texts(panel).size() > 2);
        segment(panel, R.string.text98);
        waitUntil(() -> texts(panel).contains("Credit Limit"));
        // Each department shows limit, consumed, allocated, available and balance. Available is
        // limit minus consumed (1200000 − 703304 = 496696); balance is consumed minus allocated
        // (703304 − 593190 = 110114).
        assertEquals(Arrays.asList("Account Info", "Balances & Limits",
                "Equipment", "Credit Limit", "1200000.00", "Consumed", "703304.00", "Allocated", "593190.00", "Available", "496696.00", "Balance", "110114.00",
                "Parts", "Credit Limit", "50000.00", "Consumed", "9703.12", "Allocated", "2538.00", "Available", "40296.88", "Balance", "7165.12",
                "Rental", "Credit Limit", "100000.00", "Consumed", "19029.60", "Allocated", "10800.00", "Available", "80970.40", "Balance", "8229.60",
                "Service", "Credit Limit", "40000.00", "Consumed", "4606.20", "Allocated", "2343.60", "Available", "35393.80", "Balance", "2262.60"),
                texts(panel));
    }

    @Test
    public void j19YearlySales() throws Exception {
        openCustomer("Alder Construction");
        View panel = shown(CustomerDetails_YearlySalesPaymentInfoView.class);
        waitUntil(() -> texts(panel).size() > 2);
        // The years run back from today: what the server sums per year of invoice date is what the list must show.
        JSONArray years = answer("customer/yearlysales", "C1001").getJSONArray("GetYearlySalesResult");
        List<String> legend = new ArrayList<>();
        for (int i = 0; i < years.length(); i++) {
            legend.add(years.getJSONObject(i).getString("Key"));
            // Locale.ROOT keeps a dot as the decimal separator whatever the default locale is.
            legend.add(String.format(Locale.ROOT, "%.2f", years.getJSONObject(i).getDouble("Value")));
        }
        assertEquals(3, years.length());
        List<String> shown = texts(panel);
        // The legend follows the two segment titles: each year's key, then its sum.
        assertEquals(legend, shown.subList(2, 2 + legend.size()));
        assertEquals("All figures in USD", shown.get(shown.size() - 1));
        assertNotNull(first(panel, DrawBarChartView.class));
    }

    @Test
    public void j20PaymentInfo() {
        openCustomer("Alder Construction");
        View panel = shown(CustomerDetails_YearlySalesPaymentInfoView.class);
        waitUntil(() -> texts(panel).size() > 2);
        segment(panel, R.string.text100);
        waitUntil(() -> texts(panel).contains("Payment Terms"));
        List<String> shown = texts(panel);
        // Compares the eight texts from "Payment Terms" on, label and value alternating.
        assertEquals(Arrays.asList("Payment Terms", "Net 30", "Payment Method", "Bank transfer", "Invoice Method", "Per order",
                "Invoice Delivery Method", "E-mail"), shown.subList(shown.indexOf("Payment Terms"), shown.indexOf("Payment Terms") + 8));
        // The bar chart is dropped while payment info is shown.
        assertNull(first(panel, DrawBarChartView.class));
        segment(panel, R.string.text99);
        waitUntil(() -> first(panel, DrawBarChartView.class) != null);
        // Coming back draws exactly one bar chart, not a second one beside the old.
        assertEquals(1, all(panel).stream().filter(v -> v instanceof DrawBarChartView).count());
    }

    @Test
    public void j21AgingAnalysis() {
        openCustomer("Alder Construction");
        View panel = shown(CustomerDetails_AgingAnalysisAndReceivablesByDepartmentView.class);
        waitUntil(() -> texts(panel).size() > 2);
        // The four brackets add up to 127771.32. That equals the four department balances of the
        // balances segment: 110114.00 + 7165.12 + 8229.60 + 2262.60.
        assertEquals(Arrays.asList("Aging Analysis", "Receivables by Department",
                "0-30 Days", "12195.36", "31-60 Days", "9321.48", "61-90 Days", "103504.64", "90+ Days", "2749.84", "All figures in USD"),
                texts(panel));
        segment(panel, R.string.text102);
        // Waits for the bracket labels to go, so the switch back below really redraws them.
        waitUntil(() -> !texts(panel).contains("0-30 Days"));
        segment(panel, R.string.text101);
        waitUntil(() -> texts(panel).contains("0-30 Days"));
        // After the round trip there is still only one pie chart.
        assertEquals(1, all(panel).stream().filter(v -> v instanceof DrawPieChartView).count());
    }

    @Test
    public void cancellingThePopUpsBracketsWhileTheyLoadIgnoresTheirLateAnswer() throws Exception {
        openCustomer("Alder Construction");
        String brackets = "eSalesCustomerServices.svc/customer/agingbracket";
        // Keeps the normal bracket handler for the delaying wrapper to call.
        StubServer.Handler handler = server.route(brackets);
        CountDownLatch asked = new CountDownLatch(1);
        CountDownLatch cancelled = new CountDownLatch(1);
        AtomicLong answeredAt = new AtomicLong();
        // The wrapper signals that the request arrived, then holds it until the cancel for at most
        // fifteen seconds, and records when the answer leaves.
        server.on(brackets, request -> {
            asked.countDown();
            cancelled.await(15, TimeUnit.SECONDS);
            answeredAt.set(System.currentTimeMillis());
            return handler.handle(request);
        });
        View aging = shown(CustomerDetails_AgingAnalysisAndReceivablesByDepartmentView.class);
        waitUntil(() -> first(aging, DrawPieChartView.class) != null);
        // Tapping the pie opens the pop-up, whose request the wrapper then holds.
        click(first(aging, DrawPieChartView.class));
        waitUntil(() -> asked.getCount() == 0);
        // Tapping the loading text cancels while the request is still held.
        click(text(R.string.text232));
        cancelled.countDown();
        // Allows more than a second after the answer left the server for the app to handle it,
        // then checks the pop-up is still present.
        waitUntil(() -> answeredAt.get() > 0 && System.currentTimeMillis() - answeredAt.get() > 1000);
        assertNotNull(popUp());
    }

    @Test
    public void j22ReceivablesByDepartment() {
        openCustomer("Alder Construction");
        View panel = shown(CustomerDetails_AgingAnalysisAndReceivablesByDepartmentView.class);
        waitUntil(() -> texts(panel).size() > 2);
        segment(panel, R.string.text102);
        waitUntil(() -> texts(panel).contains("Equipment"));
        List<String> shown = texts(panel);
        // Skips the two segment titles. Each department's balance matches the one in the balances
        // segment.
        assertEquals(Arrays.asList("Equipment", "110114.00", "Parts", "7165.12", "Rental", "8229.60", "Service", "2262.60"),
                shown.subList(2, 10));
    }

    @Test
    public void j23OverdueInvoicesPerAgingBracketWithTheirLines() {
        openCustomer("Alder Construction");
        agingPopUp();
        // The pop-up's drop-down starts on the first bracket.
        assertEquals("0-30 Days", texts(first(popUp(), DropDownOptionsView.class)).get(0));
        // The fourth cell counts days past a 30-day term: an invoice 36 days old shows 6, one only
        // 3 days old shows 0. The last cell can be below the total: IN-9002 has 103148.00 open of
        // 203148.00.
        assertEquals(Arrays.asList(
                Arrays.asList("IN-9401", "RC-5001", day(3), "0", "Rental", "NORTH", "Net 30", "609.60", "7230.00", "8229.60", "8229.60"),
                Arrays.asList("IN-9110", "PO-6010", day(30), "0", "Parts", "NORTH", "Net 30", "145.76", "1822.00", "1967.76", "1967.76"),
                Arrays.asList("IN-9303", "SO-8003", day(36), "6", "Service", "NORTH", "Net 30", "52.80", "660.00", "712.80", "712.80"),
                Arrays.asList("IN-9109", "PO-6009", day(46), "16", "Parts", "NORTH", "Net 30", "95.20", "1190.00", "1285.20", "1285.20")),
                rows(invoiceTable()));
        // Brackets go by days overdue, not by age. Invoices 95 and 96 days old are 65 and 66 days
        // overdue, so they fall in 61-90.
        choose("61-90 Days");
        assertEquals(Arrays.asList(
                Arrays.asList("IN-9002", "EO-7002", day(95), "65", "Equipment", "NORTH", "Net 30", "15048.00", "188100.00", "203148.00", "103148.00"),
                Arrays.asList("IN-9107", "PO-6007", day(96), "66", "Parts", "SOUTH", "Net 30", "48.64", "608.00", "656.64", "356.64")),
                rows(invoiceTable()));
        click(row(invoiceTable(), "IN-9107"));
        // Tapping an invoice fills a second table below with its lines.
        waitUntil(() -> linesTable() != null);
        assertEquals(Arrays.asList(Arrays.asList("1U-3352RC", "16", "38.00", "48.64", "0.00", "608.00", "656.64")), rows(linesTable()));
        click(row(invoiceTable(), "IN-9002"));
        // Waits until the first line differs from the previous invoice's, because the old lines
        // stay until the new answer arrives.
        waitUntil(() -> linesTable() != null && !rows(linesTable()).get(0).get(0).equals("1U-3352RC"));
        // An equipment invoice shows the unit number only on its first line; the other lines have
        // an empty first cell.
        assertEquals(Arrays.asList(Arrays.asList("S-3002", "1.00", "186500.00", "14920.00", "186500.00", "201420.00"),
                Arrays.asList("", "1.00", "650.00", "52.00", "650.00", "702.00"),
                Arrays.asList("", "1.00", "950.00", "76.00", "950.00", "1026.00")), rows(linesTable()));
        // The button labelled text51 closes the pop-up.
        click(button(popUp(), activity.getString(R.string.text51)));
        idle(400);
        assertNull(popUp());
    }

    @Test
    public void j24ReceivableInvoicesPerDepartmentWithTheirLines() {
        openCustomer("Alder Construction");
        View panel = shown(CustomerDetails_AgingAnalysisAndReceivablesByDepartmentView.class);
        waitUntil(() -> texts(panel).size() > 2);
        segment(panel, R.string.text102);
        waitUntil(() -> texts(panel).contains("Equipment"));
        agingPopUp();
        // Opened from the receivables segment, the pop-up's second text is the receivables title
        // and its drop-down lists departments.
        assertEquals("Receivables by Department", texts(popUp()).get(1));
        assertEquals(Arrays.asList("Equipment", "Parts", "Rental", "Service"), options());
        assertEquals(Arrays.asList(
                Arrays.asList("IN-9003", "EO-7005", day(78), "48", "31-60 DAYS", "NORTH", "Net 30", "516.00", "6450.00", "6966.00", "6966.00"),
                Arrays.asList("IN-9002", "EO-7002", day(95), "65", "61-90 DAYS", "NORTH", "Net 30", "15048.00", "188100.00", "203148.00", "103148.00")),
                rows(invoiceTable()));
        choose("Parts");
        // The Parts list spans every bracket, from 0-30 down to 90+.
        assertEquals(Arrays.asList("IN-9110", "IN-9109", "IN-9108", "IN-9107", "IN-9106"), column(invoiceTable(), 0));
        assertEquals(Arrays.asList("0-30 DAYS", "0-30 DAYS", "31-60 DAYS", "61-90 DAYS", "90+ DAYS"), column(invoiceTable(), 4));
        click(row(invoiceTable(), "IN-9108"));
        waitUntil(() -> linesTable() != null);
        assertEquals(Arrays.asList(Arrays.asList("1R-0762", "10", "38.50", "30.80", "0.00", "385.00", "415.80"),
                Arrays.asList("7W-2326", "10", "20.50", "16.40", "0.00", "205.00", "221.40"),
                Arrays.asList("6I-2501", "2", "78.00", "12.48", "0.00", "156.00", "168.48")), rows(linesTable()));
    }

    // --- rules the jobs rest on ---

    @Test
    public void theBracketDropDownListsTheServersBracketsAndEachListsItsOverdueInvoices() {
        openCustomer("Alder Construction");
        agingPopUp();
        assertEquals(Arrays.asList("0-30 Days", "31-60 Days", "61-90 Days", "90+ Days"), options());
        // Each entry holds a label, the lowest and highest days overdue, and the bracket's total
        // from the summary.
        String[][] brackets = {{"0-30 Days", "0", "30", "12195.36"}, {"31-60 Days", "31", "60", "9321.48"},
                {"61-90 Days", "61", "90", "103504.64"}, {"90+ Days", "91", "99999", "2749.84"}};
        List<String> invoices = new ArrayList<>();
        for (String[] bracket : brackets) {
            // Each bracket's rows must fall in its day range, and their open balances (last cell)
            // must sum to the summary's share. For 61-90: 103148.00 + 356.64 = 103504.64.
            choose(bracket[0]);
            double balance = 0;
            for (List<String> row : rows(invoiceTable())) {
                int days = Integer.parseInt(row.get(3));
                assertTrue(row.get(0) + " in " + bracket[0], days >= Integer.parseInt(bracket[1]) && days <= Integer.parseInt(bracket[2]));
                balance += Double.parseDouble(row.get(10));
                invoices.add(row.get(0));
            }
            // The bracket's invoices add up to its share in the summary's aging analysis.
            assertEquals(bracket[0], Double.parseDouble(bracket[3]), balance, 0.005);
        }
        // Sorting with null uses natural String order. The list must equal the ten invoices
        // exactly, so each appears once over all brackets.
        invoices.sort(null);
        assertEquals(Arrays.asList("IN-9002", "IN-9003", "IN-9106", "IN-9107", "IN-9108", "IN-9109", "IN-9110", "IN-9302", "IN-9303",
                "IN-9401"), invoices);
    }

    @Test
    public void theInvoiceTablePagesSortsAndFiltersTenRowsAtATime() {
        // This customer has twelve invoices in 31-60, IN-9501 to IN-9512. Page 1 holds ten, so the
        // pages are 1 and 2.
        openCustomer("Juniper Hauling");
        agingPopUp();
        choose("31-60 Days");
        assertEquals(Arrays.asList("IN-9501", "IN-9502", "IN-9503", "IN-9504", "IN-9505", "IN-9506", "IN-9507", "IN-9508", "IN-9509",
                "IN-9510"), column(invoiceTable(), 0));
        assertEquals(Arrays.asList("1", "2"), pages());
        // Sorting by a column asks the server for ascending order, then descending at the second tap.
        tapForNewList(header(activity.getString(R.string.text189)));
        assertEquals("IN-9501", column(invoiceTable(), 0).get(0));
        tapForNewList(header(activity.getString(R.string.text189)));
        assertEquals(Arrays.asList("IN-9512", "IN-9511", "IN-9510", "IN-9509", "IN-9508", "IN-9507", "IN-9506", "IN-9505", "IN-9504",
                "IN-9503"), column(invoiceTable(), 0));
        // Page 2 of the descending list holds the last two.
        tapForNewList(page("2"));
        assertEquals(Arrays.asList("IN-9502", "IN-9501"), column(invoiceTable(), 0));
        // An invoice filter of IN-950 keeps IN-9501 to IN-9509: nine rows, still in descending
        // order, on a single page.
        filter("IN-950", "");
        assertEquals(Arrays.asList("IN-9509", "IN-9508", "IN-9507", "IN-9506", "IN-9505", "IN-9504", "IN-9503", "IN-9502", "IN-9501"),
                column(invoiceTable(), 0));
        assertEquals(Arrays.asList("1"), pages());
        // Clearing the invoice field and filtering by order number leaves only IN-9510.
        filter("", "PO-6030");
        assertEquals(Arrays.asList("IN-9510"), column(invoiceTable(), 0));
    }

    @Test
    public void searchesWithoutMatchesSayNoRecordsFound() {
        phoneContacts("Walter Nobody");
        customers();
        EditText name = field(R.string.text196);
        type(name, "Nobody Ltd");
        // The keyboard's Search action on the name field runs the search just as the button does.
        ime(name, EditorInfo.IME_ACTION_SEARCH);
        // With no match, a message titled with the no-records text comes up.
        assertEquals(activity.getString(R.string.text138), closeTitle());
        quickSearch("zzz");
        assertEquals(activity.getString(R.string.text138), closeTitle());
        openContacts();
        tapRow(text("Walter Nobody"));
        assertEquals(activity.getString(R.string.text138), closeTitle());
        // An unmatched contact opens no results view.
        assertNull(shown(SearchCustomersView.class));
    }

    @Test
    public void aCustomerWithoutContactsRepsOrSomeInvoicesSaysSo() {
        openCustomer("Juniper Hauling");
        View people = shown(CustomerDetails_ContactPersonsSalesRepsView.class);
        waitUntil(() -> texts(people).size() > 2);
        // With no contact persons, a single message replaces the list; the sales reps segment
        // behaves the same.
        assertEquals(Arrays.asList("Contact Persons", "Sales Reps", activity.getString(R.string.text218)), texts(people));
        segment(people, R.string.text96);
        waitUntil(() -> texts(people).contains(activity.getString(R.string.text219)));
        assertEquals(Arrays.asList("Contact Persons", "Sales Reps", activity.getString(R.string.text219)), texts(people));
        agingPopUp();
        // When a bracket has no invoices, the pop-up shows a message naming the bracket in place
        // of a table.
        assertEquals(activity.getString(R.string.text211) + " 0-30 Days", popUpMessage());
        assertNull(invoiceTable());
        segment(popUp(), R.string.text102);
        waitUntil(() -> popUpMessage() != null && popUpMessage().startsWith(activity.getString(R.string.text192)));
        // Switching the pop-up to receivables shows another message, naming the department.
        assertEquals(activity.getString(R.string.text192) + " " + activity.getString(R.string.text193) + " Equipment", popUpMessage());
    }

    // --- helpers ---

    private void customers() {
        start();
        tab(AppConstants.AppTabBarItemType.AppTabBarItemType_Customer);
    }

    /** Searches by name in the field search block and opens the customer's summary from its card. */
    private void openCustomer(String name) {
        customers();
        openFound(name);
    }

    /** On the Customer tab: searches by name in the field search block and opens the first card's summary. */
    private void openFound(String name) {
        type(field(R.string.text196), name);
        click(searchButton());
        // Waits for at least one card before reading any.
        waitUntil(() -> !cardsViews().isEmpty());
        // The first card's details button opens the summary. The idle that follows lets its panels
        // start loading.
        click(button(cardsViews().get(0), activity.getString(R.string.text84)));
        waitUntil(() -> shown(CustomerDetailsView.class) != null);
        idle(500);
    }

    /** Taps Contacts in the search-through-contacts block and waits for the phone's contacts. */
    private void openContacts() {
        // Looks for the contacts button across the whole window, then waits until the contacts
        // view shows its close label, meaning it has been built.
        click(button(activity.getWindow().getDecorView(), activity.getString(R.string.text78)));
        idle(400);
        waitUntil(() -> shown(ShowContactsView.class) != null && texts(shown(ShowContactsView.class)).contains(activity.getString(R.string.text51)));
    }

    /** Types into the bottom bar's customer field and presses the keyboard's Search key. */
    private void quickSearch(String text) {
        EditText input = field(R.string.text8);
        // Touching first focuses the bottom-bar field; the text is then typed and the Search
        // action sent.
        touch(input);
        type(input, text);
        ime(input, EditorInfo.IME_ACTION_SEARCH);
    }

    /** The Search button of the field search block (its title has the same text). */
    private Button searchButton() {
        return button(shown(SearchCustomerView_OfCustomersView.class), activity.getString(R.string.text71));
    }

    private List<SearchCustomerView> cardsViews() {
        // Collects the shown cards in views() order.
        List<SearchCustomerView> cards = new ArrayList<>();
        for (View v : views()) {
            if (v instanceof SearchCustomerView && v.isShown()) {
                cards.add((SearchCustomerView) v);
            }
        }
        return cards;
    }

    private List<List<String>> cards() {
        List<List<String>> cards = new ArrayList<>();
        for (SearchCustomerView card : cardsViews()) {
            cards.add(texts(card));
        }
        return cards;
    }

    private List<String> names() {
        List<String> names = new ArrayList<>();
        for (List<String> card : cards()) {
            // A card's first text is the customer's name.
            names.add(card.get(0));
        }
        return names;
    }

    /** The address of the e-mail the app asked the system to write: a chooser over an ACTION_SEND intent. */
    private String emailed() {
        // getNextStartedActivity takes the intent off Robolectric's queue, so each e-mail can be
        // checked only once.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps an ACTION_SEND of type message/rfc822, which must carry exactly one
        // recipient.
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, email.getAction());
        assertEquals("message/rfc822", email.getType());
        String[] to = email.getStringArrayExtra(Intent.EXTRA_EMAIL);
        assertEquals(1, to.length);
        return to[0];
    }

    /** What the server answers the app's session for a customer (the operation's own computation, e.g. per year of today). */
    private JSONObject answer(String method, String customerCode) throws Exception {
        // Builds the body the app sends (the login's access token, a fixed company list and the
        // customer code) and hands it to the stub's handler for the method.
        return server.route("eSalesCustomerServices.svc/" + method).handle(new JSONObject()
                .put("accesstoken", App_UI_Helper.getInstance().loginDO.accessToken()).put("companylist", new JSONArray().put("100")).put("customercode", customerCode));
    }

    /** A date some days back as the tables show it. */
    private static String day(int daysAgo) {
        // English month abbreviations match the tables whatever the default locale is. The
        // expected date moves with the day the test runs.
        return LocalDate.now().minusDays(daysAgo).format(DateTimeFormatter.ofPattern("dd-MMM-yyyy", Locale.ENGLISH));
    }

    /** Taps a segment of a panel's segmented control. */
    private void segment(View panel, int label) {
        // Takes the first radio button inside the panel with the label, shown or not, and taps it.
        // A missing label fails with that label in the message.
        for (View v : all(panel)) {
            if (v instanceof RadioButton && ((RadioButton) v).getText().toString().equals(activity.getString(label))) {
                click(v);
                return;
            }
        }
        throw new AssertionError("no segment " + activity.getString(label));
    }

    /** Taps the aging pie of the summary and waits for the pop-up's first invoice list. */
    private void agingPopUp() {
        // Waits for the pie to be shown, taps it, then waits until the pop-up shows either a table
        // or its empty message.
        View aging = shown(CustomerDetails_AgingAnalysisAndReceivablesByDepartmentView.class);
        waitUntil(() -> first(aging, DrawPieChartView.class) != null);
        click(first(aging, DrawPieChartView.class));
        idle(400);
        waitUntil(() -> popUp() != null && (invoiceTable() != null || popUpMessage() != null));
    }

    private AgingAnalysis_ReceivablesByDepartment_PopUp_View popUp() {
        // Null while the pop-up is not shown.
        return shown(AgingAnalysis_ReceivablesByDepartment_PopUp_View.class);
    }

    /** The options of the pop-up's drop-down, as listed when it is opened (closed again after). */
    private List<String> options() {
        // Opens the drop-down and collects the shown option labels. It then taps the selected
        // option, so the drop-down closes with the same choice.
        click(first(popUp(), DropDownOptionsView.class));
        idle(200);
        List<String> options = new ArrayList<>();
        for (View v : views()) {
            if (v instanceof DropDownOptionView && v.isShown()) {
                options.add(((DropDownOptionView) v).label.getText().toString());
            }
        }
        for (View v : views()) {
            if (v instanceof DropDownOptionView && v.isShown() && ((DropDownOptionView) v).isSelected) {
                click(v);
                break;
            }
        }
        return options;
    }

    /** Opens the pop-up's drop-down and taps an option, then waits for its list or its empty text. */
    private void choose(String option) {
        // Taps the first shown option with the label, then waits for either a table or a message
        // in the pop-up.
        click(first(popUp(), DropDownOptionsView.class));
        idle(200);
        for (View v : views()) {
            if (v instanceof DropDownOptionView && v.isShown() && ((DropDownOptionView) v).label.getText().toString().equals(option)) {
                click(v);
                break;
            }
        }
        waitUntil(() -> invoiceTable() != null || popUpMessage() != null);
    }

    /** The cells of one column of a table. */
    private static List<String> column(TableView table, int index) {
        List<String> cells = new ArrayList<>();
        // Every row must have a cell at the index, or get throws.
        for (List<String> row : rows(table)) {
            cells.add(row.get(index));
        }
        return cells;
    }

    /** The page numbers under the invoice table, left to right. */
    private List<String> pages() {
        List<String> pages = new ArrayList<>();
        // Candidates are the table's digit-only texts that page resolves to a control. Sorting by
        // x puts them left to right.
        for (String text : texts(invoiceTable())) {
            if (text.matches("\\d+") && page(text) != null) {
                pages.add(text);
            }
        }
        pages.sort((x, y) -> Float.compare(page(x).getX(), page(y).getX()));
        return pages;
    }

    /** The page number control under the invoice table, or null. */
    private View page(String number) {
        for (View v : all(invoiceTable())) {
            // Texts inside table rows are skipped, so a cell showing 1 or 2 is not taken for a
            // page. The clickable parent is returned as the tap target.
            if (v instanceof TextView && v.isShown() && ((TextView) v).getText().toString().equals(number)
                    && !(v.getParent() instanceof TableViewRow) && ((View) v.getParent()).hasOnClickListeners()) {
                return (View) v.getParent();
            }
        }
        return null;
    }

    /** A column's header cell of the invoice table (it takes the taps for sorting). */
    private View header(String title) {
        for (View v : all(invoiceTable())) {
            // The header row sits directly under the TableView, while data rows sit deeper.
            // rowViews tells them apart the same way.
            if (v instanceof TableViewRow && v.getParent() == invoiceTable()) {
                for (View cell : all(v)) {
                    if (cell instanceof TextView && ((TextView) cell).getText().toString().equals(title)) {
                        return (View) cell.getParent();
                    }
                }
            }
        }
        throw new AssertionError("no column " + title);
    }

    /** Taps and waits for the pop-up to put up its new invoice list. */
    private void tapForNewList(View view) {
        // The pop-up puts up a new TableView for each answer, so a different, non-null table means
        // the new list is in.
        TableView before = invoiceTable();
        click(view);
        waitUntil(() -> invoiceTable() != null && invoiceTable() != before);
    }

    /** Opens the invoice filters, fills invoice number and order number and taps OK. */
    private void filter(String invoiceNumber, String orderNumber) {
        click(first(popUp(), FiltersView.class));
        idle(200);
        // Sets the texts directly without typing, then taps OK somewhere in the window.
        filterField(R.string.text313).setText(invoiceNumber);
        filterField(R.string.text314).setText(orderNumber);
        tapForNewList(button(activity.getWindow().getDecorView(), activity.getString(R.string.text5)));
    }

    /** The field beside a label in the filters pop-over. */
    private EditText filterField(int label) {
        View title = text(label);
        ViewGroup content = (ViewGroup) title.getParent();
        // The EditText is the sibling right after the label.
        return (EditText) content.getChildAt(content.indexOfChild(title) + 1);
    }

    /** The pop-up's message in place of a list, or null. */
    private String popUpMessage() {
        for (View v : all(popUp())) {
            // The message is recognized by starting with one of two fixed texts: the empty-bracket
            // text or the empty-department text.
            if (v instanceof TextView && v.isShown() && (((TextView) v).getText().toString().startsWith(activity.getString(R.string.text211))
                    || ((TextView) v).getText().toString().startsWith(activity.getString(R.string.text192)))) {
                return ((TextView) v).getText().toString();
            }
        }
        return null;
    }

    /** The pop-up's invoice table (the upper one), or null. */
    private TableView invoiceTable() {
        return table(true);
    }

    private TableView linesTable() {
        return table(false);
    }

    private TableView table(boolean upper) {
        List<TableView> tables = new ArrayList<>();
        for (View v : all(popUp())) {
            if (v instanceof TableView && v.isShown()) {
                tables.add((TableView) v);
            }
        }
        // Sorted by getY, the invoice table comes first. The lines table needs two shown tables,
        // or the result is null.
        tables.sort((a, b) -> Float.compare(a.getY(), b.getY()));
        return tables.size() < (upper ? 1 : 2) ? null : tables.get(upper ? 0 : 1);
    }

    /** The data rows of a table (not its header), each as its cells' texts. */
    private static List<List<String>> rows(TableView table) {
        List<List<String>> rows = new ArrayList<>();
        for (TableViewRow row : rowViews(table)) {
            // Returns each data row as its shown texts.
            rows.add(texts(row));
        }
        return rows;
    }

    private static List<TableViewRow> rowViews(TableView table) {
        List<TableViewRow> rows = new ArrayList<>();
        for (View v : all(table)) {
            // Rows whose parent is the table itself are left out, which drops the header.
            if (v instanceof TableViewRow && v.getParent() != table) {
                rows.add((TableViewRow) v);
            }
        }
        return rows;
    }

    private static TableViewRow row(TableView table, String firstCell) {
        // Returns the first data row whose first text matches, and throws if none does.
        for (TableViewRow row : rowViews(table)) {
            if (texts(row).get(0).equals(firstCell)) {
                return row;
            }
        }
        throw new AssertionError("no row " + firstCell);
    }

    /** Taps a row of a list that finds the row under the finger itself (its scroll view takes the touches). */
    private void tapRow(View cell) {
        View row = cell;
        // Climbs to the row, then on to the scroll view that takes the touches.
        while (!(row instanceof TableViewRow)) {
            row = (View) row.getParent();
        }
        View list = row;
        while (!(list instanceof AppScrollView)) {
            list = (View) list.getParent();
        }
        // The touch goes at the row's centre minus the scroll: a row at 200, 60 high, in a list
        // scrolled by 100 is touched at 130.
        float y = row.getY() + row.getHeight() / 2f - list.getScrollY();
        touchAt(list, 10, y);
    }

    /** The phone's address book: the contacts provider answers with these names (READ_CONTACTS granted). */
    private void phoneContacts(String... names) {
        // Grants READ_CONTACTS, sets the names, then registers the provider under the contacts
        // authority so the app's contact queries reach it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        PhoneContacts.names = Arrays.asList(names);
        Robolectric.setupContentProvider(PhoneContacts.class, ContactsContract.AUTHORITY);
    }

    /** The device's contacts provider, with one phone number per contact. */
    public static class PhoneContacts extends ContentProvider {
        /**
         * Static and shared by all instances, so the provider reads whatever the last
         * phoneContacts call set.
         */
        static List<String> names = new ArrayList<>();

        @Override
        public boolean onCreate() {
            // Returning true marks the provider as loaded.
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // Any query, whatever its URI or selection, answers every name with id, display name
            // and number. Ids start at 1, and the first number is "+1 206 555 0110", the next
            // 0111.
            MatrixCursor cursor = new MatrixCursor(new String[] {ContactsContract.CommonDataKinds.Phone._ID,
                    ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER});
            for (int i = 0; i < names.size(); i++) {
                cursor.addRow(new Object[] {i + 1, names.get(i), "+1 206 555 01" + (10 + i)});
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // Writes do nothing: nothing is stored, and getType answers null.
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    /**
     * The device's geocoder: the places of the customers' addresses. Robolectric's own ShadowGeocoder answers only the
     * listener form of getFromLocationName, and its unanswered blocking form ends in a time-out.
     */
    @Implements(Geocoder.class)
    public static class DeviceGeocoder {
        /**
         * Keys are addresses without commas or postal code. Map.of makes the table fixed.
         */
        static final Map<String, double[]> PLACES = Map.of(
                "55 Alder Road Tacoma WA USA", new double[] {47.2529, -122.4443},
                "17 Birch Lane Everett WA USA", new double[] {47.9790, -122.2021},
                "18 Cedar Lane Bellevue WA USA", new double[] {47.6101, -122.2015},
                "4100 Orchard Road Yakima WA USA", new double[] {46.6021, -120.5059},
                "14 Elm Street Spokane WA USA", new double[] {47.6588, -117.4260},
                "700 Fir Ridge Road Kelso WA USA", new double[] {46.1468, -122.9084},
                "8 Juniper Way Olympia WA USA", new double[] {47.0379, -122.9007});

        @Implementation
        protected List<Address> getFromLocationName(String locationName, int maxResults) {
            List<Address> found = new ArrayList<>();
            double[] place = PLACES.get(locationName);
            if (place != null) {
                Address address = new Address(Locale.US);
                address.setLatitude(place[0]);
                address.setLongitude(place[1]);
                found.add(address);
            }
            return found;
        }
    }

    private <T extends View> T first(View in, Class<T> type) {
        // Returns the first shown view of the type in tree order, or null.
        for (View v : all(in)) {
            if (type.isInstance(v) && v.isShown()) {
                return type.cast(v);
            }
        }
        return null;
    }

    private Button button(View in, String label) {
        // Unlike the button helper in CustomerHistoryJobsTest, this one does not wait and fails at
        // once.
        for (View v : all(in)) {
            if (v instanceof Button && v.isShown() && ((Button) v).getText().toString().equals(label)) {
                return (Button) v;
            }
        }
        throw new AssertionError("no button " + label);
    }

    /** The shown texts inside a view, in tree order. */
    private static List<String> texts(View in) {
        List<String> texts = new ArrayList<>();
        for (View v : all(in)) {
            // EditTexts are left out so typed input does not enter the list, and each text is
            // trimmed.
            if (v instanceof TextView && !(v instanceof EditText) && v.isShown()) {
                texts.add(((TextView) v).getText().toString().trim());
            }
        }
        return texts;
    }
}
