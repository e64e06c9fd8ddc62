package com.brivoza.runtime.vtcomponent.version;

import com.brivoza.base.AppObjKey;
import com.brivoza.base.datatypes.DataTypes;
import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.base.owsecurity.OWWebSecurity;
import com.brivoza.base.resource.UserPreference;
import com.brivoza.base.spec.CBCObject;
import com.brivoza.base.spec.CCriterionNode;
import com.brivoza.base.spec.CDSMemberObject;
import com.brivoza.base.spec.CDataSelectionInfo;
import com.brivoza.base.spec.CGenericDSObject;
import com.brivoza.base.spec.CICObject;
import com.brivoza.base.spec.CLiteralObject;
import com.brivoza.base.spec.CReportVarObject;
import com.brivoza.base.spec.CSelectionSpec;
import com.brivoza.base.spec.CSpecialValueObject;
import com.brivoza.base.spec.CSystemValueObject;
import com.brivoza.base.util.ObjectID;
import com.brivoza.base.util.Statics;
import com.brivoza.jas.net.JASServiceException;
import com.brivoza.jas.net.NetManager;
import com.brivoza.runtime.base.OWClient;
import com.brivoza.runtime.base.Util;
import com.brivoza.runtime.base.VTDataSelectionEvent;
import com.brivoza.runtime.base.VTEvent;
import com.brivoza.runtime.base.VirtualEventException;
import com.brivoza.runtime.engine.version.DataSelSeqEngine;
import com.brivoza.runtime.interfac.IVTEventListener;
import com.brivoza.runtime.virtual.OWVirtual;
import com.brivoza.runtime.vtcomponent.ApplicationStackObject;
import com.brivoza.system.lib.dataformat.OWFormatValidator;
import com.drarirex.e1.container.MafletRequest;

import java.io.PrintWriter;
import java.util.HashMap;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 *  Data selection window object.
 */
