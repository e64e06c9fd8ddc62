/*
 * Rewrites each operation into its physical form before handing it to the wrapped access. Field
 * references go through JDBStandaloneTransformColumnName.createColName with the names of the
 * tables taking part, and literal values become SQLObjects through toSQL. Selects and counts share
 * one mapping that covers fields, selection, sort, group-by and join, while inserts, updates and
 * deletes map against their single table. New parameter objects are built each time, and of the
 * caller's settings only those copied here are passed on. Result rows come back untouched.
 */
package com.brivoza.database.impl.standalone;

import com.brivoza.base.datatypes.tagMathNumeric;
import com.brivoza.database.base.JDBCompositeGroupBy;
import com.brivoza.database.base.JDBCompositeSelection;
import com.brivoza.database.base.JDBCompositeSort;
import com.brivoza.database.base.JDBConjunctionOp;
import com.brivoza.database.base.JDBDatabaseObject;
import com.brivoza.database.base.JDBErrorCode;
import com.brivoza.database.base.JDBException;
import com.brivoza.database.base.JDBField;
import com.brivoza.database.base.JDBFieldAssignment;
import com.brivoza.database.base.JDBFieldComparison;
import com.brivoza.database.base.JDBFieldMap;
import com.brivoza.database.base.JDBFieldMetaData;
import com.brivoza.database.base.JDBGroupBy;
import com.brivoza.database.base.JDBGroupByField;
import com.brivoza.database.base.JDBJoin;
import com.brivoza.database.base.JDBJoinSelection;
import com.brivoza.database.base.JDBKeySelection;
import com.brivoza.database.base.JDBParameterMarker;
import com.brivoza.database.base.JDBRangeSelection;
import com.brivoza.database.base.JDBResultSet;
import com.brivoza.database.base.JDBSelection;
import com.brivoza.database.base.JDBSetSelection;
import com.brivoza.database.base.JDBSort;
import com.brivoza.database.base.JDBSortField;
import com.brivoza.database.base.JDBTable;
import com.brivoza.database.base.JDBTextSearch;
import com.brivoza.database.impl.condensed.JDBCondensedAccessHandle;
import com.brivoza.database.impl.condensed.JDBDeleteParameters;
import com.brivoza.database.impl.condensed.JDBInsertParameters;
import com.brivoza.database.impl.condensed.JDBPhysicalAccess;
import com.brivoza.database.impl.condensed.JDBPhysicalAccessDelegate;
import com.brivoza.database.impl.condensed.JDBSelectParameters;
import com.brivoza.database.impl.condensed.JDBUpdateParameters;
import com.brivoza.database.impl.formatter.SQLObject;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;

/**
 * The transformation layer of a standalone connection, which has no specs: tables and columns keep
 * the physical names the caller gives (columns are qualified by the table alias T0, T1... when
 * several tables take part), and values become SQLObjects typed by their Java type. Fetched rows
 * come back as the driver layer reads them.
 */
public class JDBStandaloneTransformAccess extends JDBPhysicalAccessDelegate
{
    /**
     * Separates a join participant's name from its position, giving for example CUSTOMER T0 for
     * the first table.
     */
    private static final String TABLE_ALIAS = " T";

    public JDBStandaloneTransformAccess(JDBCondensedAccessHandle handle, JDBPhysicalAccess delegate)
    {
        super(handle, delegate);
    }

    /**
     * The table names of one operation, as JDBStandaloneTransformColumnName matches them.
     */
    private static String[] names(JDBDatabaseObject[] objects)
    {
        // Names keep the order of the given array, and mapJoin appends each table's position here
        // to its alias.
        String[] names = new String[objects.length];
        for (int i = 0; i < objects.length; i++)
            names[i] = objects[i].getName();
        return names;
    }

    private static JDBField column(String[] tables, JDBField field) throws JDBException
    {
        // Every field in this class is mapped through this one call, always with the full list of
        // table names.
        return JDBStandaloneTransformColumnName.createColName(tables, field);
    }

