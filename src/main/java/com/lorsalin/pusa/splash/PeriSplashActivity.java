/*
 * Runs the startup screen. When the activity is the task root and CommonUtils.canStart passes, it
 * either loads startup data with a saved session token or reveals a login UI inflated from a
 * ViewStub. The account panel, Facebook and Google each build a PeriLoginParams and funnel it into
 * doLogin, which saves the returned token and then calls loadAppData. loadAppData fills
 * GlobalDataUtil and region settings. On success it opens the main route after a minimum time
 * measured from createdAt, and on a rejected token it goes back to the login UI. Back and Home are
 * swallowed until the login UI appears.
 */
package com.lorsalin.pusa.splash;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewStub;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.facebook.AccessToken;
import com.facebook.FacebookException;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.lorsalin.pusa.base.PeriApp;
import com.lorsalin.pusa.base.PeriBasicData;
import com.lorsalin.pusa.base.base.PeriBaseActivity;
import com.lorsalin.pusa.base.base.PeriBaseBean;
import com.lorsalin.pusa.base.model.common.PeriCommonDataBean;
import com.lorsalin.pusa.base.model.enums.common.PeriErrorCodeEnum;
import com.lorsalin.pusa.base.model.enums.user.PeriUserSourceEnum;
import com.lorsalin.pusa.base.model.http.PeriLoginParams;
import com.lorsalin.pusa.base.model.user.PeriAuthToken;
import com.lorsalin.pusa.base.model.user.PeriUserInfo;
import com.lorsalin.pusa.base.utils.PeriRetrofitUtil;

import com.facebook.FacebookCallback;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.CallbackManager;
import app.peri.api.CommonApi;
import app.peri.api.UserInfoApi;
import app.generated.ui.LoadingDialog;
import app.generated.ui.AlertDialogBuilder;
import app.generated.session.SessionUtil;
import app.generated.startup.StartupTask;
import app.update.check.util.ActivityTracker;
import app.generated.util.CacheUtil;
import app.generated.util.CommonUtils;
import app.generated.util.GlobalDataUtil;
import app.peri.util.ColorUtil;
import app.generated.util.rong.RongUtil;
import app.generated.Navigator;
import app.generated.LayoutIds;
import app.generated.StringIds;
import app.generated.ViewIds;

import java.util.Collections;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import java.util.concurrent.TimeUnit;

@Route(path = "/Splash/ActivityUrl_Splash")
public class PeriSplashActivity extends PeriBaseActivity {

    /**
     * Starts true so the splash cannot be left by key; showLoginView clears it.
     */
    public boolean keyBlocked = true;

    public CallbackManager facebookCallbackManager;
    public GoogleSignInClient googleSignInClient;
    public LoadingDialog loadingDialog;
    /**
     * Set at construction so loadAppData can measure how long the splash has already been up.
     */
    public final long createdAt;

    public PeriSplashActivity() {
        this.createdAt = System.currentTimeMillis();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activitySplash);

        // If other activities lie below this one in its task, the splash closes at once and starts
        // no session work.
        if (!isTaskRoot()) {
            finish();
            return;
        }

        // Must run before getToken below reads the saved token.
        SessionUtil.init(this);

        if (!CommonUtils.canStart(this)) {
            // The dialog's action is finish, and returning here means neither the login view nor
            // data loading starts.
            AlertDialogBuilder.showExitDialog(this, StringIds.cannotStart, this::finish);
            return;
        }

