package com.brivoza.runtime.er;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import com.brivoza.runtime.er.erobjects.LIERObject;

/**
 * Event rule conditions: an inclusive OR with a true left side answers the text "true", and the
 * condition around it still weighs its own operator and right side.
 */
public class CriterionTest
{
    /**
     * A constant operand. It gets no context and index 0, the same arguments getValue gets below.
     */
    private static LIERObject literal(Object value)
    {
        LIERObject literal = new LIERObject(null);
        literal.setValue(null, 0, value);
        return literal;
    }

    @Test
    public void leftTextTrueKeepsTheOperator() throws Exception
    {
        // With a true left side this OR answers the text "true", not Boolean.TRUE.
        Criterion trueOr = new Criterion(Criterion.OP_BOOL_INCLUSIVE_OR, literal(Boolean.TRUE), literal(Boolean.FALSE));
        // The outer AND still weighs its right side: "true" AND FALSE gives FALSE.
        assertEquals(Boolean.FALSE, new Criterion(Criterion.OP_BOOL_AND, trueOr, literal(Boolean.FALSE)).getValue(null, 0));
        assertEquals(Boolean.FALSE, new Criterion(Criterion.OP_EQUAL, literal("true"), literal("false")).getValue(null, 0));
        // An outer OR with the text "true" on its left passes the text on unchanged.
        assertEquals("true", new Criterion(Criterion.OP_BOOL_INCLUSIVE_OR, trueOr, literal(Boolean.FALSE)).getValue(null, 0));
    }
}
