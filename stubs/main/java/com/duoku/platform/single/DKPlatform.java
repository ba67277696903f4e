// Stand-in for Baidu's single-player SDK (sign-in, pay centre, exit dialog, ads, statistics); the SDK
// is not served by Maven Central and its services are not rebuilt here. It answers each call through
// its callback at once, in the JSON that the SDK's callers read. No account is signed in and the pay
// centre answers unpaid (3012, cancelled) until a test's own call says otherwise.
package com.duoku.platform.single;

import android.app.Activity;
import android.content.Context;

import com.duoku.platform.single.callback.IDKSDKCallBack;
import com.duoku.platform.single.item.GamePropsInfo;

public class DKPlatform {
    private static final DKPlatform instance = new DKPlatform();

    private String signedInUid = null;
    private int payStatusCode = 3012;
    private GamePropsInfo payCenterProps = null;

    public static DKPlatform getInstance() {
        return instance;
    }

    /** A test's own call: the account signed in on the SDK, or none for null. */
    public void signIn(String uid) {
        signedInUid = uid;
    }

    /** A test's own call: the function_status_code that the pay centre answers. */
    public void setPayStatusCode(int code) {
        payStatusCode = code;
    }

    /** What the pay centre was last opened with. */
    public GamePropsInfo getPayCenterProps() {
        return payCenterProps;
    }

    public void init(Activity activity, boolean landscape, DKPlatformSettings.SdkMode mode,
                     Object mmData, Object gbData, Object ybkData, IDKSDKCallBack callback) {
        callback.onResponse("{\"function_code\":5001}");
    }

    public void invokeBDInit(Activity activity, IDKSDKCallBack callback) {
        answerLogin(callback, 7000);
    }

    public void invokeBDLogin(Activity activity, IDKSDKCallBack callback) {
        answerLogin(callback, 7000);
    }

    public void invokeBDChangeAccount(Activity activity, IDKSDKCallBack callback) {
        answerLogin(callback, 7007);
    }

    private void answerLogin(IDKSDKCallBack callback, int signedInCode) {
        if (signedInUid == null) {
            callback.onResponse("{\"function_code\":7001}");
        } else {
            callback.onResponse("{\"function_code\":" + signedInCode + ",\"bd_uid\":\"" + signedInUid + "\"}");
        }
    }

    public void invokePayCenterActivity(Activity activity, GamePropsInfo props, Object a, Object b,
                                        Object c, Object d, Object e, IDKSDKCallBack callback) {
        payCenterProps = props;
        callback.onResponse("{\"function_status_code\":" + payStatusCode + "}");
    }

    /** The exit dialog: the player confirms it. */
    public void bdgameExit(Activity activity, IDKSDKCallBack callback) {
        callback.onResponse("{}");
    }

    public void bdgameInit(Activity activity, IDKSDKCallBack callback) {
        callback.onResponse("{}");
    }

    public void resumeBaiduMobileStatistic(Context context) {
    }

    public void pauseBaiduMobileStatistic(Context context) {
    }
}
