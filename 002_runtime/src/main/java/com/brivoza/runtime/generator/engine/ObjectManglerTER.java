/*
 * Converts data-structure objects (DSOBJs) into ER objects through the public createExprTer
 * dispatcher, which picks a builder by the object's DSO type number. Variables, system variables,
 * system values, data-structure members and table columns are interned in hashtables held by the
 * DataCache. Within one cache, the same id therefore returns the same ER object, and that object's
 * data type is fixed when it is first created. Literals, integers, special values and text become
 * new LIERObjects with values converted by data type, while constants are stored under their enum
 * id after hackConstID remaps a few enum types.
 */
package com.brivoza.runtime.generator.engine;

import com.brivoza.base.datatypes.DataTypes;
import com.brivoza.base.datatypes.tagMathNumeric;
import com.brivoza.base.spec.DSTemplate2;
import com.brivoza.runtime.generator.Generator;
import com.brivoza.runtime.generator.JavaGenErrorCode;
import com.brivoza.runtime.generator.JavaGenException;
import com.brivoza.runtime.generator.Logger;
import com.brivoza.system.er.erobjects.DSERObject;
import com.brivoza.system.er.erobjects.ERObject;
import com.brivoza.system.er.erobjects.LIERObject;
import com.brivoza.system.er.erobjects.SLERObject;
import com.brivoza.system.er.erobjects.SVERObject;
import com.brivoza.system.er.erobjects.TKERObject;
import com.brivoza.system.er.erobjects.VAERObject;
import com.brivoza.system.er.interfaces.IExpression;
import com.drarirex.pt.e1.base.metadata.dsobj.DSOConstant;
import com.drarirex.pt.e1.base.metadata.dsobj.DSOInteger;
import com.drarirex.pt.e1.base.metadata.dsobj.DSOLiteral;
import com.drarirex.pt.e1.base.metadata.dsobj.DSOLiteralItem;
import com.drarirex.pt.e1.base.metadata.dsobj.DSOLiteralList;
import com.drarirex.pt.e1.base.metadata.dsobj.DSOLiteralRange;
import com.drarirex.pt.e1.base.metadata.dsobj.DSOMember;
import com.drarirex.pt.e1.base.metadata.dsobj.DSONID;
import com.drarirex.pt.e1.base.metadata.dsobj.DSOSpecialValue;
import com.drarirex.pt.e1.base.metadata.dsobj.DSOSystemValue;
import com.drarirex.pt.e1.base.metadata.dsobj.DSOSystemVariable;
import com.drarirex.pt.e1.base.metadata.dsobj.DSOTableColumn;
import com.drarirex.pt.e1.base.metadata.dsobj.DSOTextSubstitution;
import com.drarirex.pt.e1.base.metadata.dsobj.DSOVariable;
import com.drarirex.pt.e1.base.metadata.dsobj.DataStructObject;
import com.drarirex.pt.e1.base.metadata.dsobj.IllegalCallException;
import com.drarirex.pt.e1.base.metadata.gbrspec.types.SpecialValueData;
import com.drarirex.pt.e1.base.metadata.types.JdeEVDT;
import com.drarirex.pt.e1.base.metadata.types.NID;

import java.util.Hashtable;
import java.util.Vector;

/**
 * DSOBJ to ER Conversion Object
 * <p>
 * This class is used to generate ER Objects from DSOBJs.
 * <p>
 * All DSOBJs are translated into TERObjects in order to 
 * provide a generic platform for translating them into ER.
 */
public final class ObjectManglerTER 
{
    // private constructor to make this class non-instantiable
    private ObjectManglerTER() { }
    
	/**
	 * Enum type ids, compared against a constant's variable id in hackConstID to choose which
	 * remapping applies.
	 */
	private static final int ERROR_STATUS		= 101;
	private static final int FORM_MODE			= 102;
	private static final int FILEIO_STATUS		= 103;
	private static final int DRAG_MODE			= 104;
	private static final int STARTPROC_STATUS	= 105;
	private static final int ENGINE_TYPE		= 109;
	private static final int COMMIT_STATUS		= 110;
	private static final int CLIENT_TYPE		= 125;
	
