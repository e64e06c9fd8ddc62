/*
 * Subclasses GBRSpecCbImpl so that workflow specs reuse its reading, building and writing of the
 * GBRSPEC document, overriding only the reported spec type and providing their own factory.
 */
package com.drarirex.pt.e1.metadata.castorAccess.workflow;

import com.drarirex.pt.e1.base.metadata.IMetaDataObject;
import com.drarirex.pt.e1.base.metadata.exception.SerializationException;
import com.drarirex.pt.e1.base.metadata.factory.Builder;
import com.drarirex.pt.e1.base.metadata.types.JdeSpecType;
import com.drarirex.pt.e1.metadata.castorAccess.ICastorSpecTypeFactory;
import com.drarirex.pt.e1.metadata.castorAccess.gbrspec.GBRSpecCbImpl;

import java.io.Reader;

/**
 * Workflow event rules kept in the GBRSPEC document form. Only the spec type differs from
 * GBRSpecCbImpl.
 */
public class WorkflowGBRCbImpl extends GBRSpecCbImpl
{
    /**
     * createMetadataObject parses the reader into a WorkflowGBRCbImpl, and createMetadataBuilder
     * returns a WorkflowGBRBuilderCbImpl.
     */
    public static final ICastorSpecTypeFactory myFactory
        = new ICastorSpecTypeFactory()
          {
                public IMetaDataObject createMetadataObject( Reader theXmlReader )
                    throws SerializationException
                {
                    return new WorkflowGBRCbImpl( theXmlReader );
                }

                public Builder createMetadataBuilder()
                {
                    return new WorkflowGBRBuilderCbImpl();
                }
          };

    public WorkflowGBRCbImpl()
    {
        super();
    }

    public WorkflowGBRCbImpl(Reader r) throws SerializationException
    {
        // Parsing and any SerializationException are handled by the GBRSpecCbImpl constructor.
        super(r);
    }

    public JdeSpecType getSpecType()
    {
        // Reports WORKFLOW in place of the type the superclass returns.
        return JdeSpecType.WORKFLOW;
    }
}
