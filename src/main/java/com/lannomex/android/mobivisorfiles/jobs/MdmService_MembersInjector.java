/*
 * Sets an MdmService's eventBus from its provider and throws NullPointerException for a null
 * instance. Until this runs, the eventBus field is null and start() cannot post its events.
 */
package com.lannomex.android.mobivisorfiles.jobs;

import org.greenrobot.eventbus.EventBus;

public final class MdmService_MembersInjector implements dagger.MembersInjector<MdmService> {
    private final javax.inject.Provider<EventBus> eventBusProvider;

    public MdmService_MembersInjector(
            javax.inject.Provider<EventBus> eventBusProvider) {
        assert eventBusProvider != null;
        this.eventBusProvider = eventBusProvider;
    }

    public static dagger.MembersInjector<MdmService> create(
            javax.inject.Provider<EventBus> eventBusProvider) {
        return new MdmService_MembersInjector(eventBusProvider);
    }

    @Override
    public void injectMembers(MdmService instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.eventBus = eventBusProvider.get();
    }
}
