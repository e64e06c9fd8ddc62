/*
 * Represents a grid section of an end-user report and writes it as XML. toXML dispatches on the
 * data source type. Type 0 takes the BIP path: it writes column mask tags and a grid<sectionId>
 * element, then either streams rows through the grid model's reporting auto-find into a file or
 * walks the grid's visible rows into the buffer. Type 1 writes a section element that lists only
 * the column server ids. The helper arrays for names, model indexes, server ids and security flags
 * are all built in mFieldList order, so the same index refers to the same field in each.
 */
package com.brivoza.runtime.model.enduserreport;

import com.brivoza.base.datatypes.DataTypes;
import com.brivoza.base.exception.RuntimeGridException;
import com.brivoza.base.spec.DDInfo;
import com.brivoza.base.util.HTMLEncoder;
import com.brivoza.base.util.Statics;
import com.brivoza.runtime.BIP.BIPProxy;
import com.brivoza.runtime.base.Util;
import com.brivoza.runtime.model.grid.JDEGridModel;
import com.brivoza.runtime.virtual.OWVirtual;
import com.brivoza.runtime.vtcomponent.grid.VTGrid;

import java.util.Hashtable;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class EURGridSection extends EURSection {
	private static EURLogger logger = new EURLogger(EURGridSection.class.getName());
	
	public EURGridSection(final EURContext context, final String sectionId){
		super(context, 2, sectionId);
	}
	
	public EURGridSection(final EURGridSection section){
		super(section);
	}
	
	/**
	 * A field whose lookup throws RuntimeGridException is logged and skipped, so mFieldList can
	 * hold fewer entries than the element has children.
	 */
	public EURGridSection(final EURContext context, final Element gridSection){
		super(context, 2, gridSection.getAttribute("sectionId"));
		mType = 2;
		
		final NodeList fieldList =  gridSection.getChildNodes();
		final EURCollection collection = mContext.getAppModel().getCandidateCollection();
		
		for (int fieldIndex = 0; fieldIndex < fieldList.getLength(); fieldIndex++){
			final Element fieldElement = (Element)fieldList.item(fieldIndex);
			final String serverId = fieldElement.getAttribute("serverId");
			try {
				final EURField field = collection.getFieldByServerId(serverId);
				mFieldList.add(field);
			} catch (RuntimeGridException e){
				logger.error("EURGridSection", e);
			}
		}
	}
	
	public int toXML(final StringBuffer buffer, 
					 final int dataSourceType, 
					 final String fileName, 
					 final BIPProxy proxy, 
					 final String reportMode, 
					 final boolean removeSpace){
		// Any data source type other than 0 or 1 writes nothing and returns 0.
		int result = 0;
		switch (dataSourceType){
			case 0:
				result = toXML_BIP(buffer, fileName, proxy, reportMode, removeSpace);
				break;
				
			case 1:
				toXML_CLIENT_DB(buffer);
				result = 1;
				break;
		}
		return result;
	}
	
	private int toXML_BIP(final StringBuffer buffer, final String fileName, 
						  final BIPProxy proxy, final String reportMode,
						  final boolean removeSpace){
		// The mask tags go into the buffer before the grid's opening tag.
		if (mFieldList != null){	
			//Column format masks
			final VTGrid grid = mContext.getAppModel().getGrid(mSectionId);
			EURDecimalMask.getColumnMaskTag(grid, mContext, buffer, getColModelIndexList(),
											getReportColNameList(removeSpace));
		}
		
		final String tag = "grid" + mSectionId;
		buffer.append("<").append(tag).append(" ")
			.append("type").append("='")
			.append(mType).append("' ")
			.append("sectionId").append("='")
			.append(mSectionId).append("'>");
		
		// When there are no fields, only the opening tag is written and the result stays 1.
		int result = 1;
		if (mFieldList != null){
			// File streaming needs both a file name and a report mode other than SampleData;
			// otherwise rows are written straight into the buffer.
			if ((fileName != null) && (!reportMode.equals("SampleData"))){
				result = toXML_BIP_FILE(buffer, fileName, proxy, reportMode, removeSpace);
			}else{
				result = toXML_BIP_BUFFER(buffer, proxy, removeSpace);
			}
		}
		return result;
	}
	
	private int toXML_BIP_FILE(final StringBuffer buffer, final String fileName, 
									 final BIPProxy proxy, final String reportMode, final boolean removeSpace){
		final VTGrid grid = mContext.getAppModel().getGrid(mSectionId);
		final JDEGridModel model = grid.getModel();
		final String tag = "grid" + mSectionId;
		int result = model.setupReportingAutoFind(getColModelIndexList(), getReportColNameList(removeSpace),
												  getColSecurityOutList(), fileName, proxy, buffer, reportMode);
		// A non-zero code from setupReportingAutoFind ends the section early. processError shows
		// the matching message, cleanup runs with the current row count, and 0 is returned.
		if (result != 0){
			final StringBuffer errorMsg = new StringBuffer(286); 
			final ResourceBundle bundle = ((OWVirtual)grid.getFormOwner().getOwClient()).getBundle();
			errorMsg.append(Util.getBundleString(bundle, "EUR_FIAL_TO_STREAM_GRID", "Cannot stream a non-cacheable grid for BIP Reporting: "));
			errorMsg.append(grid.getFormOwner().getAppObjKey().getAppFormOID());
			if (logger.isApp()){
				logger.app("toXML_BIP_FILE", errorMsg.toString());
			}
			processError(grid, result);
			//passing the original size
			model.cleanupReportingAutoFind(model.getRowCount(), buffer);
			return 0;
		}
		final int oldIndex = grid.getSectionManager().getCurrentSectionIndex();
		int newIndex = oldIndex;
		// An index of -1 means no current section; 0 is passed as the new index when the section
		// manager is reset.
		if (newIndex == -1){
			newIndex = 0;
		}
		// The row count is taken before any paging so that cleanupReportingAutoFind gets the size
		// as it was when streaming began.
		int totalRowCount = model.getRowCount();
		boolean pageError = false;
		int count = 0;
		try{
			//Fetch the next page unless only the current data is reported
			if (!reportMode.equals("CurrentData")){
				grid.getFormOwner().nextPage(true);
				pageError = ((OWVirtual)grid.getFormOwner().getOwClient()).isErrorSet();
			}
		} finally{
			//Write section tail tag
			final StringBuffer footer = new StringBuffer(4606);
			footer.append("</").append(tag).append(">");
			
			count = model.cleanupReportingAutoFind(totalRowCount, footer);
			grid.forceResultSetClosed();
			
			grid.getSectionManager().resetCurrentSectionIndex(newIndex, oldIndex);
			grid.resetSectionManager();
		}
		// A page error overrides the count from cleanup and reports 0.
		if (pageError){
			return 0;
		}
		return count;
	}
	
	private int toXML_BIP_BUFFER(final StringBuffer buffer,  
										final BIPProxy proxy, final boolean removeSpace){
		final String tag = "grid" + mSectionId;
		final VTGrid grid = mContext.getAppModel().getGrid(mSectionId);
		final JDEGridModel model = grid.getModel();
		
		final int[] colList = getColModelIndexList();
		final String[] reportColNameList = getReportColNameList(removeSpace);
		// currentRow counts only the visible rows written so far. It drives the placeholder
		// values, so hidden rows do not use up the first five slots.
		int currentRow = 0;
		final boolean[] colFlag = getColSecurityOutList();
		for (int gridRow = 0; gridRow <= grid.getModelRowCount() -1; gridRow++){
			if (model.isRowVisible(gridRow)){
				buffer.append("<rowset>").append("\n\r");
				for (int colIndex = 0; colIndex < colList.length; colIndex ++){
					final int modelCol = colList[colIndex];
					getGridColumnTag(buffer, gridRow, reportColNameList[colIndex], modelCol,
									currentRow, colFlag[colIndex]);
				}
				currentRow++;
				buffer.append("</rowset>").append("\n\r");
			}
		}
		buffer.append("</").append(tag).append(">");
		
		// The return value reports only whether a proxy was given, not how many rows were written.
		if (null == proxy){
			return 0;
		}else{
			return 1;		
		}		
	}
	
	private void toXML_CLIENT_DB(final StringBuffer buffer){
		final String tag = "section";
		buffer.append("<").append(tag).append(" ")
			.append("type").append("='").append(mType);
		buffer.append("' ").append("sectionId")
			.append("='").append(mSectionId).append("'>");
		if (mFieldList != null){
			final String[] colList = getColServerIdList();
			for (int colIndex = 0; colIndex < colList.length; colIndex++){
				final String column = colList[colIndex];
				buffer.append("<").append("column").append(" ")
					.append("serverId").append("='")
					.append(column).append("'>");
				buffer.append("</").append("column").append(">");
			}
		}
		buffer.append("</").append(tag).append(">");
	}
	
	private String[] getColServerIdList(){
		final String[] colServerIdList = new String[mFieldList.size()];
		for (int i = 0; i < mFieldList.size(); i++){
			final EURField field = (EURField)mFieldList.get(i);
			colServerIdList[i] = field.getServerId();
		}
		return colServerIdList;
	}
	
	private int[] getColModelIndexList(){
		final int[] colModelIndexList = new int[mFieldList.size()];
		for (int i = 0; i < mFieldList.size(); i++){
			final EURField field = (EURField)mFieldList.get(i);
			colModelIndexList[i] = field.getModelIndex();
		}
		return colModelIndexList;
	}
	
	/**
	 * Builds one tag name per field. With removeSpace, the data dictionary long name is used as it
	 * is; otherwise the grid column name is masked for XML. Repeated names get one more underscore
	 * for each repeat: three columns named "Qty" give "_Qty", "_Qty_" and "_Qty__", because each
	 * repeat extends the name last stored for the base name.
	 */
	public String[] getReportColNameList(final boolean removeSpace){
		final VTGrid grid = mContext.getAppModel().getGrid(this.mSectionId);
		final String[] columnNames = new String[mFieldList.size()];
		final Hashtable<String, String> nameHash = new Hashtable<String, String>();
		for (int i = 0; i < mFieldList.size(); i++){
			final EURField field = (EURField)mFieldList.get(i);
			final int gridCol = field.getModelIndex();
			String gridColName = "";
			if (removeSpace){
				gridColName = grid.getColumnDDInfo(gridCol).getLongName();
			}else{
				gridColName = maskColNameForXML(grid.getColumnName(gridCol));
			}
			final String name = "_" + gridColName;
			String uniqueName = name;
			if (nameHash.containsKey(name)){
				uniqueName = nameHash.get(name) + "_";
			}
			nameHash.put(name, uniqueName);
			columnNames[i] = uniqueName; 
		}
		return columnNames;
	}
	
	/**
	 * Builds a field's tag name the same way as getReportColNameList, with the "_" prefix but
	 * without any suffix for repeated names.
	 */
	public String getFieldXMLTag(final EURField field, final boolean removeSpace){
		final VTGrid grid = mContext.getAppModel().getGrid(mSectionId);
		String fieldName = "";
		final int gridCol = field.getModelIndex();
		if (removeSpace){
			fieldName = grid.getColumnDDInfo(gridCol).getLongName();
		}else{
			fieldName = maskColNameForXML(grid.getColumnName(gridCol));
		}		
		final String name = "_" + fieldName;
		final Hashtable<String, String> nameHash = new Hashtable<String, String>();
		String uniqueName = name;
		if (nameHash.containsKey(name)){
			uniqueName = nameHash.get(name) + "_";
		}
		nameHash.put(name, uniqueName);
		return name;
	}
	
	/**
	 * The value comes from the grid model cell. A column hidden for security is written empty, and
	 * the first five visible rows may be given placeholders. The value is HTML-encoded before the
	 * tag is added.
	 */
	private void getGridColumnTag(final StringBuffer buffer, final int gridRow, final String tagName, 
								  final int gridColumn, final int currentRow, final boolean isSecurityOut){
		final VTGrid grid = mContext.getAppModel().getGrid(mSectionId);
		final EURRemoteEngine.EURCellValue cell = EURRemoteEngine.getCellValueForXML(grid, gridRow, gridColumn);
		String value = cell.value;
		if (isSecurityOut){
			value = "";
		}
		//fill in default values for the first rows
		if (currentRow < 5){
			value = getGridColumnDefaultValue(value, gridColumn, currentRow);
		}
		
		EURRemoteEngine.addXMLTag(buffer, HTMLEncoder.encode(value), tagName, "  ");
		
		// A row format mask is added to the context only when the configured BIP version string
		// contains the literal checked here.
		final String bipVersion = EURConfigManager.getConnectionInfo((OWVirtual)grid.getFormOwner().getOwClient()).getBIPVersion();
		if (bipVersion.contains("11.1.1.7")) {
			getContext().addFormatMask(EURDecimalMask.getRowMaskTag(grid, buffer, gridColumn, tagName, cell));
		}
	}
	
	/**
	 * Returns gridValue unchanged unless it is replaced by a placeholder based on the column's
	 * data dictionary type. For character and string types, only row 0 is changed: a blank or
	 * numeric value becomes "X" repeated to the column length, so length 3 gives "XXX", while a
	 * non-numeric value is kept. For numeric types, a blank or unparsable value becomes "0" in any
	 * of the rows passed in. For date and time types, a blank value becomes "2000-01-01". All
	 * other types pass through unchanged.
	 */
	private String getGridColumnDefaultValue(final String gridValue, final int gridColumn, final int currentRow){
		String defaultValue = gridValue;
		final DDInfo gridDDInfo = mContext.getAppModel().getGrid(mSectionId).getColumnDDInfo(gridColumn);
		int len = 1;
		String text = "";
		final String charX = "X";
		switch(gridDDInfo.getType()){
			case DataTypes.EVDT_CHAR:
			case DataTypes.EVDT_STRING:
			case DataTypes.EVDT_VARSTRING:
				// Rows after the first leave text empty, so string values from those rows are kept
				// as they are.
				if (currentRow > 0)
					break;
				if (Statics.isNullOrBlank(gridValue)){
					text = charX;
				}else{
					try{
						Float.parseFloat(gridValue);
						text = charX;
					}catch (Exception nfex){
						//not numeric: keep the value
					}
				}
				break;
				
			case DataTypes.EVDT_SHORT:
			case DataTypes.EVDT_USHORT:
			case DataTypes.EVDT_LONG:
			case DataTypes.EVDT_ULONG:
			case DataTypes.EVDT_MATH_NUMERIC:
			case DataTypes.EVDT_INT:
				if (Statics.isNullOrBlank(gridValue) ){
					defaultValue = "0";
				}else{
					try{
						Float.parseFloat(gridValue);
					}catch (Exception nfex){
						defaultValue = "0";
					}
				}
				break;
			case DataTypes.EVDT_JDEDATE:
			case DataTypes.EVDT_JDEUTIME:
				if (Statics.isNullOrBlank(gridValue) ){
					defaultValue = "2000-01-01";
				}
				break;
		} //switch
		// text is set only to "X", so len is always the column length whenever the buffer is
		// filled.
		if (text.length() > 0){
			if (text.equals(charX)){
				len = gridDDInfo.getLength();
			}
			StringBuffer tempValue = new StringBuffer(len + 1);
			for (int i = 0; i < len; i++){
				tempValue.append(text);
			}
			defaultValue = tempValue.toString();
		}
		return defaultValue;
	}
	
	/**
	 * Only codes 1, 2 and 4 produce a message; any other code shows nothing. If a bundle key is
	 * missing, a generic processing-failure message is shown instead.
	 */
	private void processError(final VTGrid grid, final int rc){
		final OWVirtual owVirtual = (OWVirtual)grid.getFormOwner().getOwClient();
		final ResourceBundle bundle = owVirtual.getBundle();
		
		try{
			switch (rc){
				case 1:
					setError(owVirtual, Util.getBundleString(bundle, "EUR_EMPTY_GRID", "The grid contains no data"));
					break;
				case 2:
					setError(owVirtual, Util.getBundleString(bundle, "JAS_MSG347", "JAS_MSG347: The query results expired.  Refresh them by clicking Find again."));
					break;
				case 4:
					setError(owVirtual, Util.getBundleString(bundle, "EUR_STREAMING_FAILED", "Failed to stream the report."));
					break;
				default:
					break;
			} //switch
		}catch (final MissingResourceException mrex ){
			setError(owVirtual, Util.getBundleString(bundle, "EUR_FIAL_TO_PROCESS", "Failed to Process BIP Report."));
		}
	}
	
	/**
	 * If an error is already set on the client, it is kept, so the first error shown wins.
	 */
	private void setError(final OWVirtual owClient, final String errorMsg){
		if (!owClient.isErrorSet()){
			owClient.showError("", errorMsg);
		}
	}
	
	/**
	 * "&#45;" is replaced before "&", so the whole sequence becomes one underscore. "Qty (Ea)/Box"
	 * becomes "Qty__Ea__Box".
	 */
	private String maskColNameForXML(final String src){
		String value = src;
		value = Statics.replace(value, " ", "_");
		value = Statics.replace(value, "&#45;", "_");
		value = Statics.replace(value, "\n", "_");
		value = Statics.replace(value, "/", "_");
		value = Statics.replace(value, "\\", "_");
		value = Statics.replace(value, "(", "_");
		value = Statics.replace(value, ")", "_");
		value = Statics.replace(value, "[", "_");
		value = Statics.replace(value, "]", "_");
		value = Statics.replace(value, "{", "_");
		value = Statics.replace(value, "}", "_");
		value = Statics.replace(value, "%", "_");
		value = Statics.replace(value, "^", "_");
		value = Statics.replace(value, "+", "_");
		value = Statics.replace(value, "&", "_");
		value = Statics.replace(value, "*", "_");
		value = Statics.replace(value, "\"", "_");
		value = Statics.replace(value, "'", "_");
		value = Statics.replace(value, "^", "_");
		value = Statics.replace(value, "#", "_");
		value = Statics.replace(value, "@", "_");
		value = Statics.replace(value, "$", "_");
		value = Statics.replace(value, "!", "_");
		value = Statics.replace(value, "~", "_");
		value = Statics.replace(value, "`", "_");
		value = Statics.replace(value, ",", "_");
		value = Statics.replace(value, "<", "_");
		value = Statics.replace(value, ">", "_");
		value = Statics.replace(value, "|", "_");
		value = Statics.replace(value, "\u00b0", "_");
		return value;		
	}
	
	/**
	 * Marks each field whose grid column is hidden for security; those cells are written as empty
	 * values.
	 */
	private boolean[] getColSecurityOutList(){
		final VTGrid grid = mContext.getAppModel().getGrid(mSectionId);
		final boolean[] colFlag = new boolean[mFieldList.size()];
		for (int i = 0; i < mFieldList.size(); i++){
			final EURField field = (EURField)mFieldList.get(i);
			final boolean isSecurityOut = grid.isHiddenForSecurity(field.getModelIndex());
			colFlag[i] = isSecurityOut;
		}
		return colFlag;
	}
}
