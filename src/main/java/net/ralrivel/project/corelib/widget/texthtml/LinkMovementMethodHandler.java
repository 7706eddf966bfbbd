/*
 * Takes MSG_IMAGE_CLICK messages whose obj is the tapped ImageSpan and opens a PreviewDialog
 * showing that span's source as the only image, starting at index 0. Any other message, or a
 * message that carries no ImageSpan, is ignored.
 */
package net.ralrivel.project.corelib.widget.texthtml;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.text.style.ImageSpan;

import java.util.ArrayList;
import java.util.List;

import net.ralrivel.project.corelib.widget.dialog.previewdialog.PreviewDialog;

/**
 * 接收文字中图片的点击（LinkMovementMethodExt 发来的 MSG_IMAGE_CLICK），打开图片预览
 */
public class LinkMovementMethodHandler extends Handler {
    public static final int MSG_IMAGE_CLICK = 1;

    private final Activity mActivity;

    public LinkMovementMethodHandler(Activity activity) {
        // Bound to the main looper, so the dialog is always created on the UI thread wherever this
        // handler was constructed.
        super(Looper.getMainLooper());
        this.mActivity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what != MSG_IMAGE_CLICK || !(msg.obj instanceof ImageSpan)) {
            return;
        }
        // A dialog shown over a finishing Activity would have no window to attach to, so such
        // clicks are dropped.
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }
        String source = ((ImageSpan) msg.obj).getSource();
        // Spans built without a source string, such as those from the drawable-only constructor,
        // have nothing to preview.
        if (TextUtils.isEmpty(source)) {
            return;
        }
        List<String> images = new ArrayList<>();
        images.add(source);
        new PreviewDialog(mActivity, images, 0).show();
    }
}
