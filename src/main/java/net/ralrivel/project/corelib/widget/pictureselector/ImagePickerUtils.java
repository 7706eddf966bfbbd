/*
 * Returns the ImagePicker instance after turning on multi-select and the camera entry and setting
 * a 9-image limit, overwriting these settings on every call.
 */
package net.ralrivel.project.corelib.widget.pictureselector;

import com.lzy.imagepicker.ImagePicker;

/**
 * 图片选择器的统一配置：多选、可拍照，默认最多 9 张（调用方打开前再按需 setSelectLimit）
 */
public class ImagePickerUtils {
    public static final int DEFAULT_SELECT_LIMIT = 9;

    public static ImagePicker getPicker() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setMultiMode(true);
        imagePicker.setShowCamera(true);
        imagePicker.setSelectLimit(DEFAULT_SELECT_LIMIT);
        return imagePicker;
    }
}
