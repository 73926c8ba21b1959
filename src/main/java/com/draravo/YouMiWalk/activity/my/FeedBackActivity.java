/*
 * Feedback screen: the user types a note of at most 200 characters, attaches images picked in
 * PhotoActivity, then submits. With images, submitting uploads them one at a time, and each upload
 * response in showSuccess starts the next. The note goes out with the comma-joined URLs only after
 * the last URL arrives; without images the note is sent at once. The images and selsectPosition
 * lists travel together to PhotoActivity and back and are edited in step. A global layout listener
 * pads the content view by the measured keyboard height so the form stays above the keyboard.
 */
package com.draravo.YouMiWalk.activity.my;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.draravo.YouMiWalk.Bean.UpImgBean;
import com.draravo.YouMiWalk.PhotoActivity;
import com.draravo.YouMiWalk.Presenter.Prestener;
import com.draravo.YouMiWalk.R;
import com.draravo.YouMiWalk.adapter.my.FeedBackAdapter;
import com.draravo.YouMiWalk.base.BaseActivity;
import com.draravo.YouMiWalk.net.ConfigConstant;
import com.draravo.YouMiWalk.net.NetworkRequest;
import com.draravo.YouMiWalk.utils.GsonUtil;
import com.draravo.YouMiWalk.utils.InputMethodUtils;
import com.draravo.YouMiWalk.utils.PermissionUtils;
import com.draravo.YouMiWalk.utils.StringUtils;
import com.draravo.YouMiWalk.utils.ToastUtils;
import com.draravo.YouMiWalk.utils.UtilsDialog;

import java.util.ArrayList;
import java.util.List;

public class FeedBackActivity extends BaseActivity {

