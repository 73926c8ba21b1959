/*
 * Drives the feedback screen as a user would under Robolectric: each test opens FeedBackActivity
 * afresh, fills the media store with small PNG files, opens PhotoActivity through the grid's add
 * cell, taps picker cells, and passes the picker's result back to the feedback screen by hand. The
 * submit test then reads the requests StandInServer recorded for uploads and for the feedback
 * record; the other tests check the toasts for empty text and for a fifth photo. openPicker must
 * run before confirm, since it stores the intent that confirm answers.
 */
package com.draravo.YouMiWalk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.draravo.YouMiWalk.activity.my.FeedBackActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class MyTabFeedbackTest {

    private FeedBackActivity feedback;
    /**
     * The intent the feedback screen started for the picker; confirm hands the picker's result
     * back against it.
     */
    private Intent pickIntent;

    @Before
    public void openFeedback() {
        // Resets the server and the process-wide statics so that taps, dialogs and bus state from
        // earlier tests do not carry over.
        Host.fresh();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        feedback = Robolectric.buildActivity(FeedBackActivity.class, new Intent(Host.app(), FeedBackActivity.class)).setup().get();
    }

    private static void png(OutputStream out) throws IOException {
        // A 4x4 bitmap gives a real, decodable PNG; the stream is closed here, so each caller
        // passes a new one.
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
    }

    /** Photos on the phone, put into the media store as a camera app does; returns their names, newest first. */
    private static List<String> gallery(int n) throws IOException {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            ContentValues v = new ContentValues();
            v.put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_" + i + ".png");
            v.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
            // Later entries get larger DATE_MODIFIED values, so entry i = 2 is newer than i = 0.
            v.put(MediaStore.Images.Media.DATE_MODIFIED, 1000 + i);
            Uri uri = Host.app().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, v);
            // The store assigns each entry a file path in its DATA column; the PNG is written
            // there so the image exists on disk.
            Cursor c = Host.app().getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            c.moveToFirst();
            File f = new File(c.getString(0));
            c.close();
            f.getParentFile().mkdirs();
            png(new FileOutputStream(f));
            // Inserting at the front gives newest first: for n = 3 the list holds the file of i =
            // 2, then i = 1, then i = 0.
            names.add(0, f.getName());
        }
        return names;
    }

    private static View cell(RecyclerView rv, int position, int id) {
        // The position must already be laid out, since only then does
        // findViewHolderForAdapterPosition return a holder.
        return rv.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    /** Taps the add cell; returns the photo picker it opens, with its grid shown. */
    private PhotoActivity openPicker(int photos) {
        RecyclerView grid = feedback.findViewById(R.id.recycler);
        // The add cell is the grid's last item.
        Host.click(cell(grid, grid.getAdapter().getItemCount() - 1, R.id.cameraRl));
        Host.allowPermissions(feedback);
        pickIntent = shadowOf(feedback).getNextStartedActivity();
        PhotoActivity photo = Robolectric.buildActivity(PhotoActivity.class, pickIntent).setup().get();
        RecyclerView rv = photo.findViewById(R.id.rv_photo);
        // Cell 0 is the camera, so with n photos the last one sits at position n; waiting for it
        // means the whole gallery has loaded.
        Host.idleUntil(() -> rv.getAdapter() != null && rv.findViewHolderForAdapterPosition(photos) != null);
        return photo;
    }

    private static void tap(PhotoActivity photo, int position) {
        Host.click(cell(photo.findViewById(R.id.rv_photo), position, R.id.iv_photo));
    }

    /** Confirms the picks and hands the result back to the feedback screen. */
    private void confirm(PhotoActivity photo) {
        Host.click(photo.findViewById(R.id.rightRl));
        assertTrue(photo.isFinishing());
        // The picker's result code and intent are delivered to the feedback screen as the system
        // would deliver them.
        shadowOf(feedback).receiveResult(pickIntent, shadowOf(photo).getResultCode(), shadowOf(photo).getResultIntent());
    }

    @Test
    public void feedbackUploadsPickedAndTakenPhotosThenSendsTheText() throws IOException {
        Host.signIn("13800003701");
        List<String> gallery = gallery(3);
        PhotoActivity photo = openPicker(3);
        // Positions 1 and 3 are the newest and the oldest photo, gallery.get(0) and
        // gallery.get(2).
        tap(photo, 1);
        tap(photo, 3);

        tap(photo, 0);
        Host.allowPermissions(photo);
        Intent camera = shadowOf(photo).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri shot = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Drops the Uri path's first segment and resolves the rest under the external files
        // directory, then writes the shot there.
        File shotFile = new File(Host.app().getExternalFilesDir(null), shot.getPath().substring(shot.getPath().indexOf('/', 1)));
        png(new FileOutputStream(shotFile));
        // The result carries no data; only the file written above holds the shot.
        shadowOf(photo).receiveResult(camera, Activity.RESULT_OK, null);
        Host.idle(50);
        confirm(photo);
        RecyclerView grid = feedback.findViewById(R.id.recycler);
        // Three photos plus the add cell.
        assertEquals(4, grid.getAdapter().getItemCount());

        ((EditText) feedback.findViewById(R.id.feedbackEdt)).setText("计步不准");
        // Cleared so that only requests made by the submit tap are counted.
        StandInServer.clearRequests();
        Host.click(feedback.findViewById(R.id.submitTv));
        Host.idleUntil(feedback::isFinishing);
        assertEquals("感谢您的意见，我们会认真对待！", ShadowToast.getTextOfLatestToast());
        List<String> uploaded = new ArrayList<>();
        for (StandInServer.Request r : StandInServer.requests("Upload/UploadImage")) {
            uploaded.add(r.get("files"));
        }
        // Picked photos upload first, in tap order, then the camera shot.
        assertEquals(Arrays.asList(gallery.get(0), gallery.get(2)), uploaded.subList(0, 2));
        assertTrue(uploaded.get(2), uploaded.get(2).endsWith(".png") && !uploaded.get(2).startsWith("IMG_"));
        StandInServer.Request sent = StandInServer.requests("User/AddUserFeedbackRecord").get(0);
        assertEquals("计步不准", sent.get("describe"));
        // The img field joins one address per upload with commas.
        assertEquals(3, sent.get("img").split(",").length);
        assertTrue(sent.get("img").startsWith(StandInServer.baseUrl() + "files/up"));
    }

    @Test
    public void emptyFeedbackTextGivesAToastAndSendsNothing() {
        Host.signIn("13800003702");
        StandInServer.clearRequests();
        Host.click(feedback.findViewById(R.id.submitTv));
        // Nothing is awaited from the server, so a fixed stretch of looper time is enough for any
        // request to have been made.
        Host.idle(500);
        assertEquals("请输入您要反馈的内容!", ShadowToast.getTextOfLatestToast());
        assertTrue(StandInServer.requests.isEmpty());
        assertFalse(feedback.isFinishing());
    }

    @Test
    public void aFifthPhotoIsRefused() throws IOException {
        List<String> gallery = gallery(5);
        PhotoActivity photo = openPicker(5);
        // Positions 1 to 4 pick the four newest photos; position 5, the oldest, is refused.
        for (int p = 1; p <= 4; p++) {
            tap(photo, p);
        }
        tap(photo, 5);
        assertEquals("最多可选择4张图片哦！", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        // Empties the started list, so the check below sees only what the camera tap starts.
        Host.clearStarted();
        // At the limit, the camera cell is refused as well and opens no camera.
        tap(photo, 0);
        assertEquals("最多可选择4张图片哦！", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(photo).getNextStartedActivity());
        confirm(photo);
        List<String> picked = new ArrayList<>();
        for (String path : feedback.images) {
            picked.add(new File(path).getName());
        }
        // The four picks come back in tap order, newest first.
        assertEquals(gallery.subList(0, 4), picked);
    }
}
