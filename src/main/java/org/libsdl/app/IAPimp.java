package org.libsdl.app;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A purchase moves from purchases_owned to purchases_sent in GetIap, then is consumed and dropped
 * in ConsumeIap.
 */
public class IAPimp implements PurchasesUpdatedListener {


    ArrayList<SkuDetails> products_skus = new ArrayList<>();

    ArrayList<Purchase> purchases_owned = new ArrayList<>();

    ArrayList<Purchase> purchases_sent = new ArrayList<>();

    private BillingClient mBillingClient;

    void Init()
    {
        // The Billing library refuses to build a client unless pending purchases are enabled.
        mBillingClient = BillingClient.newBuilder(SDLActivity.mSingleton).setListener(this).enablePendingPurchases().build();

        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {

                // On any other result nothing is queried. products_skus stays empty and BuyIAP
                // then returns without starting a flow.
                if (billingResult.getResponseCode() ==  BillingClient.BillingResponseCode.OK) {
                    // The BillingClient is ready, query products and owned purchases.
                    InitSuccsess();
                }
            }
            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }

    void InitSuccsess() {
        // These ids must match the in-app products set up in the Play Console; unknown ids are
        // left out of the response.
        List<String> skuList = Arrays.asList("40c", "125c","250c","500c","1000c","2000c","1b","2b","3b","4b","5b","6b","pb");
        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
        mBillingClient.querySkuDetailsAsync(params.build(),
                new SkuDetailsResponseListener() {
                    @Override
                    public void onSkuDetailsResponse(BillingResult billingResult,
                                                     List<SkuDetails> skuDetailsList) {
                        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && skuDetailsList != null) {
                            // Replaced rather than appended, so a repeated query does not
                            // duplicate products.
                            products_skus = new ArrayList<SkuDetails>();
                            for (SkuDetails skuDetails : skuDetailsList) {
                                products_skus.add(skuDetails);
                            }

                            // Picks up earlier purchases that were never consumed, so they are
                            // reported again after restart. Only PURCHASED ones are kept; pending
                            // ones are ignored.
                            Purchase.PurchasesResult purchasesResult  = mBillingClient.queryPurchases(BillingClient.SkuType.INAPP);

                            if(purchasesResult.getPurchasesList()!=null) {

                                for (Purchase purchases : purchasesResult.getPurchasesList()) {
                                    if (purchases.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                                        purchases_owned.add(purchases);
                                    }
                                }
                            }

                        }
                    }
                });
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK
                && purchases != null) {
            for (Purchase purchase : purchases) {
                // Pending purchases are not recorded here.
                if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                    purchases_owned.add(purchase);
                }
            }
        }
    }

    /**
     * Consumes every purchase in purchases_sent whatever sku is passed. The consume result is not
     * checked, and each entry is removed as soon as the request is sent.
     */
    void ConsumeIap(String sku) {
        // Walks backwards so remove(i) does not shift entries not yet visited.
        for(int i = purchases_sent.size() -1; i>=0; --i) {
            Purchase oldPurchase = purchases_sent.get(i);
            String purchaseToken = oldPurchase.getPurchaseToken();
            String devString = oldPurchase.getDeveloperPayload();
            ConsumeResponseListener listener = new ConsumeResponseListener() {
                @Override
                public void onConsumeResponse(BillingResult billingResult, String outToken) {

                }
            };

            ConsumeParams consumeParams =
                    ConsumeParams.newBuilder()
                            .setPurchaseToken(purchaseToken)
                            .setDeveloperPayload(devString)
                            .build();

            mBillingClient.consumeAsync(consumeParams, listener);

            purchases_sent.remove(i);
        }
    }

    void BuyIAP(String sku) {
        SkuDetails skuDetails = null;
        for(SkuDetails details : products_skus) {
            if(details.getSku().equals(sku)) {
                skuDetails = details;
                break;
            }
        }

        // Unknown sku, or products not loaded yet: no billing flow starts.
        if(skuDetails == null)
            return;

        BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                .setSkuDetails(skuDetails)
                .build();

        mBillingClient.launchBillingFlow(SDLActivity.mSingleton, billingFlowParams);
    }

    /**
     * Returns "0" when nothing is owned. Otherwise it returns a comma-led list in reverse order:
     * owned [pb, 40c] gives ",40c,pb". Each purchase is reported once, then moved to
     * purchases_sent.
     */
    String GetIap() {
        if(purchases_owned.size()>0) {
            String result = "";
            for(int i = purchases_owned.size() -1; i>=0; --i) {
                Purchase purchase = purchases_owned.get(i);
                result += ","+purchase.getSku();
                purchases_owned.remove(i);
                purchases_sent.add(purchase);
            }
            return result;
        } else {
            return "0";
        }
    }
}
