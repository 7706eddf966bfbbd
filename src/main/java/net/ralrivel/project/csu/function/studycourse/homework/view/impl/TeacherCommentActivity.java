/*
 * Shows the comments on one homework in a vertical list. onCreateAfter inflates the layout, binds
 * the views and reads the homework id from the launching intent. onStart then asks the presenter
 * to load comments for that id and shows a loading dialog. The presenter answers through initData
 * with the list or through initFail, and both of them close the dialog. The id is kept in a field
 * because it is read in onCreateAfter but only used in onStart.
 */
package net.ralrivel.project.csu.function.studycourse.homework.view.impl;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.ralrivel.project.corelib.base.MainframeActivity;
import net.ralrivel.project.corelib.entity.TeacherCommentEntity;
import net.ralrivel.project.corelib.entity.UserEntity;
import net.ralrivel.project.corelib.global.UserManager;
import net.ralrivel.project.corelib.widget.dialog.LoadingProgressDialog;
import net.ralrivel.project.csu.R;
import net.ralrivel.project.csu.function.studycourse.homework.presenter.ITeacherCommentPresenter;
import net.ralrivel.project.csu.function.studycourse.homework.presenter.impl.TeacherCommentPresenterImpl;
import net.ralrivel.project.csu.function.studycourse.homework.view.ITeacherCommentView;
import net.ralrivel.project.csu.function.studycourse.homework.view.adapter.TeacherCommentAdapter;

public class TeacherCommentActivity extends MainframeActivity<ITeacherCommentPresenter> implements ITeacherCommentView {

    @BindView(R.id.rv_teacher_comment)
    RecyclerView mRvTeacherComment;
    private String mHomeworkId;

    @Override
    protected void onCreateAfter(Bundle savedInstanceState) {
        super.onCreateAfter(savedInstanceState);
        setContentView(R.layout.activity_teacher_comment);
        setHeaderTitle(getString(R.string.teacher_comment_title));
        // Binding must come after setContentView so ButterKnife can find rv_teacher_comment in the
        // inflated layout; before this line the field is still null.
        ButterKnife.bind(this);

        Intent intent = getIntent();
        // This is null when the intent carries no homeworkId extra, and it is passed on to the
        // request unchanged.
        mHomeworkId = intent.getStringExtra("homeworkId");
    }

    @Override
    protected String getPiwikTrackTitle() {
        return getString(R.string.teacher_comment_title);
    }

    @Override
    protected void onStart() {
        // This runs every time the screen returns to the foreground, so the comments are fetched
        // again each time. With no current user, nothing is requested and no dialog is shown.
        super.onStart();
        Map<String, String> params = new HashMap<>();
        UserEntity user = UserManager.getInstance().getCurrentUser();
        if (user != null) {
            params.put("homeworkId", mHomeworkId);
            getPresenter().loadData(params);
            LoadingProgressDialog.showLoadingProgressDialog(this);
        }
    }

    @Override
    protected ITeacherCommentPresenter createPresenter() {
        return new TeacherCommentPresenterImpl(this, this);
    }

    @Override
    public void initData(List<TeacherCommentEntity> teacherCommentEntityList) {
        LoadingProgressDialog.cancelLoadingDialog();
        // A null or empty list leaves the RecyclerView without an adapter, so no rows appear. Any
        // exception while building the adapter is only printed.
        if (teacherCommentEntityList != null) {
            try {
                if (teacherCommentEntityList.isEmpty()) {
                    return;
                }
                LinearLayoutManager layoutManager = new LinearLayoutManager(this);
                mRvTeacherComment.setLayoutManager(layoutManager);
                TeacherCommentAdapter adapter = new TeacherCommentAdapter(this, teacherCommentEntityList);
                mRvTeacherComment.setAdapter(adapter);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void initFail() {
        LoadingProgressDialog.cancelLoadingDialog();
    }
}
