/*
 * Holds the server's latest app version and download URL, together with three pairs of system seed
 * and rate values and a customer service phone number, each behind a plain getter and setter.
 */
package com.belvetor.houseapp.bean;

public class AppVersionInfo {

    /**
     * A float, so a version written 1.10 is the same value as 1.1; any comparison using this field
     * treats versions as decimals.
     */
    private float appVersion;  // 服务器app最新版本
    private String appDownUrl; // apk下载地址
    /**
     * Pro and Rate values are floats, so a value like 0.1 is held only approximately, and sums of
     * them can carry small rounding errors.
     */
    private float System_BusinessPro; // 系统常量种子 权限管理-商业管理-专业顾问
    private float System_BusinessRate; // 系统参数变量比例 权限管理-商业管理-专业顾问
    private float System_HouseFoundPro; // 系统常量种子 权限管理-房屋管理-房屋录入
    private float System_HouseFoundRate; // 系统参数变量比例 权限管理-房屋管理-房屋录入
    private float System_CombinePro; // 系统常量种子 权限管理-综合管理-成交管理
    private float System_CombineRate; // 系统参数变量比例 权限管理-综合管理-成交管理
    private String System_CustomerTel; // 系统客服电话

    public float getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(float appVersion) {
        this.appVersion = appVersion;
    }

    public String getAppDownUrl() {
        return appDownUrl;
    }

    public void setAppDownUrl(String appDownUrl) {
        this.appDownUrl = appDownUrl;
    }

    public float getSystem_BusinessPro() {
        return System_BusinessPro;
    }

    public void setSystem_BusinessPro(float system_BusinessPro) {
        // The parameter's lowercase first letter makes it differ from the field name, so the plain
        // assignment writes the field without this. The same holds for each setter below.
        System_BusinessPro = system_BusinessPro;
    }

    public float getSystem_BusinessRate() {
        return System_BusinessRate;
    }

    public void setSystem_BusinessRate(float system_BusinessRate) {
        System_BusinessRate = system_BusinessRate;
    }

    public float getSystem_HouseFoundPro() {
        return System_HouseFoundPro;
    }

    public void setSystem_HouseFoundPro(float system_HouseFoundPro) {
        System_HouseFoundPro = system_HouseFoundPro;
    }

    public float getSystem_HouseFoundRate() {
        return System_HouseFoundRate;
    }

    public void setSystem_HouseFoundRate(float system_HouseFoundRate) {
        System_HouseFoundRate = system_HouseFoundRate;
    }

    public float getSystem_CombinePro() {
        return System_CombinePro;
    }

    public void setSystem_CombinePro(float system_CombinePro) {
        System_CombinePro = system_CombinePro;
    }

    public float getSystem_CombineRate() {
        return System_CombineRate;
    }

    public void setSystem_CombineRate(float system_CombineRate) {
        System_CombineRate = system_CombineRate;
    }

    public String getSystem_CustomerTel() {
        return System_CustomerTel;
    }

    public void setSystem_CustomerTel(String system_CustomerTel) {
        System_CustomerTel = system_CustomerTel;
    }
}
