/*
 * Runs the app's main screen around a Google sign-in. onCreate wires the buttons and builds the
 * sign-in client, auth, remote config and billing client, and onStart shows whichever user auth
 * already holds. A sign-in tap collapses the button and opens the Google screen. onActivityResult
 * hands that screen's account and ID token to auth, and completion listeners drive the product
 * query and setUiState. The static helpers take the activity as an argument so listener classes
 * elsewhere can reach its fields, and every view lookup goes through one cache.
 */
package com.alriza.onetapxpboost;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;

import org.json.JSONObject;

import java.util.Arrays;
import java.util.List;

import app.billing.ui.BillingStateListener;
import app.billing.ui.BuyIntentLambda;
import app.billing.ui.CacheRefreshListener;
import app.billing.ui.InstagramClickListener;
import app.billing.ui.IntentLaunchListener;
import app.billing.ui.LoadingActivity;
import app.billing.ui.MultiplePurchaseListener;
import app.billing.ui.ProductAdapter;
import app.billing.ui.ResetUiListener;
import app.billing.ui.SignInCompleteListener;
import app.billing.ui.SignOutCompleteListener;
import app.billing.ui.SkuDetailsListener;
import app.billing.ui.ViewIds;
import kotlin.Unit;
import unnamed.ButtonClickListener;

/**
 * The main screen: Google sign-in, then the in-app products, the games achievements and the links.
 */
public class GoogleSignInActivity extends LoadingActivity implements b.a.a.a.PurchasesListener {
    private static final String TAG = "GoogleActivity";
    /**
     * onActivityResult matches this request code to find the sign-in screen's answer and ignores
     * every other code.
     */
    private static final int RC_SIGN_IN = 9001;
    private static final int RC_ACHIEVEMENTS = 9003;
    /** The views that show only while signed in. */
    private static final int[] SIGNED_IN_VIEWS = {ViewIds.signOutButton, ViewIds.signOutAndDisconnect,
            ViewIds.textView3, ViewIds.rateApp, ViewIds.textView4, ViewIds.disconnectButton, ViewIds.textViewIG,
            ViewIds.instagram, ViewIds.achievement};

    /**
     * Caches views by id so repeated lookups skip findViewById.
     */
    private final SparseArray<View> viewCache = new SparseArray<>();
    private b.b.b.b.FirebaseAuth auth;
    private b.b.b.b.o user;
    private GoogleSignInClient googleSignInClient;
    private b.b.b.i.a_2 config;
    private b.a.a.a.k billingClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        LoadingButton signInButton = (LoadingButton) findCachedViewById(ViewIds.signInButton);
        signInButton.setResetAfterFailed(true);
        // Only a success reaches the end action here: the button is hidden once signed in and
        // expands back, ready for the next sign-in.
        signInButton.setAnimationEndAction(result -> {
            // reset returns at once on a button that is already idle, so running this action on an
            // idle button only stops animators.
            LoadingButton.reset(signInButton);
            return Unit.INSTANCE;
        });

        signInButton.setOnClickListener(new ButtonClickListener(0, this));
        findCachedViewById(ViewIds.rateApp).setOnClickListener(new ButtonClickListener(1, this));
        // This is the button whose enabled state onConfigFetched takes from remote config.
        findCachedViewById(ViewIds.disconnectButton).setOnClickListener(new ButtonClickListener(2, this));
        findCachedViewById(ViewIds.instagram).setOnClickListener(new InstagramClickListener(this));
        // Asks for the achievements screen for the last signed-in Google account; the intent is
        // launched only when that request succeeds, and a failure is not handled here.
        findCachedViewById(ViewIds.achievement).setOnClickListener(v ->
                b.b.a.a.h.c_2.a(this, GoogleSignIn.getLastSignedInAccount(this)).getAchievementsIntent()
                        .addOnSuccessListener(new IntentLaunchListener(this)));
        findCachedViewById(ViewIds.signOutButton).setOnClickListener(v -> {
            // auth is signed out synchronously before the Google client's asynchronous sign-out
            // starts, so SignOutCompleteListener runs after both.
            auth.signOut();
            googleSignInClient.signOut().addOnCompleteListener(this, new SignOutCompleteListener(this));
        });
        findCachedViewById(ViewIds.signOutAndDisconnect).setOnClickListener(v -> {
            auth.signOut();
            // revokeAccess withdraws the app's granted access rather than only signing out, and
            // ResetUiListener runs once that completes.
            googleSignInClient.revokeAccess().addOnCompleteListener(this, new ResetUiListener(this));
        });

