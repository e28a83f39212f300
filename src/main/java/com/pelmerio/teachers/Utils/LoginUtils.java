/*
 * Logs a teacher in by posting a stored token to the login endpoint and handling the JSON answer
 * in callbacks. The three-argument login does the work. Code 0 with skipLoginIsFirst saves the
 * user to UserUtils and SharedPreferences and opens MainActivity. A non-zero code either shows a
 * toast or, on a re-login, drops the token and returns to LoginActivity. login(Activity) is the
 * re-login: it takes the token from the in-memory user first and from SharedPreferences second.
 * The singleton's isLoginFail and count fields carry state across calls and timeout retries.
 */
package com.pelmerio.teachers.Utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.custom.calendarview.SPUtils;
import com.elvishew.xlog.XLog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelmerio.customview.CustomProgressDialog;
import com.pelmerio.teachers.R;
import com.pelmerio.teachers.activity.LoginActivity;
import com.pelmerio.teachers.activity.MainActivity;
import com.pelmerio.teachers.model.BaseResult;
import com.pelmerio.teachers.model.User;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.Call;

public class LoginUtils {
	
	private static LoginUtils loginUtils  = null;
	private LoginUtils(){}
	public static LoginUtils getInstance(){
		if(loginUtils == null) {
			synchronized (LoginUtils.class) { //使用java中的synchronized 关键字来保证原子操作在多线程执行时，被用作同一种锁。一个对象的synchronized方法只能由一个线程访问
				if (loginUtils == null) {
					loginUtils = new LoginUtils();
				}
			}
		}
		return loginUtils;
	}
	/**
	 * login returns the value held at the moment it returns; the callbacks of each request set it
	 * when they run.
	 */
	boolean isLoginFail = true;
	private static int maxRetry=3;
	/**
	 * Counts timeout retries for the current login. It is reset to 0 when a response arrives and
	 * when the final failure branch gives up.
	 */
	int count = 0;

