/*
 * Adapts a Castor-generated DataItem to the data-dictionary getter and setter interface,
 * converting between the interface's typed values and the strings, ints and booleans the DataItem
 * holds. Every call reads or writes the one wrapped DataItem, which is either created empty or
 * supplied by the caller and then shared with it. Setters normalise defaults, so empty text
 * becomes null and many zero or false values are deleted from the item. Getters reverse this by
 * turning null text into an empty string and missing chars into a blank. Description and
 * control-text lookups always throw UnsupportedOperationException.
 */
package com.drarirex.pt.e1.metadata.castorAccess.dictionary;

import com.drarirex.pt.e1.base.metadata.IDdOverrides;
import com.drarirex.pt.e1.base.metadata.dictionary.IDDictSetter;
import com.drarirex.pt.e1.base.metadata.types.FunctionName;
import com.drarirex.pt.e1.base.metadata.types.JdeEVDT;
import com.drarirex.pt.e1.base.metadata.types.NID;
import com.drarirex.pt.e1.base.metadata.types.SystemCode;
import com.drarirex.pt.e1.base.metadata.types.UnsignedShort;
import com.drarirex.pt.e1.metadata.castorAccess.generated.DataItem;
import com.drarirex.pt.e1.metadata.castorAccess.generated.types.EVDT;
import com.drarirex.pt.e1.metadata.common.utilities.ReflectionBasedToStringHelper;

/**
 * Implement IDDictSetter via Castor CB classes
 * 
 * This class is basically a wrapper around the Castor generated data item object.
 * When a *.get method is called, it uses the Castor data item's getter and converts
 * the value to the type of the interface. When a *.set method is called, it converts
 * the input to the format the Castor data item's setter is expecting.
 */
public class DDictCbImpl implements IDDictSetter
{

   ////////////////////////////////////////////////////////////////////////////
   // Constants
   ////////////////////////////////////////////////////////////////////////////
   private static final String UNSUPPORTED_OP_STR = 
      "Need to implement database access to support this method.";
   
   ////////////////////////////////////////////////////////////////////////////
   // Member fields
   ////////////////////////////////////////////////////////////////////////////   
   private DataItem mCastorDataItem;
   

   ////////////////////////////////////////////////////////////////////////////
   // Construction and initialization
   ////////////////////////////////////////////////////////////////////////////
   public DDictCbImpl()
   {
      // Starts from an empty item; values appear only as the setters fill them in.
      mCastorDataItem = new DataItem();
   }
   
   public DDictCbImpl(DataItem castorDataItem)
   {
      // Keeps the caller's reference, so the setters change that same object, and changes the
      // caller makes to it show through the getters.
      mCastorDataItem = castorDataItem;
   }
   
   
   //////////////////////////////////////////////////////////////
   // Setter methods.
   //////////////////////////////////////////////////////////////
   
   @Override
   public void setDictName(NID dict)
   {
      // A null name is rejected instead of stored, unlike the optional fields further down, which
      // accept null.
      if( null == dict )
      {
         throw new IllegalArgumentException("dict cannot be null");
      }
      String dictName = dict.toString();
      
      // The NID's string form becomes the alias; getDictName builds a new NID from it.
      mCastorDataItem.setAlias(dictName);
   }
   
