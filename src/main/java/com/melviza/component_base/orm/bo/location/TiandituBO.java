/*
 * Plain data holder for a lookup result: a status and message, plus a result with a
 * longitude/latitude pair, a formatted address and a breakdown of that address into parts and
 * codes. Every field is public with no accessors, and the boxed Double and Integer types let
 * absent numbers stay null instead of 0.
 */
package com.melviza.component_base.orm.bo.location;

public class TiandituBO {

    public ResultBean result;
    public String msg;
    public String status;

    public static class ResultBean {

        public LocationBean location;
        public String formatted_address;
        public AddressComponentBean addressComponent;

        public static class LocationBean {

            public Double lon;
            public Double lat;
        }

        public static class AddressComponentBean {

            public String address;
            public Integer address_distance;
            public String address_position;
            public String road;
            public Integer road_distance;
            public String poi;
            public String poi_position;
            public Integer poi_distance;
            public String nation;
            public String province;
            public String city;
            public String county;
            public String city_code;
            public String county_code;
            public String province_code;
        }
    }
}
