package com.raldato.esalesandroidapp;

import android.view.View;

import com.raldato.esalesandroidapp.UI.Activitys.EntryActivity;
import com.raldato.esalesandroidapp.UI.Helpers.CDHelper;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J01–J10: start, log in, links, server URL, company, log out, idle time-out, sections, back, cancel. */
public class SessionJobsTest extends JobTest {

    @Test
    public void j01StartShowsTheLoginForm() {
        launch();
        text(R.string.text3);
        field(R.string.text1);
        field(R.string.text2);
        assertEquals("https://api.dealer.example:8443/e360/Service/", CDHelper.whatsTheBaseURLString());
    }

    @Test
    public void j02LogInChecksEmptyFieldsAndWrongPasswordThenEnters() {
        launch();
        pointAtServer();
        click(text(R.string.text3));
        assertEquals(activity.getString(R.string.text4), closeAlert());
        login("sales", "wrong");
        assertEquals(activity.getString(R.string.text317), closeAlert());
        login("sales", "sales123");
        assertTrue(next() instanceof EntryActivity);
        assertEquals("100", CDHelper.whatsTheCompanyListSelectedValue());
    }
}
