package net.ralrivel.project.csu.function.announcement.view.impl;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;

import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.project.corelib.base.MainframeActivity;
import net.ralrivel.project.corelib.dictionary.FileTypeEnum;
import net.ralrivel.project.corelib.widget.FileSizeUtil;
import net.ralrivel.project.corelib.widget.documentview.DocumentHelper;
import net.ralrivel.project.csu.R;

/**
 * 文档预览（INTENT_ACTION_DOC_VIEWER，extra "filePath" 为文档地址或本地路径）：
 * 先把文档下载到文档缓存目录，txt 直接显示文字，pdf 逐页渲染，其他类型（doc/ppt/xls等）
 * 显示文件信息并可用其他应用打开
 */
public class DocViewerActivity extends MainframeActivity<IAeduMvpPresenter> {

    /**
     * txt 最多显示的字符数
     */
    private static final int MAX_TEXT_LENGTH = 200 * 1024;
    /**
     * pdf 最多渲染的页数
     */
    private static final int MAX_PDF_PAGES = 50;

    private LinearLayout mLoadingLl;
    private LinearLayout mFailLl;
    private TextView mFailTv;
    private View mTextSv;
    private TextView mTextTv;
    private View mPagesSv;
    private LinearLayout mPagesLl;
    private LinearLayout mInfoLl;
    private ImageView mIconIv;
    private TextView mNameTv;
    private TextView mSizeTv;
    private Button mOpenBtn;

    /**
     * Main-looper handler used only to return download results to the UI thread; onDestroy removes
     * everything posted to it.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private String mFilePath;
    private String mFileName;
    private String mExt;
    /**
     * Set only once a local copy exists, so openWithOtherApp does nothing while the file is
     * loading or has failed.
     */
    private File mLocalFile;
    /**
     * Checked by the posted download callback to drop results that arrive after onDestroy.
     */
    private volatile boolean mDestroyed;

    @Override
    protected IAeduMvpPresenter createPresenter() {
        // The screen needs no presenter; all loading is done in the Activity.
        return null;
    }

    @Override
    protected String getPiwikTrackTitle() {
        return getString(R.string.doc_viewer_title);
    }

