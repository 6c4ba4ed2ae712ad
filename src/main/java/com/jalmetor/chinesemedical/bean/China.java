package com.jalmetor.chinesemedical.bean;

import java.util.ArrayList;

/**
 * Provinces, cities and counties of assets/date.json, read with Gson into public fields.
 */
public class China {
    public ArrayList<Province> citylist;

    public static class Province {
        public String p;
        public ArrayList<Area> c;

        public static class Area {
            public String n;
            public ArrayList<Street> a;

            public static class Street {
                public String s;
            }
        }
    }
}
