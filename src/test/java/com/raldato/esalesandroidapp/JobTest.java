package com.raldato.esalesandroidapp;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.raldato.esalesandroidapp.DataObjects.BaseDO;
import com.raldato.esalesandroidapp.UI.Activitys.EntryActivity;
import com.raldato.esalesandroidapp.UI.Activitys.Splash_Login_ScreenActivity;
import com.raldato.esalesandroidapp.UI.CommonAppViews.AppTabBarItem;
import com.raldato.esalesandroidapp.UI.Constants.AppConstants;
import com.raldato.esalesandroidapp.UI.Helpers.App_UI_Helper;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Drives the app as a user does, against the replacement backend started on 127.0.0.1 for each test: launch, point
 * the app at the server through its own Settings, log in, then find, tap and type into what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land")
public abstract class JobTest {

    protected StubServer server;
    protected Activity activity;

    @Before
    public void startServer() throws Exception {
        // Several views ask for a new layout on every layout pass; with each frame run as soon as it is asked for, the
        // looper would never come to rest, so frames wait for the clock as on a device.
        ShadowChoreographer.setPaused(true);
        Field instance = App_UI_Helper.class.getDeclaredField("myInstance");
        instance.setAccessible(true);
        instance.set(null, null);
        server = new StubServer(new File(System.getProperty("stub.data", "stubs/server/data.json"))).start(0);
        AppConstants.PATH_GOOGLE_MAP_ADDRESS_LATLNG = "http://127.0.0.1:" + server.port() + "/maps/api/geocode/json";
    }

    @After
    public void stopServer() throws Exception {
        App_UI_Helper.killIdleTimeOutTimer();
        // The app's request queues outlive the test; an answer still on its way would reach the next test's app.
        for (String name : new String[] {"requestQueueOfNonFetchImageDO", "requestQueueOfFetchImageDO"}) {
            Field queue = BaseDO.class.getDeclaredField(name);
            queue.setAccessible(true);
            if (queue.get(null) != null) {
                ((RequestQueue) queue.get(null)).cancelAll(request -> true);
            }
        }
        server.stop();
    }

    /** Launches the app and waits out the splash. */
    protected Activity launch() {
        activity = Robolectric.buildActivity(Splash_Login_ScreenActivity.class).setup().get();
        idle(2100);
        return activity;
    }

    /** The login screen's Settings: types the replacement's URL and saves it. */
    protected void pointAtServer() {
        click(text(R.string.text7));
        idle(400);
        EditText url = null;
        for (View v : views()) {
            if (v instanceof EditText && v.isShown() && ((EditText) v).getText().toString().equals(AppConstants.BASE_URL)) {
                url = (EditText) v;
            }
        }
        assertNotNull("server URL field", url);
        type(url, server.baseURL());
        click(text(R.string.text16));
        closeAlert();
    }

    /** Types the credentials into the login form and taps Log in; on success the app moves to its entry screen. */
    protected void login(String user, String password) {
        type(field(R.string.text1), user);
        type(field(R.string.text2), password);
        click(text(R.string.text3));
    }

    /** Waits for the activity the app starts next and brings it up. */
    protected Activity next() {
        waitUntil(() -> {
            Intent started = shadowOf(activity).peekNextStartedActivity();
            if (started != null && started.getComponent() == null) {
                shadowOf(activity).getNextStartedActivity(); // the system's permission request
            }
            return started != null && started.getComponent() != null;
        });
        Intent intent = shadowOf(activity).getNextStartedActivity();
        Class<? extends Activity> type = intent.getComponent().getClassName().equals(EntryActivity.class.getName())
                ? EntryActivity.class : Splash_Login_ScreenActivity.class;
        activity = Robolectric.buildActivity(type, intent).setup().get();
        idle(500);
        return activity;
    }

    /** From the start to the Home screen as the sales user. */
    protected Activity start() {
        launch();
        pointAtServer();
        login("sales", "sales123");
        return next();
    }

