/*
 * Wraps a generated castor TCFormat and keeps its column references in two forms. The castor
 * object stores each reference as an integer position in the parent header's data column list,
 * while the wrapper holds the resolved TCColumnCbImpl objects in mRefColumns and mColumnRef. The
 * loading constructor turns stored positions into columns, and the add, remove and set methods
 * turn columns into positions with indexOf, updating both forms together. Because references are
 * positions, reordering the parent list changes which columns they resolve to.
 */
package com.drarirex.pt.e1.metadata.castorAccess.tableConversion;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.drarirex.pt.e1.base.metadata.ICriteriaHeader;
import com.drarirex.pt.e1.base.metadata.exception.SerializationException;
import com.drarirex.pt.e1.base.metadata.factory.tableConversion.TCUtil;
import com.drarirex.pt.e1.base.metadata.tableConversion.ITCColumn;
import com.drarirex.pt.e1.base.metadata.tableConversion.ITCFormat;
import com.drarirex.pt.e1.metadata.castorAccess.AggrCollUtil;
import com.drarirex.pt.e1.metadata.castorAccess.AggregateCollection;
import com.drarirex.pt.e1.metadata.castorAccess.CriteriaHeaderCbImpl;
import com.drarirex.pt.e1.metadata.castorAccess.ICastorWrapper;
import com.drarirex.pt.e1.metadata.castorAccess.generated.CRE_HEADER;
import com.drarirex.pt.e1.metadata.castorAccess.generated.RefBufferColumnDescription;
import com.drarirex.pt.e1.metadata.castorAccess.generated.TCFormat;
import com.drarirex.pt.e1.metadata.common.utilities.ReflectionBasedToStringHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.List;

/**
 * Wrapper for the TCFormat generated castor class.
 */
