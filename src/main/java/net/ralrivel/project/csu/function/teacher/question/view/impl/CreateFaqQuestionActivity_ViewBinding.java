/*
 * Connects a CreateFaqQuestionActivity to the views of its layout and later disconnects it. The
 * constructor looks up each view in source by resource id, casts it to the type of the matching
 * target field and stores it there. For sixteen clickable views it also keeps a private reference
 * and installs a listener that forwards clicks to the target's single onClick method. unbind may
 * succeed only once after construction: it nulls every target field, detaches and drops the
 * sixteen listeners, then forgets the target.
 */
package net.ralrivel.project.csu.function.teacher.question.view.impl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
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

import net.ralrivel.project.corelib.widget.RecyclerViewForScrollView;
import net.ralrivel.project.csu.R;

/**
 * T is bounded by CreateFaqQuestionActivity so the binding also accepts subclasses of it; every
 * field written through target, and onClick, must be reachable from this class, so none of them
 * can be private in the activity.
 */
public class CreateFaqQuestionActivity_ViewBinding<T extends CreateFaqQuestionActivity> implements Unbinder {
  /**
   * The bound activity, set in the constructor and reset to null by unbind, which treats that null
   * as its already-cleared marker.
   */
  protected T target;

  /**
   * Raw handles to the sixteen views that received click listeners, kept here because unbind
   * clears the activity's own fields before it detaches listeners and so cannot reach the views
   * through those fields.
   */
  private View rlProblemListCategoryView;

  private View etProblemTxtView;

  private View problemDeleteAllPicIvView;

  private View rlProblemVoicePlayView;

  private View btnProblemVoiceDeleteView;

  private View etAnswerTxtView;

  private View answerDeleteAllPicIvView;

  private View rlAnswerVoicePlayView;

  private View btnAnswerVoiceDeleteView;

  private View btnAskQuestionSubmitView;

  private View btnAskQuestionTxtView;

  private View btnAskQuestionImgView;

  private View btnAskQuestionVoiceView;

  private View rlAskQuestionSoundRecordingReadyView;

  private View llAskQuestionReplayView;

  private View llAskQuestionFinishView;