	// This is a bridge between the ER/Everest legacy Enum Constant Ids and
	// the new Enumeration Constant IDs
	private static int hackConstID( int enumType, int constantID )
	{
		int rc;
		// Only the eight listed enum types are remapped; any other enum type keeps its constant id
		// unchanged.
		switch( enumType )
		{
			case ERROR_STATUS:
				rc = getErrorStatus( constantID );
				break;
			case FORM_MODE:
				rc = getFormMode( constantID );
				break;
			case FILEIO_STATUS:
				rc = getFileIOStatus( constantID );
				break;
			case DRAG_MODE:
				rc = getDragMode( constantID );
				break;
			case STARTPROC_STATUS:
				rc = getStartProcStatus( constantID );
				break;
			case ENGINE_TYPE:
				rc = getEngineType( constantID );
				break;
			case COMMIT_STATUS:
				rc = getCommitStatus( constantID );
				break;
			case CLIENT_TYPE:
				rc = getClientType( constantID );
				break;
			default:
				rc = constantID;
				break;
		}
		return rc;
	}
	
	private static int getErrorStatus( int id )
	{
		int ret = id;
		
		// Remaps ids 1, 2 and 3 to 2, 0 and 1; for example, a Fatal id of 3 becomes 1, and other
		// ids pass through.
		switch( id )
		{
			case 1: ret = 2;	break; // Warn
			case 2: ret = 0;	break; // Data
			case 3: ret = 1;	break; // Fatal
		}
		return ret;		
	}
	
	private static int getFormMode( int id )
	{
		int ret = id;

		// Remaps ids 1 to 4 to 8, 2, 6 and 9; for example, UPDATE with id 1 becomes 8, and ids
		// outside 1 to 4 pass through.
		switch( id )
		{
			case 1: ret = 8;	break;	// UPDATE
			case 2: ret = 2;	break;	// FETCH
			case 3: ret = 6;	break;	// INIT
			case 4: ret = 9;	break;	// CLIENT
		}
		return ret;
	}
	
	private static int getFileIOStatus( int id )
	{
		int ret = id;
		
		// Only ids 1 and 2 change, becoming 2 and 0; ids 3 and 4 map to themselves, as does any
		// other id.
		switch( id )
		{
			case 1: ret = 2;	break;	// file not open
			case 2: ret = 0;	break;	// OK
			case 3: ret = 3;	break;	// row not found
			case 4: ret = 4;	break;	// duplicate key
		}
		return ret;		
	}
	
	private static int getDragMode( int id )
	{
		int ret = id;
		
		// Every case maps an id to itself, so this method returns its input for every id; the same
		// holds for the start-proc, engine, commit and client helpers below.
		switch( id )
		{
			case 1: ret = 1;	break;	// DRAG_UNDO (auto)
			case 2: ret = 2;	break;	// DRAG_ACCEPT
			case 3: ret = 3;	break;	// DRAG_REJECT
		}
		return ret;
	}
	
	private static int getStartProcStatus( int id )
	{
		int ret = id;

		switch( id )
		{
			case 1: ret = 1;	break;
			case 2: ret = 2;	break;
			case 3: ret = 3;	break;
		}
		return ret;		
	}

	private static int getEngineType( int id )
	{
		int ret = id;

		switch( id )
		{
			case 1: ret = 1;	break;	// Auto
			case 2: ret = 2;	break;	// ER
			case 3: ret = 3;	break;	// C
		}
		return ret;
	}

	private static int getCommitStatus( int id )
	{
		int ret = id;

		switch( id )
		{
			case 1: ret = 1;	break;	// Disconnect
			case 2: ret = 2;	break;	// Commit
			case 3: ret = 3;	break;	// Rollback
			case 4: ret = 4;	break;	// Cancel (nothing)
		}
		return ret;
	}

	private static int getClientType( int id )
	{
		int ret = id;

		switch( id )
		{
			case 1: ret = 1;	break;	// CLIENT_CO
			case 2: ret = 2;	break;	// CLIENT_ES
		}

		return ret;
	}

