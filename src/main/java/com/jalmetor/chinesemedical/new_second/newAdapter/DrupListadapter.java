/*
 * Binds DrugListBean.ListBean herbs into a RecyclerView. onCreateViewHolder inflates
 * item_druplistadapter rows. onBindViewHolder sets the name, pinyin and tag visibility, and sets a
 * row click that starts DurpDetails_Fragment with the herb's id.
 */
package com.jalmetor.chinesemedical.new_second.newAdapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalmetor.chinesemedical.R;
import com.jalmetor.chinesemedical.new_second.newFrgment.DurpDetails_Fragment;
import com.jalmetor.chinesemedical.new_second.newbean.DrugListBean;

import java.util.List;

/**
 * Herbs: name, pinyin and a 自洽 tag (consistent "200"). A tap opens the herb in
 * DurpDetails_Fragment.
 */
public class DrupListadapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Held by reference; getItemCount reads its size each time, so the caller must notify the
     * adapter after changing it.
     */
    private List<DrugListBean.ListBean> list;

    public DrupListadapter(Context context, List<DrugListBean.ListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the view itself; parent only supplies
        // the layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.item_druplistadapter, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates this ViewHolder type.
        ViewHolder mHolder = (ViewHolder) holder;
        final DrugListBean.ListBean bean = list.get(position);
        mHolder.tvName.setText(bean.getMedicine_name());
        mHolder.tvPinyin.setText(bean.getMedicine_pingyin());
        // Both VISIBLE and GONE are set, so a reused holder does not keep the tag of the herb it
        // showed before.
        mHolder.tvTag.setVisibility("200".equals(bean.getMedicine_consistent()) ? View.VISIBLE : View.GONE);
        // A new listener is set on each bind and captures this position's bean, replacing the one
        // from the holder's earlier use.
        mHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, DurpDetails_Fragment.class);
                intent.putExtra("id", bean.getMedicine_id());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Binds the name, pinyin and tag views of one inflated row.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_pinyin)
        TextView tvPinyin;
        @BindView(R.id.tv_tag)
        TextView tvTag;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
