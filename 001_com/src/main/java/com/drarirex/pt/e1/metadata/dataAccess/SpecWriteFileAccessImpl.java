package com.drarirex.pt.e1.metadata.dataAccess;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.drarirex.pt.e1.base.metadata.IMetaDataObject;
import com.drarirex.pt.e1.base.metadata.dataAccess.JDESpecErrorCode;
import com.drarirex.pt.e1.base.metadata.dataAccess.JDESpecException;
import com.drarirex.pt.e1.base.metadata.dataAccess.JDESpecKey;
import com.drarirex.pt.e1.base.metadata.dataAccess.SpecAccessWrite;
import com.drarirex.pt.e1.base.metadata.dataAccess.workflow.WorkflowPrimarySpecKey;
import com.drarirex.pt.e1.base.metadata.exception.SerializationException;
import com.drarirex.pt.e1.base.metadata.exception.SerializerNotFoundException;
import com.drarirex.pt.e1.base.metadata.factory.Serializer;
import com.drarirex.pt.e1.base.metadata.factory.SerializerFactory;
import com.drarirex.pt.e1.base.metadata.types.JdeSpecType;
import com.drarirex.pt.e1.metadata.fileAccess.WriteRepository;

import java.io.IOException;

/**
 * Implementation of the Data Access interface for write using
 * file system to get the serialized java spec file.
 * This class implements the spec writer that can be used to create various
 * operations on the spec.
 */

public class SpecWriteFileAccessImpl implements SpecAccessWrite
{
    /**
     * E1Logger instance
     */
    private static final E1Logger sE1Logger = JdeLog.getE1Logger(SpecWriteFileAccessImpl.class.getName());

    private WriteRepository repository;
    private JdeSpecType specType;
    private Serializer aSerializer;
    
    /**
     * Creates a new instance of SpecWriteFileAccessImpl.
     * @param writeRep is the Write Repository to access the zip file.
     * @param type is the spec type.
     * @throws JDESpecException is thrown is the serializer cannot be loaded.
     */

    SpecWriteFileAccessImpl(WriteRepository writeRep, JdeSpecType type) throws JDESpecException
    {
        // Both arguments are required. A null one raises IllegalArgumentException before any field
        // is set or the serializer is loaded.
        if (null != writeRep && null != type)
        {
            this.repository = writeRep;
            this.specType = type;
            try
            {
                //load the serializer
                aSerializer = SerializerFactory.getJavaSerializer();
            }
            catch (SerializerNotFoundException e)
            {
                // The lookup failure is kept as the cause under SPEC_ACCESS_LOAD_FAILED, so
                // construction either yields a serializer or fails.
                throw new JDESpecException(JDESpecErrorCode.SPEC_ACCESS_LOAD_FAILED, e);
            }

            //log an debug
            if (sE1Logger.isDebug())
            {
                // The serializer is fixed for the life of this object, and the same one is passed
                // to every insert.
                sE1Logger.debug(JdeLogComponent.METADATA, "Created in an instance of SpecWriteFileAccessImpl with serializer - " + aSerializer, null, null, null);
            }
        }
        else
        {
            throw new IllegalArgumentException("writeRep and/or type cannot be null.");
        }
    }
    
    /*
     * (non-Javadoc)
     * @see com.drarirex.pt.e1.base.metadata.dataAccess.SpecAccessWrite#insert(com.drarirex.pt.e1.base.metadata.IMetaDataObject)
     */
    public void insert(IMetaDataObject metadataObject) throws JDESpecException
    {
        // A null primary key is forwarded as is, and the repository receives null.
        insert(metadataObject, null);
    }

    /*
     * (non-Javadoc)
     * @see com.drarirex.pt.e1.base.metadata.dataAccess.SpecAccessWrite#insert(com.drarirex.pt.e1.base.metadata.IMetaDataObject, com.drarirex.pt.e1.base.metadata.dataAccess.workflow.WorkflowPrimarySpecKey)
     */
    public void insert(IMetaDataObject metadataObject, WorkflowPrimarySpecKey primaryKey)
    throws JDESpecException
    {
        if (null != metadataObject)
        {
            try
            {
                // SerializationException and IOException both map to SPEC_DATA_CREATE_FAILURE with
                // the cause kept, so callers see one error code for any write failure.
                this.repository.insert(metadataObject, primaryKey, aSerializer);
            }
            catch (SerializationException e)
            {
                throw new JDESpecException(JDESpecErrorCode.SPEC_DATA_CREATE_FAILURE, e);
            }
            catch (IOException e)
            {
                throw new JDESpecException(JDESpecErrorCode.SPEC_DATA_CREATE_FAILURE, e);
            }
        }
        else
        {
            // A null object raises the unchecked IllegalArgumentException rather than
            // JDESpecException.
            throw new IllegalArgumentException("metadataObject cannot be null.");
        }
    }
    