    /**
     * Get evdt value for ordinal data type
     *
     * @param evdt
     * @param dataCache
     *
     * @return int
     */
    private static int getRealLiteralItemType( JdeEVDT evdt, DataCache dataCache)
	{
		int literalItemType;
		
		// A data type override in the cache wins over the passed type; a null cache or a null
		// override falls back to evdt.
		if (null != dataCache && null != dataCache.getDataTypeOverride())
		{
			literalItemType = dataCache.getDataTypeOverride().toInt();
		}
		else
		{
			literalItemType = evdt.toInt();
		}
		return literalItemType;
	}
    /**
     * Creates a literal vector.
     *
     * @param items
     * @param type
     *
     * @return Vector
     */
    static private Vector createLiteralVector(String[] items, int type)
    {
        Vector arrayList = new Vector();
        Object obj;

        // Each string is converted to the target type; a null conversion result is added as null
        // unless the type is math numeric.
        for (int index = 0; index < items.length; index++)
        {

            obj = ERGenHelper.createObjectFromString(type, items[index]);
            if (obj == null && type == DataTypes.EVDT_MATH_NUMERIC)
            {
                // fall back to a zero math numeric
                obj = new tagMathNumeric("0", 1);
            }
            arrayList.addElement(obj);
        }

        return arrayList;
    }

    /**
     * Creates a literal value.
     *
     * @param literal
     * @param objectType
     * @param originalType
     *
     * @return Object
     *
     * @throws IllegalCallException
     */
    private static Object createLiteralValue(
            DSOLiteralItem literal,
            int objectType,
            int originalType)
            throws IllegalCallException
    {
        Object retVal;
        // Converts only when the target type differs from the literal's own type; otherwise the
        // raw string literal is kept as the value.
        if (objectType != originalType)
        {
            retVal = ERGenHelper.createObjectFromString(objectType, literal.getStringLiteral());
        }
        else
        {
            retVal = literal.getStringLiteral();
        }

        return retVal;
    }


    /**
     * TER for a text expression
     */
    public static LIERObject createExprTer(String text)
    {
        // Plain text expressions share the id LONG_ZERO and carry the string data type.
        LIERObject expr = new LIERObject(GenEngineUtil.LONG_ZERO);
        expr.setDataType(DataTypes.EVDT_STRING);
		expr.setValue(null, 0, text);
        return expr;
	}
	
	/**
	 * Create a template expression from an NID.
	 */
	public static LIERObject createExprTer( NID id )
	{
		String szExpr = "";
		// A null NID yields an empty text expression instead of failing.
		if( null != id )
		{
			szExpr = id.toString().trim();
		}
		
		return createExprTer( szExpr );
	}

    /**
     * Create blank expression
     *
     * @return LIERObject
     */
    public static LIERObject createExprTer()
    {
        LIERObject expr = new LIERObject(GenEngineUtil.LONG_ZERO);
        // A data type of -1 and an empty value mark the expression as blank.
        expr.setDataType(-1);
		expr.setValue(null, 0, "");
        return expr;
    }
        

