/*
 * Wraps one private SharedPreferences file, turning typed put and get calls into Editor writes and
 * reads chosen by the runtime class of the value or default. Each write opens its own Editor and
 * commits it on the calling thread. The list helpers are built on get and put: putList2Str resets
 * the key to an empty string and then calls putAppendStr per element, so one commit happens per
 * element.
 */
package com.braterix.splib;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.List;
import java.util.Map;

/**
 * SharedPreferences的底层具体实现类
 */
public class SPImpl implements ISP {

    private SharedPreferences sp;

    public SPImpl(Context context, String fileName) {
        sp = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    /**
     * 获取当前保存key值读取其中的原始字符串, 然后追加后面的字符串+","后保存
     *
     * @param key key值
     * @param fStr 追加的字符串
     */
    public void putAppendStr(String key, String fStr) {
        // An empty-string default lets a missing key start from nothing; stored "A," appended with
        // "B" becomes "A,B,".
        String val = get(key, "");
        StringBuffer sb = new StringBuffer(val);
        sb.append(fStr).append(",");
        put(key, sb.toString());
    }

    public void putList2Str(String key, List list) {
        put(key, "");
        for (int i = 0; i < list.size(); i++) {
            // Each element is cast to String, so any other element type throws ClassCastException;
            // an empty list leaves the key as "".
            String s = (String) list.get(i);
            putAppendStr(key, s);
        }
    }

    public void put(String key, Object obj) {
        SharedPreferences.Editor editor = sp.edit();
        // The first matching wrapper type picks the Editor method; any other object, such as a
        // Double 1.5, is stored as its text "1.5", readable only with a String default.
        if (obj instanceof String) {
            editor.putString(key, (String) obj);
        } else if (obj instanceof Integer) {
            editor.putInt(key, (Integer) obj);
        } else if (obj instanceof Boolean) {
            editor.putBoolean(key, (Boolean) obj);
        } else if (obj instanceof Float) {
            editor.putFloat(key, (Float) obj);
        } else if (obj instanceof Long) {
            editor.putLong(key, (Long) obj);
        } else {
            editor.putString(key, obj.toString());
        }
        // commit writes synchronously and its boolean result is ignored.
        editor.commit();
    }

    public <T> T get(String key, T t) {
        return (T) getObj(key, t);
    }

    /**
     * The default's runtime type chooses the getter, so it must match the stored type; a default
     * of any other class, or null, returns null without reading the file.
     */
    private Object getObj(String key, Object obj) {
        if (obj instanceof String) {
            return sp.getString(key, (String) obj);
        } else if (obj instanceof Integer) {
            return sp.getInt(key, (Integer) obj);
        } else if (obj instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) obj);
        } else if (obj instanceof Float) {
            return sp.getFloat(key, (Float) obj);
        } else if (obj instanceof Long) {
            return sp.getLong(key, (Long) obj);
        }
        return null;
    }
    public void remove(String key) {
        SharedPreferences.Editor editor = sp.edit();
        editor.remove(key);
        editor.commit();
    }

    @Override
    public void clear() {
        SharedPreferences.Editor editor = sp.edit();
        editor.clear();
        editor.commit();
    }

    @Override
    public boolean contains(String key) {
        return sp.contains(key);
    }

    @Override
    public Map<String, ?> getAll() {
        return sp.getAll();
    }
}
