/*
 * Holds one node of a CRE_HEADER's list for Castor XML binding: a logical operator, a comparison
 * type, an optional protected flag, an EVDT id, and ZSubject and ZPredicate children. The operator
 * and comparison fields start at AND and EQ. The boolean protected flag is paired with a presence
 * flag, so an unset value can be told apart from false. Like CRE_HEADER, it marshals, unmarshals
 * and validates itself through Castor's static helpers.
 */
package com.drarirex.pt.e1.metadata.castorAccess.generated;

import org.exolab.castor.xml.Marshaller;
import org.exolab.castor.xml.Unmarshaller;

public class CRE_NODE implements
    java.io.Serializable {
  /**
   * Defaults to the value named AND, looked up with valueOf; the constructor sets the same value
   * again.
   */
  private com.drarirex.pt.e1.metadata.castorAccess.generated.types.CRE_NODELogicOpType _logicOp = com.drarirex.pt.e1.metadata.castorAccess.generated.types.CRE_NODELogicOpType
      .valueOf("AND");

  private com.drarirex.pt.e1.metadata.castorAccess.generated.types.EVDT _idEVDT;

  private boolean _bProtected = false;

  /**
   * Presence flag for _bProtected; only setBProtected sets it and only deleteBProtected clears it.
   */
  private boolean _has_bProtected;

  private com.drarirex.pt.e1.metadata.castorAccess.generated.types.CRE_NODEECompTypeType _eCompType = com.drarirex.pt.e1.metadata.castorAccess.generated.types.CRE_NODEECompTypeType
      .valueOf("EQ");

  private ZSubject _zSubject;

  private ZPredicate _zPredicate;

  /**
   * Re-applies the AND and EQ defaults through the setters, so a new node has them before any
   * unmarshalling.
   */
  public CRE_NODE() {
    super();
    setLogicOp(com.drarirex.pt.e1.metadata.castorAccess.generated.types.CRE_NODELogicOpType
        .valueOf("AND"));
    setECompType(com.drarirex.pt.e1.metadata.castorAccess.generated.types.CRE_NODEECompTypeType
        .valueOf("EQ"));
  }

  /**
   * Clears only the presence flag; the stored boolean keeps its last value, so getBProtected can
   * still return true afterwards.
   */
  public void deleteBProtected() {
    this._has_bProtected = false;
  }

  /**
   * Returns false when the flag was never set, so check hasBProtected to tell unset from false.
   */
  public boolean getBProtected() {
    return this._bProtected;
  }

  public com.drarirex.pt.e1.metadata.castorAccess.generated.types.CRE_NODEECompTypeType getECompType() {
    return this._eCompType;
  }

  public com.drarirex.pt.e1.metadata.castorAccess.generated.types.EVDT getIdEVDT() {
    return this._idEVDT;
  }

  public com.drarirex.pt.e1.metadata.castorAccess.generated.types.CRE_NODELogicOpType getLogicOp() {
    return this._logicOp;
  }

  public ZPredicate getZPredicate() {
    return this._zPredicate;
  }

  public ZSubject getZSubject() {
    return this._zSubject;
  }

  public boolean hasBProtected() {
    return this._has_bProtected;
  }

  public boolean isValid() {
    try {
      validate();
    } catch (org.exolab.castor.xml.ValidationException vex) {
      return false;
    }
    return true;
  }

  public void marshal(java.io.Writer out)

  throws org.exolab.castor.xml.MarshalException,
      org.exolab.castor.xml.ValidationException {
    Marshaller.marshal(this, out);
  }

  public void marshal(org.xml.sax.ContentHandler handler)

  throws java.io.IOException,
      org.exolab.castor.xml.MarshalException,
      org.exolab.castor.xml.ValidationException {
    Marshaller.marshal(this, handler);
  }

  /**
   * Setting either value, true or false, marks the flag present.
   */
  public void setBProtected(boolean bProtected) {
    this._bProtected = bProtected;
    this._has_bProtected = true;
  }

  public void setECompType(
      com.drarirex.pt.e1.metadata.castorAccess.generated.types.CRE_NODEECompTypeType eCompType) {
    this._eCompType = eCompType;
  }

  public void setIdEVDT(
      com.drarirex.pt.e1.metadata.castorAccess.generated.types.EVDT idEVDT) {
    this._idEVDT = idEVDT;
  }

  public void setLogicOp(
      com.drarirex.pt.e1.metadata.castorAccess.generated.types.CRE_NODELogicOpType logicOp) {
    this._logicOp = logicOp;
  }

  public void setZPredicate(ZPredicate ZPredicate) {
    this._zPredicate = ZPredicate;
  }

  public void setZSubject(ZSubject ZSubject) {
    this._zSubject = ZSubject;
  }

  /**
   * Declared to return Object, but the cast means the result is a CRE_NODE or an exception is
   * thrown.
   */
  public static java.lang.Object unmarshal(java.io.Reader reader)

  throws org.exolab.castor.xml.MarshalException,
      org.exolab.castor.xml.ValidationException {
    return (com.drarirex.pt.e1.metadata.castorAccess.generated.CRE_NODE) Unmarshaller
        .unmarshal(
            com.drarirex.pt.e1.metadata.castorAccess.generated.CRE_NODE.class,
            reader);
  }

  public void validate()

  throws org.exolab.castor.xml.ValidationException {
    org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
    validator.validate(this);
  }

}
