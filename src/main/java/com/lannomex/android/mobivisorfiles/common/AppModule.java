/*
 * Builds the app's services for the Dagger factories: an event bus, a job manager that injects
 * BaseJob instances, an OkHttpClient, Gson, a converter factory and the Retrofit ApiService.
 * Several providers reach other services through app.getAppComponent() rather than calling sibling
 * methods, so the component must exist before they run. The ApiService client is derived from the
 * component's OkHttpClient and adds auth and host rewriting on top. Except provideContext, each
 * method builds a new object per call.
 */
package com.lannomex.android.mobivisorfiles.common;

import android.content.Context;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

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

    public org.greenrobot.eventbus.EventBus provideEventBus() {
        // Each call builds a separate bus, so events posted on one reach only subscribers
        // registered on that same instance.
        return org.greenrobot.eventbus.EventBus.builder().addIndex(new com.lannomex.android.mobivisorfiles.SubscriberIndex()).build();
    }

    public com.birbit.android.jobqueue.JobManager provideJobManager() {
        // One to three consumer threads; extra ones idle for 45 seconds before stopping.
        final com.birbit.android.jobqueue.config.Configuration configuration = new com.birbit.android.jobqueue.config.Configuration
                .Builder(app)
                .id("default_job_manager")
                .customLogger(JobQueueLogger.get())
                .consumerKeepAlive(45)
                .maxConsumerCount(3)
                .minConsumerCount(1)
                .injector(new DependencyInjector() {
                    @Override
                    public void inject(final com.birbit.android.jobqueue.Job job) {
                        // Other Job types run without injection.
                        if(job instanceof BaseJob) {
                            ((BaseJob) job).inject(app.getAppComponent());
                        }
                    }
                })
                .build();

        final com.birbit.android.jobqueue.JobManager jobManager = new com.birbit.android.jobqueue.JobManager(configuration);
        return jobManager;
    }

    public OkHttpClient provideOkHttpClient() {
        final okhttp3.Headers headers = new okhttp3.Headers.Builder()
                .set("X-Requested-With", "XMLHttpRequest")
                .set("Accept", "application/json")
                .build();

        final OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(new okhttp3.Interceptor() {
                    @Override
                    public Response intercept(final okhttp3.Interceptor.Chain chain) throws IOException {
                        final Request request = chain.request();
                        // headers(headers) replaces every header on the request with just these
                        // two, so headers set earlier, such as by Retrofit annotations, are
                        // dropped.
                        return chain.proceed(request.newBuilder()
                                .headers(headers)
                                .method(request.method(), request.body())
                                .build());
                    }
                });

        HttpClientSetup.configure(builder);
        return builder.build();
    }

    public Gson provideGson() {
        return new GsonBuilder()
                .setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
                .create();
    }

    public Converter.Factory provideConverterFactory() {
        // Takes Gson from the component, not from provideGson, so it gets whatever Gson the
        // component supplies.
        return GsonConverterFactory.create(app.getAppComponent().getGson());
    }

    public ApiService provideApiService() {
        final PrefManager prefManager = new PrefManager(provideContext());

        // The new interceptor is appended after those already on the component's client; OkHttp
        // runs them in order, so earlier ones run before Authorization is added and cannot remove
        // it.
        final OkHttpClient.Builder builder = app.getAppComponent().getOkHttpClient().newBuilder()
                .addInterceptor(new okhttp3.Interceptor() {
                    @Override
                    public Response intercept(okhttp3.Interceptor.Chain chain) throws IOException {
                        String mdmServerUrl = prefManager.getMdmServerUrl();
                        Request request = chain.request();
                        Request.Builder newRequestBuilder = request.newBuilder();
                        // With no stored token the request is sent without Authorization.
                        if(prefManager.getMdmJwtToken() != null) {
                            newRequestBuilder.addHeader("Authorization", "Bearer " + prefManager.getMdmJwtToken());
                        }
                        // Next, the URL's scheme, "://" and host are replaced by the stored server
                        // URL S: a request to the base URL plus /files/list goes to S plus
                        // /files/list. A null S makes replace throw NullPointerException, and a
                        // result HttpUrl.get cannot parse throws IllegalArgumentException.
                        newRequestBuilder.method(request.method(), request.body());
                        // Send the request to the configured server instead of the placeholder base URL
                        newRequestBuilder.url(okhttp3.HttpUrl.get(request.url().toString().replace(request.url().scheme() + "://" + request.url().host(), mdmServerUrl)));

                        return chain.proceed(newRequestBuilder.build());
                    }
                });

        // The base URL only seeds request URLs; the interceptor swaps its scheme and host before
        // each call is sent.
        return new Retrofit.Builder()
                .baseUrl("https://api.example")
                .addConverterFactory(app.getAppComponent().getConverterFactory())
                .client(builder.build())
                .build()
                .create(ApiService.class);
    }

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
