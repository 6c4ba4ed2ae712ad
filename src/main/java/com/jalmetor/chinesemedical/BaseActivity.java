/*
 * Base activity for the app's screens. It provides toasts, a single loading dialog, a
 * pull-to-refresh header, slide transitions and order actions posted to the server through
 * JalmetorClient. The loading dialog is a static field, so every BaseActivity instance shares one
 * dialog slot: showLoading creates a dialog only when none is showing, and stopLoading dismisses
 * and clears it. Each order call sends the order id along with the stored user id and token. Its
 * callbacks show the result, post a MessageEvent over EventBus, or on othermsg wipe the stored
 * login fields so the user counts as logged out.
 */
package com.jalmetor.chinesemedical;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.jalmetor.chinesemedical.Utils.CustomProgressDialog;
import com.jalmetor.chinesemedical.Utils.MessageEvent;
import com.jalmetor.chinesemedical.Utils.Utils;
import com.jalmetor.chinesemedical.activity.Webview_Activity;
import com.jalmetor.chinesemedical.api.JsonParams;
import com.jalmetor.chinesemedical.api.JalmetorCallback;
import com.jalmetor.chinesemedical.api.JalmetorClient;
import com.jalmetor.chinesemedical.new_second.newActivity.ShoppingCar_Activity;
import com.jalmetor.chinesemedical.new_second.newbean.BuyAgainBean;
import com.jalmetor.chinesemedical.new_second.newbean.ConfigBean;

import in.srain.cube.views.ptr.PtrFrameLayout;

import org.greenrobot.eventbus.EventBus;

