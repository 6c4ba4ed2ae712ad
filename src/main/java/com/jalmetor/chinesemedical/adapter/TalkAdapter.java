/*
 * Renders category rows from a caller-owned list: an image through Glide, a title in a font
 * applied by Utils.setTextViewFont, the introduction and a count. Rows are recycled through a
 * holder stored in the view tag. Every call rewrites each field from the bean at that position.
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

import com.bumptech.glide.Glide;
import com.jalmetor.chinesemedical.R;
import com.jalmetor.chinesemedical.Utils.Utils;
import com.jalmetor.chinesemedical.new_second.newbean.NewnewsBean;

import java.util.List;

/**
 * 补道 categories: image, title, introduction and article count. Row taps are the caller's (it
 * opens the category).
 */
public class TalkAdapter extends BaseAdapter {

    private Context context;
    /**
     * Held by reference, not copied; its size is the row count.
     */
    private List<NewnewsBean.CategoryListBean> list;

    public TalkAdapter(Context context, List<NewnewsBean.CategoryListBean> list) {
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
        // The position doubles as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_talkadapter, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        NewnewsBean.CategoryListBean bean = list.get(position);
        // The placeholder shows until the category image loads, and loading on each call replaces
        // a recycled row's old image.
        Glide.with(context).load(bean.getCategory_image()).placeholder(R.drawable.normal_bg).dontAnimate().into(holder.imgBg);
        holder.tvTitle.setText(bean.getCategory_title());
        // Applied on every call, after the title text is set, recycled rows included.
        Utils.setTextViewFont(context, holder.tvTitle);
        holder.tvText.setText(bean.getCategory_introdution());
        // For example, a count of 12 shows 12篇.
        holder.tvNum.setText(bean.getConsultCount() + "篇");
        return convertView;
    }

    /**
     * Keeps the row's four views so a recycled row skips the lookup.
     */
    static class ViewHolder {
        @BindView(R.id.img_bg)
        ImageView imgBg;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_text)
        TextView tvText;
        @BindView(R.id.tv_num)
        TextView tvNum;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
