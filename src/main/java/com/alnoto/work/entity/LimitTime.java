/*
 * Holds time limit options, each with an id, a name and the limit in hours.
 */
package com.alnoto.work.entity;

import java.util.List;

public class LimitTime {

    public List<TimeLimitsBean> timeLimits;

    public static class TimeLimitsBean {

        public String id;
        public String name;
        public int limitHour;
    }
}
