/*
 * Builds the row for one video activity in the online study tree, showing its name, a watched
 * label, a playing indicator and a cached-complete icon. Each time a row is built, it reads from
 * the database the download records for the current user, course and course version. A row whose
 * activity has a succeeded record shows the cached icon. refreshActivity later updates only the
 * playing indicator and the name colour on the row last built, without building it again.
 */
package net.ralrivel.project.csu.function.studycourse.view.treenode;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Map;

import net.ralrivel.project.corelib.database.db.VideoTreeProxyDao;
import net.ralrivel.project.corelib.database.entity.VideoTree;
import net.ralrivel.project.corelib.dictionary.BooleanEnum;
import net.ralrivel.project.corelib.dictionary.DownloadStateEnum;
import net.ralrivel.project.corelib.entity.StudyCourseActivitiesEntity;
import net.ralrivel.project.corelib.global.UserManager;
import net.ralrivel.project.corelib.widget.treeview.model.TreeNode;
import net.ralrivel.project.csu.R;
import net.ralrivel.project.csu.function.studycourse.view.StudyCourseActivity;

/**
 * 学生中心在线学习课程视频item
 */
public class TreeNodeActivityHolder extends TreeNode.BaseNodeViewHolder<StudyCourseActivitiesEntity> {
    private StudyCourseActivity mStudyCourseActivity;
    private TextView mTvVideoName;
    private TextView mTvWatched;
    private ImageView mIvCachedComplete;
    private ImageView mIvPlaying;

    private View mView;
    private Context mContext;

    public TreeNodeActivityHolder(Context context) {
        super(context);
        this.mContext = context;
        // The context must be a StudyCourseActivity, or this cast throws ClassCastException.
        mStudyCourseActivity = (StudyCourseActivity) context;
    }

    @Override
    public View getCurrentNodeView() {
        return mView;
    }

    @Override
    public View createNodeView(TreeNode node, StudyCourseActivitiesEntity studyCourseActivitiesEntity) {
        // Level-1 activities use the course-level layout and deeper ones the regular node layout.
        // Both layouts must contain the four ids looked up below.
        View convertView = View.inflate(mContext, studyCourseActivitiesEntity.getLevel() == 1 ?
                R.layout.online_study_activity_course_level_node_layout : R.layout.online_study_activity_node_layout, null);
        mIvPlaying = (ImageView) convertView.findViewById(R.id.video_playing_iv);
        mTvVideoName = (TextView) convertView.findViewById(R.id.video_name_tv);
        mIvCachedComplete = (ImageView) convertView.findViewById(R.id.cache_complete_iv);
        mTvWatched = (TextView) convertView.findViewById(R.id.watched_tv);

        mTvVideoName.setText(studyCourseActivitiesEntity.getName());
        // The watched label shows only when the watched value equals BooleanEnum.True's value; any
        // other value hides it with GONE.
        mTvWatched.setVisibility(studyCourseActivitiesEntity.getWatched() == BooleanEnum.True.getValue() ? View.VISIBLE : View.GONE);

        // INVISIBLE rather than GONE keeps the indicator's space when the activity is not playing.
        // The playing row's name uses the frame colour, and the others use gray.
        mIvPlaying.setVisibility(studyCourseActivitiesEntity.isPlaying() ? View.VISIBLE : View.INVISIBLE);
        mTvVideoName.setTextColor(studyCourseActivitiesEntity.isPlaying()
                ? mContext.getResources().getColor(R.color.frame) : mContext.getResources().getColor(R.color.gray));

        // One query runs for every row built. The returned map is keyed by course activity id.
        Map<String, VideoTree> videoTreeMap = VideoTreeProxyDao.queryCheckedVideoNodeData(
                mContext, UserManager.getInstance().getCurrentUserId(), studyCourseActivitiesEntity.getTrainCourseId(),
                studyCourseActivitiesEntity.getCourseVersionId()
        );

        // Without a record, the cached icon keeps the layout's default visibility.
        if (videoTreeMap != null && !videoTreeMap.isEmpty() && videoTreeMap.containsKey(studyCourseActivitiesEntity.getCourseActivityId())) {
            VideoTree videoTree = videoTreeMap.get(studyCourseActivitiesEntity.getCourseActivityId());
            if (videoTree != null && videoTree.getDownloadState() == DownloadStateEnum.Succeed.getValue()) {
                mIvCachedComplete.setVisibility(View.VISIBLE);
            } else {
                mIvCachedComplete.setVisibility(View.GONE);
            }
        }

        mView = convertView;
        return convertView;
    }

    public void clickTreeNode(TreeNode treeNode, StudyCourseActivitiesEntity studyCourseActivitiesEntity) {

    }

    /**
     * A null entity is ignored. This must follow createNodeView, because it uses the views found
     * there. requestLayout asks the row to be measured and laid out again after the change.
     */
    public void refreshActivity(StudyCourseActivitiesEntity studyCourseActivitiesEntity) {
        if (null == studyCourseActivitiesEntity) {
            return;
        }
        mIvPlaying.setVisibility(studyCourseActivitiesEntity.isPlaying() ? View.VISIBLE : View.INVISIBLE);
        mTvVideoName.setTextColor(studyCourseActivitiesEntity.isPlaying()
                ? mContext.getResources().getColor(R.color.frame) : mContext.getResources().getColor(R.color.gray));
        getView().requestLayout();
    }
}
