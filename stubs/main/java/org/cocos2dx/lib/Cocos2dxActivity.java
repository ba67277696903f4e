// Stand-in for Cocos2d-x's Java library (the engine is not rebuilt here): the engine's activity
// that paopaolong extends. There is no GL thread here, so runOnGLThread runs the runnable at once,
// with onGLThread set while it runs.
package org.cocos2dx.lib;

import android.app.Activity;

public class Cocos2dxActivity extends Activity {
    public static boolean onGLThread = false;

    public void runOnGLThread(Runnable runnable) {
        onGLThread = true;
        try {
            runnable.run();
        } finally {
            onGLThread = false;
        }
    }
}