    /**
     * @return the value as an SQLObject of the JDBC type that its Java type stands for.
     */
    static Object toSQL(Object value) throws JDBException
    {
        // A parameter marker is unwrapped and its value is converted like any other literal.
        if (value instanceof JDBParameterMarker)
            value = ((JDBParameterMarker) value).getValue();
        // A value that is already an SQLObject passes through unchanged.
        if (value instanceof SQLObject)
            return value;
        // null becomes a VARCHAR SQLObject holding null, and a Character becomes a one-character
        // string.
        if (value == null || value instanceof String || value instanceof Character)
            return new SQLObject(value == null ? null : value.toString(), Types.VARCHAR);
        if (value instanceof BigDecimal)
            return new SQLObject(value, Types.NUMERIC);
        if (value instanceof tagMathNumeric)
            return new SQLObject(((tagMathNumeric) value).asBigDecimal(), Types.NUMERIC);
        if (value instanceof BigInteger)
            return new SQLObject(new BigDecimal((BigInteger) value), Types.NUMERIC);
        // Whole-number wrappers go through long and stay exact. For example, Integer 42 becomes
        // NUMERIC 42.
        if (value instanceof Integer || value instanceof Long || value instanceof Short || value instanceof Byte)
            return new SQLObject(BigDecimal.valueOf(((Number) value).longValue()), Types.NUMERIC);
        // Floating values go through their decimal string, so Double 0.1 becomes NUMERIC 0.1 and
        // not the binary expansion that new BigDecimal(double) would give.
        if (value instanceof Double || value instanceof Float)
            return new SQLObject(new BigDecimal(value.toString()), Types.NUMERIC);
        // java.sql.Date is checked before its superclass java.util.Date, so it stays a DATE and
        // does not become a TIMESTAMP.
        if (value instanceof java.sql.Date)
            return new SQLObject(value, Types.DATE);
        // A Calendar is reduced to its Date, and the next check turns that Date into a TIMESTAMP.
        if (value instanceof Calendar)
            value = ((Calendar) value).getTime();
        if (value instanceof Date)
            return new SQLObject(new Timestamp(((Date) value).getTime()), Types.TIMESTAMP);
        if (value instanceof byte[])
            return new SQLObject(value, Types.LONGVARBINARY);
        // Any other type, Boolean included, is refused with the value and its class name.
        throw new JDBException(JDBErrorCode.INCORRECT_STANDALONE_CONVERSION_TO_DBFORMAT, value,
                               value.getClass().getName());
    }

    private JDBSelection mapSelection(String[] tables, JDBSelection selection) throws JDBException
    {
        // A missing selection and a text search both pass through unmapped.
        if (selection == null || selection instanceof JDBTextSearch)
            return selection;
        if (selection instanceof JDBCompositeSelection)
        {
            JDBCompositeSelection composite = (JDBCompositeSelection) selection;
            JDBCompositeSelection result = new JDBCompositeSelection();
            Iterator operators = composite.operators();
            for (Iterator it = composite.selections(); it.hasNext();)
            {
                JDBSelection part = mapSelection(tables, (JDBSelection) it.next());
                // Operators are taken one for each part after the first, so n parts use n - 1
                // operators in order. Example: A AND B OR C adds A alone, then B with AND, then C
                // with OR.
                if (result.selections().hasNext())
                    result.addSelection((JDBConjunctionOp) operators.next(), part);
                else
                    result.addSelection(part);
            }
            // The parenthesis setting is copied over to the rebuilt composite.
            result.setmAlwaysAllowParen(composite.getmAlwaysAllowParen());
            return result;
        }
        if (selection instanceof JDBFieldComparison)
        {
            JDBFieldComparison comparison = (JDBFieldComparison) selection;
            // A field on the right of a non-literal comparison is a column and is mapped like the
            // left side. Any other right side is converted by toSQL.
            if (!comparison.rhsIsLiteral() && comparison.getRHSElement() instanceof JDBField)
                return new JDBFieldComparison(column(tables, comparison.getField()), comparison.getOperator(),
                                              column(tables, (JDBField) comparison.getRHSElement()));
            return new JDBFieldComparison(column(tables, comparison.getField()), comparison.getOperator(),
                                          toSQL(comparison.getRHSElement()), true);
        }
        if (selection instanceof JDBRangeSelection)
        {
            JDBRangeSelection range = (JDBRangeSelection) selection;
            // Both bounds go through toSQL, so a null bound becomes a VARCHAR null.
            return new JDBRangeSelection(column(tables, range.getField()), toSQL(range.getMinValue()),
                                         toSQL(range.getMaxValue()), range.isNegated());
        }
        if (selection instanceof JDBSetSelection)
        {
            JDBSetSelection set = (JDBSetSelection) selection;
            Object[] values = set.getValues();
            Object[] mapped = new Object[values.length];
            // Each member of the set is converted on its own, and an empty set stays empty.
            for (int i = 0; i < values.length; i++)
                mapped[i] = toSQL(values[i]);
            return new JDBSetSelection(column(tables, set.getField()), mapped, set.isNegated());
        }
        if (selection instanceof JDBKeySelection)
        {
            JDBKeySelection key = (JDBKeySelection) selection;
            // The key values are mapped like an inserted row, and the index number is kept as
            // given.
            return new JDBKeySelection(key.getIndex(), mapRow(tables, key.getValues()));
        }
        // Any other selection class is refused by name.
        throw new JDBException(JDBErrorCode.INVALID_JDBSELECTION_IMPLEMENTATION, selection.getClass().getName());
    }

