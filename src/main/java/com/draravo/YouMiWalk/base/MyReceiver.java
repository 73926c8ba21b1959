/*
 * Handles the step library's click broadcast by bringing up MainActivity when the application
 * reports it is not in the foreground; nothing happens when it already is.
 */
package com.draravo.YouMiWalk.base;

import android.content.Context;
import android.content.Intent;

import com.draravo.YouMiWalk.MainActivity;
import com.draravo.YouMiWalk.MyApplication;
import com.today.step.lib.BaseClickBroadcast;

public class MyReceiver extends BaseClickBroadcast {

    private static final String TAG = "MyReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {

        MyApplication application = (MyApplication)context.getApplicationContext();
        if(!application.isForeground()) {
            Intent mainIntent = new Intent(context, MainActivity.class);
            // NEW_TASK is required to start an activity from a receiver's context; CLEAR_TOP
            // removes any activities above an existing MainActivity in its task.
            mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(mainIntent);
        }
    }
}
