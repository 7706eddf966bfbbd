/*
 * Backs a ListView with one row per CourseCacheEntity. Each row shows the course name and a nested
 * RecyclerView of that course's VideoTree items, drawn by a fresh CourseCacheChildAdapter. In
 * check mode, taps on child rows come back through the listener set in getView. The listener flips
 * the entity's isChecked flag, keeps mSelectCourseCache in step, and redraws every row. Callers
 * read the selection through getSelectRecord, empty it with clearSelectFiles, and switch check
 * mode with checkbox before the next redraw.
 */
package net.ralrivel.project.csu.function.main.mine.view.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import net.ralrivel.project.corelib.database.entity.VideoTree;
import net.ralrivel.project.corelib.entity.CourseCacheEntity;
import net.ralrivel.project.csu.R;

/**
 * 课程文件列表adapter
 *
 */

public class CourseCacheAdapter extends BaseAdapter {
    /**
     * Used for inflating rows and handed to every child adapter.
     */
    private Context mContext;
    /**
     * Held by reference and swapped wholesale by resetData; getCount treats null as an empty list.
     */
    private List<CourseCacheEntity> mList;
    /**
     * VideoTree items currently toggled on. The toggle uses contains and remove, so it relies on
     * VideoTree's equals.
     */
    private ArrayList<VideoTree> mSelectCourseCache;
    /**
     * Copied into each child adapter when its row is bound, so a change only shows after the next
     * getView pass.
     */
    private boolean mIsCheck;


    public CourseCacheAdapter(List<CourseCacheEntity> list, Context context) {
        this.mList = list;
        this.mContext = context;
        this.mSelectCourseCache = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A recycled view is reused only if it already carries a ViewHolder tag; otherwise a new
        // row is inflated and tagged.
        if (null == convertView || (null == ((ViewHolder) convertView.getTag()))) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.course_cache_listview_item, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final CourseCacheEntity entity = mList.get(position);
        viewHolder.mTvCourseCacheName.setText(entity.getCourseName());

        // A new child adapter is built on every bind. The selection therefore survives only
        // through the isChecked flag on each VideoTree and through mSelectCourseCache.
        final CourseCacheChildAdapter courseCacheChildAdapter = new CourseCacheChildAdapter(entity.getKnowledgeList(), mContext,
                mIsCheck, entity.getCourseName());
        courseCacheChildAdapter.setOnItemClickListener(new CourseCacheChildAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(VideoTree entity) {
                // The flag and the list membership change together so the checkboxes and the
                // selection agree. For example, a first tap sets the flag to true and adds the
                // entity, and a second tap sets it to false and removes it.
                entity.setIsChecked(!entity.getIsChecked());
                if (mSelectCourseCache.contains(entity)){
                    mSelectCourseCache.remove(entity);
                } else {
                    mSelectCourseCache.add(entity);
                }

                // Rebuilds every row, and with it every child adapter, so the nested checkboxes
                // show the new flags.
                notifyDataSetChanged();
            }
        });
        viewHolder.mRvCourseUnit.setLayoutManager(new LinearLayoutManager(mContext));
        viewHolder.mRvCourseUnit.setAdapter(courseCacheChildAdapter);



        return convertView;
    }
    /**
     * Empties only the selection list. The isChecked flags on the entities stay as they are, and
     * no redraw is requested here.
     */
    public void clearSelectFiles() {
        if (mSelectCourseCache != null && !mSelectCourseCache.isEmpty()) {
            getSelectRecord().clear();
        }
    }


    /**
     * 获取选中的记录
     *
     * @return 选中的记录集合
     */
    public ArrayList<VideoTree> getSelectRecord() {
        // Returns the field itself, so callers that change the returned list change the adapter's
        // selection.
        return mSelectCourseCache;
    }
    public List<CourseCacheEntity> getList() {
        return mList;
    }
    /**
     * Its fields are filled by ButterKnife.bind through CourseCacheAdapter$ViewHolder_ViewBinding.
     */
    static class ViewHolder {
        @BindView(R.id.tv_course_cache_name)
        TextView mTvCourseCacheName;
        @BindView(R.id.rv_course_unit)
        RecyclerView mRvCourseUnit;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
    /**
     * Replaces the list and redraws; the current selection in mSelectCourseCache is kept.
     */
    public void resetData(List<CourseCacheEntity> resetData) {
        this.mList = resetData;
        notifyDataSetChanged();
    }
    /**
     * checkbox选中状态
     *
     * @param isCheck 是否删除
     */
    public void checkbox(Boolean isCheck) {
        // Only stores the mode without redrawing; a null argument throws when it is unboxed.
        this.mIsCheck = isCheck;
    }
}
