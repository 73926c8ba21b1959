package com.draravo.YouMiWalk.utils.oaid.helpers;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import androidx.annotation.NonNull;

/**
 * Device id lookup. No OAID provider is present, so the id handed over is the ANDROID_ID ("" when
 * there is none), delivered on the main thread.
 */
public class DevicesIDsHelper {
    private final AppIdsUpdater updater;

    public DevicesIDsHelper(AppIdsUpdater updater) {
        this.updater = updater;
    }

    public void getOAID(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        final String ids = id == null ? "" : id;
        new Handler(Looper.getMainLooper()).post(() -> updater.OnIdsAvalid(ids));
    }

    public interface AppIdsUpdater {
        void OnIdsAvalid(@NonNull String ids);
    }
}
