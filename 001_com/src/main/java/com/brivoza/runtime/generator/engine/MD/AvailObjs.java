package com.brivoza.runtime.generator.engine.MD;

import com.brivoza.base.logging.JdeLog;
import com.brivoza.base.spec.BusViewInfo;
import com.brivoza.base.spec.CBCObject;
import com.brivoza.base.spec.CDSMemberObject;
import com.brivoza.base.spec.CICObject;
import com.brivoza.base.spec.CSystemValueObject;
import com.brivoza.base.spec.DBRef;
import com.brivoza.base.spec.DSItem;
import com.brivoza.base.spec.DSTemplate2;
import com.brivoza.base.spec.TableInfo;
import com.brivoza.base.util.Statics;
import com.brivoza.runtime.generator.Generator;
import com.brivoza.runtime.generator.JavaGenErrorCode;
import com.brivoza.runtime.generator.JavaGenException;
import com.brivoza.runtime.generator.engine.BSVWGenEngine;
import com.brivoza.runtime.generator.engine.DDGenEngine;
import com.brivoza.runtime.generator.engine.DSGenEngine;
import com.brivoza.runtime.generator.model.GeneratorModel;
import com.drarirex.pt.e1.base.metadata.dictionary.IDDDict;
import com.drarirex.pt.e1.base.metadata.dsobj.DataStructObject;
import com.drarirex.pt.e1.base.metadata.tableConversion.ITCColumn;
import com.drarirex.pt.e1.base.metadata.tableConversion.ITCInputTable;
import com.drarirex.pt.e1.base.metadata.tableConversion.ITCTable;
import com.drarirex.pt.e1.base.metadata.types.NID;

import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;
import com.brivoza.base.logging.JdeLogComponent;

/**
 * <pre>
 *
 *	Class: AvailObjs
 *	Description: This class is responsible for creating each available object
 * 		     for the Outline model.
 *
 * </pre>
 */
public final class AvailObjs
{
	// This is a static utility class and can't be instantiated.
	private AvailObjs()
	{
		super();
	}

	/**
	 * 
	 *  Builds the available object list from the process options, the
	 *  report interconnect items, the business view columns and the
	 *  additional objects passed in.
	 *    
	 */
	public static Vector fetchAOList4Report( Generator gen, 
									   NID processOptionNID,
									   NID reportIntConnNID,
									   NID busViewNID,
									   Vector additionalObjs,
									   String defaultLanguage
									  )
		throws JavaGenException
	{
		// create the list to append returns
		Vector vReturn = new Vector();
		
		// add the process options (if appropriate)
		if ( null != processOptionNID )
			addDSItems( vReturn, processOptionNID, null, 
					    DataStructObject.DataStructObjectRecordType.PROCESSOPTION.getPrefix(),
						gen );
		
		// add the named specs (if appropriate)
		if ( null != reportIntConnNID )
			addDSItems( vReturn, reportIntConnNID, null, 
					    DataStructObject.DataStructObjectRecordType.REPORTINTCONN.getPrefix(),
						gen );
		
		// add the bsvw items (if appropriate)
		if ( null != busViewNID )
            addBSVWColumnObjects( vReturn, gen, busViewNID, defaultLanguage );
		
		// concatenate with any passed items
		vReturn.addAll( additionalObjs );
		
		// The list is always built in this order: process options, report interconnect items,
		// business view columns, then additionalObjs. additionalObjs must not be null, because
		// Vector.addAll throws NullPointerException on a null collection.
		return vReturn;
	}
	
