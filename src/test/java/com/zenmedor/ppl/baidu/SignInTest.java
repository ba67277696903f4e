/*
 * Checks the account flows that the game starts from Java: login, logout and the three ways of
 * quitting. Each test starts from an activity launched with account 1001 and an emptied call
 * record. It then switches the account on DKPlatform before the call under test, and checks
 * timings to the millisecond by advancing the main looper.
 */
package com.zenmedor.ppl.baidu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;

import com.duoku.platform.single.DKPlatform;

import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    private paopaolong activity;

    @Before
    public void launchSignedIn() {
        DKPlatform.getInstance().signIn("1001");
        activity = Robolectric.buildActivity(paopaolong.class).setup().get();
        ShadowPaopaolong.calls.clear();
    }

    private static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void loginSignsInTheAccountOrLogsOutWhenThereIsNone() {
        DKPlatform.getInstance().signIn("1002");
        paopaolong.login();
        // The login answer arrives exactly 300 ms later: at 299 ms nothing is recorded, and one
        // more millisecond delivers onLoginFinish(bd_1002).
        idleFor(299);
        assertEquals(List.of(), ShadowPaopaolong.calls);
        idleFor(1);
        assertEquals(List.of("onLoginFinish(bd_1002)"), ShadowPaopaolong.calls);

        DKPlatform.getInstance().signIn(null);
        paopaolong.login();
        idleFor(2000);
        assertEquals(List.of("onLoginFinish(bd_1002)", "onLogoutFinish()"), ShadowPaopaolong.calls);
    }

    @Test
    public void logoutThenChangesToTheAccountNowSignedIn() {
        DKPlatform.getInstance().signIn("1003");
        // onLogoutFinish is recorded at once, and the sign-in with the now current account 1003
        // follows after 1000 ms.
        paopaolong.logout();
        assertEquals(List.of("onLogoutFinish()"), ShadowPaopaolong.calls);
        idleFor(999);
        assertEquals(List.of("onLogoutFinish()"), ShadowPaopaolong.calls);
        idleFor(1);
        assertEquals(List.of("onLogoutFinish()", "onLoginFinish(bd_1003)"), ShadowPaopaolong.calls);
    }

    @Test
    public void backKeyExitAndOnExitGameEachFinishTheGame() {
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());

        // A fresh activity is needed for each exit path, since the previous one is already
        // finishing. exit only takes effect after the main looper runs its posted work, hence
        // idleFor(0).
        activity = Robolectric.buildActivity(paopaolong.class).setup().get();
        paopaolong.exit();
        idleFor(0);
        assertTrue(activity.isFinishing());

        activity = Robolectric.buildActivity(paopaolong.class).setup().get();
        paopaolong.onExitGame();
        assertTrue(activity.isFinishing());
    }
}
