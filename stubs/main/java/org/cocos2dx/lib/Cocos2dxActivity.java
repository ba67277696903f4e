// Stand-in for Cocos2d-x's Java library (the engine is not rebuilt here): the engine's activity
// that paopaolong extends. There is no GL thread here, so runOnGLThread runs the runnable at once,
// with onGLThread set for the calling thread while it runs.
package org.cocos2dx.lib;

import android.app.Activity;

public class Cocos2dxActivity extends Activity {
    public static final ThreadLocal<Boolean> onGLThread = ThreadLocal.withInitial(() -> false);

    /**
     * Cocos2d-x instead queues the runnable to its GL view, so there it runs later on that thread.
     */
    public void runOnGLThread(Runnable runnable) {
        onGLThread.set(true);
        try {
            runnable.run();
        } finally {
            onGLThread.set(false);
        }
    }
}
