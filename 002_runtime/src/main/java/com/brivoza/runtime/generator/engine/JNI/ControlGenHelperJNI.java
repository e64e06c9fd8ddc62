/*
 * Builds control, tab pane, text block, grid column, hyperitem, key-substitution and wizard models
 * for a form by driving JNI4Gen native calls. Most methods follow one cursor pattern: a count call
 * fills a one-element int array, a FetchNext call runs once per item into a spec object, and a
 * matching Free call then releases the native buffer. JNI failures are logged through Logger
 * rather than rethrown, so callers get partly filled arrays, null, or a model holding whatever was
 * fetched before the error. Tab panes and wizards share the tab page count, page and page-child
 * calls.
 */
package com.brivoza.runtime.generator.engine.JNI;

import com.brivoza.base.AppObjKey;
import com.brivoza.base.datatypes.LogFont;
import com.brivoza.base.spec.DBRef;
import com.brivoza.base.spec.DDInfo;
import com.brivoza.base.util.Statics;
import com.brivoza.runtime.base.Util;
import com.brivoza.runtime.generator.Generator;
import com.brivoza.runtime.generator.JavaGenException;
import com.brivoza.runtime.generator.Logger;
import com.brivoza.runtime.generator.engine.ControlGenHelper;
import com.brivoza.runtime.generator.engine.DDGenEngine;
import com.brivoza.runtime.generator.jniinclude.ControlSpec;
import com.brivoza.runtime.generator.jniinclude.DDInfoSpec;
import com.brivoza.runtime.generator.jniinclude.JNI4Gen;
import com.brivoza.runtime.generator.jniinclude.JNIException;
import com.brivoza.runtime.generator.jniinclude.TabPageChildSpec;
import com.brivoza.runtime.generator.jniinclude.TabPageSpec;
import com.brivoza.runtime.generator.jniinclude.TextSegSpec;
import com.brivoza.runtime.generator.model.GeneratorModel;
import com.brivoza.runtime.model.JDEBIControlModel;
import com.brivoza.runtime.model.JDETabPageModel;
import com.brivoza.runtime.model.JDETabPaneModel;
import com.brivoza.runtime.model.JDETextBlockModel;
import com.brivoza.runtime.model.JDETextBlockSegmentModel;
import com.brivoza.runtime.model.WizardControlModel;
import com.brivoza.runtime.model.form.FormModel;
import com.brivoza.runtime.vtcomponent.VTWizardControl;
import com.brivoza.runtime.vtcomponent.VTWizardPage;
import com.drarirex.pt.e1.base.metadata.dataAccess.JDESpecAccess;
import com.drarirex.pt.e1.base.metadata.dataAccess.form.FDASPECPrimarySpecKey;
import com.drarirex.pt.e1.base.metadata.dataAccess.form.FDATEXTPrimarySpecKey;

import java.util.HashMap;

/**
 * Every value here comes from JNI4Gen; none of the methods read the specAccess or spec key
 * parameters their signatures carry.
 */
