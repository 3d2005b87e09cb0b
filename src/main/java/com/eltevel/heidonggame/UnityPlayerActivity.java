/*
 * Hosts the Unity player and bridges Unity to ads and dialogs. onCreate builds the player and
 * stores this instance in static fields; the lifecycle, input and memory callbacks are forwarded
 * to the player. Unity calls buy with a code, which is posted to a static Handler that shows a
 * banner, interstitial or rewarded video, opens the exit dialog, or sends a message back into
 * Unity. buySuccess dispatches on the same stored code, with its own mapping, to report rewards to
 * Unity objects.
 */
package com.eltevel.heidonggame;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;

import com.adsdk.AdsManager;
import com.unity3d.player.IUnityPlayerLifecycleEvents;
import com.unity3d.player.UnityPlayer;

public class UnityPlayerActivity extends Activity implements IUnityPlayerLifecycleEvents{
	/**
	 * Both are set to this in onCreate; exits needs inist as its dialog context, so it only works
	 * after onCreate.
	 */
	public static UnityPlayerActivity activity;
	public static UnityPlayerActivity inist;
	/**
	 * Code from the last buy call, read later by buySuccess; -1 matches no case there.
	 */
	public static int index=-1;
	public static final int AD_TYPE_BANNER = 0;
	public static final int AD_TYPE_FULLSCREEN = 1;
	public static final int AD_Open_FULLSCREEN = 2;
	public static int ads_open_type = AD_TYPE_BANNER;
	protected UnityPlayer mUnityPlayer; // don't change the name of this variable; referenced from native code

