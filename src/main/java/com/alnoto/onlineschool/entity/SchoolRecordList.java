package com.alnoto.onlineschool.entity;

import java.util.List;

/**
 * One page of reminder records from getRemindPayList, up to 10 rows.
 */
public class SchoolRecordList {

    public List<SchoolRecord> records;

}
