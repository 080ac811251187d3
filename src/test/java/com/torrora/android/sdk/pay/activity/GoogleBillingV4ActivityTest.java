/*
 * Drives the Google Play payment page the way a game does: pay hands an order to
 * QuickGameManager.pay, builds the activity from the intent that call started, and drains the main
 * looper so every posted step has run before a test checks anything. FakeClient answers each
 * billing request at once on the calling thread, so a whole purchase, including its consume or
 * acknowledge, completes inside pay. The page reads its client, verification switch, SDK callback
 * and user from statics, and setUp resets them before every test so nothing one test sets reaches
 * the next.
 */
package com.torrora.android.sdk.pay.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.android.billingclient.api.*;
import com.torrora.android.sdk.QuickGameManager;
import com.torrora.android.sdk.bean.QGOrderInfo;
import com.torrora.android.sdk.bean.QGRoleInfo;
import com.torrora.android.sdk.bean.QGUserData;
import com.torrora.android.sdk.productspecialistouter.fivecube;
import com.torrora.android.sdk.productspecialistouter.floodpiercedmetrify;
import com.torrora.android.sdk.productspecialistouter.productspecialistouter;
import com.torrora.android.sdk.religiouselaborate.dragbooth;
import com.torrora.android.sdk.religiouselaborate.petroleumbitterly.dalvevan_2;
import com.torrora.android.sdk.religiouselaborate.rentbroad;

