/*
 * Static helpers for the TV app: resource string lookup, dp-to-pixel conversion, opening the video
 * detail screen, checks for installed packages, and a set of server calls made through DankerHttp.
 * Most network helpers return at once when App.isLogin() is false. They then build a parameter map
 * from App's channel id and token plus call-specific fields, and send it to Url.getFullUrl(path).
 * Results arrive asynchronously in BaseModelResponse subclasses, which pass them to a
 * ResultCallBack or OnResultCallBack when one is supplied. addWatchTime keeps two static fields
 * between calls so that the start and end of one viewing form a pair.
 */
package com.zalrelin.tv.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.text.TextUtils;
import android.util.Log;

import com.zalrelin.common.util.RxBus;
import com.zalrelin.network.request.BaseRequest;
import com.zalrelin.network.response.BaseModelResponse;
import com.zalrelin.network.utils.JsonUtils;
import com.zalrelin.tv.app.App;
import com.zalrelin.tv.app.Url;
import com.zalrelin.tv.app.YbApplication;
import com.zalrelin.tv.bean.ChannelDetailBean;
import com.zalrelin.tv.callback.OnResultCallBack;
import com.zalrelin.tv.callback.ResultCallBack;
import com.zalrelin.tv.model.bean.ALiYunOSSParamBean;
import com.zalrelin.tv.model.bean.DownloadPathBean;
import com.zalrelin.tv.model.bean.LoginBean;
import com.zalrelin.tv.model.bean.MyUpdateInfoBean;
import com.zalrelin.tv.ui.home.activity.VideoDetailActivity;
import com.zalrelin.tv.util.security.DankerHttp;
import com.zalrelin.util.ToastUtil;
import com.yanzhenjie.nohttp.RequestMethod;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

@SuppressLint("SimpleDateFormat")
public class Util {
    /**
     * getTvTypeByTvId indexes this array by numeric type id, so valid ids are 0 to 17. Entry 0 is
     * the placeholder returned for any id outside that range.
     */
    public static String[] tvTypeList = new String[]{"-", "电影", "动画", "音乐", "宠物和动物", "体育", "旅游和活动", "游戏", "人物和博客", "喜剧", "娱乐", "新闻和政治", "DIT和生活百科", "教育", "科学与技术", "公益与社会活动", "汽车", "TV剧"};
    private static String TAG = Util.class.getSimpleName();

    /**
     * 读取字符串
     */
    public static String getStringForXml(int resId, Object... formatArgs) {
        // Returns an empty string instead of failing when App has no context yet. formatArgs fill
        // the resource's placeholders in String.format order.
        if (App.getContext() != null)
            return String.format(App.getContext().getResources().getString(resId), formatArgs);
        else return "";
    }

    /**
     * 读取字符串
     */
    public static String getStringForXml(int resId) {
        // Same empty-string fallback as the formatted overload when App has no context.
        if (App.getContext() != null)
            return App.getContext().getResources().getString(resId);
        else return "";
    }

    /**
     * 将dp转为px
     */
    public static float dpToPx(Context context, float dp) {
        // -1 marks a missing context, and callers that use the result as a size must check for it.
        // Example: 10 dp at density 2.0 gives 20.0 px.
        if (context == null) {
            return -1;
        }
        return dp * context.getResources().getDisplayMetrics().density;
    }


