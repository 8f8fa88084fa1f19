/*
 * Holds a base URL and the operation names for reporting init, login, role info, real-name info
 * and payment status, and for creating order numbers.
 */
package com.jalrolio.da;

public class DataConstant {
    public static final String BASE_URL = "https://passport.sdk.example/Log/";
    public static final String OPERATE_REPORTINIT = "reportinit";
    public static final String OPERATE_REPORTLOGIN = "reportlogin";
    public static final String OPERATE_CREATEORDERNO = "createOrderNo";
    public static final String OPERATE_REPORTPAYSTATUS = "reportpaystatus";
    public static final String OPERATE_REPORTROLEINFO = "reportRoleInfo";

    public static final String OPERATE_REPORTREALNAMEINFO = "reportRealNameInfo";
}
