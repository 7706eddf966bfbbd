package net.ralrivel.project.corelib.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

/**
 * 应用配置存取（SharedPreferences），对象以JSON字符串保存
 */
public class PreferenceUtils {

    public static final String PREFERENCE_NAME = "csu_preference";

    private static final Gson GSON = new Gson();

    private final SharedPreferences mPreferences;

    public PreferenceUtils(Context context) {
        mPreferences = context.getApplicationContext() != null
                ? context.getApplicationContext().getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE)
                : context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    public void save(String key, String value) {
        mPreferences.edit().putString(key, value).commit();
    }

    public void save(String key, boolean value) {
        mPreferences.edit().putBoolean(key, value).commit();
    }

    /**
     * 保存对象（Gson序列化成JSON）；null等同于删除
     */
    public void save(String key, Object value) {
        if (value == null) {
            mPreferences.edit().remove(key).commit();
            return;
        }
        if (value instanceof String) {
            save(key, (String) value);
            return;
        }
        if (value instanceof Boolean) {
            save(key, ((Boolean) value).booleanValue());
            return;
        }
        save(key, GSON.toJson(value));
    }

    public String getString(String key, String defValue) {
        try {
            return mPreferences.getString(key, defValue);
        } catch (ClassCastException e) {
            return defValue;
        }
    }

    public boolean getBoolean(String key, boolean defValue) {
        try {
            return mPreferences.getBoolean(key, defValue);
        } catch (ClassCastException e) {
            return defValue;
        }
    }

    /**
     * 读取以JSON保存的对象；没有保存、保存的是空串或者JSON不合法时返回null
     */
    public <T> T getObject(String key, Class<T> clazz) {
        String json = getString(key, null);
        if (json == null || json.trim().length() == 0) {
            return null;
        }
        try {
            return GSON.fromJson(json, clazz);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            return null;
        }
    }
}
