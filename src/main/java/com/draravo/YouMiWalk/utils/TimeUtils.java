package com.draravo.YouMiWalk.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {

    /**
     * Formats a time given as milliseconds in digits with the pattern; any other text is returned
     * as it is.
     */
    public static String fromatDate(String time, String pattern) {
        if (time == null || !time.matches("\\d+")) {
            return time == null ? "" : time;
        }
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(Long.parseLong(time)));
    }
}
