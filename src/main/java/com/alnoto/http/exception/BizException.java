package com.alnoto.http.exception;

/**
 * A reply whose code is not "0": the server's msg is the message, its code is kept beside it.
 */
public class BizException extends RuntimeException {
    private final String code;

    public BizException(String msg, String code) {
        super(msg);
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