public class ControlGenHelperJNI extends ControlGenHelper
{
	/////////////////////////////////////////////////////////////////////////////
	//
	// fetchAllControlInfo
	//
	/////////////////////////////////////////////////////////////////////////////
	protected void fetchAllControlInfo(String szAppID, String szFormID, int cControls, ControlSpec[] an_controls, LogFont[] a_locks, DDInfo[] a_dd, String szLangID, String szFallbackLangID, JDESpecAccess specAccess, FDASPECPrimarySpecKey specKey, JDESpecAccess texSpecAccess, FDATEXTPrimarySpecKey tex, Generator generator, GeneratorModel model) throws JavaGenException
	{
		// Fetched once up front, but only the no-language branch uses it to turn the native
		// dictionary spec into a DDInfo.
		DDGenEngine ddge = generator.getDDGenEngine();
		int i = 0;
		try
		{		
			// Primes the native control cursor for cControls entries and must run before any
			// FetchNext call; on failure the method returns before touching any array slot.
			JNI4Gen.FetchControls(szAppID, szFormID, cControls);
		}
		catch (JNIException e)
		{
			Logger.writeErrorLog(e.getMessage());
			return;
		}			
		// The caller must pass an_controls, and a_locks and a_dd when they are not null, at least
		// cControls long; a failure midway returns and leaves every later slot unfilled.
		for (i = 0; i < cControls; i++)
		{			
			//--setting up the controlspec and locks-----------------------------------
			an_controls[i] = new ControlSpec();
			// When a_locks is null, the no-language branch below passes a scratch LogFont to the
			// native call instead.
			if (a_locks != null) a_locks[i] = new LogFont();
			//--fetching the control----------------------------------------------------
			try
			{
				//no language given: fetch the control together with its dd
				if (szLangID.trim().length() == 0)
				{
					DDInfoSpec ddISpec = new DDInfoSpec();
					// The native call needs a LogFont either way, so when the caller passed no
					// a_locks array a throwaway instance is filled instead.
					JNI4Gen.FetchNextControl(szAppID, szFormID, an_controls[i], (a_locks != null) ? a_locks[i] : new LogFont(), ddISpec, szLangID, szFallbackLangID);
					if(null != a_dd)
					{				
						// With a language set this array is left untouched, so a_dd[i] is only
						// filled on the blank-language path.
						a_dd[i] = ddge.createDDInfo(generator, model, ddISpec);
					}
				}
				else
				{
					//fetch the control only
					JNI4Gen.FetchNextControlForSpecificLanguage(szAppID, szFormID, an_controls[i], szLangID, szFallbackLangID);
				}
			}		
			catch (JNIException e)
			{
				Logger.writeErrorLog(e.getMessage());
				return;
			}			
		}
		// Reached only when every control was fetched without error; both early returns above skip
		// it.
		JNI4Gen.FreeControls();
	}


	/////////////////////////////////////////////////////////////////////////////
	//
	// fetchHyperItems
	//
	/////////////////////////////////////////////////////////////////////////////
	protected ControlSpec[] fetchHyperItems(String szAppID, String szFormID, int lineObjectID, String szLangID, JDESpecAccess specAccess, FDASPECPrimarySpecKey specKey, JDESpecAccess texSpecAccess, FDATEXTPrimarySpecKey texKey)
	{
		ControlSpec[] hyper_controls = null;
		int[] cControls = new int[1];		//pass in intance of int so api can fill it in
		try
		{
			// Fills cControls[0] with the number of hyperitems on the line object.
			JNI4Gen.FetchHyperItems(szAppID, szFormID, lineObjectID, cControls);
			// A count of zero returns null rather than an empty array, yet FreeHyperItems still
			// runs.
			if(cControls[0] > 0)
			{
				hyper_controls = new ControlSpec[cControls[0]];
				for(int i = 0; i < cControls[0]; i++)
				{
					hyper_controls[i] = new ControlSpec();
					// Each call fills the fresh spec in slot i, using the requested language.
					JNI4Gen.FetchNextHyperItem( hyper_controls[i], szLangID);
				}
			}
			JNI4Gen.FreeHyperItems();
		}
		catch (JNIException e)
		{
			Logger.writeErrorLog("JNI error accessing hyperitems.");
			// A failure discards the partly filled array, so a null result can mean either no
			// hyperitems or an error.
			hyper_controls=null;
		}		
		return hyper_controls;
	}


