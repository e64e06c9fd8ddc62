package com.drarirex.pt.e1.metadata.castorAccess.fda;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.drarirex.pt.e1.base.metadata.IDBREF;
import com.drarirex.pt.e1.base.metadata.IDdOverrides;
import com.drarirex.pt.e1.base.metadata.exception.SerializationException;
import com.drarirex.pt.e1.base.metadata.factory.fda.FDARecordBuilder;
import com.drarirex.pt.e1.base.metadata.fda.IFDAControl;
import com.drarirex.pt.e1.base.metadata.fda.IFDARecord;
import com.drarirex.pt.e1.base.metadata.fda.IFDARecordKey;
import com.drarirex.pt.e1.base.metadata.types.JdeSpecType;
import com.drarirex.pt.e1.base.metadata.types.NID;
import com.drarirex.pt.e1.base.metadata.types.UnsignedInt;
import com.drarirex.pt.e1.base.metadata.types.UnsignedShort;
import com.drarirex.pt.e1.metadata.castorAccess.DbrefCbImpl;
import com.drarirex.pt.e1.metadata.castorAccess.DdOverridesCbImpl;
import com.drarirex.pt.e1.metadata.castorAccess.ICastorWrapper;
import com.drarirex.pt.e1.metadata.castorAccess.IMarshaler;
import com.drarirex.pt.e1.metadata.castorAccess.MarshallingUtility;
import com.drarirex.pt.e1.metadata.castorAccess.generated.Dbref;
import com.drarirex.pt.e1.metadata.castorAccess.generated.DdOverrides;
import com.drarirex.pt.e1.metadata.castorAccess.generated.FDAControl;
import com.drarirex.pt.e1.metadata.castorAccess.generated.FDAControlBase;
import com.drarirex.pt.e1.metadata.castorAccess.generated.types.FDAControlBasePushButtonAutoBehaviorType;
import com.drarirex.pt.e1.metadata.castorAccess.generated.types.FDAControlBaseType;
import com.drarirex.pt.e1.metadata.common.utilities.ReflectionBasedToStringHelper;

import java.io.Reader;
import java.io.Writer;

/**
 * This class provides the Castor based implementation for the FDA Control.
 */
