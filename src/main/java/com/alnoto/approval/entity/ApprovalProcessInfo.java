/*
 * Process detail returned by commentsInfo and getApproveLogs: the list of handling nodes, each
 * with its handler, result, opinion and time, plus the time the review ended.
 */
package com.alnoto.approval.entity;

import java.util.List;

public class ApprovalProcessInfo {

    public List<CommentsNode> commentsNodes;
    public String handleTime;   //结束审核时间

    public static class CommentsNode {
        public String type;
        public String handler;
        public String node;
        public String result;
        public String opinion;
        public String processingTime;
    }

}
