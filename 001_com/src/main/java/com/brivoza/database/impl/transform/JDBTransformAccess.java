/*
 * Sits between the logical database API and the layer below: each select, count, insert, update,
 * delete, index-info and table-exists call is rebuilt on physical tables, columns and typed SQL
 * values, then handed to the delegate through super. The inner Tables class resolves the specs of
 * one operation's tables and maps its fields and data dictionary items; mapSelection, mapSort,
 * mapGroupBy, mapJoin and mapRow walk the criteria with one shared Tables, so aliases agree, and
 * toSQL converts each value. A select returns a TransformResultSet that converts every fetched row
 * back with fromSQL and names its columns with the logical fields.
 */
package com.brivoza.database.impl.transform;

import com.brivoza.base.datatypes.DataTypes;
import com.brivoza.base.datatypes.JDECalendar;
import com.brivoza.base.datatypes.SqlDate;
import com.brivoza.base.datatypes.tagMathNumeric;
import com.brivoza.base.spec.BusViewInfo;
import com.brivoza.base.spec.DBRef;
import com.brivoza.base.spec.DDInfo;
import com.brivoza.base.spec.JoinInfo;
import com.brivoza.base.spec.JoinItem;
import com.brivoza.base.spec.SpecException;
import com.brivoza.base.spec.SpecMap;
import com.brivoza.base.spec.SpecReference;
import com.brivoza.base.spec.SpecType;
import com.brivoza.base.spec.TableInfo;
import com.brivoza.database.base.JDBBusinessView;
import com.brivoza.database.base.JDBComparisonOp;
import com.brivoza.database.base.JDBCompositeGroupBy;
import com.brivoza.database.base.JDBCompositeSelection;
import com.brivoza.database.base.JDBCompositeSort;
import com.brivoza.database.base.JDBConjunctionOp;
import com.brivoza.database.base.JDBDatabaseObject;
import com.brivoza.database.base.JDBErrorCode;
import com.brivoza.database.base.JDBException;
import com.brivoza.database.base.JDBExistsSubquery;
import com.brivoza.database.base.JDBField;
import com.brivoza.database.base.JDBFieldAssignment;
import com.brivoza.database.base.JDBFieldComparison;
import com.brivoza.database.base.JDBFieldMap;
import com.brivoza.database.base.JDBFieldMetaData;
import com.brivoza.database.base.JDBFieldSubquery;
import com.brivoza.database.base.JDBGroupBy;
import com.brivoza.database.base.JDBGroupByField;
import com.brivoza.database.base.JDBIndexMap;
import com.brivoza.database.base.JDBJoin;
import com.brivoza.database.base.JDBJoinSelection;
import com.brivoza.database.base.JDBJoinType;
import com.brivoza.database.base.JDBKeySelection;
import com.brivoza.database.base.JDBParameterMarker;
import com.brivoza.database.base.JDBRangeSelection;
import com.brivoza.database.base.JDBResultSet;
import com.brivoza.database.base.JDBSelection;
import com.brivoza.database.base.JDBSetSelection;
import com.brivoza.database.base.JDBSetSubquery;
import com.brivoza.database.base.JDBSort;
import com.brivoza.database.base.JDBSortDirection;
import com.brivoza.database.base.JDBSortField;
import com.brivoza.database.base.JDBSortIndex;
import com.brivoza.database.base.JDBSubquery;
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
import com.brivoza.database.impl.resultset.JDBFieldMapDelegate;
import com.brivoza.database.impl.resultset.JDBResultSetDelegate;
import com.brivoza.database.services.base.JDBBusinessViewSpec;
import com.brivoza.database.services.spec.JDBCompositeTableDDInfo;
import com.brivoza.services.objectlookup.DatabaseDataSource;
import com.brivoza.services.objectlookup.ObjectLookupService;

import java.math.BigDecimal;
import java.sql.ResultSetMetaData;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * Turns the logical view of an operation into the physical one: tables become the tables of
 * their specs and business views the join of the tables of their spec, fields become the
 * table's prefixed column names (qualified by the table alias T0, T1... when several tables take
 * part), and values become SQLObjects typed by the column's data dictionary item, with decimal
 * shifting and Julian dates as the data source requires. Fetched rows come back under the logical fields, numbers as tagMathNumeric (math
 * numerics) or BigDecimal, dates as SqlDate and update times as JDECalendar (GMT).
 */
public class JDBTransformAccess extends JDBPhysicalAccessDelegate
{
    /**
     * Appended with the participant's position to the names of a join of several tables, so a
     * table named N at position 1 becomes "N T1".
     */
    private static final String TABLE_ALIAS = " T";

    /**
     * Resolves table, business view and composite table specs by name through getSpec.
     */
    private SpecMap mSpecMap;
    /**
     * May be null; toSQL and fromSQL then skip decimal shifting, while toSQLDate treats a null
     * source as a Julian one.
     */
    private DatabaseDataSource mDataSource;

    /**
     * @param delegate the layer below, through which the operations run
     * @param dataSource the data source whose storage rules (decimal shift, Julian dates) apply
     * @param physicalAccess the driver layer below the delegate; the currency environment and the
     *   object lookup service are used by the layers above, not here
     */
    public JDBTransformAccess(JDBCondensedAccessHandle handle, JDBPhysicalAccess delegate, SpecMap specMap,
                              DatabaseDataSource dataSource, JDBPhysicalAccess physicalAccess,
                              boolean currencyEnvironment, ObjectLookupService objectLookupService)
    {
        // The delegate's select, count, insert, update and delete are reached through the super
        // calls below, always with the physical parameters built here.
        super(handle, delegate);
        mSpecMap = specMap;
        mDataSource = dataSource;
    }

