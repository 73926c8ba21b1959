/*
 * Share screen for a punch-in record passed in the intent extra bean. init picks a morning or
 * night background by the record's type. It then fills in the streak, time, participant count,
 * titles, a QR code of the record's link, and today's date and weekday. Tapping either share row
 * shows a loading dialog and requests share content with channel 2 or 3. showSuccess then either
 * saves a capture of the card and sends it as an image or sends a web link through WechatShare,
 * and it hides the dialog. The download row saves the same capture to a folder on external storage
 * and to the gallery.
 */
package com.draravo.YouMiWalk.activity.walk;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.draravo.YouMiWalk.Bean.my.GetShareContentBean;
import com.draravo.YouMiWalk.Bean.walk.AddPunchBean;
import com.draravo.YouMiWalk.Presenter.Prestener;
import com.draravo.YouMiWalk.R;
import com.draravo.YouMiWalk.base.BaseActivity;
import com.draravo.YouMiWalk.net.ConfigConstant;
import com.draravo.YouMiWalk.net.NetworkRequest;
import com.draravo.YouMiWalk.utils.GsonUtil;
import com.draravo.YouMiWalk.utils.QRCodeUtil;
import com.draravo.YouMiWalk.utils.StatusBarUtil;
import com.draravo.YouMiWalk.utils.ToastUtils;
import com.draravo.YouMiWalk.utils.UtilsDialog;
import com.draravo.YouMiWalk.wechatshare.WechatShare;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;

/**
 * 开启打卡的分享、
 */
public class DakaShareActivity extends BaseActivity {


    @BindView(R.id.relative)
    RelativeLayout relative;
    @BindView(R.id.bgIv)
    ImageView bgIv;
    @BindView(R.id.codeIv)
    ImageView codeIv;
    @BindView(R.id.wxLinear)
    LinearLayout wxLinear;
    @BindView(R.id.pyqLinear)
    LinearLayout pyqLinear;
    @BindView(R.id.downloadLinear)
    LinearLayout downloadLinear;
    @BindView(R.id.titleTv)
    TextView titleTv;
    @BindView(R.id.numTv)
    TextView numTv;
    @BindView(R.id.timeTv)
    TextView timeTv;
    @BindView(R.id.joinPeopleCountTv)
    TextView joinPeopleCountTv;
    @BindView(R.id.bigTitleTv)
    TextView bigTitleTv;
    @BindView(R.id.smallTitleTv)
    TextView smallTitleTv;
    @BindView(R.id.xingqiTv)
    TextView xingqiTv;
    @BindView(R.id.dateTv)
    TextView dateTv;
    @BindView(R.id.dayTv)
    TextView dayTv;

    @Override
    public int getLayoutId() {
        return R.layout.activity_daka_share;
    }
    @Prestener
    NetworkRequest networkRequest;
    /**
     * Stays null when the intent carries no bean extra; in that case init leaves every data view
     * with its layout content.
     */
    private AddPunchBean.DataBean bean;
    @Override
    protected void init(Bundle savedInstanceState) {
        StatusBarUtil.setStatusBar(this,false,0,false);
        titleTv.setText("分享");

        //数据的初始化
        bean = (AddPunchBean.DataBean) getIntent().getSerializableExtra("bean");
        if (bean != null) {
            //判断背景是早上还是晚上
            if (bean.getType()==1){
                bgIv.setImageResource(R.drawable.morning_share);
            }else {
                bgIv.setImageResource(R.drawable.night_share);
            }
            //打卡天数
            numTv.setText(bean.getConsecutiveDay()+"");
            //打卡的时间
            timeTv.setText(bean.getTime());
            //参与人数
            joinPeopleCountTv.setText(bean.getJoinPeopleCount()+"人正在参与");
            //文章标题
            bigTitleTv.setText(bean.getBigTitle()+"");
            //副标题
            smallTitleTv.setText(bean.getSmallTitle()+"");
            // The QR image encodes the record's link URL, so any capture of the card taken for
            // sharing or saving carries that link.
            codeIv.setImageBitmap(QRCodeUtil.createQRCodeBitmap(bean.getLinkUrl(), 145, 145, "UTF-8", "H", "1", Color.BLACK, Color.WHITE, null, 0.2F));

            Calendar calendar = Calendar.getInstance();
            int year = calendar.get(Calendar.YEAR);
            // Calendar.MONTH counts from 0, so one is added: a March date returns 2 here and is
            // shown as 3.
            int month = calendar.get(Calendar.MONTH)+1;
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            //显示年月
            dateTv.setText(year+"."+month);
            //显示日期
            dayTv.setText(day+"");
            //显示周几
            xingqiTv.setText(getWeek());
        }


    }

    //获取周几
    public static String getWeek() {
        String week = "";
        Calendar c = Calendar.getInstance();

        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, matching the order of the cases
        // below; an unmatched value returns the empty string.
        int dayOfWeek = c.get(Calendar.DAY_OF_WEEK);

        switch (dayOfWeek) {
            case 1:
                week = "星期日";
                break;

            case 2:
                week = "星期一";
                break;

            case 3:
                week = "星期二";
                break;

            case 4:
                week = "星期三";
                break;

            case 5:
                week = "星期四";
                break;

            case 6:
                week = "星期五";
                break;

            case 7:
                week = "星期六";
                break;
            default:
                break;

        }

        return week;
    }


