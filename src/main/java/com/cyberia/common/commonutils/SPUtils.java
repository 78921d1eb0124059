/*
 * Wraps one private SharedPreferences file for typed reads and writes. Writes use apply(), which
 * updates memory at once and saves to disk in the background. Objects are Java-serialized,
 * Base64-encoded and stored as strings, so getSharedObjectData can only read keys written by
 * setSharedObjectData.
 */
package com.cyberia.common.commonutils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * 本地存储（SharedPreferences）：字符串、整数、布尔值，以及序列化后以 Base64 保存的对象
 */
public class SPUtils {
    private static final String SP_NAME = "game_box_config";
    //登录用户名的存储 key
    private static final String KEY_USER_NAME = "sp_key_user_name";

    private static SharedPreferences getSp(Context context) {
        // Every key lives in this one file, so keys share one namespace and clear() wipes all of
        // them.
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static void setSharedStringData(Context context, String key, String value) {
        getSp(context).edit().putString(key, value).apply();
    }

    //没有存储时返回 ""
    public static String getSharedStringData(Context context, String key) {
        return getSp(context).getString(key, "");
    }

    public static void setSharedIntData(Context context, String key, int value) {
        getSp(context).edit().putInt(key, value).apply();
    }

    public static int getSharedIntData(Context context, String key) {
        // Returns 0 when the key is missing, which cannot be told apart from a stored 0.
        return getSp(context).getInt(key, 0);
    }

    public static void setSharedBooleanData(Context context, String key, boolean value) {
        getSp(context).edit().putBoolean(key, value).apply();
    }

    public static boolean getSharedBooleanData(Context context, String key) {
        return getSp(context).getBoolean(key, false);
    }

    public static boolean getSharedBooleanData(Context context, String key, boolean defValue) {
        return getSp(context).getBoolean(key, defValue);
    }

    //保存对象（须实现 Serializable），传 null 时删除
    public static void setSharedObjectData(Context context, String key, Object object) {
        // Passing null removes the key, so a later read returns null.
        if (object == null) {
            getSp(context).edit().remove(key).apply();
            return;
        }
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(bos);
            // Throws NotSerializableException when the object graph is not Serializable; that is
            // caught below, and the previous value stays stored.
            oos.writeObject(object);
            oos.close();
            // DEFAULT inserts line breaks; decoding with the same flag below accepts them.
            String value = Base64.encodeToString(bos.toByteArray(), Base64.DEFAULT);
            getSp(context).edit().putString(key, value).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //读取对象，没有或无法读取时返回 null
    public static Object getSharedObjectData(Context context, String key) {
        String value = getSp(context).getString(key, null);
        // An empty stored string is treated the same as a missing key.
        if (value == null || value.length() == 0) {
            return null;
        }
        try {
            byte[] bytes = Base64.decode(value, Base64.DEFAULT);
            ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(bytes));
            Object object = ois.readObject();
            ois.close();
            return object;
        } catch (Exception e) {
            // Reached, for example, when the stored class has changed since saving or the key
            // holds a string that is not Base64.
            e.printStackTrace();
            return null;
        }
    }

    //清空所有存储
    public static void clear(Context context) {
        // Removes every key, including the saved user name.
        getSp(context).edit().clear().apply();
    }

    //上次登录的用户名
    public static String getUserName(Context context) {
        // Returns "" when no user name has been stored.
        return getSharedStringData(context, KEY_USER_NAME);
    }
}
