/*
 * Wraps one parsed select so it can be run repeatedly with different bound values. The constructor
 * walks the selection tree once and collects its parameter markers in order. Each execute call
 * assigns values to those markers by position, then picks one data-access call: a join, a single
 * looked-up object (distinct or plain), several objects, or a union. The result set from the
 * latest execute is kept in a field, so getResultSet returns null until execute has run and
 * reflects only the most recent call.
 */
package com.brivoza.jdbc.jdb.operation;

import com.brivoza.database.base.JDBCompositeSelection;
import com.brivoza.database.base.JDBDatabaseAccess;
import com.brivoza.database.base.JDBDatabaseObject;
import com.brivoza.database.base.JDBException;
import com.brivoza.database.base.JDBFieldComparison;
import com.brivoza.database.base.JDBParameterMarker;
import com.brivoza.database.base.JDBRangeSelection;
import com.brivoza.database.base.JDBResultSet;
import com.brivoza.database.base.JDBSelection;
import com.brivoza.database.base.JDBSetSelection;
import com.brivoza.database.impl.condensed.JDBSelectParameters;
import com.brivoza.database.services.tablelookup.TableLookup;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 *A JDBJ select operation.
 */
class JDBSelectOperation
	implements JDBOperation
{
	//-------------------------------------------------------------------
	private JDBDatabaseAccess da;
	/**
	 * Markers in depth-first tree order; entry i receives parmValues[i] in execute, so this order
	 * fixes the meaning of each positional parameter.
	 */
	private JDBParameterMarker [] parameterMarkers;
	/**
	 * Stays null until execute completes; a later execute replaces it.
	 */
	private JDBResultSet resultSet = null;
	private JDBSelectParameters selectParms;
	private TableLookup tl;

	//-------------------------------------------------------------------
	public JDBSelectOperation(JDBDatabaseAccess da,
							  TableLookup tl,
							  JDBSelectParameters selectParms)
	{
		this.da = da;
		this.tl = tl;
		this.selectParms = selectParms;

		// The list holds the same marker objects that sit in the selection tree, so setting a
		// value on an array entry changes the tree that execute passes to the database access.
		LinkedList pmarkers = new LinkedList();
		indexParameterMarkers(pmarkers, selectParms.getSelection());
		parameterMarkers = new JDBParameterMarker [pmarkers.size()];
		pmarkers.toArray(parameterMarkers);
	}

	//-------------------------------------------------------------------
	/**
	 *Collect the parameter markers of the selection tree in order.
	 */
	private static void indexParameterMarkers(List pmarkers,
											  JDBSelection selection)
	{
		// Children are visited in iterator order before later siblings, so a tree of "A = ?"
		// followed by "B BETWEEN ? AND ?" yields three markers: A's, then B's minimum, then B's
		// maximum.
		if (selection instanceof JDBCompositeSelection) {
			Iterator child = ((JDBCompositeSelection) selection).selections();
			while (child.hasNext()) {
				indexParameterMarkers(pmarkers, (JDBSelection) child.next());
			}
		}
		else if (selection instanceof JDBFieldComparison) {
			JDBFieldComparison comparison = (JDBFieldComparison) selection;
			Object value = comparison.getRHSElement();
			// Only the right-hand side of a comparison can contribute a marker here.
			if (value instanceof JDBParameterMarker) {
				pmarkers.add(value);
			}
		}
		else if (selection instanceof JDBRangeSelection) {
			JDBRangeSelection range = (JDBRangeSelection) selection;
			Object minValue = range.getMinValue();
			Object maxValue = range.getMaxValue();
			// Minimum is added before maximum, giving two positions for one range.
			if (minValue instanceof JDBParameterMarker) {
				pmarkers.add(minValue);
			}
			if (maxValue instanceof JDBParameterMarker) {
				pmarkers.add(maxValue);
			}
		}
		else if (selection instanceof JDBSetSelection) {
			// Set members are scanned in array order, and only the entries that are markers are
			// kept, so a set of a literal, a marker and a marker adds two positions.
			Object [] values = ((JDBSetSelection) selection).getValues();
			for (int i=0; i < values.length; i++) {
				if (values[i] instanceof JDBParameterMarker) {
					pmarkers.add(values[i]);
				}
			}
		}
	}

	//-------------------------------------------------------------------
	public boolean isQuery()
	{
		return true;
	}

	//-------------------------------------------------------------------
	public boolean isUpdate()
	{
		return false;
	}

	//-------------------------------------------------------------------
	public int getParameterCount()
	{
		return parameterMarkers.length;
	}

	//-------------------------------------------------------------------
	public void execute(Object [] parmValues)
		throws JDBException
	{
		// A mismatch is rejected before any marker is changed; a null array fails here with a
		// NullPointerException.
		if (parameterMarkers.length != parmValues.length) {
			throw new IllegalArgumentException("parameterValues.length");
		}
		for (int i=0; i < parameterMarkers.length; i++) {
			parameterMarkers[i].setValue(parmValues[i]);
		}
		// A join takes precedence over the object count, distinct and union checks below.
		if (selectParms.getJoin() != null) {
			resultSet = da.selectJoin(
				selectParms.getJoin(),
				selectParms.getFields(),
				selectParms.getSelection(),
				selectParms.getSort(),
				selectParms.getGroupBy());
		}
		else {
			JDBDatabaseObject [] objects = selectParms.getDatabaseObjects();
			// With exactly one object, its name is resolved again through the table lookup, and
			// the result, not the parsed object, is what gets queried.
			if (objects.length == 1) {
				String name = objects[0].getName();
				JDBDatabaseObject dbo = tl.getDatabaseObject(name);
				if (selectParms.isDistinct()) {
					resultSet = da.selectDistinct(
							dbo,
							selectParms.getFields(),
							selectParms.getSelection(),
							selectParms.getSort(),
							selectParms.getGroupBy());
				}
				else {
					resultSet = da.select(
							dbo,
							selectParms.getFields(),
							selectParms.getSelection(),
							selectParms.getSort(),
							selectParms.getGroupBy());
				}
			}
			else if (selectParms.getUnionSubqueries() == null) {
				resultSet = da.select(
						objects,
						selectParms.getFields(),
						selectParms.getSelection(),
						selectParms.getSort(),
						selectParms.getGroupBy());
			}
			else {
				// If both union flags are set, only isUnion is passed as true, because the else-if
				// skips the second check.
				boolean isUnion = false;
				boolean isUnionAll = false;
				boolean isDistinct = false;
				if (selectParms.isUnion()) {
					isUnion = true;
				}
				else if (selectParms.isUnionAll()) {
					isUnionAll = true;
				}
				if (selectParms.isDistinct()) {
					isDistinct = true;
				}
				// The presence of a sort order decides which union overload is called.
				if (selectParms.getUnionSubqueries() != null && 
						selectParms.getSort() != null) {
					resultSet = da.selectUnion(
														selectParms.getUnionSubqueries(),
														selectParms.getSort(),
														isUnion,
														isUnionAll,
														isDistinct
														);
				}
				else {
					resultSet = da.selectUnion(
														selectParms.getUnionSubqueries(),
														isUnion,
														isUnionAll,
														isDistinct
														);
				}
			}
		}
	}

	//-------------------------------------------------------------------
	public long getUpdateCount()
	{
		// A select produces rows rather than a count, so -1 is returned here.
		return -1;
	}

	//-------------------------------------------------------------------
	public JDBResultSet getResultSet()
	{
		// Null before the first execute.
		return resultSet;
	}

	//-------------------------------------------------------------------
	public String toString()
	{
		return selectParms.toString();
	}
}
