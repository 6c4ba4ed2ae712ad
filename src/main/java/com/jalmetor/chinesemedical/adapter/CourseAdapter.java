/*
 * Shows a list of labels, each with a tick image, and handles taps itself by editing the type
 * field of the list entries and redrawing. The mode string given at construction decides whether a
 * tap first clears every other mark. The list is the caller's own, so the marks live in the
 * entries the caller reads back, not in the views.
 */
package com.jalmetor.chinesemedical.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalmetor.chinesemedical.R;
import com.jalmetor.chinesemedical.encrypt.Coursebean;

import java.util.List;

/**
 * Labels to pick from, each with a tick. A tap marks the row (type "1") or unmarks it (type
 * null); for type "100" (professional level) only one row stays marked, the course list allows
 * several. The caller saves the marked rows.
 */
public class CourseAdapter extends BaseAdapter {

    private Context context;
    private List<Coursebean.ListBean> list;
    /**
     * Mode flag; only the exact string "100" turns on single choice, and any other value or null
     * leaves rows independent.
     */
    private String type;

    public CourseAdapter(Context context, List<Coursebean.ListBean> list, String type) {
        this.context = context;
        this.list = list;
        this.type = type;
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_courseadapter, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tvName.setText(list.get(position).getCourse_name());
        holder.imgSelect.setImageResource(list.get(position).getType() != null ? R.drawable.ic_select : R.drawable.ic_unselect);
        // The listener is replaced on every bind, so a recycled row always acts on the position it
        // now shows.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Read the row's state before any clearing: in single mode the loop below nulls
                // this row too, and without this snapshot a tap on the marked row would mark it
                // again instead of clearing it.
                boolean picked = list.get(position).getType() != null;
                if ("100".equals(type)) {
                    for (Coursebean.ListBean bean : list) {
                        bean.setType(null);
                    }
                }
                // In single mode with A marked and B unmarked, tapping B clears both and then
                // marks B, while tapping A clears both and leaves none marked; in the other mode
                // only the tapped row flips.
                list.get(position).setType(picked ? null : "1");
                notifyDataSetChanged();
            }
        });
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.img_select)
        ImageView imgSelect;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
