/*
 * Builds event rule modules from statements streamed through JNI4Gen. Each build reads a header
 * for a token count and block flags, pulls statements with FetchFirstERStatement for the first
 * token and FetchNextERStatement afterward, hands each token type and statement id to a helper's
 * processStatement, adds non-null results to a statement block, and calls FreeERStatement before
 * registering the block. buildNER and buildFDA fill runtime ER modules through ERGenHelperJNI;
 * buildNerForTer and buildTER fill system ER modules through TERGenHelperJNI. The statement cursor
 * is shared, so each block is read fully and freed before the next header call.
 */
package com.brivoza.runtime.generator.engine.JNI;

import com.brivoza.base.AppObjKey;
import com.brivoza.base.spec.DSTemplate2;
import com.brivoza.base.util.Constants;
import com.brivoza.runtime.base.Util;
import com.brivoza.runtime.er.ERModule;
import com.brivoza.runtime.er.ERStatement;
import com.brivoza.runtime.er.NERStatementBlock;
import com.brivoza.runtime.generator.Generator;
import com.brivoza.runtime.generator.JavaGenErrorCode;
import com.brivoza.runtime.generator.JavaGenException;
import com.brivoza.runtime.generator.engine.DataCache;
import com.brivoza.runtime.generator.engine.ERGenEngine;
import com.brivoza.runtime.generator.engine.TERGeneration;
import com.brivoza.runtime.generator.jniinclude.JNI4Gen;
import com.brivoza.runtime.generator.jniinclude.JNIException;
import com.brivoza.runtime.generator.model.GeneratorModel;
import com.brivoza.runtime.model.form.FormModel;
import com.brivoza.runtime.vtcomponent.form.VTForm;
import com.brivoza.system.er.StatementBlock;

public class ERGenEngineJNI extends ERGenEngine implements TERGeneration
{
	//////////////////////////////////////////////////////////////////////////
	//
	// buildNER()
	//
	/////////////////////////////////////////////////////////////////////
	protected ERModule buildNER(Generator generator, GeneratorModel model, String szAppID, String szFormID) throws JavaGenException
	{
		ERModule module = new ERModule();
		int[] cTokens = {0};
		int[] nBlockFlag = new int[1];
		nBlockFlag[0]=0;
		// Fills the token count and block flags that drive the loop and the repeat-for-selected
		// setting.
		JNI4Gen.FetchNERStatementHeader(szAppID,szFormID,cTokens,nBlockFlag);		
		NERStatementBlock block = new NERStatementBlock();
		boolean bHasLogic = false;
		int lineNumber = 0;

		//repeat for selected
		if(Util.BitTest(nBlockFlag[0], 0x0001 ))
		{
			block.setRepeatForSelected(true);
		}

		// create a cache for ER
		DataCache data_cache = new DataCache(DataCache.NER_DATA_CACHE);

		int j = 0;
		while(j < cTokens[0])
		{		
			ERStatement statement = null;
			// Get ERTOKENSTRUCT
			int[] nTokenType = {0};
			int[] nTempStatementID = {0};

			// Fetch JNI Statements
			if(0 == j)
			{
				// The first token must use FetchFirstERStatement to start the native cursor; later
				// tokens advance it.
				JNI4Gen.FetchFirstERStatement(nTokenType, nTempStatementID);
			}
			else
			{
				JNI4Gen.FetchNextERStatement(nTokenType, nTempStatementID);
			}
			
			// No form model, form or template is passed; the line offset is 0 and the block id and
			// type are both -1.
			statement = ERGenHelperJNI.processStatement(generator, model, null, null, data_cache, nTokenType[0], nTempStatementID[0],0,-1,(short)-1, getTioMap()); //control ID -1 is sent as (short)-1
			if(statement != null)
			{
				block.addStatement(statement);
				bHasLogic = true;
			}
			else
			{
				if (bHasLogic == false)
				{	
					// Counts null statements only until the first real one; tokens giving null,
					// null, statement, null yield an offset of 2.
					lineNumber += 1;
				}//count the lines without logic before the first statement
			}
			j++;	
			//end of loop per statement
		}
		//set the line number offest of comments
		block.setEREditorLineNumberOffset(lineNumber);
		
		//Free the JNI Cache
		JNI4Gen.FreeERStatement();

		// The single block is registered under NER_CONTROL_ID with index 0.
		module.setEventRules(Constants.NER_CONTROL_ID, 
				0, block);
		return module;
	}

