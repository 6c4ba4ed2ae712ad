/*
 * Each bean is drawn as one tappable name cell, and a tap flips a mark kept in the bean's type
 * field. Every bind paints the cell from that field, and every tap writes the field and redraws
 * the list. The beans therefore hold the only selection state, and the screen follows whatever
 * they contain. The caller keeps the same list and reads the marks back from those bean objects.
 */
package com.jalmetor.chinesemedical.new_second.newAdapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalmetor.chinesemedical.R;
import com.jalmetor.chinesemedical.new_second.newbean.Meridian_xue_Bean;

import java.util.List;

/**
 * Filter chips (acupoint kinds, herb effects). A tap marks a chip (type "1") or unmarks it (type
 * null); marked chips are highlighted. Several can be marked; the caller reads the marks.
 */
public class Meridian_Recycleradapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * This is the caller's own list, kept by reference. Taps write into these same beans, which is
     * how the caller sees the marks.
     */
    private List<Meridian_xue_Bean.ListBean> list;

    public Meridian_Recycleradapter(Context context, List<Meridian_xue_Bean.ListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_meridian_recycleradapter, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ViewHolder mHolder = (ViewHolder) holder;
        final Meridian_xue_Bean.ListBean bean = list.get(position);
        mHolder.tvName.setText(bean.getName());
        // Any non-null type counts as marked, not only "1". Only null is the unmarked state.
        if (bean.getType() != null) {
            mHolder.tvName.setTextColor(Color.parseColor("#FFFFFF"));
            mHolder.tvName.setBackgroundColor(Color.parseColor("#C8A063"));
        } else {
            mHolder.tvName.setTextColor(Color.parseColor("#333333"));
            mHolder.tvName.setBackgroundColor(Color.parseColor("#F0F0F0"));
        }
        mHolder.tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This changes the bean captured at bind time. A recycled holder gets a new
                // listener carrying its new bean on its next bind, so a tap never reaches an old
                // row's bean.
                bean.setType(bean.getType() == null ? "1" : null);
                // Every visible row is rebound, not just the tapped one, and that rebind is what
                // repaints the tapped chip in its new colors.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        TextView tvName;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
