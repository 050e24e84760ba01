/*
 * Reports a robot chat message as answered with a fire-and-forget request, and optionally runs a
 * callback on success.
 */
package app.generated.util;

import com.lorsalin.pusa.base.base.PeriBaseBean;
import com.lorsalin.pusa.base.utils.PeriRetrofitUtil;

import app.peri.api.CommonApi;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

/**
 * Robot chat messages: tells the server that the user answered one.
 */
public final class MessageUtil {

    private MessageUtil() {
    }

    /**
     * Sends CommonApi.markAnswered; onReported, when given, runs after the server accepted it.
     */
    public static void reportAnswered(String msgId, long sid, Runnable onReported) {
        // The request runs on an io thread and its result is delivered on the main thread, so
        // onReported also runs on the main thread. The caller gets nothing to cancel the request
        // with.
        PeriRetrofitUtil.getRetrofit().create(CommonApi.class).markAnswered(msgId, sid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<PeriBaseBean<Boolean>>() {
                    @Override
                    public void onNext(PeriBaseBean<Boolean> result) {
                        // A response whose code is not OK skips the callback without any notice.
                        if (result.codeOk() && onReported != null) {
                            onReported.run();
                        }
                    }

                    // Network and parse errors are dropped, and onReported does not run.
                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
