// Stand-in for Baidu's single-player SDK: the settings that init takes.
package com.duoku.platform.single;

public class DKPlatformSettings {
    public enum SdkMode { SDK_PAY }
}