    /**
     * The tables of one select, insert, update or delete and their specs.
     */
    private class Tables
    {
        /**
         * The arrays run in parallel, indexed by participant position; in a join that position is
         * also the alias number.
         */
        JDBDatabaseObject[] mLogical;
        JDBCompositeTableDDInfo[] mSpecs;
        TableInfo[] mInfos;
        JDBTable[] mPhysical;
        /**
         * True when more than one table takes part: fields are then qualified and located by
         * table, otherwise every field belongs to table 0.
         */
        boolean mMultiple;

        Tables(JDBDatabaseObject[] logical) throws JDBException
        {
            // A plain table list gets unaliased names.
            this(logical, false);
        }

        /**
         * @param join the tables of a JDBJoin, whose names carry their alias, as the SQL layer
         *   writes join tables as named; a plain list of tables gets its aliases from the SQL layer
         */
        Tables(JDBDatabaseObject[] logical, boolean join) throws JDBException
        {
            mLogical = logical;
            mMultiple = logical.length > 1;
            mSpecs = new JDBCompositeTableDDInfo[logical.length];
            mInfos = new TableInfo[logical.length];
            mPhysical = new JDBTable[logical.length];
            for (int i = 0; i < logical.length; i++)
            {
                // The spec is cast to JDBCompositeTableDDInfo, so each participant must name a
                // table; select and count turn a lone business view into its join or base table
                // before building Tables.
                mSpecs[i] = (JDBCompositeTableDDInfo) getSpec(logical[i].getName(), SpecType.COMPOSITE_TABLE);
                mInfos[i] = mSpecs[i].getTableInfo();
                String name = mInfos[i].getTableSQLName();
                // Only a join of several tables gets the alias suffix: the third participant of
                // such a join named N becomes "N T2", while a plain list, or a join of one table,
                // keeps "N".
                mPhysical[i] = new JDBTable(join && mMultiple ? name + TABLE_ALIAS + i : name);
            }
        }

        int locate(JDBField field) throws JDBException
        {
            // One table needs no lookup; with several, JDBTransformColumnName picks the index of
            // the table the field belongs to, which then indexes mSpecs.
            return mMultiple ? JDBTransformColumnName.getTableLocation(mInfos, field) : 0;
        }

        JDBField physical(JDBField field) throws JDBException
        {
            // A field without a column name is returned unchanged.
            if (field.getField() == null)
                return field;
            if (mMultiple)
                return JDBTransformColumnName.createColName(new DatabaseDataSource[mInfos.length], mInfos, field,
                                                            new JDBFieldMetaData[mInfos.length], false, "none");
            // With one table the column is the table's SQL prefix followed by the logical name,
            // e.g. prefix "PX" and field "NAME" give "PXNAME" before convertColName; a field
            // function is kept on the new field.
            String column = JDBTransformColumnName.convertColName(false, mInfos[0].getTableSQLPrefix() + field.getField());
            return field.getFieldFunction() == null ? new JDBField(column)
                                                    : new JDBField(column, field.getFieldFunction());
        }

        /**
         * @return the data dictionary item of the field's column, or null when the spec has none.
         */
        DDInfo dd(JDBField field) throws JDBException
        {
            // A column-less field or a COUNT has no item, so toSQL types its values as VARCHAR or
            // OTHER and fromSQL returns them as fetched.
            if (field.getField() == null || field.getFieldFunction() != null
                && field.getFieldFunction().toString().equals("COUNT"))
                return null;
            // The item comes from the spec of the table locate picks, so a qualified field gets
            // the item of its own table.
            return mSpecs[locate(field)].getDDInfo(field.getField());
        }

        /**
         * @return every column of every table, as logical fields qualified by their table; the
         *   columns of a single table unqualified, as the web client reads them by name
         */
        JDBField[] allFields()
        {
            List fields = new ArrayList();
            for (int i = 0; i < mLogical.length; i++)
            {
                Vector columns = mInfos[i].getColumns();
                for (int c = 0; c < columns.size(); c++)
                {
                    // Counts earlier participants equal to this one, so in a join of a table with
                    // itself the first copy's fields get instance 0 and the second's instance 1.
                    int instance = 0;
                    for (int k = 0; k < i; k++)
                    {
                        if (mLogical[k].equals(mLogical[i]))
                            instance++;
                    }
                    String column = (String) columns.elementAt(c);
                    // Fields are listed table by table in the spec's column order, which is the
                    // order TransformResultSet reads values and items by.
                    fields.add(mMultiple ? new JDBField(mLogical[i], column, instance) : new JDBField(column));
                }
            }
            return (JDBField[]) fields.toArray(new JDBField[fields.size()]);
        }
    }

    private Object getSpec(String name, SpecType type) throws JDBException
    {
        try
        {
            return mSpecMap.getSpec(new SpecReference(name, type));
        }
        catch (SpecException e)
        {
            // A JDBException carried inside the SpecException is rethrown as it is, keeping its
            // error code; any other cause is wrapped in a new JDBException.
            if (e.getCause() instanceof JDBException)
                throw (JDBException) e.getCause();
            throw new JDBException(e);
        }
    }

    //
    // values
    //

