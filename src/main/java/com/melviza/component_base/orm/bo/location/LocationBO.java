/*
 * Holds a place: address parts from reverse geocoding plus its coordinates.
 * LocationUtils.requestAdress fills it through the setters. Gson reflection can fill or restore
 * every field, including altitude, which has no setter and otherwise stays 0.0.
 */
package com.melviza.component_base.orm.bo.location;

public class LocationBO {
    private String province;
    private String city;
    /**
     * Filled from the geocoder's county field.
     */
    private String district;
    /**
     * Filled from the geocoder's nation field.
     */
    private String country;
    private String address;
    /**
     * Filled from the geocoder's poi field.
     */
    private String poiname;
    /**
     * Primitive, so lon and lat read 0.0 until set.
     */
    private double lon;
    private double lat;
    private double altitude;

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPoiname() {
        return poiname;
    }

    public void setPoiname(String poiname) {
        this.poiname = poiname;
    }

    public double getLon() {
        return lon;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getAltitude() {
        return altitude;
    }
}
