/*
 * Shows the user's messages in three tabs, system notices ("user_news"), interactions
 * ("user_interact") and replies ("user_reply"), in one shared ListView with pull-to-refresh and
 * pull-up load-more. The string field type ("1", "2", "3") records the active tab and decides
 * which loader the refresh handler and setjump use. The single page counter is shared by all tabs
 * and reset to 1 on every tab switch and refresh. First-page loaders replace the tab's list and
 * adapter, while the "more" loaders append to them and switch to refresh-only mode when a page has
 * fewer than 20 items.
 */
package com.jalmetor.chinesemedical.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.jalmetor.chinesemedical.BaseActivity;
import com.jalmetor.chinesemedical.R;
import com.jalmetor.chinesemedical.Utils.Utils;
import com.jalmetor.chinesemedical.adapter.MessageAdapter;
import com.jalmetor.chinesemedical.adapter.ReplyAdapter;
import com.jalmetor.chinesemedical.adapter.SystemAdapter;
import com.jalmetor.chinesemedical.api.JsonParams;
import com.jalmetor.chinesemedical.api.JalmetorCallback;
import com.jalmetor.chinesemedical.api.JalmetorClient;
import com.jalmetor.chinesemedical.encrypt.Messagebean;
import com.jalmetor.chinesemedical.encrypt.Replybean;
import com.jalmetor.chinesemedical.encrypt.Systembean;
import com.jalmetor.chinesemedical.view.MyPtrClassicFrameLayout;

