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
 * Adds fragment and dialog injection to AppComponent. FragmentComponentImpl implements it on top of a
 * parent AppComponent.
 */
public interface FragmentComponent extends AppComponent {
    //the parameter type determines what can be injected
    //and the method name is irrelevant
    void injectMembers(FileBrowserFragment fragment);
    /**
     * Overloads of injectMembers are told apart only by parameter type, so two of them cannot
     * share one.
     */
    void injectMembers(FileActionDialog dialogInjected);
    void injectMembers(DownloadDialogFragment dialogFragment);
    void injectMembers(UploadDialogFragment dialogFragment);
    void injectMembers(LaunchFragment fragmentInjected);
    void injectMembers(MarketLinkFragment fragmentInjected);
    void injectMembers(OfflineFilesFragment fragmentInjected);
    void injectMembers(RecentFilesFragment injected);
}
