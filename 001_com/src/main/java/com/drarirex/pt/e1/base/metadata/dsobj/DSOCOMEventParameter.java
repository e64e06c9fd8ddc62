/*
 * DataStructObject that describes an event parameter through paired getters and setters. Its
 * fields are a sequence, an object ID, an event ID, an OW type, three parameter type slots, a type
 * kind and a copy word. Most fields use the UnsignedInt or UnsignedShort wrappers.
 */
package com.drarirex.pt.e1.base.metadata.dsobj;

import com.drarirex.pt.e1.base.metadata.types.UnsignedInt;
import com.drarirex.pt.e1.base.metadata.types.UnsignedShort;

public interface DSOCOMEventParameter extends DataStructObject
{

    /**
     * Plain signed short, unlike the unsigned wrappers used by the ID and type fields.
     */
    public abstract short getSequence();

    public abstract void setSequence(short sequence);

    public abstract UnsignedInt getObjectID();

    public abstract void setObjectID(UnsignedInt unsignedInt);

    public abstract UnsignedShort getEventID();

    public abstract void setEventID(UnsignedShort unsignedShort);

    public abstract UnsignedInt getOWType();

    public abstract void setOWType(UnsignedInt unsignedInt);

    public abstract UnsignedInt getParameterType();

    public abstract void setParameterType(UnsignedInt unsignedInt);

    /**
     * Second and third parameter type slots are independent UnsignedInt fields with their own
     * accessors.
     */
    public abstract UnsignedInt getParameterType2();

    public abstract void setParameterType2(UnsignedInt unsignedInt);

    public abstract UnsignedInt getParameterType3();

    public abstract void setParameterType3(UnsignedInt unsignedInt);

    /**
     * Plain int, the only field here besides sequence without an unsigned wrapper.
     */
    public abstract int getTypeKind();

    public abstract void setTypeKind(int typeKind);

    public abstract UnsignedShort getCopyWord();

    public abstract void setCopyWord(UnsignedShort unsignedShort);
}
