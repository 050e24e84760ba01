/*
 * A screen that fills its header from the globally cached user info and wires menu rows to other
 * screens. It also keeps a do-not-disturb switch in step with local settings and the server.
 * initView binds the views and registers event-bus observers that patch the nickname, avatar and
 * frame when they change elsewhere. lazyLoad creates the two API clients and fetches fresh account
 * info, and onRefresh repeats that fetch. Responses come back through DisposableObserver callbacks
 * handed to the base class's subscribe.
 */
package app.user.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.live.pusa.peri.R;
import com.live.pusa.peri.activity.PeriAboutUsAct;
import com.live.pusa.peri.activity.black.PeriBlackListAct;
import com.live.pusa.peri.activity.personal.PeriDecorationActivity;
import com.live.pusa.peri.activity.personal.PeriUserInfoAct;
import com.live.pusa.peri.activity.product.PeriDiamondCenterAct;
import com.live.pusa.peri.activity.product.PeriVipCenterAct;
import com.live.pusa.peri.service.PeriHeartService;
import com.lorsalin.pusa.base.base.PeriBaseBean;
import com.lorsalin.pusa.base.diy.PeriHeadImageView;
import com.lorsalin.pusa.base.model.enums.common.PeriPreferenceEnum;
import com.lorsalin.pusa.base.model.user.PeriUserInfo;
import com.lorsalin.pusa.base.tool.img.PeriImageLoadUtil;
import com.lorsalin.pusa.base.utils.PeriRetrofitUtil;
import com.fendarel.demo.discover.activity.PeriDiscoverListAct;

import app.generated.Navigator;
import app.generated.util.CommonUtils;
import app.generated.util.GlobalDataUtil;
import app.generated.ui.AlertDialogBuilder;
import app.generated.ui.LoadingDialog;
import app.peri.api.CommonApi;
import app.peri.api.UserInfoApi;
import app.peri.ui.RefreshFragment;
import app.update.check.CheckManager;
import app.update.check.rule.DefaultCheckRule;
import app.module.peri.home.helper.SystemSettingsHelper;

import io.reactivex.observers.DisposableObserver;

/**
 * Mine Fragment
 */
public class MineFragment extends RefreshFragment {
    public CommonApi preferenceApi;
    /**
     * Read from GlobalDataUtil in initView; the event handlers change this object, while
     * loadUserInfo stores fresh data globally without reassigning this field.
     */
    public PeriUserInfo userInfo;
    public PeriHeadImageView avatarView;
    public ImageView avatarFrameView;
    public TextView nicknameView;
    public TextView balanceView;
    @SuppressLint("UseSwitchCompatOrMaterialCode")
    public Switch dndSwitch;
    public UserInfoApi userApi;
    public int currentMode = 0;

    /**
     * Any post on the VIP event triggers a full account reload; the payload is ignored.
     */
    private void onVipMemberUpdated(Object obj) {
        loadUserInfo();
    }

    private void onAvatarFrameChanged(String newFrameId) {
        avatarView.setFrame(newFrameId);
    }

    /**
     * The same URL feeds the avatar view and a blurred copy loaded into avatarFrameView.
     */
    private void onAvatarChanged(String avatarUrl) {
        avatarView.setAvatar(avatarUrl);
        PeriImageLoadUtil.loadUrlBlurred(getActivity(), avatarUrl, avatarFrameView);
    }

    private void onDiscoverClick(View view) {
        if (CommonUtils.isActivityValid(getActivity())) {
            // Passes the uid of the cached userInfo, not a freshly loaded one.
            PeriDiscoverListAct.startActivityForUid(userInfo.getUid());
        }
    }

    private void onLogoutClick(View view) {
        confirmLogout();
    }

    private void onSettingsClick(View view) {
        SystemSettingsHelper.open(getActivity());
    }

    /**
     * Runs when the user confirms the dialog; setChecked(true) fires onDndChanged, which saves the
     * new mode.
     */
    private void checkDndSwitch() {
        dndSwitch.setChecked(true);
    }

    /**
     * Maps the switch state to "opened" or "closed" and writes it to the global settings first,
     * then to the server through saveDndMode. Turning it off also starts PeriHeartService, but
     * only while the fragment is added, so getActivity() is non-null.
     */
    private void onDndChanged(CompoundButton compoundButton, boolean isChecked) {
        String newDndMode;
        if (isChecked) {
            newDndMode = "opened";
        } else {
            newDndMode = "closed";
            if (isAdded()) {
                getActivity().startService(new Intent(getActivity(), PeriHeartService.class));
            }
        }
        GlobalDataUtil.getInstance().getSettings().setDontDisturbMode(newDndMode);
        saveDndMode(newDndMode);
    }

