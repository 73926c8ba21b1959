/*
 * Shows an indeterminate progress dialog and asks HttpRequestPresenter to download the APK as
 * update.apk into the app's external files folder, or into the cache folder when there is no
 * external folder. The dialog is dismissed in both outcomes: a success posts an UpdataBean with
 * the file on the default EventBus, and an error shows the message as a toast. setCancel must be
 * called before showDownloadDialog, because the flag is read when the dialog is built.
 */
package com.draravo.YouMiWalk.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

import com.draravo.YouMiWalk.Bean.login.UpdataBean;
import com.draravo.YouMiWalk.net.HttpRequestPresenter;
import com.draravo.YouMiWalk.net.IRequestCallback;

import org.greenrobot.eventbus.EventBus;

import java.io.File;

/**
 * Downloads the new APK behind a progress dialog and posts it as an UpdataBean on EventBus.
 */
public class UpdateManager {
    private final Context context;
    private final String title;
    /**
     * Defaults to true, so the dialog can be dismissed with the back key.
     */
    private boolean cancel = true;

    public UpdateManager(Context context, String title) {
        this.context = context;
        this.title = title;
    }

    public void setCancel(boolean cancel) {
        this.cancel = cancel;
    }

    public void showDownloadDialog(String url) {
        ProgressBar bar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        bar.setIndeterminate(true);
        final Dialog dialog = new AlertDialog.Builder(context).setTitle(title).setView(bar)
                .setCancelable(cancel).create();
        dialog.show();
        File root = context.getExternalFilesDir(null);
        String dir = (root != null ? root : context.getCacheDir()).getAbsolutePath();
        HttpRequestPresenter.getSingleton().downFile(url, dir, "update.apk", ".apk", new IRequestCallback() {
            @Override
            public void success(String path) {
                dialog.dismiss();
                EventBus.getDefault().post(new UpdataBean(new File(path)));
            }

            @Override
            public void error(int code, String msg) {
                dialog.dismiss();
                ToastUtils.showShortToast(context, msg);
            }
        });
    }
}
