/*
 * Wraps one lazily built Retrofit service in a shared singleton and exposes one method per server
 * call. getRetrofitInstance builds an OkHttpClient that checks TLS against the platform trust
 * store and adds a disk cache, 50-second timeouts and an interceptor that adds headers from
 * DankerHttp to every request. It then creates the RetrofitInfo proxy against Url.HOST, with
 * RxJava2 return types and Gson conversion. Each public wrapper below gets that proxy, runs the
 * returned Observable on an IO thread and delivers results to the caller's Observer on the Android
 * main thread. The client and proxy are stored in instance fields, so the headers, cache and
 * timeouts apply to every call made through the same instance.
 */
package com.zalrelin.tv.model.retrofit;

import android.os.Environment;

import com.zalrelin.tv.app.Url;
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
import com.zalrelin.tv.util.security.DankerHttp;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class Retrofits {



    /**
     * Set by the first getInstance call and returned as is by later calls.
     */
    private static Retrofits retrofits;


    /**
     * Built together with retrofitInfo inside getRetrofitInstance; if either one is null, that
     * method rebuilds both.
     */
    OkHttpClient okHttpClient;

    /**
     * Retrofit-generated implementation of RetrofitInfo; the wrappers reach it through
     * getRetrofitInstance rather than reading this field, so it is created on first use.
     */
    private  RetrofitInfo retrofitInfo;

    /**
     * Cache directory named cache_ftx under the external storage root; the path is resolved when
     * the instance is constructed, so the first getInstance call already queries Environment.
     */
    File httpCacheDirectory =  new File(Environment.getExternalStorageDirectory().getPath(), "cache_ftx");

    /**
     * Disk cache capped at 104857600 bytes (100 × 1024 × 1024, 100 MiB); OkHttp evicts entries
     * once the stored responses grow past that size. It takes effect only once getRetrofitInstance
     * attaches it to the client.
     */
    Cache  cache = new Cache(httpCacheDirectory, 104857600L);


    public static Retrofits getInstance(){
        // Creates the shared instance lazily on first use; while the field is non-null the stored
        // reference is returned without locking.
        if(retrofits == null){
            synchronized (Retrofits.class){
                retrofits = new Retrofits();
            }
        }
        return retrofits;
    }

    public RetrofitInfo getRetrofitInstance(){
        // On the first call both fields are null, so the client and proxy are built here. Later
        // calls skip all builder work and return the stored proxy.
        if(retrofitInfo == null ||okHttpClient == null){
            // newBuilder starts from the TLS-configured client of getOkHttpClient and keeps its
            // socket factory and trust manager. It then adds the 100 MiB cache and a 50-second
            // limit each for writing, reading and connecting.
            OkHttpClient.Builder builder = getOkHttpClient().newBuilder()
                    .cache(cache)
                    .writeTimeout(50, TimeUnit.SECONDS)
                    .readTimeout(50, TimeUnit.SECONDS)
                    .connectTimeout(50, TimeUnit.SECONDS);
            //请求头和完全就在此初始化
            builder.addInterceptor(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    //添加固定的加密数据和协议信息
                    Map<String,String> headerParamsMap = DankerHttp.addFantasyHeader();

                    // Requests are immutable, so a copy is built with the extra headers. The
                    // header map is fetched inside intercept, so it is rebuilt for every request
                    // and its values can differ between calls.
                    Request.Builder builder = chain.request().newBuilder();
                    for (Map.Entry<String, String> entry : headerParamsMap.entrySet()) {
                        // addHeader appends rather than replaces, so a header the request already
                        // carries keeps its value and gains a second entry of the same name. The
                        // empty-string concatenation turns a null value into the text null instead
                        // of passing null to OkHttp.
                        builder.addHeader(entry.getKey(), ""+entry.getValue());
                    }
                    // Continues the chain with the decorated request; an IOException from the
                    // network or a later interceptor surfaces as onError on the subscribed
                    // Observer.
                    return chain.proceed(builder.build());
                }
            });
            // Stored before the proxy is built, so the null check above finds a client on the next
            // call.
            okHttpClient =builder.build();
            // Requests are resolved against Url.HOST. RxJava2CallAdapterFactory lets RetrofitInfo
            // methods return the Observables the wrappers subscribe to, and Gson turns JSON bodies
            // into the bean classes.
            retrofitInfo = new Retrofit.Builder()
                    .client(okHttpClient)
                    .baseUrl(Url.HOST)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(RetrofitInfo.class);
        }
        return retrofitInfo;
    }

    private OkHttpClient getOkHttpClient() {
        try {
            // Validate certificate chains against the platform's default trust store
            TrustManagerFactory trustManagerFactory =
                    TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory load the platform's default trusted certificates.
            trustManagerFactory.init((KeyStore) null);
            final TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
            // OkHttp needs an X509TrustManager next to the socket factory, so the first manager is
            // cast. If that first entry is not X509, the ClassCastException is caught below and
            // rethrown.
            final X509TrustManager trustManager = (X509TrustManager) trustManagers[0];

            final SSLContext sslContext = SSLContext.getInstance("SSL");
                 // No key managers are given, so no client certificate is sent; trust comes from
                 // the same managers as above, with a fresh SecureRandom.
                 sslContext.init(null, trustManagers, new SecureRandom());
            final SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();

            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            // The socket factory and trust manager both derive from trustManagers, so they
            // describe the same trust decisions.
            builder.sslSocketFactory(sslSocketFactory, trustManager);

            OkHttpClient okHttpClient = builder.build();
            return okHttpClient;
        } catch (Exception e) {
            // Any setup failure is rethrown unchecked. Because getRetrofitInstance runs before
            // subscribe, the failure hits the calling thread in every wrapper rather than reaching
            // its Observer.
            throw new RuntimeException(e);
        }
    }





    /**
     * 视频详情页的获取
     **/
    public void getDetailsNet(String url, Observer<DetailsBean> response){
        // Same pattern in every wrapper: the request runs on the IO scheduler's thread pool, and
        // onNext, onError and onComplete reach the Observer on the main thread, where it can
        // update views directly. The method returns right after subscribing, before any result
        // exists.
        getRetrofitInstance().detailsGet(url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response);
    }

    /**
     * 单页视频详情页的获取
     **/
    public void getDetailsList(Map<String,Object> map, Observer<DetailsList> response){
        // The raw-type double cast only changes the compile-time type. The same map object is
        // passed on, and no entry is checked or turned into a String at this point, so non-String
        // values reach detailsList unchanged.
        getRetrofitInstance().detailsList((Map<String, String>) (Map) map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response);
    }

    /**
     * 发送验证码
     * */

    public void getCode(Map<String,String> map,Observer<CodeBean> response){
        // The result comes only through the Observer; nothing is returned, so a caller must not
        // expect the code to have been sent when this method returns.
        getRetrofitInstance().code(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response);
    }

    /**
     * 校验验证码
     * */
    public void checkCode(Map<String,String> map,Observer<CheckCode> response){
        getRetrofitInstance().checkCode(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response);
    }
    /**
     * 注册
     * */
    public void regiest(Map<String,String> map, Observer<RegiestNumber> response){
        // Reports success or failure only through RegiestNumber on the Observer; an HTTP error
        // status arrives as onError instead.
        getRetrofitInstance().regiest(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response);
    }
    /**邮箱注册*/
    public void emailregiest(Map<String,String> map,Observer<EmailRegiest> response){
        getRetrofitInstance().emailRegiest(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response);
    }
    /**登录*/
    public void login(Map<String,Object> map, Observer<LoginBean> response){
        // Unlike most wrappers, login passes its Map<String,Object> without a cast, so the
        // RetrofitInfo login method must accept Object values.
        getRetrofitInstance().login(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response);
    }
    /**发送快登*/
    public void quickLogin(Map<String ,String> map, Observer<QuickLogin> response){
        getRetrofitInstance().quickLogin(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response);
    }
    /**快登*/
    public void quick(Map<String,String>map,Observer<LoginBean> response){
        // Completes a quick login and yields the same LoginBean type as login, so one Observer
        // type can handle both flows.
        getRetrofitInstance().quick(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response);
    }

    /**忘记密码*/
    public void forgetPhone(Map<String,String>map,Observer<ForGetPhone>response){
        getRetrofitInstance().forgetPhone(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response);
    }

    /**忘记密码输入验证码检查*/
    public void forgetCheck(Map<String,String> map,Observer<CheckCode>response){
        // forgetCheck, resetPas and emailReset all deliver CheckCode, so their responses can be
        // read the same way.
        getRetrofitInstance().forgetCheck(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response);
    }
    /**重置密码*/
    public void resetPas(Map<String,String> map,Observer<CheckCode>response){
        getRetrofitInstance().resetPas(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response);
    }
    /**邮箱重置密码*/
    public void emailReset(Map<String,String> map,Observer<CheckCode>response){
        // Delegates to the service method spelled emailrese, as it stands.
        getRetrofitInstance().emailrese(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response);
    }

    /**用戶協議*/
    public void clauseGet( Map<String ,Object>map,Observer<ClauseBean> response){
        // Same unchecked cast as in getDetailsList; values are forwarded as they are.
        getRetrofitInstance().clauseGet((Map<String, String>) (Map) map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response);
    }
    /**帮助反馈条目*/
    public void helpGet(Observer<HelpBean> response, String url, Map<String,Object> params){

        // Parameter order differs from the other wrappers: the Observer comes first, then url and
        // params, and params is cast as in getDetailsList.
        getRetrofitInstance().helpGet(url,(Map<String, String>) (Map) params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response);
    }
    /**订阅内容*/
    public void subscribeGet(String url, Map<String,Object> params, Observer<com.zalrelin.tv.model.bean.SubContextBean> response){
        // Object-valued params go through without a cast, as in login.
        getRetrofitInstance().subscribeGet(url,params).subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(response);
    }
    /**检查更新*/
    public void  popGet(String url,Map<String,String>p,Observer<PopBean>response){
        // Calls the two-argument subGet overload that takes a url and yields PopBean; the
        // one-argument overload used by the subGet wrapper below yields Subsc instead.
        getRetrofitInstance().subGet(url,p).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response);
    }
    /**热门搜素*/
    public void popfyGet(Map<String,String>p,Observer<PopFYBean>response){
        getRetrofitInstance().popfyGet(p).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response);
    }


    /**popType条目和limit*/
    public void popCateGet(String url,Map<String,String>p,Observer<CategoryBean>response){
        getRetrofitInstance().cateGet(url,p).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response);
    }
    /**
     * 退出登录
     * */
    public void tuiGet(Map<String,String> params,Observer<EmailRegiest> response){
        // Logout reuses the EmailRegiest response type instead of a dedicated bean.
        getRetrofitInstance().tuichuGet(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response);
    }
    /**
     * 点赞操作
     * */
    public void zanGet(Map<String,String> params,Observer<Zan> response){
        getRetrofitInstance().zanGet(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response);
    }
    /**
     * 踩操作
     * */
    public void  caiGet(Map<String,String>params,Observer<Zan>response){
        // Uses the same Zan response type as zanGet, so one handler can process both vote results.
        getRetrofitInstance().caiGet(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response);
    }
    /**
     * 追剧操作请求
     * */
    public void  subGet(Map<String,String>params,Observer<Subsc>response){
        // One-argument subGet overload, distinct from the url-taking call in popGet.
        getRetrofitInstance().subGet(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response);
    }
    /**
     * 取消追剧请求
     * */
    public void cancleSubGet(Map<String ,String>params,Observer<CancleSubBean> response){
        getRetrofitInstance().cancleSub(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response);
    }
    /**
     * 追剧界面
     * */
    public void  subConfy(Map<String,String>params,Observer<SubContextFY>response){
        getRetrofitInstance().subfy(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response);
    }

    /**
     *稍后請求
     * */
    public void addLater(Map<String,String>params,Observer<CancleSubBean> response){
        // Adding to the later list shares the CancleSubBean response type with cancleSubGet, baoc
        // and cancleP.
        getRetrofitInstance().addlater(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response);
    }
    /**
     *首頁請求
     * */
    public void newList(Map<String,String>params,Observer<NewList> response){
        getRetrofitInstance().newGet(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response);
    }
    /**
     *獲取所有入輪播列表（電影  ）的数据
     * */
    public void getList(Map<String,String>params,Observer<GetList> response){
        getRetrofitInstance().getList(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response);
    }
    /**
     *序列搜索请求
     * */
    public void queryList(Map<String ,String>params, Observer<QueryBean> response){
        getRetrofitInstance().query(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response);
    }
    /**
     *频道详情
     * */
    public void chanDetails(Map<String,String>params,Observer<ChannelTvInfoBean> response){
        getRetrofitInstance().chandetails(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response);
    }

    /**保存播放源*/

    public void baoc(Map<String,String>params,Observer<CancleSubBean> response){
        // Delegates to preservationPlayList; the result arrives as a CancleSubBean.
        getRetrofitInstance().preservationPlayList(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response);
    }
    /**取消播放源保存*/
    public void cancleP(Map<String,String>params,Observer<CancleSubBean> response){
        getRetrofitInstance().canclePreservation(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response);
    }

    /**视频分类*/
    public void Media(Map<String,String>params,Observer<MediaBean>response){
        // The wrapper and the service method share the name Media; the category data arrives as
        // MediaBean on the main thread.
        getRetrofitInstance().Media(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response);
    }

    /**上传作品*/
     public void UpLoad(Map<String,String>params,Observer<UpLoadBean>response){
         getRetrofitInstance().UpLoad(params).subscribeOn(Schedulers.io())
                 .observeOn(AndroidSchedulers.mainThread())
                 .subscribe(response);
     }
     /**我的作品*/
    public void MyVoid(Map<String,String>params,Observer<MyVoidBean>response){
        getRetrofitInstance().MyVoid(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response);
    }
    /**历史记录*/
    public void LiShi(Map<String,String>params,Observer<LiShibean>response){
        getRetrofitInstance().LiShi(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response);
    }
    /**稍后观看*/
    public void  Later(Map<String,String>params,Observer<LaterBean>response){
        getRetrofitInstance().Later(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response);
    }
    /**反馈*/
    public void FanKui(Map<String,String>params,Observer<FanKuiBean>response){
        getRetrofitInstance().FanKui(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response);
    }
    /**清除历史记录*/
    public void QingChujilu(Map<String,String>params,Observer<ScavengingRecordBean>response){
        // QingChujilu, ZanTing and QingChusousuo all yield ScavengingRecordBean, so one result
        // handler can serve all three clear actions.
        getRetrofitInstance().QingChujilu(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response);
    }
        /**清除暂停播放*/
    public void  ZanTing(Map<String,String>params,Observer<ScavengingRecordBean>response){
        getRetrofitInstance().ZanTing(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response);
    }
    /**清除搜索记录*/
    public void QingChusousuo(Map<String,String>params,Observer<ScavengingRecordBean>response){
        getRetrofitInstance().QingChusousuo(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response);
    }
    /**设置页面*/
    public void SetUp(Map<String,String>params, Observer<SetUpBean>response){
        getRetrofitInstance().SetUp(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response);
    }
    /**添加片单*/
    public void AddList(Map<String,String>params, Observer<AddListBean>response){
        getRetrofitInstance().AddList(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response);
    }

    /**获取文件下载地址*/
    public void getDownLoadUrl(Map<String, String> params, Observer<VideoDownLoadBean> callback){
        // The service method here is named GetLoad; the Observer parameter is called callback but
        // is used exactly like response in the earlier wrappers.
        getRetrofitInstance().GetLoad(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    };

    /**获取顶部 首页 电视剧等*/
    public void GetDing(Map<String, String> params, Observer<GetDingBean> callback){
        getRetrofitInstance().GetDing(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    };

    /** 获取频道*/
    public void GetChannel(Map<String, String> params, Observer<ChannelBeans> callback){
        // Each call fetches the proxy again through getRetrofitInstance, which after the first
        // build is only a null check.
        getRetrofitInstance().GetChannel(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    };

    /**获取我的页面*/
    public void GetMyHome(Map<String,String> params, Observer<UserHomeBean> callback){
        getRetrofitInstance().GetMyHome(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    };

    /**获取我的页面の用户簡介*/
    public void getUserIntroduction(Map<String ,String> params,Observer<UserIntroductionBean> callback){
        getRetrofitInstance().getUserIntroduction(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    };


    /** 修改信息 */
    public void GetModify(Map<String, String> params, Observer<ModifyBean> callback){
        // Delegates to the service method spelled GetModiry, as it stands.
        getRetrofitInstance().GetModiry(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    };

    /** 视频播放上报 */
    public void PostVedioPath(Map<String, String> params, Observer<VedioPathBean> callback){
        // Like every wrapper, this neither keeps the Disposable nor handles errors itself. The
        // passed Observer gets the Disposable in onSubscribe and must dispose it or handle
        // onError.
        getRetrofitInstance().PostVedioPath(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    };
}
