/*
 * An activity reached through ARouter that reads the viewed user's fields from the intent once, in
 * onCreate, and fills the header. The chat and call buttons pass those same values on to
 * Navigator.
 */
package com.live.pusa.peri.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.live.pusa.peri.R;
import com.lorsalin.pusa.base.base.PeriBaseActivity;
import com.lorsalin.pusa.base.diy.PeriHeadImageView;

import app.generated.Navigator;

/**
 * A user's page: avatar with frame, name and ID as given by the extras pr_user_viewedId,
 * pr_user_onLine, pr_user_avatar, pr_user_nickName, pr_user_country, pr_user_avatarFrameId; chat
 * and call open those screens.
 */
@Route(path = "/UserSelf/ActivityUrl_UserSelf")
public class PeriUserIntroAct extends PeriBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.peri_user_intro_act);
        // A missing uid reads as 0 and is shown and passed on as 0; a missing online flag also
        // reads as 0.
        long uid = getIntent().getLongExtra("pr_user_viewedId", 0L);
        int onLine = getIntent().getIntExtra("pr_user_onLine", 0);
        String avatar = getIntent().getStringExtra("pr_user_avatar");
        String nickName = getIntent().getStringExtra("pr_user_nickName");
        String frameId = getIntent().getStringExtra("pr_user_avatarFrameId");
        initTitleBar(getText(R.string.title_user_intro));
        ((PeriHeadImageView) findViewById(R.id.intro_head)).setAvatarWithFrame(avatar, frameId);
        ((TextView) findViewById(R.id.intro_nick)).setText(nickName);
        ((TextView) findViewById(R.id.intro_uid)).setText("ID：" + uid);
        // The lambdas capture the values read above, so a later change to the intent does not
        // reach them.
        findViewById(R.id.intro_chat).setOnClickListener(v -> Navigator.instance.openMessageChat(uid, nickName, avatar, frameId));
        // The call opener also takes this activity and the online flag, which the chat opener does
        // not.
        findViewById(R.id.intro_call).setOnClickListener(v -> Navigator.instance.openVideoCaller(this, onLine, uid, avatar, nickName, frameId));
    }
}
