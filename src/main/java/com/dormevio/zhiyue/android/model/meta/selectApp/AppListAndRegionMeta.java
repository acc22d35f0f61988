/*
 * Serializable tree of provinces, each with its cities, plus one recommended city. Every level is
 * read-only, and each city carries its name, pinyin and an int appId.
 */
package com.dormevio.zhiyue.android.model.meta.selectApp;

import java.io.Serializable;
import java.util.Collection;
import java.util.List;

public class AppListAndRegionMeta implements Serializable {
    private List<ProvinceBvo> provinceBvo;
    private CityBvo recommendCity;

    public List<ProvinceBvo> getProvinceBvo() {
        return provinceBvo;
    }

    public CityBvo getRecommendCity() {
        return recommendCity;
    }

    public static class ProvinceBvo implements Serializable {
        /**
         * A wildcard collection, so callers can read CityBvo entries but cannot add to it through
         * this type.
         */
        private Collection<? extends CityBvo> cityList;

        public Collection<? extends CityBvo> getCityList() {
            return cityList;
        }
    }

    public static class CityBvo implements Serializable {
        private String name;
        private String pinyin;
        private int appId;

        public String getName() {
            return name;
        }

        public String getPinyin() {
            return pinyin;
        }

        public int getAppId() {
            return appId;
        }
    }
}
