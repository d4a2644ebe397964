/*
 * Fills an AddPlatformJob's injected fields from two providers: the event bus provider feeds both
 * the base class's field and eventBus2, and the ApiService provider feeds api. create is a static
 * factory taking the same arguments as the constructor.
 */
package com.lannomex.android.mobivisorfiles.jobs;

import com.lannomex.android.mobivisorfiles.common.BaseJobMembersInjector;
import com.lannomex.android.mobivisorfiles.common.api.ApiService;

import org.greenrobot.eventbus.EventBus;

public final class AddPlatformJob_MembersInjector
        implements dagger.MembersInjector<AddPlatformJob> {
    private final javax.inject.Provider<EventBus>
            eventBusProvider;
    private final javax.inject.Provider<ApiService> apiProvider;

    public AddPlatformJob_MembersInjector(
            javax.inject.Provider<EventBus> eventBusProvider,
            javax.inject.Provider<ApiService> apiProvider) {
        // These asserts run only with assertions enabled; otherwise a null provider fails later,
        // in injectMembers.
        assert eventBusProvider != null;
        this.eventBusProvider = eventBusProvider;
        assert apiProvider != null;
        this.apiProvider = apiProvider;
    }

    public static dagger.MembersInjector<AddPlatformJob> create(
            javax.inject.Provider<EventBus>
                    eventBusProvider,
            javax.inject.Provider<ApiService> apiProvider) {
        return new AddPlatformJob_MembersInjector(
                eventBusProvider, apiProvider);
    }

    @Override
    public void injectMembers(AddPlatformJob instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each get() is a separate provider call, so whether the base field and eventBus2 hold the
        // same bus depends on the provider.
        BaseJobMembersInjector.injectEventBus(instance, eventBusProvider);
        instance.api = apiProvider.get();
        instance.eventBus2 = eventBusProvider.get();
    }
}
