/*
 * Shows a mock video call from two JSON extras. start serialises the message and passes the
 * caller's JSON; onCreate parses both, fills the header, starts the video and posts ticker, which
 * rewrites the elapsed time every second on the main looper. Completion, playback error and hangup
 * all go through endCall, and ended makes sure it opens PeriMockFinishAct and finishes only once.
 */
package com.lorsalin.pusa.video.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;
import android.widget.VideoView;

import com.live.pusa.peri.R;
import com.lorsalin.pusa.base.PeriApp;
import com.lorsalin.pusa.base.base.PeriBaseActivity;
import com.lorsalin.pusa.base.diy.PeriHeadImageView;
import com.lorsalin.pusa.base.model.common.PeriMockVideoMsg;
import com.lorsalin.pusa.base.model.user.PeriUserInfo;

import app.generated.util.CommonUtils;
import app.generated.util.JsonUtil;

/**
 * The accepted mock video call: plays the caller's video with the caller's avatar, name and the
 * running call time. When the video ends, fails or the user hangs up, the settlement screen
 * (PeriMockFinishAct) opens with the caller, the call time and the message extra.
 */
public class PeriMockViewAct extends PeriBaseActivity {

    public PeriMockVideoMsg videoMsg;

    /**
     * Kept as the raw JSON, so it is handed to the settlement screen unchanged.
     */
    public String userInfoJson;

    /**
     * Wall-clock millis at playback start; both the ticker and endCall subtract it.
     */
    public long startTime;

    public boolean ended;

    public TextView timeView;

    public final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Reschedules itself 1000 ms later on every run, so it keeps going until removeCallbacks
     * cancels it.
     */
    public final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            timeView.setText(CommonUtils.formatTime(System.currentTimeMillis() - startTime));
            handler.postDelayed(this, 1000L);
        }
    };

    public static void start(PeriMockVideoMsg message, String userInfoJson) {
        Intent intent = new Intent(PeriApp.context, PeriMockViewAct.class);
        intent.putExtra("videoMsg", JsonUtil.getInstance().toJson(message))
                .putExtra("userInfo", userInfoJson).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PeriApp.context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.peri_mock_view_act);
        videoMsg = JsonUtil.getInstance().fromJson(getIntent().getStringExtra("videoMsg"), PeriMockVideoMsg.class);
        userInfoJson = getIntent().getStringExtra("userInfo");
        PeriUserInfo userInfo = JsonUtil.getInstance().fromJson(userInfoJson, PeriUserInfo.class);
        // Missing or unparsable extras close the screen before any view or timer is set up, so
        // endCall never runs without videoMsg.
        if (videoMsg == null || userInfo == null) {
            finish();
            return;
        }
        ((PeriHeadImageView) findViewById(R.id.mock_head)).setHead(userInfo.getAvatar(), userInfo.getAvatarFrameId());
        ((TextView) findViewById(R.id.mock_nick)).setText(userInfo.getNickName());
        timeView = findViewById(R.id.mock_time);
        findViewById(R.id.mock_hangup).setOnClickListener(v -> endCall());

        VideoView videoView = findViewById(R.id.mock_video);
        videoView.setOnCompletionListener(mp -> endCall());
        videoView.setOnErrorListener((mp, what, extra) -> {
            endCall();
            // Returning true marks the error as handled, so VideoView shows no error dialog and
            // does not also call the completion listener.
            return true;
        });
        videoView.setVideoPath(videoMsg.getResUrl());
        videoView.start();
        // Set before the first tick, so the first time shown is near zero.
        startTime = System.currentTimeMillis();
        handler.post(ticker);
    }

    public final void endCall() {
        // Completion can follow a hangup, and the error path can follow either one; the flag keeps
        // the settlement screen from opening twice.
        if (ended) {
            return;
        }
        ended = true;
        handler.removeCallbacks(ticker);
        // The duration is measured here, e.g. 42,000 ms for a call ended 42 s after start.
        PeriMockFinishAct.start(userInfoJson, System.currentTimeMillis() - startTime, videoMsg.getExtra());
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Also stops the ticker when the screen is destroyed without endCall, so it does not keep
        // updating a view that is gone.
        handler.removeCallbacks(ticker);
    }
}
