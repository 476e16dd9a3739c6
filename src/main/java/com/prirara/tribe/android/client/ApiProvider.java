/*
 * Builds two OkHttp clients and one Retrofit-backed MagicTribeApi, each held in a nested holder
 * class that the JVM initializes once, on first access. getClient hands out the basic client,
 * which adds no headers and has a 30-second read timeout. getApi hands out the API proxy, whose
 * calls go through the authenticating client. That client checks connectivity and adds session,
 * version and app headers. It also logs failed calls to CrashLogger with the token masked, and
 * posts a TextEvent on the RxBus when the server demands a forced update.
 */
package com.prirara.tribe.android.client;

import android.os.Environment;
import android.text.TextUtils;

import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.google.gson.Gson;
import com.prirara.tribe.android.MagicTribeApplication;
import com.prirara.tribe.android.event.TextEvent;
import com.prirara.tribe.android.model.exceptions.NoNetworkException;
import com.prirara.tribe.android.util.AppUtil;
import com.prirara.tribe.android.util.CrashLogger;
import com.prirara.tribe.android.util.Logger;
import com.prirara.tribe.android.util.NetworkUtils;
import com.prirara.tribe.android.util.ResourceUtils;
import com.prirara.tribe.android.util.RxBusProvider;
import com.prirara.tribe.android.util.manager.SessionManager;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import io.reactivex.schedulers.Schedulers;

import me.brucezz.apimock.ApiMockInterceptor;

import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 大部分请求都经由该类中返回的Retrofit对象
 */

public final class ApiProvider {

    /**
     * Touching BasicClientHolder here is what runs its static block, so this client is built on
     * the first call rather than when ApiProvider loads.
     */
    public static OkHttpClient getClient() {
        return BasicClientHolder.client;
    }

    /**
     * The first call initializes ApiHolder, which in turn initializes AuthClientHolder, so the API
     * proxy and its client are built together.
     */
    public static MagicTribeApi getApi() {
        return ApiHolder.api;
    }

    /**
     * 基础的OkHttpClient Holder
     */
    private static final class BasicClientHolder {
        private static final OkHttpClient client;

        static {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            // if debug
            if (ResourceUtils.isDebugBuild()) {
                builder.addNetworkInterceptor(new StethoInterceptor());
            }
            // config timeouts

            builder
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(10, TimeUnit.SECONDS);

            client = builder.build();

            // Raises this dispatcher's limit on concurrent requests per host from OkHttp's default
            // of 5 to 10.
            client.dispatcher().setMaxRequestsPerHost(10);
        }
    }

    /**
     * 负责API调用的OkHttpClient Holder
     */
    private static final class AuthClientHolder {
        private static final OkHttpClient client;

        static {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();

            // if debug
            if (ResourceUtils.isDebugBuild()) {
                // Application interceptors run in the order added, so the logger and the mock
                // interceptor see each request before the lambda below adds its headers; the
                // logged headers therefore lack SessionToken and the version fields.
                HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
                logging.setLevel(HttpLoggingInterceptor.Level.HEADERS);
                builder.addInterceptor(logging);
                builder.addInterceptor(new ApiMockInterceptor(
                        Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "apimock"));
                builder.addNetworkInterceptor(new StethoInterceptor());
            }
            builder.addInterceptor((chain) -> {
                        if (!NetworkUtils.isConnected()) {
                            throw new NoNetworkException();
                        }

                        Request.Builder requestBuilder = chain.request().newBuilder();

                        // A SessionToken already set by the caller, as membersMe(token, cid) and
                        // createMember do, is kept as is; otherwise the current user's token is
                        // added only when it is non-empty.
                        if (TextUtils.isEmpty(chain.request().header("SessionToken"))) {
                            String sessionToken = SessionManager.getCurrentUser().sessionToken;

                            Logger.debug("sessionToken present = " + !TextUtils.isEmpty(sessionToken));
                            Logger.debug("flavor = master");
                            if (!TextUtils.isEmpty(sessionToken)) {
                                requestBuilder.header("SessionToken", sessionToken);
                            }
                        }

                        String versionName = MagicTribeApplication.getVersionName();
                        // Debug builds expect a version name containing "-debug" and send only the
                        // part before it, e.g. "1.2.0-debug" goes out as "1.2.0"; release builds
                        // send the name unchanged.
                        requestBuilder.header("versionName",
                                ResourceUtils.isDebugBuild() ? versionName.substring(0, versionName.indexOf("-debug"))
                                        : versionName);
                        requestBuilder.header("versionCode", String.valueOf(MagicTribeApplication.getVersionCode()));
                        requestBuilder.header(AppUtil.AppHeader.KEY, AppUtil.AppHeader.VALUE);

                        Request request = requestBuilder.build();

                        Response response;
                        try {
                            response = chain.proceed(request);
                        } catch (IOException ex) {
                            // IOExceptions whose message is exactly "Socket closed" skip crash
                            // logging, but every IOException is still rethrown, so the caller's
                            // Observable gets the error.
                            if (!"Socket closed".equals(ex.getMessage())) {
                                CrashLogger.log(ex.getClass().getName());
                                CrashLogger.log("api_url: " + request.url().toString());
                                CrashLogger.log("------api_headers------");
                                Headers headers = request.headers();
                                for (String headerName : headers.names()) {
                                    // keep the session token out of crash logs
                                    String headerValue = "SessionToken".equalsIgnoreCase(headerName)
                                            ? "***" : headers.values(headerName).toString();
                                    CrashLogger.log(headerName + " : " + headerValue);
                                }
                                CrashLogger.logException(ex);
                            }
                            throw ex;
                        }

                        // Boolean.valueOf matches "true" ignoring case, and a missing header
                        // defaults to "false". The event also needs a non-empty Download-Url, and
                        // the response is returned either way.
                        if (Boolean.valueOf(response.header("Force-Update", "false"))) {
                            String downloadUrl = response.header("Download-Url");
                            if(!TextUtils.isEmpty(downloadUrl)) {
                                RxBusProvider.getBus().post(new TextEvent(downloadUrl));
                            }
                        }
                        return response;
                    }
            );

            // The read timeout here is 10 seconds, against 30 on the basic client, so slow API
            // responses fail sooner than requests made through getClient.
            builder
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(10, TimeUnit.SECONDS)
                    .writeTimeout(10, TimeUnit.SECONDS);

            client = builder.build();
        }
    }

    private static final class ApiHolder {
        private static final MagicTribeApi api;

        static {
            // Relative endpoint paths resolve under ApiBaseUrl.baseUrl, while paths starting with
            // "/" replace its path. The call adapter subscribes each call on Schedulers.io().
            api = new Retrofit.Builder()
                    .baseUrl(ApiBaseUrl.baseUrl)
                    .client(AuthClientHolder.client)
                    .addConverterFactory(GsonConverterFactory.create(new Gson()))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(
                            Schedulers.io()))
                    .build()
                    .create(MagicTribeApi.class);
        }
    }
}
