/*
 * Shows the detail of one announcement: it reads the id from the launching intent and, on each
 * start, asks the presenter to load it for the current user. The presenter answers through
 * initData or initFail, which fill the title, author, time, HTML body and attachment grid, or show
 * the no-data layout instead. Links tapped in the body and attachments tapped in the grid go to
 * the document-viewer intent action for office, text and PDF types, and to an image PreviewDialog
 * for anything else. After each page load, injected JavaScript resizes every image and sends image
 * taps through the scriptInterface bridge, which is registered under "imagelistner" in
 * onCreateAfter.
 */
package net.ralrivel.project.csu.function.announcement.view.impl;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.ralrivel.project.corelib.base.MainframeActivity;
import net.ralrivel.project.corelib.contants.IntentActionContants;
import net.ralrivel.project.corelib.dictionary.FileTypeEnum;
import net.ralrivel.project.corelib.entity.AnnouncementAttachResultListEntity;
import net.ralrivel.project.corelib.entity.AnnouncementDetailEntity;
import net.ralrivel.project.corelib.entity.AnnouncementResultEntity;
import net.ralrivel.project.corelib.entity.UserEntity;
import net.ralrivel.project.corelib.global.UserManager;
import net.ralrivel.project.corelib.widget.GridViewForScrollView;
import net.ralrivel.project.corelib.widget.dialog.LoadingProgressDialog;
import net.ralrivel.project.corelib.widget.dialog.previewdialog.PreviewDialog;
import net.ralrivel.project.corelib.widget.loop.StringUtil;
import net.ralrivel.project.csu.R;
import net.ralrivel.project.csu.function.announcement.presenter.IAnnouncementDetailPresenter;
import net.ralrivel.project.csu.function.announcement.presenter.impl.AnnouncementDetailPresenterImpl;
import net.ralrivel.project.csu.function.announcement.view.IAnnouncementDetailView;
import net.ralrivel.project.csu.function.announcement.view.adapter.AnnouncementDetailAttachmentAdapter;
import net.ralrivel.project.csu.function.utils.CenterAlignImageSpan;

/**
 * 公告详情
 */

