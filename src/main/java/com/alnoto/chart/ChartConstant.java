/*
 * Holds a right-text type code, two string codes and a notification key.
 */
package com.alnoto.chart;

public interface ChartConstant {
    /**短信充值*/
    int SMS_RECHARGE=1;

    /**订单*/
    String ORDER_MONITOR="1001";

    /**短信*/
    String SMS_PLATE_FORM="2001";

    /**通知*/
    String NOTIFY_REPORT_DATA ="notify_report_data";
}
