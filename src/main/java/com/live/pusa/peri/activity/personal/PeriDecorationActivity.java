/*
 * A decoration screen started from the application context. It draws the signed-in user's avatar
 * once with each frame from loadUserDecoration into a LinearLayout, one inflated view per frame
 * id. Each view carries its frame id as its tag, and markInUse compares tags to set the selected
 * state, so selection needs no other bookkeeping. A pick calls updateUserDecoration, and its
 * result callback updates the shared user info, the large head, the marks and the event, in that
 * order.
 */
package com.live.pusa.peri.activity.personal;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.live.pusa.peri.R;
import com.lorsalin.pusa.base.PeriApp;
import com.lorsalin.pusa.base.base.PeriBaseActivity;
import com.lorsalin.pusa.base.diy.PeriHeadImageView;
import com.lorsalin.pusa.base.model.other.PeriUserDecorationResult;
import com.lorsalin.pusa.base.model.user.PeriUserInfo;
import com.lorsalin.pusa.base.utils.PeriRetrofitUtil;

import app.generated.util.GlobalDataUtil;
import app.peri.api.DecorationApi;

/**
 * Avatar decoration: the user's avatar with its current frame above the frames the server offers,
 * the one in use marked; picking one saves it, stores it in the signed-in user's info and
 * announces it with pr_setting_avatar_frame_success.
 */
public class PeriDecorationActivity extends PeriBaseActivity {

    private final DecorationApi api = PeriRetrofitUtil.getRetrofit().create(DecorationApi.class);

    private PeriHeadImageView head;

    private LinearLayout frames;

    public static void start() {
        PeriApp.instance.startActivity(new Intent(PeriApp.instance, PeriDecorationActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.peri_decoration_activity);
        initTitleBar(getText(R.string.title_decoration));
        // The user info is read once here, and its avatar is reused for every frame preview.
        PeriUserInfo user = GlobalDataUtil.getInstance().getUserInfo();
        head = findViewById(R.id.decoration_head);
        head.setAvatarWithFrame(user.getAvatar(), user.getAvatarFrameId());
        frames = findViewById(R.id.decoration_frames);
        request(api.loadUserDecoration(), result -> showFrames(user.getAvatar(), result));
    }

    private void showFrames(String avatar, PeriUserDecorationResult result) {
        // Frames are added after whatever the container already holds, in the server's order, and
        // each click handler keeps its own frame id.
        for (String frameId : result.getAvatarFrameIds()) {
            PeriHeadImageView frame = (PeriHeadImageView) getLayoutInflater().inflate(R.layout.item_decoration_frame, frames, false);
            frame.setAvatarWithFrame(avatar, frameId);
            frame.setTag(frameId);
            frame.setOnClickListener(v -> pickFrame(frameId));
            frames.addView(frame);
        }
        markInUse(result.getAvatarFrameId());
    }

    private void markInUse(String frameId) {
        for (int i = 0; i < frames.getChildCount(); i++) {
            View frame = frames.getChildAt(i);
            // A null in-use id marks nothing, and if ids repeat, every view with that id is
            // marked.
            frame.setSelected(frame.getTag().equals(frameId));
        }
    }

    private void pickFrame(String frameId) {
        request(api.updateUserDecoration(frameId), saved -> {
            // The shared user info changes only after the server has saved the frame, and before
            // the event is posted, so listeners that read it see the new id.
            GlobalDataUtil.getInstance().getUserInfo().setAvatarFrameId(frameId);
            head.setFrame(frameId);
            markInUse(frameId);
            LiveEventBus.get("pr_setting_avatar_frame_success").post(frameId);
        });
    }
}
