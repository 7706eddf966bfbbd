/*
 * Lets a learner write a homework answer, attach images and documents, and pass the text and
 * attachment list to the presenter for submission. Setup reads the homework, course and activity
 * ids from the launching intent. It fills the text box and attachment list from any earlier saved
 * version, then shows or hides the text area by write type. The grid adapter shares mAttachList,
 * which is seeded with a trailing add-button entry. Album, camera and local-file picks each check
 * runtime permissions first, detour through PermissionsActivity when any are missing, and finish
 * in onActivityResult, where picked items go to the front of the list under separate image and
 * document caps.
 */
package net.ralrivel.project.csu.function.studycourse.homework.view.impl;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.ralrivel.aedu.utils.AeduFileUtils;
import net.ralrivel.aedu.utils.AeduStringUtil;
import net.ralrivel.project.corelib.base.MainframeActivity;
import net.ralrivel.project.corelib.dictionary.BooleanEnum;
import net.ralrivel.project.corelib.dictionary.FileTypeEnum;
import net.ralrivel.project.corelib.dictionary.HomeworkTypeEnum;
import net.ralrivel.project.corelib.entity.HomeworkAttachEntity;
import net.ralrivel.project.corelib.entity.HomeworkEntity;
import net.ralrivel.project.corelib.entity.UploadFileResultEntity;
import net.ralrivel.project.corelib.entity.UserEntity;
import net.ralrivel.project.corelib.entity.UserHomeworkVersionResultEntity;
import net.ralrivel.project.corelib.global.UserManager;
import net.ralrivel.project.corelib.permissions.PermissionsActivity;
import net.ralrivel.project.corelib.widget.GridViewForScrollView;
import net.ralrivel.project.corelib.widget.dialog.LoadingProgressDialog;
import net.ralrivel.project.corelib.widget.dialog.NewConfirmAlertDialog;
import net.ralrivel.project.corelib.widget.filepicker.XFilePicker;
import net.ralrivel.project.corelib.widget.loop.StringUtil;
import net.ralrivel.project.corelib.widget.pictureselector.ImagePickerUtils;
import net.ralrivel.project.csu.R;
import net.ralrivel.project.csu.function.studycourse.homework.dialog.ChooseAttachmentDialog;
import net.ralrivel.project.csu.function.studycourse.homework.presenter.IHomeworkWritePresenter;
import net.ralrivel.project.csu.function.studycourse.homework.presenter.impl.HomeworkWritePresenterImpl;
import net.ralrivel.project.csu.function.studycourse.homework.view.IHomeworkWriteView;
import net.ralrivel.project.csu.function.studycourse.homework.view.adapter.HomeworkAttachmentAddAdapter;

/**
 * Serves as the view that HomeworkWritePresenterImpl reports back to, and as the click listener
 * for both the submit button and the header back area.
 */
public class HomeworkWriteActivity extends MainframeActivity<IHomeworkWritePresenter> implements IHomeworkWriteView, View.OnClickListener {

    @BindView(R.id.et_homework_answer)
    EditText mEtHomeworkAnswer;

    @BindView(R.id.gv_attachment_list)
    GridViewForScrollView mGvAttachmentList;

    @BindView(R.id.btn_homework_submit)
    Button mBtnHomeworkSubmit;

    @BindView(R.id.ll_et_write_type_parent)
    LinearLayout mLlEtWriteTypeParent;

    @BindView(R.id.ll_attachment_write_type_parent)
    LinearLayout mLlAttachmentWriteTypeParent;
    /**
     * 最多9张图片
     */
    private int mMaxImageCount = 9;
    /**
     * 最多10个附件
     */
    private int mMaxFileCount = 10;

    /**
     * Picker request codes. The camera flow also returns under REQUEST_CODE_ALBUM, so the image
     * branch of onActivityResult accepts either code.
     */
    private static final int REQUEST_CODE_ALBUM = 1;
    private static final int REQUEST_CODE_PHOTOGRAPH = 2;
    private static final int REQUEST_CODE_LOCAL_FILE = 3;

