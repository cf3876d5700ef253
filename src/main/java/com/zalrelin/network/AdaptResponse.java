package com.zalrelin.network;

import java.io.Serializable;

/**
 * 通过子类的泛型参数携带响应数据类型
 *
 */
public class AdaptResponse<T> implements Serializable {}
