/*
 * Wraps a generated castor TCColumn so its fields can be read and written through ITCColumn,
 * converting between castor types and JdeEVDT, JDEDB_C_TYPES and UnsignedInt. Both constructors
 * make sure a Dbref exists before initialize wraps it. The loading constructor then wraps the
 * castor object's existing properties into the properties collection. Zero lengths, offsets and
 * sizes, and an unset data type, are stored as absent castor fields rather than as values.
 */
package com.drarirex.pt.e1.metadata.castorAccess.tableConversion;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLog;
import com.drarirex.pt.e1.base.metadata.IDBREF;
import com.drarirex.pt.e1.base.metadata.exception.SerializationException;
import com.drarirex.pt.e1.base.metadata.tableConversion.ITCColumn;
import com.drarirex.pt.e1.base.metadata.types.JdeEVDT;
import com.drarirex.pt.e1.base.metadata.types.UnsignedInt;
import com.drarirex.pt.e1.metadata.castorAccess.AggrCollUtil;
import com.drarirex.pt.e1.metadata.castorAccess.AggregateCollection;
import com.drarirex.pt.e1.metadata.castorAccess.DbrefCbImpl;
import com.drarirex.pt.e1.metadata.castorAccess.ICastorWrapper;
import com.drarirex.pt.e1.metadata.castorAccess.generated.Dbref;
import com.drarirex.pt.e1.metadata.castorAccess.generated.TCColumn;
import com.drarirex.pt.e1.metadata.castorAccess.generated.types.EVDT;
import com.drarirex.pt.e1.metadata.castorAccess.generated.types.TCColumnCDriverTypeType;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Wrapper for the TCColumn generated castor class.
 */
