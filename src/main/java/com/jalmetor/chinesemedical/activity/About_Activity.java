/*
 * Shows a screen whose back image returns through onBackPressed, and on creation builds a sample
 * prescription JSON object and writes it to the debug log.
 */
package com.jalmetor.chinesemedical.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.orhanobut.logger.Logger;
import com.jalmetor.chinesemedical.BaseActivity;
import com.jalmetor.chinesemedical.R;

public class About_Activity extends BaseActivity {
    private Context mContext;
    @BindView(R.id.img_back)
    ImageView imgBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about_activity);
        // Binding must follow setContentView so that imgBack is found in the inflated layout;
        // setview then relies on it being non-null.
        ButterKnife.bind(this);
        mContext = this;
        setview();
    }

    private void setview() {
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        setjson();
    }

    /**
     * Returns the same JSON text it logs. The six array entries carry name i and num i+11 as
     * strings, so the first is name 0, num 11 and the last is name 5, num 16.
     */
    private String setjson() {
        JSONArray jsonArray = new JSONArray();

        JSONObject object = new JSONObject();
        new JSONObject();
        for (int i = 0; i < 6; i++) {
            JSONObject object2 = new JSONObject();
            object2.put("name", "" + i);
            object2.put("num", "" + (i + 11));
            jsonArray.add(object2);
        }
        object.put("prescriptionMethod", "111");
        object.put("user_patient_prescription_type", "222");
        object.put("user_patient_prescription_time", "333");
        object.put("user_patient_prescription_method", jsonArray);
        object.put("user_patient_prescription_remarks", "444");
        object.put("user_patient_prescription_num", "555");
        Logger.d(object.toString());
        return object.toString();
    }


}
