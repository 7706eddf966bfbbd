/*
 * Binds the detail screen's views from a root view to fields of an AskQuestionDetailActivity and
 * sends taps on seven of them to the activity's single onClick method. The constructor does all
 * lookups, casts and listener wiring in one pass. It also keeps its own references to the
 * clickable views, so unbind can detach their listeners after the activity's fields are cleared.
 * Construct it once per root view and call unbind once; a second unbind throws.
 */
package net.ralrivel.project.csu.function.askquestion.view.impl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import net.ralrivel.project.corelib.widget.RecyclerViewForScrollView;
import net.ralrivel.project.csu.R;

public class AskQuestionDetailActivity_ViewBinding<T extends AskQuestionDetailActivity> implements Unbinder {
  /**
   * Activity that receives the bound views; unbind sets it to null, and that null is what marks
   * the bindings as cleared.
   */
  protected T target;

  /**
   * This and the six view fields below hold the clickable views as plain View references, so
   * unbind can still remove their listeners after it has nulled the activity's typed fields.
   */
  private View view2131231693;

  private View view2131230860;

  private View view2131230859;

  private View view2131230861;

  private View view2131231461;

  private View view2131231692;

  private View view2131231687;

  @UiThread
  public AskQuestionDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Scratch variable reused for each clickable view: it holds the untyped view for the listener
    // and the private field while castView produces the typed activity field.
    View view;
    target.mSendFatherLl = Utils.findRequiredViewAsType(source, R.id.ll_ask_question_detail_launch, "field 'mSendFatherLl'", LinearLayout.class);
    target.mReplyRv = Utils.findRequiredViewAsType(source, R.id.rv_ask_question, "field 'mReplyRv'", XRecyclerView.class);
    target.mInputEt = Utils.findRequiredViewAsType(source, R.id.et_ask_question_detail_discuss_input_content, "field 'mInputEt'", EditText.class);
    target.mAnswerNumTv = Utils.findRequiredViewAsType(source, R.id.tv_ask_question_detail_yet_answer_num, "field 'mAnswerNumTv'", TextView.class);
    // Clickable views are looked up as plain View and cast separately, while display-only views
    // below use findRequiredViewAsType in one step.
    view = Utils.findRequiredView(source, R.id.tv_ask_question_detail_send_button, "field 'mSendBtn' and method 'onClick'");
    target.mSendBtn = Utils.castView(view, R.id.tv_ask_question_detail_send_button, "field 'mSendBtn'", TextView.class);
    view2131231693 = view;
    // Each debouncing listener forwards the tapped view to the same target.onClick. That method
    // must therefore tell all seven sources apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mInputFatherRl = Utils.findRequiredViewAsType(source, R.id.rl_ask_question_detail_father, "field 'mInputFatherRl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_ask_question_detail_txt, "field 'mTxtIbtn' and method 'onClick'");
    target.mTxtIbtn = Utils.castView(view, R.id.btn_ask_question_detail_txt, "field 'mTxtIbtn'", ImageButton.class);
    view2131230860 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ask_question_detail_img, "field 'mImgIbtn' and method 'onClick'");
    target.mImgIbtn = Utils.castView(view, R.id.btn_ask_question_detail_img, "field 'mImgIbtn'", ImageButton.class);
    view2131230859 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mImgRedCircleIv = Utils.findRequiredViewAsType(source, R.id.iv_ask_question_detail_img_red_circle, "field 'mImgRedCircleIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_ask_question_detail_voice, "field 'mVoiceIbtn' and method 'onClick'");
    target.mVoiceIbtn = Utils.castView(view, R.id.btn_ask_question_detail_voice, "field 'mVoiceIbtn'", ImageButton.class);
    view2131230861 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mVoiceRedCircleIV = Utils.findRequiredViewAsType(source, R.id.iv_ask_question_detail_voice_red_circle, "field 'mVoiceRedCircleIV'", ImageView.class);
    target.mBottomPicOrVoiceRl = Utils.findRequiredViewAsType(source, R.id.rl_ask_question_bottom_pic_or_voice, "field 'mBottomPicOrVoiceRl'", RelativeLayout.class);
    target.mBottomVoiceRL = Utils.findRequiredViewAsType(source, R.id.rl_ask_question_detail_bottom_voice, "field 'mBottomVoiceRL'", RelativeLayout.class);
    // A RelativeLayout container is made clickable here as well, so its taps reach onClick the
    // same way the buttons' do.
    view = Utils.findRequiredView(source, R.id.rl_ask_question_detail_sound_recording_ready, "field 'mVoiceSoundRecordingRl' and method 'onClick'");
    target.mVoiceSoundRecordingRl = Utils.castView(view, R.id.rl_ask_question_detail_sound_recording_ready, "field 'mVoiceSoundRecordingRl'", RelativeLayout.class);
    view2131231461 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mVoiceProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar_ask_question_detail, "field 'mVoiceProgressBar'", ProgressBar.class);
    target.mVoicePlayIv = Utils.findRequiredViewAsType(source, R.id.iv_ask_question_detail_play_voice_anim, "field 'mVoicePlayIv'", ImageView.class);
    target.mVoiceContentTv = Utils.findRequiredViewAsType(source, R.id.tv_ask_question_detail_record_voice, "field 'mVoiceContentTv'", TextView.class);
    target.mVoiceChronometer = Utils.findRequiredViewAsType(source, R.id.chronometer_ask_question_detail_time_display, "field 'mVoiceChronometer'", Chronometer.class);
    target.mTimeChronometerTv = Utils.findRequiredViewAsType(source, R.id.tv_ask_question_detail_time_display, "field 'mTimeChronometerTv'", TextView.class);
    target.mVoiceRecordIv = Utils.findRequiredViewAsType(source, R.id.iv_ask_question_detail_record_voice, "field 'mVoiceRecordIv'", ImageView.class);
    target.mReplayOrFinishLl = Utils.findRequiredViewAsType(source, R.id.ll_ask_question_detail_replay_or_finish, "field 'mReplayOrFinishLl'", LinearLayout.class);
    // Bound and cast as a TextView, so the activity field has to accept a TextView.
    view = Utils.findRequiredView(source, R.id.tv_ask_question_detail_replay, "field 'mVoiceReplayLl' and method 'onClick'");
    target.mVoiceReplayLl = Utils.castView(view, R.id.tv_ask_question_detail_replay, "field 'mVoiceReplayLl'", TextView.class);
    view2131231692 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ask_question_detail_finish, "field 'mVoiceFinishLl' and method 'onClick'");
    target.mVoiceFinishLl = Utils.castView(view, R.id.tv_ask_question_detail_finish, "field 'mVoiceFinishLl'", TextView.class);
    view2131231687 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mBottomPicRl = Utils.findRequiredViewAsType(source, R.id.rl_ask_question_detail_bottom_pic, "field 'mBottomPicRl'", RelativeLayout.class);
    // Attachment list, bound as the corelib RecyclerViewForScrollView type rather than a plain
    // RecyclerView.
    target.mAttachmentGv = Utils.findRequiredViewAsType(source, R.id.gv_ask_question_detail_attachment, "field 'mAttachmentGv'", RecyclerViewForScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, so a repeated call fails instead of touching
    // views that were released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every bound field drops the activity's references to the views.
    target.mSendFatherLl = null;
    target.mReplyRv = null;
    target.mInputEt = null;
    target.mAnswerNumTv = null;
    target.mSendBtn = null;
    target.mInputFatherRl = null;
    target.mTxtIbtn = null;
    target.mImgIbtn = null;
    target.mImgRedCircleIv = null;
    target.mVoiceIbtn = null;
    target.mVoiceRedCircleIV = null;
    target.mBottomPicOrVoiceRl = null;
    target.mBottomVoiceRL = null;
    target.mVoiceSoundRecordingRl = null;
    target.mVoiceProgressBar = null;
    target.mVoicePlayIv = null;
    target.mVoiceContentTv = null;
    target.mVoiceChronometer = null;
    target.mTimeChronometerTv = null;
    target.mVoiceRecordIv = null;
    target.mReplayOrFinishLl = null;
    target.mVoiceReplayLl = null;
    target.mVoiceFinishLl = null;
    target.mBottomPicRl = null;
    target.mAttachmentGv = null;

    // Listeners are removed through the private copies because the matching activity fields are
    // already null. Each is set to null afterwards so this binder does not keep the views either.
    view2131231693.setOnClickListener(null);
    view2131231693 = null;
    view2131230860.setOnClickListener(null);
    view2131230860 = null;
    view2131230859.setOnClickListener(null);
    view2131230859 = null;
    view2131230861.setOnClickListener(null);
    view2131230861 = null;
    view2131231461.setOnClickListener(null);
    view2131231461 = null;
    view2131231692.setOnClickListener(null);
    view2131231692 = null;
    view2131231687.setOnClickListener(null);
    view2131231687 = null;

    // Cleared last, so the null check above only trips on a later call.
    this.target = null;
  }
}
