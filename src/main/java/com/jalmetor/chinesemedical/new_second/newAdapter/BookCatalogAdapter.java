/*
 * Shows a book catalog as a sticky-header list. Items are entry lines, and the header above them
 * is the title of the item that starts each run of equal header ids. getView hides entries with
 * empty text and picks a highlight colour. With no section_id the first row is highlighted;
 * otherwise every row whose text id equals section_id is highlighted. Row and header views are
 * recycled through separate tag-held holders.
 */
package com.jalmetor.chinesemedical.new_second.newAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalmetor.chinesemedical.R;
import com.jalmetor.chinesemedical.new_second.newbean.Bookcatalog_data;

import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

public class BookCatalogAdapter extends BaseAdapter implements StickyListHeadersAdapter {
    private Context context;
    private List<Bookcatalog_data> list;
    /**
     * Must not be null, since its length is read in every getView. An empty string means no
     * section is selected.
     */
    private String section_id;

    public BookCatalogAdapter(Context context, List<Bookcatalog_data> list, String section_id) {
        this.context = context;
        this.list = list;
        this.section_id = section_id;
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
        ChildHolder vh;

        if (convertView == null) {
            vh = new ChildHolder();

            convertView = LayoutInflater.from(context).inflate(R.layout.bookcatalog_item, null);
            vh.tvContext = (TextView) convertView.findViewById(R.id.tv_content);
            convertView.setTag(vh);
        } else {
            vh = (ChildHolder) convertView.getTag();
        }

        // Both branches set the visibility, so a recycled row that was hidden for an empty entry
        // becomes visible again.
        if(list.get(position).getText().length() == 0){
            vh.tvContext.setVisibility(View.GONE);
        }else{
            vh.tvContext.setVisibility(View.VISIBLE);
        }
        vh.tvContext.setText(list.get(position).getText());
        // For example, with section_id "" only position 0 gets text4E. With section_id "7", every
        // row whose text id is "7" gets text4E and all the others get text66.
        if(section_id.length() == 0){
            if (position == 0) {
                vh.tvContext.setTextColor(context.getResources().getColor(R.color.text4E));
            } else {
                vh.tvContext.setTextColor(context.getResources().getColor(R.color.text66));
            }
        }else{
            // A null text id would throw here, so every item needs one when a section is selected.
            if (list.get(position).getText_id().equals(section_id)){
                vh.tvContext.setTextColor(context.getResources().getColor(R.color.text4E));
            }else{
                vh.tvContext.setTextColor(context.getResources().getColor(R.color.text66));
            }
        }
        return convertView;
    }

    class ChildHolder {
        TextView tvContext;
    }

    /**
     * The library asks for a header for a position and shows it once above each run of consecutive
     * items with the same header id. The title comes from the item at that position.
     */
    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        GroupHolder vh;

        if (convertView == null) {
            vh = new GroupHolder();

            convertView = LayoutInflater.from(context).inflate(R.layout.bookcatalog_headitem, null);
            vh.tvTitle = (TextView) convertView.findViewById(R.id.tv_title);
            convertView.setTag(vh);
        } else {
            vh = (GroupHolder) convertView.getTag();
        }
        vh.tvTitle.setText(list.get(position).getTitle());

        return convertView;
    }

    class GroupHolder {
        TextView tvTitle;
    }

    @Override
    public long getHeaderId(int position) {
        // Items that belong under the same header must sit next to each other in the list;
        // otherwise the same header appears again at each break.
        return Long.valueOf(list.get(position).getId());
    }
}
