/*
 * Hosts the app's four bottom tabs. It keeps one fragment per tab and swaps them into the frame
 * layout through FragmentHelp, recolouring the chosen tab's icon and label. On start it restores
 * the last tab after recreation, runs a chain of permission checks for phone state, storage and
 * location, shows the first-run policy dialog, and asks the server whether a newer version exists.
 * The answer reaches showSuccess, which stores the audit flag and may offer an update download.
 * The downloaded file comes back over EventBus and goes to the system installer, via the
 * unknown-sources settings screen when install permission is missing.
 */
package com.draravo.YouMiWalk;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.draravo.YouMiWalk.Bean.login.JudgeNewVersionBean;
import com.draravo.YouMiWalk.Bean.login.UpdataBean;
import com.draravo.YouMiWalk.Presenter.Prestener;
import com.draravo.YouMiWalk.base.BaseActivity;
import com.draravo.YouMiWalk.fragment.activity.ActivityFragment;
import com.draravo.YouMiWalk.fragment.my.MyFragment;
import com.draravo.YouMiWalk.fragment.task.TaskFragment;
import com.draravo.YouMiWalk.fragment.walk.WalkFragment;
import com.draravo.YouMiWalk.net.ConfigConstant;
import com.draravo.YouMiWalk.net.NetworkRequest;
import com.draravo.YouMiWalk.utils.GsonUtil;
import com.draravo.YouMiWalk.utils.PermissionUtils;
import com.draravo.YouMiWalk.utils.SPUtils;
import com.draravo.YouMiWalk.utils.ToastUtils;
import com.draravo.YouMiWalk.utils.UpdateManager;
import com.draravo.YouMiWalk.view.FragmentHelp;
import com.draravo.YouMiWalk.view.dialog.ShowInfoDialog;
import com.draravo.YouMiWalk.view.dialog.XiyiZhengCeDialog;

