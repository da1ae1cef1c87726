/*
 * Drives LoginActivity through the IActivity callbacks. It keeps a stack of full-screen layouts:
 * login at the bottom, registration pushed above it. The top layout is shown with setContentView,
 * and this class handles the layouts' button clicks. start() stores the caller's Handler and
 * context in static fields and launches the activity with a "what" extra. onCreate moves that
 * Handler into an instance field, clears the static one and shows the login layout. Popping the
 * last layout, or any onActivityResult, sends the LoginCallbackInfo to the Handler and finishes
 * the activity. Login, quick-account and register calls go through UserManager directly inside
 * onClick, and each parsed user is stored in UserManager.currentUser.
 */
package com.obmebex.sdkall.sdk.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.obmebex.sdkall.sdk.LoginActivity;
import com.obmebex.sdkall.sdk.LoginCallbackInfo;
import com.obmebex.sdkall.sdk.UserDeclare;
import com.obmebex.sdkall.sdk.adapter.PopupWinAdapter;
import com.obmebex.sdkall.sdk.common.executor.AsyncTaskExecInterface;
import com.obmebex.sdkall.sdk.dialog.AutoLoginDialog;
import com.obmebex.sdkall.sdk.entity.BindCheckPojo;
import com.obmebex.sdkall.entity.Session;
import com.obmebex.sdkall.sdk.entity.User;
import com.obmebex.sdkall.sdk.http.Print;
import com.obmebex.sdkall.sdk.http.UserManager;
import com.obmebex.sdkall.sdk.interfaces.IActivity;
import com.obmebex.sdkall.sdk.ui.LoginLayout;
import com.obmebex.sdkall.sdk.ui.RegistLayout;
import com.obmebex.sdkall.sdk.util.BitmapCache;
import com.obmebex.sdkall.sdk.util.DimensionUtil;
import com.obmebex.sdkall.sdk.util.LogUtil;
import com.obmebex.sdkall.sdk.util.Logger;
import com.obmebex.sdkall.sdk.util.MyApplication;
import com.obmebex.sdkall.sdk.util.NetworkImpl;
import com.obmebex.sdkall.sdk.util.OtherManager;
import com.obmebex.sdkall.sdk.util.SharedPreferencesUtils;
import com.obmebex.sdkall.sdk.util.TSession;
import com.obmebex.sdkall.sdk.util.Utils;

import java.util.List;
import java.util.Stack;

import org.json.JSONObject;

public class LoginActivityImpl implements IActivity, View.OnClickListener {
	
	/**
	 * The login layout stays at the bottom. popViewFromStack never pops the last entry; it
	 * finishes the activity instead.
	 */
	private Stack<View> mViewStack = new Stack<View>();
	/**
	 * Always set to the view that was just put on screen, which is the top of the stack.
	 */
	private View mCurrentView;
	/** 登陆回调**/
	private Handler mHandlerCallBack;
	/** 静态成员 **/
	private static Handler mCallback;
	/** 回调码 **/
	private int mWhatCallback;
	public Activity mActivity;
	private static String CLASS_NAME = LoginActivityImpl.class.getSimpleName();
	/**
	 * Shares its branch in onClick with RegistLayout.ID_EXIT; both pop one view.
	 */
	public static final int ID_LOGIN_EXIT = 10001;
	/**
	 * Set only by start(). The UserManager instances and the toasts in onClick use it, so it is
	 * null if LoginActivity is launched any other way.
	 */
	public static Context mContext;
	/** 登陆界面**/
	public LoginLayout loginLayout;
	/** 注册界面**/
	public RegistLayout registLayout;
	/** 账号和密码 **/
	public String mUserAccount,mPassword;
	/** 自动登陆对话框 **/
	public AutoLoginDialog autoDialog;
	/** 绑定业务 **/
	public BindCheckPojo bindCheckPojo;
	/**
	 * dismissPopupWin and onWindowFocusChanged set it back to true.
	 */
	private boolean showWindon = true;
	/** 账号下拉列表 **/
	public PopupWindow pWindow;
	private PopupWinAdapter adapter;
	/** 登陆的返回码 **/
	private LoginCallbackInfo lbi;
	/** 异步管理器 **/
	private AsyncTaskExecInterface mAsyncTaskExecInterface;
	
