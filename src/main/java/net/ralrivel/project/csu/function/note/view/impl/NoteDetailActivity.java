/*
 * Displays the single note passed in the starting intent: author name, avatar, creation time and
 * content. Each view is set only when its value is non-null and non-empty, otherwise the layout's
 * own content stays. Any exception while reading the note, including a missing extra, is caught
 * and printed, leaving the screen as inflated. createPresenter returns null.
 */
package net.ralrivel.project.csu.function.note.view.impl;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import net.ralrivel.project.corelib.base.MainframeActivity;
import net.ralrivel.project.corelib.entity.NoteListEntity;
import net.ralrivel.project.corelib.widget.RoundedImageView;
import net.ralrivel.project.corelib.widget.loop.StringUtil;
import net.ralrivel.project.csu.R;
import net.ralrivel.project.csu.function.note.presenter.impl.INoteDetailPresenter;

/**
 *
 * 笔记详情界面
 *
 */
public class NoteDetailActivity extends MainframeActivity<INoteDetailPresenter> implements INoteDetailView {

    @BindView(R.id.iv_note_detail_header)
    RoundedImageView mHeadIv;
    @BindView(R.id.tv_note_detail_name)
    TextView mNameTv;
    @BindView(R.id.tv_note_detail_content)
    TextView mNoteContentTv;
    @BindView(R.id.tv_note_detail_time)
    TextView mTimeTv;

    @Override
    protected void onCreateAfter(Bundle savedInstanceState) {
        super.onCreateAfter(savedInstanceState);
        setContentView(R.layout.activity_note_detail);
        setHeaderTitle(getString(R.string.note_detail));
        ButterKnife.bind(this);
        initIntent();
    }

    @Override
    protected String getPiwikTrackTitle() {
        return getString(R.string.note_detail);
    }

    private void initIntent(){
        try {
            // The key must match the one NoteActivity uses when it opens this screen.
            NoteListEntity noteListEntity = (NoteListEntity) getIntent().getSerializableExtra("noteListEntity");
            if (noteListEntity.getRealName()!=null && !StringUtil.isEmpty(noteListEntity.getRealName())) {
                mNameTv.setText(noteListEntity.getRealName());
            }

            if (noteListEntity.getImageUrl()!= null && !StringUtil.isEmpty(noteListEntity.getImageUrl())) {
                // Picasso loads the image asynchronously, showing the default avatar while loading
                // and if loading fails; an empty URL skips the load and keeps the layout's image.
                Picasso.with(this)
                        .load(noteListEntity.getImageUrl())
                        .placeholder(R.mipmap.default_avatar_blue)      //占位图
                        .error(R.mipmap.default_avatar_blue)    //异常时的图片
                        .into(mHeadIv);
            }
            if (noteListEntity.getCreateTime()!=null && !StringUtil.isEmpty(noteListEntity.getCreateTime())) {
                mTimeTv.setText(noteListEntity.getCreateTime());
            }
            if (noteListEntity.getContent()!=null && !StringUtil.isEmpty(noteListEntity.getContent())) {
                mNoteContentTv.setText(noteListEntity.getContent());
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    protected INoteDetailPresenter createPresenter() {
        return null;
    }
}
