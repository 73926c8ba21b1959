/*
 * Sends the app's network requests through the HttpRequestPresenter singleton. Every GET, POST or
 * upload first gets the same fields added: a device identifier, version, platform, channel, phone
 * model, OS release, a timestamp and the stored token. The identifier is the OAID on Android 10
 * (Q) and later and the IMEI below that. The OAID is requested in the constructor and delivered
 * through the AppIdsUpdater callback, which keeps it in a field for later requests.
 */
package com.draravo.YouMiWalk.base;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.draravo.YouMiWalk.MyApplication;
import com.draravo.YouMiWalk.net.ConfigConstant;
import com.draravo.YouMiWalk.net.HttpMap;
import com.draravo.YouMiWalk.net.HttpRequestPresenter;
import com.draravo.YouMiWalk.net.IRequestCallback;
import com.draravo.YouMiWalk.utils.SPUtils;
import com.draravo.YouMiWalk.utils.oaid.helpers.DevicesIDsHelper;

import java.lang.reflect.Method;

public class BaseModel implements DevicesIDsHelper.AppIdsUpdater{

    /**
     * Device OAID; it stays empty until OnIdsAvalid delivers one.
     */
    private String oaid ="";
    public BaseModel(Context context){

        // The helper reports back through OnIdsAvalid on this object, which is why the class
        // implements AppIdsUpdater.
        DevicesIDsHelper idsHelper = new DevicesIDsHelper(this);

        idsHelper.getOAID(context);
    }
    public void getDataForNet(String url, HttpMap map, final int actionType,
                                 final IRequestCallback callback) {

        // On Q and later the value sent is whatever OnIdsAvalid last stored, an empty string until
        // it has run; below Q getIMEI is called twice, once for the map and once for the log.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
            //获取oaid
            map.put("mobileUnique",oaid);
            Log.e("设备唯一标识","oaid："+ oaid);
        }else {
            //获取IMEI码
            map.put("mobileUnique",getIMEI(MyApplication.getApplication()));
            Log.e("设备唯一标识", getIMEI(MyApplication.getApplication()));
        }
        //获取APP版本信息
        map.put("version","1.0.0");
        //获取APP平台信息
        map.put("platform","android");
        //获取渠道来源.
        map.put("channel",2);
        //获取系统手机型号
        map.put("mobileType", Build.MODEL);
        //获取系统版本.
        map.put("mobileVersion", Build.VERSION.RELEASE);
        //获取时间戳
        map.put("timestamp",System.currentTimeMillis());

        // The token is read on every call, so a newly stored token applies to the next request;
        // with none stored, an empty string is sent.
        map.put("token",SPUtils.get(MyApplication.getApplication(),"token",""));

        // 1: GET, 2: POST
        if (actionType == HttpRequestPresenter.GET) {
            // url is a relative path appended to ConfigConstant.BASE_URL.
            HttpRequestPresenter.getSingleton().get(ConfigConstant.BASE_URL+url, map, callback);
        } else if (actionType == HttpRequestPresenter.POST) {
            // An actionType that matches neither constant falls through both branches, so no
            // request is made and the callback is never called.
            HttpRequestPresenter.getSingleton().post(ConfigConstant.BASE_URL+url, map, callback);
        }
    }

    /**
     * 获取唯一标示
     */
    public static String getIMEI(Context context) {
        // Below Lollipop it uses getDeviceId, otherwise getImei found by reflection; any
        // exception, such as a SecurityException or a missing method, is printed and "" is
        // returned.
        String ret="";
        try{
            TelephonyManager phone = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                ret=phone.getDeviceId();
            }else {
                Method method= phone.getClass().getMethod("getImei");
                ret = (String) method.invoke(phone);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return ret;
    }

    public void upload(String url, String filpPath, HttpMap map,
                          final IRequestCallback callback) {

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
            //获取oaid
            map.put("mobileUnique",oaid);
            Log.e("设备唯一标识","oaid："+ oaid);
        }else {
            //获取IMEI码
            map.put("mobileUnique",getIMEI(MyApplication.getApplication()));
            Log.e("设备唯一标识", getIMEI(MyApplication.getApplication()));
        }
        //获取APP版本信息
        map.put("version","1.0.0");
        //获取APP平台信息
        map.put("platform","android");
        //获取渠道来源.
        map.put("channel",2);
        //获取系统手机型号
        map.put("mobileType", Build.MODEL);
        //获取系统版本.
        map.put("mobileVersion", Build.VERSION.RELEASE);
        //获取时间戳
        map.put("timestamp",System.currentTimeMillis());
        //获取token
        map.put("token",SPUtils.get(MyApplication.getApplication(),"token",""));
        // The file path is handed over together with the same common fields that getDataForNet
        // adds, and the url is relative to BASE_URL.
        HttpRequestPresenter.getSingleton().upload(ConfigConstant.BASE_URL+url, filpPath, map, callback);
    }

    public void downFile(String url, String dir, String fileName,
                         String suffix, IRequestCallback callback) {
        // Unlike the other requests, the url is used as given, with no BASE_URL prefix and no
        // common fields added.
        HttpRequestPresenter.getSingleton().downFile(url, dir, fileName, suffix, callback);
    }

    /**
     * 取消请求
     */
    public void cancel(String url) {
        // BASE_URL is prefixed here, so callers pass the same relative url they used to start the
        // request.
        HttpRequestPresenter.getSingleton().cancel(ConfigConstant.BASE_URL+url);
    }


    @Override
    public void OnIdsAvalid(@NonNull String oaid) {
        // A null or empty id is stored as "".
        if (TextUtils.isEmpty(oaid))
            this.oaid = "";
        else
            this.oaid = oaid;
    }
}
