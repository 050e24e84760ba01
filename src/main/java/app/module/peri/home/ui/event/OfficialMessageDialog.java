/*
 * A Dialog filled from the official_message_dialog layout with the message's title and content;
 * its confirm view dismisses it, and show builds and shows one in a single call.
 */
package app.module.peri.home.ui.event;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.live.pusa.peri.R;
import com.lorsalin.pusa.base.model.common.PeriOfficialMessage;

/**
 * An official announcement: title, text and a button that closes it.
 */
public class OfficialMessageDialog extends Dialog {

    public OfficialMessageDialog(Activity activity, PeriOfficialMessage message) {
        super(activity);
        // setContentView must run before the findViewById calls below, which search inside this
        // content.
        setContentView(R.layout.official_message_dialog);
        ((TextView) findViewById(R.id.official_title)).setText(message.getTitle());
        ((TextView) findViewById(R.id.official_content)).setText(message.getContent());
        findViewById(R.id.official_confirm).setOnClickListener(v -> dismiss());
    }

    public static void show(Activity activity, PeriOfficialMessage message) {
        new OfficialMessageDialog(activity, message).show();
    }
}
