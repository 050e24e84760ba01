/*
 * Builds one shared Retrofit instance, created when SingletonHolder is first used through
 * getRetrofit. The underlying OkHttp client has a disk cache in the app cache directory,
 * persistent cookies, fixed timeouts and three application interceptors that run in the order they
 * are added. The cache interceptor goes first: it checks connectivity and, when offline, forces
 * the request to be answered from the cache. It then calls the header interceptor, which adds the
 * common X- headers. In debug builds, a body logger is added last and sees the request with those
 * headers. Responses go through Gson conversion and an RxJava2 call adapter.
 */
package com.lorsalin.pusa.base.utils;

import android.text.TextUtils;

import app.peri.util.ColorUtil;
import app.generated.util.CommonUtils;
import app.generated.util.GlobalDataUtil;

import com.franmontiel.persistentcookiejar.PersistentCookieJar;
import com.franmontiel.persistentcookiejar.cache.SetCookieCache;
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;
import com.lorsalin.pusa.base.PeriApp;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Cache;
import okhttp3.Request;
import okhttp3.CacheControl;
import okhttp3.Response;
import okhttp3.Interceptor;

import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * <p>@ fun: Retrofit 网络请求客户端</p>
 *     - 使用静态内部类实现单例模式
 */
public final class PeriRetrofitUtil {

    /**
     * Assigned once in the constructor; every caller of getRetrofit shares it.
     */
    public final Retrofit retrofit;

