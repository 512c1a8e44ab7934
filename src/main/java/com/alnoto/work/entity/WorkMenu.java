/*
 * Holds the list of menu authorization strings under meunAuthList.
 */
package com.alnoto.work.entity;

import java.util.List;

public class WorkMenu {

    public List<String> meunAuthList;
}
