/*
 * Drives the app through whole user sessions against a local test server: starting, logging in,
 * server URL and company changes, logging out, the idle time-out, moving between sections and
 * cancelling a login. It uses helpers inherited from JobTest to launch activities, find views by
 * their text, type, tap and advance the main looper. A test changes the server's behaviour by
 * reading a route's existing handler and registering a wrapper with server.on, so it can count or
 * delay calls while the answer stays the same. The later tests pin down the rules the journeys
 * depend on, and the private helpers at the end locate views that have no readable label of their
 * own.
 */
package com.raldato.esalesandroidapp;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Switch;

import com.raldato.esalesandroidapp.UI.Activitys.EntryActivity;
import com.raldato.esalesandroidapp.UI.Activitys.Splash_Login_ScreenActivity;
import com.raldato.esalesandroidapp.UI.CommonAppViews.AppNavigationBar;
import com.raldato.esalesandroidapp.UI.CommonAppViews.AppScrollView;
import com.raldato.esalesandroidapp.UI.Constants.AppConstants;
import com.raldato.esalesandroidapp.UI.Helpers.App_UI_Helper;
import com.raldato.esalesandroidapp.UI.Helpers.CDHelper;
import com.raldato.esalesandroidapp.UI.Helpers.LanguagePreference;
import com.raldato.esalesandroidapp.UI.Views.CommonHelperViews.TableViewRow;
import com.raldato.esalesandroidapp.UI.Views.EquipmentViews.EquipmentProductCategoriesView;
import com.raldato.esalesandroidapp.UI.Views.EquipmentViews.EquipmentProductSubCategoriesView;
import com.raldato.esalesandroidapp.UI.Views.EquipmentViews.ProductCategoryView;
import com.raldato.esalesandroidapp.UI.Views.HomeViews.HomeView;
import com.raldato.esalesandroidapp.UI.Views.PartsViews.PartsView;
import com.raldato.esalesandroidapp.UI.Views.RentalViews.RentalView;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Locale;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

import stubserver.StubServer;

import static com.raldato.esalesandroidapp.UI.Constants.AppConstants.AppTabBarItemType.AppTabBarItemType_Equipment;
import static com.raldato.esalesandroidapp.UI.Constants.AppConstants.AppTabBarItemType.AppTabBarItemType_Home;
import static com.raldato.esalesandroidapp.UI.Constants.AppConstants.AppTabBarItemType.AppTabBarItemType_Parts;
import static com.raldato.esalesandroidapp.UI.Constants.AppConstants.AppTabBarItemType.AppTabBarItemType_Settings;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J01–J10: start, log in, links, server URL, company, log out, idle time-out, sections, back, cancel. */
public class SessionJobsTest extends JobTest {

    /**
     * Route key of the login call: j06 counts its requests and j10 holds back its answer.
     */
    private static final String LOGIN = "eSalesUserServices.svc/login";

    @Test
    public void j01StartShowsTheLoginForm() {
        launch();
        text(R.string.text3);
        field(R.string.text1);
        field(R.string.text2);
        // Read before pointAtServer runs, so nothing in this test has changed the stored base URL
        // yet.
        assertEquals("https://api.dealer.example:8443/e360/Service/", CDHelper.whatsTheBaseURLString());
    }

    @Test
    public void j02LogInChecksEmptyFieldsAndWrongPasswordThenEnters() {
        launch();
        pointAtServer();
        // With both fields still empty, tapping the text3 view must raise an alert whose message
        // is text4; closeAlert's return value is the message that gets compared.
        click(text(R.string.text3));
        assertEquals(activity.getString(R.string.text4), closeAlert());
        login("sales", "wrong");
        // text317 is the resource that AppConstantsTest expects getLocalisedString to return for
        // the server's invalid-credentials message.
        assertEquals(activity.getString(R.string.text317), closeAlert());
        login("sales", "sales123");
        assertTrue(next() instanceof EntryActivity);
        // After a good login the selected company is 100, the value that j05 and the last rule
        // test change.
        assertEquals("100", CDHelper.whatsTheCompanyListSelectedValue());
    }

