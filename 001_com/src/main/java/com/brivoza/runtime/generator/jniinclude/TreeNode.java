/*
 * Plain data holder for one tree node; its public fields carry names, type, mode and two
 * char-coded settings, with no methods or checks.
 */
package com.brivoza.runtime.generator.jniinclude;

/*
 * Structure that define a Tree Node
 */
public class TreeNode
{
    public String    szName;
    public int       iType;
    public String    szApplication;
    public String    szForm;
    public String    szObject;
    public String    szTemplate;
    public String    szVersion;
    public String    szSelection;
    public short    mode;
    public char     cPromptType;
    public char     cDisplayType;
}
