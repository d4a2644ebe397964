/*
 * Wraps one FileInfo, set at construction and returned unchanged by getFlag.
 */
package com.lannomex.android.mobivisorfiles.events;

import com.lannomex.android.mobivisorfiles.dto.FileInfo;

public class FlagWrapperEvent {

    private FileInfo flag;

    public FlagWrapperEvent(FileInfo flag) {
        this.flag = flag;
    }

    public FileInfo getFlag() {
        return flag;
    }

}
