/*
 * Tests the currency screen against a local HTTP server started with RatesServer, which answers
 * /latest from a rates file written for each test. The class reserves a free port once and
 * publishes its address in the rates.url system property, and every test starts a server on that
 * port and stops it afterwards. start builds the screen and waits for the rates dialog to close,
 * and convert checks one conversion. cache reads the PrefsStore in which the screen keeps the rate
 * list and the time of the last fetch.
 */
package com.mirizo.notch.universalunitconverter.measurements;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import com.mirizo.notch.universalunitconverter.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import model.CurrencyRate;
import ratesserver.RatesServer;
import storage.PrefsStore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CurrencyTest {
    /**
     * Expected both when the request fails and when no network is active.
     */
    private static final String OFFLINE_TOAST = "Failed to get latest exchange rates. Connect to the internet then swipe down to refresh";
    /**
     * Static, so the one address set in the system property fits every test's server.
     */
    private static int port;
    private Path ratesFile;
    private HttpServer server;

    @BeforeClass
    public static void pointTheAppAtTheStandIn() throws Exception {
        // Opening a socket on port 0 gets a free port, which is released on close so that the
        // server can bind it.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        // The Currency screen is expected to build its request from this base URL.
        System.setProperty("rates.url", "http://localhost:" + port + "/");
    }

    @Before
    public void startStandIn() throws Exception {
        ratesFile = Files.createTempFile("rates", ".txt");
        // Three rates against EUR; tests may delete the file or stop the server to cause failures.
        Files.write(ratesFile, Arrays.asList("EUR 1.0", "USD 1.08", "JPY 160.5"));
        server = RatesServer.start(port, ratesFile);
    }

    @After
    public void stopStandIn() throws Exception {
        server.stop(0);
        // deleteIfExists, since a test may have deleted the file already.
        Files.deleteIfExists(ratesFile);
    }

    private static PrefsStore cache() {
        return new PrefsStore(RuntimeEnvironment.getApplication());
    }

    /** Starts the screen and lets the main looper run until the rates dialog, if any, is gone. */
    private static Currency start() throws InterruptedException {
        Currency currency = Robolectric.buildActivity(Currency.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Polls at most 500 times at 20 ms, about 10 seconds: the sleep gives the background
        // request time to finish, and the idle runs its callback, which closes the dialog. With no
        // dialog, as with a fresh cache, the loop is skipped.
        for (int i = 0; dialog != null && dialog.isShowing() && i < 500; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        // A last idle runs anything posted when the dialog closed.
        ShadowLooper.idleMainLooper();
        return currency;
    }

    private static void convert(Currency currency, String from, String to, String amount, String expected) {
        Spinners.select(currency.findViewById(R.id.spinner1), from);
        Spinners.select(currency.findViewById(R.id.spinner2), to);
        ((EditText) currency.findViewById(R.id.edtValue1)).setText(amount);
        // Checked without idling, so the result must already be written by the time setText
        // returns.
        assertEquals(expected, ((EditText) currency.findViewById(R.id.edtValue2)).getText().toString());
        assertEquals(expected + " " + to, ((TextView) currency.findViewById(R.id.txtResult)).getText().toString());
    }

    @Test
    public void firstStartFetchesTheRatesAndConverts() throws Exception {
        Currency currency = start();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(3, ((Spinner) currency.findViewById(R.id.spinner1)).getCount());
        assertEquals(3, cache().getList("currency_list_tag", CurrencyRate.class).size());
        assertTrue(new Date().getTime() - cache().getLong("last_date_timestamp_tag") < 60000);
        // 10 USD is 10 / 1.08 = 9.259 EUR, and times 160.5 that is 1486.11 JPY at two places.
        convert(currency, "USD", "JPY", "10", "1486.11");
    }

    @Test
    public void freshCacheIsUsedWithoutARequest() throws Exception {
        cache().put("currency_list_tag", Arrays.asList(new CurrencyRate("AAA", 2.0), new CurrencyRate("BBB", 3.0)));
        // An hour-old timestamp still counts as fresh, so no dialog appears and no request is
        // made.
        cache().putLong("last_date_timestamp_tag", new Date().getTime() - 3600000L);
        Currency currency = start();
        assertNull(ShadowDialog.getLatestDialog());
        // 10 AAA = 10 / 2 * 3 = 15 BBB, shown with two decimals.
        convert(currency, "AAA", "BBB", "10", "15.00");
        ((EditText) currency.findViewById(R.id.edtValue1)).setText("1.2.3");
        assertEquals("Invalid number", String.valueOf(((TextInputLayout) currency.findViewById(R.id.errorCurrency1)).getError()));
    }

    @Test
    public void unsuccessfulResponseLeavesCacheAndSpinnersAloneAndAFailedOneShowsTheCache() throws Exception {
        // Without the file the server answers {"success":false}; the screen then stores no list
        // and no timestamp (read back as 0) and converts nothing.
        Files.delete(ratesFile);
        Currency currency = start();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0, ((Spinner) currency.findViewById(R.id.spinner1)).getCount());
        assertEquals(0, cache().getLong("last_date_timestamp_tag"));
        ((EditText) currency.findViewById(R.id.edtValue1)).setText("5");
        assertEquals("", ((TextView) currency.findViewById(R.id.txtResult)).getText().toString());

        // With the server gone the request fails, which shows the toast; once a list is cached,
        // the same failure falls back to it (3 BBB = 3 / 3 * 2 = 2.00) without setting a
        // timestamp.
        server.stop(0);
        currency = start();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(OFFLINE_TOAST, ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((Spinner) currency.findViewById(R.id.spinner1)).getCount());
        assertTrue(cache().getList("currency_list_tag", CurrencyRate.class).isEmpty());
        cache().put("currency_list_tag", Arrays.asList(new CurrencyRate("AAA", 2.0), new CurrencyRate("BBB", 3.0)));
        convert(start(), "BBB", "AAA", "3", "2.00");
        assertEquals(0, cache().getLong("last_date_timestamp_tag"));
    }

    @Test
    public void leavingDuringTheFetchClosesTheDialogAndCancelsTheRequest() throws Exception {
        server.stop(0);
        // A socket that is bound on the same port but never accepts leaves the request waiting, so
        // the dialog is still showing when the activity is destroyed.
        try (ServerSocket silent = new ServerSocket(port)) {
            ActivityController<Currency> controller = Robolectric.buildActivity(Currency.class).setup();
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            controller.pause().stop().destroy();
            assertFalse(dialog.isShowing());
            // Waits and idles so that a late result would have shown the toast; none appears.
            Thread.sleep(500);
            ShadowLooper.idleMainLooper();
            assertNull(ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void offlineShowsTheToastAndTheCachedRates() throws Exception {
        List<CurrencyRate> cached = Arrays.asList(new CurrencyRate("AAA", 2.0), new CurrencyRate("BBB", 3.0));
        cache().put("currency_list_tag", cached);
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the cached list is used and the offline toast is shown.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Currency currency = start();
        assertEquals(OFFLINE_TOAST, ShadowToast.getTextOfLatestToast());
        convert(currency, "BBB", "AAA", "3", "2.00");
    }
}
