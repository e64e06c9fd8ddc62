package com.brivoza.jas;

import com.brivoza.base.spec.DBRef;
import com.brivoza.database.base.JDBBusinessView;
import com.brivoza.database.base.JDBComparisonOp;
import com.brivoza.database.base.JDBCompositeSelection;
import com.brivoza.database.base.JDBCompositeSort;
import com.brivoza.database.base.JDBConjunctionOp;
import com.brivoza.database.base.JDBDatabaseObject;
import com.brivoza.database.base.JDBException;
import com.brivoza.database.base.JDBField;
import com.brivoza.database.base.JDBFieldAssignment;
import com.brivoza.database.base.JDBFieldComparison;
import com.brivoza.database.base.JDBFieldMap;
import com.brivoza.database.base.JDBGroupBy;
import com.brivoza.database.base.JDBRangeSelection;
import com.brivoza.database.base.JDBSelection;
import com.brivoza.database.base.JDBSetSelection;
import com.brivoza.database.base.JDBSort;
import com.brivoza.database.base.JDBSortDirection;
import com.brivoza.database.base.JDBSortField;
import com.brivoza.database.base.JDBSortIndex;
import com.brivoza.database.base.JDBTable;
import com.brivoza.jas.net.NetConstants;
import com.brivoza.jas.net.STemplate;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

/**
 * Translates the STemplate of a table or view request into the JDB objects the JDBC proxy
 * passes to the database access: the table or business view, the selected fields, the
 * selection, the sort, the group by and the field assignments of an insert or update.
 * <p>
 * Columns may be Strings ("AN8" or "F0101.AN8"), DBRefs or JDBFields. A where entry is a
 * condition {column, value, operator}, a range {column, "BETWEEN", from, to, upper}, a set
 * {column, "IN", values[], upper} or a join {left, {"AND"|"OR"}, right} of two entries;
 * top-level entries are joined with AND. A value that is a DBRef or JDBField compares two
 * columns.
 */
public class JDBDatabaseInput
{
    private final STemplate mTemplate;
    private final JDBDatabaseObject mDatabaseObject;

    /**
     * @param template the request template; its oid names the table or view
     * @param type NetConstants.VIEW for a business view, else a table
     * @param userSession the session the request runs in
     */
    public JDBDatabaseInput(STemplate template, int type, UserSession userSession)
    {
        mTemplate = template;
        // A null oid gives a null name; the oid's text is trimmed of its padding.
        String name = template.getOid() == null ? null : template.getOid().toString().trim();
        // Every type other than VIEW makes a table.
        if (type == NetConstants.VIEW)
            mDatabaseObject = new JDBBusinessView(name, template.getBusinessViewSource());
        else
            mDatabaseObject = new JDBTable(name);
    }

    public JDBDatabaseObject getDatabaseObject()
    {
        return mDatabaseObject;
    }

    public boolean isInsert()
    {
        return mTemplate.isInsert();
    }

    public boolean isUpdate()
    {
        return mTemplate.isUpdate();
    }

    public boolean isDelete()
    {
        return mTemplate.isDelete();
    }

    private static JDBField toField(Object column)
    {
        if (column instanceof JDBField)
            return (JDBField) column;
        if (column instanceof DBRef)
        {
            DBRef ref = (DBRef) column;
            String dict = String.valueOf(ref.getDict()).trim();
            // A reference without a table, or with a blank one, gives an unqualified field.
            if (ref.getTable() == null || String.valueOf(ref.getTable()).trim().length() == 0)
                return new JDBField(dict);
            // The qualified field carries the reference's instance id.
            return new JDBField(new JDBTable(String.valueOf(ref.getTable()).trim()), dict, (int) ref.getIdInstance());
        }
        String name = String.valueOf(column).trim();
        // Only the first dot splits: "F0101.AN8" gives table F0101 and field AN8, "A.B.C" gives
        // table A and field "B.C". A leading dot (dot 0) is not split.
        int dot = name.indexOf('.');
        if (dot > 0)
            return new JDBField(new JDBTable(name.substring(0, dot)), name.substring(dot + 1));
        return new JDBField(name);
    }

    /**
     * Selected fields plus aggregate columns; null selects every field.
     */
    public JDBField[] getJDBFields()
    {
        // Select columns come first, then aggregates, in their template order.
        List fields = new ArrayList();
        Vector select = mTemplate.getSelectColumns();
        for (int i = 0; select != null && i < select.size(); i++)
            fields.add(toField(select.elementAt(i)));
        JDBField[] aggregates = mTemplate.getAggregateColumns();
        for (int i = 0; aggregates != null && i < aggregates.length; i++)
            fields.add(aggregates[i]);
        // An empty list gives null, which selects every field.
        return fields.isEmpty() ? null : (JDBField[]) fields.toArray(new JDBField[fields.size()]);
    }

    /**
     * The where entries joined with AND, and the text search of a text search view; null when
     * there is no condition.
     */
    public JDBSelection getJDBSelection() throws JDBException
    {
        List selections = new ArrayList();
        Vector where = mTemplate.getWhereColumns();
        for (int i = 0; where != null && i < where.size(); i++)
        {
            JDBSelection s = toSelection(where.elementAt(i));
            if (s != null)
                selections.add(s);
        }
        // The text search is added only when the template says it has one and also supplies it.
        if (mTemplate.hasTextSearch() && mTemplate.getTextSearch() != null)
            selections.add(mTemplate.getTextSearch());
        if (selections.isEmpty())
            return null;
        // A single selection is returned as it is, not wrapped in a composite.
        if (selections.size() == 1)
            return (JDBSelection) selections.get(0);
        return new JDBCompositeSelection((JDBSelection[]) selections.toArray(new JDBSelection[selections.size()]));
    }

