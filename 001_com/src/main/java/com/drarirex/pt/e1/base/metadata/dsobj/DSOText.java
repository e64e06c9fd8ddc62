/*
 * Declares a data-structure object that carries a single plain text string.
 */
package com.drarirex.pt.e1.base.metadata.dsobj;

public interface DSOText extends DataStructObject
{

	String getTextString();

    void setTextString( String t1 );


}
