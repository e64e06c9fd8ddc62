/*
 * Describes a business-function metadata object: its function name, the source file it lives in,
 * module and data-structure template identifiers, where it may run, and an ordinal, each with a
 * getter and setter pair. Online-language details are fetched separately through getOLInfo, given
 * the user's login and a loader version string. The nested Types class fixes the three allowed run
 * locations.
 */
package com.drarirex.pt.e1.base.metadata.bsfn;

import com.brivoza.base.util.EnumBase;
import com.brivoza.base.util.UserLoginInfo;
import com.drarirex.pt.e1.base.metadata.IMetaDataObject;
import com.drarirex.pt.e1.base.metadata.types.FunctionName;
import com.drarirex.pt.e1.base.metadata.types.NID;
import com.drarirex.pt.e1.base.metadata.types.SourceFileName;
import com.drarirex.pt.e1.base.metadata.types.UnsignedShort;

public interface IBSFN extends IMetaDataObject
{  
   public FunctionName getFunctionName();
   public void setFunctionName(FunctionName pFunctionName);
   public SourceFileName getLibraryName();
   public void setLibraryName(SourceFileName pLibraryName);
   
   public NID getModuleName();
   public void setModuleName(NID moduleName);
   
   public NID getDsTemplateName();
   public void setDsTemplateName(NID dsTemplateName);
   
   public Types getBSFNLocation();
   public void setBSFNLocation(Types pBSFNLocation);       
   
   public UnsignedShort getWOrdinal();
   public void setWOrdinal(UnsignedShort pWOrdinal);
   
   // Online language info
   public IBSFNOLInfo getOLInfo(UserLoginInfo userLoginInfo, String pLoaderVersion);
   
   // BSFN location Enum type
   public static final class Types extends EnumBase
   {
      /**
       * Private, so LOCAL_ONLY, SERVER_AND_LOCAL and SERVER_ONLY are the only instances; each
       * passes its own number to EnumBase along with its name.
       */
      private Types(String pName, short pNum)
      {
         super( pName, Types.class, pNum );
      }

      /**
       * Maps a stored short back to a location by delegating to EnumBase with this class; for
       * example 3 is the number given to SERVER_ONLY.
       */
      public static Types getEnumFromNum( short pNum )
      {
         return (Types)EnumBase.getEnumFromNum( Types.class, pNum );
      }
      
      public final static Types LOCAL_ONLY = new Types( "Local only", (short)1 );
      public final static Types SERVER_AND_LOCAL = new Types( "Server and Local", (short)2 );
      public final static Types SERVER_ONLY = new Types( "Server only", (short)3 );
      
   }   
   
}
