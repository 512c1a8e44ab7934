package com.alnoto.http.entity;

/**
 * Envelope of every Api answer: code "0" is success and carries data; any other code carries msg.
 */
public class BaseBean<T> {
    public String code;
    public String msg;
    public T data;
}