        // A null token means no saved session. A non-null one is tried against the server, and
        // loadAppData falls back to the login view if the server rejects it.
        if (SessionUtil.getToken() == null) {
            showLoginView();
        } else {
            loadAppData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // loginContainer is set only by showLoginView, so sign-outs run only when the login UI was
        // shown and its sign-in clients were created.
        if (loginContainer != null) {
            revokeGoogleAccess();
            logoutFacebook();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // && binds tighter than ||. While keyBlocked is true, Back and Home return true and are
        // consumed; any other key, or any key after unblocking, goes to the superclass.
        return keyBlocked && (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) ||
                super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();
        ActivityTracker.trackResume(this);
    }

    //加载应用数据
    public final void loadAppData() {
        final String lang = CommonUtils.getLanguage();
        execute(PeriRetrofitUtil.getRetrofit().create(CommonApi.class).loadBasicData(lang),
                new DisposableObserver<PeriBaseBean<PeriCommonDataBean>>() {
                    // Written by onNext and read by onComplete. success starts true so that an OK
                    // response leaves it set.
                    public boolean success = true;
                    public boolean tokenInvalid = false;

                    @Override
                    public void onNext(PeriBaseBean<PeriCommonDataBean> result) {
                        if (result.codeOk()) {
                            //拉取成功
                            PeriCommonDataBean commonData = result.getData();
                            PeriUserInfo userInfo = commonData.getUserInfo();
                            // Region settings in ColorUtil are derived from the country's region
                            // code and the basic data before the global stores are filled.
                            configureRegion(commonData.getCountryInfo().getRegion(), commonData.getBasicData());
                            GlobalDataUtil.getInstance().setProductInfo(commonData.getProductInfo());
                            GlobalDataUtil.getInstance().setUserInfo(userInfo);
                            GlobalDataUtil.getInstance().setBasicData(commonData.getBasicData());
                            GlobalDataUtil.getInstance().setCountryInfo(commonData.getCountryInfo());
                            GlobalDataUtil.getInstance().setGifts(commonData.getGifts());
                            GlobalDataUtil.getInstance().setBanners(commonData.getBanners());
                            CacheUtil.refresh();
                            // saveRongAppKey ignores an empty key.
                            saveRongAppKey(commonData.getBasicData().getRongAppKey());
                        } else if (result.getCode() == PeriErrorCodeEnum.TOKEN_INVALID.getCode()) {
                            //当前TOKEN无效时，重新登录
                            tokenInvalid = true;
                        } else {
                            // Any other code counts as a failure: its message is shown here, and
                            // onComplete then offers the exit dialog.
                            success = false;
                            CommonUtils.showMessage(result.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // RxJava calls either onError or onComplete, not both. Calling onComplete
                        // here makes failures share the same cleanup and end in the exit dialog.
                        success = false;
                        onComplete();
                    }

                    @Override
                    public void onComplete() {
                        // The startup task is completed and the loading dialog dismissed on every
                        // outcome, including the dialog doLogin showed before a successful login.
                        StartupTask.complete();
                        CommonUtils.dismissDialog(loadingDialog);
                        // A rejected token takes precedence over success: the session is cleared
                        // and the login view shown instead of an exit dialog.
                        if (tokenInvalid) {
                            SessionUtil.clear();
                            showLoginView();
                            return;
                        }
                        if (success) {
                            // Waits out whatever remains of a 2021 ms minimum since construction,
                            // floored at zero. For example, 800 ms elapsed gives a 1221 ms timer,
                            // and 3000 ms elapsed gives 0. The result is observed on the main
                            // thread, where navigation happens.
                            Disposable disposable = Observable.timer(Math.max(2021L -
                                    (System.currentTimeMillis() - createdAt), 0L), TimeUnit.MILLISECONDS)
                                    .observeOn(AndroidSchedulers.mainThread()).subscribe(tick -> navigateToMain());
                            disposables.add(disposable);
                        } else {
                            AlertDialogBuilder.showExitDialog(PeriSplashActivity.this, StringIds.requestFailed, PeriSplashActivity.this::exitApp);
                        }
                    }

                    private void navigateToMain() throws Exception {
                        // Opens the main route and finishes the splash, so Back from main does not
                        // return here.
                        ARouter.getInstance().build("/Main/ActivityUrl_Main").navigation();
                        finish();
                    }
                });
    }

    public final void initFacebookLogin() {
        // A new CallbackManager is made each time the login view is set up. onActivityResult
        // forwards Facebook results to it.
        facebookCallbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(facebookCallbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                // The Facebook access token is sent as the login token with the FACEBOOK source;
                // unlike the Google flow, no open id is set.
                String accessToken = loginResult.getAccessToken().getToken();
                PeriLoginParams params = new PeriLoginParams();
                params.setToken(accessToken);
                params.setSource(PeriUserSourceEnum.FACEBOOK.getValue());
                params.setLang(CommonUtils.getLanguage());
                params.setOsInfo(CommonUtils.getOsInfo());
                doLogin(params);
            }

            // A cancelled or failed Facebook login leaves the user on the login screen with no
            // message.
            @Override
            public void onCancel() {

            }

            @Override
            public void onError(FacebookException error) {

            }
        });
    }

    public final void initGoogleLogin() {
        // requestIdToken makes the signed-in account carry an id token, which handleGoogleResult
        // sends as the login token. The client id comes from string resources.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(StringIds.googleClientId))
                .requestEmail()
                .build();
        googleSignInClient = GoogleSignIn.getClient(this, gso);
    }

    public final void doLogin(PeriLoginParams params) {
        // A new dialog is shown for each attempt. It is dismissed on the error paths below, or by
        // loadAppData's onComplete after a token is saved.
        loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
        execute(PeriRetrofitUtil.getRetrofit().create(UserInfoApi.class).login(params),
                new DisposableObserver<PeriBaseBean<PeriAuthToken>>() {

                    @Override
                    public void onNext(PeriBaseBean<PeriAuthToken> loginResult) {
                        // An OK code with no data saves nothing, so onComplete finds no token and
                        // does not load data.
                        if (loginResult.codeOk()) {
                            PeriAuthToken tokenInfo = loginResult.getData();
                            if (tokenInfo != null) {
                                SessionUtil.saveToken(tokenInfo);
                            }
                        } else {
                            // LOGIN_AREA_NOT_OPEN shows its description and exits through exitApp.
                            // Wrong credentials show a message and keep the login screen. Any
                            // other code offers the exit dialog.
                            if (loginResult.getCode() == PeriErrorCodeEnum.LOGIN_AREA_NOT_OPEN.getCode()) {
                                String title = PeriErrorCodeEnum.LOGIN_AREA_NOT_OPEN.getDesc();
                                AlertDialogBuilder.showExitMessage(PeriSplashActivity.this, title, PeriSplashActivity.this::exitApp);
                            } else if (loginResult.getCode() == PeriErrorCodeEnum.ACCOUNT_OR_PASSWORD_ERROR.getCode()) {
                                AlertDialogBuilder.showMessage(PeriSplashActivity.this, StringIds.accountOrPasswordError);
                                CommonUtils.dismissDialog(loadingDialog);
                            } else {
                                AlertDialogBuilder.showExitDialog(PeriSplashActivity.this, StringIds.requestFailed, PeriSplashActivity.this::exitApp);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // A failed request leaves the user on the login screen to retry.
                        AlertDialogBuilder.showMessage(PeriSplashActivity.this, StringIds.requestFailed);
                        CommonUtils.dismissDialog(loadingDialog);
                    }

                    @Override
                    public void onComplete() {
                        // Data loads only when onNext saved a token; on error RxJava does not call
                        // onComplete, so this step is skipped.
                        if (SessionUtil.getToken() != null) {
                            loadAppData();
                        }
                    }
                });
    }

    public final void logoutFacebook() {
        // With no current token, or an expired one, there is no session to log out.
        AccessToken token = AccessToken.getCurrentAccessToken();
        if (token == null || token.isExpired()) {
            return;
        }

        // The current token is also cleared after logOut. Any exception is printed and swallowed,
        // so onDestroy and the Facebook button carry on.
        try {
            LoginManager.getInstance().logOut();
            AccessToken.setCurrentAccessToken(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void revokeGoogleAccess() {
        // Returns early when no Google account is signed in or when initGoogleLogin has not run.
        if (GoogleSignIn.getLastSignedInAccount(this) == null || googleSignInClient == null) {
            return;
        }
        try {
            // revokeAccess is called right after signOut without waiting for it, and the
            // completion listener does nothing.
            googleSignInClient.signOut().addOnCompleteListener(this, task -> {

            });
            googleSignInClient.revokeAccess();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps the server's region code to a fixed region id, and any unlisted code gets the default
     * id. The id then picks which getter of data supplies ColorUtil.whatsApp. For example, "tr"
     * gives "100007" and getWhatsAppTr(), while "fr" falls to "100002" and getWhatsAppAll().
     */
    public final void configureRegion(String region, PeriBasicData data) {
        String regionId;
        switch (region) {
            case "ru":
                regionId = "100009";
                break;
            case "in":
                regionId = "100005";
                break;
            case "id":
                regionId = "100006";
                break;
            case "ar":
                regionId = "100008";
                break;
            case "tr":
                regionId = "100007";
                break;
            case "es":
                regionId = "100010";
                break;
            case "pt":
                regionId = "100011";
                break;
            case "th":
                regionId = "100012";
                break;
            default:
                regionId = "100002";
                break;
        }
        ColorUtil.regionCode = regionId;
        String whatsapp;
        switch (regionId) {
            case "100007":
                whatsapp = data.getWhatsAppTr();
                break;
            case "100010":
                whatsapp = data.getWhatsAppEs();
                break;
            case "100011":
                whatsapp = data.getWhatsAppPt();
                break;
            case "100008":
                whatsapp = data.getWhatsAppAr();
                break;
            case "100009":
                whatsapp = data.getWhatsAppRu();
                break;
            case "100006":
                whatsapp = data.getWhatsAppId();
                break;
            case "100012":
                whatsapp = data.getWhatsAppTh();
                break;
            case "100005":
                whatsapp = data.getWhatsAppIn();
                break;
            // The default id and any unmatched id both read getWhatsAppAll.
            case "100002":
            default:
                whatsapp = data.getWhatsAppAll();
        }
        ColorUtil.whatsApp = whatsapp;
    }

    public final void exitApp() {
        // Clearing the session makes the next launch show the login view instead of retrying the
        // stored token.
        SessionUtil.clear();
        finish();
    }

    public ConstraintLayout loginContainer;

    public final void showLoginView() {
        // Lets Back and Home through again, since onKeyDown checks this flag.
        keyBlocked = false;
        final AnimatorSet animatorSet = new AnimatorSet();

        ViewStub stub = findViewById(ViewIds.loginStub);
        // A ViewStub is replaced by its layout when inflated, so its id is not found on a later
        // call, such as after a rejected token. The already inflated container is reused then.
        if (stub != null) {
            stub.setVisibility(View.VISIBLE);
        }
        loginContainer = findViewById(ViewIds.loginContainer);
        PeriLoginView loginView = loginContainer.findViewById(ViewIds.loginView);
        // setListener replaces any earlier listener, so repeated calls do not stack submit
        // handlers.
        loginView.setListener(new PeriLoginView.LoginListener() {
            @Override
            public void onSubmit(PeriLoginParams params) {
                doLogin(params);
            }

            @Override
            public void onClose() {
                hideKeyboard();
            }
        });

        // Builds the agreement text, a separator and the privacy text, each link part clickable.
        // The privacy span is placed by counting back from the end. For example, lengths 10, 3 and
        // 7 put it at 13 to 20.
        final String agreementText = getString(StringIds.agreement);
        final String privacyText = getString(StringIds.privacy);
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(agreementText);
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Navigator.openWeb(agreementText, ColorUtil.agreementUrl);
            }
        }, 0, agreementText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(getString(StringIds.protocolSeparator));
        builder.append(privacyText);
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Navigator.openWeb(privacyText, ColorUtil.privacyUrl);
            }
        }, builder.length() - privacyText.length(), builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        final TextView protocol = loginContainer.findViewById(ViewIds.protocolText);
        // Without LinkMovementMethod, taps on the ClickableSpans would not reach their onClick.
        protocol.setMovementMethod(LinkMovementMethod.getInstance());
        protocol.setText(builder);

        // Fades the container from transparent to opaque; the set's 1500 ms duration is applied to
        // this child animator.
        final ObjectAnimator fadeAnim = ObjectAnimator.ofFloat(loginContainer,
                "Alpha", 0, 1);
        animatorSet.playTogether(fadeAnim);
        animatorSet.setDuration(1500);
        animatorSet.start();

        loginContainer.findViewById(ViewIds.facebookButton).setOnClickListener(this::onFacebookLoginClick);
        loginContainer.findViewById(ViewIds.googleButton).setOnClickListener(this::onGoogleLoginClick);
        // The account button only slides the panel in. The panel's own login button then reaches
        // doLogin through the listener above.
        loginContainer.findViewById(ViewIds.accountButton).setOnClickListener(view -> loginView.slideIn());

        initFacebookLogin();
        initGoogleLogin();
    }

    private void onFacebookLoginClick(@SuppressWarnings("all") View view) {
        // Any live Facebook session is logged out first, then a login asking only for
        // public_profile starts, and its result returns through onActivityResult.
        logoutFacebook();
        LoginManager.getInstance().logInWithReadPermissions(this, Collections.singletonList("public_profile"));
    }

    private void onGoogleLoginClick(@SuppressWarnings("all") View view) {
        Intent signInIntent = googleSignInClient.getSignInIntent();
        // 1001 is the request code that onActivityResult checks to send the result to
        // handleGoogleResult.
        startActivityForResult(signInIntent, 1001);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // With no result intent, neither Google nor Facebook handling runs.
        if (data == null) {
            return;
        }
        if (requestCode == 1001) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            handleGoogleResult(task);
        } else {
            // Every request code other than 1001 is treated as a Facebook result.
            facebookCallbackManager.onActivityResult(requestCode, resultCode, data);
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    public final void handleGoogleResult(Task<GoogleSignInAccount> completedTask) {
        try {
            // getResult throws ApiException when Google sign-in did not succeed. It is only
            // printed, so the user stays on the login screen.
            GoogleSignInAccount account = completedTask.getResult(ApiException.class);
            PeriLoginParams params = new PeriLoginParams();
            // The Google id token becomes the login token and the account id becomes the open id.
            params.setToken(account.getIdToken());
            params.setOpenId(account.getId());
            params.setSource(PeriUserSourceEnum.GOOGLE.getValue());
            params.setLang(CommonUtils.getLanguage());
            params.setOsInfo(CommonUtils.getOsInfo());
            doLogin(params);
        } catch (ApiException e) {
            e.printStackTrace();
        }
    }

    public final void saveRongAppKey(String rongAppKey) {
        if (TextUtils.isEmpty(rongAppKey)) {
            return;
        }
        // Saved with the application context rather than this activity.
        RongUtil.saveAppKey(PeriApp.appContext, rongAppKey);
    }

    public void hideKeyboard() {
        // Only when a view has focus
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
            // The focused view supplies the window token, and HIDE_NOT_ALWAYS does not close a
            // keyboard that was opened with SHOW_FORCED.
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
