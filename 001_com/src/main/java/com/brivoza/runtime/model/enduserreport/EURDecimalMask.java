/*
 * Builds numeric format masks for end-user report columns, and rewrites stored report archives so
 * that their masks and data model reference match a new data model. getColumnMaskTag and
 * getRowMaskTag turn a grid column's decimal settings, or a cell's decimal count or value, into a
 * pattern taken from the two shared mask tables. They append that pattern to a caller's buffer as
 * a <key>_Mask XML tag, and either register or return a placeholder path pointing at the tag.
 * upgradeReportToNewDataModel unzips the report into a temp directory and swaps the data model URL
 * in _report.xdo. For each .xpt entry it unzips the entry, runs processBusinessViewXml and then
 * processLayoutXml with the difference map, and zips the entry again before the whole report is
 * zipped back. The remaining helpers read DOM text and attributes, and substitute text while
 * skipping matches that continue with _Mask.
 */
package com.brivoza.runtime.model.enduserreport;

import com.brivoza.base.datatypes.DataTypes;
import com.brivoza.base.spec.DDInfo;
import com.brivoza.base.spec.SpecReference;
import com.brivoza.base.spec.SpecType;
import com.brivoza.base.spec.TableInfo;
import com.brivoza.base.util.Statics;
import com.brivoza.database.impl.trigger.JDBTriggerOption;
import com.brivoza.database.impl.trigger.JDBTriggerSetting;
import com.brivoza.runtime.BIP.BIPProxy;
import com.brivoza.runtime.er.WorkflowXMLUtil;
import com.brivoza.runtime.model.grid.ColumnInfo;
import com.brivoza.runtime.vtcomponent.grid.VTGrid;

