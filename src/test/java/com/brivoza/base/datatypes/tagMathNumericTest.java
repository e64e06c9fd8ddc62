package com.brivoza.base.datatypes;

import static org.junit.Assert.assertEquals;

import java.math.BigDecimal;
import java.util.ArrayList;

import org.junit.Test;

/**
 * Math numerics read from text, and rounded by the rounding rules of event rules.
 */
public class tagMathNumericTest
{
    @Test
    public void aTrailingMinusAfterTooManyDecimalsKeepsTheSign()
    {
        // Only 32 of the 37 decimals are kept, and the trailing minus still makes the value
        // negative.
        tagMathNumeric value = new tagMathNumeric("0.1234567890123456789012345678901234567-", 0);
        assertEquals(new BigDecimal("-0.12345678901234567890123456789012"), value.asBigDecimal());
    }

    private static RoundingRule rule(int pos, int compVal, int boolOper, char replaceVal, int replacePos)
    {
        RoundingRule r = new RoundingRule();
        r.relativePos = pos;
        r.compVal = new BigDecimal(compVal);
        r.compOperator = tagMathNumeric.EQL;
        r.boolOper = boolOper;
        r.replValAdd = tagMathNumeric.REPLACE;
        r.replaceVal = replaceVal;
        r.relativeReplacePos = replacePos;
        return r;
    }

    @Test
    public void roundingRulesTestTheDigitTheyNameAndOnlyChainsThatHold() throws Exception
    {
        tagMathNumeric value = new tagMathNumeric("12.345", 0);
        ArrayList rules = new ArrayList();
        // the units digit is 2, so it becomes 7
        rules.add(rule(1, 2, tagMathNumeric.BLANK, '7', 1));
        // The result keeps no decimals: 12.345 becomes 17, not 17.345.
        assertEquals(new BigDecimal("17"), value.MathExecuteRoundingRule(rules).asBigDecimal());

        // The value is still 12.345 here, so the first call returned a new number rather than
        // changing this one.
        rules.clear();
        // a rule that holds, then an AND chain that fails at its first comparison
        rules.add(rule(-1, 3, tagMathNumeric.BLANK, '5', -3));
        rules.add(rule(-1, 0, tagMathNumeric.AND, '0', -2));
        rules.add(rule(-2, 4, tagMathNumeric.BLANK, '0', -2));
        // The last rule alone holds (hundredths digit 4), but it is chained by AND to a failing
        // one; had it applied, the result would be 12.305.
        assertEquals(new BigDecimal("12.345"), value.MathExecuteRoundingRule(rules).asBigDecimal());
    }
}
