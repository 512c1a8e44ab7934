/*
 * Generic wrapper for one entry on an approval page. itemsType holds a kind code, and item holds
 * that entry's content, typed by T. The codes run from 0 to 8 for page element kinds, with 100 set
 * apart for extra parameters.
 */
package com.alnoto.approval.entity;

import java.io.Serializable;

public class ApprovalModule<T> implements Serializable {

    /************************* 模块类型 *************************/

    public static final int MODE_TEXT = 0;

    public static final int MODE_CHOOSE = 1;                        //选择框

    public static final int MODE_TEXT_LINK = 2;                     //文字链接

    public static final int MODE_PIC = 3;                           //图片

    public static final int MODE_SECOND_TITLE = 4;                  //二级标题

    public static final int MODE_DROP_DOWN = 5;                     //下拉框

    public static final int MODE_INTEGRATION = 6;                   //积分

    public static final int MODE_FORM = 7;                          //表单

    public static final int MODE_EXPLAIN = 8;                       //文本说明


    public static final int MODE_EXTRA = 100;                       //附加参数


    /**
     * Expected to be one of the MODE_ constants above; nothing in this class checks it.
     */
    public int itemsType;                                           //模块类型

    /**
     * ApproveStructure and ApprovalInfoFragment use the raw ApprovalModule type, so item is seen
     * there as Object.
     */
    public T item;                                                  //模块内容
}