   @Override
   public void setLongname(DDLongName name)
   {
      if( null == name )
      {
         throw new IllegalArgumentException("name cannot be null");
      }
   
      // Stored as its string form and returned unchanged as a String by getLongname.
      mCastorDataItem.setLongName(name.toString());
   }
   
   
   @Override
   public void setSystemCode(SystemCode systemCode)
   {
      String systemCodeAsString = null;
      
      // A missing or empty system code is stored as null.
      if ( null != systemCode && 0 < systemCode.toString().length() )
      {  
         systemCodeAsString = systemCode.toString();
      }
      
      // getSystemCode turns the stored null back into an empty string, so null and empty input
      // both read back as "".
      mCastorDataItem.setSystemCode( systemCodeAsString );
   }
   
   
   @Override
   public void setJdeEVDT(JdeEVDT evdt)
   {
      if( null == evdt )
      {
         throw new IllegalArgumentException("evdt cannot be null");
      }

      // NoType has no Castor counterpart, so it is stored as null, and getJdeEVDT maps a null back
      // to NoType.
      if( evdt == JdeEVDT.NoType )
      {
         mCastorDataItem.setEVDType(null);
      }
      else
      {
         // The Castor value is looked up by the JdeEVDT's string form; getJdeEVDT reverses this
         // through getEnumFromLabel on the Castor value's string.
         mCastorDataItem.setEVDType(EVDT.valueOf(evdt.toString()));
      }
   }
   
   
   
   @Override
   public void setLength(int length)
   {
      // Length gets no default handling: zero is stored like any other value.
      mCastorDataItem.setLength(length);
   }
   
   
   @Override
   public void setDecimals(UnsignedShort decimals)
   {
      // The value is set first and then deleted when it is zero, so the default leaves no decimals
      // entry in the item; decimals must not be null, since toInt is called on it.
      mCastorDataItem.setDecimals(decimals.toInt());
      
      // Default is 0, so only save the value if non-default
      if( 0 == decimals.toInt() )
      {
         mCastorDataItem.deleteDecimals();
      }
   }
   
   
   @Override
   public void setDispDecimals(UnsignedShort displayDecimals)
   {
      mCastorDataItem.setDisplayDecimals(displayDecimals.toInt());
      
      // Default is 0, so only save the value if non-default
      if( 0 == displayDecimals.toInt() )
      {
         mCastorDataItem.deleteDisplayDecimals();
      }
   }
   
   
   @Override
   public void setSearchFormName(NID searchFormName)
   {
      String searchFormNameAsString = null;
      
      // A missing search form name is stored as null.
      if ( null != searchFormName )
      {  
         searchFormNameAsString = searchFormName.toString();
      }
      
      // getSearchFormName rebuilds the NID with createNIDNoThrow from whatever is stored here,
      // including null.
      mCastorDataItem.setSearchFormID( searchFormNameAsString );
   }
   
   @Override
   public void setNextNumberIndex(UnsignedShort index)
   {
      // Uses the same set-then-delete pattern as setDecimals: an index of 0 leaves the field
      // unset.
      mCastorDataItem.setNextNumberIndex(index.toInt());
      
      // Default is 0, so only save the value if non-default
      if( index.toInt() == 0 )
      {
         mCastorDataItem.deleteNextNumberIndex();
      }
   }
   
   @Override
   public void setNextNumberSystem(SystemCode nextNumberSystem)
   {
      // Unlike setSystemCode, a null argument is not handled and fails at toString; only an empty
      // string is turned into null.
      String jString = nextNumberSystem.toString();

      if (jString.length() == 0)
      {
         jString = null;
      }
      
      // Note the 'null' (rather than "empty") default behavior.
      mCastorDataItem.setNextNumberSystemCode(jString);
   }
   
   
   @Override
   public void setUpperCase(boolean isUpperCase)
   {
      // Booleans follow the same pattern: true is stored, and false leaves the field unset.
      mCastorDataItem.setUpperCaseOnly(isUpperCase);

      // Default is false, so only save the value if non-default
      if( isUpperCase == false )
      {
         mCastorDataItem.deleteUpperCaseOnly();
      }
   }
   
   @Override
   public void setAllowsBlank(boolean allowsBlank)
   {
      mCastorDataItem.setAllowsBlank(allowsBlank);
      
      // Default is false, so only save the value if non-default
      if( allowsBlank == false )
      {
         mCastorDataItem.deleteAllowsBlank();
      }
   }
  
