package com.bm.ischool.model.bean;

import com.corelibs.api.IBaseData;

import java.io.Serializable;

/**
 * Every server reply: {status, msg, data}. status 0 means success; any other status carries the
 * server's message in msg.
 */
public class BaseData<T> implements Serializable, IBaseData {

    public int status;
    public String msg;
    public T data;

    @Override
    public int getStatus() {
        return status;
    }

    @Override
    public String getMsg() {
        return msg;
    }

    @Override
    public Object getData() {
        // Gives the payload untyped to the shared handler. Typed callers read data directly.
        return data;
    }
}
