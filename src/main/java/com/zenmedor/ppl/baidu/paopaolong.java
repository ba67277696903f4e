/*
 * Hosts the game's Cocos2d-x activity and connects native game code to the DKPlatform SDK, UMeng
 * analytics and Android services. Static methods that native code calls reach the one live
 * activity through the static ctx, which onCreate sets, so none of them may run before onCreate.
 * Login callbacks store bd_uid and report to native code through the ...GL wrappers, which run on
 * the GL thread. pay needs bd_uid and opens the SDK pay center; after a successful payment,
 * queryOrder polls the game server on a background thread until an order appears and then reports
 * the purchase. A main-looper handler turns message codes into UI work.
 */
package com.zenmedor.ppl.baidu;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.PowerManager;
import android.provider.Settings;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Toast;

import com.duoku.platform.single.DKPlatform;
import com.duoku.platform.single.DKPlatformSettings;
import com.duoku.platform.single.callback.IDKSDKCallBack;
import com.duoku.platform.single.item.GamePropsInfo;
import com.umeng.analytics.game.UMGameAgent;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.json.JSONException;
import org.json.JSONObject;

public class paopaolong extends Cocos2dxActivity{
    public static final String TAG="paopaolong";
    public static final String SHOW_CHAT_FROM_QINJIA = "show_im_from_qinjia";
    /**
     * Built once by initDeviceID during onCreate; getDeviceID returns null before then.
     */
    private static String m_DeviceID = null;
    private static int g_sound_open = 1;
    /**
     * Gates debugPrintf; while false, every debug trace in this class is dropped.
     */
    private static boolean g_isDebug = false;
    /**
     * The current activity instance, assigned first thing in onCreate; every static entry point
     * dereferences it.
     */
    private static paopaolong ctx = null;

    private static boolean isQuerying=false;

    /**
     * Parallel arrays filled lazily by initProductIds, where index i of one pairs with index i of
     * the other.
     */
    private static String[] localProductIds=null;
    private static String[] remoteProductIds=null;

