/*
 * PeriHeartService calls canShow to decide whether to ask for invitations at all. prepare hides
 * the view and makes a tap on it hide it. Each showNotify rebinds the avatar, name and answer
 * button to the new caller and restarts the hide timer, so a newer invitation replaces the one on
 * screen.
 */
package com.live.pusa.peri.diy;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.live.pusa.peri.R;
import com.lorsalin.pusa.base.PeriBasicData;
import com.lorsalin.pusa.base.model.enums.common.PeriOnlineEnum;
import com.lorsalin.pusa.base.model.vcall.PeriVideoNotifyInfo;
import com.lorsalin.pusa.base.tool.img.PeriImageLoadUtil;

import app.generated.Navigator;
import app.generated.util.GlobalDataUtil;

/**
 * In-app banner of a user who wants a video call: avatar, name and an answer button that calls the
 * user. It hides itself after a few seconds.
 */
public class PeriVideoNotifyView extends LinearLayout {

    /**
     * Counted from the latest showNotify, not from the first.
     */
    private static final long SHOW_MILLIS = 6000L;

    /**
     * A single shared Runnable, so removeCallbacks can cancel a pending hide; the timer and both
     * taps go through it.
     */
    private final Runnable hide = () -> setVisibility(View.GONE);

    public PeriVideoNotifyView(Context context) {
        this(context, null);
    }

    public PeriVideoNotifyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.peri_video_notify_view, this);
    }

    // Video invitations show only while do-not-disturb is off ("closed").
    public static boolean canShow() {
        PeriBasicData settings = GlobalDataUtil.getInstance().getSettings();
        // Null settings, a null mode or "opened" all keep invitations hidden; only the exact text
        // "closed" allows them.
        return settings != null && TextUtils.equals(settings.getDontDisturbMode(), "closed");
    }

    // Hidden until a notify arrives; a tap on the banner hides it.
    public void prepare() {
        setVisibility(View.GONE);
        setOnClickListener(v -> hide.run());
    }

    public void showNotify(PeriVideoNotifyInfo info) {
        PeriImageLoadUtil.loadUrlCircle(getContext(), info.getAvatar(), findViewById(R.id.notify_avatar));
        ((TextView) findViewById(R.id.notify_nick)).setText(info.getNickName());
        findViewById(R.id.notify_accept).setOnClickListener(v -> {
            hide.run();
            // Hides the banner before opening the call, which is placed as an online call with the
            // invitation's uid, avatar, name and frame.
            Navigator.instance.openVideoCaller(getContext(), PeriOnlineEnum.ONLINE.getValue(), info.getUid(),
                    info.getAvatar(), info.getNickName(), info.getAvatarFrameId());
        });
        setVisibility(View.VISIBLE);
        // Cancelling first means a second invitation arriving 4 s after the first stays up a full
        // 6 s, rather than vanishing 2 s later on the first timer.
        removeCallbacks(hide);
        postDelayed(hide, SHOW_MILLIS);
    }
}
