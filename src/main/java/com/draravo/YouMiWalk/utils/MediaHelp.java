package com.draravo.YouMiWalk.utils;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads image paths from the MediaStore; call it off the main thread.
 */
public class MediaHelp {
    private static final MediaHelp instance = new MediaHelp();

    public static MediaHelp getInstance() {
        return instance;
    }

    /** Paths of all images, newest first. */
    public List<String> getAllPhoto(Context context) {
        List<String> paths = new ArrayList<>();
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null,
                MediaStore.Images.Media.DATE_MODIFIED + " DESC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String path = cursor.getString(0);
                if (path != null) {
                    paths.add(path);
                }
            }
            cursor.close();
        }
        return paths;
    }
}
