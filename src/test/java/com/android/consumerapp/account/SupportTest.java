/*
 * Signs a driver in against a local backend, opens the Support screen from the account tab and
 * checks its three rows in order. The first row's email chooser must carry the support address,
 * the subject and a body with the account, device, vehicle and user details plus an identifier
 * taken from a hash. The second row dials the support number and the third views the deletion
 * page. A fresh backend is started before each test and stopped after it, so the requests counted
 * here are only this test's.
 */
package com.android.consumerapp.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.android.consumerapp.Session;
import com.android.consumerapp.account.view.SupportActivity;
import com.android.consumerapp.home.view.HomeActivity;
import com.spireon.kahu.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.List;

import backend.LocalBackend;

/** The support screen: email with the account's details, call, and the account deletion page. */
@RunWith(RobolectricTestRunner.class)
public class SupportTest {

    /**
     * Replaced in setUp for each test and passed to the helpers that sign in, open screens and
     * count requests.
     */
    private LocalBackend backend;

    @Before
    public void setUp() {
        backend = Session.startBackend();
    }

    @After
    public void tearDown() {
        Session.stop(backend);
    }

    @Test
    public void supportEmailsTheDetailsCallsAndOpensTheDeletionPage() throws Exception {
        ProfileTest.signIn(backend, "driver@example.com", "Secret-123");
        HomeActivity home = Session.home(backend);
        ProfileTest.clickRow(AccountTabTest.accountTab(home), "Support");
        SupportActivity support = (SupportActivity) Session.follow(home);
        // The rows are clicked below by position: 0 is email, 1 is call and 2 is the deletion
        // page, so reordering the list's rows breaks those clicks.
        RecyclerView list = support.findViewById(R.id.rv_support);
        // The vehicle title keeps the trailing space it is rendered with, and containsAll lets
        // other texts appear on the screen too.
        assertTrue(Session.texts(support.getWindow().getDecorView()).containsAll(List.of("Blue 2020 Toyota Camry ",
                "Send email", "Call us", "Delete account")));

        list.getChildAt(0).performClick();
        // The email is wrapped in a chooser, so the send intent itself is read from the chooser's
        // EXTRA_INTENT extra.
        Intent chooser = AccountTabTest.started(support, Intent.ACTION_CHOOSER);
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("support@telematics.example", email.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertEquals("Support Consumer 6.12.0", email.getStringExtra(Intent.EXTRA_SUBJECT));
        String body = email.getStringExtra(Intent.EXTRA_TEXT);
        // the serial, not yet stored, is fetched first
        assertEquals(1, Session.requests(backend, "GET", "devices/device-1").size());
        // Each detail only has to appear somewhere in the body, and the body is the failure
        // message, so a miss prints the whole text.
        for (String detail : List.of("global-user-1", "SN0000001", "4T2V69NB7YG842923", "2020 Toyota Camry", "Dana Driver",
                "driver@example.com", "5550100199")) {
            assertTrue(body, body.contains(detail));
        }
        // the distinct identifier hashes the whole global id
        byte[] digest = MessageDigest.getInstance("SHA-256").digest("global-user-1".getBytes(StandardCharsets.UTF_8));
        // %02x prints a byte as two lowercase hex digits and adds 256 to a negative one, so -1
        // gives ff. The first three digest bytes therefore give six characters after the
        // underscore; bytes 0x0a, 0xff and 0x3c would give _0aff3c.
        assertTrue(body, body.contains("_" + String.format("%02x%02x%02x", digest[0], digest[1], digest[2])));

        list.getChildAt(1).performClick();
        Intent call = AccountTabTest.started(support, Intent.ACTION_DIAL);
        // The dial intent carries the bare support number as a tel: URI, with no formatting.
        assertEquals("tel:5550100100", call.getDataString());

        list.getChildAt(2).performClick();
        Intent page = AccountTabTest.started(support, Intent.ACTION_VIEW);
        assertEquals("https://renewals.carfinder.example/accountdeactivation", page.getDataString());
    }
}
