/*
 * Holds one enabled flag; with no getter, only the constructor sets it.
 */
package com.lannomex.android.mobivisorfiles.events;

public class FlagEvent {
    private boolean enabled;

    public FlagEvent(boolean enabled) {
        this.enabled = enabled;
    }

}
