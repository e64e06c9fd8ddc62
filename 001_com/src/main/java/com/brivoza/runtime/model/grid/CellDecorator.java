/*
 * Keeps decoration for a grid cell per row index: background color, font, and counts of errors and
 * warnings, stored in one CellDecoratorInfo per row. A row with no entry reads as all defaults.
 * The setters therefore avoid creating entries for default values and remove an entry once
 * everything in it is back to default. The error methods count errors and warnings and report when
 * a row enters or leaves an error state.
 */
package com.brivoza.runtime.model.grid;

import com.brivoza.base.Color;
import com.brivoza.base.datatypes.LogFont;

import java.io.Serializable;
import java.util.HashMap;

public class CellDecorator implements Serializable
{
    public static final Color DEFAULT_COLOR = null;
    public static final LogFont DEFAULT_FONT = null;
    public static final int DEFAULT_COUNT = 0;

    /**
     * Keyed by the row index boxed as an Integer; lookups work because Integer equality compares
     * values, not instances.
     */
    private HashMap mDecorators = new HashMap(1);  // Holds decorator info per row

    public CellDecorator()
    {
    }

    public Color getBackGroundColor(int rowIndex)
    {
        Color bgColor = DEFAULT_COLOR;
        CellDecoratorInfo decoratorInfo =
                (CellDecoratorInfo)(mDecorators.get(new Integer(rowIndex)));


        // A row without an entry reports DEFAULT_COLOR, which is null.
        if (decoratorInfo != null)
        {
            bgColor = decoratorInfo.getBgColor();
        }

        return bgColor;
    }

    public boolean setBackgroundColor(Color bgColor, int rowIndex)
    {
        boolean changed = false;
        Integer index = new Integer(rowIndex);

        CellDecoratorInfo decoratorInfo =
            (CellDecoratorInfo)(mDecorators.get(index));

        // With no entry, a null color would only create an all-default record, so the call returns
        // false without touching the map.
        if (decoratorInfo == null)
        {
            // When setting the default, we don't want to create a new entry
            if (bgColor == DEFAULT_COLOR)
            {
                // Skip the operation
                return changed;
            }

            decoratorInfo = new CellDecoratorInfo();

        }

        Color oldColor = decoratorInfo.getBgColor();

        // A change is reported only when the color really differs. Null to red or red to blue
        // counts; null to null, or two equal colors, does not.
        if ((oldColor == null && bgColor != null) ||
            (oldColor != null && !oldColor.equals(bgColor)))
        {
            decoratorInfo.setBgColor(bgColor);
            // The put also inserts a newly created record. If the color was reset to null and the
            // record is otherwise default, it is removed at once, so clearing the last decoration
            // leaves no entry.
            mDecorators.put(index, decoratorInfo);

            // Clean up the HashMap
            if (bgColor == DEFAULT_COLOR &&
                decoratorInfo.isAllDefaults() )
            {
                mDecorators.remove(index);
            }
            changed = true;
        }

        return changed;
    }

    public LogFont getFont(int rowIndex)
    {
        LogFont font = DEFAULT_FONT;
        CellDecoratorInfo decoratorInfo =
                (CellDecoratorInfo)(mDecorators.get(new Integer(rowIndex)));

        if (decoratorInfo != null)
        {
            font = decoratorInfo.getFont();
        }

        return font;
    }