public class BaseActivity extends AppCompatActivity {
    /**
     * Set in onCreate. The server calls and Utils calls below read it, so they must not run before
     * onCreate.
     */
    private Context mContext;
    /**
     * Static, so it is shared by every screen that extends this class. A dialog left showing by
     * one screen blocks showLoading and back navigation in another until stopLoading clears it.
     */
    public  static CustomProgressDialog dialog;
    public ConfigBean bean;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void showToast(int msg) {
        // The number is appended to an empty string so it is shown as text. Passing the int alone
        // would make Toast treat it as a string resource id.
        Toast.makeText(this, msg + "", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onBackPressed() {
        // While the loading dialog is showing, the back press is swallowed. Otherwise the activity
        // closes with the slide-out animation.
        if(dialog != null && dialog.isShowing()) {
        } else {
            finish();
            // Called after finish() so this exit animation replaces the default transition.
            this.overridePendingTransition(R.anim.out_from_right, R.anim.in_from_left);

        }
    }

    /**
     * Does nothing if a dialog is already showing, so repeated calls keep the first dialog and its
     * message.
     */
    public void showLoading(String  msg) {
        if(dialog != null && dialog.isShowing()) {
        } else {
            dialog = new CustomProgressDialog(this, msg);
            dialog.show();
        }
    }
    public void showLoading() {
        // Unlike the String overload, this one also skips when the activity is finishing.
        if((dialog != null && dialog.isShowing()) || isFinishing()) {
        } else {
            dialog = new CustomProgressDialog(this, "");
            dialog.show();
        }
    }
    public void stopLoading() {
        // Clearing the field after dismiss lets the next showLoading create a new dialog. A dialog
        // that exists but is not showing is left in the field, and showLoading replaces it.
        if(dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
    }
    public void setRefreshHeader(PtrFrameLayout ptrFrame) {    //设置刷新的样式
        // Inflated with no parent; setHeaderView attaches it to the frame.
        final View header = LayoutInflater.from(this).inflate(R.layout.loading_layout, null);
        ImageView image = (ImageView) header.findViewById(R.id.image);
        image.setImageResource(R.drawable.loading_anim);

        // The cast requires loading_anim to be an AnimationDrawable resource. The frames start
        // before the header is handed to the frame.
        AnimationDrawable animationDrawable = (AnimationDrawable) image.getDrawable();
        animationDrawable.start();
        ptrFrame.setHeaderView(header);
    }
    /**
     * Applies the slide transition for the activity just started, so it only has effect when
     * called right after startActivity.
     */
    public void jump(){
        this.overridePendingTransition(R.anim.out_from_left, R.anim.in_from_right);
    }
    /**
     * Sends only the user id, with no token, to the userType endpoint.
     */
    public void getpersonal(String userId){
        JsonParams jsonParams = new JsonParams();
        jsonParams.put("user_id", userId);
        JalmetorClient.doPost("userType", jsonParams, new JalmetorCallback() {
            @Override
            public void success(String response) {

            }

            @Override
            public void fail(String msg) {
                showToast(msg);
                stopLoading();

            }

            // Clears the login flag, token, user id and head URL. Later calls then send empty
            // credentials until the user logs in again.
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
     * Cancel, confirm and delete share one pattern. Each posts the order id with the stored
     * credentials, toasts a fixed message on success and posts a MessageEvent so subscribers learn
     * the order changed.
     */
    public void CancelOrder(String order_id){
        JsonParams jsonParams = new JsonParams();
        jsonParams.put("user_id", Utils.getUserId(mContext));
        jsonParams.put("user_token", Utils.getToken(mContext));
        jsonParams.put("order_id", order_id);
        JalmetorClient.doPost("v2_cancel_order", jsonParams, new JalmetorCallback() {
            @Override
            public void success(String response) {
                showToast("取消订单成功");
                // Subscribers tell the actions apart by the constant: CANCEL here, CONFIRM and
                // DELETE_ORDER in the next two methods.
                EventBus.getDefault().post(MessageEvent.CANCEL);
            }

            @Override
            public void fail(String msg) {
                showToast(msg);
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
    public void ConfirmOrder(String order_id){
        JsonParams jsonParams = new JsonParams();
        jsonParams.put("user_id", Utils.getUserId(mContext));
        jsonParams.put("user_token", Utils.getToken(mContext));
        jsonParams.put("order_id", order_id);
        JalmetorClient.doPost("v2_confirm_order", jsonParams, new JalmetorCallback() {
            @Override
            public void success(String response) {
                showToast("确认收货成功");
                EventBus.getDefault().post(MessageEvent.CONFIRM);
            }

            @Override
            public void fail(String msg) {
                showToast(msg);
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

    public void DeleteOrder(String order_id){
        JsonParams jsonParams = new JsonParams();
        jsonParams.put("user_id", Utils.getUserId(mContext));
        jsonParams.put("user_token", Utils.getToken(mContext));
        jsonParams.put("order_id", order_id);
        JalmetorClient.doPost("v2_delete_order", jsonParams, new JalmetorCallback() {
            @Override
            public void success(String response) {
                showToast("删除订单成功");
                EventBus.getDefault().post(MessageEvent.DELETE_ORDER);
            }

            @Override
            public void fail(String msg) {
                showToast(msg);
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
     * context is used to start the cart screen, while finish() closes this activity; the two can
     * be different objects.
     */
    public void BuyAgain(String order_id, final Context context){
        JsonParams jsonParams = new JsonParams();
        jsonParams.put("user_id", Utils.getUserId(mContext));
        jsonParams.put("user_token", Utils.getToken(mContext));
        jsonParams.put("order_id", order_id);
        JalmetorClient.doPost("v2_buy_again", jsonParams, new JalmetorCallback() {
            @Override
            public void success(String response) {
                // The response is parsed into BuyAgainBean and serialized back to JSON, so the
                // cart screen's data extra carries only the fields that bean maps.
                BuyAgainBean bean = JSON.parseObject(response, BuyAgainBean.class);
                Intent intent = new Intent(context, ShoppingCar_Activity.class);
                intent.putExtra("data", "" + JSON.toJSON(bean));
                context.startActivity(intent);
                stopLoading();
                // Closes this activity after handing off to the cart, so going back from the cart
                // does not return here.
                finish();
            }

            @Override
            public void fail(String msg) {
                showToast(msg);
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
    public void Select_express(String order_id){
       Intent intent = new Intent(mContext, Webview_Activity.class);
        // The URL is built from the Retrofit base URL. For example, order 42 gives
        // <baseUrl>v2_express_html_display?order_id=42&type=1.
        intent.putExtra("url", com.jalmetor.chinesemedical.api.API.RETROFIT.baseUrl() + "v2_express_html_display" + "?order_id=" +order_id+ "&type=1");
        startActivity(intent);
    }

}
