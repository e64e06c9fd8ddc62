package com.brivoza.runtime.generator.engine.MD;

import com.brivoza.base.spec.DDInfo;
import com.brivoza.base.spec.POControl;
import com.brivoza.base.spec.POPrompt;
import com.brivoza.base.spec.POStruct;
import com.brivoza.base.spec.POTabPage;
import com.brivoza.base.util.Statics;
import com.brivoza.runtime.base.ObjectUtil;
import com.brivoza.runtime.generator.Generator;
import com.brivoza.runtime.generator.GeneratorSpecAccess;
import com.brivoza.runtime.generator.JavaGenException;
import com.brivoza.runtime.generator.Logger;
import com.brivoza.runtime.generator.engine.DDGenEngine;
import com.brivoza.runtime.generator.engine.GenEngineUtil;
import com.brivoza.runtime.generator.engine.PODSGenEngine;
import com.brivoza.runtime.generator.model.GeneratorModel;
import com.drarirex.pt.e1.base.metadata.dataAccess.JDESpecAccess;
import com.drarirex.pt.e1.base.metadata.dataAccess.JDESpecException;
import com.drarirex.pt.e1.base.metadata.dataAccess.JDESpecKeyFactory;
import com.drarirex.pt.e1.base.metadata.dataAccess.JDESpecResultSet;
import com.drarirex.pt.e1.base.metadata.dataAccess.dataStructures.POTEXTPrimarySpecKey;
import com.drarirex.pt.e1.base.metadata.dataStructures.IPOTEXT;
import com.drarirex.pt.e1.base.metadata.dataStructures.POTextType;
import com.drarirex.pt.e1.base.metadata.dstemplate.IDSComment;
import com.drarirex.pt.e1.base.metadata.dstemplate.IDSPageTitle;
import com.drarirex.pt.e1.base.metadata.dstemplate.IDSTemplate;
import com.drarirex.pt.e1.base.metadata.dstemplate.IDSTemplateDetail;
import com.drarirex.pt.e1.base.metadata.types.JdeSpecType;
import com.drarirex.pt.e1.base.metadata.types.NID;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

/**
 * The <code>PODSGenEngineMD</code> class builds processing option
 * data structures and prompts from the metadata specs.
 */
public class PODSGenEngineMD extends PODSGenEngine
{
	private JDESpecAccess   mPotextSpecAccess    = null;
	
	// POTEXTPrimarySpecKey for query
	private POTEXTPrimarySpecKey		mKeyPO = null;

	// Cache of data related to CURRENT app only
	private IDSTemplate				mDstmpl   = null;
	private POPrompt				mBasePrompt = null;

