/*
 * Writable counterpart of IDDDict. Every setter here has a matching getter there, while getEVDT,
 * getDescription and both getControlText overloads have no setter. Setters mostly take wrapper
 * types (NID, SystemCode, UnsignedShort, FunctionName, DDLongName and IDdOverrides nested types)
 * where the getters return plain int, String, char or boolean, so callers must wrap values before
 * storing them.
 */
package com.drarirex.pt.e1.base.metadata.dictionary;

import com.drarirex.pt.e1.base.metadata.IDdOverrides;
import com.drarirex.pt.e1.base.metadata.types.FixedLengthString;
import com.drarirex.pt.e1.base.metadata.types.FunctionName;
import com.drarirex.pt.e1.base.metadata.types.JdeEVDT;
import com.drarirex.pt.e1.base.metadata.types.NID;
import com.drarirex.pt.e1.base.metadata.types.SystemCode;
import com.drarirex.pt.e1.base.metadata.types.UnsignedShort;

public interface IDDictSetter extends IDDDict
{

    /**
     * Long name type that fixes its bound through the FixedLengthString constructor; how over-long
     * input is treated is decided there.
     */
    public static class DDLongName extends FixedLengthString
    {

        public static final int MAX_LENGTH = 40;

        /**
         * Always passes MAX_LENGTH, so every DDLongName carries the same 40 limit whatever string
         * is given.
         */
        public DDLongName(String str)
        {
            super(MAX_LENGTH, str);

        }
    }


    public abstract void setDictName(NID dictName);

    public abstract void setLongname(DDLongName longName);

    public abstract void setSystemCode(SystemCode systemCode);

    public abstract void setJdeEVDT(JdeEVDT dataType);

    /**
     * Takes a plain int, unlike the decimal and next-number setters, which take UnsignedShort.
     */
    public abstract void setLength(int length);

    /**
     * Takes an UnsignedShort even though getDecimals and getDispDecimals return int.
     */
    public abstract void setDecimals(UnsignedShort unsignedShort);

    public abstract void setDispDecimals(UnsignedShort unsignedShort);

    public abstract void setSearchFormName(NID searchFormName);

    public abstract void setNextNumberIndex(UnsignedShort unsignedShort);

    public abstract void setNextNumberSystem(SystemCode systemCode);

    public abstract void setUpperCase(boolean upperCase);

    public abstract void setAllowsBlank(boolean allowsBlank);

    /**
     * The default value, the edit rule and its parameters, and the display rule and its parameter
     * use IDdOverrides nested types here, but the getters return String.
     */
    public abstract void setDefaultValue(IDdOverrides.DefaultValue defaultValue);

    public abstract void setEditRule(IDdOverrides.EditRule editRule);

    public abstract void setEditParm1(IDdOverrides.EditParm editParm);

    public abstract void setEditParm2(IDdOverrides.EditParm editParm);

    public abstract void setEditRuleBFName(FunctionName functionName);

    public abstract void setDisplayRule(IDdOverrides.DispRule dispRule);

    public abstract void setDisplayParm(IDdOverrides.DispParm dispParm);

    public abstract void setDisplayRuleBFName(FunctionName functionName);

    public abstract void setCanHaveSecurity(boolean canHaveSecurity);

    public abstract void setType(char type);

    public abstract void setClass400(NID class400);

    public abstract void setGlossaryClass(char glossaryClass);

    public abstract void setErrorLevel(char errorLevel);

    public abstract void setControlType(short controlType);

    public abstract void setCurrency(boolean currency);

}