    private Object toSQL(Object value, DDInfo dd) throws JDBException
    {
        // A parameter marker is unwrapped and its value converted like a literal.
        if (value instanceof JDBParameterMarker)
            value = ((JDBParameterMarker) value).getValue();
        // A value that is already an SQLObject is returned as it is, never retyped or shifted
        // again.
        if (value instanceof SQLObject)
            return value;
        // Without a data dictionary item, strings are sent as VARCHAR and anything else as OTHER.
        if (dd == null)
            return new SQLObject(value, value instanceof String ? Types.VARCHAR : Types.OTHER);
        switch (dd.getType())
        {
            case DataTypes.EVDT_CHAR:
                // Character columns take the value's text, e.g. an Integer 5 becomes "5"; null
                // stays a typed null.
                return new SQLObject(value == null ? null : value.toString(), Types.CHAR);
            case DataTypes.EVDT_JDEDATE:
                return toSQLDate(value);
            case DataTypes.EVDT_TIMESTAMP:
            case DataTypes.EVDT_JDEUTIME:
                // Calendars and plain Dates become a java.sql.Timestamp of the same millisecond;
                // other values are passed as given.
                if (value instanceof Calendar)
                    value = ((Calendar) value).getTime();
                if (value instanceof Date && !(value instanceof Timestamp))
                    value = new Timestamp(((Date) value).getTime());
                return new SQLObject(value, Types.TIMESTAMP);
            case DataTypes.EVDT_BINARY:
            case DataTypes.EVDT_VARBINARY:
            case DataTypes.EVDT_LONGVARBINARY:
                return new SQLObject(value, Types.LONGVARBINARY);
            case DataTypes.EVDT_MATH_NUMERIC:
            case DataTypes.EVDT_SHORT:
            case DataTypes.EVDT_USHORT:
            case DataTypes.EVDT_LONG:
            case DataTypes.EVDT_ULONG:
            case DataTypes.EVDT_ID:
            case DataTypes.EVDT_ID2:
            case DataTypes.EVDT_INT:
            case DataTypes.EVDT_BYTE:
                // Every numeric kind goes through toBigDecimal, so blank text counts as zero and
                // non-numeric text throws INVALID_CONVERSION.
                BigDecimal number = toBigDecimal(value);
                // Only math numerics are shifted, and only when the data source reports decimal
                // shift: with 2 decimals, 12.34 becomes 1234.
                if (number != null && mDataSource != null && mDataSource.isDecimalShift()
                    && dd.getType() == DataTypes.EVDT_MATH_NUMERIC)
                    number = number.movePointRight(dd.getDecimals());
                return new SQLObject(number, Types.NUMERIC);
            default:
                // Any other kind is sent as its text under VARCHAR.
                return new SQLObject(value == null ? null : value.toString(), Types.VARCHAR);
        }
    }

    private static BigDecimal toBigDecimal(Object value) throws JDBException
    {
        if (value == null)
            return null;
        if (value instanceof BigDecimal)
            return (BigDecimal) value;
        if (value instanceof tagMathNumeric)
            return ((tagMathNumeric) value).asBigDecimal();
        try
        {
            // Other types are read from their trimmed text, e.g. an Integer 7 or the string " 7 "
            // gives 7.
            String text = value.toString().trim();
            return text.length() == 0 ? BigDecimal.ZERO : new BigDecimal(text);
        }
        catch (NumberFormatException e)
        {
            throw new JDBException(JDBErrorCode.INVALID_CONVERSION, value.getClass().getName(), "NUMERIC");
        }
    }

    /**
     * Julian data sources store a date as CYYDDD: 1000 times the years since 1900, plus the day of
     * the year; no date is 0.
     */
    private SQLObject toSQLDate(Object value) throws JDBException
    {
        if (value instanceof Calendar)
            value = ((Calendar) value).getTime();
        // A null data source is treated as Julian.
        if (mDataSource == null || mDataSource.isJulianDate())
        {
            // A null date is written as the number 0, which fromSQL reads back as null.
            if (value == null)
                return new SQLObject(BigDecimal.ZERO, Types.NUMERIC);
            if (value instanceof Date)
            {
                Calendar calendar = new GregorianCalendar();
                calendar.setTime((Date) value);
                // The default time zone decides year and day: a date in year 1900+Y on day D of
                // that year gives Y*1000+D, e.g. Y=105 and D=32 give 105032.
                int julian = (calendar.get(Calendar.YEAR) - 1900) * 1000 + calendar.get(Calendar.DAY_OF_YEAR);
                return new SQLObject(new BigDecimal(julian), Types.NUMERIC);
            }
            // Values that are not dates are taken as already holding the Julian number.
            return new SQLObject(toBigDecimal(value), Types.NUMERIC);
        }
        // Sources that store real dates get a java.sql.Date typed DATE; other values pass as they
        // are.
        if (value instanceof Date && !(value instanceof java.sql.Date))
            value = new java.sql.Date(((Date) value).getTime());
        return new SQLObject(value, Types.DATE);
    }

    private Object fromSQL(Object value, DDInfo dd)
    {
        // Nulls and columns without an item are returned as fetched.
        if (value == null || dd == null)
            return value;
        switch (dd.getType())
        {
            case DataTypes.EVDT_JDEDATE:
                if (value instanceof Number)
                {
                    // The inverse of toSQLDate: 105032 gives year 105+1900 and day 32 of that
                    // year, and 0 reads as no date.
                    int julian = ((Number) value).intValue();
                    if (julian == 0)
                        return null;
                    Calendar calendar = new GregorianCalendar(julian / 1000 + 1900, Calendar.JANUARY, 1);
                    calendar.set(Calendar.DAY_OF_YEAR, julian % 1000);
                    return new SqlDate(calendar.getTime());
                }
                // Sources that store real dates have them wrapped as SqlDate; other values pass
                // through.
                return value instanceof Date ? new SqlDate((Date) value) : value;
            case DataTypes.EVDT_JDEUTIME:
                if (value instanceof Date)
                {
                    // The calendar is set to the same instant as the fetched Date.
                    JDECalendar calendar = new JDECalendar();
                    calendar.setTimeInMillis(((Date) value).getTime());
                    return calendar;
                }
                return value;
            case DataTypes.EVDT_MATH_NUMERIC:
                if (value instanceof Number)
                {
                    // A Number that is not a BigDecimal goes through its text, so a Double keeps
                    // its printed digits.
                    BigDecimal number = value instanceof BigDecimal ? (BigDecimal) value : new BigDecimal(value.toString());
                    // The shift is undone: 1234 with 2 decimals reads back as 12.34.
                    if (mDataSource != null && mDataSource.isDecimalShift())
                        number = number.movePointLeft(dd.getDecimals());
                    return new tagMathNumeric(number, 0);
                }
                return value;
            case DataTypes.EVDT_ID:
            case DataTypes.EVDT_ID2:
                // identifiers are read as Long (the spec readers cast them so)
                return value instanceof Number ? Long.valueOf(((Number) value).longValue()) : value;
            default:
                return value;
        }
    }

