/*
 * Shows a full-screen prompt with a transparent background that closes only through its own
 * buttons. Confirm dismisses and then runs the optional Callback, and close only dismisses. The
 * static show builds the dialog, attaches the callback and shows it, and showClose decides whether
 * the close view is visible. The context must be an Activity, since the constructor casts it to
 * set the owner.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lorsalin.pusa.base.tool.img.PeriImageLoadUtil;

import app.peri.core.common.DrawableIds;
import app.generated.StringIds;

import app.peri.core.vcall.IdRes;
import app.client.modules.match.LayoutRes;

public class PromptDialog extends Dialog {

    public boolean showClose;

    public Callback callback;

    public interface Callback {

        public void onConfirm();
    }

    public PromptDialog(Context context, boolean showClose) {
        super(context, StringIds.stringIdSecond);
        this.showClose = showClose;
        // The cast throws ClassCastException for any context that is not an Activity, such as an
        // application context.
        setOwnerActivity((Activity) context);
    }

    public static void show(Context context, boolean showClose, Callback callback) {
        PromptDialog dialog = new PromptDialog(context, showClose);
        dialog.setCallback(callback);
        dialog.show();
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(LayoutRes.layoutRemindDialog);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The window fills the screen, and with its transparent background the layout draws
        // everything the user sees.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // 点击关闭按钮
        findViewById(IdRes.closeButton).setOnClickListener(view -> PromptDialog.this.onCloseClick(view));
        this.setCancelable(false);
        this.setCanceledOnTouchOutside(false);
        // 点击确认按钮
        findViewById(IdRes.confirmButton).setOnClickListener(view -> PromptDialog.this.onConfirmClick(view));
        // INVISIBLE rather than GONE keeps the close view's space in the layout while it is
        // hidden.
        findViewById(IdRes.closeView).setVisibility(showClose ? View.VISIBLE : View.INVISIBLE);
        PeriImageLoadUtil.loadImage(getContext(), (ImageView) findViewById(IdRes.promptImage), DrawableIds.placeholder);
    }

    /**
     * Dismisses before notifying, so the callback runs with the dialog already closed; with a null
     * callback, the click only closes the dialog.
     */
    private void onConfirmClick(View view) {
        dismiss();
        if (callback != null) {
            callback.onConfirm();
        }
    }

    private void onCloseClick(View view) {
        dismiss();
    }
}
