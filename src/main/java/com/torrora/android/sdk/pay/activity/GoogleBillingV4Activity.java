package com.torrora.android.sdk.pay.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.torrora.android.sdk.QuickGameManager;
import com.torrora.android.sdk.R;
import com.torrora.android.sdk.bean.QGOrderInfo;
import com.torrora.android.sdk.bean.QGRoleInfo;
import com.torrora.android.sdk.e.k;
import com.torrora.android.sdk.foodrequest.dalvevan.villagegerm;
import com.torrora.android.sdk.mvp.MvpBaseActivity;
import com.torrora.android.sdk.occasionalreact.prayeractordeduce_2;
import com.torrora.android.sdk.productspecialistouter.fivecube;
import com.torrora.android.sdk.productspecialistouter.floodpiercedmetrify;
import com.torrora.android.sdk.productspecialistouter.productspecialistouter;
import com.torrora.android.sdk.prophylaxisseaman.autoharkenersstreet_2;
import com.torrora.android.sdk.religiouselaborate.dragbooth;
import com.torrora.android.sdk.religiouselaborate.metalbay;
import com.torrora.android.sdk.religiouselaborate.petroleumbitterly.dalvevan_2;
import com.torrora.android.sdk.religiouselaborate.rentbroad;
import com.torrora.android.sdk.sightseeingshapehollow_2;

import java.util.List;

/**
 * 使用 google billing v4版本接入
 */
