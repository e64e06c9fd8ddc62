package com.brivoza.system.bsfn;

import com.brivoza.base.datatypes.SqlDate;
import com.brivoza.base.datatypes.tagMathNumeric;
import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.base.spec.SpecMap;
import com.brivoza.system.kernel.Action;
import com.brivoza.system.kernel.CallObjectActionList;
import com.brivoza.system.kernel.CallObjectErrorItem;
import com.brivoza.system.kernel.CallObjectErrorList;
import com.brivoza.system.kernel.CallObjectException;
import com.brivoza.system.kernel.CallObjectRequest;
import com.brivoza.system.kernel.CallObjectResponse;
import com.brivoza.system.kernel.DSInterface;
import com.brivoza.system.kernel.ICallObjectService;
import com.brivoza.system.lib.BSSVMathNumericLoader;
import com.drarirex.e1.appsdk.bsfn.BsfnErrorItem;
import com.drarirex.e1.appsdk.bsfn.BsfnResponse;
import com.drarirex.e1.appsdk.bsfn.CanonicalDataStructure;
import com.drarirex.e1.appsdk.bsfn.DataStructureMetadata;
import com.drarirex.e1.appsdk.bsfn.UIAction;
import com.drarirex.e1.appsdk.datatypes.MathNumeric;
import com.drarirex.pt.e1.bizcontainer.BusinessLogicContainerException;
import com.drarirex.pt.e1.bizcontainer.BusinessMethodRequestImpl;
import com.drarirex.pt.e1.bizcontainer.BusinessMethodResponseImpl;
import com.drarirex.pt.e1.bizcontainer.catalog.BusinessMethodCatalog;
import com.drarirex.pt.e1.bizcontainer.catalog.BusinessMethodDescription;
import com.drarirex.pt.e1.bizcontainer.client.BusinessLogicContainerClient;
import com.drarirex.pt.e1.bizcontainer.client.BusinessLogicContainerClientFactory;

import java.util.Date;
import java.util.List;

/**
 * The JavaBsfnService class executes Java BSFNs called from within the 
 * BSFN external service.
 *
 */
public class JavaBsfnService implements ICallObjectService
{
    private static E1Logger sE1Logger = JdeLog.getE1Logger(JavaBsfnService.class);

    private static JavaBsfnService sInstance = new JavaBsfnService();
    
    private static final String NO_CURRENCY_CODE = "";
    
    private static BusinessLogicContainerClient sContainerClient = BusinessLogicContainerClientFactory.getInstance();
    private static BusinessMethodCatalog sCatalog = null;
    
    /**
     * This runs after the field initializers above and assigns the same fields again. Any failure
     * is only printed, so the class still loads. If the catalog lookup fails, sCatalog stays null
     * and the first catalog call throws NullPointerException.
     */
    static
    {
        try
        {
            sInstance = new JavaBsfnService();
            
            // Get BLC API client instance from singleton factory. 
            sContainerClient = BusinessLogicContainerClientFactory.getInstance();
            
            // Get J2EE catalog
            sCatalog = BusinessMethodCatalog.getInstance();
        }
        catch (Throwable e)
        {
            e.printStackTrace();
        }
    }
    
    /**
     * Constructor.
     */
    private JavaBsfnService()
    {
        super();
    }

    /**
     * Method to get the instance of the service.
     * 
     * @return JavaBsfnService
     */
    public static JavaBsfnService getInstance()
    {
        return sInstance;
    }

