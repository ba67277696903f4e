// Stand-in for the game's native (C++) library, which implements paopaolong's native methods and is
// not rebuilt here: a Robolectric shadow that records each call with its arguments, in order.
package com.zenmedor.ppl.baidu;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

@Implements(paopaolong.class)
public class ShadowPaopaolong extends ShadowActivity {
    public static final List<String> calls = Collections.synchronizedList(new ArrayList<>());

    @Implementation
    protected static void onLoginFinish(String playID) {
        calls.add("onLoginFinish(" + playID + ")");
    }

    @Implementation
    protected static void onLogoutFinish() {
        calls.add("onLogoutFinish()");
    }

    @Implementation
    protected static void onPurchaseSucceeded(String productid) {
        calls.add("onPurchaseSucceeded(" + productid + ")");
    }

    @Implementation
    protected static void onPurchaseFailed(String productid, String errorDesc) {
        calls.add("onPurchaseFailed(" + productid + ", " + errorDesc + ")");
    }
}
