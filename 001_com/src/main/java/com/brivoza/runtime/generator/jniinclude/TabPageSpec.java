package com.brivoza.runtime.generator.jniinclude;

/**
 * Holds one tab page. szApplication and szForm key it to its form spec, and idControl and wPageNo
 * place it under its parent control.
 */
public class TabPageSpec 
{
    /*
     * These structures lay out the memory of the structures that are used to hold the specs for the components that
     * make up a Forms object.
     */
    public String	szApplication;
    public String	szForm;		// This and one above together form an ID for the matching form spec
    public short	idControl;	// The ID for the parent control
    public short	wPageNo;		// The Page number
    public String	szText;		// Text for the Page
    public int		idPageTitle;	// Id of the Text object representing this text.
    public int		idObject;	// Id of the object in Spec that accompanied this spec.
    public int		dwFlags;
}
