/*
 * Declares the GBR link record, a metadata object that ties a product type, application, version,
 * form or section, object and event to an event spec key. ProductType is a fixed set of labeled
 * constants, each paired with a short number, and can be looked up by either one. Every other
 * attribute is exposed as a get/set pair, with no order required between calls.
 */
package com.drarirex.pt.e1.base.metadata.gbrlink;

import com.brivoza.base.util.EnumBase;
import com.drarirex.pt.e1.base.metadata.IMetaDataObject;
import com.drarirex.pt.e1.base.metadata.types.EventSpecKey;
import com.drarirex.pt.e1.base.metadata.types.NID;
import com.drarirex.pt.e1.base.metadata.types.UnsignedInt;

/** represents a GBR link record.
 */
public interface IGBRLink extends IMetaDataObject {
  
  //-----------------------------------------------------------
  // JDE EnumBase.
  //-----------------------------------------------------------  
  public static final class ProductType extends EnumBase {
  
    /**
     * Each constant carries a label and a short code. The codes are 1, 2, 4, 5 and 6, so no
     * constant here uses 3.
     */
    public static final ProductType FDA = new ProductType(
      "FDA",
      (short) 1);
    public static final ProductType RDA = new ProductType(
        "RDA",
        (short) 2);        
    public static final ProductType TER = new ProductType(
      "TER",
      (short) 4);
    public static final ProductType TC = new ProductType(
        "TC",
        (short) 5);        
    public static final ProductType WF = new ProductType(
        "WF",
        (short) 6);
    
    private ProductType(final String label, final short num) {
      super(label, ProductType.class, num);      
    }
    
    /**
     * Looks up a constant by label through EnumBase, using this class, and casts the result back
     * to ProductType.
     */
    public static ProductType getEnumFromLabel(String label) {
      return (ProductType)EnumBase.getEnumFromLabel(ProductType.class, label);
    }    
    /**
     * Works like the label lookup but uses the short code; a code such as 3 matches none of the
     * constants declared above.
     */
    public static ProductType getEnumFromNum(final short num) {
      return (ProductType)EnumBase.getEnumFromNum(ProductType.class, num);
    }
  } // end class ProductType

  // -------------------------------------------------------------
  // Attribute Specific
  // -------------------------------------------------------------
  public abstract ProductType getProductType();
  public abstract void        setProductType(final ProductType PT);
  
  public abstract NID  getApplicationID();
  public abstract void setApplicationID(final NID id);

  public abstract NID  getVersionID();
  public abstract void setVersionID(final NID id);

  public abstract NID  getFormOrSectionID();
  public abstract void setFormOrSectionID(final NID id);
  
  public abstract UnsignedInt getObjectID();
  public abstract void setObjectID(final UnsignedInt id);

  public abstract UnsignedInt getEventID();
  public abstract void setEventID(final UnsignedInt id);
  
  /**
   * Key that links this record to the event spec; it is the same key type that IGBR exposes.
   */
  public abstract EventSpecKey getEventSpecKey();
  public abstract void setEventSpecKey(final EventSpecKey key);
}
