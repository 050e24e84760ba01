/*
 * Turns three JzvdStd state changes into calls on one optional StateCallBack. Playing,
 * auto-complete and error each run the parent's handling and then notify the callback, if one was
 * set with setStateCallBack.
 */
package com.lorsalin.pusa.base.jzplayer;

import android.content.Context;
import android.util.AttributeSet;

import cn.jzvd.JzvdStd;

/**
 * JzvdStd that reports when playback starts, ends and fails.
 */
public class PeriJzStdAssert extends JzvdStd {

    public interface StateCallBack {
        void onPlayStart();

        void onPlayEnd();

        void onPlayError();
    }

    private StateCallBack stateCallBack;

    public PeriJzStdAssert(Context context) {
        super(context);
    }

    public PeriJzStdAssert(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStateCallBack(StateCallBack callback) {
        this.stateCallBack = callback;
    }

    @Override
    public void onStatePlaying() {
        // The parent's handling runs first, so the player is already in the new state when the
        // callback fires. The same order holds in the other two overrides.
        super.onStatePlaying();
        if (stateCallBack != null) {
            stateCallBack.onPlayStart();
        }
    }

    @Override
    public void onStateAutoComplete() {
        super.onStateAutoComplete();
        if (stateCallBack != null) {
            stateCallBack.onPlayEnd();
        }
    }

    @Override
    public void onStateError() {
        super.onStateError();
        if (stateCallBack != null) {
            stateCallBack.onPlayError();
        }
    }
}
