/*
 * A video chat screen reached through ARouter that uses only the avatar, frame, nickname and
 * channel extras. Hang up sends completeCall with the channel and the signed-in user's uid.
 * onDestroy releases the shared CallSession, which PeriVideoCallerAct keeps alive when a call is
 * accepted.
 */
package com.live.pusa.peri.activity;

import android.os.Bundle;
import android.widget.TextView;

import app.common.module.base.call.CallSession;
import app.generated.util.GlobalDataUtil;
import app.peri.api.CallApi;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.live.pusa.peri.R;
import com.lorsalin.pusa.base.base.PeriBaseActivity;
import com.lorsalin.pusa.base.diy.PeriHeadImageView;
import com.lorsalin.pusa.base.utils.PeriRetrofitUtil;

/**
 * Video chat screen in its plainest form: the other user's avatar and name from the extras
 * pr_chat_channelId, pr_chat_token, pr_chat_viewedId, pr_chat_avatar, pr_chat_nickName,
 * pr_chat_isCaller, pr_chat_avatarFrameId, pr_chat_isMatch, and hang up, which completes the call on
 * the server before the screen closes.
 */
@Route(path = "/VideoChatAct/ActivityUrl_VideoChatAct")
public class PeriVideoChatAct extends PeriBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.peri_video_chat_act);
        ((PeriHeadImageView) findViewById(R.id.video_chat_view)).setAvatarWithFrame(
                getIntent().getStringExtra("pr_chat_avatar"), getIntent().getStringExtra("pr_chat_avatarFrameId"));
        ((TextView) findViewById(R.id.video_chat_nick)).setText(getIntent().getStringExtra("pr_chat_nickName"));
        findViewById(R.id.video_chat_hangup).setOnClickListener(v -> hangUp());
    }

    private void hangUp() {
        // A missing channel extra reads as 0 and is sent as 0.
        finishAfter(PeriRetrofitUtil.getRetrofit().create(CallApi.class).completeCall(getIntent().getLongExtra("pr_chat_channelId", 0),
                GlobalDataUtil.instance().getUserInfo().getUid()));
    }

    // The call ends with this screen: the session an accepted call handed over is released.
    @Override
    protected void onDestroy() {
        // The release is tied to destruction rather than to hang up, so leaving by back also
        // releases the session.
        super.onDestroy();
        CallSession.instance().release();
    }
}
