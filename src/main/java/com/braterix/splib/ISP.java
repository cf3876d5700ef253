package com.braterix.splib;

import java.util.List;
import java.util.Map;

/**
 * SharedPreferences统一访问接口（支持基本类型和List的便捷方法）
 *
 * <p>功能说明：
 * 1. 批量获取所有存储的键值对
 * 2. 清空整个SharedPreferences文件
 * 3. 将List合并为逗号分隔的字符串存储
 * 4. 追加字符串到现有值后（自动添加逗号）
 * </p>
 */
public interface ISP {
    /**
     * 获取所有键值对
     *
     * @return Map集合，包含当前SharedPreferences文件中的所有配置
     */
    Map<String, ?> getAll();
    /**
     * 清空所有SharedPreferences配置
     *
     * <p>注意：该操作将删除当前文件的所有内容，不可逆</p>
     */
    void clear();
    /**
     * 存储对象
     *
     * @param key 存储键值
     * @param object object，支持基本类型的封装类型
     */
    void put(String key, Object object);
    /**
     * 获取对象（范型方法）
     *
     * @param key 存储键值
     * @param t 默认值（类型必须与存储时一致）
     * @param <T> 返回值类型（需与默认值类型一致）
     * @return 类型转换后的存储值，若键不存在则返回默认值
     */
    <T> T get(String key, T t);
    /**
     * 追加字符串到现有值（自动添加逗号分隔）
     *
     * <p>示例：原始值 "A,B," → 追加"C"后 → "A,B,C,"</p>
     *
     * @param key 存储键值
     * @param value 要追加的字符串
     */
    void putAppendStr(String key, String value);
    /**
     * 将List集合存储为逗号分隔的字符串
     *
     * @param key 存储键值
     * @param list 要存储的字符串List集合
     */
    void putList2Str(String key, List list);
    /**
     * 删除指定键值的后备存储
     *
     * @param key 要删除的存储键值
     */
    void remove(String key);
    /**
     * 检查当前文件是否包含指定key值
     *
     * @param key 存储键值
     * @return 如果包含指定的键值则返回true, 否则返回false.
     */
    boolean contains(String key);
}
