/*
 * There is one ListView row per note, with avatar, nickname, text, time and a combined counts
 * line, and rows are reused through a holder kept as the view's tag. The avatar loads into a
 * CircleImageView with no_pic as its placeholder, while the course and goods rows in this package
 * use normal_bg. No listeners are set, so taps belong to the ListView's owner.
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

import com.bumptech.glide.Glide;
import com.jalmetor.chinesemedical.R;
import com.jalmetor.chinesemedical.new_second.newbean.NoteListBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * Selected notes of other readers on a section: avatar and nickname, note text, time, and
 * browse and like counts. Row taps are the caller's (it opens the note).
 */
public class NoteEssenceList_Adapter extends BaseAdapter {

    private Context context;
    private List<NoteListBean.ListBean> list;

    public NoteEssenceList_Adapter(Context context, List<NoteListBean.ListBean> list) {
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
        // The position is returned as the id, so ids are not stable.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder vh;
        // With no view to recycle, a row is inflated and its holder is tagged onto it. Otherwise
        // the tagged holder is reused.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_noteessencelist_adapter, null);
            vh = new ViewHolder(view);
            view.setTag(vh);
        } else {
            vh = (ViewHolder) view.getTag();
        }
        NoteListBean.ListBean bean = list.get(i);
        // no_pic shows until the avatar loads, and dontAnimate skips the fade. Loading into a
        // reused avatar replaces the earlier request, so the row shows its own user.
        Glide.with(context).load(bean.getUser_image()).placeholder(R.drawable.no_pic).dontAnimate().into(vh.avatar);
        vh.tvName.setText(bean.getUser_nickname());
        vh.tvContent.setText(bean.getNote_content());
        vh.tvTime.setText(bean.getNote_dateline());
        // The browse and like counts share one view. For example, 5 browses and 2 likes give "浏览 5
        // 赞 2", with two spaces before 赞.
        vh.tvNum.setText("浏览 " + bean.getNote_browses() + "  赞 " + bean.getNote_likes());
        return view;
    }

    static class ViewHolder {
        @BindView(R.id.avatar)
        CircleImageView avatar;
        @BindView(R.id.tv_name)
        TextView tvName;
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