public class TCColumnCbImpl
    implements ITCColumn, ICastorWrapper
{
    /**
     * AggrCollUtil uses this to wrap each castor TCColumn of a parent collection; the parent
     * argument is ignored, and getTypeForInfo supplies a label.
     */
    static AggrCollUtil.WrapperFactory wrapperFactory = new AggrCollUtil.WrapperFactory(  )
        {
            public Object wrapObject( Object parent, Object castorObject )
                    throws SerializationException
            {
                return new TCColumnCbImpl( (TCColumn)castorObject );
            }
            public String getTypeForInfo(  )
            {
                return "TC Column";
            }
        };
    private static final E1Logger sE1Logger = JdeLog.getE1Logger( 
        TCColumnCbImpl.class.getName(  ) );
    private TCColumn castorTCColumn;
    private AggregateCollection aggregateProperties;
    private DbrefCbImpl dbref;

    public TCColumnCbImpl(  )
    {
        castorTCColumn = new TCColumn(  );
        castorTCColumn.setDbref( new Dbref(  ) );
        initialize(  );
    }

    public TCColumnCbImpl( TCColumn col ) throws SerializationException
    {
        castorTCColumn = col;

        // A loaded column may lack a Dbref; one is added here because initialize wraps
        // castorTCColumn.getDbref() and getDBRef returns that wrapper.
        if ( null == castorTCColumn.getDbref(  ) )
        {
            castorTCColumn.setDbref( new Dbref(  ) );
        }

        initialize(  );
        // Must follow initialize, because getProperties returns the aggregate collection that
        // initialize creates; each castor TCProperty is wrapped with
        // TCPropertyCbImpl.wrapperFactory.
        AggrCollUtil.wrapCastorCollection( castorTCColumn
            .getTCPropertyAsReference(  ), getProperties(  ), 
            TCPropertyCbImpl.wrapperFactory );
    }

    private void initialize(  )
    {
        // Builds the property collection over the castor column's own property list, as returned
        // by getTCPropertyAsReference, with a fresh wrapper list.
        aggregateProperties = new AggregateCollection( TCPropertyCbImpl.class, 
                new ArrayList(  ), castorTCColumn.getTCPropertyAsReference(  ) );
        dbref = new DbrefCbImpl( castorTCColumn.getDbref(  ) );
    }

    public ColumnName getName(  )
    {
        return new ITCColumn.ColumnName( castorTCColumn.getName(  ) );
    }
    
    public void setName( ITCColumn.ColumnName name )
    {
        if ( null == name )
        {
            throw new IllegalArgumentException( "name cannot be null." );
        }
        castorTCColumn.setName( name.toString() );
    }

    public int getSequence(  )
    {
        return castorTCColumn.getSequence(  );
    }

    public void setSequence( int seq )
    {
        castorTCColumn.setSequence( seq );
    }

    public IDBREF getDBRef(  )
    {
        return dbref; 
    }

    public JdeEVDT getDataType( )
    {
        // An absent castor EVD type reads as JdeEVDT.NoType, mirroring setDataType, which stores
        // NoType as null. Conversion goes through label strings, so both enums must use matching
        // labels.
        JdeEVDT retVal = JdeEVDT.NoType;
        if( null != castorTCColumn.getEVDType( ))
        {
            retVal = JdeEVDT.getEnumFromLabel(castorTCColumn.getEVDType( ).toString( ));
        }
        return retVal;
    }

    public void setDataType( JdeEVDT evdt )
    {
        if ( null == evdt )
        {
            throw new IllegalArgumentException( "type cannot be null." );
        }
        // NoType clears the castor field instead of being written, so a get after
        // setDataType(NoType) returns NoType again.
        if( JdeEVDT.NoType == evdt )
        {
            castorTCColumn.setEVDType( null );
        }
        else
        {
            castorTCColumn.setEVDType( EVDT.valueOf( evdt.toString(  )) );        
        }
    }
    
    public UnsignedInt getDataItemLength( )
    {
        return new UnsignedInt( castorTCColumn.getDataItemLength(  ) );
    }

    public void setDataItemLength( UnsignedInt ui )
    {
        castorTCColumn.setDataItemLength( ui.toLong(  ) );
        // The value is written first and then deleted when it is zero, so 0 leaves the castor
        // field unset. ui must not be null, since toLong on null throws NullPointerException.
        if ( 0 == ui.toLong(  ) )
        {
            castorTCColumn.deleteDataItemLength(  );
        }
    }

    public UnsignedInt getOffset( ) 
    {
        return new UnsignedInt( castorTCColumn.getOffset(  ) );
    }

    public void setOffset( UnsignedInt ui ) 
    {
        castorTCColumn.setOffset( ui.toLong(  ) );

        // Same zero rule as setDataItemLength: an offset of 0 is stored as absent.
        if ( 0 == ui.toLong(  ) )
        {
            castorTCColumn.deleteOffset(  );
        }
    }
    
    public JDEDB_C_TYPES getCDriverType() 
    {
        // Unlike getDataType, there is no sentinel here: an unset C driver type returns null.
        JDEDB_C_TYPES retVal = null;
        TCColumnCDriverTypeType type = castorTCColumn.getCDriverType( );
        if( null != type )
        {
            retVal = JDEDB_C_TYPES.getEnumFromLabel( type.toString(  ) );
        }
        return retVal;
    }
    
    public void setCDriverType( JDEDB_C_TYPES type )
    {
        // null clears the castor field; otherwise the castor enum is looked up by the
        // JDEDB_C_TYPES label.
        castorTCColumn.setCDriverType( ( type != null )
            ? TCColumnCDriverTypeType.valueOf( type.toString(  ) ) : null );
    }
    
    public UnsignedInt getCDriverTypeSize() 
    {
        return new UnsignedInt( castorTCColumn.getCDriverTypeSize(  ) );
    }
    
    public void setCDriverTypeSize( UnsignedInt ui ) 
    {
        castorTCColumn.setCDriverTypeSize( ui.toLong(  ) );
        
        // A size of 0 is stored as absent, as for length and offset.
        if( 0 == ui.toLong() )
        {
            castorTCColumn.deleteCDriverTypeSize( );
        }
    }

    /**
     * Returns the live collection, so adding to it, as the column builder's addProperty does, adds
     * to this column's properties.
     */
    public Collection getProperties(  )
    {
        return aggregateProperties;
    }

    /* (non-Javadoc)
     * @see com.drarirex.pt.e1.metadata.castorAccess.ICastorWrapper#getCastorObject()
         */
    public Object getCastorObject(  )
    {
        return castorTCColumn;
    }
}
