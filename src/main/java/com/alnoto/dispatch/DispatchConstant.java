/*
 * Holds one shared string constant: a report base address for the demonstration environment.
 */
package com.alnoto.dispatch;

public class DispatchConstant {

    //演示环境
    public static final String TEST_URL = "https://report-qa.example";

}
