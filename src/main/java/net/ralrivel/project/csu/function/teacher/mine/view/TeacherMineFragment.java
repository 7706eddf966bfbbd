/*
 * Shows the signed-in tutor's profile and runs an image-picking flow. onCreateView binds the
 * views, asks the presenter for data keyed by the current user id and shows a loading dialog; the
 * presenter answers through initData or initFail. Picking an image first checks runtime
 * permissions and opens a separate permission screen when any is missing. onActivityResult resumes
 * the album or camera step when that screen returns, then reads the picked items. Clicks on the
 * bound views arrive at onClick.
 */
package net.ralrivel.project.csu.function.teacher.mine.view;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import net.ralrivel.project.corelib.base.mvp.BaseFragment;
import net.ralrivel.project.corelib.contants.IntentActionContants;
import net.ralrivel.project.corelib.entity.TutorMyTeacherDetailEntity;
import net.ralrivel.project.corelib.entity.UserEntity;
import net.ralrivel.project.corelib.global.UserManager;
import net.ralrivel.project.corelib.permissions.PermissionsActivity;
import net.ralrivel.project.corelib.widget.dialog.LoadingProgressDialog;
import net.ralrivel.project.corelib.widget.loop.StringUtil;
import net.ralrivel.project.corelib.widget.pictureselector.ImagePickerUtils;
import net.ralrivel.project.csu.R;
import net.ralrivel.project.csu.function.teacher.mine.presenter.ITeacherMinePresenter;
import net.ralrivel.project.csu.function.teacher.mine.presenter.TeacherMinePresenterImpl;
import net.ralrivel.project.csu.function.utils.ChooseImageDialog;

/**
 *导师-我的
 */

public class TeacherMineFragment extends BaseFragment<ITeacherMinePresenter> implements ITeacherMineView{