    /** Taps a section in the tab bar. */
    protected void tab(AppConstants.AppTabBarItemType type) {
        for (View v : views()) {
            if (v instanceof AppTabBarItem && ((AppTabBarItem) v).appTabBarItemType == type) {
                click(v);
                idle(500);
                return;
            }
        }
        fail("no tab " + type);
    }

    /** The shown view of this class (the last one on screen, the top-most), or null. */
    protected <T extends View> T shown(Class<T> type) {
        T found = null;
        for (View v : views()) {
            if (type.isInstance(v) && v.isShown()) {
                found = type.cast(v);
            }
        }
        return found;
    }

    // --- what the screen shows ---

    protected List<View> views() {
        return all(activity.getWindow().getDecorView());
    }

    /** The view and every view inside it. */
    protected static List<View> all(View root) {
        List<View> all = new ArrayList<>();
        collect(root, all);
        return all;
    }

    /** The texts of every text view inside a view, trimmed, shown or not. */
    protected static List<String> allTexts(View in) {
        List<String> texts = new ArrayList<>();
        for (View v : all(in)) {
            if (v instanceof TextView) {
                texts.add(((TextView) v).getText().toString().trim());
            }
        }
        return texts;
    }

    private static void collect(View view, List<View> all) {
        all.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), all);
            }
        }
    }

    /** The shown text view whose text is s (trimmed), or null. */
    protected TextView find(String s) {
        for (View v : views()) {
            if (v instanceof TextView && v.isShown() && ((TextView) v).getText().toString().trim().equals(s)) {
                return (TextView) v;
            }
        }
        return null;
    }

    /** Waits until a text view showing s is on screen. */
    protected TextView text(String s) {
        waitUntil(() -> find(s) != null);
        return find(s);
    }

    protected TextView text(int resId) {
        return text(activity.getString(resId));
    }

    protected boolean shows(String s) {
        return find(s) != null;
    }

    /** The shown text views whose text contains s. */
    protected List<TextView> containing(String s) {
        List<TextView> found = new ArrayList<>();
        for (View v : views()) {
            if (v instanceof TextView && v.isShown() && ((TextView) v).getText().toString().contains(s)) {
                found.add((TextView) v);
            }
        }
        return found;
    }

    /** The shown edit field with this hint. */
    protected EditText field(int hintResId) {
        String hint = activity.getString(hintResId);
        waitUntil(() -> fieldWithHint(hint) != null);
        return fieldWithHint(hint);
    }

    private EditText fieldWithHint(String hint) {
        for (View v : views()) {
            if (v instanceof EditText && v.isShown() && ((EditText) v).getHint() != null
                    && ((EditText) v).getHint().toString().trim().equals(hint)) {
                return (EditText) v;
            }
        }
        return null;
    }

    // --- what the user does ---

    protected void click(View view) {
        assertNotNull(view);
        view.performClick();
        idle(100);
    }

    /** A finger down and up on the view, for views that listen to touches rather than clicks. */
    protected void touch(View view) {
        touchAt(view, 1, 1);
    }

    /** A finger down and up at a point of the view (the app's lists take a touch on the list at a row's height). */
    protected void touchAt(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle(100);
    }

    protected void type(EditText field, String text) {
        field.requestFocus();
        field.setText(text);
        idle(100);
    }

    /** The keyboard's action key (Search, Next...) on a field. */
    protected void ime(EditText field, int action) {
        field.onEditorAction(action);
        idle(100);
    }

    // --- time and answers ---

    protected void idle(long millis) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Lets the app's clock run and the server's answers arrive until the condition holds (15 s at most). */
    protected void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting");
            }
            shadowOf(getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            idle(20);
        }
        idle(100);
    }

    /** The message of the alert the app shows (waits for it). */
    protected String alert() {
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        return shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString();
    }

    /** The title of the shown alert (the app puts most of its messages there), after which its button is tapped. */
    protected String closeTitle() {
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        String title = shadowOf(dialog).getTitle().toString();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(100);
        return title;
    }

    /** Reads the alert, then taps its button. */
    protected String closeAlert() {
        String message = alert();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(100);
        return message;
    }
}