    @BindView(R.id.titleTv)
    TextView titleTv;
    @BindView(R.id.feedbackEdt)
    EditText feedbackEdt;
    @BindView(R.id.numTv)
    TextView numTv;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.submitTv)
    TextView submitTv;
    @Prestener
    NetworkRequest networkRequest;
    private FeedBackAdapter feedBackAdapter;
    /**
     * Positions handed to and returned by PhotoActivity, kept index-aligned with images: removals
     * and replacements are done to both lists together.
     */
    private ArrayList<Integer> selsectPosition;
    public ArrayList<String> images;
    /**
     * URLs returned by the uploads, in upload order; cleared at the start of each submit that has
     * images.
     */
    private List<String> netUrl;
    /**
     * Count of finished uploads, which is also the index of the next image to upload.
     */
    private int upNum = 0;
    /**
     * Comma-joined uploaded URLs sent with the note; it starts empty, so a note without images is
     * sent with nothing in this value.
     */
    private String imgsUrl = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_feed_back;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        titleTv.setText("意见反馈");
        selsectPosition = new ArrayList<>();
        images = new ArrayList<>();
        netUrl=new ArrayList<>();

        // The listener is registered on the decor view but measures the android.R.id.content view,
        // whose bottom padding it adjusts.
        View decorView = this.getWindow().getDecorView();
        View content = this.findViewById(android.R.id.content);
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(
                getGlobalLayoutListener(content));

        // Images show in a three-column grid; the adapter starts with no data and is filled
        // through setDatas.
        recycler.setLayoutManager(new GridLayoutManager(this, 3));
        feedBackAdapter = new FeedBackAdapter(this, null, R.layout.item_feedback);
        recycler.setAdapter(feedBackAdapter);
        feedBackAdapter.setItemListener((view, position) -> {
            if (view.getId() == R.id.cameraRl) {
                // Request code 16 matches the case in onRequestPermissionsResult, which opens the
                // same picker once storage access is granted; the picker is started with 999, the
                // code onActivityResult checks.
                if (PermissionUtils.checkPermissionArray(this, permissionArray, 16)) {
                    Intent intent = new Intent(this, PhotoActivity.class);
                    intent.putExtra("flag", "feedback");
                    intent.putStringArrayListExtra("images",images);
                    intent.putIntegerArrayListExtra("positions",selsectPosition);
                    startActivityForResult(intent, 999);
                }
            } else if (view.getId() == R.id.imgRl) {
                // Removes the same index from both lists so they stay aligned, then redraws the
                // grid from images.
                selsectPosition.remove(position);
                images.remove(position);
                feedBackAdapter.setDatas(images);
                feedBackAdapter.notifyDataSetChanged();
            }

        });

        feedbackEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String content = feedbackEdt.getText().toString();
                // Over-long text, e.g. a paste reaching 230 characters, is cut to 200 with the
                // cursor at the end. setText fires this watcher again, and that second pass takes
                // the else branch, updating the counter to 200/200 and showing the limit toast.
                if (content.length() > 200) {
                    feedbackEdt.setText(content.subSequence(0, 200));
                    feedbackEdt.setSelection(200);
                } else {
                    numTv.setText(content.length() + "/200");
                    if (content.length() == 200)
                        runOnUiThread(() -> ToastUtils.showShortToast(FeedBackActivity.this, "最多输入200个字符"));

                }
            }
        });

    }

    /**
     * Stays 0 until a layout with at most 80% of the content visible has been measured, and no
     * padding is applied while it is 0.
     */
    public int keyboardHeight;//键盘高度
    public int bottomHeight;//底部偏差高度

    //键盘监听
    private ViewTreeObserver.OnGlobalLayoutListener getGlobalLayoutListener(final View content) {
        // Each layout pass compares the visible window frame with the content height. Example:
        // content 2000 px and visible 1900 px give a ratio of 0.95 and a difference of 100, stored
        // as bottomHeight. Later, visible 1100 px gives 0.55 and 900, so keyboardHeight = 900 -
        // 100 = 800.
        return () -> {
            Rect r = new Rect();
            content.getWindowVisibleDisplayFrame(r);

            int visibleBottom = r.bottom;
            int visibleHeight = visibleBottom - r.top;


            int height = content.getHeight();

            double visibleRatio = visibleHeight / (double) height;

            // 计算当前内容高度与最大高度的差值
            int heightDifference = height - visibleHeight;

            // Only a difference unlike the stored keyboard height updates the stored values, so
            // repeated layouts at the same size leave them alone.
            if (keyboardHeight != heightDifference) {

                boolean isOpen = visibleRatio > 0.8;

                if (isOpen) {
                    bottomHeight = heightDifference;
                } else {
                    keyboardHeight = heightDifference - bottomHeight;
                }
            }

            // Padding is changed only when it differs from the target, because setPadding requests
            // a new layout and so calls this listener again.
            if (InputMethodUtils.getInstance().isKeyboardShown(content.getRootView())) {
                Log.i("键盘", "------弹出-----" + heightDifference);
                if (keyboardHeight != 0 && content.getPaddingBottom() != keyboardHeight) {
                    content.setPadding(0, 0, 0, keyboardHeight);
                }
            } else {
                Log.i("键盘", "------收起-----" + heightDifference);
                if (content.getPaddingBottom() != 0) {
                    content.setPadding(0, 0, 0, 0);
                }


            }

        };
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the picker launched with 999 is handled; a cancelled pick
        // leaves the current selection untouched.
        if (resultCode == RESULT_OK && requestCode == 999) {
            if (data != null) {
                ArrayList<String> urls = data.getStringArrayListExtra("images");
                ArrayList<Integer> positions = data.getIntegerArrayListExtra("positions");
                // Replaces rather than appends, because PhotoActivity receives the current
                // selection and returns the full new one.
                images.clear();
                selsectPosition.clear();
                images.addAll(urls);
                selsectPosition.addAll(positions);
                feedBackAdapter.setDatas(urls);
                feedBackAdapter.notifyDataSetChanged();
            }
        }
    }

    @OnClick({R.id.backRl, R.id.submitTv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.backRl:
                finish();
                break;
            case R.id.submitTv:
                // An empty note is rejected before any dialog or request is shown; the text is not
                // trimmed, so whitespace counts as content.
                if (TextUtils.isEmpty(feedbackEdt.getText().toString())) {
                    ToastUtils.showShortToast(this, "请输入您要反馈的内容!");
                    return;
                }
                // This progress dialog is hidden in showSuccess once the feedback record is saved.
                UtilsDialog.showDialog(this);
                //判断有没有图片,如果有，就先上传，等都成功了，再发提交
                if (feedBackAdapter.getDatas().size() > 0) {
                    // Resets the counter and the collected URLs so each submit starts from the first
                    // image. The remaining uploads are chained from showSuccess.
                    upNum=0;
                    netUrl.clear();
                    networkRequest.upImg(feedBackAdapter.getDatas().get(0), 1);
                } else {
                    //直接发提交的
                    networkRequest.AddUserFeedbackRecord(feedbackEdt.getText().toString(), imgsUrl);
                }
                break;
        }
    }

    @Override
    public void showSuccess(Object data, int requestCode) {
        super.showSuccess(data, requestCode);
        switch (requestCode) {
            // UPLOADIMAGE is an image-upload response. Each returned URL is collected and the next
            // image is uploaded. After the last one, the URLs are joined, e.g. "a,b,c", and sent
            // with the note.
            case ConfigConstant.Login.UPLOADIMAGE:
                // A response that parses to no bean, or carries no non-empty image URL, adds
                // nothing and sends no further request.
                UpImgBean upImgBean = GsonUtil.GsonToBean(data.toString(), UpImgBean.class);
                if (upImgBean != null ) {
                    if(upImgBean.getData()!=null && !TextUtils.isEmpty(upImgBean.getData().getImgUrl())) {
                        netUrl.add(upImgBean.getData().getImgUrl());
                        upNum++;
                        if (upNum < images.size()) {
                            // The next image is taken from the adapter at the updated count: after
                            // the first of three uploads upNum is 1, so the second image goes
                            // next.
                            networkRequest.upImg(feedBackAdapter.getItem(upNum), 1);
                        }else{
                            imgsUrl= StringUtils.listToString(netUrl,",");
                            networkRequest.AddUserFeedbackRecord(feedbackEdt.getText().toString(), imgsUrl);
                        }
                    }
                }
                break;
            // ADDUSERFEEDBACKRECORD means the feedback record was saved.
            case ConfigConstant.My.ADDUSERFEEDBACKRECORD:
                // Closes the dialog opened on submit, thanks the user and leaves the screen.
                UtilsDialog.hintDialog();
                ToastUtils.showShortToast(this, "感谢您的意见，我们会认真对待！");
                finish();
                break;
        }

    }

    //动态权限授权相关>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>

    private String[] permissionArray = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only request code 16, the storage request made before opening the picker, is handled
        // here; any other code goes to the superclass.
        switch (requestCode) {
            case 16:
                if (grantResults.length > 0) {
                    // Only the first result, read storage, decides; a grant opens the picker with
                    // the current selection, just as the grid click does.
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        Intent intent = new Intent(this, PhotoActivity.class);
                        intent.putExtra("flag", "feedback");
                        intent.putStringArrayListExtra("images",images);
                        intent.putIntegerArrayListExtra("positions",selsectPosition);
                        startActivityForResult(intent, 999);
                    } else if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                        // If the system would still show a rationale for either permission, a
                        // plain denial toast appears; otherwise the toast tells the user to enable
                        // storage access in the settings screen.
                        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                            ToastUtils.showShortToast(this, "权限被拒绝");
                        } else if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            ToastUtils.showShortToast(this, "权限被拒绝");
                        } else {
                            ToastUtils.showShortToast(this, "请前往设置界面打开读写SD卡权限");
                        }
                    }
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    //动态权限授权相关<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<
}
