/*
 * Presents a GBRParam castor object as an IGBRParam, converting the description and EVDT between
 * wrapper types and castor fields. The wrapping constructor makes sure a DSItem exists and wraps
 * it. The no-argument constructor leaves the DS item unset until setDSItem is called.
 */
package com.drarirex.pt.e1.metadata.castorAccess.gbrspec;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.drarirex.pt.e1.base.metadata.gbrspec.IDSItem;
import com.drarirex.pt.e1.base.metadata.gbrspec.IGBRParam;
import com.drarirex.pt.e1.base.metadata.gbrspec.types.ParamDescription;
import com.drarirex.pt.e1.base.metadata.types.JdeEVDT;
import com.drarirex.pt.e1.metadata.castorAccess.DSItemCbImpl;
import com.drarirex.pt.e1.metadata.castorAccess.ICastorWrapper;
import com.drarirex.pt.e1.metadata.castorAccess.generated.DSItem;
import com.drarirex.pt.e1.metadata.castorAccess.generated.GBRParam;
import com.drarirex.pt.e1.metadata.castorAccess.generated.types.EVDT;

public class GBRParamCbImpl implements IGBRParam, ICastorWrapper {
  private final static E1Logger sE1Logger = JdeLog.getE1Logger(GBRParamCbImpl.class.getName());
  
  private GBRParam thisCastorObj;
  private DSItemCbImpl dsItem;
  
  /**
   * dsItem stays null here, so getDsItem returns null until setDSItem is called.
   */
  public GBRParamCbImpl() {
    super();
    thisCastorObj = new GBRParam();
  }
  
  public GBRParamCbImpl(GBRParam thisCastorObj) {
    this.thisCastorObj = thisCastorObj;
    // A missing DSItem is replaced by an empty one, so dsItem always wraps something after this
    // constructor.
    if (null == thisCastorObj.getDSItem()) {
      thisCastorObj.setDSItem(new DSItem());
    }
    dsItem = new DSItemCbImpl(thisCastorObj.getDSItem());
  }

  public void setDSItem(DSItemCbImpl dsItem) {
    // Updating both the castor object and the field keeps getDsItem and the castor DSItem in step.
    this.thisCastorObj.setDSItem((DSItem) dsItem.getCastorObject());
    this.dsItem = dsItem;
  }

  /**
   * @return Returns the description.
   */
  public ParamDescription getDescription() {
    return new ParamDescription(thisCastorObj.getParamDesc());
  }

  /**
   * @return Returns the dsItem.
   */
  public IDSItem getDsItem() {
    return dsItem;
  }

  /**
   * @return Returns the EVDT.
   */
  public JdeEVDT getEVDT() {
    // The castor EVDT is matched to a JdeEVDT through its label string, so the conversion depends
    // on the two enums sharing labels.
    return JdeEVDT.getEnumFromLabel(thisCastorObj.getIdEVDT().toString());
  }

  /**
   * @param description The description to set.
   */
  public void setDescription(ParamDescription description) {
    // Null and empty descriptions both store null; for example, an empty ParamDescription leaves
    // no ParamDesc rather than an empty string.
    if (description != null && (description.toString().length()) > 0)
      this.thisCastorObj.setParamDesc(description.toString());
    else
      this.thisCastorObj.setParamDesc(null);
  }

  /**
   * @param evdt The evdt to set.
   */
  public void setEVDT(JdeEVDT evdt) {
    if (evdt == null) {
      if (sE1Logger.isDebug()) {
        sE1Logger.debug(JdeLogComponent.METADATA, "setEVDT() passed null.  Setting EVDT to UNDEFINED.", null, null, null);
      }
      // Replacing null with UndefinedType means the castor field is always set.
      evdt = JdeEVDT.UndefinedType;
    }

    this.thisCastorObj.setIdEVDT(EVDT.valueOf(evdt.toString()));
  }

  public Object getCastorObject() {
    return this.thisCastorObj;
  }

}
