/*
 * Fills the presenter and event-bus fields of a FileActionDialog from two providers, and the
 * dialog calls this through its component in onCreate. The constructor and create only store the
 * providers. Each injectMembers call takes a value from each provider through get().
 */
package com.lannomex.android.mobivisorfiles.dto;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class FileActionDialogMembersInjector implements MembersInjector<FileActionDialog> {

    private final Provider<FileJobs> presenterProvider;
    private final Provider<EventBus> eventBusProvider;

    public FileActionDialogMembersInjector(Provider<FileJobs> presenterProvider,
            Provider<EventBus> eventBusProvider) {
        // These asserts are active only when assertions are enabled, so a null provider otherwise
        // fails later inside injectMembers.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
        assert eventBusProvider != null;
        this.eventBusProvider = eventBusProvider;
    }

    public static MembersInjector<FileActionDialog> create(
            Provider<FileJobs> presenterProvider,
            Provider<EventBus> eventBusProvider) {
        return new FileActionDialogMembersInjector(presenterProvider, eventBusProvider);
    }

    @Override
    public void injectMembers(FileActionDialog instance) {
        // A null target fails before either provider is touched.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.presenter = presenterProvider.get();
        instance.eventBus = eventBusProvider.get();
    }
}