public class FDAControlCbImpl
    implements IFDAControl, IMarshaler, ICastorWrapper
{
    /**
     * The internal factory is the default for control types which have
     * no specialized factory in the array of factories.
     */
    private static final ICastorFDARecordFactory myInternalFactory = new ICastorFDARecordFactory()
    {
        // This is the fallback for control types without a factory of their own. It returns a
        // fresh builder on every request.
        public FDARecordBuilder createMetadataBuilder(IFDARecord newObject)
        {
            return new FDAControlBuilderCbImpl();
        }
    };

    /**
     * Array of factories indexed with the Control Type enumeration.
     * Each factory would create specialized classes to deal with the
     * different kinds of controls.
     */

    private static ICastorFDARecordFactory[] controlFactories 
        = new ICastorFDARecordFactory[IFDAControl.FDAControlTypes.getNumberOfControls()];

    /**
     * This runs after controlFactories is allocated, because static initializers run in textual
     * order. myFactory reads this table only when it is called, so it sees the table fully loaded.
     */
    static
    {
        // Load up a factory for the different control types
        controlFactories[IFDAControl.FDAControlTypes.EDIT.getArrayIndex()] = FDAEditControlCbImpl.myFactory;
        // Several types share one specialized factory: edit with UDC edit, grid with PC, and the
        // two subform proxy kinds.
        controlFactories[IFDAControl.FDAControlTypes.UDCEDIT.getArrayIndex()] = FDAEditControlCbImpl.myFactory;
        controlFactories[IFDAControl.FDAControlTypes.CHECKBOX.getArrayIndex()] = FDACheckBoxControlCbImpl.myFactory;
        controlFactories[IFDAControl.FDAControlTypes.RADIOBUTTON.getArrayIndex()] = FDARadioButtonControlCbImpl.myFactory;
        controlFactories[IFDAControl.FDAControlTypes.GRID.getArrayIndex()] = FDAGridControlCbImpl.myFactory;
        controlFactories[IFDAControl.FDAControlTypes.PC.getArrayIndex()] = FDAGridControlCbImpl.myFactory;
        controlFactories[IFDAControl.FDAControlTypes.HYPERBUTTON.getArrayIndex()] = FDAHyperButtonControlCbImpl.myFactory;
        controlFactories[IFDAControl.FDAControlTypes.SUBFORMPROXYEMBEDDED.getArrayIndex()] = FDASubFormProxyCbImpl.myFactory;
        controlFactories[IFDAControl.FDAControlTypes.SUBFORMPROXYALIAS.getArrayIndex()] = FDASubFormProxyCbImpl.myFactory;
        controlFactories[IFDAControl.FDAControlTypes.BITMAP.getArrayIndex()] = FDABitmapControlCbImpl.myFactory;
        controlFactories[IFDAControl.FDAControlTypes.BI.getArrayIndex()] = FDABIControlCbImpl.myFactory;

        // Load a default factory for any item not otherwise set
        for( int index = 0; index < IFDAControl.FDAControlTypes.getNumberOfControls(); index++ )
        {
            // Only empty slots are filled, leaving the specialized entries set above.
            if( controlFactories[index] == null )
            {
                controlFactories[index] = myInternalFactory;
            }
        }
    }

    /**
     * This factory can be called to handle the request for a new instance of an
     * FDA control class and it will redispatch to a more specific factory
     * based on the control type. Be sure to add any specialized factories
     * to the controlFactories variable
     */

    public final static ICastorFDARecordFactory myFactory =
        new ICastorFDARecordFactory()
        {
            // Dispatches on the control type already stored in the record, so the type must be set
            // or unmarshaled before this call. An unset type reads as UNDEFINED and uses the slot
            // for UNDEFINED.
            public FDARecordBuilder createMetadataBuilder(IFDARecord newObject)
            {
                // The record must be an IFDAControl; anything else fails with ClassCastException.
                IFDAControl.FDAControlTypes ct = ( (IFDAControl) newObject).getControlType();
                // Every slot is non-null once class initialization finishes, so this lookup finds
                // a factory for any index below getNumberOfControls.
                return controlFactories[ct.getArrayIndex()].createMetadataBuilder(newObject);
            }
        };
    
    /**
     * Static Default for isRequired void (value is nullable)
     */
    private static final boolean defaultIsValueRequired      = false;

    /**
     * Static Default for overrideTextFlag
     */
    private static final boolean defaultOverrideTextFlag     = false;

    private static final E1Logger sE1Logger;
     
    /**
     * The contained Castor object for a
     * FDAControlBase object.
     */
    private FDAControlBase theControl;
	
	/**
	 * Overrides
	 */
	private DdOverridesCbImpl ddOvrCbImpl;
	
	/**
	 * Dbref for edit and display
	 */
	private DbrefCbImpl dbrefCbImpl;
	
    static
    {
        // Assigned once during class initialization; the constructors and loadThisClass log
        // through it.
        sE1Logger = JdeLog.getE1Logger( FDAControlCbImpl.class.getName());
    }
    
    /**
     * Allocate a default FDAControlCbImpl object with an empty
     * instance of FDAControl inside.
     */
    public FDAControlCbImpl() {
    	// Delegates to the wrapping constructor, so the empty FDAControl gets no DdOverrides or
    	// Dbref wrapper.
    	this( new FDAControl() );
    	if (sE1Logger.isDebug()) sE1Logger.debug(JdeLogComponent.METADATA,
            "FDAControlCbImpl called", null, null, null);
	}

    /**
     * Allocate an FDAControlCbImpl from data in a Reader
     * @param _reader The reader with unmarshalable data
     */
    public FDAControlCbImpl(Reader _reader) throws SerializationException {
        // theControl stays null until unmarshal assigns it.
        if (sE1Logger.isDebug()) sE1Logger.debug(JdeLogComponent.METADATA,
            "FDAControlCbImpl(Reader) called", null, null, null);
    	// A null reader throws IllegalArgumentException. unmarshal also builds the child wrappers.
    	unmarshal(_reader);
    }

    /**
     * Allocate an FDAControlCbImpl from the base object.
     * This is used especially by subclasses to embed the class.
     * @param theControl the Castor object to wrap
     */
    public FDAControlCbImpl(FDAControlBase theControl) {
        if (sE1Logger.isDebug()) sE1Logger.debug(JdeLogComponent.METADATA,
            "new FDAControlCbImpl(FDAControl)", null, null, null);
    	// The given object is kept, not copied, so changes made through either reference are
    	// shared.
    	this.theControl = theControl;
		// Wrappers are built only for children already present in the Castor object.
		recreateObjects();
	}

	/**
     * This method loads the class into the JVM so that static variables
     * can be loaded.
     */
    static void loadThisClass()
    {
        // The body only logs. Calling this static method forces class initialization, which fills
        // controlFactories.
        if (sE1Logger.isDebug()) sE1Logger.debug(JdeLogComponent.METADATA,
            "Load FDAControlCbImpl.", null, null, null);
    }
    
	/**
	 * Recreate objects at lower level for fast access.
	 */
	private void recreateObjects() {
		// Each wrapper is created only when its Castor child exists, so on a fresh instance the
		// getters return null for absent children.
		if (null != theControl.getDdOverrides() ) {
			ddOvrCbImpl = new DdOverridesCbImpl(theControl.getDdOverrides());
		}
		if (null != theControl.getDbref() ) {
			dbrefCbImpl = new DbrefCbImpl(theControl.getDbref());
		}
	}

    /**
     * Set the marshaled representation to a writer passed to
     * the method.
     * @param _writer the writer to get a representation
     * @throws SerializationException
     */
    public void marshal(Writer _writer) throws SerializationException
    {
        if (sE1Logger.isDebug()) sE1Logger.debug(JdeLogComponent.METADATA, "Begin marshal", null, null, null);
        MarshallingUtility.marshalObject(theControl, MarshallingUtility.getMarshaller(_writer));
        if (sE1Logger.isDebug()) sE1Logger.debug(JdeLogComponent.METADATA, "End marshal", null, null, null);
    }

    /**
     * Set the data in this object based on the parameter being read
     * from a data persistence stream.
     * @param _reader The input stream representation
     * @throws SerializationException
     */
    protected void unmarshal(Reader _reader) throws SerializationException
    {
        if (sE1Logger.isDebug()) sE1Logger.debug(JdeLogComponent.METADATA, "Begin unmarshal", null, null, null);

        if ( null == _reader )
        {
            sE1Logger.severe(JdeLogComponent.METADATA, "Input reader for unmarshal is null", null, null, null);
            throw new IllegalArgumentException("Input reader should not be null");
        }
        // The cast holds only if getClassToUnmarshall names an FDAControlBase subclass.
        theControl = (FDAControlBase) MarshallingUtility.unmarshalObject(_reader, getClassToUnmarshall());
		// Wrappers must be built after theControl is replaced, because they wrap its children.
		recreateObjects();	
        if (sE1Logger.isDebug()) sE1Logger.debug(JdeLogComponent.METADATA, "Existing unmarshal", null, null, null);
    }

    /**
     * This is the 1 point where
     * class cast needs to be considered for an unmarshalling.
     * @return The class to unmarshall from this layer
     */
    protected Class getClassToUnmarshall()
    {
        // Subclasses override this to unmarshal their own Castor type; the caller casts the result
        // to FDAControlBase.
        return FDAControl.class;
    }

    /**
     * Retrieve a castor object which subclasses of this class can manipulate for their tasks
     * @return the contained Castor object
     */
    public Object getCastorObject()
    {
        return theControl;
    }

    /**
     *  Get a string version of this object
     * @return string to represent it
     */
    public String toString()
    {
        return ReflectionBasedToStringHelper.toString("IFDAControl", this);
    }

    
    /**
     * Retrieve the type of FDA record.
     * Returns JdeSpecType.FDASPEC == getSpecType();
     *
     * @return JdeSpecType value representing the spec type
     * @see JdeSpecType#FDASPEC 
     */
    public JdeSpecType getSpecType()
    {
        return JdeSpecType.FDASPEC;
    }

    /**
     * Retrieve the type of FDA record.
     * Returns IFDARecord.FDARecordTypes.DR_CONTROL == getRecordType();
     *
     * @return IFDARecord.FDARecordTypes value representing the record type
     * @see IFDARecord.FDARecordTypes#DR_CONTROL
     */
    public IFDARecord.FDARecordTypes getRecordType()
    {
        return IFDARecord.FDARecordTypes.DR_CONTROL;
    }

    /**
     * Retrieve the information used for the interface key of the record.
     *
     * @return result of type IFDARecordKey containing the values used in the key
     */
    public IFDARecordKey getKeyInfo()
    {
        // The key reads the form name and tab order on every call, so it follows later changes to
        // this control. Elements 3 and 4 are always zero.
        return new IFDARecordKey()
        {
        public NID getKeyElement1() { return getFormName(); }
        public UnsignedInt getKeyElement2() { return getTabOrderIndex(); }
        public UnsignedShort getKeyElement3() { return UnsignedShort.ZERO_VALUE; }
        public UnsignedInt getKeyElement4() { return UnsignedInt.ZERO_VALUE; }
        };
    }

    /**
     * The getFormName method is used to obtain the form name.
     * @return NID - returns representation of this field from castor object
     * */
    public NID getFormName() {
        return NID.createNIDNoThrow(theControl.getFormName());
    }

    /**
     * Verifies that a form name is specified and sets it in the castor object.
     * @param formName NID
     * */
    public void setFormName(NID formName)
    {
        if (null != formName)
        {
            // Stored as the NID's string form.
            theControl.setFormName(formName.toString());
        } else {
            throw new IllegalArgumentException("Form name should not be null");
        }            
    }

    /**
     * The getTabOrderIndex method is used to obtain the tab order index.
     * @return UnsignedInt - the tab order index
     * */
    public UnsignedInt getTabOrderIndex() {
        return new UnsignedInt(theControl.getTabOrderIndex());
    }

    /**
     * The setTabOrderIndex method is used to set the tab order index of the control.
     * @param tabOrderIndex The value used to set the tab order index
     */
    public void setTabOrderIndex(UnsignedInt tabOrderIndex)
    {
        if (null != tabOrderIndex)
        {
            // Zero is stored here, unlike the setters below that delete their field on zero.
            theControl.setTabOrderIndex( tabOrderIndex.toLong() );
        } else {
            throw new IllegalArgumentException("Tab order Index should not be null");
        }              
    }

    /**
     * The getControlType method is used to obtain the control type.
     * @return FDAControlTypes - the control type
     * */
    public FDAControlTypes getControlType() {
        // The cast requires theControl to be an FDAControl; any other FDAControlBase passed in by
        // a subclass fails with ClassCastException. An absent type reads as UNDEFINED.
        if (null != ((FDAControl)theControl).getControlType())
            return FDAControlTypes.getEnumFromLabel( ((FDAControl)theControl).getControlType().toString());
        else
            return FDAControlTypes.UNDEFINED;
    }

    /**
     * The setControlType method is used to set the control type.
     * @param controlType the control type
     */
    public void setControlType(FDAControlTypes controlType)
    {
        // Null and UNDEFINED both clear the field, matching the getter, which maps an absent type
        // back to UNDEFINED. Other values are converted by label, so the enum's toString must
        // match an FDAControlBaseType value.
        if ( (controlType != null) && (controlType != FDAControlTypes.UNDEFINED) )
            ((FDAControl)theControl).setControlType(FDAControlBaseType.valueOf(controlType.toString()));       	
        else        	
            ((FDAControl)theControl).setControlType(null);
    }

    /**
     * The getPushButtonAutoBehavior method is used to obtain the pushButton autobehavior.
     * @return The type representing the push button auto behavior
     * */
    public AutoBehaviorTypes getPushButtonAutoBehavior() {
        // An absent value reads as NOAUTOBEHAVIOR.
        if (null != theControl.getPushButtonAutoBehavior())
            return AutoBehaviorTypes.getEnumFromLabel( theControl.getPushButtonAutoBehavior().toString());
        else
            return AutoBehaviorTypes.NOAUTOBEHAVIOR;
    }

    /**
     * The setPushButtonAutoBehavior method is used to set the pushButton autobehavior.
     * @param pushButtonAutoBehavior The value for the push button auto behavior
     */
    public void setPushButtonAutoBehavior(AutoBehaviorTypes pushButtonAutoBehavior)
    {
        // Null and NOAUTOBEHAVIOR both clear the field, so the getter returns NOAUTOBEHAVIOR for
        // either. Other values are converted by label.
        if ( (pushButtonAutoBehavior != null) && (pushButtonAutoBehavior != AutoBehaviorTypes.NOAUTOBEHAVIOR) )
            theControl.setPushButtonAutoBehavior(FDAControlBasePushButtonAutoBehaviorType.valueOf(pushButtonAutoBehavior.toString()));    		
        else
            theControl.setPushButtonAutoBehavior(null);    		
    }

    /**
     * The getEditAndStaticControlDbref method is used to obtain the Dbref record associated with an edit or a static control
     * @return The dbref record associated with this control
     * */
    public IDBREF getEditAndStaticControlDbref()
    {
        // Null until createEditAndStaticControlDbref runs, unless the Castor object already held a
        // Dbref when this wrapper was built.
        return dbrefCbImpl;
    }

    /**
     * The createEditAndStaticControlDbref method will allocate a Dbref record if one is not already associated with
	 * the gizmo.
     */
    public void createEditAndStaticControlDbref()
    {
		// The wrapper exists exactly when a Dbref was wrapped, so testing it keeps an existing
		// Dbref and its data from being replaced.
		if (null == dbrefCbImpl) {
			theControl.setDbref(new Dbref());
            dbrefCbImpl = new DbrefCbImpl(theControl.getDbref());
		}
    }

    /**
     * The removeEditAndStaticControlDbref method will remove a Dbref record if one is associated with the gizmo.
     */
    public void removeEditAndStaticControlDbref()
    {
		if (null != dbrefCbImpl) {
			// The Castor Dbref and its wrapper are dropped together so the two stay in step.
			theControl.setDbref(null);
			dbrefCbImpl = null;
		}
    }

    /**
     * The getIsValueRequired method is used to determine if a value is required.
     * @return boolean  true if the value is required, false otherwise
     * */
    public boolean getIsValueRequired()
    {
        return theControl.getIsValueRequired();
    }

    /**
     * The setIsValueRequired method is used to set if a value is required for the control.
     * A false value is removed from the castor object.
     * @param isRequired true if a value is required
     */
    public void setIsValueRequired(boolean isRequired)
    {
        // The value is stored first and then deleted on false, so false is left out of the
        // marshaled form instead of being written.
        theControl.setIsValueRequired(isRequired);
        if (!isRequired) {
            theControl.deleteIsValueRequired();
        }
    }

    /**
     * The getLeftCoordinate method is used to obtain the header control LEFT_COORDINATE.
     * @return UnsignedInt - the left coordinate
     * */
    public UnsignedInt getLeftCoordinate()
    {
        return new UnsignedInt(theControl.getLeftCoordinate());
    }

    /**
     * The setLeftCoordinate method is used to set the left coordinate.
     * @param leftCoordinate
     */
    public void setLeftCoordinate(UnsignedInt leftCoordinate)
    {
        // A null argument throws NullPointerException here; the same holds for the other numeric
        // setters without a null check.
        theControl.setLeftCoordinate(leftCoordinate.toLong());
        // Zero counts as absent: the value is stored and then deleted, so a zero coordinate is not
        // written when marshaled. After a round trip, zero and absent cannot be told apart. The
        // later setters that delete on zero follow the same rule.
        if (leftCoordinate.toLong() == 0) {
            theControl.deleteLeftCoordinate();
        }
    }

    /**
     * The getTopCoordinate method is used to obtain the top coordinate.
     * @return UnsignedInt - the top coordinate
     * */
    public UnsignedInt getTopCoordinate()
    {
        return new UnsignedInt(theControl.getTopCoordinate());
    }

    /**
     * The setTopCoordinate method is used to set the top coordinate.
     * @param topCoordinate
     */
    public void setTopCoordinate(UnsignedInt topCoordinate)
    {
        theControl.setTopCoordinate(topCoordinate.toLong());
        if (topCoordinate.toLong() == 0) {
            theControl.deleteTopCoordinate();
        }
    }

    /**
     * The getWidth method is used to obtain the width of the header control.
     * @return UnsignedInt - the width
     * */
    public UnsignedInt getWidth()
    {
        return new UnsignedInt(theControl.getWidth());
    }

    /**
     * The setWidth method is used to set the width of the control.
     * @param _width the width
     */
    public void setWidth(UnsignedInt _width)
    {
        theControl.setWidth(_width.toLong());
        if (_width.toLong() == 0) {
            theControl.deleteWidth();
        }
    }

    /**
     * The getHeight method is used to obtain the height of the header control.
     * @return UnsignedInt - the height
     * */
    public UnsignedInt getHeight()
    {
        return new UnsignedInt(theControl.getHeight());
    }

    /**
     * The setHeight method is used to set the height of the control.
     * @param height the height
     */
    public void setHeight(UnsignedInt height)
    {
        theControl.setHeight(height.toLong());
        if (height.toLong() == 0) {
            theControl.deleteHeight();
        }
    }

    /**
     * The getWinStyleFlag method is used to obtain the window style flag of a header
     * control.
     * @return UnsignedInt - the window style flag
     * */
    public UnsignedInt getWinStyleFlag()
    {
        return new UnsignedInt(theControl.getWinStyleFlag());
    }

    /**
     * The setWinStyleFlag method is used to set the window style flag of the header control.
     * @param winStyleFlag - the style flag
     */
    public void setWinStyleFlag(UnsignedInt winStyleFlag)
    {
        theControl.setWinStyleFlag(winStyleFlag.toLong());
        if (winStyleFlag.toLong() == 0) {
            theControl.deleteWinStyleFlag();
        }
    }

    /**
     * The getOverrideTextFlag method is used to obtain the overrideTextFlag.
     * @return boolean - the overrideTextFlag
     * */
    public boolean getOverrideTextFlag()
    {
        return theControl.getOverrideTextFlag();
    }

    /**
     * The setOverrideTextFlag method is used to update the Override Text Flag field.
     *
     * @param value The value of the override flag
     */
    public void setOverrideTextFlag(boolean value)
    {
        theControl.setOverrideTextFlag(value);
        // Same as setIsValueRequired: false is omitted from the marshaled form.
        if (!value) {
            theControl.deleteOverrideTextFlag();
        }    	
    }

    /**
     * The getTextId method is used to obtain the text id.
     * @return UnsignedInt - the text id
     * */
    public UnsignedInt getTextId()
    {
        return new UnsignedInt(theControl.getTextId());
    }

    /**
     * The setTextId method is used to set the text id.
     * @param textId  The value of the text id.
     */
    public void setTextId(UnsignedInt textId)
    {
        theControl.setTextId(textId.toLong());
        if (textId.toLong() == 0) {
            theControl.deleteTextId();
        }
    }

    /**
     * The getToolTipTextId method is used to obtain the tooltip Text ID.
     * @return UnsignedInt - the tooltip text id
     * */
    public UnsignedInt getToolTipTextId()
    {
        return new UnsignedInt(theControl.getToolTipTextId());
    }

    /**
     * The setToolTipTextId method is used to update the ToolTip Text ID field.
     *
     * @param toolTipTextId The id of the toolTip text
     */
    public void setToolTipTextId(UnsignedInt toolTipTextId)
    {
        theControl.setToolTipTextId(toolTipTextId.toLong());
        if (toolTipTextId.toLong() == 0)
        {
            theControl.deleteToolTipTextId();
        }
    }

    /**
     * The getObjectId method is used to obtain the object id.
     * @return UnsignedInt - the object id
     * */
    public UnsignedInt getObjectId()
    {
        return new UnsignedInt(theControl.getObjectId());
    }

    /**
     * The setObjectId method is used to update the Object ID field.
     *
     * @param objectId The value of the object id
     */
    public void setObjectId(UnsignedInt objectId)
    {
        if (null != objectId)
        {
            // Zero is kept, as with the tab order index; only null is rejected.
            theControl.setObjectId(objectId.toLong());
        } else {
            throw new IllegalArgumentException("ObjectId should not be null");
        }              
    }

    /**
     * The getWindowItemId method is used to obtain the window item id.
     * @return UnsignedInt - the window item id
     * */
    public UnsignedInt getWindowItemId()
    {
        return new UnsignedInt(theControl.getWindowItemId());
    }

    /**
     * The setWindowItemId method is used to set the window item id.
     * @param windowItemId  The value of the window item id.
     */
    public void setWindowItemId(UnsignedInt windowItemId)
    {
        theControl.setWindowItemId(windowItemId.toLong());
        if (windowItemId.toLong() == 0) {
            theControl.deleteWindowItemId();
        }
    }

    /**
     * The getCgStyle method is used to obtain a headerControl cgStyle.
     * @return UnsignedInt - the cgStyle
     * */
    public UnsignedInt getCgStyle() {
        return new UnsignedInt(theControl.getCGStyle());
    }

    /**
     * The setCgStyle method is used to set a cgStyle of the headerControl.
     * @param cgStyle  The value of the cgStyle.
     */
    public void setCgStyle(UnsignedInt cgStyle) {
        theControl.setCGStyle(cgStyle.toLong());
        if (cgStyle.toLong() == 0) {
            theControl.deleteCGStyle();
        }
    }

    /**
     * The getStandardFlags method is used to obtain a headerControl standardFlags.
     * @return UnsignedInt - the standardFlags
     * */
    public UnsignedInt getStandardFlags()
    {
        return new UnsignedInt(theControl.getStandardFlags());
    }

    /**
     * The setStandardFlags method is used to set a standardFlags of the headerControl.
     * @param standardFlags  The value of the standardFlags.
     */
    public void setStandardFlags(UnsignedInt standardFlags) {
        theControl.setStandardFlags(standardFlags.toLong());
        if (standardFlags.toLong() == 0) {
            theControl.deleteStandardFlags();
        }
    }

    /**
     * The getExWindowsStyleFlag method is used to obtain a headerControl exWindowsStyleFlag.
     * @return UnsignedInt - the exWindowsStyleFlag
     * */
    public UnsignedInt getExWindowsStyleFlag()
    {
        return new UnsignedInt(theControl.getExWindowsStyleFlag());
    }

    /**
     * The setExWindowsStyleFlag method is used to set a exWindowsStyleFlag of the headerControl.
     * @param exWindowsStyleFlag  The value of the exWindowsStyleFlag.
     */
    public void setExWindowsStyleFlag(UnsignedInt exWindowsStyleFlag) {
        theControl.setExWindowsStyleFlag(exWindowsStyleFlag.toLong());
        if (exWindowsStyleFlag.toLong() == 0) {
            theControl.deleteExWindowsStyleFlag();
        }
    }

    /**
     * The getDdOverrides method is used to obtain a headerControl DdOverrides.
     * @return class containing ddOverrides - the headerControl ddOverrides, or null if none
     * */
    public IDdOverrides getDdOverrides()
    {
        return ddOvrCbImpl;
    }

    /**
     * The createDdOverrides method will allocate a ddoverrides record if one is not already associated with
	 * the gizmo.
     */
    public void createDdOverrides()
    {
		// An existing Castor DdOverrides is reused, so its data is kept.
		if (null == theControl.getDdOverrides()) {
			theControl.setDdOverrides(new DdOverrides());
		}
		// A new wrapper is made on every call, even when one already exists.
		ddOvrCbImpl = new DdOverridesCbImpl(theControl.getDdOverrides());
    }

    /**
     * The removeDdOverrides method removes the ddoverrides record of the gizmo.
     */
    public void removeDdOverrides()
    {
		// The Castor DdOverrides and its wrapper are dropped together so the two stay in step.
		// getDdOverrides returns null until createDdOverrides allocates a new one.
		theControl.setDdOverrides(null);
		ddOvrCbImpl = null;
    }

    /**
     * The getDBGroupID method is used to obtain the database group id.
     * @return the database group id
     * */
    public short getDBGroupID()
    {
        return theControl.getDBGroupID();
    }

    /**
     * The setDBGroupID method is used to update the database group id.
     */
    public void setDBGroupID(short DBGroupID)
    {
        theControl.setDBGroupID(DBGroupID);
        // A zero group id is deleted, like the other zero-valued fields.
        if (DBGroupID == 0) {
            theControl.deleteDBGroupID();
        }
    }
}