	/*
	 * Used by add data structure items.
	 */
	private static void addDSItems( Vector vAllObjs,
			                        NID    templateName,
			                        String overideCategory,
			                        String defaultCategory,
			                        Generator gen )
		throws JavaGenException
	{
		DSGenEngine dsEng = gen.getDSGenEngine();
		DSTemplate2 dsTmpl = dsEng.createDataStructure( gen, 
					                                    templateName.toString() );
		
		// If the template cannot be created, nothing is added and no error is raised, so the
		// caller gets a shorter list.
		if ( null != dsTmpl )
		{
			// determine the category to prefix this group of items
			String dsCategory = DataStructObject.DataStructObjectRecordType.DATASTRUCTMEMBER.getPrefix();
			// The callers shown always pass a null overideCategory, so dsCategory stays the data
			// structure member prefix.
			if ( !Statics.isNullOrBlank( overideCategory ) )
				dsCategory = overideCategory;
            
            String displayTemplateName = "";
            String getCategory = "";
            // A non-blank defaultCategory becomes a bracketed suffix and the leading category is
            // dropped. Otherwise dsCategory leads the name. For example, category C and item NAME
            // give "NAME [C]" in the first case and "<dsCategory> NAME" in the second.
            if (!Statics.isNullOrBlank( defaultCategory ))
            {
                displayTemplateName = " [" + defaultCategory + "]";
                getCategory = "";
            }
            else
            {
                getCategory = dsCategory + " ";
            }
            
            // This cast needs the MD data dictionary engine; any other DDGenEngine fails here with
            // ClassCastException.
            DDGenEngineMD ddEngine = (DDGenEngineMD)gen.getDDGenEngine();
			DSItem[] dsItems = dsTmpl.dsItem;
			
			// Items are appended in template array order.
			for ( int i = 0; i < dsItems.length; ++i )
			{
				CDSMemberObject dsItemObj = new CDSMemberObject( 
								dsItems[i].idItem, templateName.toString() );
				
				dsItemObj.setDisplayString( 
						  ( getCategory + dsItems[i].getDataItemName() 
                            + displayTemplateName ) );
				
				// Each item's dictionary alias must resolve to an entry, because its EVDT is read
				// straight from the result.
				IDDDict tmpDict = ddEngine.getDDDict( gen, 
									                  dsItems[i].szDict );
				dsItemObj.setIdEVDT( tmpDict.getEVDT() );
				
				vAllObjs.add( dsItemObj );
			}
		}
	}
	
	/*
	 * Used by add business view items.
	 */
	private static void addBSVWColumnObjects( Vector vAvailObjs, 
										      Generator gen, 
										      NID busViewNID,
										      String defaultLanguage )
		throws JavaGenException
	{
		/*
		 * Get the BSVW Info object.
		 */
		BSVWGenEngine bsvwGenEngine = gen.getBSVWGenEngine();
		BusViewInfo bsvwInfo = 
			bsvwGenEngine.createBSVW( gen, gen.getModel(), 
					                  busViewNID.toString() );

	    Collection dbRefColl = bsvwInfo.getColumns();
	    Iterator iter = dbRefColl.iterator();

	    DDGenEngine dataDict = gen.getDDGenEngine();
	    String category = DataStructObject.DataStructObjectRecordType.BUSVIEWTABLECOLUMN.getPrefix();

	    for ( DBRef dbRef; iter.hasNext();  )
	    {
	    	dbRef = (DBRef)iter.next();
	        Object szDict = dbRef.getDict();
	        Object szTable = dbRef.getTable();

	        CBCObject columnObj = new CBCObject( busViewNID.toString(), 
	        									 szDict.toString(),
	        									 szTable.toString() );
	        // The instance id is narrowed to int.
	        columnObj.setInstance( (int)dbRef.getIdInstance() );
	        IDDDict tmpDict = dataDict.getDDDict( gen, szDict.toString() );
	        columnObj.setIdEVDT( tmpDict.getEVDT() );

	        // The display format is "DESCRIPTION (TABLE) (DICT) [PREFIX]", with the description
	        // taken in defaultLanguage.
	        columnObj.setDisplayString( tmpDict.getDescription( defaultLanguage )
	        							+ " (" 	+ szTable + ")" 
						        		+ " (" 	+ szDict  + ")"
	        							+ " [" 	+ category + "]" );

	        columnObj.setType( 5 );
		    vAvailObjs.add( columnObj );
	    }
	}
	
