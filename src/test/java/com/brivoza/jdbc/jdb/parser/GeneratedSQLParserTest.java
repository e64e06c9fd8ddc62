/*
 * Feeds SQL text through the generated parser's overallStatement and checks the result by its
 * class, its string form or the parts of its join. Every call builds a fresh parser over a
 * StringReader. A ParseException is the expected answer for input that is not one complete
 * statement.
 */
package com.brivoza.jdbc.jdb.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.brivoza.database.base.JDBJoin;
import com.brivoza.database.base.JDBJoinType;
import com.brivoza.database.impl.condensed.JDBSelectParameters;

import java.io.StringReader;

import org.junit.Test;

/**
 * The driver's SQL parser reads a whole statement up to the end of the input.
 */
public class GeneratedSQLParserTest
{
    private static Object parse(String sql) throws ParseException
    {
        // overallStatement returns the object for the whole statement; SELECT gives
        // JDBSelectParameters, and DELETE gives an object whose text names the table.
        return new GeneratedSQLParser(new StringReader(sql)).overallStatement();
    }

    @Test
    public void selectIsParsedToItsTableFieldsSelectionAndSortAndTrailingTextIsRejected() throws Exception
    {
        Object select = parse("SELECT A, B FROM T1 WHERE A = 1 AND B > 'x' ORDER BY A");
        assertTrue(select instanceof JDBSelectParameters);
        // The expected text lists the table, the two fields, a false flag, the WHERE conditions in
        // parentheses, a null part and the sort list with its default ASC.
        assertEquals("<T1, A, B, false, (A = 1 AND B > 'x'),null, [A ASC]>", select.toString());
        assertEquals("DELETE T", parse("DELETE FROM T WHERE A=1").toString());
        try
        {
            // The extra word after a complete condition must make the parser throw instead of
            // quietly stopping.
            parse("SELECT A FROM T WHERE A = 1 GARBAGE");
            fail("trailing text must not parse");
        }
        catch (ParseException expected)
        {
            // the statement must end at the end of the input
        }
    }

    @Test
    public void innerJoinParsesInEitherCase() throws Exception
    {
        // The same query is parsed with the keyword in upper and in lower case, so the keyword
        // match must ignore case.
        for (String inner : new String[] {"INNER", "inner"})
        {
            JDBSelectParameters select = (JDBSelectParameters) parse("SELECT T1.DATP FROM F98611 T1 " + inner
                + " JOIN F9860 T2 ON T1.DATP = T2.SIOBNM");
            JDBJoin join = select.getJoin();
            // An inner join maps to SIMPLE_JOIN: the left table is F98611, the right is F9860, and
            // the ON clause gives exactly one selection.
            assertEquals(JDBJoinType.SIMPLE_JOIN, join.getJoinType());
            assertEquals("F98611", join.getTable().getName());
            assertEquals("F9860", join.getRHSTable().getName());
            assertEquals(1, join.getJoinSelections().length);
        }
    }
}
