package com.lannomex.android.mobivisorfiles;

import android.view.View;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import standin.FileServer;

/**
 * The README's start: Robolectric hosts the app, the stand-in server serves a seeded folder on
 * 127.0.0.1, and a user logs in through the login screen. Screens go to target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {
    @Rule
    public final Host.Reset reset = new Host.Reset();

    @Test
    public void start() throws Exception {
        FileServer server = Host.server();
        LoginActivity login = Host.launchLogin();
        Host.screenshot(login, "login");
        MainActivity main = Host.login(server, "alice");
        ArrayList<View> rows = new ArrayList<>();
        Host.waitFor(() -> {
            main.getWindow().getDecorView().findViewsWithText(rows, "Private", View.FIND_VIEWS_WITH_TEXT);
            return !rows.isEmpty();
        });
        Host.screenshot(main, "files");
        server.stop();
    }
}
