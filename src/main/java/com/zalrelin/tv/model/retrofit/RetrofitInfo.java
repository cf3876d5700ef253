/*
 * Describes the app's HTTP API as a Retrofit service: each method maps one endpoint and returns an
 * RxJava Observable that emits the converted response body. POST methods marked FormUrlEncoded
 * send every FieldMap entry as a form field, and GET methods append QueryMap entries as query
 * parameters; Retrofit URL-encodes both keys and values. Paths starting with "/" resolve against
 * the host root of the base URL, while paths without it, such as "appUser/login/v1.1", resolve
 * relative to the base URL's path. Methods taking a Url parameter replace the path with the string
 * supplied at call time.
 */
package com.zalrelin.tv.model.retrofit;

import com.zalrelin.tv.bean.ADInfoBean;
import com.zalrelin.tv.bean.AddListBean;
import com.zalrelin.tv.bean.ChannelBeans;
import com.zalrelin.tv.bean.FanKuiBean;
import com.zalrelin.tv.bean.GetDingBean;
import com.zalrelin.tv.bean.LaterBean;
import com.zalrelin.tv.bean.LiShibean;
import com.zalrelin.tv.bean.MediaBean;
import com.zalrelin.tv.bean.ModifyBean;
import com.zalrelin.tv.bean.MyVoidBean;
import com.zalrelin.tv.bean.ScavengingRecordBean;
import com.zalrelin.tv.bean.SetUpBean;
import com.zalrelin.tv.bean.UpLoadBean;
import com.zalrelin.tv.bean.UserHomeBean;
import com.zalrelin.tv.bean.UserIntroductionBean;
import com.zalrelin.tv.bean.VedioPathBean;
import com.zalrelin.tv.bean.VideoDownLoadBean;
import com.zalrelin.tv.model.bean.CancleSubBean;
import com.zalrelin.tv.model.bean.CategoryBean;
import com.zalrelin.tv.model.bean.ChannelTvInfoBean;
import com.zalrelin.tv.model.bean.CheckCode;
import com.zalrelin.tv.model.bean.ClauseBean;
import com.zalrelin.tv.model.bean.CodeBean;
import com.zalrelin.tv.model.bean.DetailsBean;
import com.zalrelin.tv.model.bean.DetailsList;
import com.zalrelin.tv.model.bean.EmailRegiest;
import com.zalrelin.tv.model.bean.ForGetPhone;
import com.zalrelin.tv.model.bean.GetList;
import com.zalrelin.tv.model.bean.HelpBean;
import com.zalrelin.tv.model.bean.LoginBean;
import com.zalrelin.tv.model.bean.NewList;
import com.zalrelin.tv.model.bean.PopBean;
import com.zalrelin.tv.model.bean.PopFYBean;
import com.zalrelin.tv.model.bean.QueryBean;
import com.zalrelin.tv.model.bean.QuickLogin;
import com.zalrelin.tv.model.bean.RegiestNumber;
import com.zalrelin.tv.model.bean.SubContextBean;
import com.zalrelin.tv.model.bean.SubContextFY;
import com.zalrelin.tv.model.bean.Subsc;
import com.zalrelin.tv.model.bean.Zan;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * Retrofit rejects a null key or value in any FieldMap or QueryMap with an
 * IllegalArgumentException, so callers must fill every entry. Map<String, Object> values, as in
 * login and getAD, are sent through their string conversion. The two subGet methods are overloads
 * told apart by their parameters: subGet(String, Map) issues a GET to a caller-given URL and
 * yields PopBean, while subGet(Map) posts to the subscribe endpoint and yields Subsc.
 */
public interface RetrofitInfo {
    /**
     * 邮箱注册
     */
    @FormUrlEncoded
    @POST("appUser/sendEmailForRegisterForApp/v1.0")
    Observable<EmailRegiest> emailRegiest(@FieldMap Map<String, String> map);

    /**
     * 获取验证码 手机注册
     */
    @FormUrlEncoded
    @POST("appUser/sendCodeForRegisterForApp/v1.0")
    Observable<CodeBean> code(@FieldMap Map<String, String> map);

    /**
     * 点击注册
     */
    @FormUrlEncoded
    @POST("appUser/register/v1.2")
    Observable<RegiestNumber> regiest(@FieldMap Map<String, String> map);

    /**
     * 点击邮箱登录 和手机号登录
     */
    @FormUrlEncoded
    @POST("appUser/login/v1.1")
    Observable<LoginBean> login(@FieldMap Map<String, Object> map);

    /**
     * 获取开屏广告
     */
    @FormUrlEncoded
    @POST("/ad/getOpenList")
    Observable<ADInfoBean> getAD(@FieldMap Map<String, Object> map);

