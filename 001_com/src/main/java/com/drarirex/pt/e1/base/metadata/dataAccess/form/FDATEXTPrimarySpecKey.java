/*
 * Declares the three-column primary key for FDA text: the application name under OBNM, the text ID
 * under TEXTID and the language under LNGP.
 */
package com.drarirex.pt.e1.base.metadata.dataAccess.form;

import com.drarirex.pt.e1.base.metadata.dataAccess.JDESpecKey;
import com.drarirex.pt.e1.base.metadata.types.Language;
import com.drarirex.pt.e1.base.metadata.types.NID;
import com.drarirex.pt.e1.base.metadata.types.UnsignedInt;

public interface FDATEXTPrimarySpecKey extends JDESpecKey
{
  public static final String ALIAS_1 = "OBNM";
  public static final String ALIAS_2 = "TEXTID";
  public static final String ALIAS_3 = "LNGP";
  public static final String ALIASES[] =
  {
    "OBNM", "TEXTID", "LNGP"
  };

  public static final int SPEC_INDEX = 1;

  /** Application Name
    */
  public String getApplicationName();

  public void setApplicationName(NID value);

  /** Text ID
    */
  public long getTextID();

  public void setTextID(UnsignedInt value);

  /** Language
    */
  public String getLanguage();

  public void setLanguage(Language value);
}
