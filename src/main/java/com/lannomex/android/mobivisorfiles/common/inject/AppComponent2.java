package com.lannomex.android.mobivisorfiles.common.inject;

import com.lannomex.android.mobivisorfiles.dto.DownloadDialogFragment;
import com.lannomex.android.mobivisorfiles.dto.FileActionDialog;
import com.lannomex.android.mobivisorfiles.dto.FileBrowserFragment;
import com.lannomex.android.mobivisorfiles.dto.OfflineFilesFragment;
import com.lannomex.android.mobivisorfiles.dto.RecentFilesFragment;
import com.lannomex.android.mobivisorfiles.dto.UploadDialogFragment;
import com.lannomex.android.mobivisorfiles.LaunchFragment;
import com.lannomex.android.mobivisorfiles.MarketLinkFragment;

/**
 * Adds fragment and dialog injection to AppComponent. AppComponentImpl2 implements it on top of a
 * parent AppComponent.
 */
public interface AppComponent2 extends AppComponent {
    //the parameter type determines what can be injected
    //and the method name is irrelevant
    void injectProfile(FileBrowserFragment fragment);
    /**
     * Overloads of injectMembers are told apart only by parameter type, so two of them cannot
     * share one.
     */
    void injectMembers(FileActionDialog dialogInjected);
    void injectListener(DownloadDialogFragment dialogFragment);
    void injectMembers(UploadDialogFragment dialogFragment);
    void injectMembers(LaunchFragment fragmentInjected);
    void injectMembers(MarketLinkFragment fragmentInjected);
    void injectSettings(OfflineFilesFragment fragmentInjected);
    void injectMembers(RecentFilesFragment injected);
}