	public boolean login(Activity mContext, String token, boolean skipLoginIsFirst, CustomProgressDialog dialog){

			// With no Activity, or a finishing one, nothing is sent and the current isLoginFail is
			// returned.
			if (mContext == null || mContext.isFinishing()) return isLoginFail; //如果mContext.isFinishing()在java中通常用来判断Activity是否处于运行状态
			if (NetWorkUtils.isNetWorkAvailable(mContext)) {
				OkHttp3Utils.getInstance().doPost("https://api.tutoring.example/teacher/login", token, null, new GsonObjectCallback() {
					@Override
					public void onUi(String result) {
						count = 0;
						if (result != null) {
							Type type = new TypeToken<BaseResult<User>>() {
							}.getType();
							// The body is parsed as BaseResult<User>. A null parse result skips
							// every branch, leaving isLoginFail unchanged, and only the dialog is
							// hidden.
							BaseResult<User> baseResult = new Gson().fromJson(result, type);
							if (baseResult != null) {

								if (baseResult.getCode() == 0) {
									User user = baseResult.getData(); //返回是数据包中的数据
									if (skipLoginIsFirst) {    //为true时保存用户信息并进入主页
										// isFirst is written as false only when absent, so an
										// existing value is never overwritten here.
										if (!SPUtils.contains(mContext, "isFirst")) { //为空则创建变量名（isFirst）
											SPUtils.saveBoolean(mContext, "isFirst", false);
										}
										if (user != null) {
											if (SPUtils.contains(mContext, "email")) {    //已存在则删除旧值
												SPUtils.remove(mContext, "email");
											}
											if (SPUtils.contains(mContext, "user_id")) {
												SPUtils.remove(mContext, "user_id");
											}
											if (SPUtils.contains(mContext, "user_no")) {
												SPUtils.remove(mContext, "user_no");
											}
											if (SPUtils.contains(mContext, "zoom_email")) {
												SPUtils.remove(mContext, "zoom_email");
											}
											if (SPUtils.contains(mContext, "nike_name")) {
												SPUtils.remove(mContext, "nike_name");
											}
											if (SPUtils.contains(mContext, "avatar")) {
												SPUtils.remove(mContext, "avatar");
											}
											UserUtils.getInstance().setCurrentUser(user);// 为全局变量存入user
											SPUtils.saveString(mContext, "email", user.getEmail());
											SPUtils.saveString(mContext, "user_id", user.getId());
											SPUtils.saveString(mContext, "user_no", user.getNo());
											SPUtils.saveString(mContext, "zoom_email", user.getZoom_email());
											SPUtils.saveString(mContext, "nike_name", user.getNickname());
											SPUtils.saveString(mContext, "avatar", user.getAvatar());
											XLog.e(" user : " + user.toString());
											// The saved token is Base64Util's encoding of the user
											// token followed by a colon. This is the same form
											// login(Activity) builds from the in-memory user, so
											// both sources give the worker the same format.
											String token = Base64Util.encode((user.getToken() + ":").getBytes());
											SPUtils.saveString(mContext, "token", token);
											XLog.e(" token saved");
											//SP(SharedPreferences)类似于一个轻量级的存储类，特别适合用于保存软件配置参数
										}

										Intent intent = new Intent();
										intent.setClass(mContext, MainActivity.class);
										mContext.startActivity(intent);
										mContext.finish();
									}
									isLoginFail = false;
								} else {
									// With skipLoginIsFirst the user only sees the verify-failed
									// toast; without it, the stored token is dropped and
									// LoginActivity replaces this Activity.
									if (skipLoginIsFirst) {
										ToastUitl.show(R.string.mine_login_toast_verify_fail);
									} else {
										ToastUitl.show(R.string.mine_login_toast_token_fail);

										removeToken(mContext);

										Intent intent = new Intent();
										intent.setClass(mContext, LoginActivity.class);
										mContext.startActivity(intent);
										mContext.finish();
									}
									isLoginFail = true;
								}
							}
						} else {
							isLoginFail = true;
							ToastUitl.show(R.string.mine_login_toast_fail); //Login失败
						}
						if (dialog != null) {
							CustomProgressDialog.hide(dialog); //dialog工具类，ProgressBar
						}
					}

					@Override
					public void onFailed(Call call, IOException e) {
						XLog.e(" login onFailed() IOException e : " + e.toString());
						isLoginFail = true;
						// Failures are told apart by the exception's text. Unknown-host and SSL
						// handshake failures stop at once with their own toast; timeouts go to the
						// retry branch below.
						if(e.toString().contains("java.net.UnknownHostException")) { //连接网络失败
							if (dialog != null) {
								CustomProgressDialog.hide(dialog); //dialog工具类，ProgressBar
							}
							ToastUitl.show(R.string.mine_login_toast_network_is_fail);//连接网络失败，请重试
						}else if(e.toString().contains("javax.net.ssl.SSLHandshakeException")) {//设备时间不正常
							if (dialog != null) {
								CustomProgressDialog.hide(dialog); //dialog工具类，ProgressBar
							}
							ToastUitl.show(R.string.mine_login_toast_reset_system_time);//提示校正系统时间
						}else {
							// A timeout resends the same request while count is below maxRetry
							// (3). Any other failure, or a timeout after the last retry, hides the
							// dialog, shows the toast and resets count for the next login.
							if (e.toString().contains("SocketTimeoutException") && count<maxRetry) {//请求超时
								// Retries reuse the original token, flag and dialog. count rises
								// only after the new call is issued, so with maxRetry 3 and count
								// starting at 0, one login makes at most four requests.
								login(mContext,token,skipLoginIsFirst,dialog);
								count++;
							} else {//三次失败了
								count = 0;
								if (dialog != null) {
									CustomProgressDialog.hide(dialog); //dialog工具类，ProgressBar
								}
								ToastUitl.show(R.string.mine_login_toast_network_is_fail);//连接网络失败，请重试

							}
						}
					}
				});
			}
		return isLoginFail;
	}

	/**
	 * Clears the in-memory user and the saved token, but leaves the other saved user keys (email,
	 * user_id and the rest) in place.
	 */
	public static void  removeToken(Context mContext) {
		User user = UserUtils.getInstance().getCurrent(); //全局中获取登陆用户的数据
		if (user != null) {
			user = null;
			UserUtils.getInstance().setCurrentUser(user); //在全局中赋 null值
		} else {
			XLog.d("User is null object");
		}
		if (SPUtils.contains(mContext, "token")) {
			SPUtils.remove(mContext, "token");  //删除token这个参数
		}
	}

	//重新登录
	public void login(Activity context){
		if (context == null || context.isFinishing()) return ;
		String token = "";
		User user = UserUtils.getInstance().getCurrent(); //全局中获取登陆用户的数据
		if(user != null){//先从内存中读取
			token = Base64Util.encode((user.getToken() + ":").getBytes());
			XLog.e(" 内存中读取token");
		}
		if(StringUtil.isEmpty(token)) {//内存中读取不到，从SharedPreferences中读取
			token = SPUtils.readString(context,"token");
			XLog.e(" SharedPreferences中读取token");
		}
		// With a token, the worker runs with skipLoginIsFirst false and no dialog: success stays
		// on the current screen and rejection leads to LoginActivity. With no token, the user is
		// cleared and sent to LoginActivity directly.
		if(StringUtil.isNotEmpty(token)) {//进行重新登陆
			login(context,token, false, null);
		}else{//否则退出到登陆页
			removeToken(context);
			Intent intent = new Intent();
			intent.setClass(context, LoginActivity.class);
			context.startActivity(intent);
			context.finish();
		}

	}

}
