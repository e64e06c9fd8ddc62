/*
 * Contract for a record source, which may be a table (see isTable) or a business view. Column
 * values are set and read by column name, then inserted, updated or deleted. Rows are fetched
 * either whole or a page at a time, after sort sequences and selection criteria have been set.
 * Result sets are identified by long IDs and released through cleanResultSet.
 */
package com.brivoza.runtime.interfac;

import com.brivoza.base.spec.DBRef;
import com.brivoza.jas.net.JASResultSet;
import com.brivoza.runtime.base.BCItem;
import com.brivoza.runtime.model.BusinessView;

import java.util.HashMap;

public interface IBusinessView {
  public void setValue(Object columnName, Object value);
  public Object getValue(Object columnName);
  public void setSuppressRecAdd(boolean suppress);
  public void setSuppressRecUpdate(boolean suppress);
  public boolean insertRecord();
  /**
   * Each write operation has an overload taking a debugNumber; deleteRecord exists only in that
   * form.
   */
  public boolean insertRecord(int debugNumber);
  /**
   * Updates with the column-to-value pairs in the map and returns whether the update succeeded.
   */
  public boolean updateRecord(HashMap columnNameValues);
  public boolean updateRecord(HashMap columnNameValues, int debugNumber);
  public boolean deleteRecord(int debugNumber);
  public boolean headerRecordFetched();
  /**
   * Copies the row at rowIndex of the given result set into the business columns.
   */
  public void copyResultSetRowToBCs(JASResultSet res, int rowIndex);
  public void clearValues();
  public void clearNonKeyValues();
  public void saveLinkedFCValues(BusinessView bv);
  public void restoreLinkedFCValues();
  public boolean isLastRecordFetched();
  public boolean isResultSetClosed();
  /**
   * Combines the two checks above into one test.
   */
  public boolean isLastFetchedOrClosed();
  public void copyFromGrid(IFormGrid fg, int row);
  /**
   * Paging passes the current page ID in and returns a page ID; getNextPageID reads the next one
   * without fetching.
   */
  public long fetchNextPage(int jdamSelectFlags, long currentPageID);
  public long getNextPageID();
  public long fetchDetailData(int fetchType);
  public long fetchDetailData(int fetchType, DBRef dbRef, char orderType);
  /**
   * One overload releases a result set by ID, the other takes no argument.
   */
  public void cleanResultSet(long resultSetID);
  /**
   * Sequence and selection calls build up fetch criteria, and sysClearSequence and
   * sysClearSelection reset them.
   */
  public void sysSetSequence(String fieldName, String fullyQualifiedName, int fetchType, IForm parent);
  public void getSortSequenceAndOrder(DBRef dbRef, int[] orders, char[] modes);
  public void setSortSequenceAndOrder(DBRef dbRef, char order);
  public void sysClearSequence();
  /**
   * Adds one selection condition on a field. The comparison and andFlag values decide how it joins
   * existing conditions.
   */
  public void sysSetSelection(String fieldName, String fullyQualifiedName, int dataType, Object value, int comparison, IForm parent, boolean andFlag);
  public void sysClearSelection();
  /**
   * Takes a flag for whether new selections append to existing ones.
   */
  public void sysSetSelectionAppend(boolean flag);
  public void setSelectionStatus(short flag);
  public boolean fetchView();
  public BCItem getBCItem(Object columnName);
  public String getName();
  public void cleanResultSet();
  public void resetFlags();
  public void resetLastRecordFetchedFlag();
  public boolean isTable();
  public void addWhereClause(Object columnName, Object value, String comparison);
  /**
   * Adds several conditions at once as rows of a two-dimensional array, instead of one column,
   * value and comparison per call.
   */
  public void addWhereClause(Object[][] whereClause);
}
