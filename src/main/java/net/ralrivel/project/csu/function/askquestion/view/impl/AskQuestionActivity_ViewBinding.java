/*
 * Connects the question-asking screen's layout to an AskQuestionActivity. The constructor looks up
 * each required view under a source view and stores it in a field of the target. For thirteen of
 * those views it also installs a click listener that forwards to the target's single onClick
 * method. It keeps those thirteen views in its own fields so that unbind can later detach their
 * listeners, clear every view field on the target and drop the target, after which a second unbind
 * throws. Construction must therefore come first and unbind run at most once per instance, all on
 * the UI thread.
 */
package net.ralrivel.project.csu.function.askquestion.view.impl;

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
 * Generic over T so a subclass of the activity can be bound through the same code while its fields
 * stay typed to that subclass.
 */
public class AskQuestionActivity_ViewBinding<T extends AskQuestionActivity> implements Unbinder {
    /**
     * Non-null from construction until unbind, and unbind treats null here as the sign that
     * bindings were already cleared.
     */
    protected T target;

    /**
     * Each of these thirteen fields holds one clickable view found by the constructor, kept only
     * so unbind can remove that view's listener; the field names carry no other meaning in this
     * code.
     */
    private View view2131558708;
    private View view2131558721;
    private View view2131559256;
    private View view2131558723;
    private View view2131559260;
    private View view2131558711;
    private View view2131558712;
    private View view2131558713;
    private View view2131559268;
    private View view2131559270;
    private View view2131559271;
    private View view2131559264;
    private View view2131559255;