	/**
	 * Create an expression based on the given dataStructObject.
	 */
	public static IExpression createExprTer( Generator gen, DSTemplate2 parent, DataCache cache, DataStructObject dsobj )
		throws JavaGenException
	{
		IExpression expr = null;
		ERObject value;

		// A null DSOBJ or an unrecognised DSO type is logged, and null is returned to the caller.
		if( null != dsobj )
		{
			switch( dsobj.getDSOType().toInt() )
			{
				case 0: // blank
					value = createExprTer();
					expr = (IExpression)value;
					break;

				case 20: // constant
					value = createConstantTer( (DSOConstant)dsobj );
					expr = (IExpression)value;
					break;
					
				case 6: // data structure member
					value = createDSMemberTer( (DSOMember)dsobj, gen, cache );
					expr = (IExpression)value;
					break;
					
				case 46: // integer
					value = createIntegerTer( (DSOInteger)dsobj );
					expr = (IExpression)value;
					break;

				case 12: // literal
					value = createLiteralTer( (DSOLiteral)dsobj, cache );
					expr = (IExpression)value;
					break;
						
				case 37: // special value
					value = createSpecialValueTer( (DSOSpecialValue)dsobj );
					expr = (IExpression)value;
					break;

				case 21: // system value
					// The system value, system variable and table column branches read their
					// hashtables from the cache, so they need a non-null cache.
					value = createSystemValueTer( (DSOSystemValue)dsobj, cache.getSLList() );
					expr = (IExpression)value;
					break;

				case 19: // system variable
					value = createSystemVariableTer( (DSOSystemVariable)dsobj, cache.getSVList() );
					expr = (IExpression)value;
					break;

				case 27: // table column
					value = createTableCol( (DSOTableColumn)dsobj, parent, cache );
					expr = (IExpression)value;
					break;

				case 38: // text substitution
					value = createTextSubstitutionTer( (DSOTextSubstitution)dsobj );
					expr = (IExpression)value;
					break;

				case 45: // user literal
					// A user literal becomes a plain text expression built from the name of its
					// NID.
					value = createExprTer( ((DSONID)dsobj).getName() );
					expr = (IExpression)value;
					break;

				case 23: // variable
					value = createVariableTer( (DSOVariable)dsobj, cache );
					expr = (IExpression)value;
					break;

				default:
					Logger.writeErrorLog(
						"Invalid case "
						+ dsobj.getDSOType().toInt()
						+ " in ObjectMangler:createExprTer.  Table DSTR ID = "
								+ parent.tmplName 
						+ ". dsobj value = " + dsobj );
					break;
			}
		}
		else
		{
			Logger.writeStatusLog( "Warning - createExpr was passed a null DSOBJ" );
		}
		return expr;
	}

	private static ERObject createTableCol( DSOTableColumn dsobj, DSTemplate2 parent, DataCache cache )
	{
		TKERObject tkObj = null;

		// Returns null when the column has no dictionary id or when no template item has a
		// matching dictionary id.
		NID szDict = dsobj.getDBREF().getSzDict();
		if( null != szDict )
		{
			Hashtable tki = cache.getTKList();
			boolean fFound = false;
			String colId = szDict.toString().trim();

			// Stops at the first template item whose szDict equals the trimmed dictionary id, and
			// uses that item's idItem as the cache key.
			for( int i=0; !fFound && i<parent.dsItem.length; i++ )
			{
				if( colId.equals( parent.dsItem[i].szDict ) )
				{
					Long key = new Long( parent.dsItem[i].idItem );
					tkObj = (TKERObject)tki.get( key );
					// The data type is taken from the template item only when the object is first
					// created; later lookups reuse the cached object as it is.
					if( null == tkObj )
					{
						tkObj = new TKERObject( key );
						tkObj.setDataType( parent.dsItem[i].dataType );
						tki.put( key, tkObj );
					}
					fFound = true;
				}
			}
		}
		return tkObj;
	}

	private static LIERObject createTextSubstitutionTer( DSOTextSubstitution dsobj )
	{
		String dictItem = "";
		NID textSubId = dsobj.getDictionaryItemID();
		if( null != textSubId )
		{
			dictItem = textSubId.toString().trim();
		}
		return createExprTer( dictItem );
	}

	private static ERObject createDSMemberTer(
		DSOMember dsobj, Generator gen, DataCache cache )
			throws JavaGenException
	{
		ERObject retObj = null;

		String templateId = dsobj.getTemplateName().toString();
		long itemId = dsobj.getItemID().toLong();

		// The data type comes from the DS generation engine for this template and item; the item
		// id is narrowed to int for that lookup but kept as a long for the cache key.
		int evdt = gen.getDSGenEngine().getEvdtForItem( gen, templateId, (int)itemId );

		Long key = new Long( itemId );
		retObj = createDSMemberTer( cache.getDSList(), key, evdt );

		return retObj;
	}
	