    /**
     * Posts to the same open-screen ad endpoint as getAD, but asks for the body as a String
     * instead of ADInfoBean. This works only if the Retrofit instance has a converter registered
     * that can produce String, and the caller must then parse the text itself.
     */
    @FormUrlEncoded
    @POST("/ad/getOpenList")
    Observable<String> getAD2(@FieldMap Map<String, Object> map);

    /**
     * 获取电影分类
     */
    @GET
    Observable<CategoryBean> cateGet(@Url String url, @QueryMap Map<String, String> map);

    /**
     * 获取频道页面
     */
    @FormUrlEncoded
    @POST("/appPlayList/getList/v1.0")
    Observable<GetList> getList(@FieldMap Map<String, String> map);

    /**
     * 获取头部电影/电视
     */
    @GET
    Observable<SubContextBean> subscribeGet(@Url String url, @QueryMap Map<String, Object> map);

    /**
     * 新建片单
     */
    @FormUrlEncoded
    @POST("appPlayList/add/v1.0")
    Observable<NewList> newGet(@FieldMap Map<String, String> map);

    /**
     * 本地视频
     */

    @FormUrlEncoded
    @POST("/appInfoCtr/getScreenMirrorUrl/v1.0")
    Observable<VedioPathBean> PostVedioPath(@FieldMap Map<String, String> map);

    /**
     * 获取频道组
     */
    @GET("/appChannel/getListTop/v1.0")
    Observable<GetDingBean> GetDing(@QueryMap Map<String, String> map);

    /**
     * 赞一下
     */
    @FormUrlEncoded
    @POST("appChannel/add/v1.0")
    Observable<Zan> zanGet(@FieldMap Map<String, String> map);

    /**
     * 踩一下
     */
    @FormUrlEncoded
    @POST("appChannel/del/v1.0")
    Observable<Zan> caiGet(@FieldMap Map<String, String> map);

    /**
     * 电影热搜信息
     */
    @GET("/appInfoCtr/getTvByTitleListForApp/v1.1")
    Observable<DetailsList> detailsList(@QueryMap Map<String, String> map);

    /**
     * 电影热搜详情
     */
    @GET
    Observable<DetailsBean> detailsGet(@Url String url);

    /**
     * 分享添加到片单
     */
    @FormUrlEncoded
    @POST("/appPlayList/addRel/v1.0")
    Observable<AddListBean> AddList(@FieldMap Map<String, String> map);

    /**
     * 片单节目详情
     */
    @GET("appPlayList/getPlayListTvInfo/v1.0")
    Observable<ChannelTvInfoBean> chandetails(@QueryMap Map<String, String> map);

    /**
     * 本地视频下载链接
     */
    @FormUrlEncoded
    @POST("/appAliyun/getDownloadCDNPath/v1.0")
    Observable<VideoDownLoadBean> GetLoad(@FieldMap Map<String, String> map);

    /**
     * 订阅列表
     */
    @GET("/appSubscribe/getList/v1.1")
    Observable<ChannelBeans> GetChannel(@QueryMap Map<String, String> map);

    /**
     * 稍后观看列表
     */
    @GET("/tvLaterOn/getList")
    Observable<LaterBean> Later(@QueryMap Map<String, String> map);

    /**
     * 我的历史
     */
    @GET("/appHistory/getList/v1.0")
    Observable<LiShibean> LiShi(@QueryMap Map<String, String> map);

    /**
     * 获取片单播放列表
     */
    @GET("/appMedia/getPlayList/v1.0")
    Observable<MediaBean> Media(@QueryMap Map<String, String> map);

    /**
     * 添加到稍后观看
     */
    @FormUrlEncoded
    @POST("appPlayList/laterAdd/v1.0")
    Observable<CancleSubBean> addlater(@FieldMap Map<String, String> map);

    /**
     * 用户简介
     */
    @GET("/appChannel/introduction/v1.0")
    Observable<UserIntroductionBean> getUserIntroduction(@QueryMap Map<String, String> map);

    /**
     * 我上传的视频
     */
    @GET("/appChannel/myUpTvList/v1.0")
    Observable<MyVoidBean> MyVoid(@QueryMap Map<String, String> map);

    /**
     * 获取用户设置
     */
    @GET("/appUserSet/get/v1.0")
    Observable<SetUpBean> SetUp(@QueryMap Map<String, String> map);

    /**
     * 修改个人信息
     */
    @FormUrlEncoded
    @POST("/appChannel/update/v1.0")
    Observable<ModifyBean> GetModiry(@FieldMap Map<String, String> map);

    /**
     * 意见反馈
     */
    @FormUrlEncoded
    @POST("/appHelp/addSug/v1.0")
    Observable<FanKuiBean> FanKui(@FieldMap Map<String, String> map);

