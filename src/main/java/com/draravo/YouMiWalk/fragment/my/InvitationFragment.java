/*
 * Shows the user's invitation stats, a list of invited entries and a banner, and offers five ways
 * to share an invitation. A refresh shows a loading dialog and requests invite information;
 * showSuccess fills the counters, banner and list and then closes the dialog and spinner, while
 * showError closes both. Each share button asks the server for share content for one channel
 * number. The reply's shareChannel picks the action: a QR dialog, one of two WeChat web shares, or
 * copying the link or the invite code to the clipboard. The banner instead opens a ShareInfoDialog
 * built in init.
 */
package com.draravo.YouMiWalk.fragment.my;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.draravo.YouMiWalk.Bean.my.GetInviteInformationBean;
import com.draravo.YouMiWalk.Bean.my.GetShareContentBean;
import com.draravo.YouMiWalk.Presenter.Prestener;
import com.draravo.YouMiWalk.R;
import com.draravo.YouMiWalk.adapter.my.InvitationAdapter;
import com.draravo.YouMiWalk.base.BaseFragment;
import com.draravo.YouMiWalk.net.ConfigConstant;
import com.draravo.YouMiWalk.net.NetworkRequest;
import com.draravo.YouMiWalk.utils.GsonUtil;
import com.draravo.YouMiWalk.utils.ToastUtils;
import com.draravo.YouMiWalk.utils.UtilsDialog;
import com.draravo.YouMiWalk.view.dialog.QRcodeDialog;
import com.draravo.YouMiWalk.view.dialog.ShareInfoDialog;
import com.draravo.YouMiWalk.wechatshare.WechatShare;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public class InvitationFragment extends BaseFragment implements OnRefreshListener {
    @BindView(R.id.codeLinear)
    LinearLayout codeLinear;
    @BindView(R.id.wxLinear)
    LinearLayout wxLinear;
    @BindView(R.id.pyqLinear)
    LinearLayout pyqLinear;
    @BindView(R.id.urlLinear)
    LinearLayout urlLinear;
    @BindView(R.id.copyLinear)
    LinearLayout copyLinear;
    @BindView(R.id.renTv)
    TextView renTv;
    @BindView(R.id.datGoldTv)
    TextView datGoldTv;
    @BindView(R.id.cumulativeGoldTv)
    TextView cumulativeGoldTv;
    @BindView(R.id.bannerIv)
    ImageView bannerIv;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.nodataLinear)
    LinearLayout nodataLinear;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    private InvitationAdapter invitationAdapter;
    @Prestener
    NetworkRequest networkRequest;
    private ShareInfoDialog shareInfoDialog;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_invitation;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Called directly rather than through autoRefresh, so the first load shows the loading
        // dialog without the pull header. It runs before the listener, header and adapter below
        // are set up.
        onRefresh(refresh);
        refresh.setOnRefreshListener(this);
        refresh.setRefreshHeader(new ClassicsHeader(getContext()));
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        invitationAdapter = new InvitationAdapter(getContext(), null, R.layout.invitation_item);
        recyclerView.setAdapter(invitationAdapter);
        // Built once and reused on each banner tap, sharing this fragment's networkRequest.
        shareInfoDialog = new ShareInfoDialog(getActivity(), networkRequest);
    }

    @OnClick({R.id.backRl, R.id.codeLinear, R.id.wxLinear, R.id.pyqLinear, R.id.urlLinear, R.id.copyLinear, R.id.bannerIv})
    public void onViewClicked(View view) {
        // The ids match the seven views wired to this method. Each share button sends channel 1 to
        // 5 as the second argument, and the reply's shareChannel is what showSuccess dispatches
        // on.
        switch (view.getId()) {
            case R.id.backRl:
                getActivity().finish();
                break;
            case R.id.codeLinear:
                //二维码分享
                networkRequest.GetShareContent(0, 1);
                break;
            case R.id.wxLinear:
                //微信好友
                networkRequest.GetShareContent(0, 2);
                break;
            case R.id.pyqLinear:
                //朋友圈
                networkRequest.GetShareContent(0, 3);
                break;
            case R.id.urlLinear:
                //复制链接
                networkRequest.GetShareContent(0, 4);
                break;
            case R.id.copyLinear:
                //复制邀请码
                networkRequest.GetShareContent(0, 5);
                break;
            case R.id.bannerIv:
                // Opens the dialog without any request from this fragment.
                shareInfoDialog.showDialog();
                break;
        }
    }

    @Override
    public void showSuccess(Object result, int method) {
        super.showSuccess(result, method);
        switch (method) {
            case ConfigConstant.My.GETINVITEINFORMATION:
                GetInviteInformationBean getInviteInformationBean = GsonUtil.GsonToBean(result.toString(), GetInviteInformationBean.class);
                // A missing bean or data shows the empty layout but leaves the counters and banner
                // as they were.
                if (getInviteInformationBean != null && getInviteInformationBean.getData() != null) {
                    // Glide ties the image load to this fragment's lifecycle.
                    Glide.with(this).load(getInviteInformationBean.getData().getInviteImg()).into(bannerIv);
                    renTv.setText(getInviteInformationBean.getData().getTodayPeopleCount() + "");
                    datGoldTv.setText(getInviteInformationBean.getData().getTodayGold() + "");
                    cumulativeGoldTv.setText(getInviteInformationBean.getData().getTotalGold() + "");
                    if (getInviteInformationBean.getData().getList() != null && getInviteInformationBean.getData().getList().size() > 0) {
                        nodataLinear.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        // Guards against a reply arriving before init has created the adapter.
                        if (invitationAdapter != null) {
                            invitationAdapter.setDatas(getInviteInformationBean.getData().getList());
                            invitationAdapter.notifyDataSetChanged();
                        }
                    } else {
                        nodataLinear.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                    }
                } else {
                    nodataLinear.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                }
                // Both branches reach this point, so the refresh spinner and loading dialog close
                // whether or not data came back.
                refresh.finishRefresh();
                UtilsDialog.hintDialog();
                break;
            case ConfigConstant.My.GETSHARECONTENT:
                GetShareContentBean getShareContentBean = GsonUtil.GsonToBean(result.toString(), GetShareContentBean.class);
                if (getShareContentBean != null && getShareContentBean.getData() != null) {
                    GetShareContentBean.DataBean item = getShareContentBean.getData();
                    // A shareChannel outside 1 to 5 matches no case and does nothing.
                    switch (item.getShareChannel()) {
                        case 1:
                            new QRcodeDialog(getContext(), item.getLinkUrl()).show();
                            break;
                        case 2:
                            // Without WeChat installed the toast is shown and the method returns;
                            // since nothing follows the switch, return acts like break here.
                            if (!new WechatShare(getActivity()).api().isWXAppInstalled()) {
                                ToastUtils.showShortToast(getContext(), "您还未安装微信客户端");
                                return;
                            }
                            new WechatShare(getActivity()).sendWeb(
                                    item.getTitle(),
                                    item.getDescribe(),
                                    item.getLinkUrl(),
                                    0);
                            break;
                        case 3:
                            if (!new WechatShare(getActivity()).api().isWXAppInstalled()) {
                                ToastUtils.showShortToast(getContext(), "您还未安装微信客户端");
                                return;
                            }
                            // Same as channel 2 except that the last argument to sendWeb is 1
                            // instead of 0.
                            new WechatShare(getActivity()).sendWeb(
                                    item.getTitle(),
                                    item.getDescribe(),
                                    item.getLinkUrl(),
                                    1);
                            break;
                        // Channels 4 and 5 put plain text on the system clipboard under the label
                        // "Label": the link URL for 4 and the invite code for 5.
                        case 4:
                            ((ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("Label", item.getLinkUrl()));
                            Toast.makeText(getContext(), "复制成功", Toast.LENGTH_SHORT).show();
                            break;
                        case 5:
                            ((ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("Label", item.getInviteCode()));
                            Toast.makeText(getContext(), "复制成功", Toast.LENGTH_SHORT).show();
                            break;
                    }
                    /**
                     * 分享类型: 1=二维码分享 2=微信会话 3=微信朋友圈分享 4=复制链接分享 5=复制邀请码分享
                     */
                }
                break;
        }
    }

    @Override
    public void showError(int errorCode, String error, int method) {
        // Runs for any failed method, including share-content requests, so it closes the dialog
        // and the refresh even when no refresh is in progress.
        super.showError(errorCode, error, method);
        UtilsDialog.hintDialog();
        refresh.finishRefresh();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Shown on each refresh and closed by showSuccess case
        // ConfigConstant.My.GETINVITEINFORMATION or by showError.
        UtilsDialog.showDialog(getContext());
        networkRequest.GetInviteInformation();
    }

}
