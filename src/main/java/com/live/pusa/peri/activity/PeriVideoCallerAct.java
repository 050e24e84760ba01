/*
 * Drives one outgoing call through three shared objects: CallApi on the server, the CallManager
 * singleton for the invitation and its answer, and the CallSession singleton, which this screen
 * releases unless the call was accepted. channelId serves as the state: while it is null, hang up
 * just closes the screen; once it is set, ending goes through cancelInvite and then the listener's
 * onCanceled. All listener callbacks run on the main thread, and finish clears the listener so
 * that CallManager stops calling back into this screen.
 */
package com.live.pusa.peri.activity;

import android.os.Bundle;
import android.widget.TextView;

import app.common.module.base.call.CallManager;
import app.common.module.base.call.CallSession;
import app.common.module.base.dialog.DialogUtils;
import app.common.module.base.util.JsonUtils;
import app.generated.Navigator;
import app.generated.util.GlobalDataUtil;
import app.peri.api.CallApi;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.live.pusa.peri.R;
import com.lorsalin.pusa.base.base.PeriBaseActivity;
import com.lorsalin.pusa.base.base.PeriBaseBean;
import com.lorsalin.pusa.base.diy.PeriHeadImageView;
import com.lorsalin.pusa.base.model.enums.common.PeriErrorCodeEnum;
import com.lorsalin.pusa.base.model.enums.user.PeriUserRoleEnum;
import com.lorsalin.pusa.base.model.http.PeriCallParams;
import com.lorsalin.pusa.base.model.user.PeriUserInfo;
import com.lorsalin.pusa.base.model.vcall.PeriCallChannel;
import com.lorsalin.pusa.base.model.vcall.PeriCallInvitation;
import com.lorsalin.pusa.base.model.vcall.PeriCallTypeEnum;
import com.lorsalin.pusa.base.utils.PeriRetrofitUtil;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;

/**
 * Outgoing call screen: the callee's avatar and name from the extras pr_caller_calleeId,
 * pr_caller_onLine, pr_caller_calleeAvatar, pr_caller_calleeNickName, pr_caller_avatarFrameId, a
 * calling status, and hang up. It places the call as PeriMatchCallerAct does: createCall, then the
 * invitation. Accepted opens the video chat; rejected, unanswered for 30 s or hung up, the call is
 * withdrawn and the screen closes.
 */
@Route(path = "/VideoCallerAct/ActivityUrl_VideoCallerAct")
public class PeriVideoCallerAct extends PeriBaseActivity {

    /**
     * Created when the activity is constructed, from the shared Retrofit instance.
     */
    private final CallApi apiService = PeriRetrofitUtil.getRetrofit().create(CallApi.class);

    // null until createCall opens the channel.
    private Long channelId;
    /**
     * Set together with channelId from the same createCall response, and handed to the video chat
     * on accept.
     */
    private String callerToken;

