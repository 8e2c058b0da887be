/*
 * Runs the in-app purchase flow for a single product and keeps its state in a local repository. A
 * constructor opens the repository, builds a billing client and connects. Once setup succeeds, it
 * asks for product details and hands them to a response listener. A purchase is recorded by
 * storing its token, then sending the token, time and order id to a backend for checking. Paying
 * ends in finishPayment, which saves the paid flag and updates the dialog, text view or screen
 * that started the purchase.
 */
package app.billing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.valmedor.persianalphabet.MainActivity;
import com.valmedor.persianalphabet.Payment;

import base.BaseActivity;

import app.storage.AlphabetRepository;

import dialogs.PaymentDialog;

import java.util.ArrayList;
import java.util.List;

public final class BillingManager extends BaseActivity {

    public static final int DEFAULT_VALUE = 0;

    public Context context = null;
    public Activity activity = null;
    public String productID = null;
    public BillingClient billingClient;
    public PaymentDialog dialog = null;
    public Payment payment = null;
    public TextView view;
    public AlphabetRepository store = null;

    /**
     * Only opens the repository and builds no billing client, so initBillingClient must run before
     * startConnection or queryPurchases.
     */
    public BillingManager(Context context) {
        this.context = context;
        store = new AlphabetRepository(context);
        store.reopenDatabase();
    }

    public BillingManager(TextView v, Context context, Activity activity) {
        this.context = context;
        this.activity = activity;
        productID = "persian_alphabet";
        view = v;
        store = new AlphabetRepository(context);
        store.reopenDatabase();
        initBillingClient();
    }
    public BillingManager(TextView v, Context context, FragmentActivity activity, PaymentDialog dialog) {
        this.context = context;
        this.activity = activity;
        productID = "persian_alphabet";
        view = v;
        store = new AlphabetRepository(context);
        store.reopenDatabase();
        initBillingClient();
        this.dialog = dialog;
    }

    /**
     * Only this constructor sets payment, which makes finishPayment open MainActivity afterwards.
     */
    public BillingManager(TextView v, Context context, Activity activity, Payment payment) {
        this.context = context;
        this.activity = activity;
        productID = "persian_alphabet";
        view = v;
        store = new AlphabetRepository(context);
        store.reopenDatabase();
        this.payment = payment;
        initBillingClient();
    }

    /**
     * The purchase listener gets this manager so it can call back into it, and the connection
     * starts right after the client is built.
     */
    public final void initBillingClient(){
        billingClient = BillingClient
                .newBuilder(context)
                .setListener(new PurchasesUpdateListener(10, this))
                .enablePendingPurchases()
                .build();
        startConnection();
    }
    public final void startConnection(){
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
                // Product details are requested only when the client is ready and the result code
                // is 0. Otherwise nothing is requested, and the empty disconnect callback does not
                // reconnect.
                if ((billingClient.isReady()) &&
                        (billingResult.getResponseCode() == 0) ) {
                    // Look up the details of the single in-app product
                    List<String> skuList = new ArrayList<>();
                    skuList.add(productID);
                    SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
                    params.setSkusList(skuList).setType("inapp");
                    // The product details go to a BillingResponseListener that holds this manager.
                    billingClient.querySkuDetailsAsync(params.build(),
                            new BillingResponseListener(BillingManager.this));
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }
    public final void queryPurchases(){
        // Owned in-app purchases are reported to the same kind of listener as the product details.
        billingClient.queryPurchasesAsync("inapp",new BillingResponseListener(this));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Closes the repository that each constructor opened.
        store.close();
    }

    public final void verifyPurchase(Purchase purchase) {
        // Get the purchase token
        @SuppressWarnings("StringOperationCanBeSimplified")
        String pPP ;
        pPP = purchase.getPurchaseToken();
        // The token is saved before the request is sent, so it stays stored even if verification
        // fails.
        store.setAccountValue("token",pPP,"TEXT");
        // Set up the parameters for the server request
        String pT = pPP;
        long pTi = purchase.getPurchaseTime();
        String oI = purchase.getOrderId();
        // For example, token abc, time 1000 and order X give a URL ending in
        // verifyPurchases?purchaseToken=abc&purchaseTime=1000&orderId=X.
        String ur = config.BackendConfig.baseUrl() +
                "verifyPurchases?purchaseToken=" + pT + "&purchaseTime=" + pTi + "&orderId=" + oI;

        // Set up the Volley request
        StringRequest verifyPurchaseRequest = new StringRequest(
                ur, new VerifyPurchaseListener(this, purchase, pT,4), new BackendErrorListener(14));

        // Add the request to the RequestQueue
        Volley.newRequestQueue(context).add(verifyPurchaseRequest);
    }

    public final void finishPayment() {
        // The paid flag is written first, so it stays set even when none of the UI steps below
        // run.
        store.setAccountValue("payment", "yes", "TEXT");
        if (dialog != null) {
            // The dialog is not dismissed once its state is saved, because fragment transactions
            // are rejected after that point.
            boolean m1 = dialog.isStateSaved();
            if(!m1) dialog.dismiss();
        }
        if (view != null) view.setVisibility(View.GONE);

        if(payment != null){
            Intent intent = new Intent(context, MainActivity.class);
            // This uses the activity passed with payment, since the Intent is built from context.
            activity.startActivity(intent);
        }
    }

    public final void checkSubscription(String token, String productID){
        long time =  System.currentTimeMillis();

        // A missing value reads as "no", so the check can run.
        Boolean ackP = store.getAccountValue("acknowledgePurchase","no").equals("yes");
        // Runs the check only while the stored purchase end time has not passed
        if(!ackP)
            if (time <= store.getEndTimePurchase())
                new Thread(new SubscriptionCheckTask(this,token,productID)).start();


    }
}
