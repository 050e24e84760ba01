package com.live.pusa.peri.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.live.pusa.peri.R;
import com.lorsalin.pusa.base.base.PeriBaseActivity;
import com.lorsalin.pusa.base.diy.PeriHeadImageView;

/**
 * Outgoing call screen in its plainest form: the callee's avatar and name from the extras
 * pr_caller_calleeId, pr_caller_onLine, pr_caller_calleeAvatar, pr_caller_calleeNickName,
 * pr_caller_avatarFrameId, a calling status, and hang up.
 */
@Route(path = "/VideoCallerAct/ActivityUrl_VideoCallerAct")
public class PeriVideoCallerAct extends PeriBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.peri_video_caller_act);
        ((PeriHeadImageView) findViewById(R.id.caller_head)).setAvatarWithFrame(
                getIntent().getStringExtra("pr_caller_calleeAvatar"), getIntent().getStringExtra("pr_caller_avatarFrameId"));
        ((TextView) findViewById(R.id.caller_nick)).setText(getIntent().getStringExtra("pr_caller_calleeNickName"));
        ((TextView) findViewById(R.id.caller_status)).setText(R.string.calling);
        findViewById(R.id.caller_hangup).setOnClickListener(v -> finish());
    }
}
