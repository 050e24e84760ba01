/*
 * Screen shown while the app calls the user it matched. launch passes the match as JSON; onCreate
 * parses it, loads the avatars, sets the CallManager listener, starts a 600 ms dot animation and a
 * 15 s timeout, and asks for camera and microphone. Once both are granted, startCall creates a
 * call on the server, saves channelId and callerToken, and sends an invitation. An accept opens
 * the video chat. A reject, or a failed create, shows the call layout after 3 s. Cancel and
 * timeout set matchState, which resolveMatchState reads, and use channelId to decide between
 * ending locally and cancelling the invite.
 */
package com.lorsalin.pusa.match.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.peri.api.CallApi;
import app.common.module.base.call.CallManager;
import app.common.module.base.call.CallSession;
import app.generated.ui.AlertDialogBuilder;
import app.common.module.base.dialog.DialogUtils;
import app.generated.Navigator;
import app.peri.util.ColorUtil;
import app.generated.util.CommonUtils;
import app.generated.util.GlobalDataUtil;
import app.common.module.base.util.JsonUtils;
import app.common.module.base.util.SoundController;
import app.common.module.match.Ids;
import app.common.module.match.Layouts;
import app.common.module.match.Strings;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lorsalin.pusa.base.PeriApp;
import com.lorsalin.pusa.base.base.PeriBaseActivity;
import com.lorsalin.pusa.base.base.PeriBaseBean;
import com.lorsalin.pusa.base.model.enums.common.PeriErrorCodeEnum;
import com.lorsalin.pusa.base.model.enums.user.PeriUserRoleEnum;
import com.lorsalin.pusa.base.model.http.PeriCallParams;
import com.lorsalin.pusa.base.model.user.PeriUserInfo;
import com.lorsalin.pusa.base.model.vcall.PeriCallChannel;
import com.lorsalin.pusa.base.model.vcall.PeriCallInvitation;
import com.lorsalin.pusa.base.model.vcall.PeriCallMatchVo;
import com.lorsalin.pusa.base.tool.img.PeriImageLoadUtil;
import com.lorsalin.pusa.base.utils.PeriRetrofitUtil;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.runtime.PermissionRequest;

import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;

import retrofit2.Retrofit;

/**
 * <p>@ fun: 匹配中页面</p>
 */
public class PeriMatchCallerAct extends PeriBaseActivity {

    /**
     * Built in initApiService from the shared Retrofit instance before anything calls the API.
     */
    public CallApi apiService;

    public ConstraintLayout matchLayout;
    public ConstraintLayout callLayout;
    public ImageView matchAvatar;
    public ImageView selfAvatar;
    public TextView statusText;
    public TextView cancelButton;

    /**
     * Parsed from the launch intent in initData; bindViews and startCall both read it.
     */
    public PeriCallMatchVo matchInfo;
    /**
     * 0 while matching, 1 after the user taps cancel, 2 when the timeout fires while still 0.
     * resolveMatchState treats only 1 differently.
     */
    public int matchState = 0;

    /**
     * Null until createCall succeeds and set back to null on reject. While null, cancel and
     * timeout end the screen locally without a server cancel.
     */
    public volatile Long channelId;
    public String callerToken;

    /**
     * Set by the accept callback so finish() does not release the CallSession that the video chat
     * goes on using.
     */
    public boolean accepted = false;
    /**
     * Read once when the activity object is created, not on each use.
     */
    public PeriUserInfo selfUserInfo = GlobalDataUtil.instance().getUserInfo();

    public int cornerRadius;
    /**
     * Counts animation ticks; its remainder picks the suffix in updateLoadingText.
     */
    public int dotCount = 0;

    public String loadingPrefix = "";


    /**
     * <h>启动入口,传入匹配信息</h>
     */
    public static void launch(PeriCallMatchVo matchInfo) {
        // The JSON goes under "videoNotifyInfo", the key initData reads back. NEW_TASK is needed
        // because the activity is started from the application context, not from an Activity.
        PeriApp.instance.startActivity(
                new Intent(PeriApp.instance, PeriMatchCallerAct.class)
                        .putExtra("videoNotifyInfo",
                                JsonUtils.getInstance().toJson(matchInfo))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }



    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(Layouts.activityMatchCaller);
        SoundController.getInstance().attach(this);

        // initData must run before bindViews, because bindViews reads matchInfo for the avatar
        // URLs.
        initData();
        bindViews();
        setCallListener();
        // The timers start before permissions are requested, so time spent in the permission
        // dialog counts toward the 15 s timeout.
        startTimers();
        requestPermissions();

        int ms = 4500;
        // The cancel button is hidden at first and shown after 4.5 s.
        statusText.postDelayed(() -> showCancelButton(), ms);
    }



