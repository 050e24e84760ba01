/*
 * Opens a page with the VIP center title and puts the signed-in user's nickname in the status
 * text; it loads no other data and offers no actions.
 */
package com.live.pusa.peri.activity.product;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.live.pusa.peri.R;
import com.lorsalin.pusa.base.PeriApp;
import com.lorsalin.pusa.base.base.PeriBaseActivity;

import app.generated.util.GlobalDataUtil;

/**
 * VIP center in its plainest form: title bar, the user's name, back. The app data holds no VIP
 * products, so there is nothing to buy here.
 */
@Route(path = "/VipCenterAct/ActivityUrl_VipCenterAct")
public class PeriVipCenterAct extends PeriBaseActivity {

    /**
     * Started from the application context, so the new-task flag is required and callers need no
     * activity.
     */
    public static void start() {
        PeriApp.instance.startActivity(new Intent(PeriApp.instance, PeriVipCenterAct.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.peri_vip_center_act);
        initTitleBar(getText(R.string.title_vip_center));
        ((TextView) findViewById(R.id.vip_status)).setText(GlobalDataUtil.getInstance().getUserInfo().getNickName());
    }
}
