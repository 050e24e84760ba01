/*
 * Shows a user's head as two stacked images inflated from peri_head_image_view: the avatar, loaded
 * through loadUrlCircle, and a frame image on top of it. setHead and setAvatarWithFrame both end
 * in setAvatar followed by setFrame, so one call refreshes both layers. The frame layer is hidden
 * whenever the frame id is empty.
 */
package com.lorsalin.pusa.base.diy;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.live.pusa.peri.R;
import com.lorsalin.pusa.base.tool.img.PeriImageLoadUtil;

/**
 * A round avatar with an optional avatar frame drawn over it.
 */
public class PeriHeadImageView extends FrameLayout {

    private final ImageView avatarView;

    private final ImageView frameView;

    public PeriHeadImageView(Context context) {
        this(context, null);
    }

    public PeriHeadImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating into this view must come first: both findViewById calls below search the
        // children it adds.
        inflate(context, R.layout.peri_head_image_view, this);
        avatarView = findViewById(R.id.head_avatar);
        frameView = findViewById(R.id.head_frame);
    }

    public void setAvatar(String avatar) {
        PeriImageLoadUtil.loadUrlCircle(getContext(), avatar, avatarView);
    }

    // An empty frame id shows no frame.
    public void setFrame(String avatarFrameId) {
        if (TextUtils.isEmpty(avatarFrameId)) {
            frameView.setVisibility(View.GONE);
            return;
        }
        // The frame is made visible again on every call, since an earlier empty id may have hidden
        // it.
        frameView.setVisibility(View.VISIBLE);
        PeriImageLoadUtil.loadUrl(getContext(), avatarFrameId, frameView);
    }

    public void setAvatarWithFrame(String avatar, String avatarFrameId) {
        setAvatar(avatar);
        setFrame(avatarFrameId);
    }

    public void setHead(String avatar, String avatarFrameId) {
        setAvatarWithFrame(avatar, avatarFrameId);
    }
}
