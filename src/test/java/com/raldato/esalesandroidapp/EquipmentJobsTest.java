/*
 * Drives the app's Equipment tab end to end under Robolectric, building on JobTest's launch, tap,
 * type and wait helpers and on its stub server's data. Each test starts from the tab and walks
 * category tiles, model tiles, searches and a unit's details. It then checks what is drawn by
 * scanning the view tree through the private helpers at the bottom. Two test doubles answer for
 * device services: a Geocoder shadow that resolves address lookups from the data file's places,
 * and a content provider registered as the media store that records saved images. The geocoder's
 * places must be loaded before each test, which the @Before method does.
 */
package com.raldato.esalesandroidapp;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.raldato.esalesandroidapp.UI.CommonAppViews.AppNavigationBar;
import com.raldato.esalesandroidapp.UI.CommonAppViews.AppScrollView;
import com.raldato.esalesandroidapp.UI.Constants.AppConstants;
import com.raldato.esalesandroidapp.UI.Layouts.EntryRelativeLayout;
import com.raldato.esalesandroidapp.UI.Views.CommonHelperViews.TableView;
import com.raldato.esalesandroidapp.UI.Views.CommonHelperViews.TableViewRow;
import com.raldato.esalesandroidapp.UI.Views.CustomerViews.CustomerDetailsView;
import com.raldato.esalesandroidapp.UI.Views.EquipmentViews.AdvancedSearchContentOptionView;
import com.raldato.esalesandroidapp.UI.Views.EquipmentViews.AdvancedSearchContentView;
import com.raldato.esalesandroidapp.UI.Views.EquipmentViews.EquipmentConfigurationDetailsView;
import com.raldato.esalesandroidapp.UI.Views.EquipmentViews.EquipmentDetailsShowImageView;
import com.raldato.esalesandroidapp.UI.Views.EquipmentViews.EquipmentTextOptionTextView;
import com.raldato.esalesandroidapp.UI.Views.EquipmentViews.FiltersSubSetView;
import com.raldato.esalesandroidapp.UI.Views.EquipmentViews.LinkedSalesOrdersServiceOrdersView;
import com.raldato.esalesandroidapp.UI.Views.EquipmentViews.ProductCategoryView;
import com.raldato.esalesandroidapp.UI.Views.EquipmentViews.ProductSubCategoryView;
import com.raldato.esalesandroidapp.UI.Views.EquipmentViews.ShowEnlargedImageView;
import com.raldato.esalesandroidapp.UI.Views.EquipmentViews.ShowEnlargedMapView;
import com.raldato.esalesandroidapp.UI.Views.RentalViews.RentalAvailabilityUnitNumberView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J35–J49: the Equipment tab — categories, models, searches, unit details and what opens from them. */
@Config(shadows = EquipmentJobsTest.DeviceGeocoder.class)
public class EquipmentJobsTest extends JobTest {

    /**
     * Robolectric builds shadow instances itself, so the test can only reach the shadow through a
     * static field. This method fills that field before every test with the rows of the current
     * server data.
     */
    @Before
    public void placesOfTheDevicesGeocoder() {
        DeviceGeocoder.places = server.data.rows("places");
    }

    /**
     * The device's geocoder: the places of the data file, by street, city, state and country. Robolectric's own
     * ShadowGeocoder answers only the listener form of getFromLocationName; its blocking form times out.
     */
    @Implements(Geocoder.class)
    public static class DeviceGeocoder {
        static List<JSONObject> places;

        /**
         * Returns one Address per place whose formatted address equals the query exactly once
         * every comma and every space-plus-five-digit group is removed; maxResults is not applied.
         * For example, "A, B, C 12345, D" becomes "A B C D", so only the query "A B C D" finds it.
         * When nothing matches, the result is an empty list, not null.
         */
        @Implementation
        protected List<Address> getFromLocationName(String locationName, int maxResults) {
            List<Address> found = new ArrayList<>();
            for (JSONObject place : places) {
                if (place.optString("FormattedAddress").replaceAll(",| \\d{5}", "").equals(locationName)) {
                    // Only latitude and longitude are set, and the locale is always US.
                    Address address = new Address(Locale.US);
                    address.setLatitude(place.optDouble("Latitude"));
                    address.setLongitude(place.optDouble("Longitude"));
                    found.add(address);
                }
            }
            return found;
        }
    }

