package com.lannomex.android.mobivisorfiles.common;

import okhttp3.OkHttpClient;

/**
 * Hook for extra client settings, applied after the timeouts and the header interceptor. This
 * build adds none.
 */
public class HttpClientSetup {

    public static void configure(OkHttpClient.Builder builder) {
    }
}
