/*
 * A text link model that also carries a list of nested generic approval modules.
 */
package com.alnoto.approval.entity;

import java.io.Serializable;
import java.util.List;

public class ApprovalFence<T> extends ApprovalTextLink implements Serializable {

    public List<ApprovalModule<T>> fenceDataItems;
}
