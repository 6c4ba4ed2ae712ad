/*
 * Binds each catalogue chapter of a RecyclerView to a row and builds that row's section views by
 * hand inside a LinearLayout. onBindViewHolder first sets the chapter title and the exercise
 * button, then clears and refills the section container. The course id, title and VIP flag come
 * from the constructor and are passed on unchanged to Answer_Activity. Section taps call back into
 * the hosting SchoolDetails_Activity.
 */
package com.jalmetor.chinesemedical.new_second.newAdapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalmetor.chinesemedical.R;
import com.jalmetor.chinesemedical.new_second.newActivity.Answer_Activity;
import com.jalmetor.chinesemedical.new_second.newActivity.SchoolDetails_Activity;
import com.jalmetor.chinesemedical.new_second.newbean.SchoolCatalogBean;

import java.util.List;

/**
 * The catalogue of a bought online course: each chapter with its sections (name and video
 * length; the playing one, is_play "1", highlighted). A section tap asks SchoolDetails_Activity
 * to play it (getVideo); "章节练习" (on chapters with sections) opens the chapter's exercises in Answer_Activity.
 */
public class SchoolRecycleradapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<SchoolCatalogBean.CatalogueBean> list;
    /**
     * These three values are fixed at construction and added to every exercise Intent.
     */
    private String course_id;
    private String course_title;
    /**
     * When true, the exercise Intent also carries the extra "vip" with the value "vip"; when
     * false, that extra is left out.
     */
    private boolean is_vip;

    public SchoolRecycleradapter(Context context, List<SchoolCatalogBean.CatalogueBean> list, SchoolCatalogBean catalogbean,
                                 String course_id, String course_title, boolean is_vip) {
        this.context = context;
        this.list = list;
        this.course_id = course_id;
        this.course_title = course_title;
        this.is_vip = is_vip;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_schoolrecycleradapter, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // This adapter creates only its own ViewHolder in onCreateViewHolder, so the cast always
        // matches.
        ViewHolder mHolder = (ViewHolder) holder;
        final SchoolCatalogBean.CatalogueBean chapter = list.get(position);
        mHolder.tvChapter.setText(chapter.getChapter_name());
        // The exam chapter has no sections and no chapter exercises.
        mHolder.tvExercise.setVisibility(chapter.getSection_list() == null || chapter.getSection_list().isEmpty() ? View.GONE : View.VISIBLE);
        // The listener is set even when the button is hidden; a GONE view gets no taps.
        mHolder.tvExercise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, Answer_Activity.class);
                // The chapter id is sent under the key "section_id", together with the course id,
                // the type "200" and the course title.
                intent.putExtra("section_id", chapter.getChapter_id());
                intent.putExtra("course_id", course_id);
                intent.putExtra("type", "200");
                intent.putExtra("title", course_title);
                if (is_vip) {
                    intent.putExtra("vip", "vip");
                }
                context.startActivity(intent);
            }
        });
        // The container is emptied first because a recycled holder still holds the section views
        // of the chapter it showed last. Without this, sections would pile up across binds.
        mHolder.lySection.removeAllViews();
        // A null section list leaves the chapter with no section rows. An empty list passes this
        // check, and the loop then adds nothing.
        if (chapter.getSection_list() == null) {
            return;
        }
        for (final SchoolCatalogBean.CatalogueBean.SectionListBean section : chapter.getSection_list()) {
            // Each section view is inflated against lySection, so its layout params come from the
            // container, but it is attached only by the addView below.
            View child = LayoutInflater.from(context).inflate(R.layout.item_schoolrecycleradapter_section, mHolder.lySection, false);
            TextView tvName = (TextView) child.findViewById(R.id.tv_name);
            TextView tvTime = (TextView) child.findViewById(R.id.tv_time);
            tvName.setText(section.getSection_name());
            tvTime.setText(section.getSection_video_time());
            // "1".equals(...) also works when is_play is null. Only "1" gives the gold colour
            // #C8A063; anything else, null included, gives #333333.
            tvName.setTextColor(Color.parseColor("1".equals(section.getIs_play()) ? "#C8A063" : "#333333"));
            // The context must be a SchoolDetails_Activity, or this cast throws ClassCastException
            // on tap. The section id is captured per loop pass.
            child.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((SchoolDetails_Activity) context).getVideo(section.getSection_id());
                }
            });
            // Sections are added in list order, so they appear in the order the server sent them.
            mHolder.lySection.addView(child);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_chapter)
        TextView tvChapter;
        @BindView(R.id.tv_exercise)
        TextView tvExercise;
        @BindView(R.id.ly_section)
        LinearLayout lySection;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
