/*
 * Answers dispatched requests with fixed in-memory responses chosen from the request contents,
 * without reaching any server. dispatch walks the carriers in order and returns on the first one
 * it can classify. A carrier whose method is getDDInfoFromCache goes to handleStrings. Otherwise
 * the first non-null argument whose exact class is OWRequest or DBRequest goes to the matching
 * handler. Each handler returns a one-element array, and the session-access methods throw
 * UnsupportedOperationException, so only dispatch can be used.
 */
package com.brivoza.jas.net;

import com.brivoza.base.ErrorItem;
import com.brivoza.base.spec.DDInfo;
import com.brivoza.jas.JASSession;
import com.brivoza.jas.ServerComponent;

import java.net.URL;
import java.util.Hashtable;
import java.util.Vector;

public class JasServiceDispatchOverrideForTest implements JASServiceDispatcher
{

    
    public JASSession getJASSession(Long sessionID)
    {

        throw new UnsupportedOperationException("Method getJASSession() not yet implemented.");
    }

    
    public ServerComponent getServerComponent(String name)
    {

        throw new UnsupportedOperationException("Method getServerComponent() not yet implemented.");
    }

    
    public long getLatencyMillis()
    {

        throw new UnsupportedOperationException("Method getLatencyMillis() not yet implemented.");
    }

    
    public URL getHostURL()
    {

        throw new UnsupportedOperationException("Method getHostURL() not yet implemented.");
    }


    
    /**
     * Only one result is produced: once a carrier or argument matches, later carriers are never
     * examined. The class test uses equals, so subclasses of OWRequest or DBRequest are printed
     * rather than handled. Every non-null carrier must have a non-null methodName and args array.
     */
    public Object[] dispatch(long sessionID, NetRequestCarrier[] carry)throws JASServiceException 
    {
    	for(int arcIndex = 0; arcIndex < carry.length; arcIndex++)
    	{
    		// Null carriers are skipped rather than failing the whole batch.
    		if (carry[arcIndex] != null)
    		{
    			Object[] objIn=carry[arcIndex].args;

    			if(carry[arcIndex].methodName.equals("getDDInfoFromCache"))
    			{
    				return handleStrings(carry[arcIndex].args);
    			}

    			for(int argsIndex = 0; argsIndex< objIn.length;argsIndex++)
    			{
    				if (objIn[argsIndex] != null){
    					if(objIn[argsIndex].getClass().equals(OWRequest.class)){
    						return handleOWRequest(objIn[argsIndex]);
    					}
    					else if(objIn[argsIndex].getClass().equals(DBRequest.class)){
    						return handleDBRequest(objIn[argsIndex]);
    					}
    					else {
    						// Arguments of any other type are only printed, and scanning continues
    						// with the next argument.
    						System.out.println(objIn[argsIndex].getClass());
    					}
    				}

    			}
    		}
    	}

    	// Reached when nothing matched, including an empty or all-null carrier array.
    	return new DBResponse[] {new DBResponse()};
    }

    
    /**
     * Branches are tried top to bottom and the first whose conditions hold wins. The branches
     * keyed on the OID entry of args apply only when both dstr and oid are null. args must be
     * non-null, because most branches call args.get.
     */
    private Object[] handleOWRequest(Object objIn){
    	OWRequest test = (OWRequest)objIn;
    	if((test.dstr != null) && (test.dstr.equals("D0000065")) &&
    			(test.oid != null)  && (test.oid.equals("X0010GetNextNumber"))){
    		// The args table is cloned so the caller's request is not changed, and then the value
    		// under key 1 is copied to key 8. For example, args {1L:"A"} comes back as {1L:"A",
    		// 8L:"A"}.
    		Hashtable temp =(Hashtable)(test.args.clone());
    		temp.put(new Long(8), temp.get(new Long(1)));
    		return new DBResponse[] {new DBResponse(0,temp)};
    	}
    	else if((test.dstr == null) && (test.oid==null)&&(test.args.get("OID")!=null)&&
    			(test.args.get("OID").equals("019T"))
    	){
    		// The OID value itself is passed as the third ErrorItem argument, while the 019U and
    		// 018A branches pass empty strings there.
    		ErrorItem errorItemTest = new ErrorItem(0, 0, (test.args.get("OID")).toString(), "", "","");
    		return new DBResponse[] {new DBResponse(0,errorItemTest)};
    	}
    	else if((test.dstr == null) && (test.oid==null)&&(test.args.get("OID")!=null)&&(test.args.get("OID").equals("019U"))
    	){
    		ErrorItem errorItemTest = new ErrorItem(0, 0, "", "", "","");
    		return new DBResponse[] {new DBResponse(0,errorItemTest)};
    	}
    	else if((test.dstr == null) && (test.oid==null)&&(test.args.get("OID")!=null)&&(test.args.get("OID").equals("018A"))
    	){
    		ErrorItem errorItemTest = new ErrorItem(0, 0, "", "", "","");
    		return new DBResponse[] {new DBResponse(0,errorItemTest)};
    	}
    	else if((test.dstr == null) && (test.oid==null)&&(test.args.get("OID")!=null)&&
    			(test.args.get("OID").equals("setErrorTest"))
    	){
    		ErrorItem errorItemTest = new ErrorItem(0, 0, "setErrorTest", "", "SetErrorAlphaDescription","SetErrorGlossaryText");
    		return new DBResponse[] {new DBResponse(0,errorItemTest)};
    	}
    	else if((test.dstr == null) && (test.oid==null)&&(test.args.get("OID")!=null)&&
    			(test.args.get("OID").equals("setErrorTest2"))
    	){
    		ErrorItem errorItemTest = new ErrorItem(0, 0, "setErrorTest2", "", "SetErrorAlphaDescription","SetErrorGlossaryText");
    		return new DBResponse[] {new DBResponse(0,errorItemTest)};
    	}    	

    	else if((test.oid != null) && (test.oid.equals("callDDEditProcTestBFName")) &&
    			(test.dstr != null) && (test.dstr.equals("callDDEditProcTest")) ){
    		// Works like the earlier clone branch, but copies the key-1 value to key 2 instead of
    		// key 8.
    		Hashtable temp =(Hashtable)(test.args.clone());
    		temp.put(new Long(2), temp.get(new Long(1)));
    		return new DBResponse[] {new DBResponse(0,temp)};
    	}
    	else if((test.args.get(new Long(3)) != null) &&
    			(test.args.get(new Long(3)).equals("DDFormatProcTest"))){
    		// The type array only supplies the indexes, so keys 1L and 2L of the cloned table are
    		// overwritten with fixed strings.
    		int type[] = {0,1,2,3};
    		Hashtable temp =(Hashtable)(test.args.clone());
    		temp.put(new Long(type[1]), "callDDFormatProcTestDisplayValue");
    		temp.put(new Long(type[2]), "CallDDFormatProcTestAssocDescription");
    		return new DBResponse[] {new DBResponse(0,temp)};
    	}
    	else if((test.args.get(new Long(3)) != null) &&
    			(test.args.get(new Long(3)).equals("DDFormatProcTestForError"))){
    		// The payload stays null and the error is attached afterwards through setErrors, so
    		// callers see a response carrying errors but no data.
    		ErrorItem[] errorItem = new ErrorItem[] {new ErrorItem(0, 0, "DDFormatProcError", "", "","")};
    		DBResponse response[] = new DBResponse[] {new DBResponse(0,null)};
    		response[0].setErrors(errorItem);
    		return response;
    	}
    	else {
    		// Unmatched requests print their oid, dstr and args, then return a response with a
    		// null payload.
    		System.out.println(test.oid);
    		System.out.println(test.dstr);
    		System.out.println(test.args);
    		return new DBResponse[] {new DBResponse(0,null)};
    	}
    }


    
    /**
     * Only args whose exact class is STemplate, with exactly three where entries and an Object[]
     * first entry, produce an OWResponse. Every other request gets a DBResponse with a null
     * payload.
     */
    private Object[] handleDBRequest(Object objIn){
    	DBRequest test = (DBRequest) objIn;
    	if ((test.args != null) && (test.args.getClass().equals(STemplate.class))) {
    		STemplate sTem =(STemplate) test.args;
    		Vector wheres = sTem.getWhereColumns();
    		if ((wheres.size() == 3) && (wheres.get(0) instanceof Object[]) ) {
    			Object[] whereElem = (Object[])wheres.get(0);
    			// Only entry 0 is type-checked; entries 1 and 2 are cast on the assumption that
    			// they are Object[] too.
    			Object[] whereElem1 = (Object[])wheres.get(1);
    			Object[] whereElem2 = (Object[])wheres.get(2);
    			// For where columns RT, KY, SY in that order, the description is the KY value. For
    			// example, the entries [RT,x],[KY,"05"],[SY,y] give the description "05".
    			if ((whereElem[0].equals("RT")) && (whereElem1[0].equals("KY")) && (whereElem2[0].equals("SY"))) {
    				OWResponse[] or = {new OWResponse()};
    				or[0].setUDCDescription(whereElem1[1].toString());
    				return or;

    			}
    			else {
    				// Other three-column queries get the fixed description "UDC", and the template
    				// is dumped through debug.
    				OWResponse[] or = {new OWResponse()};
    				or[0].setUDCDescription("UDC");
    				sTem.debug();
    				return or;
    			}
    		}
    		else {
    			return new DBResponse[] {new DBResponse(0,null)};
    		}

    	}
    	else {
    		return new DBResponse[] {new DBResponse(0,null)};
    	}
    }

    /**
     * objIn must be an Object[], or the cast throws. The contents are not read, and the result is
     * always a new DDInfo with a fixed alias wrapped in a DBResponse.
     */
    private Object[] handleStrings(Object objIn) {
    	Object[] args = (Object[])objIn;
    	DDInfo aa = new DDInfo();
    	aa.setAlias("DDInfo for JasCall");
    	return new DBResponse[] {new DBResponse(0,aa)};
    }
}
