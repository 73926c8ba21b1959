// Small working replacement of the step counter library: distance (km, 0.7 m a step) and calories (0.04 kcal a step).
package com.today.step.lib;

import java.util.Locale;

public class SportStepJsonUtils {
    public static String getDistanceByStep(long steps) {
        return String.format(Locale.US, "%.2f", steps * 0.7 / 1000);
    }

    public static String getCalorieByStep(long steps) {
        return String.format(Locale.US, "%.1f", steps * 0.04);
    }
}