	private AutoCountdown autoCountdown;
	/** 一键注册返回的数据，立即注册(121)时保存 **/
	private JSONObject rgeJson;
	

	
	/**
	 * The handler is stored statically before launch, and a second start before onCreate replaces
	 * it. FLAG_ACTIVITY_NEW_TASK is what lets a non-Activity context start the activity.
	 */
	public static void start(Context ctx, Handler callback, int what){
		LoginActivityImpl.mCallback = callback;
		LoginActivityImpl.mContext = ctx;
		Intent intent = new Intent();
		intent.putExtra("what", what);
		intent.addCategory(Intent.CATEGORY_HOME);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setClass(ctx, LoginActivity.class);
		ctx.startActivity(intent); 
	}
	
	public LoginActivityImpl(Activity activity){
		this.mActivity = activity;
	}
	
		
	@Override
	public void onCreate(Bundle bundle){
		MyApplication.getInstance().addActivity(mActivity);
		// Defaults to 0 when the intent carries no "what" extra.
		mWhatCallback = mActivity.getIntent().getIntExtra("what", 0);
		mHandlerCallBack = LoginActivityImpl.mCallback;
		// The handoff clears the static field, so each start() handler serves one activity
		// instance.
		LoginActivityImpl.mCallback = null;
		lbi = new LoginCallbackInfo();
		// Leaving without a login reports "view closed" unless onPostLogin changes the status
		// first.
		lbi.statusCode = LoginCallbackInfo.STATUS_CLOSE_VIEW;
		loginLayout = new LoginLayout(mActivity);
		loginLayout.setmButtoClickListener(this);	//注册自定义的点击监听
		Utils.inputPswShowDelete(loginLayout.delPassword,loginLayout.editPwd);
		pushView2Stack(loginLayout);
	}
	
	@Override
	public void pushView2Stack(View newView) {
		// peek only runs on a non-empty stack, because Stack.peek throws EmptyStackException when
		// empty.
		if (mViewStack.size() > 0) {
			// 从视图容器中取出当前显示的视图
			View curView = mViewStack.peek();
			curView.clearFocus();
		}
		// 将新视图放入容器
		mViewStack.push(newView);
		// 对新视图进行显示
		mCurrentView = newView;
		// Replaces the whole content view. Views below the top stay in memory on the stack.
		mActivity.setContentView(newView);
		newView.requestFocus();
	}


