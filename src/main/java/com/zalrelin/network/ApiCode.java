package com.zalrelin.network;

/**
 * 定义错误码，如后台约定错误码，可在统一错误处理地方处理
 *
 */
public class ApiCode {

    /**
     * 操作成功
     */
    public static final int SUCCESS = 200;
    /**
     * 操作失败
     */

    public static final int FAIL = -200;
    /**
     * 用户不存在
     */

    public static final int FAIL_USER_NOT_FOUND = -201;

    /**
     * 参数错误
     */
    public static final int FAIL_PARAMS_ERROR = -202;
    /**
     * 手机验证码不存在
     */
    public static final int FAIL_PHONECODE_NOT_FOUND = -203;
    /**
     * 没有权限
     */
    public static final int FAIL_NO_ALLOWED = -204;
    /**
     * 手机号已被绑定
     */
    public static final int FAIL_PHONENUMBER_USERED = -205;
    /**
     * 当天已签到
     */
    public static final int FAIL_TODAY_SIGNED = -206;
    /**
     * 当天分享次数达到上线
     */
    public static final int FAIL_TODAY_SHARETOMAX = -207;


    /**
     * 服务器出错
     */
    public static final int FAIL_SERVER_ERROR = 500;


    /**
     * 加载错误，如：网络连接异常
     */
    public static final int ERROR_LOADING_FAILED = 0X01;
    /**
     * 数据格式解析异常,如：数据全null,缺失字段过多
     */
    public static final int ERROR_FORMAT_DATA = 0X02;
    /**
     * 没有数据，如：服务器返回数据为空，数据量为0
     */
    public static final int ERROR_NO_DATA = 0X03;
}
