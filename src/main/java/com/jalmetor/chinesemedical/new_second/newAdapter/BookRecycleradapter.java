/*
 * Binds one type's books into grid cells, loading each cover with Glide and setting the name. Each
 * cell's click listener is set at bind time and opens BookDetails_Activity with that book's id, so
 * the detail screen receives only the id.
 */
package com.jalmetor.chinesemedical.new_second.newAdapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.jalmetor.chinesemedical.R;
import com.jalmetor.chinesemedical.new_second.newActivity.BookDetails_Activity;
import com.jalmetor.chinesemedical.new_second.newbean.BookListBean;

import java.util.List;

/**
 * Books of one type as grid cells: cover and name. A tap opens the book in BookDetails_Activity.
 */
public class BookRecycleradapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<BookListBean.ListBean> list;

    public BookRecycleradapter(Context context, List<BookListBean.ListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching it, so the RecyclerView adds the cell
        // itself with the parent's layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.item_bookrecycleradapter, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ViewHolder mHolder = (ViewHolder) holder;
        // Shows normal_bg while the cover loads, and dontAnimate displays the image without a
        // transition.
        Glide.with(context).load(list.get(position).getBook_image()).placeholder(R.drawable.normal_bg).dontAnimate().into(mHolder.imgBg);
        mHolder.tvName.setText(list.get(position).getBook_name());
        mHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, BookDetails_Activity.class);
                // Only the book id is passed, under the key "id".
                intent.putExtra("id", list.get(position).getBook_id());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The list is used without a null check, so it must be set before the adapter is attached.
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_bg)
        ImageView imgBg;
        @BindView(R.id.tv_name)
        TextView tvName;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
