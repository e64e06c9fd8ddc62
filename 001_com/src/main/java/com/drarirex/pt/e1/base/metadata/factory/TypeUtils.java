/*
 * Builds and parses the string IDs that name metadata objects: a spec type label, a slash, then
 * the object's key values joined by dots. Each getObjectID overload takes key fields from one
 * metadata interface in a fixed order and passes them to getObjectID(JdeSpecType, String), which
 * adds the label prefix. getSpecKey(String) works the other way: it splits off the label, gets an
 * empty key of that type from JDESpecKeyFactory, then switches on the type to a private parser
 * that splits the rest on dots and fills the key's setters by position. A builder and its parser
 * must agree on field order and count, and a key value that contains a dot or slash shifts or cuts
 * the fields. expandPartialKey and getSpecTypeIDPrefix produce prefixes of such IDs.
 */
package com.drarirex.pt.e1.base.metadata.factory;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.drarirex.pt.e1.base.metadata.bsfn.IBSFN;
import com.drarirex.pt.e1.base.metadata.bsvw.IBSVW;
import com.drarirex.pt.e1.base.metadata.dataAccess.JDESpecException;
import com.drarirex.pt.e1.base.metadata.dataAccess.JDESpecKey;
import com.drarirex.pt.e1.base.metadata.dataAccess.JDESpecKeyFactory;
import com.drarirex.pt.e1.base.metadata.dataAccess.bsfn.BSFNPrimarySpecKey;
import com.drarirex.pt.e1.base.metadata.dataAccess.bsvw.BSVWPrimarySpecKey;
import com.drarirex.pt.e1.base.metadata.dataAccess.dataStructures.DSTMPLPrimarySpecKey;
import com.drarirex.pt.e1.base.metadata.dataAccess.dataStructures.POTEXTPrimarySpecKey;
import com.drarirex.pt.e1.base.metadata.dataAccess.dataStructures.SMRTTMPLPrimarySpecKey;
import com.drarirex.pt.e1.base.metadata.dataAccess.er.GBRLINKPrimarySpecKey;
import com.drarirex.pt.e1.base.metadata.dataAccess.er.GBRSpecPrimarySpecKey;
import com.drarirex.pt.e1.base.metadata.dataAccess.form.FDASPECPrimarySpecKey;
import com.drarirex.pt.e1.base.metadata.dataAccess.form.FDATEXTPrimarySpecKey;
import com.drarirex.pt.e1.base.metadata.dataAccess.form.SVRDTLPrimarySpecKey;
import com.drarirex.pt.e1.base.metadata.dataAccess.form.SVRHDRPrimarySpecKey;
import com.drarirex.pt.e1.base.metadata.dataAccess.manifest.SpecManifestPrimarySpecKey;
import com.drarirex.pt.e1.base.metadata.dataAccess.report.RDASPECPrimarySpecKey;
import com.drarirex.pt.e1.base.metadata.dataAccess.report.RDATEXTPrimarySpecKey;
import com.drarirex.pt.e1.base.metadata.dataAccess.tble.DDCLMNPrimarySpecKey;
import com.drarirex.pt.e1.base.metadata.dataAccess.tble.DDKEYDPrimarySpecKey;
import com.drarirex.pt.e1.base.metadata.dataAccess.tble.DDKEYHPrimarySpecKey;
import com.drarirex.pt.e1.base.metadata.dataAccess.tble.DDTABLPrimarySpecKey;
import com.drarirex.pt.e1.base.metadata.dataAccess.workflow.WorkflowPrimarySpecKey;
import com.drarirex.pt.e1.base.metadata.dataStructures.IPOTEXT;
import com.drarirex.pt.e1.base.metadata.dataStructures.POTextType;
import com.drarirex.pt.e1.base.metadata.dstemplate.IDSTemplate;
import com.drarirex.pt.e1.base.metadata.fda.IASVRDetail;
import com.drarirex.pt.e1.base.metadata.fda.IASVRHeader;
import com.drarirex.pt.e1.base.metadata.fda.IFDA;
import com.drarirex.pt.e1.base.metadata.fda.IFDARecord;
import com.drarirex.pt.e1.base.metadata.fda.IFDARecordKey;
import com.drarirex.pt.e1.base.metadata.fda.IFDAText;
import com.drarirex.pt.e1.base.metadata.gbrlink.IGBRLink;
import com.drarirex.pt.e1.base.metadata.gbrspec.IGBR;
import com.drarirex.pt.e1.base.metadata.manifest.ISpecManifest;
import com.drarirex.pt.e1.base.metadata.rda.IRDA;
import com.drarirex.pt.e1.base.metadata.rda.IRDARecord;
import com.drarirex.pt.e1.base.metadata.rda.IRDARecordKey;
import com.drarirex.pt.e1.base.metadata.rda.IRDAText;
import com.drarirex.pt.e1.base.metadata.smarttemplate.ISmartTemplateHeader;
import com.drarirex.pt.e1.base.metadata.tble.IDDCLMN;
import com.drarirex.pt.e1.base.metadata.tble.IDDKEYD;
import com.drarirex.pt.e1.base.metadata.tble.IDDKEYH;
import com.drarirex.pt.e1.base.metadata.tble.IDDTABL;
import com.drarirex.pt.e1.base.metadata.tble.ITable;
import com.drarirex.pt.e1.base.metadata.types.EventSpecKey;
import com.drarirex.pt.e1.base.metadata.types.FunctionName;
import com.drarirex.pt.e1.base.metadata.types.JdeSpecType;
import com.drarirex.pt.e1.base.metadata.types.Language;
import com.drarirex.pt.e1.base.metadata.types.ManifestName;
import com.drarirex.pt.e1.base.metadata.types.NID;
import com.drarirex.pt.e1.base.metadata.types.SystemCode;
import com.drarirex.pt.e1.base.metadata.types.UnsignedInt;
import com.drarirex.pt.e1.base.metadata.types.UnsignedShort;

import java.util.regex.Pattern;

/**
 * Static methods for supporting construction of metadata factory ClientObject IDs
 */
