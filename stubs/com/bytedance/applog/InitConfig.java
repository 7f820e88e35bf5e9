package com.bytedance.applog;

/**
 * Stand-in for ByteDance's AppLog SDK, which no registry serves: the settings AppLog starts with.
 */
public class InitConfig {

    final String appId;
    final String channel;
    String appName;

    public InitConfig(String appId, String channel) {
        this.appId = appId;
        this.channel = channel;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }
}
