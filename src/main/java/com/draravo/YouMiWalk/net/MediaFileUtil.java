package com.draravo.YouMiWalk.net;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Tells image files by their extension.
 */
public class MediaFileUtil {
    private static final List<String> IMAGE_TYPES = Arrays.asList("jpg", "jpeg", "png", "gif", "bmp", "webp");

    public static boolean isImageFileType(String path) {
        int dot = path == null ? -1 : path.lastIndexOf('.');
        return dot >= 0 && IMAGE_TYPES.contains(path.substring(dot + 1).toLowerCase(Locale.ROOT));
    }
}
