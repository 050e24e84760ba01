/*
 * Shows a rotating banner of anchors and a call button that leads, through login, verification and
 * camera and microphone permission checks, to the matching screen. An RxJava timer started in
 * lazyLoad posts tick numbers into the view model's tick LiveData while the view is resumed. The
 * tick observer picks an anchor by tick modulo list size and adds it to the banner, while the
 * count and notice LiveData are handed to BannerBinder. The call button and the first-call
 * prompt's confirm both go through checkCallAccess, which ends in requestCallPermissions. The
 * timer subscription lives in disposables and is cleared in onDestroyView.
 */
package app.callhome;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.lorsalin.pusa.base.model.home.PeriUserShow;
import com.lorsalin.pusa.base.model.paymsg.PeriProductInfo;
import com.lorsalin.pusa.base.model.user.PeriUserInfo;
import com.lorsalin.pusa.base.tool.img.PeriImageLoadUtil;
import com.lorsalin.pusa.match.diy.PeriBannerView;

import app.generated.session.SessionUtil;
import app.generated.ui.AlertDialogBuilder;
import app.client.modules.base.pay.PurchaseGate;
import app.client.modules.base.pay.RechargeManager;
import app.peri.ui.RefreshFragment;
import app.generated.util.CommonUtils;
import app.generated.util.GlobalDataUtil;
import app.peri.binder.BannerBinder;
import app.client.modules.match.DrawableRes;
import app.client.modules.match.LayoutRes;
import app.res.StringRes;
import app.generated.ViewIds;
import app.dialog.PromptDialog;

import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.runtime.PermissionRequest;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

public final class AnchorBannerFragment extends RefreshFragment {
    // Request code used when returning from the permission settings screen
    public final int requestCode = 1;
    /**
     * Set once the first-call prompt has been shown, so promptFirstCall shows it at most once per
     * fragment instance, even though initView calls it on every view creation.
     */
    public boolean hasShownPrompt;
    public PeriBannerView bannerView;
    public TextView actionView;
    public BannerViewModel viewModel;
    public HashMap cachedViews;
    /**
     * Anchor list the banner cycles through; it is filled from GlobalDataUtil in the constructor
     * and reloaded from there by the tick observer while it is empty.
     */
    public List<PeriUserShow> anchors;