    /**
     * Category tiles come in data order, each joined as code, name and a count. Typing into the
     * filter field narrows them on screen, and matching ignores case: "load" keeps the two tiles
     * whose names hold "Loaders".
     */
    @Test
    public void j35BrowseCategoriesAndFilterThemOnScreen() {
        equipment();
        assertEquals(Arrays.asList("EXCAV Excavators 3", "LOADER Wheel Loaders 2", "SKID Skid Steer Loaders 2",
                "ATTACH Attachments 3", "TRACTOR Tractors 2", "COMPACT Compaction 1", "DOZER Dozers 1", "GENSET Generators 0"),
                tiles(ProductCategoryView.class));
        // The filter is typed only after the first tile's picture has been set.
        waitUntil(() -> picture(tile(ProductCategoryView.class, "EXCAV")) != null);
        type(field(R.string.text216), "load");
        assertEquals(Arrays.asList("LOADER Wheel Loaders 2", "SKID Skid Steer Loaders 2"), tiles(ProductCategoryView.class));
    }

    /**
     * Opening a category shows its models as tiles reading "maker | description code count". The
     * model filter matches "compact" against "Compact Excavator", so case is ignored here too.
     */
    @Test
    public void j36BrowseTheModelsOfACategoryAndFilterThemOnScreen() {
        equipment();
        click(tile(ProductCategoryView.class, "EXCAV"));
        text("EX200");
        assertEquals(Arrays.asList("CAT | 20 t Hydraulic Excavator EX200 6", "CAT | 32 t Hydraulic Excavator EX320 3",
                "KOMATSU | 13 t Compact Excavator PC138 3"), tiles(ProductSubCategoryView.class));
        waitUntil(() -> picture(tile(ProductSubCategoryView.class, "EX200")) != null);
        type(field(R.string.text217), "compact");
        assertEquals(Arrays.asList("KOMATSU | 13 t Compact Excavator PC138 3"), tiles(ProductSubCategoryView.class));
    }

    /**
     * Typing only two letters and idling 1500 ms must leave the results table empty. A longer
     * term, after a 1100 ms pause, fills it with the matching models, and tapping one opens that
     * model's first unit.
     */
    @Test
    public void j37QuickSearchModelsFromTheirFirstThreeLetters() {
        equipment();
        touch(field(R.string.text66));
        type(field(R.string.text66), "lo");
        idle(1500);
        // rows() counts only rows with an index of 0 or more, so an empty list means no data rows,
        // whatever other rows are drawn.
        assertTrue(rows().isEmpty());
        type(field(R.string.text66), "loader");
        idle(1100);
        waitUntil(() -> !rows().isEmpty());
        assertEquals(Arrays.asList("L90H 17 t Wheel Loader VOLVO", "S650 74 hp Skid Steer Loader BOBCAT",
                "SK75 75 hp Skid Steer Loader BOBCAT", "WL150 15 t Wheel Loader VOLVO"), rows());
        tapRow("WL150 15 t Wheel Loader VOLVO");
        text("(R-1004)");
        text("WL150 VOLVO");
    }

    /**
     * Picking a manufacturer and a fleet status in advanced search lists just two units. Each pick
     * also shows up as a filter chip carrying its option's title.
     */
    @Test
    public void j38AdvancedSearchUnitsByManufacturerAndFleetStatus() {
        searchVolvoRentalUnits();
        waitUntil(() -> !units().isEmpty());
        assertEquals(Arrays.asList("R-1004", "R-1005"), units());
        assertNotNull(chip("Volvo Construction Equipment"));
        assertNotNull(chip("Rental"));
    }

    /**
     * Reads the unit's caption and value pairs through valueOf, then goes back twice to the
     * category tiles. It then opens a model with no units, whose page shows none of the captions
     * text41, text42 or text43.
     */
    @Test
    public void j39OpenUnitDetailsAndAModelWithoutUnits() {
        details("EXCAV", "EX200");
        text("(R-1001)");
        assertEquals("EX200 CAT", valueOf("Model"));
        assertEquals("CATEX20001037", valueOf("Serial Number"));
        assertEquals("USD 134532.00", valueOf("Sales Price"));
        assertEquals("USD 139232.16", valueOf("Configuration Sales Price"));
        assertTrue(shows(activity.getString(R.string.text41)) && shows(activity.getString(R.string.text43)));
        back();
        back();
        click(tile(ProductCategoryView.class, "DOZER"));
        click(tile(ProductSubCategoryView.class, "D6T"));
        text(activity.getString(R.string.text150) + " D6T");
        assertFalse(shows(activity.getString(R.string.text41)));
        assertFalse(shows(activity.getString(R.string.text42)));
        assertFalse(shows(activity.getString(R.string.text43)));
    }