    //
    // selections, sorts and group-bys
    //

    private JDBSelection mapSelection(Tables tables, JDBSelection selection) throws JDBException
    {
        // A null selection stays null and a text search passes through unmapped.
        if (selection == null || selection instanceof JDBTextSearch)
            return selection;
        if (selection instanceof JDBCompositeSelection)
        {
            JDBCompositeSelection composite = (JDBCompositeSelection) selection;
            if (!composite.selections().hasNext())
                return null; // no criteria (a spec count of all rows): no where clause
            JDBCompositeSelection result = new JDBCompositeSelection();
            // The operators run one behind the parts: the first part is added alone and each later
            // one takes the next operator, so three parts use two operators.
            Iterator operators = composite.operators();
            for (Iterator it = composite.selections(); it.hasNext();)
            {
                JDBSelection part = mapSelection(tables, (JDBSelection) it.next());
                if (result.selections().hasNext())
                    result.addSelection((JDBConjunctionOp) operators.next(), part);
                else
                    result.addSelection(part);
            }
            // The parenthesis flag is copied to the rebuilt composite.
            result.setmAlwaysAllowParen(composite.getmAlwaysAllowParen());
            return result;
        }
        if (selection instanceof JDBFieldComparison)
        {
            JDBFieldComparison comparison = (JDBFieldComparison) selection;
            JDBField field = comparison.getField();
            // A comparison with a field on the right maps both sides to columns; otherwise the
            // right side is a value typed by the left field's item.
            if (!comparison.rhsIsLiteral() && comparison.getRHSElement() instanceof JDBField)
                return new JDBFieldComparison(tables.physical(field), comparison.getOperator(),
                                              tables.physical((JDBField) comparison.getRHSElement()));
            return new JDBFieldComparison(tables.physical(field), comparison.getOperator(),
                                          toSQL(comparison.getRHSElement(), tables.dd(field)), true);
        }
        if (selection instanceof JDBRangeSelection)
        {
            JDBRangeSelection range = (JDBRangeSelection) selection;
            // Both bounds are typed by the field's item, so on a Julian source a date range
            // becomes two numbers.
            DDInfo dd = tables.dd(range.getField());
            return new JDBRangeSelection(tables.physical(range.getField()), toSQL(range.getMinValue(), dd),
                                         toSQL(range.getMaxValue(), dd), range.isNegated());
        }
        if (selection instanceof JDBSetSelection)
        {
            JDBSetSelection set = (JDBSetSelection) selection;
            DDInfo dd = tables.dd(set.getField());
            // Each member of the set is converted on its own with the same item.
            Object[] values = set.getValues();
            Object[] mapped = new Object[values.length];
            for (int i = 0; i < values.length; i++)
                mapped[i] = toSQL(values[i], dd);
            return new JDBSetSelection(tables.physical(set.getField()), mapped, set.isNegated());
        }
        if (selection instanceof JDBKeySelection)
        {
            JDBKeySelection key = (JDBKeySelection) selection;
            // Key values are converted by mapRow like an insert row; the index number is kept as
            // given.
            return new JDBKeySelection(key.getIndex(), mapRow(tables, key.getValues()));
        }
        if (selection instanceof JDBExistsSubquery)
        {
            JDBExistsSubquery exists = (JDBExistsSubquery) selection;
            // The subquery is mapped on its own tables, apart from the outer Tables.
            return new JDBExistsSubquery(mapSubquery(exists.getSubquery()), exists.isNegated());
        }
        if (selection instanceof JDBSetSubquery)
        {
            JDBSetSubquery set = (JDBSetSubquery) selection;
            return new JDBSetSubquery(tables.physical(set.getField()), mapSubquery(set.getSubquery()), set.isNegated());
        }
        if (selection instanceof JDBFieldSubquery)
        {
            JDBFieldSubquery sub = (JDBFieldSubquery) selection;
            return new JDBFieldSubquery(tables.physical(sub.getField()), sub.getOperator(), sub.getTest(),
                                        mapSubquery(sub.getSubquery()));
        }
        // Selection classes not handled above are refused instead of being passed on unmapped.
        throw new JDBException(JDBErrorCode.INVALID_JDBSELECTION_IMPLEMENTATION, selection.getClass().getName());
    }

    private JDBSubquery mapSubquery(JDBSubquery subquery) throws JDBException
    {
        JDBJoin join = subquery.getJoin();
        // A joined subquery gets join aliases; a single-object one uses the plain table name.
        Tables tables = join != null ? new Tables(join.getParticipants(), true)
                                     : new Tables(new JDBDatabaseObject[] { subquery.getDatabaseObject() });
        JDBField[] fields = mapFields(tables, subquery.getFields());
        JDBSelection selection = mapSelection(tables, subquery.getSelection());
        JDBGroupBy groupBy = mapGroupBy(tables, subquery.getGroupBy());
        // The subquery is rebuilt from the same Tables used for its fields and criteria, so
        // columns and aliases agree.
        if (join != null)
            return new JDBSubquery(mapJoin(tables, join), fields, selection, groupBy);
        return new JDBSubquery(tables.mPhysical[0], fields, selection, groupBy);
    }

    private JDBField[] mapFields(Tables tables, JDBField[] fields) throws JDBException
    {
        if (fields == null)
            return null;
        JDBField[] mapped = new JDBField[fields.length];
        for (int i = 0; i < fields.length; i++)
            mapped[i] = tables.physical(fields[i]);
        return mapped;
    }

