/*
 * Wraps one FileInfo, set at construction and returned unchanged by getFlag.
 */
package com.lannomex.android.mobivisorfiles.events;

import com.lannomex.android.mobivisorfiles.dto.FileInfo;

public class FlagUpdateEvent {

    private FileInfo flag;

    public FlagUpdateEvent(FileInfo flag) {
        this.flag = flag;
    }

    public FileInfo getFlag() {
        return flag;
    }

}
