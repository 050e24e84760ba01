/*
 * An activity reached through its ARouter path that hosts CallRecordFragment in
 * call_history_container under a titled bar.
 */
package com.live.pusa.peri.activity;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.live.pusa.peri.R;
import com.lorsalin.pusa.base.base.PeriBaseActivity;

import app.user.ui.CallRecordFragment;

/**
 * The call history: a title bar over the paged call record list.
 */
@Route(path = "/CallHistory/ActivityUrl_CallHistory")
public class PeriCallHistoryAct extends PeriBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.peri_call_history_act);
        initTitleBar(getText(R.string.title_call_history));
        // Only a fresh start adds the fragment. After recreation the fragment manager restores the
        // existing one, and adding it again would stack a second list on top.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.call_history_container, CallRecordFragment.create())
                    .commit();
        }
    }
}
