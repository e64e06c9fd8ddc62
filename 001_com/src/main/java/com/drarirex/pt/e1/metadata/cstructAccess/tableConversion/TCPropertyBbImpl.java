/*
 * Maps a named, typed table-conversion property onto a ByteBuffer. The record holds a fixed header
 * (name, type, value length and two pointer slots), followed by a value whose layout depends on
 * the type: int, string, criteria header or table. When building, the type is written first and
 * then read back to choose the value layout, and nLength is set to the bytes the value takes. When
 * reading, the type already stored in the buffer chooses the layout. calcNeededBufferSize follows
 * the same per-type rules to size the buffer ahead of building.
 */
package com.drarirex.pt.e1.metadata.cstructAccess.tableConversion;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.drarirex.pt.e1.base.metadata.ICriteriaHeader;
import com.drarirex.pt.e1.base.metadata.exception.SerializationException;
import com.drarirex.pt.e1.base.metadata.tableConversion.ITCProperty;
import com.drarirex.pt.e1.base.metadata.tble.ITable;
import com.drarirex.pt.e1.metadata.cstructAccess.CriteriaHeaderBbImpl;
import com.drarirex.pt.e1.metadata.cstructAccess.MDObjBbImpl;
import com.drarirex.pt.e1.metadata.cstructAccess.tble.TableBbImpl;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldInt;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldLPVOID;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldNullTermString;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldString;
import com.drarirex.pt.e1.metadata.cstructAccess.types.TypeUtilities;

import java.lang.reflect.Field;
import java.nio.ByteBuffer;

/**
 * Implementation of the ITCProperty interface that uses ByteBuffer-backed objects.
 */
