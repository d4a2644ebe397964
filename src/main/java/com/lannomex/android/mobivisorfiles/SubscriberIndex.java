/*
 * Builds a static lookup table for EventBus that maps each subscriber class to its handler method
 * names, event types and thread modes. The table is filled once in the static initializer through
 * register. EventBus reads it through getSubscriberInfo, resolving each listed name to a declared
 * method that takes that event type. Every entry is delivered on the main thread, and each class
 * is marked so that its superclasses are checked too.
 */
package com.lannomex.android.mobivisorfiles;

import com.lannomex.android.mobivisorfiles.dto.DownloadDialogFragment;
import com.lannomex.android.mobivisorfiles.dto.FileBrowserFragment;
import com.lannomex.android.mobivisorfiles.dto.OfflineFilesFragment;
import com.lannomex.android.mobivisorfiles.dto.RecentFilesFragment;
import com.lannomex.android.mobivisorfiles.dto.UploadDialogFragment;
import com.lannomex.android.mobivisorfiles.events.DeleteResultEvent;
import com.lannomex.android.mobivisorfiles.events.DownloadProgressEvent;
import com.lannomex.android.mobivisorfiles.events.FileDetailEvent;
import com.lannomex.android.mobivisorfiles.events.FileListEvent;
import com.lannomex.android.mobivisorfiles.events.FileModelEvent;
import com.lannomex.android.mobivisorfiles.events.FileSelectEvent;
import com.lannomex.android.mobivisorfiles.events.FlagEvent;
import com.lannomex.android.mobivisorfiles.events.FlagUpdateEvent;
import com.lannomex.android.mobivisorfiles.events.FlagWrapperEvent;
import com.lannomex.android.mobivisorfiles.events.OperationResultEvent;
import com.lannomex.android.mobivisorfiles.events.ProgressEvent;
import com.lannomex.android.mobivisorfiles.events.RequestResultEvent;
import com.lannomex.android.mobivisorfiles.events.SessionEvent;
import com.lannomex.android.mobivisorfiles.events.TokenEvent;
import com.lannomex.android.mobivisorfiles.events.UserEvent;
import com.lannomex.android.mobivisorfiles.events.UserLoadEvent;
import com.lannomex.android.mobivisorfiles.jobs.MessageEvent;
import com.lannomex.android.mobivisorfiles.jobs.WarningEvent;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

public class SubscriberIndex implements SubscriberInfoIndex
{

    /**
     * Keyed by subscriber class; a second register call for the same class would replace the first
     * entry.
     */
    private static final Map<Class<?>, SubscriberInfo> subscriberInfoMap = new HashMap<>();

    static
    {
        // The true flag is EventBus's shouldCheckSuperclass, so subscriber methods of superclasses
        // are also looked up.
        register(new SimpleSubscriberInfo(LoginActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onLoginEvent", UserLoadEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onGetUserEvent", UserEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onTokenNotFound", WarningEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onMdmNotInstalledFound", MessageEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onFilesReady", TokenEvent.class, ThreadMode.MAIN),
        }));

        register(new SimpleSubscriberInfo(RecentFilesFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onRecentClickedEvent", FileSelectEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onServerHasFileEvent", SessionEvent.class, ThreadMode.MAIN),
        }));

        // The button-click entry uses the events package MessageEvent, while the activity entries
        // use the jobs package MessageEvent imported above. The two are separate event types.
        register(new SimpleSubscriberInfo(FileBrowserFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onFilesLoadedEvent", FileListEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onPlatformAdded", FlagEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onFileClickedEvent", FlagWrapperEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onFileButtonClicked", com.lannomex.android.mobivisorfiles.events.MessageEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onFileLongClicked", FlagUpdateEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onFileRemoved", DeleteResultEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onFolderCreated", RequestResultEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onFileDownloaded", DownloadProgressEvent.class, ThreadMode.MAIN),
        }));

        register(new SimpleSubscriberInfo(DownloadDialogFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onFileDownloadProgressed", ProgressEvent.class, ThreadMode.MAIN),
        }));

        register(new SimpleSubscriberInfo(UploadDialogFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onFileUploaded", OperationResultEvent.class, ThreadMode.MAIN),
        }));

        // These three names and event types match the @Subscribe methods declared in MainActivity.
        // A renamed method or a changed parameter type must be changed here as well.
        register(new SimpleSubscriberInfo(MainActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onTokenNotFound", WarningEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onMdmNotInstalledFound", MessageEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onFilesReady", TokenEvent.class, ThreadMode.MAIN),
        }));

        register(new SimpleSubscriberInfo(OfflineFilesFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onServerHasFileEvent", SessionEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onOfflineClickedEvent", FileModelEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onOfflineRemovedEvent", FileDetailEvent.class, ThreadMode.MAIN),
        }));

    }

    /**
     * Uses the class that the info reports as its key, so getSubscriberInfo finds it by exact
     * class.
     */
    private static void register(SubscriberInfo info) {
        subscriberInfoMap.put(info.getSubscriberClass(), info);
    }

    @Override
    public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass)
    {
        SubscriberInfo info;
        info = subscriberInfoMap.get(subscriberClass);
        // A class that is not registered gets null.
        return info != null ? info : null;
    }
}
