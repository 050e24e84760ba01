/*
 * Provides a login panel with name and password fields and turns its buttons into calls on a
 * LoginListener. The login button checks both fields in order, shows a tip and stops at the first
 * empty one, then builds a PeriLoginParams and passes it to onSubmit. The close button calls
 * onClose and then slides the panel off to the right. slideIn and slideOut animate translationX
 * between 0 and PeriApp.screenWidth over 500 ms. They toggle visibility at the start or end, so a
 * closed panel is GONE and takes no layout space.
 */
package com.lorsalin.pusa.splash;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.lorsalin.pusa.base.PeriApp;
import com.lorsalin.pusa.base.model.http.PeriLoginParams;

import app.generated.LayoutIds;
import app.generated.StringIds;
import app.generated.ViewIds;
import app.generated.util.CommonUtils;

public class PeriLoginView extends RelativeLayout {

    /**
     * Both fields are bound once in the constructor from the inflated layout, and attemptLogin
     * reads their current text on each login click.
     */
    public EditText nameInput;
    public EditText passwordInput;

    /**
     * May be null; every call on it is guarded, so without a listener a click still validates or
     * animates but reports nothing.
     */
    public LoginListener listener;

    public PeriLoginView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PeriLoginView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Attaching the inflated views to this panel (third argument true) makes them children,
        // which the findViewById calls below rely on.
        LayoutInflater.from(getContext()).inflate(LayoutIds.viewLogin, this, true);
        nameInput = findViewById(ViewIds.nameInput);
        passwordInput = findViewById(ViewIds.passwordInput);

        findViewById(ViewIds.closeButton).setOnClickListener(this::onCloseClick);
        findViewById(ViewIds.loginButton).setOnClickListener(this::onLoginClick);
        findViewById(ViewIds.clearButton).setOnClickListener(this::onClearClick);
    }

    /**
     * The listener hears onClose before the slide starts, so it runs while the panel is still on
     * screen.
     */
    private void onCloseClick(View view) {
        if (listener != null) {
            listener.onClose();
        }
        slideOut();
    }

    private void onLoginClick(View view) {
        attemptLogin();
    }

    private void onClearClick(View view) {
        // Only the password is cleared; the name is kept for another attempt.
        passwordInput.setText("");
    }

    public final void slideOut() {
        // Animating from 0 to the screen width moves the panel from its resting place fully past
        // the right edge.
        final ObjectAnimator slideOut = ObjectAnimator.ofFloat(this, "translationX", 0, PeriApp.screenWidth);
        slideOut.setDuration(500);
        slideOut.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Once the panel is off screen it is hidden, and X is reset so a later slideIn
                // starts from a known position.
                setVisibility(GONE);
                setX(0);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        slideOut.start();
    }
    
    public final void attemptLogin() {
        String nickName = nameInput.getText().toString();
        // TextUtils.isEmpty rejects only an empty string, so a name made only of spaces passes
        // this check.
        if (TextUtils.isEmpty(nickName)) {
            CommonUtils.showTip(StringIds.emptyNickName);
            return;
        }
        String password = passwordInput.getText().toString();
        if (TextUtils.isEmpty(password)) {
            CommonUtils.showTip(StringIds.emptyPassword);
            return;
        }
        // For account login the token and source are fixed constants, whereas the Facebook and
        // Google flows in the splash activity fill them from the provider.
        PeriLoginParams params = new PeriLoginParams();
        params.setToken("peri");
        params.setSource(3);
        params.setLang(CommonUtils.getLanguage());
        params.setOsInfo(CommonUtils.getOsInfo());
        params.setNickName(nickName);
        params.setPassword(password);
        if (listener != null) {
            listener.onSubmit(params);
        }
    }

    public void slideIn() {
        final ObjectAnimator slideIn = ObjectAnimator.ofFloat(this, "translationX", PeriApp.screenWidth, 0);
        slideIn.setDuration(500);
        slideIn.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // The panel becomes visible as the animation starts, so a panel left GONE by
                // slideOut reappears while it moves in.
                setVisibility(VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                setX(0);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        slideIn.start();
    }

    public void setListener(LoginListener listener) {
        this.listener = listener;
    }

    /**
     * Implemented by the host screen; onSubmit only receives params whose name and password are
     * both non-empty.
     */
    public interface LoginListener {
        void onSubmit(PeriLoginParams params);
        void onClose();
    }
}
