/*
 * Copies view ids from the generated R class into constants of one class, so other code can refer
 * to these views through IdRes by the same names. Each constant is read from R when the class
 * initialises, so it holds the current build's id. The class has a private constructor and only
 * static fields, so it is never instantiated.
 */
package app.peri.core.vcall;

import com.live.pusa.peri.R;

/**
 * Resource ids (view ids) resolved through the generated R class.
 */
public final class IdRes {
    public static final int avatarView = R.id.avatarView;
    public static final int cardLayout = R.id.cardLayout;
    public static final int closeButton = R.id.closeButton;
    public static final int closeView = R.id.closeView;
    public static final int confirmButton = R.id.confirmButton;
    public static final int dialogCancelBtn = R.id.dialogCancelBtn;
    public static final int dialogConfirmBtn = R.id.dialogConfirmBtn;
    public static final int genderAge = R.id.genderAge;
    public static final int loadingView = R.id.loadingView;
    public static final int nickName = R.id.nickName;
    public static final int primaryButton = R.id.primaryButton;
    public static final int promptImage = R.id.promptImage;
    public static final int recyclerView = R.id.recyclerView;
    public static final int refreshLayout = R.id.refreshLayout;
    public static final int secondaryButton = R.id.secondaryButton;
    public static final int titleBar = R.id.titleBar;
    public static final int videoPlayer = R.id.videoPlayer;

    private IdRes() {
    }
}
