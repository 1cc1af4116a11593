/*
 * Drives the app's Parts tab in Robolectric by touching and typing into real views, then reading
 * back the texts of the result tiles. Each test starts from parts(). Most then open the advanced
 * search form with advancedSearch(), fill a section field found by its hint, and call search(),
 * which waits for a new PartsSearchResultView. Tiles (PartsBOView) are read through allTexts at
 * fixed positions: 1 the part code, 3 the manufacturer, 6 the price, 7 the availability. Result
 * pages turn through pull(), a synthetic drag past the ends of the results' ScrollView. List
 * entries are tapped by coordinates through tapOption().
 */
package com.raldato.esalesandroidapp;

import android.app.AlertDialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.raldato.esalesandroidapp.UI.CommonAppViews.AppScrollView;
import com.raldato.esalesandroidapp.UI.Constants.AppConstants;
import com.raldato.esalesandroidapp.UI.Views.CommonHelperViews.DropDownOptionView;
import com.raldato.esalesandroidapp.UI.Views.CommonHelperViews.DropDownOptionsView;
import com.raldato.esalesandroidapp.UI.Views.CommonHelperViews.TableViewRow;
import com.raldato.esalesandroidapp.UI.Views.EquipmentViews.AdvancedSearchViewController;
import com.raldato.esalesandroidapp.UI.Views.EquipmentViews.FiltersSubSetView;
import com.raldato.esalesandroidapp.UI.Views.PartsViews.PartInformationView;
import com.raldato.esalesandroidapp.UI.Views.PartsViews.PartsBOView;
import com.raldato.esalesandroidapp.UI.Views.PartsViews.PartsSearchResultView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J60–J64: the Parts tab — quick and advanced part search, sorting, filters and paging of results, part details. */
public class PartsJobsTest extends JobTest {

    @Test
    public void j60QuickSearchPartByCode() {
        parts();
        EditText search = field(R.string.text255);
        touch(search);
        type(search, "1R-0");
        // Suggestions come about a second after typing, so the test idles before looking for them.
        idle(1000);
        text("1R-0750");
        // Only codes that begin with the typed "1R-0" are suggested.
        assertFalse(shows("1R-1808"));
        // Tapping a suggestion runs a search for that one code and opens its results.
        tapOption("1R-0762");
        waitUntil(() -> shown(PartsSearchResultView.class) != null);
        assertEquals(Arrays.asList("1R-0762"), codes());
        // A tile's texts in order: an initial, code, description, manufacturer, unit, weight,
        // price, availability and the alternates count.
        assertEquals(Arrays.asList("F", "1R-0762", "Fuel filter, high efficiency", "Caterpillar", "Unit : Each",
                "Weight : 0.7 KG", "USD 55.90", "Availability : 10", "1 Alternate Parts"), allTexts(tiles().get(0)));
        assertNull(shown(DropDownOptionsView.class));
    }

    @Test
    public void j61AdvancedSearchParts() {
        parts();
        advancedSearch();
        type(searchField(R.string.text257), "1R-0");
        search();
        // Both parts whose code begins with "1R-0" come back, cheaper first under the default
        // sort.
        assertEquals(Arrays.asList("1R-0750", "1R-0762"), codes());
        assertEquals(Arrays.asList("F", "1R-0750", "Fuel filter", "Caterpillar", "Unit : Each", "Weight : 0.65 KG",
                "USD 42.50", "Availability : 28", "2 Alternate Parts"), allTexts(tiles().get(0)));
        // The searched code appears as the single filter chip above the results.
        assertEquals(Arrays.asList("1R-0"), chips());
        // text262, the first sort option (price low to high), is the selected sort before any is
        // chosen.
        text(R.string.text262);
        text("1 to 2 of 2");
    }

    @Test
    public void j62SortRefineAndPageResults() {
        parts();
        advancedSearch();
        // A search with no criteria returns all 53 parts; the first page holds 51.
        search();
        text("1 to 51 of 53");
        // text267 is the last option, part code high to low, so the case-insensitive largest code
        // comes first.
        sortBy(R.string.text267);
        assertEquals("VOE21468457", codes().get(0));
        // The second page holds the last two codes in that order: "1R-0750" sorts above "175-4281"
        // because 'R' is above '7'.
        pull(true);
        text("52 to 53 of 53");
        assertEquals(Arrays.asList("1R-0750", "175-4281"), codes());
        advancedSearch();
        type(searchField(R.string.text258), "pump");
        search();
        assertEquals(Arrays.asList("VOE20405832", "VOE21468457", "9W-8552"), codes());
        advancedSearch();
        // Reopening the form keeps the description typed for the previous search.
        assertEquals("pump", searchField(R.string.text258).getText().toString());
    }