    /**
     * Runs on the main looper, so native or background callers can post UI work here by code: 1
     * exit dialog, 2 retry queryOrder, 3 guest-mode alert, 4 user-info alert, 6 account switch.
     */
    public static Handler handler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            if(msg.what == 1)
                showExitDialog();
            else if(msg.what==2){
                // obj carries the player id that queryOrder passed in when it scheduled its own
                // retry.
                String pid=(String)msg.obj;
                queryOrder(pid);
            }
            else if(msg.what==3){
                new AlertDialog.Builder(ctx).setTitle("提示").setMessage("游客模式无法进行支付！").setPositiveButton("确定", null).show();
            }
            else if(msg.what==4){
                new AlertDialog.Builder(ctx).setTitle("提示").setMessage("用户信息异常，无法进行支付！").setPositiveButton("确定", null).show();
            }
            else if(msg.what==6){
                // Reached only through the delayed message 6 that logout sends after it clears
                // bd_uid.
                DKPlatform.getInstance().invokeBDChangeAccount(ctx, ctx.loginlistener);
            }
        }
    };

    /**
     * Set when the pay center reports code 3010 and cleared once queryOrder finds an order; while
     * it stays true and no order is found, queryOrder reschedules itself every 3 seconds.
     */
    private boolean fixPay=false;
    /**
     * A non-null value means an account is logged in, and pay refuses to start without it.
     */
    private String bd_uid=null;

    /**
     * Null whenever no lock is held, so enablePowerSetting can tell whether it must acquire one.
     */
    PowerManager.WakeLock m_WakeLock = null;

    private IDKSDKCallBack loginlistener = new IDKSDKCallBack() {
        /**
         * 登录结果回调
         *
         * @param paramString
         * 返回数据实例：{"function_code":xxxx,"bd_uid":yyyy}
         * 此处的 function_code 是函数类型定义编码, 可用以判定返回哪个函数产生的结果
         */
        @Override
        public void onResponse(String paramString) {
            try {
                JSONObject jsonObject = new JSONObject(paramString);
                int mFunctionCode = jsonObject.getInt("function_code");
                // Codes 7000 and 7007 are handled the same way; native code receives the uid with
                // a "bd_" prefix, so uid 123 arrives as "bd_123".
                if (mFunctionCode == 7000) {
                    ctx.bd_uid = jsonObject.getString("bd_uid");
                    onLoginFinishGL("bd_" + ctx.bd_uid);

                } else if (mFunctionCode == 7001) {
                    // Cleared before logout runs, so logout's own bd_uid check fails and it
                    // schedules no account switch on this path.
                    ctx.bd_uid = null;
                    logout();

                } else if (mFunctionCode == 7007) {

                    ctx.bd_uid = jsonObject.getString("bd_uid");
                    onLoginFinishGL("bd_" + ctx.bd_uid);
                }
            } catch (Exception e) {

                // Malformed responses are only printed, and native code then gets no login or
                // logout callback.
                e.printStackTrace();
            }
        }
    };

    @Override
    public void onResume() {
        // Reacquires the screen wake lock that onPause released.
        enablePowerSetting();
        UMGameAgent.onResume(this);
        DKPlatform.getInstance().resumeBaiduMobileStatistic(this);
        super.onResume();
    }

    @Override
    public void onPause() {
        disablePowerSetting();
        UMGameAgent.onPause(this);
        DKPlatform.getInstance().pauseBaiduMobileStatistic(this);
        super.onPause();
    }

    @Override
    public void onRestart() {
        super.onRestart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // Releases the lock in case onPause did not already drop it.
        disablePowerSetting();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    public static void forceExitGame()
    {
        debugPrintf("forceExitGame");
        ctx.finish();
        // Killing the process right after finish ends the native game loop and the SDK without
        // waiting for normal teardown.
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    public static void onExitGame() {
        debugPrintf("onExitGame");
        // Hopped to the UI thread because native callers run on the GL thread, while the SDK exit
        // dialog needs the main thread.
        ctx.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showExitDialog();
            }
        });
    }

    public static int getMonth() {
        // Calendar months are 0-based, so adding 1 gives 1 to 12; March, for example, returns 3.
        return Calendar.getInstance().get(Calendar.MONTH) + 1;
    }

    public static int getSoundStatus(){
        debugPrintf("getSoundStatus:"+g_sound_open);
        return g_sound_open;
    }

    // Replaces emoji and symbol characters in the name with '#'.
    public static String checkNickyName(String name){
        debugPrintf("checkNickyName:"+name);
        // The first two ranges match surrogate pairs for code points U+1F000 to U+1F7FF; the third
        // matches BMP symbols U+2600 to U+27FF. The case flags have no effect on these ranges.
        Pattern p = Pattern.compile(
                "[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27FF]",
                Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

        Matcher inputMatcher = p.matcher(name);
        StringBuffer sb = new StringBuffer();
        while (inputMatcher.find()) {
            inputMatcher.appendReplacement(sb, "#");
            debugPrintf("checkNickyName:"+sb.toString());
        }
        // Copies the text after the last match; a name with no matches comes back unchanged.
        inputMatcher.appendTail(sb);
        debugPrintf("checkNickyName:"+sb.toString());
        return sb.toString();
    }

    public static String getDeviceID() {
        return m_DeviceID;
    }
    @SuppressLint("NewApi")
    private void initDeviceID(){
        // String concatenation turns a null serial into the text "null" instead of throwing.
        String serial = "" + Build.SERIAL;
        String androidId = "" + Settings.Secure.getString(this.getContentResolver(),Settings.Secure.ANDROID_ID);
        // Packs the two 32-bit hash codes into the UUID's high and low 64-bit halves, so the same
        // serial and Android ID always give the same id.
        UUID deviceUuid = new UUID(androidId.hashCode(), serial.hashCode());
        String did = deviceUuid.toString();
        m_DeviceID = "bd_"+did;
    }
    @SuppressLint("Wakelock")
    public void enablePowerSetting(){
        // keep the screen on while the game is running.
        if(m_WakeLock == null)
        {
            // Acquired only when none is held, so repeated onResume calls do not stack locks.
            PowerManager pm = (PowerManager)getSystemService(Context.POWER_SERVICE);
            m_WakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "PPL");
            m_WakeLock.acquire();
        }
    }

    public void disablePowerSetting(){
        if(m_WakeLock != null)
        {
            // The field is reset only after a release, which keeps enablePowerSetting from
            // acquiring a second lock while one is still held.
            if(m_WakeLock.isHeld())
            {
                m_WakeLock.release();
                m_WakeLock = null;
            }
        }
    }

    public static void debugPrintf(String text){
        if(g_isDebug){
            System.out.println(text);
        }
    }

    public static boolean isNetworkConnected()
    {
        // Returns false when called before onCreate has set ctx, or when no active network exists.
        if (ctx != null)
        {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
            if (mNetworkInfo != null)
            {
                if(mNetworkInfo.isAvailable()){
                    debugPrintf("isNetworkConnected:true");
                }else{
                    debugPrintf("isNetworkConnected:false");
                }
                return mNetworkInfo.isAvailable();
            }
        }
        debugPrintf("isNetworkConnected:false");
        return false;
    }

    /**
     * Decodes the image at name and re-encodes all of it as PNG at save_name without cropping; PNG
     * is lossless, so the quality value 90 has no effect. An undecodable source is skipped
     * silently.
     */
    public static void clippingPicture(String name,String save_name){
        Bitmap bitmap = BitmapFactory.decodeFile(name);
        if(bitmap == null){
            return;
        }
        File file = new File(save_name);
        if(file.exists()){
            // Removing the old file first means a stale image never survives when the new write
            // fails.
            file.delete();
        }
        FileOutputStream out;
        try{
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, out);
            out.flush();
            out.close();
        }
        catch (FileNotFoundException e){
            e.printStackTrace();
        }
        catch (IOException e){
            e.printStackTrace();
        }
    }

    /**
     * Lines are joined with no separator, so a file holding "a\nb" returns "ab". A read error
     * returns whatever was read so far, or an empty string. The reader uses the platform default
     * charset.
     */
    public static String getFileData(String path){
        debugPrintf("getFileData:"+path);
        StringBuffer strBuffer = new StringBuffer();
        BufferedReader bufferReader=null;
        try {
            InputStream inputStream = new FileInputStream(path);
            InputStreamReader inputReader = new InputStreamReader(inputStream);
            bufferReader = new BufferedReader(inputReader);

            String line;
            while ((line = bufferReader.readLine()) != null) {
                debugPrintf("getFileData:line->"+line);
                strBuffer.append(line);
            }

        } catch (IOException e) {
            debugPrintf("getFileData:"+e.getMessage());
        }finally{
            if(bufferReader!=null){
                try{
                    bufferReader.close();
                }catch(IOException e){
                }
            }
        }
        return strBuffer.toString();
    }

    /**
     * Returns the lowercase hex MD5 of data followed by "cyun", or an empty string if the digest
     * cannot be created.
     */
    public static final String MD5(final byte[] data)
    {
        String result="";

        final char hexDigits[] = { '0', '1', '2', '3', '4', '5',
                '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };
        try {
            MessageDigest mdInst = MessageDigest.getInstance("MD5");
            mdInst.update(data);
            byte[] md = mdInst.digest();
            int j = md.length;
            char str[] = new char[j * 2];
            int k = 0;
            for (int i = 0; i < j; i++) {
                byte byte0 = md[i];
                // The >>> on the sign-extended byte plus the mask gives the high nibble, so byte
                // 0x3C yields '3' then 'c'.
                str[k++] = hexDigits[byte0 >>> 4 & 0xf];
                str[k++] = hexDigits[byte0 & 0xf];
            }
            result=new String(str)+"cyun";
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Scans the installed packages for one hard-coded package name and returns the MD5 result for
     * its first signing certificate, or an empty string if that package is absent.
     */
    public static String getSign()
    {
        String result = "";
        byte[] signature = null;
        List<PackageInfo> apps = ctx.getPackageManager().getInstalledPackages(PackageManager.GET_SIGNATURES);
        Iterator<PackageInfo> iter = apps.iterator();
        while (iter.hasNext())
        {
            PackageInfo packageinfo = iter.next();
            String packageName = packageinfo.packageName;
            if (!packageName.equals("com.xy.ppl.huawei"))
            {
                continue;
            }
            // Only the first signature is used; further certificates are ignored.
            signature = packageinfo.signatures[0].toByteArray();
            break;
        }

        if(signature != null)
        {
            result = MD5(signature);
        }

        debugPrintf("getSign:"+result);
        return result;
    }

    /**
     * Asks the game server on a new thread whether a paid order exists for the player. When an
     * order is found, it maps the remote product id to the local one, notifies native code and
     * logs the payment to UMeng.
     */
    public static void queryOrder(final String currentPlayID) {
        new Thread(new Runnable() {

            @Override
            public void run() {
                HttpURLConnection connection = null;
                boolean hasOrder=false;

                try{
                    // The player id is appended without URL encoding.
                    String url="http://www.game-server.example:8080/paopao/bdpay?appid=YOUR_APP_ID&userid="+currentPlayID;
                    connection=(HttpURLConnection)new URL(url).openConnection();
                    connection.setDoOutput(false);
                    connection.setDoInput(true);
                    connection.setRequestMethod("GET");
                    connection.setUseCaches(false);
                    connection.setInstanceFollowRedirects(true);
                    // Only the connect timeout is set, so a stalled read waits for the default
                    // read timeout.
                    connection.setConnectTimeout(3000);
                    connection.connect();
                    // Any status other than 200 counts as no order, which leaves the retry
                    // decision to fixPay.
                    if(connection.getResponseCode()==200){
                        BufferedReader reader=new BufferedReader(new InputStreamReader(connection.getInputStream()));
                        String msg="";
                        String line;
                        while((line=reader.readLine())!=null){
                            msg+=(line+"\n");
                        }
                        reader.close();
                        JSONObject json=new JSONObject(msg);
                        String productid=json.optString("productid");
                        // optString returns an empty string for a missing key, so the length check
                        // is what detects "no order yet".
                        if(productid!=null&&productid.length()>0){
                            // An unrecognised remote id maps to local "8" (see getLocalProductID).
                            productid=getLocalProductID(productid);
                            onPurchaseSucceededGL(productid);
                            double amount = Double.parseDouble(json.optString("amount"));
                            UMGameAgent.pay(amount, "productID:"+productid, 1, amount, 21);
                            hasOrder=true;
                            ctx.fixPay=false;
                        }


                    }
                    connection.disconnect();
                    connection=null;
                }catch(Exception e){
                    e.printStackTrace();
                }
                finally{
                    if(connection!=null){
                        try {
                            connection.disconnect();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // 支付成功但尚未查询到订单时，3秒后重试
                    if(!hasOrder&&ctx.fixPay){
                        Message msg=new Message();
                        // Code 2 sends the retry back through the handler, which calls queryOrder
                        // again and so starts a new thread each time.
                        msg.what=2;
                        msg.obj=currentPlayID;
                        handler.sendMessageDelayed(msg, 3000);
                    }
                }
            }}).start();
    }

    /**
     * Entry point from native code: product is a local product id. A guest without bd_uid gets the
     * alert for message 3 and no purchase callback.
     */
    public static void pay(final String product, final String price, final String desc, final String currentPlayerid) {

        if(ctx.bd_uid == null) {
            handler.sendEmptyMessage(3);
            return;
        }
        // Posted 300 ms later on the main thread, because the pay center must be opened from the
        // UI thread.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ctx.tradeBaiduPayInfo(product, price, desc, currentPlayerid);
            }
        },300);
    }

    /**
     * Returns null when the key is absent or its value cannot be read as a string, instead of
     * throwing.
     */
    private static String optJsonString(final JSONObject jsonObject, final String key) {
        String resultStr = null;
        if (jsonObject.has(key)) {

            try {
                resultStr = jsonObject.getString(key);
            }catch (JSONException e){
                e.printStackTrace();
            }
        }
        return resultStr;
    }

    /**
     * Fills both tables once, with positions matching, so local "1" pairs with remote "47795" and
     * local "24" with remote "47809".
     */
    private static void initProductIds(){
        if(localProductIds==null){
            localProductIds=new String[15];
            remoteProductIds=new String[15];
            int index=0;
            localProductIds[index++]="1";
            localProductIds[index++]="2";
            localProductIds[index++]="3";
            localProductIds[index++]="4";
            localProductIds[index++]="5";
            localProductIds[index++]="8";
            localProductIds[index++]="10";
            localProductIds[index++]="11";
            localProductIds[index++]="15";
            localProductIds[index++]="17";
            localProductIds[index++]="18";
            localProductIds[index++]="20";
            localProductIds[index++]="21";
            localProductIds[index++]="22";
            localProductIds[index++]="24";

            index=0;

            remoteProductIds[index++]="47795";
            remoteProductIds[index++]="47796";
            remoteProductIds[index++]="47797";
            remoteProductIds[index++]="47798";
            remoteProductIds[index++]="47799";
            remoteProductIds[index++]="47800";
            remoteProductIds[index++]="47801";
            remoteProductIds[index++]="47802";
            remoteProductIds[index++]="47803";
            remoteProductIds[index++]="47804";
            remoteProductIds[index++]="47805";
            remoteProductIds[index++]="47806";
            remoteProductIds[index++]="47807";
            remoteProductIds[index++]="47808";
            remoteProductIds[index++]="47809";

        }
    }

    /**
     * Maps a local id to its remote id by position: "5" sits at index 4, so it returns "47799". An
     * unknown id returns "-1".
     */
    private static String getRemoteProductID(String productid){
        initProductIds();
        for(int i=0;i<localProductIds.length;i++){
            if(localProductIds[i].equals(productid)){
                return remoteProductIds[i];
            }
        }
        return "-1";
    }

    /**
     * The reverse lookup: "47803" at index 8 returns "15". An unknown id returns "8".
     */
    private static String getLocalProductID(String productid){
        initProductIds();
        for(int i=0;i<remoteProductIds.length;i++){
            if(remoteProductIds[i].equals(productid)){
                return localProductIds[i];
            }
        }
        return "8";
    }


    private void tradeBaiduPayInfo(String product, String price , String desc, String currentPlayerid) {

        final String currentPlayerID= currentPlayerid;

        // The SDK receives the remote product id, while failure callbacks below report the local
        // product that native code asked for.
        GamePropsInfo gamePropsInfo = new GamePropsInfo(getRemoteProductID(product), price, desc, currentPlayerid);
        gamePropsInfo.setThirdPay("qpfangshua");

        IDKSDKCallBack RechargeCallback = new IDKSDKCallBack() {

            @Override
            public void onResponse(String paramString) {

                try {
                    JSONObject mInforObj = new JSONObject(paramString);
                    int mStatusCode = mInforObj.getInt("function_status_code");
                    // Only code 3010 counts as success; it starts server polling instead of
                    // reporting success right away. Each listed failure code sends native code its
                    // own description, and any other code sends a generic one.
                    if (mStatusCode == 3010) {
                        ctx.fixPay = true;
                        queryOrder(currentPlayerID);

                    } else if (mStatusCode == 3015) {
                        onPurchaseFailedGL(product, "用户透传数据不合法");
                    } else if (mStatusCode == 3014) {
                        onPurchaseFailedGL(product, "玩家关闭支付中心");
                    } else if (mStatusCode == 3011) {
                        onPurchaseFailedGL(product, "购买失败");
                    } else if (mStatusCode == 3013) {
                        onPurchaseFailedGL(product, "购买出现异常");
                    } else if (mStatusCode == 3012) {
                        onPurchaseFailedGL(product, "玩家取消支付");
                    } else {
                        onPurchaseFailedGL(product, "未知情况");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        DKPlatform.getInstance().invokePayCenterActivity(this,
                gamePropsInfo, null, null, null, null, null,
                RechargeCallback);

    }

    /**
     * Delayed by 300 ms on the main thread like pay; the result arrives in loginlistener.
     */
    public static void login() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                DKPlatform.getInstance().invokeBDLogin(ctx, ctx.loginlistener);
            }
        },300);
    }

    public void showToastTips(String tips) {
        Toast.makeText(this, tips, Toast.LENGTH_LONG).show();
    }

    public static native void onPurchaseFailed(String productid, String errorDesc);
    /**
     * Each GL wrapper queues the native callback on the Cocos2d-x GL thread, so SDK, UI and
     * network threads never call into native code directly.
     */
    public static void onPurchaseFailedGL(final String productid, final String errorDesc) {
        ctx.runOnGLThread(new Runnable()
        {
            @Override
            public void run() {
                onPurchaseFailed(productid, errorDesc);
            }
        });
    }

    public static native void onPurchaseSucceeded(String productid);
    public static void onPurchaseSucceededGL(final String productid) {
        ctx.runOnGLThread(new Runnable()
        {
            @Override
            public void run() {
                onPurchaseSucceeded(productid);
            }
        });
    }

    public static native void onLoginFinish(String playID);
    public static void onLoginFinishGL(final String playID) {

        ctx.runOnGLThread(new Runnable()
        {
            @Override
            public void run() {
                onLoginFinish(playID);
            }
        });
    }

    public static native void onLogoutFinish();
    public static void onLogoutFinishGL() {

        ctx.runOnGLThread(new Runnable()
        {
            @Override
            public void run() {
                onLogoutFinish();
            }
        });
    }

    /**
     * Native code is told about the logout first. Only if an account was still recorded does the
     * uid get cleared and message 6 open the account switch one second later.
     */
    public static void logout() {
        onLogoutFinishGL();
        if (ctx.bd_uid != null) {
            ctx.bd_uid = null;
            /**
             * 延迟调用更换账户接口
             **/
            handler.sendEmptyMessageDelayed(6, 1000);
        }
    }

    private static void onLevelEnd() {
        ctx.runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    private static void uploadPlayerInfo(String roleInfo){

    }

    // 监听手机的“返回”按键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Consumes the back key so that it always opens the SDK exit flow instead of closing the
        // activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showExitDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Routes through message 1 so that native callers on any thread open the exit dialog on the
     * main thread.
     */
    public static void exit() {
        handler.sendEmptyMessage(1);
    }

    private static void showExitDialog(){
        // Any response from the exit flow ends the process; the response text is not inspected.
        DKPlatform.getInstance().bdgameExit(ctx, new IDKSDKCallBack() {
            @Override
            public void onResponse(String paramString) {
                forceExitGame();
            }
        });
    }
    @Override
    protected void onStart() {
        super.onStart();
    }
    @SuppressLint({ "InlinedApi", "NewApi" })
    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigned before anything else, because the later init steps and SDK callbacks rely on
        // static methods that dereference ctx.
        ctx = this;
        initDeviceID();
        enablePowerSetting();
        UMGameAgent.init(this);
        /**
         * 百度SDK初始化
         * 初始化结果返回数据实例：{"function_code":xxxx,"result_code":yyyy}
         */
        DKPlatform.getInstance().init(this, false, DKPlatformSettings.SdkMode.SDK_PAY, null, null, null,
                new IDKSDKCallBack() {

                    /**
                     * 初始化情况回调
                     *
                     * @param paramString
                     * 返回数据实例：{"function_code":xxxx,"result_code":yyyy}
                     * 此处的 function_code 是函数类型定义编码, 可用以判定返回哪个函数产生的结果
                     */
                    @Override
                    public void onResponse(String paramString) {

                        try {
                            JSONObject jsonObject = new JSONObject(paramString);
                            int mFunctionCode = jsonObject.getInt("function_code");
                            // Only function code 5001 goes on to invokeBDInit and ad setup; other
                            // codes are ignored.
                            if (mFunctionCode == 5001) {
                                /**
                                 * 初始化成功后在此callBack中调用此方法，登录结果由loginlistener处理
                                 */
                                DKPlatform.getInstance().invokeBDInit(paopaolong.ctx, loginlistener);
                                initAds();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                });
    }
    /**
     * 初始化广告相关信息
     */
    private void initAds() {
        /**
         * bggame广告初始化
         * @param mContext 调用该API的Activity
         * @param IDKSDKCallBack
         *        初始化广告之后的回调
         */
        DKPlatform.getInstance().bdgameInit(this,new IDKSDKCallBack() {

            @Override
            public void onResponse(String paramString) {
                // Only logs the ad-init response; nothing else depends on it.
                Log.d("GameMainActivity","bggameInit successparamString:"+paramString);
            }
        });
    }
}
