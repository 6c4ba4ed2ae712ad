/*
 * Shows each string of a caller-owned list as a single text row. Rows are reused through a holder
 * stored in the view's tag.
 */
package com.jalmetor.chinesemedical.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalmetor.chinesemedical.R;

import java.util.List;

/**
 * The index column beside a list: one letter or group name per row. Row taps are the caller's
 * (it scrolls the list to that letter).
 */
public class WordAdapter extends BaseAdapter {

    private Context context;
    /**
     * Held by reference, so the caller's edits appear after notifyDataSetChanged; its size is the
     * row count.
     */
    private List<String> list;

    public WordAdapter(Context context, List<String> list) {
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_wordadapter, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Written on every call because a recycled row still shows its previous string.
        holder.tvWord.setText(list.get(position));
        return convertView;
    }

    /**
     * Keeps the row's one text view, bound by id when the row is first inflated.
     */
    static class ViewHolder {
        @BindView(R.id.tv_word)
        TextView tvWord;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
