/*
 * Wraps a data-structure template and a hashtable of values keyed by Long item IDs. Positional
 * calls first translate the zero-based position to an item ID through the template's item array.
 * Writes normalise values: MathNumericImpl becomes tagMathNumeric with its currency data, JdeDate
 * becomes java.util.Date, and null becomes an empty string. Reads return whatever the table holds,
 * or null for an absent key. The class also writes items to the application log, names data type
 * codes, and stores date preferences for callers.
 */
package com.brivoza.system.kernel;

import com.brivoza.base.datatypes.DataTypes;
import com.brivoza.base.datatypes.tagMathNumeric;
import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.base.spec.DSItem;
import com.brivoza.base.spec.DSTemplate2;
import com.brivoza.base.util.LongPool;
import com.brivoza.system.lib.JdeDate;
import com.brivoza.system.lib.JdeUtil;
import com.brivoza.system.lib.MathNumericImpl;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.Locale;

public class BSFNData extends DSFoundation
{
    private static E1Logger sE1Logger = JdeLog.getE1Logger(BSFNData.class.getName());
    private DSTemplate2 ds;
    private Hashtable DSData;
    /**
     * SimpleDateFormat is not thread-safe, so this shared static instance is used only inside
     * synchronized(formatter) in trace. It prints a two-digit month, two-digit day and four-digit
     * year with US locale rules.
     */
    private static final SimpleDateFormat formatter = new SimpleDateFormat("MM/dd/yyyy", 
            Locale.US);
    /**
     * Only stored by setDatePreference and returned by the getters; nothing in this class reads
     * these fields itself.
     */
    private String dateSeparator;
    private String dateFormatString;

    public BSFNData(DSTemplate2 dsi, Hashtable DSData)
    {
        this.ds = dsi;
        // The hashtable is kept by reference, so the caller and this object see the same entries.
        this.DSData = DSData;
    }
    
    public void setDatePreference(String sep, String fmt)
    {
        dateSeparator = sep;
        dateFormatString = fmt;
    }

    /* This uses the zero based index into the template's items, not the item ID.
     */
    public void setItem(int seq, Object val)
    {
        setItemWithID(ds.dsItem[seq].idItem, val);
    }
    
    public Object getItem(int seq)
    {
        // A position past the template's last item throws ArrayIndexOutOfBoundsException.
        // dumpAllData in BSFNPlugIn depends on that exception to find the end when it wraps this
        // class.
        return DSData.get(LongPool.getLong(ds.dsItem[seq].idItem));
    }

    public Object getItemWithID(int idItem)
    {
        // The int ID is boxed as a Long so it matches the Long keys written by setItemWithID. An
        // Integer key would never equal a Long key in the Hashtable.
        return DSData.get(LongPool.getLong(idItem));
    }

    public void setItemWithID(int idItem, Object value)
    {
        Long itemKey = LongPool.getLong(idItem);
        if(value != null)
        {
            if(value instanceof MathNumericImpl)
            {
                // Copies the BigDecimal value, currency decimals and currency code into a new
                // tagMathNumeric, so the table never holds the MathNumericImpl passed in.
                tagMathNumeric mn = new tagMathNumeric(((MathNumericImpl)value).asBigDecimal(), 1);
                mn.setCurrencyDecimals(((MathNumericImpl)value).getCurrencyDecimals());
                mn.setCurrencyCode(((MathNumericImpl)value).getCurrencyCode());
                value = mn;
            }
            else if(value instanceof JdeDate)
            {
                // Rebuilt from the JdeDate's getTime value as a plain Date, which is also the type
                // trace formats as a date.
                Date date = new Date(((JdeDate)value).getTime());
                value = date;
            }

            // Values of any other type are stored as given.
            DSData.put(itemKey, value);
        }
        else
        {
            // Hashtable rejects null values with NullPointerException, so a null write is stored
            // as an empty string. A later read then returns "" rather than null.
            DSData.put(itemKey, "");
        }
    }
    
