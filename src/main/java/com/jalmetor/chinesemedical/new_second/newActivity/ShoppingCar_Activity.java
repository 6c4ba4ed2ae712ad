/*
 * Shows the user's shopping cart: it loads the cart rows from the server, marks some rows as
 * selected from an intent's "data" extra, and keeps the selected-count and total-price labels in
 * sync. A row is selected when its tag is non-null. The list adapter, the select-all toggle, the
 * totals methods and the bottom button all read or write that tag. A quantity panel, opened
 * through showNum with the row index kept in the static pos, sends a new count to the server and
 * updates the row locally. Edit mode turns the bottom button from placing an order into deleting
 * the selected rows, and bus events reload the cart or close the screen.
 */
package com.jalmetor.chinesemedical.new_second.newActivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.github.mmin18.widget.RealtimeBlurView;
import com.orhanobut.logger.Logger;
import com.jalmetor.chinesemedical.BaseActivity;
import com.jalmetor.chinesemedical.R;
import com.jalmetor.chinesemedical.Utils.MessageEvent;
import com.jalmetor.chinesemedical.Utils.Utils;
import com.jalmetor.chinesemedical.api.JsonParams;
import com.jalmetor.chinesemedical.api.JalmetorCallback;
import com.jalmetor.chinesemedical.api.JalmetorClient;
import com.jalmetor.chinesemedical.new_second.newAdapter.Buyagain_Adapter;
import com.jalmetor.chinesemedical.new_second.newAdapter.Shopping_Adapter;
import com.jalmetor.chinesemedical.new_second.newbean.BuyAgainBean;
import com.jalmetor.chinesemedical.new_second.newbean.ShoppingCarBean;
import com.jalmetor.chinesemedical.view.MyPtrClassicFrameLayout;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShoppingCar_Activity extends BaseActivity {
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tittle)
    TextView tittle;
    @BindView(R.id.all_select)
    ImageView allSelect;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.all_num)
    TextView allNum;
    @BindView(R.id.money_one)
    TextView moneyOne;
    @BindView(R.id.money_two)
    TextView moneyTwo;
    @BindView(R.id.tv_go)
    TextView tvGo;
    @BindView(R.id.rl_bg)
    RelativeLayout rlBg;
    @BindView(R.id.ly_bg)
    LinearLayout lyBg;
    @BindView(R.id.my_listview)
    ListView myListview;
    @BindView(R.id.img_less)
    ImageView imgLess;
    @BindView(R.id.tv_num)
    EditText tvNum;
    @BindView(R.id.img_more)
    ImageView imgMore;
    @BindView(R.id.tv_open)
    TextView tvOpen;
    @BindView(R.id.tv_close)
    TextView tvClose;
    @BindView(R.id.tv_text)
    TextView tvText;
    @BindView(R.id.rl_go)
    RelativeLayout rlGo;
    @BindView(R.id.img_white)
    ImageView imgWhite;
    @BindView(R.id.ptr_frame)
    MyPtrClassicFrameLayout ptrFrame;
    @BindView(R.id.ly_money)
    LinearLayout lyMoney;
    @BindView(R.id.ly_pay)
    LinearLayout lyPay;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.ly_empty)
    LinearLayout ly_empty;
    @BindView(R.id.tv_config)
    TextView tvConfig;
    @BindView(R.id.blurView)
    RealtimeBlurView blurView;
    private Context mContext;
    Shopping_Adapter adapter;
    ShoppingCarBean bean;
    Buyagain_Adapter buyadapter;
    BuyAgainBean buybean;
    /**
     * Mirrors whether every row is tagged. The select-all click flips it, and all_select()
     * recomputes it after each load.
     */
    boolean all_select = false;
    /**
     * While true, tv_go deletes the selected rows instead of ordering them, and ChangeNum shows
     * the select-all label instead of the count.
     */
    boolean is_edit = false;
    private Intent intent;
    boolean is_go = false;
    /**
     * Scratch value for the minus and plus clicks, parsed from the quantity field each time.
     */
    int num;
    /**
     * Index into bean's list of the row being edited in the quantity panel. showNum sets it and
     * the tv_open click reads it. Because it is static, all instances of this activity share it.
     */
    public static int pos;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shoppingcar_activity);
        ButterKnife.bind(this);
        // Paired with the unregister in onDestroy. Subscribers run on the main thread, so onEvent
        // can touch views directly.
        EventBus.getDefault().register(this);
        mContext = this;
        setview();
    }

    private void setview() {
        // The loading indicator stays up until getdata's callback calls stopLoading, on success or
        // failure.
        showLoading();
        tvNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                Logger.d(charSequence);
                // The minus button is disabled while the text is "1" or empty, and enabled for any
                // other text.
                if (charSequence.toString().equals("1") | charSequence.toString().equals("")) {
                    imgLess.setEnabled(false);
                    imgLess.setSelected(false);
                } else {
                    imgLess.setEnabled(true);
                    imgLess.setSelected(true);
                }
                // The length check keeps Integer.valueOf off empty text. A value above 999, for
                // example typing 1000, is replaced with "999", which fires this callback again
                // with a value in range.
                if(charSequence.toString().length()>0) {
                    if (Integer.valueOf(charSequence.toString()) > 999) {
                        showToast("单个商品最大数量为999");
                        tvNum.setText("999");
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        getdata();
    }

    /**
     * Posts the stored user id and token. On success it rebuilds bean and a new adapter from the
     * response, so tags set before a reload are lost, except those re-applied from the intent
     * extra below.
     */
    private void getdata() {
        JsonParams params = new JsonParams();
        params.put("user_id", Utils.getUserId(mContext));
        params.put("user_token", Utils.getToken(mContext));
        Logger.d(params.toString());
        JalmetorClient.doPost("v2_user_shopping_cart", params, new JalmetorCallback() {
            @Override
            public void success(String response) {
                bean = JSON.parseObject(response, ShoppingCarBean.class);
                adapter = new Shopping_Adapter(mContext, bean.getList());
                listview.setAdapter(adapter);
                // An empty cart shows the placeholder and hides the list, the pay bar and the edit
                // button; a non-empty cart does the reverse. DeleteCar repeats the same toggle.
                if(bean.getList().size()==0) {
                    ly_empty.setVisibility(View.VISIBLE);
                    listview.setVisibility(View.GONE);
                    lyPay.setVisibility(View.GONE);
                    tvSave.setVisibility(View.GONE);
                }else {
                    ly_empty.setVisibility(View.GONE);
                    listview.setVisibility(View.VISIBLE);
                    lyPay.setVisibility(View.VISIBLE);
                    tvSave.setVisibility(View.VISIBLE);
                }
                // The extra is parsed again on every load, so a reload, such as after BUY_END,
                // reshows the overlay whenever it holds down goods.
                if(getIntent().getStringExtra("data")!=null){
                    Logger.d("====="+getIntent().getStringExtra("data"));
                    buybean = JSON.parseObject(getIntent().getStringExtra("data"), BuyAgainBean.class);
                    if(buybean.getDownGoods().size()>0){
                        rlBg.setVisibility(View.VISIBLE);
                        lyBg.setVisibility(View.VISIBLE);
                        RelativeLayout.LayoutParams params =(RelativeLayout.LayoutParams) myListview.getLayoutParams();
                        // With exactly one down item the overlay list is 90dp tall and imgWhite is
                        // hidden. With two or more the list is 140dp and imgWhite is shown.
                        if(buybean.getDownGoods().size()==1){
                            params.height= Utils.dip2px(mContext,90);
                            myListview.setLayoutParams(params);
                            imgWhite.setVisibility(View.GONE);
                        }else{
                            params.height= Utils.dip2px(mContext,140);
                            myListview.setLayoutParams(params);
                            imgWhite.setVisibility(View.VISIBLE);
                        }
                        buyadapter = new Buyagain_Adapter(mContext, buybean.getDownGoods());
                        myListview.setAdapter(buyadapter);
                    }
                    // Tags every cart row whose goods id equals any id in the extra. Ids with no
                    // matching row are ignored, and a repeated id just tags the same row again.
                    if(buybean.getGoodsId().size()>0){
                        for (int i = 0; i < buybean.getGoodsId().size(); i++) {
                            for (int j = 0; j < bean.getList().size(); j++) {
                                if(buybean.getGoodsId().get(i).equals(bean.getList().get(j).getGoods_id())){
                                    bean.getList().get(j).setTag("1");
                                }
                            }
                        }
                        adapter.notifyDataSetChanged();
                    }
                }
                // Totals and the select-all icon are recomputed after every load, because
                // reloaded rows are unselected unless preselected above.
                all_select();
                stopLoading();
            }

            @Override
            public void fail(String message) {
                stopLoading();
                showToast(message);
            }

            // Clears the stored login flag, token, user id and head URL, so the next request goes
            // out without the previous credentials.
            @Override
            public void othermsg(String response) {
                stopLoading();
                showToast(response);
                Utils.saveIsLogin(mContext, false);
                Utils.saveToken(mContext, "");
                Utils.saveUserId(mContext, "");
                Utils.saveHeadUrl(mContext, "");
            }
        });
    }

    /**
     * Fills the quantity field with the row's current count, remembers the row index in pos and
     * shows the editor panel. Setting the text also runs the watcher, which sets the minus
     * button's state.
     */
    public void showNum(String num,int po){
        tvNum.setText(num);
        pos=po;
        rlGo.setVisibility(View.VISIBLE);
    }
    @OnClick({R.id.tv_config, R.id.all_select, R.id.img_back, R.id.tv_open, R.id.img_less, R.id.tv_save, R.id.img_more, R.id.tv_go, R.id.tv_close, 2131230797})
    public void OnClick(View view) {
        switch (view.getId()) {
            // Hides the overlay listing the down goods.
            case R.id.tv_config:
                rlBg.setVisibility(View.GONE);
                lyBg.setVisibility(View.GONE);
                break;
            // Toggles edit mode. Leaving it restores the button labels and recomputes the count
            // and total, because the count label was showing the select-all text while editing.
            case R.id.tv_save:
                if(!is_edit){
                    tvSave.setText("完成");
                    tvGo.setText("删除所选");
                    allNum.setText("全选");
                    lyMoney.setVisibility(View.INVISIBLE);
                    is_edit=true;
                    is_go=true;
                }else{
                    tvSave.setText("编辑");
                    tvGo.setText("下单");
                    allNum.setText("已选(0)");
                    lyMoney.setVisibility(View.VISIBLE);
                    is_edit=false;
                    is_go=false;
                    ChangeNum();
                    ChangeMoney();
                }
                break;
            // Sets every row's tag to "1", or to null, then recomputes the count and total and
            // flips the flag to match the new icon.
            case R.id.all_select:
                if(!all_select) {
                    for (int i = 0; i < bean.getList().size(); i++) {
                        bean.getList().get(i).setTag("1");
                        adapter.notifyDataSetChanged();
                    }
                    allSelect.setImageResource(R.drawable.ic_select);
                    ChangeNum();
                    ChangeMoney();
                    all_select=true;
                }else{
                    for (int i = 0; i < bean.getList().size(); i++) {
                        bean.getList().get(i).setTag(null);
                        adapter.notifyDataSetChanged();
                    }
                    allSelect.setImageResource(R.drawable.ic_unselect);
                    ChangeNum();
                    ChangeMoney();
                    all_select=false;
                }
                break;
            case R.id.tv_open:
                // An empty quantity field does nothing. Otherwise the count is sent with type "3"
                // and written into the row at pos without waiting for the server reply, so the
                // totals update at once.
                if (tvNum.getText().toString().length() == 0) {
                    break;
                }
                ChangeNum(bean.getList().get(pos).getGoods_id(),"3",tvNum.getText().toString());
                bean.getList().get(pos).setGoods_num(tvNum.getText().toString());
                adapter.notifyDataSetChanged();
                ChangeMoney();
                ChangeNum();
                rlGo.setVisibility(View.GONE);
                break;
            case R.id.img_back:
                finish();
                break;
            // Decrements the field by one. Reaching exactly 1 disables the button: 3 becomes 2 and
            // it stays enabled, 2 becomes 1 and it is disabled.
            case R.id.img_less:
                num = Integer.valueOf(tvNum.getText().toString());
                num -= 1;
                if (num == 1) {
                    imgLess.setEnabled(false);
                    imgLess.setSelected(false);
                } else {
                    imgLess.setEnabled(true);
                    imgLess.setSelected(true);
                }
                tvNum.setText("" + num);
                break;
            case R.id.img_more:
                // An empty field counts as 0, so the first press gives 1. Any result above 1
                // enables the minus button.
                num = tvNum.getText().toString().length() == 0 ? 0 : Integer.valueOf(tvNum.getText().toString());
                num += 1;
                if (num > 1) {
                    imgLess.setEnabled(true);
                    imgLess.setSelected(true);
                }
                tvNum.setText("" + num);
                break;
            case R.id.tv_close:
                rlGo.setVisibility(View.GONE);
                break;
            case R.id.tv_go:
                // Edit mode deletes rows: a scan first checks whether any row is tagged, and if
                // none is, a toast is shown instead.
                if(is_edit){
                    boolean is_go=true;
                    for (int i = 0; i < bean.getList().size(); i++) {
                        if(bean.getList().get(i).getTag()!=null){
                            is_go=false;
                        }
                    }
                    if(!is_go) {
                        JSONArray array = new JSONArray();
                        for (int i = 0; i < bean.getList().size(); i++) {
                            if (bean.getList().get(i).getTag() != null) {
                                // Each cart row id is wrapped in literal double quotes, so the
                                // joined value reads like a JSON string array.
                                array.add("\"" + bean.getList().get(i).getId() + "\"");
                            }
                        }
                        Logger.d(array.toArray());
                        // Joins the quoted ids with commas and brackets them. Ids 12 and 15 give
                        // ["12","15"]. Pos -1 then makes DeleteCar reload the whole cart instead
                        // of removing one index.
                        String ids="";
                        for (int i = 0; i < array.size(); i++) {
                            if(i==0){
                                ids=array.get(i).toString();
                            }else {
                                ids += "," + array.get(i).toString();
                            }
                        }

                        DeleteCar("["+ids+"]",-1);
                    }else{
                        showToast("您还没有选择商品哦!");
                    }
                }else{
                    // Outside edit mode the tagged rows are collected in list order and passed as
                    // a serializable list to Order_Activity with type "200". With nothing tagged,
                    // a toast is shown instead.
                    boolean is_go=true;
                    for (int i = 0; i < bean.getList().size(); i++) {
                        if(bean.getList().get(i).getTag()!=null){
                            is_go=false;
                        }
                    }
                    if(!is_go) {
                        List<ShoppingCarBean.ListBean> list = new ArrayList<>();
                        for (int i = 0; i < bean.getList().size(); i++) {
                            if (bean.getList().get(i).getTag() != null) {
                                list.add(bean.getList().get(i));
                            }
                        }
                        Intent intent = new Intent(mContext, Order_Activity.class);
                        intent.putExtra("list", (Serializable) list);
                        intent.putExtra("type", "200");
                        startActivity(intent);
                    }else{
                        showToast("您还没有选择商品哦!");
                    }
                }
                break;
        }
    }
    /**
     * Posts the goods id, the update type and the count to the cart-update endpoint. The success
     * callback ignores the response, and a failure only stops the loading indicator.
     */
    public void ChangeNum(String id, String type, final String num) {
        JsonParams params = new JsonParams();
        params.put("user_id", Utils.getUserId(mContext));
        params.put("user_token", Utils.getToken(mContext));
        params.put("goods_id", id);
        params.put("type", type);
        params.put("goods_num", num);
        Logger.d(params.toString());
        JalmetorClient.doPost("v2_update_shopping_cart", params, new JalmetorCallback() {
            @Override
            public void success(String response) {
            }

            @Override
            public void fail(String message) {
                stopLoading();
            }

            @Override
            public void othermsg(String response) {
                stopLoading();
                Utils.saveIsLogin(mContext, false);
                Utils.saveToken(mContext, "");
                Utils.saveUserId(mContext, "");
                Utils.saveHeadUrl(mContext, "");
            }
        });
    }

    /**
     * The id string is sent unchanged as cart_id. A pos of -1 reloads the cart through getdata,
     * and any other value removes that index from the local list.
     */
    public void DeleteCar(String id, final int pos) {
        showLoading();
        JsonParams params = new JsonParams();
        params.put("user_id", Utils.getUserId(mContext));
        params.put("user_token", Utils.getToken(mContext));
        params.put("cart_id", id);
        Logger.d(params.toString());
        JalmetorClient.doPost("v2_delete_shopping_cart", params, new JalmetorCallback() {
            @Override
            public void success(String response) {
                stopLoading();
                showToast("商品删除成功");
                // getdata completes asynchronously, so in the -1 case the totals and the
                // empty-state check below run on the old bean. The reload's own callback then
                // recomputes them.
                if(pos==-1) {
                    getdata();
                }else {
                    bean.getList().remove(pos);
                    adapter.notifyDataSetChanged();
                }
                ChangeNum();
                ChangeMoney();
                if(bean.getList().size()==0) {
                    ly_empty.setVisibility(View.VISIBLE);
                    listview.setVisibility(View.GONE);
                    lyPay.setVisibility(View.GONE);
                    tvSave.setVisibility(View.GONE);
                }else {
                    ly_empty.setVisibility(View.GONE);
                    listview.setVisibility(View.VISIBLE);
                    lyPay.setVisibility(View.VISIBLE);
                    tvSave.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void fail(String message) {
                stopLoading();
            }

            @Override
            public void othermsg(String response) {
                stopLoading();
                Utils.saveIsLogin(mContext, false);
                Utils.saveToken(mContext, "");
                Utils.saveUserId(mContext, "");
                Utils.saveHeadUrl(mContext, "");
            }
        });
    }

    /**
     * Sums goods_num over the tagged rows. Tagged rows with counts 2 and 3 show "已选(5)". In edit
     * mode the label shows the select-all text instead.
     */
    public void ChangeNum() {
        int NUM = 0;
        for (int i = 0; i < bean.getList().size(); i++) {
            if (bean.getList().get(i).getTag() != null) {
                NUM += Integer.valueOf(bean.getList().get(i).getGoods_num());
            }
        }
        if(is_edit){
            allNum.setText("全选");
        }else {
            allNum.setText("已选(" + NUM + ")");
        }
    }

    /**
     * Adds count times price for each tagged row, formats the sum to two decimals, and splits it
     * at the dot into the integer part plus a dot and a two-digit fraction. Rows 2 × 12.5 and 1 ×
     * 3.99 give 28.99, shown as "28." and "99".
     */
    public void ChangeMoney() {
        double money = 0.00;
        for (int i = 0; i < bean.getList().size(); i++) {
            if (bean.getList().get(i).getTag() != null) {
                double price = Double.parseDouble(bean.getList().get(i).getGoods_price());
                money += Integer.valueOf(bean.getList().get(i).getGoods_num()) * price;
            }
        }
        // The format keeps at least one integer digit and always two fraction digits, so the split
        // below always yields two parts.
        DecimalFormat df = new DecimalFormat("#####0.00");
        String str = df.format(money);
        money = Double.parseDouble(str);
        String[] moneyParts;
        // A zero total is written from the literal "0.00", so the labels read "0." and "00".
        if (money == 0.00) {
            moneyParts = "0.00".split("\\.");
        } else {
            moneyParts = str.split("\\.");
        }
        moneyOne.setText(moneyParts[0] + ".");
        moneyTwo.setText(moneyParts[1]);
    }

    /**
     * Returns false at the first untagged row. An empty list returns true.
     */
    public boolean Is_All_Select() {
        boolean is_all_select = true;
        for (int i = 0; i < bean.getList().size(); i++) {
            if (bean.getList().get(i).getTag() == null) {
                is_all_select = false;
                break;
            }
        }
        return is_all_select;
    }

    /**
     * Syncs the select-all icon, the flag and the labels with the current tags, then recomputes
     * the count and total in both branches. An empty cart takes the selected branch, because
     * Is_All_Select returns true for it.
     */
    public void all_select() {
        if (Is_All_Select()) {
            allNum.setText("全选");
            all_select = true;
            allSelect.setImageResource(R.drawable.ic_select);
            ChangeNum();
            ChangeMoney();
        } else {
            allNum.setText("已选(0)");
            all_select = false;
            allSelect.setImageResource(R.drawable.ic_unselect);
            ChangeNum();
            ChangeMoney();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
    /**
     * BUY_END reloads the cart from the server, and PAY closes this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        if (event == MessageEvent.BUY_END) {
            getdata();
        }
        if(event==MessageEvent.PAY){
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops delivery of bus events once the activity is destroyed, balancing the register call
        // in onCreate.
        EventBus.getDefault().unregister(this);
    }
}