	/**
	 * <pre>
	 * 
	 * 	Method:		getTableObjectsForTC
	 * 	Description:	This routine will create the CICObjects for
	 * 					each of the columns in a One World Table.
	 * 				
	 * </pre>
	 */
	private static void getTableObjectsForTC( Generator gen, 
					          GeneratorModel model,
							  Vector vReturnArray,
							  ITCInputTable tcTable,
							  Collection tcColArray,
							  String defaultLanguage )
		  throws JavaGenException
	{
		int 		owtSequence	 = 0;
		int 		columnSEQ		 = 0;
		String		szTblName	 = null;
		String		szColName	 = null;
		String		szErrMsg	 = null;
		int			idColEVDT	 = 0;
		Collection	owtColArray = null;

		ITCTable tcTableRef = tcTable.getTableRef();

	    // Get the sequence number associated with this table from the TC
		// table reference object.
		owtSequence = tcTableRef.getSequence();
	    szTblName = tcTableRef.getTableName().toString().trim();
	   
	    /*
	     * Now we'll get all the columns now in the table from the table
	     * generator engine and create a CICObject for each of the columns.
	     */
	    TableInfo owtInfo = 
	        gen.getTableGenEngine().createTable( gen, model, szTblName );
	    DDGenEngine tmpDdgEng = gen.getDDGenEngine();
	    // Columns come from the table spec rather than from the TC, so each of them must also be
	    // present in tcColArray.
	    Iterator iter = owtInfo.getColumns().iterator();
	    
	    // Iterate through all the columns for this table placing the 
	    // column's display string along with the table sequence number
	    // and its own sequence number in the available objects list.
	    String tmpColName = null;
	    while ( iter.hasNext() )
	    {
	    	/*
	    	 * Get the column name and its sequence number.
	    	 */
	    	tmpColName = ((String)iter.next()).trim();
	    	// A column with no TC match throws. Objects already appended for earlier columns stay
	    	// in vReturnArray.
	    	columnSEQ = getSequenceNumber( tcColArray, tmpColName );
	    	
			// Now create the column (CICObject) for the available object list. 	
			CICObject tcCol = new CICObject( owtSequence, 
											 columnSEQ,
											 tmpColName,
											 szTblName );
			
			// Add the display string and Evindent Data Type to the object.
		    IDDDict tmpDict = tmpDdgEng.getDDDict( gen, tmpColName );
		    tcCol.setIdEVDT( tmpDict.getEVDT() );
		    tcCol.setType( 34 );
			// The display format is "COL (description) (TABLE) [IC]".
			tcCol.setDisplayString( tmpColName 
									+ " (" 	+ tmpDict.getDescription( defaultLanguage ) + ")"
									+ " (" 	+ szTblName + ")"
									+ " [IC]");			

			// Append column to available object list.
			vReturnArray.add( tcCol );
	    }
	}

	/**
	 * <pre>
	 * 
	 * 	Method:		getSequenceNumber
	 * 	Description:	This will compare the table column pased in with
	 * 					each of the tc columns in the tc column array to see
	 * 					if that column is one of the tc's columns and if so
	 * 					then it will return its column sequence.  If it
	 * 					is not found, a JavaGenException is thrown.
	 * 				
	 * </pre>
	 */
	private static int getSequenceNumber( Collection tcColArray,
							              String colName )
		throws JavaGenException
	{
		int					columnSeq	  = 0;
		ITCColumn 		tcColumn 	  = null;
		boolean				bstrLoaded	  = false;
		String      		tcColName	  = null;
		String				szErrMsg	  = null;
		String 				idSystemCode  = null;
		String 				szHostTabName = null;
		
		// The first matching column wins. The match is exact and case-sensitive against the
		// trimmed alias, and colName must not be null.
		Iterator iter = tcColArray.iterator();
		
		// Loop through all the columns until we find a match to the 
		// string that was passed in or until we get through all the items
		// in the list.
		while ( !bstrLoaded && iter.hasNext() )
		{
			tcColumn = (ITCColumn)iter.next();
			NID szDict = tcColumn.getDBRef().getSzDict();
			// A null alias is mapped to "" so that equals never receives null; such a column
			// cannot match a non-empty name.
			if ( null == szDict )
				tcColName = "";
			else
				tcColName = szDict.toString().trim();

			// If we find a match, then set the loaded flag to true and
			// get out of the loop.  The sequence of each of the
			// columns in the list is associated in the column object.
			if ( colName.equals(tcColName) )
			{
				bstrLoaded = true;
				columnSeq = tcColumn.getSequence();
			}
		}

		// No match is an error here, so callers never receive a default sequence.
		if ( !bstrLoaded )
		{
			String msg = new StringBuilder().append("getSequenceNumber - Unable to find the column, ")
						.append(colName).append(", in the current TC object.  Setting column sequence to zero")
						.append("in the TC's available object list.").toString();
			throw new JavaGenException( JavaGenErrorCode.INTERNAL_ERROR, msg );
			
		}
		
		return( columnSeq );	
	}

