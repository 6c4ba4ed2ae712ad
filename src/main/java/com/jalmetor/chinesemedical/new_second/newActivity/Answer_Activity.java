/*
 * Runs a chapter or course quiz. It loads the exercise list from the server once and shows one
 * exercise at a time, at exerciseIndex, letting the user answer and step back and forth. The
 * shared bean holds both the questions and the answer marks that clickanswer writes, so an
 * exercise revisited with the previous button is drawn in its answered state. score grows by 2 for
 * each correct tap and is posted when the user moves past the last exercise. On success the screen
 * posts FINISHVIDEO on EventBus and closes, first opening the final-result screen for a type "100"
 * run launched with a "first" extra.
 */
package com.jalmetor.chinesemedical.new_second.newActivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.orhanobut.logger.Logger;
import com.jalmetor.chinesemedical.BaseActivity;
import com.jalmetor.chinesemedical.R;
import com.jalmetor.chinesemedical.Utils.MessageEvent;
import com.jalmetor.chinesemedical.Utils.Utils;
import com.jalmetor.chinesemedical.api.JsonParams;
import com.jalmetor.chinesemedical.api.JalmetorCallback;
import com.jalmetor.chinesemedical.api.JalmetorClient;
import com.jalmetor.chinesemedical.new_second.newAdapter.AnswerRecycleradapter;
import com.jalmetor.chinesemedical.new_second.newbean.AnswerBean;
import com.jalmetor.chinesemedical.view.MyListView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class Answer_Activity extends BaseActivity {


    private Context mContext;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tittle)
    TextView tittle;
    @BindView(R.id.img_bg)
    ImageView imgBg;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_all_num)
    TextView tvAllNum;
    @BindView(R.id.listview)
    MyListView listview;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.tv_last)
    TextView tvLast;
    @BindView(R.id.rl_next)
    RelativeLayout rlNext;
    /**
     * Read from the Intent in setview. type "100" marks the final exam, which retitles the screen
     * and can open the result screen after submission.
     */
    private String section_id = "",course_id = "",type = "",title = "";
    /**
     * Non-empty only when the launching Intent carries a "first" extra. Only then does a
     * successful type "100" submission open FinalText_Activity.
     */
    private String first = "";
    /**
     * Index of the shown exercise. It runs from 0 up to exercises.size(), and reaching size is the
     * short-lived value that triggers submission.
     */
    int exerciseIndex = 0;
    /**
     * Two points for each correct option tapped. FinalText_Activity receives score / 2 as the
     * number answered right.
     */
    private int score = 0;
    AnswerBean bean;
    AnswerRecycleradapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.answer_activity);
        ButterKnife.bind(this);
        mContext = this;
        setview();
    }

    private void setview() {
        Utils.setTextViewFont(mContext,tvLast);
        Utils.setTextViewFont(mContext,tvNext);
        // Each underline span covers characters 0 to 3, the full length of the three-character
        // label.
        SpannableStringBuilder style =new SpannableStringBuilder("上一篇");
        style.setSpan(new UnderlineSpan(), 0,3,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//对TextView设置下划线
        tvLast.setText(style);
        SpannableStringBuilder style1 =new SpannableStringBuilder("下一篇");
        style1.setSpan(new UnderlineSpan(), 0,3,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//对TextView设置下划线
        tvNext.setText(style1);
        section_id = getIntent().getStringExtra("section_id");
        course_id = getIntent().getStringExtra("course_id");
        type = getIntent().getStringExtra("type");
        if (getIntent().getStringExtra("title")!=null){
            title =getIntent().getStringExtra("title");
        }
        // type must be present in the Intent, since equals is called on it directly.
        if (type.equals("100")){
            tittle.setText("结业考试");
        }
        if (getIntent().getStringExtra("first")!=null){
            first = getIntent().getStringExtra("first");
        }
        Logger.d("first=="+first);
        showLoading();
        getdata();
        // Hidden before data arrives; setdata() shows it once the current exercise has been
        // answered.
        rlNext.setVisibility(View.GONE);
    }

    /**
     * Fetches every exercise for the course and chapter in one request. On success the parsed
     * AnswerBean is kept in bean, which all later navigation and answering read, and the exercise
     * at exerciseIndex (0 at this point) is shown.
     */
    private void getdata() {
        JsonParams jsonParams = new JsonParams();
        jsonParams.put("user_id", Utils.getUserId(mContext));
        jsonParams.put("user_token", Utils.getToken(mContext));
        jsonParams.put("course_id", course_id);
        jsonParams.put("chapter_id", section_id);
        jsonParams.put("type",type);
        Logger.d(jsonParams.toString());
        JalmetorClient.doPost("v2_web_courses_exercises", jsonParams, new JalmetorCallback() {
            @Override
            public void success(String result) {
                 bean = JSON.parseObject(result,AnswerBean.class);
                 // With an empty list nothing is drawn and rlNext stays hidden, so the only way
                 // out is the back button.
                 if (bean.getExercises().size()>0){
                     setdata(bean.getExercises(),exerciseIndex);
                 }else {
                    showToast("没有题目");
                 }
                 stopLoading();
            }

            @Override
            public void fail(String message) {
                stopLoading();
                showToast(message);
            }

            // othermsg clears the stored login flag, token, user id and avatar URL, the same
            // handling as in the other requests here.
            @Override
            public void othermsg(String result) {
                stopLoading();
                showToast(result);
                Utils.saveIsLogin(mContext,false);
                Utils.saveToken(mContext,"");
                Utils.saveUserId(mContext,"");
                Utils.saveHeadUrl(mContext,"");

            }
        });
    }
    /**
     * Submits the accumulated score for this course and chapter. It is reached only from the next
     * button, once exerciseIndex equals the exercise count.
     */
    private void Setdata(){
        showLoading();
        JsonParams jsonParams = new JsonParams();
        jsonParams.put("user_id", Utils.getUserId(mContext));
        jsonParams.put("user_token", Utils.getToken(mContext));
        jsonParams.put("course_id", course_id);
        jsonParams.put("chapter_id", section_id);
        jsonParams.put("type",type);
        jsonParams.put("score",""+score);
        Logger.d(jsonParams.toString());
        JalmetorClient.doPost("v2_web_course_exercise", jsonParams, new JalmetorCallback() {
            @Override
            public void success(String result) {
                stopLoading();
                if (type.equals("100")){
                    if (first.length()>0) {
                        Intent intent = new Intent(mContext, FinalText_Activity.class);
                        intent.putExtra("num", "" + score);
                        intent.putExtra("title", title);
                        intent.putExtra("id", course_id);
                        intent.putExtra("question", "" + bean.getExercises().size());
                        // Each correct answer adds 2 to score, so halving gives the number right.
                        // With 4 of 5 correct, score is 8, sent as num "8", question "5" and right
                        // "4".
                        intent.putExtra("right", "" + score / 2);
                        if (getIntent().getStringExtra("vip")!=null){
                            intent.putExtra("vip", "vip");
                        }
                        startActivity(intent);
                    }
                }
                // Posted on every successful submission, whatever the type, just before the screen
                // closes.
                EventBus.getDefault().post(MessageEvent.FINISHVIDEO);
                finish();

            }

            @Override
            public void fail(String message) {
                stopLoading();
                // Undoes the increment made by the next button, so exerciseIndex points at the
                // last exercise again and another tap on next retries the submission.
                exerciseIndex = exerciseIndex - 1;
                showToast(message);
            }

            @Override
            public void othermsg(String result) {
                stopLoading();
                exerciseIndex = exerciseIndex - 1;
                showToast(result);
                Utils.saveIsLogin(mContext,false);
                Utils.saveToken(mContext,"");
                Utils.saveUserId(mContext,"");
                Utils.saveHeadUrl(mContext,"");
            }
        });
    }


    /**
     * The parameter exerciseIndex shadows the field. Visibility checks read this.exerciseIndex
     * while content uses the argument. Every caller passes the field, so the two agree.
     */
    private void setdata(List<AnswerBean.ExercisesBean> exercises, int exerciseIndex) {
        if (this.exerciseIndex == 0){
            tvLast.setVisibility(View.GONE);
        }else {
            tvLast.setVisibility(View.VISIBLE);
        }
        // The last exercise relabels the next button as finish, because the next tap submits
        // instead of advancing.
        if (exerciseIndex == exercises.size() - 1) {
            tvNext.setText("完成");
        }else {
            tvNext.setText("下一篇");
        }
        // A new adapter over the current exercise's options replaces the previous one on every
        // call.
        adapter = new AnswerRecycleradapter(mContext, exercises.get(exerciseIndex).getExercise_select());
        listview.setAdapter(adapter);
        // An empty image URL hides the picture. Otherwise Glide shows normal_bg until the image
        // loads.
        if (exercises.get(exerciseIndex).getExercise_image().equals("")) {
            imgBg.setVisibility(View.GONE);
        } else {
            imgBg.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(exercises.get(exerciseIndex).getExercise_image()).placeholder(R.drawable.normal_bg).dontAnimate().into(imgBg);
        }
        tvContent.setText(exercises.get(exerciseIndex).getExercise_content());
        tvNum.setText("" + (exerciseIndex + 1));
        tvAllNum.setText("/" + exercises.size());
        // clickanswer sets answer on every option, so a non-null answer on the first option means
        // this exercise was already answered and brings back the navigation bar.
        if (exercises.get(this.exerciseIndex).getExercise_select().get(0).getAnswer()!=null){
            rlNext.setVisibility(View.VISIBLE);
        }else {
            rlNext.setVisibility(View.GONE);
        }
    }

    /**
     * Marks the exercise at this.exerciseIndex as answered after the option at pos is tapped. The
     * tapped option gets answer "1" when right and "0" when wrong. Every other option gets "1" if
     * it is a right one and "2" otherwise. For example, options with select_right 0, 1, 0 and a
     * tap on index 0 get answers "0", "1", "2" and add nothing to score.
     */
    public void clickanswer(List<AnswerBean.ExercisesBean.ExerciseSelectBean> exerciseSelect, int pos) {
        AnswerBean.ExercisesBean.ExerciseSelectBean exerciseSelectBean = exerciseSelect.get(pos);
        // A select_right of "1" marks a correct option, worth 2 points.
        if (bean.getExercises().get(this.exerciseIndex).getExercise_select().get(pos).getSelect_right().equals("1")){
            score =score +2;
        }
        for (int p =0;p< bean.getExercises().get(this.exerciseIndex).getExercise_select().size();p++){
            if (p == pos){
                if (exerciseSelectBean.getSelect_right().equals("1")) {
                    bean.getExercises().get(this.exerciseIndex).getExercise_select().get(pos).setAnswer("1");
                }else if (exerciseSelectBean.getSelect_right().equals("0")){
                    bean.getExercises().get(this.exerciseIndex).getExercise_select().get(pos).setAnswer("0");
                }
            }else {
                if (bean.getExercises().get(this.exerciseIndex).getExercise_select().get(p).getSelect_right().equals("1")){
                    bean.getExercises().get(this.exerciseIndex).getExercise_select().get(p).setAnswer("1");
                }else {
                    bean.getExercises().get(this.exerciseIndex).getExercise_select().get(p).setAnswer("2");
                }
            }
        }
        // Redraws the option list so the new answer marks appear.
        adapter.notifyDataSetChanged();
        if (this.exerciseIndex== bean.getExercises().size()-1){
            tvNext.setText("完成");
        }else {
            tvNext.setText("下一篇");
        }
        // Answering always reveals the bar, so the user can move on or back.
        rlNext.setVisibility(View.VISIBLE);
        if (this.exerciseIndex == 0){
            tvLast.setVisibility(View.GONE);
        }else {
            tvLast.setVisibility(View.VISIBLE);
        }

    }

    @OnClick({R.id.img_back, R.id.tv_next, R.id.tv_last})
    public void OnClick(View view) {
        // img_back closes the screen without submitting the score.
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_next:
                exerciseIndex = exerciseIndex+1;
                // exerciseIndex == size means the user moved past the last exercise, so the score is
                // submitted rather than indexing out of range.
                if (exerciseIndex == bean.getExercises().size()){
                     Setdata();
                }else {
                    setdata(bean.getExercises(),exerciseIndex);
                }
                break;
            case R.id.tv_last:
                // tvLast is hidden at index 0, so this button cannot move exerciseIndex below 0.
                exerciseIndex = exerciseIndex -1;
                setdata(bean.getExercises(),exerciseIndex);
                break;

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