    @Test
    public void j63ViewPartDetailsStockPriceAndAlternates() {
        openPart("1R-0750");
        text(R.string.text269);
        text("FILTERS");
        text("33.00");
        text("28.00");
        text("In stock");
        // Each section of the part's details is opened by clicking the parent view of its label.
        click((View) text(R.string.text271).getParent());
        text("36.34");
        click((View) text(R.string.text272).getParent());
        text("NORTH");
        click((View) text(R.string.text273).getParent());
        text("VOE11110683");
        text("Interchangeable");
        // text51 closes the part information; the idle lets it leave before the check.
        click(text(R.string.text51));
        idle(400);
        assertNull(shown(PartInformationView.class));
    }

    @Test
    public void j64OpenAnAlternatePart() {
        openPart("1R-0750");
        click((View) text(R.string.text273).getParent());
        idle(2000);
        // Clicks the text84 button in the table row of the alternate part VOE11110683.
        click(button(row(text("VOE11110683")), activity.getString(R.string.text84)));
        // The alternate's details are known to be shown once its manufacturer, which differs from
        // the first part's, appears.
        waitUntil(() -> shown(PartInformationView.class) != null && shows("Volvo Construction Equipment"));
        text("VOE11110683");
        text("21.00");
    }

    @Test
    public void sortOrdersReQueryTheResults() {
        parts();
        advancedSearch();
        type(searchField(R.string.text258), "filter");
        search();
        // Options in drop-down order: price, manufacturer, part code, each low to high then high to low.
        int[] options = {R.string.text262, R.string.text263, R.string.text264, R.string.text265, R.string.text266, R.string.text267};
        // Option 0 comes last. It is already selected after the search, so choosing it first would
        // satisfy sortBy's wait before any new results came back.
        for (int i : new int[]{1, 2, 3, 4, 5, 0}) {
            sortBy(options[i]);
            List<String> keys = new ArrayList<>();
            for (PartsBOView tile : tiles()) {
                List<String> texts = allTexts(tile);
                // Price keys: "USD 42.50" loses its first four characters and becomes "000042.50",
                // so string order matches number order ("000005.00" < "000042.50"). Options 2 and
                // 3 use the manufacturer (text 3), and 4 and 5 the part code (text 1).
                keys.add(i < 2 ? String.format(Locale.ROOT, "%09.2f", Double.parseDouble(texts.get(6).substring(4))) : texts.get(i < 4 ? 3 : 1));
            }
            List<String> sorted = new ArrayList<>(keys);
            // Even options are low to high and odd ones high to low, compared without regard to
            // case like the keys.
            sorted.sort(i % 2 == 0 ? String.CASE_INSENSITIVE_ORDER : String.CASE_INSENSITIVE_ORDER.reversed());
            // The "filter" search returns 10 parts; the message names the option that failed.
            assertEquals(activity.getString(options[i]), 10, keys.size());
            assertEquals(activity.getString(options[i]), sorted, keys);
        }
    }

    @Test
    public void excludeOutOfStockDropsPartsWithNothingAvailable() {
        parts();
        advancedSearch();
        type(searchField(R.string.text258), "filter");
        search();
        assertTrue(codes().contains("7W-2326"));
        advancedSearch();
        // Clicking the parent of the text259 label switches on the option that leaves out parts
        // with nothing in stock.
        click((View) text(R.string.text259).getParent());
        search();
        // One of the 10 "filter" parts, 7W-2326, has no stock.
        assertEquals(9, codes().size());
        assertFalse(codes().contains("7W-2326"));
        for (PartsBOView tile : tiles()) {
            // Text 7 is the availability line, built as the text260 label, " : " and the count.
            assertNotEquals(activity.getString(R.string.text260) + " : 0", allTexts(tile).get(7));
        }
    }