    /**
     * <h>初始化 API 与匹配信息</h>
     */
    public final void initData() {
        initApiService();

        matchInfo = JsonUtils
                .getInstance()
                .fromJson(getIntent().getStringExtra("videoNotifyInfo"),
                        PeriCallMatchVo.class);

        // Observed with this activity as lifecycle owner. When a real call event arrives, this
        // screen closes.
        LiveEventBus.get("pr_real_video_call_coming")
                .observe(this, event -> onRealCallComing(event));
    }



    /**
     * <h>使用 RxJava 管理的定时任务</h>
     */
    public final void startTimers() {
        String[] dotArray = {".", "..", "...", ""};
        long dotPeriod = 600;
        dotCount = 0;

        loadingPrefix = getString(Strings.matching);

        // The first tick comes after 600 ms, then one every 600 ms on the main thread.
        Disposable dotDisposable = Observable
                .interval(dotPeriod, dotPeriod, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tick -> updateLoadingText(dotArray, tick));

        // Held in the base class's disposables so that onMatchTimeout can stop the animation by
        // clearing them.
        disposables.add(dotDisposable);

        long timeoutInSeconds = 15;
        // One-shot timer that fires onMatchTimeout once after 15 s.
        Disposable timeoutDisposable = Observable
                .timer(timeoutInSeconds, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tick -> onMatchTimeout(tick));

        disposables.add(timeoutDisposable);
    }


    public final void setCallListener() {
        CallManager cm = CallManager.instance();

        CallManager.Listener listener = new CallManager.Listener() {
            @Override
            public void notifyAccepted() {
                // Each callback is moved to the UI thread before it touches views or the fields it
                // shares with the activity.
                runOnUiThread(() -> onAccepted());
            }

            @Override
            public void notifyRejected() {
                runOnUiThread(() -> onRejected());
            }

            @Override
            public void onCanceled() {
                runOnUiThread(() -> onCancelRequested());
            }


            private void onCancelRequested() {
                // Asks the server to cancel only if a channel was created; otherwise nothing
                // happens.
                Long chId = getChannelId(PeriMatchCallerAct.this);
                if (chId != null) {
                    invokeCancelChannel(PeriMatchCallerAct.this);
                }
            }


            private void onRejected() {
                // Clears the channel so a later cancel or timeout takes the local path, then shows
                // the call layout after 3 s.
                setChannelId(PeriMatchCallerAct.this,null);
                scheduleShowCallLayoutFrom(PeriMatchCallerAct.this);
            }


            private void onAccepted() {
                // Set before finish() so finish() keeps the CallSession for the video chat.
                setAccepted(PeriMatchCallerAct.this,true);

                Long chId = getChannelId(PeriMatchCallerAct.this);
                String token = getCallerToken(PeriMatchCallerAct.this);

                Long uid = getMatchInfo(PeriMatchCallerAct.this).getUid();
                String avatar = getMatchInfo(PeriMatchCallerAct.this).getAvatar();
                String nickName = getMatchInfo(PeriMatchCallerAct.this).getNickName();

                boolean audioOff = true;
                String gender = "";
                boolean isCaller = true;
                // Opens the video chat as the caller, using the token from createCall and the
                // matched user's profile.
                Navigator.openVideoChat(chId, token, uid,
                        avatar, nickName,audioOff, gender, isCaller);

                // finish() also releases the sound and detaches this listener.
                PeriMatchCallerAct.this.finish();
            }
        };

        cm.setListener(listener);
    }