import java.io.File;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity {
    @BindView(R.id.framelayout)
    FrameLayout framelayout;
    @BindView(R.id.walkIv)
    ImageView walkIv;
    @BindView(R.id.walkTv)
    TextView walkTv;
    @BindView(R.id.walkLinear)
    LinearLayout walkLinear;
    @BindView(R.id.activityIv)
    ImageView activityIv;
    @BindView(R.id.activityTv)
    TextView activityTv;
    @BindView(R.id.activityLinear)
    LinearLayout activityLinear;
    @BindView(R.id.taskIv)
    ImageView taskIv;
    @BindView(R.id.taskTv)
    TextView taskTv;
    @BindView(R.id.taskLinear)
    LinearLayout taskLinear;
    @BindView(R.id.myIv)
    ImageView myIv;
    @BindView(R.id.myTv)
    TextView myTv;
    @BindView(R.id.myLinear)
    LinearLayout myLinear;
    @BindView(R.id.fl_bottom)
    LinearLayout flBottom;
    /**
     * Wraps the support fragment manager; switchFragment hands each tab's fragment to it together
     * with the tab's tag.
     */
    private FragmentHelp fh;

    /**
     * Permission groups checked in this order by init: phone state, then storage, then location.
     * Each group has its own request code (0x10, 0x1000, 0x100), and onRequestPermissionsResult
     * switches on those codes.
     */
    private String[] permissionArray = {Manifest.permission.READ_PHONE_STATE};
    private String[] permissionsStorage = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private String[] permissionsLocation = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};

    /**
     * Id of the currently selected tab container. It is saved across recreation; 0 means no tab
     * was restored, so init picks the walk tab.
     */
    private int viewId = 0;
    /**
     * Index 0..3 of the previously selected tab, used to pick that tab's unselected icon from
     * defaultIds.
     */
    private int oldId;
    /**
     * Selected and unselected icons indexed by tab: 0 walk, 1 activity, 2 task, 3 my, the same
     * order as the fragments array.
     */
    private int[] selectIds = {R.drawable.walk_true, R.drawable.activity_true, R.drawable.task_true, R.drawable.my_true};
    private int[] defaultIds = {R.drawable.walk_false, R.drawable.activity_false, R.drawable.task_false, R.drawable.my_false};

    private int defaultColor = Color.parseColor("#999999");
    private int selectColor = Color.parseColor("#333333");

    /**
     * Icon and label of the tab currently highlighted, so the next switch can reset their style;
     * init points them at the walk tab before the first switch.
     */
    private TextView currentSelectTextView = null;
    private ImageView currentSelectImageView = null;
    /**
     * One fragment per tab, in the same index order as the icon arrays.
     */
    private Fragment[] fragments = new Fragment[4];
    private SharedPreferences sp;


    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Backs the first-run flag that showDialog reads and clears.
        sp = getSharedPreferences("isFirst", MODE_PRIVATE);

        if (savedInstanceState != null)
            viewId = savedInstanceState.getInt("viewId");
        fh = new FragmentHelp(getSupportFragmentManager());

        // On a fresh start all four fragments are created. After recreation the fragment manager
        // may still hold them under their tags, so those instances are reused and only missing
        // ones are created. The tags used here must match the ones switchFragment passes to
        // fh.add.
        if (savedInstanceState == null) {
            fragments[0] = new WalkFragment();
            fragments[1] = new ActivityFragment();
            fragments[2] = new TaskFragment();
            fragments[3] = new MyFragment();
        } else {
            fragments[0] = getSupportFragmentManager().findFragmentByTag("Walk") == null ? new WalkFragment() : getSupportFragmentManager().findFragmentByTag("Walk");
            fragments[1] = getSupportFragmentManager().findFragmentByTag("Activity") == null ? new ActivityFragment() : getSupportFragmentManager().findFragmentByTag("Activity");
            fragments[2] = getSupportFragmentManager().findFragmentByTag("task") == null ? new TaskFragment() : getSupportFragmentManager().findFragmentByTag("task");
            fragments[3] = getSupportFragmentManager().findFragmentByTag("my") == null ? new MyFragment() : getSupportFragmentManager().findFragmentByTag("my");
        }
        // switchFragment resets currentSelectImageView and currentSelectTextView to the unselected
        // style, so they must be non-null before its first call; with oldId still 0 that first
        // reset targets the walk icon.
        currentSelectTextView = walkTv;
        currentSelectImageView = walkIv;
        if (viewId == 0) {
            switchFragment(R.id.walkLinear);
            fh.setCurrentFragment("Walk", fragments[0]);
        } else {
            switchFragment(viewId);
            fh.setCurrentFragment(switchFragment(viewId), fragments[0]);
        }

        // Each group is checked only after the previous check returns true, and the policy dialog
        // appears only when all three return true. The request code passed with each check is the
        // case that onRequestPermissionsResult uses to continue the chain.
        if (PermissionUtils.checkPermissionArray(this, permissionArray, 0x10)) {
            if (PermissionUtils.checkPermissionArray(this, permissionsStorage, 0x1000)) {
                if (PermissionUtils.checkPermissionArray(this, permissionsLocation, 0x100)) {
                    showDialog();
                }
            }

            // Within this branch the version check is skipped while READ_PHONE_STATE is not
            // granted; when the first check returns false, control falls through and the check
            // runs.
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE)
                    != PackageManager.PERMISSION_GRANTED) {
                return;
            }
        }

        // The reply arrives in showSuccess with the JUDGENEWVERSION request code.
        networkRequest.JudgeNewVersion();

    }

    /**
     * 底部切换Fragment
     */
    public String switchFragment(int id) {
        // Maps a tab container id to its tag, index and views. The id must be one of the four tab
        // ids: for any other, tag, viewTv and viewIv stay null, and the style updates below
        // dereference the views.
        int index = 0;
        String tag = null;
        TextView viewTv = null;
        ImageView viewIv = null;
        switch (id) {
            case R.id.walkLinear:
                tag = "Walk";
                index = 0;
                viewTv = walkTv;
                viewIv = walkIv;
                break;
            case R.id.activityLinear:
                tag = "Activity";
                index = 1;
                viewTv = activityTv;
                viewIv = activityIv;
                break;
            case R.id.taskLinear:
                tag = "task";
                index = 2;
                viewTv = taskTv;
                viewIv = taskIv;
                break;
            case R.id.myLinear:
                tag = "my";
                index = 3;
                viewTv = myTv;
                viewIv = myIv;
                break;
        }
        //通过fh.add(...)方法切换页面
        fh.add(fragments[index], R.id.framelayout, tag);
        // The previous tab is un-highlighted before the new one is highlighted. Example: walk is
        // selected (oldId 0) and the task tab is clicked. The walk icon becomes walk_false and its
        // label grey #999999, the task label turns #333333 with task_true, and oldId becomes 2.
        currentSelectImageView.setImageResource(defaultIds[oldId]);
        currentSelectTextView.setTextColor(defaultColor);
        viewTv.setTextColor(selectColor);
        viewIv.setImageResource(selectIds[index]);
        //记住旧ID
        oldId = index;
        // viewId is what onSaveInstanceState stores, so recreation returns to this tab.
        viewId = id;
        //旧View变成新的View
        currentSelectImageView = viewIv;
        currentSelectTextView = viewTv;
        // The tag is returned so init can pass it on when restoring a saved tab.
        return tag;
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back in init to reselect the same tab after recreation.
        outState.putInt("viewId", viewId);
    }

    /**
     * All four tab containers route here; the clicked view's id selects the tab.
     */
    @OnClick({R.id.walkLinear, R.id.activityLinear, R.id.taskLinear, R.id.myLinear})
    public void BottomClick(View view) {
        switchFragment(view.getId());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Each case continues the init permission chain from the group just answered. 0x10 (phone
        // state) goes on to storage, then location; 0x1000 (storage) goes on to location; 0x100
        // (location) ends with the policy dialog. Any other code is passed to the superclass.
        switch (requestCode) {

            case 0x10:
                if (PermissionUtils.checkPermissionArray(this, permissionsStorage, 0x1000)) {
                    if (PermissionUtils.checkPermissionArray(this, permissionsLocation, 0x100)) {
                        showDialog();
                    }
                }
                // Only the first result, READ_PHONE_STATE, is inspected. On denial, a false
                // shouldShowRequestPermissionRationale picks the toast that points the user to the
                // settings screen instead of the plain denial message.
                if (grantResults.length > 0) {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE)
                                != PackageManager.PERMISSION_GRANTED) {
                            return;
                        }

                    } else if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_PHONE_STATE)) {
                            //拒绝权限
                            ToastUtils.showShortToast(this, "权限被拒绝");
                        } else {
                            ToastUtils.showShortToast(this, "请前往设置界面打开相应权限");
                        }
                    }
                }
                break;
            case 0x100:
                // The policy dialog is shown whatever the location answer was.
                showDialog();
                if (grantResults.length > 0) {
                    // Only the first location result decides whether a denial toast appears. If
                    // either location permission still allows a rationale, the plain denial
                    // message is chosen.
                    if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                        //拒绝权限
                        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                                || ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                            //拒绝权限
                            ToastUtils.showShortToast(this, "权限被拒绝");
                        } else {
                            ToastUtils.showShortToast(this, "请前往设置界面打开相应权限");
                        }
                    }
                }

                break;
            case 0x1000:
                // Storage has been answered, so the chain moves on to the location group.
                if (PermissionUtils.checkPermissionArray(this, permissionsLocation, 0x100)) {
                    showDialog();
                }
                if (grantResults.length > 0) {
                    if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                        //拒绝权限
                        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                                || ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            //拒绝权限
                            ToastUtils.showShortToast(this, "权限被拒绝");
                        } else {
                            ToastUtils.showShortToast(this, "请前往设置界面打开相应权限");
                        }
                    }
                }

                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }

    }

    private void showDialog() {

        // The dialog keeps appearing until the user accepts it once. Cancel finishes this
        // activity; OK stores isFirst=false with commit, which writes before returning.
        if (sp.getBoolean("isFirst", true)) {
            new XiyiZhengCeDialog(this, view -> {
                switch (view.getId()) {
                    case R.id.cancelTv:
                        finish();
                        break;
                    case R.id.OkTv:
                        sp.edit().putBoolean("isFirst", false).commit();
                        break;
                }

            }).showDialog();
        }


    }

    /**
     * EventBus handler run on the main thread, so it may touch views. These two exact strings jump
     * to the walk or activity tab; any other string is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void get(String message) {
        if ("任务去首页".equals(message)) {
            switchFragment(R.id.walkLinear);
        } else if ("任务去活动".equals(message)) {
            switchFragment(R.id.activityLinear);
        }
    }

    /**
     * init calls JudgeNewVersion on this, and its answers come back through showSuccess.
     */
    @Prestener
    NetworkRequest networkRequest;

    @Override
    public void showSuccess(Object result, int requestCode) {
        // Base handling runs first; judgeVersion then acts only if this is a version-check reply.
        super.showSuccess(result, requestCode);
        judgeVersion(this, result, requestCode);
    }

    /** The version check's answer; SetUpActivity's "check for updates" row shows it too. */
    public static void judgeVersion(Activity activity, Object result, int requestCode) {
        // Other request codes are ignored. The result's string form is parsed as JSON, and a
        // missing bean or data section means nothing happens.
        if (requestCode == ConfigConstant.Login.JUDGENEWVERSION) {
            JudgeNewVersionBean bean = GsonUtil.GsonToBean(result.toString(), JudgeNewVersionBean.class);
            if (bean != null && bean.getData() != null) {
                JudgeNewVersionBean.DataBean data = bean.getData();
                // The audit flag is stored in preferences under IsAudit, where MyApplication reads
                // it when the app returns to the foreground to decide on the splash ad.
                if (data.getNowAppVersionAudit() == 0) {//当前版本不在审核状态
                    IsAudit = false;

                } else {
                    IsAudit = true;
                }
                SPUtils.put(activity,"IsAudit",IsAudit);
                // JudgeVersion 1 offers an update. The dialog's OK starts UpdateManager's download
                // of downUrl only when downUrl is non-empty. When IsForceUpdate is 1 the cancel
                // button is hidden; otherwise it gets its decline label.
                if (data.getJudgeVersion() == 1) {

                    ShowInfoDialog dialog = new ShowInfoDialog(activity, "版本更新", view -> {
                        switch (view.getId()) {
                            case R.id.OkTv:
                                if (data != null && !TextUtils.isEmpty(data.getDownUrl())) {
                                    UpdateManager updateManager = new UpdateManager(activity, "更新");
                                    updateManager.setCancel(false);
                                    updateManager.showDownloadDialog(data.getDownUrl());

                                }
                                break;
                        }
                    });
                    dialog.setDes(data.getTips());
                    dialog.setSubmitInfo("立即更新");

                    if (data.getIsForceUpdate() == 1) {
                        dialog.setCancelVis(false);
                    } else {
                        dialog.setCancelInfo("暂不更新");
                    }

                    dialog.show();
                }
            }
        }
    }

    /**
     * Shared by all instances and written only by judgeVersion; a nonzero NowAppVersionAudit sets
     * it true.
     */
    private static boolean IsAudit = false;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void update(UpdataBean bean) {
        // Keeps the file in apkfile before installing, because installApk may leave for the
        // settings screen, and onActivityResult installs the same file on return.
        apkfile = bean.getApkfile();
        installApk(apkfile);
    }

    private File apkfile;

    /**
     * 安装
     */
    private void installApk(File file) {
        // A view intent with the package-archive MIME type hands the file to the system installer;
        // NEW_TASK starts it in its own task.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            //兼容8.0
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // From Android O the user must allow this app to install packages. Without that
                // permission the settings screen is opened and this attempt ends, to be retried in
                // onActivityResult.
                boolean hasInstallPermission = getPackageManager().canRequestPackageInstalls();
                if (!hasInstallPermission) {
                    startInstallPermissionSettingActivity();
                    return;
                }
            }
        } else {
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        startActivity(intent);
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private void startInstallPermissionSettingActivity() {
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);

        // Request code 1 is the one onActivityResult checks before retrying the install.
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Back from the install-permission settings: once allowed, the downloaded update is installed.
        if (requestCode == 1 && getPackageManager().canRequestPackageInstalls()) {
            installApk(apkfile);
        }
    }
}
