/*
 * Wraps a generated FDAGridControl object, which the superclass holds and returns through
 * getCastorObject, and exposes its fields through the IFDAGridControl getters and setters. The
 * constructors either wrap a new empty object, wrap a given one, or build one by unmarshalling XML
 * from a reader. The setters convert the unsigned wrapper types to the primitives the generated
 * class stores. When a value equals its default (GRID for the control type, 0 for the counts and
 * text id), the setter clears the attribute instead of storing it. myFactory supplies the builder
 * that produces grid control records.
 */
package com.drarirex.pt.e1.metadata.castorAccess.fda;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.drarirex.pt.e1.base.metadata.exception.SerializationException;
import com.drarirex.pt.e1.base.metadata.factory.fda.FDARecordBuilder;
import com.drarirex.pt.e1.base.metadata.fda.IFDAControl;
import com.drarirex.pt.e1.base.metadata.fda.IFDAGridControl;
import com.drarirex.pt.e1.base.metadata.fda.IFDARecord;
import com.drarirex.pt.e1.base.metadata.types.DataTypeUtilities;
import com.drarirex.pt.e1.base.metadata.types.NID;
import com.drarirex.pt.e1.base.metadata.types.UnsignedInt;
import com.drarirex.pt.e1.base.metadata.types.UnsignedShort;
import com.drarirex.pt.e1.metadata.castorAccess.ICastorWrapper;
import com.drarirex.pt.e1.metadata.castorAccess.generated.FDAGridControl;
import com.drarirex.pt.e1.metadata.castorAccess.generated.types.FDAGridControlControlTypeType;
import com.drarirex.pt.e1.metadata.common.utilities.ReflectionBasedToStringHelper;

import java.io.Reader;

/**
 * Implementation of the Castor specific FDA Grid Control.
 */
public class FDAGridControlCbImpl extends FDAControlCbImpl implements IFDAGridControl, ICastorWrapper
{
	/**
	 * This factory creates the builder for grid control records.
	 */
	public static final ICastorFDARecordFactory myFactory = new ICastorFDARecordFactory()
	{
		// The argument is ignored, and each call returns a new builder.
		public FDARecordBuilder createMetadataBuilder(IFDARecord theControl)
		{
			return new FDAGridControlBuilderCbImpl();		
		}
	};

	private static final E1Logger sE1Logger = JdeLog.getE1Logger(FDAGridControlCbImpl.class.getName());

	/**
	 * GRID is never stored: getControlType reports it when the wrapped value is null, and
	 * setControlType writes null when given it.
	 */
	private static final IFDAControl.FDAControlTypes defaultControlType = IFDAControl.FDAControlTypes.GRID;

	/**
	 * Constructs a default {@link IFDAGridControl} record.
	 */
	public FDAGridControlCbImpl()
	{
		// Delegates to the wrapping constructor with a new generated object, so no attributes are
		// set and getControlType reports GRID.
		this(new FDAGridControl());

		if (sE1Logger.isDebug())
			sE1Logger.debug(JdeLogComponent.METADATA, "FDAGridControlCbImpl called", null, null, null);
	}

	/**
	 * Creates an {@link IFDAGridControl} record from the provided reader object.
	 * 
	 * @param reader
	 *                   a reader containing the record XML definition
	 * 
	 * @throws SerializationException
	 */
	public FDAGridControlCbImpl(Reader reader)
	throws SerializationException
	{
		// The implicit super() runs first and unmarshal then parses the reader; a
		// SerializationException from it escapes the constructor.
		unmarshal(reader);

		if (sE1Logger.isDebug())
			sE1Logger.debug(JdeLogComponent.METADATA, "FDAGridControlCbImpl(Reader) called", null, null, null);
	}

	/**
	 * Creates an {@link IFDAGridControl} record from the provided FDAGridControl object.
	 * 
	 * @param theGridControl
	 *                           a GridControl object to be encapsulated
	 */
	public FDAGridControlCbImpl(FDAGridControl theGridControl)
	{
		super(theGridControl);

		if (sE1Logger.isDebug())
			sE1Logger.debug(JdeLogComponent.METADATA, "new FDAGridControlCbImpl(FDAGridControl)", null, null, null);
	}

