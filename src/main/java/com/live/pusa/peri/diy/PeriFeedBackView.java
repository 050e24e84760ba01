/*
 * A text view that draws a dot in its top-right corner while a shared unread flag is true. It
 * observes HomeEvents.assistantUnread only while attached to a window, so a detached view holds no
 * observer. Each change sets unread and asks for a redraw.
 */
package com.live.pusa.peri.diy;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import com.live.pusa.peri.R;

import app.generated.util.CommonUtils;
import app.module.peri.home.ui.event.HomeEvents;

/**
 * The help button of the main screen; a click runs its action unless it repeats a click at once.
 * It opens the official assistant's chat and shows a red dot while the assistant has unread
 * messages (HomeEvents.assistantUnread).
 */
public class PeriFeedBackView extends TextView {

    public boolean unread;

    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * observeForever has no lifecycle owner, so this same instance must be passed to
     * removeObserver on detach; a null value counts as nothing unread.
     */
    private final Observer<Boolean> unreadObserver = value -> {
        unread = Boolean.TRUE.equals(value);
        invalidate();
    };

    public PeriFeedBackView(Context context) {
        this(context, null);
    }

    public PeriFeedBackView(Context context, AttributeSet attrs) {
        super(context, attrs);
        dotPaint.setColor(ContextCompat.getColor(context, R.color.g9));
    }

    /**
     * Replaces any earlier click listener; a click that canClick rejects is dropped, not queued.
     */
    public void setClickFilter(Runnable action) {
        setOnClickListener(v -> {
            if (CommonUtils.canClick()) {
                action.run();
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        HomeEvents.INSTANCE.assistantUnread().observeForever(unreadObserver);
    }

    @Override
    protected void onDetachedFromWindow() {
        HomeEvents.INSTANCE.assistantUnread().removeObserver(unreadObserver);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (unread) {
            // The dot scales with the width: at 120 px wide the radius is 10 and the centre sits
            // at (100, 20), one diameter in from the right and top edges.
            float radius = getWidth() / 12f;
            canvas.drawCircle(getWidth() - 2 * radius, 2 * radius, radius, dotPaint);
        }
    }
}