    /**
     * Removing the status chip reruns the unit search with the manufacturer alone, which grows the
     * list from two units to five. Reopening advanced search then shows the manufacturer still
     * selected and the status cleared.
     */
    @Test
    public void j40RemoveAFilterChipRequeriesTheUnitsAndSearchOpensPrefilled() {
        searchVolvoRentalUnits();
        // Waiting for the exact size, not just a non-empty list, makes the chip removal start only
        // after the first search's two units are shown.
        waitUntil(() -> units().size() == 2);
        removeChip("Rental");
        waitUntil(() -> units().size() == 5);
        assertEquals(Arrays.asList("R-1004", "R-1005", "S-3009", "S-3010", "S-3011"), units());
        assertNull(chip("Rental"));
        advancedSearch();
        assertTrue(option(R.string.text59, "Volvo Construction Equipment").isSelected());
        assertFalse(option(R.string.text63, "Rental").isSelected());
    }

    /**
     * The stub server is set to answer the unit search with HTTP 500 only after the first search
     * has landed, so only the requery caused by removing the chip fails. The test then expects an
     * alert, and the old two units, the chip and the selected option all kept.
     */
    @Test
    public void aFailedChipRemovalKeepsTheUnitsAndTheFilter() {
        searchVolvoRentalUnits();
        waitUntil(() -> units().size() == 2);
        server.on("eSalesEquipmentServices.svc/equipment/unitsearch", request -> {
            throw new StubServer.HttpError(500);
        });
        removeChip("Rental");
        closeAlert();
        assertEquals(Arrays.asList("R-1004", "R-1005"), units());
        assertNotNull(chip("Rental"));
        advancedSearch();
        assertTrue(option(R.string.text63, "Rental").isSelected());
    }

    /**
     * Opens the enlarged viewer from the details photo. The viewer must hold two tagged
     * thumbnails, start on the first one's picture, switch pictures on a thumbnail tap, and close
     * through the text51 control.
     */
    @Test
    public void j41ViewAUnitsPhotos() {
        details("EXCAV", "EX200");
        EquipmentDetailsShowImageView photo = shown(EquipmentDetailsShowImageView.class);
        waitUntil(() -> medium(photo) != null);
        click(photo);
        idle(400);
        ShowEnlargedImageView enlarged = shown(ShowEnlargedImageView.class);
        assertNotNull(enlarged);
        List<ImageButton> thumbnails = thumbnails(enlarged);
        assertEquals(2, thumbnails.size());
        waitUntil(() -> medium(enlarged) != null && thumbnails.get(1).getDrawable() != null);
        // Bitmap.sameAs compares size, config and pixels, so the large picture and the first
        // thumbnail must hold the same image.
        assertTrue(medium(enlarged).sameAs(bitmap(thumbnails.get(0))));
        click(thumbnails.get(1));
        waitUntil(() -> medium(enlarged).sameAs(bitmap(thumbnails.get(1))));
        click(text(R.string.text51));
        idle(400);
        assertNull(shown(ShowEnlargedImageView.class));
    }

    /**
     * Saving from the enlarged viewer must insert exactly one JPEG entry into the media store and
     * write real image bytes to the file the provider hands out. It must then show the text408
     * alert.
     */
    @Test
    public void j42SaveAUnitPhotoToTheGallery() throws IOException {
        details("EXCAV", "EX200");
        EquipmentDetailsShowImageView photo = shown(EquipmentDetailsShowImageView.class);
        waitUntil(() -> medium(photo) != null);
        click(photo);
        idle(400);
        waitUntil(() -> medium(shown(ShowEnlargedImageView.class)) != null);
        // Registers Gallery under the "media" authority, the media store's, so the app's inserts
        // and openFile calls land here. This must happen before the save is tapped.
        Gallery gallery = Robolectric.setupContentProvider(Gallery.class, "media");
        click(text(R.string.text406));
        assertEquals(activity.getString(R.string.text408), closeTitle());
        assertEquals(1, gallery.images.size());
        assertEquals("image/jpeg", gallery.images.get(0).getAsString(MediaStore.MediaColumns.MIME_TYPE));
        byte[] saved = Files.readAllBytes(gallery.files.get(0).toPath());
        // A JPEG file begins with the bytes 0xFF 0xD8, and requiring more than 1000 bytes rules
        // out an empty or tiny write.
        assertTrue(saved.length > 1000 && saved[0] == (byte) 0xFF && saved[1] == (byte) 0xD8);
    }