    /**
     * These differ from the picker codes 1 to 3, so onActivityResult can tell a permission
     * screen's return from a picker's and resume the matching action.
     */
    private static final int REQUEST_CODE_PERMISSIONS_ALBUM = 0x1001;
    private static final int REQUEST_CODE_PERMISSIONS_LOCAL_FILE = 0x1002;
    private static final int REQUEST_CODE_PERMISSIONS_PHOTOGRAPH = 0x1003;

    private HomeworkAttachmentAddAdapter mAddAdapter;

    private HomeworkEntity mHomeworkEntity;

    /**
     * The same list object is handed to mAddAdapter. Saved attachments come first, new picks are
     * inserted at index 0, and the add-button entry is appended last in init. Edits show in the
     * grid only after notifyDataSetChanged.
     */
    private List<HomeworkAttachEntity> mAttachList;

    /**
     * Sent with the submission. They stay null when the intent lacks them; mHomeworkId also stays
     * null when no homework entity was passed.
     */
    private String mHomeworkId;

    private String mTrainCourseId;

    private String mCourseActivityId;

    /**
     * Set only from the homework entity in init. It decides which answer area is visible and which
     * check submitHomework applies.
     */
    private int mWriteType;

    @Override
    protected void onCreateAfter(Bundle savedInstanceState) {
        super.onCreateAfter(savedInstanceState);
        setContentView(R.layout.activity_homework_write);
        setHeaderTitle(R.string.activity_homework_write_title);
        // Binding must come after setContentView so the lookups find the views, and before init,
        // which uses the bound fields at once.
        ButterKnife.bind(this);
        ImagePickerUtils.getPicker();
        init();
    }

    @Override
    protected String getPiwikTrackTitle() {
        return getString(R.string.activity_homework_write_title);
    }