	/**
	 * 
	 * Description: This method is responsible for creating the available objects
	 * 				of the Transformation Concept for the given input table,
	 * 				depending on the type of the table.
	 * 				<br> 
	 * 
	 */
	public static void getTCAvailableObjects( Generator gen, GeneratorModel model, Vector vReturnArray,
			ITCInputTable tcTable, Collection tcColArray, String defaultLanguage )
			throws JavaGenException
	{

		// Get the table type so we can make a determination on how to build
		// the available objects list.
		ITCTable.TCTableType tcTableType = tcTable.getTableRef().getTableType();

		// Determine the table type
		if (ITCTable.TCTableType.eTCOneWorldTable == tcTableType)
		{
			getTableObjectsForTC( gen, model, vReturnArray, tcTable, tcColArray, defaultLanguage );
		}
		else if (ITCTable.TCTableType.eTCOneWorldView == tcTableType)
		{
			getViewObjectsForTC( gen, model, vReturnArray, tcTable, tcColArray, defaultLanguage );
		}
		else if (ITCTable.TCTableType.eTCForeignTable == tcTableType)
		{
			getForeignTableObjectsForTC( gen, model, vReturnArray, tcTable, tcColArray, defaultLanguage );
		}
		else if (ITCTable.TCTableType.eTCTextFile == tcTableType)
		{
	    	// Text file tables only log a warning and return normally, adding no objects.
	    	JdeLog.getE1Logger(AvailObjs.class.getName()).warn(JdeLogComponent.GENERATOR, "AvailObjs::getTCAvailableObjects does not support TCTableType.eTCTextFile", null, null, null);
	    }
	    else
	    {
	        // Every other type, including a null table type, throws.
	        throw( new JavaGenException(JavaGenErrorCode.INTERNAL_ERROR,"Unknown type in AvailObjs::getTCAvailableObjects" ) );
	    }
	}

	/**
	 * 
	 * addSLsToTCs
	 * 
	 * Adds the two search list system value objects to the TC's
	 * available objects.
	 *  
	 */
	private static void addSLsToTCs( Vector vReturnArray )
	{
		// Both objects are appended on every call, in this order, so calling twice adds
		// duplicates.
		CSystemValueObject searchList350 = new CSystemValueObject(	18 );
		CSystemValueObject searchList352 = new CSystemValueObject(	71 );

		vReturnArray.add( searchList350 );
		vReturnArray.add( searchList352 );
	}

	/**
	 * <pre>
	 * 
	 * 	Method:		getViewObjectsForTC
	 * 	Description:	This routine will create the CICObjects for
	 * 					each of the columns in a One World View.
	 * 				
	 * </pre>
	 */
	private static void getViewObjectsForTC( Generator gen, 
					 GeneratorModel model,
					 Vector vReturnArray,
					 ITCInputTable tcTable,
					 Collection tcColArray,
                     String defaultLanguage )
		 throws JavaGenException
	{
		int 		owtSequence	 = 0;
		int 		columnSEQ		 = 0;
		String		szTblName	 = null;
		String		szViewName	 = null;
		String		szColName	 = null;
		String		szErrMsg	 = null;
		int			idColEVDT	 = 0;
		Collection	owvwColArray = null;
		String      szDict = null;
		String 				tmpColName = null;
		String 				tmpTblName   = null;
		Vector vWNBColumnArray = null;
		Vector vCompositeKeya = null;
		Vector vWNBTableArray	= null;

		ITCTable tcTableRef = tcTable.getTableRef();

	    // Get the sequence number associated with this table from the TC
		// table reference object.
		owtSequence = tcTableRef.getSequence();
	    // The view's TC sequence is shared by the columns of all tables joined in the view.
	    szViewName = tcTableRef.getTableName().toString().trim();
	    
	    
	    // Get the BSVW Info object.
	    BSVWGenEngine bsvwGenEngine = gen.getBSVWGenEngine();
	    BusViewInfo   bsvwInfo = bsvwGenEngine.createBSVW( gen, model, szViewName );
	    DDGenEngine   dataDict = gen.getDDGenEngine();
	    Iterator iter = bsvwInfo.getColumns().iterator();
	    
	    // Iterate through all the columns for this view object placing the 
	    // column's display string along with the table sequence number
	    // and its own sequence number in the available objects list.
	    while ( iter.hasNext() )
	    {
	    	// getDict and getTable must return Strings; any other type fails the casts below.
	    	DBRef dbRef = (DBRef)iter.next();
	    	
	    	/*
	    	 * Get the column name and its sequence number.
	    	 */
	    	tmpColName = ((String)dbRef.getDict()).trim();
	    	tmpTblName = ((String)dbRef.getTable()).trim();
	    	// As with tables, a view column that is missing from tcColArray throws.
	    	columnSEQ = getSequenceNumber( tcColArray, tmpColName );
	    	
			// Now create the column (CICObject) for the availble object list. 	
			CICObject tcCol = new CICObject( owtSequence, 
											 columnSEQ,
											 tmpColName,
											 tmpTblName );
			
			// Add the display string and Evindent Data Type to the object.
		    IDDDict tmpDict = dataDict.getDDDict( gen, tmpColName );
		    tcCol.setIdEVDT( tmpDict.getEVDT() );
		    tcCol.setType( 34 );
			// The display names both the view and the column's own table: "COL (description)
			// (VIEW-TABLE) [IC]".
			tcCol.setDisplayString( tmpColName 
									+ " (" 	+ tmpDict.getDescription( defaultLanguage ) + ")"
									+ " (" 	+ szViewName + "-"
									+ tmpTblName + ")"
									+ " [IC]");			

			// Append column to available object list.
			vReturnArray.add( tcCol );
	    }
	}
	
