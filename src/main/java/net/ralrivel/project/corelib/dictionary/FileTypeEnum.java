/*
 * Describes the file kinds the library recognizes, each with an integer code, a lowercase name
 * used as its label, a dotted extension and an icon resource id. A constant can be found from its
 * code with parse(int), from a numeric string with parse(String), which delegates to parse(int),
 * or from a name with parseFromLabel, which scans getEnumValues. Only Doc through Pdf carry an
 * R.mipmap icon; the rest pass 0.
 */
package net.ralrivel.project.corelib.dictionary;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import net.ralrivel.project.corelib.R;

public enum FileTypeEnum implements IDictionary {

    Doc(1, "doc", ".doc", R.mipmap.res_lib_file_type_doc),
    Docx(2, "docx", ".docx", R.mipmap.res_lib_file_type_doc),
    Ppt(3, "ppt", ".ppt", R.mipmap.res_lib_file_type_ppt),
    Pptx(4, "pptx", ".pptx", R.mipmap.res_lib_file_type_ppt),
    Xls(5, "xls", ".xls", R.mipmap.res_lib_file_type_xls),
    Xlsx(6, "xlsx", ".xlsx", R.mipmap.res_lib_file_type_xls),
    Txt(7, "txt", ".txt", R.mipmap.res_lib_file_type_txt),
    Pdf(8, "pdf", ".pdf", R.mipmap.res_lib_file_type_pdf),

    //video
    Mp4(9, "mp4", ".mp4",0),
    Flv(10, "flv", ".flv",0),

    //image
    Jpg(11, "jpg", ".jpg",0),
    Jpeg(12, "jpeg", ".jpeg",0),
    Png(13, "png", ".png",0),

    //flash
    Swt(14, "swf", ".swf",0),

    //gif
    Gif(15, "gif", ".gif",0),

    Rar(16, "rar", ".rar",0),
    Zip(17, "zip", ".zip",0),

    //sound
    Wav(18, "wav", ".wav",0),
    Mp3(19, "mp3", ".mp3",0)
    ;


    private final int value;
    private final String label;
    /**
     * Extension with a leading dot, e.g. ".pdf", while label holds the bare name "pdf".
     */
    private final String ext;
    /**
     * R.mipmap icon id, which is 0 for every constant from Mp4 onward. Docx, Pptx and Xlsx share
     * the icon of Doc, Ppt and Xls.
     */
    private final int imgId;

    private FileTypeEnum(int value, String label, String ext, int imgId) {
        this.value = value;
        this.label = label;
        this.ext = ext;
        this.imgId = imgId;
    }

    @Override
    public int getValue() {
        return value;
    }

    @Override
    public String getLabel() {
        return label;
    }

    public String getExt() {
        return ext;
    }

    /**
     * Codes 1 to 19 each map to one constant, following declaration order; any other code returns
     * null.
     */
    public static FileTypeEnum parse(int value) {
        FileTypeEnum result = null;
        switch (value) {
            case 1:
                result = Doc;
                break;
            case 2:
                result = Docx;
                break;
            case 3:
                result = Ppt;
                break;
            case 4:
                result = Pptx;
                break;
            case 5:
                result = Xls;
                break;
            case 6:
                result = Xlsx;
                break;
            case 7:
                result = Txt;
                break;
            case 8:
                result = Pdf;
                break;
            case 9:
                result = Mp4;
                break;
            case 10:
                result = Flv;
                break;
            case 11:
                result = Jpg;
                break;
            case 12:
                result = Jpeg;
                break;
            case 13:
                result = Png;
                break;
            case 14:
                result = Swt;
                break;
            case 15:
                result = Gif;
                break;
            case 16:
                result = Rar;
                break;
            case 17:
                result = Zip;
                break;
            case 18:
                result = Wav;
                break;
            case 19:
                result = Mp3;
                break;
            default:
                break;
        }
        return result;
    }

    /**
     * Returns 0 for entries without an icon, so callers that load it as a resource need to handle
     * that case.
     */
    public int getImgId() {
        return imgId;
    }

    /**
     * A null string gives null. "8" parses to 8 and yields Pdf, but a non-numeric string such as
     * "pdf" makes Integer.parseInt throw NumberFormatException.
     */
    public static FileTypeEnum parse(String value) {
        FileTypeEnum result = null;
        if (value != null) {
            int val = Integer.parseInt(value);
            result = FileTypeEnum.parse(val);
        }
        return result;
    }

    /**
     * Lowercases only the input, since every label is already lowercase, so "PDF" becomes "pdf"
     * and returns Pdf. The match is against label, so "swf" returns Swt; no match gives null.
     */
    public static FileTypeEnum parseFromLabel(String label) {
        FileTypeEnum result = null;
        // Null, empty or whitespace-only input returns null before any search.
        if (label == null || label.trim().length() <= 0) {
            return result;
        }

        List<FileTypeEnum> items = getEnumValues();
        String s = label.toLowerCase();
        Iterator<FileTypeEnum> iterator = items.iterator();
        while (iterator.hasNext()) {
            FileTypeEnum it = iterator.next();
            if (it.label.equals(s)) {
                result = it;
                break;
            }
        }

        return result;
    }

    /**
     * 获取所有枚举列表
     *
     * @return
     */
    public static List<FileTypeEnum> getEnumValues() {
        return Arrays.asList(values());
    }
}
