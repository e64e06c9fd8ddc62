package com.brivoza.system.lib;

import java.math.BigDecimal;

/**
 * Currency decimals and the decimal position (scale) are independent values. Setting one does not
 * change the other, and callers must not use one in place of the other.
 */
public interface MathNumeric 
{

    /**
     * maximum length for a MathNumeric type
     */
    public static final int MAXLEN_MATH_NUMERIC = 32;

    /**
     * returns this MathNumeric as a BigDecimal.
     */
    public BigDecimal asBigDecimal();

    /**
     * returns the currency decimals, 
     * not the scale (document decimals)
     */
    public int getCurrencyDecimals();
    
    /**
     * Sets the currency decimals for this MathNumeric, 
     * not the scale
     */
    public void setCurrencyDecimals(int n);

    /**
     * returns the currency code.
     */
    public String getCurrencyCode();
    /**
     * Sets the currency code
     */
    public void setCurrencyCode(String code);

    /**
     * return the decimal position (scale)
     */
    public int getDecimalPosition();

    public boolean isNegative();
}