  /**
   * Must run on the main thread because it reads views and installs listeners. Lookups happen
   * strictly in order, so if one id is missing or of the wrong type the constructor throws
   * partway, leaving the earlier fields assigned and their listeners already installed.
   */
  @UiThread
  public CreateFaqQuestionActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Scratch variable reused for each clickable view: it holds the uncast lookup result so the
    // same instance can be cast for the field and also stored for unbind.
    View view;
    // Plain fields use the one-step lookup-and-cast; the quoted text only feeds the error message
    // when the id is absent or the view is not a TextView.
    target.mTvProblemCategory = Utils.findRequiredViewAsType(source, R.id.tv_problem_category, "field 'mTvProblemCategory'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_problem_list_category, "field 'mRlProblemListCategory' and method 'onClick'");
    target.mRlProblemListCategory = Utils.castView(view, R.id.rl_problem_list_category, "field 'mRlProblemListCategory'", RelativeLayout.class);
    rlProblemListCategoryView = view;
    // The listener captures the final target parameter, so until unbind detaches it the view keeps
    // the activity reachable; the debouncing base class suppresses a quick repeated click before
    // doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Every clickable view forwards to this same onClick, so the activity has to tell them
        // apart by clickedView's id; a tap on rl_problem_list_category, for example, arrives
        // carrying that id.
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_problem_txt, "field 'mEtProblemTxt' and method 'onClick'");
    // The problem text box also gets a click listener, so taps into it reach onClick as well as
    // the field's normal editing behaviour.
    target.mEtProblemTxt = Utils.castView(view, R.id.et_problem_txt, "field 'mEtProblemTxt'", EditText.class);
    etProblemTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The delete-text button is bound only as a field and gets no listener here, so any reaction
    // to it has to be attached by the activity itself.
    target.mBtnProblemDeleteTxt = Utils.findRequiredViewAsType(source, R.id.btn_problem_delete_txt, "field 'mBtnProblemDeleteTxt'", ImageButton.class);
    target.mRlProblemTxtContent = Utils.findRequiredViewAsType(source, R.id.rl_problem_txt_content, "field 'mRlProblemTxtContent'", RelativeLayout.class);
    // The element with this id must be a RecyclerViewForScrollView or a subclass, otherwise the
    // cast fails while binding.
    target.mRvProblemAttachment = Utils.findRequiredViewAsType(source, R.id.rv_problem_attachment, "field 'mRvProblemAttachment'", RecyclerViewForScrollView.class);
    view = Utils.findRequiredView(source, R.id.problem_delete_all_pic_iv, "field 'mProblemDeleteAllPicIv' and method 'onClick'");
    target.mProblemDeleteAllPicIv = Utils.castView(view, R.id.problem_delete_all_pic_iv, "field 'mProblemDeleteAllPicIv'", ImageView.class);
    problemDeleteAllPicIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.mIvProblemVoiceIcon = Utils.findRequiredViewAsType(source, R.id.iv_problem_voice_icon, "field 'mIvProblemVoiceIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_problem_voice_play, "field 'mRlProblemVoicePlay' and method 'onClick'");
    target.mRlProblemVoicePlay = Utils.castView(view, R.id.rl_problem_voice_play, "field 'mRlProblemVoicePlay'", RelativeLayout.class);
    rlProblemVoicePlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.mTvProblemVoiceTime = Utils.findRequiredViewAsType(source, R.id.tv_problem_voice_time, "field 'mTvProblemVoiceTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_problem_voice_delete, "field 'mBtnProblemVoiceDelete' and method 'onClick'");
    target.mBtnProblemVoiceDelete = Utils.castView(view, R.id.btn_problem_voice_delete, "field 'mBtnProblemVoiceDelete'", ImageButton.class);
    btnProblemVoiceDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.mRlProblemVoice = Utils.findRequiredViewAsType(source, R.id.rl_problem_voice, "field 'mRlProblemVoice'", RelativeLayout.class);
    // The answer side repeats the problem side's sequence with answer ids: text box, delete
    // button, container, attachment list, delete-all image, voice icon, play area, time label,
    // voice delete button and voice container, with listeners on the same five kinds of view.
    view = Utils.findRequiredView(source, R.id.et_answer_txt, "field 'mEtAnswerTxt' and method 'onClick'");
    target.mEtAnswerTxt = Utils.castView(view, R.id.et_answer_txt, "field 'mEtAnswerTxt'", EditText.class);
    etAnswerTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.mBtnAnswerDeleteTxt = Utils.findRequiredViewAsType(source, R.id.btn_answer_delete_txt, "field 'mBtnAnswerDeleteTxt'", ImageButton.class);
    target.mRlAnswerTxtContent = Utils.findRequiredViewAsType(source, R.id.rl_answer_txt_content, "field 'mRlAnswerTxtContent'", RelativeLayout.class);
    target.mRvAnswerAttachment = Utils.findRequiredViewAsType(source, R.id.rv_answer_attachment, "field 'mRvAnswerAttachment'", RecyclerViewForScrollView.class);
    view = Utils.findRequiredView(source, R.id.answer_delete_all_pic_iv, "field 'mAnswerDeleteAllPicIv' and method 'onClick'");
    target.mAnswerDeleteAllPicIv = Utils.castView(view, R.id.answer_delete_all_pic_iv, "field 'mAnswerDeleteAllPicIv'", ImageView.class);
    answerDeleteAllPicIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.mIvAnswerVoiceIcon = Utils.findRequiredViewAsType(source, R.id.iv_answer_voice_icon, "field 'mIvAnswerVoiceIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_answer_voice_play, "field 'mRlAnswerVoicePlay' and method 'onClick'");
    target.mRlAnswerVoicePlay = Utils.castView(view, R.id.rl_answer_voice_play, "field 'mRlAnswerVoicePlay'", RelativeLayout.class);
    rlAnswerVoicePlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.mTvAnswerVoiceTime = Utils.findRequiredViewAsType(source, R.id.tv_answer_voice_time, "field 'mTvAnswerVoiceTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_answer_voice_delete, "field 'mBtnAnswerVoiceDelete' and method 'onClick'");
    target.mBtnAnswerVoiceDelete = Utils.castView(view, R.id.btn_answer_voice_delete, "field 'mBtnAnswerVoiceDelete'", ImageButton.class);
    btnAnswerVoiceDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.mRlAnswerVoice = Utils.findRequiredViewAsType(source, R.id.rl_answer_voice, "field 'mRlAnswerVoice'", RelativeLayout.class);
    // Submit goes through the shared onClick path like every other clickable view; what a submit
    // tap does is decided entirely by the activity.
    view = Utils.findRequiredView(source, R.id.btn_ask_question_submit, "field 'mBtnAskQuestionSubmit' and method 'onClick'");
    target.mBtnAskQuestionSubmit = Utils.castView(view, R.id.btn_ask_question_submit, "field 'mBtnAskQuestionSubmit'", Button.class);
    btnAskQuestionSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The bottom-bar container is bound without a listener; the three input-type buttons that
    // follow, for text, image and voice, each get one.
    target.mLlAskQuestionBottomBtn = Utils.findRequiredViewAsType(source, R.id.ll_ask_question_bottom_btn, "field 'mLlAskQuestionBottomBtn'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_ask_question_txt, "field 'mBtnAskQuestionTxt' and method 'onClick'");
    target.mBtnAskQuestionTxt = Utils.castView(view, R.id.btn_ask_question_txt, "field 'mBtnAskQuestionTxt'", ImageButton.class);
    btnAskQuestionTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ask_question_img, "field 'mBtnAskQuestionImg' and method 'onClick'");
    target.mBtnAskQuestionImg = Utils.castView(view, R.id.btn_ask_question_img, "field 'mBtnAskQuestionImg'", ImageButton.class);
    btnAskQuestionImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ask_question_voice, "field 'mBtnAskQuestionVoice' and method 'onClick'");
    target.mBtnAskQuestionVoice = Utils.castView(view, R.id.btn_ask_question_voice, "field 'mBtnAskQuestionVoice'", ImageButton.class);
    btnAskQuestionVoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.mLlAskQuestionChooseBtn = Utils.findRequiredViewAsType(source, R.id.ll_ask_question_choose_btn, "field 'mLlAskQuestionChooseBtn'", LinearLayout.class);
    target.mRlAskQuestionFather = Utils.findRequiredViewAsType(source, R.id.rl_ask_question_father, "field 'mRlAskQuestionFather'", RelativeLayout.class);
    target.mAskQuestionProgressbar = Utils.findRequiredViewAsType(source, R.id.ask_question_progressbar, "field 'mAskQuestionProgressbar'", ProgressBar.class);
    target.mIvAskQuestionPlayVoiceAnim = Utils.findRequiredViewAsType(source, R.id.iv_ask_question_play_voice_anim, "field 'mIvAskQuestionPlayVoiceAnim'", ImageView.class);
    target.mTvAskQuestionRecordVoice = Utils.findRequiredViewAsType(source, R.id.tv_ask_question_record_voice, "field 'mTvAskQuestionRecordVoice'", TextView.class);
    // Bound as a Chronometer, so the layout must declare that widget type under this id; starting
    // and stopping it is left to the activity.
    target.mCmTimeDisplay = Utils.findRequiredViewAsType(source, R.id.cm_time_display, "field 'mCmTimeDisplay'", Chronometer.class);
    target.mTvTimeDisplay = Utils.findRequiredViewAsType(source, R.id.tv_time_display, "field 'mTvTimeDisplay'", TextView.class);
    target.mIvAskQuestionRecordVoice = Utils.findRequiredViewAsType(source, R.id.iv_ask_question_record_voice, "field 'mIvAskQuestionRecordVoice'", ImageView.class);
    // The recording-ready area is clickable as a whole RelativeLayout, not only through a child
    // view.
    view = Utils.findRequiredView(source, R.id.rl_ask_question_sound_recording_ready, "field 'mRlAskQuestionSoundRecordingReady' and method 'onClick'");
    target.mRlAskQuestionSoundRecordingReady = Utils.castView(view, R.id.rl_ask_question_sound_recording_ready, "field 'mRlAskQuestionSoundRecordingReady'", RelativeLayout.class);
    rlAskQuestionSoundRecordingReadyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_ask_question_replay, "field 'mLlAskQuestionReplay' and method 'onClick'");
    // This element is cast to TextView, so the layout must declare a TextView or a subclass under
    // this id; the same holds for ll_ask_question_finish below.
    target.mLlAskQuestionReplay = Utils.castView(view, R.id.ll_ask_question_replay, "field 'mLlAskQuestionReplay'", TextView.class);
    llAskQuestionReplayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_ask_question_finish, "field 'mLlAskQuestionFinish' and method 'onClick'");
    target.mLlAskQuestionFinish = Utils.castView(view, R.id.ll_ask_question_finish, "field 'mLlAskQuestionFinish'", TextView.class);
    llAskQuestionFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The last three containers take no listeners; a missing id here still aborts construction
    // after all sixteen listeners are already in place.
    target.mLlAskQuestionReplayOrFinish = Utils.findRequiredViewAsType(source, R.id.ll_ask_question_replay_or_finish, "field 'mLlAskQuestionReplayOrFinish'", LinearLayout.class);
    target.mLlAskQuestionSoundRecording = Utils.findRequiredViewAsType(source, R.id.ll_ask_question_sound_recording, "field 'mLlAskQuestionSoundRecording'", LinearLayout.class);
    target.mLlAskQuestionInputType = Utils.findRequiredViewAsType(source, R.id.ll_ask_question_input_type, "field 'mLlAskQuestionInputType'", LinearLayout.class);
  }

