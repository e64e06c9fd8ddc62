package com.brivoza.base.util;

/**
 * A simple interface for reporting a chain stream.
 */
public interface ChainLink {

    /**
     * Adds this link and the links it leads to into the specified chain.
     */
    public void trace(Chain dump);

}