    /**
     * Order matters: the extras and saved version are loaded into mAttachList before the
     * add-button entry is appended and the adapter is built over that same list.
     */
    private void init() {
        mBtnHomeworkSubmit.setOnClickListener(this);
        mLayoutHeaderLeft.setOnClickListener(this);
        mHomeworkEntity = (HomeworkEntity) getIntent().getSerializableExtra("homeworkData");
        mTrainCourseId = getIntent().getStringExtra("trainCourseId");
        mCourseActivityId = getIntent().getStringExtra("courseActivityId");
        //监听输入框内容
        mEtHomeworkAnswer.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps at most 1000 characters. The setText call re-enters this watcher, but the
                // length is then exactly 1000, so the branch stops there. For example, pasting up
                // to 1005 characters keeps the first 1000 and moves the cursor to the end.
                if (!TextUtils.isEmpty(s) && s.length() > 1000) {
                    showLongToast("最多输入1000字！");
                    mEtHomeworkAnswer.setText(s.subSequence(0, 1000));
                    mEtHomeworkAnswer.setSelection(1000);
                }
            }
        });
        mAttachList = new ArrayList<>();
        //附件列表
        if (mHomeworkEntity != null) {
            mHomeworkId = mHomeworkEntity.getHomeworkId();
            //文本内容
            UserHomeworkVersionResultEntity userHomeworkVersionResult = mHomeworkEntity.getUserHomeworkVersionResult();
            if (userHomeworkVersionResult != null) {
                String content = userHomeworkVersionResult.getContent();
                // Saved content is HTML and is shown as plain text. API 24 and later use the
                // overload that takes a mode flag, because the one-argument form is deprecated
                // there.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    content = Html.fromHtml(content, Html.FROM_HTML_MODE_COMPACT).toString();
                } else {
                    content = Html.fromHtml(content).toString();
                }
                mEtHomeworkAnswer.setText(content);
                List<HomeworkAttachEntity> attachEntityList = userHomeworkVersionResult.getAttachResultList();
                if (attachEntityList != null && !attachEntityList.isEmpty()) {
                    mAttachList.addAll(attachEntityList);
                }
            }

            mWriteType = mHomeworkEntity.getWriteType();
            // Only TextAndAttach shows the text area; any other write type hides it. The
            // attachment area is made visible in both branches.
            if (mWriteType == HomeworkTypeEnum.TextAndAttach.getValue()) {
                mLlEtWriteTypeParent.setVisibility(View.VISIBLE);
                mLlAttachmentWriteTypeParent.setVisibility(View.VISIBLE);
            } else {
                mLlEtWriteTypeParent.setVisibility(View.GONE);
                mLlAttachmentWriteTypeParent.setVisibility(View.VISIBLE);
            }
        }
        //添加按钮
        mAttachList.add(new HomeworkAttachEntity(true));
        // The adapter draws mAttachList itself, so the edits made in onActivityResult and onDelete
        // appear once notifyDataSetChanged is called.
        mAddAdapter = new HomeworkAttachmentAddAdapter(this, mAttachList);
        mAddAdapter.setOnItemClickListener(new HomeworkAttachmentAddAdapter.OnItemClickListener() {
            @Override
            public void onAdd() {
                showChooseDialog();
            }

            @Override
            public void onDelete(int position, boolean isImage) {
                if (mAttachList == null || mAttachList.isEmpty()) {
                    return;
                }
                // Removes the entry at the position the adapter reports, then redraws the grid.
                mAttachList.remove(position);
                mAddAdapter.notifyDataSetChanged();
            }
        });
        mGvAttachmentList.setAdapter(mAddAdapter);
    }

    /**
     * Each of the three sources goes through its permission check before its picker opens. Only
     * the cancel choice dismisses the dialog here.
     */
    private void showChooseDialog() {
        final ChooseAttachmentDialog chooseAttachmentDialog = new ChooseAttachmentDialog(this);
        chooseAttachmentDialog.setOnChooseClickListener(new ChooseAttachmentDialog.OnChooseClickListener() {
            @Override
            public void onAlbum() {
                checkAlbumPermissions();
            }

            @Override
            public void onLocalFile() {
                checkLocalFilePermissions();
            }

            @Override
            public void onPhotograph() {
                checkPhotographPermissions();
            }

            @Override
            public void onCancel() {
                chooseAttachmentDialog.dismiss();
            }
        });
        chooseAttachmentDialog.show();
    }

    private void checkAlbumPermissions() {
        // Album access needs both camera and read-storage permission. If either is missing,
        // PermissionsActivity asks for both, and onActivityResult calls doAlbum when it returns.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            doAlbum();
        } else {
            PermissionsActivity.startActivityForResult(this, REQUEST_CODE_PERMISSIONS_ALBUM, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        }
    }

    private void doAlbum() {
        if (!checkSelectImage()) {
            return;
        }
        // The limit is what remains of the image cap. For example, 4 images already listed gives 9
        // - 4 = 5. checkSelectImage has already returned early when no room is left, so the limit
        // here is at least 1.
        ImagePicker.getInstance().setSelectLimit(mMaxImageCount - getSelectedImageCount());  //选中数量限制
        Intent intent = new Intent(this, ImageGridActivity.class);
        startActivityForResult(intent, REQUEST_CODE_ALBUM);
    }

    private void checkLocalFilePermissions() {
        // Uses the same permission pair as the album. Once granted, doLocalFile resumes through
        // REQUEST_CODE_PERMISSIONS_LOCAL_FILE.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            doLocalFile();
        } else {
            PermissionsActivity.startActivityForResult(this, REQUEST_CODE_PERMISSIONS_LOCAL_FILE, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        }
    }

    private void doLocalFile() {
        if (!checkSelectFile()) {
            return;
        }
        // Opens a document picker restricted to the listed extensions. Its maximum is what remains
        // of the file cap; for example, 7 documents listed leaves 10 - 7 = 3. The chosen paths
        // come back under REQUEST_CODE_LOCAL_FILE as the "paths" list.
        new XFilePicker.Builder()
                .setActivity(this)
                .setRequestCode(REQUEST_CODE_LOCAL_FILE)
                .setTitle("选择文件")
                .setTitleColor("#222222")
                .setTitleSize(getResources().getDimensionPixelSize(R.dimen.setting_text_size_60))
                //返回键图标
                .setBackIcon(R.mipmap.res_lib_back)
                //头部背景
                .setHeaderBackgroundColor("#FFFFFF")
                //文件夹图标
                .setFolderIcon(R.mipmap.folder_style_yellow)
                //文件图标
                .setFileIcon(R.mipmap.file_style_blue)
                //头部背景颜色
                .setHeaderBackgroundColor(R.color.white)
                //选择按钮背景
                .setSelectedBtnBackground(R.drawable.res_app_homework_file_picker_selected_btn_bg)
                //选择按钮文字大小
                .setSelectedBtnTxtSize(getResources().getDimensionPixelSize(R.dimen.setting_text_size_45))
                //最大的选择数量
                .setMaxNum(mMaxFileCount - getSelectedFileCount())
                .isGreater(true)
                //选择需要的文件类型
                .setFileTypes(new String[]{".txt", ".pdf", ".doc", ".docx", ".ppt", ".pptx", ".xls", ".xlsx"}).builder().start();
    }

    private void checkPhotographPermissions() {
        // The camera flow also needs write-storage permission, so it checks three permissions
        // rather than two.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            doPhotograph();
        } else {
            PermissionsActivity.startActivityForResult(this, REQUEST_CODE_PERMISSIONS_PHOTOGRAPH, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }

    private void doPhotograph() {
        if (!checkSelectImage()) {
            return;
        }
        ImagePicker.getInstance().setSelectLimit(mMaxImageCount - getSelectedImageCount());  //选中数量限制
        Intent intent = new Intent(this, ImageGridActivity.class);
        intent.putExtra("TAKE", true); // 是否是直接打开相机
        // Requested as REQUEST_CODE_ALBUM, so photos take the same result branch as album picks
        // and count toward the same image cap.
        startActivityForResult(intent, REQUEST_CODE_ALBUM);
    }

    /**
     * 校验是否可以选择图片
     *
     * @return 超过数量提示，返回false，否则返回true
     */
    private boolean checkSelectImage() {
        if (getSelectedImageCount() >= mMaxImageCount) {
            showShortToast("最多可以选择" + mMaxImageCount + "张图片！");
            return false;
        }
        return true;
    }

    /**
     * Works like checkSelectImage for documents: once the listed document count reaches
     * mMaxFileCount it shows a toast and refuses.
     */
    private boolean checkSelectFile() {
        if (getSelectedFileCount() >= mMaxFileCount) {
            showShortToast("最多可以选择" + mMaxFileCount + "个文件！");
            return false;
        }
        return true;
    }

    @Override
    protected IHomeworkWritePresenter createPresenter() {
        return new HomeworkWritePresenterImpl(this, this);
    }

    @Override
    public void onClick(View v) {
        // Every click goes to super.onClick first, including the header back area set in init.
        // Only the submit button gets extra handling here.
        super.onClick(v);
        final int id = v.getId();
        switch (id) {
            case R.id.btn_homework_submit:
                submitHomework();
                break;
            default:
                break;
        }
    }

    /**
     * The first listener only dismisses the dialog. The second finishes the activity, then
     * dismisses it.
     */
    private void confirmExit() {
        final NewConfirmAlertDialog dialog = new NewConfirmAlertDialog(this, "是否保存为草稿?", "确定", "取消");
        dialog.setConfirmButtonTextColor(R.color.royalblue);
        dialog.setCancelButtonTextColor(R.color.gray);
        dialog.showDialog(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                dialog.dismiss();
            }
        });
    }

    /**
     * Validation depends on write type: TextAndAttach needs non-empty text, and Attach checks the
     * adapter's list. After that the loading dialog opens and the request is built. It is sent
     * only when a current user exists.
     */
    private void submitHomework() {
        String inputAnswer = mEtHomeworkAnswer.getText().toString();
        if (mWriteType == HomeworkTypeEnum.TextAndAttach.getValue() && StringUtil.isEmpty(inputAnswer)) {
            Toast.makeText(getApplicationContext(), "请输入作业内容", Toast.LENGTH_SHORT).show();
            return;
        }
        if (mWriteType == HomeworkTypeEnum.Attach.getValue() && (mAddAdapter == null || mAddAdapter.getDataList() == null || mAddAdapter.getDataList().isEmpty())) {
            Toast.makeText(getApplicationContext(), "请添加附件！", Toast.LENGTH_SHORT).show();
            return;
        }
        LoadingProgressDialog.showLoadingProgressDialog(this);
        Map<String, String> params = new HashMap<>();
        UserEntity user = UserManager.getInstance().getCurrentUser();
        if (null != user) {
            params.put("userId", user.getUserId());
            params.put("homeworkId", mHomeworkId);
            params.put("trainCourseId", mTrainCourseId);
            params.put("courseActivityId", mCourseActivityId);
            // Sends the raw text from the box, not the HTML that the saved version was loaded
            // from.
            params.put("content", mEtHomeworkAnswer.getText().toString());
            params.put("deletedAttachId", "");
            List<HomeworkAttachEntity> dataList = null;
            if (mAddAdapter != null) {
                dataList = mAddAdapter.getDataList();
            }
            // The presenter gets the adapter's whole list: saved entries, newly picked local
            // entries and the add-button entry.
            getPresenter().submitHomework(params, dataList);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each ImageItem becomes a local attachment named after the text following the last '/'.
        // For example, "/sdcard/DCIM/a.jpg" gives "a.jpg". If reading the size fails, the size
        // stays 0.
        if ((requestCode == REQUEST_CODE_ALBUM || requestCode == REQUEST_CODE_PHOTOGRAPH) && resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            ArrayList<ImageItem> imageList = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
            if (imageList == null || imageList.isEmpty()) {
                return;
            }
            for (ImageItem item : imageList) {
                String path = item.path;
                long size = 0;
                try {
                    size = AeduFileUtils.getFileSize(path);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                HomeworkAttachEntity entity = new HomeworkAttachEntity();
                entity.setFileName(path.substring(path.lastIndexOf("/") + 1));
                entity.setIsLocal(BooleanEnum.True.getValue());
                entity.setLocalUrl(path);
                entity.setFileType(getFileType(path));
                entity.setAttachSize(size);
                // Entries the list already contains are skipped, so picking the same file again
                // does not add it twice. The match follows HomeworkAttachEntity's equals.
                if (mAttachList.contains(entity)) {
                    continue;
                }
                // Inserting at the front keeps the add-button entry last. A batch [a, b] added to
                // [X, add] gives [b, a, X, add].
                mAttachList.add(0, entity);
            }
            mAddAdapter.notifyDataSetChanged();
        }

        // Document results skip blank paths and paths ending in '/', whose file name is empty.
        // Each remaining path is built the way images are. Here a size failure leaves the
        // attachment's size unset.
        if (requestCode == REQUEST_CODE_LOCAL_FILE && resultCode == RESULT_OK) {
            ArrayList<String> localFiles = data.getStringArrayListExtra("paths");
            for (String filePath : localFiles) {
                if (AeduStringUtil.isEmpty(filePath)) {
                    continue;
                }
                String filename = filePath.substring(filePath.lastIndexOf("/") + 1);
                if (AeduStringUtil.isEmpty(filename)) {
                    continue;
                }
                HomeworkAttachEntity entity = new HomeworkAttachEntity();
                entity.setFileName(filePath.substring(filePath.lastIndexOf("/") + 1));
                entity.setIsLocal(BooleanEnum.True.getValue());
                entity.setLocalUrl(filePath);
                entity.setFileType(getFileType(filePath));
                try {
                    entity.setAttachSize(AeduFileUtils.getFileSize(filePath));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (mAttachList.contains(entity)) {
                    continue;
                }
                mAttachList.add(0, entity);
            }
            mAddAdapter.notifyDataSetChanged();
        }
        // 权限申请页面以结果码1返回时再继续操作
        if (requestCode == REQUEST_CODE_PERMISSIONS_ALBUM && resultCode == 1) {
            doAlbum();
        }
        if (requestCode == REQUEST_CODE_PERMISSIONS_LOCAL_FILE && resultCode == 1) {
            doLocalFile();
        }
        if (requestCode == REQUEST_CODE_PERMISSIONS_PHOTOGRAPH && resultCode == 1) {
            doPhotograph();
        }
    }

    /**
     * Maps the text after the last '.' to a FileTypeEnum value; for example, "/x/report.pdf" is
     * looked up as "pdf". A blank path, a blank suffix or an unknown label shows a toast and
     * returns 0. With no dot, lastIndexOf gives -1, so the whole path is looked up as the label.
     */
    private int getFileType(String path) {
        int fileType = 0;
        if (AeduStringUtil.isEmpty(path)) {
            Toast.makeText(getApplicationContext(), "不合法的文件", Toast.LENGTH_SHORT).show();
            return fileType;
        }
        String fileSuffix = path.substring(path.lastIndexOf(".") + 1);
        if (AeduStringUtil.isEmpty(fileSuffix)) {
            Toast.makeText(getApplicationContext(), "不合法的文件", Toast.LENGTH_SHORT).show();
            return fileType;
        }
        FileTypeEnum typeEnum = FileTypeEnum.parseFromLabel(fileSuffix);
        if (null == typeEnum) {
            Toast.makeText(getApplicationContext(), "不合法的文件类型", Toast.LENGTH_SHORT).show();
            return fileType;
        }
        return typeEnum.getValue();
    }

    /**
     * Counts only jpg, jpeg and png entries in the adapter's list, measured against the 9-image
     * cap.
     */
    private int getSelectedImageCount() {
        if (mAddAdapter == null) {
            return 0;
        }
        final List<HomeworkAttachEntity> attachList = mAddAdapter.getDataList();
        if (attachList == null || attachList.isEmpty()) {
            return 0;
        }
        int result = 0;
        for (HomeworkAttachEntity item : attachList) {
            if (item.getFileType() == FileTypeEnum.Jpg.getValue() ||
                    item.getFileType() == FileTypeEnum.Jpeg.getValue() ||
                    item.getFileType() == FileTypeEnum.Png.getValue()) {
                result++;
            }
        }
        return result;
    }

    /**
     * Counts the eight document types the file picker offers, measured against the 10-file cap.
     * Images and documents therefore have separate limits.
     */
    private int getSelectedFileCount() {
        if (mAddAdapter == null) {
            return 0;
        }
        final List<HomeworkAttachEntity> attachList = mAddAdapter.getDataList();
        if (attachList == null || attachList.isEmpty()) {
            return 0;
        }
        int result = 0;
        for (HomeworkAttachEntity item : attachList) {
            if (item.getFileType() == FileTypeEnum.Txt.getValue() ||
                    item.getFileType() == FileTypeEnum.Pdf.getValue() ||
                    item.getFileType() == FileTypeEnum.Doc.getValue() ||
                    item.getFileType() == FileTypeEnum.Docx.getValue() ||
                    item.getFileType() == FileTypeEnum.Xls.getValue() ||
                    item.getFileType() == FileTypeEnum.Xlsx.getValue() ||
                    item.getFileType() == FileTypeEnum.Ppt.getValue() ||
                    item.getFileType() == FileTypeEnum.Pptx.getValue()) {
                result++;
            }
        }
        return result;
    }

    @Override
    public void submitHomeworkSuccess() {
        // Closes the loading dialog opened in submitHomework, then leaves the screen.
        LoadingProgressDialog.cancelLoadingDialog();
        Toast.makeText(getApplicationContext(), "提交成功！", Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public void submitHomeworkFail() {
        LoadingProgressDialog.cancelLoadingDialog();
        // Failure stays on the screen so the answer and attachments are kept.
        Toast.makeText(getApplicationContext(), "提交失败！", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void upLoadFileSuccess(UploadFileResultEntity entity) {
        // Only closes the loading dialog; the attachment list is left unchanged.
        LoadingProgressDialog.cancelLoadingDialog();
    }

    @Override
    public void upLoadFileFail() {
        LoadingProgressDialog.cancelLoadingDialog();
        Toast.makeText(getApplicationContext(), "上传文件失败！", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void saveFileSuccess() {
    }

    @Override
    public void saveFileFail() {
        // A save failure shows the same message as an upload failure.
        LoadingProgressDialog.cancelLoadingDialog();
        Toast.makeText(getApplicationContext(), "上传文件失败！", Toast.LENGTH_SHORT).show();
    }
}
