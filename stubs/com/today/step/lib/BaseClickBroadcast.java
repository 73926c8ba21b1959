// Small working replacement of the step counter library: receiver of the step notification tap (action com.today.step.lib.STEP_NOTIFICATION_CLICK).
package com.today.step.lib;

import android.content.BroadcastReceiver;

public abstract class BaseClickBroadcast extends BroadcastReceiver {
}
