/*
 * Identity document types, coded 1 to 4, plus 99 for any other kind. parse maps stored codes back
 * to constants.
 */
package net.ralrivel.project.corelib.dictionary;

import java.util.Arrays;
import java.util.List;

/**  证件类型枚举 */
public enum CertificateTypeEnum implements IDictionary {
    IDCard(1, "身份证"),

    Passport(2, "护照"),

    Officer(3, "军官/士兵证"),

    HMTPass(4, "港澳台有效证件"),

    Other(99, "其他");

    /** 枚举值 */
    private int    value;

    /** 枚举说明 */
    private String label;

    /**
     * 构造函数
     * @param value 枚举值
     * @param label 枚举说明
     */
    private CertificateTypeEnum(int value, String label) {
        this.value = value;
        this.label = label;
    }

    @Override
    public int getValue() {
        return value;
    }

    @Override
    public String getLabel() {
        return label;
    }

    /**
     * 解析成枚举类型
     * @param enumValue
     * @return
     * 若找不到对应的枚举，则返回null
     */
    public static CertificateTypeEnum parse(int enumValue) {
        CertificateTypeEnum result = null;
        switch (enumValue) {
            case 1:
                result = IDCard;
                break;
            case 2:
                result = Passport;
                break;
            case 3:
                result = Officer;
                break;
            case 4:
                result = HMTPass;
                break;
            // Both 5 and 99 resolve to Other. So parse(5) returns Other even though
            // Other.getValue() is 99, and a round trip from 5 comes back as 99.
            case 5:
            case 99:
                result = Other;
                break;
        }
        return result;
    }

    /**
     * 取得枚举的列表
     * @return
     */
    public static List<CertificateTypeEnum> getEnumValues() {
        // Returns a fixed-size list of all five constants in declaration order.
        return Arrays.asList(CertificateTypeEnum.values());
    }
}
