/*
 * Shows the summary after a mock video call: the caller's avatar, nickname, uid and call duration,
 * plus a three-column grid of recharge products. start() packs the user JSON, duration and message
 * extra into an intent launched from the application context. onCreate parses those arguments and
 * stops early if the user or avatar is missing; otherwise it fills the product list, binds clicks
 * and views, reports the call as picked up and posts any pending auto-reply once. The product list
 * must be filled before initViews wraps it in the adapter, and initViews must set durationView
 * before reportPickUp reads its text.
 */
package com.lorsalin.pusa.video.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lorsalin.pusa.base.PeriApp;
import com.lorsalin.pusa.base.base.PeriBaseActivity;
import com.lorsalin.pusa.base.diy.PeriHeadImageView;
import com.lorsalin.pusa.base.model.country.PeriCountryInfoVo;
import com.lorsalin.pusa.base.model.msg.PeriMessageExtra;
import com.lorsalin.pusa.base.model.msg.PeriMessageExtraResponse;
import com.lorsalin.pusa.base.model.msg.PeriVideoCallStatusMessage;
import com.lorsalin.pusa.base.model.paymsg.PeriProductInfo;
import com.lorsalin.pusa.base.model.user.PeriUserInfo;
import com.lorsalin.pusa.base.tool.img.PeriImageLoadUtil;

import app.generated.binder.ProductItemBinder;
import app.generated.helper.page.PageHelper;
import app.generated.ui.PayHelper;
import app.peri.feed.FeedUtils;
import app.generated.util.CommonUtils;
import app.generated.util.GlobalDataUtil;
import app.generated.util.JsonUtil;
import app.generated.util.MessageUtil;
import app.generated.util.call.CallStatusReporter;
import app.video.R;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

/**
 * 模拟视频通话结束后的结算界面
 */
public class PeriMockFinishAct extends PeriBaseActivity {
    public MultiTypeAdapter adapter;
    public ProductItemBinder productBinder;
    /**
     * Filled by loadProducts before initViews builds the adapter over this same list instance.
     */
    public List<PeriProductInfo> productList = new ArrayList<>();
    /**
     * Call duration from the "time" extra, 0 when absent; formatted into durationView.
     */
    public long callTime;
    public PeriUserInfo userInfo;
    public String extraJson;

    /**
     * Once-only guard for sendAnswerMessage, set before any of its checks.
     */
    public volatile boolean handled = false;

    private void onProductSelected(int position) {
        // Moves the selection to the tapped index and redraws every item so the binder can show
        // the new position.
        productBinder.setSelectedPosition(position);
        adapter.notifyDataSetChanged();
    }

    private void onAvatarClick(View view) {
        FeedUtils.openUserPage(PeriMockFinishAct.this, userInfo.getUid(), false, null);
    }

    private void onProductClick(View view) {
        // With fewer products than the preselected position, nothing is bought until one is picked.
        if (productBinder.getSelectedPosition() >= productList.size()) {
            return;
        }
        PayHelper.getInstance()
                .pay(PeriMockFinishAct.this, productList.get(productBinder.getSelectedPosition()), false);

    }

    private void onTopCloseClick(View v) {
        // Both close buttons post "close" on the same bus key before leaving through
        // onBackPressed, so listeners learn the summary was dismissed.
        LiveEventBus.get("pr_mock_video_finish_close_btn").post("close");
        onBackPressed();
    }

    private void onBottomCloseClick(View v) {
        LiveEventBus.get("pr_mock_video_finish_close_btn").post("close");
        onBackPressed();
    }