public final class TypeUtils 
{
	/**
	 * Shared logger, used only in getSpecKey(String) to record an unsupported spec type just
	 * before the exception is thrown.
	 */
	private static final E1Logger sE1Logger = JdeLog.getE1Logger(TypeUtils.class.getName());
    /** "." */ private static final String ID_ELEMENT_SEPARATOR = ".";
    /** Pattern to break apart dot separated keys */ private static final Pattern ELEMENT_PATTERN = Pattern.compile("\\" + ID_ELEMENT_SEPARATOR);
    /** "/" */ private static final String SPEC_TYPE_SEPARATOR = "/";
    /** Cached Pattern for SpecType:KeyValues */ private static final Pattern SPEC_TYPE_PATTERN = Pattern.compile("\\" + SPEC_TYPE_SEPARATOR);
    
    /**
     * Private and empty so the class cannot be instantiated; every member is static.
     */
    private TypeUtils() {  	
    }
    
    /**
     * Create an ObjectID from specType enum and keyValues.
     * @param specType
     * @param keyValues
     * @return 
     */
    public static String getObjectID(JdeSpecType specType, String keyValues)
    {   if (JdeSpecType.UNDEFINED==specType)
    	{throw new IllegalArgumentException("Undefined Spec type");}
    	
        // The label comes from specType.toString() and is followed by the slash, so a null
        // keyValues gives only the prefix: for a type whose label is L, getObjectID(type, null)
        // returns "L/" and getObjectID(type, "T1.AB") returns "L/T1.AB". A null specType passes
        // the UNDEFINED check and fails here with a NullPointerException.
        String key = specType.toString() + SPEC_TYPE_SEPARATOR;
        
        if (null != keyValues)
        {key += keyValues;}
        
        return key;
    }
    
    /**
     * Expand a partial ObjectID to prepare it for use in a wildcard search.
     * <p>
     * An incomplete ObjectID can be converted to a wildcard search string
     * by ensuring the string ends in '/' or '.', if not wildcard-terminated.
     * @param partialID incomplete ObjectID to be expanded.
     * @return expanded Object ID, or an empty string if partialID is zero length
     * @throws IllegalArgumentException if partialID is null
     */
    public static String expandPartialKey(String partialID)
    {   if (null==partialID)
            throw new IllegalArgumentException("objectID is null");
        // Only null is rejected; an empty string returns empty here, where the slash branch below
        // would otherwise turn it into a bare "/".
        if (0==partialID.length())
            return "";
            
        //Is this a pure JdeSpecType?
        //If not, ensure it ends in either ID_ELEMENT_SEPARATOR or SPEC_TYPE_SEPARATOR
        if ( partialID.indexOf(SPEC_TYPE_SEPARATOR) < 0 )
            return partialID + SPEC_TYPE_SEPARATOR;
        else if (partialID.endsWith(SPEC_TYPE_SEPARATOR))
            return partialID;
        //can't both be '/' terminated
        else if (partialID.endsWith(ID_ELEMENT_SEPARATOR))
            return partialID;
        
        // Reached only when the ID holds a slash and ends in neither separator, so the unfinished
        // last key value is closed off with a dot. Traced: "L" gives "L/" because it has no slash
        // yet, "L/" and "L/T1." come back unchanged, and "L/T1" becomes "L/T1.".
        return partialID + ID_ELEMENT_SEPARATOR;
    }
    
    /**
     * Convert a specification key to the string representing the unique key values for a metadata object
     * @param specKey
     * @return 
     */
    public static String getSpecKey(JDESpecKey specKey) {
        // Joins the key's values in index order with a dot after each, then drops the final dot,
        // so values T1, 5 and AB give "T1.5.AB". The result has no spec type prefix; pass it to
        // getObjectID(JdeSpecType, String) to get a full ID.
        int keyValueCount = specKey.getKeyValueCount();
        // Capacity is ten characters per value; a longer result just makes the buffer grow.
        StringBuffer keyValueString = new StringBuffer((keyValueCount * 10));
        for (int i = 0; i < keyValueCount; i++) {
            //TODO empty/null key values?  Do we always have to supply ID_ELEMENT_SEPARATOR anyway?
            keyValueString.append(specKey.getValue(i)).append(ID_ELEMENT_SEPARATOR);
        }
        // With zero key values the buffer is empty and the end index becomes -1, so substring
        // throws StringIndexOutOfBoundsException; this method needs at least one value.
        return keyValueString.substring(0, keyValueString.length() - ID_ELEMENT_SEPARATOR.length());
    }    
    
    
    /**
     * Get the SpecType for an ObjectID
     * @param objectID
     * @return 
     */
    public static JdeSpecType getSpecType(String objectID) throws JDESpecException
    {   String elements[] = SPEC_TYPE_PATTERN.split(objectID);
        
        //stays UNDEFINED if no specType was supplied
        JdeSpecType retval = JdeSpecType.UNDEFINED;
        // Pattern.split drops trailing empty strings, so an ID made only of slashes, such as "/",
        // yields an empty array and UNDEFINED is returned.
        if ( elements.length > 0 )
        {
            // Only the text before the first slash is looked up, so "L/T1.AB", "L/" and "L" all
            // resolve the same label L; the key values are ignored.
            retval = JdeSpecType.getEnumFromLabel(elements[0]);
        }
        
        return retval;
    }
    
