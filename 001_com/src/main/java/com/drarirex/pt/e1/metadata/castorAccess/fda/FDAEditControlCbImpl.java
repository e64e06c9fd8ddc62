/*
 * Wraps a generated FDAEditControl through FDAControlCbImpl, which holds the Castor object.
 * Edit-specific fields are read and written by casting that object back in getEditControl. EDIT is
 * the default control type: it is stored as null and reported whenever none is stored. Numeric and
 * enum fields are cleared rather than stored when they hold a zero or null value.
 */
package com.drarirex.pt.e1.metadata.castorAccess.fda;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.drarirex.pt.e1.base.metadata.exception.SerializationException;
import com.drarirex.pt.e1.base.metadata.factory.fda.FDARecordBuilder;
import com.drarirex.pt.e1.base.metadata.fda.CompareStyle;
import com.drarirex.pt.e1.base.metadata.fda.IFDAControl;
import com.drarirex.pt.e1.base.metadata.fda.IFDAEditControl;
import com.drarirex.pt.e1.base.metadata.fda.IFDARecord;
import com.drarirex.pt.e1.base.metadata.types.DataTypeUtilities;
import com.drarirex.pt.e1.base.metadata.types.UnsignedInt;
import com.drarirex.pt.e1.metadata.castorAccess.ICastorWrapper;
import com.drarirex.pt.e1.metadata.castorAccess.generated.FDAEditControl;
import com.drarirex.pt.e1.metadata.castorAccess.generated.types.CompareStyleType;
import com.drarirex.pt.e1.metadata.castorAccess.generated.types.FDAEditControlControlTypeType;
import com.drarirex.pt.e1.metadata.common.utilities.ReflectionBasedToStringHelper;

import java.io.Reader;

public class FDAEditControlCbImpl extends FDAControlCbImpl
    implements IFDAEditControl, ICastorWrapper
{
    
    /**
     * The factory ignores its record argument and always returns a new
     * FDAEditControlBuilderCbImpl.
     */
    public static final ICastorFDARecordFactory myFactory = new ICastorFDARecordFactory() {
        public FDARecordBuilder createMetadataBuilder(IFDARecord aUnusedRecord) {
            return new FDAEditControlBuilderCbImpl();
        }
    };

    private static final E1Logger sE1Logger = JdeLog.getE1Logger(FDAEditControlCbImpl.class.getName());
    
    private static final IFDAControl.FDAControlTypes defaultControlType = IFDAControl.FDAControlTypes.EDIT;

    public FDAEditControlCbImpl()
    {
        this(new FDAEditControl());
        if(sE1Logger.isDebug()){
            sE1Logger.debug(JdeLogComponent.METADATA, "FDAEditControlCbImpl called", null,null, null);
        }
            
    }
    
    public FDAEditControlCbImpl(Reader aReader)
        throws SerializationException
    {
        if(sE1Logger.isDebug())
        {
            sE1Logger.debug(JdeLogComponent.METADATA, "FDAEditControlCbImpl(Reader) called", null,null, null);
        }
        unmarshal(aReader);
    }

    public FDAEditControlCbImpl(FDAEditControl aFDAEditControl)
    {
        super(aFDAEditControl);
        if(sE1Logger.isDebug())
        {
            sE1Logger.debug(JdeLogComponent.METADATA, "new GridControlCbImpl(FDAEditControl)", null,null, null);
        }
    }

    private FDAEditControl getEditControl()
    {
        // The cast holds as long as the superclass was given, or unmarshalled, an FDAEditControl.
        return (FDAEditControl)getCastorObject();
    }
    
    public String toString(){
        return ReflectionBasedToStringHelper.toString("IFDAEditControl", this);
    }
    
    protected Class getClassToUnmarshall()
    {
        // Names the generated class that matches this wrapper.
        return FDAEditControl.class;
    }

    public IFDAControl.FDAControlTypes getControlType()
    {
        // An absent control type is read back as EDIT.
        if(null == getEditControl().getControlType())
        {
            return defaultControlType;
        }
        return IFDAControl.FDAControlTypes.getEnumFromLabel(getEditControl().getControlType().toString());
    }

    public void setControlType(IFDAControl.FDAControlTypes aControlType)
    {
        // Null, UNDEFINED and EDIT are all stored as null. Reading back therefore gives EDIT in
        // each case, even after setControlType(UNDEFINED).
        if(null == aControlType ||
           IFDAControl.FDAControlTypes.UNDEFINED == aControlType ||
           aControlType == defaultControlType)
        {
            getEditControl().setControlType(null);
            return;
        }
        // The enum is mapped by label through valueOf, so the label must exist in
        // FDAEditControlControlTypeType.
        getEditControl().setControlType(FDAEditControlControlTypeType.valueOf(aControlType.toString()));
    }

    public UnsignedInt getAssocDescId()
    {
        return new UnsignedInt(getEditControl().getAssocDescId());
    }

    public void setAssocDescId(UnsignedInt anAssocDescId)
    {
        getEditControl().setAssocDescId(DataTypeUtilities.unsignedIntToLong(anAssocDescId));
        // An associated description id of 0 is stored and then deleted, leaving the optional field
        // out.
        if(0L == getEditControl().getAssocDescId())
        {
            getEditControl().deleteAssocDescId();
        }
    }

    public CompareStyle getCompareStyle()
    {
        // Returns null when no compare style is stored, and otherwise maps it by label.
        if(null != getEditControl().getCompareStyle())
        {
            return CompareStyle.getEnumFromLabel(getEditControl().getCompareStyle().toString());
        }
        return null;
    }

    public void setCompareStyle(CompareStyle tp)
    {
        if(null != tp)
        {
            getEditControl().setCompareStyle(
                CompareStyleType.valueOf(tp.toString()));
            return;
        }
        // A null argument clears the stored compare style.
        getEditControl().setCompareStyle(null);
    }
}
