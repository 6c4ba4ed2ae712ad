/*
 * Lists a book's sections for reading, one row per section, recycling rows through a tagged
 * holder. The touch listener stores the raw screen position in shared fields, and the long-press
 * listener passes that position to the host's dialog, so the two listeners cooperate through x and
 * y.
 */
package com.jalmetor.chinesemedical.new_second.newAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalmetor.chinesemedical.R;
import com.jalmetor.chinesemedical.Utils.Utils;
import com.jalmetor.chinesemedical.new_second.newActivity.BookDetails_Activity;
import com.jalmetor.chinesemedical.new_second.newbean.BookdetailsBean;

import java.util.List;

/**
 * The sections of a book being read: chapter and section title, then the text with its keywords
 * linked (Utils.setText, popups over bg_view). The first item's type is the reading size: "" 16sp,
 * "1" 19sp, "2" 24sp. A long press on the text opens the host's dialog where it was pressed
 * (BookDetails_Activity.MyDialog).
 */
public class BookDetailsAdapter extends BaseAdapter {

    private Context context;
    private List<BookdetailsBean.InfoBean> list;
    private RelativeLayout bg_view;
    /**
     * The last raw screen coordinates of a touch on any row's text. They are shared by all rows
     * and read by the long-press handler.
     */
    private int x, y;

    public BookDetailsAdapter(Context context, List<BookdetailsBean.InfoBean> list, RelativeLayout bg_view) {
        this.context = context;
        this.list = list;
        this.bg_view = bg_view;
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
            view = LayoutInflater.from(context).inflate(R.layout.item_bookdetailsadapter, null);
            vh = new ViewHolder(view);
            view.setTag(vh);
        } else {
            vh = (ViewHolder) view.getTag();
        }
        BookdetailsBean.InfoBean bean = list.get(i);
        // Chapter and section names joined with two spaces.
        vh.tvTitle.setText(bean.getChapter_name() + "  " + bean.getSection_name());
        Utils.setTextViewFont(context, vh.tvTitle);
        // A null section body becomes an empty string before Utils.setText, which also receives
        // bg_view for its popups.
        Utils.setText(context, vh.tvContent, bean.getSection_content() == null ? "" : bean.getSection_content(), bg_view, "");
        // The size setting is read from the first item for every row, so all sections share one
        // size and other items' types are ignored. Any value other than "1" or "2", null included,
        // keeps 16.
        String size = list.get(0).getType();
        int sp = 16;
        if ("1".equals(size)) {
            sp = 19;
        } else if ("2".equals(size)) {
            sp = 24;
        }
        // The title is 2sp larger than the body; for example, type "2" gives a 26sp title and a
        // 24sp body.
        vh.tvTitle.setTextSize(sp + 2);
        vh.tvContent.setTextSize(sp);
        vh.tvContent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                x = (int) event.getRawX();
                y = (int) event.getRawY();
                // Returning false leaves the event unconsumed, so the long click and the text's
                // own handling still run.
                return false;
            }
        });
        // Sets the host's item flag before opening the dialog at the stored touch point. The
        // context must be a BookDetails_Activity for these casts.
        vh.tvContent.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ((BookDetails_Activity) context).item = true;
                ((BookDetails_Activity) context).MyDialog(x, y);
                // Returning true consumes the long press, so no click follows it.
                return true;
            }
        });
        return view;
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