	////////////////////////////////////////////////////////////////////////////
	//
	// fetchTabControl
	//
	////////////////////////////////////////////////////////////////////////////
	protected JDETabPaneModel fetchTabControl(ControlSpec control, String szAppID, String szFormID, String szLangID, JDESpecAccess specAccess, FDASPECPrimarySpecKey specKey, JDESpecAccess texSpecAccess, FDATEXTPrimarySpecKey texKey)
	{
		// The pane is created before any fetch, so on a JNI error the caller still gets a pane
		// holding the pages added so far.
		JDETabPaneModel pane = new JDETabPaneModel(control);
		int[] cTabPages=new int[1];
		cTabPages[0]=1;         //pass in instance of integrer that is non zero
		try
		{
			JNI4Gen.FetchTabPageCount(szAppID, szFormID, control.idObject, cTabPages);
			//Loop through tab pages
			int i = 0;
			// A single TabPageSpec is refilled by each FetchNextTabPage call.
			TabPageSpec page_spec=new TabPageSpec();
			JDETabPageModel page = null;
			while(i < cTabPages[0])
			{
				JNI4Gen.FetchNextTabPage(szAppID, page_spec, szLangID);							
				page = new JDETabPageModel(page_spec);
				// Masking with a positive single-bit value gives either zero or that bit, so the >
				// 0 test is a plain flag check.
				if((page_spec.dwFlags & 0x04000000) > 0) //page is a subform
				{
					page.setSubform(true);
				}
				String title = page.getTitle();
				title = Statics.TrimEscapeChar(title, '&');
				page.setTitle(title);
				// The page joins the pane before its children are read, so a failure during the
				// child loop still leaves the page on the pane.
				pane.addPage(page);
				//loop through page children
				int j = 0;
				int[] cChildren={0};
				// Takes the pane's control id, not a page id, and is called once per page right
				// after FetchNextTabPage.
				JNI4Gen.FetchTabPageChildCount(szAppID, szFormID, control.idObject, cChildren);
				TabPageChildSpec child_spec2=new TabPageChildSpec();
				while(j < cChildren[0])
				{
					JNI4Gen.FetchNextTabPageChild(child_spec2);
					
					// Each child id is widened through Util.int2long and stored on the page as a
					// control id.
					page.addControl(new Long(Util.int2long(child_spec2.idTabPageChild)));
					j++;
				}	
				// Freed once per page, matching the per-page count call above.
				JNI4Gen.FreeTabPageChild();
				i++;	
			}
			// Releases the page cursor only after all pages were read; the catch path skips it.
			JNI4Gen.FreeTabPage();
		}
		catch (JNIException e)
		{
			Logger.writeErrorLog("JNI error accessing tab page.");
		}
		return pane;
	}
	

	////////////////////////////////////////////////////////////////////////////
	//
	// fetchTextControl
	//
	////////////////////////////////////////////////////////////////////////////
	protected JDETextBlockModel fetchTextControl(ControlSpec control, String szAppID, String szFormID, String szLangID, JDESpecAccess specAccess, FDASPECPrimarySpecKey specKey, JDESpecAccess texSpecAccess, FDATEXTPrimarySpecKey texKey)
	{
		JDETextBlockModel model = new JDETextBlockModel(control);
		int cSegments[] = new int[1];
		cSegments[0]=1;
		try
		{
			// The segment array is sized from the count this call writes.
			JNI4Gen.FetchTextSegmentCount(szAppID, szFormID, control.idObject, cSegments);
			JDETextBlockSegmentModel[] a_segments = new JDETextBlockSegmentModel[cSegments[0]];	
			int i = 0;
			TextSegSpec segment = null;
			LogFont locks = null;		
			while(i < cSegments[0])
			{
				segment = new TextSegSpec();
				// Each segment gets its own LogFont, which is passed into its segment model.
				locks = new LogFont();	
				JNI4Gen.FetchNextTextSegment(szAppID, segment, locks, szLangID);
				//an empty segment gets a single space instead
				if (segment.szText == null || segment.szText.length() == 0) 
				{
					segment.szText=" ";
				}
				// A segment is clickable only when bClickable holds the character '1'.
				a_segments[i] = new JDETextBlockSegmentModel(new Long(Util.int2long(segment.SegId)), segment.szText, locks, '1' == segment.bClickable);
				i++;
			}
			JNI4Gen.FreeTextSegment();
			// Segments are set only after every fetch succeeded; after a JNI error the model is
			// returned without them.
			model.setSegments(a_segments);
		}
		catch (JNIException e)
		{
			Logger.writeErrorLog("JNI error accessing text block.");
		}
		return model;
	}


