package com.alnoto.enity;

/**
 * Result of a QR-code scan: the "from" type the scanner was started with and the scanned text.
 */
public class ScanEvent {

    public String type;

    public String scanString;

    public ScanEvent(String type, String scanString) {
        this.type = type;
        this.scanString = scanString;
    }
}
