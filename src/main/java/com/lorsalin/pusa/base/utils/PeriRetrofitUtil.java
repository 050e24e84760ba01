package com.lorsalin.pusa.base.utils;

import android.text.TextUtils;

import app.common.module.base.util.ColorUtil;
import app.common.module.base.util.CommonUtils;
import app.common.module.base.util.GlobalDataUtil;

import com.franmontiel.persistentcookiejar.PersistentCookieJar;
import com.franmontiel.persistentcookiejar.cache.SetCookieCache;
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;
import com.lorsalin.pusa.base.PeriApp;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import m.c0;
import m.d_2;
import m.e0;
import m.e_2;
import m.g0;
import m.z;

import okhttp3.logging.HttpLoggingInterceptor;

import p.u;
import p.z.a.h_2;

/**
 * <p>@ fun: Retrofit 网络请求客户端</p>
 *     - 使用静态内部类实现单例模式
 */
public final class PeriRetrofitUtil {

    public final u retrofit;

    /**
     * <h>私有构造函数，初始化 Retrofit 实例</h>
     */
    private PeriRetrofitUtil() {
        // 51 * 1024 * 1024 = 53,477,376 bytes, the size given with the HttpCache directory under
        // the app cache dir.
        int maxCacheSize = 51 * 1024 * 1024;
        d_2 cache_2 = new d_2(
                new File(PeriApp.instance.getCacheDir(), "HttpCache"),
                maxCacheSize);

        // Cookies are held in a memory cache backed by SharedPreferences, so they survive a
        // process restart.
        PersistentCookieJar cookieJar = new PersistentCookieJar(
                new SetCookieCache(),
                new SharedPrefsCookiePersistor(PeriApp.instance));

        c0.a builder = new c0.a();
        builder.d(cache_2);
        builder.f(cookieJar);
        // The cache interceptor is added before the header interceptor, and both run on every
        // request.
        builder.a(createCacheInterceptor());
        builder.a(createHeaderInterceptor());

        // The same 25 seconds is applied to all three settings below.
        int timeoutSeconds = 25;
        builder.e(timeoutSeconds, TimeUnit.SECONDS);
        builder.P(timeoutSeconds, TimeUnit.SECONDS);
        builder.R(timeoutSeconds, TimeUnit.SECONDS);
        builder.Q(true);

        // BODY level writes full headers and bodies to the log, access token header included, so
        // it is only added when ColorUtil.debug is set.
        if (ColorUtil.debug) {
            HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
            loggingInterceptor.setLevel(HttpLoggingInterceptor.a.BODY);
            builder.a(loggingInterceptor);
        }


        c0 client = builder.c();

        u.b retrofitBuilder = new u.b();
        retrofitBuilder.c(ColorUtil.baseUrl);
        retrofitBuilder.g(client);
        retrofitBuilder.b(p.a0.a.a.f());
        retrofitBuilder.a(h_2.d());
        // baseUrl is read once here. Changing ColorUtil.baseUrl later does not affect this
        // instance.
        retrofit = retrofitBuilder.e();
    }


    /**
     * <h>缓存拦截器：根据网络状态决定是否使用缓存。</h>
     */
    public final z createCacheInterceptor() {
        return new z() {
            @Override
            public g0 intercept(z.a chain) throws IOException {
                String cacheHeader;
                g0 originalResponse;

                // Network state is checked on every request, not cached.
                boolean netAvailable = CommonUtils.isNetworkAvailable(PeriApp.instance);

                if (netAvailable) {
                    e0 request = chain.b();
                    originalResponse = chain.a(request);
                    // Online, the request goes out unchanged and cacheHeader is taken from that
                    // outgoing request.
                    cacheHeader = request.b().toString();
                } else {
                    e0 request = chain.b()
                            .i()
                            .c(e_2.n)
                            .b();

                    originalResponse = chain.a(request);
                    // 60 * 60 * 24 * 6 = 518,400 seconds, so offline a cached response up to six
                    // days old may be used.
                    int maxStaleSeconds = 60 * 60 * 24 * 6;
                    cacheHeader = "public, only-if-cached, max-stale=" + maxStaleSeconds;
                }

                g0.a responseBuilder = originalResponse.D();
                // Whichever branch ran, the response's Cache-Control header is set from
                // cacheHeader.
                responseBuilder.j("Cache-Control", cacheHeader);

                responseBuilder.r("Pragma");

                return responseBuilder.c();
            }
        };
    }


    /**
     * <h>公共请求头拦截器，添加通用 HTTP 头信息。</h>
     */
    public final z createHeaderInterceptor() {
        return new z() {
            @Override
            public g0 intercept(z.a chain) throws IOException {
                e0 request = chain.b();

                e0.a requestBuilder = request.i();
                requestBuilder.a("X-Version", GlobalDataUtil
                        .instance()
                        .getVersion());

                // X-Platform and X-Role are fixed strings sent on every request.
                requestBuilder.a("X-Platform", "1005");
                requestBuilder.a("X-DeviceId", CommonUtils.getDeviceId());
                requestBuilder.a("X-Brand", CommonUtils.getBrand());
                requestBuilder.a("X-Source", PeriApp.source);
                requestBuilder.a("X-Role", "1");

                String appLang = CommonUtils.getLanguage();
                requestBuilder.a("X-Lang", appLang);
                requestBuilder.a("Content-Type", "application/json; charset=UTF-8");

                // Token, country and region headers are optional and are sent only when non-empty.
                if (!TextUtils.isEmpty(GlobalDataUtil
                        .instance()
                        .getAccessToken())) {

                    requestBuilder.a("X-Access-Token", GlobalDataUtil
                            .instance()
                            .getAccessToken());
                }

                if (!TextUtils.isEmpty(GlobalDataUtil
                        .instance()
                        .getCountryCode())) {

                    requestBuilder.a("X-Country", GlobalDataUtil
                            .instance()
                            .getCountryCode());
                }

                // getLocation() must not return null here; only the region string is checked.
                if (!TextUtils.isEmpty(GlobalDataUtil
                        .instance()
                        .getLocation()
                        .getRegion())) {

                    requestBuilder.a("X-Region", GlobalDataUtil
                            .instance()
                            .getLocation()
                            .getRegion());
                }


                e0 newRequest = requestBuilder.b();
                return chain.a(newRequest);
            }
        };
    }


    /**
     * <h>单例持有者，采用静态内部类实现</h>
     */
    public static class SingletonHolder {
        /**
         * Built on first access to SingletonHolder, which class initialization does once and
         * thread-safely. PeriApp.instance must already be set by then.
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
    public static u getRetrofit() {
        return SingletonHolder.getInstance().retrofit;
    }

}
