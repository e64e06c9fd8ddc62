/*
 * Wraps a generated Castor TCProperty whose value is one of four kinds: a criteria header, a
 * table, a string or an integer. Every value setter and create method first clears all four, so
 * after a change through this class at most one kind is set. getType reports the kind by checking
 * the fields in a fixed order. Header and table values are also held as wrapper objects, built on
 * load or by the create methods and dropped along with the Castor fields.
 */
package com.drarirex.pt.e1.metadata.castorAccess.tableConversion;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLog;
import com.drarirex.pt.e1.base.metadata.ICriteriaHeader;
import com.drarirex.pt.e1.base.metadata.exception.SerializationException;
import com.drarirex.pt.e1.base.metadata.tableConversion.ITCProperty;
import com.drarirex.pt.e1.base.metadata.tble.ITable;
import com.drarirex.pt.e1.metadata.castorAccess.AggrCollUtil;
import com.drarirex.pt.e1.metadata.castorAccess.CriteriaHeaderCbImpl;
import com.drarirex.pt.e1.metadata.castorAccess.ICastorWrapper;
import com.drarirex.pt.e1.metadata.castorAccess.generated.CRE_HEADER;
import com.drarirex.pt.e1.metadata.castorAccess.generated.IntegerValue;
import com.drarirex.pt.e1.metadata.castorAccess.generated.TCProperty;
import com.drarirex.pt.e1.metadata.castorAccess.generated.Table;
import com.drarirex.pt.e1.metadata.castorAccess.tble.TableCbImpl;

/**
 * Class       <code>TCPropertyCbImpl</code>, a Castor-based implementation
 *             of the <code>ITCProperty</code> interface.
 */
public class TCPropertyCbImpl
    implements ITCProperty, ICastorWrapper
{
    /**
     * The parent argument is not used; each Castor property is wrapped on its own.
     */
    static AggrCollUtil.WrapperFactory   wrapperFactory =
        new AggrCollUtil.WrapperFactory()
    {
        public Object wrapObject(Object parent,
                                 Object castorProperty)
            throws SerializationException
        {
            return new TCPropertyCbImpl((TCProperty) castorProperty);
        }

        public String getTypeForInfo()
        {
            return "TC Property";
        }
    };

    private static final E1Logger   sE1Logger =
                    JdeLog.getE1Logger
                            (TCPropertyCbImpl.class.getName());

    private TCProperty              castorTCProperty;

    /**
     * At most one of these two wrappers is non-null, matching whichever of the CRE_HEADER and
     * Table fields it was built from.
     */
    private CriteriaHeaderCbImpl    creHeaderObj;
    private TableCbImpl             tableObj;

    /**
     * Default constructor.
     */
    public TCPropertyCbImpl()
    {
        castorTCProperty = new TCProperty();
    }

    /**
     * Constructor.
     * @param castorTCProperty the Castor-viewpoint TC property object.
     */
    public TCPropertyCbImpl(TCProperty castorTCProperty)
        throws SerializationException
    {
        // On load, a header takes precedence over a table: if the Castor object holds both, only
        // the header is wrapped, matching the order getType uses. String and integer values need
        // no wrapper.
        this.castorTCProperty = castorTCProperty;

        //Fetch criteria header object.
        if(this.castorTCProperty.getCRE_HEADER() != null)
            creHeaderObj =
                new CriteriaHeaderCbImpl(this.castorTCProperty.getCRE_HEADER());
        else if(this.castorTCProperty.getTable() != null)
            tableObj =
                new TableCbImpl(this.castorTCProperty.getTable());
    }


    //***** ITCProperty *****
    public PropertyName getName()
    {
        return new PropertyName(castorTCProperty.getName());
    }
    public void setName(PropertyName propName)
    {
        if(propName == null)
        {
            throw new IllegalArgumentException("name cannot be null.");
        }

        castorTCProperty.setName(propName.toString());
    }

    public TCPropertyType getType()
    {
        // Checks run in this order, so a Castor object holding both a string and an integer
        // reports eTCPropString; with nothing set the result is eTCPropEmpty.
        if(castorTCProperty.getCRE_HEADER() != null)
        {
            return TCPropertyType.eTCPropCritObj;
        }
        else if (castorTCProperty.getTable() != null)
        {
            return TCPropertyType.eTCPropTableCache;
        }
        else if (castorTCProperty.getStringValue() != null)
        {
            return TCPropertyType.eTCPropString;
        }
        else if (castorTCProperty.getIntegerValue() != null)
        {
            return TCPropertyType.eTCPropInt;
        }
        else
        {
            return TCPropertyType.eTCPropEmpty;
        }
    }

    private void clearProperties()
    {
        // Clearing the Castor fields and the wrappers together keeps getType and the value getters
        // in agreement.
        castorTCProperty.setCRE_HEADER(null);
        castorTCProperty.setTable(null);
        castorTCProperty.setStringValue(null);
        castorTCProperty.setIntegerValue(null);

        creHeaderObj = null;
        tableObj = null;
    }

    public String getStringPropertyValue()
    {
        return castorTCProperty.getStringValue();
    }

    public void setPropertyValue(String propValue)
    {
        // Passing null clears every kind and then stores null, leaving getType at eTCPropEmpty.
        clearProperties();
        castorTCProperty.setStringValue(propValue);
    }


    public int getIntPropertyValue()
    {
        // Only valid when getType is eTCPropInt; otherwise getIntegerValue returns null and this
        // line throws NullPointerException.
        return castorTCProperty.getIntegerValue().getValue();
    }

    public void setPropertyValue(int propValue)
    {
        clearProperties();
        // A new IntegerValue is created on each call, since clearProperties has just removed any
        // previous one.
        castorTCProperty.setIntegerValue(new IntegerValue());
        castorTCProperty.getIntegerValue().setValue(propValue);
    }


    public ICriteriaHeader getCriteriaHeaderPropertyValue()
    {
        return creHeaderObj;
    }

    public void createCriteriaHeaderAsPropertyValue()
    {
        clearProperties();
        castorTCProperty.setCRE_HEADER(new CRE_HEADER());
        creHeaderObj = new CriteriaHeaderCbImpl(castorTCProperty.getCRE_HEADER());
    }


    public ITable getTablePropertyValue()
    {
        return tableObj;
    }

    public void createTableAsPropertyValue()
    {
        clearProperties();
        castorTCProperty.setTable(new Table());
        try
        {
            tableObj = new TableCbImpl(castorTCProperty.getTable());
        } //try
        catch (SerializationException neverE)
        {
            // The Table was just created empty, so a SerializationException here is treated as
            // impossible and turned into an Error rather than declared.
            throw new Error
                ("SerializationException should not be thrown here.  The table being wrapped is empty!");
        }
    }


    //***** ICastorWrapper *****
    public Object getCastorObject()
    {
        return castorTCProperty;
    }

}
