/*
 * Runs the cache settings screen, which keeps a boolean preference for caching off wifi, records
 * the chosen storage location as a per-user preference string, shows free and total space for
 * phone and SD card storage, and clears the document cache. Each time the screen starts it checks
 * both storage permissions; if they are missing it opens PermissionsActivity, and the storage
 * figures load when that result comes back through onActivityResult. Clearing goes from the
 * confirmation dialog to PermissionsActivity with CLEAR_CACHE_CODE, then onActivityResult, then
 * the recursive deleteFile. The presenter is built with this activity as both constructor
 * arguments.
 */
package net.ralrivel.project.csu.function.main.mine.view.impl;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.support.v4.content.ContextCompat;
import android.text.format.Formatter;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.io.File;
import java.util.ArrayList;

import net.ralrivel.project.corelib.base.MainframeActivity;
import net.ralrivel.project.corelib.global.UserManager;
import net.ralrivel.project.corelib.permissions.PermissionsActivity;
import net.ralrivel.project.corelib.widget.dialog.CommonUseAlertDialog;
import net.ralrivel.project.corelib.widget.documentview.DocumentHelper;
import net.ralrivel.project.corelib.widget.loop.StringUtil;
import net.ralrivel.project.corelib.widget.storage.StorageBean;
import net.ralrivel.project.corelib.widget.storage.StorageUtils;
import net.ralrivel.project.csu.R;
import net.ralrivel.project.csu.function.main.mine.presenter.ISettingCachePresenter;
import net.ralrivel.project.csu.function.main.mine.presenter.impl.SettingCachePresenterImpl;
import net.ralrivel.project.csu.function.main.mine.view.ISettingCacheView;