    /**
     * @param objectID
     * @return 
     */
    public static JDESpecKey getSpecKey(String objectID) throws JDESpecException
    {
        // Splits on every slash, not just the first: elements[0] is the label and elements[1] the
        // dotted key values, and any text after a second slash is discarded, so a slash inside a
        // key value cuts the key short.
        String elements[] = SPEC_TYPE_PATTERN.split(objectID);
        // As in getSpecType, an ID made only of slashes splits to nothing; here that returns null
        // instead of a key.
        if (0 == elements.length)
            return null;
        
        JdeSpecType specType = JdeSpecType.getEnumFromLabel(elements[0]);
        
        // The key is created before any parsing, so an ID with a label but no key part, such as
        // "L/" or "L", returns this unfilled key, even for spec types the switch below does not
        // handle.
        JDESpecKey retval = JDESpecKeyFactory.create(specType, 0);
        
        if ( elements.length > 1 )
        {
            // Blank fields between dots survive the split, but trailing blank fields are dropped
            // by Pattern.split, so their setters are never called and those key members keep
            // whatever the factory gave them.
            String keyElements = elements[1];
            
            // Dispatch is on the numeric value of the spec type. Each parser casts the key, so a key
            // class from JDESpecKeyFactory.create that does not match throws ClassCastException.
            switch (specType.toInt())
            {
                //So as to provide a uniform interface, all setKey functions will take String values
                case JdeSpecType.DDKEYD_TYPE:
                    // Each case hands the same key and key text to that type's parser. A parser
                    // reads fields left to right and stops when the split array runs out, so a
                    // shorter key text fills only its leading fields.
                    parseSpecKeyDDKEYD(retval, keyElements);
                    break;
                    
                case JdeSpecType.DDKEYH_TYPE:
                    parseSpecKeyDDKEYH(retval, keyElements);
                    break;
                    
                case JdeSpecType.DDCLMN_TYPE:
                    parseSpecKeyDDCLMN(retval, keyElements);
                    break;
                    
                case JdeSpecType.MANIFEST_TYPE:
                    parseSpecKeyMANIFEST(retval, keyElements);
                    break;
                    
                case JdeSpecType.FDASPEC_TYPE:
                    parseSpecKeyFDASPEC(retval, keyElements);
                    break;
                    
                case JdeSpecType.FDATEXT_TYPE:
                    parseSpecKeyFDATEXT(retval, keyElements);
                    break;
                    
                case JdeSpecType.GBRLINK_TYPE:
                    parseSpecKeyGBRLINK(retval, keyElements);
                    break;
                    
                case JdeSpecType.GBRSPEC_TYPE:
                    parseSpecKeyGBRSPEC(retval, keyElements);
                    break;
                    
                case JdeSpecType.DDTABL_TYPE:
                //nobreak; drop through to case 14
                case JdeSpecType.GLBLTBL_TYPE:
                    // DDTABL and GLBLTBL IDs are both parsed as DDTABLPrimarySpecKey, so the
                    // factory key for either type must be castable to that class.
                    parseSpecKeyDDTABL(retval, keyElements);
                    break;
                    
                case JdeSpecType.BUSFUNC_TYPE:
                    parseSpecKeyBUSFUNC(retval, keyElements);
                    break;
                    
                case JdeSpecType.BUSVIEW_TYPE:
                    parseSpecKeyBUSVIEW(retval, keyElements);
                    break;
                    
                case JdeSpecType.DSTMPL_TYPE:
                    parseSpecKeyDSTMPL(retval, keyElements);
                    break;
                    
                case JdeSpecType.RDASPEC_TYPE:
                    parseSpecKeyRDASPEC(retval, keyElements);
                    break;
                    
                case JdeSpecType.RDATEXT_TYPE:
                    parseSpecKeyRDATEXT(retval, keyElements);
                    break;
                    
                case JdeSpecType.WORKFLOW_TYPE:
                    parseSpecKeyWORKFLOW(retval, keyElements);
                    break;
                    
                case JdeSpecType.SMRTTMPL_TYPE:
                    parseSpecKeySMRTTMPL(retval, keyElements);
                    break;
                    
                case JdeSpecType.SVRDTL_TYPE:
                    parseSpecKeySVRDTL(retval, keyElements);
                    break;
                    
                case JdeSpecType.SVRHDR_TYPE:
                    parseSpecKeySVRHDR(retval, keyElements);
                    break;

                case JdeSpecType.POTEXT_TYPE:
                    parseSpecKeyPOTEXT(retval, keyElements);
                    break;                    
                    
                // Reached for any type without a case, but only when key values were given; the
                // same message is logged at severe level under the metadata component and then
                // thrown.
                default:
                {
                    StringBuffer sb = new StringBuffer(286);
                    sb.append("Spec type ");
                    sb.append(specType.toString());
                    sb.append(" unsuported.");
                    sE1Logger.severe(JdeLogComponent.METADATA,
                            sb.toString(),
                            null,
                            null,
                            null);
                    throw new IllegalArgumentException(sb.toString());                    
                }
            }//switch (specType.toInt())
        }//if ( elements.length > 1 )
        
        // The factory key, filled by the parser when key text was present.
        return retval;
    }//getSpecKey(String objectID)
    
    
    //BEGIN 1 SPEC-TYPE>>
    public static String getSpecTypeIDPrefix(JdeSpecType specType)
    {   if (JdeSpecType.UNDEFINED==specType)
        {    throw new IllegalArgumentException("Unknown Spec type " + specType);}

        // Returns the same text as getObjectID(specType, null), the label plus a slash, but its
        // exception message also names the spec type.
        String specTypeLabel = specType.toString();
        
        return specTypeLabel + SPEC_TYPE_SEPARATOR;
    }
    
    /**
     * Get the ObjectID for an IBSFN
     * @param metaDataObj
     * @return 
     */
    public static String getObjectID(IBSFN metaDataObj)
    {
        // String.valueOf turns the function name into the single key value, which
        // parseSpecKeyBUSFUNC reads back as one dotted field.
        return getObjectID(metaDataObj.getSpecType()
                , String.valueOf(metaDataObj.getFunctionName()));
    }
    
    /**
     * Reads one field into a FunctionName. Only the first dotted element is used, so a name that
     * contained a dot would be cut there: key text "A.B" sets the name A.
     */
    private static void parseSpecKeyBUSFUNC(JDESpecKey objectKey, String keyValues)
    {   int argIndex = 0;
        BSFNPrimarySpecKey bsfnKey = (BSFNPrimarySpecKey)objectKey;
    	
        // argIndex counts the fields consumed; each block checks it against the array length, so a
        // missing field is skipped instead of indexing past the end.
        String [] keys = ELEMENT_PATTERN.split(keyValues);
        
        //1
        if ( keys.length > argIndex )
        {   String arg = keys[argIndex++];
            bsfnKey.setFunctionName(new FunctionName(arg));
        }
    }
    
    /**
     * Get the ObjectID for an IBSVW
     * @param metaDataObj
     * @return 
     */
    public static String getObjectID(IBSVW metaDataObj)
    {   return getObjectID(metaDataObj.getSpecType()
                , String.valueOf(metaDataObj.getSzView()));
    }
    
