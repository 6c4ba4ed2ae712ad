/*
 * Shows a fixed list of seven options for the user to pick from and returns the picked names to
 * the screen that started it. The "type" intent extra chooses the list: "100" gives professional
 * levels, any other value gives course names. Each name becomes a Coursebean.ListBean with a null
 * type, and CourseAdapter receives that list and the type. On save, entries whose type is no
 * longer null are collected and sent back with a result code that tells the two lists apart.
 */
package com.jalmetor.chinesemedical.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.jalmetor.chinesemedical.BaseActivity;
import com.jalmetor.chinesemedical.R;
import com.jalmetor.chinesemedical.Utils.Utils;
import com.jalmetor.chinesemedical.adapter.CourseAdapter;
import com.jalmetor.chinesemedical.api.JsonParams;
import com.jalmetor.chinesemedical.api.JalmetorCallback;
import com.jalmetor.chinesemedical.api.JalmetorClient;
import com.jalmetor.chinesemedical.encrypt.Coursebean;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Courselist_Activity extends BaseActivity {

    private Intent intent;
    private Context mContext;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.tittle)
    TextView tittle;
    @BindView(R.id.ptr_frame)
    PtrClassicFrameLayout ptrFrame;
    @BindView(R.id.listview)
    ListView listview;

    private CourseAdapter adapter;
    private Coursebean.ListBean user;
    /**
     * Holds one bean per option; the save handler reads selection state from these beans.
     */
    List<Coursebean.ListBean> courses = new ArrayList<Coursebean.ListBean>();
    private String type = "";
    /**
     * The seven labels for the chosen type, in display order.
     */
    private List<String> list = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.courselist_activity);
        ButterKnife.bind(this);
        mContext = this;
        setview();
    }

    private void setview() {
        type = getIntent().getStringExtra("type");
        // "100" sets the title to professional level (专业程度); every other value uses the course
        // list and its title.
        if (type.equals("100")) {
            tittle.setText("专业程度");
            list.add("医院中医师");
            list.add("诊所中医师");
            list.add("理疗师");
            list.add("西医师");
            list.add("中医教学工作者");
            list.add("中医院校学生");
            list.add("中医爱好者");
        } else {
            tittle.setText("自洽课程学历");
            list.add("针灵初级");
            list.add("药精初级");
            list.add("艾魂");
            list.add("针灵中级");
            list.add("药精中级");
            list.add("天道易经");
            list.add("运气初级");
        }
        for (int i = 0; i < list.size(); i++) {
            user = new Coursebean.ListBean();
            user.setCourse_name(list.get(i));
            // A null type marks an option as not picked; the save handler collects only non-null
            // ones.
            user.setType(null);
            courses.add(user);
        }
        adapter = new CourseAdapter(mContext, courses, type);
        listview.setAdapter(adapter);

        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Order follows the list. Example: under "100", if the second and fifth beans have
                // a non-null type, the result is [诊所中医师, 中医教学工作者]; if none do, an empty list is
                // returned.
                List<String> arrayname = new ArrayList<String>();
                for (int i = 0; i < courses.size(); i++) {
                    if (courses.get(i).getType() != null) {
                        arrayname.add(courses.get(i).getCourse_name());
                    }
                }

                Intent intent = new Intent();
                // The object is an ArrayList, which implements Serializable, so the cast selects
                // the Serializable overload of putExtra.
                intent.putExtra("name", (Serializable) arrayname);
                // Result code 10 answers the "100" list and 11 the other, so the caller can tell
                // which picker replied.
                if (type.equals("100")) {
                    setResult(10, intent);
                } else {
                    setResult(11, intent);
                }
                // setResult is called before onBackPressed so the result is already set when the
                // activity finishes.
                onBackPressed();

                Logger.d(arrayname.toString());
            }
        });
    }

    private void getdate() {
        JsonParams params = new JsonParams();
        Logger.d(params.toString());
        JalmetorClient.doPost("course_list", params, new JalmetorCallback() {
            @Override
            public void success(String response) {
                stopLoading();
                List<Coursebean.ListBean> courses = new ArrayList<Coursebean.ListBean>();
                for (int i = 0; i < list.size(); i++) {
                    Coursebean.ListBean course = new Coursebean.ListBean();
                    course.setCourse_name(list.get(i));
                    courses.add(course);
                }
                adapter = new CourseAdapter(mContext, courses, type);
                listview.setAdapter(adapter);
            }

            @Override
            public void fail(String message) {
                stopLoading();
                showToast(message);
            }

            @Override
            public void othermsg(String message) {
                stopLoading();
                showToast(message);
                Utils.saveIsLogin(mContext, false);
                Utils.saveToken(mContext, "");
                Utils.saveUserId(mContext, "");
                Utils.saveHeadUrl(mContext, "");
            }
        });
    }

    @OnClick(R.id.img_back)
    public void onClick() {
        onBackPressed();
    }
}
