/*
 * Gson body of the city lookup. The area code sits at data.areacode, and either level may be null.
 */
package com.melviza.component_base.orm.bo.weather;

public class CityBO {
    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public static class DataDTO {
        private String areacode;

        public String getAreacode() {
            return areacode;
        }
    }
}
