/*
 * Builds the chat conversation list. It reads every conversation from the EMClient chat manager's
 * local store into parallel lists holding the key, last message, last time, unread count and a
 * ConversationItem. It then posts the keys as a JSON array to "getimage_info" and, on success,
 * copies names and avatars from the reply into itemjsonlist and shows the rows through Chatdapter.
 * The same rebuild-and-query runs when the view is first created (only if logged in), on each pull
 * to refresh, and whenever the activity receives the "com.jalmetor.chineseMedical.message"
 * broadcast.
 */
package com.jalmetor.chinesemedical.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.orhanobut.logger.Logger;
import com.jalmetor.chinesemedical.BaseFragment;
import com.jalmetor.chinesemedical.R;
import com.jalmetor.chinesemedical.Utils.Utils;
import com.jalmetor.chinesemedical.adapter.Chatdapter;
import com.jalmetor.chinesemedical.api.JsonParams;
import com.jalmetor.chinesemedical.api.JalmetorCallback;
import com.jalmetor.chinesemedical.api.JalmetorClient;
import com.jalmetor.chinesemedical.ease.ChatActivity;
import com.jalmetor.chinesemedical.encrypt.Chatbean;
import com.jalmetor.chinesemedical.encrypt.ConversationItem;
import com.jalmetor.chinesemedical.encrypt.Talklistbean;
import com.jalmetor.chinesemedical.view.MyPtrClassicFrameLayout;