public class SettingCacheActivity extends MainframeActivity<ISettingCachePresenter> implements ISettingCacheView {
    private boolean isAllowWifiCache = false;
    /**
     * Request code for the permission round trip that loads storage data; it lets onActivityResult
     * tell this apart from CLEAR_CACHE_CODE.
     */
    private static final int REQUEST_CODE_PERMISSIONS_EXTERNAL_STORAGE = 0x1101;
    /**
     * Permissions requested before the cache is cleared.
     */
    private static final String mPermissions[] = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };


    @Override
    protected void onCreateAfter(Bundle savedInstanceState) {
        super.onCreateAfter(savedInstanceState);
        setContentView(R.layout.activity_setting_cache);
        setHeaderTitle(getString(R.string.cache_setting));
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected String getPiwikTrackTitle() {
        return getString(R.string.cache_setting);
    }


    private void initView() {

        // The toggle icon shows the stored non-wifi flag, which is false when nothing has been
        // saved yet.
        boolean isShowWifi = mPreference.getBoolean("setting.cache.key.non-wifi", false);
        mIvAllowWifiCache.setImageResource(isShowWifi ? R.mipmap.toggle_button_on : R.mipmap.toggle_button_off);

        // The value is the current user id joined to a suffix, as saved in onClick.
        String position = mPreference.getString("setting.phone_storage.key", "");
        // Phone storage is shown as checked when the value is empty or equals the current user's
        // phone value; any other value shows the SD card as checked. With user id 42:
        // "42setting.phone_storage.key" gives phone, "42setting.sd.card.storage.key" gives SD
        // card, and "7setting.phone_storage.key" (saved while user 7 was current) also gives SD
        // card.
        if (!StringUtil.isEmpty(position) && !position.equals(UserManager.getInstance().getCurrentUserId() + "setting.phone_storage.key")) {
            mIvPhoneStorage.setImageResource(R.mipmap.storage_position_no_checked);
            mIvSdCardStorage.setImageResource(R.mipmap.storage_position_checked);
        } else {
            mIvPhoneStorage.setImageResource(R.mipmap.storage_position_checked);
            mIvSdCardStorage.setImageResource(R.mipmap.storage_position_no_checked);
        }

    }

    /**
     * Bound by ButterKnife.bind in onCreateAfter, which runs before initView even though these
     * fields are declared after it.
     */
    @BindView(R.id.iv_allow_wifi_cache)
    ImageView mIvAllowWifiCache;
    @BindView(R.id.tv_phone_storage)
    TextView mTvPhoneStorage;
    @BindView(R.id.tv_phone_space)
    TextView mTvPhoneSpace;
    @BindView(R.id.tv_tv_sd_card_storage)
    TextView mTvTvSdCardStorage;
    @BindView(R.id.tv_sd_card_space)
    TextView mTvSdCardSpace;
    @BindView(R.id.tv_space_clear)
    TextView mTvSpaceClear;
    @BindView(R.id.rl_space_clear)
    RelativeLayout mRlSpaceClear;
    @BindView(R.id.iv_phone_storage)
    ImageView mIvPhoneStorage;
    @BindView(R.id.iv_sd_card_storage)
    ImageView mIvSdCardStorage;
    @BindView(R.id.rl_phone_storage)
    RelativeLayout mRlPhoneStorage;
    @BindView(R.id.rl_sd_card_storage)
    RelativeLayout mRlSdCardStorage;


    /**
     * Both permissions must already be granted to load the storage data at once; otherwise both
     * are requested together, and the result arrives under
     * REQUEST_CODE_PERMISSIONS_EXTERNAL_STORAGE.
     */
    private void checkLocalFilePermissions() {
        // 申请权限
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            getStorageData();
        } else {
            //申请WRITE_EXTERNAL_STORAGE权限
            PermissionsActivity.startActivityForResult(this, REQUEST_CODE_PERMISSIONS_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        }
    }


    private void getStorageData() {
        ArrayList<StorageBean> storageDataList = StorageUtils.getStorageData(this);
        // A null or empty list hides both storage rows and stops here.
        if (storageDataList == null || storageDataList.isEmpty()) {
            mRlPhoneStorage.setVisibility(View.GONE);
            mRlSdCardStorage.setVisibility(View.GONE);
            return;
        }
        // Non-removable volumes go to the phone row and removable ones to the SD card row; each
        // match overwrites that row's text, so with several of one kind the last one wins. Rows
        // are only ever made visible here, never hidden again.
        for (StorageBean itemStorageBean : storageDataList) {
            String total = Formatter.formatFileSize(this, itemStorageBean.getTotalSize());
            String avail = Formatter.formatFileSize(this, itemStorageBean.getAvailableSize());
            // Only volumes whose state matches "mounted", ignoring case, are shown; an unmounted
            // card leaves its row as it was.
            if (!itemStorageBean.getRemovable() && itemStorageBean.getMounted().equalsIgnoreCase("mounted")) {
                // Text reads as "剩余<available>/共<total>", with sizes formatted by Formatter, for
                // example "剩余1.20 GB/共32.00 GB".
                mTvPhoneSpace.setText("剩余" + avail + "/共" + total);
                mRlPhoneStorage.setVisibility(View.VISIBLE);
            }
            if (itemStorageBean.getRemovable() && itemStorageBean.getMounted().equalsIgnoreCase("mounted")) {
                mTvSdCardSpace.setText("剩余" + avail + "/共" + total);
                mRlSdCardStorage.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs every time the activity starts, including on return from PermissionsActivity or
        // other screens, so the permission check and storage figures are refreshed each time.
        checkLocalFilePermissions();
    }

    @Override
    protected ISettingCachePresenter createPresenter() {
        return new SettingCachePresenterImpl(this, this);
    }


    @OnClick({R.id.iv_allow_wifi_cache, R.id.rl_space_clear, R.id.iv_phone_storage, R.id.iv_sd_card_storage})
    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.iv_allow_wifi_cache:
                // The toggle reads the stored flag rather than a field, saves its opposite and
                // sets the matching icon.
                boolean isShowWifi = mPreference.getBoolean("setting.cache.key.non-wifi", false);
                if (isShowWifi) {
                    mPreference.save("setting.cache.key.non-wifi", false);
                    mIvAllowWifiCache.setImageResource(R.mipmap.toggle_button_off);
                } else {
                    mPreference.save("setting.cache.key.non-wifi", true);
                    mIvAllowWifiCache.setImageResource(R.mipmap.toggle_button_on);
                }
                break;
            case R.id.rl_space_clear:
                // 清理空间
                spaceClearDialog();
                break;
            case R.id.iv_phone_storage:
                // Icons change at once, but the choice is saved only when
                // UserManager.getInstance() is not null; the saved value is the user id plus the
                // phone suffix.
                mIvPhoneStorage.setImageResource(R.mipmap.storage_position_checked);
                mIvSdCardStorage.setImageResource(R.mipmap.storage_position_no_checked);
                if (UserManager.getInstance() != null) {
                    mPreference.save("setting.phone_storage.key", UserManager.getInstance().getCurrentUserId() + "setting.phone_storage.key");
                }
                break;
            case R.id.iv_sd_card_storage:
                // Same as the phone case, but the saved value uses the SD card suffix, which
                // initView treats as SD card because it differs from the phone value.
                mIvPhoneStorage.setImageResource(R.mipmap.storage_position_no_checked);
                mIvSdCardStorage.setImageResource(R.mipmap.storage_position_checked);
                if (UserManager.getInstance() != null) {
                    mPreference.save("setting.phone_storage.key", UserManager.getInstance().getCurrentUserId() + "setting.sd.card.storage.key");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Total and free bytes are block count times block size; for example 1,000,000 blocks of 4096
     * bytes give 4,096,000,000 bytes, which Formatter then renders for the phone row. It returns
     * early if the external storage directory is null.
     */
    private void getPhoneSpace() {
        //获取文件路径
        File rootDir = Environment.getExternalStorageDirectory();
        if (rootDir == null) return;
        // 获取StatFs对象
        StatFs stat = new StatFs(rootDir.getPath());
        //获取总Block数量
        long totalBlocks = stat.getBlockCount();
        //获取每个Block的大小
        long blockSize = stat.getBlockSize();
        //获取可用Block数量
        long availableBlocks = stat.getAvailableBlocks();
        //计算总空间
        String total = Formatter.formatFileSize(this, totalBlocks * blockSize);
        //计算余空间
        String avail = Formatter.formatFileSize(this, availableBlocks * blockSize);
        mTvPhoneSpace.setText("剩余" + avail + "/共" + total);
    }

    //SD卡剩余空间（空实现）
    private void getSdCardSpace() {
    }

    /**
     * Confirming only opens the permission screen; the cache is deleted later, when
     * onActivityResult sees CLEAR_CACHE_CODE.
     */
    private void spaceClearDialog() {
        final CommonUseAlertDialog confirmDialog = new CommonUseAlertDialog(this);
        confirmDialog.setContentText("是否清空所有缓存");
        confirmDialog.setTwoBtnText(R.string.cancel, R.string.confirm);
        confirmDialog.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmDialog.dismiss();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startPermissionsActivity(mPermissions);
                confirmDialog.dismiss();
            }
        });
        confirmDialog.show();
    }

    private void startPermissionsActivity(String[] permission) {
        // CLEAR_CACHE_CODE is how onActivityResult recognises this request.
        PermissionsActivity.startActivityForResult(this, net.ralrivel.project.csu.function.main.mine.view.impl.SettingCacheActivity.CLEAR_CACHE_CODE, permission);
    }

    //清除缓存
    private void deleteFile(File file) {
        // listFiles()返回抽象路径名数组，这些路径名表示此抽象路径名表示的目录中的文件。
        if (file.isDirectory()) { // 判断此抽象路径名是不是一个目录
            // The recursion deletes files only; directories, including the cache root itself, are
            // emptied but left in place.
            File[] f = file.listFiles(); // 获取此抽象路径名表示的目录中的文件
            for (int i = 0; i < f.length; i++) {
                deleteFile(f[i]); // 重复调用本方法进行遍历
            }
        } else if (file.exists()) { // 表示此抽象路径名表示的文件是否存在
            file.delete(); // 删除该文件
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1 leads to deletion; any other code shows the permission failure toast.
        if (requestCode == CLEAR_CACHE_CODE) {
            if (resultCode == 1) {
                // Any exception while building the cache path or deleting is caught and printed,
                // and the success toast is then skipped.
                try {
                    File file = new File(DocumentHelper.getCachePath(this));
                    deleteFile(file);
                    Toast.makeText(this, "空间清理成功", Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                Toast.makeText(getApplicationContext(), "申请SD卡权限失败！", Toast.LENGTH_SHORT).show();
            }
        }
        // Storage data is reloaded whatever the result code is, without checking the permissions
        // again.
        if (requestCode == REQUEST_CODE_PERMISSIONS_EXTERNAL_STORAGE) {
            getStorageData();
        }
    }

    /**
     * Request code for the permission round trip that comes before clearing the cache.
     */
    public static final int CLEAR_CACHE_CODE = 0x022C;

}
