/*
 * Bridges the game and QuickGameManager both ways: the GameSdk methods forward login,
 * account-switch and payment requests for the held activity, and as the SDK's callback it receives
 * the init, login, logout and subscription results. init registers this object, so all later
 * answers land here. Only an init failure reaches the user; the other results are only logged.
 */
package dalvevan.hobospiercedmadam.dalvevan.precisionnavy.meoistnewsbasin;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.torrora.android.sdk.QuickGameManager;
import com.torrora.android.sdk.bean.QGOrderInfo;
import com.torrora.android.sdk.bean.QGRoleInfo;
import com.torrora.android.sdk.bean.QGUserData;

import dalvevan.hobospiercedmadam.dalvevan.precisionnavy.GameSdk;
import dalvevan.hobospiercedmadam.dalvevan.precisionnavy.SdkFactory;
import dalvevan.hobospiercedmadam.dalvevan.presenceneighbourprogram.AppLog;

/**
 * The game's calls into the QuickGame SDK, and the SDK's answers. An init failure shows an alert
 * whose confirm button quits the game.
 */
public final class SdkCallback implements GameSdk,
        QuickGameManager.SDKCallback {
    private static final String TAG = "SdkCallback";
    public final Activity activity;
    // productIdMap: the game's product id to the store's
    public JSONObject productIdMap;
    // productPrefix
    public String productPrefix;

    public SdkCallback(SdkFactory owner, Activity activity) {
        this.activity = activity;
    }

    /**
     * extra is null until the server config is read (the launcher's factory): nothing to init then.
     */
    @Override
    public void init(JSONObject extra) {
        if (extra == null) {
            return;
        }
        // Registers this as the SDK callback, so onInitFinished and the later login and logout
        // results arrive here; productCode is read from extra.
        QuickGameManager.getInstance().init(activity, extra.getString("productCode"), this);
    }

    @Override
    public void login() {
        QuickGameManager.getInstance().login(activity);
    }

    @Override
    public void switchAccount() {
        QuickGameManager.getInstance().logout(activity);
        // Logout comes first, so the following login starts a fresh sign-in.
        QuickGameManager.getInstance().login(activity);
    }

    @Override
    public void pay(String message, QuickGameManager.QGPaymentCallback callback) {
        // message must be a JSON object; each order and role field below is read from it by key,
        // and a missing key reads as null.
        JSONObject order = JSON.parseObject(message);
        String productId = order.getString("productId");
        String price = order.getString("price");
        // Example: with productIdMap {"p1":"g1"}, productId p1 gives goods id g1, while p2 falls
        // back to productPrefix followed by PriceCodeMap's value for the price string.
        String goodsId = productIdMap != null && productIdMap.containsKey(productId)
                ? productIdMap.getString(productId)
                : productPrefix + new PriceCodeMap().get(price);
        QGOrderInfo orderInfo = new QGOrderInfo();
        // price is read twice: as text for the goods-id lookup and as a double for the amount,
        // where getDoubleValue gives 0 for a missing key.
        orderInfo.setAmount(order.getDoubleValue("price"));
        orderInfo.setProductOrderId(order.getString("orderId"));
        orderInfo.setGoodsId(goodsId);
        orderInfo.setOrderSubject(order.getString("subject"));
        orderInfo.setSuggestCurrency(order.getString("currency"));
        orderInfo.setExtrasParams(order.getString("extras"));
        QGRoleInfo roleInfo = new QGRoleInfo();
        roleInfo.setRoleId(order.getString("roleId"));
        roleInfo.setRoleName(order.getString("roleName"));
        roleInfo.setServerName(order.getString("serverName"));
        // callback is passed straight through, so the payment outcome goes to the caller and not
        // to this object.
        QuickGameManager.getInstance().pay(activity, orderInfo, roleInfo, callback);
    }

    @Override
    public void onInitFinished(boolean success, String message) {
        if (!success) {
            // Success is silent; a failure shows AlertRunnable with the SDK's message on the UI
            // thread.
            activity.runOnUiThread(new AlertRunnable(this, message, true));
        }
    }

    @Override
    public void onLoginFinished(QGUserData userData, String message) {
        if (userData == null) {
            AppLog.e(TAG, "login failed: " + message);
        } else {
            AppLog.d(TAG, "login " + userData.getUid());
        }
    }

    @Override
    public void onLogout() {
        AppLog.d(TAG, "logout");
    }

    @Override
    public void onGooglePlaySub(String sku, String profileId, boolean autoRenewing, boolean owned) {
        AppLog.d(TAG, "sub " + sku + " owned " + owned);
    }
}
