/*
 * Wraps a generated Castor TCHeader so it can be used through ITCHeader, reading and writing each
 * scalar field straight through to the Castor object and exposing its six child lists as
 * AggregateCollection instances. Both constructors build the aggregates over the Castor object's
 * own reference lists. The loading constructor then wraps each existing Castor child with the
 * matching class's wrapperFactory, passing this header as parent. Input and output table wrappers
 * resolve their referenced table by index in getTables(), so tables must be wrapped before them.
 * getCastorObject hands back the same Castor instance that the scalar accessors read and write.
 */
package com.drarirex.pt.e1.metadata.castorAccess.tableConversion;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLog;
import com.drarirex.pt.e1.base.metadata.exception.SerializationException;
import com.drarirex.pt.e1.base.metadata.rda.IRDARecord;
import com.drarirex.pt.e1.base.metadata.rda.IRDARecordKey;
import com.drarirex.pt.e1.base.metadata.tableConversion.ITCHeader;
import com.drarirex.pt.e1.base.metadata.types.NID;
import com.drarirex.pt.e1.base.metadata.types.UnsignedInt;
import com.drarirex.pt.e1.base.metadata.types.UnsignedShort;
import com.drarirex.pt.e1.metadata.castorAccess.AggrCollUtil;
import com.drarirex.pt.e1.metadata.castorAccess.AggregateCollection;
import com.drarirex.pt.e1.metadata.castorAccess.ICastorWrapper;
import com.drarirex.pt.e1.metadata.castorAccess.generated.TCHeader;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Class       <code>TCHeaderCbImpl</code>, a Castor-based implementation
 *             of the <code>ITCHeader</code> interface.
 */
