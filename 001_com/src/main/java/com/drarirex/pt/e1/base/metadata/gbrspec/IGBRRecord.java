/*
 * Base of the GBR record interfaces: each record reports its GBRRecordType and whether it is
 * disabled. GBRRecordType pairs a display label with a short code. The codes are first declared as
 * plain short constants, so they can be used on their own, and each is then wrapped in a labeled
 * constant. The code lookup, the count and the collection of types all go to EnumBase with
 * GBRRecordType.class.
 */
package com.drarirex.pt.e1.base.metadata.gbrspec;

import com.brivoza.base.util.EnumBase;

import java.util.Collection;

/** base interface for gbr records 
 */
public interface IGBRRecord {
  
  //-----------------------------------------------------------
  // JDE Types
  //-----------------------------------------------------------  
  public static final class GBRRecordType extends EnumBase {
    
    /**
     * Raw codes. They are not contiguous: 10, 17, 21 and 22 are unused, and ELSEIF_TYPE is 23.
     */
    public static final short EVENT_TYPE          = 1;
    public static final short BF_TYPE             = 2;
    public static final short WHILE_TYPE          = 3;
    public static final short ENDWHILE_TYPE       = 4;
    public static final short IF_TYPE             = 5;
    public static final short ELSE_TYPE           = 6;
    public static final short ENDIF_TYPE          = 7;
    public static final short IVAR_TYPE           = 8;
    public static final short COMMENT_TYPE        = 9;

    public static final short INVOKE_TYPE         = 11;
    public static final short ASSIGN_TYPE         = 12; 
    public static final short COMEVENT_TYPE       = 13;

    public static final short SLBF_TYPE           = 14;
    public static final short FI_TYPE             = 15;
    public static final short OPTIONS_TYPE        = 16;
    public static final short VAR_TYPE           = 18;
    public static final short RI_TYPE             = 19;
    public static final short FIO_TYPE            = 20;
    public static final short ELSEIF_TYPE         = 23;


    /**
     * Each labeled constant reuses one of the codes above, so GBRBF carries code 2 and GRT_ELSEIF
     * carries code 23.
     */
    public static final GBRRecordType GBREvent = new GBRRecordType(
      "GBR Event",EVENT_TYPE);
          
    public static final GBRRecordType GBRBF = new GBRRecordType(
      "Business Function",BF_TYPE);

    public static final GBRRecordType GRT_WHILE = new GBRRecordType(
      "While",WHILE_TYPE);

    public static final GBRRecordType EndWhile = new GBRRecordType(      
      "End While",ENDWHILE_TYPE);

    public static final GBRRecordType GRT_IF = new GBRRecordType(
        "If",IF_TYPE);
    
    public static final GBRRecordType Else = new GBRRecordType(
        "Else",ELSE_TYPE);
    
    public static final GBRRecordType EndIf = new GBRRecordType(
        "End If",ENDIF_TYPE);    

    public static final GBRRecordType INTERFACEVAR = new GBRRecordType(
        "COM Interface Var",IVAR_TYPE);     

    public static final GBRRecordType GBRCOMMENT = new GBRRecordType(
        "Comment",COMMENT_TYPE);         

    public static final GBRRecordType DISPINVOKE = new GBRRecordType(
        "COM Invoke",INVOKE_TYPE);              
        
    public static final GBRRecordType GBRASSIGN = new GBRRecordType(
        "Assignment",ASSIGN_TYPE);
        
    public static final GBRRecordType COMEVENT = new GBRRecordType(
        "COM Event",COMEVENT_TYPE);        

    public static final GBRRecordType SystemLevelBSFN = new GBRRecordType(
        "System Function",SLBF_TYPE);

    public static final GBRRecordType GBRFI = new GBRRecordType(
        "Form Interconnect",FI_TYPE);

    public static final GBRRecordType OPTIONS = new GBRRecordType(
      "Event Options",OPTIONS_TYPE);
        
    public static final GBRRecordType GBRVARIABLE = new GBRRecordType(
        "Variable Definition",VAR_TYPE);
          
    public static final GBRRecordType GBRRI = new GBRRecordType(
        "Report Interonnect", RI_TYPE);

    public static final GBRRecordType FILEIO_OP = new GBRRecordType(
        "Table I/O", FIO_TYPE);

    public static final GBRRecordType GRT_ELSEIF = new GBRRecordType(
        "Else if", ELSEIF_TYPE);

    
    /**
     * Passes the label, the code and GBRRecordType.class to EnumBase; the static methods below
     * query with that same class.
     */
    private GBRRecordType(final String label, final short num) {
      super(label, GBRRecordType.class, num);
    }      
    
    /**
     * Looks up a constant by code and casts the result back; a code such as 10 matches none of the
     * constants declared here.
     */
    public static GBRRecordType getEnumFromNum(final short num) {
      return (GBRRecordType)EnumBase.getEnumFromNum(GBRRecordType.class, num);    
    }  
    
    /**
     * Nineteen labeled constants are declared here; the count itself comes from EnumBase for this
     * class.
     */
    public static int getNumOfTypes() {
      return EnumBase.getNumOfEnum(GBRRecordType.class);
    }
      
    /**
     * Returns EnumBase's values for this class as a raw Collection, so its elements come back
     * typed as Object.
     */
    public static Collection getTypes() {
      return EnumBase.getValues(GBRRecordType.class);
    }    
  } // end class GBRRecordType

  // -------------------------------------------------------------
  // Public Methods
  // -------------------------------------------------------------  
  public abstract GBRRecordType getRecordType();
  
  /**
   * Every record interface extending this one carries its own disabled flag through this pair.
   */
  public abstract boolean isDisabled();
  public abstract void setDisabled(final boolean disabled);
} // end interface IGBRRecord
