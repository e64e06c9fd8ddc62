/*
 * Read-only view of a data dictionary item. It covers the item's NID name, long name and system
 * code, its data type in both int and JdeEVDT form, and its length and decimals. It also exposes
 * next-number settings, edit and display rules with their parameters and function names, several
 * flags and chars, and text lookups by key. IDDictSetter extends it with the matching mutators.
 */
package com.drarirex.pt.e1.base.metadata.dictionary;

import com.drarirex.pt.e1.base.metadata.types.JdeEVDT;
import com.drarirex.pt.e1.base.metadata.types.NID;

public interface IDDDict
{

    public static final int ROW_DESC = 1;
    public static final int COL_TITLE = 2;

    public abstract NID getDictName();

    public abstract String getLongname();

    public abstract String getSystemCode();

    /**
     * Int form of the data type; IDDictSetter offers only setJdeEVDT and has no setter that takes
     * this int.
     */
    public abstract int getEVDT();

    public abstract JdeEVDT getJdeEVDT();

    public abstract int getLength();

    public abstract int getDecimals();

    public abstract int getDispDecimals();

    public abstract NID getSearchFormName();

    public abstract int getNextNumberIndex();

    public abstract String getNextNumberSystem();

    public abstract boolean isUpperCase();

    public abstract boolean allowsBlank();

    public abstract String getDefaultValue();

    public abstract String getEditRule();

    public abstract String getEditParm1();

    public abstract String getEditParm2();

    public abstract String getEditRuleBFName();

    public abstract String getDisplayRule();

    public abstract String getDisplayParm();

    public abstract String getDisplayRuleBFName();

    public abstract boolean canHaveSecurity();

    public abstract char getType();

    public abstract NID getClass400();

    public abstract char getGlossaryClass();

    public abstract char getErrorLevel();

    public abstract short getControlType();

    public abstract String getDescription(String key);

    public abstract String getControlText(String key, String subKey, int textType);

    /**
     * Differs from the three-argument overload only by the extra boolean; nothing here fixes which
     * value the shorter form implies.
     */
    public abstract String getControlText(String key, String subKey, int textType, boolean option);

    public abstract boolean isCurrency();
}