public class VTDataSelection 
    extends ApplicationStackObject
    implements IVTEventListener 
{
		
	/** Used to output log entries */
	private static E1Logger sE1Logger = JdeLog.getE1Logger( VTDataSelection.class.getName() );

	/** Data selection model object */
	private CDataSelectionInfo mModel;	
	
	/** Webonly */
	private boolean mIsWebOnly;
	
	/** Does the user have full access to this data selection? Initially,
	 *  this will be set to true unless disableFullAccess is called.
	 *  If the user's access is disabled, all rows are marked as secured.
	 */
	private boolean mHasFullAccess = true;
	
	/** Can new rows be added? */
	private boolean mCanAdd = true;
	
	/** Can the existing rows be modified? */
	private boolean mCanModify = true;
	
		
	/** Operator = Equal*/
	public final static String CRE_EQUAL = "0";
	
	/** Operator = Not Equal*/
	public final static String CRE_NOT_EQUAL = "1";
	
	/** Operator = Less Than*/
	public final static String CRE_LESS_THAN = "2";
    
    /** Operator = Greater Than*/
    public final static String CRE_GREATER_THAN = "3";
    
    /** Operator = Less Than or Equal To*/
    public final static String CRE_LESS_THAN_OR_EQUAL = "4";
    
    /** Operator = Greater Than or Equal To*/
    public final static String CRE_GREATER_THAN_OR_EQUAL = "5";
    
    /** Operator : And */
	public final static String OPERATOR_AND = "And";
	
	/** Operator : Or */
	public final static String OPERATOR_OR = "Or";
    
    /* Value Keywords */
    
    /** Value = Blank*/
    public final static String BLANK  = "Blank";
    
    /** Value = Null*/
    public final static String NULL   = "Null";
	
	/** Value = Zero*/
	public final static String ZERO   = "Zero";
	
	/** Value = Literal*/
	public final static String LITERAL   = "Literal";
	
	/** Value = Null Date*/
	public final static String NULL_DATE   = "Null Date";
    
    /* Value = Null UTime */
    public final static String NULL_UTIME   = "Null UTime";

	
	/** Value = No Value*/
	public final static String NOVALUE   = "";
	
	/** Reference to client */
	private OWClient mOwClient = null;
	
	
	private boolean mBAdvancedMode = false;
	
	/** Old predicate object in case predicate prompt is canceled */
	private CGenericDSObject oldPredObj;

	/* Vector of selected rows in the java grid.
	 * This data is returned back to the client for
	 * formatting as they are responsible for it.
	 */
	private transient Vector mSelRows = null;
	
	
	/**
	 * Default constructor 
	 */
	private VTDataSelection(){
	}
	
	/**
	 * Initializes the data selection object
	 * @param ow Reference to client object
	 * @param inAppObjKey AppObjKey to load into model
	 */
	private void init(OWClient ow, AppObjKey inAppObjKey){
		mOwClient = ow;
		NetManager nm = ow.getNetManager();
		
		boolean []boolfArray = new boolean[1];
		// The single-element array is an out-parameter that receives the web-only flag.
		mModel = DataSelSeqEngine.loadDataSelInfo(nm, inAppObjKey, boolfArray);
		
		mIsWebOnly = boolfArray[0];
		
	}
	
	/**
	 * From a Servlet perspective, loads data selection object from server
	 * @param client OWVirtual reference
	 * @param key Servlet request
	 * @return VTDataSelection reference on success, null on failure
	 */
	public static VTDataSelection load(OWClient client, AppObjKey key)
	{
		VTDataSelection vtds = new VTDataSelection();
		vtds.init(client, key);
		// A null model means loading failed; callers get null instead of a half-built window.
		if (vtds.getModel() == null)
		{
			sE1Logger.severe( 
				JdeLogComponent.RUNTIME,
				"VTDataSelection.load - Model failed to initialize.", 
				null,
				null,
				null);
			return null;
		}
				
		return vtds;
	}
	
	/**
	 * Returns the current object model 
	 */
	public CDataSelectionInfo getModel(){
		return mModel;
	}
	
	public boolean isWebOnly(){
		return mIsWebOnly;
	}
	
	/**
	 * Disables full access to this data selection and marks all rows as secured
	 */
	public void disableFullAccess()
	{
		mHasFullAccess = false;
		
		// Only the existing rows are marked. Without full access, updateSelectionSpecs later
		// copies these flags from the old rows.
		Vector vCritNodes = mModel.getSelectionSpec().getCritNodes();					
		
		for(int counter = 0;  counter < vCritNodes.size(); counter++)
	   	{
			((CCriterionNode)(vCritNodes.elementAt(counter))).setIsSecured(true);
		}
	}
	
	/**
	 * Returns whether the current user has full access to this data selection
	 * @return
	 */
	public boolean hasFullAccess()
	{
		return mHasFullAccess;
	}
	
	/**
	 * Disables the user from adding new rows.
	 */
	public void disableAdd()
	{
		mCanAdd = false;
	}
	
	/**
	 * Returns whether the current user can add new rows. 
	 * @return
	 */
	public boolean canAdd()
	{
		return mCanAdd;
	}
	
	/**
	 * Disables the modification of the DS rows. 
	 */
	public void disableModify()
	{
		mCanModify = false;
	}
	
	/**
	 * Returns whether the current user can modify the predicates. 
	 * @return
	 */
	public boolean canModify()
	{
		return mCanModify;
	}
			
	/**
	 * Renders an HTML 3.2 data selection page
	 * @param request Servlet request
	 * @param writer Servlet writer
	 */
	public void renderHTML32(MafletRequest request, PrintWriter writer) {
		VTDataSelRenderAdaptee.renderHTML32(request, writer, this, mOwClient);
	}

	/**
	 * Renders an HTML 4 data selection page
	 * @param request Servlet request
	 * @param writer Servlet writer
	 */		
	public void renderHTML4(MafletRequest request, PrintWriter writer) {
		VTDataSelRenderAdaptee.renderHTML4(request, writer, this, mOwClient);
	}

	/**
	 * Not yet implemented for data selection 
	 */	
	public void renderXML(MafletRequest request, PrintWriter writer) {
		return;
	}
	
	/**
	 * Returns the selection specification resulting from the dialog.
	 * @return CSelectionSpec object
	 */
	public CSelectionSpec getSelectionResult(){
		return mModel.getSelectionSpec();
	}
	
	/**
	 * Processes a virtual event returned from a Servlet client
	 * @param event Virtual event object
	 * @return Result of the event handler, false if unknown event type
	 */
	public boolean processVirtualEvent(VTEvent event){
		// We can only handle objects of type VTDataSelectionEvent
		
		if ((event instanceof VTDataSelectionEvent) == false)
		{
			// This event cannot be processed by our object
			sE1Logger.warn(
				JdeLogComponent.RUNTIME,
				"VTDataSelection.processVirtualEvent - can't process passed in event (I can only process VTDataSelectionEvent objects).", 
				null,
				null,
				null);
			return false;
		}
		
		
		switch(event.getOperation())
		{
			// Handle OK Button event
			case 701:
				return processOKEvent((VTDataSelectionEvent) event);
			// Handle Cancel Button event
			case 702:
				return processCancelEvent((VTDataSelectionEvent) event);
			case 703:
				return processLiteralEvent((VTDataSelectionEvent) event);
			case 704:
				return processAddRowEvent((VTDataSelectionEvent) event);
			case 705:
				return processAdvancedEvent((VTDataSelectionEvent) event);
			case 706:
				return processDeleteEvent((VTDataSelectionEvent) event);
			case 707:
				return processUpEvent((VTDataSelectionEvent) event);
			case 708:
				return processDownEvent((VTDataSelectionEvent) event);
		}
		
		sE1Logger.warn(
				JdeLogComponent.RUNTIME,
				"VTDataSelection.processVirtualEvent - unknown event operation - " + event.getOperation(), 
				null,
				null,
				null);
		
		return false;
	}

	/**
	 * Removes all the elements in the cSelectionSpec and populates it with the new data
	 * @param event Data selection event
	 */
	public void updateSelectionSpecs(VTDataSelectionEvent event){
		// Rebuilds the criterion nodes from parallel client vectors indexed by row: Op, LOp, Comp,
		// ROp, ROpObjType and ProtectedRow. Each must hold at least numLines entries. The previous
		// nodes are kept in oldCritNodes so protected rows and literal predicates can be reused by
		// the same row index.
		VTDataSelectionEvent vtdsEvent = event;
		HashMap hmParms = vtdsEvent.getParams();
		int numLines = ((Integer)hmParms.get(VTDataSelectionEvent.EV_KEY_NUMLINES)).intValue();
		Vector oldCritNodes = mModel.getSelectionSpec().getCritNodes();
		// The new empty vector must be installed before the loop, because setOperatorString and
		// the appends below both read it through the model.
		mModel.getSelectionSpec().setCritNodes(new Vector(numLines));
		Vector vClientOps = (Vector)hmParms.get("Op");
		Vector vLOps      = (Vector)hmParms.get("LOp");
		Vector vCOps      = (Vector)hmParms.get("Comp");
		Vector vROps      = (Vector)hmParms.get("ROp");
		Vector vROpObjTypes    = (Vector)hmParms.get("ROpObjType");
		Vector vProtectedRow   = (Vector)hmParms.get("ProtectedRow");
					
		
		for(int counter = 0;  counter < numLines; counter++)
	   	{
			CCriterionNode cnTemp = null;
			
			// If a row is protected
			if (oldCritNodes != null)
			{
				if (counter < oldCritNodes.size())
				{
					cnTemp =(CCriterionNode)(oldCritNodes.elementAt(counter));
						
					if (cnTemp != null)
					{														
						// The row is kept as it was, and only the client's join operator is
						// applied to it. This happens when it is protected but not secured, or
						// when it is secured and modification is disabled. The client's other
						// values for the row are ignored.
						if( ((cnTemp.getIsProtected() == true) && (cnTemp.getIsSecured() == false)) ||
							((cnTemp.getIsSecured() == true) && (mCanModify == false)))
						{						
							String SOp = (String)vClientOps.elementAt(counter);
							mModel.getSelectionSpec().getCritNodes().addElement(cnTemp);
							setOperatorString(SOp, counter );
							continue;
						}
					}
				}				
			}
			
			String SOp          = (String)vClientOps.elementAt(counter);
			String LOp          = (String)vLOps.elementAt(counter);
			String COp          = (String)vCOps.elementAt(counter);
			String ROp          = (String)vROps.elementAt(counter);
			String ROpObjType   = (String)vROpObjTypes.elementAt(counter);
			String ProtectedRow = (String)vProtectedRow.elementAt(counter);
					
			// If this is the last line and any request values are not filled
			if((counter==numLines-1) && (SOp.equals("") || LOp.equals("") || COp.equals("") || ROp.equals("")))
			{
				continue;
			}
					
			int compType = 0;
			CGenericDSObject subject = null;
			CGenericDSObject predicate = null;
									
			// Set operator string for the previous subject object
			setOperatorString(SOp, counter );
			
			if( LOp != NULL )
			{
				// Character 160 is the non-breaking space that HTML rendering can put into the
				// column text. It is turned back into a plain space so the text matches the
				// display strings of the available objects.
				LOp = LOp.replace((char)160,' ');
			}					
			
			// The subject is the first available object whose display string equals the column
			// text. It is cloned so the model's list is never changed. With no match, subject
			// stays null.
			for(int i=0;i<mModel.getAvailableObjsLang().size();i++)
		   	{
				CGenericDSObject subObj = (CGenericDSObject)(mModel.getAvailableObjsLang().elementAt(i));
										
				if(LOp.equals(subObj.getDisplayString()))	
				{
					subject = (CGenericDSObject)subObj.clone();
					break;
				}	
			}
			
			// An unknown comparison string leaves compType at 0, the same as Equal.
			if(COp.equals(VTDataSelection.CRE_EQUAL))
			{
				compType = 0;
			}
			else if(COp.equals(VTDataSelection.CRE_NOT_EQUAL))
			{
				compType = 1;
			}
			else if(COp.equals(VTDataSelection.CRE_LESS_THAN))
			{
				compType = 2;
			}
			else if(COp.equals(VTDataSelection.CRE_GREATER_THAN))
			{
				compType = 3;
			}
			else if(COp.equals(VTDataSelection.CRE_LESS_THAN_OR_EQUAL))
			{
				compType = 4;
			}
			else if(COp.equals(VTDataSelection.CRE_GREATER_THAN_OR_EQUAL))  
			{
				compType = 5;
			}
			
			// If Null Date is selected
			if(ROp.equals(VTDataSelection.NULL_DATE))
			{
				predicate = createDSObjectNullDate();
			}
			// If Null UTime is selected
			else if(ROp.equals(VTDataSelection.NULL_UTIME))
			{
				predicate = new CSpecialValueObject(7);
				predicate.setType(37);	        
				predicate.setIdEVDT( DataTypes.EVDT_JDEUTIME );
				predicate.setDisplayString(ROp);
			}
			else if(ROp.equals(BLANK) || ROp.equals(VTDataSelection.ZERO) || ROp.equals(NULL) || ROp.equals(NOVALUE))
			{
				Vector literalValues     = new Vector();
				Vector literalExtra      = new Vector();						
				
				if( ROp.equals(VTDataSelection.BLANK) )
					literalValues.addElement(" ");
				else if( ROp.equals(VTDataSelection.ZERO) )
					literalValues.addElement("0");
				else if( ROp.equals(VTDataSelection.NULL) )
					literalValues.addElement("\0");
				else if( ROp.equals(VTDataSelection.NOVALUE) )
					literalValues.addElement("");
				
				predicate = new CLiteralObject(1,literalValues,literalExtra); 
				predicate.setType(12);
				if( ROp.equals(VTDataSelection.NULL) )
				{
					predicate.setIdEVDT(DataTypes.EVDT_INT);
						 
				}
				else					
					predicate.setIdEVDT(DataTypes.EVDT_STRING);
			}
					
			else	
			{
				// If it is a comparison operator object
				if( "Regular_Obj".equals(ROpObjType) )
				{
					for(int i=0;i<mModel.getAvailableObjsLang().size();i++)
				   	{
						CGenericDSObject subObj = (CGenericDSObject)(mModel.getAvailableObjsLang().elementAt(i));
					
						if(subObj.getDisplayString().equals(ROp))
						{
							predicate = (CGenericDSObject)subObj.clone();						
							break;
						}	
					}								
				}
				// If it is of type Literal
				else if( ROp.equals(VTDataSelection.LITERAL) && 
						   "Spcl_Val".equals(ROpObjType) )
				{		
					// The earlier predicate of this row is reused if its comparison still fits. It
					// fits if the comparison is the same. It also fits if Equal now meets old type
					// 6 or 8, or Not Equal meets old 7 or 9, which
					// getNewCompTypeBasedOnLiteralType derives for list and range literals.
					// Otherwise a placeholder literal with the text "Literal" is built.
					boolean bLiteralSet = true;
					
					// Try to reuse the predicate
					if ((oldCritNodes != null) &&
					    (counter < oldCritNodes.size()))
					{
						cnTemp =(CCriterionNode)(oldCritNodes.elementAt(counter));		
						boolean bNext = false;
						int nCompType = cnTemp.getCompType();
						if(compType == nCompType)
						{
							bNext = true;
						}
						//check if literal's datatype has to be changed
						else if(compType == 0)
						{
							if(nCompType == 8 ||
								nCompType == 6)
							{
								bNext = true;	
							}	
						}
						else if(compType == 1)
						{
							if(nCompType == 9 ||
							nCompType == 7)
							{
								bNext = true;	
							}		
						}
						
						if(bNext)
						{
							bLiteralSet = false;
							predicate = (CGenericDSObject)cnTemp.getPredicate().clone();								
						}	
					}					
					
					if(bLiteralSet)
					{
						// Create literal off the column object
						Vector literalValues     = new Vector();
						Vector literalExtra      = new Vector();
						
						literalValues.addElement(VTDataSelection.LITERAL);
						predicate = new CLiteralObject(0, literalValues, literalExtra);
						predicate.setType(12);
						predicate.setIdEVDT(DataTypes.EVDT_STRING);
						predicate.setDisplayString(VTDataSelection.LITERAL);				  						  		
					}						
				}
				else if( "Spcl_Val".equals(ROpObjType) )
				{
					// Any other special value is copied from the old node at the same index, so
					// such a row must already exist in oldCritNodes.
					predicate = (CGenericDSObject)((CCriterionNode)oldCritNodes.elementAt(counter)).getPredicate().clone();
				}
			}
					
			// Create criteria node
			int nNewCompType = getNewCompTypeBasedOnLiteralType(compType, predicate);
			CCriterionNode cn = new CCriterionNode(subject, predicate, nNewCompType, 0, 0, false);					
			// With full access the protected flag comes from the client ("1"). Without it, both
			// flags are copied from the old node at the same index. Rows beyond the old count get
			// neither flag here.
			if (mHasFullAccess == true)
			{
				if ("1".equals(ProtectedRow))
				{
					cn.setIsProtected(true);
				}
			}
			else
			{
				if ((oldCritNodes != null) &&
					(counter < oldCritNodes.size()))
				{
					cnTemp =(CCriterionNode)(oldCritNodes.elementAt(counter));
					cn.setIsProtected(cnTemp.getIsProtected());
					cn.setIsSecured(cnTemp.getIsSecured());
				}
			}
					
			// Add criteria node to specification
			mModel.getSelectionSpec().getCritNodes().addElement(cn);
    	}
	}	
		
	/**
	 * Sets the operator string for the criteria node
	 * @param SOp - operator string for the criteria node
	 * @param counter - offset value
	 */
	private void setOperatorString(String SOp, int counter )
	{
		// This works on the spec being rebuilt, not the old nodes. The operator entered on row
		// counter sets the links of row counter-1. Row 0 has no predecessor and is skipped. "And"
		// in English or in the localized bundle text gives next-and 1 and next-or 0. Any other
		// text, including an empty string, counts as Or.
		Vector oldCritNodes = mModel.getSelectionSpec().getCritNodes();	
		// Set operator string for the previous subject object
		if(counter >0 && (counter <= oldCritNodes.size()) )
		{
			if(SOp.equals(VTDataSelection.OPERATOR_AND) ||
			   SOp.equals(Util.getBundleString(mOwClient.getBundle(),"JH_OPERATOR_AND",VTDataSelection.OPERATOR_AND)) )
			{
				((CCriterionNode)oldCritNodes.elementAt(counter-1)).setNextAndOffset(1);
				((CCriterionNode)oldCritNodes.elementAt(counter-1)).setNextOrOffset(0);
			}
			else
			{
				// The tail of the interlinked and/or list is dealt with later in cleanupResult
				((CCriterionNode)oldCritNodes.elementAt(counter-1)).setNextAndOffset(0);
				((CCriterionNode)oldCritNodes.elementAt(counter-1)).setNextOrOffset(1);
			}
		}
	}
	
	/**
	 * Applies the advanced lock flag to the selected rows
	 */
	private void UpdateSelSpecsWithProtectedInfo( VTDataSelectionEvent vtdsEvent )
	{
		// Selected lines are 1-based; lines above the node count are skipped.
		HashMap hmParms = vtdsEvent.getParams();			
		Boolean bAdvLocked = (Boolean)hmParms.get(VTDataSelectionEvent.EV_KEY_ADVLOCKED);
		Vector vSelLines  = (Vector)hmParms.get(VTDataSelectionEvent.EV_KEY_SELLINES);
		int numMax = mModel.getSelectionSpec().getCritNodes().size();
		CCriterionNode cnTemp = null;
		
		for(int counter = 0;  counter < vSelLines.size(); counter++)
	   	{
			int selLine = ((Integer)vSelLines.elementAt(counter)).intValue();
			if( selLine <= numMax )
			{
				cnTemp =((CCriterionNode)(mModel.getSelectionSpec().getCritNodes().elementAt(selLine-1)));
				cnTemp.setIsProtected(bAdvLocked.booleanValue());					
			}
		}
	}
	
	/**
	 * Used to clean up and prepare the CSelectionSpec object
	 * that returns from the client. 
	 */
	public void cleanupResult(){
		// This fills missing predicates with null equivalents by subject type and clears all
		// display strings. It gives list and range literals their own comparison codes and then
		// fixes the next-or offsets of And nodes. The display strings can be rebuilt by
		// updateSubjectDisplayString and updatePredicateDisplayString.
		CGenericDSObject subject = null;
		CGenericDSObject predicate = null;		
		
		Vector vc = mModel.getSelectionSpec().getCritNodes();
		
		
		int size = 0;
		if (vc != null)
		{
			size = vc.size();
		}
		
		
		for (int i=0; i<size; i++)
		{
			subject = ((CCriterionNode)vc.elementAt(i)).getSubject();
			predicate = ((CCriterionNode)vc.elementAt(i)).getPredicate();
				
				
			if ( predicate == null )
			{
				// Set predicate to NULL DATE
				if ( subject.getIdEVDT() == DataTypes.EVDT_JDEDATE )
				{
					predicate = new CSpecialValueObject(6);
					predicate.setType(37);
					predicate.setIdEVDT(DataTypes.EVDT_JDEDATE);
				}
				// Set predicate to NULL UTIME
				else if( subject.getIdEVDT() == DataTypes.EVDT_JDEUTIME )
				{
	                predicate = new CSpecialValueObject(7);
	                predicate.setType(37);	        
	                predicate.setIdEVDT( DataTypes.EVDT_JDEUTIME );
				}
				// Otherwise set predicate to NULL
				else
				{
					Vector literalValues = new Vector();
					literalValues.addElement("\0");
					predicate  = new CLiteralObject(1,literalValues);
					predicate.setType(12);
					predicate.setIdEVDT(DataTypes.EVDT_INT);
				}
			}
				
			((CCriterionNode)vc.elementAt(i)).setPredicate(predicate);
			// Clean the display strings
			subject.setDisplayString(null);
			predicate.setDisplayString(null);
			
			//The predicate is a Literal String
			if( predicate instanceof CLiteralObject )
			{
				//Remap all the Literal Strings to data type 02
				//EXCEPT for simple blank, null and zero literals
				if( !( (((CLiteralObject)predicate).getLiteralType() == 1) && 
					   (  
							( ((CLiteralObject)predicate).getValues().elementAt(0).equals( " "  )) ||
					 		( ((CLiteralObject)predicate).getValues().elementAt(0).equals( ""+((char)0) )) ||
							( ((CLiteralObject)predicate).getValues().elementAt(0).equals( "0"  ))
					   ))
				  )
					
				{
					((CLiteralObject)predicate).setIdEVDT(DataTypes.EVDT_STRING); 			
				}
				
				// This is the same mapping as getNewCompTypeBasedOnLiteralType. A list literal (2)
				// turns Equal/Not Equal into 6/7, and a range literal (3) turns them into 8/9. Any
				// other code is left as it is.
				int nLiteralType = ((CLiteralObject)predicate).getLiteralType(); 							 
				switch(nLiteralType)
				{
					case 2: 
							switch(((CCriterionNode)mModel.getSelectionSpec().getCritNodes().elementAt(i)).getCompType())
							{
						
								case 0:
									((CCriterionNode)vc.elementAt(i)).setCompType(6);
									break;
								case 1:
									((CCriterionNode)vc.elementAt(i)).setCompType(7);
									break;
							}
						break;
					
					case 3:
							switch(((CCriterionNode)mModel.getSelectionSpec().getCritNodes().elementAt(i)).getCompType())
							{
								case 0:
									((CCriterionNode)vc.elementAt(i)).setCompType(8);
									break;
								case 1:
									((CCriterionNode)vc.elementAt(i)).setCompType(9);
									break;
							}
						break;
				}
			}
		}
		
		// Prepare the nextOROffset of each AND node
		for (int i=0; i<size; i++)
		{
			// Each And node's next-or offset becomes the distance to the first later node whose
			// next-or offset is 1, plus one. With rows 0 And, 1 Or, row 0 gets 1 - 0 + 1 = 2. If
			// no later node has next-or 1, the offset set by setOperatorString (0) stays.
			if (((CCriterionNode)vc.elementAt(i)).getNextAndOffset()==1)
			{
				for (int j=i+1; j<size; j++)
				{	if (((CCriterionNode)vc.elementAt(j)).getNextOrOffset()==1)
					{		  
						((CCriterionNode)vc.elementAt(i)).setNextOrOffset(j-i+1);	       
						break;
					}   
				}
			}	
		}
	}
		
	/**
	 * This handles a OK Event trigger from the client
	 * @param event Event trigger from client
	 * @return True
	 */
	private boolean processOKEvent(VTDataSelectionEvent event){
		
		/*
		In advanced mode the OK button only acknowledges the advanced
		selections; the selection spec itself is not rebuilt.
		*/
		if( mBAdvancedMode )
		{
			// Only sets the protected flag of the selected rows
			UpdateSelSpecsWithProtectedInfo(event);
			// In advanced mode OK only applies the lock flag to the selected rows and leaves the
			// window open.
			mBAdvancedMode = false;
		}
		else
		{		
			// updateSelectionSpecs first rebuilds the spec from the event, reusing kept rows from
			// the current nodes. cleanupResult then runs on the rebuilt nodes. Only then is
			// the window closed.
			updateSelectionSpecs(event);
			cleanupResult();
			mOwClient.closeWindow(this);
		}
	
		return true;
	}
	
	/**
	 * Call when a user clicks the cancel button
	 * @param event  VT event
	 * @return True
	 */
	private boolean processCancelEvent(VTDataSelectionEvent event){
		
		/*
		In advanced mode the Cancel button only leaves the advanced
		selections.
		*/
		if( mBAdvancedMode )
		{
			mBAdvancedMode = false;
		}
		else
		{
			mOwClient.closeWindow(this);

			// Drop the selection spec so nothing is returned on cancel
			if (mModel != null)
			{
				// Clearing the spec makes getSelectionResult return null after a cancel.
				mModel.setSelectionSpec(null);
			}
		}
		
		return true;
	}
	
	/**
	 * Call when user wants to add a new ip or sp literal
	 * @param event  VT event
	 * @return False
	 */
	private boolean processLiteralEvent(VTDataSelectionEvent event){
		
		// Update object model
		updateSelectionSpecs(event);
		HashMap hmParms = event.getParams();
		Integer integer = (Integer)hmParms.get(VTDataSelectionEvent.EV_KEY_LITLINE);
				
		int selectedRow = integer.intValue();
			
		// The literal line index is 0-based, unlike the 1-based selected lines used by delete and
		// move.
		CCriterionNode cnTemp = (CCriterionNode)mModel.getSelectionSpec().getCritNodes().elementAt(selectedRow);
		CGenericDSObject subject = cnTemp.getSubject();			
		CGenericDSObject predicate = cnTemp.getPredicate();
		CLiteralObject predicateObj; // Holds predicate object
		
		
		// The current predicate is saved so updatePredicateDisplayString can fall back to it if
		// the prompt leaves the literal empty.
		oldPredObj = cnTemp.getPredicate();
		
		if( (predicate != null) && (predicate instanceof CLiteralObject) )
		{
			predicateObj = (CLiteralObject)predicate;
		}
		else
		{
			// A non-literal or missing predicate is replaced with an empty simple literal for the
			// prompt. The original is kept through setOldPredicate.
			predicateObj = new CLiteralObject(1, new Vector(0) );	
			predicateObj.setType(12);				
			cnTemp.setPredicate(predicateObj);
			
			if(oldPredObj != null)
				cnTemp.setOldPredicate(oldPredObj);
		}
							
		// Determine if this is an EQUAL or NOT EQUAL prompt
		boolean isEQORNOT = false;
		try
		{
			// If the comparison cannot be read, the error is logged and the prompt opens with
			// isEQORNOT false.
			Vector vClientOps = (Vector)hmParms.get("Comp");

			if (vClientOps != null)
			{
				String COp = (String) vClientOps.elementAt(selectedRow);

				if ((VTDataSelection.CRE_EQUAL.equals(COp)) || (VTDataSelection.CRE_NOT_EQUAL.equals(COp)))
				{
					isEQORNOT = true;
				}
			}
		}
		catch( java.lang.Exception e)
		{
			sE1Logger.warn( JdeLogComponent.RUNTIME, "VTDataSelection.processLiteralEvent throws exception", null, null, e);
		}
						
		// Create the prompt
		VTLiteralPrompt prompt = new VTLiteralPrompt(mOwClient);
		
		boolean bShow =  false;
		
		/* Process Perm Values Restraint  */
		boolean bSecurityOn = false;
		String reportID = mModel.getSelectionSpec().getReport();

		/* Retrieve the OWWebSecurity object to process the operation. */
		OWWebSecurity owWebSecurity = null;
		
		try
		{
			ObjectID dsOID = new ObjectID();
			dsOID.setAppID( reportID );
			// A failed security lookup is logged and handled as no exclusive security.
			owWebSecurity = (OWWebSecurity) mOwClient.getNetManager().getOWWebSecurity( dsOID, 9 );
		}
		catch (JASServiceException ex)
		{
			StringBuffer msg = new StringBuffer(286);
			msg.append("VTDataSelection.processLiteralEvent(): ");
			msg.append("get OWWebSecurity. An error occurred while trying to get ");
			msg.append("Exclusive App Security");
			msg.append(" | ");
			msg.append("Report : ");
			msg.append(reportID);
			sE1Logger.severe(
				  JdeLogComponent.RUNTIME,
				  msg.toString(),
				  null,
				  null,
				  ex);
		}		
		
		if( owWebSecurity != null && owWebSecurity.hasExclusiveSecurity() )
		{
			bSecurityOn = true;
		}
		
		
		// Subjects that are neither CBCObject nor CICObject get no prompt.
		if (subject instanceof CBCObject)
		{
			bShow = prompt.init(	((CBCObject) subject).getDictItem(),
									((CBCObject) subject).getTable(),
									predicateObj,
									isEQORNOT,
									bSecurityOn );
		}
		else if (subject instanceof CICObject)
		{
			bShow = prompt.init( 	((CICObject) subject).getDictItem(),
									((CICObject) subject).getTable(),
									predicateObj,
									isEQORNOT,
									bSecurityOn );
		}
			
		// Show the prompt if possible
		if (bShow)
		{
			mOwClient.showWindow(prompt, true);
		}
			
		return false;
	}
	
	/**
	 * Adds a new row
	 * @param event  VT event
	 * @return False
	 */
	private boolean processAddRowEvent(VTDataSelectionEvent event)
	{
		updateSelectionSpecs(event);
		return false;
	}
	
	/**
	 * Prepares advanced mode
	 * @param event  VT event
	 * @return False
	 */
	private boolean processAdvancedEvent(VTDataSelectionEvent event ){

		updateSelectionSpecs(event);
		mBAdvancedMode = true;	
		
		return false;		
	}
	
	/**
	 * Deleted rows
	 * @param event VT event
	 * @return False
	 */
	private boolean processDeleteEvent(VTDataSelectionEvent event )
	{
		// Update object model
		updateSelectionSpecs( event );		
		
		HashMap hmParms = event.getParams();
		Vector vSelLines  = (Vector)hmParms.get(VTDataSelectionEvent.EV_KEY_SELLINES);
		int selLine = 0;		
		int numMax = mModel.getSelectionSpec().getCritNodes().size();
							
		// Lines are 1-based and walked from last to first, so removing one row does not shift the
		// rows still to be deleted when the list is ascending. numMax is taken before any removal.
		for(int counter = vSelLines.size()-1;  counter >= 0; counter--)
	   	{
			selLine = ((Integer)vSelLines.elementAt(counter)).intValue();
								
			// Protect against errors
			if( selLine <= numMax ) 
			{
				// Do not allow advanced selections to be deleted
				if( 
					(!( ((CCriterionNode)(mModel.getSelectionSpec().getCritNodes().elementAt(selLine-1))).getIsProtected() ) ) && 
					(!( ((CCriterionNode)(mModel.getSelectionSpec().getCritNodes().elementAt(selLine-1))).getIsSecured() ) ) 
				  )
				{
					// Before the removal, the row above takes over the deleted row's links, so the
					// join to the row below it survives.
					if( selLine > 1 ) 
					{						
						((CCriterionNode)(mModel.getSelectionSpec().getCritNodes().elementAt(selLine-2))).setNextAndOffset(((CCriterionNode)(mModel.getSelectionSpec().getCritNodes().elementAt(selLine-1))).getNextAndOffset());
						((CCriterionNode)(mModel.getSelectionSpec().getCritNodes().elementAt(selLine-2))).setNextOrOffset(((CCriterionNode)(mModel.getSelectionSpec().getCritNodes().elementAt(selLine-1))).getNextOrOffset());
					}

					mModel.getSelectionSpec().getCritNodes().removeElementAt(selLine-1);
				}
			}
		}		
		
		return false;
	}
	
	/**
	 * Swaps two rows, keeping the and/or links in row order
	 */
	private void SwapRows(int nSel1, int nSel2)
	{
		int   nTempLineIndx1;
		int   nTempLineIndx2;

		int   nrownextand = 0 ;
		int   nrownextor = 0 ;
		int   nrow1nextand = 0 ;
		int   nrow1nextor = 0 ;
		
		CCriterionNode cnTemp = null;
		CCriterionNode cnTemp1 = null;
		
		cnTemp = (CCriterionNode)mModel.getSelectionSpec().getCritNodes().elementAt(nSel1);
		cnTemp1 = (CCriterionNode)mModel.getSelectionSpec().getCritNodes().elementAt(nSel2);
		
		nrownextand = cnTemp.getNextAndOffset();
		nrownextor =  cnTemp.getNextOrOffset();
		nrow1nextand = cnTemp1.getNextAndOffset();
		nrow1nextor =  cnTemp1.getNextOrOffset();

		// Each row's links describe its join to the row below, so the operator the grid shows on
		// row r is stored in row r-1. nSel1 is the upper 0-based index and nSel2 the row below it.
		// The swap moves every shown operator along with its row. The row above takes the old
		// links of nSel1. The row moving up takes the row above's old links. The row moving down
		// takes the old links of nSel2, so the join to the row below the pair is unchanged.
		if( nSel1 > 0 )
		{
			CCriterionNode cnTemp0 = (CCriterionNode)mModel.getSelectionSpec().getCritNodes().elementAt(nSel1-1);
			nTempLineIndx1 = cnTemp0.getNextAndOffset();
			nTempLineIndx2 = cnTemp0.getNextOrOffset();
			
			cnTemp0.setNextAndOffset(nrownextand);
			cnTemp0.setNextOrOffset(nrownextor);
		}
		else
		{
			// The first row has no shown operator, so the row moving down from index 0 is joined
			// to the new first row with And (next-and 1, next-or 0).
			nTempLineIndx1 = 1;
			nTempLineIndx2 = 0;
		}

		// Exchange the line 
		cnTemp1.setNextAndOffset(nTempLineIndx1);
		cnTemp1.setNextOrOffset(nTempLineIndx2 );
		
		cnTemp.setNextAndOffset(nrow1nextand);
		cnTemp.setNextOrOffset(nrow1nextor);
						
		mModel.getSelectionSpec().getCritNodes().setElementAt(cnTemp,nSel2);
		mModel.getSelectionSpec().getCritNodes().setElementAt(cnTemp1,nSel1);
										
		return;
	}	
	
	/**
	 * Moves the row up
	 * @param event VT event
	 * @return True
	 */
	private boolean processUpEvent(VTDataSelectionEvent event )
	{
		// Update object model
		updateSelectionSpecs( event );		
		
		HashMap hmParms = event.getParams();
		Vector vSelLines  = (Vector)hmParms.get(VTDataSelectionEvent.EV_KEY_SELLINES);
		int selLine = 0;		
		// A new list is built on every move event, so getSelectedRows reflects only the last move.
		mSelRows = new Vector(vSelLines.size());
		
		int numMax = mModel.getSelectionSpec().getCritNodes().size();
			
		// Selected lines are 1-based and walked in ascending order. mSelRows collects the new
		// 1-based positions for the client. A row stays where it is if it is already first. It is
		// not moved, and nothing is recorded for it, if the row above is secured.
		for(int counter = 0;  counter < vSelLines.size(); counter++)
	   	{
			selLine = ((Integer)vSelLines.elementAt(counter)).intValue();
								
			// Protect against errors
			if( selLine <= numMax ) 
			{
				// Do not allow secured rows to be moved
				if( (!( ((CCriterionNode)(mModel.getSelectionSpec().getCritNodes().elementAt(selLine-1))).getIsSecured() ) ) )
												   
				{
					// Protect against errors
					if( selLine > 1 )
					{	
						// Do not allow secured rows to be moved
						if( (!( ((CCriterionNode)(mModel.getSelectionSpec().getCritNodes().elementAt(selLine-2))).getIsSecured() ) ) )
						{
							SwapRows(selLine-2, selLine-1 );
							mSelRows.addElement(new Integer(selLine-1));  // update the mSelRow array
						}						
					}
					else
					{
						 mSelRows.addElement(new Integer(selLine)); // update the mSelRow array
					}
				}
			}
		}		
		
		return true;
	}
	
	/**
	 * Moves the row down
	 * @param event VT event
	 * @return False
	 */
	private boolean processDownEvent(VTDataSelectionEvent event )
	{
		// Update object model
		updateSelectionSpecs( event );		
		
		HashMap hmParms = event.getParams();
		Vector vSelLines  = (Vector)hmParms.get(VTDataSelectionEvent.EV_KEY_SELLINES);
		int selLine = 0;		
		mSelRows = new Vector(vSelLines.size());
		
		int numMax = mModel.getSelectionSpec().getCritNodes().size();
	
		// Lines are walked in descending order so the lowest row moves first. The last row stays
		// in place and keeps its position in mSelRows.
		for(int counter = vSelLines.size()-1;  counter >= 0; counter--)
		{
			selLine = ((Integer)vSelLines.elementAt(counter)).intValue();
								
			// Protect against errors
			if( selLine <= numMax ) 
			{
				// Do not allow secured rows to be moved
				if( (!( ((CCriterionNode)(mModel.getSelectionSpec().getCritNodes().elementAt(selLine-1))).getIsSecured() ) ) )

				{
					// Protect against errors
					if( selLine < numMax ) 
					{
						SwapRows(selLine-1, selLine ) ;
						mSelRows.addElement(new Integer(selLine+1)); // update the mSelRow array
					}
					else
					{
						 mSelRows.addElement(new Integer(selLine)); // update the mSelRow array
					}
				}
			}
		}		
		
		return false;
	}

	/**
	 * Used to return the name of the current data selection object 
	 * @return
	 */
	public String getName() {
		return formatName(mModel.getSelectionSpec().getReport(), 
			mModel.getSelectionSpec().getVersion()); 
	}

	/**
	 * Used to return the description of the current data selection object 
	 * @return
	 */	
	public String getDescription(Locale locale) {				
		
		ResourceBundle bundle = 
			ResourceBundle.getBundle("com.brivoza.jas.res.OWResource", locale);
			
		return Util.getBundleString(bundle, "JH_DATASEL", "Data Selection");
	}
		
	/**
	 * Formats the report and version into the proper UBE name. For example,
	 * if we pass in report = R1234 and version = ZJDE0001, we'd return
     * R1234_ZJDE0001_DSEL.
     * @param report
     * @param version
     * @return
	 */
	private String formatName(String report, String version)
	{
		StringBuffer sb = new StringBuffer(report);

		// Append the version
		sb.append("_");
		sb.append(version);
		sb.append("_DSEL");
		
		return sb.toString();
	}
	
	/**
	 * This returns the programming type of the object that will receive input back from
	 * the client.
	 */
	public int getInputProcessorType()
	{
		return 3;
    }
	
	/**
	 * Returns the name of the object
	 * @return The name of the object
	 */
	public String toString(){
		return getName();
	}
	
	/**
	 * Call when the window is rendered via HTML.
	 */
	public void windowDidShow(){
		// Nothing to do yet...
		return;
	}
	
	/**
	 * Call when DS completes and window is closed.
	 */
	public void windowDidClose(){
		
	}
	
	/**
	 * Call when a user clicks the cancel button
	 */
	public void cancelWindow(){
		mOwClient.closeWindow(this);
	}
	
	public void handleVirtualEventException(VirtualEventException exc)
	{
		StringBuffer msg = null;
		
		if (sE1Logger.isDebug() == true)
		{
			msg = new StringBuffer(96);
			msg.append("VTDataSelection.handleVirtualEventException() - ");
			msg.append("Handling exception.");
			sE1Logger.debug(
				  JdeLogComponent.RUNTIME,
				  msg.toString(),
				  null,
				  null,
				  null);
		}
	}
	
	/**
	 * Returns the mode of DS
	 * @return Boolean to indicate if we're in advanced mode
	 */
	public boolean isAdvancedMode(){
		return mBAdvancedMode;
	}

	/** 
	 * Method used to update the Subject object display string
	 * and to remove subject object display string that need to be null.
	 * (Since there exists only one display string for CGenericDSObject that tracks both)
	 */ 
	public void updateSubjectDisplayString()
	{
		Vector nodes = mModel.getSelectionSpec().getCritNodes();
   		Vector vAvailObjs = mModel.getAvailableObjsLang();
		
		int nodesSize = 0;
		int availObjsSize = 0;
		// Subject node element
		CGenericDSObject subject = null;
		// Available object node element
		CGenericDSObject subObj = null;
		
		int nType = 0;
		
		// There are no specifications or available objects, so return
		if( (nodes == null)       || 
		    (nodes.size() == 0)   ||
			(vAvailObjs == null)
		  )
		{
			return;
		}
		
		nodesSize = nodes.size();
		availObjsSize = vAvailObjs.size();
		
		// Loop thru each dataselection node
		for(int i=0;i<nodesSize;i++)
		{
			// Flags
			boolean found = false;
			
			// A type 5 subject matches on dictionary item, table and view, and a type 34 subject
			// on dictionary item, table and both sequence numbers. Unmatched subjects and subjects
			// of any other type are shown as "Null".
			subject = ((CCriterionNode)(nodes.elementAt(i))).getSubject();
							
	   		if( subject != null ) 
			{
				nType = subject.getType();				
				switch(nType)
				{	
					case 5:
					{
						subObj = null;
						
						String dictItem = ((CBCObject)subject).getDictItem();
						String table = ((CBCObject)subject).getTable();
						String view = ((CBCObject)subject).getView();
										
						// Loop thru list of available objects
						for(int j=0;j<availObjsSize;j++)
						{
							subObj = (CGenericDSObject)(vAvailObjs.elementAt(j));

							int subObjType = subObj.getType();
							if( (subObjType == 5) &&
							    (dictItem != null) && dictItem.equals( ((CBCObject)subObj).getDictItem() ) && 
							    (table    != null) && table.equals( ((CBCObject)subObj).getTable() ) &&
							    (view     != null) && view.equals( ((CBCObject)subObj).getView() ) 
							  )
							{
								subject.setDisplayString( subObj.getDisplayString() );
								found = true;
								break;
							}
						}
						break;
					}
						
					case 34:
					{
						subObj = null;
						
						String dictItem = ((CICObject)subject).getDictItem();
						String table = ((CICObject)subject).getTable();
						int    dataItemSeq = ((CICObject)subject).getDataItemSeq();
						int    tableSeq = ((CICObject)subject).getTableSeq();
						
						// Loop thru list of available objects
						for(int j=0;j<availObjsSize;j++)
						{
							subObj = (CGenericDSObject)(vAvailObjs.elementAt(j));
							
							int subObjType = subObj.getType();
							if( (subObjType == 34) &&
							    (dictItem != null) && dictItem.equals( ((CICObject)subObj).getDictItem() ) && 
							    (table    != null) && table.equals( ((CICObject)subObj).getTable() ) &&
							    (dataItemSeq == ((CICObject)subObj).getDataItemSeq()) &&
                                (tableSeq    == ((CICObject)subObj).getTableSeq())
							  )
							{
								subject.setDisplayString( subObj.getDisplayString() );
								found = true;
								break;
							}
						}
						break;
					}
				}
			}

			
			// If nothing was found and its not empty
			if( (found == false) && (subject != null) )
			{
				subject.setDisplayString(VTDataSelection.NULL);
			}
		}

	}
	
	/** 
	 * Method used to update the predicate object display string
	 * and to remove predicate object display string that need to be null.
	 * (Since there exists only one display string for CGenericDSObject that tracks both)
	 */ 
	public void updatePredicateDisplayString()
	{
		Vector nodes = mModel.getSelectionSpec().getCritNodes();
		
		int nodesSize = 0;
	
		// Holds the predicate and subject node element for each specification	  		
		CGenericDSObject predicate = null;
		CGenericDSObject subject = null;
		
		// Holds the type of the predicate node element 
		int nType = 0; 
		
		if( nodes == null ) return;
		
		nodesSize = nodes.size();

		if(nodesSize == 0) return;
		
		// Retrieve default localization data up front
		UserPreference up = mOwClient.getUserPreference();
		int nCenturyCutoffYear = mOwClient.getCenturyCutOff();
			
		// Loop thru each dataselection node
		for(int i=0;i<nodesSize;i++)
		{
			// Flags
			boolean found = false;
			
			
			predicate = ((CCriterionNode)(nodes.elementAt(i))).getPredicate();
			subject = ((CCriterionNode)(nodes.elementAt(i))).getSubject();
			// The field is overwritten for every row, so after the loop it holds the old predicate
			// of the last row.
			oldPredObj = ((CCriterionNode)(nodes.elementAt(i))).getOldPredicate();
			
			if(( subject != null ) && ( predicate != null ))
			{
				// Grab the predicate type
				nType = predicate.getType();
				
				// Process literal objects					
				if(nType == 12)
				{	
					
						CLiteralObject literalObj = (CLiteralObject) predicate;
						
						// Determine if this is a date conversion
						if( subject.getIdEVDT() == DataTypes.EVDT_JDEDATE )
						{
							OWFormatValidator.formatDateLiteral(
									literalObj,
									up,
									nCenturyCutoffYear);
						}
		                
						// Determine if this is a UTime conversion
	                    if( subject.getIdEVDT() == DataTypes.EVDT_JDEUTIME )
	                    {
	                        OWFormatValidator.formatUTimeLiteral(
	        						literalObj,
	        						up,
	        						nCenturyCutoffYear);
	                    }
						
						// Grab the raw values and get going
						Vector vValues = literalObj.getMaskedValues();
						if(vValues.isEmpty())
							vValues = literalObj.getValues();
						
						// Build display string based on the literal sub type
						int nLiteralType = literalObj.getLiteralType();
						switch(nLiteralType)
						{
								// Simple literal
							case 1:
								if(vValues.size()==0) {
									// If somehow the values went to zero, at least set
									// the predicate to the old value so we can keep processing. 
									if (oldPredObj != null)
										((CCriterionNode)(nodes.elementAt(i))).setPredicate(oldPredObj);
									// An empty simple literal falls back to its saved predicate,
									// if there is one. The row is skipped without the empty-string
									// fallback below.
									continue;
								}
								String strTempSimple = (String)vValues.elementAt(0);
								
								if( " ".equals(strTempSimple) == true)
								{
									predicate.setDisplayString(VTDataSelection.BLANK);
									found = true;
								}
								else if ( "".equals(strTempSimple) == true){
									predicate.setDisplayString("");
									found = true;
								}
								else if( "\0".equals(strTempSimple) == true )
								{
									predicate.setDisplayString(VTDataSelection.NULL);
									found = true;
								}							
								//check for zero							
								else if( "0".equals((String)vValues.elementAt(0)) == true )
								{					
									if(literalObj.getIdEVDT() == DataTypes.EVDT_INT )
									{	
										predicate.setDisplayString(VTDataSelection.NULL);
										// A zero literal with IdEVDT 15 is shown as Null, and its
										// value is rewritten to "\0" in the vector just read,
										// either the masked or the raw values.
										vValues.setElementAt((char)0+"",0);
										found = true;
									}
									else
									{
										predicate.setDisplayString(VTDataSelection.ZERO);
										found = true;
									}
								}
								else
								{
									/*
									 * If we're here, we've got literal value that isn't blank, null, or zero.
									 */
									// Grab string value and format accordingly
									String strDisplay = (String)vValues.elementAt(0);

									// Determine if this is a date conversion
									if( subject.getIdEVDT() == DataTypes.EVDT_JDEDATE )
									{
										// Format the date into the user prefs
										strDisplay = 
											OWFormatValidator.convertDateFromUniversalFormat(
												strDisplay,
												up,
												nCenturyCutoffYear);
									}
									
									// Determine if this is a UTime conversion
									if( subject.getIdEVDT() == DataTypes.EVDT_JDEUTIME )
									{
										// Format the UTime into the user prefs
										strDisplay = 
											OWFormatValidator.convertUTimeFromUniversalFormat(
												strDisplay,
												up,
												nCenturyCutoffYear);
									}

									// Quote and handle any quotes inside of our literal
									strDisplay = 
										Statics.replace(strDisplay, "\"", "&quot;");

									// Add quotes to display string
									strDisplay = 
										new StringBuffer("\"")
											.append(strDisplay)
											.append("\"")
											.toString();

									// Inner double quotes become &quot; before wrapping, so abc"d
									// is shown as "abc&quot;d".
									predicate.setDisplayString(strDisplay);
									found = true;
								}
								break;	
								
								// List literal
							case 2:									
								// Loop thru all values
								for(int j=0;j<vValues.size();j++)
								{
									// Grab string value and format accordingly
									String strDisplay = (String)vValues.elementAt(j);

									// Determine if this is a date conversion
									if( subject.getIdEVDT() == DataTypes.EVDT_JDEDATE )
									{
										// Format the date into the user prefs
										strDisplay = 
											OWFormatValidator.convertDateFromUniversalFormat(
												strDisplay,
												up,
												nCenturyCutoffYear);
									}
									
									// Determine if this is a UTime conversion
									if( subject.getIdEVDT() == DataTypes.EVDT_JDEUTIME )
									{
										// Format the UTime into the user prefs
										strDisplay = 
											OWFormatValidator.convertUTimeFromUniversalFormat(
												strDisplay,
												up,
												nCenturyCutoffYear);
									}
									
									// A list is shown as one quoted string joined by commas, for
									// example values a, b and c give "a,b,c".
									if(j>0)
									{
										predicate.setDisplayString(
											predicate.getDisplayString() + "," + strDisplay);
									}
									else
									{
										predicate.setDisplayString(
											"\"" + strDisplay);												
									}
									
									// Set label to be in quotes if last element
									if(j == vValues.size()-1)
									{
										predicate.setDisplayString(
											predicate.getDisplayString() + "\"");												
									}
								}
								found = true;
								break;	
								
								// Range literal
							case 3:
								// A range with fewer than two values sets no text and ends up with
								// an empty display string.
								if(vValues.size() < 2) break;
								String strStart = (String)vValues.elementAt(0);
								String strEnd = (String)vValues.elementAt(1);																
								
								// Determine if this is a date conversion
								if( subject.getIdEVDT() == DataTypes.EVDT_JDEDATE )
								{
									// Format the date into the user prefs
									strStart = 
										OWFormatValidator.convertDateFromUniversalFormat(
											strStart,
											up,
											nCenturyCutoffYear);
									strEnd = 
										OWFormatValidator.convertDateFromUniversalFormat(
											strEnd,
											up,
											nCenturyCutoffYear);
								}
								
								// Determine if this is a UTime conversion
								if( subject.getIdEVDT() == DataTypes.EVDT_JDEUTIME )
								{
									// Format the UTime into the user prefs
									strStart = 
										OWFormatValidator.convertUTimeFromUniversalFormat(
											strStart,
											up,
											nCenturyCutoffYear);
									strEnd = 
										OWFormatValidator.convertUTimeFromUniversalFormat(
											strEnd,
											up,
											nCenturyCutoffYear);
								}
								// A range is shown as "start-end", for example "1-9".
								predicate.setDisplayString(
									"\"" + strStart + "-" + strEnd + "\"");
								found = true;
								break;									

							default:
								break;
						}
				}
				// Process predicate objects
				else if(nType != 37)
				{
					// Other predicates get the display string of the first available object that
					// compareObjects finds equal.
					for(int j=0;j<mModel.getAvailableObjsLang().size();j++)
				   	{
						CGenericDSObject predObj = (CGenericDSObject)(mModel.getAvailableObjsLang().elementAt(j));
						
						if(compareObjects(predicate, predObj) == true)
						{
							predicate.setDisplayString(predObj.getDisplayString());
							found = true;
							break;
						}	
					}
				}
				else
				{
					// Process special values
					if(subject.getIdEVDT() == DataTypes.EVDT_JDEDATE)
						predicate.setDisplayString(VTDataSelection.NULL_DATE);
					else
						predicate.setDisplayString(VTDataSelection.NULL_UTIME);
					// Type 37 special values are shown as Null Date when the subject's IdEVDT is
					// 11 and as Null UTime otherwise.
					found = true;
				}
			
				// If nothing was found and its not empty
				if(found == false)
				{
					predicate.setDisplayString("");
				}
			}
		}		
	}

	/**
	 * Compares two objects and determines if they are the same one or not
	 * @param o1 The first object
	 * @param o2 The second object
	 * @return True if the 2 objects are the same, false if not
	 */
	private boolean compareObjects(CGenericDSObject o1, CGenericDSObject o2)
	{
		// First, make sure they're the same type of object
        if(o1.getType() != o2.getType())
        	return false;
        
        // Delegate to the proper sub-object
        switch(o1.getType())
        {
			// Each type compares its own identifying fields; types not listed here never match.
			case 5:
				CBCObject bco1 = (CBCObject) o1;
				CBCObject bco2 = (CBCObject) o2;
				// Check to see if item / table / view is the same.
				if(bco1.getDictItem().equals(bco2.getDictItem()) &&
				   bco1.getTable().equals(bco2.getTable()) &&
				   bco1.getView().equals(bco2.getView()))
				   return true;				
				break;
			case 6:
			case 9:
            case 26:
				CDSMemberObject ncc1 = (CDSMemberObject) o1;
				CDSMemberObject ncc2 = (CDSMemberObject) o2;
                // Check to see if itemID and templateName are the same.
                if((ncc1.getItemID() == ncc2.getItemID()) && (ncc1.getTemplateName().equals(ncc2.getTemplateName())))
                   return true;
				break;
			case 21:
                CSystemValueObject svo1 = (CSystemValueObject) o1;
                CSystemValueObject svo2 = (CSystemValueObject) o2;
                // SystemValue ID's will match
                if(svo1.getIdSystemValue() == svo2.getIdSystemValue())
                	return true;
                break;
			case 34:
				CICObject ico1 = (CICObject) o1;
				CICObject ico2 = (CICObject) o2;
				// Check to see if item / table / dataItemSeq / tableSeq is the same.
				if(ico1.getDictItem().equals(ico2.getDictItem()) &&
				   ico1.getTable().equals(ico2.getTable()) &&
				   (ico1.getDataItemSeq() == ico2.getDataItemSeq()) &&
                   (ico1.getTableSeq() == ico2.getTableSeq()))
				   return true;				
				break;
			case 16:
				CReportVarObject rpo1 = (CReportVarObject) o1;
				CReportVarObject rpo2 = (CReportVarObject) o2;
				if ((rpo1.getSectionID() == rpo2.getSectionID()) && 
					(rpo1.getVariableID() == rpo2.getVariableID()))
				{
					return true;
				}
				break;				
		}
		// If we're here, they're not equal
		return false;
    }
		
	/**
	 * Retrieves a list of selected rows in the java grid.
	 * This data is returned back to the client for
	 * formatting as they are responsible for it.
	 * @return mSelRows - a vector of Integers. Each Integer
	 *                    refers to a select row in the java grid.
	 */				
	public Vector getSelectedRows()
	{
		return mSelRows;
	}

	/**
	 * Returns the comparison type based on the literal type of the predicate.
	 * @param compType - comparison type for a dataselection line
	 * @param predObj - dataselection predicate object
	 * @return the adjusted comparison type
	 */
	private int getNewCompTypeBasedOnLiteralType(int compType, CGenericDSObject predObj)
	{
		// Only Equal (0) and Not Equal (1) with a list or range literal change. For example, 0
		// with a range literal gives 8, and 1 with a list literal gives 7.
		int newCompType = compType;
				
		switch(compType)
		{
			case 0:
				if(predObj instanceof CLiteralObject)
				{
					switch(((CLiteralObject) predObj).getLiteralType())
					{
						case 2:
							newCompType = 6;
							break;

						case 3:
							newCompType = 8;
							break;
					}
									
				}
				break;
			case 1:
				if(predObj instanceof CLiteralObject)
				{
					switch(((CLiteralObject) predObj).getLiteralType())
					{
						case 2:
							newCompType = 7;
							break;

						case 3:
							newCompType = 9;
							break;
					}
				}
				break;				
		}

		return newCompType;
	}
	
	/**
	 * Renders a server-side GUI change. For now, we'll just use the
	 * default behavior.
	 * @param request Servlet request
	 * @param writer Servlet writer
	 */
	public void renderHTML4GUIChange(MafletRequest request, PrintWriter writer)
	{
		// Delegate to OWVirtual and use the refresh method
		((OWVirtual)mOwClient).renderRefreshEvent(writer, request,false);
	}
	
	private CGenericDSObject createDSObjectNullDate()
	{
		CGenericDSObject nullDate = new CSpecialValueObject(6);
		nullDate.setType(37);
		nullDate.setIdEVDT(DataTypes.EVDT_JDEDATE);
		nullDate.setDisplayString(VTDataSelection.NULL_DATE);

		return nullDate;
	}	
}
