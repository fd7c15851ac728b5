/*
 * Drives the main screen under Robolectric, with the test standing in for the outside services.
 * launch builds the activity through create, start and resume and then runs whatever was posted.
 * signIn stores a fake Google account and returns it as the sign-in screen's result, and
 * buyFirstProduct plays the store screen between a product click and the purchase result. Each
 * test first sets up products, server values or media, then acts on views and checks text,
 * visibility, logs, toasts and started intents. The tests idle the main looper wherever completion
 * listeners must run, and forgetAccount clears the stored account after each test.
 */
package com.alriza.onetapxpboost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.ProxyBillingActivity;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.internal.zzp;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.Collections;
import java.util.Map;

import app.billing.ui.BuyIntentLambda;
import b.a.a.a.q;
import b.a.c.a.a_2.a_3.a_4;
import b.b.a.a.h.c_2;

/** The main screen's jobs, with the test playing the host: Play services, the store and the media. */
@RunWith(RobolectricTestRunner.class)
public class GoogleSignInActivityTest {
    /**
     * The application context, passed to the helpers that set up products, server values and the
     * stored account.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private ActivityController<GoogleSignInActivity> controller;
    private GoogleSignInActivity activity;
    private GoogleSignInAccount account;

    /**
     * setup runs create, start and resume, and idle(0) then runs whatever those steps posted.
     */
    private void launch() {
        controller = Robolectric.buildActivity(GoogleSignInActivity.class).setup();
        activity = controller.get();
        idle(0);
    }

    private static void idle(long millis) {
        // Advances the paused main looper by the given time, running tasks and delayed posts that
        // fall due within it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private View view(int id) {
        // Looks views up directly rather than through the activity's cache.
        return activity.findViewById(id);
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    /** Plays Play services' part of a sign-in: its answer and the account it keeps. */
    private void signIn(String idToken) throws Exception {
        launch();
        // The click starts the Google sign-in screen for a result, which the test takes instead of
        // opening it.
        view(R.id.signInButton).performClick();
        ShadowActivity.IntentForResult signInScreen = shadowOf(activity).getNextStartedActivityForResult();
        // The account is built to expire one hour from now, counted in seconds.
        JSONObject json = new JSONObject().put("id", "1001").put("email", "player@example.com")
                .put("expirationTime", String.valueOf(System.currentTimeMillis() / 1000 + 3600))
                .put("obfuscatedIdentifier", "x").put("grantedScopes", new JSONArray("[\"email\",\"openid\",\"profile\"]"));
        // A null idToken leaves tokenId out of the JSON, so the account carries no ID token.
        account = GoogleSignInAccount.zaa((idToken == null ? json : json.put("tokenId", idToken)).toString());
        zzp.zzd(context).zzc(GoogleSignInOptions.DEFAULT_SIGN_IN, account);
        // Delivers RESULT_OK with the account to onActivityResult, under the sign-in screen's own
        // request code.
        shadowOf(activity).receiveResult(signInScreen.intent, Activity.RESULT_OK,
                new Intent().putExtra("googleSignInAccount", account));
        // onActivityResult shows the dialog synchronously, before the asynchronous sign-in
        // finishes.
        assertTrue(activity.getProgressDialog().isShowing());
        // Clears the starts made so far, so later getNextStartedActivity calls see only what each
        // test's own actions start.
        shadowOf(activity).clearNextStartedActivities();
        // 100 ms lets the sign-in and product-query listeners run.
        idle(100);
    }

    @After
    public void forgetAccount() {
        // Without this, an account stored by one test would still be there for the next.
        zzp.zzd(context).clear();
    }

    @Test
    public void mainScreenStartsSignedOutWithItsParticleBackground() {
        launch();
        assertEquals("Sign in", text(R.id.signInButton));
        assertEquals(View.VISIBLE, view(R.id.signInButton).getVisibility());
        assertEquals("Signed out", text(R.id.status));
        assertEquals(View.GONE, view(R.id.signOutButton).getVisibility());
        assertTrue(GoogleSignInActivity.getBillingClient(activity).a());
        // The button is enabled at launch when no server value for xp_linkbutton has been set.
        assertTrue(view(R.id.disconnectButton).isEnabled());
        // The particle background is the layout's first child, and its values come from the
        // layout's attributes.
        ParticleView particles = (ParticleView) ((ViewGroup) view(R.id.main_layout)).getChildAt(0);
        assertEquals(30, particles.particleCount);
        assertEquals(3, particles.minRadius);
        assertEquals(8, particles.maxRadius);
        assertEquals(0xFF40C0FF, particles.lineColor);
        assertEquals(0xFF102030, particles.backgroundColor);
        assertEquals(30, particles.particles.size());
    }

    @Test
    public void particleViewClampsItsAttributesAndListensToItsSurface() {
        ParticleView particles = new ParticleView(context, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.particleCount, "80").addAttribute(R.attr.minRadius, "0")
                .addAttribute(R.attr.maxRadius, "0").addAttribute(R.attr.drawLines, "false").build());
        // Attribute values are clamped: 80 particles become 50, a minimum radius of 0 becomes 1
        // and a maximum of 0 becomes 2.
        assertEquals(50, particles.particleCount);
        assertEquals(1, particles.minRadius);
        assertEquals(2, particles.maxRadius);
        assertFalse(particles.drawLines);
        // The code-only constructor must still register the view as a callback on its own surface
        // holder.
        ParticleView inCode = new ParticleView(context);
        assertTrue(shadowOf(inCode).getFakeSurfaceHolder().getCallbacks().contains(inCode));
    }

