/*
 * Each medicine is bound to a row with an optional group letter, its name and an optional tag. A
 * row shows its letter only when its pinyin differs from the row above it. Groups therefore appear
 * only if the caller's list is already sorted by pinyin; otherwise a letter repeats wherever the
 * pinyin changes. A tap on the name starts Patent_Fragment with the medicine's id as the "id"
 * extra.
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
import com.jalmetor.chinesemedical.new_second.newFrgment.Patent_Fragment;
import com.jalmetor.chinesemedical.new_second.newbean.PatentListBean;

import java.util.List;

/**
 * Patent medicines in pinyin order: the letter heads the first row of its group, then the name
 * and a 自洽 tag (consistent "200"). A tap opens the medicine in Patent_Fragment.
 */
public class PatentListadapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * This is the caller's list, held by reference. Grouping reads neighbouring items from it, so
     * its order decides where the letters appear.
     */
    private List<PatentListBean.ListBean> list;

    public PatentListadapter(Context context, List<PatentListBean.ListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_patentlistadapter, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder mHolder = (ViewHolder) holder;
        final PatentListBean.ListBean bean = list.get(position);
        String py = bean.getPrescription_py();
        // The first row always shows its letter, and a null pinyin counts as a new group. For
        // example, with pinyin A, A, B, rows 0 and 2 show their letter and row 1 hides it.
        boolean first = position == 0 || py == null || !py.equals(list.get(position - 1).getPrescription_py());
        // Visibility is set on every bind in both cases, so a recycled row never keeps the
        // previous item's visibility.
        mHolder.tvWord.setVisibility(first ? View.VISIBLE : View.GONE);
        // The text is set even when the letter is hidden, so the view always holds this row's
        // pinyin.
        mHolder.tvWord.setText(py);
        mHolder.tvName.setText(bean.getMedicine_name());
        // "200".equals(...) is false for null, so a missing value hides the tag instead of
        // throwing.
        mHolder.tvTag.setVisibility("200".equals(bean.getMedicine_consistent()) ? View.VISIBLE : View.GONE);
        // Only the name takes the tap, not the letter or the tag. The listener captures this
        // bind's bean, so a recycled row opens its current medicine.
        mHolder.tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, Patent_Fragment.class);
                intent.putExtra("id", bean.getMedicine_id());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_word)
        TextView tvWord;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_tag)
        TextView tvTag;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
