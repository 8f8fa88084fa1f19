/*
 * Declares the analytics plugin contract, published under type Constants.PLUGIN_TYPE_ANALYTICS. It
 * covers role login and logout, level and task progress, level-ups, rewards, item use, purchases
 * and payments.
 */
package com.ixnofen.sdk;

public interface IAnalytics extends IPlugin {

    /**
     * 接口类型
     */
    int PLUGIN_TYPE = Constants.PLUGIN_TYPE_ANALYTICS;

    /**
     * 角色登录
     * @param uid 用户唯一标识
     */
    void login(String uid);

    void startLevel(String version);

    void finishLevel(String version);

    void failLevel(String version);

    void startTask(String version,String task);

    void finishTask(String version);

    void failTask(String version);

    void levelup(int level);

    void bonus(String id, int price, double count, int from);

    void use(String item, int num, double price);

    void buy(String item, int num, double price);

    void pay(double amount, int type);

    /**
     * 应用退出
     */
    void logout();

}