    public void trace(String prefix, int seq, Object data)
    {
        // seq is a template position, as in setItem, and data is supplied by the caller rather
        // than read from the table.
        DSItem dsi= ds.dsItem[seq];
        StringBuffer buf = new StringBuffer(100);
        
        buf.append(prefix);
        JdeUtil.padStringMax(buf, String.valueOf(seq), 4, 5);
        buf.append(" szDict: ");
        JdeUtil.padStringMax(buf, dsi.szDict, 12, 20);
        String typeName = dataTypeName(dsi.dataType);
        // SZCHAR
        if(dsi.dataType == DataTypes.EVDT_SZCHAR)
        {
            // Only SZCHAR carries its length in the name, e.g. SZCHAR(10) for an item of length
            // 10.
            typeName = typeName + "(" + dsi.length + ")";
        }
        JdeUtil.padStringMax(buf, typeName, 12, 20);
        
        buf.append(" data:");
        
        if(data== null)
        {
            buf.append("<NULL>");
        }
        else
        {
            String out = null;
            
            if(data instanceof Date)
            {
                synchronized(formatter)
                {
                    out = formatter.format((Date)data);
                }
            }
            else
            {
                out = String.valueOf(data);
            }
            
            // Brackets show leading and trailing white space. Dates go through the shared
            // formatter; any other value uses String.valueOf.
            JdeUtil.padStringMax(buf, "[" + out + "] ", 12, 255);
            buf.append(data.getClass().getName());
            // Only a String holding exactly the four characters null matches, which marks text
            // that merely reads as null.
            if(data.equals("null")) buf.append("*** data value contains the characters 'null' this is unusual");
        }
        
        // The line is built even when application logging is off; only the logging call itself is
        // guarded.
        if(sE1Logger.isApp()) sE1Logger.app(JdeLogComponent.KERNEL, buf.toString(), null, null, null);
    }
    
    
    public String getFormatString()
    {
        return ds.formatString;
    }
    
    public String getDateSeparator()
    {
        return dateSeparator;
    }

    public String getDateFormatString()
    {
        return dateFormatString;
    }
    
    public DSTemplate2 getDSTemplate()
    {
        return ds;
    }
    
    public static String dataTypeName(int id)
    {
        // Codes not matched below return this placeholder.
        String dataTypeName = "<unknown>";
        
        switch(id)
        {
            case DataTypes.EVDT_CHAR:
                dataTypeName = "CHAR";
                break;
            case DataTypes.EVDT_SHORT:
                dataTypeName = "SHORT";
                break;
            case DataTypes.EVDT_USHORT:
                dataTypeName = "USHORT";
                break;
            case DataTypes.EVDT_LONG:
                dataTypeName = "LONG";
                break;
            case DataTypes.EVDT_ULONG:
                dataTypeName = "ULONG";
                break;
            case DataTypes.EVDT_ID:
                dataTypeName = "ID";
                break;
            case DataTypes.EVDT_ID2:
            // Codes 12, 23 and 24 are matched as raw numbers, and 12 gets the same name as
            // EVDT_ID2.
            case 12:
                dataTypeName = "ID2";
                break;
            case DataTypes.EVDT_MATH_NUMERIC:
                dataTypeName = "MATHNUM";
                break;
            case DataTypes.EVDT_JDEDATE:
                dataTypeName = "JDEDATE";
                break;
            case DataTypes.EVDT_TIMESTAMP:
                dataTypeName = "TIMESTAMP";
                break;
            case DataTypes.EVDT_PROMO:
                dataTypeName = "PROMO";
                break;
            case DataTypes.EVDT_CATEGORY:
                dataTypeName = "CATEGORY";
                break;
            case DataTypes.EVDT_PERMISSION:
                dataTypeName = "PERMISSION";
                break;
            case DataTypes.EVDT_SZCHAR:
                dataTypeName = "SZCHAR";
                break;
            case DataTypes.EVDT_NID:
                dataTypeName = "NID";
                break;
            case 23:
                dataTypeName = "IDISPATCH";
                break;
            case DataTypes.EVDT_BYTE:
                dataTypeName = "BYTE";
                break;
            case DataTypes.EVDT_BOOL:
                dataTypeName = "BOOL";
                break;
            case DataTypes.EVDT_INT:
                dataTypeName = "INT";
                break;
            case 24:
                dataTypeName = "UINT";
                break;
            case DataTypes.EVDT_HANDLE:
                dataTypeName = "HANDLE";
                break;
            case DataTypes.EVDT_LONGVARCHAR:
                dataTypeName = "LONGVARCHAR";
                break;
            case DataTypes.EVDT_LONGVARBINARY:
                dataTypeName = "LONGVARBINARY";
                break;
            case DataTypes.EVDT_BINARY:
                dataTypeName = "BINARY";
                break;
            case DataTypes.EVDT_VARSTRING:
                dataTypeName = "VARSTRING";
                break;
            case DataTypes.EVDT_TEXT:
                dataTypeName = "TEXT";
                break;
            case DataTypes.EVDT_VARCHAR:
                dataTypeName = "VARCHAR";
                break;
        }
        
        return dataTypeName;
    }
}
