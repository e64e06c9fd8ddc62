/*
 * Tests IDDDictImpl against a database stub built from dynamic proxies, where rows are maps from
 * column name to value. selectSingleRow returns the one row preset for the given table object
 * (F9210, F9200), select returns a result set over preset rows (F9203, F9202), and any other call
 * returns null. The tests check the definition values read from the item's rows and how
 * descriptions and control texts fall back to the blank base language.
 */
package com.brivoza.runtime.generator.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.brivoza.database.base.JDBDatabaseAccess;
import com.brivoza.database.base.JDBField;
import com.brivoza.database.base.JDBFieldMap;
import com.brivoza.database.base.JDBResultSet;
import com.brivoza.database.services.serviceobj.F9200;
import com.brivoza.database.services.serviceobj.F9202;
import com.brivoza.database.services.serviceobj.F9203;
import com.brivoza.database.services.serviceobj.F9210;
import com.drarirex.pt.e1.base.metadata.dictionary.IDDDict;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class IDDDictImplTest
{
    /**
     * Takes alternating column and value arguments. An odd count throws at i + 1, and a repeated
     * column keeps its last value.
     */
    private static Map row(String... columnsAndValues)
    {
        Map row = new HashMap();
        for (int i = 0; i < columnsAndValues.length; i += 2)
            row.put(columnsAndValues[i], columnsAndValues[i + 1]);
        return row;
    }

    /**
     * Every method looks up its first argument's column name via JDBField.getField(), so only
     * calls whose first argument is a JDBField can be answered.
     */
    private static JDBFieldMap fieldMap(final Map row)
    {
        return (JDBFieldMap) Proxy.newProxyInstance(JDBFieldMap.class.getClassLoader(),
            new Class[] { JDBFieldMap.class }, new InvocationHandler()
            {
                public Object invoke(Object p, Method m, Object[] a)
                {
                    return row.get(((JDBField) a[0]).getField());
                }
            });
    }

    /**
     * The iterator is made once, so fetchNext hands out each row a single time and then returns
     * null. All other methods return null.
     */
    private static JDBResultSet resultSet(List rows)
    {
        final Iterator it = rows.iterator();
        return (JDBResultSet) Proxy.newProxyInstance(JDBResultSet.class.getClassLoader(),
            new Class[] { JDBResultSet.class }, new InvocationHandler()
            {
                public Object invoke(Object p, Method m, Object[] a)
                {
                    if (m.getName().equals("fetchNext"))
                        return it.hasNext() ? fieldMap((Map) it.next()) : null;
                    return null;
                }
            });
    }

    /** A database holding one dictionary item, AN8, in F9210, F9200, F9203 and F9202. */
    private static JDBDatabaseAccess database()
    {
        // Keyed by the table singletons; the handler finds a row only when it is given that same
        // table object.
        final Map single = new HashMap();
        single.put(F9210.getInstance(), row("DTAI", "AN8", "OWTP", "9", "DTAS", "8", "UPER", "1",
            "ALBK", "0", "OWDI", "AddressNumber"));
        single.put(F9200.getInstance(), row("DTAI", "AN8", "SY", "01"));
        final Map lists = new HashMap();
        // F9203 holds a base-language row ("  ") and a French row ("F ") for the description.
        lists.put(F9203.getInstance(), Arrays.asList(new Object[] {
            row("LNGP", "  ", "DSCA", "Address Number"), row("LNGP", "F ", "DSCA", "Numero d'adresse") }));
        // F9202 rows differ by language and reporting code. Only the last one has reporting code
        // 55.
        lists.put(F9202.getInstance(), Arrays.asList(new Object[] {
            row("LNGP", "  ", "SYR", " ", "DSCR", "Address Number", "CH1", "Address", "CH2", "Number", "CH3", ""),
            row("LNGP", "F ", "SYR", " ", "DSCR", "Numero", "CH1", "Numero", "CH2", "", "CH3", ""),
            row("LNGP", "F ", "SYR", "55", "DSCR", "Fournisseur", "CH1", "", "CH2", "", "CH3", "") }));
        return (JDBDatabaseAccess) Proxy.newProxyInstance(JDBDatabaseAccess.class.getClassLoader(),
            new Class[] { JDBDatabaseAccess.class }, new InvocationHandler()
            {
                public Object invoke(Object p, Method m, Object[] a)
                {
                    if (m.getName().equals("selectSingleRow"))
                        return single.containsKey(a[0]) ? fieldMap((Map) single.get(a[0])) : null;
                    if (m.getName().equals("select"))
                        return resultSet(lists.containsKey(a[0]) ? (List) lists.get(a[0]) : new ArrayList());
                    return null;
                }
            });
    }

    @Test
    public void readsDefinitionAndDescriptionsWithBaseLanguageFallback() throws Exception
    {
        IDDDictImpl dict = new IDDDictImpl(database(), "AN8");
        // The expected values trace to the stub rows: OWTP 9, DTAS 8, UPER 1 from F9210, and SY 01
        // from F9200.
        assertEquals(9, dict.getEVDT());
        assertEquals(8, dict.getLength());
        assertTrue(dict.isUpperCase());
        assertEquals("01", dict.getSystemCode());
        assertEquals("Numero d'adresse", dict.getDescription("F "));
        // No F9203 row has language "G ", so the base-language description is returned.
        assertEquals("Address Number", dict.getDescription("G "));
    }

    @Test
    public void controlTextFallsBackFromReportingCodeThenLanguage() throws Exception
    {
        JDBDatabaseAccess db = database();
        IDDDictImpl dict = new IDDDictImpl(db, "AN8");
        // Control texts are loaded in a separate call after construction, before any
        // getControlText.
        dict.loadControlTexts(db);
        // "F " with reporting code 55 matches the last F9202 row exactly.
        assertEquals("Fournisseur", dict.getControlText("F ", "55", IDDDict.ROW_DESC));
        // No row has reporting code 99, so the lookup falls back to the French row with a blank
        // code.
        assertEquals("Numero", dict.getControlText("F ", "99", IDDDict.ROW_DESC));
        assertEquals("Address Number", dict.getControlText("G ", null, IDDDict.COL_TITLE));
        // With the extra false argument, the "G " lookup, which has no F9202 row of its own,
        // yields null.
        assertNull(dict.getControlText("G ", null, IDDDict.ROW_DESC, false));
    }
}
