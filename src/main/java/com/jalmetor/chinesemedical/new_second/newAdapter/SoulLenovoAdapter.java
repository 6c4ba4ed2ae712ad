/*
 * Binds each suggestion row of a list view from one SoulLenovoBean.ListBean. It shows the name,
 * coloured by the type field, and a line built from all the drug entries. The line is rebuilt on
 * every bind from aifang_info, so nothing from a recycled row carries over.
 */
package com.jalmetor.chinesemedical.new_second.newAdapter;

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
import com.jalmetor.chinesemedical.new_second.newbean.SoulLenovoBean;

import java.util.List;

/**
 * Suggested 艾方: the formula name and its drugs with amount and unit. A row whose type is "1"
 * (picked) shows its name highlighted. Row taps are the caller's.
 */
public class SoulLenovoAdapter extends BaseAdapter {

    private Context context;
    private List<SoulLenovoBean.ListBean> list;

    public SoulLenovoAdapter(Context context, List<SoulLenovoBean.ListBean> list) {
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_soullenovoadapter, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        SoulLenovoBean.ListBean bean = list.get(position);
        holder.tvName.setText(bean.getAifang_name());
        // "1".equals(...) also works for a null type. Only "1" gives #C8A063; anything else gives
        // #333333.
        holder.tvName.setTextColor("1".equals(bean.getType()) ? Color.parseColor("#C8A063") : Color.parseColor("#333333"));
        StringBuilder text = new StringBuilder();
        // A null drug list leaves the line empty.
        if (bean.getAifang_info() != null) {
            for (SoulLenovoBean.ListBean.AifangInfoBean info : bean.getAifang_info()) {
                // Each drug adds name, amount and unit with no space between them, then two
                // spaces. A null unit is shown as "克". For example, 艾叶/10/null and 附子/5/"g" build
                // "艾叶10克  附子5g  ".
                text.append(info.getYao_name()).append(info.getYao_num()).append(info.getYao_unit() == null ? "克" : info.getYao_unit()).append("  ");
            }
        }
        // trim drops the two spaces left after the last drug. In the example above, the result is
        // "艾叶10克  附子5g".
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
