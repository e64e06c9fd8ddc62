package com.drarirex.pt.e1.base.metadata.factory.dictionary;

import com.drarirex.pt.e1.base.metadata.IDdOverrides;
import com.drarirex.pt.e1.base.metadata.dictionary.IDDDict;
import com.drarirex.pt.e1.base.metadata.dictionary.IDDictSetter;
import com.drarirex.pt.e1.base.metadata.types.FunctionName;
import com.drarirex.pt.e1.base.metadata.types.SystemCode;
import com.drarirex.pt.e1.base.metadata.types.UnsignedShort;

/**
 * DictionaryDirector converts IDDDict to IDDictSetter. It is important to note
 * that IDDDict corresponds to the value defined in the JDE DD. On the other
 * hand, IDDictSetter corresponds to the values actually used by the E1 at
 * runtime. This means there may be discrepancies between the value of a
 * Setter's member and its corresponding member value in the source.
 * 
 */
public class DictionaryDirector
{
    /**
     * Number of attributes copied by copyOptionalItems; keep the two in step.
     */
    public static final int NUM_OF_OPTIONAL_ATTRIBUTES = 2;

    private DictionaryDirector()
    {
        // Private constructor
    }

    /**
     * Converts the DD Item with setter corresponding to object in JDE DD. The
     * built MetaObjects are NOT saved in cache.
     * 
     * @param in source DD item
     * @param out setter receiving the values
     */
    public static void copy(IDDDict in, IDDictSetter out)
    {
        // copy does not set allowsBlank or upperCase; callers that need them must also call
        // copyOptionalItems.
        out.setCanHaveSecurity(in.canHaveSecurity());
        out.setClass400(in.getClass400());
        out.setControlType(in.getControlType());
        out.setCurrency(in.isCurrency());
        out.setDecimals(new UnsignedShort(in.getDecimals()));
        // Limits: 40 characters for default value, display parm, edit parms and long name; 6 for
        // rules; 32 for function names. A 45-character default value keeps its first 40.
        out.setDefaultValue(new IDdOverrides.DefaultValue(verifyAndTruncateString(
                in.getDefaultValue(), 40)));
        out.setDictName(in.getDictName());
        out.setDispDecimals(new UnsignedShort(in.getDispDecimals()));
        out.setDisplayParm(new IDdOverrides.DispParm(verifyAndTruncateString(
                in.getDisplayParm(), 40)));
        out.setDisplayRule(new IDdOverrides.DispRule(verifyAndTruncateString(
                in.getDisplayRule(), 6)));
        out.setDisplayRuleBFName(new FunctionName(verifyAndTruncateString(
                in.getDisplayRuleBFName(), 32))); 
        out.setEditParm1(new IDdOverrides.EditParm(verifyAndTruncateString(
                in.getEditParm1(), 40)));
        out.setEditParm2(new IDdOverrides.EditParm(verifyAndTruncateString(
                in.getEditParm2(), 40))); 
        out.setEditRule(new IDdOverrides.EditRule(verifyAndTruncateString(
                in.getEditRule(), 6)));

        out.setEditRuleBFName(new FunctionName(verifyAndTruncateString(
                in.getEditRuleBFName(), 32)));
        // Error level, length, type and class codes are copied without range or length checks.
        out.setErrorLevel(in.getErrorLevel());
        out.setGlossaryClass(in.getGlossaryClass());
        out.setJdeEVDT(in.getJdeEVDT());
        out.setLength(in.getLength());
        out.setLongname(new IDDictSetter.DDLongName(verifyAndTruncateString(
                in.getLongname(), 40)));
        out.setNextNumberIndex(new UnsignedShort(in.getNextNumberIndex()));
        out.setNextNumberSystem(new SystemCode(in.getNextNumberSystem()));
        out.setSearchFormName(in.getSearchFormName());
        out.setSystemCode(new SystemCode(in.getSystemCode()));
        out.setType(in.getType());
    }

    /**
     * Verify input and truncate down to the max length acceptable by the metadata field
     * @param input String
     * @param length int
     * @return String
     * 
     */
    private static String verifyAndTruncateString(String input, int length)
    {
        // A null input throws NullPointerException, so every getter passed here must return
        // non-null. Strings at or under the limit are returned unchanged.
        if (input.length() > length)
        {
            return input.substring(0, length);
        }
        else
        {
            return input;
        }
    }

    /**
     * Copy the 2 optional attributes of the DD database record, which are
     * allowsBlank and isUpperCase.
     * 
     * @param in source DD item
     * @param out setter receiving the values
     */
    public static void copyOptionalItems(IDDDict in, IDDictSetter out)
    {
        out.setAllowsBlank( in.allowsBlank () );
        out.setUpperCase( in.isUpperCase() );
    }
}