    /**
     * Inverse of getObjectID(IBSVW): one field, the view name, read into an NID.
     */
    private static void parseSpecKeyBUSVIEW(JDESpecKey objectKey, String keyValues)
    {   int argIndex = 0;
        BSVWPrimarySpecKey bsvwKey = (BSVWPrimarySpecKey)objectKey;

        String [] keys = ELEMENT_PATTERN.split(keyValues);
        
        //1
        if ( keys.length > argIndex )
        {   
            String arg = keys[argIndex++];
            bsvwKey.setBSVWName(new NID(arg));
        }
    }//parseSpecKeyBUSVIEW
    //<<END 1 SPEC-TYPE
    
     //BEGIN 2 SPEC-TYPE>>
    public static String getObjectID(IDDCLMN metaDataObj)
    {   //col ID
        // Table name then column alias, so table T1 and alias AB give key text "T1.AB";
        // parseSpecKeyDDCLMN reads them back in that order.
        String specKey = metaDataObj.getTableName() + ID_ELEMENT_SEPARATOR
            + metaDataObj.getColumnAlias();
        
        // The type is fixed to DDCLMN here rather than read from the object, unlike the overloads
        // that call getSpecType().
        return getObjectID(JdeSpecType.DDCLMN, specKey);
    }
    
    /**
     * Fills table name and data dictionary alias from fields one and two; key text "T1" sets only
     * the table name.
     */
    private static void parseSpecKeyDDCLMN(JDESpecKey objectKey, String keyValues)
    {   int argIndex = 0;
        DDCLMNPrimarySpecKey ddclmnKey = 
            (DDCLMNPrimarySpecKey)objectKey;
        
        String [] keys = ELEMENT_PATTERN.split(keyValues);
        
        //1
        if ( keys.length > argIndex )
        {   String arg = keys[argIndex++];
            ddclmnKey.setTableName(new NID(arg));
        }
        
        //2
        if ( keys.length > argIndex )
        {   String arg = keys[argIndex++];
            ddclmnKey.setDataDictionaryAlias(new NID(arg));
        }
        
    }//parseSpecKeyDDCLMN
    //<<END 2 SPEC-TYPE
    
    //BEGIN 3 SPEC-TYPE>>
    public static String getObjectID(IDDTABL metaDataObj)
    {   String key = metaDataObj.getTableName();
        // DDTABL objects are keyed by table name alone.
        return getObjectID(JdeSpecType.DDTABL, key);
    }
    
    /**
     * Shared by DDTABL and GLBLTBL IDs through the fall-through case in getSpecKey; reads only the
     * table name.
     */
    private static void parseSpecKeyDDTABL(JDESpecKey objectKey, String keyValues)
    {   int argIndex = 0;
        DDTABLPrimarySpecKey ddtblKey = (DDTABLPrimarySpecKey)objectKey;
        
        String [] keys = ELEMENT_PATTERN.split(keyValues);
        
        //1
        if ( keys.length > argIndex )
        {   String arg = keys[argIndex++];
            ddtblKey.setTableName(new NID(arg));
        }
        
    }//parseSpecKeyDDTABL
    //<<END 3 SPEC-TYPE
    
    //BEGIN 4 SPEC-TYPE>>	
    /**
     * Get the ObjectID for an ITable by combining table ID & specType
     * @param metaDataObj
     * @return 
     */
    public static String getObjectID(ITable metaDataObj)
    {   String key = metaDataObj.getTableName();
    	// ITable uses the GLBLTBL type with the same one-field key as DDTABL, so its IDs also
    	// parse through parseSpecKeyDDTABL.
    	return getObjectID(JdeSpecType.GLBLTBL, key);
    }
    //<<END 4 SPEC-TYPE
    
    //BEGIN 5 SPEC-TYPE>>	
    public static String getObjectID(IDDKEYH metaDataObj)
    {   String key =    metaDataObj.getTableName() + ID_ELEMENT_SEPARATOR 
                    +   metaDataObj.getIndexIdentifier();
        // Table name and index identifier, for example "T1.2"; the parser turns the second field
        // back into an UnsignedInt.
        return getObjectID(JdeSpecType.DDKEYH, key);
    }
    
    private static void parseSpecKeyDDKEYH(JDESpecKey objectKey, String keyValues)
    {
        int argIndex = 0;
        DDKEYHPrimarySpecKey ddkeyhKey = (DDKEYHPrimarySpecKey)objectKey;
        
        String [] keys = ELEMENT_PATTERN.split(keyValues);
        
        //1
        if ( keys.length > argIndex )
        {   String arg = keys[argIndex++];
            ddkeyhKey.setTableName(new NID(arg));
        }
        
        //2
        if ( keys.length > argIndex )
        {   String arg = keys[argIndex++];
            // The second field goes to UnsignedInt.valueOf rather than being stored as text, so it
            // must be text that call accepts, as written by getObjectID(IDDKEYH).
            ddkeyhKey.setIndexIdentifier(UnsignedInt.valueOf(arg));
        }
        
    }//parseSpecKeyDDKEYH
    //<<END 5 SPEC-TYPE
    
    //BEGIN 6 SPEC-TYPE>>	
    public static String getObjectID(IDDKEYD metaDataObj)
    {   //(idx corresponds to that in the table
        // Three fields: table name, index identifier and column alias, e.g. "T1.2.AB". The first
        // two fields match the DDKEYH ID for the same table and index.
        String key =    metaDataObj.getTableName() + ID_ELEMENT_SEPARATOR 
                    +   metaDataObj.getIndexIdentifier() + ID_ELEMENT_SEPARATOR
                    +   metaDataObj.getColumnAlias();
        return getObjectID(JdeSpecType.DDKEYD, key);
    }   
    
