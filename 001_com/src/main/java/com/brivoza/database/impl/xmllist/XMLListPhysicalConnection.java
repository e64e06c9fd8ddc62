/*
 * Serves database reads by turning a JDB select (fields, a selection tree and a sort tree) into
 * XML List request beans and sending them to the server named by XMLListSessionArgs. select builds
 * one RuntimeOptions object and then makes two calls in order. The first, a GetTemplate request,
 * returns the columns that fix the row metadata. The second, a FetchRecords request, is capped by
 * the maximum-results connection property, and the formats it returns become the rows. Selections
 * and sorts on special text-search fields are not sent; they are collected during mapping and
 * applied afterwards by wrapping the local result set in a row filter and, when needed, a sorter.
 * count runs a full select, while table-existence, index and token calls throw
 * OPERATION_NOT_SUPPORTED or NO_TOKEN_AVAILABLE.
 */
package com.brivoza.database.impl.xmllist;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.database.base.JDBComparisonOp;
import com.brivoza.database.base.JDBCompositeSelection;
import com.brivoza.database.base.JDBCompositeSort;
import com.brivoza.database.base.JDBConjunctionOp;
import com.brivoza.database.base.JDBDatabaseObject;
import com.brivoza.database.base.JDBErrorCode;
import com.brivoza.database.base.JDBException;
import com.brivoza.database.base.JDBField;
import com.brivoza.database.base.JDBFieldComparison;
import com.brivoza.database.base.JDBFieldSelection;
import com.brivoza.database.base.JDBIndexMap;
import com.brivoza.database.base.JDBPropertyName;
import com.brivoza.database.base.JDBRangeSelection;
import com.brivoza.database.base.JDBResultSet;
import com.brivoza.database.base.JDBSelection;
import com.brivoza.database.base.JDBSetSelection;
import com.brivoza.database.base.JDBSort;
import com.brivoza.database.base.JDBSortDirection;
import com.brivoza.database.base.JDBSortField;
import com.brivoza.database.base.JDBTextSearch;
import com.brivoza.database.base.JDBTextSearchInputType;
import com.brivoza.database.impl.condensed.JDBCondensedAccessHandle;
import com.brivoza.database.impl.condensed.JDBPhysicalAccess;
import com.brivoza.database.impl.condensed.JDBReadOnlyAccess;
import com.brivoza.database.impl.condensed.JDBSelectParameters;
import com.brivoza.database.impl.config.JDBConnectionProperty;
import com.brivoza.database.impl.resultset.JDBFilteredByRowResultSet;
import com.brivoza.database.impl.resultset.JDBLocalResultSet;
import com.brivoza.database.impl.resultset.JDBSortedResultSet;
import com.brivoza.services.objectlookup.DatabaseDataSource;
import com.brivoza.services.objectlookup.ObjectLookupService;
import com.brivoza.system.security.SecurityToken;
import com.brivoza.system.security.Session;
import com.brivoza.system.xml.XMLRequest;
import com.brivoza.system.xml.beans.Action;
import com.brivoza.system.xml.beans.Clause;
import com.brivoza.system.xml.beans.Column;
import com.brivoza.system.xml.beans.ColumnSelection;
import com.brivoza.system.xml.beans.Data;
import com.brivoza.system.xml.beans.DataSelection;
import com.brivoza.system.xml.beans.DataSequencing;
import com.brivoza.system.xml.beans.JdeRequest;
import com.brivoza.system.xml.beans.JdeResponse;
import com.brivoza.system.xml.beans.Operand;
import com.brivoza.system.xml.beans.Operator;
import com.brivoza.system.xml.beans.Range;
import com.brivoza.system.xml.beans.RuntimeOptions;
import com.brivoza.system.xml.beans.ValueHolder;
import com.brivoza.system.xml.beans.XMLBeansException;

