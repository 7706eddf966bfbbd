package net.ralrivel.project.csu.function.main.mine.view.impl;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.ralrivel.project.corelib.base.MainframeActivity;
import net.ralrivel.project.corelib.dictionary.BooleanEnum;
import net.ralrivel.project.corelib.entity.HomeworkAttachEntity;
import net.ralrivel.project.corelib.entity.UserEntity;
import net.ralrivel.project.corelib.global.UserManager;
import net.ralrivel.project.corelib.widget.dialog.LoadingProgressDialog;
import net.ralrivel.project.csu.R;
import net.ralrivel.project.csu.function.main.mine.presenter.ICreateFeedBackPresenter;
import net.ralrivel.project.csu.function.main.mine.presenter.impl.CreateFeedBackPresenterImpl;
import net.ralrivel.project.csu.function.main.mine.view.ICreateFeedBackView;
import net.ralrivel.project.csu.function.main.mine.view.adapter.FeedBackImageAdapter;

/**
 * 新建意见反馈：文字(必填)和至多 MAX_IMAGE_COUNT 张图片，提交成功后返回列表(RESULT_OK)。
 */
public class CreateFeedBackActivity extends MainframeActivity<ICreateFeedBackPresenter> implements ICreateFeedBackView {

    private static final int REQUEST_CODE_ALBUM = 1;
    private static final int MAX_IMAGE_COUNT = 4;

    private EditText mEtContent;
    private FeedBackImageAdapter mImageAdapter;
    /**
     * Chosen images, with the add tile last while there is room for more.
     */
    private final List<HomeworkAttachEntity> mImages = new ArrayList<>();

    @Override
    protected void onCreateAfter(Bundle savedInstanceState) {
        super.onCreateAfter(savedInstanceState);
        setContentView(R.layout.activity_create_feedback);
        setHeaderTitle(getString(R.string.main_feedback_create_title));
        mEtContent = (EditText) findViewById(R.id.et_feedback_content);
        GridView gvImage = (GridView) findViewById(R.id.gv_feedback_image);
        mImages.add(new HomeworkAttachEntity(true));
        mImageAdapter = new FeedBackImageAdapter(mImages, this);
        mImageAdapter.setOnItemClickListener(new FeedBackImageAdapter.OnItemClickListener() {
            @Override
            public void onAdd() {
                chooseImages();
            }

            @Override
            public void onDelete(int position) {
                mImages.remove(position);
                refreshAddTile();
            }
        });
        gvImage.setAdapter(mImageAdapter);
        findViewById(R.id.btn_feedback_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    @Override
    protected String getPiwikTrackTitle() {
        return getString(R.string.main_feedback_create_title);
    }

    @Override
    protected ICreateFeedBackPresenter createPresenter() {
        return new CreateFeedBackPresenterImpl(this, this);
    }

    private int chosenImageCount() {
        int count = 0;
        for (HomeworkAttachEntity entity : mImages) {
            if (!entity.isAddButton()) {
                count++;
            }
        }
        return count;
    }

    /**
     * Keeps exactly one add tile at the end while fewer than MAX_IMAGE_COUNT images are chosen.
     */
    private void refreshAddTile() {
        for (int i = mImages.size() - 1; i >= 0; i--) {
            if (mImages.get(i).isAddButton()) {
                mImages.remove(i);
            }
        }
        if (chosenImageCount() < MAX_IMAGE_COUNT) {
            mImages.add(new HomeworkAttachEntity(true));
        }
        mImageAdapter.notifyDataSetChanged();
    }

    private void chooseImages() {
        ImagePicker.getInstance().setSelectLimit(MAX_IMAGE_COUNT - chosenImageCount());
        startActivityForResult(new Intent(this, ImageGridActivity.class), REQUEST_CODE_ALBUM);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_ALBUM && resultCode == ImagePicker.RESULT_CODE_ITEMS && data != null) {
            @SuppressWarnings("unchecked")
            ArrayList<ImageItem> items = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
            if (items != null) {
                for (ImageItem item : items) {
                    if (chosenImageCount() >= MAX_IMAGE_COUNT) {
                        break;
                    }
                    HomeworkAttachEntity entity = new HomeworkAttachEntity();
                    entity.setIsLocal(BooleanEnum.True.getValue());
                    entity.setLocalUrl(item.path);
                    if (!mImages.contains(entity)) {
                        mImages.add(entity);
                    }
                }
                refreshAddTile();
            }
        }
    }

    private void submit() {
        String content = mEtContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            showShortToast(getString(R.string.main_feedback_content_empty));
            return;
        }
        UserEntity user = UserManager.getInstance().getCurrentUser();
        if (user == null) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("userId", user.getUserId());
        params.put("trainId", user.getTrainId());
        params.put("content", content);
        params.put("imageCount", String.valueOf(chosenImageCount()));
        getPresenter().submitFeedBack(params);
        LoadingProgressDialog.showLoadingProgressDialog(this);
    }

    @Override
    public void submitFeedBackSuccess() {
        LoadingProgressDialog.cancelLoadingDialog();
        showShortToast(getString(R.string.main_feedback_submit_success));
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void submitFeedBackFail() {
        LoadingProgressDialog.cancelLoadingDialog();
        showShortToast(getString(R.string.main_feedback_submit_fail));
    }
}