import org.json.JSONException;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GoogleBillingV4ActivityTest {
    /**
     * Each payment callback and each consume or acknowledge appends one line here, so one toString
     * comparison checks both the outcomes and their order; "null" where a number belongs means no
     * order number existed yet when the line was written.
     */
    private final List<String> calls = new ArrayList<>();
    private final FakeClient client = new FakeClient();
    /**
     * Rebuilt by setUp, so an order number given to it in one test is never seen in another.
     */
    private QGOrderInfo order;

    /** Google Play as a test hands it in: owns {@link #owned}, knows the sku "gem" or none, buys {@link #bought}. */
    class FakeClient extends BillingClient {
        /**
         * Returned as the player's existing purchases; when one settles an order, no billing flow
         * is launched and launches stays 0.
         */
        List<Purchase> owned = new ArrayList<>();
        /**
         * When false, queryPurchasesAsync never calls back, so the page waits before any order is
         * made; the cancel test uses this to cancel that early.
         */
        boolean answerOwned = true;
        /**
         * When false the SKU query still answers OK, but with an empty list, which the page
         * reports as "sku not found: gem".
         */
        boolean knowsSku = true;
        /**
         * ERROR, code 6, makes the page report "launchBillingFlow failed: code 6".
         */
        int launchCode = BillingResponseCode.OK;
        /**
         * Null means launching delivers no purchase and the page keeps waiting; otherwise a
         * purchase is delivered at launch with this text appended raw to its JSON, so it must be
         * empty or start with a comma.
         */
        String bought;
        int launches;

        public int getConnectionState() { return ConnectionState.CONNECTED; }
        public boolean isReady() { return true; }
        public void startConnection(BillingClientStateListener l) { }
        public void endConnection() { }
        public BillingResult isFeatureSupported(String f) { return result(BillingResponseCode.OK); }
        public Purchase.PurchasesResult queryPurchases(String t) { return null; }
        public void queryPurchaseHistoryAsync(String t, PurchaseHistoryResponseListener l) { }
        public void launchPriceChangeConfirmationFlow(Activity a, PriceChangeFlowParams p, PriceChangeConfirmationListener l) { }
        public void queryPurchasesAsync(String t, PurchasesResponseListener l) {
            if (answerOwned) l.onQueryPurchasesResponse(result(BillingResponseCode.OK), owned);
        }
        public void querySkuDetailsAsync(SkuDetailsParams p, SkuDetailsResponseListener l) {
            try {
                // Echoes the requested SKU type into the one "gem" detail, so a subs order gets
                // subscription details and an in-app order in-app ones.
                l.onSkuDetailsResponse(result(BillingResponseCode.OK), !knowsSku ? Collections.emptyList() : Collections.singletonList(
                        new SkuDetails("{\"productId\":\"gem\",\"type\":\"" + p.getSkuType() + "\"}")));
            } catch (JSONException e) { throw new RuntimeException(e); }
        }
        /**
         * The purchase goes to the listener in rentbroad.dalvevan before this returns, so the page
         * sees onPurchasesUpdated while launchBillingFlow is still on its stack; its profile id is
         * the number of the order dragbooth holds, tying it to the order just made.
         */
        public BillingResult launchBillingFlow(Activity a, BillingFlowParams p) {
            launches++;
            if (bought != null) rentbroad.dalvevan.onPurchasesUpdated(result(BillingResponseCode.OK),
                    Collections.singletonList(purchase(dragbooth.rentbroad().dalvevan.getQkOrderNo(), bought)));
            return result(launchCode);
        }
        public void consumeAsync(ConsumeParams p, ConsumeResponseListener l) {
            // Recorded before answering OK, which is why "consumed tok" comes ahead of the success
            // line.
            calls.add("consumed " + p.getPurchaseToken());
            l.onConsumeResponse(result(BillingResponseCode.OK), p.getPurchaseToken());
        }
        public void acknowledgePurchase(AcknowledgePurchaseParams p, AcknowledgePurchaseResponseListener l) {
            calls.add("acknowledged " + p.getPurchaseToken());
            l.onAcknowledgePurchaseResponse(result(BillingResponseCode.OK));
        }
    }

    /**
     * Every result carries debug message "m", hence failure texts ending in "debugMsg m".
     */
    static BillingResult result(int code) {
        return BillingResult.newBuilder().setResponseCode(code).setDebugMessage("m").build();
    }

    static Purchase purchase(String profileId, String extraJson) {
        try {
            return new Purchase("{\"orderId\":\"GPA.1\",\"productId\":\"gem\",\"purchaseToken\":\"tok\",\"purchaseState\":0"
                    + (profileId == null ? "" : ",\"obfuscatedProfileId\":\"" + profileId + "\"") + extraJson + "}", "sig");
        } catch (JSONException e) { throw new RuntimeException(e); }
    }

    @Before
    public void setUp() {
        // When this is null the page opens its own connection, which
        // realClientWithoutPlayStoreFails relies on.
        rentbroad.prayeractordeduce = client;
        // Emptied so nothing an earlier test's pay left in it can change this test.
        rentbroad.autoharkenersstreet_4.clear();
        // Purchases fail verification unless a test switches this on.
        dalvevan_2.verificationPasses = false;
        productspecialistouter.prayeractordeduce = null;
        floodpiercedmetrify.hobospiercedmadam = new QGUserData("u1");
        order = order("p1", "Gems");
    }

    /**
     * Every test order is "gem" at 1.99 USD with extras "x", so a success line reads "success <id>
     * <number> gem x".
     */
    static QGOrderInfo order(String productOrderId, String subject) {
        QGOrderInfo order = new QGOrderInfo();
        order.setProductOrderId(productOrderId);
        order.setGoodsId("gem");
        order.setOrderSubject(subject);
        order.setSuggestCurrency("USD");
        order.setAmount(1.99);
        order.setExtrasParams("x");
        return order;
    }

    /** Pays order as the game does and opens the page that QuickGameManager.pay starts. */
    GoogleBillingV4Activity pay(QGOrderInfo order) {
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        QuickGameManager.getInstance().pay(game, order, new QGRoleInfo(), new QuickGameManager.QGPaymentCallback() {
            public void onPaySuccess(String id, String no, String goods, String extras) { calls.add("success " + id + " " + no + " " + goods + " " + extras); }
            public void onPayFailed(String id, String no, String msg) { calls.add("failed " + id + " " + no + " " + msg); }
            public void onPayCancel(String id, String no, String msg) { calls.add("cancel " + id + " " + no + " " + msg); }
        });
        // Built from the exact intent pay started; the order itself reaches the page through
        // dragbooth, where pay stored it.
        GoogleBillingV4Activity page = Robolectric.buildActivity(GoogleBillingV4Activity.class,
                shadowOf(game).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

    @Test
    public void missingOrderOrSubjectFails() {
        // A null order fails with empty id and number, hence the three spaces after "failed".
        assertTrue(pay(null).isFinishing());
        // An empty subject fails before any order is made, so the number is null.
        assertTrue(pay(order("p2", "")).isFinishing());
        assertEquals("[failed   orderInfo or roleInfo is null, failed p2 null orderInfo orderSubject is null]", calls.toString());
    }

    @Test
    public void realClientWithoutPlayStoreFails() {
        // The page's own connection fails under Robolectric with code 3, BILLING_UNAVAILABLE,
        // before any order exists.
        rentbroad.prayeractordeduce = null;
        assertTrue(pay(order).isFinishing());
        assertEquals("[failed p1 null billing setup failed: code 3, debugMsg Billing service unavailable on device.]", calls.toString());
    }

    @Test
    public void orderIsMadeAndFailedLaunchReportsItsCode() {
        client.launchCode = BillingClient.BillingResponseCode.ERROR;
        assertTrue(pay(order).isFinishing());
        assertEquals(1, client.launches);
        // A failed launch still leaves the order stored under its number, which is only known
        // after pay.
        assertSame(order, dragbooth.rentbroad().prayeractordeduce(order.getQkOrderNo()));
        assertEquals("[failed p1 " + order.getQkOrderNo() + " launchBillingFlow failed: code 6, debugMsg m]", calls.toString());
    }

    @Test
    public void verifiedPurchaseIsConsumedOrAcknowledgedAndReported() {
        dalvevan_2.verificationPasses = true;
        client.bought = "";
        assertTrue(pay(order).isFinishing());
        QGOrderInfo subs = order("p2", "Pass");
        subs.setSkuType("subs");
        // This subscription purchase adds autoRenewing; the page acknowledges it instead of
        // consuming it.
        client.bought = ",\"autoRenewing\":true";
        pay(subs);
        assertEquals("[consumed tok, success p1 " + order.getQkOrderNo() + " gem x, acknowledged tok, success p2 "
                + subs.getQkOrderNo() + " gem x]", calls.toString());
        // Once settled, neither order can be found by its number.
        assertNull(dragbooth.rentbroad().prayeractordeduce(order.getQkOrderNo()));
        assertNull(dragbooth.rentbroad().prayeractordeduce(subs.getQkOrderNo()));
    }

    @Test
    public void refusedPurchaseShowsMessageAndFails() {
        // Verification stays off from setUp, so the purchase delivered at launch is refused.
        client.bought = "";
        assertTrue(pay(order).isFinishing());
        assertEquals("purchase not verified", ShadowToast.getTextOfLatestToast());
        assertEquals("[failed p1 " + order.getQkOrderNo() + " purchase not verified]", calls.toString());
    }

    @Test
    public void ownedInAppPurchaseIsVerifiedForItsStoredOrder() {
        QGOrderInfo earlier = order("p0", "Gems");
        earlier.setQkOrderNo("q0");
        // Makes the earlier order current and then files it under q0, so a purchase carrying
        // profile id q0 can be matched to it.
        dragbooth.rentbroad().dalvevan = earlier;
        dragbooth.rentbroad().sightseeingshapehollow("q0");
        client.owned.add(purchase("q0", ""));
        dalvevan_2.verificationPasses = true;
        pay(order);
        // The owned purchase settles p0 without a launch, and nothing at all is reported for p1.
        assertEquals(0, client.launches);
        assertEquals("[consumed tok, success p0 q0 gem x]", calls.toString());
    }

    @Test
    public void ownedSubscriptionWithoutProfileIdIsAlreadyHad() {
        productspecialistouter.prayeractordeduce = new fivecube() {
            public void onGooglePlaySub(String sku, String profileId, boolean autoRenewing, boolean owned) {
                calls.add("sub " + sku + " " + profileId + " " + autoRenewing + " " + owned);
            }
        };
        order.setSkuType("subs");
        // An unacknowledged subscription with no profile id.
        client.owned.add(purchase(null, ",\"autoRenewing\":true,\"acknowledged\":false"));
        assertTrue(pay(order).isFinishing());
        assertEquals(0, client.launches);
        // The page acknowledges it, passes the missing profile id as an empty string (two spaces
        // after gem), then fails the new order as already owned.
        assertEquals("[acknowledged tok, sub gem  true true, failed p1 null you already had the sku]", calls.toString());
    }

    @Test
    public void skuMissingFromTheQueryFailsEvenIfCached() {
        pay(order);
        client.knowsSku = false;
        // The first pay's successful query does not help: the new query lacks gem, so this order
        // fails before it is made or launched.
        assertTrue(pay(order("p2", "Gems")).isFinishing());
        assertEquals(1, client.launches);
        assertEquals("[failed p2 null sku not found: gem]", calls.toString());
    }

    /** Google Play answers after launchBillingFlow has returned: a pending charge waits, a cancel is reported. */
    @Test
    public void cancelBeforeOrAfterLaunchReportsCancel() {
        client.answerOwned = false;
        GoogleBillingV4Activity page = pay(order);
        // The cancel arrives before an order exists, so the number is null; the trailing 1 is
        // USER_CANCELED's code.
        rentbroad.dalvevan.onPurchasesUpdated(result(BillingClient.BillingResponseCode.USER_CANCELED), null);
        assertTrue(page.isFinishing());
        client.answerOwned = true;
        page = pay(order);
        // The later purchaseState 4, the value Play Billing reads as pending, follows the 0 that
        // purchase writes, so the page keeps waiting.
        rentbroad.dalvevan.onPurchasesUpdated(result(BillingClient.BillingResponseCode.OK),
                Collections.singletonList(purchase(order.getQkOrderNo(), ",\"purchaseState\":4")));
        assertFalse(page.isFinishing());
        // A cancel after launch reports the order number made for it.
        rentbroad.dalvevan.onPurchasesUpdated(result(BillingClient.BillingResponseCode.USER_CANCELED), null);
        assertTrue(page.isFinishing());
        assertEquals(1, client.launches);
        assertEquals("[cancel p1 null 1, cancel p1 " + order.getQkOrderNo() + " 1]", calls.toString());
    }
}
