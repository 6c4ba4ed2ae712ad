/*
 * Fragment counterpart of BaseActivity, giving fragments the same toasts, loading dialog, refresh
 * header, transitions and userType call, with getActivity() as the context throughout. Its static
 * dialog is a separate field from BaseActivity's. A dialog shown here therefore does not block
 * BaseActivity.showLoading, and a dialog shown there does not block this one. Every method needs
 * the fragment to be attached, because each one calls getActivity().
 */
package com.jalmetor.chinesemedical;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.jalmetor.chinesemedical.Utils.CustomProgressDialog;
import com.jalmetor.chinesemedical.Utils.Utils;
import com.jalmetor.chinesemedical.api.JsonParams;
import com.jalmetor.chinesemedical.api.JalmetorCallback;
import com.jalmetor.chinesemedical.api.JalmetorClient;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class BaseFragment extends Fragment{
    public static CustomProgressDialog dialog;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    public void showToast(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    public void showToast(int msg) {
        // Unlike BaseActivity, the int is passed straight to Toast.makeText, which treats it as a
        // string resource id rather than a number to print.
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * This is not a framework override. The host activity has to forward its back press here for
     * the dialog check to apply.
     */
    public void onBackPressed() {
        if(dialog != null && dialog.isShowing()) {
        } else {
            getActivity().finish();
            getActivity().overridePendingTransition(R.anim.out_from_right, R.anim.in_from_left);

        }
    }

    public void showLoading(String  msg) {
        if(dialog != null && dialog.isShowing()) {
        } else {
            dialog = new CustomProgressDialog(getActivity(), msg);
            dialog.show();
        }
    }
    public void showLoading() {
        // Unlike BaseActivity.showLoading(), there is no isFinishing check here.
        if(dialog != null && dialog.isShowing()) {
        } else {
            dialog = new CustomProgressDialog(getActivity(), "");
            dialog.show();
        }
    }
    public void stopLoading() {
        if(dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
    }
    public void setRefreshHeader(PtrFrameLayout ptrFrame) {    //设置刷新的样式
        final View header = LayoutInflater.from(getActivity()).inflate(R.layout.loading_layout, null);
        ImageView image = (ImageView) header.findViewById(R.id.image);
        image.setImageResource(R.drawable.loading_anim);

        AnimationDrawable animationDrawable = (AnimationDrawable) image.getDrawable();
        animationDrawable.start();
        ptrFrame.setHeaderView(header);
    }
    public void jump(){
        getActivity().overridePendingTransition(R.anim.out_from_left, R.anim.in_from_right);
    }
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

            @Override
            public void othermsg(String response) {
                stopLoading();
                // Unlike BaseActivity's version, this shows the server's response text before
                // clearing the stored login fields.
                Utils.showToast(getActivity(), response);
                Utils.saveIsLogin(getActivity(), false);
                Utils.saveToken(getActivity(), "");
                Utils.saveUserId(getActivity(), "");
                Utils.saveHeadUrl(getActivity(), "");
            }

        });
    }
}
