/*
 * Creates an instance of one type argument of the direct generic superclass of o's class by
 * reflection. o's class must extend that generic class directly, and any failure gives null.
 */
package com.zalrelin.util;

import java.lang.reflect.ParameterizedType;

public class ClassUtil {

    /**
     * 按父类的第 i 个泛型参数创建实例，例如 BaseMVPActivity&lt;V, P&gt; 取 i = 1 得到 P 的实例。
     * 参数不是具体类或没有无参构造时返回 null。
     */
    @SuppressWarnings("unchecked")
    public static <T> T getT(Object o, int i) {
        try {
            return ((Class<T>) ((ParameterizedType) o.getClass().getGenericSuperclass())
                    .getActualTypeArguments()[i]).newInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
