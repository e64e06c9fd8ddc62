/*
 * Lets callers hold a spec map before the real one exists: assignDelegate sets the target after
 * construction, and getSpec and doesSpecExist forward to it. A second assignment after a non-null
 * one throws IllegalStateException.
 */
package com.brivoza.database.jdb;

import com.brivoza.base.spec.SpecException;
import com.brivoza.base.spec.SpecMap;
import com.brivoza.base.spec.SpecReference;

/**
 * Spec map that forwards to a delegate which is assigned once, after
 * construction.
 */
public class JDBSpecMapProxy
            implements SpecMap {

    /**
     * Stays null until assignDelegate sets it; while null, both lookups throw
     * IllegalStateException instead of forwarding.
     */
    private SpecMap delegate;

    public void assignDelegate(SpecMap delegate) {
        if (this.delegate != null) {
            throw new IllegalStateException(
                "Spec map proxy was already assigned.");
        }
        this.delegate = delegate;
    }

	public Object getSpec(SpecReference specRef)
				throws SpecException {
        if (delegate == null) {
            throw new IllegalStateException(
                "Spec map proxy has not been assigned.");
        }
        return delegate.getSpec(specRef);
    }

    public boolean doesSpecExist(SpecReference ref)
                throws SpecException {
        if (delegate == null) {
            throw new IllegalStateException(
                "Spec map proxy has not been assigned.");
        }
        return delegate.doesSpecExist(ref);
    }
}
