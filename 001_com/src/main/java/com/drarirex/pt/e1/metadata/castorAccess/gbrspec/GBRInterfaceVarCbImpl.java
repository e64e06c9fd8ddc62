/*
 * Presents an interface-variable castor object (GBRINTERFACEVAR) as an IGBRInterfaceVar. Both
 * constructors end in initialize, which makes sure a DSOBJVariable exists and wraps it in a
 * DSOVariableCbImpl that getVariable returns. The scalar getters build new wrapper values from the
 * castor fields on each call, and the setters write back through toString or toLong. The shared
 * factory creates new records, wraps existing GBRRecords, or supplies the matching builder.
 */
package com.drarirex.pt.e1.metadata.castorAccess.gbrspec;

import com.drarirex.pt.e1.base.metadata.dsobj.DSOVariable;
import com.drarirex.pt.e1.base.metadata.factory.gbrspec.GBRRecordBuilder;
import com.drarirex.pt.e1.base.metadata.gbrspec.IGBRInterfaceVar;
import com.drarirex.pt.e1.base.metadata.gbrspec.IGBRRecord;
import com.drarirex.pt.e1.base.metadata.gbrspec.types.JdeGuidString;
import com.drarirex.pt.e1.base.metadata.gbrspec.types.VarName;
import com.drarirex.pt.e1.base.metadata.types.UnsignedInt;
import com.drarirex.pt.e1.metadata.castorAccess.dsobj.DSOVariableCbImpl;
import com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJ;
import com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJVariable;
import com.drarirex.pt.e1.metadata.castorAccess.generated.GBRINTERFACEVAR;
import com.drarirex.pt.e1.metadata.castorAccess.generated.GBRRecord;
import com.drarirex.pt.e1.metadata.castorAccess.generated.GBRRecordBase;

public class GBRInterfaceVarCbImpl extends GBRRecordCbImpl implements IGBRInterfaceVar {
  public static final ICastorGBRRecordFactory myFactory = new ICastorGBRRecordFactory() {
    public GBRRecordCbImpl createGBRRecordCbImpl() {
      return new GBRInterfaceVarCbImpl();
    }

    public GBRRecordCbImpl wrapGBRRecordCbImpl(GBRRecord record) {
      return new GBRInterfaceVarCbImpl(record);
    }

    public GBRRecordBuilder createMetadataBuilder() {
      return new GBRInterfaceVarBuilderCbImpl();
    }
  };

  private GBRINTERFACEVAR infCastorObj;
  
  private DSOVariable dsoVar;
  
  protected GBRInterfaceVarCbImpl() {
    // Attaching the new castor object to the record from getRecord makes the record and this
    // wrapper refer to the same data.
    infCastorObj = new GBRINTERFACEVAR();
    this.getRecord().setGBRINTERFACEVAR(infCastorObj);
    initialize();
  }

  private GBRInterfaceVarCbImpl(GBRRecord record) {
    super(record);
    infCastorObj = record.getGBRINTERFACEVAR();
    initialize();
  }

  private void initialize() {
    // A record read without a variable gets an empty DSOBJVariable, so initialize always has one
    // to wrap.
    if (null == infCastorObj.getDSOBJVariable()) {
      infCastorObj.setDSOBJVariable(new DSOBJVariable());
    }
    // The fresh DSOBJ serves only as a holder because DSOVariableCbImpl takes a DSOBJ; it is given
    // the record's own DSOBJVariable.
    DSOBJ dsobj = new DSOBJ();
    dsobj.setDSOBJVariable(infCastorObj.getDSOBJVariable());
    dsoVar = new DSOVariableCbImpl(dsobj);
  }

  public JdeGuidString getCOMInterfaceId() {
      return new JdeGuidString(infCastorObj.getSzIID());
  }

  public JdeGuidString getCOMLibId() {
      return new JdeGuidString(infCastorObj.getSzLibID());
  }

  public UnsignedInt getERObjectId() {
      return new UnsignedInt(infCastorObj.getIdObject());
  }

  public UnsignedInt getFlagWord() {
      return new UnsignedInt(infCastorObj.getDwFlags());
  }

  public DSOVariable getVariable() {
      return this.dsoVar;
  }

  public void setVariable(DSOVariable dsoVar) {
      if (dsoVar == null) {
          infCastorObj.setDSOBJVariable(null);
      }
      else {
          // Only a DSOVariableCbImpl whose castor object is a DSOBJ passes these casts; any other
          // DSOVariable throws ClassCastException. The DSOBJVariable is taken out of its holder
          // and stored on the record.
          infCastorObj.setDSOBJVariable(((DSOBJ) ((DSOVariableCbImpl) dsoVar).getCastorObject()).getDSOBJVariable());
          this.dsoVar = dsoVar;
      }
  }

  public VarName getVariableName() {
      return new VarName(infCastorObj.getSzVariableName());
  }

  public void setVariableName(VarName name) {
      // A null argument throws NullPointerException here, as in the other setters that call
      // toString or toLong on their argument.
      infCastorObj.setSzVariableName(name.toString());
  }

  public void setCOMInterfaceId(JdeGuidString string) {
      infCastorObj.setSzIID(string.toString());
  }

  public void setCOMLibID(JdeGuidString string) {
      infCastorObj.setSzLibID(string.toString());
  }

  public void setERObjectId(UnsignedInt erObjectId) {
      infCastorObj.setIdObject(erObjectId.toLong());
  }

  public void setFlagWord(UnsignedInt flagWord) {
      infCastorObj.setDwFlags(flagWord.toLong());
  }

  public IGBRRecord.GBRRecordType getRecordType() {
    return IGBRRecord.GBRRecordType.INTERFACEVAR;
  }

  protected GBRRecordBase getRecordBase() {
    return infCastorObj;
  }

}