    @Test
    public void j03ForgotAndChangePasswordLinksOpenTheServersPages() throws Exception {
        launch();
        pointAtServer();
        // Right after pointAtServer the login screen already on show still lacks the text319 link;
        // only the second launch, which starts against the changed server, shows it.
        assertNull(find(activity.getString(R.string.text319)));
        launch();
        // The expected URLs come from the server's own data, so the test does not depend on their
        // values.
        JSONObject config = server.data.root.getJSONObject("appConfig");
        click(text(R.string.text319));
        assertEquals(config.getString("ForgotPwdLink"), opened());
        click(text(R.string.text318));
        assertEquals(config.getString("ChangePwdLink"), opened());
    }

    @Test
    public void j04ChangeServerUrlChecksEmptyUrlOnTheLoginScreenAndSavesInSettings() {
        launch();
        click(text(R.string.text7));
        // Gives the screen opened by the click 400 ms of looper time before its field is used.
        idle(400);
        type(field(R.string.text9), "");
        click(text(R.string.text16));
        // The empty-URL message is four resources joined by single spaces, so the comparison fails
        // if any piece or any separator changes.
        assertEquals(activity.getString(R.string.text9) + " " + activity.getString(R.string.text58) + " "
                + activity.getString(R.string.text10) + " " + activity.getString(R.string.text59), closeAlert());
        type(field(R.string.text9), server.baseURL());
        click(text(R.string.text16));
        assertEquals(activity.getString(R.string.text57), closeAlert());
        login("sales", "sales123");
        next();
        tab(AppTabBarItemType_Settings);
        // Saving from Settings is checked separately from saving on the login screen; the added
        // "v2/" makes the new value distinguishable from the one saved earlier.
        type(field(R.string.text9), server.baseURL() + "v2/");
        click(text(R.string.text16));
        assertEquals(activity.getString(R.string.text57), closeAlert());
        assertNotNull(shown(HomeView.class));
        tab(AppTabBarItemType_Settings);
        // Reopening Settings after the app has returned to HomeView shows the stored URL, not text
        // left over in the field.
        assertEquals(server.baseURL() + "v2/", field(R.string.text9).getText().toString());
    }

    @Test
    public void j05SwitchCompanyInSettings() {
        start();
        tab(AppTabBarItemType_Settings);
        // The company picker is found by its current value, 100; touching it opens the list that
        // tapRow picks from.
        touch(companyField("100"));
        tapRow("200");
        click(text(R.string.text16));
        assertEquals(activity.getString(R.string.text57), closeAlert());
        assertEquals("200", CDHelper.whatsTheCompanyListSelectedValue());
        // The login object's company list is replaced by a one-element JSON array holding only the
        // chosen company.
        assertEquals("[\"200\"]", App_UI_Helper.getInstance().loginDO.companyList().toString());
        EditText quickSearch = field(R.string.text8);
        touch(quickSearch);
        type(quickSearch, "C");
        ime(quickSearch, EditorInfo.IME_ACTION_SEARCH);
        text("C2001");
        text("C2002");
        // The search returns C2001 and C2002 and nothing containing C100, so the results follow
        // the newly chosen company.
        assertTrue(containing("C100").isEmpty());
    }

