/*
 * An activity that shows the user's saved addresses and refetches them from v2_user_address on
 * every onResume, including the return from the add or edit form. An optional "id" extra holds an
 * address id, and the matching entry gets view "1" while every other entry gets null.
 * deleteAddress and backOrder are public and take a position in the fetched list. backOrder acts
 * only when a "type" extra was given: it posts the chosen address as a BackOrderBean on the
 * default EventBus and closes the screen.
 */
package com.jalmetor.chinesemedical.new_second.newActivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.jalmetor.chinesemedical.BaseActivity;
import com.jalmetor.chinesemedical.R;
import com.jalmetor.chinesemedical.Utils.MessageEvent;
import com.jalmetor.chinesemedical.Utils.Utils;
import com.jalmetor.chinesemedical.api.JsonParams;
import com.jalmetor.chinesemedical.api.JalmetorCallback;
import com.jalmetor.chinesemedical.api.JalmetorClient;
import com.jalmetor.chinesemedical.new_second.newAdapter.AddressList_Adapter;
import com.jalmetor.chinesemedical.new_second.newbean.AddressBean;
import com.jalmetor.chinesemedical.new_second.newbean.BackOrderBean;
import com.jalmetor.chinesemedical.view.MyPtrClassicFrameLayout;

import org.greenrobot.eventbus.EventBus;

public class AddressList_Activity extends BaseActivity {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tittle)
    TextView tittle;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.rl_rl)
    RelativeLayout rlRl;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.img_add)
    ImageView imgAdd;
    @BindView(R.id.ptr_frame)
    MyPtrClassicFrameLayout ptrFrame;
    private Context mContext;
    private Intent intent;
    /**
     * Holds the latest response; its list backs the adapter, and deletion removes from it
     * directly.
     */
    AddressBean bean;
    AddressList_Adapter adapter;
    /**
     * A non-empty type enables backOrder; with no type extra, backOrder does nothing.
     */
    String type="";
    /**
     * Holds the "id" extra, which is compared against each entry's getAddress_id.
     */
    String phone="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.addresslist_activity);
        ButterKnife.bind(this);
        mContext=this;
        setview();
    }

    private void setview() {
        if(getIntent().getStringExtra("type")!=null){
            type=getIntent().getStringExtra("type");
        }
        if(getIntent().getStringExtra("id")!=null){
            phone=getIntent().getStringExtra("id");
        }
        // The loading indicator started here is stopped by the callback of the first fetch, which
        // onResume starts.
        showLoading();
        // The listener is empty, so tapping a row itself does nothing here.
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            }
        });
    }

    private void getAddress() {
        JsonParams params=new JsonParams();
        params.put("user_id", Utils.getUserId(mContext));
        params.put("user_token",Utils.getToken(mContext));
        JalmetorClient.doPost("v2_user_address",params,new JalmetorCallback(){
            @Override
            public void success(String response) {
                bean = JSON.parseObject(response, AddressBean.class);
                // Marking runs only when an id was passed; otherwise every entry's view keeps its
                // parsed value.
                if(phone.length()>0){
                    for (int i = 0; i < bean.getList().size(); i++) {
                        if(bean.getList().get(i).getAddress_id().equals(phone)){
                            bean.getList().get(i).setView("1");
                        }else {
                            bean.getList().get(i).setView(null);
                        }
                    }
                }
                // Each fetch builds a new adapter over the new list, so a refresh replaces the
                // whole list shown.
                adapter=new AddressList_Adapter(mContext,bean.getList());
                listview.setAdapter(adapter);
                stopLoading();
            }

            @Override
            public void fail(String message) {
                stopLoading();
                showToast(message);
            }

            @Override
            public void othermsg(String response) {
                stopLoading();
                showToast(response);
                Utils.saveIsLogin(mContext,false);
                Utils.saveToken(mContext,"");
                Utils.saveUserId(mContext,"");
                Utils.saveHeadUrl(mContext,"");
            }
        });
    }
    /**
     * pos must be the index of the address id in bean's current list. On success that index is
     * removed locally and the adapter refreshed, without fetching again.
     */
    public void deleteAddress(String id, final int pos) {
        showLoading();
        JsonParams params=new JsonParams();
        params.put("user_id", Utils.getUserId(mContext));
        params.put("user_token",Utils.getToken(mContext));
        params.put("address_id",id);
        JalmetorClient.doPost("v2_delete_address",params,new JalmetorCallback(){
            @Override
            public void success(String response) {
                bean.getList().remove(pos);
                adapter.notifyDataSetChanged();
                showToast("地址删除成功");
                stopLoading();
            }

            @Override
            public void fail(String message) {
                stopLoading();
                showToast(message);
            }

            @Override
            public void othermsg(String response) {
                stopLoading();
                showToast(response);
                Utils.saveIsLogin(mContext,false);
                Utils.saveToken(mContext,"");
                Utils.saveUserId(mContext,"");
                Utils.saveHeadUrl(mContext,"");
            }
        });
    }
    public void backOrder(int pos){
        if(type.length()!=0){
            BackOrderBean data=new BackOrderBean();
            data.event= MessageEvent.BACK;
            data.name=bean.getList().get(pos).getContact_name();
            data.phone=bean.getList().get(pos).getContact_tel();
            // The four parts are joined with no separator: province, then city, area and the
            // detailed address.
            data.address=bean.getList().get(pos).getAddress_province()+bean.getList().get(pos).getAddress_city()+bean.getList().get(pos).getAddress_area()+bean.getList().get(pos).getContact_address();
            data.tag=bean.getList().get(pos).getAddress_type();
            data.id=bean.getList().get(pos).getAddress_id();
            // The event is posted before finish, so a subscriber receives it while this screen
            // closes.
            EventBus.getDefault().post(data);
            finish();
        }
    }
    @OnClick({R.id.img_back, R.id.img_add})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.img_add:
                // Starting the form with no extras puts it in create mode.
                intent=new Intent(mContext, Addaddress_Activity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * Fetching in onResume refreshes the list each time this screen returns to the front.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getAddress();
    }
}
