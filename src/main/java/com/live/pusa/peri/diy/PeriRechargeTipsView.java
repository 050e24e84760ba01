/*
 * Inflates the tip layout into itself and hides the bubble on a tap on the close image or on the
 * bubble itself.
 */
package com.live.pusa.peri.diy;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.live.pusa.peri.R;

/**
 * The recharge tip bubble. A click on the tip runs its action and hides it; the close image only
 * hides it.
 */
public class PeriRechargeTipsView extends LinearLayout {

    public PeriRechargeTipsView(Context context) {
        this(context, null);
    }

    public PeriRechargeTipsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.peri_recharge_tips_view, this);
        findViewById(R.id.recharge_tips_close).setOnClickListener(v -> setVisibility(View.GONE));
    }

    public void setClickAction(Runnable action) {
        setOnClickListener(v -> {
            // Hidden before the action runs, so the tip is already gone even if the action opens a
            // page or throws.
            setVisibility(View.GONE);
            action.run();
        });
    }
}
