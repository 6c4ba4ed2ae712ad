/*
 * Binds ConsultlistBean.ConsultListBean articles into a ListView. Row views are reused through a
 * ViewHolder kept in each view's tag. Each getView then sets the image, title, author, four counts
 * and two count colours anew. The list is shared with the caller by reference, and getCount reads
 * its size at call time.
 */
package com.jalmetor.chinesemedical.new_second.newAdapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.jalmetor.chinesemedical.R;
import com.jalmetor.chinesemedical.new_second.newbean.ConsultlistBean;

import java.util.List;

/**
 * 补道 articles of one category: image, title, author, and browse, like, collect and comment counts.
 * A like or collect flag of "1" colours its count. Liking and collecting happen on the detail
 * screen, which row taps (the caller's) open.
 */
public class BudaolistAdapter extends BaseAdapter {

    private Context context;
    /**
     * Not copied; the caller adds or removes articles here and then calls notifyDataSetChanged for
     * the ListView to pick them up.
     */
    private List<ConsultlistBean.ConsultListBean> list;

    public BudaolistAdapter(Context context, List<ConsultlistBean.ConsultListBean> list) {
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
        // The position serves as the id, so ids do not stay with an article when rows move.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A row is inflated only when convertView is null; reused rows give back their ViewHolder
        // from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_budaolistadapter, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ConsultlistBean.ConsultListBean bean = list.get(position);
        // The normal_bg placeholder shows while the image loads, and dontAnimate skips the
        // cross-fade on reused rows.
        Glide.with(context).load(bean.getConsult_image()).placeholder(R.drawable.normal_bg).dontAnimate().into(holder.imgBg);
        holder.tvTitle.setText(bean.getConsult_title());
        holder.tvAuthor.setText(bean.getConsult_author());
        // Counts are joined as plain text, so a browse count of 12 reads "12阅读".
        holder.tvBrowse.setText(bean.getConsult_browse() + "阅读");
        holder.tvZan.setText("赞 " + bean.getConsult_likeCount());
        // Each flag sets its colour in both cases, because a reused row would otherwise keep the
        // last row's colour. Only the exact string "1" gives #C8A063; other values and null give
        // #999999.
        holder.tvZan.setTextColor(Color.parseColor("1".equals(bean.getConsult_like()) ? "#C8A063" : "#999999"));
        holder.tvSc.setText("收藏 " + bean.getConsult_collectCount());
        holder.tvSc.setTextColor(Color.parseColor("1".equals(bean.getConsult_collect()) ? "#C8A063" : "#999999"));
        holder.tvPl.setText("评论 " + bean.getConsult_commnetCount());
        return convertView;
    }

    /**
     * Holds the seven views of item_budaolistadapter, bound once per inflated row.
     */
    static class ViewHolder {
        @BindView(R.id.img_bg)
        ImageView imgBg;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_author)
        TextView tvAuthor;
        @BindView(R.id.tv_browse)
        TextView tvBrowse;
        @BindView(R.id.tv_zan)
        TextView tvZan;
        @BindView(R.id.tv_sc)
        TextView tvSc;
        @BindView(R.id.tv_pl)
        TextView tvPl;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
