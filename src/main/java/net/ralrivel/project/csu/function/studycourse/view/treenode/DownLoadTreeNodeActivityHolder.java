/*
 * Builds the row for one video activity in the download selection tree. The video name is indented
 * by level, and the checkbox image follows the entity's checked flag. When the shared map of
 * download records holds an entry for the activity's id, a finished download greys the row,
 * disables its checkbox and makes the tree node unclickable, and any other state makes them
 * selectable again. The view from the latest createNodeView is kept, so getCurrentNodeView and
 * setDownLoadState act on that row.
 */
package net.ralrivel.project.csu.function.studycourse.view.treenode;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Map;

import net.ralrivel.project.corelib.database.entity.VideoTree;
import net.ralrivel.project.corelib.dictionary.DownloadStateEnum;
import net.ralrivel.project.corelib.entity.StudyCourseActivitiesEntity;
import net.ralrivel.project.corelib.widget.AndroidUtils;
import net.ralrivel.project.corelib.widget.treeview.model.TreeNode;
import net.ralrivel.project.csu.R;
import net.ralrivel.project.csu.function.studycourse.view.StudyCourseDownloadActivity;

public class DownLoadTreeNodeActivityHolder extends TreeNode.BaseNodeViewHolder<StudyCourseActivitiesEntity> {
    private StudyCourseDownloadActivity mStudyCourseDownloadActivity;
    private TextView mTvVideoName;
    /**
     * Download records keyed by course activity id, passed in by the caller. When it is null or
     * empty, no row is marked as downloaded.
     */
    private Map<String, VideoTree> mVideoTreeMap;
    private View mView;
    private RelativeLayout mRlCourseLevelParent;
    private CheckBox mCbCheck;
    private Context mContext;
    private BtnVisibilityClickListener mBtnVisibilityClickListener;

    /**
     * 设置Item点击监听
     */
    public void setOnItemClickListener(BtnVisibilityClickListener btnVisibilityClickListener) {
        this.mBtnVisibilityClickListener = btnVisibilityClickListener;
    }

    public DownLoadTreeNodeActivityHolder(Context context, Map<String, VideoTree> videoTreeMap) {
        super(context);
        this.mContext = context;
        // The context must be a StudyCourseDownloadActivity, or this cast throws
        // ClassCastException.
        mStudyCourseDownloadActivity = (StudyCourseDownloadActivity) context;
        this.mVideoTreeMap = videoTreeMap;
    }

    @Override
    public View getCurrentNodeView() {
        return mView;
    }

    @Override
    public View createNodeView(TreeNode node, StudyCourseActivitiesEntity studyCourseActivitiesEntity) {
        View convertView = View.inflate(mContext, R.layout.study_download_course_level_video_list_item, null);
        mRlCourseLevelParent = (RelativeLayout) convertView.findViewById(R.id.rl_course_level_parent);
        mTvVideoName = (TextView) convertView.findViewById(R.id.tv_video_name);
        mCbCheck = (CheckBox) convertView.findViewById(R.id.cb_video);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mTvVideoName.getLayoutParams();
        // The left margin grows by 17dp per level, so a level-2 activity is indented by 34dp
        // converted to pixels. The top margin adds 50 pixels to the layout's own top margin.
        lp.setMargins(AndroidUtils.dip2px(mContext, 17)
                        * studyCourseActivitiesEntity.getLevel(),
                lp.topMargin + 50, 0, 0);
        mTvVideoName.setText(studyCourseActivitiesEntity.getName());

        // Sets the first checkbox image from the entity's checked flag; the download-record check
        // below may replace it.
        if (studyCourseActivitiesEntity.isChecked()) {
            mCbCheck.setButtonDrawable(R.mipmap.checked);
        } else {
            mCbCheck.setButtonDrawable(R.mipmap.unchecked);
        }
        String targetId = studyCourseActivitiesEntity.getCourseActivityId();

        // Only activities with a record in the map are changed here. Without a record, the row
        // keeps the image chosen above, and the entity's enabled flag and the node's clickability
        // stay as they were.
        if (mVideoTreeMap != null && !mVideoTreeMap.isEmpty() && mVideoTreeMap.containsKey(targetId)) {
            VideoTree videoTree = mVideoTreeMap.get(targetId);
            // A succeeded download changes more than the look: it also clears the entity's enabled
            // flag and the node's clickability, so both the data model and the tree stop treating
            // the row as selectable.
            if (videoTree != null && videoTree.getDownloadState() == DownloadStateEnum.Succeed.getValue()) {
                mTvVideoName.setTextColor(mContext.getResources().getColor(R.color.gray));
                mCbCheck.setButtonDrawable(R.mipmap.study_uncheck);
                mCbCheck.setEnabled(false);
                studyCourseActivitiesEntity.setEnabled(false);
                node.setClickable(false);
            } else {
                mTvVideoName.setTextColor(mContext.getResources().getColor(R.color.black));
                mCbCheck.setButtonDrawable(R.drawable.common_checkbox_selector);
                mCbCheck.setEnabled(true);
                studyCourseActivitiesEntity.setEnabled(true);
                node.setClickable(true);
            }
        }

        // Keeps the view so getCurrentNodeView returns this row.
        mView = convertView;
        return convertView;
    }

    /**
     * Acts on the checkbox of the row last built by createNodeView; before that call mCbCheck is
     * null and this throws NullPointerException. Both states leave the box enabled, including a
     * row that was disabled as already downloaded.
     */
    public void setDownLoadState(boolean downLoadState) {
        if (downLoadState) {
            mCbCheck.setChecked(true);
            mCbCheck.setButtonDrawable(R.drawable.common_checkbox_selector);
            mCbCheck.setEnabled(true);
        } else {
            mCbCheck.setChecked(false);
            mCbCheck.setButtonDrawable(R.drawable.common_checkbox_selector);
            mCbCheck.setEnabled(true);
        }
    }

    /**
     * Callback type that setOnItemClickListener stores.
     */
    public interface BtnVisibilityClickListener {
        void onClick();
    }

}
