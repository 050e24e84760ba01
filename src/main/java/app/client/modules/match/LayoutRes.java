/*
 * Collects seven layout ids of the match screens as constants; each takes the value of the
 * generated R field, so it follows whatever id the build assigns.
 */
package app.client.modules.match;

import com.live.pusa.peri.R;

/**
 * Resource ids (layout ids) resolved through the generated R class.
 */
public final class LayoutRes {
    public static final int activityLayout = R.layout.activity_layout;
    public static final int anchorBanner = R.layout.anchor_banner;
    public static final int callRecord = R.layout.call_record;
    public static final int callRecordPage = R.layout.call_record_page;
    public static final int deleteDialogLayout = R.layout.delete_dialog_layout;
    public static final int layoutMatchCall = R.layout.layout_match_call;
    public static final int layoutRemindDialog = R.layout.layout_remind_dialog;

    private LayoutRes() {
    }
}