   @Override
   public void setDefaultValue(IDdOverrides.DefaultValue defaultValue)
   {
      
      // This setter and the edit and display setters below share one rule. An empty string is
      // stored as null, and the matching getter returns "" for null, so an empty value survives
      // the round trip while the item holds no empty entries.
      String defaultValueAsString = defaultValue.toString();
      
      if (defaultValueAsString.length() == 0)
      {
         defaultValueAsString = null;
      }
      
      // Note the 'null' (rather than "empty") default behavior.
      mCastorDataItem.setDefaultValue(defaultValueAsString);
   }

   
   @Override
   public void setEditRule(IDdOverrides.EditRule editRule)
   {
      String editRuleAsString = editRule.toString();
      
      if (editRuleAsString.length() == 0)
      {
         editRuleAsString = null;
      }
      
      // Note the 'null' (rather than "empty") default behavior.
      mCastorDataItem.setEditRule(editRuleAsString);
   }
   
   @Override
   public void setEditParm1(IDdOverrides.EditParm editParm)
   {
      String editParmAsString = editParm.toString();
      
      if (editParmAsString.length() == 0)
      {
         editParmAsString = null;
      }
      
      // Note the 'null' (rather than "empty") default behavior.
      mCastorDataItem.setEditParm1(editParmAsString);
   }
   
   @Override
   public void setEditParm2(IDdOverrides.EditParm editParm)
   {
      String editParmAsString = editParm.toString();
      
      if (editParmAsString.length() == 0)
      {
         editParmAsString = null;
      }
      
      // Note the 'null' (rather than "empty") default behavior.
      mCastorDataItem.setEditParm2(editParmAsString);
   }
   
   @Override
   public void setEditRuleBFName(FunctionName editRuleBFName)
   {
      String editRuleBFNameAsString = editRuleBFName.toString();
      
      if (editRuleBFNameAsString.length() == 0)
      {
         editRuleBFNameAsString = null;
      }
      
      // Note the 'null' (rather than "empty") default behavior.
      mCastorDataItem.setEditRuleFunction(editRuleBFNameAsString);
   }
   
   @Override
   public void setDisplayRule(IDdOverrides.DispRule dispRule)
   {
      String dispRuleAsString = dispRule.toString();
      
      if (dispRuleAsString.length() == 0)
      {
         dispRuleAsString = null;
      }
      
      // Note the 'null' (rather than "empty") default behavior.
      mCastorDataItem.setDisplayRule(dispRuleAsString);
   }
   
   @Override
   public void setDisplayParm(IDdOverrides.DispParm dispParm)
   {
      String dispParmAsString = dispParm.toString();
      
      if (dispParmAsString.length() == 0)
      {
         dispParmAsString = null;
      }
      
      // Note the 'null' (rather than "empty") default behavior.
      mCastorDataItem.setDisplayParm(dispParmAsString);
   }
   
   @Override
   public void setDisplayRuleBFName(FunctionName dispRuleBFName)
   {
      String dispRuleBFNameAsString = dispRuleBFName.toString();
      
      if (dispRuleBFNameAsString.length() == 0)
      {
         dispRuleBFNameAsString = null;
      }
      
      // Note the 'null' (rather than "empty") default behavior.
      mCastorDataItem.setDisplayRuleFunction(dispRuleBFNameAsString);
   }
   
   @Override
   public void setCanHaveSecurity(boolean canHaveSecurity)
   {
      mCastorDataItem.setCanHaveSecurity(canHaveSecurity);

      // Default is false, so only save the value if non-default
      if( canHaveSecurity == false )
      {
         mCastorDataItem.deleteCanHaveSecurity();
      }
   }
   
   @Override
   public void setType(char type)
   {
      // A NUL char is stored as a blank; getType returns the first stored character, or a blank if
      // there is none.
      mCastorDataItem.setType(getValidSingleChar(type));
   }
   
   @Override
   public void setClass400(NID class400)
   {
      String class400AsString = null;
      
      if ( null != class400 )
      {
         class400AsString = class400.toString();
      }
      
      // Null is stored as it is; getClass400 reads it back through createNIDNoThrow.
      mCastorDataItem.setAS400Class(class400AsString);
   }
   
