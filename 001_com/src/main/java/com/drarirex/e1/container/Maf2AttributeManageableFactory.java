/*
 * Supplies the shared Maf2AttributeManageable implementation.
 */
package com.drarirex.e1.container;

public interface Maf2AttributeManageableFactory {
	
	public Maf2AttributeManageable getInstance();

}