	private static DSERObject createDSMemberTer(
			Hashtable dsi, Long itemId, int evdt )
	{
		// On a cache hit, the evdt passed in is ignored; the type set on first creation is kept.
		DSERObject dsObj = (DSERObject)dsi.get( itemId );
		if( null == dsObj )
		{
			dsObj = new DSERObject( itemId );
			dsObj.setDataType( evdt );
			dsi.put( itemId, dsObj );
		}
		return dsObj;
	}

	private static LIERObject createSpecialValueTer( DSOSpecialValue dsobj )
	{
		LIERObject typeTer = new LIERObject(GenEngineUtil.LONG_ZERO);
		// The special value's type number is stored as the value, and its data, when present, is
		// stored as the dictionary string.
		Integer type = new Integer( dsobj.getType().toInt() );
		typeTer.setValue(null, 0, type);
		typeTer.setDataType( 37 );
		
		SpecialValueData svData = dsobj.getData();
		if( null != svData )
		{
			typeTer.setDict( svData.toString() );
		}
		return typeTer;
	}

	private static ERObject createVariableTer( DSOVariable dsobj, DataCache cache )
	{
		ERObject retObj = null;

		Long varId = new Long( dsobj.getVariableID().toLong() );

		int dataType = dsobj.getSerializedEverestDataTypeID().toInt();
		int varStyle = dsobj.getStyle().toInt();

		retObj = createVariableTer( cache.getVAList(), varId, dataType, varStyle );
		
		return retObj;
	}
	
	private static VAERObject createVariableTer(
			Hashtable va, Long varId, int dataType, int varStyle )
	{
		// Scope is decided only when the variable is first cached; 2 is set when style bit 0x20 is
		// present, otherwise 1.
		VAERObject var = (VAERObject)va.get( varId );
		if( null == var )
		{
			var = new VAERObject( varId );
			var.setDataType( dataType );
			// style bit 0x20 marks a global variable
			if( (varStyle & 0x20) != 0 )
			{
				var.setVarScope( (short) 2 );
			}
			else
			{
				var.setVarScope( (short) 1 );
			}
			va.put( varId, var );
		}
		return var;
	}

	private static SVERObject createSystemVariableTer( DSOSystemVariable dsobj, Hashtable sv )
	{
		SVERObject var;
		// The variable id is read as an int and widened to Long, so it must match keys built the
		// same way in the SV hashtable.
		Long id = new Long( dsobj.getVariableID().toInt() );
		var = (SVERObject)sv.get( id );
		if( null == var )
		{
			var = new SVERObject( id );
			var.setDataType( dsobj.getEverestDataTypeID().toShort() );
			sv.put( id, var );
		}
		return var;
	}

	private static SLERObject createSystemValueTer( DSOSystemValue dsobj, Hashtable sl )
	{
		SLERObject slValue;
		// System values are keyed by the long value id in the SL hashtable, and the first creation
		// fixes the data type.
		Long slId = new Long( dsobj.getValueID().toLong() );
		slValue = (SLERObject)sl.get( slId );
		if( null == slValue )
		{
			slValue = new SLERObject( slId );
			slValue.setDataType( dsobj.getEverestDataTypeID().toShort() );
			sl.put( slId, slValue );
		}
		return slValue;
	}

	private static LIERObject createConstantTer( DSOConstant dsobj )
	{
		// The constant's variable id serves both as the LIERObject id and as the enum type for
		// hackConstID; for example, enum 103 with constant 2 gives the value 0.
		Long enumId = new Long( dsobj.getVariableID().toInt() );
		int constantId = hackConstID( enumId.intValue(), (int)dsobj.getConstantID().toLong() );

		LIERObject constValue = new LIERObject( enumId );
		Integer value = new Integer( constantId );
		
		constValue.setValue(null, 0, value);
		return constValue;
	}

	private static LIERObject createIntegerTer( DSOInteger dsobj )
	{
		LIERObject intValue = new LIERObject(GenEngineUtil.LONG_ZERO);
		intValue.setDataType( DataTypes.EVDT_INT );

		Integer value = new Integer( dsobj.getValue() );
		intValue.setValue(null, 0, value);

		return intValue;
	}