    private JDBField[] mapFields(String[] tables, JDBField[] fields) throws JDBException
    {
        // A null field list is passed on as null.
        if (fields == null)
            return null;
        JDBField[] mapped = new JDBField[fields.length];
        for (int i = 0; i < fields.length; i++)
            mapped[i] = column(tables, fields[i]);
        return mapped;
    }

    private JDBSort mapSort(String[] tables, JDBSort sort) throws JDBException
    {
        // Field sorts are qualified, and composites are rebuilt in their order.
        if (sort instanceof JDBSortField)
        {
            JDBSortField field = (JDBSortField) sort;
            return new JDBSortField(column(tables, field.getField()), field.getDirection());
        }
        if (sort instanceof JDBCompositeSort)
        {
            JDBCompositeSort result = new JDBCompositeSort();
            for (Iterator it = ((JDBCompositeSort) sort).sorts(); it.hasNext();)
                result.addSort(mapSort(tables, (JDBSort) it.next()));
            return result;
        }
        // no sort, or a sort by index, which the layer below resolves on the physical table
        return sort;
    }

    private JDBGroupBy mapGroupBy(String[] tables, JDBGroupBy groupBy) throws JDBException
    {
        // Follows the same pattern as mapSort: a single field is qualified, a composite is rebuilt
        // in order, and anything else passes through.
        if (groupBy instanceof JDBGroupByField)
            return new JDBGroupByField(column(tables, ((JDBGroupByField) groupBy).getField()));
        if (groupBy instanceof JDBCompositeGroupBy)
        {
            JDBCompositeGroupBy result = new JDBCompositeGroupBy();
            for (Iterator it = ((JDBCompositeGroupBy) groupBy).groupBys(); it.hasNext();)
                result.addGroupBy(mapGroupBy(tables, (JDBGroupBy) it.next()));
            return result;
        }
        return groupBy;
    }

    /**
     * Rebuilds the join with its columns qualified; the participants get their alias in their
     * name, as the SQL layer writes join tables as named.
     */
    private JDBJoin mapJoin(String[] tables, JDBJoin join) throws JDBException
    {
        // Both sides of every join selection are mapped against the full list of participant
        // names.
        JDBJoinSelection[] selections = join.getJoinSelections();
        JDBJoinSelection[] mapped = new JDBJoinSelection[selections.length];
        for (int i = 0; i < selections.length; i++)
            mapped[i] = new JDBJoinSelection(column(tables, selections[i].getField()), selections[i].getOperator(),
                                             column(tables, selections[i].getRHSField()));
        // The last participant of this level is its right side, and the nested join supplies the
        // earlier ones. Example: with participants [A, B, C] and a nested join of two
        // participants, this level gives C T2, the nested level gives B T1, and its left side is A
        // T0.
        int rhs = join.getParticipants().length - 1;
        JDBTable right = new JDBTable(tables[rhs] + TABLE_ALIAS + rhs);
        // Only the innermost level adds the first table as its left side, with position 0.
        if (join.getJoin() == null)
            return new JDBJoin(new JDBTable(tables[0] + TABLE_ALIAS + 0), right, join.getJoinType(), mapped);
        return new JDBJoin(mapJoin(tables, join.getJoin()), right, join.getJoinType(), mapped);
    }