	/**
	 * <pre>
	 * 
	 * 	Method:		getStandardTCAOs
	 * 	Description:	This method will be used to add to a vector
	 * 					of AOs which consist of Standard AOs for all types of
	 * 					TCs, i.e., Named Specs, Process Options and Search Lists.
	 * 				
	 * </pre>
	 */
	public static void getStandardTCAOs( Generator gen,
                                         Vector vReturnArray,
                                         NID reportIntItem,
                                         NID processOptionItem )
		throws JavaGenException
	{
		// add the named specs (if appropriate)
		if (null != reportIntItem)
			addDSItems(vReturnArray, reportIntItem, null, 
					    DataStructObject.DataStructObjectRecordType.REPORTINTCONN.getPrefix(),
						gen);
		
		// add the process options (if appropraite)
		if (null != processOptionItem)
			addDSItems(vReturnArray, processOptionItem, null, 
					    DataStructObject.DataStructObjectRecordType.PROCESSOPTION.getPrefix(),
						gen );
		
		// The search lists are appended even when both NIDs are null. Named specs come before
		// process options here, which is the reverse of fetchAOList4Report.
		addSLsToTCs( vReturnArray );
	}

	/**
	 * <pre>
	 * 
	 * 	Method:		getForeignTableObjectsForTC
	 * 	Description:	This routine will create the CICObjects for
	 * 					each of the columns in a foreign table.
	 * 				
	 * </pre>
	 */
	private static void getForeignTableObjectsForTC( Generator gen, 
					 GeneratorModel model,
					 Vector vReturnArray,
					 ITCInputTable tcTable,
					 Collection tcColArray,
                     String defaultLanguage )
		 throws JavaGenException
	{
		int 		owtSequence	 = 0;
		int 		columnSEQ		 = 0;
		String		szTblName	 = null;
		String		szColName	 = null;
		String		szErrMsg	 = null;
		int			idColEVDT	 = 0;
		Collection	owtColArray = null;

		ITCTable tcTableRef = tcTable.getTableRef();

	    // Get the sequence number associated with this table from the TC
		// table reference object.
		owtSequence = tcTableRef.getSequence();
	    szTblName = tcTableRef.getTableName().toString().trim();
	    
	    // The columns are taken from the TC's column collection and a
	    // CICObject is created for each of them.
	    Iterator iter = tcColArray.iterator();
	    
	    String tmpColName = null;
	    int tmpColNum = 0;
	    
        // Iterate through all the columns for this table placing the 
	    // column's display string along with the table sequence number
	    // and its own sequence number in the available objects list.
	    while ( iter.hasNext() )
	    {
	    	ITCColumn tcColObj = (ITCColumn)iter.next();
	    	tmpColName = tcColObj.getName().toString();
	    	tmpColNum = tcColObj.getSequence();

			// Now create the column (CICObject) for the TC's available
	    	// object list. 	
			CICObject tcCol = new CICObject( owtSequence, 
											 tmpColNum,
											 "",
											 "" );
			
			// Add the display string and Evindent Data Type to the object.
		    tcCol.setIdEVDT( tcColObj.getDataType().toInt() );
		    // The EVDT comes from the TC column's data type; no data dictionary lookup is made for
		    // these columns.
		    tcCol.setType( 34 );
			
			// The column name appears twice: "NAME (NAME) (TABLE) [IC]".
			tcCol.setDisplayString( tmpColName 
										+ " (" 	+ tmpColName + ")"
										+ " (" 	+ szTblName + ")"
										+ " [IC]");			

			// Append column to available object list.
			vReturnArray.add( tcCol );
	    }
	}
}
