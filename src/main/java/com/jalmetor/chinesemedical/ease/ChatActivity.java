package com.jalmetor.chinesemedical.ease;

import android.content.Intent;
import android.os.Bundle;

import com.hyphenate.easeui.ui.EaseChatFragment;
import com.orhanobut.logger.Logger;
import com.jalmetor.chinesemedical.BaseActivity;
import com.jalmetor.chinesemedical.R;
import com.jalmetor.chinesemedical.Utils.Utils;

/**
 * 聊天页面
 * 
 */
public class ChatActivity extends BaseActivity  {
	public static ChatActivity activityInstance;
	private String nickname;
	private String avatar;
	private String peerAvatar;
	private  String myname;

	/**
	 * 用户ID
	 */
	String toChatUsername;
	 

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		// Must come before init(), which adds the chat fragment into R.id.container from this
		// layout.
		setContentView(R.layout.activity_chat);
		// Read before init(), which copies these values into the fragment's arguments.
		nickname =getIntent().getStringExtra("name");
		peerAvatar=getIntent().getStringExtra("avatar");
		myname= Utils.getUserName(this);
		avatar=Utils.getHeadUrl(this);
		Logger.d(Utils.getHeadUrl(this));
		checkLogin();
		init();
		
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the static reference so it does not hold a destroyed activity.
		activityInstance = null;  
	}

	@Override
	protected void onNewIntent(Intent intent) {
		String username = intent.getStringExtra("id");
		// Relies on init() having set toChatUsername. Unless the new intent is for the same user,
		// this page closes and restarts with the new intent.
		if(toChatUsername.equals(username)){
			super.onNewIntent(intent);
		}else{
			// 关闭当前页面并以新的intent重新打开
			finish();
			startActivity(intent);
		}
	}

	/**
	 * 初始化
	 */
	private void init() {
		Logger.d(getIntent().getStringExtra("id")+"1212312312");
		// 获取当前的用户id
		toChatUsername =getIntent().getStringExtra("id") ;
 		EaseChatFragment chatFragment = new EaseChatFragment();
		//传入参数
		Bundle args = new Bundle();
		args.putInt("chatType", 1);
		args.putString("userId", toChatUsername);
		args.putString("nickname",nickname);
		// The peer's avatar is the intent's "avatar" extra (held in peerAvatar); the user's own is the
		// stored head URL plus a fixed query suffix.
		args.putString("avatar",peerAvatar);
		args.putString("mynickname",myname);
		args.putString("myavatar",Utils.getHeadUrl(this)+"?imageView2/1/w/200/h/200");
		chatFragment.setArguments(args);
		getSupportFragmentManager().beginTransaction().add(R.id.container, chatFragment).commit();
	}
	 
	private void checkLogin() {
	 
	}
	 

	@Override
	public void onBackPressed() {
		// Back always finishes; super is not called, so no default back handling runs.
		finish();
	}

	 
}