    private JDBSort mapSort(Tables tables, JDBSort sort) throws JDBException
    {
        if (sort == null)
            return null;
        if (sort instanceof JDBSortField)
        {
            JDBSortField field = (JDBSortField) sort;
            return new JDBSortField(tables.physical(field.getField()), field.getDirection());
        }
        if (sort instanceof JDBCompositeSort)
        {
            JDBCompositeSort result = new JDBCompositeSort();
            for (Iterator it = ((JDBCompositeSort) sort).sorts(); it.hasNext();)
                result.addSort(mapSort(tables, (JDBSort) it.next()));
            return result;
        }
        if (sort instanceof JDBSortIndex)
        {
            // the index's columns, listed as name and order (A or D) pairs in the table spec
            int index = ((JDBSortIndex) sort).getIndex();
            // A spec without index infos, or without this index number, throws
            // INVALID_INDEX_PASSED; index sorts use table 0 only.
            Vector columns = (tables.mInfos[0].getIndexInfos() == null) ? null
                : (Vector) tables.mInfos[0].getIndexInfos().get(new Integer(index));
            if (columns == null)
                throw new JDBException(JDBErrorCode.INVALID_INDEX_PASSED, new Integer(index), tables.mLogical[0].getName());
            JDBCompositeSort result = new JDBCompositeSort();
            // Pairs are read two at a time: ["C1","A","C2","D"] sorts C1 ascending, then C2
            // descending; only "D" is descending, and a trailing unpaired name is ignored.
            for (int i = 0; i + 1 < columns.size(); i += 2)
            {
                JDBField field = new JDBField(tables.mLogical[0], (String) columns.elementAt(i));
                result.addSort(new JDBSortField(tables.physical(field),
                                                "D".equals(columns.elementAt(i + 1)) ? JDBSortDirection.DESCENDING
                                                                                     : JDBSortDirection.ASCENDING));
            }
            return result;
        }
        throw new JDBException(JDBErrorCode.INVALID_JDBSORT_IMPLEMENTATION, sort.getClass().getName());
    }

    private JDBGroupBy mapGroupBy(Tables tables, JDBGroupBy groupBy) throws JDBException
    {
        if (groupBy == null)
            return null;
        // A single field maps to its column; a composite is mapped part by part in its order.
        if (groupBy instanceof JDBGroupByField)
            return new JDBGroupByField(tables.physical(((JDBGroupByField) groupBy).getField()));
        if (groupBy instanceof JDBCompositeGroupBy)
        {
            JDBCompositeGroupBy result = new JDBCompositeGroupBy();
            for (Iterator it = ((JDBCompositeGroupBy) groupBy).groupBys(); it.hasNext();)
                result.addGroupBy(mapGroupBy(tables, (JDBGroupBy) it.next()));
            return result;
        }
        throw new JDBException(JDBErrorCode.INVALID_JDBGROUPBY_IMPLEMENTATION, groupBy.getClass().getName());
    }

    /**
     * Rebuilds the join on the physical tables; the participants are in the order of
     * getParticipants, so their aliases follow that order.
     */
    private JDBJoin mapJoin(Tables tables, JDBJoin join) throws JDBException
    {
        JDBJoinSelection[] selections = join.getJoinSelections();
        JDBJoinSelection[] mapped = new JDBJoinSelection[selections.length];
        // Both sides of each join condition go through the same Tables, so each gets its
        // alias-qualified column.
        for (int i = 0; i < selections.length; i++)
            mapped[i] = new JDBJoinSelection(tables.physical(selections[i].getField()), selections[i].getOperator(),
                                             tables.physical(selections[i].getRHSField()));
        // The last participant is the right-hand table at this level and the nested join supplies
        // the rest: for three tables the outer level takes the table at position 2, the nested one
        // position 1, and the innermost left side position 0.
        int rhs = join.getParticipants().length - 1;
        if (join.getJoin() == null)
            return new JDBJoin(tables.mPhysical[0], tables.mPhysical[rhs], join.getJoinType(), mapped);
        return new JDBJoin(mapJoin(tables, join.getJoin()), tables.mPhysical[rhs], join.getJoinType(), mapped);
    }

    private JDBFieldMap mapRow(Tables tables, JDBFieldMap row) throws JDBException
    {
        if (row == null)
            return null;
        // The row keeps its field order; each value is typed by the item of its own field.
        JDBFieldMetaData metaData = row.getFieldMetaData();
        JDBFieldAssignment mapped = new JDBFieldAssignment(metaData.getFieldCount());
        for (int i = 0; i < metaData.getFieldCount(); i++)
        {
            JDBField field = metaData.getField(i);
            mapped.addField(tables.physical(field), toSQL(row.getValue(i), tables.dd(field)));
        }
        return mapped;
    }

    //
    // operations
    //

    public JDBResultSet select(JDBSelectParameters parameters) throws JDBException
    {
        // A union maps each subquery on its own tables; the sort and the result's fields and items
        // come from the first subquery.
        JDBSubquery[] union = parameters.getUnionSubqueries();
        if (union != null)
        {
            JDBSubquery[] mapped = new JDBSubquery[union.length];
            for (int i = 0; i < union.length; i++)
                mapped[i] = mapSubquery(union[i]);
            JDBSelectParameters physical = new JDBSelectParameters(mapped);
            physical.setUnion(parameters.isUnion());
            physical.setUnionAll(parameters.isUnionAll());
            physical.setDistinct(parameters.isDistinct());
            Tables first = tablesOf(union[0]);
            physical.setSort(mapSort(first, parameters.getSort()));
            // Without explicit fields, every column of the first subquery's tables is read.
            JDBField[] fields = union[0].getFields() != null ? union[0].getFields() : first.allFields();
            return new TransformResultSet(super.select(physical), first, fields);
        }

        JDBJoin join = parameters.getJoin();
        JDBDatabaseObject[] objects = parameters.getDatabaseObjects();
        JDBField[] viewFields = null;
        // A lone business view is replaced by its join: a JDBBusinessViewSpec supplies one
        // directly, while a BusViewInfo supplies its column list and a join built from its join
        // items.
        if (join == null && objects.length == 1 && objects[0] instanceof JDBBusinessView)
        {
            Object view = getSpec(objects[0].getName(), SpecType.VIEW);
            if (view instanceof JDBBusinessViewSpec)
                join = ((JDBBusinessViewSpec) view).getJoin();
            else
            {
                BusViewInfo info = (BusViewInfo) view;
                viewFields = viewFields(info);
                join = viewJoin(objects[0], info);
                // A view over one table has no join and is read from the table of its first
                // column.
                if (join == null)
                    objects = new JDBDatabaseObject[] { viewFields[0].getDatabaseObject() };
            }
        }
        Tables tables = join != null ? new Tables(join.getParticipants(), true) : new Tables(objects);
        // Fields come from the caller first, then the view's columns, then every column of the
        // tables; this choice also fixes the result's columns and their order.
        JDBField[] fields = parameters.getFields() != null ? parameters.getFields()
                          : viewFields != null ? viewFields : tables.allFields();
        JDBSelectParameters physical = join != null ? new JDBSelectParameters(mapJoin(tables, join))
                                                    : new JDBSelectParameters(tables.mPhysical);
        // Fields, selection, sort and group-by are mapped on the same Tables as the join, so their
        // aliases agree.
        copy(parameters, physical, tables, fields);
        return new TransformResultSet(super.select(physical), tables, fields);
    }

