/*
 * Runs the app's main screen: four bottom-navigation tabs are fragments created on first use and
 * then shown or hidden inside one container. The same screen starts the session's long-lived
 * parts: the IM connection, chat, billing and a heartbeat service. onCreate sets things up in a
 * fixed order: payment API, views, the first tab, managers, event subscriptions, a sound timer and
 * a pass that resends stored receipts. onDestroy tears the same pieces down. After startup,
 * LiveEventBus keys and HomeEvents live data bound in bindLiveEvents drive the screen, refreshing
 * the unread badge, resending cached orders, reloading the profile or signing out. Purchases reach
 * onPurchasesUpdated and go to BillingManager, while cached orders and receipts are reported to
 * the server through OrderCache.
 */
package com.live.pusa.peri.activity.main;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewStub;
import android.view.WindowManager;

import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.live.pusa.peri.R;
import com.live.pusa.peri.diy.PeriFeedBackView;
import com.live.pusa.peri.diy.PeriRechargeTipsView;
import com.live.pusa.peri.diy.PeriVideoNotifyView;
import com.live.pusa.peri.service.PeriHeartService;
import com.lorsalin.pusa.base.PeriApp;
import com.lorsalin.pusa.base.base.PeriBaseActivity;
import com.lorsalin.pusa.base.base.PeriBaseBean;
import com.lorsalin.pusa.base.model.common.PeriChangeDisturb;
import com.lorsalin.pusa.base.model.common.PeriMockVideoMsg;
import com.lorsalin.pusa.base.model.common.PeriOfficialMessage;
import com.lorsalin.pusa.base.model.http.PeriReceiptParams;
import com.lorsalin.pusa.base.model.msg.PeriMessageExtraResponse;
import com.lorsalin.pusa.base.model.paymsg.PeriGooglePaymentOrder;
import com.lorsalin.pusa.base.model.user.PeriUserInfo;
import com.lorsalin.pusa.base.model.vcall.PeriVideoNotifyInfo;
import com.lorsalin.pusa.base.utils.PeriRetrofitUtil;
import com.lorsalin.pusa.message.activity.PeriAssistantChatAct;

import app.peri.api.PaymentApi;
import app.peri.api.UserInfoApi;
import app.lib.peri.base.billing.BillingManager;
import app.lib.peri.base.chat.ChatManager;
import app.lib.peri.base.chat.HeartbeatManager;
import app.lib.peri.base.data.local.OrderCache;
import app.lib.peri.base.data.local.PreferenceStore;
import app.update.check.util.ActivityTracker;
import app.generated.Navigator;
import app.generated.ui.AlertDialogBuilder;
import app.lib.peri.base.ui.LaunchHelper;
import app.lib.peri.base.ui.WindowHelper;
import app.peri.feed.FeedUtils;
import app.peri.util.ColorUtil;
import app.generated.util.CommonUtils;
import app.generated.util.GlobalDataUtil;
import app.lib.peri.base.util.MockVideoBuilder;
import app.lib.peri.base.util.SoundPlayer;
import app.lib.peri.base.util.im.ImUtils;
import app.update.check.CheckManager;
import app.module.peri.home.config.DebugConfig;
import app.home.ClickableImageFragment;
import app.module.peri.home.fragment.HomeTabFragment;
import app.module.peri.home.helper.AppCacheManager;
import app.module.peri.home.helper.RechargeHelper;
import app.module.peri.home.helper.SystemSettingsHelper;
import app.notify.NotificationScheduler;
import app.module.peri.home.ui.event.HomeEvents;
import app.module.peri.home.ui.event.OfficialMessageDialog;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;

import java.util.List;
import java.util.concurrent.TimeUnit;