    /**
     * Reads table, index and alias by position; key text "T1.2" fills the first two and leaves the
     * alias unset.
     */
    private static void parseSpecKeyDDKEYD(JDESpecKey objectKey, String keyValues)
    {   
        int argIndex = 0;
        DDKEYDPrimarySpecKey ddkeydKey = (DDKEYDPrimarySpecKey)objectKey;
        
        String [] keys = ELEMENT_PATTERN.split(keyValues);
        
        //1
        if ( keys.length > argIndex )
        {   String arg = keys[argIndex++];
            ddkeydKey.setTableName(new NID(arg));
        }
        
        //2
        if ( keys.length > argIndex )
        {   String arg = keys[argIndex++];
            ddkeydKey.setIndexIdentifier(UnsignedInt.valueOf(arg));
        }
        
        //3
        if ( keys.length > argIndex )
        {   String arg = keys[argIndex++];
            ddkeydKey.setDataDictionaryAlias(new NID(arg));
        }
        
    }//parseSpecKeyDDKEYD
    //<<END 6 SPEC-TYPE
    
    //BEGIN 7 SPEC-TYPE >>
    public static String getObjectID(IDSTemplate metaDataObj)
    {   String specKey = String.valueOf(metaDataObj.getDsTemplateName());
        // One field, the template name as text, under the spec type the object reports.
        return getObjectID(metaDataObj.getSpecType(), specKey);
    }
    
    private static void parseSpecKeyDSTMPL(JDESpecKey objectKey, String keyValues)
    {   int argIndex = 0;
        DSTMPLPrimarySpecKey dstmplKey = (DSTMPLPrimarySpecKey)objectKey;
        
        String [] keys = ELEMENT_PATTERN.split(keyValues);
        
        //1
        if ( keys.length > argIndex )
        {   
            String arg = keys[argIndex++];
            dstmplKey.setTemplateName(new NID(arg));
        }
    }//parseSpecKeyDSTMPL
    //<<END 7 SPEC-TYPE
    
    //BEGIN 8 SPEC-TYPE >>    
    public static String getObjectID(IFDA metaDataObject) {
        
        // FDA keys combine the application name, the numeric record type and four key elements
        // from the record's key info.
        IFDARecord fdaRecord = metaDataObject.getFDARecord();
        IFDARecordKey fdaRecordKey = fdaRecord.getKeyInfo();
        // Element 1 is fetched once so that a null can be written as an empty field; the dots are
        // still written, so later fields keep their positions.
        NID keyElement1 = fdaRecordKey.getKeyElement1();
        
        StringBuilder keyValues = new StringBuilder();
        // Example: application A1, record type 3, no element 1, then elements 4, 5 and 6 give
        // "A1.3..4.5.6"; the empty third field comes back from the parser as a null form name.
        keyValues.append(metaDataObject.getApplicationName())
                 .append(ID_ELEMENT_SEPARATOR)
                 .append(fdaRecord.getRecordType().toInt())
                 .append(ID_ELEMENT_SEPARATOR)
                 .append( (keyElement1 != null) ? keyElement1.toString() : "")
                 .append(ID_ELEMENT_SEPARATOR)
                 .append(fdaRecordKey.getKeyElement2())
                 .append(ID_ELEMENT_SEPARATOR)
                 .append(fdaRecordKey.getKeyElement3())
                 .append(ID_ELEMENT_SEPARATOR)
                 .append(fdaRecordKey.getKeyElement4());
        return getObjectID(metaDataObject.getSpecType(), keyValues.toString());
    }    //getObjectID(IFDA)
    
    /**
     * Positional inverse of getObjectID(IFDA): the fields are application name, record type, form
     * name, then control, event and generic IDs, which receive key elements 2, 3 and 4 in that
     * order.
     */
    private static void parseSpecKeyFDASPEC(JDESpecKey objectKey, String keyValues) {
        int argIndex = 0;
        String[] keys = ELEMENT_PATTERN.split(keyValues);
        
        //Define local vars we may need
        String arg = null;
        
        FDASPECPrimarySpecKey specKey = (FDASPECPrimarySpecKey) objectKey;
        
        //1
        if (keys.length > argIndex) {
            arg = keys[argIndex++];
            specKey.setApplicationName(new NID(arg));
        }
        //2
        if (keys.length > argIndex) {
            arg = keys[argIndex++];
            // The record type travels as its number; Short.parseShort throws NumberFormatException
            // on non-numeric text, and the number is mapped back through
            // FDARecordTypes.getEnumFromNum.
            specKey.setRecordType(IFDARecord.FDARecordTypes.getEnumFromNum((Short.parseShort(arg))));
        }
        //3
        if (keys.length > argIndex) {
            // Because of the trim, a non-blank name is stored without surrounding spaces, so " F1
            // " becomes NID F1, while the empty field written for a null element 1 gives a null
            // form name.
            arg = keys[argIndex++].trim();
            NID formName = null; //Strings with only white space should be treated as null objects.             
           if (arg.length() > 0) {
               formName = new NID(arg);
            }
            specKey.setFormName(formName);
        }
        //4
        if (keys.length > argIndex) {
            arg = keys[argIndex++];
            specKey.setControlID(UnsignedInt.valueOf(arg));
        }
        //5
        if (keys.length > argIndex) {
            arg = keys[argIndex++];
            specKey.setEventID(UnsignedInt.valueOf(arg));
        }
        //6
        if (keys.length > argIndex) {
            arg = keys[argIndex++];
            specKey.setGenericID(UnsignedInt.valueOf(arg));
        }
    }    //parseSpecKeyFDASPEC
    //<<END 8 SPEC-TYPE
    
    //BEGIN 9 SPEC-TYPE >>
    public static String getObjectID(IFDAText metaDataObject) {
        // Application name, text ID and language, e.g. "A1.12.LG"; parseSpecKeyFDATEXT reads them
        // back in that order.
        StringBuilder keyValues = new StringBuilder();
        keyValues.append(metaDataObject.getApplicationName())
                 .append(ID_ELEMENT_SEPARATOR)
                 .append(metaDataObject.getTextId())
                 .append(ID_ELEMENT_SEPARATOR)
                 .append(metaDataObject.getLanguage());
        return getObjectID(metaDataObject.getSpecType(), keyValues.toString());
    }
    