public class TCHeaderCbImpl
    implements ITCHeader, ICastorWrapper
{
    private static final E1Logger sE1Logger =
                    JdeLog.getE1Logger(TCHeaderCbImpl.class.getName());

    /**
     * Set by a constructor before initialize runs, because initialize reads its reference lists;
     * replacing it later would leave the aggregates tied to the old lists.
     */
    private TCHeader                 castorTC;

    /**
     * One aggregate per Castor child list, each created by initialize; the getters return these
     * same instances rather than new ones.
     */
    private AggregateCollection aggregateTables,
                                aggregateColumns,
                                aggregateFormats,
                                aggregateInputTables,
                                aggregateOutputTables,
                                aggregateProperties;

    /**
     * Default constructor.
     */
    public TCHeaderCbImpl()
    {
        // A fresh empty Castor header, so the aggregates start over empty reference lists and
        // there are no children to wrap.
        castorTC = new TCHeader();
        initialize();
    }

    /**
     * Basic constructor.
     * @param tc the Castor-viewpoint TC header object.
     */
    public TCHeaderCbImpl(TCHeader tc) throws SerializationException
    {
        this.castorTC = tc;
        // Must run before the wrapping calls below: the getters passed to wrapCastorCollection
        // return these aggregates, which stay null until initialize creates them.
        initialize();

        AggrCollUtil.wrapCastorCollection
                                (this,
                                 castorTC.getTCColumnAsReference(),
                                 this.getDataColumns(),
                                 TCColumnCbImpl.wrapperFactory);
        AggrCollUtil.wrapCastorCollection
                                (this,
                                 castorTC.getTCFormatAsReference(),
                                 this.getTableFormats(),
                                 TCFormatCbImpl.wrapperFactory);
        // Tables are wrapped before input and output tables because those wrapperFactory instances
        // cast the parent to TCHeaderCbImpl and call get on getTables() with a stored index; with
        // an empty table list each such lookup would end in UNKNOWN_TC_REF.
        AggrCollUtil.wrapCastorCollection
                                (this,
                                 castorTC.getTCTableAsReference(),
                                 this.getTables(),
                                 TCTableCbImpl.wrapperFactory);
        AggrCollUtil.wrapCastorCollection
                                (this,
                                 castorTC.getTCInputTableAsReference(),
                                 this.getInputTables(),
                                 TCInputTableCbImpl.wrapperFactory);
        AggrCollUtil.wrapCastorCollection
                                (this,
                                 castorTC.getTCOutputTableAsReference(),
                                 this.getOutputTables(),
                                 TCOutputTableCbImpl.wrapperFactory);
        AggrCollUtil.wrapCastorCollection
                                (this,
                                 castorTC.getTCPropertyAsReference(),
                                 this.getProperties(),
                                 TCPropertyCbImpl.wrapperFactory);
    }

    /**
     * Performs common initialization on this object instance's contents.
     */
    private void initialize()
    {
        // Each aggregate is given the wrapper class for its elements, a new ArrayList and the
        // Castor object's matching reference list; the six aggregates are independent of one
        // another.
        aggregateTables =
                new AggregateCollection(TCTableCbImpl.class,
                                        new ArrayList(),
                                        castorTC.getTCTableAsReference());
        aggregateColumns =
                new AggregateCollection(TCColumnCbImpl.class,
                                        new ArrayList(),
                                        castorTC.getTCColumnAsReference());
        aggregateFormats =
                new AggregateCollection(TCFormatCbImpl.class,
                                        new ArrayList(),
                                        castorTC.getTCFormatAsReference());
        aggregateInputTables =
                new AggregateCollection(TCInputTableCbImpl.class,
                                        new ArrayList(),
                                        castorTC.getTCInputTableAsReference());
        aggregateOutputTables =
                new AggregateCollection(TCOutputTableCbImpl.class,
                                        new ArrayList(),
                                        castorTC.getTCOutputTableAsReference());
        aggregateProperties =
                new AggregateCollection(TCPropertyCbImpl.class,
                                        new ArrayList(),
                                        castorTC.getTCPropertyAsReference());
    }


    //***** ITCHeader *****
    public int getNextSequence()
    {
        return castorTC.getNextSequenceID();
    }
    public void setNextSequence(int seq)
    {
        castorTC.setNextSequenceID(seq);
    }

    public NID getPOTemplate()
    {
        return NID.createNIDNoThrow(castorTC.getPOTemplate());
    }
    public void setPOTemplate(NID templateName)
    {
        String strName = null;
        if(templateName != null)
            strName = templateName.toString();

        castorTC.setPOTemplate(strName);
    }

    public VersionTitle getTitle()
    {
        return new VersionTitle(castorTC.getTitle());
    }
    public void setTitle(VersionTitle versionName)
    {
        String strName = null;
        // Null and empty titles are both stored as null, so an empty title never reaches the
        // Castor object.
        if( versionName != null && versionName.toString().length() > 0 )
            strName = versionName.toString();

        castorTC.setTitle(strName);
    }

    /**
     * The interconnect template is kept in the Castor DSName field rather than in a field named
     * for it.
     */
    public NID getInterconnectTemplate()
    {
        return NID.createNIDNoThrow(castorTC.getDSName());
    }
    public void setInterconnectTemplate(NID templateName)
    {
        String strName = null;
        if(templateName != null)
            strName = templateName.toString();

        castorTC.setDSName(strName);
    }

    public Environment getFromEnvironment()
    {
        return new Environment(castorTC.getFromEnv());
    }
    public void setFromEnvironment(Environment envName)
    {
        String strName = null;
        // Same rule as setTitle, shared with setToEnvironment: a null or empty environment name is
        // stored as null.
        if( envName != null && envName.toString().length() > 0 )
            strName = envName.toString();

        castorTC.setFromEnv(strName);
    }

    public Environment getToEnvironment()
    {
        return new Environment(castorTC.getToEnv());
    }
    public void setToEnvironment(Environment envName)
    {
        String strName = null;
        if( envName != null && envName.toString().length() > 0 )
            strName = envName.toString();

        castorTC.setToEnv(strName);
    }

    /**
     * Returns the aggregate field itself, the same object the loading constructor filled, so every
     * call gives the same instance.
     */
    public Collection getDataColumns()
    {
        return aggregateColumns;
    }
    public Collection getTableFormats()
    {
        return aggregateFormats;
    }
    public Collection getTables()
    {
        return aggregateTables;
    }
    public Collection getInputTables()
    {
        return aggregateInputTables;
    }
    public Collection getOutputTables()
    {
        return aggregateOutputTables;
    }
    public Collection getProperties()
    {
        return aggregateProperties;
    }

    /**
     * Always TCSPEC, whatever the header holds.
     */
    public IRDARecord.RDARecordType getRecordType()
    {
        return IRDARecord.RDARecordType.TCSPEC;
    }

    public IRDARecordKey getKeyInfo()
    {
        // A new anonymous key is built on each call, and all four elements return the zero
        // constants, so the key does not depend on any field of this header.
        IRDARecordKey keyInfo = new IRDARecordKey()
        {
            public UnsignedInt getKeyElement1()
            {
                return UnsignedInt.ZERO_VALUE;
            }

            public UnsignedInt getKeyElement2()
            {
                return UnsignedInt.ZERO_VALUE;
            }

            public UnsignedShort getKeyElement3()
            {
                return UnsignedShort.ZERO_VALUE;
            }

            public UnsignedInt getKeyElement4()
            {
                return UnsignedInt.ZERO_VALUE;
            }
        };
        return keyInfo;
    }


    //***** ICastorWrapper *****
    public Object getCastorObject()
    {
        // This is the same instance the scalar setters write to, so serializing it reflects every
        // change made through them.
        return castorTC;
    }

}