    /**
     * @return the columns of a business view spec, as fields of their tables.
     */
    private static JDBField[] viewFields(BusViewInfo view)
    {
        Vector columns = view.getColumns();
        JDBField[] fields = new JDBField[columns.size()];
        for (int i = 0; i < fields.length; i++)
        {
            DBRef column = (DBRef) columns.elementAt(i);
            // Table and dictionary names are trimmed, and the column's instance becomes the
            // field's instance, telling repeated tables apart.
            fields[i] = new JDBField(new JDBTable(column.getTable().toString().trim()),
                                     column.getDict().toString().trim(), (int) column.getIdInstance());
        }
        return fields;
    }

    /**
     * Builds the join of a business view spec: each join item links a table already joined to a
     * new one; type 1 is a left outer join, type 2 a right outer one, any other an inner join.
     * Operators are given as their characters, an unknown one meaning equality.
     *
     * @return the join, or null when the view reads a single table
     */
    private static JDBJoin viewJoin(JDBDatabaseObject viewObject, BusViewInfo view) throws JDBException
    {
        JoinInfo joinInfo = view.getJoins();
        Vector items = joinInfo == null ? null : joinInfo.getJoinItems();
        if (items == null || items.isEmpty())
            return null;
        // Only join-kind views are handled; any other kind, such as a union view, is refused with
        // OPERATION_NOT_SUPPORTED.
        if (!joinInfo.isJoinKind() && !joinInfo.isDistinctJoinKind())
            throw new JDBException(JDBErrorCode.OPERATION_NOT_SUPPORTED, "union business view " + viewObject.getName());
        List joined = new ArrayList();
        JDBJoin join = null;
        JDBTable left = null;
        for (int i = 0; i < items.size(); i++)
        {
            JoinItem item = (JoinItem) items.elementAt(i);
            String leftKey = item.getFTable() + "/" + item.getFInstance();
            // The first item's foreign table becomes the leftmost table of the join.
            if (joined.isEmpty())
            {
                left = new JDBTable(item.getFTable().toString().trim());
                joined.add(leftKey);
            }
            // An item whose foreign side is not joined yet is inverted, so its joined side is on
            // the left and the new table on the right; tables are keyed by name and instance, so
            // repeated tables count apart.
            if (!joined.contains(leftKey))
                item = item.invert();
            joined.add(item.getPTable() + "/" + item.getPInstance());
            JDBTable fTable = new JDBTable(item.getFTable().toString().trim());
            JDBTable pTable = new JDBTable(item.getPTable().toString().trim());
            JDBJoinSelection selection = new JDBJoinSelection(
                new JDBField(fTable, item.getFDict().toString().trim(), (int) item.getFInstance()),
                operator(item.getOperator()),
                new JDBField(pTable, item.getPDict().toString().trim(), (int) item.getPInstance()));
            JDBJoinType type = item.getType() == 1 ? JDBJoinType.LEFT_OUTER_JOIN
                             : item.getType() == 2 ? JDBJoinType.RIGHT_OUTER_JOIN : JDBJoinType.SIMPLE_JOIN;
            // Each new item takes the join built so far as its left side, so three items give
            // ((left with P1) with P2) with P3.
            join = join == null ? new JDBJoin(left, pTable, type, selection) : new JDBJoin(join, pTable, type, selection);
        }
        return join;
    }

    private static JDBComparisonOp operator(byte code)
    {
        switch (code)
        {
            case '<': return JDBComparisonOp.LT;
            case '>': return JDBComparisonOp.GT;
            case '!': return JDBComparisonOp.NE;
            default: return JDBComparisonOp.EQ;
        }
    }

    private Tables tablesOf(JDBSubquery subquery) throws JDBException
    {
        // Chooses aliases as mapSubquery does, so the union's sort and result fields name the same
        // columns.
        return subquery.getJoin() != null ? new Tables(subquery.getJoin().getParticipants(), true)
                                          : new Tables(new JDBDatabaseObject[] { subquery.getDatabaseObject() });
    }

    private void copy(JDBSelectParameters parameters, JDBSelectParameters physical, Tables tables, JDBField[] fields)
        throws JDBException
    {
        // The resolved field list is mapped, not the caller's, so an absent list becomes explicit
        // columns.
        physical.setFields(mapFields(tables, fields));
        physical.setSelection(mapSelection(tables, parameters.getSelection()));
        physical.setSort(mapSort(tables, parameters.getSort()));
        physical.setGroupBy(mapGroupBy(tables, parameters.getGroupBy()));
        physical.setDistinct(parameters.isDistinct());
        // Passes on whether several tables take part.
        physical.setMultipleTables(tables.mMultiple);
        physical.setSQLNoLockOption(parameters.getSQLNoLockOption());
        physical.setAuditStatus(parameters.getAuditStatus());
    }

