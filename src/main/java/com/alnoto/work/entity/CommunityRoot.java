/*
 * Wraps the list of projects that is delivered under projectList.
 */
package com.alnoto.work.entity;

import java.util.List;

public class CommunityRoot {

    public List<Community> projectList;
}