    @OnClick({R.id.backRl, R.id.wxLinear, R.id.pyqLinear, R.id.downloadLinear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.backRl:
                finish();
                break;
            case R.id.wxLinear:
                UtilsDialog.showDialog(this);
                // The loading dialog shown here is dismissed in showSuccess (tag GETSHARECONTENT) or in
                // showError.
                networkRequest.GetShareContent(0,2);
                break;
            case R.id.pyqLinear:
                UtilsDialog.showDialog(this);
                networkRequest.GetShareContent(0,3);
                break;
            case R.id.downloadLinear:

                // The card layout relative is captured at its current on-screen state and written
                // as a JPEG, then added to the gallery.
                saveImageToGallery(DakaShareActivity.this, captureView(relative));
                break;
        }
    }
    /**
     * 截取控件的图像
     *
     * @param view 要截取的控件
     */
    public static Bitmap captureView(View view) {

        // Enabling and building the drawing cache renders the view into a bitmap, and createBitmap
        // copies it so the result survives destroyDrawingCache; the view must already be laid out
        // with a non-zero size.
        view.setDrawingCacheEnabled(true);

        view.buildDrawingCache();

        Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache());

        view.destroyDrawingCache();

        return bitmap;

    }

    /**
     * 保存图片到本地并返回路径
     *
     * @param context  上下文
     * @param mBitmap  要保存的图片
     * @return 文件路径，写入失败时为空串
     */
    public static String saveImageUrl(Context context, Bitmap mBitmap) {
        // Both save methods use the same named folder at the external storage root; if it cannot
        // be created, opening the stream below fails and this method returns an empty string.
        File appDir = new File(Environment.getExternalStorageDirectory(), "Boohee");
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        // The name is the current millisecond count plus .jpg, so each save normally creates a new
        // file rather than overwriting one.
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(appDir, fileName);
        // try-with-resources closes the stream on success and on failure; 100 is the highest JPEG
        // quality setting.
        try (FileOutputStream fos = new FileOutputStream(file)) {
            mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return "";
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
        // On a successful write the file's path is returned; the empty string is the failure
        // signal that callers receive.
        if (!TextUtils.isEmpty(file.getPath())) {
            return file.getPath();
        }
        return "";
    }

    /**
     * 保存图片到系统图库
     *
     * @param context 上下文
     * @param mBitmap 要保存的图片
     */
    public static void saveImageToGallery(Context context, Bitmap mBitmap) {

        File appDir = new File(Environment.getExternalStorageDirectory(), "Boohee");
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(appDir, fileName);
        // A failed open or write shows the failure toast and returns before anything is added to
        // the gallery.
        try (FileOutputStream fos = new FileOutputStream(file)) {
            // 通过io流的方式来压缩保存图片
            mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            ToastUtils.showShortToast(context,"保存失败");
            return;
        } catch (IOException e) {
            e.printStackTrace();
            ToastUtils.showShortToast(context,"保存失败");
            return;
        }
        // 显示在系统图库
        try {
            // insertImage adds the written file to the MediaStore; if it throws
            // FileNotFoundException, the error is only logged and the method still broadcasts and
            // reports success.
            MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getAbsolutePath(), fileName, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // 最后通知图库更新
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(file.getPath()))));
        ToastUtils.showShortToast(context,"保存成功");
    }

    @Override
    public void showSuccess(Object o, int tag) {
        super.showSuccess(o, tag);
        // Only tag GETSHARECONTENT is handled here; every other tag gets just the base class handling.
        if (tag == ConfigConstant.My.GETSHARECONTENT) {
            // The result is parsed from its toString text; a null bean or null data skips sharing,
            // but the dialog is still hidden below.
            GetShareContentBean shareContentBean = GsonUtil.GsonToBean(o.toString(), GetShareContentBean.class);
            if (shareContentBean != null) {
                if (shareContentBean.getData() != null) {
                    GetShareContentBean.DataBean bean = shareContentBean.getData();
                    // Channel 1 does nothing; channels 2 and 3 first check isWXAppInstalled and
                    // only show a toast if that check fails.
                    switch (bean.getShareChannel()) {
                        case 1:
                            break;
                        //图片
                        case 2:

                            if (!new WechatShare(this).api().isWXAppInstalled()) {
                                ToastUtils.showShortToast(this, "您还未安装微信客户端");
                                break;
                            }
                            // A fresh capture is saved and its path sent; if the save failed, the
                            // path is the empty string.
                            String path = saveImageUrl(this, captureView(relative));
                            new WechatShare(this, path).sendImg(0);

                            break;

                        //链接分享
                        case 3:

                            if (!new WechatShare(this).api().isWXAppInstalled()) {
                                ToastUtils.showShortToast(this, "您还未安装微信客户端");
                                break;
                            }

                            // The title, description and link here come from the share-content
                            // reply, not from the punch-in record shown on screen.
                            new WechatShare(this).sendWeb(bean.getTitle(),bean.getDescribe(),bean.getLinkUrl(), 1);
                            break;
                    }
                }
            }

            // Runs for every GETSHARECONTENT reply, whether or not it parsed, so the dialog opened
            // in onViewClicked is closed.
            UtilsDialog.hintDialog();
        }
    }

    @Override
    public void showError(int erroCode, String message, int tag) {
        super.showError(erroCode, message, tag);
        // Any failed request closes the loading dialog, so a share attempt that errors does not
        // leave it on screen.
        UtilsDialog.hintDialog();
    }
}