    @Override
    protected void onCreateAfter(Bundle savedInstanceState) {
        super.onCreateAfter(savedInstanceState);
        setContentView(R.layout.activity_doc_viewer);
        mLoadingLl = (LinearLayout) findViewById(R.id.ll_doc_viewer_loading);
        mFailLl = (LinearLayout) findViewById(R.id.ll_doc_viewer_fail);
        mFailTv = (TextView) findViewById(R.id.tv_doc_viewer_fail);
        mTextSv = findViewById(R.id.sv_doc_viewer_text);
        mTextTv = (TextView) findViewById(R.id.tv_doc_viewer_text);
        mPagesSv = findViewById(R.id.sv_doc_viewer_pages);
        mPagesLl = (LinearLayout) findViewById(R.id.ll_doc_viewer_pages);
        mInfoLl = (LinearLayout) findViewById(R.id.ll_doc_viewer_info);
        mIconIv = (ImageView) findViewById(R.id.iv_doc_viewer_icon);
        mNameTv = (TextView) findViewById(R.id.tv_doc_viewer_name);
        mSizeTv = (TextView) findViewById(R.id.tv_doc_viewer_size);
        mOpenBtn = (Button) findViewById(R.id.btn_doc_viewer_open);
        mOpenBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openWithOtherApp();
            }
        });

        mFilePath = getIntent().getStringExtra("filePath");
        // A missing or blank extra shows the failure panel under the generic title, and nothing is
        // loaded.
        if (mFilePath == null || mFilePath.trim().length() == 0) {
            setHeaderTitle(R.string.doc_viewer_title);
            showFail(getString(R.string.doc_viewer_no_file));
            return;
        }
        mFileName = fileNameOf(mFilePath);
        mExt = extOf(mFileName);
        setHeaderTitle(mFileName);
        load();
    }

    static String fileNameOf(String path) {
        String p = path;
        // Drops the query part before taking the name. Example: /a/b/My%20Notes.txt?x=1 becomes
        // My%20Notes.txt, then URL-decodes to My Notes.txt.
        int q = p.indexOf('?');
        if (q >= 0) {
            p = p.substring(0, q);
        }
        String name = p.substring(p.lastIndexOf('/') + 1);
        try {
            // Malformed percent escapes make decode throw; the raw name is kept.
            name = URLDecoder.decode(name, "UTF-8");
        } catch (Exception ignored) {
        }
        // A path ending in a slash leaves an empty name, which is replaced by "document".
        return name.length() == 0 ? "document" : name;
    }

    static String extOf(String name) {
        int dot = name.lastIndexOf('.');
        // Takes the text after the last dot and lowercases it: report.PDF gives pdf,
        // archive.tar.gz gives gz, and a name without a dot gives an empty string.
        return dot < 0 ? "" : name.substring(dot + 1).toLowerCase();
    }

    private void load() {
        showOnly(mLoadingLl);
        // Anything that is not an http or https URL is treated as a local file.
        if (!mFilePath.startsWith("http://") && !mFilePath.startsWith("https://")) {
            File file = new File(mFilePath.startsWith("file://") ? Uri.parse(mFilePath).getPath() : mFilePath);
            if (file.exists()) {
                onFileReady(file);
            } else {
                showFail(getString(R.string.doc_viewer_no_file));
            }
            return;
        }
        final File dir = new File(DocumentHelper.getCachePath(this));
        // The cache name combines the hex String.hashCode of the full URL with the file name, so
        // the same URL reuses one file while two URLs with the same file name get different files
        // unless their hashes collide.
        final File target = new File(dir, Integer.toHexString(mFilePath.hashCode()) + "_" + mFileName);
        // A zero-length file is not trusted as a cached copy and is downloaded again.
        if (target.exists() && target.length() > 0) {
            onFileReady(target);
            return;
        }
        // The network call runs on a new thread, since Android does not allow network access on
        // the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final boolean ok = download(mFilePath, dir, target);
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A post that was already queued when onDestroy ran is removed there; one
                        // that arrives after onDestroy still runs, and this flag stops it.
                        if (mDestroyed) {
                            return;
                        }
                        if (ok) {
                            onFileReady(target);
                        } else {
                            showFail(getString(R.string.doc_viewer_download_failed));
                        }
                    }
                });
            }
        }, "doc-viewer-download").start();
    }

    /**
     * 下载到临时文件，成功后再改名，避免留下半截文件
     */
    private static boolean download(String url, File dir, File target) {
        HttpURLConnection conn = null;
        // Data is written to target name plus ".part" and renamed only when complete, so the cache
        // check never finds a half-downloaded target.
        File tmp = new File(dir, target.getName() + ".part");
        try {
            // Fails when the cache directory is missing and cannot be created.
            if (!dir.exists() && !dir.mkdirs()) {
                return false;
            }
            conn = (HttpURLConnection) new URL(url).openConnection();
            // 15 s to connect and 30 s between reads; a timeout raises an IOException and ends in
            // the catch below.
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(30000);
            // Any status other than 200 counts as failure, and no temporary file has been created
            // yet.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return false;
            }
            InputStream in = conn.getInputStream();
            OutputStream out = new FileOutputStream(tmp);
            try {
                byte[] buf = new byte[8192];
                int n;
                // read returns -1 at end of stream, which ends the loop.
                while ((n = in.read(buf)) > 0) {
                    out.write(buf, 0, n);
                }
            } finally {
                // Streams are closed before the rename, so the whole file is on disk when it takes
                // the final name.
                out.close();
                in.close();
            }
            // The rename result decides success; a false here shows the download failure panel.
            return tmp.renameTo(target);
        } catch (IOException e) {
            e.printStackTrace();
            // Removes any partial temporary file after a network or disk error.
            tmp.delete();
            return false;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    private void onFileReady(File file) {
        mLocalFile = file;
        // Compares the lowercase extension with the enum labels; only an exact match selects the
        // text or PDF path.
        if (FileTypeEnum.Txt.getLabel().equals(mExt)) {
            showText(file);
        } else if (FileTypeEnum.Pdf.getLabel().equals(mExt) && showPdf(file)) {
            showOnly(mPagesSv);
        } else {
            showInfo(file);
        }
    }

    private void showText(File file) {
        try {
            InputStream in = new FileInputStream(file);
            byte[] data;
            try {
                // The cap counts bytes, not characters: at most 200 * 1024 = 204800 bytes are
                // read, so a multi-byte UTF-8 text shows fewer characters than that.
                int len = (int) Math.min(file.length(), MAX_TEXT_LENGTH);
                data = new byte[len];
                int off = 0;
                // read may return fewer bytes than asked, so it loops until the buffer is full or
                // the stream ends.
                while (off < len) {
                    int n = in.read(data, off, len - off);
                    if (n < 0) {
                        break;
                    }
                    off += n;
                }
            } finally {
                in.close();
            }
            mTextTv.setText(decodeText(data));
            showOnly(mTextSv);
        } catch (IOException e) {
            e.printStackTrace();
            // A read error falls back to the info panel, which still allows opening the file in
            // another app.
            showInfo(file);
        }
    }

    /**
     * txt 可能是 UTF-8 或 GBK 编码
     */
    private static String decodeText(byte[] data) {
        try {
            // A decoder from newDecoder reports malformed input as an exception instead of
            // replacing it, and that exception triggers the GBK fallback.
            java.nio.charset.CharsetDecoder decoder = java.nio.charset.Charset.forName("UTF-8").newDecoder();
            return decoder.decode(java.nio.ByteBuffer.wrap(data)).toString();
        } catch (java.nio.charset.CharacterCodingException e) {
            try {
                return new String(data, "GBK");
            } catch (java.io.UnsupportedEncodingException e1) {
                // Uses the platform default charset only if GBK is not available.
                return new String(data);
            }
        }
    }

    /**
     * 用 PdfRenderer 逐页渲染，失败时返回 false（改为显示文件信息）
     */
    private boolean showPdf(File file) {
        // Clears pages left from any earlier render, so a retry does not append to them.
        mPagesLl.removeAllViews();
        ParcelFileDescriptor fd = null;
        PdfRenderer renderer = null;
        try {
            fd = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
            renderer = new PdfRenderer(fd);
            // Each page is rendered at the full screen width in pixels.
            int width = getResources().getDisplayMetrics().widthPixels;
            int count = Math.min(renderer.getPageCount(), MAX_PDF_PAGES);
            for (int i = 0; i < count; i++) {
                PdfRenderer.Page page = renderer.openPage(i);
                // Keeps the page's aspect ratio. Example: a 612x792 page on a 1080 px screen gives
                // 1080*792/612 = 1397 px. The Math.max calls guard against a zero width or height.
                int height = Math.max(1, width * page.getHeight() / Math.max(1, page.getWidth()));
                Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                // Rendering draws onto the existing bitmap, so it is filled white first to keep
                // transparent page areas from showing up black.
                bitmap.eraseColor(Color.WHITE);
                page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                // PdfRenderer allows only one open page at a time, so each page is closed before
                // the next one is opened.
                page.close();
                ImageView iv = new ImageView(this);
                iv.setAdjustViewBounds(true);
                iv.setImageBitmap(bitmap);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                // The gap between pages is 8 raw pixels, not dp.
                lp.bottomMargin = 8;
                mPagesLl.addView(iv, lp);
            }
            // A PDF with no pages returns false and goes to the info panel.
            return count > 0;
        } catch (Throwable e) {
            e.printStackTrace();
            mPagesLl.removeAllViews();
            return false;
        } finally {
            // The renderer is closed before its file descriptor, and any errors while closing are
            // ignored.
            try {
                if (renderer != null) {
                    renderer.close();
                }
                if (fd != null) {
                    fd.close();
                }
            } catch (Throwable ignored) {
            }
        }
    }

    private void showInfo(File file) {
        FileTypeEnum type = FileTypeEnum.parseFromLabel(mExt);
        // Types that are unknown or have no icon use the default icon.
        mIconIv.setImageResource(type != null && type.getImgId() != 0 ? type.getImgId()
                : R.mipmap.res_app_common_default_icon);
        mNameTv.setText(mFileName);
        mSizeTv.setText(FileSizeUtil.FormetFileSize(file.length()));
        showOnly(mInfoLl);
    }

    private void openWithOtherApp() {
        if (mLocalFile == null) {
            return;
        }
        String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(mExt);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(mLocalFile), mime == null ? "*/*" : mime);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // Shown when no installed app can handle the intent.
            Toast.makeText(this, R.string.doc_viewer_no_app, Toast.LENGTH_SHORT).show();
        }
    }

    private void showFail(String msg) {
        mFailTv.setText(msg);
        showOnly(mFailLl);
    }

    private void showOnly(View shown) {
        // Exactly one of the five panels is visible afterwards; all the others are set to GONE.
        View[] all = {mLoadingLl, mFailLl, mTextSv, mPagesSv, mInfoLl};
        for (View v : all) {
            v.setVisibility(v == shown ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        // The flag is set before pending posts are removed, so any callback that still runs sees
        // it and returns.
        mDestroyed = true;
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
