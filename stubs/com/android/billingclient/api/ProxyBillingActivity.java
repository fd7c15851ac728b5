package com.android.billingclient.api;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.os.ResultReceiver;

import b.a.a.b.a_2;

/**
 * Stand-in for the Play billing library's proxy activity (the library is not served here): starts
 * the store's buy intent for result, hands the answer to the client's result receiver, finishes.
 */
public class ProxyBillingActivity extends Activity {
    private static final String TAG = "ProxyBillingActivity";
    private static final int REQUEST_CODE_PURCHASE = 100;
    private ResultReceiver resultReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        resultReceiver = getIntent().getParcelableExtra("result_receiver");
        PendingIntent buyIntent = getIntent().getParcelableExtra("BUY_INTENT");
        try {
            // Launches on every onCreate, even after recreation; the library's activity launches
            // only without saved state and keeps its receiver across recreation.
            startIntentSenderForResult(buyIntent.getIntentSender(), REQUEST_CODE_PURCHASE, new Intent(), 0, 0, 0);
        } catch (IntentSender.SendIntentException e) {
            a_2.c(TAG, "Could not start the purchase screen: " + e);
            resultReceiver.send(6, null);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_PURCHASE) {
            Bundle answer = data == null ? null : data.getExtras();
            resultReceiver.send(a_2.a(answer, TAG), answer);
            finish();
        }
    }
}
