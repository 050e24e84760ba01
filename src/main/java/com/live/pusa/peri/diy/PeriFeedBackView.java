package com.live.pusa.peri.diy;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import app.generated.util.CommonUtils;

/**
 * The help button of the main screen; a click runs its action unless it repeats a click at once.
 */
public class PeriFeedBackView extends TextView {

    public PeriFeedBackView(Context context) {
        super(context);
    }

    public PeriFeedBackView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setClickFilter(Runnable action) {
        setOnClickListener(v -> {
            if (CommonUtils.canClick()) {
                action.run();
            }
        });
    }
}
