package net.ralrivel.project.corelib.widget.filepicker;

import android.app.Activity;
import android.content.Intent;

/**
 * 文件选择器：用 Builder 配置外观、可选数量和文件类型，start() 打开 XFilePickerActivity；
 * 选择结果以 RESULT_OK 返回，路径列表放在 "paths"（ArrayList&lt;String&gt;）
 */
public class XFilePicker {
    public static final String RESULT_PATHS = "paths";

    static final String EXTRA_TITLE = "title";
    static final String EXTRA_TITLE_COLOR = "titleColor";
    static final String EXTRA_TITLE_SIZE = "titleSize";
    static final String EXTRA_BACK_ICON = "backIcon";
    static final String EXTRA_HEADER_BG_COLOR = "headerBgColor";
    static final String EXTRA_HEADER_BG_COLOR_RES = "headerBgColorRes";
    static final String EXTRA_FOLDER_ICON = "folderIcon";
    static final String EXTRA_FILE_ICON = "fileIcon";
    static final String EXTRA_SELECTED_BTN_BG = "selectedBtnBg";
    static final String EXTRA_SELECTED_BTN_TXT_SIZE = "selectedBtnTxtSize";
    static final String EXTRA_MAX_NUM = "maxNum";
    static final String EXTRA_IS_GREATER = "isGreater";
    static final String EXTRA_FILE_SIZE = "fileSize";
    static final String EXTRA_FILE_TYPES = "fileTypes";

    private final Builder mBuilder;

    private XFilePicker(Builder builder) {
        mBuilder = builder;
    }

    public void start() {
        Activity activity = mBuilder.activity;
        if (activity == null) {
            throw new IllegalStateException("XFilePicker needs setActivity()");
        }
        Intent intent = new Intent(activity, XFilePickerActivity.class);
        intent.putExtra(EXTRA_TITLE, mBuilder.title);
        intent.putExtra(EXTRA_TITLE_COLOR, mBuilder.titleColor);
        intent.putExtra(EXTRA_TITLE_SIZE, mBuilder.titleSize);
        intent.putExtra(EXTRA_BACK_ICON, mBuilder.backIcon);
        intent.putExtra(EXTRA_HEADER_BG_COLOR, mBuilder.headerBgColor);
        intent.putExtra(EXTRA_HEADER_BG_COLOR_RES, mBuilder.headerBgColorRes);
        intent.putExtra(EXTRA_FOLDER_ICON, mBuilder.folderIcon);
        intent.putExtra(EXTRA_FILE_ICON, mBuilder.fileIcon);
        intent.putExtra(EXTRA_SELECTED_BTN_BG, mBuilder.selectedBtnBackground);
        intent.putExtra(EXTRA_SELECTED_BTN_TXT_SIZE, mBuilder.selectedBtnTxtSize);
        intent.putExtra(EXTRA_MAX_NUM, mBuilder.maxNum);
        intent.putExtra(EXTRA_IS_GREATER, mBuilder.isGreater);
        intent.putExtra(EXTRA_FILE_SIZE, mBuilder.fileSize);
        intent.putExtra(EXTRA_FILE_TYPES, mBuilder.fileTypes);
        activity.startActivityForResult(intent, mBuilder.requestCode);
    }

    public static class Builder {
        private Activity activity;
        private int requestCode;
        private String title;
        private String titleColor;
        private int titleSize;
        private int backIcon;
        private String headerBgColor;
        private int headerBgColorRes;
        private int folderIcon;
        private int fileIcon;
        private int selectedBtnBackground;
        private int selectedBtnTxtSize;
        private int maxNum = Integer.MAX_VALUE;
        private boolean isGreater = true;
        private long fileSize;
        private String[] fileTypes;

        public Builder setActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        public Builder setRequestCode(int requestCode) {
            this.requestCode = requestCode;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        /** 颜色串，如 "#222222" */
        public Builder setTitleColor(String titleColor) {
            this.titleColor = titleColor;
            return this;
        }

        /** 像素 */
        public Builder setTitleSize(int titleSize) {
            this.titleSize = titleSize;
            return this;
        }

        public Builder setBackIcon(int backIcon) {
            this.backIcon = backIcon;
            return this;
        }

        public Builder setHeaderBackgroundColor(String color) {
            this.headerBgColor = color;
            this.headerBgColorRes = 0;
            return this;
        }

        public Builder setHeaderBackgroundColor(int colorRes) {
            this.headerBgColorRes = colorRes;
            return this;
        }

        public Builder setFolderIcon(int folderIcon) {
            this.folderIcon = folderIcon;
            return this;
        }

        public Builder setFileIcon(int fileIcon) {
            this.fileIcon = fileIcon;
            return this;
        }

        public Builder setSelectedBtnBackground(int drawableRes) {
            this.selectedBtnBackground = drawableRes;
            return this;
        }

        /** 像素 */
        public Builder setSelectedBtnTxtSize(int txtSize) {
            this.selectedBtnTxtSize = txtSize;
            return this;
        }

        public Builder setMaxNum(int maxNum) {
            this.maxNum = maxNum;
            return this;
        }

        /** true：只显示不小于 fileSize 的文件；false：只显示不大于 fileSize 的文件 */
        public Builder isGreater(boolean isGreater) {
            this.isGreater = isGreater;
            return this;
        }

        /** 文件后缀，如 ".pdf"；不设置时显示所有文件 */
        public Builder setFileTypes(String[] fileTypes) {
            this.fileTypes = fileTypes;
            return this;
        }

        public XFilePicker builder() {
            return new XFilePicker(this);
        }
    }
}