    /**
     * 获取频道主页信息
     */
    @GET("/channelInfo/getAllChannelInfo/v1.0")
    Observable<UserHomeBean> GetMyHome(@QueryMap Map<String, String> map);

    /**
     * 上传视频
     */
    @FormUrlEncoded
    @POST("/appAliyun/addVideo/v1.0")
    Observable<UpLoadBean> UpLoad(@FieldMap Map<String, String> map);

    /**
     * 更新用户设置
     */
    @FormUrlEncoded
    @POST("/appUserSet/update/v1.0")
    Observable<ScavengingRecordBean> ZanTing(@FieldMap Map<String, String> map);

    /**
     * 清除观看记录
     */
    @FormUrlEncoded
    @POST("/appHistory/delTv/v1.0")
    Observable<ScavengingRecordBean> QingChujilu(@FieldMap Map<String, String> map);

    /**
     * 清除搜索记录
     */
    @FormUrlEncoded
    @POST("/appHistory/delSearch/v1.0")
    Observable<ScavengingRecordBean> QingChusousuo(@FieldMap Map<String, String> map);

    /**
     * 注销
     */
    @FormUrlEncoded
    @POST("/appUser/logout/v1.0")
    Observable<EmailRegiest> tuichuGet(@FieldMap Map<String, String> map);

    /**
     * 取消订阅--->不接收推送
     */
    @FormUrlEncoded
    @POST("/appSubscribe/del/v1.0")
    Observable<CancleSubBean> cancleSub(@FieldMap Map<String, String> map);

    /**
     * 获取验证码 电话登录
     */
    @FormUrlEncoded
    @POST("appUser/sendCodeForCheck/v1.0")
    Observable<QuickLogin> quickLogin(@FieldMap Map<String, String> map);

    /**
     * 点击登录 电话登录
     */
    @FormUrlEncoded
    @POST("/appUser/mobileLogin/v1.1")
    Observable<LoginBean> quick(@FieldMap Map<String, String> map);

    /**
     * 电影电视搜索
     */
    @GET("appHomeCtr/search/v1.0")
    Observable<QueryBean> query(@QueryMap Map<String, String> map);
    /**
     * 获取更多网页
     */
    @GET("appFashion/homePage/v1.0")
    Observable<PopFYBean> popfyGet(@QueryMap Map<String, String> map);

    /**
     * 获取频道节目单
     */
    @GET
    Observable<PopBean> subGet(@Url String url, @QueryMap Map<String, String> map);

    /**
     * 获取帮助信息
     */
    @GET("/appHelp/get/v1.0")
    Observable<ClauseBean> clauseGet(@QueryMap Map<String, String> map);

    /**
     * 订阅  --》电视、频道
     */
    @FormUrlEncoded
    @POST("/appSubscribe/add/v1.0")
    Observable<Subsc> subGet(@FieldMap Map<String, String> map);

    /**
     * 保存片单
     */
    @FormUrlEncoded
    @POST("/appPlayList/savePlayList/v1.0")
    Observable<CancleSubBean> preservationPlayList(@FieldMap Map<String, String> map);

    /**
     * 取消保存片单
     */
    @FormUrlEncoded
    @POST("/appPlayList/cancelSavePlayList/v1.0")
    Observable<CancleSubBean> canclePreservation(@FieldMap Map<String, String> map);

    /**
     * 获取帮助页面
     */
    @GET
    Observable<HelpBean> helpGet(@Url String url,@QueryMap Map<String, String> map);

    /**
     * 设置里获取接口
     */
    @GET("appSubscribe/getSubList/v1.0")
    Observable<SubContextFY> subfy(@QueryMap Map<String,String> map);

    /**
     * 忘记密码 预留手机号和邮箱
     */
    @FormUrlEncoded
    @POST("msg/sendCodeForCheck")
    Observable<ForGetPhone> forgetPhone(@FieldMap Map<String,String> map);

    /**
     * 忘记密码验证码
     */
    @FormUrlEncoded
    @POST("msg/checkCode")
    Observable<CheckCode> forgetCheck(@FieldMap Map<String,String> map);

    /**
     * 忘记密码邮箱
     */
    @FormUrlEncoded
    @POST("msg/sendEmailForCheck")
    Observable<CheckCode> emailrese(@FieldMap Map<String,String> map);

    /**
     * 重设密码
     */
    @FormUrlEncoded
    @POST("user/forgetPwd")
    Observable<CheckCode> resetPas(@FieldMap Map<String,String> map);

    /**
     * 验证验证码是否有效
     */
    @FormUrlEncoded
    @POST("appUser/checkCodeForRegisterForApp/v1.0")
    Observable<CheckCode> checkCode(@FieldMap Map<String,String> map);
    }
