// Stand-in for Stetho's OkHttp interceptor (com.facebook.stetho:stetho-okhttp3), which shows the
// app's network traffic in Chrome DevTools. Here it passes each request on unchanged.
package com.facebook.stetho.okhttp3;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class StethoInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
