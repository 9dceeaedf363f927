package com.corelibs.api;

/**
 * Stands in for the outside com.corelibs framework: what ResponseSubscriber reads from a reply to
 * tell success from a server-side failure. The app's BaseData implements it.
 */
public interface IBaseData {

    /** 0 means success; anything else is a server-side failure. */
    int getStatus();

    /** The server's message, shown when a failure is not handled by the caller. */
    String getMsg();

    /** The payload; null for an empty reply. */
    Object getData();
}
