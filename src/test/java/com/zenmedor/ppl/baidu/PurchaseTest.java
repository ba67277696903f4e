/*
 * Drives paopaolong.pay through the pay centre's answer codes and checks what reaches the native
 * side. A paid answer ends in a lookup on a local OrderServer, which runs on its own thread, so
 * the first test mixes main-looper idling with a real-time wait. Each failure code maps to its own
 * message, and a guest gets a dialog instead.
 */
package com.zenmedor.ppl.baidu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.duoku.platform.single.DKPlatform;
import com.duoku.platform.single.item.GamePropsInfo;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {
    /**
     * Signing in must come before setup, whose create and resume read the account; the clear
     * afterwards drops the launch's own onLoginFinish.
     */
    private static void launch(String signedInUid) {
        DKPlatform.getInstance().signIn(signedInUid);
        Robolectric.buildActivity(paopaolong.class).setup();
        ShadowPaopaolong.calls.clear();
    }

    private static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Polls for up to 200 × 50 ms, about 10 s of real time, then asserts, so a condition that
     * never holds fails the test instead of passing silently.
     */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void paidOrderIsFoundByTheRetryAndReported() throws Exception {
        OrderServer server = new OrderServer();
        try {
            launch("2001");
            DKPlatform.getInstance().setPayStatusCode(3010);
            paopaolong.pay("3", "6", "gems", "player7");
            idleFor(300);
            GamePropsInfo props = DKPlatform.getInstance().getPayCenterProps();
            assertEquals("47797", props.getPropsId());

            // The payment is notified only after the handler has queued a message with what 2. The
            // order server keys the order by the userdata that pay handed to the pay centre.
            await(() -> paopaolong.handler.hasMessages(2));
            server.notifyPayment(props.getUserdata(), props.getPropsId(), props.getPrice());
            idleFor(3000);
            // The price string 6 is reported as 6.0 and the item as productID:3.
            await(() -> ShadowLog.getLogsForTag("UMGameAgent").stream()
                    .anyMatch(log -> log.msg.equals("pay(6.0, productID:3, 1, 6.0, 21)")));
            assertEquals(List.of("onPurchaseSucceeded(3)"), ShadowPaopaolong.calls);
        } finally {
            server.stop();
        }
    }

    @Test
    public void eachFailureCodeReportsItsMessage() {
        launch("2001");
        int[] codes = {3011, 3012, 3013, 3014, 3015, 3999};
        String[] messages = {"购买失败", "玩家取消支付", "购买出现异常", "玩家关闭支付中心", "用户透传数据不合法", "未知情况"};
        for (int i = 0; i < codes.length; i++) {
            DKPlatform.getInstance().setPayStatusCode(codes[i]);
            paopaolong.pay("8", "1", "bubbles", "player7");
            idleFor(300);
            assertEquals("onPurchaseFailed(8, " + messages[i] + ")", ShadowPaopaolong.calls.get(i));
        }
    }

    @Test
    public void guestCannotPay() {
        launch(null);
        paopaolong.pay("3", "6", "gems", "guest");
        idleFor(300);
        assertEquals("游客模式无法进行支付！",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals(List.of(), ShadowPaopaolong.calls);
    }
}
