package com.corelibs.utils.adapter;

/**
 * Stands in for the outside com.corelibs framework: an item whose id QuickAdapter reports as the
 * row id, so list clicks hand the item's id straight on.
 */
public interface IdObject {

    long getId();
}
