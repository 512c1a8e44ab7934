/*
 * Shape of the cost-record response: a list of months, each with its date, totals and
 * transactions.
 */
package com.alnoto.smsplatform;

import java.util.List;

public class CostRecordResult {
    public List<Cost> list;

    public static class Cost {
        public String createdDate;
        public String consumeAmount;
        public String rechargeAmount;
        public List<CostContent> list;
    }
}