    /**
     * Reads the application name, the text ID as an UnsignedInt and the language, stopping early
     * when the key text has fewer fields.
     */
    private static void parseSpecKeyFDATEXT(JDESpecKey objectKey, String keyValues) {
        int argIndex = 0;
        String [] keys = ELEMENT_PATTERN.split(keyValues);
        
        //Define local vars we may need
        String arg = null;
        
        FDATEXTPrimarySpecKey specKey = (FDATEXTPrimarySpecKey) objectKey;
        
        //1
        if (keys.length > argIndex) {
            arg = keys[argIndex++];
            specKey.setApplicationName(new NID(arg));
        }
        //2
        if (keys.length > argIndex) {
            arg = keys[argIndex++];
            specKey.setTextID(UnsignedInt.valueOf(arg));
        }
        //3
        if (keys.length > argIndex) {
            arg = keys[argIndex++];
            specKey.setLanguage(new Language(arg));
        }
    }    //parseSpecKeyFDATEXT
    //<<END 9 SPEC-TYPE
    
    //BEGIN 10 SPEC-TYPE >>
    
    public static String getObjectID(IGBRLink metaDataObject) {
        // Version and form or section may be null; each is then written as an empty field, so the
        // object and event IDs stay in positions five and six.
        NID formOrSectionId = metaDataObject.getFormOrSectionID();
        NID versionID = metaDataObject.getVersionID();
        
        StringBuilder keyValues = new StringBuilder();
        // The product type is written as its int value first. Example: product type 1, application
        // A1, no version, no form, object 5 and event 7 give "1.A1...5.7".
        keyValues.append(metaDataObject.getProductType().toInt())
                 .append(ID_ELEMENT_SEPARATOR)
                 .append(metaDataObject.getApplicationID())
                 .append(ID_ELEMENT_SEPARATOR)
                 .append( (versionID != null) ? versionID.toString() : "")
                 .append(ID_ELEMENT_SEPARATOR)
                 .append( (formOrSectionId != null) ? formOrSectionId.toString() : "")
                 .append(ID_ELEMENT_SEPARATOR)
                 .append(metaDataObject.getObjectID())
                 .append(ID_ELEMENT_SEPARATOR)
                 .append(metaDataObject.getEventID());
        return getObjectID(metaDataObject.getSpecType(), keyValues.toString());
    } //getObjectID(IGBRLink) 
        
    /**
     * Inverse of getObjectID(IGBRLink). With "1.A1...5.7" the split keeps the two inner empty
     * fields, so version and form or section are set to null and object 5 and event 7 land in
     * fields five and six.
     */
    private static void parseSpecKeyGBRLINK(JDESpecKey objectKey, String keyValues) {
        int argIndex = 0;
        String arg = null;
        GBRLINKPrimarySpecKey specKey = (GBRLINKPrimarySpecKey) objectKey;
        
        String[] keys = ELEMENT_PATTERN.split(keyValues);
        
        //1
        if (keys.length > argIndex) {
            arg = keys[argIndex++];        
            // Short.parseShort throws NumberFormatException on non-numeric text before the enum
            // lookup is reached.
            specKey.setProductType(IGBRLink.ProductType.getEnumFromNum(Short.parseShort(arg)));
        }

        //2
        if (keys.length > argIndex) {
            arg = keys[argIndex++];
            specKey.setApplicationName(new NID(arg));
        }
        
        //3
        if (keys.length > argIndex) {        
            arg = keys[argIndex++];
            //This field can be null for application level GBRs
            if (arg.trim().length() > 0) {
                // Unlike the FDA form name, a non-blank value is not trimmed before it becomes an
                // NID: " V1" is stored with its leading space.
                specKey.setVersionName(new NID(arg));
            } else {
                specKey.setVersionName(null);
            }            
        }

        //4
        if (keys.length > argIndex) {                   
            arg = keys[argIndex++];                   
            //This field can be null for application/version level GBRs            
            if (arg.trim().length() > 0) {
                specKey.setFormOrSectionName(new NID(arg));
            } else {
                specKey.setFormOrSectionName(null);
            }
        }
               
        //5
        if (keys.length > argIndex) {        
            arg = keys[argIndex++];        
            specKey.setFormControlOrSectionObjectID(UnsignedInt.valueOf(arg));          
        }
        
        //6
        if (keys.length > argIndex) {        
            arg = keys[argIndex++];            
            specKey.setEventID(UnsignedInt.valueOf(arg));                  
        }        
        
    } //parseSpecKeyGBRLINK        
    //<<END 10 SPEC-TYPE
    
    //BEGIN 11 SPEC-TYPE >>
    
    public static String getObjectID(IGBR metaDataObject) {
        
        // The whole event spec key, as text, is the single key value.
        String specKey = String.valueOf(metaDataObject.getEventSpecKey());
        
        return getObjectID(metaDataObject.getSpecType(), specKey);        
    }
    
    /**
     * Only the first dotted field reaches EventSpecKey, so a dot in the text written by
     * getObjectID(IGBR) would cut the key short when parsed.
     */
    private static void parseSpecKeyGBRSPEC(JDESpecKey objectKey, String keyValues) {
        int argIndex = 0;
        String arg = null;
        GBRSpecPrimarySpecKey specKey = (GBRSpecPrimarySpecKey) objectKey;
        String[] keys = ELEMENT_PATTERN.split(keyValues);
        
        //1
        if (keys.length > argIndex) {        
            arg = keys[argIndex++];                
            specKey.setEventSpecKey(new EventSpecKey(arg));
        }
    }    
    //<<END 11 SPEC-TYPE
    
    //BEGIN 12 SPEC-TYPE >>
    public static String getObjectID(IRDA metaDataObject) {

        // RDA keys hold report, version, numeric record type and four key elements: seven fields,
        // read back by parseSpecKeyRDASPEC.
        IRDARecord rdaRecord = metaDataObject.getRDARecord();
        IRDARecordKey keyInfo = rdaRecord.getKeyInfo();

        StringBuilder keyValues = new StringBuilder();
        // Unlike the IFDA builder, nothing here checks for null, so a null reference for the
        // version name or a key element is appended by StringBuilder as the word null rather than
        // as an empty field.
        keyValues.append(metaDataObject.getReportName()).append(ID_ELEMENT_SEPARATOR)
            .append(metaDataObject.getVersionName()).append(ID_ELEMENT_SEPARATOR)
            .append(rdaRecord.getRecordType().toInt()).append(ID_ELEMENT_SEPARATOR)
            .append(keyInfo.getKeyElement1()).append(ID_ELEMENT_SEPARATOR)
            .append(keyInfo.getKeyElement2()).append(ID_ELEMENT_SEPARATOR)
            .append(keyInfo.getKeyElement3()).append(ID_ELEMENT_SEPARATOR)
            .append(keyInfo.getKeyElement4());

        return getObjectID(metaDataObject.getSpecType(), keyValues.toString());
    } //getObjectID(IRDA)

