/*
 * Lists the Android runtime permissions the app deals with, each paired with an int code, its
 * platform permission string and a Chinese label for display. parse maps a platform permission
 * string back to its constant, and getEnumValues gives every constant as a list.
 */
package net.ralrivel.project.corelib.permissions;

import java.util.Arrays;
import java.util.List;

public enum PermissionsEnum {

    /**
     * Both storage permissions share one label, as do the two location ones below, so labels
     * cannot be used to tell constants apart.
     */
    READ_EXTERNAL_STORAGE(1, "android.permission.READ_EXTERNAL_STORAGE", "存储权限"),
    WRITE_EXTERNAL_STORAGE(2, "android.permission.WRITE_EXTERNAL_STORAGE", "存储权限"),
    CAMERA(3, "android.permission.CAMERA", "相机权限"),
    RECORD_AUDIO(4, "android.permission.RECORD_AUDIO", "录音权限"),
    ACCESS_FINE_LOCATION(5, "android.permission.ACCESS_FINE_LOCATION", "位置权限"),
    ACCESS_COARSE_LOCATION(6, "android.permission.ACCESS_COARSE_LOCATION", "位置权限"),
    RECEIVE_SMS(7,"android.permission.RECEIVE_SMS","短信权限"),
    READ_PHONE_STATE(8,"android.permission.READ_PHONE_STATE","手机信息权限");

    private int value;
    private String name;
    private String label;

    private PermissionsEnum(int value, String name, String label) {
        this.value = value;
        this.name = name;
        this.label = label;
    }

    /**
     * @return Returns the value.
     */
    public int getValue() {
        return value;
    }

    /**
     * @return the name
     */
    public String getName() {
        return name;
    }

    /**
     * @return the label
     */
    public String getLabel() {
        return label;
    }

    // 根据name逆读
    public static PermissionsEnum parse(String name) {
        PermissionsEnum result = null;
        // equals is called on the constant's name, so a null argument matches nothing and parse
        // returns null rather than throwing; so does any unlisted permission string.
        if (READ_EXTERNAL_STORAGE.getName().equals(name)) {
            result = READ_EXTERNAL_STORAGE;
        } else if (WRITE_EXTERNAL_STORAGE.getName().equals(name)) {
            result = WRITE_EXTERNAL_STORAGE;
        }else if (CAMERA.getName().equals(name)){
            result = CAMERA;
        }else if (RECORD_AUDIO.getName().equals(name)){
            result = RECORD_AUDIO;
        }else if (ACCESS_FINE_LOCATION.getName().equals(name)){
            result = ACCESS_FINE_LOCATION;
        }else if (ACCESS_COARSE_LOCATION.getName().equals(name)){
            result = ACCESS_COARSE_LOCATION;
        }else if (RECEIVE_SMS.getName().equals(name)){
            result = RECEIVE_SMS;
        }else if (READ_PHONE_STATE.getName().equals(name)){
            result = READ_PHONE_STATE;
        }
        return result;
    }

    public static List<PermissionsEnum> getEnumValues() {
        // values() builds a new array on each call, so the returned fixed-size list is not shared
        // with other callers; add and remove on it throw UnsupportedOperationException.
        return Arrays.asList(values());
    }
}