    public AnchorBannerFragment() {
        GlobalDataUtil globalDataUtil = GlobalDataUtil.getInstance();
        List<PeriUserShow> list = globalDataUtil.getAnchorsPr();
        anchors = list;
    }
    @Override
    public int getLayoutId() {
        return LayoutRes.anchorBanner;
    }
    @Override
    public void lazyLoad() {
        super.lazyLoad();
        // Each call adds another subscription to disposables; all of them are cleared in
        // onDestroyView.
        startBannerTimer();
    }
    @Override
    public void initView(View view) {
        viewModel = getViewModel(BannerViewModel.class);
        if (viewModel != null) {
            LiveData<Integer> tickCount = viewModel.getTickCount();
            if (tickCount != null) {
                // Bound to the view lifecycle, so the observer stops receiving values when the
                // view is destroyed and a recreated view registers a fresh one instead of stacking
                // observers.
                tickCount.observe(getViewLifecycleOwner(), new Observer<Integer>() {
                    @Override
                    public final void onChanged(Integer count) {
                        if (!getAnchors().isEmpty()) {
                            if (bannerView != null) {
                                // Tick modulo size wraps around the list: with 4 anchors, ticks 0
                                // to 5 show anchors 0, 1, 2, 3, 0, 1. Ticks dropped while not
                                // resumed make the sequence jump after a pause.
                                bannerView.addUserBanner(getAnchors().get(count.intValue() % getAnchors().size()));
                            }
                        } else {
                            // With an empty list nothing is shown on this tick; the list is
                            // refetched so a later tick can use it.
                            GlobalDataUtil globalDataUtil = GlobalDataUtil.getInstance();
                            List<PeriUserShow> anchors = globalDataUtil.getAnchorsPr();
                            setAnchors(anchors);
                        }
                    }
                });
            }
        }
        if (viewModel != null) {
            LiveData<Integer> countLiveData = viewModel.getCountData();
            if (countLiveData != null) {
                countLiveData.observe(getViewLifecycleOwner(), new Observer<Integer>() {
                    @Override
                    public final void onChanged(Integer count) {
                        AnchorBannerFragment fragment = AnchorBannerFragment.this;
                        BannerBinder.bindCount(fragment, count);
                    }
                });
            }
        }
        if (viewModel != null) {
            LiveData<String> noticeLiveData = viewModel.getNoticeData();
            if (noticeLiveData != null) {
                noticeLiveData.observe(getViewLifecycleOwner(), new Observer<String>() {
                    @Override
                    public final void onChanged(String text) {
                        AnchorBannerFragment fragment = AnchorBannerFragment.this;
                        BannerBinder.bindNotice(fragment, text);
                    }
                });
            }
        }
        if (view != null) {
            bannerView = view.findViewById(ViewIds.bannerView);
            actionView = view.findViewById(ViewIds.callAction);
            if (actionView != null) {
                actionView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View v) {
                        checkCallAccess();
                    }
                });
            }
            Context context = getContext();
            if (context != null) {
                // The side images come from drawable resources and are loaded only while a context
                // is attached.
                PeriImageLoadUtil.loadResourceIfAlive(context, (ImageView) view.findViewById(ViewIds.bannerLeftImage), DrawableRes.bannerLeft);
                PeriImageLoadUtil.loadResourceIfAlive(context, (ImageView) view.findViewById(ViewIds.bannerRightImage), DrawableRes.bannerRight);
            }
            // Runs after the click listener is in place, since confirming the prompt goes through
            // the same checkCallAccess path as the button.
            promptFirstCall();
        }
    }
    @Override
    public void clearCache() {
        HashMap<?, ?> map = cachedViews;
        if (map != null) {
            map.clear();
        }
    }
    @Override
    public int getRefreshInterval() {
        return -1;
    }
    @Override
    public void onVisibleChanged(boolean visible) {
        super.onVisibleChanged(visible);
    }
    @Override
    public void onRefresh() {}
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the return from the permission settings screen opened in requestCallPermissions
        // re-runs the permission request; other results are ignored here.
        if (requestCode == this.requestCode) {
            requestCallPermissions();
        }
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposes the banner timer so it stops posting ticks once the view is gone.
        disposables.clear();
        clearCache();
    }
    public final void checkCallAccess() {
        // Gate order: logged-out users get nothing, unverified users are sent to the purchase
        // flow, and only verified users reach the permission request.
        if (!CommonUtils.isLoggedIn()) {
            return;
        }
        if (!CommonUtils.isVerified(SessionUtil.currentSession(getContext()))) {
            PurchaseGate.requireProduct(getActivity(), 2, new PurchaseGate.Callback() {
                @Override
                public void onCancel() {}
                @Override
                public void onProductSelected(PeriProductInfo product) {
                    RechargeManager manager = RechargeManager.getInstance();
                    Context context = getContext();
                    // The purchase runs against the fragment's context, which is cast to Activity.
                    manager.purchase((Activity) context, product, true);
                }
            });
            return;
        }
        requestCallPermissions();
    }
    public final List<PeriUserShow> getAnchors() {
        return anchors;
    }
    public final void setAnchors(List<PeriUserShow> list) {
        anchors = list;
    }
    // Advances the banner every three seconds while the view is resumed
    public final void startBannerTimer() {
        // interval(0, 3, SECONDS) emits 0 at once, then 1, 2 and so on every three seconds;
        // observeOn moves delivery to the main thread, where the lifecycle check and LiveData
        // update run.
        Disposable disposable = Observable.interval(0L, 3L, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
            @Override
            public final void accept(Long tick) {
                LifecycleOwner owner = getViewLifecycleOwner();
                Lifecycle lifecycle = owner.getLifecycle();
                // Ticks that arrive while not resumed are dropped rather than queued, but the
                // interval counter keeps counting.
                if (lifecycle.getCurrentState() == Lifecycle.State.RESUMED && tick != null) {
                    long elapsed = tick.longValue();
                    if (viewModel != null) {
                        MutableLiveData<Integer> tickCount = viewModel.getTickCount();
                        if (tickCount != null) {
                            // The long tick is narrowed to int before posting.
                            tickCount.postValue((int) elapsed);
                        }
                    }
                }
            }
        });
        disposables.add(disposable);
    }
    public final void promptFirstCall() {
        GlobalDataUtil globalDataUtil = GlobalDataUtil.getInstance();
        PeriUserInfo userInfo = globalDataUtil.getUserInfo();
        // The prompt appears only when total cost is exactly 0 and it was not shown yet; the flag
        // is set right after showing, whatever the user picks.
        if (userInfo.getTotalCost() == 0L && !hasShownPrompt) {
            FragmentActivity activity = getActivity();
            GlobalDataUtil globalDataUtil2 = GlobalDataUtil.getInstance();
            PeriUserInfo userInfoPr = globalDataUtil2.getUserInfo();
            long balance = userInfoPr.getBalance();
            // The dialog receives whether balance exceeds 50: a balance of 50 gives false, and 51
            // gives true.
            PromptDialog.show(activity, balance > 50, new PromptDialog.Callback() {
                @Override
                public final void onConfirm() {
                    checkCallAccess();
                }
            });
            hasShownPrompt = true;
        }
    }
    public final void requestCallPermissions() {
        // Camera and microphone are requested together in one runtime request.
        PermissionRequest request = AndPermission.with(this).runtime().permission("android.permission.CAMERA", "android.permission.RECORD_AUDIO");
        // CloseMatchingAction opens the matching screen when this callback fires.
        request.onGranted(CloseMatchingAction.INSTANCE);
        request.onDenied(new Action<List<String>>() {
            @Override
            public final void onAction(List<String> permissions) {
                // A permission denied with "don't ask again" cannot be requested again, so the
                // confirm opens the app settings screen; coming back from it lands in
                // onActivityResult, which calls this method again.
                if (AndPermission.hasAlwaysDeniedPermission(AnchorBannerFragment.this, permissions)) {
                    AlertDialogBuilder.showWithConfirm(getContext(), StringRes.cameraAudioTip, new AlertDialogBuilder.ConfirmCallback() {
                        @Override
                        public final void onConfirm() {
                            AndPermission.with(AnchorBannerFragment.this).runtime().setting().start(requestCode);
                        }
                    });
                } else {
                    // Otherwise the request is shown again right away, and this repeats until the
                    // user grants or permanently denies.
                    requestCallPermissions();
                }
            }
        });
        // Both callbacks are registered before start, which launches the system request.
        request.start();
    }
}
