/*
 * Tests each way into the app: a typed password, a wrong password, an empty field, a QR scan, the
 * MDM app, and the screens shown when that app is missing, returns an empty token or the session
 * expires. Each test runs inside the Host.Reset rule and gets a FileServer from Host in setUp,
 * which tearDown stops. Results are read back through PrefManager, toasts and fragments looked up
 * by tag. Host.waitFor is used wherever the result comes after a server round trip.
 */
package com.lannomex.android.mobivisorfiles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.FileServer;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    @Rule
    public final Host.Reset reset = new Host.Reset();
    private FileServer server;

    @Before
    public void setUp() throws Exception {
        server = Host.server();
    }

    @After
    public void tearDown() {
        // @After runs even when the test body throws, so the server is stopped after a failed test
        // too.
        server.stop();
    }

    @Test
    public void passwordLoginStoresSessionAndOpensFileList() throws Exception {
        // Host.login drives the whole login for "alice" and returns the MainActivity it ends on.
        MainActivity main = Host.login(server, "alice");
        PrefManager prefs = new PrefManager(main);
        assertTrue(prefs.isLogin());
        assertEquals("alice@example.org", prefs.getMdmEmail());
        assertEquals(server.url(), prefs.getMdmServerUrl());
        // The file list is attached after login finishes, so the test polls for its tag instead of
        // looking it up once.
        Host.waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("files_fragment") != null);
    }

    @Test
    public void wrongPasswordShowsServerErrorAndStoresNothing() throws Exception {
        LoginActivity login = Host.launchLogin();
        Host.type(login, R.id.serverUrlEditText, server.url());
        Host.type(login, R.id.emailEditText, "alice");
        Host.type(login, R.id.passwordEditText, "wrong");
        Host.click(login, R.id.logInButton);
        // The toast appears only after the server replies, so the test waits for any toast before
        // reading its text.
        Host.waitFor(() -> ShadowToast.getLatestToast() != null);
        // The text is the server's own message, not a string resource of the app.
        assertEquals("Wrong credentials", ShadowToast.getTextOfLatestToast());
        // The login screen stays open so the user can try again.
        assertFalse(login.isFinishing());
        assertFalse(new PrefManager(login).isLogin());
        // A refused login leaves no token behind, as well as no login flag.
        assertNull(new PrefManager(login).getMdmJwtToken());
    }

    @Test
    public void emptyFieldIsRefusedOnTheScreen() {
        LoginActivity login = Host.launchLogin();
        Host.type(login, R.id.serverUrlEditText, server.url());
        Host.type(login, R.id.emailEditText, "alice");
        // The password is left blank and nothing is awaited: the refusal is set on the field
        // during the click itself.
        Host.click(login, R.id.logInButton);
        assertEquals(login.getString(R.string.empty_field),
                String.valueOf(login.binding.passwordEditText.getError()));
        // A refused form stores nothing, not even the server URL that was typed.
        assertNull(new PrefManager(login).getMdmServerUrl());
    }

    @Test
    public void qrLoginUsesTheScannerResultAsToken() throws Exception {
        LoginActivity login = Host.launchLogin();
        Host.type(login, R.id.serverUrlEditText, server.url());
        Host.click(login, R.id.qrCodeBtn);
        // The QR button starts a scanner activity; the test plays the scanner by answering that
        // intent with a SCAN_RESULT extra.
        Intent scan = shadowOf(login).getNextStartedActivity();
        shadowOf(login).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "qr-alice"));
        Host.waitFor(login::isFinishing);
        // The scanned text "qr-alice" is sent as the token, and the server resolves it to the user
        // "alice".
        assertEquals("alice", new PrefManager(login).getMdmUsername());
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void mdmLoginTakesTokenAndServerFromTheMdmApp() throws Exception {
        // installMdm makes the MDM app supply a token for alice and the server URL, so nothing is
        // typed on the screen.
        Host.installMdm(server.token("alice"), server.url());
        LoginActivity login = Host.launchLogin();
        Host.click(login, R.id.mobivisorLogInButton);
        Host.waitFor(login::isFinishing);
        PrefManager prefs = new PrefManager(login);
        assertTrue(prefs.isLogin());
        assertEquals("alice@example.org", prefs.getMdmEmail());
        assertEquals(server.url(), prefs.getMdmServerUrl());
    }

    @Test
    public void mdmMissingShowsStoreLinkAndEmptyTokenShowsLaunchScreen() throws Exception {
        LoginActivity login = Host.launchLogin();
        Host.click(login, R.id.mobivisorLogInButton);
        // With no MDM app installed, the button shows the fragment tagged
        // mdm_not_installed_fragment.
        Host.waitFor(() -> login.getSupportFragmentManager().findFragmentByTag("mdm_not_installed_fragment") != null);
        MarketLinkFragment market = (MarketLinkFragment) login.getSupportFragmentManager().findFragmentByTag("mdm_not_installed_fragment");
        assertTrue(market.binding.actionButton.performClick());
        // The store link is a market: URI naming the MDM package.
        assertEquals("market://details?id=" + Host.MDM, shadowOf(login).getNextStartedActivity().getDataString());

        // The MDM app now exists but hands over an empty token, which leads to
        // login_error_fragment and no stored login.
        Host.installMdm("", server.url());
        Host.click(login, R.id.mobivisorLogInButton);
        Host.waitFor(() -> login.getSupportFragmentManager().findFragmentByTag("login_error_fragment") != null);
        assertFalse(new PrefManager(login).isLogin());
    }

    @Test
    public void expiredSessionShowsLoginNeededScreen() throws Exception {
        MainActivity main = Host.login(server, "alice");
        // The stored token is replaced, so the next server call made with it is refused.
        new PrefManager(main).setMdmJwtToken("expired");
        // Queuing a download makes such a call; its refusal switches MainActivity to
        // login_error_fragment.
        new com.lannomex.android.mobivisorfiles.dto.FileJobs(((App) main.getApplication()).getAppComponent())
                .enqueueDownload("/Private/notes.txt", false, "", 11);
        Host.waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("login_error_fragment") != null);
        // While the login-needed screen shows, the bottom navigation is hidden.
        assertEquals(android.view.View.GONE, main.binding.bottomNavigation.getVisibility());
    }
}
