/*
 * Adds a boolean selection flag to the criterion contract.
 */
package com.drarirex.pt.e1.base.metadata.rda;

public interface IRDASelect extends IRDACriterion {
    public boolean getSelectionFlag();

    public void setSelectionFlag(boolean selectionFlag);
}
