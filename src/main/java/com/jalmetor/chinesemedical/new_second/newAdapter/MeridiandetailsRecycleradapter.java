/*
 * Each acupoint in the caller's list is shown as a name cell. A tap on a cell starts
 * Acupoint_Fragment, with that acupoint's id passed as the "id" extra. The list is read on every
 * bind and count and is never changed here. Rows therefore change only when the caller edits the
 * list and notifies the adapter.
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
import com.jalmetor.chinesemedical.new_second.newFrgment.Acupoint_Fragment;
import com.jalmetor.chinesemedical.new_second.newbean.MeridianList_Bean;

import java.util.List;

/**
 * The acupoints of one meridian as name cells; a tap opens the acupoint, as Meridian_item_adapter
 * does. The detail screens that declare it do not fill it yet.
 */
public class MeridiandetailsRecycleradapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * This is held by reference from the caller, and getItemCount and every bind read it directly.
     */
    private List<MeridianList_Bean.ListBean.MeridianListBean.AcupointListBean> list;

    public MeridiandetailsRecycleradapter(Context context, List<MeridianList_Bean.ListBean.MeridianListBean.AcupointListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_meridiandetailsrecycleradapter, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ViewHolder mHolder = (ViewHolder) holder;
        mHolder.tvName.setText(list.get(position).getAcupoint_name());
        // The whole row takes the tap, not only the text. The listener is replaced on every bind,
        // so a recycled row opens its current acupoint.
        mHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, Acupoint_Fragment.class);
                // The item is looked up again at tap time from the position captured at bind,
                // instead of keeping the bean. The id sent is whatever the list holds at that
                // index when the tap happens.
                intent.putExtra("id", list.get(position).getAcupoint_id());
                context.startActivity(intent);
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
