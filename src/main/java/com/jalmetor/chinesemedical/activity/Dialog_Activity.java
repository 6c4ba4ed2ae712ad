/*
 * Shows the dialog_item layout with a text view and three buttons bound through ButterKnife, then
 * styles the buttons: each gets the fz.ttf asset font and is put in the selected state. No click
 * handling is set up here.
 */
package com.jalmetor.chinesemedical.activity;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalmetor.chinesemedical.BaseActivity;
import com.jalmetor.chinesemedical.R;

public class Dialog_Activity extends BaseActivity {
    @BindView(R.id.tv_tv)
    TextView tvTv;
    @BindView(R.id.btn_one)
    Button btnOne;
    @BindView(R.id.btn_two)
    Button btnTwo;
    @BindView(R.id.btn_three)
    Button btnThree;
    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_item);
        ButterKnife.bind(this);
        mContext = this;
        setview();
    }

    private void setview() {
        Typeface tf = Typeface.createFromAsset(mContext.getAssets(), "fz.ttf");
        btnOne.setTypeface(tf);
        btnTwo.setTypeface(tf);
        btnThree.setTypeface(tf);

        // Selected state changes only how a button draws when its background or text colour uses a
        // state list; it does not affect clicks.
        btnOne.setSelected(true);
        btnTwo.setSelected(true);
        btnThree.setSelected(true);
    }
}