    /** The device's gallery (the media store): keeps each image inserted and the file its picture is written to. */
    public static class Gallery extends ContentProvider {
        /**
         * Holds one entry per insert, copied so that later changes made by the caller do not alter
         * what the test reads.
         */
        final List<ContentValues> images = new ArrayList<>();
        /**
         * Holds every file opened through openFile, in order; j42 reads the first.
         */
        final List<File> files = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            images.add(new ContentValues(values));
            // Ids are 1-based insert counts: the first image gets uri/1 and the second uri/2.
            return ContentUris.withAppendedId(uri, images.size());
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            try {
                File file = File.createTempFile("gallery", ".jpg");
                file.deleteOnExit();
                files.add(file);
                return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode));
            } catch (IOException e) {
                // An IOException from creating the file is rethrown as FileNotFoundException, the
                // only checked exception openFile declares.
                throw new FileNotFoundException(e.toString());
            }
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            // Reports one row updated but stores nothing, so an update after writing succeeds
            // while the recorded values stay as inserted.
            return 1;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // Query, type and delete are not supported: queries and types return null, and deletes
            // report zero rows.
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    /**
     * The details page shows the unit's address and meter reading, and its small map has a marker
     * at the geocoded place. Tapping the map opens an enlarged map whose own marker sits at the
     * same point.
     */
    @Test
    public void j43SeeWhereAUnitIsOnTheMap() {
        details("EXCAV", "EX200");
        text("55 Alder Road, Tacoma, WA 98402, USA");
        assertEquals("3420 Hours", valueOf(activity.getString(R.string.text31)));
        GoogleMap map = EntryRelativeLayout.mapView1.getMap();
        // place() joins latitude and longitude with a comma using Double's own text form, so the
        // expected value must match that form exactly, for example 47.254 and not 47.2540.
        assertEquals("47.254,-122.4452", place(map.getMarkers().get(0).getPosition()));
        click(EntryRelativeLayout.mapView1);
        idle(400);
        assertNotNull(shown(ShowEnlargedMapView.class));
        // The enlarged map's marker is awaited rather than read straight after opening.
        waitUntil(() -> !EntryRelativeLayout.mapView3.getMap().getMarkers().isEmpty());
        assertEquals("47.254,-122.4452", place(EntryRelativeLayout.mapView3.getMap().getMarkers().get(0).getPosition()));
    }

    /**
     * The meter button opens a table whose cells, read row by row, give the number, reading and
     * unit for each meter.
     */
    @Test
    public void j44ViewAUnitsMeterReadings() {
        details("LOADER", "WL150");
        text("(R-1004)");
        click(button(R.string.text31));
        text("Meter #2");
        assertEquals(Arrays.asList("Meter #1", "4410", "Hours", "Meter #2", "39690", "Kilometers"),
                cells(shown(TableView.class)));
    }

    /**
     * Opens the text panel through the nearest clickable ancestor of its caption and expects the
     * unit's equipment text from the data. Switching to the other radio shows text206 and hides
     * the mail action. Switching back and mailing starts a chooser.
     */
    @Test
    public void j45ViewAndMailAUnitsEquipmentTextAndOptionText() {
        details("SKID", "SK75");
        text("(R-1006)");
        click(clickable(text(R.string.text40)));
        idle(400);
        assertNotNull(shown(EquipmentTextOptionTextView.class));
        text(server.data.find("units", "UnitNumber", "R-1006").optString("EquipmentText"));
        click(radio(R.string.text137));
        text(R.string.text206);
        assertFalse(shows(activity.getString(R.string.text387)));
        click(radio(R.string.text40));
        click(clickable(text(R.string.text387)));
        // getNextStartedActivity returns the chooser the app started, and the mail intent itself
        // travels in the chooser's EXTRA_INTENT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Equipment Text Details - Unit# R-1006", mail.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    /**
     * Tapping the unit's "Rented" status shows the renting customer and the contract number, and
     * text304 opens that customer's details.
     */
    @Test
    public void j46SeeWhoRentsARentedUnit() {
        details("EXCAV", "EX200");
        click(text("Rented"));
        text("Alder Construction");
        text(activity.getString(R.string.text302) + ": RC-5001");
        click(text(R.string.text304));
        waitUntil(() -> shown(CustomerDetailsView.class) != null);
        text("Alder Construction");
    }

    /**
     * The availability view must appear and list the unit number somewhere on screen.
     */
    @Test
    public void j47CheckRentalAvailabilityOfTheUnit() {
        details("EXCAV", "EX200");
        text("(R-1001)");
        click(text(R.string.text41));
        idle(300);
        waitUntil(() -> shown(RentalAvailabilityUnitNumberView.class) != null && !containing("R-1001").isEmpty());
    }

    /**
     * Searches the unit field with a partial number and taps the matching row to switch to that
     * unit. It then opens the unit's linked orders, with one list per radio choice.
     */
    @Test
    public void j48ViewAUnitsLinkedSalesAndServiceOrders() {
        details("EXCAV", "EX200");
        text("55 Alder Road, Tacoma, WA 98402, USA");
        touch(field(R.string.text214));
        type(field(R.string.text214), "3002");
        tapRow("S-3002");
        text("(S-3002)");
        // This is the same 2100 ms pause that details() makes after opening a unit.
        idle(2100);
        click(text(R.string.text42));
        waitUntil(() -> shown(LinkedSalesOrdersServiceOrdersView.class) != null);
        text("EO-7002");
        click(radio(R.string.text352));
        text("SO-8003");
        text("SO-8006");
    }

    /**
     * The configuration view lists the unit and its component. Tapping the last-column button of
     * the component's row opens that component's details.
     */
    @Test
    public void j49ViewAUnitsConfigurationAndOpenAComponent() {
        details("EXCAV", "EX200");
        text("(R-1001)");
        click(text(R.string.text43));
        idle(600);
        waitUntil(() -> shown(EquipmentConfigurationDetailsView.class) != null && shows("A-2001"));
        assertTrue(shows("R-1001"));
        click(lastColumn(text("A-2001")));
        text("(A-2001)");
    }

    // --- rules the jobs rest on ---

    @Test
    public void noCategoriesShowsItsMessage() throws Exception {
        // Empties the categories before the app starts, so there is no tile to wait for and
        // equipment(false) skips that wait.
        server.data.root.put("productCategories", new JSONArray());
        equipment(false);
        text(R.string.text204);
    }

    /**
     * A category whose count is 0 opens with the text149 message followed by its name, and shows
     * no model tiles.
     */
    @Test
    public void aCategoryWithoutModelsShowsItsMessage() {
        equipment();
        click(tile(ProductCategoryView.class, "GENSET"));
        text(activity.getString(R.string.text149) + " Generators");
        assertTrue(tiles(ProductSubCategoryView.class).isEmpty());
    }

    /**
     * Three picks narrow the model tiles to two. Advanced search is then reopened, and text212 is
     * tapped before a second manufacturer is picked with the same status. A search with no match
     * answers with the text138 alert instead of tiles.
     */
    @Test
    public void advancedSearchFiltersNarrowTheModelsAndNoMatchSaysSo() {
        equipment();
        advancedSearch();
        pick(R.string.text59, "Caterpillar");
        pick(R.string.text63, "Rental");
        pick(R.string.text391, activity.getString(R.string.text122));
        click(text(R.string.text18));
        waitUntil(() -> !tiles(ProductSubCategoryView.class).isEmpty());
        assertEquals(Arrays.asList("CAT | Digging Bucket 1.2 m3 BKT12 1", "CAT | 20 t Hydraulic Excavator EX200 4"),
                tiles(ProductSubCategoryView.class));
        advancedSearch();
        click(text(R.string.text212));
        pick(R.string.text59, "John Deere");
        pick(R.string.text63, "Rental");
        click(text(R.string.text18));
        assertEquals(activity.getString(R.string.text138), closeTitle());
    }

    /**
     * A search with no filters fills the first page with 30 units and the second with the
     * remaining five, so 35 units match. Tapping the text120 column reorders the rows so that
     * S-3025 comes first.
     */
    @Test
    public void unitTableShowsThirtyRowsAPageAndSortsByATappedColumn() {
        equipment();
        advancedSearch();
        click(text(R.string.text18));
        waitUntil(() -> units().size() == 30);
        assertEquals("A-2001", units().get(0));
        click(clickable(pageNumber("2")));
        waitUntil(() -> units().size() == 5);
        assertEquals(Arrays.asList("S-3021", "S-3022", "S-3023", "S-3024", "S-3025"), units());
        click(clickable(text(R.string.text120)));
        waitUntil(() -> !units().isEmpty() && units().get(0).equals("S-3025"));
    }

    /**
     * For the default user the cost rows appear only after tapping text403. After relaunching and
     * logging in as the clerk, the same unit shows its price but neither the button nor the cost
     * rows.
     */
    @Test
    public void costRowsShowForSalesOnTapButNeverForTheClerk() {
        details("EXCAV", "EX200");
        assertFalse(shows(activity.getString(R.string.text361)));
        click(button(R.string.text403));
        assertEquals("USD 108970.92", valueOf(activity.getString(R.string.text361)));
        assertEquals("USD 112778.05", valueOf(activity.getString(R.string.text362)));
        assertEquals("USD 99553.68", valueOf(activity.getString(R.string.text34)));
        launch();
        login("clerk", "clerk123");
        next();
        tab(AppConstants.AppTabBarItemType.AppTabBarItemType_Equipment);
        click(tile(ProductCategoryView.class, "EXCAV"));
        click(tile(ProductSubCategoryView.class, "EX200"));
        text("(R-1001)");
        assertEquals("USD 134532.00", valueOf(activity.getString(R.string.text33)));
        assertNull(button(R.string.text403));
        assertFalse(shows(activity.getString(R.string.text361)));
    }

    /**
     * Uses the same filters as the advanced-search test, then drops the status chip. The requery
     * takes the model tiles from two to five, and the counts change with it.
     */
    @Test
    public void removingAFilterChipRequeriesTheModelTiles() {
        equipment();
        advancedSearch();
        pick(R.string.text59, "Caterpillar");
        pick(R.string.text63, "Rental");
        pick(R.string.text391, activity.getString(R.string.text122));
        click(text(R.string.text18));
        waitUntil(() -> tiles(ProductSubCategoryView.class).size() == 2);
        removeChip("Rental");
        waitUntil(() -> tiles(ProductSubCategoryView.class).size() == 5);
        assertEquals(Arrays.asList("CAT | Digging Bucket 1.2 m3 BKT12 2", "CAT | Vibratory Soil Compactor CS56 2",
                "CAT | 20 t Hydraulic Excavator EX200 6", "CAT | 32 t Hydraulic Excavator EX320 3", "CAT | Grade Control Kit GCK1 1"),
                tiles(ProductSubCategoryView.class));
    }

    // --- helpers ---

    private void equipment() {
        // Waits for the category tiles by default, since most tests start by tapping one.
        equipment(true);
    }

    private void equipment(boolean waitForTiles) {
        start();
        tab(AppConstants.AppTabBarItemType.AppTabBarItemType_Equipment);
        if (waitForTiles) {
            // "EXCAV" is the first category in the data, so its text marks the tiles as drawn.
            // Tests that empty the categories must pass false.
            text("EXCAV");
        }
    }

    /** From the Equipment tab to the details of the first unit of a model, through its category's tiles. */
    private void details(String category, String model) {
        // Each step waits on shown text before clicking: the model code before its tile, and
        // text20 on the unit page before the 2100 ms pause.
        equipment();
        click(tile(ProductCategoryView.class, category));
        text(model);
        click(tile(ProductSubCategoryView.class, model));
        text(R.string.text20);
        idle(2100);
    }

    /** The back arrow of the navigation bar. */
    private void back() {
        // Picks the leftmost shown ImageButton whose parent is the navigation bar.
        ImageButton arrow = null;
        for (View v : views()) {
            if (v instanceof ImageButton && v.isShown() && v.getParent() instanceof AppNavigationBar
                    && (arrow == null || v.getX() < arrow.getX())) {
                arrow = (ImageButton) v;
            }
        }
        click(arrow);
        idle(500);
    }

    /** The texts of each shown tile of this class, joined, in screen order. */
    private List<String> tiles(Class<? extends View> type) {
        // Each shown tile's shown non-button texts are joined with single spaces, so code, name
        // and count become "EXCAV Excavators 3".
        List<String> tiles = new ArrayList<>();
        for (View v : views()) {
            if (type.isInstance(v) && v.isShown()) {
                tiles.add(String.join(" ", texts(v)));
            }
        }
        return tiles;
    }

    private View tile(Class<? extends View> type, String code) {
        // Runs text(code) before scanning. It then returns the first shown tile of the type whose
        // texts include the code exactly, or null.
        text(code);
        for (View v : views()) {
            if (type.isInstance(v) && v.isShown() && texts(v).contains(code)) {
                return v;
            }
        }
        return null;
    }

    /** The picture a tile shows, once fetched. */
    private Object picture(View tile) {
        // Takes the tile's first child as its ImageView. The drawable is null until the picture is
        // set.
        return ((ImageView) ((ViewGroup) tile).getChildAt(0)).getDrawable();
    }

    private List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        for (View v : all(root)) {
            // Buttons are TextViews too, so they are excluded to keep button captions out of tile,
            // row and caption/value lists. Texts are trimmed.
            if (v instanceof TextView && v.isShown() && !(v instanceof Button)) {
                texts.add(((TextView) v).getText().toString().trim());
            }
        }
        return texts;
    }

    /** The nearest view holding this one that reacts to a tap. */
    private View clickable(View view) {
        View v = view;
        // Walks up the parents until one has a click listener. A view that has one is itself
        // returned, and null comes back when no ancestor has one.
        while (v != null && !v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        return v;
    }

    private Button button(int resId) {
        for (View v : views()) {
            if (v instanceof Button && v.isShown() && ((Button) v).getText().toString().equals(activity.getString(resId))) {
                return (Button) v;
            }
        }
        return null;
    }

    private RadioButton radio(int resId) {
        // Runs text(resId) first. The radio must be shown, and its caption must match the string
        // exactly.
        text(resId);
        for (View v : views()) {
            if (v instanceof RadioButton && v.isShown() && ((RadioButton) v).getText().toString().equals(activity.getString(resId))) {
                return (RadioButton) v;
            }
        }
        return null;
    }

    /** The value shown right after a caption (caption and value are laid out as pairs). */
    private String valueOf(String caption) {
        // Scans every shown non-button text of the window in tree order, so the value is whatever
        // text follows the first matching caption. A missing caption, or a caption that is the
        // last text, gives null. For example, texts ["Model", "EX200 CAT"] give "EX200 CAT" for
        // "Model".
        List<String> all = texts(activity.getWindow().getDecorView());
        int at = all.indexOf(caption);
        return at < 0 || at + 1 >= all.size() ? null : all.get(at + 1);
    }

    /** The data rows of the shown tables (each row's texts joined). */
    private List<String> rows() {
        List<String> rows = new ArrayList<>();
        for (View v : views()) {
            // Rows with a negative index are skipped, so only rows with an index of 0 or more
            // count.
            if (v instanceof TableViewRow && v.isShown() && ((TableViewRow) v).index >= 0) {
                rows.add(String.join(" ", texts(v)));
            }
        }
        return rows;
    }

    /** Taps the table row showing these texts (rows take touches through their list, not clicks). */
    private void tapRow(String joined) {
        // Waits for the row to exist first, then touches the first shown row whose joined texts
        // match exactly.
        waitUntil(() -> rows().contains(joined));
        for (View v : views()) {
            if (v instanceof TableViewRow && v.isShown() && ((TableViewRow) v).index >= 0 && String.join(" ", texts(v)).equals(joined)) {
                touchInList(v);
                return;
            }
        }
    }

    /** A finger down and up on an item of a list whose scroll view finds the item under the touch. */
    private void touchInList(View item) {
        View list = item;
        // The item must sit inside an AppScrollView, and the walk goes up until it finds one.
        while (!(list instanceof AppScrollView)) {
            list = (View) list.getParent();
        }
        // Turns the item's top within the content into a point at its mid-height on the scroll
        // view's visible area. An item at y 300 that is 40 high, with 100 scrolled, gives y 220; x
        // is fixed at 20.
        float y = item.getY() - list.getScrollY() + item.getHeight() / 2f;
        touchAt(list, 20, y);
    }

    /** The unit numbers of the shown unit table, in row order. */
    private List<String> units() {
        List<String> units = new ArrayList<>();
        for (String row : rows()) {
            // Only a row's first word counts. "R-1004 …" gives R-1004, while a model row such as
            // "L90H …" is dropped because it is not one of A, R or S, a dash and four digits.
            String first = row.split(" ")[0];
            if (first.matches("[ARS]-\\d{4}")) {
                units.add(first);
            }
        }
        return units;
    }

    private List<String> cells(View table) {
        List<String> cells = new ArrayList<>();
        for (View v : views()) {
            // Collects every shown row inside the table in tree order, so the cells of all rows
            // follow each other in one flat list.
            if (v instanceof TableViewRow && v.isShown() && isInside(v, table)) {
                cells.addAll(texts(v));
            }
        }
        return cells;
    }

    private boolean isInside(View view, View root) {
        // A view counts as inside itself. The walk stops when a parent is not a View, such as at
        // the view root.
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v == root) {
                return true;
            }
        }
        return false;
    }

    /** The last-column button of the table row holding this text. */
    private View lastColumn(View cell) {
        View row = cell;
        // Climbs from the cell to its row. The last Button or ImageButton met inside the row, in
        // views() order, is taken as the last column.
        while (!(row instanceof TableViewRow)) {
            row = (View) row.getParent();
        }
        View last = null;
        for (View v : views()) {
            if ((v instanceof ImageButton || v instanceof Button) && isInside(v, row)) {
                last = v;
            }
        }
        return last;
    }

    private TextView pageNumber(String number) {
        for (View v : views()) {
            // A number text matches only when its parent takes clicks, which tells page links
            // apart from other texts holding the same digits.
            if (v instanceof TextView && v.isShown() && ((TextView) v).getText().toString().equals(number)
                    && v.getParent() instanceof View && ((View) v.getParent()).hasOnClickListeners()) {
                return (TextView) v;
            }
        }
        return null;
    }

    /** Taps the search icon of the navigation bar and waits for the advanced search's options. */
    private void advancedSearch() {
        ImageButton icon = null;
        for (View v : views()) {
            // Picks the rightmost shown ImageButton whose parent is the navigation bar, the
            // opposite end from back()'s arrow.
            if (v instanceof ImageButton && v.isShown() && v.getParent() instanceof AppNavigationBar
                    && (icon == null || v.getX() > icon.getX())) {
                icon = (ImageButton) v;
            }
        }
        click(icon);
        idle(500);
        // Waits for the text18 control, then pauses another 500 ms before returning.
        text(R.string.text18);
        idle(500);
    }

    /** The option of an advanced-search section. */
    private AdvancedSearchContentOptionView option(int section, String title) {
        for (View v : views()) {
            // Takes the content view whose shown texts include the section caption, then the first
            // option inside it whose shown texts include the title.
            if (v instanceof AdvancedSearchContentView && texts(v).contains(activity.getString(section))) {
                for (View o : views()) {
                    if (o instanceof AdvancedSearchContentOptionView && isInside(o, v) && texts(o).contains(title)) {
                        return (AdvancedSearchContentOptionView) o;
                    }
                }
            }
        }
        return null;
    }

    /** From Home, an advanced unit search for Volvo Construction Equipment's rental fleet. */
    private void searchVolvoRentalUnits() {
        equipment();
        advancedSearch();
        pick(R.string.text59, "Volvo Construction Equipment");
        pick(R.string.text63, "Rental");
        click(text(R.string.text18));
    }

    /** Opens a section of the advanced search and taps one of its options (the list takes touches, not clicks). */
    private void pick(int section, String title) {
        TextView header = null;
        // The header is the last TextView, across all content views, whose text equals the section
        // caption. Clicking its nearest clickable ancestor opens the section.
        for (View v : views()) {
            if (v instanceof AdvancedSearchContentView) {
                for (View h : views()) {
                    if (h instanceof TextView && isInside(h, v) && ((TextView) h).getText().toString().equals(activity.getString(section))) {
                        header = (TextView) h;
                    }
                }
            }
        }
        click(clickable(header));
        idle(400);
        AdvancedSearchContentOptionView option = option(section, title);
        touchInList(option);
        // The title is used as the assertion message, so a failed pick names the option that did
        // not become selected.
        assertTrue(title, option.isSelected());
    }

    private FiltersSubSetView chip(String text) {
        for (View v : views()) {
            if (v instanceof FiltersSubSetView && v.isShown() && texts(v).contains(text)) {
                return (FiltersSubSetView) v;
            }
        }
        return null;
    }

    private void removeChip(String text) {
        FiltersSubSetView chip = chip(text);
        // Clicks every ImageButton child of the chip. The chip must be shown, since chip() only
        // returns shown chips.
        for (int i = 0; i < chip.getChildCount(); i++) {
            if (chip.getChildAt(i) instanceof ImageButton) {
                click(chip.getChildAt(i));
            }
        }
    }

    private String place(LatLng point) {
        return point.latitude + "," + point.longitude;
    }

    private List<ImageButton> thumbnails(View enlarged) {
        List<ImageButton> thumbnails = new ArrayList<>();
        for (View v : views()) {
            // Only tagged ImageButtons count, which keeps the viewer's other buttons out of the
            // thumbnail list.
            if (v instanceof ImageButton && isInside(v, enlarged) && v.getTag() != null) {
                thumbnails.add((ImageButton) v);
            }
        }
        return thumbnails;
    }

    /** The medium picture a photo view shows, or null before it is fetched. */
    private Bitmap medium(View photoView) {
        EquipmentDetailsShowImageView photo = null;
        for (View v : views()) {
            // When photoView is itself a photo view it matches itself. For the enlarged viewer,
            // the last photo view found inside it is used.
            if (v instanceof EquipmentDetailsShowImageView && isInside(v, photoView)) {
                photo = (EquipmentDetailsShowImageView) v;
            }
        }
        ImageView image = (ImageView) photo.getChildAt(0);
        // Returns null while the first child shows no drawable, or a drawable that is not a
        // bitmap.
        return image.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) image.getDrawable()).getBitmap() : null;
    }

    private Bitmap bitmap(ImageView view) {
        // Expects the view to already hold a BitmapDrawable, which j41 waits for before calling.
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }
}
