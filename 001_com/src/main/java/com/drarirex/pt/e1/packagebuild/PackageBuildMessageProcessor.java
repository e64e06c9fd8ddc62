/*
 * Declares a public class in the packagebuild package that has no members.
 */
package com.drarirex.pt.e1.packagebuild;

public class PackageBuildMessageProcessor
{
}
