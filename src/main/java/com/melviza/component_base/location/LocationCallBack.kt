/*
 * Callback that receives a location result, which may be null.
 */
package com.melviza.component_base.location

interface LocationCallBack {
    fun onLocation(locationResult: LocationResult?)
}
