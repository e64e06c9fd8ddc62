/*
 * Builds DS template extension records: buildFDARecord creates a Castor-backed extension and
 * stores it as this builder's result. Later calls read that result back, so buildFDARecord must
 * run before DS items are added, each made with a builder from createDSItemBuilder.
 */
package com.drarirex.pt.e1.metadata.castorAccess.fda;

import com.drarirex.pt.e1.base.metadata.factory.DSItemBuilder;
import com.drarirex.pt.e1.base.metadata.factory.fda.FDADSTemplateExtBuilder;
import com.drarirex.pt.e1.base.metadata.fda.IFDADSTemplateExtension;
import com.drarirex.pt.e1.base.metadata.fda.IFDARecord;
import com.drarirex.pt.e1.base.metadata.gbrspec.IDSItem;
import com.drarirex.pt.e1.metadata.castorAccess.DSItemBuilderCbImpl;

/**
 * A simple builder for FDA DS TemplateExtensions.
 */
public class FDADSTemplateExtensionBuilderCbImpl extends FDADSTemplateExtBuilder
{
    /**
     * Build an FDADSTemplateExtension instance.
     * 
     * @return the new template extension record
     */
    public IFDARecord buildFDARecord()
    {
        // The stored record is what fetchResult and both private getters return afterwards.
        setFDARecord(new FDADSTemplateExtensionCbImpl());
        
        return fetchResult();
    }
    
    private IFDADSTemplateExtension getFDADSTemplateExtension(){
        return (IFDADSTemplateExtension)fetchResult();
    }
    private FDADSTemplateExtensionCbImpl getTemplExt(){
        // This cast holds only while the result is the record set in buildFDARecord.
        return (FDADSTemplateExtensionCbImpl)fetchResult();
    }
    
    public DSItemBuilder createDSItemBuilder(){
        return new DSItemBuilderCbImpl();
    }
    
    public void addDSItemToCollection( IDSItem dsItem ){
        // Appends to the current result's DS item list, in call order.
        getTemplExt().getDSItems().add( dsItem );
    }
}
