/*
 * Shows an incoming mock video call: it reads the call message from the intent, starts a 30-second
 * ring timeout and a dot animation, asks for camera and microphone access and requests the
 * caller's profile. The hang-up and accept buttons stay disabled until the permissions are
 * granted, which also starts the local camera preview. Accepting needs a loaded profile and a
 * resource URL, then hands the message and profile JSON to PeriMockViewAct. Hanging up or timing
 * out reports the status and posts any pending auto-reply first. finish() stops the preview unless
 * the call was accepted, and always tells CallStateManager the call ended.
 */
package com.lorsalin.pusa.video.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lorsalin.pusa.base.base.PeriBaseActivity;
import com.lorsalin.pusa.base.base.PeriBaseBean;
import com.lorsalin.pusa.base.diy.PeriGenderAgeView;
import com.lorsalin.pusa.base.diy.PeriHeadImageView;
import com.lorsalin.pusa.base.model.common.PeriMockVideoMsg;
import com.lorsalin.pusa.base.model.msg.PeriMessageExtra;
import com.lorsalin.pusa.base.model.msg.PeriMessageExtraResponse;
import com.lorsalin.pusa.base.model.msg.PeriVideoCallStatusMessage;
import com.lorsalin.pusa.base.model.user.PeriUserInfo;
import com.lorsalin.pusa.base.utils.PeriRetrofitUtil;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.runtime.PermissionRequest;

import app.peri.api.CommonApi;
import app.generated.helper.user.UserInfoCache;
import app.generated.player.PreviewManager;
import app.generated.ui.AlertDialogBuilder;
import app.generated.util.CallStateManager;
import app.generated.util.CommonUtils;
import app.generated.util.JsonUtil;
import app.generated.util.MessageUtil;
import app.generated.util.call.CallStatusReporter;
import app.video.R;

import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;

@Route(path = "/VideoMockAct/ActivityUrl_VideoMockAct")
public class PeriMockCalleeAct extends PeriBaseActivity {
    public ImageView hangUpButton;
    public ImageView acceptButton;
    public PeriMockVideoMsg videoMsg;
    public PeriUserInfo userInfo;
    /**
     * Set just before handing off on accept; finish() reads it to skip stopping the camera
     * preview.
     */
    public boolean accepted = false;
    /**
     * Set when the profile request errors or returns a non-OK code; an accept tap then closes the
     * page instead of waiting for data.
     */
    public boolean loadFailed = false;
    /**
     * Tick counter for the dot animation, taken modulo the dot array length to pick the text.
     */
    public int dotIndex = 0;

