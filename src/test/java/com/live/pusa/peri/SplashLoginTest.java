/*
 * Runs the launcher splash under Robolectric through each entry path. A stored token loads the
 * user's data, sets the region globals in ColorUtil and opens main, an invalid token shows the
 * login view, and a failed load shows an exit dialog. Account, Facebook and Google sign-ins are
 * checked for input validation, server errors and the users the backend records, and the agreement
 * link opens the web screen. The dialog helpers wait for the latest AlertDialog and, after
 * clicking it, idle the main looper so the click's effects have run before anything is asserted.
 */
package com.live.pusa.peri;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.live.pusa.peri.activity.PeriWebViewAct;
import com.lorsalin.pusa.base.PeriBasicData;
import com.lorsalin.pusa.base.diy.PeriTitleBar;
import com.lorsalin.pusa.base.model.user.PeriAuthToken;
import com.lorsalin.pusa.splash.PeriSplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.generated.StringIds;
import app.generated.ViewIds;
import app.generated.session.SessionUtil;
import app.generated.util.GlobalDataUtil;
import app.peri.util.ColorUtil;
import backend.PeriBackend;

/** JOB-02 to JOB-04: the splash loads the data or shows the sign-in, and each sign-in reaches main. */
public class SplashLoginTest extends AppTestBase {