import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class Chatlist_fragment extends BaseFragment {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.ptr_frame)
    MyPtrClassicFrameLayout ptrFrame;
    @BindView(R.id.ly_empty)
    LinearLayout lyEmpty;
    @BindView(R.id.tv_text1)
    TextView tvText;

    private Context mContext;
    private Intent intent;

    private Chatdapter adapter;
    private Chatbean user;
    /**
     * Server rows from the last successful reply. This field is replaced by user.getList() and may
     * become null; row i is meant to match itemjsonlist row i, and jumpactivity reads it.
     */
    private List<Chatbean.ListBean> list = new ArrayList<>();
    private List<Talklistbean.Listbean> talklist = new ArrayList<>();
    /**
     * strings, timelist and noread are filled together from the same map entry, so index i refers
     * to one conversation; times and counts are kept as strings.
     */
    private List<String> strings = new ArrayList<>();
    private List<String> timelist = new ArrayList<>();
    private List<String> noread = new ArrayList<>();

    private List<EMMessage> textlist = new ArrayList<>();
    private List<EMConversation> conversationlist = new ArrayList<>();

    /**
     * Holds one item per conversation with key, last message, time and unread count; success later
     * fills in name and avatar by index.
     */
    List<ConversationItem> itemjsonlist = new ArrayList<>();
    List<ConversationItem> itemlist = new ArrayList<>();

    private ReceiveBoradCast receiveBoradCast;
    /**
     * Set to the "id" extra of each received broadcast; it is only logged.
     */
    private String msgid = "";


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.chatlist_activity, container, false);
        ButterKnife.bind(this, rootView);
        // Set before setview because getdate and the Utils calls inside it use mContext.
        mContext = getActivity();
        setview();
        registerBroadcast();
        return rootView;
    }

    private void setview() {
        Typeface tf = Typeface.createFromAsset(getActivity().getAssets(), "fz.ttf");
        tvText.setTypeface(tf);
        // The list order follows this map's iteration order, and the JSON array and every parallel
        // list use that same order.
        Map<String, EMConversation> conversations = EMClient.getInstance().chatManager().getAllConversations();
        Logger.d(JSON.toJSONString(conversations));
        Logger.d(JSON.toJSONString(conversations.keySet()));
        Iterator<Map.Entry<String, EMConversation>> iterator = conversations.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, EMConversation> entry = iterator.next();
            Logger.d("key= " + entry.getKey() + " and value= " + entry.getValue().getLastMessage());
            strings.add(entry.getKey());
            textlist.add(entry.getValue().getLastMessage());
            // The time comes from the last element of getAllMessages and is turned into a string
            // by concatenation; a message time of 1234 is stored as "1234".
            timelist.add(entry.getValue().getAllMessages().get(entry.getValue().getAllMessages().size() - 1).getMsgTime() + "");
            noread.add(entry.getValue().getUnreadMsgCount() + "");
            itemjsonlist.add(new ConversationItem(entry.getKey(), entry.getValue().getLastMessage(), entry.getValue().getAllMessages().get(entry.getValue().getAllMessages().size() - 1).getMsgTime() + "", entry.getValue().getUnreadMsgCount() + ""));
            itemlist.add(new ConversationItem("1", entry.getKey()));
        }
        // Each element has type "1" and the conversation key as id, so keys a and b give two
        // objects whose ids are a and b, in map order.
        JSONArray array = new JSONArray();
        for (int i = 0; i < strings.size(); i++) {
            JSONObject object = new JSONObject();
            object.put("type", "1");
            object.put("id", strings.get(i));

            array.add(object);
        }

        String str2 = array.toString();
        Logger.d(str2);
        Logger.d(JSON.toJSONString(itemjsonlist));
        Logger.d(str2);
        // When logged out, no request is sent and the list area keeps its layout defaults.
        if (Utils.getIsLogin(mContext)) {
            getdate(str2);
        }

        // Horizontal drags do not start a pull, so they can still reach the enclosing ViewPager of
        // Card_fragment.
        ptrFrame.disableWhenHorizontalMove(true);

        ptrFrame.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {

            }

            // Each pull rebuilds the parallel lists from the local store, exactly as updatemsg
            // does, then queries the server again. The refresh indicator is completed in success
            // and in fail.
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                if (list != null) {
                    list.clear();
                }


                textlist.clear();
                timelist.clear();
                strings.clear();
                noread.clear();
                itemjsonlist.clear();
                itemlist.clear();

                Map<String, EMConversation> conversations = EMClient.getInstance().chatManager().getAllConversations();
                Logger.d(JSON.toJSONString(conversations));
                Iterator<Map.Entry<String, EMConversation>> iterator = conversations.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry<String, EMConversation> entry = iterator.next();
                    Logger.d("key= " + entry.getKey() + " and value= " + entry.getValue().getLastMessage());
                    strings.add(entry.getKey());
                    textlist.add(entry.getValue().getLastMessage());
                    timelist.add(entry.getValue().getAllMessages().get(entry.getValue().getAllMessages().size() - 1).getMsgTime() + "");
                    noread.add(entry.getValue().getUnreadMsgCount() + "");
                    itemjsonlist.add(new ConversationItem(entry.getKey(), entry.getValue().getLastMessage(), entry.getValue().getAllMessages().get(entry.getValue().getAllMessages().size() - 1).getMsgTime() + "", entry.getValue().getUnreadMsgCount() + ""));
                    itemlist.add(new ConversationItem("1", entry.getKey()));
                }

                JSONArray array = new JSONArray();
                for (int i = 0; i < strings.size(); i++) {

                    JSONObject object = new JSONObject();
                    object.put("type", "1");
                    object.put("id", strings.get(i));
                    array.add(object);

                }
                String str = array.toString();
                Logger.d(str);
                getdate(str);
            }
        });
        setRefreshHeader(ptrFrame);

        recyclerview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showToast("2222");
            }
        });
    }

    /**
     * Opens ChatActivity for row i of list, passing the server user id, avatar URL and name as
     * extras "id", "avatar" and "name". i must be a valid index into list, which holds rows only
     * after a successful getdate.
     */
    public void jumpactivity(int i) {
        intent = new Intent(mContext, ChatActivity.class);
        intent.putExtra("id", list.get(i).getUser_id());
        intent.putExtra("avatar", list.get(i).getImage_url());
        intent.putExtra("name", list.get(i).getName());
        startActivity(intent);
        jump();
    }

    /**
     * Posts the user id, token and the JSON key array. Every callback path ends the refresh
     * indicator, whether or not a pull started the request.
     */
    private void getdate(String msg) {
        JsonParams jsonParams = new JsonParams();
        jsonParams.put("user_id", Utils.getUserId(mContext));
        jsonParams.put("user_token", Utils.getToken(mContext));
        jsonParams.put("str", msg);
        JalmetorClient.doPost("getimage_info", jsonParams, new JalmetorCallback() {
            @Override
            public void success(String response) {
                if (list != null) {
                    list.clear();
                }
                // Restricts the frame to pull-down refresh; the load-more callback is empty.
                ptrFrame.setMode(PtrFrameLayout.Mode.REFRESH);
                user = JSONObject.parseObject(response, Chatbean.class);
                list = user.getList();
                // A null list shows the empty view, while an empty but non-null list shows the
                // RecyclerView with no rows.
                if (list == null) {
                    lyEmpty.setVisibility(View.VISIBLE);
                    recyclerview.setVisibility(View.GONE);
                } else {
                    lyEmpty.setVisibility(View.GONE);
                    recyclerview.setVisibility(View.VISIBLE);
                    // Name and avatar are copied by position, so server row i must describe
                    // conversation i, and the reply may have at most as many rows as itemjsonlist.
                    for (int i = 0; i < list.size(); i++) {
                        itemjsonlist.get(i).setAvatar(list.get(i).getImage_url());
                        itemjsonlist.get(i).setName(list.get(i).getName());

                    }
                    Logger.d(JSON.toJSON(itemjsonlist));
                    LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
                    recyclerview.setLayoutManager(layoutManager);
                    // Each success builds a new adapter over the current lists instead of updating
                    // the old one.
                    adapter = new Chatdapter(mContext, list, timelist, textlist, noread,itemjsonlist);
                    recyclerview.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                }

                ptrFrame.refreshComplete();
            }

            @Override
            public void fail(String msg) {
                Utils.showToast(mContext, msg);
                ptrFrame.refreshComplete();
            }

            // Clears the saved login flag, token, user id and head URL, so getIsLogin returns
            // false afterwards and Card_fragment sends the chat tab to the login screen.
            @Override
            public void othermsg(String msg) {
                ptrFrame.refreshComplete();
                showToast(msg);
                Utils.saveIsLogin(mContext, false);
                Utils.saveToken(mContext, "");
                Utils.saveUserId(mContext, "");
                Utils.saveHeadUrl(mContext, "");
            }
        });
    }


    /**
     * 注册广播
     */
    private void registerBroadcast() {
        //注册广播
        receiveBoradCast = new ReceiveBoradCast();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.jalmetor.chineseMedical.message");
        // Registered on the host activity rather than the fragment, so onDestroyView must
        // unregister it on that same activity.
        getActivity().registerReceiver(receiveBoradCast, filter);
    }

    @Override
    public void onDestroyView() {
        // Clearing the field after unregistering means a second call does nothing, since
        // unregistering an unknown receiver would throw.
        if (receiveBoradCast != null) {
            getActivity().unregisterReceiver(receiveBoradCast);
            receiveBoradCast = null;
        }
        super.onDestroyView();
    }


    /**
     * Rebuilds the same parallel lists as onRefreshBegin and queries the server, without the login
     * check that setview applies.
     */
    private void updatemsg() {
        if (list != null) {
            list.clear();
        }

        textlist.clear();
        timelist.clear();
        strings.clear();
        noread.clear();
        itemjsonlist.clear();
        itemlist.clear();

        Map<String, EMConversation> conversations = EMClient.getInstance().chatManager().getAllConversations();
        Logger.d(JSON.toJSONString(conversations));
        Iterator<Map.Entry<String, EMConversation>> iterator = conversations.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, EMConversation> entry = iterator.next();
            Logger.d("key= " + entry.getKey() + " and value= " + entry.getValue().getLastMessage());
            strings.add(entry.getKey());
            textlist.add(entry.getValue().getLastMessage());
            timelist.add(entry.getValue().getAllMessages().get(entry.getValue().getAllMessages().size() - 1).getMsgTime() + "");
            noread.add(entry.getValue().getUnreadMsgCount() + "");
            itemjsonlist.add(new ConversationItem(entry.getKey(), entry.getValue().getLastMessage(), entry.getValue().getAllMessages().get(entry.getValue().getAllMessages().size() - 1).getMsgTime() + "", entry.getValue().getUnreadMsgCount() + ""));
            itemlist.add(new ConversationItem("1", entry.getKey()));
        }
        JSONArray array = new JSONArray();
        for (int i = 0; i < strings.size(); i++) {

            JSONObject object = new JSONObject();
            object.put("type", "1");
            object.put("id", strings.get(i));
            array.add(object);

        }
        String str2 = array.toString();
        Logger.d(str2);
        getdate(str2);
    }


    /**
     * 设置广播接受者
     */
    public class ReceiveBoradCast extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            msgid = intent.getStringExtra("id");
            Logger.d(msgid);
            // A receiver registered without a handler runs on the main thread, so updatemsg can
            // clear lists that the current adapter displays.
            updatemsg();
        }
    }
}
