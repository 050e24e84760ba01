/*
 * An about screen started from the application context. It inflates the about layout and, once in
 * onCreate, sets the version line to GlobalDataUtil's version formatted through version_format;
 * the line is not refreshed later.
 */
package com.live.pusa.peri.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.live.pusa.peri.R;
import com.lorsalin.pusa.base.PeriApp;
import com.lorsalin.pusa.base.base.PeriBaseActivity;

import app.generated.util.GlobalDataUtil;

/**
 * About page: logo, app version and the about text.
 */
public class PeriAboutUsAct extends PeriBaseActivity {

    public static void start() {
        // The application context is used, so FLAG_ACTIVITY_NEW_TASK is needed.
        PeriApp.instance.startActivity(new Intent(PeriApp.instance, PeriAboutUsAct.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.peri_about_us_act);
        initTitleBar(getText(R.string.title_about_us));
        ((TextView) findViewById(R.id.about_version)).setText(getString(R.string.version_format, GlobalDataUtil.getInstance().getVersion()));
    }
}
