package com.ixnofen.sdk;

/**
* 常量包
* @description Constants
*/
public class Constants {

    /************************************* 插件类型常量 ****************************************/

    /**
    * 用户插件类型
    */
    public static final int PLUGIN_TYPE_USER = 0x1;

    /**
    * 支付插件类型
    */
    public static final int PLUGIN_TYPE_PAY = 0x2;

    /**
    * 推送状态栏插件
    */
    public static final int PLUGIN_TYPE_PUSH = 0x3;

    /**
    * 分享插件类型
    */
    public static final int PLUGIN_TYPE_SHARE = 0x4;

    /**
    * 统计插件类型
    */
    public static final int PLUGIN_TYPE_ANALYTICS = 0x5;

    /**
     * 下载插件类型
     */
    public static final int PLUGIN_TYPE_DOWNLOAD = 0x6;

    /**
     * 角色插件类型
     */
    public static final int PLUGIN_TYPE_ROLD = 0x7;

    

}