   @Override
   public void setGlossaryClass(char glossaryClass)
   {
      mCastorDataItem.setGlossaryClass(getValidSingleChar(glossaryClass));
   }
   
   /**
    * If the input value is not the NUL char, return it as a string. 
    * Otherwise, return a default value (blank) 
    * @param input
    * @return Valid single char string
    */
   private static String getValidSingleChar(char input)
   {
      // Starts from a blank so that NUL maps to it: 'A' gives "A", and (char)0 gives " ".
      String singleChar = " ";
      if (0 != input)
      {
         singleChar = String.valueOf(input);
      }
      if (singleChar.length() != 1)
      {
         singleChar = " ";
      }
      return singleChar;
   }
   
   
   @Override
   public void setErrorLevel(char errorLevel)
   {
      // Blank and NUL both clear the level to null, and getErrorLevel returns a blank for null. So
      // setErrorLevel('2') reads back '2', while setErrorLevel(' ') and setErrorLevel((char)0)
      // both read back ' '.
      if( ' ' != errorLevel && 0 != errorLevel )
      {
         mCastorDataItem.setErrorLevel(String.valueOf(errorLevel));
      }
      else
      {
         mCastorDataItem.setErrorLevel(null);
      }

   }
   
   @Override
   public void setControlType(short controlType)
   {
      // A control type of 0 is the default and is removed right after being set.
      mCastorDataItem.setControlType(controlType);
      
      // Default is 0, so only save the value if non-default
      if( 0 == controlType )
      {
         mCastorDataItem.deleteControlType();
      }
   }
   
   @Override
   public void setCurrency(boolean isCurrency)
   {
      mCastorDataItem.setIsCurrency(isCurrency);

      // Default is false, so only save the value if non-default
      if( isCurrency == false )
      {
         mCastorDataItem.deleteIsCurrency();
      }
   }
   
   
   //////////////////////////////////////////////////////////////
   // Getter methods.
   //////////////////////////////////////////////////////////////
   
   @Override
   public NID getDictName()
   {
      // There is no null handling here: the stored alias goes straight to the NID constructor.
      return new NID(mCastorDataItem.getAlias());
   }
   
   @Override
   public String getLongname()
   {
      return mCastorDataItem.getLongName();
   }
   
   /**
    * If the input value is null, return an empty string. 
    * Otherwise, return the input value. 
    * @param input
    * @return Valid String 
    */
   private static String getValidString(String input)
   {
      String validString = input;
      // Null becomes "", and any other string, including an empty one, is returned unchanged.
      if (null == input)
      {
         validString = "";
      }
      return validString;
   }
   
   @Override
   public String getSystemCode()
   {
      return getValidString(mCastorDataItem.getSystemCode());
   }
   
   @Override
   public int getEVDT()
   {
      // Goes through getJdeEVDT, so an item with no EVD type reports NoType's integer value.
      return getJdeEVDT().toInt();
   }
   
   @Override
   public JdeEVDT getJdeEVDT()
   {
      // A missing Castor type means the value was set to NoType or never set at all.
      EVDT evdt = mCastorDataItem.getEVDType();
      if( null == evdt )
      {
         return JdeEVDT.NoType;
      }
      String evdtAsString = evdt.toString();
      
      return JdeEVDT.getEnumFromLabel( evdtAsString );
   }
   
   @Override
   public int getLength()
   {
      // The numeric getters return the DataItem's values directly; for a field the setters
      // deleted, callers see whatever the DataItem reports for an unset field.
      return mCastorDataItem.getLength();
   }
   
   @Override
   public int getDecimals()
   {
      return mCastorDataItem.getDecimals();
   }
   
   @Override
   public int getDispDecimals()
   {
      return mCastorDataItem.getDisplayDecimals();
   }
   
