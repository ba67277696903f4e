/*
 * Checks paopaolong's static helpers for the device id, nickname cleanup, network state, picture
 * conversion, file reading, the package signature and toasts. Each test runs against a freshly
 * launched activity whose ANDROID_ID and Build.SERIAL are fixed beforehand. File tests work in a
 * TemporaryFolder that JUnit deletes afterwards.
 */
package com.zenmedor.ppl.baidu;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Build;
import android.provider.Settings;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.UUID;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class UtilityTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private paopaolong activity;

    @Before
    public void launch() {
        // Both values are set before the activity is built, so the expected device id below can be
        // derived from them.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "a1b2c3");
        ReflectionHelpers.setStaticField(Build.class, "SERIAL", "SERIAL9");
        activity = Robolectric.buildActivity(paopaolong.class).setup().get();
    }

    @Test
    public void deviceIdIsMadeFromAndroidIdAndSerial() {
        // Worked: the UUID's high 64 bits are "a1b2c3".hashCode() and its low bits
        // "SERIAL9".hashCode(), each sign-extended from int, and the string gets the bd_ prefix.
        assertEquals("bd_" + new UUID("a1b2c3".hashCode(), "SERIAL9".hashCode()), paopaolong.getDeviceID());
    }

    @Test
    public void nickNameEmojiAndSymbolsBecomeHashes() {
        // Each emoji, a surrogate pair, becomes a single #, as does the symbol U+2600; letters,
        // the CJK character and digits are kept.
        assertEquals("a#b#c#龙1", paopaolong.checkNickyName("a\uD83D\uDE00b\u2600c\uD83C\uDF88龙1"));
    }

    @Test
    public void networkIsConnectedOnlyWithAnActiveNetwork() {
        assertTrue(paopaolong.isNetworkConnected());
        // Clearing the active network is what turns the result false; the default Robolectric
        // connectivity reports a connected network.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        assertFalse(paopaolong.isNetworkConnected());
    }

    /**
     * Native graphics mode is needed so the JPEG and PNG are really encoded and decoded.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void clippingPictureWritesThePictureAsPngAndSkipsAMissingOne() throws Exception {
        File src = folder.newFile("src.jpg");
        File dst = folder.newFile("dst.png");
        Files.write(dst.toPath(), "old".getBytes(StandardCharsets.UTF_8));
        Bitmap picture = Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(src)) {
            picture.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }

        // A missing source leaves the destination untouched, which the earlier content old proves.
        paopaolong.clippingPicture(new File(folder.getRoot(), "missing.jpg").getPath(), dst.getPath());
        assertEquals("old", Files.readString(dst.toPath()));

        paopaolong.clippingPicture(src.getPath(), dst.getPath());

        byte[] png = Files.readAllBytes(dst.toPath());
        // The first four bytes begin the PNG signature, so the output is PNG even though the
        // source was JPEG, and the 4 × 3 size is kept.
        assertArrayEquals(new byte[] {(byte) 0x89, 'P', 'N', 'G'}, Arrays.copyOf(png, 4));
        Bitmap copy = BitmapFactory.decodeFile(dst.getPath());
        assertEquals(4, copy.getWidth());
        assertEquals(3, copy.getHeight());
    }

    @Test
    public void fileDataJoinsLinesAndIsEmptyForAMissingFile() throws Exception {
        File file = folder.newFile("data.txt");
        Files.write(file.toPath(), "one\ntwo\r\nthree\n".getBytes(StandardCharsets.UTF_8));
        // Both \n and \r\n endings are dropped, not turned into spaces; a missing file gives the
        // empty string.
        assertEquals("onetwothree", paopaolong.getFileData(file.getPath()));
        assertEquals("", paopaolong.getFileData(new File(folder.getRoot(), "missing").getPath()));
    }

    @Test
    public void signIsMd5OfTheHuaweiPackageSignatureOrEmpty() {
        assertEquals("", paopaolong.getSign());
        PackageInfo info = new PackageInfo();
        info.packageName = "com.xy.ppl.huawei";
        info.signatures = new Signature[] {new Signature("abc".getBytes(StandardCharsets.UTF_8))};
        shadowOf(activity.getPackageManager()).installPackage(info);
        // With the package unknown the sign is empty. Once it is installed, the sign is the
        // lowercase hex MD5 of the signature bytes abc followed by cyun.
        assertEquals("900150983cd24fb0d6963f7d28e17f72cyun", paopaolong.getSign());
    }

    @Test
    public void toastTipsShowsALongToast() {
        activity.showToastTips("每日奖励");
        assertEquals("每日奖励", ShadowToast.getTextOfLatestToast());
        assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
    }
}