    @BindView(R.id.iv_my_setting)
    ImageView mIvMySetting;
    @BindView(R.id.iv_teacher_head)
    RoundedImageView mIvTeacherHead;
    @BindView(R.id.tv_teacher_name)
    TextView mTvTeacherName;
    @BindView(R.id.tv_teacher_no)
    TextView mTvTeacherNo;
    @BindView(R.id.tv_org_name)
    TextView mTvOrgName;
    @BindView(R.id.tv_mobile_phone)
    TextView mTvMobilePhone;
    @BindView(R.id.iv_phone_right)
    ImageView mIvPhoneRight;
    @BindView(R.id.rl_mobile_phone)
    RelativeLayout mRlMobilePhone;
    @BindView(R.id.tv_email)
    TextView mTvEmail;
    @BindView(R.id.iv_email_right)
    ImageView mIvEmailRight;
    @BindView(R.id.rl_email)
    RelativeLayout mRlEmail;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.tv_contact_address)
    TextView mTvContactAddress;
    @BindView(R.id.iv_contact_address)
    ImageView mIvContactAddress;
    @BindView(R.id.rl_contact_address)
    RelativeLayout mRlContactAddress;
    @BindView(R.id.below_address_view)
    View mBelowAddressView;
    @BindView(R.id.tv_remark)
    TextView mTvRemark;
    @BindView(R.id.ll_remark)
    LinearLayout mLlRemark;

    /**
     * The picker is told to allow at most this many images, so with 1 a pick returns a single
     * item.
     */
    private int mMaxImgCount = 1;   //允许选择图片最大数
    private ArrayList<ImageItem> mImages = null;
    /**
     * The permission codes (0x1001 = 4097, 0x1003 = 4099) differ from the picker codes 1 and 2.
     * This lets onActivityResult tell a returning permission screen from a returning picker.
     */
    private static final int REQUEST_CODE_PERMISSIONS_ALBUM        = 0x1001;
    private static final int REQUEST_CODE_PERMISSIONS_PHOTOGRAPH        = 0x1003;
    private static final int REQUEST_CODE_ALBUM            = 1;
    private static final int REQUEST_CODE_PHOTOGRAPH       = 2;

    @NonNull
    @Override
    protected ITeacherMinePresenter createPresenter() {
        // The presenter gets this fragment as its view, so its results land in initData and
        // initFail.
        return new TeacherMinePresenterImpl(mActivity, this);
    }

    @NonNull
    @Override
    protected View onCreateView(LayoutInflater inflater, @Nullable Bundle savedInstanceState) {
        // The layout is inflated with no parent, so no container layout params apply.
        // ButterKnife.bind must run before initDataTutorMy, because the answer is written into the
        // bound text views.
        View rtnView = inflater.inflate(R.layout.fragment_teacher_mine, null);
        ButterKnife.bind(this, rtnView);
        // ImagePickerUtils.getPicker() is called only for its side effect; its return value is
        // dropped.
        ImagePickerUtils.getPicker();
        initDataTutorMy();
        return rtnView;
    }
    private void initDataTutorMy() {
        Map<String, String> requestData = new HashMap<String,String>();
        UserEntity user = UserManager.getInstance().getCurrentUser();
        // With no current user no request is sent; the loading dialog below is shown in either
        // case.
        if(user != null){
            requestData.put("userId",user.getUserId());
            getPresenter().loadData(requestData);
        }
        LoadingProgressDialog.showLoadingProgressDialog(mActivity);
    }
    public void initData(TutorMyTeacherDetailEntity data) {
        LoadingProgressDialog.cancelLoadingDialog();
        // A null entity leaves every view with its layout content.
        if(data == null){
            return;
        }
        mTvTeacherName.setText(data.getRealName());
        mTvOrgName.setText(data.getOrgName());
        mTvMobilePhone.setText(data.getMobile());
        mTvEmail.setText(data.getEmail());
        mTvContactAddress.setText(data.getAddress());
        mTvRemark.setText(data.getRemark());
        // The avatar loads only for a non-empty URL, and Picasso shows default_avatar_blue while
        // loading and on any error. For an empty URL the head keeps its layout image.
        if(StringUtil.isNotEmpty(data.getImageUrl())){
            Picasso.with(mActivity).load(data.getImageUrl()).placeholder(R.mipmap.default_avatar_blue).error(R.mipmap.default_avatar_blue).into(mIvTeacherHead);
        }
    }

    public void initFail() {

    }


    @OnClick({R.id.iv_my_setting, R.id.iv_teacher_head, R.id.rl_mobile_phone, R.id.rl_email, R.id.rl_contact_address, R.id.ll_remark})
    public void onClick(View v) {
        // Only the settings icon has a case; it opens the user-settings screen through the action
        // in IntentActionContants.
        switch (v.getId()){
            case R.id.iv_my_setting:
                Intent intent = new Intent(IntentActionContants.INTENT_ACTION_USER_SETTING);
                startActivity(intent);
                break;
        }
    }
    private void choosePicture(){
        final ChooseImageDialog chooseImageDialog = new ChooseImageDialog(mActivity);
        chooseImageDialog.setOnChooseClickListener(new ChooseImageDialog.OnChooseClickListener() {
            @Override
            public void onAlbum() {
                checkAlbumPermissions();
            }

            @Override
            public void onPhotograph() {
                checkPhotographPermissions();
            }

            @Override
            public void onCancel() {
                chooseImageDialog.dismiss();
            }
        });
        chooseImageDialog.show();
    }
    /**
     * 检测用户的录像和读取外部储存空间的权限
     */
    private void checkAlbumPermissions() {
        // Camera and read-storage must both be granted to go straight to the album. If either is
        // missing, the permission screen is asked for both, and its result returns under 4097.
        if(ContextCompat.checkSelfPermission(getContext(),Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(getContext(),Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED){
            doAlbum();
        }else{
            // The permission screen is started from the host activity, whose onActivityResult
            // hands the result on to this fragment.
            PermissionsActivity.startActivityForResult(mActivity, REQUEST_CODE_PERMISSIONS_ALBUM, "android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE");
        }
    }

    /**
     * 执行相册流程
     */
    private void doAlbum(){
        ImagePicker imagePicker = ImagePicker.getInstance();
        // setSelectLimit on the ImagePicker instance applies to the grid opened next; with
        // mMaxImgCount at 1 it allows one image.
        imagePicker.setSelectLimit(mMaxImgCount);
        Intent intent = new Intent(getContext(), ImageGridActivity.class);
        startActivityForResult(intent, REQUEST_CODE_ALBUM);
    }

    /**
     * 检测用户的录像、读取和写入外部储存空间的权限
     */
    private void checkPhotographPermissions() {
        // The camera path also needs write-storage. If any of the three is missing, all three go
        // to the permission screen and the result returns under 4099.
        if(ContextCompat.checkSelfPermission(getContext(),Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(getContext(),Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(getContext(),Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED){
            doPhotograph();
        }else{
            PermissionsActivity.startActivityForResult(mActivity, REQUEST_CODE_PERMISSIONS_PHOTOGRAPH, "android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE","android.permission.WRITE_EXTERNAL_STORAGE");
        }
    }

    /**
     * 执行拍照流程
     */
    private void doPhotograph(){
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setSelectLimit(mMaxImgCount);
        Intent intent = new Intent(getContext(), ImageGridActivity.class);
        intent.putExtra("TAKE", true); // 是否是直接打开相机
        // The camera result returns under REQUEST_CODE_ALBUM, so onActivityResult handles it in
        // the same branch as an album pick.
        startActivityForResult(intent, REQUEST_CODE_ALBUM);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A permission-screen result of 1 re-enters doAlbum or doPhotograph, chosen by the request
        // code. Any other result ends the flow with nothing started.
        if (requestCode == REQUEST_CODE_PERMISSIONS_ALBUM && resultCode == 1) {
            doAlbum();
        } else if (requestCode == REQUEST_CODE_PERMISSIONS_PHOTOGRAPH && resultCode == 1) {
            doPhotograph();
        }
        // The two if blocks are independent, but the request codes never overlap, so at most one
        // acts on a result. Example: 4097 with result 1 opens the grid, and the grid later returns
        // under 1 with RESULT_CODE_ITEMS and is read here.
        if(requestCode == REQUEST_CODE_ALBUM || requestCode == REQUEST_CODE_PHOTOGRAPH){
            //添加图片返回
            if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
                if (data != null) {
                    // The picked items come back as a serializable ArrayList under
                    // EXTRA_RESULT_ITEMS. The cast is unchecked, so a wrong element type only
                    // fails when an item is read.
                    mImages = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                    if (mImages != null)
                    {
                        // Index 0 is read because the select limit lets the picker return only one
                        // image.
                        ImageItem imageItem = mImages.get(0);
                        Toast.makeText(mActivity, "换头像成功", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
    }
}