    /**
     * Execute a bsfn from within Java.
     */
    public CallObjectResponse execute(CallObjectRequest request) throws CallObjectException
    {
        if (sE1Logger.isDebug())
        {
            StringBuffer output = new StringBuffer(286);
            output.append("calling local Java BSFN: ");
            output.append(request.getModuleName());
            output.append(".");
            output.append(request.getFunctionName());
          
            sE1Logger.debug(JdeLogComponent.JDBJ, output.toString(), null, null, null);
        }
        
        // Throw a CallObjectException if the BSFN doesn't exist or isn't a BSFN.
        BusinessMethodDescription description = sCatalog.getBusinessMethodDescription(request.getModuleName(), request.getFunctionName());
        if (description == null)
        {
            StringBuffer errorMsg = new StringBuffer(286);
            errorMsg.append("JavaBsfnService.execute(): ");
            errorMsg.append("Java BSFN does not exist: ");
            errorMsg.append(request.getModuleName());
            errorMsg.append(".");
            errorMsg.append(request.getFunctionName());
            
            // Log the error if no description, then throw the exception.
            sE1Logger.severe(JdeLogComponent.JDBJ, errorMsg.toString(), null, null, null);
            throw new CallObjectException(errorMsg.toString());
        }
        if (!description.isBusinessFunction())
        {
            StringBuffer errorMsg = new StringBuffer(286);
            errorMsg.append("JavaBsfnService.execute(): ");
            errorMsg.append("business method is not a BSFN: ");
            errorMsg.append(request.getModuleName());
            errorMsg.append(".");
            errorMsg.append(request.getFunctionName());
            
            // Throw error if the business method isn't a BSFN, but exist in the catalog.
            sE1Logger.severe(JdeLogComponent.JDBJ, errorMsg.toString(), null, null, null);
            throw new CallObjectException(errorMsg.toString());
        }
        
        // Get the data structure object to populate with the data from the request object. 
        CanonicalDataStructure bsfnData = (CanonicalDataStructure) description.getBsfnDescription().getDataStructFactory().createDataObject();
        DataStructureMetadata metaData = (DataStructureMetadata) bsfnData.getMetadata();
        String [] metaDataPropertyName = metaData.getPropertyNames();
        DSInterface requestData = request.getData();
        // Request items are matched to metadata properties by position, not name. The request data
        // must list items in metadata order, and it must have at least as many items as there are
        // property names.
        for (int propertyIndex = 0; propertyIndex < metaDataPropertyName.length; propertyIndex++)
        {
            Object requestValue = requestData.getItem(propertyIndex);
            
            // Empty strings are replaced by the default value when it is a MathNumeric
            if ("".equals(requestValue))
            {
                Object defaultValue = metaData.getDefaultPropertyValue(metaDataPropertyName[propertyIndex]);
                
                if(defaultValue instanceof MathNumeric)
                {
                    MathNumeric defaultMathNumeric = (MathNumeric)defaultValue;
                    tagMathNumeric requestValueMathNumeric = new tagMathNumeric();
                    
                    requestValueMathNumeric.setBigDecimalValue(defaultMathNumeric.bigDecimalValue());
                    requestValueMathNumeric.setCurrencyCode(defaultMathNumeric.getCurrencyCode());
                    requestValueMathNumeric.setCurrencyDecimals(defaultMathNumeric.getCurrencyDecimals());
                    requestValue = requestValueMathNumeric;
                    
                    // Update the DS item with the default value
                    requestData.setItem(propertyIndex, requestValueMathNumeric);
                }
            }
            
            // Check for null values, meaning that the default value should be used (this
            // check basically ensures that no null values are set to the new BSFN data object)
            if (requestValue == null)
            {
                // Null means "use the default", so a null from the request is never forwarded as
                // such.
                requestValue = metaData.getDefaultPropertyValue(metaDataPropertyName[propertyIndex]);
            }
            // Convert the request data to the correct Java object types.
            else if (requestValue instanceof tagMathNumeric)
            {
                tagMathNumeric jdeMathNumeric = (tagMathNumeric) requestValue;
                String currCode = jdeMathNumeric.getCurrencyCode();
                // A null currency code is normalised to NO_CURRENCY_CODE, so the converted
                // MathNumeric never carries a null code.
                if (currCode == null)
                {
                    currCode = NO_CURRENCY_CODE;
                }
                
                requestValue = new MathNumeric(jdeMathNumeric.asBigDecimal(), currCode, jdeMathNumeric.getCurrencyDecimals());
            }
            else if (requestValue instanceof com.brivoza.system.lib.MathNumeric)
            {
                com.brivoza.system.lib.MathNumeric jdeMathNumeric = (com.brivoza.system.lib.MathNumeric) requestValue;
                
                String currCode = jdeMathNumeric.getCurrencyCode();
                if (currCode == null)
                {
                    currCode = NO_CURRENCY_CODE;
                }

                int currDecimals = jdeMathNumeric.getCurrencyDecimals();

                requestValue = new MathNumeric(jdeMathNumeric.asBigDecimal(), currCode, currDecimals);
            }
            else if (requestValue instanceof Character)
            {
                // A Character is passed on as a one-character String.
                requestValue = requestValue.toString();
            }
            else if (requestValue instanceof SqlDate)
            {
                SqlDate jdeDate = (SqlDate) requestValue;
                // Converted through epoch milliseconds. The reverse conversion happens when the
                // response is copied back.
                requestValue = new Date(jdeDate.getTime());
            }
        
            // Set the property value in the new BSFN data structure object.
            bsfnData.setPropertyValue(propertyIndex, requestValue);
        }
        
        // Build the qualified BSFN name.
        String bsfnName = buildQualifiedName(request.getModuleName(), request.getFunctionName());

        // Create the request object for the container.
        BusinessMethodRequestImpl bsfnRequest = sContainerClient.newRequest(request.getUserEnv().getSessionHandle(), bsfnName);
        bsfnRequest.setParameter("bsfnData", bsfnData);

        // Get response object from the container.
        BusinessMethodResponseImpl bsfnResponse = null;
        try
        {
            // Container failures surface to callers only as CallObjectException. The original
            // exception is logged but not chained.
            bsfnResponse = sContainerClient.callBusinessMethod(bsfnRequest);
            // A business method's own failure comes back inside the response and fails the call too.
            if (bsfnResponse.getException() != null)
            {
                throw new BusinessLogicContainerException(bsfnResponse.getException().getMessage(), bsfnResponse.getException());
            }
        }
        // Catch any container exceptions and throw a CallObjectException instead.
        catch (BusinessLogicContainerException e)
        {
            StringBuffer errorMsg = new StringBuffer(286);
            errorMsg.append("JavaBsfnService.execute(): ");
            errorMsg.append("error while executing Java BSFN: ");
            errorMsg.append(e.getMessage());
            
            // Log the error, then throw the exception.
            sE1Logger.severe(JdeLogComponent.JDBJ, errorMsg.toString(), null, null, e);
            throw new CallObjectException(errorMsg.toString());
        }
        
        // Set the response object returned from executing the BSFN.
        BsfnResponse responseObject = (BsfnResponse) bsfnResponse.getReturnValue();
        // The return value must be a BsfnResponse holding a CanonicalDataStructure, otherwise this
        // throws ClassCastException.
        CanonicalDataStructure responseData = (CanonicalDataStructure) responseObject.getDataStructure();

        // Iterate through all of the metadata properties and set the value from
        // the response data structure.
        for (int metaDataIndex = 0; metaDataIndex < metaDataPropertyName.length; metaDataIndex++)
        {
            Object propertyValue = responseData.getPropertyValue(metaDataIndex);

            // A null result skips setItem, so that request item keeps the value that was sent in;
            // it is not cleared.
            if (propertyValue != null) // Null values should remain null.
            {
                // Convert the response data to the correct PMD calling type of objects.
                if (propertyValue instanceof MathNumeric)
                {
                    Object propValue = requestData.getItem(metaDataIndex);
                    MathNumeric jdeMathNumeric = (MathNumeric) propertyValue;
                    
                    // The output type follows the type that was in the same request slot. A
                    // system-library MathNumeric in gets a fresh BSSV MathNumeric back. Otherwise
                    // the slot is treated as a tagMathNumeric and updated in place, so the
                    // caller's object sees the result. Any other type there throws
                    // ClassCastException on the cast below.
                    if (propValue instanceof com.brivoza.system.lib.MathNumeric) // converting back into a MathNumeric
                    {
                        try
                        {                        
                            propertyValue = BSSVMathNumericLoader.createBSSVMathNumeric(jdeMathNumeric.bigDecimalValue(),
                                                                                        jdeMathNumeric.getCurrencyCode(),
                                                                                        jdeMathNumeric.getCurrencyDecimals());
                        }
                        // If the BSSV MathNumeric can't be created, throw the exception
                        catch (Exception e)
                        {
                            throw new CallObjectException(e, "Error returning MathNumeric object in Java BSFN called from BSSV");
                        }        
                    }
                    else // set back into request data 
                    {
                        tagMathNumeric jdeMathNumTag = (tagMathNumeric) propValue;
                        if (jdeMathNumTag == null)
                        {
                            // The slot held null, so a new tagMathNumeric carries the result.
                            jdeMathNumTag = new tagMathNumeric();
                        }
                        
                        
                        jdeMathNumTag.setBigDecimalValue(jdeMathNumeric.bigDecimalValue());
                        jdeMathNumTag.setCurrencyCode(jdeMathNumeric.getCurrencyCode());
                        jdeMathNumTag.setCurrencyDecimals(jdeMathNumeric.getCurrencyDecimals());

                        // Update the property value
                        propertyValue = jdeMathNumTag;
                    }
                }
                else if (propertyValue instanceof Date)
                {
                    Date dateProperty = (Date) propertyValue;
                    // Response dates are turned back into SqlDate for the calling side.
                    propertyValue = new SqlDate(dateProperty);
                }

                // Set the property value to the DSInterface object
                requestData.setItem(metaDataIndex, propertyValue);
            }
        }

        // Build the BSFN error list.
        CallObjectErrorList errorList = buildErrorList(responseObject, responseData);
        
        // Build the action list for the UI actions to be passed back to BSSV.
        CallObjectActionList actionList = buildActionList(responseObject);

        // Return the BLC response object.
        return new CallObjectResponse(errorList, actionList);
    }

    
    /**
     * Checks whether the business method exists in the catalog and is a BSFN.
     */
    public boolean doesObjectExist(String moduleName, String functionName, SpecMap specMap)
    {
    	boolean isBusinessFunction = false;
        BusinessMethodDescription description = sCatalog.getBusinessMethodDescription(moduleName, functionName);
        if (description != null)
        {
            isBusinessFunction = description.isBusinessFunction();
        }
        else
        {
        	isBusinessFunction = false;
        }
        
        return isBusinessFunction;
    }
    
