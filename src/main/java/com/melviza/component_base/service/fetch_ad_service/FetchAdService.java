/*
 * Deprecated started service that fetches an ad configuration once per start. onStartCommand
 * builds a Retrofit client, requests json/conf.json on the io scheduler and handles the result on
 * the main thread, where it only logs and stops the service. The base URL comes from the
 * weathercamera.adconfig.url system property, falling back to a default. A separate private
 * routine reads package names from a local SQLite table described by the constants and logs them.
 */
package com.melviza.component_base.service.fetch_ad_service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.IBinder;
import android.util.Log;

import androidx.annotation.NonNull;

import com.melviza.component_base.service.fetch_ad_service.bo.FetchADBO;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;

@Deprecated
public class FetchAdService extends Service {

    private static final String TAG = "FetchAdService";

    /**
     * Name, version and schema of the database that test() opens. Version 2 means the helper's
     * onUpgrade runs when an older file exists, and here that callback only logs.
     */
    public static final String DB_NAME = "game_db";
    public static final int DB_VERSION = 2;
    public static final String GAME_TABLE_NAME = "games";
    public static final String COLUMN_ID = "id";
    public static final String COLUMN_PKG = "pkg";
    public static final String COLUMN_GAME_INFO = "game_info";
    public static final String COLUMN_USER_SET = "u";
    public static final String COLUMN_USER_DELETED = "d";

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, FetchAdService.class);
        context.startService(intent);
    }

    /**
     * Returning null means clients cannot bind, so the service runs only through startService, as
     * actionStart does.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    /**
     * Each start issues its own request with a fresh Retrofit instance, so two quick starts
     * produce two requests.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        requestApi();
        return super.onStartCommand(intent, flags, startId);
    }

    private void test() {
        // Both callbacks only log and create nothing, so the games table must already exist in the
        // file for the query below to succeed.
        SQLiteOpenHelper sqLiteOpenHelper = new SQLiteOpenHelper(this, DB_NAME, null, DB_VERSION) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                Log.d(TAG, "onCreate: ");

            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                Log.d(TAG, "onUpgrade: ");
            }
        };

        List<String> pkgs = new ArrayList<>();

        SQLiteDatabase db = sqLiteOpenHelper.getWritableDatabase();
        Cursor cursor = null;
        try {
            // Selects pkg and game_info from rows whose d column equals 0, so only those two
            // column indexes are available on the cursor.
            cursor = db.query(
                    GAME_TABLE_NAME,
                    new String[]{COLUMN_PKG, COLUMN_GAME_INFO},
                    "d = ?",
                    new String[]{"0"}, null, null, null
            );

            if (cursor != null) {
                while (cursor.moveToNext()) {
                    String pkg = cursor.getString(cursor.getColumnIndex(COLUMN_PKG));
                    cursor.getString(cursor.getColumnIndex(COLUMN_GAME_INFO));

                    pkgs.add(pkg);
                }
            }
        } finally {
            // Runs in the finally block, so the cursor is closed and the names are logged even
            // when the query throws, leaving an empty or partial list in the log.
            if (cursor != null) {
                cursor.close();

            }
            Log.d(TAG, "test: " + pkgs);
        }
    }

    private void requestApi() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("weathercamera.adconfig.url", "http://ad-config.example/"))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .build();

        retrofit.create(FetchADConfigService.class).getADConfig()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<FetchADBO>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override
                    public void onNext(@NonNull FetchADBO fetchADBO) {
                        Log.d(TAG, "onNext: " + fetchADBO);
                        // stopSelf() takes no start id, so it ends the service as soon as any one
                        // start's request returns, even if another start is still waiting.
                        stopSelf();
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        Log.d(TAG, "onError: " + e.getLocalizedMessage());
                        stopSelf();
                    }

                    // Completion does nothing; stopping relies on onNext or onError having run
                    // first.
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
