package com.brivoza.base;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.system.net.JdeDataPacket;
import com.brivoza.system.net.JdeNetInputStream;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * This class is a container for a property item
 * and its parameters.
 */
public class PropertyItem implements Serializable {
	private static E1Logger sE1Logger = JdeLog.getE1Logger(PropertyItem.class.getName()); 

	/**
	 * This constant should be used by developers to match the PropertyType.
	 */
	public static final int PROPERTY_DATAPRIVACY = 1;

	/**
	 * This property indicates the type of property
	 */
	private int propertyType;

	/**
	 * The item ID (Long value).
	 */
	private Long idItem;
    
	/**
	 * The parameter count.
	 */
	private int paramcount;

	/**
	 * The other parameters.
	 */
	private ArrayList parameters;

	/**
	 * Constructs a PropertyItem object using a JdeDataPacket.
	 */
	public PropertyItem(JdeDataPacket dataPacket) {
		parameters = new ArrayList();    
		byte[] b = dataPacket.getData();
		// The packet is read in a fixed order: property type, item id, parameter count, then a
		// type, a length and a value for each parameter.
		JdeNetInputStream in = new JdeNetInputStream(b, "UTF-16LE");
		in.setByteOrder(0);
        
		try {
			propertyType = in.readInt();
			// The id is read as an int and widened to Long.
			idItem = new Long(in.readInt()); 
			paramcount = in.readInt();
                
			if( sE1Logger.isDebug() ) sE1Logger.debug(JdeLogComponent.NET, "Constructing PropertyItem with no " + "of params = " + paramcount, null, null, null);
                        
			int j = 0;
			// A count of zero or less yields an empty parameter list.
			while( j < paramcount ) {
				j++;
				int type = in.readInt();
				// The length is used only by the string cases. The other types read fixed-size
				// values.
				int length = in.readInt();
                
				switch( type ) {
					case 1:      // byte
					case 13:      // byte
						Byte byteType = new Byte( in.readByte() ); 
						if( sE1Logger.isDebug() ) sE1Logger.debug(JdeLogComponent.NET, "Read a byte " + byteType, null, null, null);
						parameters.add( byteType );
						break;
					case 2:      // string
					case 17:      // string
					case 20:      // uncstring
					case 21:      // uncstring
					case 54:      // uncstring
						String string = in.readString( length );
						if( sE1Logger.isDebug() ) sE1Logger.debug(JdeLogComponent.NET, "Read a string " + string, null, null, null);
						parameters.add( string );
						break;
					case 3:
					case 4:
					case 7:
					case 8:
					case 15:
						Integer integerType = new Integer( in.readInt() );
						if( sE1Logger.isDebug() ) sE1Logger.debug(JdeLogComponent.NET, "Read a Integer " + integerType, null, null, null);
						parameters.add( integerType );
						break;
					case 5:      // int
					case 6:
						// Types 5 and 6 are read as an int but stored as Long, unlike the Integer
						// cases above.
						Long longType = new Long( in.readInt() );
						if( sE1Logger.isDebug() ) sE1Logger.debug(JdeLogComponent.NET, "Read a long " + longType, null, null, null);
						parameters.add( longType );
						break;
					case 9:      // math numeric 
						parameters.add( in.readMathNumeric() );
						break;
					case 11:      // date
						parameters.add( in.readDate() );
						break;
					case 14:      // boolean
						Boolean booleanType;
						// Only 1 gives true. Any other value gives false.
						if( in.readInt() == 1 ) {
							booleanType = new Boolean(true);
						} else {
							booleanType = new Boolean(false);
						}
                        
						if( sE1Logger.isDebug() ) sE1Logger.debug(JdeLogComponent.NET, "Read a boolean " + booleanType, null, null, null);
						parameters.add( booleanType );
						break;
					case 55:
						parameters.add( in.readUTime() );
						break;
					// An unknown type adds nothing to the list, and the loop continues with the
					// next type read.
					default:
						sE1Logger.severe(JdeLogComponent.NET, "Unknown type received for PropertyItems", null, null, null);
				}
			}
		} catch( Exception e ) {
			// Parsing stops at the first exception. The object is still built, keeping the
			// parameters read so far.
			sE1Logger.severe(JdeLogComponent.NET, "Exception in PropertyItem.java" + e.getMessage(), null, null, e);
		}
	}
    
	/**
	 * Constructs a PropertyItem object.
	 */
	public PropertyItem( int propertyType, Long idItem, ArrayList parameters ) {
		// paramcount stays 0 here. The list is kept as given and shared with the caller.
		this.propertyType = propertyType;
		this.idItem = idItem;
		this.parameters = parameters;    
	}

	/**
	 * Gets the PropertyType.
	 *
	 * @return PropertyType either DATAPRIVACY or others.
	 */
	public int getPropertyType() {
		return propertyType;
	}

	/**
	 * Gets the ID of the item this property refers to.
	 *
	 * @return item id
	 */
	public Long getIDItem() {
		return idItem;
	}

	/**
	 * Gets the parameters (if any) as an ArrayList.
	 *
	 * @return the parameters as an ArrayList.
	 */
	public ArrayList getParameters() {
		// Returns the stored list itself, so changes the caller makes show up here.
		return parameters;
	}
}