    public final void bindViews() {
        // Views are bound here, after setContentView in onCreate has inflated the layout.
        cancelButton = findViewById(Ids.tvCancel);

        callLayout = findViewById(Ids.clCall);

        matchLayout = findViewById(Ids.clMatch);

        matchAvatar = findViewById(Ids.ivMatchAvatar);

        statusText = findViewById(Ids.tvStatus);

        selfAvatar = findViewById(Ids.ivSelfAvatar);

        cornerRadius = ColorUtil.getCornerRadius(this);

        // The same avatar is loaded twice: sized with PeriApp.avatarSize into the blurred cover,
        // and with cornerRadius as a circle.
        String coverUrl = CommonUtils.getAvatarUrl(matchInfo.getAvatar(),
                                PeriApp.avatarSize);

        PeriImageLoadUtil.loadUrlBlurred(this, coverUrl,
                findViewById(Ids.ivMatchCover));

        String matchAvatarUrl = CommonUtils.getAvatarUrl(matchInfo.getAvatar(),
                cornerRadius);

        PeriImageLoadUtil.loadUrlCircle(this, matchAvatarUrl, matchAvatar);

        String selfAvatarUrl = CommonUtils.getAvatarUrl(selfUserInfo.getAvatar(),
                cornerRadius);

        PeriImageLoadUtil.loadUrlCircle(this, selfAvatarUrl, selfAvatar);

        // The on-screen back button has its own handler, because onBackPressed does nothing.
        findViewById(Ids.btnBack).setOnClickListener(view -> onBackClick(view));

        cancelButton.setOnClickListener(view -> onCancelClick(view));
    }



// 事件回调方法
// ——————————————————————————————————————————————————————————————————————————————————————————

    private void onRealCallComing(Object o) {
        finish();
    }

    /**
     * <h>定时取消匹配操作</h>
     */
    private void onMatchTimeout(Long tick) throws Exception {
        // Clearing stops both the dot animation and this timer, and anything else added to
        // disposables.
        disposables.clear();

        // Only a screen still matching becomes 2; a user cancel (1) keeps its value so it still
        // returns to the matching page.
        if (matchState == 0) {
            matchState = 2;
        }

        // With no channel there is no invitation to withdraw, so the state is resolved at once;
        // otherwise the pending invitation is cancelled.
        Long chId = PeriMatchCallerAct.getChannelId(this);
        if (chId == null) {
            resolveMatchState();
        } else {
            CallManager.instance().cancelInvite();
        }
    }


    private void updateLoadingText(String[] dotArray, Long tick) throws Exception {
        // The tick value is ignored and dotCount drives the cycle. With four suffixes, dotCount 0,
        // 1, 2, 3, 4 gives indices 0, 1, 2, 3, 0, so the text reads "...", then ".." and so on
        // from the prefix up to three dots, then the bare prefix, then starts over.
        int idx = dotCount++ % dotArray.length;
        String text = loadingPrefix + dotArray[idx];
        statusText.setText(text);
    }

    /**
     * <h>点击返回，直接退出页面</h>
     */
    private void onBackClick(View view) {
        // Returns to the matching page whatever matchState or channelId hold, and does not call
        // cancelInvite.
        PeriMatchingAct.launch();
        closePage();
    }



    /**
     * <h>点击取消，取消匹配并退出页面</h>
     */
    private void onCancelClick(View view) {
        // Disabled so repeated taps do nothing; cancelChannel turns it back on when its request
        // ends.
        cancelButton.setClickable(false);
        // Marks a user cancel so resolveMatchState returns to the matching page instead of showing
        // the call layout.
        matchState = 1;

        Long chId = this.channelId;
        if (chId == null) {
            PeriMatchingAct.launch();
            closePage();
            return;
        }

        // With a channel open, the pending invitation is cancelled through CallManager instead of
        // closing the screen here.
        CallManager.instance().cancelInvite();
    }


    // 权限处理
    // ——————————————————————————————————————————————————————————————————————————————————————————
    /**
     * <h>权限请求处理</h>
     */
    public final void requestPermissions() {
        // Both camera and microphone are requested together; the call starts only if both are
        // granted.
        PermissionRequest permissionRequest = AndPermission.with(this)
                .runtime().permission("android.permission.CAMERA", "android.permission.RECORD_AUDIO");

        permissionRequest.onGranted(list -> onPermissionsGranted(list));
        permissionRequest.onDenied(list -> onPermissionsDenied(list));
        permissionRequest.start();
    }



    private void onPermissionsGranted(List list) {
        startCall(matchInfo.getUid());
    }



