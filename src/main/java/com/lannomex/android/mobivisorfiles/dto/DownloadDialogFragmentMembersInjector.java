/*
 * Fills the presenter and event-bus fields of a DownloadDialogFragment from two providers; the
 * fragment triggers this through its component in onCreate. The constructor and create only store
 * the providers. Each injectMembers call asks each provider for a value through get().
 */
package com.lannomex.android.mobivisorfiles.dto;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class DownloadDialogFragmentMembersInjector implements MembersInjector<DownloadDialogFragment> {

    private final Provider<FileJobs> presenterProvider;
    private final Provider<EventBus> eventBusProvider;

    public DownloadDialogFragmentMembersInjector(Provider<FileJobs> presenterProvider,
            Provider<EventBus> eventBusProvider) {
        // These asserts run only when assertions are enabled; otherwise a null provider shows up
        // as a NullPointerException inside injectMembers.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
        assert eventBusProvider != null;
        this.eventBusProvider = eventBusProvider;
    }

    public static MembersInjector<DownloadDialogFragment> create(
            Provider<FileJobs> presenterProvider,
            Provider<EventBus> eventBusProvider) {
        return new DownloadDialogFragmentMembersInjector(presenterProvider, eventBusProvider);
    }

    @Override
    public void injectMembers(DownloadDialogFragment instance) {
        // A null target fails here, before either provider is called.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.presenter = presenterProvider.get();
        instance.eventBus = eventBusProvider.get();
    }
}
