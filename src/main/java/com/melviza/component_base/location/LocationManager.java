/*
 * Process-wide holder of location listeners. startLocation gets a location fix and passes the
 * coordinates, together with the listener list itself, to an address request in LocationUtils.
 * addListener and removeListener edit that list.
 */
package com.melviza.component_base.location;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class LocationManager {

    private static final String TAG = "LocationManager";

    private volatile static LocationManager INSTANCE = null;
    private Context mContext;
    private List<ILocationListener> mListeners = new ArrayList<>();

    private LocationManager(Context context){
        mContext = context;
    }

    /**
     * Double-checked locking on the volatile field; only the first caller's context is kept.
     */
    public static LocationManager getInstance(Context context) {
        if (INSTANCE == null) {
            synchronized (LocationManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new LocationManager(context);
                }
            }
        }
        return INSTANCE;
    }

    public void startLocation(Context cxt){
        LocationUtils.Companion.getInstance().getLocation(cxt, result -> {
            // A null fix stops here, so no listener is reached.
            if(result==null){
                return;
            }
            LocationUtils.Companion.getInstance().requestAdress(result.getLongitude(),result.getLatitude(),mListeners);
        });
    }

    public void addListener(ILocationListener l) {
        // Registering the same listener twice has no effect.
        if(mListeners.contains(l)){
            return;
        }
        mListeners.add(l);
    }

    public void removeListener(ILocationListener l) {
        if(mListeners.contains(l)){
            mListeners.remove(l);
        }
    }
}