	/**
	 * Returns the internal grid control object
	 */
	private FDAGridControl getGridControl()
	{
		// The cast holds for objects supplied through the FDAGridControl constructor; a different
		// wrapped type would raise ClassCastException here.
		return (FDAGridControl) getCastorObject();
	}

	public String toString()
	{
		return ReflectionBasedToStringHelper.toString("IFDAGridControl", this);
	}

	protected Class getClassToUnmarshall()
	{
		return FDAGridControl.class;
	}

	public IFDAControl.FDAControlTypes getControlType()
	{
		// A null stored type means the attribute is absent, which this class treats as the default
		// GRID.
		if (null == getGridControl().getControlType())
			return defaultControlType;

		// Maps the generated type to the interface enum through its label text.
		return IFDAControl.FDAControlTypes.getEnumFromLabel(getGridControl().getControlType().toString()); 
	}

	public void setControlType(IFDAControl.FDAControlTypes def)
	{
		// null, UNDEFINED and GRID all clear the stored type; any other value is mapped by name
		// into the generated type. For example, setControlType(GRID) followed by getControlType()
		// returns GRID through the null branch.
		if ( null == def || IFDAControl.FDAControlTypes.UNDEFINED == def || def == defaultControlType )
			getGridControl().setControlType( null );
		else
			getGridControl().setControlType( FDAGridControlControlTypeType.valueOf(def.toString()) );
	}

	public NID getBusinessViewName()
	{
		return NID.createNIDNoThrow(getGridControl().getBusinessViewName());
	}

	public void setBusinessViewName(NID businessViewName)
	{
		// A null argument clears the stored view name instead of storing a string.
		if(null != businessViewName)
			getGridControl().setBusinessViewName(businessViewName.toString());
		else
			getGridControl().setBusinessViewName( null );
	}

	public short getNumberJoinColumns()
	{
		return getGridControl().getNumberJoinColumns();
	}

	/**
	 * If numberJoinColumns is 0, the attribute will be deleted.
	 */
	public void setNumberJoinColumns(short numberJoinColumns)
	{
		getGridControl().setNumberJoinColumns(numberJoinColumns);
		// The value is read back after storing it, and 0 removes the attribute, so zero is never
		// kept as an explicit value.
		if( 0 == getGridControl().getNumberJoinColumns()) 
			getGridControl().deleteNumberJoinColumns();
	}

	public UnsignedShort getHTMLGridRowCount()
	{
		return new UnsignedShort(getGridControl().getHTMLGridRowCount());
	}

	/**
	 * If htmlGridRowCount is 0, the attribute will be deleted.
	 */
	public void setHTMLGridRowCount(UnsignedShort htmlGridRowCount)
	{
		// For example, a row count of 0 is first stored as 0 and then deleted by the next step.
		getGridControl().setHTMLGridRowCount(DataTypeUtilities.unsignedShortToInt(htmlGridRowCount));
		if( 0 == getGridControl().getHTMLGridRowCount()) 
			getGridControl().deleteHTMLGridRowCount();
	}

	public UnsignedInt getAlternateGridFormatTextId()
	{
		return new UnsignedInt(getGridControl().getAlternateGridFormatTextId());
	}

	/**
	 * If alternateGridFormatTextId is 0, the attribute will be deleted.
	 */
	public void setAlternateGridFormatTextId(UnsignedInt alternateGridFormatTextId)
	{
		// The value is converted to a long because an unsigned int can exceed the signed int
		// range.
		getGridControl().setAlternateGridFormatTextId(DataTypeUtilities.unsignedIntToLong(alternateGridFormatTextId));
		if( 0 == getGridControl().getAlternateGridFormatTextId()) 
			getGridControl().deleteAlternateGridFormatTextId();
	}
}
