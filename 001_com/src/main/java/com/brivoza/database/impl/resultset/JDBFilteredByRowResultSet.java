/*
 * Builds an in-memory result set holding only the rows of another result set that satisfy a
 * selection. The constructor pulls the source's rows with fetchNext(-1), keeps the matching rows
 * in their original order, hands them with the source's field metadata to JDBLocalResultSet, and
 * then closes the source. Matching is recursive: a field comparison tests one value of the row,
 * and a composite selection combines its children strictly left to right with AND or OR, with no
 * operator precedence.
 */
package com.brivoza.database.impl.resultset;

import com.brivoza.database.base.JDBComparisonOp;
import com.brivoza.database.base.JDBCompositeSelection;
import com.brivoza.database.base.JDBConjunctionOp;
import com.brivoza.database.base.JDBErrorCode;
import com.brivoza.database.base.JDBException;
import com.brivoza.database.base.JDBField;
import com.brivoza.database.base.JDBFieldComparison;
import com.brivoza.database.base.JDBFieldMap;
import com.brivoza.database.base.JDBResultSet;
import com.brivoza.database.base.JDBSelection;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class JDBFilteredByRowResultSet extends JDBLocalResultSet implements
                                                                 JDBResultSet
{
    /**
     * Filtering runs inside the super call's argument list because the superclass constructor must
     * come first; the source is closed only after its rows have been copied and filtered.
     */
    public JDBFilteredByRowResultSet(JDBResultSet unfilteredResultSet,
                                     JDBSelection filter) throws JDBException
    {
        super(unfilteredResultSet.getFieldMetaData(),
              filterRowData(unfilteredResultSet.fetchNext(-1), filter),
              false);

        unfilteredResultSet.close();
    }

    /**
     * Keeps matching rows in input order. For five rows where the second and fourth match, the
     * result has length two: row two, then row four. An empty input gives an empty array without
     * consulting the selection.
     */
    private static JDBFieldMap[] filterRowData(JDBFieldMap[] unfilteredData,
                                               JDBSelection selection) throws JDBException
    {
        List<JDBFieldMap> tempList = new ArrayList<JDBFieldMap>
                (unfilteredData.length);

        for (int i = 0; i < unfilteredData.length; i++)
        {
            JDBFieldMap row = unfilteredData[i];

            if (matchesSelection(row, selection))
            {
                tempList.add(row);
            }
        }

        JDBFieldMap[] filteredData = new JDBFieldMap[tempList.size()];

        tempList.toArray(filteredData);

        return filteredData;
    }


    private static boolean matchesSelection(JDBFieldMap row,
                                            JDBSelection selection) throws JDBException
    {
        boolean matches = false;

        if (selection instanceof JDBFieldComparison)
        {
            JDBFieldComparison fieldCompare = (JDBFieldComparison)selection;

            JDBField field = fieldCompare.getField();
            JDBComparisonOp op = fieldCompare.getOperator();
            Object rhs = fieldCompare.getRHSElement();

            // The value is compared with the right-hand element through Comparable, so both must
            // be mutually comparable types or a ClassCastException results. Under EQ a null field
            // value never matches.
            Object lhs = row.getValue(field);

            if (op == JDBComparisonOp.EQ)
            {
                matches = lhs != null && ((Comparable<Object>)lhs).compareTo(rhs) == 0;
            }
            else if (op == JDBComparisonOp.NE)
            {
                matches = ((Comparable<Object>)lhs).compareTo(rhs) != 0;
            }
            else if (op == JDBComparisonOp.LT)
            {
                matches = ((Comparable<Object>)lhs).compareTo(rhs) < 0;
            }
            else if (op == JDBComparisonOp.LE)
            {
                matches = ((Comparable<Object>)lhs).compareTo(rhs) <= 0;
            }
            else if (op == JDBComparisonOp.GT)
            {
                matches = ((Comparable<Object>)lhs).compareTo(rhs) > 0;
            }
            else if (op == JDBComparisonOp.GE)
            {
                matches = ((Comparable<Object>)lhs).compareTo(rhs) >= 0;
            }
            else if (op == JDBComparisonOp.LIKE)
            {
                // Only a '%' at the start or end of the pattern acts as a wildcard, and matching
                // is case-sensitive; '%' elsewhere and '_' compare literally. '%ab%' against
                // 'xaby' checks contains("ab") and matches. The all-'%' test must come first: for
                // the pattern '%' alone, the next branch would call substring(1, 0) and throw.
                String lhsString = (String)lhs;
                String rhsString = (String)rhs;

                matches = false;

                // pattern consists only of '%'
                if (rhsString.matches("%+"))
                {
                    matches = true;
                }
                // pattern starts and ends with '%'
                else if (rhsString.startsWith("%") & rhsString.endsWith("%"))
                {
                    matches = lhsString.contains(rhsString.
                                                 substring(1, rhsString.length()-1));
                }
                else if (rhsString.startsWith("%"))
                {
                    matches = lhsString.endsWith(rhsString.substring(1));
                }
                else if (rhsString.endsWith("%"))
                {
                    matches = lhsString.startsWith(rhsString.
                                                    substring(0,
                                                              rhsString.length()-1));
                }
                else
                {
                    // With no wildcard the strings must be equal; a null field value gives false
                    // because equals(null) is false.
                    matches = rhsString.equals(lhsString);
                }
            }
            else
            {
                throw new JDBException(JDBErrorCode.INVALID_COMPARISON_OP, op);
            }
        }
        else if (selection instanceof JDBCompositeSelection)
        {
            JDBCompositeSelection compositeSelection =
                (JDBCompositeSelection)selection;

            // One operator is consumed for each child after the first, so n selections need n-1
            // operators. For A AND B OR C the result is (A && B) || C. Any operator other than AND
            // acts as OR, and once the outcome is fixed a later child is not evaluated.
            Iterator<JDBConjunctionOp> opIter = compositeSelection.operators();

            boolean wasFirst = true;

            // an empty composite selection matches every row
            matches = true;

            for (Iterator<JDBSelection> selIter =
                         compositeSelection.selections();
                 selIter.hasNext(); )
            {
                JDBSelection currentSelection = selIter.next();

                JDBConjunctionOp op = null;

                if (wasFirst)
                {
                    // The first child's result replaces the initial true, so a single-child
                    // composite returns exactly that child's result.
                    matches = matchesSelection(row, currentSelection);
                }
                else
                {
                    op = opIter.next();

                    if (op == JDBConjunctionOp.AND)
                    {
                        matches = matches && matchesSelection(row, currentSelection);
                    }
                    else
                    {
                        matches = matches || matchesSelection(row, currentSelection);
                    }
                }

                wasFirst = false;
            }
        }
        else
        {
            // A null selection reaching here throws NullPointerException at getClass rather than a
            // JDBException.
            throw new JDBException(JDBErrorCode.INVALID_JDBSELECTION_IMPLEMENTATION,
                                   selection.getClass());
        }

        return matches;
    }
}