import java.io.IOException;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class XMLListPhysicalConnection
   extends JDBReadOnlyAccess
   implements JDBPhysicalAccess
{
   private static E1Logger sE1Logger = JdeLog.getE1Logger(XMLListPhysicalConnection.class);

   /**
    * Any character found here by indexOf is sent with a backslash in front of it, both in keyword
    * search text and in String comparison literals.
    */
   private static final String INVALID_CHARS = "!'`@()=<>[]{}\\";
   /**
    * Space and comma separate keywords, so they are kept in keyword text but do not count toward
    * its significant-character total.
    */
   private static final String DELIMITER_KEYWORDS_CHARS = " ,";

   /**
    * Supplies the user, password, token, environment, server host and port for every request built
    * by select.
    */
   private XMLListSessionArgs mSessionArgs;
   /**
    * The property object is kept, and its getInt value is read again on each select to set the
    * FetchRecords row cap.
    */
   private JDBConnectionProperty mMaximumXMLListResults;

   /**
    * Reads the maximum-results property from the handle once; no server contact happens until
    * select is called.
    */
   public XMLListPhysicalConnection(JDBCondensedAccessHandle handle, ObjectLookupService objectLookupService, Session session)
      throws JDBException
   {
      super(handle);

      mSessionArgs = new XMLListSessionArgs(objectLookupService, session);
      mMaximumXMLListResults = handle.getConnectionProperty(JDBPropertyName.MAXIMUM_XML_LIST_RESULTS);
   }

   /**
    * Each select builds its own XMLRequest objects and no connection is held between calls, so
    * there is nothing to release.
    */
   @Override
   public void close()
   {}

   @Override
   public long count(JDBSelectParameters jdbSelectParameters)
      throws JDBException
   {
      // Counting costs a full select, so it makes both server round trips and is limited by the
      // same maximum-row cap.
      JDBResultSet jdbResultSet = select(jdbSelectParameters);
      try
      {
         // The count is the length of the array returned by fetchNext(-1).
         return jdbResultSet.fetchNext(-1).length;
      }
      finally
      {
         // Closing in finally releases the result set even when fetchNext throws.
         jdbResultSet.close();
      }
   }

   @Override
   public boolean doesTableExist(JDBDatabaseObject jdbDatabaseObject)
      throws JDBException
   {
      throw new JDBException(JDBErrorCode.OPERATION_NOT_SUPPORTED, "doesTableExist in conjunction with XML List");
   }

   @Override
   public Connection getConnection()
   {
      // No JDBC Connection backs this access, so callers always get null here.
      return null;
   }

   @Override
   public DatabaseDataSource getDataSource()
   {
      // No data source is kept; setDataSource below ignores its argument, so this stays null.
      return null;
   }

   @Override
   public void setDataSource(DatabaseDataSource ds)
   {
   }

   @Override
   public JDBIndexMap getIndexInfo(JDBDatabaseObject jdbDatabaseObject)
      throws JDBException
   {
      throw new JDBException(JDBErrorCode.OPERATION_NOT_SUPPORTED, "indexInfo in conjunction with XML List");
   }

   @Override
   public JDBIndexMap getIndexInfo(JDBDatabaseObject jdbDatabaseObject, boolean allowModifyIsolationLevel)
      throws JDBException
   {
      throw new JDBException(JDBErrorCode.OPERATION_NOT_SUPPORTED, "indexInfo in conjunction with XML List");
   }

   /**
    * Any IOException or XMLBeansException from either request is rethrown as a JDBException with
    * code XMLLIST_ERROR; JDBExceptions from mapping pass through unchanged.
    */
   @Override
   public JDBResultSet select(JDBSelectParameters parameters)
      throws JDBException
   {
      try
      {
         // Only the first primary object is used; an empty array raises
         // ArrayIndexOutOfBoundsException, which this method does not wrap.
         JDBDatabaseObject primaryObject = parameters.getPrimaryDatabaseObjects()[0];
         JDBField[] fields = parameters.getFields();
         JDBSelection selection = parameters.getSelection();
         JDBSort sort = parameters.getSort();

         // The debug text is built only when debug logging is on, so the string work costs nothing
         // otherwise.
         if (sE1Logger.isDebug())
         {
            StringBuffer debugInfo = new StringBuffer(286);

            debugInfo.append(" Select: Database object = ");
            debugInfo.append(primaryObject);

            debugInfo.append("\n Select: Fields = ");
            debugInfo.append(fields);

            debugInfo.append("\n Select: Selection = ");
            debugInfo.append(selection);

            debugInfo.append("\n Select: Sort = ");
            debugInfo.append(sort);
            debugInfo.append('.');

            sE1Logger.debug(JdeLogComponent.JDBJ, debugInfo.toString(), null, null, null);
         }

         /**
          * Map the JDBC style fields, selection, and sort to XML List style
          * column selections, data selections, and data sequences.
          */

         ColumnSelection columnSelection = mapFieldsToColumnSelection(fields);

         // Filled as a side effect of mapSelectionToDataSelection with the field selections on
         // special text-search fields, which are kept out of the XML clauses; it becomes the local
         // row filter below.
         JDBCompositeSelection unmappedSelection = new JDBCompositeSelection();
         DataSelection dataSelection = mapSelectionToDataSelection(selection, unmappedSelection);

         // Filled by mapSortToDataSequencing with the JDBSortField entries on special text-search
         // fields, in the order the sort tree lists them.
         List sortFields = new LinkedList();
         DataSequencing dataSequencing = mapSortToDataSequencing(sort, sortFields);

         // This single options object is attached to both the GetTemplate and the FetchRecords
         // action, so both requests carry the same columns, clauses and sequencing.
         RuntimeOptions options = new RuntimeOptions();
         options.setColumnSelection(columnSelection);
         options.setDataSelection(dataSelection);
         options.setDataSequencing(dataSequencing);

         /**
          * If no data selection can be built, an exception must be thrown since
          * the XML List API can not handle this type of query. The most likely
          * cause of this exception is the presence of nothing but special
          * text-search fields in the JDBSelection expression.
          */

         if (dataSelection == null)
         {
            // A null selection also reaches this point, because it produces no clauses, as does a
            // selection made only of special text-search or DC field comparisons.
            throw new JDBException(JDBErrorCode.TEXT_SEARCH_NO_SELECTION);
         }

         /**
          * Build the Action to get the XML List template for the specified
          * table.
          */

         Action action = new Action();
         // The template request always uses list type "JDB"; only the columns in its response are
         // used.
         action.setType("GetTemplate");
         action.setTableName(new ValueHolder(primaryObject.getName()));
         action.setTableType(new ValueHolder(XMLListUtils.mapDatabaseObjectToTableType(primaryObject)));
         action.setRuntimeOptions(options);
         action.setListType(new ValueHolder("JDB"));

         /**
          * Build the request bean.
          */

         JdeRequest request = new JdeRequest();
         request.setType("list");
         request.setUser(mSessionArgs.getUser());
         request.setPwd(mSessionArgs.getPassword());
         // The request carries the string from the session's SecurityToken, read through
         // getToken().getToken().
         request.setToken(mSessionArgs.getToken().getToken());
         request.setEnvironment(mSessionArgs.getEnvironment());
         request.setAction(action);

         /**
          * Execute the request against the XML List connector.
          */

         if (sE1Logger.isDebug())
         {
            sE1Logger.debug(JdeLogComponent.JDBJ, "Select: Executing get template request.", null, null, null);
         }

         // This is the first blocking call to the server; its failures surface as IOException or
         // XMLBeansException.
         JdeResponse responseBean = new XMLRequest(mSessionArgs.getServerHost(), mSessionArgs.getServerPort(), request).executeAsBean();

         if (sE1Logger.isDebug())
         {
            sE1Logger.debug(JdeLogComponent.JDBJ, "Select: Received get template response.", null, null, null);
         }

         Action responseAction = responseBean.getAction();

         /**
          * Grab the metadata about this collection of rows.
          */

         Collection requestColumns = columnSelection.getColumns();
         Collection responseColumns = responseAction.getColumns();

         Collection actualColumns;

         // getColumns is null only when fields was null, and then every returned column is kept.
         // Otherwise response columns are kept in response order when contains (that is, Column
         // equality) finds them in the request list.
         if (columnSelection.getColumns() == null)
         {
            actualColumns = responseColumns;
         }
         else
         {
            actualColumns = new LinkedList();

            Iterator actualColumnIter = responseColumns.iterator();

            while (actualColumnIter.hasNext())
            {
               Column currColumn = (Column)actualColumnIter.next();
               if (requestColumns.contains(currColumn))
               {
                  actualColumns.add(currColumn);
               }
            }
         }

         // The list type decides whether the metadata is built in TEXTSEARCH mode and is also sent
         // with the fetch request.
         String listType = XMLListUtils.mapDatabaseObjectToListType(primaryObject);

         XMLListFieldMetaData fieldMetaData = new XMLListFieldMetaData(actualColumns, "TEXTSEARCH".equals(listType));

         /**
          * Build the Action to actually fetch the desired records.
          */

         action = new Action();
         action.setType("FetchRecords");
         action.setTableName(new ValueHolder(primaryObject.getName()));
         action.setTableType(new ValueHolder(XMLListUtils.mapDatabaseObjectToTableType(primaryObject)));
         // The row cap is read from the connection property on every call, so a changed property
         // affects the next select.
         action.setMaxRows(new ValueHolder(mMaximumXMLListResults.getInt()));
         action.setRuntimeOptions(options);
         // Unlike the template request, the fetch sends the list type mapped from the primary
         // object.
         action.setListType(new ValueHolder(listType));

         /**
          * Build the request for the actual list.
          */

         request = new JdeRequest();
         request.setType("list");
         request.setUser(mSessionArgs.getUser());
         request.setPwd(mSessionArgs.getPassword());
         request.setToken(mSessionArgs.getToken().getToken());
         request.setEnvironment(mSessionArgs.getEnvironment());
         request.setAction(action);

         /**
          * Execute the request against the XML List connector.
          */

         if (sE1Logger.isDebug())
         {
            sE1Logger.debug(JdeLogComponent.JDBJ, "Select: Executing fetch records request.", null, null, null);
         }

         // This second call depends on nothing from the first response; fieldMetaData from the
         // first call is what gives these rows their shape.
         responseBean = new XMLRequest(mSessionArgs.getServerHost(), mSessionArgs.getServerPort(), request).executeAsBean();

         if (sE1Logger.isDebug())
         {
            sE1Logger.debug(JdeLogComponent.JDBJ, "Select: Received fetch records response.", null, null, null);
         }

         /**
          * Build Formats out of the returned data.
          */

         Collection formats = responseBean.getAction().getFormats();
         // A missing formats collection becomes an empty list, because XMLListResultSet sizes its
         // array from formats.size().
         if (formats == null)
         {
            formats = Collections.EMPTY_LIST;
         }

         // The result set wraps the rows as returned; later wrappers filter and sort them locally.
         JDBLocalResultSet resultSet = new XMLListResultSet(mSessionArgs, fieldMetaData, formats);

         /**
          * Wrap the JDBLocalResultSet in a JDBFilteredByRowResultSet which
          * applies the selections on special text-search fields, which were
          * not converted to XML List clauses, to the returned rows.
          */

         resultSet = new JDBFilteredByRowResultSet(resultSet, unmappedSelection);

         /**
          * If any sort has been specified on the special text-search fields,
          * then wrap the JDBFilteredByRowResultSet with a
          * JDBSortedResultSet which applies those sorts to the rows.
          */
         if (sortFields.size() > 0)
         {
            // The array keeps the order in which the sort tree listed the text-search fields,
            // which sets their precedence in the local sort.
            JDBSortField[] jdbSortFields = new JDBSortField[sortFields.size()];
            sortFields.toArray(jdbSortFields);
            resultSet = new JDBSortedResultSet(resultSet, jdbSortFields);
         }

         return resultSet;
      }
      catch (IOException ioEx)
      {
         // Network failures from either request end up here with their message kept.
         throw new JDBException(JDBErrorCode.XMLLIST_ERROR, ioEx, ioEx.getMessage());
      }
      catch (XMLBeansException xmlEx)
      {
         throw new JDBException(JDBErrorCode.XMLLIST_ERROR, xmlEx, xmlEx.getMessage());
      }
   }

   @Override
   public SecurityToken getToken()
      throws JDBException
   {
      // This access has no SecurityToken of its own to hand out, so asking for one always fails.
      throw new JDBException(JDBErrorCode.NO_TOKEN_AVAILABLE);
   }

   /**
    * When fields is null, setColumns is never called, and select relies on getColumns then being
    * null to keep every returned column. A non-null array that holds only special text-search
    * fields gives an empty list, and select then keeps no response column.
    */
   private static ColumnSelection mapFieldsToColumnSelection(JDBField[] fields)
   {
      /**
       * If this is called without any fields, then request all default
       * columns by passing a ColumnSelection with no columns in it.
       */

      ColumnSelection columnSelection = new ColumnSelection();

      if (fields != null)
      {
         List columns = new ArrayList();

         for (int i = 0; i < fields.length; i++)
         {
            /**
             * Special text-search fields are not actually part of the row
             * being returned, so those fields need to be excluded from the
             * ColumnSelection.
             */

            if (!XMLListUtils.isSpecialTextSearchField(fields[i]))
            {
               // Columns keep the order of the fields array.
               columns.add(XMLListUtils.mapFieldToColumn(fields[i]));
            }
         }

         columnSelection.setColumns(columns);
      }

      return columnSelection;
   }

   /**
    * mapSelectionToClauses appends field clauses to clauses and returns only the first KEYWORDS
    * clause it built, which is appended last. For example, for a field comparison AND a text
    * search, the list becomes the WHERE field clause followed by the KEYWORDS clause. Null is
    * returned when no clause came out at all.
    */
   private static DataSelection mapSelectionToDataSelection(JDBSelection selection, JDBCompositeSelection unmappedSelection)
      throws JDBException
   {
      List clauses = new LinkedList();

      // A null conjunction marks the first leaf, which becomes the WHERE clause.
      Clause clause = mapSelectionToClauses(null, selection, clauses, unmappedSelection);
      if (clause != null)
      {
         clauses.add(clause);
      }

      /**
       * If no clauses were returned, no DataSelection should be returned.
       */

      if (clauses.size() == 0)
      {
         return null;
      }

      /**
       * If no keywords clause was produced, an empty KEYWORDS clause is
       * added as a placeholder.
       */

      if (clause == null)
      {
         // Field clauses exist but no keyword clause was built, so an empty-literal KEYWORDS
         // clause is appended. This means every non-null result ends with a KEYWORDS clause.
         Operand wherePlaceHolderOperand = new Operand();
         wherePlaceHolderOperand.setLiteral(new ValueHolder(""));

         Clause wherePlaceHolderClause = new Clause();
         wherePlaceHolderClause.setType("KEYWORDS");
         wherePlaceHolderClause.setCaseSensitive("N");
         wherePlaceHolderClause.setIncSimilar("N");
         wherePlaceHolderClause.setOperand(wherePlaceHolderOperand);

         clauses.add(wherePlaceHolderClause);
      }

      /**
       * Finally build the data selection with the list of clauses gathered.
       */

      DataSelection dataSelection = new DataSelection();
      dataSelection.setClauses(clauses);

      return dataSelection;
   }

   /**
    * Recursive walk over the selection tree. conj is the operator joining this selection to the
    * one before it, and it is null for the very first leaf. Field clauses are appended to clauses,
    * while a keyword clause is only returned upward; when the tree holds several text searches,
    * only the first that yields a clause is returned.
    */
   private static Clause mapSelectionToClauses(JDBConjunctionOp conj, JDBSelection selection, List clauses, JDBCompositeSelection unmappedSelection)
      throws JDBException
   {
      Clause clause = null;

      if (selection != null)
      {
         if (selection instanceof JDBCompositeSelection)
         {
            JDBCompositeSelection compositeSelection = (JDBCompositeSelection)selection;
            // Operators are consumed in step with the children from the second child onward, so a
            // composite with n selections is expected to supply n-1 operators.
            Iterator operatorIter = compositeSelection.operators();
            boolean firstClause = true;

            Iterator selectionIter = compositeSelection.selections();
            while (selectionIter.hasNext())
            {
               JDBSelection firstSelection = (JDBSelection)selectionIter.next();

               Clause addClause = null;
               if (firstClause)
               {
                  // The first child inherits the conjunction that joined the whole composite to
                  // what came before it.
                  addClause = mapSelectionToClauses(conj, firstSelection, clauses, unmappedSelection);
                  firstClause = false;
               }
               else
               {
                  // For example, children a, b and c with operators AND and OR map to a with the
                  // inherited conj, b with AND and c with OR.
                  JDBConjunctionOp followingConj = (JDBConjunctionOp)operatorIter.next();
                  addClause = mapSelectionToClauses(followingConj, firstSelection, clauses, unmappedSelection);
               }

               /**
                * Here we obtain the first clause for the statement so that it
                * can be used when creating the data selection leg.
                */

               if (clause == null) clause = addClause;
            }
         }
         else
         {
            Clause newClause = new Clause();

            // The type set here stays only on field clauses; a text search later replaces it with
            // KEYWORDS. A conj other than null, AND or OR leaves the type unset.
            if (conj == null)
            {
               newClause.setType("WHERE");
            }
            else if (conj == JDBConjunctionOp.AND)
            {
               newClause.setType("AND");
            }
            else if (conj == JDBConjunctionOp.OR)
            {
               newClause.setType("OR");
            }

            /**
             * Built a clause off the text search selection.
             */
            if (selection instanceof JDBTextSearch)
            {
               JDBTextSearch textSearch = (JDBTextSearch)selection;

               // Trimming happens before escaping and counting, so surrounding whitespace never
               // counts.
               String inputText = textSearch.getInputText().trim();
               JDBTextSearchInputType inputType = textSearch.getInputType();
               boolean isCaseSensitive = textSearch.isCaseSensitive();
               boolean includesSimilarWords = textSearch.includesSimilarWords();

               // Only KEYWORDS input is accepted; any other input type is rejected as an
               // unsupported selection.
               if (inputType != JDBTextSearchInputType.KEYWORDS)
               {
                  throw new JDBException(JDBErrorCode.INVALID_JDBSELECTION_IMPLEMENTATION, selection.getClass().getName() + " (with JDBTextSearchInputType other than KEYWORDS)");
               }

               int inputTextLen = inputText.length();

               /**
                * Linearly escape characters that are not allowed for XML
                * List TEXTSEARCH queries, but also linearly determine how
                * many significant characters there are.
                */

               int sigCharCount = 0;

               // For example, "a (b)" becomes "a \(b\)" with a count of 6: 1 for a, 0 for the
               // space, 2 for each escaped parenthesis and 1 for b. Text made only of spaces and
               // commas counts 0 and produces no clause.
               StringBuffer inputBuffer = new StringBuffer(inputTextLen);

               for (int i = 0; i < inputTextLen; i++)
               {
                  char currChar = inputText.charAt(i);

                  if (INVALID_CHARS.indexOf(currChar) < 0)
                  {
                     inputBuffer.append(currChar);

                     if (DELIMITER_KEYWORDS_CHARS.indexOf(currChar) < 0)
                     {
                        sigCharCount++;
                     }
                  }
                  else
                  {
                     /**
                      * Invalid chars are escaped with a backslash.
                      */

                     inputBuffer.append('\\');
                     inputBuffer.append(currChar);
                     // An escaped character counts as two significant characters, the backslash
                     // plus the character, so "()" counts 4.
                     sigCharCount += 2;
                  }
               }

               inputText = inputBuffer.toString().trim();

               /**
                * If there are no significant characters, don't add the search
                * term.
                */

               if (sigCharCount > 0)
               {
                  Operand newOperand = new Operand();
                  newOperand.setLiteral(new ValueHolder(inputText));

                  // The WHERE, AND or OR type set earlier is replaced, so a keyword clause carries
                  // no conjunction.
                  newClause.setType("KEYWORDS");

                  if (isCaseSensitive) newClause.setCaseSensitive("Y");
                  else newClause.setCaseSensitive("N");

                  if (includesSimilarWords) newClause.setIncSimilar("Y");
                  else newClause.setIncSimilar("N");

                  newClause.setOperand(newOperand);

                  // The keyword clause is not added to clauses here; mapSelectionToDataSelection
                  // appends the returned one at the end.
                  clause = newClause;
               }
            }
            else if (selection instanceof JDBFieldSelection)
            {
               JDBField field = ((JDBFieldSelection)selection).getField();

               // A special text-search field produces no clause and leaves clause unchanged; it is
               // filtered locally after the fetch.
               if (XMLListUtils.isSpecialTextSearchField(field))
               {
                  /**
                   * Instead of converting the special text-search fields into
                   * clauses, track them so a residual filter can be applied
                   * once the results are returned.
                   */

                  unmappedSelection.addSelection(selection);
               }
               else if ("DC".equals(field.getField()))
               {
                  /**
                   * No clause is added to filter the values of the Data
                   * Cleansing field.
                   */

                  // IGNORE THIS SELECTION
               }
               else
               {
                  // The left side is always the selection's own field, mapped to a column,
                  // whatever comparison kind follows.
                  newClause.setColumn(XMLListUtils.mapFieldToColumn(field));

                  if (selection instanceof JDBFieldComparison)
                  {
                     JDBFieldComparison fieldComparison = (JDBFieldComparison)selection;

                     /**
                      * Translate "one-value" field comparisons into a clause.
                      */

                     JDBComparisonOp comparisonOp = fieldComparison.getOperator();
                     Object rhsElement = fieldComparison.getRHSElement();
                     boolean rhIsLiteral = fieldComparison.rhsIsLiteral();

                     Operator mappedOperator = XMLListUtils.mapComparisonOpToOperator(comparisonOp);

                     Operand newOperand = new Operand();

                     if (rhIsLiteral)
                     {
                        // Only String literals are escaped; other literal types go straight to
                        // mapObjectToLiteral.
                        if (rhsElement instanceof String)
                        {
                           /**
                            * Escape any of these characters with a
                            * backslash: ! ' ` @ ( ) = < > [ ] { } \
                            */

                           String strRHSElement = rhsElement.toString();
                           int inputTextLen = strRHSElement.length();

                           StringBuffer inputBuffer = new StringBuffer(inputTextLen);

                           for (int i = 0; i < inputTextLen; i++)
                           {
                              char currChar = strRHSElement.charAt(i);

                              if (INVALID_CHARS.indexOf(currChar) < 0)
                              {
                                 inputBuffer.append(currChar);
                              }
                              else
                              {
                                 inputBuffer.append('\\');
                                 inputBuffer.append(currChar);
                              }
                           }

                           // Here trimming comes after escaping, so " a=b " is sent as "a\=b".
                           rhsElement = inputBuffer.toString().trim();
                        }

                        newOperand.setLiteral(new ValueHolder(XMLListUtils.mapObjectToLiteral(rhsElement)));
                     }
                     else
                     {
                        // A non-literal right side is cast to JDBField and sent as a column,
                        // comparing one column with another.
                        JDBField rhsField = (JDBField)rhsElement;
                        newOperand.setColumn(XMLListUtils.mapFieldToColumn(rhsField));
                     }

                     newClause.setOperator(mappedOperator);
                     newClause.setOperand(newOperand);

                     clauses.add(newClause);
                  }
                  else if (selection instanceof JDBRangeSelection)
                  {
                     JDBRangeSelection rangeSelection = (JDBRangeSelection)selection;
                     Object minVal = rangeSelection.getMinValue();
                     Object maxVal = rangeSelection.getMaxValue();

                     /**
                      * Translate "range" field comparisons into a clause.
                      */

                     Operator newOperator;

                     // A negated range maps to NB and a plain range to BW.
                     if (rangeSelection.isNegated())
                     {
                        newOperator = new Operator("NB");
                     }
                     else
                     {
                        newOperator = new Operator("BW");
                     }

                     Range range = new Range();
                     // Range bounds are passed to mapObjectToLiteral without backslash escaping.
                     range.setLiteralFrom(new ValueHolder(XMLListUtils.mapObjectToLiteral(minVal)));
                     range.setLiteralTo(new ValueHolder(XMLListUtils.mapObjectToLiteral(maxVal)));

                     Operand newOperand = new Operand();
                     newOperand.setRange(range);

                     newClause.setOperator(newOperator);
                     newClause.setOperand(newOperand);

                     clauses.add(newClause);
                  }
                  else if (selection instanceof JDBSetSelection)
                  {
                     JDBSetSelection setSelection = (JDBSetSelection)selection;
                     Object[] values = setSelection.getValues();

                     /**
                      * Translate "list" field comparisons into a clause.
                      */

                     Operator newOperator;

                     if (setSelection.isNegated())
                     {
                        newOperator = new Operator("NI");
                     }
                     else
                     {
                        newOperator = new Operator("IN");
                     }

                     // Literals keep the order of getValues; an empty array gives an empty IN or
                     // NI list.
                     List literals = new ArrayList(values.length);

                     for (int i = 0; i < values.length; i++)
                     {
                        literals.add(XMLListUtils.mapObjectToLiteral(values[i]));
                     }

                     // Fully qualified because java.util.List is imported under the same simple
                     // name.
                     com.brivoza.system.xml.beans.List list = new com.brivoza.system.xml.beans.List();
                     list.setLiterals(literals);

                     Operand newOperand = new Operand();
                     newOperand.setList(list);

                     newClause.setOperator(newOperator);
                     newClause.setOperand(newOperand);

                     clauses.add(newClause);
                  }
                  else
                  {
                     // Field selections other than comparisons, ranges and sets are rejected.
                     throw new JDBException(JDBErrorCode.INVALID_JDBSELECTION_IMPLEMENTATION, selection.getClass().getName());
                  }
               }
            }
            else
            {
               // A leaf that is neither a text search nor a field selection is rejected with its
               // class name.
               throw new JDBException(JDBErrorCode.INVALID_JDBSELECTION_IMPLEMENTATION, selection.getClass().getName());
            }
         }
      }

      return clause;
   }

   /**
    * Returns null when nothing maps to a Data, as for a null sort or one made only of text-search
    * fields; select then passes null to setDataSequencing.
    */
   private static DataSequencing mapSortToDataSequencing(JDBSort sort, List sortFields)
      throws JDBException
   {
      List datas = new LinkedList();

      mapSortToDatas(sort, datas, sortFields);

      if (datas.size() == 0) return null;

      DataSequencing dataSequencing = new DataSequencing();

      dataSequencing.setDatas(datas);

      return dataSequencing;
   }

   /**
    * Flattens the sort tree depth-first, so nested composites keep their left-to-right precedence
    * in both datas and sortFields.
    */
   private static void mapSortToDatas(JDBSort sort, List datas, List sortFields)
      throws JDBException
   {
      if (sort != null)
      {
         if (sort instanceof JDBSortField)
         {
            JDBSortField jdbSort = (JDBSortField)sort;

            JDBField field = jdbSort.getField();
            JDBSortDirection direction = jdbSort.getDirection();

            if (XMLListUtils.isSpecialTextSearchField(field))
            {
               /**
                * Instead of converting the special text-search fields into
                * Data instances, track them so a residual sort can be
                * applied at the end.
                */

               sortFields.add(jdbSort);
            }
            else
            {
               // Each sort field becomes its own Data holding a single column.
               Column column = XMLListUtils.mapFieldToColumn(field);

               List columns = new ArrayList();
               columns.add(column);

               Data data = new Data();
               data.setColumns(columns);

               // Any direction other than ASCENDING is sent as DESCENDING.
               if (direction == JDBSortDirection.ASCENDING)
               {
                  data.setSort("ASCENDING");
               }
               else
               {
                  data.setSort("DESCENDING");
               }

               datas.add(data);
            }
         }
         else if (sort instanceof JDBCompositeSort)
         {
            JDBCompositeSort jdbSorts = (JDBCompositeSort)sort;

            Iterator sortIterator = jdbSorts.sorts();
            while (sortIterator.hasNext())
            {
               JDBSort currSort = (JDBSort)sortIterator.next();

               mapSortToDatas(currSort, datas, sortFields);
            }
         }
         else
         {
            // Sorts that are neither single fields nor composites are rejected with their class
            // name.
            throw new JDBException(JDBErrorCode.INVALID_JDBSORT_IMPLEMENTATION, sort.getClass().getName());
         }
      }
   }
}