    public long count(JDBSelectParameters parameters) throws JDBException
    {
        JDBJoin join = parameters.getJoin();
        JDBDatabaseObject[] objects = parameters.getDatabaseObjects();
        // Business views are resolved as in select, but only the join or base table is needed.
        if (join == null && objects.length == 1 && objects[0] instanceof JDBBusinessView)
        {
            Object view = getSpec(objects[0].getName(), SpecType.VIEW);
            if (view instanceof JDBBusinessViewSpec)
                join = ((JDBBusinessViewSpec) view).getJoin();
            else
            {
                BusViewInfo info = (BusViewInfo) view;
                join = viewJoin(objects[0], info);
                if (join == null)
                    objects = new JDBDatabaseObject[] { viewFields(info)[0].getDatabaseObject() };
            }
        }
        Tables tables = join != null ? new Tables(join.getParticipants(), true)
                                     : new Tables(objects);
        JDBSelectParameters physical = join != null ? new JDBSelectParameters(mapJoin(tables, join))
                                                    : new JDBSelectParameters(tables.mPhysical);
        // A count carries only the mapped selection and the flags; fields, sort and group-by are
        // not passed on.
        physical.setSelection(mapSelection(tables, parameters.getSelection()));
        physical.setMultipleTables(tables.mMultiple);
        physical.setAuditStatus(parameters.getAuditStatus());
        return super.count(physical);
    }

    public long insert(JDBInsertParameters parameters) throws JDBException
    {
        Tables tables = new Tables(new JDBDatabaseObject[] { parameters.getDatabaseObject() });
        JDBInsertParameters physical = new JDBInsertParameters(tables.mPhysical[0]);
        JDBFieldMap[] rows = parameters.getFieldAssignment();
        // Rows and a subquery are each optional and are mapped independently.
        if (rows != null)
        {
            JDBFieldMap[] mapped = new JDBFieldMap[rows.length];
            for (int i = 0; i < rows.length; i++)
                mapped[i] = mapRow(tables, rows[i]);
            physical.setFieldAssignment(mapped);
        }
        if (parameters.getSubquery() != null)
        {
            JDBSelectParameters subquery = parameters.getSubquery();
            // The subquery's tables are mapped without join aliases; its target column list is
            // mapped on the insert table's Tables.
            Tables subTables = new Tables(subquery.getDatabaseObjects());
            JDBSelectParameters mappedSubquery = new JDBSelectParameters(subTables.mPhysical);
            copy(subquery, mappedSubquery, subTables, subquery.getFields());
            physical.setSubquery(mappedSubquery);
            physical.setFields(mapFields(tables, parameters.getFields()));
        }
        physical.setAuditStatus(parameters.getAuditStatus());
        return super.insert(physical);
    }

    public long update(JDBUpdateParameters parameters) throws JDBException
    {
        Tables tables = new Tables(new JDBDatabaseObject[] { parameters.getDatabaseObject() });
        JDBUpdateParameters physical = new JDBUpdateParameters(tables.mPhysical[0]);
        // Assignments and selection share the target table's Tables; the math field assignment is
        // passed on unmapped.
        physical.setFieldAssignment(mapRow(tables, parameters.getFieldAssignment()));
        physical.setSelection(mapSelection(tables, parameters.getSelection()));
        physical.setMathFieldAssignmentForSetClause(parameters.getMathFieldAssignmentForSetClause());
        physical.setAuditStatus(parameters.getAuditStatus());
        return super.update(physical);
    }

    public long delete(JDBDeleteParameters parameters) throws JDBException
    {
        Tables tables = new Tables(new JDBDatabaseObject[] { parameters.getDatabaseObject() });
        JDBDeleteParameters physical = new JDBDeleteParameters(tables.mPhysical[0]);
        // Only the selection is mapped, on the target table's Tables.
        physical.setSelection(mapSelection(tables, parameters.getSelection()));
        physical.setAuditStatus(parameters.getAuditStatus());
        return super.delete(physical);
    }

    public JDBIndexMap getIndexInfo(JDBDatabaseObject databaseObject) throws JDBException
    {
        return getIndexInfo(databaseObject, false);
    }

    public JDBIndexMap getIndexInfo(JDBDatabaseObject databaseObject, boolean forceRefresh) throws JDBException
    {
        // A Tables of one object is built only for its physical table name.
        return super.getIndexInfo(new Tables(new JDBDatabaseObject[] { databaseObject }).mPhysical[0], forceRefresh);
    }

    public boolean doesTableExist(JDBDatabaseObject databaseObject) throws JDBException
    {
        return super.doesTableExist(new Tables(new JDBDatabaseObject[] { databaseObject }).mPhysical[0]);
    }

    //
    // results
    //

    /**
     * The rows of the physical result set under the logical fields, in the order selected.
     */
    private class TransformResultSet extends JDBResultSetDelegate
    {
        private TransformMetaData mMetaData;
        private DDInfo[] mDDInfos;

        TransformResultSet(JDBResultSet resultSet, Tables tables, JDBField[] fields) throws JDBException
        {
            super(resultSet);
            mDDInfos = new DDInfo[fields.length];
            // One item per selected field, in select order; a null item leaves that column's
            // values as fetched.
            for (int i = 0; i < fields.length; i++)
                mDDInfos[i] = tables.dd(fields[i]);
            mMetaData = new TransformMetaData(fields, mDDInfos, resultSet.getFieldMetaData());
        }

        private JDBFieldMap map(JDBFieldMap row) throws JDBException
        {
            if (row == null)
                return null;
            // Values are read by position, so the physical result must list its columns in the
            // order of the logical fields.
            Object[] values = new Object[mMetaData.getFieldCount()];
            for (int i = 0; i < values.length; i++)
                values[i] = fromSQL(row.getValue(i), mDDInfos[i]);
            return new TransformFieldMap(mMetaData, values);
        }

