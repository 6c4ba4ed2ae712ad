/*
 * Binds each row of a list view from one SchoolDataBean.AttachmentsBean, writing its name and
 * content into two text views. Recycled rows get their ViewHolder back from the view's tag, and
 * both texts are overwritten on each call. There are no click listeners here.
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
import com.jalmetor.chinesemedical.new_second.newbean.SchoolDataBean;

import java.util.List;

/**
 * The material that comes with a course: name and description of each item. Display only.
 */
public class SchoolDetailsdata_Adapter extends BaseAdapter {

    private Context context;
    /**
     * This is the caller's list reference, read on each getCount and getView call.
     */
    private List<SchoolDataBean.AttachmentsBean> list;

    public SchoolDetailsdata_Adapter(Context context, List<SchoolDataBean.AttachmentsBean> list) {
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
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder vh;
        // A row is inflated only when there is no view to reuse. The holder set as its tag lets
        // later calls skip the view lookups.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_schooldetailsdata_adapter, null);
            vh = new ViewHolder(view);
            view.setTag(vh);
        } else {
            vh = (ViewHolder) view.getTag();
        }
        // Both fields are set on every call, so a reused row never keeps the previous attachment's
        // text.
        vh.tvName.setText(list.get(i).getAttachment_name());
        vh.tvContent.setText(list.get(i).getAttachment_content());
        return view;
    }

    static class ViewHolder {
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_content)
        TextView tvContent;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