	@Override
	public void popViewFromStack(){
		 // Hides the keyboard before the swap so it does not stay up over the next view.
		 InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Activity.INPUT_METHOD_SERVICE); 
			if ( imm.isActive()&&mActivity.getCurrentFocus() != null ){ 
				imm.hideSoftInputFromWindow(mActivity.getCurrentFocus().getWindowToken(),  
						InputMethodManager.HIDE_NOT_ALWAYS); 
			}  
		// With [login, regist], regist is popped and login is shown again. With only [login], the
		// callback is sent and the activity finishes.
		if (mViewStack.size() > 1) {
			// 将当前显示的视图从容器中移除
			View curView = mViewStack.pop();
			curView.clearFocus();
			curView = null;
			// 从视图容器中取出视图
			View newView = mViewStack.peek();
			// 对视图进行显示
			mCurrentView = newView;
			mActivity.setContentView(newView);
			newView.requestFocus();
		} else {
			sendCallbackInfo();
			mActivity.finish();
		}
	}
	
	@Override
	public void onDestroy(){
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event){
		
		// Back is always consumed and routed to popViewFromStack; every other key returns false to
		// default handling.
		if(keyCode == KeyEvent.KEYCODE_BACK){
			popViewFromStack();
			return true;
		}else{
			return false;
		}
	}
	
	@Override
	public void onNewIntent(Intent intent){
		
	}
	
	@Override
	public void onPause(){
	}
	
	@Override
	public void onResume(){
	}
	
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// 按下时自动隐藏键盘
		if(event.getAction() == MotionEvent.ACTION_DOWN){
			InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Activity.INPUT_METHOD_SERVICE); 
			if ( imm.isActive()&&mActivity.getCurrentFocus() != null ){ 
				Logger.d("loginActivityImpl", "onTouchEvent---------" );
				imm.hideSoftInputFromWindow(mActivity.getCurrentFocus().getWindowToken(),  
						0); 
			}  
			
		}
		return true;
	}
	
	
	
	/** 窗口获得焦点时重置下拉列表标记 **/
	public void onWindowFocusChanged() {
		// The body sets the condition false, so this loop runs at most once and acts like an if.
		while (!showWindon) {
			showWindon = true;
		}
	}
	
	@Override
	public void onClick(View v) {
		// Declared once and shared by all cases of the switch.
		UserManager um = null;
		User user = null; 
		switch (v.getId()) {
		// 账号登陆
		case LoginLayout.ID_STARTLOGIN:
			LogUtil.log("------- ID_STARTLOGIN ------");
			String userAccount  = loginLayout.getUserAccount();
			String password  = loginLayout.getPassword();
			// On failure, checkAccountAndPwd has already shown a toast explaining why.
			boolean isValid = checkAccountAndPwd(userAccount, password);
			if(isValid){
				UserManager manager = new UserManager(mContext,new Handler());
				JSONObject userJson = manager.login(userAccount, password);
				// The parsed user is stored in the static UserManager.currentUser. A null parse
				// ends the click handling.
				user = UserManager.currentUser = manager.parseJSON(userJson);
				if(user == null){
					return;
				}
				Print.out("User---->>"+user.getUsername());
			}
			break;

		case LoginLayout.ID_FORGETPASSWOR:
			// Each failed check toasts and returns: first an empty account, then no network.
			if (TextUtils.isEmpty(loginLayout.getUserAccount())) {
				Toast.makeText(mContext, "请输入帐号", Toast.LENGTH_SHORT).show();
				return;
			}
			if(!NetworkImpl.isNetworkConnected(mActivity)){
				Utils.toastInfo(mActivity, "网络连接失败，请检查网络设置");
				return;
			}
			break;
		
		// 账号注册
		case LoginLayout.ID_TOREGET:
			LogUtil.log("------- ID_TOREGET ------");
			loginLayout.clearFocus();
			// A new RegistLayout is built on every click and pushed above the login layout.
			registLayout = new RegistLayout(mActivity);
			registLayout.setMbtnListener(this);	//注册自定义按钮的监听
			um = new UserManager(mActivity,new Handler());
			// The quick-account JSON is kept in rgeJson so ID_REGIST can tell whether the user
			// edited the suggested credentials.
			rgeJson = um.quickLogin();
			user= UserManager.currentUser  = um.parseJSON(rgeJson);
			if(user != null){
				Print.out("User---->>"+user.getUsername());
				registLayout.editAccount.setText(user.getUsername());
				registLayout.editPwd.setText(user.getPassword());
			}
			pushView2Stack(registLayout);
			break;
			
		case RegistLayout.ID_REGIST:
			LogUtil.log("------- ID_REGIST ------");
			// Registration is refused until the "isReadService" flag in the "service" preferences
			// is true.
			boolean isCheck = SharedPreferencesUtils.getBoolean(mActivity, "service", "isReadService");
			if(!isCheck){
				Toast.makeText(mActivity, "请勾选服务协议", Toast.LENGTH_SHORT).show();
				return;
			}
		  if(!NetworkImpl.isNetworkConnected(mActivity)){
				Utils.toastInfo(mActivity, "网络连接失败，请检查网络设置");
				return;
				}
			mUserAccount = registLayout.getUserAccount();
			mPassword = registLayout.getPassword();
			um = new UserManager(mContext,new Handler());
		    // Re-parses the quick-account JSON and compares it with the fields as they are now
		    // typed.
		    user=UserManager.currentUser   = um.parseJSON(rgeJson);
			// 帐号或密码已改过：注册输入的帐号密码
			if(user == null || !mUserAccount.equals(user.getUsername()) || !mPassword.equals(user.getPassword())){
				rgeJson = um.register(mUserAccount, mPassword);
				user = UserManager.currentUser = um.parseJSON(rgeJson);
			}
			// An empty or missing username stops here, before anything is saved.
			if(user == null || TextUtils.isEmpty(user.getUsername())){
				return;
			}
			//保存到本地
			um.saveDataToXML(rgeJson, user.getUsername());
		   
			OtherManager.rememberCurrentUserName(mContext,user.getUsername());
			OtherManager.setAuto(mContext, true);
			UserDeclare.setUser(user);
			UserDeclare.saveUserToSP(mContext, rgeJson);
			
			LogUtil.log("------- ID_REGIST ------end ");
			break;

		// 返回
		case RegistLayout.ID_EXIT:
		case ID_LOGIN_EXIT:
			popViewFromStack();
			break;

		default:
			break;
		}

	}

	/**
	 * The position is an index into the list captured at construction, so it must match the order
	 * the adapter shows.
	 */
	class Selectaccount implements AdapterView.OnItemClickListener {
		List<Session> list;

		public Selectaccount(List<Session> list) {
			this.list = list;
		}

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			Session s = list.get(position);
			loginLayout.setEditAccount(s.userAccount);
			loginLayout.setEditPwd(s.password);
			dismissPopupWin();
		}
	}

	/**
	 * Reads the sessions from TSession again on every call. showPopupwindow calls it three times.
	 */
	public List<Session> getallaccount() {
		TSession tSession = TSession.getInstance(mActivity);
		return tSession.getListAllSessions();
	}

	/**
	 * 显示账号列表弹框
	 */
	public void showPopupwindow() {
		ListView listView = new ListView(mActivity);
		if (getallaccount() != null) {
			adapter = new PopupWinAdapter(getallaccount(),
					this,loginLayout);
			listView.setAdapter(adapter);
			// 设置滑动时拦截点击事件
			listView.setDescendantFocusability(ListView.FOCUS_BLOCK_DESCENDANTS);
			listView.setDivider(BitmapCache.getInstance().getDrawable(mActivity, "login_listview_divide.jpg"));
			listView.setOnItemClickListener(new Selectaccount(getallaccount()));
			// Width is the account row minus the user icon and the drop-down arrow. For example,
			// 600 − 80 − 60 = 460 px. It is offset right by the icon width plus 15 dp and up by 2
			// px.
			pWindow = new PopupWindow(listView, loginLayout.layoutAccount.getWidth()
					- loginLayout.image_user.getWidth()
					- loginLayout.idownView.getWidth(),
					ViewGroup.LayoutParams.WRAP_CONTENT, true);
			pWindow.setOutsideTouchable(true);
			// PopupWindow needs a background drawable before outside touches can dismiss it.
			pWindow.setBackgroundDrawable(new BitmapDrawable());

			pWindow.showAsDropDown(loginLayout.layoutAccount,
					loginLayout.image_user.getWidth() + DimensionUtil.dip2px(mActivity, 15),
					-2);
			
			// Any key event on the list closes the popup and is consumed.
			listView.setOnKeyListener(new View.OnKeyListener() {

				@Override
				public boolean onKey(View v, int keyCode, KeyEvent event) {
					dismissPopupWin();
					return true;
				}
			});
		}
	}

	public void dismissPopupWin() {
		if (pWindow != null && pWindow.isShowing()) {
			// The flag is reset even when no popup was showing.
			pWindow.setFocusable(false);
			pWindow.dismiss();
		}
		showWindon = true;
	}

	/**
	 * 账号密码判定规则，账号和密码不能为空
	 */
	public boolean checkAccountAndPwd(String userName,String password) {
		// Checks run in order: empty account, empty password, password rule, network. The first
		// failure toasts its message and returns false.
		if (userName==null||userName.length()== 0) {
			toast("请输入帐号");
			return false;
		}

		// 判断密码
		if (password==null||password.length()== 0) {
			toast("请输入密码");
			return false;
		}

		Pair<Boolean, String> resultPW = Utils.validPassWord(password);// validpassword
		if (!resultPW.first) {
			toast(resultPW.second);
			return false;
		}

		if(!NetworkImpl.isNetworkConnected(mActivity)){
			toast("网络连接失败，请检查网络设置");
			
			return false;
		}
		return true;
	}

	
	/**
	 * 注册规则
	 */
	public boolean checkRegisteAndAccount(String userName){
		// Utils' username rule runs first. Then an all-digit name is rejected after trimming: "
		// 12345 " fails, "a12345" passes.
		Pair<Boolean, String> resultUser = Utils.validUserName(userName);// validUserName
		if (!resultUser.first) {
			toast(resultUser.second);
			return false;
		}else{
			
			
			String regex = "^[0-9]+$";
			
				if(userName.trim().matches(regex)){
					toast("帐号不能为纯数字");
					return false;
				}
			
			
		}
		
		return true;
	}
	
	public boolean checkPassword(String password){
		// 判断密码
		Utils.validPassWord(password);
		// Only this second call's result decides the return value.
		Pair<Boolean, String> resultPW = Utils.validPassWord(password);// validpassword
		if (!resultPW.first) {
			toast(resultPW.second);
			return false;
		}
	
		return true;
	}
	
	
	private void toast(String text) {
		Toast.makeText(mActivity, text, Toast.LENGTH_SHORT).show();
	}
	
	public void hideDialog() {
		if(autoDialog != null){
			if(autoDialog.isShowing()){
				autoDialog.cancel();
			}
		}
	}
	
	private void showDialog() {
		// Unlike the charge dialog, this never creates autoDialog. It shows one only if it already
		// exists.
		if(autoDialog!=null){
			autoDialog.show();
		}
	}
	
	/** 登陆后设置返回码 **/
	public void onPostLogin(boolean isLogin){
		// Changes the status that the next sendCallbackInfo delivers.
		lbi.statusCode = isLogin ? LoginCallbackInfo.STATUS_SUCCESS : LoginCallbackInfo.STATUS_FAILURE;
	}

	/**
	 * Any request or result code sends the current status and closes the activity.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data){
		Logger.d(CLASS_NAME, "resultCode------------->"+resultCode);
		sendCallbackInfo();
		mActivity.finish();

		}

	
	/**
	 * 回调消息队列
	 */
	private void sendCallbackInfo() {
		// Needs both the status object and a handler from start(); otherwise nothing is sent.
		if (lbi != null && mHandlerCallBack != null) {
			
			Message message = Message.obtain();
			message.obj = lbi;
			message.what = mWhatCallback;
			Logger.d(CLASS_NAME, "lbi---->"+lbi.toString());
			mHandlerCallBack.sendMessage(message);
		}
	}
	
	
	 /**
	  * Does nothing on each tick. When the time runs out, it hands its task to
	  * mAsyncTaskExecInterface, and an AsyncTask may be executed only once.
	  */
	 class AutoCountdown extends CountDownTimer {
		    private AutoLoginDialog dialog;
		    private AsyncTask<Void, ?, ?> task;

		    public AutoCountdown(long millisInFuture, long countDownInterval,
		            AsyncTask<Void, ?, ?> task, AutoLoginDialog dialog) {

		        super(millisInFuture, countDownInterval);

		        this.task = task;
		        this.dialog = dialog;
		    }

		    @Override
		    public void onTick(long millisUntilFinished) {
		    }

		    @Override
		    public void onFinish() {
		        mAsyncTaskExecInterface.execute(task);
		    }

	}


	@Override
	public Activity getActivity() {
		return mActivity;
	}

}