    @Test
    public void signInShowsTheUserAndTheProducts() throws Exception {
        // The product must exist before sign-in, because the query runs once sign-in completes.
        a_4.addProduct(context, "xp_boost_small", "inapp", "Small boost", "$0.99");
        signIn("id-token");
        assertEquals("Signed in as player@example.com", text(R.id.status));
        assertTrue(text(R.id.detail).startsWith("User id: "));
        assertEquals(View.GONE, view(R.id.signInButton).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.signOutButton).getVisibility());
        assertFalse(activity.getProgressDialog().isShowing());
        assertEquals(View.GONE, view(R.id.progressBar2).getVisibility());
        RecyclerView products = (RecyclerView) view(R.id.products);
        assertEquals(View.VISIBLE, products.getVisibility());
        assertEquals(1, products.getAdapter().getItemCount());
        // Each product row is a Button labelled with the product's title and price.
        assertEquals("Small boost $0.99", ((Button) products.getChildAt(0)).getText().toString());
    }

    @Test
    public void failedSignInsShowTheFailureAndStaySignedOut() throws Exception {
        // Without an ID token the auth sign-in fails, a snackbar reports it, and the screen stays
        // signed out.
        signIn(null);
        assertEquals("Authentication Failed.", text(com.google.android.material.R.id.snackbar_text));
        assertEquals("Signed out", text(R.id.status));
        assertNull(GoogleSignInActivity.getAuth(activity).a());

        // A second launch checks the other failure path, where the Google screen itself returns a
        // failure status.
        launch();
        view(R.id.signInButton).performClick();
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent,
                Activity.RESULT_CANCELED, new Intent().putExtra("googleSignInStatus",
                        new com.google.android.gms.common.api.Status(12501)));
        // showFailure disables the button at once; two seconds of idling cover the failure
        // animation and the reset, after which the button is enabled again.
        assertFalse(view(R.id.signInButton).isEnabled());
        idle(2000);
        assertTrue(view(R.id.signInButton).isEnabled());
        assertEquals("Signed out", text(R.id.status));
    }

    /** Buys the first product shown, with the test playing the store's purchase screen. */
    private ProxyBillingActivity buyFirstProduct() {
        ((RecyclerView) view(R.id.products)).getChildAt(0).performClick();
        // The product click starts the billing library's proxy activity, and the test builds that
        // activity from the started intent.
        ProxyBillingActivity proxy = Robolectric.buildActivity(ProxyBillingActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        // The proxy launches the purchase screen, and the test answers it through
        // callOnActivityResult with the request code the proxy used.
        Intent purchaseScreen = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        shadowOf(proxy).callOnActivityResult(shadowOf(proxy).getLastIntentSenderRequest().requestCode,
                Activity.RESULT_OK, a_4.answer(context, purchaseScreen));
        idle(0);
        return proxy;
    }

    @Test
    public void aPaidPurchaseIsConsumedAndAnUnpaidOneIsNot() throws Exception {
        a_4.addProduct(context, "xp_boost_large", "inapp", "Large boost", "$4.99");
        signIn("id-token");
        // The proxy finishes, and onPurchasesUpdated gets code 1, so it logs the code instead of
        // consuming, and no toast appears.
        assertTrue(buyFirstProduct().isFinishing());
        assertTrue(ShadowLog.getLogsForTag("GoogleActivity").toString().contains("responseCode: 1"));
        assertNull(ShadowToast.getLatestToast());

        // After pay, buying the same product is expected to end in the consume listener's toast.
        a_4.pay(context, "xp_boost_large");
        buyFirstProduct();
        assertEquals("MultiplePurchase:0", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void buyIntentReportsUnknownProductsAndADisconnectedClient() throws Exception {
        signIn("id-token");
        // An unknown product id, and then a client whose f field is cleared, must each log their
        // response code and start no purchase screen.
        new BuyIntentLambda(activity).invoke(new q("{\"productId\":\"unknown\",\"type\":\"inapp\"}"));
        GoogleSignInActivity.getBillingClient(activity).f = null;
        new BuyIntentLambda(activity).invoke(new q("{\"productId\":\"xp_boost_small\",\"type\":\"inapp\"}"));
        String logs = ShadowLog.getLogsForTag("GoogleActivity").toString();
        assertTrue(logs.contains("responseCode: 4"));
        assertTrue(logs.contains("responseCode: -1"));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void instagramUnlocksItsAchievementAndPlaysTheSoundLater() throws Exception {
        // Registers a 200 ms duration for the sound's resource URI so the media player shadow can
        // prepare and play it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + context.getPackageName() + "/"
                + R.raw.ta_da_sound_click), new ShadowMediaPlayer.MediaInfo(200, 0));
        signIn("id-token");
        view(R.id.instagram).performClick();
        // The click opens the com.instagram.android package directly, unlocks the achievement and
        // records 50000 as the best leaderboard score.
        assertEquals("com.instagram.android", shadowOf(activity).getNextStartedActivity().getPackage());
        assertTrue(c_2.a(activity, account).getUnlocked().contains("achievement_instagram"));
        assertEquals(50000L, c_2.c(activity, account).getBestScore("leaderboard_xp"));
        // 13 seconds of idling reach the delayed toast.
        idle(13000);
        assertEquals("Hurrah! Your Instagram Achievement is Unlocked !!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rateOpensTheStorePage() throws Exception {
        signIn("id-token");
        // Rating opens the app's own store page, unlocks its achievement and records 150000 as the
        // best score.
        view(R.id.rateApp).performClick();
        assertEquals("market://details?id=com.alriza.onetapxpboost",
                shadowOf(activity).getNextStartedActivity().getDataString());
        assertTrue(c_2.a(activity, account).getUnlocked().contains("achievement_rate"));
        assertEquals(150000L, c_2.c(activity, account).getBestScore("leaderboard_xp"));
    }

    @Test
    public void moreXpFollowsRemoteConfig() throws Exception {
        // Server values set before launch are what the fetch in onCreate returns; App_Id names the
        // app that the More XP link opens.
        Map<String, String> server = Collections.singletonMap("App_Id", "com.example.more");
        b.b.b.i.a_2.setServerValues(context, server);
        signIn("id-token");
        view(R.id.disconnectButton).performClick();
        assertEquals("market://details?id=com.example.more", shadowOf(activity).getNextStartedActivity().getDataString());
        assertTrue(c_2.a(activity, account).getUnlocked().contains("achievement_more_xp"));

        b.b.b.i.a_2.setServerValues(context, Collections.singletonMap("xp_linkbutton", "false"));
        // A new launch is needed, because config is fetched only in onCreate.
        launch();
        assertFalse(view(R.id.disconnectButton).isEnabled());
    }

    @Test
    public void achievementsOpenPlayGamesScreen() throws Exception {
        signIn("id-token");
        view(R.id.achievement).performClick();
        // The achievements intent arrives through a task listener, so the looper must run before
        // the start is visible.
        idle(0);
        ShadowActivity.IntentForResult screen = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(b.b.a.a.h.a_2.SHOW_ACHIEVEMENTS, screen.intent.getAction());
        assertEquals(GoogleSignInActivity.getRequestCode(activity), screen.requestCode);
    }

    @Test
    public void signOutShowsTheSignedOutScreen() throws Exception {
        signIn("id-token");
        view(R.id.signOutButton).performClick();
        // The sign-out completion listener runs on the looper.
        idle(0);
        assertEquals("Signed out", text(R.id.status));
        assertEquals(View.VISIBLE, view(R.id.signInButton).getVisibility());
        // The sign-in button must also be enabled again.
        assertTrue(view(R.id.signInButton).isEnabled());
        assertNull(GoogleSignInActivity.getAuth(activity).a());
    }

    @Test
    public void signOutAndDisconnectHidesProductsAndGames() throws Exception {
        a_4.addProduct(context, "xp_boost_small", "inapp", "Small boost", "$0.99");
        signIn("id-token");
        view(R.id.signOutAndDisconnect).performClick();
        idle(0);
        assertEquals("Signed out", text(R.id.status));
        // Products were shown after sign-in, and revoking access must hide them along with the
        // other signed-in views.
        assertEquals(View.GONE, view(R.id.products).getVisibility());
        assertEquals(View.GONE, view(R.id.instagram).getVisibility());
        assertNull(GoogleSignInActivity.getAuth(activity).a());
    }

    @Test
    public void progressHidesOnStopAndKeyboardHides() {
        launch();
        activity.showProgress();
        assertTrue(activity.getProgressDialog().isShowing());
        // Pausing and then stopping the activity must dismiss the progress dialog.
        controller.pause().stop();
        assertFalse(activity.getProgressDialog().isShowing());

        InputMethodManager keyboard = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        keyboard.showSoftInput(view(R.id.status), 0);
        // hideKeyboard must close a soft keyboard that was opened for the given view.
        activity.hideKeyboard(view(R.id.status));
        assertFalse(shadowOf(keyboard).isSoftInputVisible());
    }
}
