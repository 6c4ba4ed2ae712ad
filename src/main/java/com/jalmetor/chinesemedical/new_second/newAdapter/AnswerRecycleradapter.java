/*
 * Renders an exercise's options in a list, recycling row views through a tagged holder. Each row's
 * colour comes from its option's answer mark, so once Answer_Activity.clickanswer has set the
 * marks, the result shows the next time rows are drawn, with no extra state kept here. Taps are
 * ignored once the first option carries a mark.
 */
package com.jalmetor.chinesemedical.new_second.newAdapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalmetor.chinesemedical.R;
import com.jalmetor.chinesemedical.new_second.newActivity.Answer_Activity;
import com.jalmetor.chinesemedical.new_second.newbean.AnswerBean;

import java.util.List;

/**
 * Options of one exercise: letter and text. Until the exercise is answered (answer null), a tap
 * hands the pick to Answer_Activity.clickanswer, which marks every option: "1" right (green),
 * "0" the wrong pick (red), "2" neither.
 */
public class AnswerRecycleradapter extends BaseAdapter {

    private Context context;
    /**
     * The options, shared with the activity, which writes the answer marks into these same
     * objects.
     */
    private List<AnswerBean.ExercisesBean.ExerciseSelectBean> list;

    public AnswerRecycleradapter(Context context, List<AnswerBean.ExercisesBean.ExerciseSelectBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflated with a null parent, so the item root's layout params are not resolved
            // against the list.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_answerrecycleradapter, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        AnswerBean.ExercisesBean.ExerciseSelectBean bean = list.get(position);
        holder.tvName.setText(bean.getSelect_name());
        holder.tvContent.setText(bean.getSelect_content());
        // Default dark grey for options with no mark or with any mark other than "1" or "0", for
        // example "2" after answering.
        int color = Color.parseColor("#333333");
        if ("1".equals(bean.getAnswer())) {
            color = Color.parseColor("#4CAF50");
        } else if ("0".equals(bean.getAnswer())) {
            color = Color.parseColor("#E53935");
        }
        holder.tvName.setTextColor(color);
        holder.tvContent.setTextColor(color);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The first option's mark alone decides whether the exercise is answered, because
                // clickanswer marks every option; a null mark on option 0 means no pick yet. The
                // context must be an Answer_Activity for the cast below.
                if (list.get(0).getAnswer() == null) {
                    ((Answer_Activity) context).clickanswer(list, position);
                }
            }
        });
        return convertView;
    }

    /**
     * Caches the two text views so recycled rows skip the view lookups.
     */
    static class ViewHolder {
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_content)
        TextView tvContent;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
