/*
 * Screen for the homework list. It inflates its layout, sets the header title, binds the
 * expandable list, and creates the presenter that reports back through initData or initFail.
 */
package net.ralrivel.project.csu.function.myhomework.view.impl;

import android.os.Bundle;
import android.widget.ExpandableListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import net.ralrivel.project.corelib.base.MainframeActivity;
import net.ralrivel.project.corelib.entity.AnnouncementEntity;
import net.ralrivel.project.csu.R;
import net.ralrivel.project.csu.function.myhomework.presenter.IMyHomeworkPresenter;
import net.ralrivel.project.csu.function.myhomework.presenter.impl.MyHomeworkPresenterImpl;
import net.ralrivel.project.csu.function.myhomework.view.IMyHomeworkView;

/**
 * name：我的作业
 */
public class MyHomeworkActivity extends MainframeActivity<IMyHomeworkPresenter> implements IMyHomeworkView {
    @BindView(R.id.lv_my_homework)
    ExpandableListView mLvMyHomework;

    @Override
    protected void onCreateAfter(Bundle savedInstanceState) {
        super.onCreateAfter(savedInstanceState);
        setContentView(R.layout.activity_my_homework);
        setHeaderTitle(getString(R.string.my_homework));
        // Binding has to come after setContentView, because the @BindView lookup searches the view
        // hierarchy that call installs; bound any earlier, mLvMyHomework would not be found.
        ButterKnife.bind(this);

    }

    @Override
    protected String getPiwikTrackTitle() {
        return getString(R.string.my_homework);
    }

    @Override
    protected IMyHomeworkPresenter createPresenter() {
        // The activity is passed both as the Context and as the view that the presenter reports
        // to.
        return new MyHomeworkPresenterImpl(this, this);
    }

    @Override
    public void initData(AnnouncementEntity entity) {

    }

    @Override
    public void initFail() {

    }

}
