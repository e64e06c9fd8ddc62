/*
 * Wraps a generated FDAHyperItem held in its own field and exposes it as an IFDAHyperitem record
 * of type DR_HYPERITEM in the FDASPEC spec. The record can be created empty, created around an
 * existing object, or read from XML; marshal writes the same object back out through
 * MarshallingUtility. The setters for form name, hyper control object id, item sequence, bitmap
 * strip and object id reject null with an IllegalArgumentException. The optional unsigned and
 * boolean fields are converted to primitives and their attribute is deleted when the value is 0 or
 * false. getKeyInfo builds the record key from four of these fields.
 */
package com.drarirex.pt.e1.metadata.castorAccess.fda;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.drarirex.pt.e1.base.metadata.exception.SerializationException;
import com.drarirex.pt.e1.base.metadata.fda.IFDAHyperitem;
import com.drarirex.pt.e1.base.metadata.fda.IFDARecord;
import com.drarirex.pt.e1.base.metadata.fda.IFDARecordKey;
import com.drarirex.pt.e1.base.metadata.types.DataTypeUtilities;
import com.drarirex.pt.e1.base.metadata.types.JdeSpecType;
import com.drarirex.pt.e1.base.metadata.types.NID;
import com.drarirex.pt.e1.base.metadata.types.UnsignedInt;
import com.drarirex.pt.e1.base.metadata.types.UnsignedShort;
import com.drarirex.pt.e1.metadata.castorAccess.ICastorWrapper;
import com.drarirex.pt.e1.metadata.castorAccess.IMarshaler;
import com.drarirex.pt.e1.metadata.castorAccess.MarshallingUtility;
import com.drarirex.pt.e1.metadata.castorAccess.generated.FDAHyperItem;
import com.drarirex.pt.e1.metadata.common.utilities.ReflectionBasedToStringHelper;

import java.io.Reader;
import java.io.Writer;

/**
 * Implementation of the Castor specific IFDAHyperitem.  
 */
public class FDAHyperitemCbImpl implements IFDAHyperitem, IMarshaler, ICastorWrapper
{
	//__________________________________
	// Static Members
	//__________________________________

	private static final E1Logger sE1Logger = JdeLog.getE1Logger(FDAHyperitemCbImpl.class.getName());

	/**
	 * setOverrideText deletes the attribute when it is given this value.
	 */
	private static final boolean defaultOverrideText = false;

	//__________________________________
	// Private Instance Members
	//__________________________________

	private FDAHyperItem theHyperItem;

	//__________________________________
	// Constructors
	//__________________________________

	/**
	 * Creates a default {@link IFDAHyperitem} record.
	 */
	public FDAHyperitemCbImpl()
	{
		// Delegates with a new empty generated object, so every field starts unset.
		this(new FDAHyperItem());
		if (sE1Logger.isDebug())
			sE1Logger.debug(JdeLogComponent.METADATA, "FDAHyperItemCbImpl called", null, null, null);
	}

	/**
	 * Creates an {@link IFDAHyperitem} record from the provided reader object.
	 * 
	 * @param reader
	 *                   a reader containing the record XML definition
	 * 
	 * @throws SerializationException
	 */
	public FDAHyperitemCbImpl(Reader reader) throws SerializationException
	{
		// The field stays null until unmarshal assigns it; if unmarshal throws, construction
		// fails.
		if (sE1Logger.isDebug())
			sE1Logger.debug(JdeLogComponent.METADATA, "FDAHyperItemCbImpl(Reader) called", null, null, null);
		unmarshal(reader);
	}

	/**
	 * Creates an {@link IFDAHyperitem} record from the provided FDAHyperItem object.
	 * 
	 * @param newHyperItem
	 *                         an existing FDAHyperItem
	 */
	public FDAHyperitemCbImpl(FDAHyperItem newHyperItem)
	{
		if (sE1Logger.isDebug())
			sE1Logger.debug(JdeLogComponent.METADATA, "new HyperItemCbImpl(FDAHyperItem)", null, null, null);
		// The given object is stored as is, and every accessor reads and writes through this same
		// reference.
		this.theHyperItem = newHyperItem;
	}

	//__________________________________
	// Common Methods
	//__________________________________

