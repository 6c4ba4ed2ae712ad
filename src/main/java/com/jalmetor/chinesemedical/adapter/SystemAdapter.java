/*
 * Lists system notices from a caller-owned list, one row per notice, reusing rows through a holder
 * stored in the view's tag. A row tap hands its position to the host's setjump. The context must
 * be a MyMessage_Acitivity, or the cast in the click throws.
 */
package com.jalmetor.chinesemedical.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalmetor.chinesemedical.R;
import com.jalmetor.chinesemedical.activity.MyMessage_Acitivity;
import com.jalmetor.chinesemedical.encrypt.Systembean;

import java.util.List;

/**
 * System notices: title, content and time. A row tap asks the host MyMessage_Acitivity to show
 * the notice (setjump).
 */
public class SystemAdapter extends BaseAdapter {

    private Context context;
    /**
     * Held by reference; the position passed to setjump indexes this list.
     */
    private List<Systembean.UserNewsListBean> list;

    public SystemAdapter(Context context, List<Systembean.UserNewsListBean> list) {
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_systemadapter, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // All three fields are set on every call because the row may be recycled from another
        // notice.
        holder.tvTitle.setText(list.get(position).getUser_news_title());
        holder.tvText.setText(list.get(position).getUser_news_content());
        holder.tvTime.setText(list.get(position).getUser_news_dateline());
        // The listener is replaced on each call so that a reused row reports its current position
        // rather than the one it was built for.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((MyMessage_Acitivity) context).setjump(position);
            }
        });
        return convertView;
    }

    /**
     * Holds the title, content and time views, bound by id once per inflated row.
     */
    static class ViewHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_text)
        TextView tvText;
        @BindView(R.id.tv_time)
        TextView tvTime;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
