/*
 * Checks a cold start of the game activity under Robolectric. With account 1001 signed in,
 * creating, starting and resuming it reports onLoginFinish(bd_1001) to the native side and holds a
 * wake lock, which pausing releases.
 */
package com.zenmedor.ppl.baidu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.duoku.platform.single.DKPlatform;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPowerManager;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    @Test
    public void launchSignsInAndHoldsTheScreenWhileResumed() {
        // calls is static and outlives each test, so it is emptied before the launch records into
        // it.
        ShadowPaopaolong.calls.clear();
        DKPlatform.getInstance().signIn("1001");
        ActivityController<paopaolong> controller =
                Robolectric.buildActivity(paopaolong.class).create().start().resume();

        assertEquals("com.zenmedor.ppl.baidu", controller.get().getPackageName());
        assertEquals(List.of("onLoginFinish(bd_1001)"), ShadowPaopaolong.calls);
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
        controller.pause();
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
    }
}
