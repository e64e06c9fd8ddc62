/*
 * Declares a data-structure object that groups other objects. getObjects returns them as an
 * untyped Collection, getDSObject returns a single DataStructObject, and getStructType tells which
 * of four StructType kinds the grouping is.
 */
package com.drarirex.pt.e1.base.metadata.dsobj;

import com.brivoza.base.util.EnumBase;

import java.util.Collection;

public interface DSOStruct extends DataStructObject
{

	StructType getStructType();

	Collection getObjects();
	DataStructObject getDSObject();

	/**
	 * StructType enum class
	 */
	public static final class StructType extends EnumBase
	{

		/**
		 * Raw short numbers equal to those given to the StructType constants below, so code can
		 * compare a stored number against them without fetching an instance.
		 */
		public static final short TXTSUBST_VALUE		= 1;
		public static final short DSMAPPING_VALUE		= 2;
		public static final short GTCHARACTERIZATION_VALUE	= 3;
		public static final short STRUCT_RECIPIENT_VALUE	= 4;

		public static final StructType TXTSUBST			= new StructType( "TXTSUBST", TXTSUBST_VALUE );	
		public static final StructType DSMAPPING			= new StructType( "DSMAPPING", DSMAPPING_VALUE );
		public static final StructType GTCHARACTERIZATION	= new StructType( "GTCHARACTERIZATION", GTCHARACTERIZATION_VALUE );
		public static final StructType STRUCT_RECIPIENT	= new StructType( "STRUCT_RECIPIENT", STRUCT_RECIPIENT_VALUE );

		private StructType( String desc, short num )
		{
			super( desc, StructType.class, num );
		}

		public static StructType getEnumFromNum(short n)
		{
			return (StructType)EnumBase.getEnumFromNum(StructType.class, n);
		}

		/**
		 * Looks up by label through EnumBase; the descriptions passed here are exactly the
		 * constant names, such as "DSMAPPING".
		 */
		public static StructType getEnumFromLabel(String s)
		{
			return (StructType)EnumBase.getEnumFromLabel(StructType.class, s);
		}
	}

}