import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class MyMessage_Acitivity extends BaseActivity {
	@BindView(R.id.img_back)ImageView imgBack;
	@BindView(R.id.tittle)TextView tittle;
	@BindView(R.id.tv_my)TextView tvMy;
	@BindView(R.id.rl_my)RelativeLayout rlMy;
	@BindView(R.id.tv_system)TextView tvSystem;
	@BindView(R.id.rl_system)RelativeLayout rlSystem;
	@BindView(R.id.tv_mine) TextView tvMine;
	@BindView(R.id.rl_mine)RelativeLayout rlMine;
	@BindView(R.id.view_my)View viewMy;
	@BindView(R.id.view_system)View viewSystem;
	@BindView(R.id.view_mine)View viewMine;
	@BindView(R.id.ly_empty)LinearLayout ly_empty;
    @BindView(R.id.tv_text) TextView tvText;
	@BindView(R.id.ptr_frame) MyPtrClassicFrameLayout ptrFrame;
	@BindView(R.id.listview)    ListView listview;
	/**
	 * Each first-page loader replaces these fields with the list parsed from the response and
	 * builds the adapter on that same instance, so the later addAll in the matching "more" loader
	 * changes what the adapter shows.
	 */
	private List<Systembean.UserNewsListBean> systemlist=new ArrayList<>();
	private List<Messagebean.UserNewsListBean> messagelist=new ArrayList<>();
	private List<Replybean.UserNewsListBean> replylist=new ArrayList<>();
	/**
	 * Hold the most recently parsed response for each tab and are overwritten by every load, first
	 * page or more.
	 */
	private Systembean systembean;
	private Messagebean messagebean;
	private Replybean replybean;
	private SystemAdapter systemadapter;
	private MessageAdapter messageadapter;
	private ReplyAdapter replyadapter;
	/**
	 * Shared by all three tabs: a tab click or a refresh sets it to 1, and load-more increments it
	 * before the request.
	 */
	private int page=1;
	/**
	 * "1" is system notices, "2" is interactions and "3" is replies; "1" matches the tab that
	 * setview selects and loads first.
	 */
	private String type="1";

	/**
	 * ButterKnife.bind and mContext must both be set before setview, because setview touches bound
	 * views and getsystemdata reads mContext for the stored user id and token.
	 */
	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mymessage_activity);
		ButterKnife.bind(this);
		mContext=this;
		setview();
	}
	private Intent intent;
	private Context mContext;
	
	private void setview(){
		// The system tab starts out selected and loaded, matching the default type "1" and page 1.
		showLoading();
		tvMine.setText("@我的");
		tvSystem.setSelected(true);
		getsystemdata();
		Typeface tf= Typeface.createFromAsset(getAssets(),"fz.ttf");
		tvText.setTypeface(tf);
		ptrFrame.disableWhenHorizontalMove(true);
		ptrFrame.setPtrHandler(new PtrDefaultHandler2() {
			// Increments page first, then asks for the next page of the active tab; if that tab's
			// adapter is still null (no first page has arrived yet) it resets page to 1 and does a
			// first-page load instead. Example: page 1 becomes 2 and getsystemmore requests page
			// 2; if that fails, fail() sets it back to 1.
			@Override public void onLoadMoreBegin(PtrFrameLayout frame) {
				page++;
				if(type.equals("1")){
					if(systemadapter==null){
						page=1;
						getsystemdata();
					}else{
						getsystemmore();
					}
				}else if(type.equals("2")){
					if(messageadapter==null){
						page=1;
						getmessagedata();
					}else{
						getmessagemore();
					}
				}else if(type.equals("3")){
					if(replyadapter==null){
						page=1;
						getdata();
					}else{
						getmore();
					}
				}
			}
			// A refresh always restarts the active tab from page 1 through its first-page loader,
			// which also sets the frame back to BOTH mode.
			@Override public void onRefreshBegin(PtrFrameLayout frame) {
				page=1;
				if(type.equals("1")){
					getsystemdata();
				}else if(type.equals("2")){
					getmessagedata();
				}else if(type.equals("3")){
					getdata();
				}
			}
		});
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

			}
		});
		setRefreshHeader(ptrFrame);
	}

	/**
	 * Opens the detail screen for row i of the active tab; i indexes the tab's current list, so it
	 * must be a valid position in it. System rows pass their content text, while interaction and
	 * reply rows choose the screen from user_news_type and pass user_news_data_id as "id".
	 */
	public void setjump(int i){
		if(type.equals("1")){
			intent=new Intent(mContext,SystemMessage_Activity.class);
			intent.putExtra("text",systemlist.get(i).getUser_news_content());
			startActivity(intent);
			jump();
		}else if(type.equals("2")){
			// Type codes: "200" opens NewsDetails_Activity, "300" ActivityDetails_Activity, "400"
			// and "500" Topic_Detail_Activity, "600" CardDetail_Activity; any other code does
			// nothing.
			if(messagelist.get(i).getUser_news_type().equals("200")){
				// A data id of "0" shows a toast instead of opening the screen.
				if(messagelist.get(i).getUser_news_data_id().equals("0")){
					showToast("该咨询已删除");
				}else{
					intent=new Intent(mContext, NewsDetails_Activity.class);
					intent.putExtra("id",messagelist.get(i).getUser_news_data_id());
					startActivity(intent);
					jump();
				}
			}else if(messagelist.get(i).getUser_news_type().equals("300")){
				if(messagelist.get(i).getUser_news_data_id().equals("0")){
					showToast("该活动已删除");
				}else{
					intent=new Intent(mContext,ActivityDetails_Activity.class);
					intent.putExtra("id",messagelist.get(i).getUser_news_data_id());
					startActivity(intent);
					jump();
				}
			}else if(messagelist.get(i).getUser_news_type().equals("400")){
				if(messagelist.get(i).getUser_news_data_id().equals("0")){
					showToast("该话题已删除");
				}else{
					intent=new Intent(mContext,Topic_Detail_Activity.class);
					intent.putExtra("id",messagelist.get(i).getUser_news_data_id());
					// Interaction rows also pass the title under "tittle" for topics; the reply
					// branch below passes only "id".
					intent.putExtra("tittle",messagelist.get(i).getUser_news_title());
					startActivity(intent);
					jump();
				}
			}else if(messagelist.get(i).getUser_news_type().equals("500")){
				if(messagelist.get(i).getUser_news_data_id().equals("0")){
					showToast("该话题已删除");
				}else{
					intent=new Intent(mContext,Topic_Detail_Activity.class);
					intent.putExtra("id",messagelist.get(i).getUser_news_data_id());
					intent.putExtra("tittle",messagelist.get(i).getUser_news_title());
					startActivity(intent);
					jump();
				}
			}else if(messagelist.get(i).getUser_news_type().equals("600")){
				if(messagelist.get(i).getUser_news_data_id().equals("0")){
					showToast("该名片已删除");
				}else{
					intent=new Intent(mContext, CardDetail_Activity.class);
					intent.putExtra("id",messagelist.get(i).getUser_news_data_id());
					startActivity(intent);
					jump();
				}
			}
		}else if(type.equals("3")){
			// Same code-to-screen mapping and "0" handling as the interaction branch, read from
			// replylist.
			if(replylist.get(i).getUser_news_type().equals("200")){
				if(replylist.get(i).getUser_news_data_id().equals("0")){
					showToast("该咨询已删除");
				}else{
					intent=new Intent(mContext, NewsDetails_Activity.class);
					intent.putExtra("id",replylist.get(i).getUser_news_data_id());
					startActivity(intent);
					jump();
				}
			}else if(replylist.get(i).getUser_news_type().equals("300")){
				if(replylist.get(i).getUser_news_data_id().equals("0")){
					showToast("该活动已删除");
				}else{
					intent=new Intent(mContext,ActivityDetails_Activity.class);
					intent.putExtra("id",replylist.get(i).getUser_news_data_id());
					startActivity(intent);
					jump();
				}
			}else if(replylist.get(i).getUser_news_type().equals("400")){
				if(replylist.get(i).getUser_news_data_id().equals("0")){
					showToast("该话题已删除");
				}else{
					intent=new Intent(mContext,Topic_Detail_Activity.class);
					intent.putExtra("id",replylist.get(i).getUser_news_data_id());
					startActivity(intent);
					jump();
				}
			}else if(replylist.get(i).getUser_news_type().equals("500")){
				if(replylist.get(i).getUser_news_data_id().equals("0")){
					showToast("该话题已删除");
				}else{
					intent=new Intent(mContext,Topic_Detail_Activity.class);
					intent.putExtra("id",replylist.get(i).getUser_news_data_id());
					startActivity(intent);
					jump();
				}
			}else if(replylist.get(i).getUser_news_type().equals("600")){
				if(replylist.get(i).getUser_news_data_id().equals("0")){
					showToast("该名片已删除");
				}else{
					intent=new Intent(mContext, CardDetail_Activity.class);
					intent.putExtra("id",replylist.get(i).getUser_news_data_id());
					startActivity(intent);
					jump();
				}
			}
		}
	}
	
	/**
	 * Each tab click sets type before its loader runs, so the type check in the first-page success
	 * callbacks drops late responses from the previously selected tab.
	 */
	@OnClick({R.id.img_back,R.id.rl_system,R.id.rl_mine,R.id.rl_my})
	public void onClick(View v){
		switch (v.getId()) {
		case R.id.img_back:
			onBackPressed();
			break;
		case R.id.rl_my:
			type="2";
			setshow(1);
			showLoading();
			page=1;
			getmessagedata();
			break;
		case R.id.rl_system:
            type="1";
			setshow(0);
			showLoading();
			page=1;
			getsystemdata();
			break;
		case R.id.rl_mine:
			showLoading();
			type="3";
			page=1;
			setshow(2);
			getdata();
			break;

		default:
			break;
		}
	}
	/**
	 * Index 0, 1 and 2 select system, my and mine, matching type "1", "2" and "3"; exactly one tab
	 * text is selected and only its indicator view is visible.
	 */
	private void setshow(int i){
		if(i==0){
			//系统通知
			tvSystem.setSelected(true);
			viewSystem.setVisibility(View.VISIBLE);
			tvMy.setSelected(false);
			viewMy.setVisibility(View.GONE);
			tvMine.setSelected(false);
			viewMine.setVisibility(View.GONE);
		}else if(i==1){
			//我的消息
			tvSystem.setSelected(false);
			viewSystem.setVisibility(View.GONE);
			tvMy.setSelected(true);
			viewMy.setVisibility(View.VISIBLE);
			tvMine.setSelected(false);
			viewMine.setVisibility(View.GONE);
		}else if(i==2){
			tvSystem.setSelected(false);
			viewSystem.setVisibility(View.GONE);
			tvMy.setSelected(false);
			viewMy.setVisibility(View.GONE);
			tvMine.setSelected(true);
			viewMine.setVisibility(View.VISIBLE);
		}
	}
	/**
	 * Fetches the next system-notice page (the current page value) and appends it to systemlist;
	 * it expects systemadapter to exist, which onLoadMoreBegin checks before calling.
	 */
	private void getsystemmore(){
		JsonParams params=new JsonParams();
		params.put("user_id", Utils.getUserId(mContext));
		params.put("user_token", Utils.getToken(mContext));
		params.put("page", page+"");
		JalmetorClient.doPost("user_news", params, new JalmetorCallback() {
			@Override public void success(String response) {
				ptrFrame.refreshComplete();
				// Row count taken before appending, so the selection can be placed just above the
				// old end. Example: 20 rows loaded and 20 more arrive; count is 20 and
				// setSelection(18) runs.
				int count=systemadapter.getCount();
				systembean= JSON.parseObject(response,Systembean.class);
				systemlist.addAll(systembean.getUser_news_list());
				systemadapter.notifyDataSetChanged();
				// A page with fewer than 20 items is treated as the last one, so REFRESH mode
				// turns off load-more until a first-page load sets BOTH again.
				if(systembean.getUser_news_list().size()<20){
					ptrFrame.setMode(PtrFrameLayout.Mode.REFRESH);
				}
				listview.setSelection(count-2);
			}
			@Override public void fail(String message) {
				showToast(message);
				// Undoes the increment from onLoadMoreBegin, so the next load-more requests the
				// same page again.
				page--;
				stopLoading();
				ptrFrame.refreshComplete();
			}
			// Clears the stored login flag, token, user id and head URL, then leaves the screen;
			// all six loaders handle othermsg this way.
			@Override public void othermsg(String response) {
			    stopLoading();
			    ptrFrame.refreshComplete();
				showToast(response);
				Utils.saveIsLogin(mContext,false);
				Utils.saveToken(mContext,"");
				Utils.saveUserId(mContext,"");
				Utils.saveHeadUrl(mContext,"");
				onBackPressed();
			}
		});
	}
	/**
	 * Loads page 1 of system notices (callers set page to 1 first) and rebuilds the adapter from
	 * the response.
	 */
	private void getsystemdata(){
		JsonParams params=new JsonParams();
		params.put("user_id",Utils.getUserId(mContext));
		params.put("user_token",Utils.getToken(mContext));
		params.put("page",page+"");
		JalmetorClient.doPost("user_news", params, new JalmetorCallback() {
			@Override public void success(String response) {
				// Drops the response if the user has switched tabs since the request was sent, so
				// it cannot replace the other tab's adapter.
				if(!type.equals("1")){
					return;
				}
				// Empties the old list instance held by the previous adapter before the field
				// points to the new one.
				systemlist.clear();
				ptrFrame.setMode(PtrFrameLayout.Mode.BOTH);
				stopLoading();
				systembean= JSON.parseObject(response,Systembean.class);
				systemlist= systembean.getUser_news_list();
				systemadapter=new SystemAdapter(mContext,systemlist);
				listview.setAdapter(systemadapter);
				ptrFrame.refreshComplete();
				// An empty first page shows ly_empty and hides the list; otherwise the list is
				// shown.
				if(systemlist.size()==0){
					ly_empty.setVisibility(View.VISIBLE);
					listview.setVisibility(View.GONE);
				}else{
					ly_empty.setVisibility(View.GONE);
					listview.setVisibility(View.VISIBLE);
				}
			}
			// No page rollback here, unlike the "more" loaders, because page was already reset to
			// 1 before the call.
			@Override public void fail(String message) {
				showToast(message);
				stopLoading();
				ptrFrame.refreshComplete();
			}
			@Override public void othermsg(String response) {
			    stopLoading();
			    ptrFrame.refreshComplete();
				showToast(response);
				Utils.saveIsLogin(mContext,false);
				Utils.saveToken(mContext,"");
				Utils.saveUserId(mContext,"");
				Utils.saveHeadUrl(mContext,"");
				onBackPressed();
			}
		});
	}
	/**
	 * Loads page 1 of interactions from "user_interact" and rebuilds messageadapter; same flow and
	 * tab check as getsystemdata, with type "2".
	 */
	private void getmessagedata(){
		JsonParams params=new JsonParams();
		params.put("user_id",Utils.getUserId(mContext));
		params.put("user_token",Utils.getToken(mContext));
		params.put("page",page+"");
		JalmetorClient.doPost("user_interact", params, new JalmetorCallback() {
			@Override public void success(String response) {
				if(!type.equals("2")){
					return;
				}
				messagelist.clear();
				ptrFrame.setMode(PtrFrameLayout.Mode.BOTH);
				stopLoading();
				messagebean= JSON.parseObject(response,Messagebean.class);
				messagelist=messagebean.getUser_news_list();
				messageadapter=new MessageAdapter(mContext,messagelist);
				listview.setAdapter(messageadapter);
				ptrFrame.refreshComplete();
				if(messagelist.size()==0){
					ly_empty.setVisibility(View.VISIBLE);
					listview.setVisibility(View.GONE);
				}else{
					ly_empty.setVisibility(View.GONE);
					listview.setVisibility(View.VISIBLE);
				}
			}
			@Override public void fail(String message) {
				showToast(message);
				stopLoading();
				ptrFrame.refreshComplete();
			}

			@Override public void othermsg(String response) {
			    stopLoading();
			    ptrFrame.refreshComplete();
				showToast(response);
				Utils.saveIsLogin(mContext,false);
				Utils.saveToken(mContext,"");
				Utils.saveUserId(mContext,"");
				Utils.saveHeadUrl(mContext,"");
				onBackPressed();
			}
		});
	}
	/**
	 * Appends the next interaction page to messagelist; same count, 20-item last-page check and
	 * page rollback as getsystemmore.
	 */
	private void getmessagemore(){
		JsonParams params=new JsonParams();
		params.put("user_id",Utils.getUserId(mContext));
		params.put("user_token",Utils.getToken(mContext));
		params.put("page",page+"");
		JalmetorClient.doPost("user_interact", params, new JalmetorCallback() {
			@Override public void success(String response) {
				ptrFrame.refreshComplete();
				// Count from before the append, used for setSelection(count-2) below.
				int count=messageadapter.getCount();
				messagebean=JSON.parseObject(response,Messagebean.class);
				messagelist.addAll(messagebean.getUser_news_list());
				messageadapter.notifyDataSetChanged();
				if(messagebean.getUser_news_list().size()<20){
					ptrFrame.setMode(PtrFrameLayout.Mode.REFRESH);
				}
				listview.setSelection(count-2);
			}
			@Override public void fail(String message) {
				showToast(message);
				page--;
				stopLoading();
				ptrFrame.refreshComplete();
			}

			@Override public void othermsg(String response) {
			    stopLoading();
			    ptrFrame.refreshComplete();
				showToast(response);
				Utils.saveIsLogin(mContext,false);
				Utils.saveToken(mContext,"");
				Utils.saveUserId(mContext,"");
				Utils.saveHeadUrl(mContext,"");
				onBackPressed();
			}
		});
	}
	/**
	 * Loads page 1 of replies from "user_reply" and rebuilds replyadapter; only applied while type
	 * is still "3".
	 */
	private void getdata(){
		JsonParams params=new JsonParams();
		params.put("user_id",Utils.getUserId(mContext));
		params.put("user_token",Utils.getToken(mContext));
		params.put("page",page+"");
		JalmetorClient.doPost("user_reply", params, new JalmetorCallback() {
			@Override public void success(String response) {
				if(!type.equals("3")){
					return;
				}
				replylist.clear();
				ptrFrame.setMode(PtrFrameLayout.Mode.BOTH);
				stopLoading();
				replybean=JSON.parseObject(response,Replybean.class);
				replylist=replybean.getUser_news_list();
				replyadapter=new ReplyAdapter(mContext,replylist);
				listview.setAdapter(replyadapter);
				ptrFrame.refreshComplete();
				if(replylist.size()==0){
					ly_empty.setVisibility(View.VISIBLE);
					listview.setVisibility(View.GONE);
				}else{
					ly_empty.setVisibility(View.GONE);
					listview.setVisibility(View.VISIBLE);
				}
			}
			@Override public void fail(String message) {
				showToast(message);
				stopLoading();
				ptrFrame.refreshComplete();
			}

			@Override public void othermsg(String response) {
			    stopLoading();
			    ptrFrame.refreshComplete();
				showToast(response);
				Utils.saveIsLogin(mContext,false);
				Utils.saveToken(mContext,"");
				Utils.saveUserId(mContext,"");
				Utils.saveHeadUrl(mContext,"");
				onBackPressed();
			}
		});
	}
	/**
	 * Appends the next reply page to replylist, with the same fewer-than-20 end check and page
	 * rollback on failure as the other "more" loaders.
	 */
	private void getmore(){
		JsonParams params=new JsonParams();
		params.put("user_id",Utils.getUserId(mContext));
		params.put("user_token",Utils.getToken(mContext));
		params.put("page",page+"");
		JalmetorClient.doPost("user_reply", params, new JalmetorCallback() {
			@Override public void success(String response) {
				ptrFrame.refreshComplete();
				int count=replyadapter.getCount();
				replybean=JSON.parseObject(response,Replybean.class);
				replylist.addAll(replybean.getUser_news_list());
				replyadapter.notifyDataSetChanged();
				if(replybean.getUser_news_list().size()<20){
					ptrFrame.setMode(PtrFrameLayout.Mode.REFRESH);
				}
				listview.setSelection(count-2);
			}

			@Override public void fail(String message) {
				showToast(message);
				// Reverts the page++ from onLoadMoreBegin so a retry asks for the same reply page.
				page--;
				stopLoading();
				ptrFrame.refreshComplete();
			}

			@Override public void othermsg(String response) {
			    stopLoading();
			    ptrFrame.refreshComplete();
				showToast(response);
				Utils.saveIsLogin(mContext,false);
				Utils.saveToken(mContext,"");
				Utils.saveUserId(mContext,"");
				Utils.saveHeadUrl(mContext,"");
				onBackPressed();
			}
		});
	}
	
}