  /**
   * CallSuper obliges subclasses that override unbind to call this version, otherwise the fields
   * and listeners set up here stay bound.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copies the field into a local so the null check and the clearing below work on one value.
    T target = this.target;
    // The first call sets this.target to null at its end, so a second call to unbind throws here
    // without touching any view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulls all forty-one view fields in the activity so it no longer holds the view tree; any
    // activity code reading them after unbind sees null.
    target.mTvProblemCategory = null;
    target.mRlProblemListCategory = null;
    target.mEtProblemTxt = null;
    target.mBtnProblemDeleteTxt = null;
    target.mRlProblemTxtContent = null;
    target.mRvProblemAttachment = null;
    target.mProblemDeleteAllPicIv = null;
    target.mIvProblemVoiceIcon = null;
    target.mRlProblemVoicePlay = null;
    target.mTvProblemVoiceTime = null;
    target.mBtnProblemVoiceDelete = null;
    target.mRlProblemVoice = null;
    target.mEtAnswerTxt = null;
    target.mBtnAnswerDeleteTxt = null;
    target.mRlAnswerTxtContent = null;
    target.mRvAnswerAttachment = null;
    target.mAnswerDeleteAllPicIv = null;
    target.mIvAnswerVoiceIcon = null;
    target.mRlAnswerVoicePlay = null;
    target.mTvAnswerVoiceTime = null;
    target.mBtnAnswerVoiceDelete = null;
    target.mRlAnswerVoice = null;
    target.mBtnAskQuestionSubmit = null;
    target.mLlAskQuestionBottomBtn = null;
    target.mBtnAskQuestionTxt = null;
    target.mBtnAskQuestionImg = null;
    target.mBtnAskQuestionVoice = null;
    target.mLlAskQuestionChooseBtn = null;
    target.mRlAskQuestionFather = null;
    target.mAskQuestionProgressbar = null;
    target.mIvAskQuestionPlayVoiceAnim = null;
    target.mTvAskQuestionRecordVoice = null;
    target.mCmTimeDisplay = null;
    target.mTvTimeDisplay = null;
    target.mIvAskQuestionRecordVoice = null;
    target.mRlAskQuestionSoundRecordingReady = null;
    target.mLlAskQuestionReplay = null;
    target.mLlAskQuestionFinish = null;
    target.mLlAskQuestionReplayOrFinish = null;
    target.mLlAskQuestionSoundRecording = null;
    target.mLlAskQuestionInputType = null;

    // Detaching each listener drops the view's reference to the anonymous listener and, through
    // it, to the activity; each handle is then nulled so this binding holds no views either.
    rlProblemListCategoryView.setOnClickListener(null);
    rlProblemListCategoryView = null;
    etProblemTxtView.setOnClickListener(null);
    etProblemTxtView = null;
    problemDeleteAllPicIvView.setOnClickListener(null);
    problemDeleteAllPicIvView = null;
    rlProblemVoicePlayView.setOnClickListener(null);
    rlProblemVoicePlayView = null;
    btnProblemVoiceDeleteView.setOnClickListener(null);
    btnProblemVoiceDeleteView = null;
    etAnswerTxtView.setOnClickListener(null);
    etAnswerTxtView = null;
    answerDeleteAllPicIvView.setOnClickListener(null);
    answerDeleteAllPicIvView = null;
    rlAnswerVoicePlayView.setOnClickListener(null);
    rlAnswerVoicePlayView = null;
    btnAnswerVoiceDeleteView.setOnClickListener(null);
    btnAnswerVoiceDeleteView = null;
    btnAskQuestionSubmitView.setOnClickListener(null);
    btnAskQuestionSubmitView = null;
    btnAskQuestionTxtView.setOnClickListener(null);
    btnAskQuestionTxtView = null;
    btnAskQuestionImgView.setOnClickListener(null);
    btnAskQuestionImgView = null;
    btnAskQuestionVoiceView.setOnClickListener(null);
    btnAskQuestionVoiceView = null;
    rlAskQuestionSoundRecordingReadyView.setOnClickListener(null);
    rlAskQuestionSoundRecordingReadyView = null;
    llAskQuestionReplayView.setOnClickListener(null);
    llAskQuestionReplayView = null;
    llAskQuestionFinishView.setOnClickListener(null);
    llAskQuestionFinishView = null;

    // Clearing target last is what makes a repeated call fail at the check above.
    this.target = null;
  }
}
