// Stand-in for Baidu's single-player SDK: the callback through which the SDK answers, in JSON.
package com.duoku.platform.single.callback;

public interface IDKSDKCallBack {
    void onResponse(String paramString);
}
