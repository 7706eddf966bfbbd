/*
 * Runs a permission request for the calling activity without any layout. startActivityForResult
 * passes the permission names as an extra, onResume asks only for those not yet held, and the
 * result code reports the outcome. isRequireCheck carries state between callbacks: after a refusal
 * it is false, so the onResume that follows the system dialog only sets it back to true instead of
 * asking again. Returning from the settings screen then re-checks. Granting everything yields
 * PERMISSIONS_GRANTED, and the help dialog's exit button yields PERMISSIONS_DENIED.
 */
package net.ralrivel.project.corelib.permissions;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * 权限申请页面（无界面）。通过startActivityForResult启动，全部授权返回PERMISSIONS_GRANTED(1)，
 * 被拒绝返回PERMISSIONS_DENIED(2)
 */
public class PermissionsActivity extends Activity {

    /**
     * 权限授权
     */
    public static final int PERMISSIONS_GRANTED = 1;
    /**
     * 权限拒绝
     */
    public static final int PERMISSIONS_DENIED = 2;

    /**
     * The request code for requestPermissions; onRequestPermissionsResult treats any other code as
     * a refusal.
     */
    private static final int PERMISSION_REQUEST_CODE = 0;
    private static final String EXTRA_PERMISSIONS = "net.ralrivel.project.corelib.permissions.extra_permission";
    private static final String PACKAGE_URL_SCHEME = "package:";

    /**
     * 是否需要在onResume中检查权限；从系统授权框回来时由onRequestPermissionsResult处理，不再检查
     */
    private boolean isRequireCheck;

    public static void startActivityForResult(Activity activity, int requestCode, String... permissions) {
        Intent intent = new Intent(activity, PermissionsActivity.class);
        intent.putExtra(EXTRA_PERMISSIONS, permissions);
        // The names travel as a String array extra, which getPermissions reads back.
        ActivityCompat.startActivityForResult(activity, intent, requestCode, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 只能通过静态方法startActivityForResult启动；没有权限列表时视为无需授权
        isRequireCheck = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isRequireCheck) {
            String[] lacks = getLackedPermissions();
            // An empty list, including a launch with no extra at all, finishes at once with
            // PERMISSIONS_GRANTED.
            if (lacks.length > 0) {
                ActivityCompat.requestPermissions(this, lacks, PERMISSION_REQUEST_CODE);
            } else {
                allPermissionsGranted();
            }
        } else {
            isRequireCheck = true;
        }
    }

    private String[] getPermissions() {
        String[] permissions = getIntent().getStringArrayExtra(EXTRA_PERMISSIONS);
        // A missing extra becomes an empty array, so callers can loop without a null check.
        return permissions == null ? new String[0] : permissions;
    }

    /**
     * 尚未授权的权限
     */
    private String[] getLackedPermissions() {
        List<String> lacks = new ArrayList<>();
        for (String permission : getPermissions()) {
            // Null entries are skipped rather than passed to checkSelfPermission.
            if (permission != null && ContextCompat.checkSelfPermission(this, permission)
                    != PackageManager.PERMISSION_GRANTED) {
                lacks.add(permission);
            }
        }
        return lacks.toArray(new String[lacks.size()]);
    }

    private void allPermissionsGranted() {
        setResult(PERMISSIONS_GRANTED);
        // setResult comes before finish so that the caller receives the code.
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // An empty or null grantResults counts as a refusal, as does any other request code.
        if (requestCode == PERMISSION_REQUEST_CODE && hasAllPermissionsGranted(grantResults)) {
            isRequireCheck = true;
            allPermissionsGranted();
        } else {
            // Example: a refusal sets the flag to false and the dialog appears, the next onResume
            // only sets it to true, the user taps settings and comes back, and onResume checks
            // again and may request once more.
            isRequireCheck = false;
            showMissingPermissionDialog();
        }
    }

    private boolean hasAllPermissionsGranted(int[] grantResults) {
        if (grantResults == null || grantResults.length == 0) {
            return false;
        }
        for (int grantResult : grantResults) {
            // A single denied entry is enough to fail the whole request.
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    /**
     * 缺少权限时的提示：退出（返回PERMISSIONS_DENIED）或去系统设置中打开
     */
    private void showMissingPermissionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("帮助");
        builder.setMessage("当前应用缺少必要权限（" + getLackedPermissionLabels()
                + "）。\n\n请点击\"设置\"-\"权限\"-打开所需权限。");
        builder.setNegativeButton("退出", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                setResult(PERMISSIONS_DENIED);
                finish();
            }
        });
        builder.setPositiveButton("设置", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The dialog button dismisses the dialog and leaves this activity open, so the
                // re-check happens in onResume on return.
                startAppSettings();
            }
        });
        // The dialog cannot be cancelled, so back or a tap outside cannot close it without a
        // choice.
        builder.setCancelable(false);
        builder.show();
    }

    /**
     * 缺少的权限的名称，如"存储权限、相机权限"（同名只列一次）
     */
    private String getLackedPermissionLabels() {
        // LinkedHashSet keeps the first-seen order and drops repeats, so two permissions that map
        // to the same label show it once.
        Set<String> labels = new LinkedHashSet<>();
        for (String permission : getLackedPermissions()) {
            PermissionsEnum permissionsEnum = PermissionsEnum.parse(permission);
            // A permission that PermissionsEnum.parse does not recognise falls back to its raw
            // name.
            labels.add(permissionsEnum != null ? permissionsEnum.getLabel() : permission);
        }
        StringBuilder sb = new StringBuilder();
        for (String label : labels) {
            // Labels are joined with the Chinese enumeration comma, for example "A、B", with no
            // trailing separator.
            if (sb.length() > 0) sb.append("、");
            sb.append(label);
        }
        return sb.toString();
    }

    private void startAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // "package:" followed by this app's package name opens this app's own details page in
        // system settings.
        intent.setData(Uri.parse(PACKAGE_URL_SCHEME + getPackageName()));
        startActivity(intent);
    }
}
