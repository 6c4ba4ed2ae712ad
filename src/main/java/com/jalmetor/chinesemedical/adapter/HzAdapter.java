/*
 * Lists a patient's treatment records, with a single placeholder row when the list is empty.
 * getCount reports 1 for an empty list, and getView then inflates an empty-data layout whose
 * holder binds nothing; otherwise it fills an hz_item row with the number, time, two text fields
 * and a lock overlay. Swiping a row exposes delete: a locked record ("200") shows a toast and
 * closes the swipe, while any other is deleted on the server and removed locally. Tapping the row
 * opens PatientDetail_Activity with the record id and the name given at construction.
 */
package com.jalmetor.chinesemedical.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.orhanobut.logger.Logger;
import com.jalmetor.chinesemedical.R;
import com.jalmetor.chinesemedical.Utils.MessageEvent;
import com.jalmetor.chinesemedical.Utils.Utils;
import com.jalmetor.chinesemedical.activity.PatientDetail_Activity;
import com.jalmetor.chinesemedical.activity.Patient_Activity;
import com.jalmetor.chinesemedical.api.JsonParams;
import com.jalmetor.chinesemedical.api.JalmetorCallback;
import com.jalmetor.chinesemedical.api.JalmetorClient;
import com.jalmetor.chinesemedical.encrypt.Patientdetialbean;
import com.jalmetor.chinesemedical.view.SwipeMenuLayout;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HzAdapter extends BaseAdapter {

    private Context context;
    private List<Patientdetialbean.PatientTreatmentListBean> list;
    /**
     * Passed unchanged to the detail screen with each row tap.
     */
    private String name;

    public HzAdapter(Context context, List<Patientdetialbean.PatientTreatmentListBean> list, String name) {
        this.context = context;
        this.list = list;
        this.name = name;
    }

    /**
     * Appends in place and redraws; the list passed to the constructor must accept addAll.
     */
    public void add(List<Patientdetialbean.PatientTreatmentListBean> list) {
        this.list.addAll(list);
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Reports 1 for an empty list so the placeholder row is drawn; getItem must not be called
        // then, since list.get(0) throws on an empty list.
        return list.size() == 0 ? 1 : list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View convertview, ViewGroup viewGroup) {
        // Placeholder branch: the holder is built with size 0, so none of its fields are bound and
        // nothing is filled in.
        if (list.size() == 0) {
            ViewHolder viewHolder;
            if (convertview == null) {
                convertview = LayoutInflater.from(context).inflate(R.layout.emptydata_item, null);
                viewHolder = new ViewHolder(convertview, list.size());
                convertview.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertview.getTag();
            }
        } else {
            final ViewHolder viewHolder;
            // A recycled placeholder row has a holder whose btnNum is null, so it is replaced by a
            // fresh hz_item row. For example, after an empty list gains items, the old placeholder
            // view is discarded here.
            if (convertview == null || ((ViewHolder) convertview.getTag()).btnNum == null) {
                convertview = LayoutInflater.from(context).inflate(R.layout.hz_item, null);
                viewHolder = new ViewHolder(convertview, list.size());
                convertview.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertview.getTag();
            }
            // A one-character number gets the round background at 22dp wide; anything longer, such
            // as "12", gets the oval one at 46dp. The cast requires btnNum's parent to be a
            // LinearLayout.
            if (list.get(i).getUser_patient_treatment_num().length() == 1) {
                viewHolder.btnNum.setBackgroundResource(R.drawable.yuan_bg);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) viewHolder.btnNum.getLayoutParams();
                params.width = Utils.dip2px(context, 22);
                viewHolder.btnNum.setLayoutParams(params);
            } else {
                viewHolder.btnNum.setBackgroundResource(R.drawable.tuoyuan_bg);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) viewHolder.btnNum.getLayoutParams();
                params.width = Utils.dip2px(context, 46);
                viewHolder.btnNum.setLayoutParams(params);
            }
            viewHolder.btnNum.setText(list.get(i).getUser_patient_treatment_num());
            viewHolder.tvTime.setText(list.get(i).getUser_patient_treatment_time());
            viewHolder.tv1.setText(list.get(i).getPatient_treatment_mai());
            viewHolder.tv2.setText(list.get(i).getPatient_treatment_disease_name());
            // "200" marks a locked record: the background and lock icon are shown, and for any
            // other value both are removed from layout.
            if (list.get(i).getUser_patient_treatment_islock().equals("200")) {
                viewHolder.imgBg.setVisibility(View.VISIBLE);
                viewHolder.imgSd.setVisibility(View.VISIBLE);
            } else {
                viewHolder.imgBg.setVisibility(View.GONE);
                viewHolder.imgSd.setVisibility(View.GONE);
            }
            // Tapping the lock icon only shows the message; it changes nothing.
            viewHolder.imgSd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Utils.showToast(context, "超过72小时不能操作");
                }
            });
            // The font is loaded from the "fz.ttf" asset on every call.
            Typeface tf = Typeface.createFromAsset(context.getAssets(), "fz.ttf");
            viewHolder.btnNum.setTypeface(tf);
            // Locked records only show a toast and close the swipe. Other records are sent for
            // deletion and removed at index i right away, without waiting for the reply.
            viewHolder.tv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Logger.d(list.get(i).getPatient_treatment_id());
                    if (list.get(i).getUser_patient_treatment_islock().equals("200")){
                        Utils.toast(context,"超过72小时不能操作");
                        viewHolder.swipe_view.quickClose();
                    }else {
                        deletedata(list.get(i).getPatient_treatment_id());
                        list.remove(i);
                        // When the last record is gone, the context must be a Patient_Activity,
                        // whose getmoredate is called in place of a redraw; otherwise the list
                        // redraws and the swipe closes.
                        if (list.size() == 0){
                            ((Patient_Activity)context).getmoredate();
                        }else {
                            notifyDataSetChanged();
                            viewHolder.swipe_view.quickClose();
                        }
                    }
                }
            });
            // Opens the detail screen for the tapped record, passing its treatment id as "id" and
            // the adapter's name as "name".
            viewHolder.ly_ly.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Logger.d("点击LY");
                    Logger.d(list.get(i).getPatient_treatment_id());
                    Intent intent = new Intent(context, PatientDetail_Activity.class);
                    intent.putExtra("id", list.get(i).getPatient_treatment_id());
                    intent.putExtra("name", name);
                    context.startActivity(intent);
                }
            });
        }
        return convertview;
    }

    /**
     * Fields follow the hz_item layout; on a placeholder row they all stay null.
     */
    static class ViewHolder {
        @BindView(R.id.swipe_view)
        SwipeMenuLayout swipe_view;
        @BindView(R.id.ly_ly)
        LinearLayout ly_ly;
        @BindView(R.id.tv_delete)
        TextView tv_delete;
        @BindView(R.id.btn_num)
        Button btnNum;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.img_sd)
        ImageView imgSd;
        @BindView(R.id.btn_1)
        Button btn1;
        @BindView(R.id.tv_1)
        TextView tv1;
        @BindView(R.id.ly1)
        LinearLayout ly1;
        @BindView(R.id.btn_2)
        Button btn2;
        @BindView(R.id.tv_2)
        TextView tv2;
        @BindView(R.id.ly2)
        LinearLayout ly2;
        @BindView(R.id.ly_rl)
        LinearLayout lyRl;
        @BindView(R.id.img_bg)
        ImageView imgBg;
        @BindView(R.id.rl_rl)
        RelativeLayout rlRl;

        /**
         * i is the list size, not a position: binding runs only when the list has items, because
         * the empty layout lacks these ids.
         */
        ViewHolder(View view, int i) {
            if (i > 0) {
                ButterKnife.bind(this, view);
            }
        }
    }

    /**
     * Posts to "patient_treatment_del" with the user's id, token and the record id. Success posts
     * MessageEvent.DELETE on the default EventBus; failure shows a toast, and othermsg also resets
     * the stored login state.
     */
    private void deletedata(String id) {
        JsonParams params = new JsonParams();
        params.put("user_id", Utils.getUserId(context));
        params.put("user_token", Utils.getToken(context));
        params.put("user_patient_treatment_id", id);
        Logger.d(params.toString());
        JalmetorClient.doPost("patient_treatment_del", params, new JalmetorCallback() {
            @Override
            public void success(String str) {
                Logger.d("删除成功");
                EventBus.getDefault().post(MessageEvent.DELETE);
            }

            @Override
            public void fail(String err) {
                Utils.toast(context, err);
            }

            @Override
            public void othermsg(String result) {
                Utils.showToast(context, result);
                Utils.saveIsLogin(context, false);
                Utils.saveToken(context, "");
                Utils.saveUserId(context, "");
                Utils.saveHeadUrl(context,"");
            }
        });
    }
}
