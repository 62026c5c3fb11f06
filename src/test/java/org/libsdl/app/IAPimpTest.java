package org.libsdl.app;

import static org.junit.Assert.*;

import com.android.billingclient.api.BillingClient;

import org.junit.Test;

public class IAPimpTest extends AppTest {
    static void restart() {
        // A fresh IAPimp, as after an app restart. The stub keeps owned purchases in static state,
        // so they survive.
        JNIcalls.iapImp = new IAPimp();
        JNIcalls.InitIAP();
    }

    @Test
    public void unpaid() {
        send("init_ads", "{}");
        assertEquals(13, JNIcalls.iapImp.products_skus.size());
        // Without markPaidForTest the billing flow ends USER_CANCELED, and nothing is owned.
        send("buy_iap", "1b");
        assertEquals("0", get("get_iap"));

        BillingClient.markPaidForTest("gold");
        send("buy_iap", "gold");
        assertEquals("0", get("get_iap"));
    }

    @Test
    public void paidUntilConsumed() {
        send("init_ads", "{}");
        BillingClient.markPaidForTest("pb");
        send("buy_iap", "pb");
        assertEquals(",pb", get("get_iap"));
        // A purchase is reported once; a second read gives "0".
        assertEquals("0", get("get_iap"));

        restart();
        // After a restart an unconsumed purchase is reported again. Once it is consumed, it is
        // not.
        assertEquals(",pb", get("get_iap"));
        send("consume_iap", "pb");
        restart();
        assertEquals("0", get("get_iap"));
    }
}