	// Control for POText data
	private NID						mCurrentPO;
	private HashMap					mRecords;

/**
 * Constructor to create instance
 */
public PODSGenEngineMD()
{
	super();

	// The placeholder name only has to differ from any real template so the first fetchPOText call
	// always loads records; it is not looked up.
	mCurrentPO   = new NID("AAAAAAAAAA");
	mRecords     = new HashMap();
	
	try
	{ 
		// If key creation fails, mKeyPO stays null and the later POTEXT select dereferences it, so
		// a failure here surfaces when prompts are built, not now.
		mKeyPO = (POTEXTPrimarySpecKey)JDESpecKeyFactory.create(JdeSpecType.POTEXT, 1); 
	}
	catch(JDESpecException e)
	{
	  Logger.writeErrorLog(e.getMessage());
	  Logger.writeErrorLog("Failed to create DSTMPLPrimarySpecKey!");		  
	}

	return;
}

/**
 * buildPODS method returns the POStruct
 *
 * @return com.brivoza.base.spec.POStruct
 * @param generator com.brivoza.runtime.generator.Generator
 * @param dsTemplateName java.lang.String
 */
protected POStruct buildPODS(Generator generator, String dsTemplateName)
													throws JavaGenException
{
	POStruct						results         = null;
	IDSTemplateDetail				dstmplDetail    = null;
	Long[]							itemIDs			= null;
	Collection		                col				= null;
	Iterator		                detailIter		= null;
	int								idx				= 0;

	// Refreshes mDstmpl only when the name changes; buildPOPrompt relies on the same cache, so
	// both methods must see the same template name.
	fetchTemplate(generator, dsTemplateName);

	// If we failed to build one, it won't be cached at this point
	if(null != mDstmpl)
	
	{
		// Fill in collection of itemIds used in this pobdd
		col = mDstmpl.getDSTemplateDetails();
		// The array is sized from the same collection it is filled from, so every slot is set; an
		// empty template gives a zero-length array, not null.
		itemIDs = new Long[col.size()];

		detailIter = col.iterator();

		while(detailIter.hasNext())
		{
			dstmplDetail = (IDSTemplateDetail)detailIter.next();
			
			itemIDs[idx] = new Long(dstmplDetail.getItemID().toLong());
			idx++;
		}

		// Now fill in the rest of the info!
		results = new POStruct();
		results.setDataStructureName(dsTemplateName);
		results.setIdItems(itemIDs);
	}

	return results;
}

/**
 * fetchTemplate method caches the data structure template
 */
private void fetchTemplate(Generator generator, String dsTemplateName)
												throws JavaGenException
{
	// If we haven't fetched it yet ...
	if(  (   null == mDstmpl)
		|| (!dsTemplateName.equals(mDstmpl.getDsTemplateName().toString())))
	{
		// A cached prompt belongs to the previous template, so it is dropped whenever a different
		// template is loaded.
		mBasePrompt = null;
		mDstmpl		= generator.getGenEngine().getDSGenEngine().fetchDSTmpl(new NID(dsTemplateName));
	}
}

/**
 * buildPOPrompt method returns the prompt for the poBdd with the specified Language
 *
 * @return com.brivoza.base.spec.POPrompt
 * @param generator com.brivoza.runtime.generator.Generator
 * @param model com.brivoza.runtime.generator.model.GeneratorModel
 * @param poName Name of the Data Structure template
 * @param language Language to use to retrieve the prompt text
 */
protected POPrompt buildPOPrompt(Generator generator,
					   GeneratorModel model,
					   String poName,
					   String language)
										throws JavaGenException
{
	POPrompt				results      = null;
	POTabPage				currentTab   = null;
	Vector					tabPages     = null;
	int						tabNumber    = 0;
	Vector					controls     = null;
	int						ctlIdx       = 0;
	POControl				currentCtl   = null;
	NID						poNameID     = null;
	IPOTEXT					tmpPoText    = null;

	fetchBasePrompt(generator, model, poName);

	// If we failed to build one, it won't be cached at this point
	if(null != mBasePrompt)
	{
			poNameID = new NID(poName);

			// The cached prompt is shared across languages; each call works on a deep copy so
			// localized titles never leak into the cache.
			results = (POPrompt)ObjectUtil.deepCopy(mBasePrompt);

			tabPages = results.getTabPages();

			try
			{
				// Now fill in the rest of the info!
				for(int idx = 0; idx < tabPages.size(); idx++)
				{
					currentTab = (POTabPage) tabPages.elementAt(idx);

					// Tab text is keyed by the tab's own page number, while control text below
					// uses the running tab index tabNumber.
					tmpPoText = fetchPOText (poNameID, POTextType.TAB, currentTab.getPageNumber(), 0, language);

					if(null != tmpPoText)
					{
						currentTab.setTitle(Statics.TrimEscapeChar(Statics.stripAllTrailingBlanks(tmpPoText.getPOTextString()), '&'));
					}

					// Fill in controls
					controls = currentTab.getControls();

					for(ctlIdx = 0; ctlIdx < controls.size(); ctlIdx++)
					{
						currentCtl = (POControl)controls.elementAt(ctlIdx);

						// Only thing we change is Item and Comment
						switch(currentCtl.getType())
						{
							case 5:
								// Comment text is looked up by tab index and the control's
								// position within the tab, so control order must match how the
								// text was stored.
								tmpPoText = fetchPOText (poNameID, POTextType.COMMENT, tabNumber, ctlIdx, language);

								if(null != tmpPoText)
								{
									currentCtl.setTitle(Statics.stripAllTrailingBlanks(tmpPoText.getPOTextString()));
								}

								break;

							// Types 4 and 10 are the two item styles chosen in addControls (10
							// when the edit rule is UDC), so both take item text.
							case 4:
							case 10:
								tmpPoText = fetchPOText (poNameID, POTextType.ITEM, tabNumber, ctlIdx, language);

								if(null != tmpPoText)
								{
									currentCtl.setTitle(Statics.TrimEscapeChar(Statics.stripAllTrailingBlanks(tmpPoText.getPOTextString()), '&'));
										// An empty string replaces a null glossary override, so
										// the control always receives a non-null value.
										String po_override;
										if(null != tmpPoText.getGlossaryOverride())
										po_override = tmpPoText.getGlossaryOverride();
										else
											po_override = "";
										currentCtl.setPOGlossaryOverride(po_override);
								
								}
								break;
						}
					}
	
					tabNumber++;
				}
			}
			catch(JDESpecException e)
			{
				// Any spec failure discards the whole prompt rather than returning one with only
				// some tabs localized.
				results = null;

				Logger.writeErrorLog(e.getMessage());
				Logger.writeErrorLog("Failed to build poPrompt for " + poName + " in " + language + "!");
			}
	}

	return results;
}

/**
 * fetchBasePrompt method caches the base prompt built from the data structure template
 */
private void fetchBasePrompt(Generator generator,
				   GeneratorModel model,
				   String poName
				   )
							throws JavaGenException
{
	Collection					records		        = null;

	fetchTemplate(generator, poName);

	// Check to see if someone else has fetched it for us
	if(null == mBasePrompt)
	{
	   if (null != mDstmpl)
	   {
  			 // We fetch all records for this pobdd    
  			 records = mDstmpl.getDSPageTitles();
  
  			 // A template with no pages leaves mBasePrompt null, so buildPOPrompt returns null for
  			 // it.
  			 if (0 == records.size())
  			 {
  				Logger.writeErrorLog("No pages for PO - " + poName);
  			 }
  			 else
  			 {
  				// Create prompt
  				mBasePrompt = new POPrompt();
  
  				// Now fill in the rest of the info!
  				addPromptPages(records);
  				
  				// Pages must exist before comments and controls, because both are attached with
  				// getTabPage on their page number.
  				addComments();
  
  
  				addControls(generator, model);
  			} 
		}
	}

	return;
}
	      
private void addPromptPages(Collection records)
{
	   Iterator	iterator = null;
	   POTabPage		 promptTab  = null;
	   IDSPageTitle  		 pageTitle  = null;
		
		iterator = records.iterator();
		while (iterator.hasNext ()) 
		{
		  pageTitle = (IDSPageTitle) iterator.next();
		  // Each page is a tab control of type 17 with no title; titles are filled per language
		  // later.
		  promptTab = new POTabPage (17,  //control type
					 (short) 0,
					 pageTitle.getPageNumber(), 
					 null,
					 GenEngineUtil.LONG_ZERO,
					 null);
		  // Add each tabpage to the POPrompt
		  mBasePrompt.addTabPageInOrder(promptTab);
		}
} // addPromptPages 
	       
private void addComments()
{
	
	long		 cTextId		= 0;
	IDSComment	 comment		= null;
	short		 pageNumber;

	POControl	currentControl = null;
	
	Collection comments	= mDstmpl.getDSComments();
	Iterator	commentIter	= comments.iterator();
	
	
	while(commentIter.hasNext())
	{
	
	   comment = (IDSComment) commentIter.next();
	   cTextId = comment.getCommentTextID().toLong();
	   pageNumber = comment.getPageNumber();
	   currentControl = new POControl(5, //control type
									comment.getDisplaySequence(), 	
									pageNumber,	
									null,
									new Long(cTextId), //title comment text id
									null, //dd info
									null,
									null
									);

	   // Assumes every comment's page number matches a page title added by addPromptPages.
	   mBasePrompt.getTabPage(pageNumber).addControlInOrder(currentControl);
	}
} //addComments

private void addControls (Generator generator, GeneratorModel model) throws JavaGenException
{
	IDSTemplateDetail template_detail	  = null;
	POControl		currentControl  	  = null;
	short			pageNumber	    	  = 0;
	int			conStyle        	  = 0;
	int		    	cSeq            	  = 0;
	long		itemId			      = 0;
	DDInfo		ddInfo		      = null; 
	DDGenEngine		ddGenEngine 	  = null;
	Iterator        iterator    	  = null;
	
	ddGenEngine = generator.getGenEngine().getDDGenEngine();
	
	
	Collection  	records = mDstmpl.getDSTemplateDetails();
	
	iterator	=	records.iterator();
	
	while (iterator.hasNext ()) 
	{
	  template_detail = (IDSTemplateDetail) iterator.next();
	  
	
	  // Populate DD item info
	  ddInfo = new DDInfo(ddGenEngine.createDDInfo(generator, model, template_detail.getDDAlias().toString(), "  "));
	  
	  // We clear the desc because we want the specific DESC for this paritcular
	  // spec key
	  
	  ddInfo.setDesc (null);
	  
	  
	  // UDC-edited items become type 10 controls, all others type 4; buildPOPrompt treats both as
	  // items.
	  if (ddInfo.getAS400EditRule().equals ("UDC"))
	 	conStyle = 10;
	  else
	 	conStyle = 4;
	  
	  cSeq     = template_detail.getDisplaySequence();
	  itemId   = template_detail.getItemID().toLong();
	  pageNumber = template_detail.getPageNumber();
	  
	  currentControl = new POControl (conStyle, 	   //control type
				cSeq, 	  //display seq
				pageNumber,   //tab number
				null,
				new Long(itemId),
				ddInfo,
				null,
				template_detail.getFieldName().toString()
				); 
	  // Add each control to the POPrompt
	  
	  mBasePrompt.getTabPage(pageNumber).addControlInOrder(currentControl);
	}
	
} //addControls


/**
 * fetchPOText method fetch the PO Text from the cache
 * If the specified language is not found, defaults to the blank language
 *
 * @return Text which corresponds to the requested POText Language
 * @param poNameId Name of the POBDD
 * @param textType Text Type (e.g. comment vs. label)
 * @param itemNumber SEQ_A for LBL, Tab Number for COMMENT
 * @param sequenceNumber SEQ_B for LBL, Item number for COMMENT
 * @param language Language to Use to retrieve POTEXT info
 */
private IPOTEXT fetchPOText(NID poNameId,
						   POTextType textType,
						   int itemNumber,
						   int sequenceNumber,
						   String language)
								throws JDESpecException
{
	IPOTEXT							results		     = null;
	
	fetchPOText(poNameId);

	String key = buildPOKey(textType, itemNumber, sequenceNumber, language);

	// Lookup tries the requested language first, then the blank language, e.g. "COMMENT_0_2_F"
	// then "COMMENT_0_2_".
	results = (IPOTEXT)mRecords.get(key);

	// If we did not find the Localized value, get ""
	if(null == results)
	{
		key = buildPOKey(textType, itemNumber, sequenceNumber, "  ");
		
		results = (IPOTEXT)mRecords.get(key);
	}

	return results;
}

/**
 * fetchPOText method caches the POTEXT records of the given template
 */
private void fetchPOText(NID poNameId)
									throws JDESpecException
{
	JDESpecResultSet		poTextRSet     = null;
	IPOTEXT					currentRec     = null;

	// If we haven't fetched it yet ...
	if(false == poNameId.equals(mCurrentPO))
	{
		// Clear cached records
		mRecords.clear();

		mCurrentPO  = poNameId;

		///////////////////////////////////////////////////////
		// Fill in TEXT information
		///////////////////////////////////////////////////////
		// Set template name
		mKeyPO.setTemplateName(poNameId);
		
		// Iterate through POTEXT records
		poTextRSet = null;

		// mPotextSpecAccess is set only by initialize, which must run before any prompt is built.
		poTextRSet			    = mPotextSpecAccess.select(mKeyPO, 1);

		while(poTextRSet.hasNext() == true)
		{
			currentRec = (IPOTEXT)poTextRSet.fetchNext().getMetaDataObject();
			
			// Create key
			String key = buildPOKey(currentRec);
			
			// Save in HashMap
			mRecords.put(key, (Object) currentRec);
		}

		// The result set is closed only on success; an exception from fetchNext leaves it open and
		// mCurrentPO already set to the new name with a partial map.
		poTextRSet.close();

		poTextRSet = null;
	}

	return;
}

private String buildPOKey(IPOTEXT text)
{
	return buildPOKey(text.getTextType(),
					   text.getItemNumber(),
					   text.getSequenceNumber(),
					   text.getLanguagePreference());
}
		
private String buildPOKey(POTextType textType,
						   int itemNumber,
						   int sequenceNumber,
						   String language)
{
	// Key layout is type_item_sequence_language with the language trimmed, so "  " and "" map to
	// the same key.
	StringBuffer buff = new StringBuffer(30);

	if(null != textType)
	{
		buff.append(textType.toString());
	}

	buff.append("_");
	buff.append(itemNumber);
	buff.append("_");
	buff.append(sequenceNumber);
	buff.append("_");
	if(null != language)
	{
		buff.append(language.trim());
	}
	
	return buff.toString();
}
	
		
public void initialize(GeneratorSpecAccess gsa)	
{
	try {
	mPotextSpecAccess=gsa.getJavaSpecAccess(JdeSpecType.POTEXT);
	}
	catch(JDESpecException jse)
	{
		Logger.writeErrorLog(jse);
		Logger.writeErrorLog("Failed to access metadata for processing options!");
	}
}
}