    /**
     * A relation is a one-element String array such as {"OR"}; this is what tells a join from a
     * condition, whose second element is its value.
     */
    private static boolean isRelation(Object o)
    {
        return o instanceof Object[] && ((Object[]) o).length == 1 && ((Object[]) o)[0] instanceof String;
    }

    private static JDBSelection toSelection(Object entry) throws JDBException
    {
        if (entry instanceof JDBSelection)
            return (JDBSelection) entry;
        if (!(entry instanceof Object[]))
            return null;
        Object[] e = (Object[]) entry;
        // Joins are checked first, so a condition whose value is a one-element String array is
        // read as a join.
        if (e.length == 3 && isRelation(e[1]))
        {
            JDBSelection left = toSelection(e[0]);
            JDBSelection right = toSelection(e[2]);
            // An entry that cannot be read drops out of the join; if both sides drop out the
            // result is null.
            if (left == null)
                return right;
            if (right == null)
                return left;
            String rel = ((String) ((Object[]) e[1])[0]).trim();
            // Only "OR", in any case, gives OR; every other relation gives AND.
            return new JDBCompositeSelection(left, "OR".equalsIgnoreCase(rel) ? JDBConjunctionOp.OR : JDBConjunctionOp.AND,
                                             right);
        }
        // "BETWEEN" and "IN" must be upper case exactly; the range is from e[2] to e[3].
        if (e.length >= 4 && "BETWEEN".equals(e[1]))
            return new JDBRangeSelection(toField(e[0]), e[2], e[3]);
        if (e.length >= 3 && "IN".equals(e[1]) && e[2] instanceof Object[])
            return new JDBSetSelection(toField(e[0]), (Object[]) e[2]);
        if (e.length >= 3)
        {
            JDBField field = toField(e[0]);
            // A condition is {column, value, operator}; a null operator means "=", and the
            // operator's case does not matter.
            String operator = e[2] == null ? "=" : e[2].toString().trim().toUpperCase();
            Object value = e[1];
            JDBComparisonOp op = toOperator(operator);
            // A DBRef or JDBField value compares the column with another column rather than with a
            // constant.
            if (value instanceof DBRef || value instanceof JDBField)
                return new JDBFieldComparison(field, op, toField(value));
            return new JDBFieldComparison(field, op, value);
        }
        // Entries with fewer than three elements give null, which getJDBSelection leaves out.
        return null;
    }

    private static JDBComparisonOp toOperator(String operator)
    {
        // Any operator not listed here, "=" included, gives EQ. "NOT LIKE" must have exactly one
        // space.
        if ("!=".equals(operator) || "<>".equals(operator))
            return JDBComparisonOp.NE;
        if ("<".equals(operator))
            return JDBComparisonOp.LT;
        if ("<=".equals(operator))
            return JDBComparisonOp.LE;
        if (">".equals(operator))
            return JDBComparisonOp.GT;
        if (">=".equals(operator))
            return JDBComparisonOp.GE;
        if ("LIKE".equals(operator))
            return JDBComparisonOp.LIKE;
        if ("NOT LIKE".equals(operator))
            return JDBComparisonOp.NOT_LIKE;
        return JDBComparisonOp.EQ;
    }

    /**
     * The order by columns; else the index given by the order index, or the primary index (1)
     * when the template asks for it; null for no order.
     */
    public JDBSort getJDBSort()
    {
        Vector orderby = mTemplate.getOrderbyColumns();
        if (orderby != null && !orderby.isEmpty())
        {
            JDBCompositeSort sort = new JDBCompositeSort();
            for (int i = 0; i < orderby.size(); i++)
            {
                // Each entry is {column, direction}; only "DESC" exactly sorts descending.
                Object[] column = (Object[]) orderby.elementAt(i);
                JDBSortDirection direction = "DESC".equals(column[1]) ? JDBSortDirection.DESCENDING
                                                                      : JDBSortDirection.ASCENDING;
                sort.addSort(new JDBSortField(toField(column[0]), direction));
            }
            return sort;
        }
        // Explicit order by columns win over an index; index 0 is used, and only a negative index
        // means none.
        if (mTemplate.getOrderIndex() >= 0)
            return new JDBSortIndex(mTemplate.getOrderIndex());
        if (mTemplate.usePrimaryIndex())
            return new JDBSortIndex(1);
        return null;
    }

    public JDBGroupBy getJDBGroupBy()
    {
        return mTemplate.getGroupBy();
    }

    /**
     * The update columns ({column, value} pairs) as field assignments.
     */
    public JDBFieldMap getJDBFieldAssignment()
    {
        // Always returns an assignment, which is empty when the template has no update columns.
        JDBFieldAssignment assignment = new JDBFieldAssignment();
        Vector update = mTemplate.getUpdateColumns();
        for (int i = 0; update != null && i < update.size(); i++)
        {
            Object[] column = (Object[]) update.elementAt(i);
            assignment.addField(toField(column[0]), column[1]);
        }
        return assignment;
    }
}
