/*
 * Holds one report record about the app and the device, with location, timing and network fields
 * as plain get/set properties. getLaunchAppEntity fills a record at launch in several steps. It
 * derives the time since the stored start time and picks the report type from the privacy consent
 * flag. It reads the network state only when phone-state permission is granted, then passes
 * everything through the all-fields constructor. Fields it has no source for start empty or zero
 * and are left for the setters.
 */
package com.meltelor.danaai.entity;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

import com.meltelor.danaai.R;
import com.alritro.repository.util.AppUtils;

import network.NetworkUtils;
import app.util4.MmkvUtil;

public class AppEntity {

    private String address; // 地址
    private String appInfoId; // 应用信息id
    private String appName; // 应用名称
    private long appSize; // 应用大小
    private String appVersion; // 应用版本
    private String city; //市
    private String deviceName; // 设备名称（手机型号）
    private String deviceVersion; // 设备系统版本
    private int enablementDuration; // 使用时长（单位ms）
    private String fluxType; // 网络类型
    private String id; // 数据id
    private double latitude; // 纬度
    private String loadType; // 上报类型
    private double longitude; // 经度
    /**
     * The no-argument constructor keeps this initial value; the full constructor overwrites it
     * with whatever argument it receives.
     */
    private String mobileType = "Android"; // 手机类型
    private int objectsTime;
    private String occurTime; // 发生时间
    private String province; // 省
    private int threshold;
    private String userId; // 用户id

    /**
     * Leaves every field at its default: mobileType is "Android", strings are null and numbers are
     * zero until the setters fill them.
     */
    public AppEntity() {
    }

    /**
     * 创建客户端自身信息数据
     *
     * @param actContext 上下文
     * @return 信息数据
     */
    public static AppEntity getLaunchAppEntity(Context actContext) {
        // nowTime is read once and also passed as the fallback for the stored start time, so with
        // no start_app_time stored the duration is 0. Otherwise a start of 1,000 and a now of
        // 6,500 give 5,500 ms. The int cast keeps only 32 bits, so gaps longer than
        // Integer.MAX_VALUE ms (about 24.8 days) do not fit.
        long nowTime = System.currentTimeMillis();
        //取上一次应用启动到当前的时间（毫秒）
        int duration = (int) (nowTime - MmkvUtil.instance.get("start_app_time", nowTime, "GAppDanaAI"));
        // Consent falls back to false when it is not stored, so the cast always receives a
        // Boolean.
        boolean userAgree = (boolean) MmkvUtil.instance.get("is_grant_privacy", false, "GAppDanaAI");
        // Consent given maps to "0" and no consent maps to "1", matching the note on the loadType
        // argument below.
        String loadType = String.valueOf(userAgree ? 0 : 1);
        // Stays "Unknown" when the permission is missing or when the lookup throws.
        String networkState = "Unknown";
        // Checked first because the network lookup needs READ_PHONE_STATE. A SecurityException
        // raised despite the check is caught and only printed, which keeps the "Unknown" default.
        if (ContextCompat.checkSelfPermission(actContext, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            try {
                networkState = NetworkUtils.getNetworkState(actContext);
            } catch (SecurityException exp) {
                exp.printStackTrace();
            }
        }
        // Arguments follow the constructor's parameter order exactly, so adding or moving a field
        // means editing both places. appVersion is a fixed literal here. address, city, province,
        // id, occurTime and userId start as "", and latitude, longitude, objectsTime and threshold
        // start at 0.
        return new AppEntity(
                "", //address 地址
                actContext.getPackageName(), //appInfoId 应用信息id
                actContext.getResources().getString(R.string.app_name), //appName 应用名称
                AppUtils.getAppSize(actContext), //appSize 应用大小
                "3.3.0", //appVersion 应用版本
                "", //city 市
                Build.MODEL, //deviceName 设备名称（手机型号）
                Build.VERSION.SDK_INT + "", //deviceVersion 设备系统版本
                duration, //enablementDuration 使用时长（单位ms）
                networkState, //fluxType 网络类型
                "", //id 数据id
                0D, //latitude 纬度
                loadType, //loadType 未同意隐私协议为1，否则为0
                0D, //longitude 经度
                "Android", //mobileType 手机类型
                0, //objectsTime
                "", //occurTime 发生时间
                "", //province 省
                0, //threshold
                "" //userId 用户id
        );
    }

    /**
     * Assigns each argument to the field of the same name without any checks, so nulls and empty
     * strings are stored as given.
     */
    public AppEntity(String address, String appInfoId, String appName, long appSize, String appVersion, String city, String deviceName, String deviceVersion, int enablementDuration, String fluxType, String id, double latitude, String loadType, double longitude, String mobileType, int objectsTime, String occurTime, String province, int threshold, String userId) {
        this.address = address;
        this.appInfoId = appInfoId;
        this.appName = appName;
        this.appSize = appSize;
        this.appVersion = appVersion;
        this.city = city;
        this.deviceName = deviceName;
        this.deviceVersion = deviceVersion;
        this.enablementDuration = enablementDuration;
        this.fluxType = fluxType;
        this.id = id;
        this.latitude = latitude;
        this.loadType = loadType;
        this.longitude = longitude;
        this.mobileType = mobileType;
        this.objectsTime = objectsTime;
        this.occurTime = occurTime;
        this.province = province;
        this.threshold = threshold;
        this.userId = userId;
    }

    public String getAddress() {
        return address;
    }

    public String getAppInfoId() {
        return appInfoId;
    }

    public String getAppName() {
        return appName;
    }

    public long getAppSize() {
        return appSize;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getCity() {
        return city;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getDeviceVersion() {
        return deviceVersion;
    }

    public int getEnablementDuration() {
        return enablementDuration;
    }

    public String getFluxType() {
        return fluxType;
    }

    public String getId() {
        return id;
    }

    public double getLatitude() {
        return latitude;
    }

    public String getLoadType() {
        return loadType;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getMobileType() {
        return mobileType;
    }

    public int getObjectsTime() {
        return objectsTime;
    }

    public String getOccurTime() {
        return occurTime;
    }

    public String getProvince() {
        return province;
    }

    public int getThreshold() {
        return threshold;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * Setters store values unchecked. A record built by getLaunchAppEntity receives its address,
     * location, id, occurTime and userId only through these.
     */
    public void setAddress(String address) {
        this.address = address;
    }

    public void setAppInfoId(String appInfoId) {
        this.appInfoId = appInfoId;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setAppSize(long appSize) {
        this.appSize = appSize;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setDeviceVersion(String deviceVersion) {
        this.deviceVersion = deviceVersion;
    }

    public void setEnablementDuration(int enablementDuration) {
        this.enablementDuration = enablementDuration;
    }

    public void setFluxType(String fluxType) {
        this.fluxType = fluxType;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLoadType(String loadType) {
        this.loadType = loadType;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setMobileType(String mobileType) {
        this.mobileType = mobileType;
    }

    public void setObjectsTime(int objectsTime) {
        this.objectsTime = objectsTime;
    }

    public void setOccurTime(String occurTime) {
        this.occurTime = occurTime;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setThreshold(int threshold) {
        this.threshold = threshold;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
