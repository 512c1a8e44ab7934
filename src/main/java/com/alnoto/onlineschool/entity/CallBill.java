package com.alnoto.onlineschool.entity;

import java.util.List;

/**
 * A call bill for one room, returned by the room payment, reminder detail and reminder creation
 * calls. It nests three levels: the bill, a list of setting items (ListBean), and under each one
 * its payment entries (PaymentInfoListBean). Alongside the server fields, each nested item carries
 * screen flags for selection and expansion.
 */
public class CallBill {

    public String userOrgId;
    public String roomId;
    public String projectId;
    public String projectName;
    public String buildingName;
    public String roomName;
    public String callAmount;
    public String id;
    public boolean callResult;
    public boolean invalidStatus;
    public List<ListBean> list;

    public static class ListBean {

        public String settingId;
        public String settingName;
        public String endMonth;
        public String paymentAmount;
        /**
         * Boxed and set to true at creation, so an item counts as called unless something changes
         * it.
         */
        public Boolean isCall = true;
        public boolean isSelect;
        public boolean isExpand;

        public List<PaymentInfoListBean> paymentInfoList;

        public static class PaymentInfoListBean {
            public String roomName;
            public String paymentDate;
            public String paymentDays;
            public String receivableAmount;
            /**
             * Set to true like ListBean.isCall. The flag is kept separately for each payment
             * entry, so one entry can differ from the setting item it belongs to.
             */
            public Boolean isCall = true;
            public boolean isSelect;
            public boolean arrears;
            public String paymentListId;
        }

    }
}
