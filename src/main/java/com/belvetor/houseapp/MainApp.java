/*
 * Sets up the process-wide application state that other classes reach through the static theApp
 * reference. onCreate publishes that reference, makes this object the default handler for uncaught
 * exceptions, builds the shared DownloadService and LoginUtil, and copies the stored user id and
 * system settings into public fields. It then initializes the messaging helper and ShareSDK and
 * starts a Baidu LocationClient. The client's listener writes lat, lon and city back into this
 * object whenever a location arrives.
 */
package com.belvetor.houseapp;

import android.app.Application;

import obtenix.DownloadService;

import cn.sharesdk.framework.ShareSDK;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.belvetor.houseapp.utils.LoginUtil;
import com.belvetor.houseapp.utils.hxUtil.DemoHelper;
import com.belvetor.zhj.mylibrary.utils.ActivityManager;
import com.belvetor.zhj.mylibrary.utils.MyLog;
import com.belvetor.zhj.mylibrary.utils.ViewUtil;

public class MainApp extends Application implements Thread.UncaughtExceptionHandler {

    /**
     * Null until onCreate runs; assigned first so that code reached later in onCreate can already
     * use it.
     */
    public static MainApp theApp;
    public int width;
    /**
     * The download path in ApkDownLoad reads this through theApp, so it must exist before any
     * update download starts.
     */
    public DownloadService downloadService = null;
    public int userId = 0;
    public LoginUtil mLoginUtil;
    public float System_BusinessRate;
    public float System_HouseFoundRate;
    public float System_BusinessPro;
    public String System_CustomerTel;

    /**
     * These three stay at null and 0.0 until the first location callback and are then overwritten
     * on every callback.
     */
    public String city;
    public double lat;
    public double lon;
    public LocationClient mLocationClient = null;
    /**
     * An inner (non-static) class, so its callback writes straight into this application's fields.
     */
    public BDLocationListener myListener = new MyLocationListener();

    @Override
    public void onCreate() {
        super.onCreate();
        theApp = this;
        // Any exception left uncaught on any thread ends up in uncaughtException below.
        Thread.setDefaultUncaughtExceptionHandler(this);
        MyLog.init("houseapp", true);
        width = ViewUtil.getWindowWidth(this);
        if (downloadService == null) {
            downloadService = new DownloadService(this);
        }

        if(mLoginUtil ==null){
            mLoginUtil =new LoginUtil(this);
        }
        // These are snapshots read once at startup and do not follow later changes in LoginUtil
        // unless reassigned.
        userId = mLoginUtil.getUserid();
        System_BusinessRate = mLoginUtil.getSystem_BusinessRate();
        System_HouseFoundRate = mLoginUtil.getSystem_HouseFoundRate();
        System_BusinessPro = mLoginUtil.getSystem_BusinessPro();
        System_CustomerTel = mLoginUtil.getSystem_CustomerTel();

        //初始化环信
        DemoHelper.getInstance().init(this);
        ShareSDK.initSDK(this);

        // The options must be set on the client before start, so initLocation runs between
        // construction and start.
        mLocationClient = new LocationClient(this);
        initLocation();
        mLocationClient.registerLocationListener(myListener);
        mLocationClient.start();

    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // The exception is neither logged nor rethrown; the handler only asks ActivityManager to
        // close the app.
        ActivityManager.getActivityManager().appExit(this);
    }

    public class MyLocationListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            lat = bdLocation.getLatitude();
            lon = bdLocation.getLongitude();
            city = bdLocation.getCity();
        }
    }

    private void initLocation() {
        LocationClientOption option = new LocationClientOption();

        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//可选，默认高精度，设置定位模式，高精度，低功耗，仅设备
        option.setCoorType("bd09ll");//可选，默认gcj02，设置返回的定位结果坐标系
        // 10 * 60000 ms = 600000 ms, a request every ten minutes and well above the 1000 ms
        // minimum.
        int span = 10 * 60000;
        option.setScanSpan(span);//可选，默认0，即仅定位一次，设置发起定位请求的间隔需要大于等于1000ms才是有效的
        option.setOpenGps(true);//可选，默认false，设置是否使用gps
        mLocationClient.setLocOption(option);
    }
}