    public static void start(String userInfo, long duration, String extra) {
        // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from the application
        // context rather than from an activity.
        Intent intent = new Intent(PeriApp.context, PeriMockFinishAct.class);
        intent.putExtra("time", duration).putExtra("extra", extra)
                .putExtra("userDetailBean", userInfo).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PeriApp.context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.peri_activity_video_finish);
        // parseArguments returns true when it has already closed the page, so the rest of setup,
        // which dereferences userInfo, is skipped.
        if (parseArguments()) {
            return;
        }
        loadProducts(GlobalDataUtil.getInstance().getCountryInfo());
        initListeners();
        initViews();
        reportPickUp();
        sendAnswerMessage();
    }

    public final void initViews() {
        durationView = findViewById(R.id.tv_time);
        // The formatted text is later read back by reportPickUp as the reported duration.
        durationView.setText(CommonUtils.formatTime(callTime));
        final TextView uidView = findViewById(R.id.tv_uid);
        uidView.setText("ID：" + userInfo.getUid());
        final TextView nickname = findViewById(R.id.tv_nick);
        nickname.setText(userInfo.getNickName());


        adapter = new MultiTypeAdapter(productList);
        // Three columns match the three products loadProducts picks.
        GridLayoutManager layoutManager = new GridLayoutManager(PeriMockFinishAct.this, 3);
        productBinder = new ProductItemBinder(this::onProductSelected, 1);
        // Preselects index 1, the middle cell of a full row of three.
        productBinder.setSelectedPosition(1);
        adapter.register(PeriProductInfo.class, productBinder);
        RecyclerView recyclerView = findViewById(R.id.recycle_view);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(layoutManager);
    }

    public final boolean parseArguments() {
        extraJson = getIntent().getStringExtra("extra");
        callTime = getIntent().getLongExtra("time", 0);
        try {
            // The user JSON comes from start(); a null result, an empty avatar or a parse
            // exception all close the page and return true, since initListeners loads that avatar
            // for the header and the blurred background.
            userInfo = JsonUtil.getInstance().fromJson(getIntent().getStringExtra("userDetailBean"), PeriUserInfo.class);
            if (userInfo == null) {
                finishPage();
                return true;
            }
            if (TextUtils.isEmpty(userInfo.getAvatar())) {
                finishPage();
                return true;
            }
        } catch (Exception e) {
            finishPage();
            return true;
        }
        return false;
    }

    public final void initListeners() {
        findViewById(R.id.root_head).setOnClickListener(this::onAvatarClick);
        findViewById(R.id.root_recharge).setOnClickListener(this::onProductClick);
        findViewById(R.id.image_finish).setOnClickListener(this::onTopCloseClick);
        findViewById(R.id.btn_top_close).setOnClickListener(this::onBottomCloseClick);
        final ImageView bg = findViewById(R.id.image_bg);
        PeriImageLoadUtil.loadUrlBlurred(this,
                userInfo.getAvatar(), bg);
        PeriHeadImageView headImageView = findViewById(R.id.head_img);
        headImageView.setHead(userInfo.getAvatar(), userInfo.getAvatarFrameId());
    }

    public final void loadProducts(PeriCountryInfoVo countryInfoVo) {
        // Diamond gears from the global store; a null or empty list leaves productList empty and
        // the grid blank.
        final List<PeriProductInfo> diamonds = GlobalDataUtil.getInstance().getGearInfo().getDiamonds();

        if (diamonds == null || diamonds.size() <= 0) {
            productList = new ArrayList<>();
            return;
        }
        try {
            // Region "ar" takes gears 1, 5 and 6, others take 0, 1 and 4. A short list throws on
            // the first missing index and the catch keeps what was already added: with five gears,
            // region "ar" keeps only gear 1. A null country also lands in the catch with an empty
            // list.
            if (TextUtils.equals(countryInfoVo.getRegion(), "ar")) {
                productList.add(diamonds.get(1));
                productList.add(diamonds.get(5));
                productList.add(diamonds.get(6));
            } else {
                productList.add(diamonds.get(0));
                productList.add(diamonds.get(1));
                productList.add(diamonds.get(4));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void sendAnswerMessage() {
        if (handled) {
            return;
        }
        handled = true;
        // Because the guard is set first, a missing or unparseable extra still counts as handled.
        if (TextUtils.isEmpty(extraJson)) {
            return;
        }

        final PeriMessageExtra extra;
        try {
            // Parse failures, a null result or answerNeeded 0 all end here without posting.
            extra = JsonUtil.getInstance().fromJson(extraJson, PeriMessageExtra.class);
            if (extra == null) {
                return;
            }
            if (extra.getAnswerNeeded() == 0) {
                return;
            }
        } catch (Exception e) {
            return;
        }

        // Uses the first answer/reply item pair and the uid from userInfo, posts the reply on the
        // bus, and reports the message as answered only when it has an id.
        final PeriMessageExtraResponse response = new PeriMessageExtraResponse(extra.getAnswerItem1(), extra.getReplyItem1()
                , String.valueOf(userInfo.getUid()), "", 0L);
        LiveEventBus.get("pr_insert_a_response_message").post(response);
        if (TextUtils.isEmpty(extra.getMsgId())) {
            return;
        }

        MessageUtil.reportAnswered(extra.getMsgId(), extra.getSid(), null);
    }

    public final void reportPickUp() {
        // Reports PICK_UP for the caller with the displayed duration text and the flag 1, so
        // durationView must already be set by initViews.
        CallStatusReporter.report(String.valueOf(userInfo.getUid())
                , PeriVideoCallStatusMessage.Status.PICK_UP.getStatus(), durationView.getText().toString(), 1);
    }

    /**
     * Assigned in initViews and read by reportPickUp.
     */
    public TextView durationView;

    @Override
    public void onResume() {
        super.onResume();
        PageHelper.onPageResume(this);
    }
}