    @Test
    public void j06LogOutClosesTheSessionAndShowsTheLoginScreenWithoutAutoLogin() throws Exception {
        // Counting starts before launch, so any automatic login made at start is counted too.
        AtomicInteger logins = counted(LOGIN);
        launch();
        pointAtServer();
        // Remember-me is turned on first, so the test shows that logging out overrides the
        // remembered login.
        click(rememberMe());
        login("sales", "sales123");
        next();
        // The token is kept so that the server can be asked afterwards whether it still accepts
        // it.
        String token = App_UI_Helper.getInstance().loginDO.accessToken();
        tab(AppTabBarItemType_Settings);
        click(text(R.string.text400));
        assertTrue(next() instanceof Splash_Login_ScreenActivity);
        text(R.string.text319);
        assertEquals("sales", field(R.string.text1).getText().toString());
        // Exactly one login means the return to the login screen did not log in again by itself,
        // although the user name is still filled in.
        assertEquals(1, logins.get());
        // The server's data rejects the old token with HttpError, which shows the session was
        // closed on the server as well.
        assertThrows(StubServer.HttpError.class, () -> server.data.user(new JSONObject().put("accesstoken", token)));
    }

    @Test
    public void j07TwentyIdleMinutesEndTheSession() {
        start();
        // 19 × 60 × 1000 = 1,140,000 ms gives no alert; the next 60,000 ms brings the total to
        // 1,200,000 ms, exactly 20 minutes.
        idle(19 * 60 * 1000);
        assertFalse(alertShown());
        idle(60 * 1000);
        assertEquals(activity.getString(R.string.text399), closeTitle());
        assertTrue(next() instanceof Splash_Login_ScreenActivity);
        text(R.string.text3);
    }

    @Test
    public void j08SwitchSectionsByTilesAndTabsAndResetBySelectedTab() {
        start();
        assertNotNull(shown(HomeView.class));
        click(homeTile(R.string.text465));
        // 600 ms of looper time lets the section opened by the tile appear before its categories
        // are tapped.
        idle(600);
        click(categoryTile("Excavators"));
        text("EX200");
        tab(AppTabBarItemType_Equipment);
        text("Excavators");
        // Selecting the tab of the section already on show goes back to its category list and
        // removes the sub-category view.
        assertNull(shown(EquipmentProductSubCategoriesView.class));
        tab(AppTabBarItemType_Parts);
        assertNotNull(shown(PartsView.class));
        tab(AppTabBarItemType_Home);
        click(homeTile(R.string.text462));
        idle(600);
        assertNotNull(shown(RentalView.class));
    }

    @Test
    public void j09BackButtonAndHardwareBackPopToThePreviousView() {
        start();
        tab(AppTabBarItemType_Equipment);
        click(categoryTile("Excavators"));
        text("EX200");
        // navBarButton(true) returns the left-most button of the navigation bar, the back button.
        click(navBarButton(true));
        assertNotNull(shown(EquipmentProductCategoriesView.class));
        assertNull(find("EX200"));
        click(categoryTile("Excavators"));
        text("EX200");
        activity.onBackPressed();
        // Hardware back is followed by 500 ms of looper time before the previous view is checked.
        idle(500);
        assertNotNull(shown(EquipmentProductCategoriesView.class));
        assertNull(find("EX200"));
    }

    @Test
    public void j10CancelARunningLogin() throws Exception {
        launch();
        pointAtServer();
        // The original handler is read first so that the wrapper can still return the normal login
        // answer.
        StubServer.Handler login = server.route(LOGIN);
        AtomicBoolean received = new AtomicBoolean();
        CountDownLatch cancelled = new CountDownLatch(1);
        AtomicLong answeredAt = new AtomicLong();
        server.on(LOGIN, request -> {
            received.set(true);
            // The wrapper marks arrival, waits up to 15 s for the cancel, records when it answers
            // and then answers as usual.
            cancelled.await(15, TimeUnit.SECONDS); // the server holds its answer until the user has cancelled
            answeredAt.set(System.currentTimeMillis());
            return login.handle(request);
        });
        login("sales", "sales123");
        // Waiting until the request has reached the server makes the cancel happen while the login
        // is in flight.
        waitUntil(received::get);
        click(text(R.string.text232));
        // The server is released only after the cancel tap.
        cancelled.countDown();
        assertNull(find(activity.getString(R.string.text232)));
        // Waits until more than 1000 ms have passed since the server answered, so the late reply
        // has had time to reach the app before the checks that it was ignored.
        waitUntil(() -> answeredAt.get() > 0 && System.currentTimeMillis() - answeredAt.get() > 1000);
        assertNotNull(find(activity.getString(R.string.text3)));
        assertNull(startedActivity(EntryActivity.class.getName()));
    }

