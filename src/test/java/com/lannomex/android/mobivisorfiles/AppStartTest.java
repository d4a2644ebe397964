/*
 * Checks the first launch without a session: MainActivity starts LoginActivity and finishes
 * itself, and the login screen it opens shows its log-in button.
 */
package com.lannomex.android.mobivisorfiles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Rule
    public final Host.Reset reset = new Host.Reset();

    @Test
    public void launcherWithoutSessionOpensLogin() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        Intent next = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(main.isFinishing());

        // The intent MainActivity started is handed to a new LoginActivity, as the system would
        // deliver it.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        assertTrue(login.findViewById(R.id.logInButton).isShown());
    }
}