	public void marshal(Writer writer) throws SerializationException
	{
		if (sE1Logger.isDebug())
			sE1Logger.debug(JdeLogComponent.METADATA, "Begin marshal", null, null, null);
		// Writes the wrapped object through a marshaller bound to the writer.
		MarshallingUtility.marshalObject(theHyperItem, MarshallingUtility.getMarshaller(writer));
		if (sE1Logger.isDebug())
			sE1Logger.debug(JdeLogComponent.METADATA, "End marshal", null, null, null);
	}

	/**
	 * @param reader
	 *                   a reader containing the record XML definition
	 * 
	 * @throws SerializationException
	 */
	private void unmarshal(Reader reader) throws SerializationException
	{
		if (sE1Logger.isDebug())
			sE1Logger.debug(JdeLogComponent.METADATA, "Begin unmarshal", null, null, null);

		// A null reader is checked here, before any parsing: it is logged as severe and reported
		// as IllegalArgumentException instead of SerializationException.
		if (reader == null) {
			sE1Logger.severe(JdeLogComponent.METADATA, "Input reader for unmarshal is null", null, null, null);
			throw new IllegalArgumentException("Input reader should not be null");
		}

		// Replaces the wrapped object with the newly parsed one; the cast requires the parsed root
		// to be an FDAHyperItem.
		theHyperItem = (FDAHyperItem)MarshallingUtility.unmarshalObject(reader, FDAHyperItem.class);

		if (sE1Logger.isDebug())
			sE1Logger.debug(JdeLogComponent.METADATA, "Existing unmarshal", null, null, null);
	}

	public String toString()
	{
		return ReflectionBasedToStringHelper.toString("IFDAHyperItem", this);
	}

	// -- ICastorWrapper

	public Object getCastorObject()
	{
		// Returns the field itself, so changes made through it show up in this record.
		return theHyperItem;
	}

	// -- IFDARecord

	public JdeSpecType getSpecType()
	{
		return JdeSpecType.FDASPEC;
	}

	public IFDARecord.FDARecordTypes getRecordType()
	{
		return IFDARecord.FDARecordTypes.DR_HYPERITEM;
	}

	public IFDARecordKey getKeyInfo()
	{
		// The key is built on each call and reads the current field values.

		IFDARecordKey hyperitemKey = 
			new IFDARecordKey()
		{
			// Each element delegates to the enclosing getter when it is called, so a key obtained
			// earlier reflects later setter calls. The order is form name, hyper control object
			// id, bitmap strip, and then item sequence.
			public NID getKeyElement1()
			{
				return FDAHyperitemCbImpl.this.getFormName();
			};
			public UnsignedInt getKeyElement2()
			{
				return FDAHyperitemCbImpl.this.getHyperControlObjectId();
			};
			public UnsignedShort getKeyElement3()
			{
				return FDAHyperitemCbImpl.this.getBitmapStrip();
			};
			public UnsignedInt getKeyElement4()
			{
				return FDAHyperitemCbImpl.this.getItemSequence();
			};
		};

		return hyperitemKey;
	}


	//__________________________________
	// Common Methods
	//__________________________________

	public NID getFormName()
	{
		return NID.createNIDNoThrow( theHyperItem.getFormName() );
	}

	public void setFormName(NID formName)
	{
		// The form name is required, so null is rejected instead of clearing the field.
		if(null != formName)
			theHyperItem.setFormName( formName.toString() );
		else
			throw new IllegalArgumentException("Form name should not be null");
	}

	public UnsignedInt getHyperControlObjectId()
	{
		return new UnsignedInt( theHyperItem.getHyperControlObjectId() );
	}

	public void setHyperControlObjectId(UnsignedInt hyperControlObjectId)
	{
		// The unsigned value is stored as a long so that ids above the signed int range are kept.
		if(null != hyperControlObjectId)
			theHyperItem.setHyperControlObjectId( hyperControlObjectId.toLong() );
		else
			throw new IllegalArgumentException("Hy per Control Object Id should not be null");
	}

	public UnsignedInt getItemSequence()
	{
		return new UnsignedInt( theHyperItem.getItemSequence() );
	}

	public void setItemSequence(UnsignedInt itemSequence)
	{
		// The item sequence is part of the key, so null is rejected before anything is stored.
		if (null == itemSequence)
		{
			throw new IllegalArgumentException("sequenceNum cannot not be null");
		}
		theHyperItem.setItemSequence( itemSequence.toLong() );
	}

