/*
 * SdkCallback implements it on the QuickGame SDK; the results of login and pay arrive later
 * through callbacks rather than as return values.
 */
package dalvevan.hobospiercedmadam.dalvevan.precisionnavy;

import com.alibaba.fastjson.JSONObject;
import com.torrora.android.sdk.QuickGameManager;

/**
 * The game's calls into the SDK.
 */
public interface GameSdk {
    /**
     * Initialises the SDK with the server config's extra params.
     */
    void init(JSONObject extra);

    void login();

    /**
     * Signs out, then in again.
     */
    void switchAccount();

    /**
     * Pays the order that the game's message describes; the result goes to callback.
     */
    void pay(String message, QuickGameManager.QGPaymentCallback callback);
}