public class AnnouncementDetailActivity extends MainframeActivity<IAnnouncementDetailPresenter> implements
        IAnnouncementDetailView {

    /**
     * These bound views stay null until ButterKnife.bind runs in onCreateAfter, so no method below
     * may touch them before that call.
     */
    @BindView(R.id.tv_announcement_detail_title)//标题
    TextView mTvAnnouncementDetailTitle;
    
    @BindView(R.id.tv_create_user_name)//创建人
    TextView mCreateUserNameTv;

    @BindView(R.id.tv_announcement_detail_time)//发布时间
    TextView mTvAnnouncementDetailTime;

    @BindView(R.id.webview_announcement_detail_content)//内容
    WebView mAnnouncementWebView;

    @BindView(R.id.gv_announcement_detail_attachment)//附件
    GridViewForScrollView mGvAnnouncementDetailAttachment;

    @BindView(R.id.ll_announcement_detail_parent)//父布局
    LinearLayout mLlAnnouncementDetailParent;

    @BindView(R.id.ll_announcement_detail_no_data)//无数据
    LinearLayout mLlAnnouncementDetailNoData;

    /**
     * Announcement id taken from the intent extra "id"; if the extra is missing it stays null and
     * is still put into the request map.
     */
    private String mId;

    @Override
    protected void onCreateAfter(Bundle savedInstanceState) {
        super.onCreateAfter(savedInstanceState);
        // The layout must be inflated before ButterKnife.bind, because binding looks up every
        // field by id and fails when a required view is absent.
        setContentView(R.layout.activity_announcement_detail);
        setHeaderTitle(getString(R.string.activity_announcement_detail_title));
        ButterKnife.bind(this);
        mId = getIntent().getStringExtra("id");
        // JavaScript and the bridge are set up here, before any content loads, so the scripts
        // injected in onPageFinished can call window.imagelistner.openImage.
        mAnnouncementWebView.getSettings().setJavaScriptEnabled(true);
        mAnnouncementWebView.addJavascriptInterface(new scriptInterface(this), "imagelistner");

    }

    @Override
    protected String getPiwikTrackTitle() {
        // The tracking title is the same string used as the header title.
        return getString(R.string.activity_announcement_detail_title);
    }

    @Override
    protected void onStart() {
        // onStart also runs when the user comes back from the document-viewer activity, so the
        // detail is requested again each time the screen becomes visible.
        super.onStart();
        Map<String, String> params = new HashMap<>();
        UserEntity user = UserManager.getInstance().getCurrentUser();
        // With no logged-in user, nothing is requested and no loading dialog appears, so the
        // inflated layout stays as it is.
        if (user != null) {
            params.put("userId", user.getUserId());
            params.put("id", mId);
            getPresenter().loadData(params);
            LoadingProgressDialog.showLoadingProgressDialog(this);

        }
    }

    @Override
    protected IAnnouncementDetailPresenter createPresenter() {
        return new AnnouncementDetailPresenterImpl(this, this);
    }

    @Override
    public void initData(AnnouncementDetailEntity entity) {
        try {
            if (entity == null) {
                mLlAnnouncementDetailParent.setVisibility(View.GONE);
                mLlAnnouncementDetailNoData.setVisibility(View.VISIBLE);
                return;
            }

            mLlAnnouncementDetailParent.setVisibility(View.VISIBLE);
            mLlAnnouncementDetailNoData.setVisibility(View.GONE);

            AnnouncementResultEntity announcementResultEntity = entity.getAnnouncementResult();
            if (announcementResultEntity != null) {
                // The two trailing spaces are placeholders: when attachments exist, the icon span
                // below covers exactly these last two characters.
                mTvAnnouncementDetailTitle.setText(announcementResultEntity.getTitle() + "  ");
                mCreateUserNameTv.setText("创建人: " + announcementResultEntity.getCreateUserName());
                mTvAnnouncementDetailTime.setText(announcementResultEntity.getPublishedTime());
                // The body string is loaded as UTF-8 HTML with a null base URL, so relative links
                // in it have no base to resolve against.
                mAnnouncementWebView.loadDataWithBaseURL(null, announcementResultEntity.getContent(), "text/html", "UTF-8", null);
                WebSettings webSettings = mAnnouncementWebView.getSettings();
                // SINGLE_COLUMN lays the body out to fit the screen width rather than the page's
                // own width.
                webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
                webSettings.setJavaScriptEnabled(true);
                webSettings.setJavaScriptEnabled(true);

                mAnnouncementWebView.setWebViewClient(new WebViewClient() {
                    // Any link tapped in the body is handled here. Returning true stops the
                    // WebView from navigating, and the URL goes to previewFile. Exceptions from
                    // previewFile, such as a URL with no dot, are printed and swallowed.
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                        try {

                            String url = String.valueOf(request.getUrl());

                            if (StringUtil.isEmpty(url)) return true;

                            previewFile(url);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return true;
                    }

                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        try {

                            previewFile(url);

                            if (StringUtil.isEmpty(url)) return true;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return true;
                    }

                    @Override
                    public void onPageFinished(WebView view, String url) {
                        super.onPageFinished(view, url);
                        // Runs after every page load. It caps each image at the view's width and
                        // keeps its aspect ratio, then wires the image taps.
                        mAnnouncementWebView.loadUrl("javascript:(function(){"
                                + "var objs = document.getElementsByTagName('img'); " + "for(var i=0;i<objs.length;i++)  " + "{"
                                + "var img = objs[i];       "
                                + "img.style.maxWidth = '100%'; img.style.height = 'auto';  " + "}" + "})()");
                        addImageClickListener();
                    }
                });
            }

            // When the list is null or empty, the title keeps its two trailing spaces with no icon
            // and no count.
            List<AnnouncementAttachResultListEntity> AnnouncementAttachResultList = entity.getAnnouncementAttachResultList();
            if (AnnouncementAttachResultList != null && !AnnouncementAttachResultList.isEmpty()) {//有附件显示图标
                SpannableString spannableString = new SpannableString(mTvAnnouncementDetailTitle.getText());
                //设置图标尺寸
                Drawable drawable = getResources().getDrawable(R.mipmap.attachment);
                // Trims the icon's bounds. For a 60x60 drawable the bounds become (20, 0, 50, 30),
                // a 30x30 image shifted right by 20.
                drawable.setBounds(20, 0, drawable.getMinimumWidth() - 10,
                        drawable.getMinimumHeight() - 30);
                //设置图文对齐
                CenterAlignImageSpan imageSpan = new CenterAlignImageSpan(drawable);
                // For the title "Notice", the text is "Notice  " with length 8, so the span covers
                // indexes 6 to 8, the two placeholder spaces.
                spannableString.setSpan(imageSpan, mTvAnnouncementDetailTitle.getText().length() - 2,
                        mTvAnnouncementDetailTitle.getText().length(), ImageSpan.ALIGN_BASELINE);
                mTvAnnouncementDetailTitle.setText(spannableString);
                // Appends the attachment count in blue after the icon, so three attachments show
                // as "Notice", then the icon, then "3".
                mTvAnnouncementDetailTitle.append(Html.fromHtml(String.format("<font color='%1$s'>%2$s</font>",
                        "#1B9EFC", AnnouncementAttachResultList.size())));
            }

            AnnouncementDetailAttachmentAdapter adapter = new AnnouncementDetailAttachmentAdapter(this,
                    entity.getAnnouncementAttachResultList());
            mGvAnnouncementDetailAttachment.setAdapter(adapter);

            // This listener runs later, when a grid item is tapped, so the try block in initData
            // does not cover it. The extension is matched against each FileTypeEnum label; when
            // nothing matches, resourceType stays 0.
            adapter.setOnItemClickListener(new AnnouncementDetailAttachmentAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(AnnouncementAttachResultListEntity entity) {

                    String attachmentType = entity.getAttachmentExt();
                    int resourceType = 0;

                    if (attachmentType.equals(FileTypeEnum.Doc.getLabel())) {
                        resourceType = FileTypeEnum.Doc.getValue();
                    } else if (attachmentType.equals(FileTypeEnum.Docx.getLabel())) {
                        resourceType = FileTypeEnum.Docx.getValue();
                    } else if (attachmentType.equals(FileTypeEnum.Ppt.getLabel())) {
                        resourceType = FileTypeEnum.Ppt.getValue();
                    } else if (attachmentType.equals(FileTypeEnum.Pptx.getLabel())) {
                        resourceType = FileTypeEnum.Pptx.getValue();
                    } else if (attachmentType.equals(FileTypeEnum.Xls.getLabel())) {
                        resourceType = FileTypeEnum.Doc.getValue();
                    } else if (attachmentType.equals(FileTypeEnum.Xlsx.getLabel())) {
                        resourceType = FileTypeEnum.Xlsx.getValue();
                    } else if (attachmentType.equals(FileTypeEnum.Txt.getLabel())) {
                        resourceType = FileTypeEnum.Txt.getValue();
                    } else if (attachmentType.equals(FileTypeEnum.Pdf.getLabel())) {
                        resourceType = FileTypeEnum.Pdf.getValue();
                    }

                    // A matched document type opens the viewer with the attachment URL as
                    // "filePath"; anything else is shown as a single image in PreviewDialog,
                    // starting at index 0.
                    if (resourceType == FileTypeEnum.Doc.getValue() ||
                            resourceType == FileTypeEnum.Docx.getValue() ||
                            resourceType == FileTypeEnum.Ppt.getValue() ||
                            resourceType == FileTypeEnum.Pptx.getValue() ||
                            resourceType == FileTypeEnum.Xls.getValue() ||
                            resourceType == FileTypeEnum.Xlsx.getValue()
                            || resourceType == FileTypeEnum.Txt.getValue()
                            || resourceType == FileTypeEnum.Pdf.getValue()

                            ) {
                        Intent intent = new Intent(IntentActionContants.INTENT_ACTION_DOC_VIEWER);
                        intent.putExtra("filePath",
                                entity.getAttachmentUrl());
                        startActivity(intent);

                    } else {
                        List<String> list = new ArrayList<>();
                        list.add(entity.getAttachmentUrl());
                        PreviewDialog previewDialog = new PreviewDialog(AnnouncementDetailActivity.this, list, 0);
                        previewDialog.show();
                    }
                }
            });

        } catch (
                Exception e)

        {
            e.printStackTrace();
        }

    }

    /**
     * 文档类型用文档查看器打开，其他类型用图片预览
     */
    private void previewFile(String url) {
        // The suffix keeps its dot, so "a/b.pdf" gives ".pdf", which is compared with getExt. A
        // URL with no dot makes lastIndexOf return -1 and substring throw. A query string, as in
        // "b.pdf?v=1", yields ".pdf?v=1", which matches no type and goes to the image preview.
        String fileType = url.substring(url.lastIndexOf("."), url.length());
        if (fileType.equals(FileTypeEnum.Doc.getExt()) ||
                fileType.equals(FileTypeEnum.Docx.getExt()) ||
                fileType.equals(FileTypeEnum.Ppt.getExt()) ||
                fileType.equals(FileTypeEnum.Pptx.getExt()) ||
                fileType.equals(FileTypeEnum.Xls.getExt()) ||
                fileType.equals(FileTypeEnum.Xlsx.getExt()) ||
                fileType.equals(FileTypeEnum.Txt.getExt()) ||
                fileType.equals(FileTypeEnum.Pdf.getExt())
                ) {
            Intent intent = new Intent(IntentActionContants.INTENT_ACTION_DOC_VIEWER);
            intent.putExtra("filePath",
                    url);
            startActivity(intent);

        } else {
            List<String> list = new ArrayList<>();
            list.add(url);
            PreviewDialog previewDialog = new PreviewDialog(this, list, 0);
            previewDialog.show();
        }
    }

    @Override
    public void initFail() {
        // A failed load shows the same no-data layout as a null entity in initData.
        mLlAnnouncementDetailParent.setVisibility(View.GONE);
        mLlAnnouncementDetailNoData.setVisibility(View.VISIBLE);
    }

    class scriptInterface {
        private Context context;

        public scriptInterface(Context context) {
            this.context = context;
        }

        @JavascriptInterface
        public void openImage(final String img) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    List<String> list = new ArrayList<>();
                    list.add(img);
                    PreviewDialog previewDialog = new PreviewDialog(AnnouncementDetailActivity.this, list, 0);
                    previewDialog.show();
                }
            });

        }
    }

    // 注入js函数监听
    @JavascriptInterface
    private void addImageClickListener() {
        // Sets onclick only on the img elements present when the script runs, and each handler
        // passes its own src to the bridge. Images added to the page later get no handler until
        // the next page load runs this again.
        mAnnouncementWebView.loadUrl("javascript:(function(){"
                + "var objs = document.getElementsByTagName(\"img\"); "
                + "for(var i=0;i<objs.length;i++)  " + "{" + "    objs[i].onclick=function()" + "      {"
                + "          window.imagelistner.openImage(this.src);" + "      }" + "  }" + "})()");
    }

}