        // requestIdToken is what lets account.getIdToken() return a token in onActivityResult, and
        // requestEmail supplies account.getEmail(); both go to auth.signInWithGoogle.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.default_web_client_id))
                .requestEmail()
                .build();
        googleSignInClient = GoogleSignIn.getClient(this, gso);
        auth = b.b.b.b.FirebaseAuth.getInstance(this);

        config = b.b.b.i.a_2.getInstance(this);
        // Defaults are set before the fetch starts, and CacheRefreshListener runs on this activity
        // when the fetch completes, whether it succeeded or failed.
        config.setDefaults(R.xml.remote_config_defaults);
        config.fetch().addOnCompleteListener(this, new CacheRefreshListener(this));

        // The activity is passed twice: once as the context and once as the PurchasesListener
        // whose onPurchasesUpdated receives purchase results.
        billingClient = new b.a.a.a.k(this, this);
        billingClient.startConnection(new BillingStateListener());
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so the screen is rebuilt from auth's current user rather than from
        // what was shown before the stop; a null user gives the signed-out screen.
        setUser(this, auth.a());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RC_SIGN_IN) {
            try {
                // getResult throws ApiException when the Google screen reports a failure or a
                // cancellation, which sends control to the catch block.
                GoogleSignInAccount account = GoogleSignIn.getSignedInAccountFromIntent(data).getResult(ApiException.class);
                // The progress dialog is shown before the asynchronous auth sign-in starts, and
                // hideProgress in onSignInFinished takes it down.
                showProgress();
                auth.signInWithGoogle(account.getIdToken(), account.getEmail())
                        .addOnCompleteListener(this, new SignInCompleteListener(this));
            } catch (ApiException e) {
                Log.w(TAG, "Google sign in failed", e);
                ((LoadingButton) findCachedViewById(ViewIds.signInButton)).showFailure();
                setUiState(this, null);
            }
        }
    }

    /** Starts the button's loading and the Google sign-in. */
    public static void handleClick(GoogleSignInActivity activity) {
        // The button collapses first; the matching branch in onActivityResult later either
        // proceeds with the account or calls showFailure on this button.
        LoadingButton.showLoading((LoadingButton) activity.findCachedViewById(ViewIds.signInButton));
        activity.startActivityForResult(activity.googleSignInClient.getSignInIntent(), RC_SIGN_IN);
    }

    /** Queries the details of the app's products; SkuDetailsListener shows them. */
    public void onSignedIn() {
        // Shown while the query runs; showSkuDetails hides it when the details arrive.
        findCachedViewById(ViewIds.progressBar2).setVisibility(View.VISIBLE);
        // Queries in-app products by the ids listed in R.array.sku_ids.
        billingClient.querySkuDetailsAsync("inapp", Arrays.asList(getResources().getStringArray(R.array.sku_ids)),
                new SkuDetailsListener(this));
    }

    public void onSignInFinished() {
        hideProgress();
    }

    public static void showSkuDetails(GoogleSignInActivity activity, List<b.a.a.a.q> skuDetailsList) {
        // Hides the spinner that onSignedIn showed before the list appears.
        activity.findCachedViewById(ViewIds.progressBar2).setVisibility(View.GONE);
        RecyclerView products = (RecyclerView) activity.findCachedViewById(ViewIds.products);
        // A new layout manager and a new adapter are set on every call, so a repeated query
        // replaces the list rather than adding to it.
        products.setLayoutManager(new LinearLayoutManager(activity));
        // BuyIntentLambda holds the activity and serves as the adapter's click action for each
        // product.
        products.setAdapter(new ProductAdapter(skuDetailsList, new BuyIntentLambda(activity)));
        products.setVisibility(View.VISIBLE);
    }

    /** A paid purchase is consumed, so that it can be bought again. */
    @Override
    public void onPurchasesUpdated(int responseCode, List<JSONObject> purchases) {
        // Purchases are consumed only for response code 0 with a non-null list. Any other code, or
        // a null list, is only logged. Every purchase in the list gets its own consume request.
        if (responseCode == 0 && purchases != null) {
            for (JSONObject purchase : purchases) {
                // optString gives an empty string when purchaseToken is missing, so such a
                // purchase is still sent to consumeAsync.
                billingClient.consumeAsync(purchase.optString("purchaseToken"), new MultiplePurchaseListener(this));
            }
        } else {
            Log.i(TAG, "onPurchasesUpdated, responseCode: " + responseCode);
        }
    }

    /** Enables the More XP button as remote config's xp_linkbutton says. */
    public static void onConfigFetched(GoogleSignInActivity activity) {
        // Boolean.parseBoolean gives true only for "true" in any letter case; null or any other
        // text disables the button.
        String linkButtonEnabled = activity.config.a("xp_linkbutton");
        activity.findCachedViewById(ViewIds.disconnectButton).setEnabled(Boolean.parseBoolean(linkButtonEnabled));
    }

    public static void setUser(GoogleSignInActivity activity, b.b.b.b.o user) {
        activity.user = user;
        setUiState(activity, user);
    }

    /** Shows the signed-in screen for a user, else the signed-out one. */
    public static void setUiState(GoogleSignInActivity activity, b.b.b.b.o user) {
        TextView status = (TextView) activity.findCachedViewById(ViewIds.status);
        TextView detail = (TextView) activity.findCachedViewById(ViewIds.detail);
        if (user != null) {
            status.setText(activity.getString(R.string.google_status_fmt, user.getEmail()));
            detail.setText(activity.getString(R.string.firebase_status_fmt, user.getUid()));
        } else {
            status.setText(R.string.signed_out);
            detail.setText(null);
        }
        // The sign-in button always takes the opposite visibility to SIGNED_IN_VIEWS, so exactly
        // one of the two sets is on screen.
        activity.findCachedViewById(ViewIds.signInButton).setVisibility(user != null ? View.GONE : View.VISIBLE);
        for (int id : SIGNED_IN_VIEWS) {
            activity.findCachedViewById(id).setVisibility(user != null ? View.VISIBLE : View.GONE);
        }
    }

    public static b.a.a.a.k getBillingClient(GoogleSignInActivity activity) {
        return activity.billingClient;
    }

    public static b.b.b.i.a_2 getConfig(GoogleSignInActivity activity) {
        return activity.config;
    }

    public static b.b.b.b.FirebaseAuth getAuth(GoogleSignInActivity activity) {
        return activity.auth;
    }

    /** The request code that the achievements screen is started with. */
    public static int getRequestCode(GoogleSignInActivity activity) {
        // Always RC_ACHIEVEMENTS, whichever activity is passed.
        return RC_ACHIEVEMENTS;
    }

    public View findCachedViewById(int id) {
        View view = viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            // findViewById runs only on a miss. A null result is stored too, but it reads the same
            // as absent, so an id with no view is looked up again on every call.
            viewCache.put(id, view);
        }
        return view;
    }

    public View findView(int id) {
        // The same cached lookup under a second name.
        return findCachedViewById(id);
    }
}
