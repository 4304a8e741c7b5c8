package com.melviza.component_base.service.fetch_ad_service;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

import com.melviza.component_base.service.fetch_ad_service.bo.FetchADBO;
import com.melviza.component_base.sp.SPManager;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;

/**
 * onHandleWork runs on a background thread, and enqueued intents are processed one after another.
 */
public class FetchADJobService extends JobIntentService {

    private static final String TAG = "FetchADJobService";
    /**
     * JobIntentService requires the same job id on every enqueueWork call for this class.
     */
    public static final int JOB_ID = 1;

    public static void enqueueWork(Context context, Intent work) {
        enqueueWork(context, FetchADJobService.class, JOB_ID, work);
    }

    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        Log.d(TAG, "onHandleWork: ");
        // The request blocks this work thread, so onHandleWork returns only after the response or
        // error has been handled, and the job then counts as finished.
        requestApi();
    }

    private void requestApi() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("weathercamera.adconfig.url", "http://ad-config.example/"))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .build();

        // The network call runs on the io scheduler. Results are delivered on this work thread,
        // where the preference write happens; JobIntentService stops the service once the queue
        // is empty.
        retrofit.create(FetchADConfigService.class).getADConfig()
                .subscribeOn(Schedulers.io())
                .blockingSubscribe(new Observer<FetchADBO>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override
                    public void onNext(@NonNull FetchADBO fetchADBO) {
                        Log.d(TAG, "onNext: " + fetchADBO);
                        // Stores data.screenRecording from the response as the fetch time. An
                        // answer without data (an error status) leaves the stored time as it is.
                        if (fetchADBO.getData() != null) {
                            SPManager.INSTANCE.setFetchADTime(fetchADBO.getData().getScreenRecording());
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        Log.d(TAG, "onError: " + e.getLocalizedMessage());
                        // Errors are only logged, and the stored fetch time keeps its previous
                        // value.
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private interface FetchADConfigService {
        @GET("json/conf.json")
        Observable<FetchADBO> getADConfig();
    }
}