    private void onPermissionsDenied(List list) {
        // If a denied permission is always denied, a dialog offers the settings screen. Otherwise
        // the request is repeated at once, and keeps repeating while the user denies.
        if (AndPermission.hasAlwaysDeniedPermission(this, list)) {
            AlertDialogBuilder.showDialog(this, Strings.permissionDenied, () -> openPermissionSettings());
        } else {
            requestPermissions();
        }
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 1 matches openPermissionSettings, so coming back from the settings screen
        // asks for the permissions again.
        if (requestCode == 1) {
            requestPermissions();
        }
    }

    private void openPermissionSettings() {
        AndPermission.with(this)
                .runtime()
                .setting()
                .start(1);
    }


    /**
     * <h>禁用系统返回键</h>
     */
    @Override
    public void onBackPressed() {
        // 不执行任何操作
    }

// 业务逻辑方法
// ——————————————————————————————————————————————————————————————————————————————————————————

    /**
     * <h>取消当前通话频道</h>
     */
    public final void cancelChannel() {
        // Cancels the current channelId on the server. Both success and error end in
        // resolveMatchState.
        subscribe(apiService.cancelCall(channelId), new DisposableObserver<PeriBaseBean<Boolean>>() {
            @Override
            public void onNext(PeriBaseBean<Boolean> result) {
                // Any server reply counts as done; the result's code is not checked.
                invokeResolveMatchState(PeriMatchCallerAct.this);
            }

            @Override
            public void onError(Throwable t) {
                // After a failure, the button is re-enabled and the state is still resolved, so
                // the screen does not hang.
                getCancelButton(PeriMatchCallerAct.this).setClickable(true);
                invokeResolveMatchState(PeriMatchCallerAct.this);
            }


            @Override
            public void onComplete() {
                getCancelButton(PeriMatchCallerAct.this).setClickable(true);
            }
        });
    }


    // 页面生命周期
// ——————————————————————————————————————————————————————————————————————————————————————————

    @Override
    public void finish() {
        // Cleanup runs after super.finish. The CallSession is released only if the call was not
        // accepted.
        super.finish();

        SoundController.getInstance().release();
        if (!accepted) {
            CallSession.instance().release();
        }

        // Detaching the listener stops later call events from reaching this finished activity.
        CallManager.instance().setListener(null);
    }



    public final void showCallLayout() {
        // Stops the matching sound before switching to the call layout.
        SoundController.getInstance().release();

        String processedUrl = CommonUtils.getAvatarUrl(selfUserInfo.getAvatar(), cornerRadius);
        PeriImageLoadUtil.loadUrlCircle(this,
                processedUrl, findViewById(Ids.ivCallAvatar));

        // INVISIBLE keeps the match layout's space while the call layout is shown over it.
        matchLayout.setVisibility(View.INVISIBLE);
        callLayout.setVisibility(View.VISIBLE);
    }


    public final void resolveMatchState() {
        // Only a user cancel (1) goes back to the matching page; 0 and 2 both show the call
        // layout.
        if (matchState == 1) {
            PeriMatchingAct.launch();
            closePage();
        } else {
            showCallLayout();
        }
    }

    private void showCancelButton() {
        cancelButton.setVisibility(View.VISIBLE);
    }


