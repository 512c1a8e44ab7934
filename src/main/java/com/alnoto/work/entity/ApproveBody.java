/*
 * Carries an approval submission: task and view ids, a pass flag, an opinion, an attached file and
 * the approval items.
 */
package com.alnoto.work.entity;

import java.util.List;

public class ApproveBody {

    public String taskId;
    public String viewId;
    public boolean checkStatus;
    public String checkOpinion;
    public String checkFile;
    /**
     * Typed with ApproveInfo's item class, so each entry also carries auditItemId and hasSelect.
     */
    public List<ApproveInfo.ApprovesBean> approves;

    public static class ApprovesBean{
        public String auditContent;
        public boolean auditMust;
    }
}