    // --- rules the jobs rest on ---

    @Test
    public void storedCultureChoosesTheLanguageAtStart() {
        LanguagePreference preference = LanguagePreference.getInstance(RuntimeEnvironment.getApplication());
        try {
            preference.saveStringData(AppConstants.CULTURE_LANG, "es_MX");
            // es_MX maps to Spanish (Mexico), fr to French (Canada), and an unsupported culture
            // such as de falls back to English.
            assertEquals(new Locale("es", "MX"), launchedLocale());
            preference.saveStringData(AppConstants.CULTURE_LANG, "fr");
            assertEquals(new Locale("fr", "CA"), launchedLocale());
            preference.saveStringData(AppConstants.CULTURE_LANG, "de");
            assertEquals(new Locale("en"), launchedLocale());
        } finally {
            // English is restored even if an assertion fails, so the stored culture does not carry
            // over into other tests.
            preference.saveStringData(AppConstants.CULTURE_LANG, "en");
        }
    }

    @Test
    public void rememberedLoginFillsTheFormAndLogsInByItselfOnAFreshStart() {
        launch();
        pointAtServer();
        click(rememberMe());
        login("sales", "sales123");
        next();
        launch();
        assertEquals("sales", field(R.string.text1).getText().toString());
        // The second launch fills in the user name and opens EntryActivity with no tap on the
        // login button.
        assertTrue(next() instanceof EntryActivity);
    }

    @Test
    public void adAuthenticationHidesThePasswordLinksAndRenamesTheUserField() throws Exception {
        // The configuration is changed before the first launch; pointAtServer and a second launch
        // are needed before the app reads it, and text475 then labels the user field.
        server.data.root.getJSONObject("appConfig").put("ADAuthentication", true).put("ValidationBy", "userPrincipalName");
        launch();
        pointAtServer();
        launch();
        field(R.string.text475);
        assertNull(find(activity.getString(R.string.text319)));
        assertNull(find(activity.getString(R.string.text318)));
    }

    @Test
    public void everyTouchRestartsTheIdleTimer() {
        start();
        // 15 minutes idle, one touch, then 15 more: 30 minutes in all but only 15 since the touch,
        // so no alert; 5 more make 20 since the touch and end the session.
        idle(15 * 60 * 1000);
        long now = SystemClock.uptimeMillis();
        // An ACTION_DOWN at (1, 1) with no meta state, dispatched through the activity as a real
        // touch would be.
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        idle(15 * 60 * 1000);
        assertFalse(alertShown());
        idle(5 * 60 * 1000);
        assertEquals(activity.getString(R.string.text399), closeTitle());
    }

    @Test
    public void loggingInWithAnotherCompanyWipesTheCachedOptionLists() {
        start();
        tab(AppTabBarItemType_Equipment);
        // The right-most navigation bar button; the test waits until the rental categories it
        // loads have been saved.
        click(navBarButton(false));
        waitUntil(CDHelper::isRentalCategorySaved);
        idle(20 * 60 * 1000);
        closeTitle();
        next();
        login("sales", "sales123");
        next();
        // The idle time-out and a new login by the same user keep the cached option lists.
        assertTrue(CDHelper.isManufacturersSaved());
        idle(20 * 60 * 1000);
        closeTitle();
        next();
        login("clerk", "clerk123");
        next();
        // A login by another user, who ends up with company 200, wipes the cached lists.
        assertFalse(CDHelper.isManufacturersSaved());
        assertEquals("200", CDHelper.whatsTheCompanyListSelectedValue());
    }