	////////////////////////////////////////////////////////////////////////////
	//
	// fetchBIControl
	//
	////////////////////////////////////////////////////////////////////////////
	protected JDEBIControlModel fetchBIControl(ControlSpec control) throws JavaGenException
	{
		// No native fetch is needed; the model is built from the control spec alone.
		return new JDEBIControlModel(control);
	}


	/////////////////////////////////////////////////////////////////////////////
	//
	// getGridColumns()
	//
	/////////////////////////////////////////////////////////////////////////////
	protected int getGridColumns(String szAppID, String szFormID, int lineObjectID, JDESpecAccess specAccess, FDASPECPrimarySpecKey specKey)
	{
		int num[] = new int[1];	//pass in int instance so api can fillin
		JNI4Gen.FetchColumns(szAppID, szFormID, lineObjectID, num);
		// Returns the column count that FetchColumns writes into num[0].
		return num[0];
	}


	/////////////////////////////////////////////////////////////////////////////
	//
	// freeGridColumns()
	//
	/////////////////////////////////////////////////////////////////////////////
	protected void freeGridColumns()
	{
		JNI4Gen.FreeColumns();
	}



	/////////////////////////////////////////////////////////////////////////////
	//
	// getGridColumn
	//
	/////////////////////////////////////////////////////////////////////////////
	protected DDInfo getGridColumn(ControlSpec column, String szAppID, String szFormID, String szLangID, Generator generator, GeneratorModel model, JDESpecAccess specAccess, FDATEXTPrimarySpecKey textSpecKey)
	{
		DDInfo dd = null;

		DDInfoSpec ddISpec = new DDInfoSpec();
		try
		{	
			// Fills both the column spec and the dictionary spec for the next grid column.
			JNI4Gen.FetchNextColumn(column, ddISpec, szFormID, szLangID);	
		}
		catch (JNIException e)
		{
			Logger.writeErrorLog("JNI error accessing grid column.");
		}
		//clean up the form text
		column.szText  = column.szText.trim();				
		String pat = "\r";					
		column.szText  = Statics.replace(column.szText, pat, "\n");
		String pat2 = "\n\n";
		column.szText  = Statics.replace(column.szText, pat2, "\n");
		//convert width from dialog units to pixels
		column.width   = (int)(column.width * 1.28F *5.1);
		try
		{
			// Any exception from the dictionary engine is logged and the method returns null
			// instead of a DDInfo.
			dd = generator.getDDGenEngine().createDDInfo(generator, model, ddISpec);
		}
		catch(Exception e)
		{
			Logger.writeErrorLog(e.getMessage());
			Logger.writeErrorLog("Dictionary engine access failure in ControlGenHelperJNI::createColumnInfo!");
		}
		return dd;
	}


	/////////////////////////////////////////////////////////////////////////////
	//
	// getGridColumn() overloaded
	//
	/////////////////////////////////////////////////////////////////////////////
	protected ControlSpec getGridColumn(String szAppID, String szFormID, String szLangID, Generator generator, JDESpecAccess specAccess, FDATEXTPrimarySpecKey textSpecKey) 
	{
		ControlSpec cspec = new ControlSpec();
		try
		{
			// Fills only a control spec, with no dictionary info; szLangID is not passed to the
			// native call.
			JNI4Gen.FetchNextColumnForSpecificLanguage(cspec, szAppID, szFormID);	
			//clean up the form text
			cspec.szText  = cspec.szText.trim();				
			String pat = "\r";					
			cspec.szText  = Statics.replace(cspec.szText, pat, "\n");
			String pat2 = "\n\n"; 
			cspec.szText  = Statics.replace(cspec.szText, pat2, "\n");
		}
		catch (JNIException e)
		{
			Logger.writeErrorLog("JNI error accessing grid column.");
		}
		return cspec;
	}