    /**
     * The switch itself is disabled, so this row is the way to change it: turning it off happens
     * at once, and turning it on needs confirmation in the dialog.
     */
    private void onDndRowClick(View view) {
        if (dndSwitch.isChecked()) {
            dndSwitch.setChecked(false);
        }
        else {
            AlertDialogBuilder builder = AlertDialogBuilder.create(getActivity());
            builder.setTitle(R.string.hq);
            builder.setMessage(R.string.hp);
            builder.setCancelText(R.string.fl);
            builder.setConfirmText(R.string.lz);
            builder.show(() -> MineFragment.this.checkDndSwitch());
        }
    }

    private void onNicknameChanged(String newNickName) {
        userInfo.setNickName(newNickName);
        nicknameView.setText(newNickName);
    }

    /**
     * Static bridge used from the anonymous observer in loadUserInfo.
     */
    public static void updateBalance(MineFragment mineFragment, long balance) {
        mineFragment.setBalanceText(balance);
    }

    public final void setBalanceText(long balance) {
        balanceView.setText(String.valueOf(balance));
    }

    public final void initDndSwitch(View view) {
        // An unset or empty value counts as "closed"; any other value, not only "opened", shows
        // the switch as checked.
        String dontDisturbMode = GlobalDataUtil.getInstance().getSettings().getDontDisturbMode();
        if (TextUtils.isEmpty(dontDisturbMode)) {
            dontDisturbMode = "closed";
        }
        dndSwitch = view.findViewById(R.id.d3);
        dndSwitch.setEnabled(false);
        dndSwitch.setChecked(!dontDisturbMode.equals("closed"));
        // The listener is attached after the initial setChecked, so restoring the stored state
        // does not trigger a save.
        dndSwitch.setOnCheckedChangeListener((compoundButton, isChecked) -> onDndChanged(compoundButton, isChecked));
        view.findViewById(R.id.el).setOnClickListener(clicked -> onDndRowClick(clicked));
    }

    public final void observeEvents() {
        // Each observer is tied to this fragment's lifecycle; the handlers write into views bound
        // in initView.
        LiveEventBus.get("pr_setting_nick_name_success", String.class).observe(this, nickName -> onNicknameChanged(nickName));
        LiveEventBus.get("pr_update_user_vip_member").observe(this, obj -> onVipMemberUpdated(obj));
        LiveEventBus.get("pr_setting_avatar_frame_success", String.class).observe(this, frameId -> onAvatarFrameChanged(frameId));
        LiveEventBus.get("pr_setting_avatar_success", String.class).observe(this, avatar -> onAvatarChanged(avatar));
    }

    public final void bindMenuClicks(View view) {
        // Most rows open their screen through a static start method or Navigator; settings,
        // discover and logout go through the handlers above.
        view.findViewById(R.id.mj).setOnClickListener(clicked -> PeriBlackListAct.Companion.start());
        view.findViewById(R.id.mu).setOnClickListener(clicked -> PeriUserInfoAct.start());
        view.findViewById(R.id.m8).setOnClickListener(clicked -> PeriVipCenterAct.start());
        view.findViewById(R.id.mh).setOnClickListener(clicked -> PeriAboutUsAct.start());
        view.findViewById(R.id.mw).setOnClickListener(clicked -> onSettingsClick(clicked));
        view.findViewById(R.id.d4).setOnClickListener(clicked -> PeriDecorationActivity.start());
        view.findViewById(R.id.mm).setOnClickListener(clicked -> Navigator.instance.openCallHistory());
        view.findViewById(R.id.cv).setOnClickListener(clicked -> onDiscoverClick(clicked));
        view.findViewById(R.id.d2).setOnClickListener(clicked -> PeriDiamondCenterAct.start());
        view.findViewById(R.id.mr).setOnClickListener(clicked -> onLogoutClick(clicked));
    }

    public final void confirmLogout() {
        AlertDialogBuilder builder = AlertDialogBuilder.create(getActivity());
        builder.setTitle(R.string.ix);
        builder.setMessage(R.string.iw);
        builder.setCancelText(R.string.fl);
        builder.setConfirmText(R.string.ly);
        // Confirming only posts the relogin event for its observers and shows a toast; this
        // fragment clears no state itself.
        builder.show(() -> {
            LiveEventBus.get("pr_re_login_event").post("relogin");
            CommonUtils.showToastRes(R.string.k6);
        });
    }