public class GoogleBillingV4Activity extends MvpBaseActivity
        implements k.prayeractordeduce_2, dalvevan_2.dalvevan_3 {
    private static final String TAG = "QGGoogleBillingV4Act";
    public static final int economicalbrief = 0;

    public QGOrderInfo orderInfo;
    public QGRoleInfo roleInfo;

    /**
     * Becomes false right after launchBillingFlow is called, whatever the result; from then on
     * occasionalreact no longer turns into a cancel.
     */
    public boolean billingNotLaunched = true;  //扣款pending状态，避免在pending状态结束当前支付页面
    /**
     * Tag handed to the dalvevan_2 presenter with each purchase found in onCreate; onCreate may
     * switch it to the subscription or single-player tag.
     */
    public String purchaseTag = "SIGNATURE-V3";
    public boolean inApp = true; // true 内购商品 false 订阅商品
    /**
     * Read from the SDK config in onCreate. When true, verification outcomes skip reporting and
     * pay callbacks and only close the page.
     */
    public boolean singlePlayerGame = false;

    /**
     * Supplies a dalvevan_2 bound to this activity; onCreate casts autoharkenersstreet_4 to this
     * same type when handing purchases on.
     */
    @Override
    public com.torrora.android.sdk.kurveyingdisturbcrown.dalvevan_2 blesscoffeecorrection() {
        return new dalvevan_2(this);
    }

    public static void uploadPayInfo(GoogleBillingV4Activity payActivity, Purchase purchase) {
        Log.d(TAG, "uploadPayInfo");
        // A null purchase, missing account identifiers or an empty profile id means nothing is
        // reported.
        if (null != purchase
                && null != purchase.getAccountIdentifiers()
                && !TextUtils.isEmpty(purchase.getAccountIdentifiers().getObfuscatedProfileId())) {
            String orderId = purchase.getAccountIdentifiers().getObfuscatedProfileId();
            try {
                QGOrderInfo orderInfo = dragbooth.rentbroad().prayeractordeduce(orderId);
                // If no stored order matches the id, the activity's own order is used for the
                // product order id.
                if (null == orderInfo) {
                    orderInfo = payActivity.orderInfo;
                }
                // Amount, goods id, subject and currency always come from the activity's order.
                // Only the product order id comes from the looked-up order. For example, an amount
                // of 4.99 is sent as the string "4.99".
                prayeractordeduce_2.autoharkenersstreet(payActivity.orderInfo.getAmount() + "",
                        orderInfo.getProductOrderId(),
                        orderId,
                        payActivity.orderInfo.getGoodsId(),
                        payActivity.orderInfo.getOrderSubject(),
                        payActivity.orderInfo.getSuggestCurrency(),
                        purchase);
                // Runs only after the report call returns without throwing.
                dragbooth.rentbroad().autoharkenersstreet(orderId);
            } catch (Exception e) {
                Log.e(TAG, "uploadPayInfo exception: " + e.getMessage());
            }
        }
    }

    /**
     * Verifies a purchase returned by billing. It picks the subscription or in-app verifier by
     * whether the purchase JSON has an autoRenewing key.
     */
    @Override
    public void hobospiercedmadam(final Purchase purchase) {
        rentbroad verifier = rentbroad.dalvevan;
        GoogleBillingV4Activity activity = this;
        String source = purchase.getOriginalJson();
        Intrinsics.checkNotNullExpressionValue(source, "purchase.originalJson");
        // 订阅商品的数据中带有 autoRenewing 字段
        if (StringsKt.contains(source, "\"autoRenewing\":", false)) {
            verifier.prayeractordeduce(activity, purchase,
                    new rentbroad.dalvevan_2() {
                        @Override
                        public void onSuccess(Object value) {
                            sightseeingshapehollow_2 callbackHolder = sightseeingshapehollow_2.metalbay.dalvevan;
                            // Single-player games neither upload nor call onPaySuccess; they just
                            // close.
                            if (!singlePlayerGame) {
                                uploadPayInfo(GoogleBillingV4Activity.this, purchase);
                                if (callbackHolder.fivecube() != null) {
                                    callbackHolder.fivecube().onPaySuccess(
                                            orderInfo.getProductOrderId(),
                                            orderInfo.getQkOrderNo(),
                                            orderInfo.getGoodsId(),
                                            orderInfo.getExtrasParams());
                                }
                            }
                            // Reached on both branches, so the page closes after every successful
                            // verification.
                            finishActivity();
                        }

                        @Override
                        public void autoharkenersstreet(String msg) {
                            // Single-player games close silently on failure; others report
                            // onPayFailed with the message.
                            if (singlePlayerGame) {
                                finishActivity();
                            } else {
                                finishActivityForError(msg);
                            }
                        }
                    });
        } else {
            // In-app path. Unlike the subscription path, success notification is posted to the UI
            // thread through an immediateurgent runnable instead of calling onPaySuccess here.
            verifier.rentbroad(activity, purchase,
                    new rentbroad.dalvevan_2() {
                        @Override
                        public void onSuccess(Object value) {
                            if (!singlePlayerGame) {
                                uploadPayInfo(GoogleBillingV4Activity.this, purchase);
                                sightseeingshapehollow_2 callbackHolder = sightseeingshapehollow_2.metalbay.dalvevan;
                                if (callbackHolder.fivecube() != null) {
                                    GoogleBillingV4Activity.this.runOnUiThread(
                                            new com.torrora.android.sdk.foodrequest.dalvevan.immediateurgent(GoogleBillingV4Activity.this));
                                }
                            }
                            finishActivity();
                        }

                        @Override
                        public void autoharkenersstreet(String msg) {
                            if (singlePlayerGame) {
                                finishActivity();
                            } else {
                                finishActivityForError(msg);
                            }
                        }
                    });
        }
    }

    /**
     * Reports onPayFailed and closes. It reads orderInfo, so it must only run once orderInfo is
     * set.
     */
    public final void finishActivityForError(String error) {
        sightseeingshapehollow_2 callbackHolder = sightseeingshapehollow_2.metalbay.dalvevan;
        Log.d(TAG, "finishActivityForError: " + error);
        if (null != callbackHolder.fivecube()) {
            callbackHolder.fivecube().onPayFailed(orderInfo.getProductOrderId(), orderInfo.getQkOrderNo(), error);
        }
        finishActivity();
    }

    /**
     * Called once an order has been created. It stores the order number, then launches Google Play
     * billing for goodsId.
     */
    @Override
    public void immediateurgent(final String goodsId, final String orderId) {
        Log.d(TAG, "create order success " + orderId);
        // Set before launch so every later success, failure or cancel callback reports this order
        // number.
        orderInfo.setQkOrderNo(orderId);
        markrougheverything();
        dragbooth.rentbroad().sightseeingshapehollow(orderId);
        GoogleBillingV4Activity activity = this;
        String uid = floodpiercedmetrify.hobospiercedmadam.getUid();
        rentbroad.prayeractordeduce_2 callBack = new rentbroad
                .prayeractordeduce_2() {
            @Override
            public void dalvevan(String msg) {
                finishActivityForError(msg);
            }
        };
        // Each check throws at once if any argument, the uid or the callback is null.
        Intrinsics.checkNotNullParameter(activity, "context");
        Intrinsics.checkNotNullParameter(goodsId, "goodsId");
        Intrinsics.checkNotNullParameter(uid, "uid");
        Intrinsics.checkNotNullParameter(orderId, "orderId");
        Intrinsics.checkNotNullParameter(callBack, "callBack");
        Log.d("QGBillingV4Helper", "launchBilling goodsId:".concat(goodsId));
        // Stored statically so that billing errors raised after launch also end in
        // finishActivityForError.
        rentbroad.sightseeingshapehollow = callBack;
        // The details must already be cached under this goods id by the SKU query started in
        // onCreate; otherwise checkNotNull throws.
        SkuDetails skuDetails = rentbroad.autoharkenersstreet_4.get(goodsId);
        Intrinsics.checkNotNull(skuDetails);
        // The account id carries the SDK user id, and the profile id carries the order id that
        // uploadPayInfo and onCreate later read back.
        BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                .setSkuDetails(skuDetails)
                .setObfuscatedAccountId(uid)
                .setObfuscatedProfileId(orderId)
                .build();
        Intrinsics.checkNotNullExpressionValue(flowParams, "newBuilder().setSkuDetai…rofileId(orderId).build()");
        // The shared billing client must already exist, or checkNotNull throws.
        BillingClient billingClient = rentbroad.prayeractordeduce;
        Intrinsics.checkNotNull(billingClient);
        BillingResult responseCode = billingClient.launchBillingFlow(activity, flowParams);
        Intrinsics.checkNotNullExpressionValue(responseCode, "billingClient!!.launchBi…Flow(context, flowParams)");
        // Any non-OK launch result goes through the stored callback into finishActivityForError,
        // with the code and debug message in the text.
        if (responseCode.getResponseCode() != BillingClient.BillingResponseCode.OK) {
            callBack.dalvevan("launchBillingFlow failed: code " + responseCode.getResponseCode() + ", debugMsg " + responseCode.getDebugMessage());
        }
        billingNotLaunched = false;
    }

    /**
     * Order creation failed: the message is passed to lovegroup and to
     * autoharkenersstreet_2.sightseeingshapehollow, then the page fails.
     */
    @Override
    public void metalbay(String msg) {
        lovegroup(msg);
        autoharkenersstreet_2.sightseeingshapehollow("create order failed", msg);
        finishActivityForError(msg);
    }

    /**
     * Treated as a cancel only while the billing flow has not been launched.
     */
    @Override
    public void occasionalreact() {
        // pending时不结束activity
        if (billingNotLaunched) {
            finishActivityForCancel();
        }
    }

    /**
     * Validates the order, sets the purchase mode, then checks for an existing purchase before
     * querying SKU details.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        sightseeingshapehollow_2 callbackHolder = sightseeingshapehollow_2.metalbay.dalvevan;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qg_activity_main);
        orderInfo = dragbooth.rentbroad().dalvevan;
        roleInfo = dragbooth.rentbroad().prayeractordeduce;
        // Uses finishActivity rather than finishActivityForError, because the latter reads
        // orderInfo, which may be null here.
        if (orderInfo == null || roleInfo == null) {
            if (callbackHolder.fivecube() != null) {
                callbackHolder.fivecube().onPayFailed("", "", "orderInfo or roleInfo is null");
            }
            finishActivity();
            return;
        }
        singlePlayerGame = floodpiercedmetrify.sightseeingshapehollow.prayeractordeduce().sightseeingshapehollow;
        // purchaseTag is the tag passed with a purchase. It defaults to in-app, becomes the
        // subscription tag for "subs", and singlePlayerGame overrides both.
        if ("subs".equals(orderInfo.getSkuType())) {
            purchaseTag = "SUBSCRIPTIONS-V3";
            inApp = false;
        }
        if (singlePlayerGame) {
            purchaseTag = "SINGLEPLAYERGAME-V3";
        }
        // Subject and currency are both needed by the payment report in uploadPayInfo; either one
        // empty fails the payment.
        if (TextUtils.isEmpty(orderInfo.getOrderSubject())) {
            String err = "orderInfo orderSubject is null";
            Log.e(TAG, err);
            finishActivityForError(err);
            return;
        }
        if (TextUtils.isEmpty(orderInfo.getSuggestCurrency())) {
            String err = "orderInfo suggestCurrency is null";
            Log.e(TAG, err);
            finishActivityForError(err);
            return;
        }
        // Config flag path: it reports with an empty order id and null purchase, then calls
        // onPaySuccess and finish(). There is no return, so the steps below still run.
        if (floodpiercedmetrify.sightseeingshapehollow.prayeractordeduce().hobospiercedmadam) { // 测试用
            Log.d(TAG, "pay report test " + orderInfo);
            prayeractordeduce_2.autoharkenersstreet(orderInfo.getAmount() + "",
                    orderInfo.getProductOrderId(),
                    "",
                    orderInfo.getGoodsId(),
                    orderInfo.getOrderSubject(),
                    orderInfo.getSuggestCurrency(),
                    null);
            if (callbackHolder.fivecube() != null) {
                callbackHolder.fivecube().onPaySuccess(
                        orderInfo.getProductOrderId(),
                        orderInfo.getQkOrderNo(),
                        orderInfo.getGoodsId(),
                        orderInfo.getExtrasParams());
            }
            finish();
        }
        orderInfo.changeType(30);
        confirmhandsome("");

        // Queries existing purchases of the current type (inApp), then either hands one on or goes
        // on to the SKU query.
        rentbroad verifier = rentbroad.dalvevan;
        final GoogleBillingV4Activity activity = this;
        rentbroad.dalvevan_2 queryCallback = new rentbroad
                .dalvevan_2() {
            @Override
            public void autoharkenersstreet(String s) {
                finishActivityForError(s);
            }

            @Override
            @SuppressWarnings("unchecked")
            public void onSuccess(Object value) {
                // A null or empty list skips the loop and goes straight to the SKU query.
                List<Purchase> purchases = (List<Purchase>) value;
                if (!(purchases == null || purchases.isEmpty())) {
                    for (Purchase purchase : purchases) {
                        // Only the first SKU of each purchase is compared with the order's goods
                        // id.
                        if (purchase.getSkus().get(0).equals(orderInfo.getGoodsId())) {
                            if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                                if (purchase.getAccountIdentifiers() != null
                                    && !TextUtils.isEmpty(purchase.getAccountIdentifiers().getObfuscatedProfileId())) {
                                    String orderId = purchase.getAccountIdentifiers().getObfuscatedProfileId();
                                    // Switches to the stored order whose id matches the purchase's
                                    // profile id, so later reports use that order.
                                    QGOrderInfo orderInfo = dragbooth.rentbroad().prayeractordeduce(orderId);
                                    if (null != orderInfo) {
                                        GoogleBillingV4Activity.this.orderInfo = orderInfo;
                                    }
                                }

                                // A purchased in-app item with a matching goods id is handed to
                                // the presenter with purchaseTag, and the SKU query is skipped.
                                if (inApp) {
                                    // 需要上报的pending内购商品直接上报
                                    ((dalvevan_2) activity.autoharkenersstreet_4).dalvevan(purchase, purchaseTag);
                                    return;
                                } else {
                                    // Acknowledged subscriptions are passed over; if nothing else
                                    // matches, the SKU query runs as for a new purchase.
                                    if (!purchase.isAcknowledged()) {
                                        // 需要上报的pending订阅商品也直接上报
                                        if (purchase.getAccountIdentifiers() != null
                                                && !TextUtils.isEmpty(purchase.getAccountIdentifiers().getObfuscatedProfileId())) {
                                            ((dalvevan_2) activity.autoharkenersstreet_4).dalvevan(purchase, purchaseTag);
                                        } else {
                                            // Without a profile id, the subscription is sent to
                                            // the subscription verifier with a null callback. Then
                                            // onGooglePlaySub is reported and the payment ends as
                                            // failed.
                                            rentbroad.dalvevan.prayeractordeduce(activity, purchase, null);
                                            QuickGameManager.SDKCallback sdkCallback = productspecialistouter.prayeractordeduce;
                                            // Falls back to a new fivecube when no SDK callback is
                                            // registered, so the onGooglePlaySub call never hits
                                            // null.
                                            if (null == sdkCallback) {
                                                sdkCallback = new fivecube();
                                            }
                                            String profileId = purchase.getAccountIdentifiers() == null
                                                    ? null : purchase.getAccountIdentifiers().getObfuscatedProfileId();
                                            sdkCallback.onGooglePlaySub(purchase.getSkus().get(0), profileId, purchase.isAutoRenewing(), true);
                                            finishActivityForError("you already had the sku");
                                        }
                                        return;
                                    }
                                }
                            }
                        }

                    }
                }
                // 没有待处理的购买，查询商品详情
                String goodsId = orderInfo.getGoodsId();
                // isProduct is true only for the exact type "inapp"; a null sku type throws here.
                boolean isProduct = orderInfo.getSkuType().equals("inapp");
                villagegerm listener = new villagegerm(activity);
                Intrinsics.checkNotNullParameter(activity, "context");
                Intrinsics.checkNotNullParameter(goodsId, "goodsId");
                Log.d("QGBillingV4Helper", "query sku:".concat(goodsId));
                rentbroad.dalvevan.autoharkenersstreet(activity,
                        new com.torrora.android.sdk.religiouselaborate.immediateurgent(goodsId, listener, isProduct));
                }
        };
        Intrinsics.checkNotNullParameter(this, "context");
        Log.d("QGBillingV4Helper", "query pendingPurchase");
        // Starts the pending-purchase query; queryCallback above continues the flow.
        verifier.autoharkenersstreet(this, new metalbay(this.inApp, queryCallback));
    }

    /**
     * markrougheverything is wrapped so that an exception there never stops finish() from closing
     * the page.
     */
    public final void finishActivity() {
        try {
            markrougheverything();
        } catch (Exception e) {
            e.printStackTrace();
        }
        finish();
    }

    /**
     * Reports onPayCancel for the current order, then closes the page.
     */
    public final void finishActivityForCancel() {
        sightseeingshapehollow_2 callbackHolder = sightseeingshapehollow_2.metalbay.dalvevan;
        if (callbackHolder.fivecube() != null) {
            callbackHolder.fivecube().onPayCancel(orderInfo.getProductOrderId(), orderInfo.getQkOrderNo(), "1");
        }
        finishActivity();
    }

    /**
     * Verification failure: it forwards a positive code from failure.a() to the verifier, then
     * reports the message from failure.b().
     */
    @Override
    public void rentbroad(Purchase purchase, com.torrora.android.sdk.menuharked.rentbroad failure) {
        // Exceptions while reading or forwarding the code are logged, so the message is still
        // reported and the page still closes.
        try {
            if (failure.a() > 0) {
                rentbroad.dalvevan.dalvevan(this, purchase, failure.a());
            }
        } catch (Exception e) {
            Log.w(TAG, "onVerifyPurchaseFail getErrorId exception " + e.getMessage());
        }
        String msg = failure.b();
        lovegroup(msg);
        autoharkenersstreet_2.sightseeingshapehollow("verify purchase failed", msg);
        // Like the success paths, singlePlayerGame closes the page without an onPayFailed callback.
        if (singlePlayerGame) {
            finishActivity();
        } else {
            finishActivityForError(msg);
        }
    }
}
