package com.live.pusa.peri.activity.personal;

import android.content.Intent;
import android.os.Bundle;

import com.live.pusa.peri.R;
import com.lorsalin.pusa.base.PeriApp;
import com.lorsalin.pusa.base.base.PeriBaseActivity;
import com.lorsalin.pusa.base.diy.PeriHeadImageView;
import com.lorsalin.pusa.base.model.user.PeriUserInfo;

import app.generated.util.GlobalDataUtil;

/**
 * Avatar decoration in its plainest form: the user's avatar with its current frame, and back.
 */
public class PeriDecorationActivity extends PeriBaseActivity {

    public static void start() {
        PeriApp.instance.startActivity(new Intent(PeriApp.instance, PeriDecorationActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.peri_decoration_activity);
        initTitleBar(getText(R.string.title_decoration));
        PeriUserInfo user = GlobalDataUtil.getInstance().getUserInfo();
        ((PeriHeadImageView) findViewById(R.id.decoration_head)).setAvatarWithFrame(user.getAvatar(), user.getAvatarFrameId());
    }
}
