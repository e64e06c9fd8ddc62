/*
 * Supplies the generator engine with form, mapping, form data structure and application metadata.
 * It calls static JNI4Gen methods that fill arrays and spec objects allocated here, then turns the
 * results into model objects. Most fetches take two steps: a count call whose result sizes the
 * arrays, then a call that fills them, so the count call must come first. Control generation goes
 * to the ControlGenHelperJNI given to the superclass, and ERGenHelperJNI builds expressions
 * against the shared DataCache. Depending on the method, a failure either becomes a
 * JavaGenException or is logged and answered with a null, zero or empty result.
 */
package com.brivoza.runtime.generator.engine.JNI;

import com.brivoza.base.spec.DDInfo;
import com.brivoza.base.util.Statics;
import com.brivoza.runtime.base.ExpressionException;
import com.brivoza.runtime.base.FormInfo;
import com.brivoza.runtime.base.Util;
import com.brivoza.runtime.er.erobjects.ERObject;
import com.brivoza.runtime.generator.Generator;
import com.brivoza.runtime.generator.JavaGenErrorCode;
import com.brivoza.runtime.generator.JavaGenException;
import com.brivoza.runtime.generator.Logger;
import com.brivoza.runtime.generator.engine.AppGenEngine;
import com.brivoza.runtime.generator.engine.DDGenEngine;
import com.brivoza.runtime.generator.engine.DataCache;
import com.brivoza.runtime.generator.jniinclude.ExpSpec;
import com.brivoza.runtime.generator.jniinclude.FormSpec;
import com.brivoza.runtime.generator.jniinclude.JNI4Gen;
import com.brivoza.runtime.generator.jniinclude.JNIException;
import com.brivoza.runtime.generator.model.GeneratorModel;
import com.brivoza.runtime.interfac.IExpression;
import com.brivoza.runtime.model.FormDS;
import com.brivoza.runtime.model.MappingLink;
import com.brivoza.runtime.model.form.FormModel;
import com.brivoza.runtime.vtcomponent.form.VTForm;

import java.util.HashMap;
import java.util.Vector;

/**
 * AppGenEngine for integrated mode with TAM objects.
 */
