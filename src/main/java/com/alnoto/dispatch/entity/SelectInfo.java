/*
 * Minimal id and name pair, both strings, with no behavior.
 */
package com.alnoto.dispatch.entity;

public class SelectInfo {
    public String id;
    public String name;
}