    // --- helpers ---

    private Locale launchedLocale() {
        launch();
        // The launch must have set both the JVM default locale and the activity's resource
        // configuration to the same locale.
        assertEquals(Locale.getDefault(), activity.getResources().getConfiguration().getLocales().get(0));
        return Locale.getDefault();
    }

    /** The page the app asked the system to open (ACTION_VIEW). */
    private String opened() {
        Intent intent;
        // Drains the queue of started intents: any intent read before the first ACTION_VIEW is
        // consumed; returns null if there is none.
        while ((intent = shadowOf(activity).getNextStartedActivity()) != null) {
            if (Intent.ACTION_VIEW.equals(intent.getAction())) {
                return intent.getDataString();
            }
        }
        return null;
    }

    private Intent startedActivity(String className) {
        Intent intent;
        while ((intent = shadowOf(activity).getNextStartedActivity()) != null) {
            // Only explicit intents can match; implicit ones and any non-matching intents read
            // before a match are consumed from the queue.
            if (intent.getComponent() != null && intent.getComponent().getClassName().equals(className)) {
                return intent;
            }
        }
        return null;
    }

    private boolean alertShown() {
        // Only the most recent dialog is checked; an earlier dialog still showing is not seen.
        return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
    }

    private Switch rememberMe() {
        // Waits for the text398 label, then returns the first shown Switch, or null.
        text(R.string.text398);
        for (View v : views()) {
            if (v instanceof Switch && v.isShown()) {
                return (Switch) v;
            }
        }
        return null;
    }

    /** The Home tile under a label (the label is drawn over its tile, which takes the tap). */
    private View homeTile(int label) {
        View text = text(label);
        ViewGroup home = (ViewGroup) text.getParent();
        // The tile is the sibling placed just before the label in the same parent, so the label
        // must follow its tile in child order.
        return home.getChildAt(home.indexOfChild(text) - 1);
    }

    private View categoryTile(String description) {
        View v = text(description);
        // Climbs from the description text to the enclosing ProductCategoryView, which takes the
        // tap.
        while (!(v instanceof ProductCategoryView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** The navigation bar's left-most (back) or right-most (advanced search) button. */
    private ImageButton navBarButton(boolean leftMost) {
        ImageButton found = null;
        for (View v : views()) {
            if (v instanceof ImageButton && v.isShown() && v.getParent() instanceof AppNavigationBar
                    && (found == null || (leftMost ? v.getX() < found.getX() : v.getX() > found.getX()))) {
                found = (ImageButton) v;
            }
        }
        return found;
    }

    private EditText companyField(String company) {
        for (View v : views()) {
            // Requiring no hint separates the company field from other fields that show the same
            // text.
            if (v instanceof EditText && v.isShown() && ((EditText) v).getHint() == null
                    && ((EditText) v).getText().toString().equals(company)) {
                return (EditText) v;
            }
        }
        return null;
    }

    /** Taps a row of a list that finds the row under the finger itself (its scroll view takes the touches). */
    private void tapRow(String s) {
        View row = text(s);
        while (!(row instanceof TableViewRow)) {
            row = (View) row.getParent();
        }
        View list = row;
        while (!(list instanceof AppScrollView)) {
            list = (View) list.getParent();
        }
        // The y is the row's centre: getY() is relative to the row's parent, so a row at 120 with
        // height 40 is touched at 140, 10 px from the list's left edge.
        float y = row.getY() + row.getHeight() / 2f;
        touchAt(list, 10, y);
    }

    /** Counts the calls of one operation the server answers as before. */
    private AtomicInteger counted(String path) throws Exception {
        StubServer.Handler handler = server.route(path);
        AtomicInteger calls = new AtomicInteger();
        server.on(path, request -> {
            // Counted before the original handler runs, so a call is counted even if its answer
            // fails.
            calls.incrementAndGet();
            return handler.handle(request);
        });
        return calls;
    }
}