@Route(path = "/Main/ActivityUrl_Main")
public class PeriMainActivity extends PeriBaseActivity implements PurchasesUpdatedListener {
    /**
     * The tab fragments stay null until their tab is first chosen. selectTab then creates and adds
     * each one and afterwards only shows it, and hideFragments skips the null ones. Tab 2 is held
     * in fourthFragment, tab 3 in thirdFragment and tab 4 in fifthFragment.
     */
    public HomeTabFragment firstFragment;
    public HomeTabFragment thirdFragment;
    public HomeTabFragment fourthFragment;
    public HomeTabFragment fifthFragment;
    /**
     * Holds the subscription from startTimer's three-tick timer. It stays null when the sound
     * played at once, and it is disposed by onTimerTick or in onDestroy.
     */
    public Disposable timerDisposable;
    /**
     * Holds the time of the last back press that only showed the hint. Because it starts at 0, the
     * first press always shows the hint.
     */
    public long lastBackPressTime = 0L;
    /**
     * Two presses under 2222 ms apart leave the screen. Presses at t and t+1500 exit; presses at t
     * and t+3000 show the hint again and restart the window.
     */
    private static final long TWICE_BACK_INTERVAL = 2222;
    /**
     * Created at the start of onCreate, before reportReceipts and every event handler that reports
     * orders, receipts or trades through it.
     */
    public PaymentApi vcallApi;
    /**
     * Created lazily by whichever of onUserInfoUpdated or setDisturbMode runs first.
     */
    public UserInfoApi userApi;
    /**
     * Read once when the activity object is built. A null value makes onCreate stop after showing
     * an alert.
     */
    public final PeriUserInfo userInfo = GlobalDataUtil.getInstance().getUserInfo();
    /**
     * Created on nav item b8 in initViews. refreshUnreadCount shows it with the count or hides it.
     */
    public BadgeDrawable badgeDrawable;
    public PeriFeedBackView feedBackView;
    public PeriVideoNotifyView videoNotifyView;
    public int currentTab = 0;
    /**
     * Both flags are set from extras in onNewIntent and reset in the next onResume, so each
     * request is acted on only once.
     */
    public boolean showHomeFragment = false;
    public boolean showRechargeDialog = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cw);
        // 禁止截图
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        // With no user, the stored account is cleared and the dialog finishes the activity.
        // Returning here skips every later setup step.
        if (userInfo == null) {
            PreferenceStore.clearAccount();
            AlertDialogBuilder.showAlert(this, R.string.fe, this::finish);
            return;
        }
        // Order matters here. vcallApi must exist before reportReceipts, and initViews must run
        // before selectTab (which uses feedBackView) and before bindLiveEvents (which calls
        // videoNotifyView.prepare()).
        initVcallApi();
        initViews();
        selectTab(1);
        initManagers();
        bindLiveEvents();
        startTimer();
        reportReceipts();
        WindowHelper.apply(this);
        LaunchHelper.apply(this);
        SystemSettingsHelper.applyAutoStart(this, false);
        NotificationScheduler.promptEnableNotifications(this);
        if (currentTab == 10) {
            resetSession();
            throw null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes what onCreate and onResume started. The timer check is needed because the
        // disposable is null when the sound played at once or when onCreate returned early.
        ImUtils.disconnect();
        HeartbeatManager.getInstance().stop();
        ChatManager.getInstance().disconnect();
        SoundPlayer.getInstance().release();
        AppCacheManager.getInstance().clear();
        BillingManager.getInstance().release();
        this.stopService(new Intent(this, PeriHeartService.class));
        if (timerDisposable != null) {
            timerDisposable.dispose();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the intent makes getIntent return the new one. Extras of the intent that first
        // created the activity are never read; only those of later intents are.
        setIntent(intent);
        showHomeFragment = getIntent().getBooleanExtra("selectedHomeFrgPeri", false);
        showRechargeDialog = getIntent().getBooleanExtra("showRechargeDlgPeri", false);
    }

    @Override
    public void onResume() {
        super.onResume();
        ActivityTracker.trackShown(this);
        BillingManager.getInstance().resume();
        ActivityTracker.trackResumed(this);
        // The heartbeat service is started again on every resume while allowed; onDestroy stops
        // it.
        if (SystemSettingsHelper.isHeartAllowed(this)) {
            this.startService(new Intent(this, PeriHeartService.class));
        }
        // Posting to homeTabSelect reaches selectHomeTab, which selects nav item b7.
        if (showHomeFragment) {
            showHomeFragment = false;
            HomeEvents.INSTANCE.homeTabSelect().postValue(true);
        }
        if (showRechargeDialog) {
            showRechargeDialog = false;
            // With mock mode off, posting false reaches onDiamondStateChanged, which calls
            // RechargeHelper.showRecharge with userClicked false.
            if (!DebugConfig.mockEnabled) {
                HomeEvents.INSTANCE.rechargeRequest().postValue(false);
            }
        }
    }

    /**
     * The body is empty and super is not called, so no view or fragment state is saved. After
     * recreation the fragment fields start null and selectTab adds new fragments.
     */
    @SuppressLint("MissingSuperCall")
    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    /**
     * Maps the four menu ids to tab positions 1–4. Any other id returns true without switching
     * tabs.
     */
    private boolean onNavItemSelected(MenuItem item) {
        int position;
        switch (item.getItemId()) {
            case R.id.b7:
                position = 1;
                break;
            case R.id.b6:
                position = 2;
                break;
            case R.id.b8:
                position = 3;
                break;
            case R.id.b9:
                position = 4;
                break;
            default:
                return true;
        }
        selectTab(position);
        return true;
    }

    private void onGoogleOrderReported(Object o) {
        reportGoogleOrders();
    }

    private void onGooglePlayReconnect(Object o) {
        BillingManager.getInstance().init(this, PeriMainActivity.this);
    }

    private void onConsumeSuccess(Object o) {
        reportReceipts();
    }

    private void onLoginSuccess(Object o) {
        refreshUnreadCount();
    }

    /**
     * Forwards the event's type and status to the server through setDisturbMode.
     */
    private void onChangeDisturb(PeriChangeDisturb disturb) {
        setDisturbMode(disturb.getType(), disturb.getStatus());
    }

    private void onClearStatusSuccess(Object o) {
        refreshUnreadCount();
    }

    private void onMessageReceived(Object o) {
        refreshUnreadCount();
        // 消息通知
        // The pr_message_receive event must carry an IM Message, or this cast throws
        // ClassCastException.
        Message msg = (Message) o;
        NotificationScheduler.notifyMessage(PeriApp.appContext, msg);
        // 官方助理的消息
        String uid = ImUtils.normalizeTargetId(msg.getTargetId());
        if (ColorUtil.officialId.equals(uid)) {
            HomeEvents.INSTANCE.assistantUnread().setValue(true);
        }
    }

    private void onInsertReceiveSuccess(Object o) {
        refreshUnreadCount();
    }

    /**
     * The event must carry a PeriOfficialMessage, or the cast throws. Messages of type 0 are shown
     * as notices through officialMessages and showOfficialMessage. Every event of this kind then
     * reloads the profile.
     */
    private void onUserInfoUpdated(Object o) {
        PeriOfficialMessage officialMessage = (PeriOfficialMessage) o;
        if (officialMessage.getType() == 0) {
            HomeEvents.INSTANCE.officialMessages().postValue(officialMessage);
        }
        if (userApi == null) {
            userApi = PeriRetrofitUtil.getRetrofit().create(UserInfoApi.class);
        }
        request(userApi.loadBasicInfo(), new DisposableObserver<PeriBaseBean<PeriUserInfo>>() {
            @Override
            public void onNext(PeriBaseBean<PeriUserInfo> data) {
                // On success the profile is stored globally and pr_update_user_vip_member is
                // posted. Null data, an empty onError or a failed code leaves the stored profile
                // unchanged; a failed code also shows the server's message.
                if (data.codeOk()) {
                    PeriUserInfo info = data.getData();
                    if (info == null) {
                        return;
                    }
                    GlobalDataUtil.getInstance().saveUserInfo(info);
                    LiveEventBus.get("pr_update_user_vip_member").post("pr report payment successful");
                } else {
                    CommonUtils.showToast(data.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * The Boolean value is ignored, so any failure event shows the same alert as a missing user
     * and finishes on dismiss.
     */
    private void onAgoraLoginFailure(Boolean o) {
        AlertDialogBuilder.showAlert(this, R.string.fe, this::finish);
    }

    /**
     * Clears the account, opens the splash screen in a new task, then finishes. onDestroy then
     * runs the remaining teardown and disconnects IM a second time.
     */
    private void onReLogin(Object o) {
        PreferenceStore.clearAccount();
        ARouter.getInstance().build("/Splash/ActivityUrl_Splash").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).navigation();
        ImUtils.disconnect();
        finish();
    }

    private void onInsertAssistantMessage(Object o) {
        // The instanceof check also rejects null; payloads of any other type are dropped.
        if (o == null || !(o instanceof PeriMessageExtraResponse)) {
            return;
        }
        insertResponseMessage((PeriMessageExtraResponse) o);
    }

    private void onDiamondStateChanged(Boolean userClicked) {
        RechargeHelper.showRecharge(this, userClicked);
    }

    private void onVideoNotify(PeriVideoNotifyInfo videoNotifyInfo) {
        videoNotifyView.showNotify(videoNotifyInfo);
    }

    /**
     * The Boolean is ignored. Selecting b7 targets the item that onNavItemSelected maps to tab 1.
     */
    private void selectHomeTab(Boolean selector) {
        BottomNavigationView navigation = findViewById(R.id.ch);
        navigation.setSelectedItemId(R.id.b7);
    }

    /**
     * Each tick tries again. Once sound is enabled it plays and the timer is disposed, so no later
     * tick plays it a second time. Otherwise playFallback runs, and take(3) in startTimer limits
     * this to three tries.
     */
    private void onTimerTick(Long tickNumber) throws Exception {
        if (SoundPlayer.getInstance().isSoundEnabled()) {
            SoundPlayer.getInstance().play(this, R.raw.a);
            timerDisposable.dispose();
            return;
        }
        SoundPlayer.getInstance().playFallback();
    }

    @Override
    public void onBackPressed() {
        long currentTime = System.currentTimeMillis();
        // Example: the last hint was shown at 10,000 ms and this press comes at 11,500 ms; 1,500
        // is below 2,222, so the activity exits.
        if ((currentTime - lastBackPressTime) < TWICE_BACK_INTERVAL) {
            super.onBackPressed();
        } else {
            CommonUtils.showToastRes(R.string.hr);
            lastBackPressTime = currentTime;
        }
    }

    private void showOfficialMessage(PeriOfficialMessage officialMessage) {
        OfficialMessageDialog.show(this, officialMessage);
    }

    /**
     * Storing 1 stops bindLiveEvents from showing the recharge tips on later launches. Posting
     * TRUE reaches onDiamondStateChanged with userClicked true.
     */
    private void onRechargeClicked() {
        PreferenceStore.putInt(this, "peri_home_diamond_recharge_is_clicked", 1);
        HomeEvents.INSTANCE.rechargeRequest().postValue(Boolean.TRUE);
    }

    /**
     * Every observer callback is empty, so both the response and any error are dropped.
     */
    public void setDisturbMode(int type, int status) {
        if (userApi == null) {
            userApi = PeriRetrofitUtil.getRetrofit().create(UserInfoApi.class);
        }
        request(userApi.changeDontDisturb(type, status), new DisposableObserver<PeriBaseBean<Boolean>>() {
            @Override
            public void onNext(PeriBaseBean<Boolean> data) {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Hides every existing tab, then either shows the chosen one or creates, tags and adds it to
     * container f4, all in one committed transaction. The feedback view is hidden first and made
     * visible again only for tab 4. An index outside 1–4 commits a transaction that only hides.
     */
    public final void selectTab(int tabIndex) {
        feedBackView.setVisibility(View.GONE);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        hideFragments(transaction);
        HomeTabFragment existing;
        switch (tabIndex) {
            case 1:
                existing = firstFragment;
                if (existing != null) {
                    transaction.show(existing);
                    // Breaking inside the if skips creation, so each tab's fragment is added only
                    // once.
                    break;
                }
                firstFragment = new ClickableImageFragment();
                firstFragment.setTabIndex(tabIndex);
                transaction.add(R.id.f4, firstFragment, "Fragment_01");
                break;
            case 2:
                existing = fourthFragment;
                if (existing != null) {
                    transaction.show(existing);
                    break;
                }
                fourthFragment = new HomeTabFragment();
                fourthFragment.setTabIndex(tabIndex);
                transaction.add(R.id.f4, fourthFragment, "Fragment_04");
                break;
            case 3:
                existing = thirdFragment;
                if (existing != null) {
                    transaction.show(existing);
                    break;
                }
                thirdFragment = new HomeTabFragment();
                thirdFragment.setTabIndex(tabIndex);
                transaction.add(R.id.f4, thirdFragment, "Fragment_03");
                break;
            case 4:
                existing = fifthFragment;
                if (existing != null) {
                    transaction.show(existing);
                } else {
                    fifthFragment = new HomeTabFragment();
                    fifthFragment.setTabIndex(tabIndex);
                    transaction.add(R.id.f4, fifthFragment, "Fragment_05");
                }
                feedBackView.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
        transaction.commit();
    }

    /**
     * Called with the Long from pr_af_fb_event_reported. The outcome is ignored, and vcallApi must
     * already exist.
     */
    public final void reportFbEvent(long eventPrice) {
        request(vcallApi.reportTrade(eventPrice), new DisposableObserver<PeriBaseBean<Boolean>>() {
            @Override
            public void onNext(PeriBaseBean<Boolean> data) {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    public final void initVcallApi() {
        vcallApi = PeriRetrofitUtil.getRetrofit().create(PaymentApi.class);
    }

    /**
     * Sends each cached order not yet reported. Orders already reported are never sent again: they
     * are removed once older than 20 minutes and otherwise skipped.
     */
    public final void reportGoogleOrders() {
        List<PeriGooglePaymentOrder> unreported = OrderCache.getPendingOrders();
        if (CommonUtils.isListEmpty(unreported)) {
            return;
        }
        // Posted before the loop and whatever the requests do. After 3002 ms it reaches
        // onConsumeSuccess, which runs reportReceipts.
        LiveEventBus.get("pr_google_billing_consume_success").postDelay("pr report consume success", 3002L);
        for (PeriGooglePaymentOrder newOrder : unreported) {
            // 已上报且超过20分钟的订单移除
            if (newOrder.getReported() > 0) {
                // 20 × 60 × 1000 = 1,200,000 ms. An order created 25 minutes ago (1,500,000 ms) is
                // removed; one created 15 minutes ago stays.
                if (System.currentTimeMillis() - newOrder.getCreatedTime() > 20 * 60 * 1000) {
                    OrderCache.removeOrder(newOrder);
                }
                continue;
            }
            request(vcallApi.reportGoogleOrder(newOrder), new DisposableObserver<PeriBaseBean<Boolean>>() {
                @Override
                public void onNext(PeriBaseBean<Boolean> data) {
                    // 标记补单成功
                    newOrder.setReported(1);
                    OrderCache.markReported(newOrder);
                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onComplete() {

                }
            });
        }
    }

    public final void hideFragments(FragmentTransaction transaction) {
        if (firstFragment != null) {
            transaction.hide(firstFragment);
        }
        if (thirdFragment != null) {
            transaction.hide(thirdFragment);
        }
        if (fourthFragment != null) {
            transaction.hide(fourthFragment);
        }
        if (fifthFragment != null) {
            transaction.hide(fifthFragment);
        }
    }

    /**
     * Sends one request per pending receipt. A receipt leaves the cache only when the server code
     * is OK. A failed code shows a toast, and an error is silent; either way the receipt is kept
     * for the next pass in onCreate or after a consume-success event.
     */
    public final void reportReceipts() {
        List<PeriReceiptParams> receipts = OrderCache.getPendingReceipts();
        if (CommonUtils.isListEmpty(receipts)) {
            return;
        }
        for (PeriReceiptParams params : receipts) {
            request(vcallApi.submitGoogleReceipt(params), new DisposableObserver<PeriBaseBean<Boolean>>() {
                @Override
                public void onNext(PeriBaseBean<Boolean> data) {
                    if (data.codeOk()) {
                        OrderCache.removeReceipt(params);
                    } else {
                        CommonUtils.showToast(data.getMsg());
                    }
                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onComplete() {

                }
            });
        }
    }

    public final void resetSession() {
        setCurrentTab(3);
        CheckManager.newInstance().getEntity().check();
        // 此处总会抛出异常
        throw null;
    }

    public void setCurrentTab(int currentTab) {
        this.currentTab = currentTab;
    }

    /**
     * A null tint list keeps each item's icons in their own colors. A badge limited to three
     * characters shows larger counts in shortened form, such as 99+.
     */
    @SuppressLint({"NonConstantResourceId", "WrongConstant"})
    public final void initViews() {
        HomeEvents.setupStatusBar(this);
        BottomNavigationView navigation = findViewById(R.id.ch);
        navigation.setItemIconTintList(null);
        navigation.setOnNavigationItemSelectedListener(this::onNavItemSelected);
        badgeDrawable = navigation.getOrCreateBadge(R.id.b8);
        badgeDrawable.setBadgeTextColor(getResources().getColor(R.color.gw));
        badgeDrawable.setBackgroundColor(getResources().getColor(R.color.g9));
        badgeDrawable.setMaxCharacterCount(3);
        badgeDrawable.setVisible(false);
        feedBackView = findViewById(R.id.jz);
        feedBackView.setVisibility(View.GONE);
        // Tapping the feedback view opens the assistant chat.
        feedBackView.setClickFilter(PeriAssistantChatAct::start);
        navigation.setSelectedItemId(R.id.b7);
        // This view must be found here, before bindLiveEvents calls prepare() and onVideoNotify
        // uses it.
        videoNotifyView = findViewById(R.id.a1i);
    }

    /**
     * Asks the IM library for the total unread count. A positive count shows the badge with that
     * number; zero or an error hides it. Login, message received, clear-status and insert-receive
     * events all call this.
     */
    public final void refreshUnreadCount() {
        ImUtils.getUnreadCount(new RongIMClient.ResultCallback<Integer>() {
            @Override
            public void onSuccess(Integer count) {
                if (count > 0) {
                    PeriMainActivity.getBadgeDrawable(PeriMainActivity.this).setVisible(true);
                    PeriMainActivity.getBadgeDrawable(PeriMainActivity.this).setNumber(count);
                } else {
                    PeriMainActivity.getBadgeDrawable(PeriMainActivity.this).setVisible(false);
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {
                PeriMainActivity.getBadgeDrawable(PeriMainActivity.this).setVisible(false);
            }
        });
    }

    /**
     * Each observe call is tied to this activity's lifecycle, so the handlers stop being called
     * once the activity is destroyed.
     */
    @SuppressLint("WrongConstant")
    public final void bindLiveEvents() {
        LiveEventBus.get("pr_google_play_reconnect_msg").observe(this, this::onGooglePlayReconnect);
        LiveEventBus.get("pr_google_billing_consume_success").observe(this, this::onConsumeSuccess);
        LiveEventBus.get("pr_r_yun_login_success").observe(this, this::onLoginSuccess);
        LiveEventBus.get("pr_change_disturb_mode", PeriChangeDisturb.class).observe(this, this::onChangeDisturb);
        LiveEventBus.get("pr_message_clear_status_success").observe(this, this::onClearStatusSuccess);
        LiveEventBus.get("pr_message_receive").observe(this, this::onMessageReceived);
        LiveEventBus.get("pr_message_insert_receive_success").observe(this, this::onInsertReceiveSuccess);
        LiveEventBus.get("pr_message_clear_assistant_msg").observe(this, o -> HomeEvents.INSTANCE.assistantUnread().setValue(false));
        LiveEventBus.get("pr_af_fb_event_reported", Long.class).observe(this, this::reportFbEvent);
        LiveEventBus.get("pr_google_order_reported").observe(this, this::onGoogleOrderReported);
        LiveEventBus.get("pr_notification_state_change", Boolean.class).observe(this, NotificationScheduler::resetSchedule);
        LiveEventBus.get("pr_update_user_info_local").observe(this, this::onUserInfoUpdated);
        LiveEventBus.get("pr_agora_rtm_login_failure", Boolean.class).observe(this, this::onAgoraLoginFailure);
        LiveEventBus.get("pr_re_login_event").observe(this, this::onReLogin);
        LiveEventBus.get("pr_insert_a_response_message").observe(this, this::onInsertAssistantMessage);
        LiveEventBus.get("pr_message_download_virtual_video_success", PeriMockVideoMsg.class).observe(this, videoMsg -> {
            // A mock video is dropped when it is null or has no resource URL, when
            // PeriVideoNotifyView.canShow() is false, or when its uid is blocked. The uid must
            // parse as a long, or parseLong throws.
            if (videoMsg == null || TextUtils.isEmpty(videoMsg.getResUrl())) {
                return;
            }
            if (PeriVideoNotifyView.canShow()) {
                if (FeedUtils.isBlocked(Long.parseLong(videoMsg.getUid()))) {
                    return;
                }
                Navigator.openVideoMock(MockVideoBuilder.getInstance().buildMessage(videoMsg));
            }
        });
        LiveEventBus.get("pr_mock_video_finish_close_btn").observe(this, o -> {
            // Closing a mock video asks for the recharge screen with userClicked false unless mock
            // mode is on.
            if (!DebugConfig.mockEnabled) {
                HomeEvents.INSTANCE.rechargeRequest().postValue(false);
            }
        });
        LiveEventBus.get("pr_open_home_fragment").observe(this, o -> HomeEvents.INSTANCE.homeTabSelect().postValue(true));
        HomeEvents.INSTANCE.rechargeRequest().observe(this, this::onDiamondStateChanged);
        HomeEvents.INSTANCE.videoNotifyEvents().observe(this, this::onVideoNotify);
        // 切换首页
        HomeEvents.INSTANCE.homeTabSelect().observe(this, this::selectHomeTab);
        videoNotifyView.prepare();
        // 官方公告
        HomeEvents.INSTANCE.officialMessages().observe(this, this::showOfficialMessage);
        // Until onRechargeClicked stores 1, the tips stub is inflated. The null check covers a
        // stub already inflated earlier, since findViewById no longer finds it after inflation.
        int rechargeClicked = PreferenceStore.getInt(this, "peri_home_diamond_recharge_is_clicked");
        if (rechargeClicked != 1) {
            ViewStub viewStub = findViewById(R.id.u1);
            if (null != viewStub) {
                viewStub.setVisibility(View.VISIBLE);
            }
            // 未点击充值菜单
            ((PeriRechargeTipsView) findViewById(R.id.r2)).setClickAction(this::onRechargeClicked);
        }
    }

    /**
     * If sound is enabled it plays at once and no timer is created. Otherwise the timer emits
     * after 1008 ms and then every 1009 ms, capped at three ticks (about 1.0 s, 2.0 s and 3.0 s),
     * delivered on the main thread.
     */
    public final void startTimer() {
        if (SoundPlayer.getInstance().isSoundEnabled()) {
            SoundPlayer.getInstance().play(this, R.raw.a);
            return;
        }
        timerDisposable = Observable.interval(1008L, 1009L, TimeUnit.MILLISECONDS)
                .take(3L).observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onTimerTick);
    }

    public final void initManagers() {
        // IM SDK连接
        ImUtils.connect();
        ChatManager.getInstance().connect();
        // 内购功能初始化
        BillingManager.getInstance().init(this, this);
    }

    /**
     * Static accessor that refreshUnreadCount's callback uses to reach the badge.
     */
    public static BadgeDrawable getBadgeDrawable(PeriMainActivity context) {
        return context.badgeDrawable;
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        // Only OK results with a non-empty list are handled. Other response codes and empty or
        // null lists are ignored here.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && !CommonUtils.isListEmpty(purchases)) {
            for (Purchase purchase : purchases) {
                BillingManager.getInstance().handlePurchase(purchase);
            }
        }
    }
}
