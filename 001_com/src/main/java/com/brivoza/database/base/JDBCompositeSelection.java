package com.brivoza.database.base;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A selection made of other selections joined by conjunctions. There is always one conjunction
 * less than there are selections; a selection added without a conjunction is ANDed.
 */
public class JDBCompositeSelection implements JDBSelection, Serializable
{
    private List mSelections = new ArrayList();
    /**
     * Holds one entry fewer than mSelections once a selection is present, and none while the
     * composite is empty.
     */
    private List mOperators = new ArrayList();

    /**
     * When true, the composite is parenthesised even where the connection drops parentheses
     * around where clauses.
     */
    private boolean mAlwaysAllowParen = false;

    public JDBCompositeSelection()
    {
    }

    public JDBCompositeSelection(JDBSelection selection)
    {
        addSelection(selection);
    }

    public JDBCompositeSelection(JDBSelection lhs, JDBSelection rhs)
    {
        this(lhs, JDBConjunctionOp.AND, rhs);
    }

    /**
     * The conjunction is placed between lhs and rhs.
     */
    public JDBCompositeSelection(JDBSelection lhs, JDBConjunctionOp op, JDBSelection rhs)
    {
        addSelection(lhs);
        addSelection(op, rhs);
    }

    /**
     * ANDs the given selections in order.
     */
    public JDBCompositeSelection(JDBSelection[] selections)
    {
        // A null array or element throws NullPointerException. An empty array gives an empty
        // composite whose toString is "()".
        for (int i = 0; i < selections.length; i++)
        {
            addSelection(selections[i]);
        }
    }

    /**
     * Adds a selection, ANDed to those already present.
     */
    public void addSelection(JDBSelection selection)
    {
        addSelection(JDBConjunctionOp.AND, selection);
    }

    /**
     * Adds a selection joined to those already present by the given conjunction; the conjunction is
     * ignored for the first selection.
     */
    public void addSelection(JDBConjunctionOp op, JDBSelection selection)
    {
        // Both checks come before any change, so a rejected add leaves the two lists in step.
        if (selection == null)
            throw new NullPointerException("selection");
        if (op == null)
            throw new NullPointerException("op");

        // The conjunction given with the first selection is dropped, so addSelection(OR, a) on an
        // empty composite stores no OR.
        if (!mSelections.isEmpty())
            mOperators.add(op);
        mSelections.add(selection);
    }

    /**
     * @return an iterator over the selections, in the order added.
     */
    public Iterator selections()
    {
        return mSelections.iterator();
    }

    /**
     * @return an iterator over the conjunctions between consecutive selections.
     */
    public Iterator operators()
    {
        return mOperators.iterator();
    }

    public boolean getmAlwaysAllowParen()
    {
        return mAlwaysAllowParen;
    }

    public void setmAlwaysAllowParen(boolean alwaysAllowParen)
    {
        mAlwaysAllowParen = alwaysAllowParen;
    }

    public boolean equals(Object object)
    {
        if (!(object instanceof JDBCompositeSelection))
            return false;
        JDBCompositeSelection other = (JDBCompositeSelection) object;
        return mSelections.equals(other.mSelections) && mOperators.equals(other.mOperators);
    }

    /**
     * Uses the selections only; equal composites have equal selections, so this stays consistent
     * with equals.
     */
    public int hashCode()
    {
        return mSelections.hashCode();
    }

    /**
     * Example: "(F0010.CO = 00001 AND F0010.CRCD = USD)".
     */
    public String toString()
    {
        // Mixed conjunctions are written flat inside one pair of parentheses, so SQL precedence
        // (AND before OR) decides their grouping. A nested composite adds its own parentheses.
        StringBuffer buffer = new StringBuffer("(");
        Iterator ops = mOperators.iterator();
        for (Iterator sels = mSelections.iterator(); sels.hasNext();)
        {
            buffer.append(sels.next());
            // There is one conjunction fewer than selections, so none follows the last selection.
            if (ops.hasNext())
                buffer.append(' ').append(ops.next()).append(' ');
        }
        return buffer.append(')').toString();
    }
}