	public UnsignedShort getBitmapStrip()
	{
		return new UnsignedShort( theHyperItem.getBitmapStrip() );
	}

	public void setBitmapStrip(UnsignedShort bitmapStrip)
	{
		// The bitmap strip is also a key element and is stored as an int.
		if(null != bitmapStrip)
			theHyperItem.setBitmapStrip( bitmapStrip.toInt() );
		else
			throw new IllegalArgumentException("Bitmap Strip should not be null");
	}

	public UnsignedShort getCommandId()
	{
		return new UnsignedShort( theHyperItem.getCommandId() );
	}

	public void setCommandId(UnsignedShort commandId)
	{
		// Unlike the required fields, a value of 0 here is stored and then deleted. For example,
		// setCommandId with 0 leaves no commandId attribute.
		theHyperItem.setCommandId(
			DataTypeUtilities.unsignedShortToInt(commandId));

		if( 0 == theHyperItem.getCommandId())
			theHyperItem.deleteCommandId();
	}

	public UnsignedShort getInitState()
	{
		return new UnsignedShort( theHyperItem.getInitState() );
	}

	public void setInitState(UnsignedShort initState)
	{
		theHyperItem.setInitState(
			DataTypeUtilities.unsignedShortToInt(initState));

		// An initial state of 0 is treated as the default and removed.
		if( 0 == theHyperItem.getInitState())
			theHyperItem.deleteInitState();
	}

	public UnsignedInt getStyleFlags()
	{
		return new UnsignedInt( theHyperItem.getStyleFlags() );
	}

	public void setStyleFlags(UnsignedInt styleFlags)
	{
		theHyperItem.setStyleFlags(
			DataTypeUtilities.unsignedIntToLong(styleFlags));
        
		// Flags equal to 0 mean no style bits are set, so the attribute is dropped.
		if( 0 == theHyperItem.getStyleFlags())
			theHyperItem.deleteStyleFlags();
	}

	public boolean getOverrideText()
	{
		return theHyperItem.getOverrideText();
	}

	public void setOverrideText(boolean overrideText)
	{
		theHyperItem.setOverrideText(overrideText);
		// The test uses the argument, not the stored value: passing false stores false and then
		// deletes the attribute.
		if( defaultOverrideText == overrideText )
			theHyperItem.deleteOverrideText();
	}

	public UnsignedInt getTextId()
	{
		return new UnsignedInt( theHyperItem.getTextId() );
	}

	public void setTextId(UnsignedInt textId)
	{
		theHyperItem.setTextId(
			DataTypeUtilities.unsignedIntToLong(textId));

		if( 0 == theHyperItem.getTextId())
			theHyperItem.deleteTextId();
	}

	// -- IFDAHyperitem

	public UnsignedInt getObjectId()
	{
		return new UnsignedInt( theHyperItem.getObjectId() );
	}

	public void setObjectId(UnsignedInt objectId)
	{
		// The object id is required and has no delete path.
		if (null != objectId)
			theHyperItem.setObjectId( objectId.toLong() );
		else
			throw new IllegalArgumentException("Object Id should not be null");
	}

	public short getBitmapIndex()
	{
		return theHyperItem.getBitmapIndex();
	}

	public void setBitmapIndex(short bitmapIndex)
	{
		// No default check is made here, so a bitmap index of 0 stays stored as an explicit value.
		theHyperItem.setBitmapIndex( bitmapIndex );
	}

	public UnsignedInt getCgStyle()
	{
		return new UnsignedInt( theHyperItem.getCgStyle() );
	}

	public void setCgStyle(UnsignedInt cgStyle)
	{
		theHyperItem.setCgStyle(
			DataTypeUtilities.unsignedIntToLong(cgStyle));

		// A cgStyle of 0 is removed in the same way as the other optional unsigned fields.
		if(0 == theHyperItem.getCgStyle())
			theHyperItem.deleteCgStyle();
	}

	public UnsignedInt getFlags()
	{
		return new UnsignedInt( theHyperItem.getFlags() );
	}

	public void setFlags(UnsignedInt flags)
	{
		theHyperItem.setFlags(
			DataTypeUtilities.unsignedIntToLong(flags));

		// Flags of 0 are deleted rather than kept.
		if(0 == theHyperItem.getFlags())
			theHyperItem.deleteFlags();
	}

}
