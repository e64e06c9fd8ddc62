/*
 * Reads a data structure template's parameters through JNI4Gen and appends one item per parameter
 * to the caller's item list. doOneDS asks for the parameter count, sizes parallel arrays to it,
 * lets fetchBSFNUBEStruct fill them, then walks them by index, mapping each IO type and required
 * flag through two private helpers. A JNI failure in either call is logged and returns before
 * anything is added. getDSTmpl cannot be used in this mode and always throws.
 */
package com.brivoza.runtime.generator.engine.JNI;

import com.brivoza.runtime.generator.Generator;
import com.brivoza.runtime.generator.Logger;
import com.brivoza.runtime.generator.engine.DSGenEngine;
import com.brivoza.runtime.generator.engine.GenEngineUtil;
import com.brivoza.runtime.generator.jniinclude.JNI4Gen;
import com.brivoza.runtime.generator.jniinclude.JNIException;
import com.drarirex.pt.e1.base.metadata.dstemplate.IDSTemplate;
import com.drarirex.pt.e1.base.metadata.types.NID;

import java.util.Vector;

public class DSGenEngineJNI extends DSGenEngine
{
	/////////////////////////////////////////////////////////////////////////////
	//
	// doOneDS()
	//
	/////////////////////////////////////////////////////////////////////////////
	protected void doOneDS(Generator generator, String dstemplate, Vector vectorItemList )
	{
		int ncount = 0;
		int[] nMaxParam = new int[1];
		// The count starts at zero and is overwritten by the native call.
		nMaxParam[0] = ncount;
		
		try {
			JNI4Gen.GetParamCountFromDSTmpl(dstemplate, nMaxParam);
		}
		catch (JNIException ex)
		{
			Logger.writeErrorLog(ex.getMessage());	
			return;
		}
		
		String[] szDSTemplate = new String[1];
				
		// All arrays are parallel: index k in each one describes the same parameter.
		String[] szParamNames = new String[nMaxParam[0]];
		String[] szParamAliases = new String[nMaxParam[0]];
		String[] szParamDefaultValues = new String[nMaxParam[0]];
		int[] nParamStreamIDs = new int[nMaxParam[0]];
		int[] nElemIDs = new int[nMaxParam[0]];
		int[] nParmDimensions = new int[nMaxParam[0]];
		short[] nParamDataTypes = new short[nMaxParam[0]];
		short[] nParamIOTypes = new short[nMaxParam[0]];
		short[] nParamRequiredFlags = new short[nMaxParam[0]];					
		
		try
		{
			JNI4Gen.fetchBSFNUBEStruct(	nMaxParam, 
								dstemplate,
								szDSTemplate,
								nParamStreamIDs, 
								szParamNames, 
								szParamAliases, 
								nParmDimensions, 
								nElemIDs, 
								szParamDefaultValues, 
								nParamDataTypes, 
								nParamIOTypes,
								nParamRequiredFlags);
		}
		catch (JNIException ex)
		{
			Logger.writeErrorLog(ex.getMessage());
			return;
		}

		int nAllCount = 0;
		while (nAllCount < nMaxParam[0])
		{
			// determine is item is required or not
			boolean bIsRequired = isRequired(nParamRequiredFlags[nAllCount]);
			
			// add all of these to the item list
			int ioType = getIOType(nParamIOTypes[nAllCount]);
			// Each parameter becomes one list entry built from its values at the same index, with
			// the mapped IO type and required flag.
			GenEngineUtil.addToItemList(vectorItemList,
                    nParamStreamIDs[nAllCount],
					nParamDataTypes[nAllCount],
					szParamNames[nAllCount],
					nParmDimensions[nAllCount],
					nElemIDs[nAllCount],
					szParamAliases[nAllCount],
					szParamDefaultValues[nAllCount],
					ioType,
					bIsRequired);
			++nAllCount;
		}
	}
	
	// return the local definition of iotype
	
	private int getIOType(short sentType)
	{
		// Values 1, 2 and 3 pass through unchanged; anything else, such as 0 or 7, becomes 0.
		int mage_iotype;

		mage_iotype = 0; // unknown

		if (1 == sentType) // input
			mage_iotype = 1;
		else if (2 == sentType) // output
			mage_iotype = 2;
		else if (3 == sentType) // input/output
			mage_iotype = 3;
		
		return mage_iotype;
	}
	
	private boolean isRequired(short sentType) 
	{
		// Only 1 counts as required; 0, 2 or any other value gives false.
		boolean localType = false;
		
		if (1 == sentType)
		{
			localType = true;
		}
	
		return localType;
	}
	
	
	/////////////////////////////////////////////////////////////////////////////
	//
	// getDSTmpl()
	//
	//  Description - not available in JNI mode
	//
	/////////////////////////////////////////////////////////////////////////////
	protected IDSTemplate getDSTmpl(NID DSID) {
		// Throws an Error, not an Exception, so handlers that catch Exception do not stop it.
		throw new Error("Illegal calling of getDSTmpl in DSGenEngineJNI");
	}
}
