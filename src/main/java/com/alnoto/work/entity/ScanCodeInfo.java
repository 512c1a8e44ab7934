/*
 * Holds what a scanned code resolves to: project, location, code, name, serial number and code
 * type.
 */
package com.alnoto.work.entity;

import java.io.Serializable;

public class ScanCodeInfo implements Serializable {

    public String projectId;
    public String projectName;
    public String spatialLocation;
    public String qrCode;
    public String name;
    public String serialNumber;
    public String codeType;
}
