/*
 * An int field, aligned and bound exactly as SpecFieldInt does, 4 bytes wide.
 */
package com.drarirex.pt.e1.metadata.cstructAccess.types;

import java.nio.ByteBuffer;

public class SpecFieldLVARLEN extends SpecFieldInt
{
    public SpecFieldLVARLEN(ByteBuffer aByteBuffer)
    {
        super(aByteBuffer);
    } 
}
