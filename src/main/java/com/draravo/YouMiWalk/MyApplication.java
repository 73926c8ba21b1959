/*
 * Sets up the app process and tracks whether any activity is visible. Work is done only in the
 * main process: the HTTP layer, screen adaptation, the step-counting service, the ad manager, and
 * lifecycle callbacks that count started activities. When that count falls to zero the time is
 * recorded. When it rises back to one after at least two minutes away, and the stored IsAudit flag
 * is true, SplashAdActivity is started. Static helpers compute minute and day spans and parse
 * server times in UTC+8.
 */
package com.draravo.YouMiWalk;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.multidex.MultiDexApplication;

import com.draravo.YouMiWalk.ad.TTAdManagerHolder;
import com.draravo.YouMiWalk.net.HttpRequestPresenter;
import com.draravo.YouMiWalk.net.OkGoRequest;
import com.draravo.YouMiWalk.utils.SPUtils;
import com.today.step.lib.TodayStepManager;
import com.yatoooon.screenadaptation.ScreenAdapterTools;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class MyApplication extends MultiDexApplication {

    /**
     * Set in onCreate, so it is null until the application object is created.
     */
    public static MyApplication application;

    @Override
    public void onCreate() {
        super.onCreate();
        application = this;
        // getCurrentProcessName returns null when this pid is not listed, and that also skips the
        // setup below.
        if (TextUtils.equals(getCurrentProcessName(this), getPackageName())) {
            //如果返回true则说明当前进程是主进程
            //主进程做一些处理
            // app 相关初始化
            HttpRequestPresenter.getSingleton().init(new OkGoRequest());
            ScreenAdapterTools.init(MyApplication.this);
            TodayStepManager.startTodayStepService(MyApplication.this);

            registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

                }


                @Override
                public void onActivityStarted(Activity activity) {
                    // A change of appCount from 0 to 1 means the app has come to the foreground.
                    // time stays 0 until the app has gone to the background once, so the cold
                    // start never shows the ad.
                    appCount++;
                    if (appCount == 1) {
                        if (time != 0) {
                            int shijiancha = getDistanceTime(time, System.currentTimeMillis());
                            Log.e("引导页广告", "时间差：" + shijiancha);
                            // This is the flag MainActivity.judgeVersion stores; it defaults to
                            // false, so no ad is shown before the first version check has
                            // answered.
                            if ((boolean)SPUtils.get(getApplication(), "IsAudit",false)) {
                                //显示广告
                                if(shijiancha >=2) {
                                    Intent intent = new Intent(getApplication(), SplashAdActivity.class);
                                    // NEW_TASK is required because the activity is started from
                                    // the Application context, not from an activity.
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent);
                                }
                            }


                        }
                        Log.e("引导页广告", "当前时间戳" + time);

                    }
                }

                @Override
                public void onActivityResumed(Activity activity) {

                }

                @Override
                public void onActivityPaused(Activity activity) {

                }

                @Override
                public void onActivityStopped(Activity activity) {
                    // Reaching 0 means no activity is started; that moment is stored in time for
                    // the next foreground check.
                    appCount--;
                    if (appCount == 0) {
                        //进入后台
                        Log.e("ZXK", "background");
                        time = System.currentTimeMillis();
                    }
                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

                }

                @Override
                public void onActivityDestroyed(Activity activity) {
                    Log.e("ZXK", "onActivityDestroyed");

                }
            });
            TTAdManagerHolder.init(MyApplication.this);
        }

    }

    /**
     * Number of started but not yet stopped activities; isForeground reads it.
     */
    private int appCount = 0;
    private long time = 0;

    /**
     * 返回两个时间间隔的分钟数
     *
     * @param startTime 开始时间,毫秒为单位
     * @param endTime   结束时间,毫秒为单位
     */
    public static int getDistanceTime(long startTime, long endTime) {
        // The result is the absolute difference in whole minutes, truncated, so argument order
        // does not matter; the long count is narrowed to int.
        long diff;
        long min = 0;
        if (startTime < endTime) {
            diff = endTime - startTime;
        } else {
            diff = startTime - endTime;
        }

        long day = diff / (24 * 60 * 60 * 1000);
        long hour = (diff / (60 * 60 * 1000) - day * 24);
        long minute = diff / (60 * 1000);
        long second = diff / 1000;
        if (minute != 0) {
            min = minute;
        }
        return (int) min;
    }

    /**
     * 按东八区解析服务器时间
     *
     * @param strServerTime   需要转换的服务器时间
     * @param strTimeFormat   服务器时间的格式类型，如:yyyy-MM-dd HH:mm:ss
     * @return 可以正常转换则转换后的结果，中间任意出错则返回null
     */
    @SuppressLint("SimpleDateFormat")
    public static Date parseServerTime(String strServerTime, String strTimeFormat) {
        // A null or empty format falls back to this default. Parsing uses UTC+8 whatever the
        // device zone is, and any exception, including one from a null time string, yields null.
        String tempFormat = "yyyy-MM-dd HH:mm:ss";
        if (null != strTimeFormat && !strTimeFormat.isEmpty()) {
            tempFormat = strTimeFormat;
        }

        SimpleDateFormat dateFormat = new SimpleDateFormat(tempFormat, Locale.CHINESE);
        dateFormat.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        Date date = null;

        try {
            date = dateFormat.parse(strServerTime);
        } catch (Exception e) {
        }

        return date;
    }

    /***
     * 计算两个时间间隔的天数，余下的分钟超过指定小时数时多算一天
     *
     * @param paramType 1：1小时    2:2小时 3:3小时
     * @throws ParseException
     */
    public static int daysBetween(String startTime, String endTime, String paramType) throws ParseException {
        // Parse failures are thrown to the caller as ParseException; both times are read in the
        // device's default time zone.
        SimpleDateFormat sdf = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:s");
        Calendar cal = Calendar.getInstance();

        cal.setTime(sdf.parse(startTime));
        long time1 = cal.getTimeInMillis();

        cal.setTime(sdf.parse(endTime));
        long time2 = cal.getTimeInMillis();

        // between_days holds minutes, not days: day counts whole 1440-minute days and hour the
        // leftover minutes. Example: 1530 minutes gives day 1 with 90 left; paramType 1 makes it
        // 2, paramType 2 or 3 leaves 1. paramType must be non-null, and a negative span never
        // gains a day because its leftover is not positive.
        long between_days = (time2 - time1) / (1000 * 60);
        int baseTime = 60;

        int day = (int) (between_days / (baseTime * 24));
        int hour = (int) (between_days % (baseTime * 24));
        if (paramType.equals("1") && hour > 60) {
            day++;
        }
        if (paramType.equals("2") && hour > 60 * 2) {
            day++;
        }
        if (paramType.equals("3") && hour > 60 * 3) {
            day++;
        }

        return day;
    }

    private String getCurrentProcessName(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Returns the name of the running process whose pid matches this one, or null when none
        // does.
        for (ActivityManager.RunningAppProcessInfo appProcess : mActivityManager.getRunningAppProcesses()) {
            if (appProcess.pid == pid) {
                return appProcess.processName;
            }
        }
        return null;
    }

    public static MyApplication getApplication() {
        return application;
    }


    public boolean isForeground() {
        return appCount > 0;//如果大于0则证明有界面是可见的，那么应用在前台
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Screen adaptation is recomputed whenever the configuration changes.
        ScreenAdapterTools.getInstance().reset(this);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);

    }

}
