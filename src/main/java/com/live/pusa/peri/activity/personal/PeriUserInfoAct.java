/*
 * Shows the signed-in user's avatar, ID and nickname from the global user info and lets the user
 * edit the nickname. onCreate fills the views and wires the save button. saveNickName sends the
 * trimmed text through the base class's request helper. Only an OK answer updates the in-memory
 * user, posts the new name and closes the page, so a failed save leaves both the page and the
 * stored name unchanged.
 */
package com.live.pusa.peri.activity.personal;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.live.pusa.peri.R;
import com.lorsalin.pusa.base.PeriApp;
import com.lorsalin.pusa.base.base.PeriBaseActivity;
import com.lorsalin.pusa.base.diy.PeriHeadImageView;
import com.lorsalin.pusa.base.model.http.PeriUserInfoParams;
import com.lorsalin.pusa.base.model.user.PeriUserInfo;
import com.lorsalin.pusa.base.utils.PeriRetrofitUtil;

import app.generated.util.GlobalDataUtil;
import app.peri.api.UserInfoApi;

/**
 * The user's own profile: avatar, ID and nickname; save sends a changed nickname, stores it in the
 * signed-in user's info and announces it with pr_setting_nick_name_success.
 */
public class PeriUserInfoAct extends PeriBaseActivity {

    /**
     * Starts from the application context, which has no task of its own, hence
     * FLAG_ACTIVITY_NEW_TASK; callers need no activity at hand.
     */
    public static void start() {
        PeriApp.instance.startActivity(new Intent(PeriApp.instance, PeriUserInfoAct.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.peri_user_info_act);
        initTitleBar(getText(R.string.title_user_info));
        // Read once; every field below is used without a null check, so the user info must already
        // be loaded when this page opens.
        PeriUserInfo user = GlobalDataUtil.getInstance().getUserInfo();
        ((PeriHeadImageView) findViewById(R.id.info_head)).setAvatarWithFrame(user.getAvatar(), user.getAvatarFrameId());
        ((TextView) findViewById(R.id.info_uid)).setText("ID：" + user.getUid());
        EditText nickInput = findViewById(R.id.info_nick);
        nickInput.setText(user.getNickName());
        // The text is read at click time, not at creation, so whatever was typed last is sent,
        // trimmed: "  abc " is sent as "abc".
        findViewById(R.id.info_save).setOnClickListener(v -> saveNickName(nickInput.getText().toString().trim()));
    }

    private void saveNickName(String nickName) {
        // Input that was empty or only spaces trims to an empty string and is dropped here, with
        // no request and no message.
        if (TextUtils.isEmpty(nickName)) {
            return;
        }
        PeriUserInfoParams params = new PeriUserInfoParams();
        params.setNickName(nickName);
        request(PeriRetrofitUtil.getRetrofit().create(UserInfoApi.class).editUserInfo(params), saved -> {
            // Runs on the main thread only for a code 200 answer; the answer's data is ignored and
            // the name typed locally is the one stored.
            GlobalDataUtil.getInstance().getUserInfo().setNickName(nickName);
            LiveEventBus.get("pr_setting_nick_name_success").post(nickName);
            finish();
        });
    }
}
