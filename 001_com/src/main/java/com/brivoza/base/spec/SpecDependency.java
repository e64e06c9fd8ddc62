package com.brivoza.base.spec;

import com.brivoza.database.impl.trigger.JDBTriggerOption;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Encapsulates functionality related to resolving object dependencies. With this
 * functionality, calls can be made to find objects that can be affected by user
 * actions such as deleting projects or objects. The references passed in are
 * mapped to the spec references that depend on them.
 *
 */
public class SpecDependency {
	/**
	 * Holds the result of the call in progress. The add helpers append to it, so both
	 * getDeleteDependency overloads are synchronized, and each call replaces it with a new list.
	 */
	ArrayList specObjectsDependency;
	
     /**
     * Same as getDeleteDependency(List, int) with the javaByteCodeMode 0.
     *
     * @see #getDeleteDependency(List, int)
     */
	public synchronized ArrayList getDeleteDependency(List origSpecObjectList)
	{
		// Mode 0 puts only "_" before the wildcard in application names, with no _JAVA_ or _HTML_
		// marker.
		return getDeleteDependency(origSpecObjectList, 0);
	}
    /**
     * Used to derive an object's dependencies and return back objects that are 
     * directly affected by the deletion or removal. For example, when a table 
     * is deleted, its table data structure and table event rules are
     * returned as well.
     *
     * @param origSpecObjectList the reference specification list whose dependencies should 
     * be generated
     * @param javaByteCodeMode 0 for none, 1 for JAVA, 2 for HTML
     *
     * @return a list of reference specifications or null if the list is null
     */
	public synchronized ArrayList getDeleteDependency(List origSpecObjectList, int javaByteCodeMode)
	{	
		List specObjectList = origSpecObjectList;
		if(specObjectList == null) 
		{            
			return null;
		}
		// This is only a starting capacity. One input can add up to ten references: a table adds
		// itself, its data structure and eight trigger names.
		specObjectsDependency = new ArrayList(specObjectList.size());		
		for(Iterator iter = specObjectList.iterator(); iter.hasNext();)
		{            
			SpecReference specReference = (SpecReference)iter.next();
			// These are independent ifs, but a reference has one type, so at most one branch adds.
			// Types not listed, such as ER or COMPOSITE_TABLE, add nothing.
			if (specReference.getType().equals(SpecType.APPLICATION)) 
			{
				addAppDependency(specReference.getName(), javaByteCodeMode); 
			}
			if(specReference.getType().equals(SpecType.REPORT)) 
			{				
				
				addReportDependency(specReference.getName());
			}
			if(specReference.getType().equals(SpecType.NER))
			{				
				addNERDependency(specReference.getName());
			}
			if(specReference.getType().equals(SpecType.VIEW)) 
			{				
				addViewDependency(specReference.getName());
			}
			if(specReference.getType().equals(SpecType.TABLE)) 
			{				
				addTableDependency(specReference.getName());
			}
			if(specReference.getType().equals(SpecType.DICT)) 
			{				
				addDDDependency(specReference.getName());
			}
			// == agrees with equals here: SpecType keeps one instance per constant, and
			// readResolve preserves that after deserialization.
			if( specReference.getType() == SpecType.PO_DSTR ||
				specReference.getType() == SpecType.PO_PROMPT ||
				specReference.getType() == SpecType.PO )
			{				
				addPODependency(specReference.getName());
			}
			if(specReference.getType().equals(SpecType.BSFNUBE_DSTR) ||
				specReference.getType().equals(SpecType.BSFN) ||
				specReference.getType().equals(SpecType.BLC) )			    
			{				
				addBSFNUBEDependency(specReference.getName());
			}
		} 
		return specObjectsDependency;
	}
	