    /**
     * Every lookup searches under source, and a missing id or a wrong widget type makes the Utils
     * call throw, so the constructor either binds all views or stops part-way with the earlier
     * fields already set.
     */
    @UiThread
    public AskQuestionActivity_ViewBinding(final T target, View source) {
        // Stored so unbind can reach the target later; the anonymous listeners capture the final
        // parameter target, not this field.
        this.target = target;

        // Views that need no click handling are found and cast in one step, and the quoted text
        // only names the field in the error message if the lookup fails.
        target.mAskCategoryRl = Utils.findRequiredViewAsType(source, R.id.rl_ask_list_category, "field 'mAskCategoryRl'", RelativeLayout.class);
        // Reused for each clickable view, which is found once, cast into the target's field, saved
        // in a listener field and then given its listener.
        View view;
        view = Utils.findRequiredView(source, R.id.tv_ask_question_category, "field 'mAskCategoryTv' and method 'onClick'");
        // castView checks the found view against TextView and throws if the layout holds a
        // different type, so the field type and the layout must agree.
        target.mAskCategoryTv = Utils.castView(view, R.id.tv_ask_question_category, "field 'mAskCategoryTv'", TextView.class);
        // Saved before the listener is attached so unbind can clear the listener on this exact
        // view later.
        view2131559260 = view;
        // ButterKnife's DebouncingOnClickListener shares one enabled flag across all such
        // listeners. After a click it ignores clicks on any of them until a runnable posted to the
        // view's queue re-enables them, so a rapid double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every clickable view routes to this one method with itself as the argument, so
                // the activity's onClick must tell them apart from the view it receives.
                target.onClick(p0);
            }
        });
        target.mAskContentFatherRl = Utils.findRequiredViewAsType(source, R.id.rl_ask_question_txt_content, "field 'mAskContentFatherRl'", RelativeLayout.class);
        // The text field is made clickable as well as editable, so taps on it also reach onClick.
        view = Utils.findRequiredView(source, R.id.et_ask_question_txt, "field 'mAskContentEt' and method 'onClick'");
        target.mAskContentEt = Utils.castView(view, R.id.et_ask_question_txt, "field 'mAskContentEt'", EditText.class);
        view2131558721 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mAskContentBlankRl = Utils.findRequiredViewAsType(source, R.id.rl_ask_question_txt_blank, "field 'mAskContentBlankRl'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_ask_question_delete_txt, "field 'mAskDeleteContentBtn' and method 'onClick'");
        target.mAskDeleteContentBtn = Utils.castView(view, R.id.btn_ask_question_delete_txt, "field 'mAskDeleteContentBtn'", ImageButton.class);
        view2131559256 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The attachment list must be a RecyclerViewForScrollView in the layout; the class check
        // in the cast fails for any view that is not an instance of that type.
        target.mAskPicRv = Utils.findRequiredViewAsType(source, R.id.gv_ask_question_attachment, "field 'mAskPicRv'", RecyclerViewForScrollView.class);
        target.mFinishedVoiceHornIv = Utils.findRequiredViewAsType(source, R.id.iv_ask_question_voice_icon, "field 'mFinishedVoiceHornIv'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rl_ask_question_voice_play, "field 'mFinishedVoicePlayRl' and method 'onClick'");
        target.mFinishedVoicePlayRl = Utils.castView(view, R.id.rl_ask_question_voice_play, "field 'mFinishedVoicePlayRl'", RelativeLayout.class);
        view2131558723 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mFinishedVoiceTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_ask_question_voice_time, "field 'mFinishedVoiceTimeTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_ask_question_voice_delete, "field 'mFinishedVoiceDeleteBtn' and method 'onClick'");
        target.mFinishedVoiceDeleteBtn = Utils.castView(view, R.id.btn_ask_question_voice_delete, "field 'mFinishedVoiceDeleteBtn'", ImageButton.class);
        view2131559271 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mFinishedVoiceFatherRl = Utils.findRequiredViewAsType(source, R.id.rl_ask_question_voice, "field 'mFinishedVoiceFatherRl'", RelativeLayout.class);
        // The submit button goes through the same shared onClick, so submitting is told apart from
        // the other taps only by the view passed in.
        view = Utils.findRequiredView(source, R.id.btn_ask_question_submit, "field 'mSubmitBtn' and method 'onClick'");
        target.mSubmitBtn = Utils.castView(view, R.id.btn_ask_question_submit, "field 'mSubmitBtn'", Button.class);
        view2131558711 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mCommitFatherLl = Utils.findRequiredViewAsType(source, R.id.ll_ask_question_bottom_btn, "field 'mCommitFatherLl'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_ask_question_txt, "field 'mInputTxtBtn' and method 'onClick'");
        target.mInputTxtBtn = Utils.castView(view, R.id.btn_ask_question_txt, "field 'mInputTxtBtn'", ImageButton.class);
        view2131558708 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_ask_question_img, "field 'mInputIvBtn' and method 'onClick'");
        target.mInputIvBtn = Utils.castView(view, R.id.btn_ask_question_img, "field 'mInputIvBtn'", ImageButton.class);
        view2131558712 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_ask_question_voice, "field 'mInputVoiceBtn' and method 'onClick'");
        target.mInputVoiceBtn = Utils.castView(view, R.id.btn_ask_question_voice, "field 'mInputVoiceBtn'", ImageButton.class);
        view2131558713 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mInputFatherLl = Utils.findRequiredViewAsType(source, R.id.ll_ask_question_input_type, "field 'mInputFatherLl'", LinearLayout.class);
        target.mInputTypeFatherRl = Utils.findRequiredViewAsType(source, R.id.rl_ask_question_father, "field 'mInputTypeFatherRl'", RelativeLayout.class);
        target.mVoiceRecordingLl = Utils.findRequiredViewAsType(source, R.id.ll_ask_question_sound_recording, "field 'mVoiceRecordingLl'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.rl_ask_question_sound_recording_ready, "field 'mVoiceRecordingOrPlayRl' and method 'onClick'");
        target.mVoiceRecordingOrPlayRl = Utils.castView(view, R.id.rl_ask_question_sound_recording_ready, "field 'mVoiceRecordingOrPlayRl'", RelativeLayout.class);
        view2131559268 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mVoiceBlueAnimIv = Utils.findRequiredViewAsType(source, R.id.iv_ask_question_play_voice_anim, "field 'mVoiceBlueAnimIv'", ImageView.class);
        target.mVoiceRecordingOrPlayTv = Utils.findRequiredViewAsType(source, R.id.tv_ask_question_record_voice, "field 'mVoiceRecordingOrPlayTv'", TextView.class);
        target.mVoiceRedOrBlueIv = Utils.findRequiredViewAsType(source, R.id.iv_ask_question_record_voice, "field 'mVoiceRedOrBlueIv'", ImageView.class);
        target.mVoiceProgressBar = Utils.findRequiredViewAsType(source, R.id.ask_question_progressbar, "field 'mVoiceProgressBar'", ProgressBar.class);
        target.mVoiceReplayOrFinishFatherLl = Utils.findRequiredViewAsType(source, R.id.ll_ask_question_replay_or_finish, "field 'mVoiceReplayOrFinishFatherLl'", LinearLayout.class);
        // The replay and finish views are cast to TextView, so the layout must declare them as
        // TextView or a subclass of it.
        view = Utils.findRequiredView(source, R.id.ll_ask_question_replay, "field 'mVoiceReplayTv' and method 'onClick'");
        target.mVoiceReplayTv = Utils.castView(view, R.id.ll_ask_question_replay, "field 'mVoiceReplayTv'", TextView.class);
        view2131559270 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_ask_question_finish, "field 'mVoiceFinishTv' and method 'onClick'");
        target.mVoiceFinishTv = Utils.castView(view, R.id.ll_ask_question_finish, "field 'mVoiceFinishTv'", TextView.class);
        view2131559264 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The Chronometer and the TextView after it are bound independently, and nothing in this
        // binding links their contents.
        target.mChronometer = Utils.findRequiredViewAsType(source, R.id.time_display, "field 'mChronometer'", Chronometer.class);
        target.mTimeChronometerTv = Utils.findRequiredViewAsType(source, R.id.tv_time_display, "field 'mTimeChronometerTv'", TextView.class);
        // Last clickable view, cast to ImageView and kept in the thirteenth listener field.
        view = Utils.findRequiredView(source, R.id.ask_question_delete_all_pic_iv, "field 'mDeleteAllPicIv' and method 'onClick'");
        target.mDeleteAllPicIv = Utils.castView(view, R.id.ask_question_delete_all_pic_iv,"field 'mDeleteAllPicIv'",ImageView.class);
        view2131559255 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * CallSuper obliges any subclass that overrides unbind to call this version, so the base
     * fields and listeners are still released.
     */
    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local so the null check and every clear below work on one reference even
        // though the field itself is nulled at the end.
        T target = this.target;
        // A second call finds null here and throws IllegalStateException, so callers must unbind
        // exactly once per binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Drops the target's references to all thirty-one bound views, so after unbind the
        // activity must not read these fields without rebinding.
        target.mAskCategoryRl = null;
        target.mAskCategoryTv = null;
        target.mAskContentFatherRl = null;
        target.mAskContentEt = null;
        target.mAskContentBlankRl = null;
        target.mAskDeleteContentBtn = null;
        target.mAskPicRv = null;
        target.mFinishedVoiceHornIv = null;
        target.mFinishedVoicePlayRl = null;
        target.mFinishedVoiceTimeTv = null;
        target.mFinishedVoiceDeleteBtn = null;
        target.mFinishedVoiceFatherRl = null;
        target.mSubmitBtn = null;
        target.mCommitFatherLl = null;
        target.mInputTxtBtn = null;
        target.mInputIvBtn = null;
        target.mInputVoiceBtn = null;
        target.mInputFatherLl = null;
        target.mInputTypeFatherRl = null;
        target.mVoiceRecordingLl = null;
        target.mVoiceRecordingOrPlayRl = null;
        target.mVoiceBlueAnimIv = null;
        target.mVoiceRecordingOrPlayTv = null;
        target.mVoiceRedOrBlueIv = null;
        target.mVoiceProgressBar = null;
        target.mVoiceReplayOrFinishFatherLl = null;
        target.mVoiceReplayTv = null;
        target.mVoiceFinishTv = null;
        target.mChronometer = null;
        target.mTimeChronometerTv = null;
        target.mDeleteAllPicIv = null;

        // Each listener is removed before its field is cleared; the listeners capture the target,
        // so a view that outlives this binding would otherwise still hold the activity and forward
        // clicks to it.
        view2131559260.setOnClickListener(null);
        view2131559260 = null;
        view2131558721.setOnClickListener(null);
        view2131558721 = null;
        view2131559256.setOnClickListener(null);
        view2131559256 = null;
        view2131558723.setOnClickListener(null);
        view2131558723 = null;
        view2131559271.setOnClickListener(null);
        view2131559271 = null;
        view2131558711.setOnClickListener(null);
        view2131558711 = null;
        view2131558708.setOnClickListener(null);
        view2131558708 = null;
        view2131558712.setOnClickListener(null);
        view2131558712 = null;
        view2131558713.setOnClickListener(null);
        view2131558713 = null;
        view2131559268.setOnClickListener(null);
        view2131559268 = null;
        view2131559270.setOnClickListener(null);
        view2131559270 = null;
        view2131559264.setOnClickListener(null);
        view2131559264 = null;
        view2131559255.setOnClickListener(null);
        view2131559255 = null;

        // Set last, after all clearing, so the throw on a repeated call happens only once every
        // reference has already been released.
        this.target = null;
    }
}
