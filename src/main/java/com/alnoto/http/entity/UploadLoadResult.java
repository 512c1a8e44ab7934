package com.alnoto.http.entity;

/**
 * Answer of file/uploadFile: where the uploaded file can be fetched.
 */
public class UploadLoadResult {
    public String url;
}
