package com.live.pusa.peri.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.lorsalin.pusa.base.base.PeriBaseBean;
import com.lorsalin.pusa.base.model.enums.common.PeriOnlineEnum;
import com.lorsalin.pusa.base.model.enums.user.PeriUserRoleEnum;
import com.lorsalin.pusa.base.model.http.PeriHeartbeatParams;
import com.lorsalin.pusa.base.utils.PeriRetrofitUtil;

import app.generated.util.CommonUtils;
import app.peri.api.CommonApi;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

/**
 * Keeps the user online: reports a heartbeat (online, common user, device info) at once and then
 * every 30 seconds while the service runs.
 */
public class PeriHeartService extends Service {

    private static final long INTERVAL_SECONDS = 30L;

    private Disposable timer;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (timer == null || timer.isDisposed()) {
            timer = Observable.interval(0L, INTERVAL_SECONDS, TimeUnit.SECONDS, Schedulers.io())
                    .flatMap(tick -> reportHeartbeat().onErrorResumeNext(Observable.empty()))
                    .subscribe(bean -> { }, e -> { });
        }
        return START_STICKY;
    }

    private Observable<PeriBaseBean<Boolean>> reportHeartbeat() {
        PeriHeartbeatParams params = new PeriHeartbeatParams();
        params.setAppInfo(CommonUtils.getOsInfo());
        params.setOnline(PeriOnlineEnum.ONLINE.getValue());
        params.setRole(PeriUserRoleEnum.COMMON.getValue());
        return PeriRetrofitUtil.getRetrofit().create(CommonApi.class).reportHeartbeat(params);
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