	/////////////////////////////////////////////////////////////////////////////
	//
	// createPCKeySubstitution()
	//
	/////////////////////////////////////////////////////////////////////////////
	protected HashMap createPCKeySubstitution(String szAppID, String szFormID, int lineObjectID, JDESpecAccess specAccess, FDASPECPrimarySpecKey specKey)
	{
		//Allocate arrays for new buffers to replace the buffers inforamtion
		String[] szFromTables = new String[50];
		// The native call fills these fixed 50-slot buffers, and the loop below reads only the
		// first n[0] entries.
		String[] szFromColumns = new String[50];
		String[] szToTables = new String[50];
		String[] szToColumns = new String[50];

		int[] n = new int[1];  // The only element is used to return the count of keys.

		HashMap keyMap = new HashMap();

		JNI4Gen.FetchPCKeys(n, szAppID, szFormID, lineObjectID, szFromTables, szFromColumns, szToTables, szToColumns);

		//Place all key swaps into the key map
		int i =0;
		while(i < n[0])
		{
			// Maps each source table and column to its replacement; a repeated source reference
			// that DBRef treats as equal overwrites the earlier pair.
			keyMap.put(new DBRef(szFromTables[i], szFromColumns[i]), new DBRef(szToTables[i], szToColumns[i]));
			i++;
		}
		return keyMap;
	}


	////////////////////////////////////////////////////////////////////////////
	//
	// createWizard()
	//
	////////////////////////////////////////////////////////////////////////////
	protected VTWizardControl createWizard(ControlSpec wizspec, FormModel formModel, String szLangID, JDESpecAccess specAccess, FDASPECPrimarySpecKey specKey)
	{
		VTWizardControl wiz = new VTWizardControl(wizspec);
		WizardControlModel model = wiz.getModel();
		// The application and form ids come from the form model's key rather than from parameters.
		AppObjKey formKey = formModel.getAppObjKey();

		int[] cTabPages=new int[1];
		cTabPages[0]=1;		//pass in instance of integer with non-zero value 
		try
		{
			JNI4Gen.FetchTabPageCount(formKey.getAppID(), formKey.getFormID(), wizspec.idObject, cTabPages);

			int i = 0;
			TabPageSpec page_spec=new TabPageSpec();
			VTWizardPage wizPage = null;
			while(i < cTabPages[0])
			{
				JNI4Gen.FetchNextTabPage(formKey.getAppID(), page_spec, szLangID);								
				wizPage = new VTWizardPage(page_spec);

				//fetch the page child to get the subformID
				int[] cChildren={0};
				// The child count is requested for each page, but only one child is fetched below
				// and its id becomes the page's subform id.
				JNI4Gen.FetchTabPageChildCount(formKey.getAppID(), formKey.getFormID(), wizspec.idObject, cChildren);
				TabPageChildSpec child_spec2=new TabPageChildSpec();
				JNI4Gen.FetchNextTabPageChild(child_spec2);
				// Freed right after that single child fetch, before the next page is fetched.
				JNI4Gen.FreeTabPageChild();	
				wizPage.setSubformId(new Long(Util.int2long(child_spec2.idTabPageChild)));//should only only be one subform per page	
				i++;
				// The page is added only after its subform id is set; on a JNI error earlier pages
				// stay on the model.
				model.addPage(wizPage);
			}
			JNI4Gen.FreeTabPage();	
		}
		catch (JNIException e)
		{
			Logger.writeErrorLog("JNI error accessing wizard control.");
		}
		return wiz;
	}
}