@SuppressWarnings("synthetic-access")
public class TCPropertyBbImpl
	extends MDObjBbImpl
	implements ITCProperty
{
	private static final E1Logger sE1Logger = JdeLog.getE1Logger(TCPropertyBbImpl.class.getName());

	private SpecFieldString		szName;
	private SpecFieldInt		ePropType;
	private SpecFieldInt		nLength;
	private SpecFieldLPVOID		pszBlobFmt;
	private SpecFieldLPVOID		pValue;

	/**
	 * Only the member that matches the property type is filled in; the others stay null.
	 */
	private TCPropValue propValue = new TCPropValue();

	/**
	 * Constructor used when data is available
	 * @param bsrBuffer
	 */
	TCPropertyBbImpl( ByteBuffer bsrBuffer )
		throws SerializationException
	{
		super( bsrBuffer );
		setupStructureAttributes( null );
	}

	/**
	 * Constructor used when building new property
	 * @param bsrBuffer ByteBuffer to store data in.
	 * @param property Property to build
	 */
	TCPropertyBbImpl( ByteBuffer bsrBuffer, ITCProperty property )
		throws SerializationException
	{
		super( bsrBuffer );			
		setupStructureAttributes( property );
	}

	protected Object getFieldValue( Field attribute )
		throws IllegalAccessException
	{
		return attribute.get( this );
	}

	/**
	 * This is a filler method so we can implement the abstract method.
	 * You should call <code>setupStructureAttributes(ITCProperty)</code> instead!
	 */
	protected void setupStructureAttributes()
	{
		throw new Error("Do not call this method.  Call the overloaded version instead.");
	}

	protected void setupStructureAttributes( ITCProperty property )
		throws SerializationException
	{
		ByteBuffer bsrBuffer = getSpecData();

		// Fixed at 25 characters; getUnknownFieldSize reports 52 bytes for it, which matches the
		// (length+1)*2 rule used for string values: (25+1)*2 = 52.
		szName  	= new SpecFieldString( 25, bsrBuffer );
		ePropType	= new SpecFieldInt( bsrBuffer );
		nLength		= new SpecFieldInt( bsrBuffer );
		pszBlobFmt	= new SpecFieldLPVOID( bsrBuffer );
		pValue		= new SpecFieldLPVOID( bsrBuffer );

		if (property != null)
		{
			// The type must be stored before the switch below, because getType() reads it back
			// from the buffer.
			ePropType.setValue( property.getType().toInt() );

			int size = 0;
			int startingPos = 0;

			switch (this.getType().toInt())
			{
				case TCPropertyType.value_eTCPropInt:
				{
					// Aligns the buffer before recording the start, so any padding is not counted
					// in nLength.
					TypeUtilities.adjustForByteAlignment( bsrBuffer, SpecFieldInt.BYTE_ALIGNMENT_SIZE );
					startingPos = bsrBuffer.position();

					propValue.intProp = new SpecFieldInt( bsrBuffer );
					break;
				}
				case TCPropertyType.value_eTCPropString:
				{
					TypeUtilities.adjustForByteAlignment( bsrBuffer, SpecFieldString.BYTE_ALIGNMENT_SIZE );
					startingPos = bsrBuffer.position();

					// Reserves room sized to the current text; the text itself is written through
					// setPropertyValue(String).
					propValue.strProp = new SpecFieldString( property.getStringPropertyValue().length(), bsrBuffer );
					break;
				}
				case TCPropertyType.value_eTCPropCritObj:
				{
					propValue.critProp = new CriteriaHeaderBbImpl( bsrBuffer, property.getCriteriaHeaderPropertyValue() );
					// Nested objects report their own start position, because they may align
					// themselves inside their constructors.
					startingPos = propValue.critProp.getByteBufferStartPos();
					break;
				}
				case TCPropertyType.value_eTCPropTableCache:
				{
					propValue.tableProp = new TableBbImpl( bsrBuffer, property.getTablePropertyValue() );
					startingPos = propValue.tableProp.getByteBufferStartPos();
					break;
				}
				default:
				{
					throw new Error( "Unsupported property type : " + property.getType() );
				}
			}

			// Example: an int value placed at aligned position 40 leaves the position at 44, so
			// nLength becomes 4.
			size = bsrBuffer.position() - startingPos;
			nLength.setValue( size );
		}
		else
		{
			// The read path depends on the type already present in the buffer, and it reads
			// strings as null-terminated because their length is not known in advance.
			switch (this.getType().toInt())
			{
				case TCPropertyType.value_eTCPropInt:
				{
					propValue.intProp = new SpecFieldInt( bsrBuffer );
					break;
				}
				case TCPropertyType.value_eTCPropString:
				{
					propValue.strProp = new SpecFieldNullTermString( bsrBuffer );
					break;
				}
				case TCPropertyType.value_eTCPropCritObj:
				{
					propValue.critProp = new CriteriaHeaderBbImpl( bsrBuffer );
					break;
				}
				case TCPropertyType.value_eTCPropTableCache:
				{
					propValue.tableProp = new TableBbImpl( bsrBuffer );
					break;
				}
				default:
				{
					throw new Error( "Unsupported property type : " + this.getType() );
				}
			}
		}
	}


	/**
	 * Calculate size needed for the byte buffer.
	 */
	public static int calcNeededBufferSize( ITCProperty property, int offset )
	{
		// get the size for the table
		int propSize = MDObjBbImpl.getNeededBufferSize( TCPropertyBbImpl.class, offset  );

		switch (property.getType().toInt())
		{
			case TCPropertyType.value_eTCPropInt :
			{
				// An int value takes 4 bytes, placed at the int alignment.
				propSize += MDObjBbImpl.calcAlignedSize( offset + propSize,
													   4,
													   SpecFieldInt.BYTE_ALIGNMENT_SIZE );
				break;
			}
			case TCPropertyType.value_eTCPropString :
			{
				// Example: the value "ABC" needs (3+1)*2 = 8 bytes, which is two bytes per
				// character plus a terminator.
				propSize += MDObjBbImpl.calcAlignedSize( offset + propSize,
													   (property.getStringPropertyValue().length()+1) * 2,
													   SpecFieldString.BYTE_ALIGNMENT_SIZE );

				break;
			}
			case TCPropertyType.value_eTCPropCritObj :
			{
				propSize += CriteriaHeaderBbImpl.calcNeededBufferSize( property.getCriteriaHeaderPropertyValue(), offset + propSize );
				break;
			}
			case TCPropertyType.value_eTCPropTableCache :
			{
				propSize += TableBbImpl.calcNeededBufferSize( property.getTablePropertyValue(), offset + propSize );
				break;
			}
			default :
			{
				throw new Error( "Unsupported property type : " + property.getType() );
			}
		}

		return propSize;
	}

	/**
	 * Only szName is handled. Any other field throws AssertionError, which is also what happens if
	 * szName itself is not found.
	 */
	public static int getUnknownFieldSize( Field field )
	{
		try
		{
			if (field.equals( TCPropertyBbImpl.class.getDeclaredField( "szName" ) ))
			{
				return 52;
			}
			else
			{
				throw new AssertionError( field.getName() + " attribute needs to be supported by getUnknownFieldSize().");
			}
		}
		catch (NoSuchFieldException nsfe)
		{
			AssertionError ae = new AssertionError( "Could not find known attribute name!  Name of attribute could have changed." );
			sE1Logger.severe(JdeLogComponent.METADATA, null, null, null, ae);
			throw ae;
		}
	}

	/**
	 * This method should return all of the complex types for this class.  It
	 * should return <code>null</code> if there are none.
	 * @param field
	 * @return size of complex type.
	 */
	public static int[] getComplexTypeFieldAndAlignmentSize( Field field )
	{
		return null;
	}

	public PropertyName getName()
	{
		// Creates a new PropertyName from the stored text on each call.
		return new PropertyName( szName.toString() );
	}

	public void setName( PropertyName name )
	{
		if (null == name)
		{
			throw new IllegalArgumentException( "name cannot be null" );
		}

		this.szName.setString( name.toString() );
	}

	public TCPropertyType getType()
	{
		// The stored int is narrowed to a short before it is looked up.
		return TCPropertyType.getEnumFromNum( (short)ePropType.getValue() );
	}

	public String getStringPropertyValue()
	{
		// Each typed accessor below throws IllegalStateException when the stored type does not
		// match.
		if (getType() != ITCProperty.TCPropertyType.eTCPropString)
		{
			throw new IllegalStateException( "Property object is not of type eTCPropString.  It is of type : " + this.getType() );
		}

		return propValue.strProp.toString();
	}

	public void setPropertyValue( String value )
	{
		if (this.getType() != ITCProperty.TCPropertyType.eTCPropString)
		{
			throw new IllegalStateException( "Property object is not of type eTCPropString.  It is of type : " + this.getType() );
		}

		this.propValue.strProp.setString( value );
	}

	public int getIntPropertyValue()
	{
		if (this.getType() != ITCProperty.TCPropertyType.eTCPropInt)
		{
			throw new IllegalStateException( "Property object is not of type eTCPropInt.  It is of type : " + this.getType() );
		}

		return this.propValue.intProp.getValue();
	}

	public void setPropertyValue( int value )
	{
		if (this.getType() != ITCProperty.TCPropertyType.eTCPropInt)
		{
			throw new IllegalStateException( "Property object is not of type eTCPropInt.  It is of type : " + this.getType() );
		}

		this.propValue.intProp.setValue( value );
	}

	public ICriteriaHeader getCriteriaHeaderPropertyValue()
	{
		if (this.getType() != ITCProperty.TCPropertyType.eTCPropCritObj)
		{
			throw new IllegalStateException( "Property object is not of type eTCPropCritObj.  It is of type : " + this.getType() );
		}

		return this.propValue.critProp;
	}

	public void createCriteriaHeaderAsPropertyValue()
	{
		if (this.getType() != ITCProperty.TCPropertyType.eTCPropCritObj)
		{
			throw new IllegalStateException( "Property object is not of type eTCPropCritObj.  It is of type : " + this.getType() );
		}
	}

	public ITable getTablePropertyValue()
	{
		if (this.getType() != ITCProperty.TCPropertyType.eTCPropTableCache)
		{
			throw new IllegalStateException( "Property object is not of type eTCPropTableCache.  It is of type : " + this.getType() );
		}

		return this.propValue.tableProp;
	}

	public void createTableAsPropertyValue()
	{
		if (this.getType() != ITCProperty.TCPropertyType.eTCPropTableCache)
		{
			throw new IllegalStateException( "Property object is not of type eTCPropTableCache.  It is of type : " + this.getType() );
		}
	}

	/**
	 * Holds the typed view of the value area that follows the fixed header.
	 */
	private static class TCPropValue
	{
		SpecFieldString strProp;
		SpecFieldInt intProp;
		TableBbImpl tableProp;
		CriteriaHeaderBbImpl critProp;
	}
}