    @Test
    public void overscrollPagesForwardAndBack() {
        parts();
        advancedSearch();
        search();
        text("1 to 51 of 53");
        // Pulling down on the first page leaves it in place.
        pull(false);
        text("1 to 51 of 53");
        pull(true);
        text("52 to 53 of 53");
        assertEquals(2, tiles().size());
        // Pulling up on the last page leaves the two tiles in place.
        pull(true);
        assertEquals(2, tiles().size());
        pull(false);
        text("1 to 51 of 53");
        assertEquals(51, tiles().size());
    }

    @Test
    public void removingAFilterChipSearchesAgain() {
        parts();
        advancedSearch();
        type(searchField(R.string.text258), "filter");
        // The option is tapped by position, because that list finds the row under the finger
        // itself.
        tapOption("Bobcat Company");
        search();
        assertEquals(Arrays.asList("6667352", "6675517", "6666375"), codes());
        assertEquals(Arrays.asList("filter", "Bobcat Company"), chips());
        // Removing a chip runs the search again with the chips that are left.
        removeChip("Bobcat Company");
        waitUntil(() -> codes().size() == 10);
        text("1 to 10 of 10");
        assertEquals(Arrays.asList("filter"), chips());
        // With no chips left, the search returns every part again across two pages.
        removeChip("filter");
        text("1 to 51 of 53");
        pull(true);
        text("52 to 53 of 53");
    }

    @Test
    public void noMatchingPartShowsNoRecords() {
        parts();
        advancedSearch();
        type(searchField(R.string.text257), "XX-0000");
        // Search is clicked directly rather than through search(), because no results view appears
        // and search() would wait for one.
        click(button(shown(AdvancedSearchViewController.class), activity.getString(R.string.text18)));
        alert();
        // The alert's title is text138.
        assertEquals(activity.getString(R.string.text138), shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getTitle().toString());
        closeAlert();
        assertNull(shown(PartsSearchResultView.class));
    }

    // --- helpers ---

    private void parts() {
        start();
        tab(AppConstants.AppTabBarItemType.AppTabBarItemType_Parts);
    }

    /** Taps the search icon at the right of the navigation bar and waits for the advanced search form. */
    private void advancedSearch() {
        // The quick search field's grandparent is the navigation bar that holds the search icon.
        View bar = (View) field(R.string.text255).getParent().getParent();
        View icon = null;
        for (View v : views()) {
            // Of the shown ImageButtons sitting directly in the bar, the one with the largest x is
            // kept.
            if (v instanceof ImageButton && v.getParent() == bar && v.isShown() && (icon == null || v.getX() > icon.getX())) {
                icon = v;
            }
        }
        click(icon);
        idle(500);
        // text259 labels an option of the form, so its presence shows that the form has opened.
        text(R.string.text259);
        idle(400);
    }

    /** The advanced search field of a section ("Search Part Code"...). */
    private EditText searchField(int title) {
        // The hint is text18, a space, then the section title.
        String hint = activity.getString(R.string.text18) + " " + activity.getString(title);
        for (View v : views()) {
            if (v instanceof EditText && v.isShown() && ((EditText) v).getHint() != null && ((EditText) v).getHint().toString().equals(hint)) {
                return (EditText) v;
            }
        }
        throw new AssertionError("no field " + hint);
    }

    /** Taps Search in the advanced search and waits for the results. */
    private void search() {
        // An earlier results view can still be shown, so the wait is for a different instance than
        // this one.
        PartsSearchResultView before = shown(PartsSearchResultView.class);
        click(button(shown(AdvancedSearchViewController.class), activity.getString(R.string.text18)));
        waitUntil(() -> shown(PartsSearchResultView.class) != null && shown(PartsSearchResultView.class) != before);
        idle(400);
    }

    private void openPart(String partCode) {
        parts();
        advancedSearch();
        type(searchField(R.string.text257), partCode);
        search();
        click(tiles().get(0));
        idle(400);
        // The part's page counts as open once its view is shown with the text270 label.
        waitUntil(() -> shown(PartInformationView.class) != null && shows(activity.getString(R.string.text270)));
    }

    /** Opens the sort drop-down and taps an option, then waits for the results to come back in that order. */
    private void sortBy(int option) {
        // Taken before the drop-down opens, so the wait reads the label of this same results view.
        PartsSearchResultView results = shown(PartsSearchResultView.class);
        click(shown(DropDownOptionsView.class));
        idle(200);
        for (View v : views()) {
            // Matches the option whose texts include the label, since an option view holds more
            // than one text.
            if (v instanceof DropDownOptionView && v.isShown() && allTexts(v).contains(activity.getString(option))) {
                click(v);
                break;
            }
        }
        // Waits until the results view shows the chosen label as its selected sort.
        waitUntil(() -> selectedSort(results).equals(activity.getString(option)));
        idle(200);
    }

