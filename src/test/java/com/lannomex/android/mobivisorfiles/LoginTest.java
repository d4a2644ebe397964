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
        server.stop();
    }

    @Test
    public void passwordLoginStoresSessionAndOpensFileList() throws Exception {
        MainActivity main = Host.login(server, "alice");
        PrefManager prefs = new PrefManager(main);
        assertTrue(prefs.isLogin());
        assertEquals("alice@example.org", prefs.getMdmEmail());
        assertEquals(server.url(), prefs.getMdmServerUrl());
        Host.waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("files_fragment") != null);
    }
}