    public boolean setFont(LogFont font, int rowIndex)
    {
        boolean changed = false;
        Integer index = new Integer(rowIndex);

        CellDecoratorInfo decoratorInfo =
            (CellDecoratorInfo)(mDecorators.get(index));

        // As with the color, no record is created for a null font or for LogFont.DEFAULT_FONT,
        // since both count as the default font.
        if (decoratorInfo == null)
        {
            // When setting the default, we don't want to create a new entry
            if (font == DEFAULT_FONT ||
                font == LogFont.DEFAULT_FONT)
            {
                // Skip the operation
                return changed;
            }

            decoratorInfo = new CellDecoratorInfo();

        }

        LogFont oldFont = decoratorInfo.getFont();


        if ((oldFont == null && font != null) ||
            (oldFont != null && !oldFont.equals(font)))
        {
            decoratorInfo.setFont(font);
            mDecorators.put(index, decoratorInfo);

            // Clean up the HashMap
            if ((font == DEFAULT_FONT ||
                 font == LogFont.DEFAULT_FONT) &&
                decoratorInfo.isAllDefaults() )
            {
                mDecorators.remove(index);
            }

            changed = true;
        }

        return changed;
    }

    public int getErrorLevel(int rowIndex)
    {
        int errorLevel = 0;
        CellDecoratorInfo decoratorInfo =
                (CellDecoratorInfo)(mDecorators.get(new Integer(rowIndex)));

        if (decoratorInfo != null)
        {
            // Errors outrank warnings. A row with 1 error and 3 warnings returns 1, a row with
            // only warnings returns 2, and a row with no entry or zero counts returns 0.
            if (decoratorInfo.getErrorCount()>0)
            {
                //Error
                errorLevel = 1;
            }
            else if (decoratorInfo.getWarningCount()>0)
            {
                //Warning
                errorLevel = 2;
            }
        }

        return errorLevel;
    }

    public boolean addErrorItem(int errorLevel,
                                int rowIndex)
    {
        boolean transitionedToError = false;
        Integer index = new Integer(rowIndex);

        CellDecoratorInfo decoratorInfo =
            (CellDecoratorInfo)(mDecorators.get(index));

        if (decoratorInfo == null)
        {
            decoratorInfo = new CellDecoratorInfo();

        }

        // Levels other than 1 and 2 change no count, but the record is still stored for the row.
        if(errorLevel == 1)
        {
            decoratorInfo.incrementErrorCount();
        }
        else if (errorLevel == 2)
        {
            decoratorInfo.incrementWarningCount();
        }

        mDecorators.put(index, decoratorInfo);

        // Return true on reaching the first error, or the first warning with no errors
        if( (decoratorInfo.getErrorCount() == 1) ||
            (decoratorInfo.getErrorCount() == 0 &&
            decoratorInfo.getWarningCount() == 1) )
        {
            // Example: a first warning leaves errors 0 and warnings 1, giving true. A second
            // warning gives false. A first error then gives true, as does any call that leaves the
            // error count at 1.
            transitionedToError = true;
        }

        return transitionedToError;
    }


/* Removes one error or warning entry from the given cell; multiple errors
   and warnings are counted. Returns true when the cell has no errors left.
*/
    public boolean clearErrorItem(int errorLevel,
                                  int rowIndex)
    {
        boolean transitionedToClear = false;
        Integer index = new Integer(rowIndex);
        CellDecoratorInfo decoratorInfo =
            (CellDecoratorInfo)(mDecorators.get(index));

        // A missing row gets a fresh record; decrements stop at zero, so clearing an unknown row
        // leaves both counts at 0.
        if (decoratorInfo == null)
        {
            decoratorInfo = new CellDecoratorInfo();
        }

        if(errorLevel == 1)        //Error
        {
            decoratorInfo.decrementErrorCount();
        }
        else if (errorLevel == 2)  //Warning
        {
            decoratorInfo.decrementWarningCount();
        }

        mDecorators.put(index, decoratorInfo);

        // Return true once no errors remain
        if( (decoratorInfo.getErrorCount() == 0) ||
            (decoratorInfo.getErrorCount() == 0 &&
             decoratorInfo.getWarningCount() == 0) )
        {
            // True whenever the error count is 0 after the call, whatever the warnings. The entry
            // is dropped only if color, font and both counts are also default.
            transitionedToClear = true;
            if (decoratorInfo.isAllDefaults() )
            {
                mDecorators.remove(index);
            }
        }

        return transitionedToClear;
    }
}
