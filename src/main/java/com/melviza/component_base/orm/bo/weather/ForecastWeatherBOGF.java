/*
 * Getter/setter model of a daily forecast response, nested four levels. The top object carries
 * data, dictionaryArray, statusCode and timeStamp; data holds a status and a result; the result
 * holds a location, a last_update string and a list of daily entries. Field names match the
 * snake_case keys as written, so a field-name-based mapper such as Gson fills them without
 * annotations. Primitive fields read 0 when a key is absent, so a real 0 cannot be told apart from
 * a missing value, while String fields stay null.
 */
package com.melviza.component_base.orm.bo.weather;

import java.util.List;

public class ForecastWeatherBOGF {

    private DataDTO data;
    private DictionaryArrayDTO dictionaryArray;
    /**
     * There are two status codes: this top-level one and DataDTO.status. They are stored
     * independently, and nothing here checks that they agree.
     */
    private int statusCode;
    /**
     * Held as an int, so any value stored here must fit in 32 bits, at most 2147483647.
     */
    private int timeStamp;

    /**
     * Returns null until setData is called or the payload contains a data object, so callers
     * walking down to the daily list should check each level.
     */
    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public DictionaryArrayDTO getDictionaryArray() {
        return dictionaryArray;
    }

    public void setDictionaryArray(DictionaryArrayDTO dictionaryArray) {
        this.dictionaryArray = dictionaryArray;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public int getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(int timeStamp) {
        this.timeStamp = timeStamp;
    }

    /**
     * Middle layer between the response and its result; it only wraps the result together with its
     * own status.
     */
    public static class DataDTO {

        private ResultDTO result;
        private int status;

        public ResultDTO getResult() {
            return result;
        }

        public void setResult(ResultDTO result) {
            this.result = result;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        /**
         * Carries the forecast payload itself: the location it applies to, when it was last
         * updated and the per-day entries.
         */
        public static class ResultDTO {

            private LocationDTO location;
            /**
             * Kept as the raw string, so any date parsing and time zone handling is left to
             * callers.
             */
            private String last_update;
            private List<DailyFcstsDTO> daily_fcsts;

            public String getLast_update() {
                return last_update;
            }

            public void setLast_update(String last_update) {
                this.last_update = last_update;
            }

            public LocationDTO getLocation() {
                return location;
            }

            public void setLocation(LocationDTO location) {
                this.location = location;
            }

            /**
             * Returns the stored list itself, not a copy, so changes made through the returned
             * list change this object. It is null when the key is missing and may be empty.
             */
            public List<DailyFcstsDTO> getDaily_fcsts() {
                return daily_fcsts;
            }

            public void setDaily_fcsts(List<DailyFcstsDTO> daily_fcsts) {
                this.daily_fcsts = daily_fcsts;
            }

            /**
             * Describes the place the forecast is for. Every member is a String, including
             * areacode, so leading zeros in a code are kept.
             */
            public static class LocationDTO {

                private String country;
                private String path;
                private String name;
                private String areacode;

                public String getCountry() {
                    return country;
                }

                public void setCountry(String country) {
                    this.country = country;
                }

                public String getPath() {
                    return path;
                }

                public void setPath(String path) {
                    this.path = path;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getAreacode() {
                    return areacode;
                }

                public void setAreacode(String areacode) {
                    this.areacode = areacode;
                }
            }

            /**
             * One entry per element of daily_fcsts. Most values come in _day and _night pairs, one
             * for each half of the day.
             */
            public static class DailyFcstsDTO {

                private String date;
                private String week;
                private String text_day;
                private String code_day;
                private String text_night;
                private String code_night;
                /**
                 * high and low are Strings, not numbers, so comparing them or doing arithmetic on
                 * them needs parsing first.
                 */
                private String high;
                private String low;
                private String wc_day;
                private String wc_night;
                private String wd_day;
                private String wd_night;
                /**
                 * These are the only fractional values in the entry, so values such as 3.5 keep
                 * their fraction.
                 */
                private double ws_day;
                private double ws_night;
                /**
                 * From here on every field is an int, so a fractional value in the payload would
                 * not fit these fields.
                 */
                private int wa_day;
                private int wa_night;
                private int minrh;
                private int maxrh;
                private int pop;
                private int clouds_day;
                private int clouds_night;
                private int pressure;
                private int vis;
                private int uv;

                /**
                 * date and week are both kept as strings as received; nothing here checks that
                 * they refer to the same day.
                 */
                public String getDate() {
                    return date;
                }

                public void setDate(String date) {
                    this.date = date;
                }

                public String getWeek() {
                    return week;
                }

                public void setWeek(String week) {
                    this.week = week;
                }

                public String getText_day() {
                    return text_day;
                }

                public void setText_day(String text_day) {
                    this.text_day = text_day;
                }

                public String getCode_day() {
                    return code_day;
                }

                public void setCode_day(String code_day) {
                    this.code_day = code_day;
                }

                public String getText_night() {
                    return text_night;
                }

                public void setText_night(String text_night) {
                    this.text_night = text_night;
                }

                public String getCode_night() {
                    return code_night;
                }

                public void setCode_night(String code_night) {
                    this.code_night = code_night;
                }

                public String getHigh() {
                    return high;
                }

                public void setHigh(String high) {
                    this.high = high;
                }

                public String getLow() {
                    return low;
                }

                public void setLow(String low) {
                    this.low = low;
                }

                public String getWc_day() {
                    return wc_day;
                }

                public void setWc_day(String wc_day) {
                    this.wc_day = wc_day;
                }

                public String getWc_night() {
                    return wc_night;
                }

                public void setWc_night(String wc_night) {
                    this.wc_night = wc_night;
                }

                public String getWd_day() {
                    return wd_day;
                }

                public void setWd_day(String wd_day) {
                    this.wd_day = wd_day;
                }

                public String getWd_night() {
                    return wd_night;
                }

                public void setWd_night(String wd_night) {
                    this.wd_night = wd_night;
                }

                public double getWs_day() {
                    return ws_day;
                }

                public void setWs_day(double ws_day) {
                    this.ws_day = ws_day;
                }

                public double getWs_night() {
                    return ws_night;
                }

                public void setWs_night(double ws_night) {
                    this.ws_night = ws_night;
                }

                public int getWa_day() {
                    return wa_day;
                }

                public void setWa_day(int wa_day) {
                    this.wa_day = wa_day;
                }

                public int getWa_night() {
                    return wa_night;
                }

                public void setWa_night(int wa_night) {
                    this.wa_night = wa_night;
                }

                public int getMinrh() {
                    return minrh;
                }

                public void setMinrh(int minrh) {
                    this.minrh = minrh;
                }

                public int getMaxrh() {
                    return maxrh;
                }

                public void setMaxrh(int maxrh) {
                    this.maxrh = maxrh;
                }

                public int getPop() {
                    return pop;
                }

                public void setPop(int pop) {
                    this.pop = pop;
                }

                public int getClouds_day() {
                    return clouds_day;
                }

                public void setClouds_day(int clouds_day) {
                    this.clouds_day = clouds_day;
                }

                public int getClouds_night() {
                    return clouds_night;
                }

                public void setClouds_night(int clouds_night) {
                    this.clouds_night = clouds_night;
                }

                public int getPressure() {
                    return pressure;
                }

                public void setPressure(int pressure) {
                    this.pressure = pressure;
                }

                public int getVis() {
                    return vis;
                }

                public void setVis(int vis) {
                    this.vis = vis;
                }

                public int getUv() {
                    return uv;
                }

                public void setUv(int uv) {
                    this.uv = uv;
                }
            }
        }
    }

    /**
     * Empty class: a dictionaryArray object in the payload maps to an instance with no members,
     * and any data inside it is dropped.
     */
    public static class DictionaryArrayDTO {
    }
}