	public static boolean isBannerShow = true;
	/**
	 * buy posts here, so the ad, dialog and Unity-message work runs on this Handler's looper, not
	 * on the caller's thread.
	 */
	private static Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Codes 6, 7, 8 and 14 show a rewarded video; 4 and 100 an interstitial; 11 an
			// interstitial followed by a Unity message.
			switch (msg.what) {
				case 3://横幅广告
					playBanner();
					break;
				case 4://插屏广告
					playChaP();
					break;
				case 5:
					exits();
					break;
				case 6:
					reawrldV();
					break;
				case 7:
					reawrldV();
					break;
				case 8:
					reawrldV();
					break;
				case 9:
					buyballsuccess6();
					break;
				case 10:
					buyballsuccess7();
					break;
				case 11:
					playChaP();
					buyballsuccess8();
					break;
				case 12:
					// Setting the flag first makes the next playChaP call skip its interstitial,
					// so a video request is not followed by one.
					isVideo = 1;
					reawrldV();break;
				case 100://插屏广告
					playChaP();
					break;
				case 14:
					reawrldV();
					break;
				default:
					break;
			}
		}


	};

	// buy
	public static final String[] dxName = {"100金币",
			"100金币", "240金币", "720金币"};
	/**
	 * Paired with dxName by position, e.g. index 2 pairs "240金币" with 200.
	 */
	public static final int[] dxMoney = {100,
			100, 200, 500};

	// Setup activity layout
	@Override protected void onCreate (Bundle savedInstanceState)
	{
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);

		// The intent's argument string is written back before UnityPlayer is constructed, so the
		// player can read it; the base version passes it through unchanged.
		String cmdLine = updateUnityCommandLineArguments(getIntent().getStringExtra("unity"));
		getIntent().putExtra("unity", cmdLine);

		// Passing this as the listener is what routes the unload and quit callbacks below.
		mUnityPlayer = new UnityPlayer(this, this);
		setContentView(mUnityPlayer);
		mUnityPlayer.requestFocus();

		// Set only after the player exists, since the static helpers rely on these references.
		inist=this;
		activity=this;
		UMengSDK.init(); //友盟统计等平台初始化
		AdsManager.init();
	}

	// Quit Unity
	@Override protected void onDestroy ()
	{
		// The player is destroyed before the ads manager and before the superclass call.
		mUnityPlayer.destroy();
		AdsManager.destroy();
		super.onDestroy();
	}

	@Override public void onUnityPlayerUnloaded() {
		// Unloading only hides the task; quitting kills the process.
		moveTaskToBack(true);
	}

	@Override public void onUnityPlayerQuitted() {
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	protected String updateUnityCommandLineArguments(String cmdLine)
	{
		return cmdLine;
	}

	@Override protected void onNewIntent(Intent intent)
	{
		// To support deep linking, we need to make sure that the client can get access to
		// the last sent intent. The clients access this through a JNI api that allows them
		// to get the intent set on launch. To update that after launch we have to manually
		// replace the intent with the one caught here.
		setIntent(intent);
		mUnityPlayer.newIntent(intent);
	}

	// In order to handle low memory scenarios, we move the low memory notification through the activity
	// to the player.
	@Override public void onLowMemory()
	{
		super.onLowMemory();
		mUnityPlayer.lowMemory();
	}

	@Override public void onTrimMemory(int level)
	{
		super.onTrimMemory(level);
		// Only the critical level is forwarded; milder trim levels reach just the superclass.
		if (level == TRIM_MEMORY_RUNNING_CRITICAL)
		{
			mUnityPlayer.lowMemory();
		}
	}

	@Override public void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);
		mUnityPlayer.configurationChanged(newConfig);
	}

	@Override public void onWindowFocusChanged(boolean hasFocus)
	{
		super.onWindowFocusChanged(hasFocus);
		mUnityPlayer.windowFocusChanged(hasFocus);
	}

	@Override public boolean dispatchKeyEvent(KeyEvent event)
	{
		// ACTION_MULTIPLE goes straight to the player; other keys take the default path into
		// onKeyDown and onKeyUp, which inject them.
		if (event.getAction() == KeyEvent.ACTION_MULTIPLE)
			return mUnityPlayer.injectEvent(event);
		return super.dispatchKeyEvent(event);
	}

	@Override public boolean onKeyUp(int keyCode, KeyEvent event)
	{
		return mUnityPlayer.injectEvent(event);
	}

	@Override public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		return mUnityPlayer.injectEvent(event);
	}

	@Override public boolean onTouchEvent(MotionEvent event)
	{
		return mUnityPlayer.injectEvent(event);
	}

	/*API12*/ public boolean onGenericMotionEvent(MotionEvent event)
	{
		return mUnityPlayer.injectEvent(event);
	}

	/**
	 * Stores the code and posts it as the message's what value; the return is always empty.
	 * Example: buy(12) sets index to 12, and the handler sets isVideo and shows a video; a later
	 * buySuccess then sends RangeWardGet to GameManner.
	 */
	public String buy(int i){
		index=i;
		Message message=new Message();
		message.what= index;
		mHandler.sendMessage(message);
		return "";
	}

	public static void exits() {
		new AlertDialog.Builder(inist)
				.setTitle("Exit")
				.setMessage("Are you sure leave the Devouring Hole？")
				.setPositiveButton("yes",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								// finish runs before System.exit ends the whole process.
								inist.finish();
								System.exit(0);
							}
						}).setNegativeButton("no",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				}).show();

	}

	public void exitGameDialog() {
	}

	//购买成功后调用
	public static void buySuccess(){
		// This mapping differs from the handler's: here 6, 7 and 8 send the AirDrop messages, and
		// 12 and 14 send RangeWardGet to different objects.
		switch (index){
			case 5:
				exits();
				break;
			case 6:
				buyballsuccess3();
				break;
			case 7:
				buyballsuccess4();
				break;
			case 8:
				buyballsuccess5();
				break;
			case 9:
				buyballsuccess6();
				break;
			case 10:
				buyballsuccess7();
				break;
			case 11:
				buyballsuccess8();
				break;
			case 12:
				buyballsuccess9();
				break;
		 case 14:
				buyballsuccess10();
				break;
			default:
				break;
		}
	}
	/**
	 * Each helper sends one fixed method name to one Unity object, always with the argument "9".
	 */
	public static void buyballsuccess1(){
		UnityPlayer.UnitySendMessage("Canvas", "Num26OneUnlock", "9");
	}
	public static void buyballsuccess2(){
		UnityPlayer.UnitySendMessage("Canvas", "Num27OneUnlock", "9");
	}
	public static void buyballsuccess3(){
		UnityPlayer.UnitySendMessage("Player", "AirDropBigger", "9");
	}
	public static void buyballsuccess4(){
		UnityPlayer.UnitySendMessage("Player", "AirDropMoreScore", "9");
	}
	public static void buyballsuccess5(){
		UnityPlayer.UnitySendMessage("Player", "AirDropMoreSpeed", "9");
	}
	public static void buyballsuccess6(){
		UnityPlayer.UnitySendMessage("Canvas", "QianDaoQueren", "9");//正常签到
	}
	public static void buyballsuccess7(){
		UnityPlayer.UnitySendMessage("Canvas", "TimeDownGiftGet", "9");//获得限时礼包
	}
	public static void buyballsuccess8(){
		UnityPlayer.UnitySendMessage("GameManner", "SpeedModelRelife", "9");
	}
	public static void buyballsuccess9(){
		UnityPlayer.UnitySendMessage("GameManner", "RangeWardGet", "9");
	}
	public static void buyballsuccess10(){
		UnityPlayer.UnitySendMessage("Canvas", "RangeWardGet", "9");
	}
	public static void buyballsuccess11(){
		UnityPlayer.UnitySendMessage("Mycar", "RelifeConfirm", "9");//获得复活次数
	}
	public static void buyballsuccess12(){
		UnityPlayer.UnitySendMessage("Mycar", "GetBetterCarConfirm", "9");
	}
	public static void buyballsuccess13(){
		UnityPlayer.UnitySendMessage("BeginInfo", "ADConfirmUnlockCar", "9");
	}


	/**
	 * Set by handler code 12 and cleared by the next playChaP call.
	 */
	public static int isVideo;
	public static boolean getRC =false;
	/**
	 * Resume goes to ads, then analytics, then the player; onPause keeps the same order.
	 */
	protected void onResume() {
		super.onResume();
		AdsManager.resume();
		UMengSDK.onResume();
		mUnityPlayer.resume();
	}

	protected void onPause() {
		super.onPause();
		AdsManager.pause();
		UMengSDK.onPause();
		mUnityPlayer.pause();
	}

	public static void playBanner(){
		// The flag is cleared after the first show, and nothing in this class sets it back, so the
		// banner is requested at most once per process.
		if(false==isBannerShow){
			return;
		}
		isBannerShow=false;
		AdsManager.showBanner();
	}
	// a pending video request consumes the next interstitial call
	public static void playChaP() {
		// Example: after code 12 sets isVideo to 1, the next playChaP call resets it to 0 without
		// showing an ad; the call after that shows one.
		if (isVideo == 1) {
			isVideo = 0;
		} else {
			AdsManager.showInterstitial();
		}
	}
	public static void reawrldV() {
		AdsManager.VideoAdShow();
	}
}