	/**
	 * Follows the same steps as buildNER but fills a system ER module through TERGenHelperJNI and
	 * keeps no line number offset.
	 */
	public com.brivoza.system.er.ERModule buildNerForTer(Generator generator, GeneratorModel model, String szAppID, String szFormID) throws JavaGenException
	{
		com.brivoza.system.er.ERModule module = new com.brivoza.system.er.ERModule();
		int[] cTokens = {0};
		int[] nBlockFlag = new int[1];
		nBlockFlag[0]=0;
		JNI4Gen.FetchNERStatementHeader(szAppID,szFormID,cTokens,nBlockFlag);		
		StatementBlock block = new StatementBlock();

		//repeat for selected
		if(Util.BitTest(nBlockFlag[0], 0x0001 ))
		{
			block.setRepeatForSelected(true);
		}

		// create a cache for ER
		DataCache data_cache = new DataCache(DataCache.NER_DATA_CACHE);

		int j = 0;
		while(j < cTokens[0])
		{		
			com.brivoza.system.er.ERStatement statement = null;
			// Get ERTOKENSTRUCT
			int[] nTokenType = {0};
			int[] nTempStatementID = {0};
			// Fetch JNI Statements
			if(0 == j)
			{
				JNI4Gen.FetchFirstERStatement(nTokenType, nTempStatementID);
			}
			else
			{
				JNI4Gen.FetchNextERStatement(nTokenType, nTempStatementID);
			}
			statement = TERGenHelperJNI.processStatement(generator, model, null, null, data_cache, nTokenType[0], nTempStatementID[0],0,-1,(short)-1, getTioMap()); //control ID -1 is sent as (short)-1
			if(statement != null)
			{
				block.addStatement(statement);
			}

			j++;	
			//end of loop per statement
		}
		//Free the JNI Cache
		JNI4Gen.FreeERStatement();

		module.setEventRules(Constants.NER_CONTROL_ID, 
				0, block);
		return module;
	}

	public com.brivoza.system.er.ERModule buildTER(Generator generator, GeneratorModel model, String szAppID, int nUnitID, DSTemplate2 template, String szFormID) throws JavaGenException
	{
		com.brivoza.system.er.ERModule module = new com.brivoza.system.er.ERModule();
		int[] cTokens = {0};
		int[] nBlockFlag = new int[1];
		nBlockFlag[0]=0;
		try
		{
			// The TER header is looked up by application, unit and form id; unlike the other
			// builds, the app id and template also reach processStatement.
			JNI4Gen.FetchTERStatementHeader(szAppID,nUnitID,szFormID,cTokens,nBlockFlag);		
			StatementBlock block = new StatementBlock();
			// create a cache for the TER
			DataCache data_cache = new DataCache(DataCache.TER_DATA_CACHE);
			int j = 0;
			while(j < cTokens[0])
			{		
				com.brivoza.system.er.ERStatement statement = null;
				// Get ERTOKENSTRUCT
				int[] nTokenType = {0};
				int[] nTempStatementID = {0};
	
				// Fetch JNI Statements
				if(0 == j)
				{
					JNI4Gen.FetchFirstERStatement(nTokenType, nTempStatementID);
				}
				else
				{
					JNI4Gen.FetchNextERStatement(nTokenType, nTempStatementID);
				}
		
				statement = TERGenHelperJNI.processStatement(generator, model, szAppID, template, data_cache, nTokenType[0], nTempStatementID[0],0,-1,(short)-1, getTioMap()); //control ID -1 is sent as (short)-1
				if(statement != null)
				{
					block.addStatement(statement);
				}
				j++;	
				//end of loop per statement
			}
	
			//Free the JNI Cache
			JNI4Gen.FreeERStatement();
			module.setEventRules(Constants.TER_CONTROL_ID, 
					0, block);
		}
		catch (JNIException e)
		{
			// Any JNI failure is rethrown as a JavaGenException with the JNI_EXCEPTION code, and
			// the partly built block is dropped.
			throw new JavaGenException(JavaGenErrorCode.JNI_EXCEPTION, e.getMessage());
		}
		return module;
	}

