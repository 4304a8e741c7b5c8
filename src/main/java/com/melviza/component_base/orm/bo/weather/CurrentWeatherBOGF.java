/*
 * Gson body of the current-weather call. The reading sits at data.result.realtime, and any level
 * is null when the reply lacks it.
 */
package com.melviza.component_base.orm.bo.weather;

public class CurrentWeatherBOGF {
    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public static class DataDTO {
        private ResultDTO result;

        public ResultDTO getResult() {
            return result;
        }

        public static class ResultDTO {
            private RealtimeDTO realtime;

            public RealtimeDTO getRealtime() {
                return realtime;
            }

            public static class RealtimeDTO {
                /**
                 * Boxed, so a missing temperature stays null rather than 0. Unboxing it without a
                 * check throws.
                 */
                private Double temp;
                private String code;
                private String text;
                /**
                 * Field names match the JSON keys, which Gson uses unchanged by default, so
                 * renaming a field breaks decoding.
                 */
                private String wind_dir;
                private String wind_class;

                public Double getTemp() {
                    return temp;
                }

                public String getCode() {
                    return code;
                }

                public String getText() {
                    return text;
                }

                public String getWind_dir() {
                    return wind_dir;
                }

                public String getWind_class() {
                    return wind_class;
                }
            }
        }
    }
}
