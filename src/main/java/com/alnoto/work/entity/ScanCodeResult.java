/*
 * Holds only the int status returned for a code scan.
 */
package com.alnoto.work.entity;

public class ScanCodeResult {
    public int status;
}