public class AppGenEngineJNI extends AppGenEngine 
{
    //--------------------------------------------------------------------------
    public AppGenEngineJNI() {
        super(    new ControlGenHelperJNI() );
    } // AppGenEngineJNI
    
    
    //--------------------------------------------------------------------------
    protected void generateControls(Generator gen, GeneratorModel model, FormModel formModel,
                                    FormSpec formSpecStruct, VTForm form, int VTApp_formID, 
                                    String name, DataCache cache,  FormInfo info, 
                                    String rsRecordSetName, Vector erLink, String formERPackage)
                                    throws JavaGenException
    {
        // Forwards every caller argument, passes this engine as the engine argument and passes
        // null for the four trailing parameters.
        getCGH().generateControls(    gen, model, formModel,
                                      formSpecStruct, form, VTApp_formID, 
                                      name, cache, info, 
                                      rsRecordSetName, this, erLink, formERPackage, null, null, null, null);
    }
    
    
    //--------------------------------------------------------------------------
    protected void generateControlsForSpecificLanguage(
            Generator gen,
            GeneratorModel model,
            FormModel formModel,
            FormSpec formSpecStruct,
            VTForm form,
            int VTApp_formID,
            String name,
            DataCache cache,
            FormInfo info,
            String rsRecordSetName,
            String formERPackage)
            throws JavaGenException
    {
        // Same delegation as generateControls, except that no erLink vector goes to the
        // language-specific variant.
        getCGH().generateControlsForSpecificLanguage(gen,
                model,
                formModel,
                formSpecStruct,
                form,
                VTApp_formID,
                name,
                cache,
                info,
                rsRecordSetName,
                this,
                formERPackage,
                null,
                null,
                null,
                null );
    }
    
    
    //--------------------------------------------------------------------------
    /**
    * Helper for fetching a form spec through JNI.
    *
    * @param application - Application ID
    * @param formName - Form name
    * @param version
    * @param absoluteCheck
    * @return the form spec, or null if fetching it failed
    */
    protected FormSpec fetchFormSpec( String application, String formName, String version, boolean absoluteCheck )
    {
        // FetchFormSpec fills this object in place; the method returns it only if the call does
        // not throw.
        FormSpec formSpecStruct = new FormSpec();
        
        // Fetch the form
        try
        {
            JNI4Gen.FetchFormSpec( application, formName, formSpecStruct, version, absoluteCheck );
            
            // Normalises szText so that callers never see null. Missing text becomes "", and
            // present text is trimmed, so "  abc \n" becomes "abc".
            if ( null == formSpecStruct.szText )
            {
                formSpecStruct.szText = "";
            }
            else
            {
                formSpecStruct.szText = formSpecStruct.szText.trim();
            }
        }
        catch ( JNIException jnie )
        {
            Logger.writeErrorLog( jnie.getMessage() );
            // On failure only the JNI message is logged and null is returned, so every caller must
            // check for null before using the spec.
            formSpecStruct = null;
        }
        
        return formSpecStruct;
    }
    
    
    //--------------------------------------------------------------------------
    protected int getControlCount( String application, String sourceForm )
    {
        // One-slot out-array; the count is read from element 0 after the call.
        int[] controlCount = new int[1];
        
        try
        {
            // Get the control count of the form
            JNI4Gen.FetchNumberControls( application, sourceForm, controlCount );
        }
        
        catch( JNIException jnie )
        {
            Logger.writeErrorLog("JNI error fetching control count.");
            // A failed fetch is reported as zero controls, which callers cannot tell apart from a
            // form that has no controls.
            controlCount[0] = 0;
        }
        
        return controlCount[0];
    }
    
    
    //--------------------------------------------------------------------------
    protected void buildFormSpecLists() 
    throws JavaGenException
    {
        //do nothing
    }
    
    
    //--------------------------------------------------------------------------
    protected void buildMappingLink( Generator gen, FormModel formModel, VTForm form, DataCache cache)
        throws JavaGenException
    {                
        // Fixed capacity for the three per-header arrays. The actual header count comes back in
        // numHeadersPtr[0], and only the first that many slots are read below.
        final int MAX_MAPPINGLINK_HEADERS = 1000;
        int[] numHeadersPtr = new int[1];
        int[] firstDetailPtr = new int[MAX_MAPPINGLINK_HEADERS];
        int[] numDetailsPtr = new int[MAX_MAPPINGLINK_HEADERS];
        int[] numberdetails = new int[MAX_MAPPINGLINK_HEADERS];

        numHeadersPtr[0] = 0;
        
        try
        {
	        JNI4Gen.FetchMappingLinkHeaders( formModel.getAppObjKey().getAppID(), 
					                        formModel.getAppObjKey().getFormID(),
					                        numHeadersPtr, 
					                        firstDetailPtr, 
					                        numDetailsPtr, 
					                        numberdetails );
					
		    MappingLink mappings;
		    // Builds one MappingLink per header; numberdetails[i] gives how many
		    // source/destination pairs header i has.
		    for ( int i = 0; i < numHeadersPtr[0]; i++ )
		    {
		        mappings = new MappingLink();
		        						
		        // Three parallel arrays of that header's size. For example, numberdetails[i] = 3
		        // gives three source specs, three destination specs and three properties, matched
		        // by index.
		        ExpSpec[] srcsPtr = new ExpSpec[ numberdetails[i] ];
		        ExpSpec[] dstsPtr = new ExpSpec[ numberdetails[i] ];
		        int[]  propPtr = new int[ numberdetails[i] ];
		                        					
		        for ( int j = 0; j < numberdetails[i]; j++ )
		        {
		            // Each slot gets an ExpSpec before the details call so that the call has
		            // objects to fill.
		            srcsPtr[j] = new ExpSpec();
		            dstsPtr[j] = new ExpSpec();
		        }
			    
		        // Called once per header, in header order, right after that header's arrays are
		        // ready.
		        JNI4Gen.FetchMappingLinkDetails( srcsPtr, dstsPtr, propPtr );
			
		        ERObject source;
		        ERObject target;
		        
		        for ( int j = 0; j < numberdetails[i]; j++ )
		        {
		            // Each source and destination spec becomes an expression against the form and
		            // cache and is cast to ERObject. propPtr[j] goes with the pair into the
		            // mapping.
		            source = (ERObject)ERGenHelperJNI.createExpression( formModel, cache, srcsPtr[j] );
		            target = (ERObject)ERGenHelperJNI.createExpression( formModel, cache, dstsPtr[j] );	    
		            
		            mappings.addMapping( source, target, propPtr[j] );
		        }
		        
		        // Hands the filled MappingLink, with this header's firstDetailPtr and
		        // numDetailsPtr entries, to locateSubFormControls.
		        locateSubFormControls( formModel, form, firstDetailPtr[i], numDetailsPtr[i], mappings );
		    }				
        }
        catch ( JNIException jnie )
        {
            // Any JNI failure ends the whole build; headers processed so far are not rolled back.
            throw new JavaGenException( jnie );
        }
        catch ( ExpressionException ee )
        {
            // Expression failures are wrapped with the form's key and the original message as
            // parameters.
            throw new JavaGenException(JavaGenErrorCode.EXPRESSION_EXCEPTION, ee, new Object[]{ formModel.getAppObjKey(), ee.getMessage()});
        }
    }
    
    
	//--------------------------------------------------------------------------
	/*
	 * NOT NEEDED WHEN USING JNI
	 */
    protected void releaseFormLists() 
    {
    }
    
    
    //--------------------------------------------------------------------------
    protected void generateFormDS( Generator gen, GeneratorModel model, FormModel formModel, FormSpec formSpecStruct, 
                                   String formDSName, DataCache cache )
        throws JavaGenException
    {              
        // variables needed for fetching form data structure
        int numFormDSItems[] = new int[1];
            
        String dds[], ddts[];
        int objectIds[], dispIds[], types[], orderedIds[];
        
        int i;

        // Starts at zero, so the item count reads 0 unless the count call sets it.
        numFormDSItems[0] = 0;
        
        try
        {
            JNI4Gen.FetchFormDataStructNum( formSpecStruct.szApplication, formSpecStruct.szForm, formDSName, numFormDSItems );            

            // Arrays are created and the structure is fetched only when the form reports at least
            // one item.
            if ( numFormDSItems[0] > 0 )
            {
                // Six parallel arrays indexed by item position; FetchFormDataStruct fills them all
                // in one call.
                dds             = new String[numFormDSItems[0]];
                ddts            = new String[numFormDSItems[0]];
                objectIds       = new int[numFormDSItems[0]];
                orderedIds      = new int[numFormDSItems[0]];
                dispIds         = new int[numFormDSItems[0]];
                types           = new int[numFormDSItems[0]];
                
                JNI4Gen.FetchFormDataStruct( formSpecStruct.szApplication, formSpecStruct.szForm, formDSName, numFormDSItems, dds, ddts, objectIds, types, orderedIds, dispIds );                         
    
                FormDS fds = new FormDS();
                
                // set ordered ids collection into the FormDS object
                Long[] orderedIdsVector = new Long[numFormDSItems[0]];
                for ( i = 0; i < numFormDSItems[0]; i++)
                {
                    // Ordered ids are widened through Util.int2long and boxed, in fetch order, for
                    // setOrderedIds.
                    orderedIdsVector[i] = new Long( Util.int2long( orderedIds[i] ) );   
                }
                fds.setOrderedIds( orderedIdsVector );
                    
                // set disp ids collection into the FormDS object
                fds.setDispIdItems( dispIds );
                
                for ( i = 0; i < numFormDSItems[0]; i++)
                {    
                    // create form data structure expression
                    ExpSpec exp = new ExpSpec();
                    // The fetched type decides how much of the spec is filled. Types 0 and 1 keep
                    // only the dictionary name, with 1 rewritten to 0. Any other type also gets
                    // its table and object id.
                    exp.nType = types[i];
                    exp.szDict = dds[i];
                        
                    if ( 1 == exp.nType )
                    {
                        // type 1 is handled as type 0
                        exp.nType = 0;
                    }
                    else if ( 0 != exp.nType )
                    {
                        exp.szTable = ddts[i];
                        exp.idObject = objectIds[i];
    
                        // Type 3 also records an EVDT in the shared cache, keyed by object id. For
                        // example, objectIds[i] = 42 stores 42L mapped to the value ERGenHelperJNI
                        // derives from dds[i].
                        if ( exp.nType == 3 )
                        {
                            int evdt = ERGenHelperJNI.getEVDTFromszDict( exp.szDict );
                            cache.getEVDTs().put( new Long( Util.int2long( exp.idObject ) ), new Integer(evdt) );
                        }
                     }

                    // add form data structure into the FormDS object
                    IExpression expression = ERGenHelperJNI.createExpression( formModel, cache, exp );
                    
                    // An item whose expression comes back null is skipped, so the structure can
                    // hold fewer elements than the ordered-id list set above.
                    if ( null != expression )
                    {
                        // Each element is added under its ordered id as a Long, with its
                        // dictionary name and an empty string as the last argument.
                        fds.addElement( new Long( Util.int2long( orderedIds[i] ) ), expression, dds[i], "" );
                    }
                }
    
                // set form data structure
                formModel.setFormDataStructure( fds );              
            }
            else
            {
                // form does not have form data structure
                if ( !Statics.isNullOrBlank( formDSName ) )
                {
                    // Logged only when a structure name was asked for; a blank name with no items
                    // passes silently and leaves the form model unchanged.
                    Logger.writeErrorLog( "App " + formSpecStruct.szApplication + "_" + formSpecStruct.szForm 
                                          + ": No element in form data strucuture (" + formDSName.trim() + ")" );
                }

            }    
        }
        catch ( JNIException jnie )
        {
            throw new JavaGenException( jnie );
        }
        catch ( ExpressionException ee ) 
        {
            throw new JavaGenException( JavaGenErrorCode.EXPRESSION_EXCEPTION, ee, new Object[]{ formModel.getAppObjKey(), ee.getMessage()});
        }
    }
            
    
    //=========================== Dialog ===================================//
    
    
    //--------------------------------------------------------------------------
    protected int getAppIDs( Generator gen, Vector appVec, Vector appFullDescVector )
        throws JavaGenException
    {
        // determine number of apps, then fetch the app ids
        int numberOfApps = getNumberOfApps();

        // The count must be known first because getAppIDsJNI sizes its output arrays from it.
        getAppIDsJNI( numberOfApps, appVec, appFullDescVector );
        
        // Returns the count from the first call, not the number of entries appended to the
        // vectors.
        return numberOfApps;
    }
    
    
    //--------------------------------------------------------------------------
    private boolean getAppIDsJNI( int numberOfApps,
                                Vector appIDs, 
                                Vector appFullDescVector )
throws JavaGenException
    {
        int[] nApps = new int[1];
        nApps[0] = numberOfApps;

        // Both arrays are sized from the earlier count and read up to that count, so all slots are
        // read whatever GetAppIDs writes.
        String[] out_apps = new String[numberOfApps];
        String[] out_desc = new String[numberOfApps];
        
        try
        {
            JNI4Gen.GetAppIDs( nApps, out_apps, out_desc );
                
            // Appends to the caller's vectors without clearing them; IDs and descriptions stay
            // matched by index.
            for ( int i = 0; i < numberOfApps; i++ )
            {
                appIDs.addElement( out_apps[i] );
                appFullDescVector.addElement( out_desc[i] );
            }
        
            // Success always returns true; failure leaves through the JavaGenException instead.
            return true;
        }
        catch ( JNIException jnie )
        {
            throw new JavaGenException( jnie );
        }
    }

    
    //--------------------------------------------------------------------------
    private int getNumberOfApps()
    throws JavaGenException
    {
        int[] appCount = new int[1];
        // Zero unless GetNumberOfApps sets it.
        appCount[0] = 0;                
        
        try
        {
            JNI4Gen.GetNumberOfApps( appCount );
        }
        catch ( JNIException jnie )
        {
            throw new JavaGenException( jnie );
        }
        
        return appCount[0];
    }
    
    
    //--------------------------------------------------------------------------
    protected boolean fetchFormIDs( String appID, Vector formIDVector, Vector formDescVector )
        throws JavaGenException
    {
        boolean result = false;

        int[] numForms = new int[1];

        numForms[0] = 0;                
        // Stays zero if the count call throws, but that path rethrows before the value is used.
        int numPortlets = 0;

        //get number of forms and portlets in the application
        try
        {
            int[] numPortletsPtr = new int[1];
            numPortletsPtr[0] = 0;

            // A single call returns both the form count and the portlet count.
            JNI4Gen.GetNumberOfForms( appID, numForms, numPortletsPtr );
                
            numPortlets = numPortletsPtr[0];                
        }
        catch ( JNIException jnie )
        {
            throw new JavaGenException( jnie );
        }

        // The portlet count and the vector the caller passes as formDescVector go to
        // getFormIDsJNI, so that vector receives the portlet entries.
        result = getFormIDsJNI( appID, 
                                numForms[0], 
                                formIDVector, 
                                numPortlets, 
                                formDescVector );

        return result;
    }
    
    
    //--------------------------------------------------------------------------
    private boolean getFormIDsJNI( String appID, 
                                 int numberOfForms,
                                 Vector formIDs, 
                                 int numberOfPortlets,
                                 Vector portletDescVector )
    throws JavaGenException
    {
        // Both arrays are sized from counts taken by an earlier GetNumberOfForms call.
        String[] out_forms = new String[numberOfForms];
        String[] out_portlets = new String[numberOfPortlets];
        
        int[] nForms = new int[1];
        int[] nPortlets = new int[1];

        nForms[0] = numberOfForms;
        nPortlets[0] = numberOfPortlets;

        try
        {
            // Counts are passed by value here; forms and portlets are then appended to their
            // separate vectors.
            JNI4Gen.GetFormIDs( appID, nForms[0], out_forms, nPortlets[0], out_portlets );
        
            for (int i = 0; i < numberOfForms; i++)
                formIDs.addElement( out_forms[i] );
    
            for (int i = 0; i < numberOfPortlets; i++)
                portletDescVector.addElement( out_portlets[i] );        
    
            // Always true when no exception occurs.
            return true;
        }
        catch (JNIException jnie)
        {
            throw new JavaGenException( jnie );
        }
    }
    
    
    //--------------------------------------------------------------------------
    protected int formOrPortletNameExistsEx( String VTAppID, String formName )
    {
        // forms with an empty name should not be generated
        if ( Statics.isNullOrBlank( formName ) )
            return 0;
        
        // Only marks a form match, so that the portlet search is skipped.
        boolean blnReturnValue = false;
        int[] numForms = new int[1];                
        int[] numPortlets = new int[1];
        // Result code: 0 when the name is found nowhere or a fetch fails, 1 for a form, 2 for a
        // portlet.
        int formOrPortletExists = 0;

        numForms[0] = 0;
        numPortlets[0] = 0;
        try
        {
            JNI4Gen.GetNumberOfForms( VTAppID, numForms, numPortlets );
        }
        catch ( JNIException jnie )
        {
            Logger.writeErrorLog( "In formNameExists() - Retrieving form count in application " + VTAppID + " failed" );
            // A failed count lookup is logged and reported as not found.
            return formOrPortletExists;
        }
        
		// search form names first, then portlet names; skip when there are neither
		if ( numForms[0] > 0 || numPortlets[0] > 0 )
		{
			// Arrays are sized from the counts just fetched; a zero count gives an empty array.
			String[] outForms = new String[numForms[0]];
			String[] outPortlets = new String[numPortlets[0]];
	        try
	        {
	            // Names are compared with equals, so the match is exact and case-sensitive.
	            JNI4Gen.GetFormIDs( VTAppID, numForms[0], outForms, numPortlets[0], outPortlets );	        
	            	        
	            // loop through all the forms in this application            
	            for ( int n = 0; n < numForms[0]; n++ )
	            {
	                // compare each form name with the searching name
	                if ( formName.equals( outForms[n] ) )
	                {
	                    // found form!        
	                    formOrPortletExists = 1;
	                    // A form match wins. If "X" names both a form and a portlet, the result is
	                    // 1.
	                    blnReturnValue = true;
	                    break;
	                }
	            }
                if (!blnReturnValue)
                {
                    for (int n = 0; n < numPortlets[0];n++)
                    {
                        if (formName.equals(outPortlets[n]))
                        {
                            formOrPortletExists = 2;
                            break;                        
                        }                                                
                    }                 
                }
	                   
	        }
	        catch ( JNIException jnie )
	        {
	            Logger.writeErrorLog( "In formNameExists() - Retrieving all form names in application " + VTAppID + " failed" );        
	            // Any failure while listing names is treated as not found.
	            return 0;
	        }
		}        
        
        return formOrPortletExists;
    } // formOrPortletNameExistsEx() 