    /**
     * <h>请求用户端发起视频请求</h>
     */
    public final void startCall(Long uidOfCallee) {
        PeriCallParams req = new PeriCallParams();
        req.setCalleeId(uidOfCallee);

        req.setCallerRole(PeriUserRoleEnum.COMMON.getValue());

        // Fixed call type 0 for this matching call.
        req.setCallType(0);

        subscribe(apiService.createCall(req), new DisposableObserver<PeriBaseBean<PeriCallChannel>>() {
            @Override
            public void onNext(PeriBaseBean<PeriCallChannel> result) {

                // If the result is OK with errorCode 0, the code stores the channel and token,
                // sends the invitation and returns. If the balance is too low, it shows the
                // recharge dialog and falls through. Null data and other non-OK codes fall through
                // to the delayed call layout. An invalid token shows the login-expired dialog and
                // returns.
                if (result.codeOk()) {
                    PeriCallChannel content = result.getData();
                    if (content == null) {

                    } else {
                        if (content.getErrorCode() == 0) {
                            setChannelId(PeriMatchCallerAct.this,
                                    content.getChannelId());

                            setCallerToken(PeriMatchCallerAct.this,
                                    content.getCallerToken());

                            PeriCallInvitation invitation = new PeriCallInvitation();

                            PeriUserInfo selfUser = getSelfUserInfo(
                                    PeriMatchCallerAct.this);

                            invitation.setAvatar(selfUser.getAvatar());
                            invitation.setAge(getSelfUserInfo(
                                    PeriMatchCallerAct.this).getAge());
                            invitation.setNickName(getSelfUserInfo(
                                    PeriMatchCallerAct.this).getNickName());
                            invitation.setCalleeToken(content.getCalleeToken());
                            invitation.setGender(getSelfUserInfo(
                                    PeriMatchCallerAct.this).getGender());

                            String jsonTxt = JsonUtils.getInstance().toJson(invitation);
                            Long chId = getChannelId(
                                    PeriMatchCallerAct.this);
                            // The callee uid is sent as a string, together with the new channel id
                            // and the invitation as JSON.
                            CallManager.instance().sendInvitation(String.valueOf(uidOfCallee),
                                    chId, jsonTxt);
                            return;
                        } else if (content.getErrorCode() ==
                                PeriErrorCodeEnum.BALANCE_NOT_ENOUGH.getCode()) {
                            // The dialog does not stop the flow: the code still falls through to
                            // scheduleShowCallLayout below.
                            DialogUtils.showRechargeDialog(PeriMatchCallerAct.this, Strings.balanceNotEnough,
                                    () -> {

                                    });
                        }
                    }
                } else if (result.getCode() ==
                        PeriErrorCodeEnum.TOKEN_INVALID.getCode()) {
                    AlertDialogBuilder.showLoginExpired(PeriMatchCallerAct.this);
                    return;
                }
                // Reached by every outcome that did not return above.
                scheduleShowCallLayoutFrom(PeriMatchCallerAct.this);
            }

            @Override
            public void onError(Throwable t) {
                // A network error only prints the trace. The screen stays on the matching view
                // until the 15 s timeout resolves it, since channelId is still null.
                t.printStackTrace();
            }

            @Override
            public void onComplete() {
                // 完成回调（目前没有额外操作）
            }
        });
    }


    public final void initApiService() {
        Retrofit retrofit = PeriRetrofitUtil.getRetrofit();
        apiService = retrofit.create(CallApi.class);
    }



    /**
     * Static wrapper used by the anonymous listener and observers to reach this activity's
     * methods.
     */
    public static void scheduleShowCallLayoutFrom(PeriMatchCallerAct act) {
        act.scheduleShowCallLayout();
    }



    public final void scheduleShowCallLayout() {
        int ms = 3000;
        // Posting on statusText runs the layout switch on the UI thread 3 s later.
        statusText.postDelayed(() -> onDelayedShowCallLayout(), ms);
    }



    private void onDelayedShowCallLayout() {
        showCallLayout();
    }

    /**
     * Static accessors over instance fields, used from the anonymous inner classes in this
     * activity.
     */
    public static Long getChannelId(PeriMatchCallerAct act) {
        return act.channelId;
    }


    /**
     * Returns the value passed in, which may be null.
     */
    public static Long setChannelId(PeriMatchCallerAct act, Long channelId) {
        act.channelId = channelId;
        return channelId;
    }


    public static String getCallerToken(PeriMatchCallerAct act) {
        return act.callerToken;
    }


    public static String setCallerToken(PeriMatchCallerAct act, String token) {
        act.callerToken = token;
        return act.callerToken;
    }


    public static PeriUserInfo getSelfUserInfo(PeriMatchCallerAct act) {
        return act.selfUserInfo;
    }


    public static void invokeResolveMatchState(PeriMatchCallerAct act) {
        act.resolveMatchState();
    }


    public static TextView getCancelButton(PeriMatchCallerAct act) {
        return act.cancelButton;
    }


    public static void invokeCancelChannel(PeriMatchCallerAct act) {
        act.cancelChannel();
    }


    /**
     * Returns the value it stored.
     */
    public static boolean setAccepted(PeriMatchCallerAct act, boolean b) {
        act.accepted = b;
        return act.accepted;
    }


    public static PeriCallMatchVo getMatchInfo(PeriMatchCallerAct act) {
        return act.matchInfo;
    }

}
