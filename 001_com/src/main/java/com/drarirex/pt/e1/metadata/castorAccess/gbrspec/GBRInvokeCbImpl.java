/*
 * Presents an invoke castor object (GBRINVOKE) as an IGBRInvoke record. Construction, whether new
 * or around an existing GBRRecord, ends in initialize. That method wraps a stored DSOBJ if one
 * exists and builds the dispatch-parameter collection from the castor list. Method name and flag
 * word are read as new wrapper values on each call and written back through toString and toInt.
 */
package com.drarirex.pt.e1.metadata.castorAccess.gbrspec;

import com.drarirex.pt.e1.base.metadata.dsobj.DataStructObject;
import com.drarirex.pt.e1.base.metadata.factory.gbrspec.GBRRecordBuilder;
import com.drarirex.pt.e1.base.metadata.gbrspec.IGBRInvoke;
import com.drarirex.pt.e1.base.metadata.gbrspec.IGBRRecord;
import com.drarirex.pt.e1.base.metadata.types.UnsignedShort;
import com.drarirex.pt.e1.metadata.castorAccess.AggregateCollection;
import com.drarirex.pt.e1.metadata.castorAccess.ICastorWrapper;
import com.drarirex.pt.e1.metadata.castorAccess.dsobj.DataStructObjectCbFactory;
import com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJ;
import com.drarirex.pt.e1.metadata.castorAccess.generated.GBRINVOKE;
import com.drarirex.pt.e1.metadata.castorAccess.generated.GBRRecord;
import com.drarirex.pt.e1.metadata.castorAccess.generated.GBRRecordBase;
import com.drarirex.pt.e1.metadata.castorAccess.generated.JdeDispParam;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public class GBRInvokeCbImpl extends GBRRecordCbImpl implements IGBRInvoke {
  public final static ICastorGBRRecordFactory myFactory;
  
  private GBRINVOKE invokeCastorObj;
  /**
   * This is the collection getJdeDispParams hands out, built over the castor JdeDispParam list.
   */
  private AggregateCollection aggregateDispParams;
  /**
   * Null when the castor object held no DSOBJ at initialization and setDSObject has not been
   * called since.
   */
  private DataStructObject dsoVar;

  static {
    myFactory = new ICastorGBRRecordFactory() {
      public GBRRecordCbImpl createGBRRecordCbImpl() {
        return new GBRInvokeCbImpl();
      }

      public GBRRecordCbImpl wrapGBRRecordCbImpl(GBRRecord record) {
        return new GBRInvokeCbImpl(record);
      }

      public GBRRecordBuilder createMetadataBuilder() {
        return new GBRInvokeBuilderCbImpl();
      }
    };
  }
  
  protected GBRInvokeCbImpl() {
    invokeCastorObj = new GBRINVOKE();
    this.getRecord().setGBRINVOKE(invokeCastorObj);
    initialize();
  }

  private GBRInvokeCbImpl(GBRRecord record) {
    super(record);
    invokeCastorObj = record.getGBRINVOKE();
    initialize();
  }

  private void initialize() {
    // The DSOBJ is wrapped through DataStructObjectCbFactory, so getDSObject returns whichever
    // DataStructObject implementation that factory picks.
    if (invokeCastorObj.getDSOBJ() != null)              
        dsoVar = DataStructObjectCbFactory.wrapDataStructObjectCBImpl(invokeCastorObj.getDSOBJ());
    ArrayList list = new ArrayList();
    // The collection must exist before the loop below, because getJdeDispParams returns this field
    // and would otherwise return null.
    aggregateDispParams = new AggregateCollection(JdeDispatchParameterCbImpl.class, list, invokeCastorObj.getJdeDispParamAsReference());
    Iterator iter = invokeCastorObj.getJdeDispParamAsReference().iterator();

    while (iter.hasNext()) {
      // Each existing castor parameter is wrapped in a JdeDispatchParameterCbImpl before being
      // added, so callers see wrappers rather than raw castor objects.
      JdeDispParam param = (JdeDispParam) iter.next();
      JdeDispatchParameterCbImpl p = new JdeDispatchParameterCbImpl(param);
      this.getJdeDispParams().add(p);
    }
  }

  public IGBRRecord.GBRRecordType getRecordType() {
    return IGBRRecord.GBRRecordType.DISPINVOKE;
  }

  /**
   * @return A DataStructObject that will be specialized for one of the various types
   * of DSO metadata that can be on this invocation record.
   */
  public DataStructObject getDSObject() {
    return this.dsoVar;
  }
  
  public void setDSObject(DataStructObject dsoVar) {
    // Null throws IllegalArgumentException. A non-null value must implement ICastorWrapper with a
    // DSOBJ castor object, or the casts throw ClassCastException.
    if (dsoVar == null)
      throw new IllegalArgumentException("dsObj cannot be null");

    this.invokeCastorObj.setDSOBJ((DSOBJ) ((ICastorWrapper) dsoVar).getCastorObject());
    this.dsoVar = dsoVar;
  }

  /**
   * @return the flag word.
   */
  public UnsignedShort getFlagWord() {
    return new UnsignedShort(invokeCastorObj.getWFlags());
  }

  /**
   * @return the collection of dispatch parameters
   */
  public Collection getJdeDispParams() {
    return aggregateDispParams;
  }

  /**
   * @return the name of the method to invoke
   */
  public IGBRInvoke.MethodName getMethodName() {
    return new IGBRInvoke.MethodName(invokeCastorObj.getSzMethodName());
  }

  public void setFlagWord(UnsignedShort flagWord) {
    invokeCastorObj.setWFlags(flagWord.toInt());
  }

  public void setMethodName(IGBRInvoke.MethodName methodName) {
    invokeCastorObj.setSzMethodName(methodName.toString());
  }

  protected GBRRecordBase getRecordBase() {
    return invokeCastorObj;
  }
}