public class TCFormatCbImpl
    implements ITCFormat, ICastorWrapper
{
    /**
     * AggrCollUtil calls this with the owning header as parent, which must be a TCHeaderCbImpl;
     * references resolve against that header's data column list as it stands when the format is
     * wrapped.
     */
    static AggrCollUtil.WrapperFactory wrapperFactory = new AggrCollUtil.WrapperFactory(  )
        {
            public Object wrapObject( Object parent, Object castorObject )
                    throws SerializationException
            {
                return new TCFormatCbImpl( (TCFormat)castorObject, 
                    (List)((TCHeaderCbImpl)parent).getDataColumns( ) );
            }
            public String getTypeForInfo(  )
            {
                return "TC Format";
            }
        };
    private static final E1Logger sE1Logger = JdeLog.getE1Logger( 
        TCFormatCbImpl.class.getName(  ) );
    private TCFormat mCastorTCFormat;
    private AggregateCollection mAggregateProperties;
    private CriteriaHeaderCbImpl mCreHeaderObj;
    /**
     * The based data column, or null when none is set or the stored position was out of range.
     */
    private TCColumnCbImpl mColumnRef;
    /**
     * Resolved buffer columns, in the same order as the castor RefBufferColumnDescription entries
     * they were loaded or added with.
     */
    private ArrayList mRefColumns = new ArrayList();
    /**
     * Column list used for every index lookup; positions stored in the castor object are indexes
     * into it.
     */
    private List myParentsColumns;

    public TCFormatCbImpl( List parentsColumns )
    {
        myParentsColumns = parentsColumns;
        mCastorTCFormat = new TCFormat(  );
        initialize(  );
    }

    public TCFormatCbImpl( TCFormat format, List parentsColumns )
            throws SerializationException
    {
        mCastorTCFormat = format;
        myParentsColumns = parentsColumns;
        initialize(  );
        AggrCollUtil.wrapCastorCollection( mCastorTCFormat
            .getTCPropertyAsReference(  ), getProperties(  ), 
            TCPropertyCbImpl.wrapperFactory );

        // A castor format with no CRE_HEADER leaves mCreHeaderObj null, and getCriteriaHeader then
        // returns null.
        if ( mCastorTCFormat.getCRE_HEADER(  ) != null )
        {
            mCreHeaderObj = new CriteriaHeaderCbImpl( mCastorTCFormat
                .getCRE_HEADER(  ) );
        }

        resolveColumnReferences( parentsColumns );
        int columnRef = mCastorTCFormat.getRefBasedDataColumn(  );
        
        // An out-of-range position is ignored rather than rejected. With 3 parent columns, a
        // stored 2 resolves to the third column, while 3 or -1 leave mColumnRef null without an
        // error.
        if ( (columnRef >= 0) && (columnRef < parentsColumns.size(  )) )
        {
            mColumnRef = (TCColumnCbImpl)parentsColumns.get( columnRef );
            if ( sE1Logger.isDebug(  ) )
            {
                StringBuffer dbgMsg = new StringBuffer( 286 );
                dbgMsg.append( "TCFormat load : Reference to TC Column, " )
                                   .append( mColumnRef ).append( ", loaded." );
                sE1Logger.debug( JdeLogComponent.METADATA, dbgMsg.toString(  ), null, 
                    null, null );
            }
        }
    }

    /**
     * Turns each stored buffer column position into the parent's column object and appends it to
     * mRefColumns in castor order. Any position the parent list lacks is logged as severe and ends
     * the load with a SerializationException of code UNKNOWN_TC_REF.
     */
    private void resolveColumnReferences( List parentColumns )
            throws SerializationException
    {
        Enumeration columns = mCastorTCFormat
            .enumerateRefBufferColumnDescription(  );

        while ( columns.hasMoreElements(  ) )
        {
            RefBufferColumnDescription d = 
                    (RefBufferColumnDescription)columns.nextElement(  );

            try
            {
                TCColumnCbImpl columnImpl = (TCColumnCbImpl)parentColumns.get( 
                        d.getColumnRef(  ) );
                mRefColumns.add( columnImpl );

                if ( sE1Logger.isDebug(  ) )
                {
                    StringBuffer dbgMsg = new StringBuffer( 286 );
                    dbgMsg.append( "TCFormat load : Reference to TC Column, " )
                                .append( columnImpl ).append( ", loaded." );
                    sE1Logger.debug( JdeLogComponent.METADATA, dbgMsg.toString(  ), null, 
                        null, null );
                }
            } catch ( IndexOutOfBoundsException ex )
            {
                StringBuffer errMsg = new StringBuffer( 286 );
                errMsg
                    .append( "Table Conversion Load -- The TC Table with sequence, " )
                        .append( d.getColumnRef(  ) )
                        .append( ", Could not be found.  Bad reference removed." );
                sE1Logger.severe( JdeLogComponent.METADATA, errMsg.toString(  ), null, 
                    null, ex );

                // The IndexOutOfBoundsException is passed as the cause, and the failing position
                // is already in the logged message.
                throw new SerializationException( 
                    SerializationException.ErrorCode.UNKNOWN_TC_REF, ex );
            }
        }
    }

    private void initialize(  )
    {
        mAggregateProperties = new AggregateCollection( TCPropertyCbImpl.class, 
                new ArrayList(  ), mCastorTCFormat.getTCPropertyAsReference(  ) );
    }
    
    public FormatName getName( )
    {
        return new ITCFormat.FormatName( mCastorTCFormat.getName(  ) );
    }

    public void setName( FormatName name )
    {
        if ( null == name )
        {
            throw new IllegalArgumentException( "name cannot be null." );
        }
        mCastorTCFormat.setName( name.toString() );
    }

    public int getSequence(  )
    {
        return mCastorTCFormat.getSequence(  );
    }

    public void setSequence( int seq )
    {
        mCastorTCFormat.setSequence( seq );
    }
    
    /**
     * Does nothing when a header already exists, so repeated calls keep the first header and its
     * contents.
     */
    public void createCriteriaHeader()
    {
        if ( null == mCreHeaderObj )
        {
            mCastorTCFormat.setCRE_HEADER( new CRE_HEADER(  ) );                            
            mCreHeaderObj = new CriteriaHeaderCbImpl( 
                mCastorTCFormat.getCRE_HEADER(  ) );
        }
    }

    public void removeCriteriaHeader()
    {
        // Clears the castor field and the wrapper together so getCriteriaHeader and the castor
        // object agree.
        if ( null != mCreHeaderObj )
        {
            mCastorTCFormat.setCRE_HEADER( null );                            
            mCreHeaderObj = null;
        }
    }
    
    public ICriteriaHeader getCriteriaHeader(  )
    {
        return mCreHeaderObj;
    }

    public ITCColumn getBasedDataColumn( )
    {
        return mColumnRef;
    }

    public void setBasedDataColumn( ITCColumn column )
    {
        try
        {
            // The cast comes first, so an object that is not a TCColumnCbImpl throws before
            // mColumnRef or the castor field changes, and the ClassCastException is reported as an
            // IllegalArgumentException.
            mColumnRef = (TCColumnCbImpl)column;

            if (mColumnRef != null) 
            {
                // Stores the column's position in the parent list; a column not in that list gets
                // -1, which the loading constructor treats as no based column.
                mCastorTCFormat.setRefBasedDataColumn(myParentsColumns.indexOf(mColumnRef));
            } else
            {
                // Clearing writes -1 and then deletes the field, so no based column position
                // remains stored.
                mCastorTCFormat.setRefBasedDataColumn(-1);
                mCastorTCFormat.deleteRefBasedDataColumn();
            }
        } catch ( ClassCastException ex )
        {
            throw new IllegalArgumentException( 
                "dataColumn must be of type TCColumnCbImpl to be set in this object." );
        }
    }
    
    /**
     * Linear search of the castor descriptions for the first whose position equals columnRef;
     * returns null when none matches, which callers read as not yet referenced.
     */
    private RefBufferColumnDescription findColumn(int columnRef) {

        Enumeration i = mCastorTCFormat.enumerateRefBufferColumnDescription();
      
        while(i.hasMoreElements()) {
            RefBufferColumnDescription bfrCol = (RefBufferColumnDescription)i.nextElement();
            if (columnRef == bfrCol.getColumnRef()) {
                return bfrCol;
            }
        }

        if ( sE1Logger.isDebug() )
        {
            StringBuffer dbgMsg = new StringBuffer( 286 );
            dbgMsg.append( "findColumn() - Could not find the Castor column ref, " )
                            .append( columnRef ).append( ".  Returning null." );
            sE1Logger.debug( JdeLogComponent.METADATA, dbgMsg.toString(  ), null, null, null );
        }
        
        return null;
    }
    
    public void addBufferColumnRef( ITCColumn tcColumn )
    {
        if( tcColumn == null )
        {
            throw new IllegalArgumentException( "tcColumn cannot be null." );
        }
        
        if ( !( tcColumn instanceof TCColumnCbImpl) )
        {
            throw new IllegalArgumentException( 
                "tcColumn must be of type TCColumnCbImpl to be set in this object." );
        }

    	// The reference key is the column's position: the third parent column gives 2, and adding
    	// it a second time finds the description holding 2 and only logs.
    	int index = myParentsColumns.indexOf( tcColumn );
    	
    	if( null == findColumn( index ) )
        {
            addCastorBufferColumnRef(((TCColumnCbImpl)tcColumn), index);
        }
        else
        {
            if( sE1Logger.isDebug(  ) )
            {
                StringBuffer dbgMsg = new StringBuffer( 286 );
                dbgMsg.append( "Reference to TC Column, " ).append( tcColumn )
                    .append( ", already in TCFormat - nothing added." );
                sE1Logger.debug( JdeLogComponent.METADATA, dbgMsg.toString(  ), null, 
                    null, null );
            }
        }
    }

    /**
     * Appends to mRefColumns and to the castor descriptions in one step, so getBufferColumns keeps
     * the same order as the stored positions.
     */
    private void addCastorBufferColumnRef( TCColumnCbImpl column, int index )
    {
        mRefColumns.add( column );
        RefBufferColumnDescription bfrRef = new RefBufferColumnDescription(  );
        bfrRef.setColumnRef( index );

        mCastorTCFormat.addRefBufferColumnDescription( bfrRef );

        if ( sE1Logger.isDebug(  ) )
        {
            StringBuffer dbgMsg = new StringBuffer( 286 );
            dbgMsg.append( "Reference to TC Column, " ).append( column )
                       .append( ", added to TCFormat." );
            sE1Logger.debug( JdeLogComponent.METADATA, dbgMsg.toString(  ), null, null, 
                null );
        }
    }
    
    public void removeBufferColumnRef( ITCColumn tcColumn )
    {
        if( tcColumn == null )
        {
            throw new IllegalArgumentException( "tcColumn cannot be null." );
        }
        
        if ( !( tcColumn instanceof TCColumnCbImpl) )
        {
            throw new IllegalArgumentException( "tcColumn must be of type TCColumnCbImpl to be removed from this object." );
        }
        
        int index = myParentsColumns.indexOf( tcColumn );
        RefBufferColumnDescription colRef = findColumn( index );
        
        // The castor description is removed first, and the wrapper entry only when that removal
        // succeeds, so both lists change together or not at all.
        if ( ( null != colRef ) && mCastorTCFormat.removeRefBufferColumnDescription(colRef) )
        {
            if( sE1Logger.isDebug(  ) )
            {
                sE1Logger.debug( JdeLogComponent.METADATA, "Removed Column ref from Castor object.  Now attempting to remove from wrapper collection.", null, null, null );
            }
            // List.remove(Object) drops only the first equal entry.
            mRefColumns.remove(tcColumn);
            
            if ( sE1Logger.isDebug(  ) )
            {
                StringBuffer dbgMsg = new StringBuffer( 286 );
                dbgMsg.append( "Reference to TC Column, " ).append( tcColumn )
                           .append( ", removed from TCFormat." );
                sE1Logger.debug( JdeLogComponent.METADATA, dbgMsg.toString(  ), null, null, 
                    null );
            }
        }
        else
        {
            if ( sE1Logger.isDebug(  ) )
            {
                StringBuffer dbgMsg = new StringBuffer( 286 );
                dbgMsg.append( "Reference to TC Column, " )
                       .append((tcColumn)).append( ", not found in TCFormat - Nothing removed." );
                sE1Logger.debug( JdeLogComponent.METADATA, dbgMsg.toString(  ), null, null, 
                    null );
            }
        }
    }

    public ITCColumn[] getBufferColumns(  )
    {
        // Returns the referenced columns in mRefColumns order, with TCUtil.TC_CLMN_ARRAY_TYPE
        // supplying the ITCColumn array type for the cast.
        return (ITCColumn[])mRefColumns.toArray( TCUtil.TC_CLMN_ARRAY_TYPE );
    }

    public Collection getProperties(  )
    {
        return mAggregateProperties;
    }

    /* (non-Javadoc)
     * @see com.drarirex.pt.e1.metadata.castorAccess.ICastorWrapper#getCastorObject()
         */
    public Object getCastorObject(  )
    {
        return mCastorTCFormat;
    }
    
    public String toString(  )
    {
        // Delegates to ReflectionBasedToStringHelper with the label ITCFormat.
        return ReflectionBasedToStringHelper.toString( "ITCFormat", this );
    }
}