	private static LIERObject createLiteralTer( DSOLiteral dsobj, DataCache cache ) 
			throws JavaGenException
	{
		LIERObject retObj = null;

		// Dispatches to the item, list or range overload by literal kind; any other kind leaves
		// the result null.
		short literalType = DSOLiteral.LiteralType.getTypeOfLiteral( dsobj ).toShort();
		switch( literalType )
		{
			case 1: // item
				retObj = createLiteralTer( (DSOLiteralItem)dsobj, cache );
				break;
			case 2: // list
				retObj = createLiteralTer( (DSOLiteralList)dsobj, cache );
				break;
			case 3: // range
				retObj = createLiteralTer( (DSOLiteralRange)dsobj, cache );
				break;
		}

		return retObj;
	}

	private static LIERObject createLiteralTer( DSOLiteralRange dsobj, DataCache cache )
	{
		LIERObject rangeObj = new LIERObject(GenEngineUtil.LONG_ZERO);
		// Start and end values are converted to the cached override type when one is set,
		// otherwise to the string type.
		rangeObj.setDataType(getRealLiteralItemType(JdeEVDT.StringType, cache));
		String[] items = { dsobj.getStartValue(), dsobj.getEndValue() };

		Vector value = createLiteralVector( items, rangeObj.getDataType() );
		rangeObj.setValue(null, 0, value);
		return rangeObj;
	}

	private static LIERObject createLiteralTer( DSOLiteralList dsobj, DataCache cache )
	{
		LIERObject listObj = new LIERObject(GenEngineUtil.LONG_ZERO);
		listObj.setDataType(getRealLiteralItemType(JdeEVDT.StringType, cache));
		// Every value in the list is converted to the same resolved type by createLiteralVector.
		Vector value = createLiteralVector( dsobj.getLiteralValues(), listObj.getDataType() );
		listObj.setValue(null, 0, value);
		return listObj;
	}
	
	private static LIERObject createLiteralTer( DSOLiteralItem dsobj, DataCache cache )
			throws JavaGenException
	{
		LIERObject itemObj = new LIERObject(GenEngineUtil.LONG_ZERO);
		Object value;

		// The literal's own data type is set first; only the string case may replace it with an
		// override type.
		int dataType = dsobj.getDataType().toInt();		
		itemObj.setDataType( dataType );
		try
		{
			switch( dataType )
			{
				case DataTypes.EVDT_STRUCT:  
					Logger.writeStatusLog("Warning - Struct Literal found in ER line that does not support Struct literals.  Ignoring literal.");
					value = "Invalid literal for " + dsobj.getDataType();
					itemObj.setValue(null, 0, value);
					break;

				case DataTypes.EVDT_CHAR:// Character
					// Set the value
					value = new Character(dsobj.getStringLiteral().charAt(0));
					itemObj.setValue(null, 0, value);
					break;
	
				case DataTypes.EVDT_LONG:
				case DataTypes.EVDT_INT:
					value = new Integer( dsobj.getIntLiteral() );
					itemObj.setValue(null, 0, value);
					break;
	
				case DataTypes.EVDT_STRING: // String
				{
					// When the cache overrides the type, the string literal is parsed into that
					// type through createLiteralValue; otherwise the raw string is stored.
					int realType	= getRealLiteralItemType( dsobj.getDataType(), cache );
					if( realType != dataType )
					{
						itemObj.setDataType( realType );
					}
					itemObj.setValue(null, 0, createLiteralValue( dsobj, realType, dataType) );
					break;
				}

				case DataTypes.EVDT_ID:
					value = new Long(dsobj.getIDLiteral().toLong());
					itemObj.setValue(null, 0, value);
					break;

				default:
					value = "Invalid literal for " + dsobj.getDataType();
					itemObj.setValue(null, 0, value);
					break;
			}
		}
		catch( IllegalCallException ice )
		{
			// Accessor failures from the literal are wrapped as CORRUPT_ER_LITERAL, carrying the
			// data type and the literal so the error can be reported.
			throw new JavaGenException(
					JavaGenErrorCode.CORRUPT_ER_LITERAL, ice, 
					new Object[] { dsobj.getDataType(), dsobj } );
		}
		return itemObj;
	}
	
}
