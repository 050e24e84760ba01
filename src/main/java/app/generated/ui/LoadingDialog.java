/*
 * A non-cancelable Dialog showing the loading_dialog layout in the LoadingDialogTheme style.
 */
package app.generated.ui;

import android.app.Dialog;
import android.content.Context;

import com.live.pusa.peri.R;

/**
 * A spinner shown while a request runs; the caller dismisses it when the request ends.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context, R.style.LoadingDialogTheme);
        setContentView(R.layout.loading_dialog);
        // Back cannot close it, so the caller must dismiss it, for example with
        // CommonUtils.dismiss.
        setCancelable(false);
    }
}
