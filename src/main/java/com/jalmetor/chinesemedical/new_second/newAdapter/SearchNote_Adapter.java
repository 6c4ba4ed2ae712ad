/*
 * Binds each search hit of a list view from one SearchNoteBean.ListBean and colours the keyword in
 * the title and the content. The title joins the chapter name and the section name with two
 * spaces. mark() wraps a string in a SpannableStringBuilder and adds a red span on each match it
 * finds. The keyword is fixed at construction, so a new search needs a new adapter.
 */
package com.jalmetor.chinesemedical.new_second.newAdapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalmetor.chinesemedical.R;
import com.jalmetor.chinesemedical.new_second.newbean.SearchNoteBean;

import java.util.List;

/**
 * Sections of a book that match a search: chapter and section title, and the section text with
 * every occurrence of the keyword in red. Row taps are the caller's (it opens the book).
 */
public class SearchNote_Adapter extends BaseAdapter {

    private Context context;
    private List<SearchNoteBean.ListBean> list;
    /**
     * The keyword must not be null, because mark() calls length() on it.
     */
    private String keyword;

    public SearchNote_Adapter(Context context, List<SearchNoteBean.ListBean> list, String keyword) {
        this.context = context;
        this.list = list;
        this.keyword = keyword;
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
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_searchnote_adapter, null);
            vh = new ViewHolder(view);
            view.setTag(vh);
        } else {
            vh = (ViewHolder) view.getTag();
        }
        SearchNoteBean.ListBean bean = list.get(i);
        // A null chapter or section name becomes the text "null" through string concatenation.
        // That text is then marked like any other.
        vh.tvTitle.setText(mark(bean.getChapter_name() + "  " + bean.getSection_name()));
        // A null content is replaced with an empty string before marking, so mark() always gets a
        // non-null text.
        vh.tvContent.setText(mark(bean.getSection_content() == null ? "" : bean.getSection_content()));
        return view;
    }

    /**
     * Matches are found left to right and do not overlap. For example, "阴阳阴" with the keyword "阴"
     * is red at 0–1 and 2–3. "aaa" with the keyword "aa" is marked only at 0–2, because the next
     * search starts at 2 and finds nothing.
     */
    private CharSequence mark(String text) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        // An empty keyword returns the text unmarked. Otherwise indexOf would match at every
        // position.
        if (keyword.length() == 0) {
            return builder;
        }
        // indexOf is case-sensitive and compares exact characters.
        int start = text.indexOf(keyword);
        while (start >= 0) {
            builder.setSpan(new ForegroundColorSpan(Color.parseColor("#E53935")), start, start + keyword.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Searching again from the end of the current match is what keeps the spans from
            // overlapping and the loop finite.
            start = text.indexOf(keyword, start + keyword.length());
        }
        return builder;
    }

    static class ViewHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_content)
        TextView tvContent;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