    /**
     * 跳转详情页
     *
     * @param context
     * @param id
     * @param channelId
     * @param title
     * @param delStatus
     */
    public static void startVideoDetail(Context context, String id, String channelId, String title, String delStatus) {
        // The extra keys id, channelId, title and delStatus must match the keys the detail
        // activity reads.
        Intent intent = new Intent(context, VideoDetailActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("channelId", channelId);
        intent.putExtra("title", title);
        intent.putExtra("delStatus", delStatus);
        context.startActivity(intent);
    }

    /**
     * 判断微信是否安装
     *
     * @param context
     * @return true 表示已安装
     */
    public static boolean isWeixinAvilible(Context context) {
        // Walks every installed package looking for an exact name match. Any exception from the
        // package manager is swallowed, and the method reports the package as absent.
        try {
            List<PackageInfo> pinfo = context.getPackageManager().getInstalledPackages(0);
            if (pinfo != null) {
                for (int i = 0; i < pinfo.size(); i++) {
                    String pn = pinfo.get(i).packageName;
                    if (pn.equals("com.tencent.mm")) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
        }

        return false;
    }

    /**
     * 判断微博是否安装
     *
     * @param context
     * @return true 表示已安装
     */
    public static boolean isSinaAvilible(Context context) {

        // Same scan as isWeixinAvilible, with a different package name.
        try {
            List<PackageInfo> pinfo = context.getPackageManager().getInstalledPackages(0);
            if (pinfo != null) {
                for (int i = 0; i < pinfo.size(); i++) {
                    String pn = pinfo.get(i).packageName;
                    if (pn.equals("com.sina.weibo")) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
        }

        return false;
    }

    public static String getTvTypeByTvId(int tvTypeId) {
        // Negative or too-large ids fall back to entry 0. For example, 3 returns the fourth entry
        // and 18 returns the placeholder.
        if (tvTypeId >= 0 && tvTypeId < tvTypeList.length)
            return tvTypeList[tvTypeId];
        else
            return tvTypeList[0];
    }

    /**
     * Start time of the open viewing session in milliseconds; 0 means no session is open.
     */
    private static long startWatchTime = 0;
    /**
     * Id of the video being timed; null or empty means no video is tracked yet.
     */
    private static String oldWatchId = null;

    /**
     * 添加观看时长
     *
     * @param tvId
     */
    public static void addWatchTime(String tvId) {
        // The clock starts only when no session is open, so later calls keep the original start
        // until a reset below.
        if (startWatchTime == 0) {
            startWatchTime = System.currentTimeMillis();
            Log.d(TAG, "addWatchTime 第一次设置时间:" + startWatchTime);
        }

        // On the first call the id is only recorded and nothing is uploaded. A later call closes
        // the session.
        if (TextUtils.isEmpty(oldWatchId)) {
            //以前还没添加过，第一次进入
            oldWatchId = tvId;
            Log.d(TAG, "addWatchTime 以前还没添加过,记录当前id:" + oldWatchId);
            return;
        }

        long time;
        // The same id closes the session: the elapsed time is uploaded and both fields are reset.
        // Example: started at 1000 ms and called again with the same id at 61000 ms gives time
        // 60000.
        if (oldWatchId.equals(tvId)) {
            time = System.currentTimeMillis() - startWatchTime;
            //点击当前播放的视频。直接上传
            oldWatchId = null;
            startWatchTime = 0;
            Log.d(TAG, "addWatchTime 开始上传 id:" + tvId + "，时长：" + time);
        } else {
            //点击了不同视频，保存上一个播放的时间记录
            time = System.currentTimeMillis() - startWatchTime;
            // Copy the old id before the field is overwritten so the upload names the video that
            // was actually watched.
            String oId = oldWatchId + "";//先记录老的id
            oldWatchId = tvId;
            startWatchTime = System.currentTimeMillis();
            Log.d(TAG, "addWatchTime 上一个视频 id:" + oId + ",时长：" + time + ",新的id：" + oldWatchId);
            // From here on tvId refers to the previous video, and that id goes into the request.
            tvId = oId;
        }


        // time is a millisecond difference taken from currentTimeMillis.
        Map<String, Object> params = new HashMap<>();
        params.put("channelId", App.getChannelId());
        params.put("tk", App.getToken());
        params.put("userId", App.getUserId());
        params.put("tvId", tvId);
        params.put("time", time);

        // The static fields were already updated above, so the request's outcome does not change
        // the session state.
        DankerHttp.request(RequestMethod.POST, Url.getFullUrl("/appPlayList/savePlaytime"), null, params, false, new BaseModelResponse<String>() {
            @Override
            public void onSuccessT(int what, String response, BaseRequest baseRequest) {
            }

            @Override
            public void onFailed(int what, BaseRequest baseRequest) {
                super.onFailed(what, baseRequest);
            }
        });
    }

    /**
     * 添加观看历史
     *
     * @param tvId
     */
    public static void addWatchHistory(String tvId) {
        // Callers that are not logged in get no request and no feedback.
        if (!App.isLogin())
            return;

        Map<String, Object> params = new HashMap<>();
        params.put("channelId", App.getChannelId());
        params.put("tk", App.getToken());
        params.put("tvId", tvId);

        DankerHttp.request(RequestMethod.POST, Url.getFullUrl("/appHistory/add/v1.0"), null, params, false, new BaseModelResponse<String>() {
            @Override
            public void onSuccessT(int what, String response, BaseRequest baseRequest) {
            }

            @Override
            public void onFailed(int what, BaseRequest baseRequest) {
                super.onFailed(what, baseRequest);
            }
        });
    }

    /**
     * 更新当前用户信息
     */
    public static void updateUserInfo(final ResultCallBack callBack) {
        // When the user is not logged in, callBack is never invoked, so a caller waiting on it
        // receives nothing.
        if(!App.isLogin())
            return;

        Map<String, Object> params = new HashMap<>();
        params.put("channelId", App.getChannelId());
        params.put("tk", App.getToken());
        params.put("page", "1");
        params.put("size", "10");

        // Always requests page 1 with size 10.
        DankerHttp.request(RequestMethod.POST, Url.getFullUrl("/appUserInfo/initMyPage/v1.0"), null, params, false, new BaseModelResponse<LoginBean.DataBean>() {
            @Override
            public void onSuccessT(int what, LoginBean.DataBean response, BaseRequest baseRequest) {
                try {
                    // A null body or a missing channel leaves the stored user unchanged, but the
                    // finally block still reports success.
                    if (response == null || response.getChannel() == null)
                        return;

                    ChannelDetailBean channel = response.getChannel();
                    // Only the channel of the locally stored user is replaced, and the whole user
                    // is then saved again. An exception here, for example from a null stored user,
                    // is printed and the callback still receives success.
                    LoginBean.DataBean user = App.getUser();
                    user.setChannel(channel);
                    App.saveloginInfo(user);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (callBack != null) {
                        callBack.getResult("success");
                    }
                }
            }

            @Override
            public void onFailed(int what, BaseRequest baseRequest) {
                // Callers can tell the outcome only by the strings success and fail.
                super.onFailed(what, baseRequest);
                if (callBack != null) {
                    callBack.getResult("fail");
                }
            }
        });
    }


    /**
     * Uses the type value video.
     */
    public static void getAliyunToken(OnResultCallBack callBack) {
        getAliyunToken(callBack, "video");
    }

    public static void getAliyunToken(OnResultCallBack callBack, String type) {
        // When the user is not logged in, the callback is never called.
        if (!App.isLogin()) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("type", type);
        params.put("userId", App.getUserId());
        params.put("channelId", App.getChannelId());
        params.put("tk", App.getToken());

        DankerHttp.request(RequestMethod.GET, Url.getFullUrl("/appAliyun/getTokenForApp/v1.0"), null, params, false, new BaseModelResponse<ALiYunOSSParamBean.DataBean>() {
            @Override
            public void onSuccessT(int what, ALiYunOSSParamBean.DataBean response, BaseRequest baseRequest) {
                try {
                    if (callBack != null) {
                        // The parsed data is passed through unchanged. onFailed passes null to the
                        // same callback, so receivers must accept null.
                        callBack.onResult(response);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(int what, BaseRequest baseRequest) {
                super.onFailed(what, baseRequest);
                if (callBack != null) {
                    callBack.onResult(null);
                }
            }
        });
    }

    /**
     * Delivers a download URL, or an empty string when none is available, through callBack.
     * showMessage decides whether the server's message is shown as a toast.
     */
    public static void getDownloadUrl(int tvId, final boolean showMessage, final ResultCallBack callBack) {
        if (!App.isLogin()) {
            return;
        }

        Map<String, Object> params = new HashMap<>();
        params.put("tvId", tvId + "");
        params.put("userId", App.getUserId());
        params.put("channelId", App.getChannelId());
        params.put("tk", App.getToken());

        DankerHttp.request(RequestMethod.POST, Url.getFullUrl("/appAliyun/getDownloadCDNPath/v1.0"), null, params, false, new BaseModelResponse<DownloadPathBean.DataBean>() {
            @Override
            public void onSuccessT(int what, DownloadPathBean.DataBean bean, BaseRequest baseRequest) {
                // url starts empty, so every path that finds no URL, including an exception,
                // delivers an empty string in the finally block.
                String url = "";
                try {
                    if (bean != null && !TextUtils.isEmpty(bean.getDownLoadOssUrl())) {
                        url = bean.getDownLoadOssUrl();
                    } else {
                        // getBaseBean() is called on the response handler, and its message is
                        // shown only when showMessage is true.
                        if (showMessage)
                            ToastUtil.toast(App.getContext(), getBaseBean().getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (callBack != null) {
                        callBack.getResult(url);
                    }
                }
            }

            @Override
            public void onFailed(int what, BaseRequest baseRequest) {
                super.onFailed(what, baseRequest);
                if (showMessage)
                    ToastUtil.toast(App.getContext(), getBaseBean().getMsg());
                if (callBack != null) {
                    callBack.getResult("");
                }
            }
        });
    }


    /**
     * 关注用户
     *
     * @param isAdd
     * @param toUserId
     */
    public static void subscribeAction(boolean isAdd, String toUserId, String toChannelId) {
        // When the user is not logged in, no request is made. Because of the + "" concatenations,
        // a null toUserId or toChannelId is sent as the text null rather than being left out.
        if (!App.isLogin()) {
            return;
        }

        Map<String, Object> params = new HashMap<>();

        params.put("userId", App.getUserId());
        params.put("channelId", App.getChannelId());
        params.put("toUserId", toUserId + "");
        params.put("channelName", App.getChannelName());
        params.put("toChannelId", toChannelId + "");
        params.put("tk", App.getToken());

        String url;

        // isAdd chooses between the del and add endpoints, which take the same parameters.
        if (!isAdd)
            url = "/appSubscribe/del/v1.0";//取消关注,add添加关注
        else {
            url = "/appSubscribe/add/v1.0";
        }

        DankerHttp.request(RequestMethod.POST, Url.getFullUrl(url), null, params, false, new BaseModelResponse<String>() {
            @Override
            public void onSuccessT(int what, String response, BaseRequest baseRequest) {
            }

            @Override
            public void onFailed(int what, BaseRequest baseRequest) {
                super.onFailed(what, baseRequest);
            }
        });
    }


    /**
     * 关注分类
     *
     * @param isSub
     * @param typeId
     */
    public static void tvTypeSubscribeAction(int isSub, String typeId, final ResultCallBack callBack) {
        // isSub is sent as a string, and the same add endpoint serves every value.
        if (!App.isLogin()) {
            return;
        }

        Map<String, Object> params = new HashMap<>();

        params.put("typeId", typeId);
        params.put("channelId", App.getChannelId());
        params.put("isSub", isSub + "");
        params.put("tk", App.getToken());

        DankerHttp.request(RequestMethod.POST, Url.getFullUrl("/subscribetype/add"), null, params, false, new BaseModelResponse<String>() {
            @Override
            public void onSuccessT(int what, String response, BaseRequest baseRequest) {
                try {
                    // Posts an RxBus event under this tag so listeners can refresh type
                    // subscriptions, then calls callBack with an empty string.
                    RxBus.get().post("RXBUS_UPDATE_HOME_TV_TYPE_SUBSCRIBE", "");
                    if (callBack != null) {
                        callBack.getResult("");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(int what, BaseRequest baseRequest) {
                // On failure callBack is not invoked.
                super.onFailed(what, baseRequest);
            }
        });
    }


    /**
     * 检查版本更新
     */
    public static void getVersion(final Context activity, final OnResultCallBack onResultCallBack) {
        // Unlike the other calls there is no login check. The version string is fixed and sent
        // with the channel from YbApplication.
        Map<String, Object> params = new HashMap<>();
        params.put("version", "1.3.8");
        params.put("appType", "android");
        params.put("appChannel", YbApplication.str_channel);

        DankerHttp.request(RequestMethod.GET, Url.getFullUrl("/appHomeCtr/getPath/v1.1"), null, params, false, new BaseModelResponse<String>() {
            @Override
            public void onSuccessT(int what, String json, BaseRequest baseRequest) {
                // data starts as an empty bean, so a parse failure still hands the callback a
                // non-null object. onFailed does the same.
                MyUpdateInfoBean data = new MyUpdateInfoBean();
                try {
                    // The text is parsed as a JSONObject before mapping, so malformed JSON throws
                    // here and the empty bean is kept.
                    JSONObject jsonObject = new JSONObject(json);
                    data = (MyUpdateInfoBean) JsonUtils.onFromJson(jsonObject.toString(), MyUpdateInfoBean.class);
                } catch (Exception e) {
                } finally {
                    if (onResultCallBack != null) {
                        onResultCallBack.onResult(data);
                    }
                }
            }

            @Override
            public void onFailed(int what, BaseRequest baseRequest) {
                super.onFailed(what, baseRequest);
                if (onResultCallBack != null) {
                    onResultCallBack.onResult(new MyUpdateInfoBean());
                }
            }
        });
    }

    /**
     * 清空所有搜索历史
     */
    public static void clearSearchHistory() {
        // Clears the server-side search history for the current channel; the response is ignored.
        if (!App.isLogin()) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("channelId", App.getChannelId());
        params.put("tk", App.getToken());

        DankerHttp.request(RequestMethod.POST, Url.getFullUrl("/appHistory/delSearch/v1.0"), null, params, false, new BaseModelResponse<String>() {
            @Override
            public void onSuccessT(int what, String s, BaseRequest baseRequest) {
            }

            @Override
            public void onFailed(int what, BaseRequest baseRequest) {
                super.onFailed(what, baseRequest);
            }
        });
    }


    /**
     * 添加分享标记
     */
    public static void addShareAction() {
        if (!App.isLogin()) {
            return;
        }

        Map<String, Object> params = new HashMap<>();
        // Here the channel id is sent under the key mu rather than channelId.
        params.put("mu", App.getChannelId());
        params.put("tk", App.getToken());

        DankerHttp.request(RequestMethod.POST, Url.getFullUrl("/profit/finishShare"), null, params, false, new BaseModelResponse<String>() {
            @Override
            public void onSuccessT(int what, String s, BaseRequest baseRequest) {
            }

            @Override
            public void onFailed(int what, BaseRequest baseRequest) {
                super.onFailed(what, baseRequest);
            }
        });
    }


}
