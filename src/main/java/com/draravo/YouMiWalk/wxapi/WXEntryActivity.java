/*
 * Receives WeChat callbacks for login, account binding and sharing, and starts the login request.
 * WeChat launches the activity or, through onNewIntent, delivers a new intent, and handleIntent
 * routes the result to onResp. A successful auth response whose state matches LOGIN_STATE sends
 * its code to the server, either to log in or to bind, depending on the stored isVX flag. A share
 * result posts an EventBus event instead. wxLogin sends the SendAuth request whose state onResp
 * checks, or shows a toast if WeChat is not installed.
 */
package com.draravo.YouMiWalk.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.draravo.YouMiWalk.activity.login.ChooseLoginActivity;
import com.draravo.YouMiWalk.base.BaseModel;
import com.draravo.YouMiWalk.net.HttpMap;
import com.draravo.YouMiWalk.net.HttpRequestPresenter;
import com.draravo.YouMiWalk.net.ModelCallback;
import com.draravo.YouMiWalk.utils.GsonUtil;
import com.draravo.YouMiWalk.utils.SPUtils;
import com.draravo.YouMiWalk.utils.ToastUtils;
import com.draravo.YouMiWalk.utils.UtilsDialog;
import com.draravo.YouMiWalk.wechatshare.Constants;
import com.draravo.YouMiWalk.wechatshare.WXLoginBean;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements IWXAPIEventHandler so that handleIntent delivers onReq and onResp to the activity
 * itself.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

	private IWXAPI api;
	private static final String LOGIN_STATE = "wallpage_wx_login";
	/**
	 * 获得的code值
	 */
	private String code;
	/**
	 * 功能:　　传递值类
	 */
	private BaseModel model;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The model must exist before handleIntent, since onResp may run during that call and
		// start network requests.
		model = new BaseModel(this);

		// onNewIntent reuses this same API object for later intents.
		api = WXAPIFactory.createWXAPI(this, Constants.APP_ID, true);
		api.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replacing the stored intent keeps getIntent in step with the callback being handled now.
		setIntent(intent);
		Log.i("api回调","--------");
		api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq baseReq) {
		Log.e("WXEntryActivity","BaseReq:"+baseReq);
		// No request type is acted on; requests are only logged.
		switch (baseReq.getType()) {
		default:
			break;
		}
	}

	@Override
	public void onResp(BaseResp baseResp) {
		Log.e("WXEntryActivity","baseResp:"+baseResp.errStr+","+baseResp.openId+","+baseResp.transaction+","+baseResp.errCode);
		switch (baseResp.errCode) {
		case BaseResp.ErrCode.ERR_OK://成功

			// COMMAND_SENDAUTH is an auth result and COMMAND_SENDMESSAGE_TO_WX a share result. The
			// SendAuth cast below depends on COMMAND_SENDAUTH.
			switch (baseResp.getType()) {
			case ConstantsAPI.COMMAND_SENDAUTH://认证
				// Only an answer to the request wxLogin sent, carrying its state, is used.
				if (!LOGIN_STATE.equals(((SendAuth.Resp) baseResp).state)) {
					finish();
					break;
				}
				try {
					// isVX, false when unset, chooses the path: true logs in with the code, false
					// binds the WeChat account through User/BindInformation.
					boolean isVX = SPUtils.get(this,"isVX",false);
					code = ((SendAuth.Resp) baseResp).code;
					Log.e("WXEntryActivity","=======isVX======"+isVX);
					UtilsDialog.showDialog(this);
					if (isVX) {
						// The auth code is stored under the key openId.
						SPUtils.put(this, "openId",code);
						HttpMap params = new HttpMap();
						params.put("code",code);
						// The dialog shown above stays up until either callback hides it.
						model.getDataForNet("Login/LoginByWeChat", params,
								HttpRequestPresenter.POST, new ModelCallback<String>() {
									@Override
									public void onSuccess(String json) {
										UtilsDialog.hintDialog();
										WXLoginBean wxLoginBean = GsonUtil
												.GsonToBean(json,
														WXLoginBean.class);
										// A server code of 0 means the login was accepted; token,
										// nickname and avatar are then saved along with isLogin
										// set to true.
										if (wxLoginBean.getCode() == 0) {
											WXLoginBean.DataBean data = wxLoginBean
													.getData();
											ToastUtils.showShortToast(
													WXEntryActivity.this,
													"登录成功");
											SPUtils.put(
													WXEntryActivity.this,
													"isLogin", true);
											SPUtils.put(
													WXEntryActivity.this,
													"token",
													data.getToken());
											SPUtils.put(
													WXEntryActivity.this,
													"nickName",
													data.getNickName());
											SPUtils.put(
													WXEntryActivity.this,
													"headImg",
													data.getHeadImg());
										} else {
											ToastUtils.showShortToast(
													WXEntryActivity.this,
													wxLoginBean.getMsg());
										}
										// Both outcomes close ChooseLoginActivity.activity as well
										// as this activity, so the user leaves the login screen
										// even when the server refuses the login.
										ChooseLoginActivity.activity
												.finish();
										finish();
									}

									@Override
									public void error(int code, String msg) {
										UtilsDialog.hintDialog();
										ToastUtils.showShortToast(
												WXEntryActivity.this, msg);
										finish();
									}
								});
						// Leaving the switch here keeps the bind request below from also being
						// sent.
						break;
					}
						HttpMap httpMap = new HttpMap();
						httpMap.put("content", code);
						httpMap.put("type", 1);
						model.getDataForNet("User/BindInformation", httpMap, HttpRequestPresenter.POST,
								new ModelCallback<String>() {
									@Override
									public void onSuccess(String json) {
										UtilsDialog.hintDialog();
										// Subscribers registered for the WXEntryActivity event
										// type are told the binding succeeded, and the WeChat
										// preference is then set to 1.
										EventBus.getDefault().post(new WXEntryActivity());
										SPUtils.put(
												WXEntryActivity.this,
												"WeChat", 1);
										ToastUtils.showShortToast(
												WXEntryActivity.this, "绑定成功");
										finish();
									}

									@Override
									public void error(int code, String msg) {
										super.error(code, msg);
										UtilsDialog.hintDialog();
										ToastUtils.showShortToast(
												WXEntryActivity.this, msg);
										finish();
									}
								});
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			 case ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX://分享
					 // Share results post a plain string event and close the activity; other
					 // response types under success leave it open.
					 EventBus.getDefault().post("微信分享");

				 finish();
				 break;
			default:
				break;
			}
			break;
		case BaseResp.ErrCode.ERR_USER_CANCEL://错误-2
			// The cancel message follows the same isVX flag as the success path: login when true,
			// binding otherwise.
			if (SPUtils.get(this, "isVX", false)) {
				ToastUtils.showShortToast(this, "取消微信登录");
			}else {
				ToastUtils.showShortToast(this, "取消绑定");
			}
			finish();

			break;
		case BaseResp.ErrCode.ERR_AUTH_DENIED://错误-4
			ToastUtils.showShortToast(this, "发送被拒绝");
			finish();
			break;
		// Any code other than success, cancel or denial gets this generic toast before closing.
		default:
			ToastUtils.showShortToast(this, "发送返回");
			finish();
			break;
		}
	}

//    微信登录
	public void wxLogin(Activity activity) {
		// A new API, bound to the caller's activity and registered, is made only when this
		// instance has none yet.
		if (api == null) {
			Log.i("微信","调用开始");
			api = WXAPIFactory.createWXAPI(activity, Constants.APP_ID, true);
			api.registerApp(Constants.APP_ID);
		}
		/**需要安装微信客户端 */
		if (!api.isWXAppInstalled()) {
			ToastUtils.showShortToast(activity, "您还未安装微信客户端");
			return;
		}
		final SendAuth.Req req = new SendAuth.Req();
		// Asks for the user info, friend, message and contact scopes in one authorization.
		req.scope = "snsapi_userinfo,snsapi_friend,snsapi_message,snsapi_contact";
		// WeChat echoes state back; onResp compares it.
		req.state = LOGIN_STATE;
		api.sendReq(req);
		Log.i("微信","调用结束");
	}
}
