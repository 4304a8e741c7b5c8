/*
 * Gson body of the sun-times call: data.result.sunrises is a list of sunrise and sunset strings.
 */
package com.melviza.component_base.orm.bo.weather;

import java.util.List;

public class SunBean {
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
            /**
             * Null, not empty, when the reply has no sunrises key.
             */
            private List<SunrisesDTO> sunrises;

            public List<SunrisesDTO> getSunrises() {
                return sunrises;
            }

            public static class SunrisesDTO {
                /**
                 * Kept as the text sent; nothing here parses it into a time.
                 */
                private String sunrise;
                private String sunset;

                public String getSunrise() {
                    return sunrise;
                }

                public String getSunset() {
                    return sunset;
                }
            }
        }
    }
}
