/*
 * onStartCommand builds one RxJava chain on the io scheduler. An interval ticks, each tick sends a
 * heartbeat, and each answered heartbeat, if canShow allows, triggers one invitation request whose
 * answer goes to onVideoNotify. The chain is kept in timer and disposed in onDestroy, and repeated
 * start commands reuse it.
 */
package com.live.pusa.peri.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.lorsalin.pusa.base.base.PeriBaseBean;
import com.lorsalin.pusa.base.model.enums.common.PeriOnlineEnum;
import com.lorsalin.pusa.base.model.enums.user.PeriUserRoleEnum;
import com.lorsalin.pusa.base.model.http.PeriHeartbeatParams;
import com.lorsalin.pusa.base.model.vcall.PeriVideoNotifyInfo;
import com.lorsalin.pusa.base.utils.PeriRetrofitUtil;

import com.live.pusa.peri.diy.PeriVideoNotifyView;

import app.generated.util.CommonUtils;
import app.module.peri.home.ui.event.HomeEvents;
import app.peri.api.CallApi;
import app.peri.api.CommonApi;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

/**
 * Keeps the user online: reports a heartbeat (online, common user, device info) at once and then
 * every 30 seconds while the service runs. After each heartbeat, while video invitations may show
 * (do-not-disturb off), it asks the server for a user who wants a video call and hands one to the
 * main screen's banner (HomeEvents.videoNotifyEvents).
 */
public class PeriHeartService extends Service {

    private static final long INTERVAL_SECONDS = 30L;

    /**
     * Live subscription of the chain; null before the first start, disposed after onDestroy.
     */
    private Disposable timer;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A second start command while the chain runs must not start another interval, which would
        // double the heartbeats.
        if (timer == null || timer.isDisposed()) {
            // Ticks come at 0 s, 30 s, 60 s and so on. A failed heartbeat or invitation request
            // becomes an empty result, so it skips that tick instead of ending the interval, and
            // the empty error handler absorbs anything else. Any heartbeat answer passes the
            // filter, whatever its code.
            timer = Observable.interval(0L, INTERVAL_SECONDS, TimeUnit.SECONDS, Schedulers.io())
                    .flatMap(tick -> reportHeartbeat().onErrorResumeNext(Observable.empty()))
                    .filter(bean -> PeriVideoNotifyView.canShow())
                    .flatMap(bean -> loadVideoNotify().onErrorResumeNext(Observable.empty()))
                    .subscribe(this::onVideoNotify, e -> { });
        }
        // START_STICKY asks the system to recreate the service after it is killed; the new
        // instance has a null timer and builds a fresh chain.
        return START_STICKY;
    }

    private Observable<PeriBaseBean<Boolean>> reportHeartbeat() {
        PeriHeartbeatParams params = new PeriHeartbeatParams();
        params.setAppInfo(CommonUtils.getOsInfo());
        params.setOnline(PeriOnlineEnum.ONLINE.getValue());
        params.setRole(PeriUserRoleEnum.COMMON.getValue());
        return PeriRetrofitUtil.getRetrofit().create(CommonApi.class).reportHeartbeat(params);
    }

    private Observable<PeriBaseBean<PeriVideoNotifyInfo>> loadVideoNotify() {
        return PeriRetrofitUtil.getRetrofit().create(CallApi.class).mockCallVideo();
    }

    // The server answers without data when nobody wants a call now.
    private void onVideoNotify(PeriBaseBean<PeriVideoNotifyInfo> bean) {
        // Non-200 answers are dropped silently too. postValue is needed because this runs on an io
        // thread, not the main thread.
        if (bean.codeOk() && bean.getData() != null) {
            HomeEvents.INSTANCE.videoNotifyEvents().postValue(bean.getData());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.dispose();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
