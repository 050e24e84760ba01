/*
 * Shows a match-call card for one PeriCallMatchVo that cannot be cancelled. The card is sized to
 * the video's aspect ratio, the nickname, age and avatar are filled in, and the match video starts
 * 1.5 seconds after creation. The avatar covers the player until playback starts and then fades
 * out; when playback ends or fails, a loading view fades in. Each of the three buttons dismisses
 * the dialog, which releases all Jzvd players, and then reports to MatchCallListener.
 * Companion.show builds and shows an instance, and the static accessors let the inner callbacks
 * read the dialog's current fields.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import cn.jzvd.Jzvd;

import com.lorsalin.pusa.base.diy.PeriGenderAgeView;
import com.lorsalin.pusa.base.jzplayer.PeriJZMediaExo;
import com.lorsalin.pusa.base.jzplayer.PeriJzStdAssert;
import com.lorsalin.pusa.base.model.enums.user.PeriGenderEnum;
import com.lorsalin.pusa.base.model.vcall.PeriCallMatchVo;
import com.lorsalin.pusa.base.tool.img.PeriImageLoadUtil;

import app.generated.util.CommonUtils;
import app.peri.core.common.video.cache.RequestManagerHolder;

import app.res.AttrRes;
import app.peri.core.vcall.IdRes;
import app.client.modules.match.LayoutRes;
import app.res.StyleRes;

import cn.jzvd.JZDataSource;

import com.danikula.videocache.HttpProxyCacheServer;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class MatchCallDialog extends Dialog {

    /**
     * Single shared Companion instance; its show method opens the dialog in one call.
     */
    public static final Companion companion = new Companion(null);
    /**
     * avatarView, loadingView and videoPlayer stay null until onCreate looks them up, and dismiss
     * clears videoPlayer again.
     */
    public ImageView avatarView;

    public View loadingView;

    /**
     * matchInfo must be non-null, because onCreate and startPlayback read its size, name, age,
     * avatar and video URL without checks.
     */
    public PeriCallMatchVo matchInfo;

    public PeriJzStdAssert videoPlayer;

    /**
     * listener must be non-null by the time a button is clicked, since each handler calls it
     * unchecked.
     */
    public MatchCallListener listener;


    /**
     * One method is called per button exit, after the dialog has already dismissed itself.
     */
    public interface MatchCallListener {
        void onDismissed();

        void onPrimaryAction(PeriCallMatchVo matchVo);

        void onSecondaryAction(PeriCallMatchVo matchVo);
    }


    /**
     * Applies the styleDialog theme and stores the match and listener; no views exist until
     * onCreate runs.
     */
    public MatchCallDialog(Context context, PeriCallMatchVo userInfo, MatchCallListener listener) {
        super(context, StyleRes.styleDialog);
        this.matchInfo = userInfo;
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        float cappedRate;
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.layoutMatchCall);
        // Neither outside taps nor the back key close the dialog; the three button handlers below
        // each dismiss it.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        CardView cardLayout = findViewById(IdRes.cardLayout);
        // The card is resized only when both video dimensions are positive, which also keeps the
        // division below from using a zero width.
        if (this.matchInfo.getWidth() > 0 && this.matchInfo.getHeight() > 0) {
            ViewGroup.LayoutParams layoutParams = null;
            if (cardLayout != null) {
                layoutParams = cardLayout.getLayoutParams();
            }
            // Example: a 720x1280 video gives rate 1280/720 ≈ 1.78, which is capped to 1.45, so a
            // 300 px wide card becomes 435 px tall; a 1080x1080 video gives 1.0 and a square card.
            float rate = (float) this.matchInfo.getHeight() / this.matchInfo.getWidth();
            if (layoutParams != null) {
                // Height follows the video's aspect ratio, capped at 1.45 times the width
                if (rate > 1.45d) {
                    cappedRate = 1.45f;
                } else {
                    cappedRate = rate;
                }
                // layoutParams.width is multiplied as a plain pixel count, and the int cast
                // truncates the product.
                layoutParams.height = (int) (((float) layoutParams.width) * cappedRate);
            }
            if (cardLayout != null) {
                cardLayout.setLayoutParams(layoutParams);
            }
        }
        TextView nicknameTV = findViewById(IdRes.nickName);
        nicknameTV.setText(this.matchInfo.getNickName());
        PeriGenderAgeView genderAge = findViewById(IdRes.genderAge);
        // The gender shown is always the FEMALE value; only the age comes from matchInfo.
        genderAge.setGenderAge(PeriGenderEnum.FEMALE.getValue(), this.matchInfo.getAge());
        findViewById(IdRes.primaryButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The click is ignored whenever CommonUtils.canClick() returns false.
                if (!CommonUtils.canClick()) {
                    return;
                }
                // Dismissing first releases the video, and only then does the listener act on the
                // match.
                MatchCallDialog.this.dismiss();
                MatchCallDialog.this.getListener().onPrimaryAction(MatchCallDialog.this.getMatchInfo());
            }
        });
        findViewById(IdRes.secondaryButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                if (!CommonUtils.canClick()) {
                    return;
                }
                MatchCallDialog.this.dismiss();
                MatchCallDialog.this.getListener().onSecondaryAction(MatchCallDialog.this.getMatchInfo());
            }
        });
        findViewById(IdRes.closeButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                if (!CommonUtils.canClick()) {
                    return;
                }
                MatchCallDialog.this.dismiss();
                MatchCallDialog.this.getListener().onDismissed();
            }
        });
        this.avatarView = findViewById(IdRes.avatarView);
        this.loadingView = findViewById(IdRes.loadingView);
        // These views must be assigned before startPlayback runs, because it skips whatever it
        // finds null.
        this.videoPlayer = findViewById(IdRes.videoPlayer);
        PeriImageLoadUtil.loadUrl(getContext(), this.matchInfo.getAvatar(), this.avatarView);
        startPlayback();
    }

    // Every exit releases the player; the delayed start then finds no player.
    @Override
    public void dismiss() {
        super.dismiss();
        Jzvd.releaseAllVideos();
        this.videoPlayer = null;
    }

    public MatchCallListener getListener() {
        return this.listener;
    }
    public PeriCallMatchVo getMatchInfo() {
        return this.matchInfo;
    }


    /**
     * Resets the view state, wires the player callbacks, points the player at a proxy URL and
     * schedules the start. It releases every Jzvd player first, so no earlier player keeps playing
     * alongside this one.
     */
    public void startPlayback() {
        Jzvd.releaseAllVideos();

        if (this.avatarView != null) {
            this.avatarView.setVisibility(View.VISIBLE);
        }
        if (this.loadingView != null) {
            this.loadingView.setVisibility(View.INVISIBLE);
        }

        if (this.videoPlayer != null) {
            this.videoPlayer.setStateCallBack(new PeriJzStdAssert.StateCallBack() {
                @Override
                public void onPlayStart() {
                    // The callbacks read the fields through the static accessors at call time, so
                    // a player cleared by dismiss is seen as null here.
                    PeriJzStdAssert currentPlayer = getVideoPlayer(MatchCallDialog.this);
                    if (currentPlayer != null) {
                        currentPlayer.changeUiToPlayingClear();
                    }
                    // The avatar gets the animHide animation and is then set invisible.
                    Animation animation= AnimationUtils.loadAnimation(MatchCallDialog.this.getContext(), AttrRes.animHide);
                    ImageView animationAvatarView = getAvatarView(MatchCallDialog.this);
                    if (animationAvatarView != null) {
                        animationAvatarView.setAnimation(animation);
                    }
                    ImageView hiddenAvatarView = getAvatarView(MatchCallDialog.this);
                    if (hiddenAvatarView != null) {
                          hiddenAvatarView.setVisibility(View.INVISIBLE);
                    }
                }

                @Override
                public void onPlayEnd() {
                    // Playback end and error both fade in the loading view through showLoading.
                    showLoadingOnEvent(MatchCallDialog.this);
                }

                @Override
                public void onPlayError() {
                    showLoadingOnEvent(MatchCallDialog.this);
                }
            });
        }
        HttpProxyCacheServer proxyServer = RequestManagerHolder.INSTANCE.getProxy(getContext());
        // Without a proxy, the data source receives a null URL.
        String urlString = proxyServer != null ? proxyServer.getProxyUrl(this.matchInfo.getVideoUrl()) : null;
        JZDataSource videoDataSource = new JZDataSource(urlString, "");
        if (this.videoPlayer != null) {
            this.videoPlayer.setUp(videoDataSource, Jzvd.SCREEN_NORMAL, PeriJZMediaExo.class);
        }
        // This is a static Jzvd setting, so it applies to every Jzvd player and not only this one.
        Jzvd.setVideoImageDisplayType(Jzvd.VIDEO_IMAGE_DISPLAY_TYPE_FILL_SCROP);
        if (this.videoPlayer != null) {
            // looping is set after setUp because setUp is what attaches jzDataSource to the
            // player; with looping off, the video plays once.
            JZDataSource playerSource = this.videoPlayer.jzDataSource;
            if (playerSource != null) {
                playerSource.looping = false;
            }
        }
        if (this.videoPlayer != null) {
            // The player is disabled as a View, so it does not act on user clicks.
            this.videoPlayer.setEnabled(false);
        }
        if (this.videoPlayer != null) {
            // Playback begins 1500 ms after setup; the runnable re-reads the field instead of
            // capturing the player.
            this.videoPlayer.postDelayed(new Runnable() {
                @Override
                public final void run() {
                    Jzvd jzvd = getVideoPlayer(MatchCallDialog.this);
                    if (jzvd != null) {
                        jzvd.startVideo();
                    }
                }
            }, 1500L);
        }
    }

    /**
     * Runs from the end and error callbacks; loadingView must already be set by onCreate, since it
     * is used without a null check.
     */
    public void showLoading() {
        Animation animation = AnimationUtils.loadAnimation(getContext(), AttrRes.animShow);
        this.loadingView.setAnimation(animation);
        this.loadingView.setVisibility(View.VISIBLE);
    }

    /**
     * Holds the static-style factory; the marker constructor only delegates to the no-argument
     * one.
     */
    public static final class Companion {
        public Companion() {
        }

        public final void show(Context context, PeriCallMatchVo userInfo, MatchCallListener listener) {
            new MatchCallDialog(context, userInfo, listener).show();
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public static final void showLoadingOnEvent(MatchCallDialog dialog) {
        dialog.showLoading();
    }

    /**
     * Static accessors let the anonymous callbacks in startPlayback read the dialog's fields as
     * they are at the moment of the call.
     */
    public static final ImageView getAvatarView(MatchCallDialog dialog) {
        return dialog.avatarView;
    }

    public static final PeriJzStdAssert getVideoPlayer(MatchCallDialog dialog) {
        return dialog.videoPlayer;
    }

}
