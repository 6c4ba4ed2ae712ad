/*
 * Builds one Book_List_Fragment page per BookTypeBean.ListBean for a ViewPager. It uses the type
 * name both as the page title and in the tab view that getTabView inflates. The page count, titles
 * and arguments all read the caller's list by position, so the order of that list sets the order
 * of the tabs.
 */
package com.jalmetor.chinesemedical.new_second.newAdapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.jalmetor.chinesemedical.R;
import com.jalmetor.chinesemedical.new_second.newFrgment.Book_List_Fragment;
import com.jalmetor.chinesemedical.new_second.newbean.BookTypeBean;

import java.util.List;

/**
 * One page per book type: a Book_List_Fragment with the type id as its "id" argument, titled
 * with the type name. getTabView gives the tab's own view with that name.
 */
public class TabLayoutAdapter extends FragmentPagerAdapter {

    private Context context;
    private List<BookTypeBean.ListBean> list;

    public TabLayoutAdapter(FragmentManager fm, Context context, List<BookTypeBean.ListBean> list) {
        super(fm);
        this.context = context;
        this.list = list;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when its FragmentManager has no fragment yet for
        // the position. A new fragment with arguments is built each time it is called.
        Book_List_Fragment fragment = new Book_List_Fragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", list.get(position).getType_id());
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // This is the same text that getTabView puts in the custom tab.
        return list.get(position).getType_name();
    }

    public View getTabView(int position) {
        // The view is inflated without a parent. The caller has to attach it, for example as a
        // tab's custom view.
        View view = LayoutInflater.from(context).inflate(R.layout.item_tablayoutadapter, null);
        TextView tvName = (TextView) view.findViewById(R.id.tv_name);
        tvName.setText(list.get(position).getType_name());
        return view;
    }
}
