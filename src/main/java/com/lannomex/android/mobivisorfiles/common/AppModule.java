package com.lannomex.android.mobivisorfiles.common;

import android.content.Context;

import c.aa;
import c.ac;
import c.x;

import com.birbit.android.jobqueue.di.DependencyInjector;
import com.lannomex.android.mobivisorfiles.App;
import com.lannomex.android.mobivisorfiles.PrefManager;
import com.lannomex.android.mobivisorfiles.common.api.ApiService;
import com.lannomex.android.mobivisorfiles.dto.FileJobs;
import com.lannomex.android.mobivisorfiles.jobs.JobScheduler2;
import com.lannomex.android.mobivisorfiles.jobs.MdmService;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Module which provides application-level dependencies.
 */
public class AppModule {

    private final App app;

    public AppModule(final App app) {
        this.app = app;
    }

    public Context provideContext() {
        return app;
    }

    /**
     * Each call returns a new bus, separate from EventBus.getDefault(). Subscribers and posters
     * see each other only if they hold the same instance.
     */
    public org.greenrobot.eventbus.EventBus provideEventBus() {
        return new org.greenrobot.eventbus.EventBus();
    }

    public com.birbit.android.jobqueue.JobManager provideJobManager() {
        // Each call builds a new JobManager under the name default_job_manager.
        final com.birbit.android.jobqueue.b.a_2 configuration = new com.birbit.android.jobqueue.b.a_2
                .a_3(app)
                .a("default_job_manager")
                .a(JobQueueSettings.get())
                .a(45)
                .b(3)
                .c(1)
                .a(new DependencyInjector() {
                    @Override
                    public void inject(final com.birbit.android.jobqueue.Job job) {
                        // Only BaseJob subclasses receive the app component. Other Job types run
                        // with nothing injected.
                        if(job instanceof BaseJob) {
                            ((BaseJob) job).inject(app.getAppComponent());
                        }
                    }
                })
                .a();

        final com.birbit.android.jobqueue.JobManager jobManager = new com.birbit.android.jobqueue.JobManager(configuration);
        return jobManager;
    }

    public x provideOkHttpClient() {
        // These fixed headers are applied to every request that passes through the interceptor
        // below.
        final c.s headers = new c.s.a_2()
                .c("X-Requested-With", "XMLHttpRequest")
                .c("Accept", "application/json")
                .a();

        final x.a_2 builder = new x.a_2()
                .a(15, TimeUnit.SECONDS)
                .b(30, TimeUnit.SECONDS)
                .c(30, TimeUnit.SECONDS)
                .a(new c.u() {
                    @Override
                    public ac a(final c.u.a_2 chain) throws IOException {
                        final aa request = chain.a();
                        return chain.a(request.e()
                                .a(headers)
                                .a(request.b(), request.d())
                                .a());
                    }
                });

        HttpClientSetup.configure(builder);
        return builder.a();
    }

    public Gson provideGson() {
        // This Gson does not register JsonDateSerializer or JsonDateDeserializer, so Dates use
        // this pattern. Z writes a numeric offset such as +0300, with no colon.
        return new GsonBuilder()
                .setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
                .create();
    }

    public Converter.Factory provideConverterFactory() {
        // Retrofit parses with the Gson the component supplies, not a fresh one from provideGson.
        return GsonConverterFactory.create(app.getAppComponent().getGson());
    }

    public ApiService provideApiService() {
        // One PrefManager serves the whole service, but its values are read per request below.
        final PrefManager prefManager = new PrefManager(provideContext());

        final x.a_2 builder = app.getAppComponent().getUserRepository().z()
                .a(new c.u() {
                    @Override
                    public ac a(c.u.a_2 chain) throws IOException {
                        // The server URL and token are read on every request, so changing either
                        // in preferences takes effect without rebuilding the service.
                        String mdmServerUrl = prefManager.getMdmServerUrl();
                        aa request = chain.a();
                        aa.a_2 newRequestBuilder = request.e();
                        // A Bearer token is attached only when one is stored; otherwise the
                        // request goes out without it.
                        if(prefManager.getMdmJwtToken() != null) {
                            newRequestBuilder.b("Authorization", "Bearer " + prefManager.getMdmJwtToken());
                        }
                        newRequestBuilder.a(request.b(), request.d());
                        // Send the request to the configured server instead of the placeholder base URL
                        newRequestBuilder.a(c.t.e(request.a().toString().replace(request.a().b() + "://" + request.a().f(), mdmServerUrl)));

                        return chain.a(newRequestBuilder.a());
                    }
                });

        // Retrofit refuses to build without a base URL. This one is only a prefix that the
        // interceptor above swaps for mdmServerUrl.
        return new Retrofit.Builder()
                .baseUrl("https://api.example")
                .addConverterFactory(app.getAppComponent().getConverterFactory())
                .client(builder.a())
                .build()
                .create(ApiService.class);
    }

    /**
     * The methods below build a new object on each call, each bound to the app component.
     */
    public FileJobs provideFileRepository() {
        return new FileJobs(app.getAppComponent());
    }

    public JobScheduler2 provideItemStore() {
        return new JobScheduler2(app.getAppComponent());
    }

    public MdmService provideSyncManager() {
        return new MdmService(app.getAppComponent(), app);
    }
}
