/*
 * Lets the user pick photos from a three-column grid of every image MediaHelp reports, or take a
 * new one with the camera. In the "feedback" case it returns the chosen paths and positions as the
 * result. init restores any earlier selection from the intent and loads the photo paths on a
 * background thread. It then builds the PhotoAdapter on the UI thread, pre-ticking beans whose
 * path is already selected. The item listener and onActivityResult keep selsectImages and
 * selsectPosition in step. Position 0 starts the camera, which first passes a CAMERA permission
 * check with request code 16.
 */
package com.draravo.YouMiWalk;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.OnClick;

import com.draravo.YouMiWalk.Bean.PhotoBean;
import com.draravo.YouMiWalk.activity.my.FeedBackActivity;
import com.draravo.YouMiWalk.adapter.PhotoAdapter;
import com.draravo.YouMiWalk.base.BaseActivity;
import com.draravo.YouMiWalk.utils.MediaHelp;
import com.draravo.YouMiWalk.utils.PermissionUtils;
import com.draravo.YouMiWalk.utils.ToastUtils;
import com.draravo.YouMiWalk.utils.UIUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class PhotoActivity extends BaseActivity {


    @BindView(R.id.titleTv)
    TextView titleTv;
    @BindView(R.id.rightTv)
    TextView rightTv;
    @BindView(R.id.rightRl)
    RelativeLayout rightRl;
    @BindView(R.id.rv_photo)
    RecyclerView rvPhoto;
    /**
     * Intent extra; only the value "feedback" lowers the cap to four and makes the confirm button
     * return a result, and a missing extra (null) is tolerated by the equals checks.
     */
    private String flag = "";
    private PhotoAdapter adapter;
    private List<PhotoBean> photoBeanList;
    private ArrayList<String> images;
    /**
     * Cap on selsectImages.size(); when it is 1, a new pick replaces the old one instead of being
     * refused with a toast.
     */
    int numSelectedMax = 9;
    /**
     * Selected image paths, always changed together with selsectPosition in the item listener so
     * index i of each list refers to the same pick.
     */
    private ArrayList<String> selsectImages;
    /**
     * Adapter positions of the picks, held as Integer objects; with a cap of 1 its first entry is
     * the cell whose tick is cleared on replacement.
     */
    private ArrayList<Integer> selsectPosition;
    /**
     * URI given to the camera as EXTRA_OUTPUT so the capture is written to the file at photoName.
     */
    private Uri photoUri;


    /**
     * Checked before opening the camera; onRequestPermissionsResult inspects only the first grant
     * result, which is CAMERA.
     */
    private String[] permissionArray = new String[]{
            Manifest.permission.CAMERA,};


    private int[] layoutId = {R.layout.item_photo2,R.layout.item_photo};

    @Override
    protected void init(Bundle savedInstanceState) {
        rightTv.setText("确定");
        titleTv.setText("所有图片");
        selsectImages = new ArrayList<>();
        selsectPosition = new ArrayList<>();
        images = new ArrayList<>();
        photoBeanList = new ArrayList<>();
        flag = getIntent().getStringExtra("flag");
        if ("feedback".equals(flag)) {
            this.numSelectedMax = 4;
        }
        // Restores an earlier selection so reopened pickers keep their ticks; the paths must be in
        // selsectImages before the loader thread below runs isClick.
        if (getIntent().getStringArrayListExtra("images") != null) {
            images = getIntent().getStringArrayListExtra("images");
            selsectImages.addAll(images);
        }
        setBtnClickable();
        ArrayList<Integer> positions = getIntent().getIntegerArrayListExtra("positions");
        if (positions != null) {
            selsectPosition.addAll(positions);
        }
         rvPhoto.setLayoutManager(new GridLayoutManager(this,3));
         ((SimpleItemAnimator)rvPhoto.getItemAnimator()).setSupportsChangeAnimations(false);
        PhotoActivity photoActivity = this;
        // getAllPhoto runs off the UI thread, and the adapter is created only after every bean is
        // built, so the grid stays empty until loading ends.
        new Thread( () -> {
            List<String> allPhoto = MediaHelp.getInstance().getAllPhoto(photoActivity);
            PhotoBean photoBean;
            for (int i = 0; i < allPhoto.size(); i++) {
                photoBean = new PhotoBean();
                if (isClick(allPhoto.get(i))){
                    photoBean.setClick(true);
                }else {
                    photoBean.setClick(false);
                }
                photoBean.setUrl(allPhoto.get(i));
                photoBeanList.add(photoBean);
            }
            // The adapter and RecyclerView may only be touched on the UI thread, hence this
            // hand-off.
            runOnUiThread( () -> {
                adapter = new PhotoAdapter(photoActivity, photoBeanList, layoutId);
                adapter.setHasStableIds(true);
                rvPhoto.setAdapter(adapter);
                adapter.setItemListener(( (view, position) -> {
                    // Position 0 is the camera entry. With a full selection and a cap above 1, the
                    // toast blocks the capture. With a cap of 1, the old pick is cleared first, so
                    // the photo added in onActivityResult never exceeds the cap.
                    if (position == 0){
                        if (selsectImages.size() == numSelectedMax) {
                            if (numSelectedMax != 1) {
                                ToastUtils.showShortToast(photoActivity, "最多可选择" + numSelectedMax + "张图片哦！");
                                return;
                            }else {
                                this.adapter.getItem(selsectPosition.get(0)).setClick(false);
                                this.adapter.notifyItemChanged(selsectPosition.get(0));
                                selsectImages.clear();
                                selsectPosition.clear();
                            }
                        }
                        openCamera();
                    }else {
                        // An unselected photo is added unless the cap is reached; with a cap of 1
                        // it replaces the previous pick, e.g. A at 3 then B at 5 leaves
                        // selsectImages [B] and selsectPosition [5].
                        if (!this.selsectImages.contains(this.adapter.getItem(position).getUrl())) {
                            if (this.selsectImages.size() == this.numSelectedMax) {
                                if (this.numSelectedMax == 1) {
                                    this.adapter.getItem(selsectPosition.get(0)).setClick(false);
                                    this.adapter.notifyItemChanged(selsectPosition.get(0));
                                    selsectImages.clear();
                                    selsectPosition.clear();
                                    selsectImages.add(this.adapter.getItem(position).getUrl());
                                    this.selsectPosition.add(position);
                                    this.adapter.getItem(position).setClick(true);
                                    this.adapter.notifyItemChanged(position);
                                    return;
                                } else {
                                    ToastUtils.showShortToast(photoActivity, "最多可选择" + numSelectedMax + "张图片哦！");
                                    return;
                                }
                            }
                            this.adapter.getItem(position).setClick(true);
                            this.adapter.notifyItemChanged(position);
                            this.selsectImages.add(this.adapter.getItem(position).getUrl());
                            this.selsectPosition.add(position);
                        } else {
                            this.adapter.getItem(position).setClick(false);
                            this.adapter.notifyItemChanged(position);
                            this.selsectImages.remove(this.adapter.getItem(position).getUrl());
                            // Integer.valueOf makes this remove(Object), deleting the stored value
                            // 5 rather than the element at index 5.
                            this.selsectPosition.remove(Integer.valueOf(position));
                        }
                        setBtnClickable();
                    }
                } ));
            });

        }).start();
    }

    private boolean isClick(String url) {
        for (int i = 0; i < selsectImages.size(); i++) {
            if (url.equals(selsectImages.get(i))) {
                return true;
            }
        }
        return false;
    }


    /**
     * Enables the confirm area and sets its text colour; both branches apply the same values, and
     * an empty selection is instead rejected by a toast in onViewClicked.
     */
    @SuppressLint("ResourceType")
    private void setBtnClickable() {
        if (selsectImages.size() > 0) {
            rightRl.setEnabled(true);
            rightTv.setTextColor(Color.parseColor("#333333"));
        } else {
            rightRl.setEnabled(true);
            rightTv.setTextColor(Color.parseColor("#333333"));
        }
    }

    /**
     * Absolute path of the pending capture; set in intentCamera and read in onActivityResult, so
     * it must hold until the camera returns.
     */
    private String photoName = "";


    /**
     * Opens the camera at once when checkPermissionArray returns true; the grant branch for code
     * 16 in onRequestPermissionsResult also reaches intentCamera.
     */
    private void openCamera() {
        if ( PermissionUtils.checkPermissionArray(this, permissionArray, 16)) {
            intentCamera();
        }
    }

    /**
     * Builds a .png path named by a second-resolution timestamp under the Pacetaking/Camera save
     * directory and starts ACTION_IMAGE_CAPTURE with request code 1; exceptions are only printed,
     * so the camera then does not open.
     */
    private void intentCamera() {
        try {
            // 用于保存图片的文件名
            CharSequence format = DateFormat.format("yyyyMMdd_HHmmss", Calendar.getInstance(Locale.CHINA));
            String fileName = "/" + format + ".png";
            this.photoName = UIUtils.getInstance(MyApplication.getApplication()).createSavePath("Pacetaking/Camera") + fileName;
            Log.i("名字", photoName);
            // 调用相机拍照后，照片的存储路径
            File file = new File(this.photoName);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                this.photoUri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file);
            } else {
                this.photoUri = Uri.fromFile(file);
            }
            // 跳转到照相的Activity，拍照完成会自动跳转回本页面并带回数据
            Intent startCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            startCamera.putExtra(MediaStore.EXTRA_OUTPUT, this.photoUri);
            startActivityForResult(startCamera, 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Back just finishes. Confirm needs at least one pick, and only with the "feedback" flag does
     * it set RESULT_OK with the positions and images lists; otherwise it finishes with no result
     * data.
     */
    @OnClick({R.id.backRl, R.id.rightRl})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.backRl:
                finish();
                break;
            case R.id.rightRl:
                if (selsectImages.size() == 0) {
                    ToastUtils.showShortToast(this, "至少要选择一张哦！");
                    return;
                }
                Intent i = new Intent();
                if ("feedback".equals(flag)) {
                    i.setClass(this, FeedBackActivity.class);
                    i.putIntegerArrayListExtra("positions", selsectPosition);
                    i.putStringArrayListExtra("images", selsectImages);
                    setResult(RESULT_OK, i);
                }
                finish();
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 16:

                // An empty results array, as when the request is interrupted, does nothing; a
                // denial shows one of two toasts depending on whether a rationale should be shown.
                if (grantResults.length > 0) {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        this.intentCamera();
                    } else if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                            ToastUtils.showShortToast(this, "权限被拒绝，设置头像功能无法使用");
                        } else {
                            ToastUtils.showShortToast(this, "请前往设置界面打开摄像头权限");
                        }
                    }
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on the capture started with request code 1 and RESULT_OK; if external storage
        // is not mounted, the photo is neither scanned nor selected.
        if (requestCode == 1 && resultCode == RESULT_OK) { //如果是返回码.是对应的就进行处理.

            try {
                String state = Environment.getExternalStorageState();
                if (!state.equals(Environment.MEDIA_MOUNTED)) {
                    return;
                }

                Uri uri = Uri.fromFile(new File(this.photoName));
                // Asks the media scanner to index the new file.
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
                // The capture is selected at once and recorded at position 1. Its bean goes to
                // index 0 of the adapter data, and the insert is notified at position 1, after the
                // camera entry at 0. The range change rebinds the later cells.
                selsectImages.add(photoName);
                selsectPosition.add(1);
                PhotoBean photoBean = new PhotoBean();
                photoBean.setUrl(photoName);
                photoBean.setClick(true);
                adapter.getDatas().add(0, photoBean);
                adapter.notifyItemInserted(1);
                adapter.notifyItemRangeChanged(1, adapter.getDatas().size());
                setBtnClickable();
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_photo;
    }
}