    /**
     * Checks whether the BSFN exists, caching the result in the user session.
     */
    public boolean doesObjectExist(String moduleName, String functionName, SpecMap specMap,  IUserSession userSession) 
    {
    	StringBuffer appSpecName = null;
    	Boolean jbForm = true;
    	
    
    	// Without a session map, every call goes to the catalog and nothing is cached.
    	if(userSession.getBSFNSpecExistMap() == null)
        {
            return doesObjectExist(moduleName, functionName, specMap);
        }
        
    	// Only the module name is upper-cased. For example, "b1.Fn" and "B1.Fn" share a key, but
    	// "B1.fn" does not.
    	appSpecName = new StringBuffer(moduleName.toUpperCase()).append(".").append(functionName);
    	   	
    	if(userSession.getBSFNSpecExistMap().containsKey(appSpecName.toString()))
    	{
    		jbForm = (Boolean) userSession.getBSFNSpecExistMap().get(appSpecName.toString());
    	    return jbForm;
    	}
    	else
    	{        	        	
    		 // Both true and false results are cached. A BSFN that was missing at first stays
    		 // reported as missing for the life of this session map.
    		 jbForm = doesObjectExist(moduleName, functionName, specMap);
    		 
    		 userSession.getBSFNSpecExistMap().put(appSpecName.toString(), jbForm);
    		
             return jbForm;                    
    	}    	 
    }
    
