/*
 * Shows teacher course entries in a RecyclerView, one row per entry, through the base adapter's
 * holder pattern. The inner holder reads the adapter's context and click listener, so a listener
 * set after rows are bound still applies on the next click. resetData appends a further page to
 * the list given at construction and asks for a full redraw.
 */
package net.ralrivel.project.csu.function.teacher.teacherhome.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.support.annotation.NonNull;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import java.util.List;

import net.ralrivel.project.corelib.base.adapter.BaseRecyclerViewAdapter;
import net.ralrivel.project.corelib.entity.TutorCourseEntity;
import net.ralrivel.project.corelib.widget.RoundTransform;
import net.ralrivel.project.csu.R;

public class TutorCourseListAdapter extends BaseRecyclerViewAdapter<TutorCourseEntity> {

  /**
   * Same list object passed to the two-argument constructor; it stays null with the one-argument
   * constructor.
   */
  private List<TutorCourseEntity> mList;

  private Context mContext;

  private OnItemClickListener mOnItemClickListener;

  public void setOnItemClickListener ( OnItemClickListener onItemClickListener ) {
    this.mOnItemClickListener = onItemClickListener;
  }

  public interface OnItemClickListener<T> {
    void onItemClick ( TutorCourseEntity t );
  }

  public TutorCourseListAdapter ( @NonNull Context context ) {
    super(context);
    this.mContext = context;
  }

  public TutorCourseListAdapter ( @NonNull Context context, @NonNull List<TutorCourseEntity> data ) {
    super(context, data);
    this.mContext = context;
    this.mList = data;
  }

  /**
   * 追加数据并刷新列表
   */
  public void resetData ( List<TutorCourseEntity> data ) {
    // Appends only when the held list already has entries. With a null or empty list the new page
    // is dropped and only the redraw happens.
    if ( mList != null && !mList.isEmpty() ) {
      mList.addAll(data);
    }
    notifyDataSetChanged();
  }

  @Override
  public TutorCourseViewHolder onCreateViewHolder ( RecyclerView parent, int viewType ) {
    TutorCourseViewHolder mTutorCourseViewHolder = new TutorCourseViewHolder(inflate(R.layout.tutor_course_list_item_layout, null));
    return mTutorCourseViewHolder;
  }

  class TutorCourseViewHolder extends BaseRecyclerViewAdapter.ViewHolder<TutorCourseEntity> {

    @BindView(R.id.tv_tutor_course_name)
    TextView mTvTutorCourseName;

    @BindView(R.id.tv_tutor_course_count)
    TextView mTvTutorCourseCount;

    @BindView(R.id.rl_tutor_course_parent)
    RelativeLayout mRlTutorCourseParent;

    @BindView(R.id.iv_teacher_course)
    ImageView mIvTeacherCourse;

    public TutorCourseViewHolder ( @NonNull View itemView ) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }

    @Override
    public void update ( int position, final TutorCourseEntity data ) {
      // The name is framed with dashes, so a name of Math shows as -Math-. The count becomes text
      // by appending an empty string.
      mTvTutorCourseName.setText("-" + data.getCourseVersionName() + "-");
      mTvTutorCourseCount.setText(data.getStudingCount() + "");

      String imageUrl = data.getImageUrl();
      // The fallback image is decoded from a bundled resource on every update and given rounded
      // corners. Glide shows it only when loading imageUrl fails.
      RoundedBitmapDrawable mRoundedBitmapDrawable = RoundedBitmapDrawableFactory.create(mContext.getResources(), BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.teacher_course_bg));
      mRoundedBitmapDrawable.getPaint().setAntiAlias(true);
      mRoundedBitmapDrawable.setCornerRadius(5.0f);
      Glide.with(mContext).load(imageUrl).error(mRoundedBitmapDrawable).transform(new RoundTransform(mContext, 3)).into(mIvTeacherCourse);

      // A new listener is set on every update so that it captures the data passed to this call,
      // and the row reports the entity it currently shows.
      mRlTutorCourseParent.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick ( View v ) {
          if ( mOnItemClickListener != null ) {
            mOnItemClickListener.onItemClick(data);
          }
        }
      });
    }
  }

}