	/**
	 * Names from getName() hold '-' where the caller used '_', so an underscore here can only come
	 * from a marker added by addApplicationMode. Such a name is taken as exact.
	 */
	private void addAppDependency (String appName, int javaByteCodeMode)
	{
		// 1 = APPLICATION, 18 = ER, 20 = APP_INFO
		if (appName.indexOf("_") != -1)
		{
			specObjectsDependency.add(new SpecReference(appName, SpecType.resolveSpecType(1)));			
			specObjectsDependency.add(new SpecReference(appName, SpecType.resolveSpecType(18)));
		}
		else
		{
			String nonApplicationName = "_";
			if (javaByteCodeMode == 1)
				nonApplicationName = "_JAVA_";
			if (javaByteCodeMode == 2)
				nonApplicationName = "_HTML_";
			// Example: P01012 in mode 2 gives P01012_HTML_% for APPLICATION and ER, and P01012
			// alone for APP_INFO. '%' is a wildcard; every shown SpecType allows wildcard delete.
			specObjectsDependency.add(new SpecReference(appName + nonApplicationName + "%", SpecType.resolveSpecType(1)));			
			specObjectsDependency.add(new SpecReference(appName + nonApplicationName + "%", SpecType.resolveSpecType(18)));
			specObjectsDependency.add(new SpecReference(appName, SpecType.resolveSpecType(20)));			
		}
	}
    /**
     * A '-' marks a suffixed name (XTST001_W01 is held as XTST001-W01), which is taken as exact. A
     * bare name is widened with "_%" and also gets its REPORT_INFO.
     */
    private void addReportDependency (String reportName)
	{
        // 13 = REPORT_SELECTION, 14 = REPORT_SEQUENCE, 19 = PRINT_INFO,
        // 23 = REPORT_JOBQUEUE, 22 = REPORT_INFO
        if (reportName.indexOf("-") != -1) 
		{
            specObjectsDependency.add(new SpecReference(reportName, SpecType.resolveSpecType(13)));
            specObjectsDependency.add(new SpecReference(reportName, SpecType.resolveSpecType(14)));
            specObjectsDependency.add(new SpecReference(reportName, SpecType.resolveSpecType(19)));
            specObjectsDependency.add(new SpecReference(reportName, SpecType.resolveSpecType(23)));
		} 
		else 
		{
            specObjectsDependency.add(new SpecReference(reportName + "_%", SpecType.resolveSpecType(13)));
            specObjectsDependency.add(new SpecReference(reportName + "_%", SpecType.resolveSpecType(14)));
            specObjectsDependency.add(new SpecReference(reportName + "_%", SpecType.resolveSpecType(19)));
            specObjectsDependency.add(new SpecReference(reportName + "_%", SpecType.resolveSpecType(23)));
            
            specObjectsDependency.add(new SpecReference(reportName, SpecType.resolveSpecType(22)));
		}
	}
    
    private void addNERDependency (String nerName)
    {
        if (nerName!=null)
        {
            specObjectsDependency.add(new SpecReference(nerName, SpecType.resolveSpecType(15)));
        }
    }
    
    private void addViewDependency(String viewName)
    {
        if (viewName!=null)
        {
            specObjectsDependency.add(new SpecReference(viewName, SpecType.resolveSpecType(2)));
        }        
    }
    private void addTableDependency(String tableName)
    {
        if (tableName!=null)
        {
            // 3 = TABLE, 11 = TABLE_DSTR
            specObjectsDependency.add(new SpecReference(tableName, SpecType.resolveSpecType(3)));
            specObjectsDependency.add(new SpecReference(tableName, SpecType.resolveSpecType(11)));
            // add triggers (27 = TER)
            SpecType tc = SpecType.resolveSpecType(27);
            // Each TER name is the table name, '_' and one trigger option's suffix, giving eight
            // trigger references per table.
            specObjectsDependency.add(new SpecReference(tableName + "_" + JDBTriggerOption.POST_FETCH.getSuffix(), tc));
            specObjectsDependency.add(new SpecReference(tableName + "_" + JDBTriggerOption.PRE_UPDATE.getSuffix(), tc));
            specObjectsDependency.add(new SpecReference(tableName + "_" + JDBTriggerOption.POST_UPDATE.getSuffix(), tc));

            specObjectsDependency.add(new SpecReference(tableName + "_" + JDBTriggerOption.PRE_DELETE.getSuffix(), tc));
            specObjectsDependency.add(new SpecReference(tableName + "_" + JDBTriggerOption.POST_DELETE.getSuffix(), tc));

            specObjectsDependency.add(new SpecReference(tableName + "_" + JDBTriggerOption.PRE_INSERT.getSuffix(), tc));
            specObjectsDependency.add(new SpecReference(tableName + "_" + JDBTriggerOption.POST_INSERT.getSuffix(), tc));

            specObjectsDependency.add(new SpecReference(tableName + "_" + JDBTriggerOption.CURRENCY.getSuffix(), tc));
        }
    }
    
    private void addPODependency(String poName)
    {
        if (poName!=null)
        {
            // 7 = PO_DSTR, 6 = PO_PROMPT
            specObjectsDependency.add(new SpecReference(poName, SpecType.resolveSpecType(7)));
            specObjectsDependency.add(new SpecReference(poName, SpecType.resolveSpecType(6)));
        }
    }
    
    private void addBSFNUBEDependency(String bsfnName)
    {
        if(bsfnName!=null)
        {
            // 17 = BLC, 10 = BSFNUBE_DSTR
            specObjectsDependency.add(new SpecReference(bsfnName, SpecType.resolveSpecType(17)));
            specObjectsDependency.add(new SpecReference(bsfnName, SpecType.resolveSpecType(10)));
        }     
    }
    
    private void addDDDependency(String dictName)
    {
        if (dictName!=null)
        {
            specObjectsDependency.add(new SpecReference(dictName, SpecType.resolveSpecType(4)));
        }
    }
}