   @Override
   public NID getSearchFormName()
   {
      return NID.createNIDNoThrow(mCastorDataItem.getSearchFormID());
   }
   
   @Override
   public int getNextNumberIndex()
   {
      return mCastorDataItem.getNextNumberIndex();
   }
   
   @Override
   public String getNextNumberSystem()
   {
      return getValidString(mCastorDataItem.getNextNumberSystemCode());
   }
   
   @Override
   public boolean isUpperCase()
   {
      // Because the setters delete false values, the boolean getters read whatever the DataItem
      // reports for an unset field.
      return mCastorDataItem.getUpperCaseOnly();
   }
   
   @Override
   public boolean allowsBlank()
   {
      return mCastorDataItem.getAllowsBlank();
   }
   
   @Override
   public String getDefaultValue()
   {
      return getValidString(mCastorDataItem.getDefaultValue());
   }
   
   @Override
   public String getEditRule()
   {
      return getValidString(mCastorDataItem.getEditRule());
   }
   
   @Override
   public String getEditParm1()
   {
      return getValidString(mCastorDataItem.getEditParm1());
   }
   
   @Override
   public String getEditParm2()
   {
      return getValidString(mCastorDataItem.getEditParm2());
   }
   
   @Override
   public String getEditRuleBFName()
   {
      return getValidString(mCastorDataItem.getEditRuleFunction());
   }
   
   @Override
   public String getDisplayRule()
   {
      return getValidString(mCastorDataItem.getDisplayRule());
   }
   
   @Override
   public String getDisplayParm()
   {
      return getValidString(mCastorDataItem.getDisplayParm());
   }
   
   @Override
   public String getDisplayRuleBFName()
   {
      return getValidString(mCastorDataItem.getDisplayRuleFunction());
   }
   
   @Override
   public boolean canHaveSecurity()
   {
      return mCastorDataItem.getCanHaveSecurity();
   }
   
   @Override
   public char getType()
   {
      return getValidChar(mCastorDataItem.getType());
   }
   
   @Override
   public NID getClass400()
   {
      return NID.createNIDNoThrow(mCastorDataItem.getAS400Class());
   }
   
   @Override
   public char getGlossaryClass()
   {
      return getValidChar(mCastorDataItem.getGlossaryClass());
   }
   
   @Override
   public char getErrorLevel()
   {
      return getValidChar(mCastorDataItem.getErrorLevel());
   }
   
   private static char getValidChar(String input)
   {
      // Only the first character is used: "AB" yields 'A', and null or "" yield the blank default.
      char retValue = ' ';
      char[] charArray = null;
      if( null != input )
      {
         charArray = input.toCharArray();
         if( charArray.length > 0 )
         {
            retValue = charArray[0];
         }
      }
      return retValue;
   }
   
   @Override
   public short getControlType()
   {
      return mCastorDataItem.getControlType();
   }
   
   @Override
   public String getDescription(String encoding) 
   {
      // Always throws; this wrapper holds no description text to return.
      throw new UnsupportedOperationException(UNSUPPORTED_OP_STR);
   }
   
   @Override
   public boolean isCurrency()
   {
      return mCastorDataItem.getIsCurrency();
     
   }
   
   @Override
   public String getControlText(String objName, String funcName, int JDECBRunMode) 
   {
      // Both control-text overloads always throw UnsupportedOperationException with the same
      // message.
      throw new UnsupportedOperationException(UNSUPPORTED_OP_STR);
   }
   
   @Override
   public String getControlText(String objName, String funcName, int JDECBRunMode, boolean bOverrideDefs) 
   {
      throw new UnsupportedOperationException(UNSUPPORTED_OP_STR);
   }
   

   //////////////////////////////////////////////////////////////
   // Other Methods
   //////////////////////////////////////////////////////////////
   @Override
   public String toString()
   {
      // Delegates to the reflection-based helper under the label "IDDDict".
      return ReflectionBasedToStringHelper.toString("IDDDict", this);
   }
}