	//--------------------------------------------------------------------------
    /**
     * retrieveFormDSDataTypes - get fds items & its data types from N-tier metadata. 
     * 
     * @param applicationID
     * @param form
     * @return hash of ordered-ids/item data types
     */
    public static HashMap retrieveFormDSDataTypes( String applicationID, String form, Generator gen,
                                                   GeneratorModel model)
    {
        // Stays null, and is returned as null, when the count call fails, reports no items or the
        // structure fetch fails.
        HashMap metadataMap = null;
        
        int[] nFDSItems = new int[1];
        // Passing null as the structure name to both calls below fetches the form's structure
        // without naming it.
        nFDSItems[0] = 0;            

        try
        {
	        // get fds items number from N-tier metadata.    	
	        JNI4Gen.FetchFormDataStructNum( applicationID, form, null, nFDSItems );
        }
        catch ( JNIException jnie )
        {
            Logger.writeErrorLog( jnie.getMessage() );
            return metadataMap;
        }                    

        // no fds items, return
        if ( nFDSItems[0] <= 0 )
            return metadataMap;
            
        String[] out_dds = new String[nFDSItems[0]];                
        String[] out_ddts = new String[nFDSItems[0]];                
        int[] out_objIdentifier = new int[nFDSItems[0]];

        int[] out_orderedIDs = new int[nFDSItems[0]];
        int[] out_types = new int[nFDSItems[0]];
        int[] out_dispIds = new int[nFDSItems[0]];                
        
        // get fds items data types.
        try
        {
            // Fills six parallel arrays; only the dictionary names and ordered ids are used below.
            JNI4Gen.FetchFormDataStruct( applicationID, form, null, nFDSItems, out_dds, out_ddts, out_objIdentifier, out_types, out_orderedIDs, out_dispIds );
        }
        catch (JNIException jnie)
        {
            Logger.writeErrorLog( jnie.getMessage() );
            return metadataMap;
        }                            
                                
        // loop through the items of fds
        metadataMap = new HashMap();
        // Each dictionary name is resolved through the generator's DD engine to get its data type.
        DDGenEngine ddgenEngine = gen.getDDGenEngine();
        String item;
        // Loops over out_dds.length, which equals the fetched item count.
        for ( int n = 0; n < out_dds.length; n++ )
        {
            item = out_dds[n];
            
            if ( Statics.isNullOrBlank(item) )
            {
                Logger.writeErrorLog( "null parameter being passed for datastructure dd, corrupt spec!!");
                // A blank dictionary name still gets an entry, with type 0, so its ordered id
                // stays in the map.
                metadataMap.put( new Long( Util.int2long(out_orderedIDs[n]) ), new Integer(0) ); 
                continue;
            }
            
            try
            {
                DDInfo ddi = ddgenEngine.createDDInfo(gen, model, item, "  ");
                // Maps the ordered id (as Long) to the DDInfo type (as Integer). For example,
                // ordered id 7 on an item whose DDInfo type is 2 stores 7L mapped to 2.
                metadataMap.put( new Long( Util.int2long(out_orderedIDs[n]) ), new Integer(ddi.getType()) );
            }
            catch ( JavaGenException jge )
            {
                // An item that fails to resolve is logged and left out of the map, unlike a blank
                // name, which maps to 0.
                Logger.writeErrorLog( "Error fetching dictionary item "+item+" in AppGenEngineJNI.retrieveFormDSDataTypes." );
            }
        }

        return metadataMap;
    } // retrieveFormDSDataTypes()
    
    
    //--------------------------------------------------------------------------
    protected String getEntryForm(String appID)
    {
        String entryForm = null;
        
        try
        {
            // One-slot out-array preset to null, so a slot the call leaves unset gives a null
            // entry form.
            String[] empty = { null };
            
            JNI4Gen.FetchEntryForm(appID, empty);

            if ( null != empty[0] )
            {
                entryForm = empty[0];
            }            
        }
        catch ( JNIException jnie )
        {
            // A failure clears the status bar, shows the message, logs it and returns null.
            Generator.clearStatusBar();
            String msg = "Error occured when trying to generate entry form information for " + appID + ": " + jnie.getMessage();
            Generator.setMessage( msg );
            Logger.writeErrorLog( msg );
        }       
        
        return entryForm;
    } // getEntryForm()    
    

	//--------------------------------------------------------------------------
    protected String getPOName( String appID )
    {
        String poid = null;
        
        try
        {
            String[] result = { null };
            
            JNI4Gen.FetchPOTemplate( appID, result );

            // An empty result is treated like a missing one, so the method returns null.
            if ( null != result[0] && result[0].length() > 0 )
            {
                poid = result[0];
            }
        }
        catch ( Exception e )
        {
        	Generator.clearStatusBar();
			String msg = "Error occured when trying to generate PO template ID information for " + appID + ": " + e.getMessage();
			Generator.setMessage( msg );
			Logger.writeErrorLog( msg );
        }
        
        return poid;
    } // getPOName()
    
    
    //--------------------------------------------------------------------------
    protected String getRootFolder()
    {
        String root[] = new String[1];
        
        JNI4Gen.GetWindowsFolder( root );
        
        // Returns whatever GetWindowsFolder left in slot 0, or null if it set nothing.
        return root[0];
    }    
} // AppGenEngineJNI
