/*
 * Each info entry is bound to a cell with a Glide-loaded image and a name. Nothing is tappable.
 * Apart from the caller's list, which is read on every bind and count, no state is held.
 */
package com.jalmetor.chinesemedical.new_second.newAdapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.jalmetor.chinesemedical.R;
import com.jalmetor.chinesemedical.new_second.newbean.MyUserSchoolBean;

import java.util.List;

/**
 * The summary grid of the user's school card: an icon and a name per cell. Display only.
 */
public class MyUserRecycleradapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * This is held by reference from the caller. A change shows only after the caller notifies the
     * adapter.
     */
    private List<MyUserSchoolBean.InfoBean> list;

    public MyUserRecycleradapter(Context context, List<MyUserSchoolBean.InfoBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_myuserrecycleradapter, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder mHolder = (ViewHolder) holder;
        // normal_bg stays in place until the load finishes, and dontAnimate skips the fade. A new
        // into() on a reused ImageView supersedes the earlier request, so the cell shows its own
        // entry's image.
        Glide.with(context).load(list.get(position).getInfo_image()).placeholder(R.drawable.normal_bg).dontAnimate().into(mHolder.imgBg);
        // The name is set on every bind, so a recycled cell never keeps the previous entry's name.
        mHolder.tvName.setText(list.get(position).getInfo_name());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_bg)
        ImageView imgBg;
        @BindView(R.id.tv_name)
        TextView tvName;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
