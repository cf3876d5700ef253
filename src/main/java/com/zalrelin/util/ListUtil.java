/*
 * Null-safe collection checks; isEmpty accepts any object, so an array, even one of length 0,
 * counts as non-empty.
 */
package com.zalrelin.util;

import java.util.Collection;

public class ListUtil {

    /**
     * null，或没有元素的集合；其他非 null 对象（如单个 bean）不为空
     */
    public static boolean isEmpty(Object list) {
        return list == null || (list instanceof Collection && ((Collection<?>) list).isEmpty());
    }

    /**
     * null 计为 0
     */
    public static int sizeOf(Collection<?> list) {
        return list == null ? 0 : list.size();
    }
}