    private String selectedSort(PartsSearchResultView results) {
        for (int i = 0; i < results.getChildCount(); i++) {
            View child = results.getChildAt(i);
            // A Button is also a TextView, so buttons are skipped to reach the first plain label.
            // When none exists it returns "", which keeps sortBy waiting.
            if (child instanceof TextView && !(child instanceof Button)) {
                return ((TextView) child).getText().toString();
            }
        }
        return "";
    }

    /** A finger drag on the results: up past their end (next page) or down past their top (previous page). */
    private void pull(boolean up) {
        ScrollView scroll = (ScrollView) shown(PartsSearchResultView.class).getParent();
        // way is -1 to move the finger up, toward the next page, and 1 to move it down.
        float x = scroll.getWidth() / 2f, y = scroll.getHeight() / 2f, way = up ? -1 : 1;
        long now = SystemClock.uptimeMillis();
        // After a 50-pixel start, the finger jumps 100000 pixels so the drag passes either end
        // whatever the content's height. The last points hold still before the lift. From y 400
        // going up: 400, 350, -99600, -99610, -99610.
        float[] path = {y, y + way * 50, y + way * 100000, y + way * 100010, y + way * 100010};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < path.length; i++) {
            // Events are spaced 10 ms apart from one down time, with no meta keys.
            scroll.dispatchTouchEvent(MotionEvent.obtain(now, now + i * 10, actions[i], x, path[i], 0));
        }
        idle(100);
    }

    /** Taps an entry of a list that finds the row under the finger itself (suggestions, search options). */
    private void tapOption(String title) {
        View item = text(title);
        float y = item.getHeight() / 2f;
        // Adds each ancestor's y below the AppScrollView to the item's half height, giving its
        // centre in the list's content.
        while (!(item.getParent() instanceof AppScrollView)) {
            y += item.getY();
            item = (View) item.getParent();
        }
        AppScrollView list = (AppScrollView) item.getParent();
        // Subtracting the scroll turns the content position into a point on the list. x 10 keeps
        // the touch near its left edge.
        y -= list.getScrollY();
        touchAt(list, 10, y);
    }

    /** The filter chips above the results. */
    private List<String> chips() {
        List<String> chips = new ArrayList<>();
        for (View v : views()) {
            if (v instanceof FiltersSubSetView && v.isShown()) {
                // Collects every text of each shown chip set in view order.
                chips.addAll(allTexts(v));
            }
        }
        return chips;
    }

    private void removeChip(String text) {
        for (View v : views()) {
            if (v instanceof FiltersSubSetView && v.isShown() && allTexts(v).contains(text)) {
                for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                    // The chip's first ImageView child is the control that removes it.
                    if (((ViewGroup) v).getChildAt(i) instanceof ImageView) {
                        click(((ViewGroup) v).getChildAt(i));
                        return;
                    }
                }
            }
        }
        throw new AssertionError("no chip " + text);
    }

    private static TableViewRow row(View cell) {
        View v = cell;
        while (!(v instanceof TableViewRow)) {
            v = (View) v.getParent();
        }
        return (TableViewRow) v;
    }

    private Button button(ViewGroup in, String label) {
        // Searches every descendant of in for a shown button whose label matches exactly.
        for (View v : all(in)) {
            if (v instanceof Button && v.isShown() && ((Button) v).getText().toString().equals(label)) {
                return (Button) v;
            }
        }
        throw new AssertionError("no button " + label);
    }

    private List<PartsBOView> tiles() {
        List<PartsBOView> tiles = new ArrayList<>();
        for (View v : views()) {
            if (v instanceof PartsBOView && v.isShown()) {
                tiles.add((PartsBOView) v);
            }
        }
        return tiles;
    }

    /** The part codes of the result tiles, in the order shown. */
    private List<String> codes() {
        List<String> codes = new ArrayList<>();
        for (PartsBOView tile : tiles()) {
            // Text 1 of a tile is its part code.
            codes.add(allTexts(tile).get(1));
        }
        return codes;
    }
}