    /**
     * <h>私有构造函数，初始化 Retrofit 实例</h>
     */
    private PeriRetrofitUtil() {
        // 51 × 1024 × 1024 = 53,477,376 bytes, the most OkHttp keeps in the HttpCache directory.
        int maxCacheSize = 51 * 1024 * 1024;
        // PeriApp.instance must already be set when the singleton is first built, because its
        // cache dir and SharedPreferences are read here.
        Cache httpCache = new Cache(
                new File(PeriApp.instance.getCacheDir(), "HttpCache"),
                maxCacheSize);

        // SetCookieCache holds cookies in memory and SharedPrefsCookiePersistor saves them, so
        // sessions outlast an app restart.
        PersistentCookieJar cookieJar = new PersistentCookieJar(
                new SetCookieCache(),
                new SharedPrefsCookiePersistor(PeriApp.instance));

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.cache(httpCache);
        builder.cookieJar(cookieJar);
        // The cache interceptor is added before the header interceptor, so it wraps it: its
        // chain.proceed call runs the header interceptor, and it rewrites the response afterwards.
        builder.addInterceptor(createCacheInterceptor());
        builder.addInterceptor(createHeaderInterceptor());

        // The same 25 s limit applies separately to connecting, reading and writing.
        int timeoutSeconds = 25;
        builder.connectTimeout(timeoutSeconds, TimeUnit.SECONDS);
        builder.readTimeout(timeoutSeconds, TimeUnit.SECONDS);
        builder.writeTimeout(timeoutSeconds, TimeUnit.SECONDS);
        builder.retryOnConnectionFailure(true);

        // Added after the other interceptors so it logs each request after the common headers are
        // in place. BODY level logs headers and full bodies.
        if (ColorUtil.debug) {
            HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            builder.addInterceptor(loggingInterceptor);
        }


        OkHttpClient client = builder.build();

        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        // Retrofit requires a base URL whose path ends in "/", or build() throws.
        retrofitBuilder.baseUrl(ColorUtil.baseUrl);
        retrofitBuilder.client(client);
        retrofitBuilder.addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create());
        // Lets API interfaces such as CallApi return RxJava2 Observables.
        retrofitBuilder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        retrofit = retrofitBuilder.build();
    }


    /**
     * <h>缓存拦截器：根据网络状态决定是否使用缓存。</h>
     */
    public final Interceptor createCacheInterceptor() {
        return new Interceptor() {
            @Override
            public Response intercept(Interceptor.Chain chain) throws IOException {
                String cacheHeader;
                Response originalResponse;

                // Connectivity is checked again for every request, so the mode can switch between
                // calls.
                boolean netAvailable = CommonUtils.isNetworkAvailable(PeriApp.instance);

                if (netAvailable) {
                    Request request = chain.request();
                    originalResponse = chain.proceed(request);
                    // When online, the request goes out unchanged, and the response's
                    // Cache-Control is replaced with the directives the request itself carried.
                    cacheHeader = request.cacheControl().toString();
                } else {
                    // FORCE_CACHE stops OkHttp from using the network. If nothing is cached,
                    // OkHttp answers with a 504 instead of contacting the server.
                    Request request = chain.request()
                            .newBuilder()
                            .cacheControl(CacheControl.FORCE_CACHE)
                            .build();

                    originalResponse = chain.proceed(request);
                    // 60 × 60 × 24 × 6 = 518,400 seconds, so six days.
                    int maxStaleSeconds = 60 * 60 * 24 * 6;
                    cacheHeader = "public, only-if-cached, max-stale=" + maxStaleSeconds;
                }

                Response.Builder responseBuilder = originalResponse.newBuilder();
                // header() replaces any Cache-Control the server sent rather than adding a second
                // one.
                responseBuilder.header("Cache-Control", cacheHeader);

                responseBuilder.removeHeader("Pragma");

                return responseBuilder.build();
            }
        };
    }


    /**
     * <h>公共请求头拦截器，添加通用 HTTP 头信息。</h>
     */
    public final Interceptor createHeaderInterceptor() {
        return new Interceptor() {
            @Override
            public Response intercept(Interceptor.Chain chain) throws IOException {
                Request request = chain.request();

                // addHeader appends rather than replaces, so any of these names already set by a
                // caller will appear twice.
                Request.Builder requestBuilder = request.newBuilder();
                requestBuilder.addHeader("X-Version", GlobalDataUtil
                        .instance()
                        .getVersion());

                requestBuilder.addHeader("X-Platform", "1005");
                requestBuilder.addHeader("X-DeviceId", CommonUtils.getDeviceId());
                requestBuilder.addHeader("X-Brand", CommonUtils.getBrand());
                requestBuilder.addHeader("X-Source", PeriApp.source);
                requestBuilder.addHeader("X-Role", "1");

                String appLang = CommonUtils.getLanguage();
                requestBuilder.addHeader("X-Lang", appLang);
                requestBuilder.addHeader("Content-Type", "application/json; charset=UTF-8");

                // Optional headers are sent only when their value is non-empty. GlobalDataUtil is
                // read on every request, so a token or country set later shows up on the next
                // call. getLocation() must not return null.
                if (!TextUtils.isEmpty(GlobalDataUtil
                        .instance()
                        .getAccessToken())) {

                    requestBuilder.addHeader("X-Access-Token", GlobalDataUtil
                            .instance()
                            .getAccessToken());
                }

                if (!TextUtils.isEmpty(GlobalDataUtil
                        .instance()
                        .getCountryCode())) {

                    requestBuilder.addHeader("X-Country", GlobalDataUtil
                            .instance()
                            .getCountryCode());
                }

                if (!TextUtils.isEmpty(GlobalDataUtil
                        .instance()
                        .getLocation()
                        .getRegion())) {

                    requestBuilder.addHeader("X-Region", GlobalDataUtil
                            .instance()
                            .getLocation()
                            .getRegion());
                }


                Request newRequest = requestBuilder.build();
                return chain.proceed(newRequest);
            }
        };
    }


    /**
     * <h>单例持有者，采用静态内部类实现</h>
     */
    public static class SingletonHolder {
        /**
         * The JVM initializes this holder class on first access, so the constructor runs once,
         * lazily and under class-init locking, when getInstance or getRetrofit is first called.
         */
        public static final PeriRetrofitUtil INSTANCE = new PeriRetrofitUtil();

        public static PeriRetrofitUtil getInstance() {
            return INSTANCE;
        }
    }


    /**
     * <h>获取 Retrofit 实例</h>
     * @return Retrofit 实例
     */
    public static Retrofit getRetrofit() {
        // Builds the whole client on the first call; later calls return the same Retrofit.
        return SingletonHolder.getInstance().retrofit;
    }

}
