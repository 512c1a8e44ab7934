package com.alnoto.http.entity;

/**
 * Payload of the calls that answer no data.
 */
public class Empty {
}