	//////////////////////////////////////////////////////////////////////////
	//
	// buildFDA()
	//
	/////////////////////////////////////////////////////////////////////
	protected ERModule buildFDA(Generator generator, GeneratorModel model, VTForm form, FormModel refFormModel, DataCache data_cache) throws JavaGenException 
	{
		com.brivoza.runtime.er.ERModule module = new com.brivoza.runtime.er.ERModule();

		// Fixed 1000-slot buffers filled by FetchERHeaders; only the first numFormBlocks[0]
		// entries are read.
		int[] blockHeaderIds = new int[1000];
		short[] blockTypes = new short[1000];
		String[] blockNames = new String[1000];		
		int[]	numFormBlocks = { 0 };

		AppObjKey appObjKey = refFormModel.getAppObjKey();

		JNI4Gen.FetchERHeaders(appObjKey.getAppID(), 
								 appObjKey.getFormID(), 
								 numFormBlocks, 
								 blockHeaderIds,
								 blockTypes,
								 blockNames);


		//loop through blocks on form		
		int i = 0;		
		while(i < numFormBlocks[0])
		{		
			int[] cTokens = {0};
			int[] nBlockFlag = new int[1];
			nBlockFlag[0]=0;
		
			// Each block's statements are located by its type, header id and name from the header
			// arrays.
			JNI4Gen.FetchERStatementHeader(	
											appObjKey.getAppID(), 
											appObjKey.getFormID(), 
											blockTypes[i],
											blockHeaderIds[i],
											blockNames[i],
											cTokens,
											nBlockFlag);								

			com.brivoza.runtime.er.StatementBlock block = new com.brivoza.runtime.er.StatementBlock();

			//repeat for selected
			block.setRepeatForSelected(Util.BitTest(nBlockFlag[0], 0x0001 ));
			
			// Bit 0x0010 of the same flags controls the HTML post trigger.
			block.setTriggerHTMLPost(Util.BitTest(nBlockFlag[0], 0x0010 ));

			//loop through statements in block
			int j = 0;
			// Starts at 3 for each block and grows by one per token of type 19; tokens 19, 5, 19
			// pass offsets 4, 4, 5.
			int lineNumerPostOffest = 3;
			while(j < cTokens[0])
			{			
				// Fetch JNI Statements
				int[] nTokenType = {0};
				int[] nTempStatementID = {0};

				if(j == 0)
				{
					JNI4Gen.FetchFirstERStatement(nTokenType, nTempStatementID);
				}
				else
				{
					JNI4Gen.FetchNextERStatement(nTokenType, nTempStatementID);
				}

				//token type 19 shifts the line number offset
				if (nTokenType[0] == 19)
				{
					lineNumerPostOffest += 1;
				}
				
				ERStatement statement = null;
				
				// Form-level statements get the reference form model, the form, the running offset
				// and this block's id and type.
				statement = ERGenHelperJNI.processStatement(generator, model, refFormModel, form, data_cache, nTokenType[0], nTempStatementID[0],lineNumerPostOffest,blockHeaderIds[i],blockTypes[i], getTioMap());
				
				if(statement != null)
				{
					block.addStatement(statement);
				}
				
				j++;
			}
			// Freed per block so the next header call starts a new statement cursor.
			JNI4Gen.FreeERStatement();
			// Each block is attached to the module with the form and its own header id and type.
			addBlockToModule(module, block, form, blockHeaderIds[i], blockTypes[i]);
			i++;
		}
		return module;
	}


}
