/*
 * Plain data holder for one form's specification, with no methods: callers fill and read its
 * public fields directly, such as names, object ids, style and state flag words, and position and
 * size.
 */
package com.brivoza.runtime.generator.jniinclude;

/*
 *  Structures that describe the BSFN Internal format of specification objects
 */
public class FormSpec
{
    public String szApplication;
    public String szForm;
    public String szView;    
    public int      nCount;
    public int      nMode;
    public int      nProcessType;
    public int      idObject;
    public int      idObjectPersistent;
    public String   szText;
    public String   szOvrHelpText;
    public int      dwStyle;
    public int      dwCGStyle;
    public int      bStateFlags;
    public int      x;
    public int      y;
    public int      width;
    public int      height;
    public String  mSubformDSName;
    
}
