/*
 * Holds one row's decoration: background color, font, and error and warning counts, all starting
 * at CellDecorator's defaults. CellDecorator calls isAllDefaults to decide when a row's record can
 * be dropped.
 */
package com.brivoza.runtime.model.grid;

import com.brivoza.base.Color;
import com.brivoza.base.datatypes.LogFont;

import java.io.Serializable;

public class CellDecoratorInfo implements Serializable
{
    private Color mBgColor = CellDecorator.DEFAULT_COLOR;
    private LogFont mFont = CellDecorator.DEFAULT_FONT;
    private int mErrorCount = CellDecorator.DEFAULT_COUNT;
    private int mWarningCount = CellDecorator.DEFAULT_COUNT;

    public CellDecoratorInfo()
    {
    }


    public void setBgColor(Color bgColor)
    {
        mBgColor = bgColor;
    }

    public Color getBgColor()
    {
        return mBgColor;
    }

    public void setFont(LogFont font)
    {
        mFont = font;
    }

    public LogFont getFont()
    {
        return mFont;
    }

    public int getErrorCount()
    {
        return mErrorCount;
    }

    public int getWarningCount()
    {
        return mWarningCount;
    }

    public void incrementWarningCount()
    {
        mWarningCount++;
    }

    public void decrementWarningCount()
    {
        // Clamped at zero, so an extra decrement, such as clearing a warning that was never added,
        // leaves 0 rather than -1.
        mWarningCount--;
        if(mWarningCount < 0 )
        {
            mWarningCount = 0;
        }
    }

    public void incrementErrorCount()
    {
        mErrorCount++;
    }

    public void decrementErrorCount()
    {
        mErrorCount--;
        if(mErrorCount < 0 )
        {
            mErrorCount = 0;
        }
    }

    public boolean isAllDefaults()
    {
        boolean allDefaults = false;
        // Color and font are compared by reference to the default constants, so a font that is
        // equal to LogFont.DEFAULT_FONT but a different instance counts as non-default.
        if( mBgColor == CellDecorator.DEFAULT_COLOR &&
           (mFont == CellDecorator.DEFAULT_FONT ||
            mFont == LogFont.DEFAULT_FONT ) &&
            mErrorCount == 0 &&
            mWarningCount == 0 )
        {
            allDefaults = true;
        }
        return allDefaults;
    }

}
