/*
 * Static helpers for the meter-reading screens: an EventBus message constant and lookups from
 * status and meter-type codes to display labels.
 */
package com.alnoto.meterreading;

import android.text.TextUtils;

public class MeterReadingHelper {
	public static final String METER_READ = "METER_READ";

	/**
	 * 转换抄表状态
	 *
	 * @param status
	 */
	public static String getStatusName(String status) {
		String name = "";
		// A switch on a String throws NullPointerException when status is null. Any code other
		// than "0" or "1" returns the empty string.
		switch (status) {
			case "0":
				name = "待完成";
				break;
			case "1":
				name = "已完成";
				break;
		}
		return name;
	}

	/**
	 * 转换仪表类型
	 *
	 * @param meterType
	 */
	public static String getMeterName(String meterType) {
		// Null, empty and unknown codes all return this default label, which is also the label for
		// code "3".
		String name = "电表";
		if (TextUtils.isEmpty(meterType)) {
			return name;
		}
		switch (meterType) {
			case "1":
				name = "水表";
				break;
			case "2":
				name = "智能水表";
				break;
			case "3":
				name = "电表";
				break;
			case "4":
				name = "智能电表";
				break;
		}
		return name;
	}
}