    /**
     * Build a qualified BSFN name from it's module and function.
     * 
     * @param moduleName The module name to use in the qualified BSFN name.
     * @param functionName The function name to use in the qualified BSFN name.
     * @return The qualified BSFN name.
     */
    private String buildQualifiedName(String moduleName, String functionName)
    {
        StringBuffer qualifiedName = new StringBuffer(moduleName);
        // No case change here, unlike the cache key. For example, "Mod" and "Func" become
        // "Mod.Func".
        qualifiedName.append("." + functionName);
        
        return qualifiedName.toString();
    }

    /**
     * Builds the list of CallObjectErrors from the
     * responseObject and the responseData. 
     *  
     * @param responseObject The JavaObject returned from
     *                       the BusinessLogicContainerClient.
     *  
     * @param responseData */
    private CallObjectErrorList buildErrorList(BsfnResponse responseObject, CanonicalDataStructure responseData)
    {
        CallObjectErrorList errorList = new CallObjectErrorList();
        
        // Add the BSFN Error code
        errorList.setBSFNErrorCode((responseObject.getReturnCode()).getIntValue());
        
        // Iterate through the BlcErrors to get the errors from the request to
        // populate the CallObjectErrors object with.
        if (responseObject.getErrors().size() > 0)
        {
            for (BsfnErrorItem e : (List<BsfnErrorItem>) responseObject.getErrors())
            {
                // Errors without a property name are attached to item 0. The result of getItemID
                // is used as it is.
                int itemIndex = 0;

                String propertyName = e.getPropertyName();
                if (propertyName != null)
                {
                    DataStructureMetadata metaData = responseData.getDataStructureMetadata();

                    // Obtain the property index of the item the error refers to.
                    itemIndex = metaData.getItemID(propertyName);
                }
                
                // Add the error to the error list if it was obtained from the BSFN.
                errorList.addError(new CallObjectErrorItem(itemIndex, e.getErrorCode(), 0, e.getSourceFile(), ""));
            }
        }

        return errorList;
    }

    /**
     * Builds the list of CallObjectActions from the BSFN
     * response object.
     * @param responseObject The response object returned
     *                       from the BLC.
     * @return CallObjectActionList
     */
    private CallObjectActionList buildActionList(BsfnResponse responseObject)
    {
        // Create the action list object to fill with user interface actions.
        CallObjectActionList actionList = new CallObjectActionList();
        
        if (responseObject.getUIActions().size() > 0)
        {
            for (UIAction action : (List<UIAction>) responseObject.getUIActions())
            {
                // UI actions are copied in the order the BSFN returned them.
                actionList.addItem(new Action(action.getActionType().getIntValue(),
                                              action.getControlId(),
                                              action.getParameters()));
            }
       }

        return actionList;
    }

}