        private JDBFieldMap[] map(JDBFieldMap[] rows) throws JDBException
        {
            // Each row of a batch is converted in turn; a null row stays null.
            JDBFieldMap[] mapped = new JDBFieldMap[rows.length];
            for (int i = 0; i < rows.length; i++)
                mapped[i] = map(rows[i]);
            return mapped;
        }

        public JDBFieldMap fetchNext() throws JDBException
        {
            return map(super.fetchNext());
        }

        public JDBFieldMap[] fetchNext(int numberToFetch) throws JDBException
        {
            return map(super.fetchNext(numberToFetch));
        }

        public JDBFieldMap fetchAbsolute(int recordNumber) throws JDBException
        {
            return map(super.fetchAbsolute(recordNumber));
        }

        public JDBFieldMap[] fetchAbsolute(int recordNumber, int numberToFetch) throws JDBException
        {
            return map(super.fetchAbsolute(recordNumber, numberToFetch));
        }

        public JDBFieldMetaData getFieldMetaData()
        {
            return mMetaData;
        }
    }

    private static class TransformMetaData implements JDBFieldMetaData
    {
        private JDBField[] mFields;
        private DDInfo[] mDDInfos;
        private JDBFieldMetaData mPhysical;

        TransformMetaData(JDBField[] fields, DDInfo[] ddInfos, JDBFieldMetaData physical)
        {
            mFields = fields;
            mDDInfos = ddInfos;
            mPhysical = physical;
        }

        /**
         * Equal fields first, then fields that match, such as an unqualified field of the same name.
         */
        public int findField(JDBField field)
        {
            for (int i = 0; i < mFields.length; i++)
            {
                if (mFields[i].equals(field))
                    return i;
            }
            // matches is tried in both directions, and the first field that matches either way
            // wins.
            for (int i = 0; i < mFields.length; i++)
            {
                if (mFields[i].matches(field) || field.matches(mFields[i]))
                    return i;
            }
            return -1;
        }

        int getFieldIndex(JDBField field) throws JDBException
        {
            // findField's search, but a miss throws FIELD_NOT_VALID instead of returning -1.
            int index = findField(field);
            if (index < 0)
                throw new JDBException(JDBErrorCode.FIELD_NOT_VALID, field);
            return index;
        }

        public int getFieldCount()
        {
            return mFields.length;
        }

        private void check(int index) throws JDBException
        {
            if (index < 0 || index >= mFields.length)
                throw new JDBException(JDBErrorCode.FIELD_NOT_VALID, new Integer(index));
        }

        public JDBField getField(int index) throws JDBException
        {
            check(index);
            return mFields[index];
        }

        public int getFieldLength(int index) throws JDBException
        {
            check(index);
            // Length and type come from the data dictionary when the column has an item, otherwise
            // from the physical result.
            return mDDInfos[index] != null ? mDDInfos[index].getLength() : mPhysical.getFieldLength(index);
        }

        public Class getFieldType(int index) throws JDBException
        {
            check(index);
            if (mDDInfos[index] == null)
                return mPhysical.getFieldType(index);
            // These declared types match what fromSQL returns for these kinds; other kinds report
            // the physical type.
            switch (mDDInfos[index].getType())
            {
                case DataTypes.EVDT_MATH_NUMERIC:
                    return tagMathNumeric.class;
                case DataTypes.EVDT_JDEDATE:
                    return SqlDate.class;
                case DataTypes.EVDT_JDEUTIME:
                    return JDECalendar.class;
                default:
                    return mPhysical.getFieldType(index);
            }
        }

        public ResultSetMetaData getResultSetMetaData() throws JDBException
        {
            return mPhysical.getResultSetMetaData();
        }
    }

    /**
     * A row of the logical names: a JDBFieldMapDelegate, the row type the lookup services type
     * their results with, holding its own values.
     */
    private static class TransformFieldMap extends JDBFieldMapDelegate
    {
        private TransformMetaData mMetaData;
        private Object[] mValues;

        TransformFieldMap(TransformMetaData metaData, Object[] values)
        {
            // No delegate is given; the overridden accessors serve the values from mValues.
            super(null);
            mMetaData = metaData;
            mValues = values;
        }

        public JDBFieldMetaData getFieldMetaData()
        {
            return mMetaData;
        }

        private static String asString(Object value)
        {
            if (value == null)
                return null;
            // A BigDecimal is formatted by tagMathNumeric instead of BigDecimal.toString.
            if (value instanceof BigDecimal)
                return tagMathNumeric.bigDecimalToString((BigDecimal) value);
            return value.toString();
        }

        public String getString(int index) throws JDBException
        {
            return asString(getValue(index));
        }

        public String getString(String field) throws JDBException
        {
            return asString(getValue(field));
        }

        public String getString(JDBField field) throws JDBException
        {
            return asString(getValue(field));
        }

        public Object getValue(int index) throws JDBException
        {
            if (index < 0 || index >= mValues.length)
                throw new JDBException(JDBErrorCode.FIELD_NOT_VALID, new Integer(index));
            return mValues[index];
        }

        public Object getValue(String field) throws JDBException
        {
            // The name is turned into a field by JDBField.newField and then looked up like a
            // field.
            return getValue(JDBField.newField(field));
        }

        public Object getValue(JDBField field) throws JDBException
        {
            // The lookup uses findField's equal-then-match search and throws FIELD_NOT_VALID when
            // nothing matches.
            return mValues[mMetaData.getFieldIndex(field)];
        }

        public String toString()
        {
            StringBuffer buffer = new StringBuffer("{");
            for (int i = 0; i < mValues.length; i++)
            {
                if (i > 0)
                    buffer.append(", ");
                buffer.append(mMetaData.mFields[i]).append('=').append(mValues[i]);
            }
            return buffer.append('}').toString();
        }
    }
}
