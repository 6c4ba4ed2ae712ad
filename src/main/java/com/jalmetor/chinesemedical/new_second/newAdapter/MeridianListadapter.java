/*
 * Builds one RecyclerView row per acupoint type, filled by hand with a child view per meridian.
 * Each child holds a meridian name and its own 4-column RecyclerView backed by a new
 * Meridian_item_adapter for that meridian's acupoints. The children are torn down and rebuilt on
 * every bind, so nothing from a reused holder carries over.
 */
package com.jalmetor.chinesemedical.new_second.newAdapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalmetor.chinesemedical.R;
import com.jalmetor.chinesemedical.new_second.newFrgment.MeridianDetails_Fragment;
import com.jalmetor.chinesemedical.new_second.newbean.MeridianList_Bean;

import java.util.List;

/**
 * Acupoints grouped by type: the type name, then each meridian's name (a tap opens the meridian)
 * with its acupoints as a grid of Meridian_item_adapter cells (a tap opens the acupoint).
 */
public class MeridianListadapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Held by reference; each bind reads the type and meridian list of its position.
     */
    private List<MeridianList_Bean.ListBean> list;

    public MeridianListadapter(Context context, List<MeridianList_Bean.ListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_meridianlistadapter, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder mHolder = (ViewHolder) holder;
        mHolder.tvType.setText(list.get(position).getType_name());
        // A reused holder still holds the meridian views of its earlier row, so clearing first
        // stops them piling up. It runs before the null check, so a type with no meridian list
        // shows only its name.
        mHolder.lyMeridian.removeAllViews();
        if (list.get(position).getMeridian_list() == null) {
            return;
        }
        for (final MeridianList_Bean.ListBean.MeridianListBean meridian : list.get(position).getMeridian_list()) {
            // Inflated with lyMeridian as parent for layout params but not attached; addView at
            // the end of the loop attaches it.
            View child = LayoutInflater.from(context).inflate(R.layout.item_meridianlistadapter_child, mHolder.lyMeridian, false);
            TextView tvName = (TextView) child.findViewById(R.id.tv_name);
            tvName.setText(meridian.getMeridian_name());
            // Each child's listener captures its own final meridian, so a tap opens that
            // meridian's MeridianDetails_Fragment with its id under "id".
            tvName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, MeridianDetails_Fragment.class);
                    intent.putExtra("id", meridian.getMeridian_id());
                    context.startActivity(intent);
                }
            });
            RecyclerView recyclerview = (RecyclerView) child.findViewById(R.id.recyclerview);
            // Each nested list gets a new GridLayoutManager, because a layout manager can serve
            // only one RecyclerView. It also gets a new Meridian_item_adapter on every bind.
            recyclerview.setLayoutManager(new GridLayoutManager(context, 4));
            recyclerview.setAdapter(new Meridian_item_adapter(context, meridian.getAcupoint_list()));
            mHolder.lyMeridian.addView(child);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Binds the type name and the LinearLayout that receives the meridian children.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_type)
        TextView tvType;
        @BindView(R.id.ly_meridian)
        LinearLayout lyMeridian;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
