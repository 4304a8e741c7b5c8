/*
 * Supplies the device position and turns a position into an address. getLocation answers once
 * through a LocationCallBack: it uses a cached fix when the system has one, otherwise it waits for
 * one new fix on the main looper. requestAdress calls a reverse-geocoding service through Retrofit
 * on the I/O scheduler. It maps the reply's address parts into a LocationBO and hands that object
 * to each listener on the main thread.
 */
package com.melviza.component_base.location

import android.annotation.SuppressLint
import android.content.Context
import android.os.Looper
import android.util.Log
import com.melviza.component_base.orm.bo.location.LocationBO
import com.melviza.component_base.orm.bo.location.TiandituBO
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import retrofit2.http.Query
import android.location.LocationManager as SystemLocationManager

class LocationUtils {

    companion object {
        private const val TAG = "LocationUtils"
        private const val GEOCODER_KEY = "weathercamera"
        /**
         * The single instance is created on the first getInstance call.
         */
        private val INSTANCE by lazy { LocationUtils() }

        fun getInstance(): LocationUtils = INSTANCE
    }

    /**
     * Hands back the last known GPS (else network) fix; without one, the next fix of the first
     * provider that is on; null only when no provider is on.
     */
    @SuppressLint("MissingPermission")
    fun getLocation(context: Context, callback: LocationCallBack) {
        val lm = context.getSystemService(Context.LOCATION_SERVICE) as SystemLocationManager
        // A cached GPS fix wins over a network one, even a newer network one. A cached fix is used
        // even when both providers are now off.
        val fix = lm.getLastKnownLocation(SystemLocationManager.GPS_PROVIDER)
            ?: lm.getLastKnownLocation(SystemLocationManager.NETWORK_PROVIDER)
        val provider = listOf(SystemLocationManager.GPS_PROVIDER, SystemLocationManager.NETWORK_PROVIDER)
            .firstOrNull { lm.isProviderEnabled(it) }
        // The callback is answered at once in two cases: a cached fix exists, or no provider is
        // on, which yields null.
        if (fix != null || provider == null) {
            // LocationResult takes longitude first, then latitude.
            callback.onLocation(fix?.let { LocationResult(it.longitude, it.latitude) })
            return
        }
        // This is reached only with no cached fix and a provider on. It takes one update from the
        // first enabled provider, GPS before network, on the main looper. If no fix ever arrives,
        // the callback is never called.
        lm.requestSingleUpdate(provider, { callback.onLocation(LocationResult(it.longitude, it.latitude)) },
            Looper.getMainLooper())
    }

    /**
     * Reverse-geocodes lon/lat off the main thread and passes the address to every listener on the
     * main thread. Failures are only logged.
     */
    fun requestAdress(lon: Double, lat: Double, listeners: List<ILocationListener>) {
        // Each call builds a new Retrofit client. A system property can override its base address.
        Retrofit.Builder()
            .baseUrl(System.getProperty("weathercamera.geocoder.url", "http://api.tianditu.gov.cn/"))
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
            .build()
            .create(GeocoderService::class.java)
            .geocode("{\"lon\":$lon,\"lat\":$lat,\"ver\":1}", "geocode", GEOCODER_KEY)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ bo ->
                val part = bo.result.addressComponent
                // The service's names map onto the bean's: county becomes district, nation becomes
                // country and poi becomes poiname. The lon and lat set here are the request's, not
                // the reply's.
                val location = LocationBO().apply {
                    province = part.province
                    city = part.city
                    district = part.county
                    country = part.nation
                    address = part.address
                    poiname = part.poi
                    this.lon = lon
                    this.lat = lat
                }
                // Every listener gets the same LocationBO instance, in list order, so a change
                // made by one listener is seen by the later ones.
                listeners.forEach { it.onChanged(location) }
            }, { Log.d(TAG, "requestAdress: " + it.localizedMessage) })
    }

    private interface GeocoderService {
        @GET("geocoder")
        fun geocode(@Query("postStr") postStr: String, @Query("type") type: String,
                    @Query("tk") key: String): Observable<TiandituBO>
    }
}
