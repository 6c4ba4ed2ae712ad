/*
 * Renders each suggested needle-set entry as a name line coloured by the entry's type, plus a line
 * listing every acupoint in its info list with the method in full-width brackets. Entries come
 * from the caller's list by reference. Rows are recycled through a ViewHolder and rewritten in
 * full on each bind.
 */
package com.jalmetor.chinesemedical.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalmetor.chinesemedical.R;
import com.jalmetor.chinesemedical.encrypt.Lenovozhenbean;

import java.util.List;

/**
 * Suggested needle sets: the set name and its acupoints with their methods. A row whose type is
 * "1" (picked) shows its name highlighted. Row taps are the caller's.
 */
public class LenovotwoAdapter extends BaseAdapter {

    private Context context;
    private List<Lenovozhenbean.ListBean> list;

    public LenovotwoAdapter(Context context, List<Lenovozhenbean.ListBean> list) {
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_lenovotwoadapter, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Lenovozhenbean.ListBean bean = list.get(position);
        holder.tvName.setText(bean.getLianxiangzhen_name());
        // Only type "1" highlights; the else colour is needed so that a recycled row that was
        // highlighted returns to normal.
        holder.tvName.setTextColor("1".equals(bean.getType()) ? Color.parseColor("#C8A063") : Color.parseColor("#333333"));
        StringBuilder text = new StringBuilder();
        // A null info list leaves the line empty.
        if (bean.getLianxiangzhen_info() != null) {
            for (Lenovozhenbean.ListBean.LianxiangzhenInfoBean info : bean.getLianxiangzhen_info()) {
                // Each point adds its name, its method in （）, and two spaces: 合谷 with 泻法 followed
                // by 足三里 with 补法 gives "合谷（泻法）  足三里（补法）" once trim drops the final two spaces.
                text.append(info.getAcupoint_name()).append("（").append(info.getAcupoint_method_name()).append("）  ");
            }
        }
        // trim acts only on the ends, so the spacing between points stays.
        holder.tvText.setText(text.toString().trim());
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_text)
        TextView tvText;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
