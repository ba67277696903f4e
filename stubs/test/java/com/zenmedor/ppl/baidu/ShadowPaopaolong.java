// Stand-in for the game's native (C++) library, which implements paopaolong's native methods and is
// not rebuilt here: a Robolectric shadow that records each call with its arguments, in order, and
// marks a call that the engine would not run on its GL thread.
package com.zenmedor.ppl.baidu;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

@Implements(paopaolong.class)
public class ShadowPaopaolong extends ShadowActivity {
    public static final List<String> calls = Collections.synchronizedList(new ArrayList<>());

    private static void record(String call) {
        calls.add(Cocos2dxActivity.onGLThread.get() ? call : "off the GL thread: " + call);
    }

    @Implementation
    protected static void onLoginFinish(String playID) {
        record("onLoginFinish(" + playID + ")");
    }

    @Implementation
    protected static void onLogoutFinish() {
        record("onLogoutFinish()");
    }

    @Implementation
    protected static void onPurchaseSucceeded(String productid) {
        record("onPurchaseSucceeded(" + productid + ")");
    }

    @Implementation
    protected static void onPurchaseFailed(String productid, String errorDesc) {
        record("onPurchaseFailed(" + productid + ", " + errorDesc + ")");
    }
}
