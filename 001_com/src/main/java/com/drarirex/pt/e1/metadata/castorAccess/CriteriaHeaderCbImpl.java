package com.drarirex.pt.e1.metadata.castorAccess;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.drarirex.pt.e1.base.metadata.ICriteriaHeader;
import com.drarirex.pt.e1.base.metadata.types.JDEDate;
import com.drarirex.pt.e1.base.metadata.types.NID;
import com.drarirex.pt.e1.metadata.castorAccess.generated.CRE_HEADER;
import com.drarirex.pt.e1.metadata.castorAccess.generated.CRE_NODE;
import com.drarirex.pt.e1.metadata.castorAccess.generated.ERPDate;
import com.drarirex.pt.e1.metadata.common.utilities.ReflectionBasedToStringHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * &lt;CRE Header>
 * 
 *
 */
public class CriteriaHeaderCbImpl implements ICriteriaHeader, ICastorWrapper {
	
    private static final E1Logger sE1Logger = JdeLog.getE1Logger(
    														CriteriaHeaderCbImpl.class.getName());
    
	
	/**
	 * Wrapped Castor header. All getters and setters read and write it directly.
	 */
	private CRE_HEADER thisCREHeader;
	private AggregateCollection aggregateNodes;
	
	public CriteriaHeaderCbImpl() {
		// Starts from an empty Castor header, so the node list starts empty.
		this(new CRE_HEADER());
	}
	
	public CriteriaHeaderCbImpl(final CRE_HEADER header) 
    {
		if( sE1Logger.isDebug() ) {
			sE1Logger.debug(
    				    	JdeLogComponent.METADATA, "new CriteriaHeaderCbImpl(CRE_HEADER)", null, null, null);
		}
		thisCREHeader = header;
		
		//Build the AggregateCollection with a new ArrayList of wrappers as the primary list
		//and the node list of the castor-object as the secondary list.
		ArrayList tempCollection = new ArrayList();
		if (null == aggregateNodes) {
		    // The secondary list is the header's own node list by reference. Adds and removes
		    // through getNodes() therefore change the Castor object itself.
		    aggregateNodes = new AggregateCollection(CriteriaNodeCbImpl.class, tempCollection, 
				thisCREHeader.getCRE_NODEAsReference());
		}

		ArrayList cre_NodeCollection = thisCREHeader.getCRE_NODEAsReference();
		if(null != cre_NodeCollection) {
			if (sE1Logger.isDebug()) {

				sE1Logger.debug(JdeLogComponent.METADATA,    "populating nodes in wrapper classes", null, null, null);
			}
			
			//iterate through all of the Nodes and build the cooresponding wrappers in the nodes collection
			for (Iterator it = cre_NodeCollection.iterator(); it.hasNext(); ) {
				
				// Wraps each existing Castor node. Because that node is already in the secondary
				// list, add() grows only the primary list and keeps both lists the same length.
				CriteriaNodeCbImpl nodeWrapper = new CriteriaNodeCbImpl((CRE_NODE)it.next());
				getNodes().add(nodeWrapper);
			}
		}
		
	}

	//--- methods from interface

	/**
	 * CRE View name (Table Name)
	 */
	public NID getView (){
		// Uses the non-throwing NID factory, so a stored view name is read without an exception.
		return NID.createNIDNoThrow(thisCREHeader.getSzView());
	}

	/**
	 * CRE View name (Table Name)
	 *
	 * @param NID
	 */
	public void setView (NID val){
		if (val != null) {
		    thisCREHeader.setSzView(val.toString());
		} else {
		    thisCREHeader.setSzView(null);
		}
	}

	/**
	 * User Defined Text Description
	 */
	public CRE_Description getDescription (){
		return new CRE_Description(thisCREHeader.getSzDescription());
	}

	/**
	 * User Defined Text Description
	 *
	 * @param CRE_Description
	 */
	public void setDescription (CRE_Description val){
		// A null or empty description is stored as null, not as an empty string.
		if (val != null && val.toString().length()>0) {
		    thisCREHeader.setSzDescription(val.toString());
		} else {
		    thisCREHeader.setSzDescription(null);
		}
	}

	/**
	 * &lt;CRE Node list>
	 * 
	 */
	public Collection getNodes()  {
	    return aggregateNodes;
	}
	

	/**
	 * Base JDEDate Type
	 */
	public JDEDate getLastChangeDate (){
		if (thisCREHeader.getERPDate() == null) {
			return null;
		} 
			
		// Each ERPDate part is cast to short.
		return new JDEDate(thisCREHeader.getERPDate().getYear(),
						   thisCREHeader.getERPDate().getMonth(),
						   thisCREHeader.getERPDate().getDay());
	}

	/**
	 * Base JDEDate Type
	 *
	 * @param JDEDate
	 */
	public void setLastChangeDate (JDEDate val){
		// The date is cleared only when it is null or when day, month and year are all zero or
		// below. A single positive part keeps the date.
		if (val == null || (val.getDay() <= 0 && val.getMonth() <= 0 && val.getYear() <= 0)){
			thisCREHeader.setERPDate(null);
		} else {
			// An existing ERPDate is reused and overwritten. A new one is created only when none
			// is present.
			if (thisCREHeader.getERPDate() == null) {
				thisCREHeader.setERPDate(new ERPDate());
			}
			thisCREHeader.getERPDate().setYear(val.getYear());
			thisCREHeader.getERPDate().setMonth(val.getMonth());
			thisCREHeader.getERPDate().setDay(val.getDay());
		}
	}

	/**
	 * User Quartet Type
	 */
	public ICriteriaHeader.LastChangeTime getLastChangeTime (){
		return new ICriteriaHeader.LastChangeTime(thisCREHeader.getSzLastChangeTime());
	}

	/**
	 * User Quartet Type
	 *
	 * @param LastChangeTime
	 */
	public void setLastChangeTime (ICriteriaHeader.LastChangeTime val){
		// As with the description, an empty value is stored as null.
		if (val == null || val.toString().length()==0) {
			thisCREHeader.setSzLastChangeTime(null);
		} else {
		    thisCREHeader.setSzLastChangeTime(val.toString());
		}
	}

	/**
	 * E1 System User<br>User name of person or process that last updated or inserted a row into 
	 * the table or that transformed the row. Inserted by the extract program. If the row has 
	 * been transformed, the EDI transform application inserts this field.<br>
	 */
	public ICriteriaHeader.LastChangeUser getLastChangeUser (){
		return new ICriteriaHeader.LastChangeUser(thisCREHeader.getSzLastChangeUser());
	}

	/**
	 * E1 System User<br>User name of person or process that last updated or inserted a row into 
	 * the table or that transformed the row. Inserted by the extract program. If the row has 
	 * been transformed, the EDI transform application inserts this field.<br>
	 *
	 * @param val ICriteriaHeader.LastChangeUser
	 */
	public void setLastChangeUser (ICriteriaHeader.LastChangeUser val){
		if (val == null || val.toString().length()==0) {
			thisCREHeader.setSzLastChangeUser(null);
		} else {
			thisCREHeader.setSzLastChangeUser(val.toString());
		}
	}


	/**
	 * Access to the wrapped Castor object.
	 */
	public Object getCastorObject() {
		// Returns the same CRE_HEADER held by this wrapper, not a copy.
		return thisCREHeader;
	}
	
	public String toString() {
		return ReflectionBasedToStringHelper.toString("ICriteriaHeader", this);
	}

}