    /**
     * Guards sendAnswerResponse so the auto-reply is posted at most once across hang-up and
     * timeout reports.
     */
    public volatile boolean extraHandled = false;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the one openSettings uses, so returning from the system settings page
        // retries the permission request.
        if (requestCode == 1) {
            requestPermissions();
        }
    }

    /**
     * Back is swallowed, so the screen closes through the buttons, the timeout or the cancel
     * event.
     */
    @Override
    public void onBackPressed() {
        // No action
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.peri_activity_video_comming_call);
        // Order matters: initData must parse videoMsg before loadUserInfo reads its uid, and
        // initButtons must look up the buttons before requestPermissions, whose grant callback
        // enables them.
        initData();
        initViews();
        startDotAnimation();
        initButtons();
        requestPermissions();
        loadUserInfo();
    }

    public final void initData() {
        CallStateManager.getInstance().onCallStart(this);
        videoMsg = JsonUtil.getInstance().fromJson
                (getIntent().getStringExtra("Video_msg"), PeriMockVideoMsg.class);
        // A post on this bus key while the activity is alive closes this screen through finish().
        LiveEventBus.get("pr_real_video_call_coming").observe(this, this::onCallCancelled);
    }

    public final void initViews() {
        findViewById(R.id.img_button_container).setVisibility(View.VISIBLE);
        View outerContainer = findViewById(R.id.outter_container);
        outerContainer.setOnClickListener(view -> {
            // Toggles between two flag values: starting from 0 a tap sets FULLSCREEN; the next tap
            // sees a value that is neither 0 nor LAYOUT_FULLSCREEN and sets LAYOUT_FULLSCREEN; the
            // tap after that goes back to FULLSCREEN.
            if (outerContainer.getSystemUiVisibility() != View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    && outerContainer.getSystemUiVisibility() != 0) {
                outerContainer.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            } else {
                outerContainer.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
            }
        });
    }

    public final void initButtons() {
        hangUpButton = findViewById(R.id.image_hangup);
        // Both buttons start disabled and are enabled only in onPermissionGranted, so nothing can
        // be tapped before camera and microphone access are granted.
        hangUpButton.setEnabled(false);
        hangUpButton.setOnClickListener(this::onHangUpClick);
        acceptButton = findViewById(R.id.iv_accept);
        acceptButton.setEnabled(false);
        acceptButton.setOnClickListener(this::onAcceptClick);
    }

    public final void startDotAnimation() {
        dotIndex = 0;
        final String[] dots = new String[]{".", "..", "...", ""};
        TextView dotTextView = findViewById(R.id.tv_dian);
        // Fires every 880 ms; with four entries the text cycles '.', '..', '...', empty, and the
        // fifth tick shows '.' again.
        Disposable dotDisposable = Observable.interval(880L, 880L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tick -> updateDots(dots, dotTextView, tick));
        compositeDisposable.add(dotDisposable);
        // 30 秒无人接听则结束
        Disposable timeoutDisposable = Observable.timer(30L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onTimeout);
        compositeDisposable.add(timeoutDisposable);
    }

    /**
     * Looks up the caller by the uid in videoMsg; a successful response is stamped with that same
     * uid, so the cached entry and the profile passed on at accept time use the uid from the call
     * message.
     */
    public final void loadUserInfo() {
        // 发起请求
        request(PeriRetrofitUtil.getRetrofit().create(CommonApi.class).searchAnchor(Long.parseLong(videoMsg.getUid())),
                new DisposableObserver<PeriBaseBean<PeriUserInfo>>() {
                    @Override
                    public void onError(Throwable e) {
                        // A failed lookup leaves userInfo null; loadFailed lets the accept button
                        // close the page rather than ignore taps.
                        loadFailed = true;
                    }

                    @Override
                    public void onNext(PeriBaseBean<PeriUserInfo> userInfoBaseBean) {
                        if (userInfoBaseBean.codeOk()) {
                            final PeriUserInfo data = userInfoBaseBean.getData();
                            data.setUid(Long.parseLong(videoMsg.getUid()));
                            showUserInfo(data);
                        } else {
                            loadFailed = true;
                            CommonUtils.showToast(userInfoBaseBean.getMsg());
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Stores the profile that onAcceptClick needs, fills the caller header views and caches
     * nickname and avatar under the uid.
     */
    public final void showUserInfo(PeriUserInfo data) {
        userInfo = data;
        TextView nickname = findViewById(R.id.tv_nick);
        nickname.setText(data.getNickName());
        PeriHeadImageView headImage = findViewById(R.id.head_img);
        headImage.setHead(data.getAvatar(), data.getAvatarFrameId());
        PeriGenderAgeView ageView = findViewById(R.id.gender_age);
        ageView.setGenderAge(data.getGender(), data.getAge());
        UserInfoCache.save(String.valueOf(data.getUid()), data.getNickName()
                , data.getAvatar(), data.getAvatarFrameId());
    }

    public final void requestPermissions() {
        PermissionRequest permissionRequest = AndPermission.with(this).runtime()
                .permission("android.permission.CAMERA", "android.permission.RECORD_AUDIO");
        permissionRequest.onGranted(this::onPermissionGranted);
        permissionRequest.onDenied(this::onPermissionDenied);
        permissionRequest.start();
    }

    private void onPermissionGranted(List<String> permissions) {
        // Runs once the permissions are granted: unlocks the buttons and restarts the shared
        // preview, resetting it before attaching it to this page's video container.
        hangUpButton.setEnabled(true);
        acceptButton.setEnabled(true);
        FrameLayout videoView = findViewById(R.id.videoview);
        PreviewManager.getInstance().reset();
        PreviewManager.getInstance().attach(this, videoView);
        PreviewManager.getInstance().start();
    }

    private void onPermissionDenied(List<String> deniedPermissions) {
        // Permanently denied permissions cannot be asked for again, so the user is sent to the
        // settings page; a plain denial repeats the request at once.
        if (AndPermission.hasAlwaysDeniedPermission(this, deniedPermissions)) {
            AlertDialogBuilder.showConfirmDialog(this, R.string.peri_permission_open_setting_reminder,
                    this::openSettings);
        } else {
            requestPermissions();
        }
    }

    /**
     * Shows the ended tip, reports MY_HANG_UP (which also posts any pending auto-reply) and closes
     * the page.
     */
    public final void hangUp() {
        CommonUtils.showTip(getString(R.string.tips_call_ended));
        reportCallStatus(PeriVideoCallStatusMessage.Status.MY_HANG_UP);
        finishPage();
    }

    private void onHangUpClick(View view) {
        if (!CommonUtils.canClick()) {
            return;
        }
        // Disabled before hanging up so further taps are ignored while the page closes.
        hangUpButton.setEnabled(false);
        hangUp();
    }

    private void onAcceptClick(View view) {
        if (!CommonUtils.canClick()) {
            return;
        }

        // A failed profile load or a missing resource URL means the call cannot proceed, so
        // accepting just closes the page.
        if (loadFailed || TextUtils.isEmpty(videoMsg.getResUrl())) {
            finishPage();
            return;
        }

        // Profile still loading: the tap is ignored and the user can tap again once it arrives.
        if (userInfo == null) {
            return;
        }

        // pick up
        accepted = true;
        String userInfoJson = JsonUtil.getInstance().toJson(userInfo);
        PeriMockViewAct.start(videoMsg, userInfoJson);
        // accepted was set above, so finish() leaves the preview running.
        finishPage();
    }

    /**
     * Posts any pending auto-reply, reports the status for the caller's uid with the fixed
     * arguments "0" and 0, then shows a tip: the ended text for MY_HANG_UP, callend_time_1 for any
     * other status such as NOT_PICK_UP.
     */
    public final void reportCallStatus(PeriVideoCallStatusMessage.Status status) {
        sendAnswerResponse();
        CallStatusReporter.report(videoMsg.getUid(), status.getStatus(), "0", 0);
        CommonUtils.showTip(getString(status == PeriVideoCallStatusMessage.Status.MY_HANG_UP ? R.string.tips_call_ended : R.string.callend_time_1));
    }

    // 打开权限设置页，返回后在 onActivityResult 中重新申请
    private void openSettings() {
        AndPermission.with(this).runtime().setting().start(1);
    }

    /**
     * The cancel event closes the page through finish() without reporting a status or posting a
     * reply.
     */
    private void onCallCancelled(Object obj) {
        finish();
    }

    private void updateDots(String[] dots, TextView textView, Long ignored) throws Exception {
        // Post-increment reads the current index and then advances it; the modulo keeps the lookup
        // inside the four-entry array.
        textView.setText(dots[dotIndex++ % dots.length]);
    }

    /**
     * Called by the 30-second timer: shows the ended tip, reports NOT_PICK_UP and closes the page.
     */
    private void onTimeout(Long ignored) throws Exception {
        // 接听超时
        CommonUtils.showTip(getString(R.string.tips_call_ended));
        reportCallStatus(PeriVideoCallStatusMessage.Status.NOT_PICK_UP);

        finishPage();
    }

    @Override
    public void finish() {
        super.finish();
        if (!accepted) {
            // After an accept the preview is left running; in every case CallStateManager is told
            // the call ended, pairing the onCallStart in initData.
            PreviewManager.getInstance().stop();
        }
        CallStateManager.getInstance().onCallEnd();
    }

    public final void sendAnswerResponse() {
        if (extraHandled) {
            return;
        }
        final String extra = videoMsg.getExtra();
        // The flag is set before the empty-extra check, so a call without an extra also counts as
        // handled.
        extraHandled = true;
        if (TextUtils.isEmpty(extra)) {
            return;
        }

        PeriMessageExtra extraBean = JsonUtil.getInstance().fromJson(extra, PeriMessageExtra.class);
        // answerNeeded 0 means the message wants no reply, so nothing is posted.
        if (extraBean.getAnswerNeeded() == 0) {
            return;
        }

        // Builds the reply from the second answer/reply item pair with the caller's uid and posts
        // it on the bus; the answered report is sent only when a message id exists.
        final PeriMessageExtraResponse response = new PeriMessageExtraResponse(extraBean.getAnswerItem2(), extraBean.getReplyItem2(), videoMsg.getUid(), "", 0L);
        LiveEventBus.get("pr_insert_a_response_message").post(response);
        if (TextUtils.isEmpty(extraBean.getMsgId())) {
            return;
        }
        MessageUtil.reportAnswered(extraBean.getMsgId(), extraBean.getSid(), null);
    }
}