import java.io.StringWriter;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class EURDecimalMask 
{
	private static EURLogger logger = new EURLogger(EURDecimalMask.class.getName());
	
	/**
	 * Mask patterns indexed by number of decimal places: entry n has n zeros after the point, so
	 * index 0 is the integer pattern and index 12 is the widest, 13 entries in all, each with a
	 * thousands separator.
	 */
	private static String[] mDecimalMasks =
		{
		  "#,##0",
		  "#,##0.0",
		  "#,##0.00",
		  "#,##0.000",
		  "#,##0.0000",
		  "#,##0.00000",
		  "#,##0.000000",
		  "#,##0.0000000",
		  "#,##0.00000000",
		  "#,##0.000000000",
		  "#,##0.0000000000",
		  "#,##0.00000000000",
		  "#,##0.000000000000",
		}
	;
	  
	 /**
	  * Same indexing as mDecimalMasks but without the thousands separator, e.g. index 2 is
	  * "###0.00"; it is chosen for columns whose display code matches the list in
	  * getColumnMaskTag.
	  */
	 private static String[] mDecimalMasksNoComma =
     {
   	  "###0",
   	  "###0.0",
   	  "###0.00",
   	  "###0.000",
   	  "###0.0000",
   	  "###0.00000",
   	  "###0.000000",
   	  "###0.0000000",
   	  "###0.00000000",
   	  "###0.000000000",
   	  "###0.0000000000",
   	  "###0.00000000000",
   	  "###0.000000000000",
     }
	;

	
	/**
	 * Replaces each occurrence of searchString with replacement, except where the match is
	 * immediately followed by "_Mask". Example: replace("AMT AMT_Mask", "AMT", "QTY") gives "QTY
	 * AMT_Mask". When nothing is replaced, the same text instance is returned.
	 */
	public static String replace(String text, String searchString, String replacement) 
	{		
	        if (text == null) 
		{
	        	return null;
	        }
	        
	        // A null replacement makes every match be deleted.
	        if (replacement == null) 
		{
			replacement = "";
	        }
	        
	        if (searchString == null) 
		{
			return text;
	        }
	        
	        int stringLength = searchString.length();
	        // An empty search string would match at every position without advancing, so the text
	        // is returned unchanged.
	        if (stringLength == 0) 
		{
			return text;
	        }
	        
		StringBuffer buf = null;
		int increaseLength = 0;
		int start = 0;
		int from = 0;
		int pos;

	        while ((pos = text.indexOf(searchString, from)) > -1) 
		{
			// indexOf with the longer string lands on pos only when this very match continues with
			// _Mask; a _Mask occurrence further along returns a different index and does not block
			// this match.
			if (text.indexOf(searchString+"_Mask", from) == pos)
			{
				// Occurrences followed by "_Mask" are left unchanged
				from = pos + stringLength;
				continue;
			}
			
			// The buffer is created lazily, so a text with no replaceable match is never copied.
			if (buf == null) 
	            	{
	                	buf = new StringBuffer(text.length());
	            	}
	            	
	            	// Copies the unmatched stretch since the last match and then the replacement;
	            	// start and from move past the matched text so scanning resumes after it.
	            	buf.append(text.substring(start, pos)).append(replacement);
	            	start = pos + stringLength + increaseLength;
	            	from = start;
	        }
	        
	        if (buf != null) 
		{
			// Appends the tail after the last replaced match.
			buf.append(text.substring(start));
			return buf.toString();
		}
		else
		{
			return text;
		} 
	}
	
	/**
	 * Appends one <ColumnMasks> section to buf, holding a <serverKey_Mask> tag for every listed
	 * column that needs decimal formatting, and records each tag through context.addFormatMask.
	 * indexes and serverKeys are parallel arrays: position inc pairs model column indexes[inc]
	 * with key serverKeys[inc]. When no column qualifies, the section is left out entirely.
	 * Returns true when finished or when the version check skips the work, and false when an
	 * exception is caught and logged.
	 */
	public static boolean getColumnMaskTag(
		VTGrid browseGrid, 
		EURContext context, 
		StringBuffer buf,
		int[] indexes,
		String[] serverKeys) 
	{ 
		if (!context.getBIPVersion().contains("11.1.1.7")) 
		{
			// Column masks are only generated for BIP 11.1.1.7.
			return true;
		}
		
		try
		{
			boolean foundSomeMasks = false; // The ColumnMasks section is only opened once the first mask is found, to avoid an empty section
			
			for (int inc = 0; inc < indexes.length; inc++)
			{
				int colIndex = indexes[inc];
				String serverKey = serverKeys[inc];
					
				DDInfo gridDDInfo = browseGrid.getColumnDDInfo(colIndex);
				ColumnInfo gridColInfo = browseGrid.getModel().getColumnInfo(colIndex);
				
				// The mask is calculated from the grid column Decimals and DispDecimals.  Only applies to database columns.
				
				String mask = null;
				// Stays 0 for non-database columns and for columns that fail the numeric/currency
				// test, and 0 means no tag is written for the column.
				int decimalToBeApplied = 0;
				
				if (gridColInfo.isDBColumn())
				{
					// Loads the column's table spec only to read its trigger options.
					TableInfo tInfo = (TableInfo)(browseGrid.getFormOwner().getNetManager().getSpec(new SpecReference((String) gridColInfo.getDBRef().getTable(), SpecType.TABLE), null, null).getRecycledObject());
					JDBTriggerSetting triggerSettings = new JDBTriggerSetting(tInfo.getTriggerOption());
					// Passes for numeric columns with currency 0, or for any column whose table
					// lacks the currency trigger option.
					if (((gridDDInfo.getType() == DataTypes.EVDT_MATH_NUMERIC) && (gridDDInfo.getCurrency() == 0)) || !triggerSettings.contains(JDBTriggerOption.CURRENCY))
					{
						// Because we use trigger to apply currency mask, we want to leave the formatting out of the mask for currency columns.
						int dispDecimals = gridDDInfo.getDispDecimals();
						int decimals = gridDDInfo.getDecimals();
						// The count is dispDecimals when decimals is 0, otherwise decimals when it
						// exceeds dispDecimals. Examples: decimals 0 and dispDecimals 3 give 3;
						// decimals 2 and dispDecimals 0 give 2; decimals 2 and dispDecimals 4 give
						// 0, so no mask is written.
						if ((decimals == 0) && (dispDecimals != 0))
						{
							decimalToBeApplied = dispDecimals;
						}
						if (decimals > dispDecimals)
						{
							decimalToBeApplied = decimals;	
						}
					}
				}
				
				if (decimalToBeApplied != 0)
				{
					if (!foundSomeMasks)
					{
						foundSomeMasks = true;
						// The opening tag is written once, just before the first qualifying
						// column's tag.
						buf.append("\n\r").append("<").append("ColumnMasks").append(">").append("\n\r");	
					}
					
					buf.append("<").append(serverKey).append("_Mask").append(">");
					
					// Counts 1 to 12 take a table pattern; a larger count falls to the loop below,
					// e.g. 15 gives "#,##0." followed by 15 zeros, always with the separator.
					if ((decimalToBeApplied > 0) && (decimalToBeApplied < mDecimalMasks.length))
					{
						// With display rule CODE (in any case) and a display parm containing any
						// of the listed characters, e.g. 2 decimals and parm "C", the mask is
						// "###0.00"; otherwise it is "#,##0.00".
						if ( gridDDInfo.getAS400DisplayRule().compareToIgnoreCase("CODE") == 0) 			
						{
							// These display codes get the mask without a thousands separator
							if (	(gridDDInfo.getAS400DisplayParm().contains("3")) ||
					 				(gridDDInfo.getAS400DisplayParm().contains("4")) ||
							 		(gridDDInfo.getAS400DisplayParm().contains("C")) ||
							 		(gridDDInfo.getAS400DisplayParm().contains("D")) ||
							 		(gridDDInfo.getAS400DisplayParm().contains("L")) ||
							 		(gridDDInfo.getAS400DisplayParm().contains("M")) ||
							 		(gridDDInfo.getAS400DisplayParm().contains("P")) ||
							 		(gridDDInfo.getAS400DisplayParm().contains("Q")) ||
							 		(gridDDInfo.getAS400DisplayParm().contains("T")) ||
							 		(gridDDInfo.getAS400DisplayParm().contains("U"))
							 )
							{
								buf.append(mDecimalMasksNoComma[decimalToBeApplied]);
							}
							else
							{
								buf.append(mDecimalMasks[decimalToBeApplied]);
							}
						}
						else
						{
							buf.append(mDecimalMasks[decimalToBeApplied]);
						}
					}
					else 
					{
						buf.append("#,##0.");
						
						for (int decInc = 0; decInc < decimalToBeApplied; decInc++)
						{
							buf.append("0");
						}
					}
						
					buf.append("</").append(serverKey).append("_Mask").append(">").append("\n\r");
					
					// Registers the tag name with a placeholder path into the ColumnMasks section;
					// values containing "/ColumnMasks/" are the kind that processBusinessViewXml
					// sorts into its ColumnMasks group.
					context.addFormatMask(serverKey+"_Mask", "{/DATA_DS/sections/"+ "ColumnMasks"+ "/" + serverKey+"_Mask}");
									
				}	
				
			}
			
			if (foundSomeMasks)
			{
				// Closed only if it was opened, so the tags stay balanced.
				buf.append("</").append("ColumnMasks").append(">").append("\n\r");
			}
				
			return true;
		}
		catch(Exception e)
		{
			logger.error("getGridColumnRowMaskTag", e);
		}
		
		return false;
	}
	
	/**
	 * Appends a mask tag for one cell to buf and returns {tag name, placeholder path under
	 * /DATA_DS/sections/grid0_1/rowset}. Returns null when the column does not qualify, or when an
	 * exception is caught and logged.
	 */
	public static String[] getRowMaskTag(
			VTGrid browseGrid, 
			StringBuffer buf,
			int colIndex, 
			String serverKey, 
			EURRemoteEngine.EURCellValue eValue) 
	{ 
		try
		{
			ColumnInfo gridColInfo = browseGrid.getModel().getColumnInfo(colIndex);
			DDInfo gridDDInfo = browseGrid.getColumnDDInfo(colIndex);
			
			String mask = null;
			
			String retValue[] = new String[2];
				
			// Row masks only apply to type 9 columns that are currency columns,
			// or non-currency columns that are not database columns.
			// The mask follows the cell's decimal count, or the digits after the decimal point in its value.
			
			boolean foundMask = false;
			// Base pattern for the branch that appends one zero per fraction digit of the value.
			mask = "#,##0.";
			
			// Continues only for numeric columns with currency 1, or for numeric non-database
			// columns with currency 0; every other column returns null with nothing written.
			if (((gridDDInfo.getType() != DataTypes.EVDT_MATH_NUMERIC) || (gridDDInfo.getCurrency() != 1)) && 
				((gridDDInfo.getType() != DataTypes.EVDT_MATH_NUMERIC) || (gridDDInfo.getCurrency() != 0) || gridColInfo.isDBColumn()))
			{
				return null;
			}	
			
			// Here 0 is in range as well, so nDecimal 0 gives "#,##0" and nDecimal 3 gives
			// "#,##0.000"; a negative count or a count of 13 or more falls back to the value text.
			if ((eValue.nDecimal >= 0) && (eValue.nDecimal < mDecimalMasks.length))
			{
				foundMask = true;
				mask = mDecimalMasks[eValue.nDecimal];
			}
			else if (eValue.value.indexOf('.') != -1)
			{
				// Example: value "12.345" appends three zeros, giving "#,##0.000"; a value ending
				// in "." gives "#,##0.".
				foundMask = true;
				for (int iValue = eValue.value.indexOf('.') + 1; iValue < eValue.value.length(); iValue++)
				{
					mask = mask + "0";
				}
			}
			
			if (foundMask)
			{
				EURRemoteEngine.addXMLTag( 
					buf, 
					mask,
					serverKey+"_Mask", 
					"  "); // buf,value,tag,indent					
			}
			else
			{
				EURRemoteEngine.addXMLTag( 
					buf, 
					"#,##0", // Default to use comma here, we don't know about other columns
					serverKey+"_Mask", 
					"  "); // buf,value,tag,indent	
			}
			
			retValue[0] = serverKey+"_Mask";
			retValue[1] = "{/DATA_DS/sections/grid0_1/rowset/" + serverKey+"_Mask" + "}";
			return retValue;
					
		}
		catch(Exception e)
		{
			logger.error("getGridColumnRowMaskTag", e);
		}
		
		return null;
	}

	/**
	 * Returns the value of the first direct text child, or "" when there is none; text inside
	 * nested elements is not reached.
	 */
	protected static String getNodeValue(Node node) 
	{
		NodeList nl  = node.getChildNodes();
		
        	for (int idx = 0; idx < nl.getLength(); idx++) 
		{
        		Node cnode = nl.item(idx);
            		if (cnode.getNodeType() == Node.TEXT_NODE) 
			{
            			return cnode.getNodeValue();
            		}
        	}
        	return "";
    	}
	
	/**
	 * Returns the value of the first attribute whose name matches attrName ignoring case, or "" if
	 * none matches. node must be an element, since DOM returns null attributes for other node
	 * types.
	 */
	protected static String getNodeAttr(String attrName, Node node) 
	{
        	NamedNodeMap nl = node.getAttributes();
        	for (int idx = 0; idx < nl.getLength(); idx++) 
		{
        		Node cnode = nl.item(idx);
            		if (cnode.getNodeName().equalsIgnoreCase(attrName)) 
			{
            			return cnode.getNodeValue();
            		}
        	}
        	return "";
    	}
	    
	
	/**
	 * Rewrites the stored report so that it uses newModel. With originalModel set, the original
	 * archive is unzipped into that model's temp directory, the data model URL in _report.xdo is
	 * replaced, and the result is zipped under the new model's file name. Otherwise the new
	 * model's own archive is reworked. Returns false on any caught exception or when an .xpt step
	 * fails.
	 */
	public static boolean upgradeReportToNewDataModel
	(
		BIPProxy bipProxy,
		EURDataModel originalModel,
		EURDataModel newModel,
		HashMap differenceMap)
	{
		try
		{	
			Document bsvwDoc = null; 
			Document layoutDoc = null;
			String layoutXMLStr = null;
				
			String layoutFileName = null;
			String bsiFileName = null;
			String tempDir = null;
			
			String errStr = null;
			
			// A null map means there is nothing to update, and no file is touched.
			if (differenceMap == null)
			{
				return true;
			}
			
			for (Iterator i = differenceMap.entrySet().iterator(); i.hasNext();)
			{
				Map.Entry element = (Map.Entry)i.next();
				logger.app("upgradeReportToNewDataModel", "(" + element.getKey() + ": " + element.getValue() + "), ");
			}
			
			// Steps:
			//		1) 	unzip user report file to temp directory
			//
			//		2) 	when the data model has been upgraded, search and replace 
			//			the data model reference in _report.xdo
			//			
			//		3)	for each xpt file in the report:
			//				unzip it to the temp directory
			//				update businessView.xml and layout.xml
			//				zip the xpt file again
			//
			//		4)	zip temp directory to user report file	
			
			String userReportFileName;
			String[] fileNames;
			
			if (originalModel != null)
			{			
				tempDir = EURRemoteEngine.getUserTempDirectory(originalModel);
				
				// tempDir is joined to file names by plain concatenation, so it has to end with a
				// path separator.
				String templateFileName = tempDir + "_report.xdo";
				
				String originalReportFileName = originalModel.getReportZipFileName();
				userReportFileName = newModel.getReportZipFileName();
				
				logger.app("upgradeReportToNewDataModel", "unzip report metadata file");
				// fileNames lists the top-level archive entries, and the same list is used to zip
				// the report back at the end.
				fileNames = EURRemoteEngine.unzip(tempDir, originalReportFileName);
				
				logger.app("upgradeReportToNewDataModel", "replace data mode reference");
				String contentStr = EURRemoteEngine.readFromFilePath(templateFileName);
				
				String originalDataModelURL = EURRemoteEngine.getDataModelURL(bipProxy, originalModel);
				String newDataModelURL = EURRemoteEngine.getDataModelURL(bipProxy, newModel);
					
				if (logger.isDebug())
				{
					logger.app("content before replace",contentStr);
					logger.app("originalDataModelURL", originalDataModelURL);
					logger.app("newDataModelURL",newDataModelURL);
				}
				String changeContent = Statics.replace(contentStr, originalDataModelURL, newDataModelURL);
				
				if (logger.isDebug())
					logger.app("content after replace",changeContent);
					
				EURRemoteEngine.writeToFilePath(new StringBuffer(changeContent), templateFileName, false);
			}
			else
			{
				tempDir = EURRemoteEngine.getUserTempDirectory(newModel);
				userReportFileName = newModel.getReportZipFileName();
				fileNames = EURRemoteEngine.unzip(tempDir, userReportFileName);
			}
				
			int diffSize = (differenceMap == null)?0:differenceMap.size();
			
			
			logger.app("difference count",diffSize);
			
			// An empty map skips the .xpt updates, but the report is still zipped back below.
			if (diffSize > 0)
			{
				
				for (int inc = 0; inc < fileNames.length; inc++)
				{
					String userFileName = fileNames[inc];
					
					// Each .xpt entry is itself an archive extracted into the same temp directory,
					// so its businessView.xml and layout.xml overwrite those of the previous .xpt;
					// each one must be processed and zipped before the next is unzipped.
					if (userFileName.endsWith(".xpt"))
					{
						String[] xptFilenameList = EURRemoteEngine.unzip(tempDir, userFileName);
						
						// Update businessView.xml
						if (!processBusinessViewXml(tempDir, differenceMap))
						{
							// Returning here skips the final zip of the report file.
							return false;
						}
						// Update layout.xml
						if (!processLayoutXml(tempDir, differenceMap))
						{
							return false;
						}

						EURRemoteEngine.zip(tempDir, userFileName, xptFilenameList);
					}
				}
			}	
			
			logger.app("upgradeReportToNewDataModel", "zip report metadata file");
			// Zips the listed top-level entries, including the re-zipped .xpt files, into the new
			// model's report file.
			EURRemoteEngine.zip(tempDir, userReportFileName, fileNames);
			
		} catch(Exception ex) {
 		
 			logger.error("upgradeReportToNewDataModel:",ex);
 			return false;
 		}
		
		return true;
	}
	
	
	/**
	 * Sets the formatMask property of each DataTableColumn in tempDir/layout.xml from the map's
	 * <column>_Mask entries, then writes the file back. The column name is the text of the
	 * DataTableField child after the last "/", e.g. "/DATA_DS/rowset/AMOUNT" looks up
	 * "AMOUNT_Mask". Returns false if reading, parsing or writing throws.
	 */
	public static boolean processLayoutXml(String tempDir, HashMap differenceMap)
	{
		try
		{	
			String fileName = tempDir + "layout.xml";
			String xmlString = EURRemoteEngine.readFromFilePath(fileName);
			
			Document layoutDoc = WorkflowXMLUtil.parseXMLString(xmlString);
			
			layoutDoc.getDocumentElement().normalize();
			
			NodeList nList = layoutDoc.getElementsByTagName("DataTableColumn");	
				
			for (int inc = 0; inc < nList.getLength(); inc++) 
			{
				Node nNode = nList.item(inc);
					
				if (nNode.getNodeType() == Node.ELEMENT_NODE) 
				{	
					Element eElement = (Element) nNode;
					
				}
			
				NodeList childNodeList = nNode.getChildNodes();
				
				Node maskNode = null;
				Node colNameNode = null;
				Node insertBeforeNode = null;
					
				// Find the column field node and any existing format mask property
				for (int cinc = 0; cinc < childNodeList.getLength(); cinc++)
				{
					// Scanning stops at the first DataTableField, so only a formatMask property
					// placed before the field is found.
					Node cnode = childNodeList.item(cinc);
					
					if (cnode.getNodeName().compareToIgnoreCase("DataTableField") == 0)
					{
						logger.app("processLayoutXml", "\t\t Node : " + getNodeValue(cnode));
						colNameNode = cnode;
						insertBeforeNode = cnode;
						break;
					}
					else if (cnode.hasAttributes())
					{
						// Only apply to element nodes
						Element cElement = (Element) cnode;
							
						// Only element nodes carry attributes in DOM, which the cast relies on;
						// getAttribute returns "" when the key is absent.
						String keyName = cElement.getAttribute("key");
						
						if (keyName != null)
						{
							// Only with format mask
							if (keyName.compareToIgnoreCase("formatMask") == 0)
							{
								maskNode = cnode;
							}
						}
					}
				}
					
				if (maskNode != null)
				{
					// Get the mask value
					Element cElement = (Element) maskNode;
					String currentMaskTag = cElement.getAttribute("value");
					
					// An existing mask is replaced only when it is blank or contains "/", as a
					// placeholder path does; a literal pattern such as "#,##0.00" is kept.
					if ((currentMaskTag == null) || (currentMaskTag.trim().length() == 0) || (currentMaskTag.contains("/")))
					{
						String displayName = getNodeValue(colNameNode);
							
						// When there is no "/", lastIndexOf gives -1 and the whole text becomes
						// the column name.
						int posBracket = displayName.lastIndexOf("/");
						String colName = displayName.substring(posBracket+1);
						
						// Generate node
						//			<Property key="formatMask" value="..."/>
	
						if ((colName != null) && (differenceMap.containsKey(colName + "_Mask")))
						{
							// Replace the mask node
							Element e = layoutDoc.createElement("Property");
							e.setAttribute("key","formatMask");
							e.setAttribute("value", (String) differenceMap.get(colName + "_Mask"));
							// The new Property takes the old one's place among the column's
							// children.
							nNode.replaceChild(e, maskNode);
								
						}
					}	
				}
				else if (colNameNode != null)
				{
					// There is no formatMask property yet, so a new one is inserted just before
					// the DataTableField when the map holds a mask for the column.
					String displayName = getNodeValue(colNameNode);
					
					int posBracket = displayName.lastIndexOf("/");
					String colName = displayName.substring(posBracket+1);
					
					// Generate node
					//			<Property key="formatMask" value="..."/>

					if ((colName != null) && (differenceMap.containsKey(colName + "_Mask")))
					{
						// Generate new mask node
						Element e = layoutDoc.createElement("Property");
						e.setAttribute("key","formatMask");
						e.setAttribute("value", (String) differenceMap.get(colName + "_Mask"));
	        				
						nNode.insertBefore(e, insertBeforeNode);
					}
					
				}
			}	
			
			// Serializes the document unindented as UTF-8 and overwrites layout.xml.
			TransformerFactory transfac = TransformerFactory.newInstance();
	        Transformer trans = transfac.newTransformer();
	        trans.setOutputProperty(OutputKeys.INDENT, "no");
	        trans.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
	        
	        //create string from xml tree
	        StringWriter sw = new StringWriter();
	        StreamResult result = new StreamResult(sw);
	        DOMSource source = new DOMSource(layoutDoc);
	        trans.transform(source, result);
	        
	        String xmlString1 = result.getWriter().toString();
	        
	        EURRemoteEngine.writeToFilePath(new StringBuffer(xmlString1), fileName, false);
			
		}
		catch(Exception ex)
		{	
			logger.error("processLayoutXml", ex);	
			return false;
		}
		
		return true;
	}
 	
	/**
	 * Rebuilds the mask entries of tempDir/businessView.xml from the map. Entries whose value
	 * contains "/ColumnMasks/" become elements of a fresh ColumnMasks group, which is added only
	 * in place of an existing group of that name. All other entries are appended to the rowset
	 * group after its old *_Mask elements are removed. Labels are the keys with underscores turned
	 * into spaces, e.g. "AMT_Mask" is labelled "AMT Mask". Returns false if anything throws.
	 */
	public static boolean processBusinessViewXml(String tempDir,  HashMap differenceMap)
	{	
		try
		{	
			String fileName = tempDir + "businessView.xml";
			String xmlString = EURRemoteEngine.readFromFilePath(fileName);
		
			Document bsvwDoc = WorkflowXMLUtil.parseXMLString(xmlString);
		
			bsvwDoc.getDocumentElement().normalize();
		
			
			// Live list of every group element in the document.
			NodeList nList = bsvwDoc.getElementsByTagName("group");	
			
			Element maskGroupElement = bsvwDoc.createElement("group");
			maskGroupElement.setAttribute("name", "ColumnMasks");
			
			String dispStr = "Columnmasks";
			maskGroupElement.setAttribute("label", dispStr);
			
			// Build the new ColumnMasks group from the column mask entries
			for (Iterator i = differenceMap.entrySet().iterator(); i.hasNext();)
			{
				Map.Entry element = (Map.Entry)i.next();
				
				logger.app("processBusinessViewXml", (String) element.getKey()+" = "+(String) element.getValue());
				
				String actualReportName = (String) element.getKey();
				
				if (((String) element.getValue()).indexOf("/ColumnMasks/") != -1)
				{
					String promptStr = actualReportName.replace('_',' ');
					promptStr.trim();
			
					Element maskElement = bsvwDoc.createElement("element");
					maskElement.setAttribute("name", actualReportName);
					maskElement.setAttribute("label", promptStr);
					maskElement.setAttribute("dataType", "xsd:string");
					
					maskGroupElement.appendChild(maskElement);
				}		
			}
				
			// Replace the ColumnMasks group and the mask entries of the rowset group
			for (int temp = 0; temp < nList.getLength(); temp++) 
			{
				Node nNode = nList.item(temp);
			
				if (nNode.getNodeType() == Node.ELEMENT_NODE) 
				{	
					Element gElement = (Element) nNode;	
				
					logger.app("processBusinessViewXml", "Node : " + getNodeAttr("name",gElement));
									
					if ( getNodeAttr("name",gElement).compareToIgnoreCase("ColumnMasks") == 0) 
					{
						// The new group is inserted at the old group's position before the old one
						// is removed, so it keeps the same place in the document.
						gElement.getParentNode().insertBefore(maskGroupElement, gElement);
						gElement.getParentNode().removeChild(gElement);
	        		}
					
					if ( getNodeAttr("name",gElement).compareToIgnoreCase("rowset") == 0) 
					{
						NodeList childNodeList = gElement.getChildNodes();
				
						for (int cinc = 0; cinc < childNodeList.getLength(); cinc++)
						{
							Node cnode = childNodeList.item(cinc);
						
							if (cnode.getNodeType() == Node.ELEMENT_NODE) 
							{	
								logger.app("processBusinessViewXml", "Node : " + cnode.getNodeName());
																
								Element cElement = (Element) cnode;
								// Matches names ending in _Mask case-sensitively, unlike the
								// case-insensitive group-name tests above.
								if (getNodeAttr("name",cElement).endsWith("_Mask") )
								{
									cnode.getParentNode().removeChild(cnode);
								}
							}
						}
										
						for (Iterator i = differenceMap.entrySet().iterator(); i.hasNext();)
						{
							Map.Entry element = (Map.Entry)i.next();
							
							logger.app("processBusinessViewXml", (String) element.getKey()+" = "+(String) element.getValue());
							
							String actualReportName = (String) element.getKey();
							
							
							if (((String) element.getValue()).indexOf("/ColumnMasks/") == -1)
							{							
								String promptStr = actualReportName.replace('_',' ');
								promptStr.trim();
						
								Element newElement = bsvwDoc.createElement("element");
								newElement.setAttribute("name", actualReportName);
								newElement.setAttribute("label", promptStr);
								newElement.setAttribute("dataType", "xsd:string");
							
								gElement.appendChild(newElement);
							}
						}
					}
				}
			}
			
			// Remove whitespace-only text nodes
			XPath xp = XPathFactory.newInstance().newXPath();
			// Whitespace-only text nodes are removed so that indentation in the output comes from
			// the transformer alone rather than mixing with the old spacing.
			NodeList nl = (NodeList) xp.evaluate("//text()[normalize-space(.)='']", bsvwDoc, XPathConstants.NODESET);

			for (int i=0; i < nl.getLength(); ++i) 
			{
			    Node node = nl.item(i);
			    node.getParentNode().removeChild(node);
			}
			
			
			TransformerFactory transfac = TransformerFactory.newInstance();
			Transformer trans = transfac.newTransformer();
			// Written indented, in US-ASCII and without an XML declaration, over the original
			// file.
			trans.setOutputProperty(OutputKeys.INDENT, "yes");
			trans.setOutputProperty(OutputKeys.ENCODING, "US-ASCII");
			trans.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
		
			//create string from xml tree
			StringWriter sw = new StringWriter();
			StreamResult result = new StreamResult(sw);
			DOMSource source = new DOMSource(bsvwDoc);
			trans.transform(source, result);
			
			String xmlString1 = result.getWriter().toString();
			
			EURRemoteEngine.writeToFilePath(new StringBuffer(xmlString1), fileName, false);
		}
		catch(Exception ex)
		{	
			logger.error("processBusinessViewXml", ex);	
			return false;
		}
			
		return true;
  	}
  	                                
}