    // Set on accept, so finish() keeps the CallSession for the video chat.
    private boolean accepted = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.peri_video_caller_act);
        ((PeriHeadImageView) findViewById(R.id.caller_head)).setAvatarWithFrame(
                getIntent().getStringExtra("pr_caller_calleeAvatar"), getIntent().getStringExtra("pr_caller_avatarFrameId"));
        ((TextView) findViewById(R.id.caller_nick)).setText(getIntent().getStringExtra("pr_caller_calleeNickName"));
        ((TextView) findViewById(R.id.caller_status)).setText(R.string.calling);
        findViewById(R.id.caller_hangup).setOnClickListener(v -> hangUp());

        // Set before startCall, so an answer to the invitation always finds a listener.
        CallManager.instance().setListener(new CallManager.Listener() {
            @Override
            public void notifyAccepted() {
                // Each callback is moved to the main thread, where channelId and accepted are also
                // read and written, so these fields are not touched from two threads.
                runOnUiThread(() -> onAccepted());
            }

            @Override
            public void notifyRejected() {
                // Rejected and canceled end the same way: cancelCall on the server, then the
                // screen closes.
                runOnUiThread(() -> cancelChannel());
            }

            @Override
            public void onCanceled() {
                runOnUiThread(() -> cancelChannel());
            }
        });
        // Unanswered for 30 s, as on the incoming call screen, the call ends.
        disposables.add(Observable.timer(30L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tick -> hangUp()));
        // Starts after the timer, so the 30 s also covers the createCall round trip; a timeout
        // before any channel exists simply closes the screen.
        startCall(getIntent().getLongExtra("pr_caller_calleeId", 0));
    }

    @Override
    public void onBackPressed() {
        // Back goes through hangUp, so leaving withdraws an open invitation instead of only
        // closing the screen.
        hangUp();
    }

    /**
     * Without a channel the screen closes at once. With one, the invitation is withdrawn, and
     * onCanceled cancels the call on the server and closes.
     */
    private void hangUp() {
        if (channelId == null) {
            finish();
        } else {
            // Nothing closes here; closing waits until onCanceled arrives from CallManager.
            CallManager.instance().cancelInvite();
        }
    }

    private void onAccepted() {
        // Has to come before the finish() below, which reads it.
        accepted = true;
        // Opens the chat with the channel and token from createCall plus the callee data read
        // again from the intent.
        Navigator.openVideoChat(channelId, callerToken, getIntent().getLongExtra("pr_caller_calleeId", 0),
                getIntent().getStringExtra("pr_caller_calleeAvatar"), getIntent().getStringExtra("pr_caller_calleeNickName"),
                true, getIntent().getStringExtra("pr_caller_avatarFrameId"), false);
        finish();
    }

    private void cancelChannel() {
        // The cancel request uses the channel from createCall, and the screen closes through
        // finishAfter.
        finishAfter(apiService.cancelCall(channelId));
    }

    /**
     * Only errorCode 0 opens the channel and sends the invitation. Low balance offers recharge;
     * any other refusal (the callee busy) keeps "Calling" until hang up or the timeout.
     */
    private void startCall(long calleeId) {
        // Builds the createCall request: the callee, a common-user caller role and a normal video
        // call type.
        PeriCallParams req = new PeriCallParams();
        req.setCalleeId(calleeId);
        req.setCallerRole(PeriUserRoleEnum.COMMON.getValue());
        req.setCallType(PeriCallTypeEnum.VIDEO_NORMAL.getValue());

        subscribe(apiService.createCall(req), new DisposableObserver<PeriBaseBean<PeriCallChannel>>() {
            @Override
            public void onNext(PeriBaseBean<PeriCallChannel> result) {
                PeriCallChannel channel = result.getData();
                // A failed response or missing data leaves channelId null, so only hang up or the
                // timer can end the screen, and either one closes it directly.
                if (!result.codeOk() || channel == null) {
                    return;
                }
                // Both fields are stored before the invitation goes out, so an accept or a hang up
                // that follows finds the channel.
                if (channel.getErrorCode() == 0) {
                    channelId = channel.getChannelId();
                    callerToken = channel.getCallerToken();
                    // The invitation carries the caller's own profile from GlobalDataUtil plus the
                    // callee token; it is serialised to JSON and sent to the callee's uid as a
                    // string.
                    PeriUserInfo self = GlobalDataUtil.instance().getUserInfo();
                    PeriCallInvitation invitation = new PeriCallInvitation();
                    invitation.setAvatar(self.getAvatar());
                    invitation.setAge(self.getAge());
                    invitation.setNickName(self.getNickName());
                    invitation.setCalleeToken(channel.getCalleeToken());
                    invitation.setGender(self.getGender());
                    CallManager.instance().sendInvitation(String.valueOf(calleeId), channelId,
                            JsonUtils.getInstance().toJson(invitation));
                } else if (channel.getErrorCode() == PeriErrorCodeEnum.BALANCE_NOT_ENOUGH.getCode()) {
                    // channelId stays null here too, so hang up or the timer closes the screen
                    // directly.
                    DialogUtils.showRechargeDialog(PeriVideoCallerAct.this, R.string.balanceNotEnough, () -> {
                    });
                }
            }

            @Override
            public void onError(Throwable t) {
                // channelId stays null, so the timeout closes the screen.
                t.printStackTrace();
            }

            @Override
            public void onComplete() {
            }
        });
    }

    @Override
    public void finish() {
        // Hang up without a channel, the timeout before createCall answers, and onAccepted all end
        // through this method.
        super.finish();
        // An accepted call hands its session over to the video chat.
        if (!accepted) {
            CallSession.instance().release();
        }
        CallManager.instance().setListener(null);
    }
}
