/*
 * Describes one plugin: the service name page calls use, the class to create by reflection, and
 * whether HGamePluginManager.init creates it at startup.
 */
package com.zenvivel.hgame.sdk.plugin.core;

/**
 * 插件配置：页面调用的服务名、插件类名、是否启动时创建
 */
public class HGamePluginEntry {

    public final String service;
    public final String pluginClass;
    public final boolean onload;

    public HGamePluginEntry(String service, String pluginClass, boolean onload) {
        this.service = service;
        this.pluginClass = pluginClass;
        this.onload = onload;
    }
}
