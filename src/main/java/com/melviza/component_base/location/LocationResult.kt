/*
 * Plain holder for a coordinate pair plus place names. Only the coordinates are set at
 * construction; the name fields start empty and inChina starts true until assigned.
 */
package com.melviza.component_base.location

class LocationResult {
    var longitude = 0.0
    var latitude = 0.0
    var district = ""
    var city = ""
    var province = ""
    var country = ""
    var inChina = true


    constructor(longitude: Double, latitude: Double) {
        this.longitude = longitude
        this.latitude = latitude
    }

    /**
     * Quotes the text fields so that empty names stay visible.
     */
    override fun toString(): String {
        return "LocationResult(" +
                "longitude=" + longitude +
                ",latitude=" + latitude +
                ",  district='" + district + '\'' +
                ", city='" + city + '\'' +
                ", province='" + province + '\'' +
                ", country='" + country + '\'' +
                ", inChina=" + inChina +
                ')'
    }
}