    /*
     * (non-Javadoc)
     * @see com.drarirex.pt.e1.base.metadata.dataAccess.SpecAccessWrite#count(com.drarirex.pt.e1.base.metadata.dataAccess.JDESpecKey)
     * this method gets the number of things with this key
     * EX. how many items in a table, a menu, a report, or a form
     */
    public long count(JDESpecKey specKey) throws JDESpecException
    {             
        //    find out how many items of a type (ex. form) are in an application
        return this.repository.getCount(specKey.getIDAsString(), specType);
    }
    
    /*
     * (non-Javadoc)
     * @see com.drarirex.pt.e1.base.metadata.dataAccess.SpecAccess#count(com.drarirex.pt.e1.base.metadata.dataAccess.JDESpecKey, int)
     */
    public long count(JDESpecKey specKey, int columnCount) throws JDESpecException
    {
        // columnCount is ignored; the count always uses the key's full ID string.
        return this.count(specKey);
    }

    /*
     * (non-Javadoc)
     * @see com.drarirex.pt.e1.base.metadata.dataAccess.SpecAccess#count()
     */
    public long count() throws JDESpecException
    {
        return this.repository.getCount("", specType);
    }
    
    /*
     * (non-Javadoc)
     * @see com.drarirex.pt.e1.base.metadata.dataAccess.SpecAccess#deleteAll()
     */
    public void deleteAll()
    {    
        String reason = "deleteAll() not implemented for zip file repositories.";
        // This throws IllegalStateException, unlike the other unsupported writes that throw
        // UnsupportedOperationException. A caller catching only the latter will not catch this
        // one.
        throw new IllegalStateException(reason);    
    }

    /*
     * (non-Javadoc)
     * @see com.drarirex.pt.e1.base.metadata.dataAccess.SpecAccessWrite#delete(com.drarirex.pt.e1.base.metadata.dataAccess.JDESpecKey)
     */
    public void delete(JDESpecKey specKey)
    {    
        // This always ends in the UnsupportedOperationException below. A null specKey fails with
        // NullPointerException first.
        this.delete(specKey, specKey.getKeyValueCount());
    }

    /*
     * (non-Javadoc)
     * @see com.drarirex.pt.e1.base.metadata.dataAccess.SpecAccessWrite#delete(com.drarirex.pt.e1.base.metadata.dataAccess.JDESpecKey, int)
     */
    public void delete(JDESpecKey specKey, int columnCount)
    {    
        String reason = "delete(JDESpecKey specKey, int columnCount) not implemented for zip file repositories.";
        // Of the write operations here, only insert is supported; delete and update always throw.
        throw new UnsupportedOperationException(reason);    
    }

    /*
     * (non-Javadoc)
     * @see com.drarirex.pt.e1.base.metadata.dataAccess.SpecAccessWrite#update(com.drarirex.pt.e1.base.metadata.IMetaDataObject)
     */
    public void update(IMetaDataObject metadataObject)
    {
        String reason = "update(IMetaDataObject metadataObject) not implemented for zip file repositories.";
        throw new UnsupportedOperationException(reason);
    }
    
    /*
     * (non-Javadoc)
     * @see com.drarirex.pt.e1.base.metadata.dataAccess.SpecAccessWrite#update(com.drarirex.pt.e1.base.metadata.IMetaDataObject, com.drarirex.pt.e1.base.metadata.dataAccess.workflow.WorkflowPrimarySpecKey)
     */
    public void update(IMetaDataObject metadataObject, WorkflowPrimarySpecKey primaryKey)
    {
        // The message names the one-argument form even though this is the two-argument overload.
        String reason = "update(IMetaDataObject metadataObject) not implemented for zip file repositories.";
        throw new UnsupportedOperationException(reason);
    }
};