    /**
     * Updates both model fields before redrawing, so userInfo and avatarView show the same avatar
     * and frame.
     */
    public final void updateAvatar(String avatarUrl, String avatarFrameId) {
        userInfo.setAvatar(avatarUrl);
        userInfo.setAvatarFrameId(avatarFrameId);
        avatarView.setAvatarWithFrame(avatarUrl, avatarFrameId);
    }

    public final void saveDndMode(String dndMode) {
        // The loading dialog is dismissed on error or on completion; a non-ok response only shows
        // the server message and leaves the switch and the local setting as they are.
        LoadingDialog dialog = new LoadingDialog(getContext());
        dialog.show();
        subscribe(preferenceApi.savePref(PeriPreferenceEnum.DONT_DISTURB.getName(), dndMode), new DisposableObserver<PeriBaseBean<Boolean>>() {
            @Override
            public void onError(Throwable throwable) {
                CommonUtils.dismiss(dialog);
            }

            @Override
            public void onNext(PeriBaseBean<Boolean> periBaseBean) {
                if (periBaseBean.codeOk()) {
                    CommonUtils.showToastRes(R.string.k6);
                }
                else {
                    CommonUtils.showToast(periBaseBean.getMsg());
                }
            }

            @Override
            public void onComplete() {
                CommonUtils.dismiss(dialog);
            }
        });
    }

    public final void loadUserInfo() {
        // Errors are dropped silently, and an ok response with null data is ignored; otherwise the
        // data is cached globally, the balance text is updated and the account-updated event is
        // posted.
        subscribe(userApi.loadBasicInfo(), new DisposableObserver<PeriBaseBean<PeriUserInfo>>() {
            @Override
            public void onError(Throwable throwable) {
            }

            @Override
            public void onNext(PeriBaseBean<PeriUserInfo> periBaseBean) {
                if (periBaseBean.codeOk()) {
                    PeriUserInfo data = periBaseBean.getData();
                    if (data == null) {
                        return;
                    }
                    GlobalDataUtil.getInstance().setUserInfo(data);
                    updateBalance(MineFragment.this, data.getBalance());
                    LiveEventBus.get("pr_after_update_user_account_info").post("");
                }
                else {
                    CommonUtils.showToast(periBaseBean.getMsg());
                }
            }

            @Override
            public void onComplete() {
            }
        });
    }

    public void setMode(int mode) {
        currentMode = mode;
    }

    public final void debugCrash() {
        setMode(5);
        CheckManager.newInstance().getPolicy().apply();
        new DefaultCheckRule().run();
        CheckManager.getInstance().getPolicy().apply();
        CheckManager.newInstance().getEntity().reset();
        if (true)
            throw null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dz;
    }

    @Override
    public int getRefreshInterval() {
        return 20;
    }

    @Override
    public void lazyLoad() {
        super.lazyLoad();
        // Both clients are created before loadUserInfo, which uses userApi; preferenceApi is used
        // later by saveDndMode.
        userApi = PeriRetrofitUtil.getRetrofit().create(UserInfoApi.class);
        preferenceApi = PeriRetrofitUtil.getRetrofit().create(CommonApi.class);
        loadUserInfo();
    }

    @Override
    public void onRefresh() {
        // Only the balance text changes on screen from this reload; the nickname and avatar views
        // are updated through events instead.
        loadUserInfo();
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
    }

    @Override
    public void initView(final View view) {
        // Order matters: avatarView is assigned before updateAvatar uses it, and all views are
        // bound before observeEvents registers handlers that write into them.
        userInfo = GlobalDataUtil.getInstance().getUserInfo();
        nicknameView = view.findViewById(R.id.yj);
        nicknameView.setText(userInfo.getNickName());
        TextView idView = view.findViewById(R.id.a0d);
        String idText = "ID：" + GlobalDataUtil.getInstance().getUserInfo().getUid();
        idView.setText(idText);
        avatarView = view.findViewById(R.id.k0);
        updateAvatar(userInfo.getAvatar(), userInfo.getAvatarFrameId());
        avatarFrameView = view.findViewById(R.id.k1);
        PeriImageLoadUtil.loadUrlBlurred(getActivity(), userInfo.getAvatar(), avatarFrameView);
        balanceView = view.findViewById(R.id.xb);
        setBalanceText(userInfo.getBalance());
        initDndSwitch(view);
        bindMenuClicks(view);
        observeEvents();

        if (currentMode == 10)
            debugCrash();
    }
}
