/*
 * Routes the clicks on the bar's left and right images, inflated from peri_title_bar, to one
 * listener. Both clicks go through dispatch, which tags them with ACTION_BACK or
 * ACTION_RIGHT_IMAGE and adds the current center text. A screen sets the listener with setListener
 * and reaches the center text and right image through the two getters.
 */
package com.lorsalin.pusa.base.diy;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.live.pusa.peri.R;

/**
 * Title bar: back image on the left (action 2), center text, right image (action 4, hidden until
 * a screen shows it). The listener gets the clicked view, its action and the center text.
 */
public class PeriTitleBar extends LinearLayout {

    public static final int ACTION_BACK = 2;

    public static final int ACTION_RIGHT_IMAGE = 4;

    public interface OnTitleBarListener {
        void onClick(View view, int action, String text);
    }

    private final TextView centerText;

    private final ImageView rightImage;

    private OnTitleBarListener listener;

    public PeriTitleBar(Context context) {
        this(context, null);
    }

    public PeriTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.peri_title_bar, this);
        centerText = findViewById(R.id.title_bar_center_text);
        rightImage = findViewById(R.id.title_bar_right_img);
        // The left image has no field or getter; only this click handler refers to it.
        findViewById(R.id.title_bar_left_img).setOnClickListener(v -> dispatch(v, ACTION_BACK));
        rightImage.setOnClickListener(v -> dispatch(v, ACTION_RIGHT_IMAGE));
    }

    private void dispatch(View view, int action) {
        // With no listener set, clicks are ignored. The text is read at click time, so it is the
        // latest title.
        if (listener != null) {
            listener.onClick(view, action, centerText.getText().toString());
        }
    }

    public TextView getTitle_bar_center_text() {
        return centerText;
    }

    public View getTitle_bar_right_img() {
        return rightImage;
    }

    public void setListener(OnTitleBarListener listener) {
        this.listener = listener;
    }
}
