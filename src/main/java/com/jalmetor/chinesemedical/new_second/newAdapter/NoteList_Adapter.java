/*
 * There is one ListView row per note, showing section name, note text, time and a counts line, and
 * rows are reused through a holder kept as the view's tag. No avatar or nickname is shown, so no
 * images load and no user fields of the bean are read. No listeners are attached.
 */
package com.jalmetor.chinesemedical.new_second.newAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalmetor.chinesemedical.R;
import com.jalmetor.chinesemedical.new_second.newbean.NoteListBean;

import java.util.List;

/**
 * The user's reading notes: section, note text, time, and browse and like counts. Row taps are
 * the caller's (it opens the note).
 */
public class NoteList_Adapter extends BaseAdapter {

    private Context context;
    private List<NoteListBean.ListBean> list;

    public NoteList_Adapter(Context context, List<NoteListBean.ListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids move when the list changes.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder vh;
        // If there is nothing to recycle, a row is inflated and its holder is stored as the tag.
        // Otherwise that stored holder is used again without any new lookups.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_notelist_adapter, null);
            vh = new ViewHolder(view);
            view.setTag(vh);
        } else {
            vh = (ViewHolder) view.getTag();
        }
        NoteListBean.ListBean bean = list.get(i);
        // The section name goes in the title slot, where the other note list puts the nickname.
        vh.tvTitle.setText(bean.getSection_name());
        vh.tvContent.setText(bean.getNote_content());
        vh.tvTime.setText(bean.getNote_dateline());
        // The counts are joined into one string. For example, 10 browses and 0 likes give "浏览 10
        // 赞 0".
        vh.tvNum.setText("浏览 " + bean.getNote_browses() + "  赞 " + bean.getNote_likes());
        return view;
    }

    static class ViewHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_num)
        TextView tvNum;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