    private JDBFieldMap mapRow(String[] tables, JDBFieldMap row) throws JDBException
    {
        if (row == null)
            return null;
        // Columns are read through the row's metadata, so the mapped row keeps the same field
        // order.
        JDBFieldMetaData metaData = row.getFieldMetaData();
        JDBFieldAssignment mapped = new JDBFieldAssignment(metaData.getFieldCount());
        // A value that toSQL can't convert fails the whole operation before the delegate is
        // called.
        for (int i = 0; i < metaData.getFieldCount(); i++)
            mapped.addField(column(tables, metaData.getField(i)), toSQL(row.getValue(i)));
        return mapped;
    }

    private JDBSelectParameters physical(JDBSelectParameters parameters) throws JDBException
    {
        JDBJoin join = parameters.getJoin();
        // With a join, the participants fix the table order, and otherwise the database objects
        // do.
        String[] tables = names(join != null ? join.getParticipants() : parameters.getDatabaseObjects());
        // With a join, only the rebuilt, aliased join is passed on. Without one, the objects go
        // down with their names as given.
        JDBSelectParameters physical = join != null ? new JDBSelectParameters(mapJoin(tables, join))
                                                    : new JDBSelectParameters(parameters.getDatabaseObjects());
        physical.setFields(mapFields(tables, parameters.getFields()));
        physical.setSelection(mapSelection(tables, parameters.getSelection()));
        physical.setSort(mapSort(tables, parameters.getSort()));
        physical.setGroupBy(mapGroupBy(tables, parameters.getGroupBy()));
        physical.setDistinct(parameters.isDistinct());
        // Any operation with two or more table names is flagged as multi-table.
        physical.setMultipleTables(tables.length > 1);
        physical.setSQLNoLockOption(parameters.getSQLNoLockOption());
        physical.setAuditStatus(parameters.getAuditStatus());
        return physical;
    }

    public JDBResultSet select(JDBSelectParameters parameters) throws JDBException
    {
        return super.select(physical(parameters));
    }

    /**
     * Counts are mapped exactly like selects.
     */
    public long count(JDBSelectParameters parameters) throws JDBException
    {
        return super.count(physical(parameters));
    }

    public long insert(JDBInsertParameters parameters) throws JDBException
    {
        // A single-table operation maps its columns against one name.
        String[] tables = { parameters.getDatabaseObject().getName() };
        JDBInsertParameters physical = new JDBInsertParameters(parameters.getDatabaseObject());
        JDBFieldMap[] rows = parameters.getFieldAssignment();
        // Rows are mapped only when some are given, since an insert may carry a subquery instead.
        if (rows != null)
        {
            JDBFieldMap[] mapped = new JDBFieldMap[rows.length];
            for (int i = 0; i < rows.length; i++)
                mapped[i] = mapRow(tables, rows[i]);
            physical.setFieldAssignment(mapped);
        }
        if (parameters.getSubquery() != null)
        {
            // The subquery is mapped against its own tables, while the target field list is mapped
            // against the insert table.
            physical.setSubquery(physical(parameters.getSubquery()));
            physical.setFields(mapFields(tables, parameters.getFields()));
        }
        physical.setAuditStatus(parameters.getAuditStatus());
        return super.insert(physical);
    }

    public long update(JDBUpdateParameters parameters) throws JDBException
    {
        String[] tables = { parameters.getDatabaseObject().getName() };
        JDBUpdateParameters physical = new JDBUpdateParameters(parameters.getDatabaseObject());
        physical.setFieldAssignment(mapRow(tables, parameters.getFieldAssignment()));
        physical.setSelection(mapSelection(tables, parameters.getSelection()));
        // The math assignments for the SET clause are passed on as given, with no column mapping.
        physical.setMathFieldAssignmentForSetClause(parameters.getMathFieldAssignmentForSetClause());
        physical.setAuditStatus(parameters.getAuditStatus());
        return super.update(physical);
    }

    public long delete(JDBDeleteParameters parameters) throws JDBException
    {
        String[] tables = { parameters.getDatabaseObject().getName() };
        JDBDeleteParameters physical = new JDBDeleteParameters(parameters.getDatabaseObject());
        // Delete maps only its selection, and a null selection passes through as null.
        physical.setSelection(mapSelection(tables, parameters.getSelection()));
        physical.setAuditStatus(parameters.getAuditStatus());
        return super.delete(physical);
    }
}
