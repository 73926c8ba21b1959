package com.draravo.YouMiWalk;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.draravo.YouMiWalk.net.ConfigConstant;
import com.draravo.YouMiWalk.utils.ButtonUtils;
import com.draravo.YouMiWalk.utils.SPUtils;
import com.draravo.YouMiWalk.utils.UtilsDialog;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.today.step.lib.TodayStepService;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.function.BooleanSupplier;

import butterknife.internal.DebouncingOnClickListener;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import standin.StandInServer;

/** Does the host's part for the tests: the stand-in server, the step service binding, the main looper, a user. */
public final class Host {
    static {
        StandInServer.start();
        // The app reads the address once; loaded here, it is this sandbox's server that it reads.
        if (!ConfigConstant.BASE_URL.equals(StandInServer.baseUrl())) {
            throw new IllegalStateException(ConfigConstant.BASE_URL);
        }
    }

    private Host() {
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The server and the process-wide statics (EventBus, the tap gates, FileProvider's roots, the loading dialog, a skipping viewer) as a new run has them. */
    public static void fresh() {
        ReflectionHelpers.setStaticField(FileProvider.class, "sCache", new HashMap<>());
        StandInServer.reset();
        ReflectionHelpers.setStaticField(ButtonUtils.class, "lastClickTime", -500L);
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        ReflectionHelpers.setStaticField(UtilsDialog.class, "dialog", null);
        TTRewardVideoAd.skipped = false;
    }

    /** A user's tap: the click, then the frame it is handled in. */
    public static void tap(View view) {
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A user's tap; the looper then runs on so that ButterKnife takes the next tap. */
    public static void click(View view) {
        assertTrue(view.performClick());
        idle(50);
    }

    /** The phone's network on or off, as the app reads it before each request. */
    public static void network(boolean on) {
        shadowOf(app().getSystemService(android.net.ConnectivityManager.class).getActiveNetworkInfo()).setConnectionStatus(on);
    }

    /** Whether the loading dialog (UtilsDialog) still shows. */
    public static boolean loading() {
        android.app.Dialog dialog = ReflectionHelpers.getStaticField(UtilsDialog.class, "dialog");
        return dialog != null && dialog.isShowing();
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Drops the screens started so far, so that only the ones the next taps start are looked at. */
    public static void clearStarted() {
        while (shadowOf(app()).getNextStartedActivity() != null) {
            // started before
        }
    }

    /** MainActivity as SplashActivity opens it, with the step service bound and the permissions allowed. */
    public static MainActivity main() {
        stepService();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(app(), MainActivity.class)).setup().get();
        allowPermissions(main);
        return main;
    }

    /** Runs the main looper until done, letting the stand-in server's answers arrive. */
    public static void idleUntil(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Runs the main looper for the given time of its clock. */
    public static void idle(long millis) {
        for (long t = 0; t < millis; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /** The step service as a phone runs it: a step counter sensor, and the service bound in-process. */
    public static TodayStepService stepService() {
        SensorManager sm = (SensorManager) app().getSystemService(Application.SENSOR_SERVICE);
        ShadowSensorManager shadow = shadowOf(sm);
        if (sm.getDefaultSensor(Sensor.TYPE_STEP_COUNTER) == null) {
            shadow.addSensor(ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER));
        }
        TodayStepService service = Robolectric.buildService(TodayStepService.class).create().get();
        shadowOf(app()).setComponentNameAndServiceForBindService(
                new ComponentName(app(), TodayStepService.class), service.onBind(new Intent()));
        return service;
    }

    /**
     * Answers the screen's permission requests as the system does for a user who allows them: each
     * request starts the REQUEST_PERMISSIONS screen, whose result carries the names and the grants.
     */
    public static void allowPermissions(Activity activity) {
        Intent asked;
        while ((asked = shadowOf(activity).peekNextStartedActivity()) != null
                && PackageManager.ACTION_REQUEST_PERMISSIONS.equals(asked.getAction())) {
            shadowOf(activity).getNextStartedActivityForResult();
            shadowOf(activity).getNextStartedActivity();
            String[] names = asked.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
            shadowOf(app()).grantPermissions(names);
            shadowOf(activity).receiveResult(asked, Activity.RESULT_OK, new Intent()
                    .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
                    .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[names.length]));
        }
    }

    /** Signs a user in through the stand-in server's login, and stores the session as the app does. */
    public static void signIn(String mobile) {
        post("Login/SendMobileCode", "mobile", mobile);
        JsonObject data = post("Login/LoginByMobile", "mobile", mobile,
                "code", StandInServer.lastSmsCode(mobile)).getAsJsonObject("data");
        SPUtils.put(app(), "isLogin", true);
        SPUtils.put(app(), "token", data.get("token").getAsString());
        SPUtils.put(app(), "nickName", data.get("nickName").getAsString());
        SPUtils.put(app(), "mobile", Long.parseLong(mobile));
    }

    public static JsonObject post(String path, String... fields) {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < fields.length; i += 2) {
            form.add(fields[i], fields[i + 1]);
        }
        form.add("token", SPUtils.get(app(), "token", ""));
        try {
            String body = new OkHttpClient().newCall(new Request.Builder()
                    .url(StandInServer.baseUrl() + path).post(form.build()).build()).execute().body().string();
            return JsonParser.parseString(body).getAsJsonObject();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The texts a screen shows, in order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }
}
