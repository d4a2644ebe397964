/*
 * Extends the parent injection contract with entry points that fill fields of MainActivity and
 * LoginActivity instances.
 */
package com.lannomex.android.mobivisorfiles.common.inject;

import com.lannomex.android.mobivisorfiles.LoginActivity;
import com.lannomex.android.mobivisorfiles.MainActivity;

public interface ActivityComponent extends AppComponent {
    void injectMainActivity(MainActivity mainActivity);

    void injectLoginActivity(LoginActivity loginActivity);
}
