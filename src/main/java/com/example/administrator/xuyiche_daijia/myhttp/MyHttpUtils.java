/*
 * Sends HTTP requests with OkGo through RxJava. Each request runs on the io scheduler, and the
 * String body is delivered on the main thread. Every response is first checked for the logged-out
 * marker: a match calls enterLogin and skips the caller's callback entirely. Otherwise JsonUtils
 * parses the body into the requested class, and the result goes to requestSuccess or requestError.
 * Every error path reports code -1.
 */
package com.example.administrator.xuyiche_daijia.myhttp;

import android.content.Intent;

import com.example.administrator.xuyiche_daijia.activity.login.LoginFirstStepActivity;
import com.example.administrator.xuyiche_daijia.bean.Basebean;
import com.example.administrator.xuyiche_daijia.constants.App;
import com.example.administrator.xuyiche_daijia.service.LocationService;
import com.example.administrator.xuyiche_daijia.utils.AppUtils;
import com.example.administrator.xuyiche_daijia.utils.ToastUtil;
import com.example.administrator.xuyiche_daijia.utils.UserManager;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class MyHttpUtils {

    /**
     * Plain substring match on the raw body: "code":401 written without a space matches, but
     * "code": 401 with a space does not.
     */
    private static String logout = "\"code\":401";

    /**
     * Logs the user out. The toast is best effort: a parse failure is swallowed so the redirect
     * and cleanup still run.
     */
    public static void enterLogin(String json) {
        try {
            Basebean bean = JsonUtils.jsonToBean(json, Basebean.class);
            ToastUtil.showToast(bean.getMsg());
        } catch (Exception e) {

        }
        Intent intent = new Intent(App.context, LoginFirstStepActivity.class);
        // Android needs NEW_TASK when an activity is started from a context that is not an
        // Activity. CLEAR_TOP is added with it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        App.context.startActivity(intent);
        AppUtils.finishAllActivity(LoginFirstStepActivity.class);

        // Stops LocationService and clears the user session only after the login screen has been
        // started.
        App.context.stopService(new Intent(App.context, LocationService.class));
        UserManager.logout();

    }

    /**
     * POST with a JSON content-type header and the current UserManager.TOKEN header. If the
     * callback is null the request still runs, and only the logout check has any effect.
     */
    public static <T> void postHttpMessage(String url, Map<String, String> params, final Class<T> bean, final RequestCallBack<T> requestMessageBeanRequestCallBack) {
        LogUtils.e("postmap____________", url + "~~~~~" + params.toString());
        // Only whether a token is present is logged, never its value.
        LogUtils.e("postmap____________header___", url + "~~~~~" + (UserManager.TOKEN == null ? "null" : "***"));

        Observable<Response<String>> stringRxObservable = OkGo.<String>post(url)// 请求方式和请求url
                .tag(url)
                .headers("Content-Type", "application/json")
                .headers("token", UserManager.TOKEN)
                .params(params) //参数
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>());


        // Running on io and observing on the main thread lets callbacks touch views directly, as
        // SystemFragment does with its refresh layout.
        stringRxObservable.subscribeOn(Schedulers.io())               //请求在新的线程中执行
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {

                    }
                })
                .observeOn(AndroidSchedulers.mainThread())        //请求完成后在主线程更显UI
                //订阅观察者数据
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Response<String> stringResponse) {
                        LogUtils.e("返回成功参数" + url, stringResponse.body());
                        String jsonstring = stringResponse.body();
                        // The logout check comes before parsing and before the callback null
                        // check, so neither requestSuccess nor requestError is called for a
                        // logged-out response.
                        if (jsonstring != null && jsonstring.contains(logout)) { enterLogin(jsonstring); return; }
                        try {
                            if (requestMessageBeanRequestCallBack != null) {
                                T info = JsonUtils.jsonToBean(jsonstring, bean);
                                if (info != null) {
                                    requestMessageBeanRequestCallBack.requestSuccess(info);
                                } else {
                                    // A parse that returns null is reported as an error with code
                                    // -1 instead of passing null to requestSuccess.
                                    requestMessageBeanRequestCallBack.requestError("请求失败,无数据", -1);
                                }
                            }
                        } catch (Exception e) {
                            LogUtils.e("返回失败参数_异常了", e.toString());
                            // Exceptions thrown while parsing, or inside the caller's
                            // requestSuccess, arrive here and are passed on as the exception text
                            // with code -1.
                            requestMessageBeanRequestCallBack.requestError(e.toString(), -1);
                        }


                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("返回失败参数" + url, e.toString());
                        // Network and transport failures come through onError and use the same -1
                        // code as parse failures, so callers cannot tell them apart by code.
                        if (requestMessageBeanRequestCallBack != null) {
                            requestMessageBeanRequestCallBack.requestError(e.toString(), -1);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Convenience overload that uses "application/json" as the content type.
     */
    public static <T> void getHttpMessage(String url, final Class<T> bean, final RequestCallBack<T> requestMessageBeanRequestCallBack) {
        getHttpMessage(url, "application/json", bean, requestMessageBeanRequestCallBack);
    }

    /**
     * GET variant that sends no token header and no params map, so any query has to be in the URL
     * itself. The response is handled the same way as in the POST variant.
     */
    public static <N> void getHttpMessage(String url, String contentType, final Class<N> bean, final RequestCallBack<N> requestMessageBeanRequestCallBack) {
        LogUtils.e("get-------", "" + url);

        Observable<Response<String>> stringRxObservable = OkGo.<String>get(url)// 请求方式和请求url
                .tag(url)
                .converter(new StringConvert())
                .headers("Content-Type", contentType)
                .adapt(new ObservableResponse<String>());

        stringRxObservable.subscribeOn(Schedulers.io())               //请求在新的线程中执行
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {

                    }
                })
                .observeOn(AndroidSchedulers.mainThread())        //请求完成后在主线程更显UI
                //订阅观察者数据
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Response<String> stringResponse) {
                        LogUtils.e("返回成功参数", url + ":" + stringResponse.body());
                        String jsonstring = stringResponse.body();
                        if (jsonstring != null && jsonstring.contains(logout)) { enterLogin(jsonstring); return; }
                        try {
                            if (requestMessageBeanRequestCallBack != null) {
                                N info = JsonUtils.jsonToBean(jsonstring, bean);
                                if (info != null) {
                                    requestMessageBeanRequestCallBack.requestSuccess(info);
                                } else {
                                    requestMessageBeanRequestCallBack.requestError("请求失败,无数据", -1);
                                }
                            }

                        } catch (Exception e) {
                            requestMessageBeanRequestCallBack.requestError(e.toString(), -1);
                        }


                    }

                    @Override
                    public void onError(Throwable e) {

                        LogUtils.e("返回失败参数", e.toString());
                        if (requestMessageBeanRequestCallBack != null) {
                            requestMessageBeanRequestCallBack.requestError(e.toString(), -1);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });

    }

    /**
     * Cached POST variant. OkGo reads and writes the response under cacheKey according to
     * cacheMode. It sends no token header, unlike the uncached POST.
     */
    public static <T> void postHttpMessage(String cacheKey, CacheMode cacheMode, String url, Map<String, String> params, final Class<T> bean, final RequestCallBack<T> requestMessageBeanRequestCallBack) {
        LogUtils.e("postmap____________", url + "~~~~~" + params.toString());
        Observable<Response<String>> stringRxObservable = OkGo.<String>post(url)// 请求方式和请求url
                .tag(url)
                .params(params) //参数
                .cacheKey(cacheKey)
                .cacheMode(cacheMode)
                .headers("Content-Type", "application/json")
                .converter(new StringConvert())
                .adapt(new ObservableResponse<String>());

        stringRxObservable.subscribeOn(Schedulers.io())               //请求在新的线程中执行
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {

                    }
                })
                .observeOn(AndroidSchedulers.mainThread())        //请求完成后在主线程更显UI
                //订阅观察者数据
                .subscribe(new Observer<Response<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Response<String> stringResponse) {
                        LogUtils.e("返回成功参数", stringResponse.body());
                        String jsonstring = stringResponse.body();
                        if (jsonstring != null && jsonstring.contains(logout)) { enterLogin(jsonstring); return; }
                        // Logs whether this delivery came from the cache or from the network.
                        LogUtils.e("返回成功参数_是否使用了缓存", stringResponse.isFromCache() + "111111");
                        try {
                            if (requestMessageBeanRequestCallBack != null) {
                                T info = JsonUtils.jsonToBean(jsonstring, bean);
                                if (info != null) {
                                    requestMessageBeanRequestCallBack.requestSuccess(info);
                                } else {
                                    requestMessageBeanRequestCallBack.requestError("请求失败,无数据", -1);
                                }
                            }

                        } catch (Exception e) {
                            requestMessageBeanRequestCallBack.requestError(e.toString(), -1);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("返回失败参数", e.toString());
                        if (requestMessageBeanRequestCallBack != null) {
                            requestMessageBeanRequestCallBack.requestError(e.toString(), -1);

                        }

                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }



}