    /**
     * Starts the splash with the launcher's MAIN/LAUNCHER intent; setup runs it through create,
     * start and resume.
     */
    private PeriSplashActivity launch() {
        return Robolectric.buildActivity(PeriSplashActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
    }

    private static AlertDialog awaitDialog(String what) {
        // Checks only the latest dialog, so an earlier one must be dismissed first, or it would
        // satisfy the wait while it still shows.
        waitUntil(what, () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static void confirm(AlertDialog dialog) {
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling after the click lets posted work such as finishing or clearing the session run
        // before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String message(AlertDialog dialog) {
        // String.valueOf gives "null" instead of throwing when the dialog has no message.
        return String.valueOf(shadowOf(dialog).getMessage());
    }

    private static boolean loginShown(Activity splash) {
        View container = splash.findViewById(ViewIds.loginContainer);
        // A missing container counts as login not shown.
        return container != null && container.getVisibility() == View.VISIBLE;
    }

    @Test
    public void storedTokenLoadsDataConfiguresRegionAndOpensMain() {
        signIn(21001L);  // a user of region "id"
        PeriSplashActivity splash = launch();
        MainShellTest.awaitMain();
        assertTrue(splash.isFinishing());
        assertFalse(loginShown(splash));
        assertEquals(21001L, (long) GlobalDataUtil.getInstance().getUserInfo().getUid());
        // These globals come from the loaded user's region; "id" maps to the code and field listed
        // for it in the table below.
        assertEquals("100006", ColorUtil.regionCode);
        assertEquals("+100003", ColorUtil.whatsApp);
    }

    @Test
    public void regionTableSetsCodeAndWhatsApp() {
        // Each region field holds its own short name, so the resulting whatsApp value shows which
        // field was chosen.
        PeriBasicData data = new Gson().fromJson("{whatsAppAll:'all',whatsAppRu:'ru',whatsAppIn:'in',whatsAppPt:'pt',"
                + "whatsAppTh:'th',whatsAppId:'id',whatsAppAr:'ar',whatsAppEs:'es',whatsAppTr:'tr'}", PeriBasicData.class);
        // Rows are {region, expected code, expected whatsApp}; a region without its own field,
        // such as "us", gets code "100002" and the whatsAppAll value "all".
        String[][] table = {{"ru", "100009", "ru"}, {"in", "100005", "in"}, {"id", "100006", "id"},
                {"ar", "100008", "ar"}, {"tr", "100007", "tr"}, {"es", "100010", "es"}, {"pt", "100011", "pt"},
                {"th", "100012", "th"}, {"us", "100002", "all"}};
        // get() without setup skips the lifecycle, so configureRegion runs on a bare instance with
        // no loading.
        PeriSplashActivity splash = Robolectric.buildActivity(PeriSplashActivity.class).get();
        for (String[] row : table) {
            splash.configureRegion(row[0], data);
            // The region is passed as the failure message to identify the row that failed.
            assertEquals(row[0], row[1] + " " + row[2], ColorUtil.regionCode + " " + ColorUtil.whatsApp);
        }
    }

    @Test
    public void invalidTokenShowsLogin() {
        // A token the server does not accept.
        SessionUtil.saveToken(new PeriAuthToken("expired-token"));
        PeriSplashActivity splash = launch();
        waitUntil("the login view", () -> loginShown(splash));
        // The login view shows, but no activity is started.
        assertNull(nextStartedActivity());
    }

    @Test
    public void failedLoadShowsExitDialogAndClearsSession() {
        signIn(99999L);  // the server knows no such user
        PeriSplashActivity splash = launch();
        AlertDialog dialog = awaitDialog("the exit dialog");
        assertEquals(splash.getString(StringIds.requestFailed), message(dialog));
        confirm(dialog);
        assertTrue(splash.isFinishing());
        // Confirming the exit dialog also removes the stored token.
        assertNull(SessionUtil.getToken());
        assertNull(nextStartedActivity());
    }

    @Test
    public void networkFailureWhileLoadingShowsExitDialog() {
        signIn(ALICE);
        // Stopping the backend makes the load fail on the network rather than on the server's
        // answer, yet the same message is expected.
        PeriBackend.stop();
        PeriSplashActivity splash = launch();
        AlertDialog dialog = awaitDialog("the exit dialog");
        assertEquals(splash.getString(StringIds.requestFailed), message(dialog));
        confirm(dialog);
        assertTrue(splash.isFinishing());
        assertNull(nextStartedActivity());
    }

    private PeriSplashActivity openAccountLogin() {
        PeriSplashActivity splash = launch();
        // With no token, the login view must show right after launch, before the account form is
        // opened.
        assertTrue(loginShown(splash));
        splash.findViewById(ViewIds.accountButton).performClick();
        return splash;
    }

    private static void submit(Activity splash, String name, String password) {
        ((EditText) splash.findViewById(ViewIds.nameInput)).setText(name);
        ((EditText) splash.findViewById(ViewIds.passwordInput)).setText(password);
        splash.findViewById(ViewIds.loginButton).performClick();
    }

    @Test
    public void accountLoginChecksInputsThenSavesTokenAndOpensMain() {
        PeriSplashActivity splash = openAccountLogin();
        submit(splash, "", "alice123");
        // An empty name is rejected with a toast before any request.
        assertEquals(splash.getString(StringIds.emptyNickName), ShadowToast.getTextOfLatestToast());
        submit(splash, "alice", "");
        assertEquals(splash.getString(StringIds.emptyPassword), ShadowToast.getTextOfLatestToast());
        // No token after both rejected inputs shows that neither submission reached the server.
        assertNull(SessionUtil.getToken());

        submit(splash, "alice", "alice123");
        MainShellTest.awaitMain();
        assertNotNull(SessionUtil.getToken());
        assertEquals(ALICE, (long) GlobalDataUtil.getInstance().getUserInfo().getUid());
    }

    @Test
    public void failedLoginsShowMessageAndStayOnLogin() {
        PeriSplashActivity splash = openAccountLogin();
        submit(splash, "alice", "wrong");
        AlertDialog dialog = awaitDialog("the error message");
        assertEquals(splash.getString(StringIds.accountOrPasswordError), message(dialog));
        assertNull(SessionUtil.getToken());
        assertStillOnLogin(splash);

        // the server cannot be reached: the request-failed message, and the loading dialog is gone
        confirm(dialog);
        PeriBackend.stop();
        submit(splash, "alice", "alice123");
        // The latest dialog just after submitting is the loading dialog, which must be hidden once
        // the failure shows.
        Dialog loading = ShadowDialog.getLatestDialog();
        AlertDialog failed = awaitDialog("the failure message");
        assertEquals(splash.getString(StringIds.requestFailed), message(failed));
        assertFalse(loading.isShowing());
        assertStillOnLogin(splash);
    }

    /** The splash stays up on its login view and opens nothing. */
    private static void assertStillOnLogin(PeriSplashActivity splash) {
        assertFalse(splash.isFinishing());
        assertTrue(loginShown(splash));
        assertNull(nextStartedActivity());
    }

    @Test
    public void closedRegionLoginExits() {
        PeriSplashActivity splash = openAccountLogin();
        // This account belongs to a closed region: login shows an exit message, finishes the
        // splash and keeps no token.
        submit(splash, "kim", "kim123");
        AlertDialog dialog = awaitDialog("the exit message");
        confirm(dialog);
        assertTrue(splash.isFinishing());
        assertNull(SessionUtil.getToken());
    }

    /** The user the backend made for a sign-in service's account, by "source:id". */
    private boolean backendHasSocialUser(String key) {
        // Scans the users the backend recorded for a "social" value equal to key.
        for (JsonElement user : backend.recorded("users")) {
            JsonElement social = user.getAsJsonObject().get("social");
            if (social != null && key.equals(social.getAsString())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void facebookLoginReachesBackendWithItsSource() {
        PeriSplashActivity splash = launch();
        splash.findViewById(ViewIds.facebookButton).performClick();
        // The button starts the login for a result; the test takes that intent and answers it with
        // RESULT_OK and a token.
        Intent request = shadowOf(splash).getNextStartedActivityForResult().intent;
        assertEquals(LoginManager.ACTION_LOGIN, request.getAction());
        shadowOf(splash).receiveResult(request, Activity.RESULT_OK,
                new Intent().putExtra(LoginManager.EXTRA_ACCESS_TOKEN, "fb-token-1"));
        MainShellTest.awaitMain();
        // Facebook users are keyed with source 1 and the access token.
        assertTrue(backendHasSocialUser("1:fb-token-1"));
        assertNotNull(SessionUtil.getToken());
    }

    @Test
    public void googleLoginReachesBackendWithItsSource() {
        PeriSplashActivity splash = launch();
        splash.findViewById(ViewIds.googleButton).performClick();
        Intent request = shadowOf(splash).getNextStartedActivityForResult().intent;
        assertEquals(GoogleSignIn.ACTION_SIGN_IN, request.getAction());
        shadowOf(splash).receiveResult(request, Activity.RESULT_OK, new Intent()
                .putExtra(GoogleSignIn.EXTRA_ID, "g-42").putExtra(GoogleSignIn.EXTRA_ID_TOKEN, "g-id-token"));
        MainShellTest.awaitMain();
        // Google users are keyed with source 2 and the account id, not the id token.
        assertTrue(backendHasSocialUser("2:g-42"));
    }

    @Test
    public void agreementLinkOpensWebPageWithTitleAndUrl() {
        PeriSplashActivity splash = launch();
        TextView protocol = splash.findViewById(ViewIds.protocolText);
        // The protocol text carries two clickable spans, and the first opens the agreement.
        ClickableSpan[] links = ((Spanned) protocol.getText()).getSpans(0, protocol.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        links[0].onClick(protocol);
        Intent web = nextStartedActivity();
        assertEquals(PeriWebViewAct.class.getName(), web.getComponent().getClassName());

        // The web screen is built from the exact intent the link started, so its title and URL
        // come from that intent.
        PeriWebViewAct page = Robolectric.buildActivity(PeriWebViewAct.class, web).setup().get();
        PeriTitleBar titleBar = page.findViewById(ViewIds.title_bar);
        assertEquals(splash.getString(StringIds.agreement), titleBar.getTitle_bar_center_text().getText().toString());
        assertEquals(ColorUtil.agreementUrl, shadowOf((WebView) page.findViewById(ViewIds.web_view)).getLastLoadedUrl());
        // an https page loads no http scripts into the view
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, ((WebView) page.findViewById(ViewIds.web_view)).getSettings().getMixedContentMode());
    }
}