    /**
     * Fields map by position: report name, version name, record type, then section ID, object ID,
     * object sequence and sequence number, which take key elements 1 to 4.
     */
    private static void parseSpecKeyRDASPEC(JDESpecKey objectKey, String keyValues) {
        int argIndex = 0;
        RDASPECPrimarySpecKey specKey = (RDASPECPrimarySpecKey) objectKey;
        String[] keys = ELEMENT_PATTERN.split(keyValues);

        //Define local vars we may need        
        String arg = null;

        //1
        if (keys.length > argIndex) {
            arg = keys[argIndex++];
            specKey.setReportName(new NID(arg));
        }

        //2
        if (keys.length > argIndex) {
            arg = keys[argIndex++];
            specKey.setVersionName(new NID(arg));
        }

        //3
        if (keys.length > argIndex) {            
            arg = keys[argIndex++];
            // The record type is parsed as a short and mapped back through
            // RDARecordType.getEnumFromNum; non-numeric text throws NumberFormatException.
            specKey.setRecordType(IRDARecord.RDARecordType.getEnumFromNum((Short.parseShort(arg))));
        }

        //4
        if (keys.length > argIndex) {
            arg = keys[argIndex++];
            specKey.setSectionID(UnsignedInt.valueOf(arg));
        }

        //5
        if (keys.length > argIndex) {
            arg = keys[argIndex++];
            specKey.setObjectID(UnsignedInt.valueOf(arg));            
        }

        //6
        if (keys.length > argIndex) {
            arg = keys[argIndex++];
            specKey.setObjectSequence(UnsignedInt.valueOf(arg));         
        }

        //7
        if (keys.length > argIndex) {
            arg = keys[argIndex++];
            specKey.setSequenceNumber(UnsignedInt.valueOf(arg));           
        }

    } //parseSpecKeyRDASPEC
    //<<END 12 SPEC-TYPE

    //BEGIN 13 SPEC-TYPE >>
    public static String getObjectID(IRDAText metaDataObject) {
        // Report, version, text ID and language: four fields. The parser also accepts a fifth
        // field, the system code, which this method does not write.
        StringBuilder keyValues = new StringBuilder();
        keyValues.append(metaDataObject.getReportName())
                .append(ID_ELEMENT_SEPARATOR)
                .append(metaDataObject.getVersionName())
                .append(ID_ELEMENT_SEPARATOR)
                .append(metaDataObject.getTextID())
                .append(ID_ELEMENT_SEPARATOR)
                .append(metaDataObject.getTextLanguage());
        return getObjectID(metaDataObject.getSpecType(), keyValues.toString());
    } //getObjectID(IRDAText)

    /**
     * Reads up to five fields; for an ID from getObjectID(IRDAText) the system code block is
     * skipped because the split yields only four.
     */
    private static void parseSpecKeyRDATEXT(JDESpecKey objectKey, String keyValues) {
        int argIndex = 0;
        RDATEXTPrimarySpecKey specKey = (RDATEXTPrimarySpecKey) objectKey;
        String[] keys = ELEMENT_PATTERN.split(keyValues);

        String arg = null; //may not be present in the key

        //1
        if (keys.length > argIndex) {
            arg = keys[argIndex++];
            specKey.setReportName(new NID(arg));
        }

        //2
        if (keys.length > argIndex) {
            arg = keys[argIndex++];
            specKey.setVersionName(new NID(arg));
        }

        //3
        if (keys.length > argIndex) {            
            arg = keys[argIndex++];
            specKey.setTextID(UnsignedInt.valueOf(arg));
        }

        //4
        if (keys.length > argIndex) {
            arg = keys[argIndex++];
            specKey.setLanguage(new Language(arg));
        }

        //5
        if (keys.length > argIndex) {
            arg = keys[argIndex++];
            specKey.setSystemCode(new SystemCode(arg));
        }
    } //parseSpecKeyRDATEXT
        //<<END 13 SPEC-TYPE

    //BEGIN 14 SPEC-TYPE>>
    private static void parseSpecKeyWORKFLOW(JDESpecKey objectKey, String keyValues)
    {	/*
    	 *Workflow takes three key parameters: Process Name, Process Version and Starting Activity Name
    	 */
    	int argIndex = 0;
    	// Example: key text "P1.2.AC" sets process name P1, process version 2 through
    	// UnsignedInt.valueOf, and activity name AC; "P1" sets only the process name.
    	WorkflowPrimarySpecKey workflowKey = (WorkflowPrimarySpecKey) objectKey;

    	String [] keys = ELEMENT_PATTERN.split(keyValues);

    	//1
    	if ( keys.length > argIndex )
    	{	
    		String arg = keys[argIndex++];
        	workflowKey.setProcessName(new NID (arg));
        }
    		
    	//2
    	if ( keys.length > argIndex )
    	{	
    		String arg = keys[argIndex++];
        	workflowKey.setProcessVersion(UnsignedInt.valueOf(arg));
        }
    		
       	//3
       	if ( keys.length > argIndex )
       	{	
       		String arg = keys[argIndex++];
           	workflowKey.setActvityName(new NID (arg));
       	}
    		
    }//parseSpecKeyWORKFLOW
    //<<END 14 SPEC-TYPE
    
    //BEGIN 15 SPEC-TYPE
    public static String getObjectID (IASVRHeader metaDataObject)
    {   String specID = String.valueOf(metaDataObject.getApplicationName());
    	// The application name alone keys a header.
    	return getObjectID(metaDataObject.getSpecType(), specID);
    }
    
