package com.drarirex.provider.deployment;

/**
 * Provider property.
 */
public interface ProviderPortletNode {
    /**
     * Returns property value as XML and it's children.
     */
    public String toXML();
}