    /**
     * Reads only the first field into the application name; later fields are ignored.
     */
    private static void parseSpecKeySVRHDR(JDESpecKey objectKey, String keyValues)
    {   
    	int argIndex = 0;
    	SVRHDRPrimarySpecKey svrhdrKey = (SVRHDRPrimarySpecKey) objectKey;

    	String[] keys = ELEMENT_PATTERN.split(keyValues);

    	//1
    	if(keys.length > argIndex)
    	{   
    		String arg = keys[argIndex++];
            svrhdrKey.setApplicationName(new NID (arg));
    	}       
    } //parseSpecKeySVRHDR
    //<<END 15 SPEC-TYPE
    
	//BEGIN 16 SPEC-TYPE>>
    public static String getObjectID (IASVRDetail metaDataObject)
    {   String specID = String.valueOf(metaDataObject.getApplicationName()
    								 + ID_ELEMENT_SEPARATOR + metaDataObject.getFormName());
		// Detail keys add the form name after the application name, e.g. "A1.F1", so
		// parseSpecKeySVRDTL reads two fields where the header parser reads one.
		return getObjectID(metaDataObject.getSpecType(), specID);
    }
    
    private static void parseSpecKeySVRDTL(JDESpecKey objectKey, String keyValues)
    {
    	int argIndex = 0;
    	SVRDTLPrimarySpecKey svrdtlKey = (SVRDTLPrimarySpecKey) objectKey;

    	String[] keys = ELEMENT_PATTERN.split(keyValues);

    	//1
    	if(keys.length > argIndex)
    	{   
    		String arg = keys[argIndex++];
    		svrdtlKey.setApplicationName(new NID (arg));
    	}       
 
    	//2
    	if(keys.length > argIndex)
    	{   
    		String arg = keys[argIndex++];
    		svrdtlKey.setFormName(new NID (arg));
    	}
    } //parseSpecKeySVRDTL
    //<<END 16 SPEC-TYPE
    
	//BEGIN 17 SPEC-TYPE>>
    public static String getObjectID (ISmartTemplateHeader metaDataObject)
    {   String specID = String.valueOf(metaDataObject.getDataStructureTemplateName() 
    			 + ID_ELEMENT_SEPARATOR + metaDataObject.getNamedMappingName());
		// Template name then named mapping name, for example "T1.M1".
		return getObjectID(metaDataObject.getSpecType(), specID);
    }
    
    /**
     * Fills the template name, then the named map name; the second setter runs only when a second
     * dotted field exists.
     */
    private static void parseSpecKeySMRTTMPL(JDESpecKey objectKey, String keyValues)
    {   
    	int argIndex = 0;
    	SMRTTMPLPrimarySpecKey smrttmplKey = (SMRTTMPLPrimarySpecKey) objectKey;

    	String [] keys = ELEMENT_PATTERN.split(keyValues);

    	//1
    	if ( keys.length > argIndex )
    	{	String arg = keys[argIndex++];
    		smrttmplKey.setTemplateName(new NID (arg));
    	}    		

    	//2
    	if ( keys.length > argIndex )
    	{	String arg = keys[argIndex++];
    		smrttmplKey.setNamedMapName(new NID (arg));
    	}    		
    	
    }
    //<<END 17 SPEC-TYPE
    
    //BEGIN 18 SPEC-TYPE >>
    
    public static String getObjectID(IPOTEXT metaDataObject) {
        // The text type is written as its short value, which parseSpecKeyPOTEXT turns back through
        // Short.parseShort and POTextType.getEnumFromNum.
        StringBuilder keyValues = new StringBuilder();
        keyValues.append(metaDataObject.getTemplateName())
                .append(ID_ELEMENT_SEPARATOR)
                .append(metaDataObject.getTextType().toShort())
                .append(ID_ELEMENT_SEPARATOR)
                .append(metaDataObject.getItemNumber())
                .append(ID_ELEMENT_SEPARATOR)
                .append(metaDataObject.getSequenceNumber())
                .append(ID_ELEMENT_SEPARATOR)
                .append(metaDataObject.getLanguagePreference());
        return getObjectID(metaDataObject.getSpecType(), keyValues.toString());
    } //getObjectID(IPOTEXT)

    /**
     * Fields are template name, text type, item number and sequence number as UnsignedShort, then
     * language; e.g. "T1.2.10.1.LG" fills all five.
     */
    private static void parseSpecKeyPOTEXT(JDESpecKey objectKey, String keyValues) {
        int argIndex = 0;
        String[] keys = ELEMENT_PATTERN.split(keyValues);

        POTEXTPrimarySpecKey specKey = (POTEXTPrimarySpecKey) objectKey;

        //1
        if(keys.length > argIndex) {
            String arg = keys[argIndex++];
            specKey.setTemplateName(new NID(arg));
        }
        
        //2
        if(keys.length > argIndex) {
            String arg = keys[argIndex++];
            specKey.setTextType(POTextType.getEnumFromNum(Short.parseShort(arg)));
        }
        
        //3
        if(keys.length > argIndex) {
            String arg = keys[argIndex++];
            specKey.setItemNumber(UnsignedShort.valueOf(arg));
        }
        
        //4
        if(keys.length > argIndex) {
            String arg = keys[argIndex++];
            specKey.setSequenceNumber(UnsignedShort.valueOf(arg));
        }
        
        //5
        if(keys.length > argIndex) {
            String arg = keys[argIndex++];
            specKey.setLanguage(new Language(arg));
        }
        
    } //parseSpecKeyPOTEXT
    //<<END 18 SPEC-TYPE
    
    //BEGIN 19 SPEC-TYPE >>
    public static String getObjectID(ISpecManifest metaDataObject)
    {   
        // The manifest name as text is the single key value.
        return getObjectID(metaDataObject.getSpecType()
                , String.valueOf(metaDataObject.getManifestName()));
    }

    /**
     * Reads the first field into a ManifestName; any later fields are ignored.
     */
    private static void parseSpecKeyMANIFEST(JDESpecKey objectKey, String keyValues) {
        int argIndex = 0;
        String[] keys = ELEMENT_PATTERN.split(keyValues);

        SpecManifestPrimarySpecKey specKey = (SpecManifestPrimarySpecKey) objectKey;

        //1
        if (keys.length > argIndex) {
            String arg = keys[argIndex++];
            specKey.setManifestName(new ManifestName(arg));
        }
    }//parseSpecKeyMANIFEST
    //<<END 19 SPEC-TYPE
    
}//TypeUtils
