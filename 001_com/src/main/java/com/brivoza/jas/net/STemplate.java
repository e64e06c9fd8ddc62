package com.brivoza.jas.net;

import com.brivoza.base.audit.AuditInfo;
import com.brivoza.base.util.Statics;
import com.brivoza.database.base.JDBBusinessViewSource;
import com.brivoza.database.base.JDBField;
import com.brivoza.database.base.JDBGroupBy;
import com.brivoza.database.base.JDBTextSearch;
import com.brivoza.database.base.JDBTextSearchInputType;
import com.drarirex.pt.e1.ppm.api.IPSPerf;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

/**
 * The STemplate class contains data items which can be sent to a transaction server
 * to assist in construction of the SQL to sent to a RDBMS.
 */
public class STemplate
		implements Serializable
	{
		/**
		 * Changing this value makes STemplate instances serialized with the old value fail to
		 * deserialize.
		 */
		static final long serialVersionUID = 901834224946L;
  /**
   * Only DESC is tested by addOrderbyColumn, so ASC and any other value both give ascending order.
   */
  public static final int DESC = 0x40;  // 64
  public static final int ASC  = 0x80;  // 128
  /** Columns returned from the RDBMS. */
  Vector    selectColumns = null;
  /** Columns to constrain return values from the RDBMS. */
  Vector    whereColumns  = null;
  /** Columns updated in the RDBMS. */
  Vector    updateColumns = null;
  /** Columns used to order the results returned from the RDBMS. */
  Vector    orderbyColumns = null;
  /** The page size.
   */
  int       pagesize      = 10;
  /** Table path. */
  transient String tables = null;
  Object    oid = null;
  /** The RDBMS operation to perform:<ul>
   *      <li>JAS.INSERT
   *      <li>JAS.UPDATE
   *      <li>JAS.DELETE
   *      <li>JAS.SELECT
   *  </ul>
   */
  int       operation     = -1;
  /**
   * -1 means no index was chosen; setTextSearchAttributes relies on this value to decide whether
   * to keep forcing the primary index.
   */
  int       orderIndex    = -1;
  private AuditInfo auditInfo  = null;
  boolean   usePrimaryIndex    = false;
  private boolean   hasExAppSecurity     = false; //whether have permission to execution application.<BR>
  private boolean   isSetSelectionOp = false;
  /**
   * Buffer for addWhereClause holding condition arrays alternating with relation strings. Because
   * it is transient, a partly built chain is not carried when the template is serialized.
   */
  transient Vector tempColumns = null;
  
  // support for aggregate functions and group by clauses
  List aggregateColumns = null;
  JDBGroupBy groupBy = null;
  
  // used for text search business views
  private JDBBusinessViewSource businessViewSource = JDBBusinessViewSource.DATABASE;
  private JDBTextSearch textSearch = null;
  /**
   * Set only by setTextSearchAttributes; false until then.
   */
  boolean hasTextSearch;

  private int runScopeID = 0;
  private IPSPerf ipsPerf = null;

	  /**
	   * Creates a new instance of STemplate.
	   */
  public STemplate(){
  }
  
  /**
   * Creates a new instance of STemplate with the given BV and operation.
   *
   */
  public STemplate(Object oid, int operation){
    this.oid = oid;
    this.operation = operation;
  }

  public void setRunScopeID(int inRunScopeID) {
    runScopeID = inRunScopeID;
  }

  public int getRunScopeID() {
    return runScopeID;
  }

  public void setIPSPerf(IPSPerf inIPSPerf){
    ipsPerf = inIPSPerf;
  }

  public IPSPerf getIPSPerf() {
    return ipsPerf;
  }

  public Object getOid(){
    return oid;
  }
  public void setOid(Object oid){
    this.oid = oid;
  }
  public int getOperation(){
    return operation;
  }
  public void setOperation(int operation){
    this.operation = operation;
  }

  public int getOrderIndex(){
    return orderIndex;
  }
  public void setOrderIndex(int orderIndex){
    this.orderIndex = orderIndex;
  }
  public boolean usePrimaryIndex(){
    return usePrimaryIndex;
  }
  public void setUsePrimaryIndex(boolean usePrimaryIndex){
    this.usePrimaryIndex = usePrimaryIndex;
  }

  public Vector getSelectColumns(){
    return selectColumns;
  }
  public Vector getWhereColumns(){
    return whereColumns;
  }
  public Vector getUpdateColumns(){
    return updateColumns;
  }
  public Vector getOrderbyColumns(){
    return orderbyColumns;
  }
  public void setSelectColumns(Vector selectColumns){
    this.selectColumns = selectColumns;
  }
  public void setUpdateColumns(Vector updateColumns){
    this.updateColumns = updateColumns;
  }
  public void setWhereColumns(Vector whereColumns){
    this.whereColumns = whereColumns;
  }
  public void setOrderbyColumns(Vector orderbyColumns){
    this.orderbyColumns = orderbyColumns;
  }

  /**
   * Gets the audit info data.
   *
   * @return  AuditInfo data
   * @see AuditInfo
   */
  public AuditInfo getAuditInfo(){
    return auditInfo;
  }
  /**
   * Sets the audit info data.
   *
   * @param auditInfo the audit info data
   * @see AuditInfo
   */
  public void setAuditInfo(AuditInfo auditInfo){
    this.auditInfo = auditInfo;
  }
  
 /**
  * Buffers a condition together with the relation to the next one. A relation
  * of "NULL" ends the chain and folds the buffered conditions into the where
  * columns.
  */
 public void addWhereClause(Object column, Object val,
                             String operand, String relation) {
     // relation must not be null. Any relation other than "NULL" only buffers the condition
     // together with the relation that joins it to the next call's condition.
     if (!relation.equals("NULL")) {
       if (this.tempColumns == null) {
         this.tempColumns = new Vector(5);
       }
       this.tempColumns.addElement(new Object[] { column, val, operand });
       this.tempColumns.addElement(relation);
     } else {
       if (this.tempColumns == null) {
         this.tempColumns = new Vector(5);
       }
       this.tempColumns.addElement(new Object[] { column, val, operand });
       this.tempColumns.addElement("NULL");
 
       // Odd indices hold relations, and each is followed by a condition. The buffer always ends
       // with "NULL" at this point, so i + 1 never runs past the end for a non-NULL relation.
       int siz = this.tempColumns.size();
       Object[][] columns = (Object[][])null;
       Object[] tbColumn = null;
       String rel = null;
       Object[] endColumn = null;
       for (int i = 1; i < siz; i += 2) {
         rel = (String)this.tempColumns.elementAt(i);
         if (!rel.equals("NULL")) {
           // Nesting is left-deep. Conditions a, b and c sent with "AND", "OR" and "NULL" fold to
           // {{a,{AND},b},{OR},c}.
           if (tbColumn == null) {
             tbColumn = (Object[])this.tempColumns.elementAt(i - 1);
           }
           endColumn = (Object[])this.tempColumns.elementAt(i + 1);
 
           // Both arguments are typed Object[], so this resolves to createWhere(String, Object[],
           // Object[]). The resulting Object[][] is itself an Object[] and becomes the left side
           // of the next join.
           columns = createWhere(rel, tbColumn, endColumn);
           tbColumn = columns;
         } else {
           // A chain of one condition is added as the bare {column, val, operand} triple rather
           // than as a nested array.
           if (tbColumn == null) {
             tbColumn = (Object[])this.tempColumns.elementAt(i - 1);
             if (this.whereColumns == null) {
               this.whereColumns = new Vector(5, 3);
             }
             this.whereColumns.addElement(tbColumn);
           }
           else {
             if (this.whereColumns == null) {
               this.whereColumns = new Vector(5, 3);
             }
             this.whereColumns.addElement(columns);
           }
         }
       }
       this.tempColumns = null;
   }
  }
  /**
   * Adds a condition, joining it to the last where entry with the relation
   * passed in the previous call (AND if none was given).
   */
  public void addWhereColumn(Object column, Object val,
                             String operand, String relation) {
    // The relation argument is not applied to this condition. It is kept in erRelation and joins
    // the next condition added through this method. A null or blank relation becomes AND.
    int size = 0;
    if(this.whereColumns == null) {
      this.whereColumns = new Vector(5,3);
    }
    size = this.whereColumns.size();
    // On an empty list the first condition is stored as a bare triple.
    if(size == 0) {
      this.whereColumns.addElement(new Object [] {
        column,
        val,
        operand
      });
      this.erRelation = relation;
    }
    else {
      // The new condition is merged into the last where entry, whichever add method produced it,
      // so repeated calls keep growing that one entry.
      Object pop = this.whereColumns.elementAt(size - 1);
      if(pop instanceof Object[]) {
        if(this.erRelation == null || this.erRelation.trim().length() < 1) {
          this.erRelation = "AND";
        }
        // Wrapping is left-deep. Calls with a/"OR", then b/"AND", then c yield
        // {{a,{OR},b},{AND},c}.
        pop = new Object[][] {
          (Object[])pop,
          new Object[]{this.erRelation},
          new Object[] {column, val, operand}
        };
        this.whereColumns.setElementAt(pop,size - 1);
        this.erRelation = relation;
      }
      else if(pop instanceof Object[][]) {
        if(this.erRelation == null || this.erRelation.trim().length() < 1) {
          this.erRelation = "AND";
        }
        Object[][] objArray = new Object[][] {
          (Object[][])pop,
          new Object[]{this.erRelation},
          new Object[] {column, val, operand}
        };
        this.whereColumns.setElementAt(objArray, size - 1);
        this.erRelation = relation;
      }
    }
  }
  /**
   * Adds a column to the select list.  The column object defines the column to
   * be SELECTed.
   *
   * @param column the column to add to the list of columns returned in the SELECT
   * @see #getSelectColumns()
   * @see #setSelectColumns(java.util.Vector)
   */
  public void addSelectColumn(Object column){
    // The list is created lazily, so getSelectColumns returns null until the first add.
    if (selectColumns==null)
      selectColumns = new Vector(10,5);
    selectColumns.addElement(column);
  }

  /**
   * Adds a where column WHERE clause constraint.
   *
   * @param id the column object
   * @param val the value of the column
   * @param operand the WHERE operator
   * @see #getWhereColumns()
   * @see #setWhereColumns(java.util.Vector)
   */
  public void addWhereColumn(Object id, Object val, String operand){
    // Adds a separate top-level entry; it is not joined here to earlier entries.
    if (whereColumns==null)
      whereColumns = new Vector(5,3);
    whereColumns.addElement(new Object [] {id, val, operand});
  }
  
  /**
   * Adds a where columns as an OR logically joined expression.
   */
  public void addWhereOr(Object id1, Object val1, String operand1, Object id2, String operand2){
     // The second condition reuses id1 as its column and id2 as its value, giving {id1, id2,
     // operand2}.
     addWhereColumn("OR",id1, val1, operand1,id1, id2, operand2) ;
  }
  public void addWhereOr(Object id1, Object val1, String operand1,
                  Object id2, Object val2,String operand2){
    addWhereColumn("OR",id1, val1, operand1,id2, val2, operand2) ;
  }
  
  /**
   * Adds a where columns as an AND logically joined expression.<p>
   *
   * Note that the table to which the columns belong is not specified.
   * In many cases this is not necessary, for a simple SELECT:<p>
   *
   * WHERE AAMCU = 11111 AND AAAN8 = 22222 <p>
   * could be produced by the code:
   * <code>
   * STemplate st = new STemplate();
   * st.addWhereAnd("AAMCU", "'11111'", "=", "AAAN8", "222222", "=" );
   * </code>
   * but if a MCU value from one table is mapped to a AN8 value from another
   * table then a SQL alias will be required. Something like:
   * <p>
   * WHERE TABLE1.MCU = TABLE2.AN8 <p>
   * If necessary these "aliases" have to be includeded in these column names
   * as follows:
   * <code>
   * STemplate st = new STemplate();
   * st.addWhereAnd("TABLE1.MCU", BigDecimal.valueOf(10), "=", "TABLE2.AN8",
   *                    BigDecimal.valueOf(11),"=");
   * </code>
   *
   *
   * @see #getWhereColumns()
   * @see #setWhereColumns(java.util.Vector)
   */
  public void addWhereAnd(Object id1, Object val1, String operand1,
                  Object id2, Object val2,String operand2){
    addWhereColumn("AND",id1, val1, operand1,id2, val2, operand2) ;
  }
  public void addWhereAnd(Object id1, Object val1, String operand1, Object id2, String operand2){
    // As in the five-argument addWhereOr, the second condition is {id1, id2, operand2}.
    addWhereColumn("AND",id1, val1, operand1,id1, id2, operand2) ;
  }

/**
   * Adds a where statement consisting of two conditions joined in a logical
   * expression using a specified operator.<p>
   *
   * Another version of this method, addWhereColumn(Object, Object, String)
   * allows "create" a single condition in a where statement.      <p>
   *
   * The logical expression is formed of two sets
   * (expressed in this code as three objects) such that:       <p>
   *
   * id1 operand1 val1 relation id2 operand2 val2 <p>
   *
   * This can be written as :
   * <code>
   * <ul>[id1] [operand1] [val1]
   * <ul>[AND, OR]
   * <ul>[id2] [operand2] [val2]
   * </code>
   *
   * @see #getWhereColumns()
   * @see #setWhereColumns(java.util.Vector)
   */
   public void addWhereColumn(String relation, Object id1, Object val1, String operand1,
                  Object id2, Object val2,String operand2){
    if (whereColumns==null)
      whereColumns = new Vector(5,3);
    // Stored as one entry of three rows: the first condition, a one-element relation row, and the
    // second condition.
    Object op[][] = {{id1,val1,operand1},{relation},{id2,val2,operand2}};
    whereColumns.addElement(op);
  }

  /**
   * Adds a where column WHERE clause constraint.
   *
   * @param where contains WHERE clause constraints starting from WHERE<p>
   *              eg.<p> <ul>
   *            <li>[[c1,"=",6],["AND"],[[c2,"=",6],"OR",[c3,"=",6]]]
   ****/
  public void addWhereColumn(Object where[][]){
    if (whereColumns==null)
      whereColumns = new Vector(5,3);
    // The array reference is stored as given, so later changes by the caller show up in the
    // template.
    whereColumns.addElement(where);
  }

  /**
   * Adds a where column WHERE clause constraint.
   *
   * @param where contains WHERE clause constraints starting from WHERE
   ****/
  public void addWhereColumn(Object where[]){
    if (whereColumns==null)
      whereColumns = new Vector(5,3);
    whereColumns.addElement(where);
  }

  /***
   * Creates a SQL where clause element which is suitable for defining a <b>BETWEEN</b> statement.
   * For example, this could be used to produce the SQL:
   * <p>
   * "WHERE [col1] BETWEEN ([val1] AND [val2])
   * 
   * @param columnName the column name
   * @param val1 the first value of the range
   * @param val2 the second value of the range
   * @param upper flag stored as the last element of the returned array
   * @return the where clause element
   *****
  **/
  
  public static Object[] createWhereBetween(Object columnName,Object val1, Object val2 ,boolean upper){
    // The result has five elements, with the flag as a Boolean at the end. toString recognizes
    // only 1- and 3-element rows, so these entries print as unrecognized.
    if (upper)
      return new Object[] {columnName,"BETWEEN",val1,val2,Boolean.TRUE};
    return new Object[] {columnName,"BETWEEN",val1,val2,Boolean.FALSE};
  }

  /**
   * The result has four elements: the column, "IN", the value array itself and the flag.
   */
  public static Object[] createWhereIn(Object columnName,Object val[],boolean upper){
    if (upper)
      return new Object[] {columnName,"IN",val,Boolean.TRUE};
    return new Object[] {columnName,"IN",val,Boolean.FALSE};
  }

 /**
  * Creates a single "<id> <val> <operand>" where condition.
  * <P>
  * WHERE col1 operand  ( arg )
  * <p>
  * Eg:
  * <P>
  * WHERE F00MCU > 100
  * <p>
  * WHERE F00MCU = '1000'
  * <p>
   * @param id the column
   * @param val the value
   * @param operand the comparison operand
   * @return the condition as {id, val, operand}
   *****/
  public static Object[] createWhere(Object id,Object val,String operand){
    // The order is id, val, operand, not id, operand, val as written in SQL.
    return new Object[]{id,val,operand};
  }
/**
 * Creates two conditions joined by a relation.
 * @param val the relation between the two conditions
 * @param id1 val1 operand1 the first condition
 * @param id2 val2 operand2 the second condition
 * @return the joined where clause
 */
  public static Object [][] createWhere(String val,
                                        Object id1,Object val1,String operand1,
                                        Object id2,Object val2,String operand2){
    // This is the same three-row layout that the seven-argument addWhereColumn stores.
    return new Object[][]{{id1,val1,operand1},{val},{id2,val2,operand2}};
  }

  /*************************************************************
   * Allows construction of complex where clauses.
   * @param rel the relationship between the two lists
   * @param wClause1 a where clause
   * @param wClause2 a where clause
   ************/
  
  public static Object [][] createWhere(String rel,Object [] wClause1,Object [] wClause2){
    // The overload used depends on the compile-time types of the clauses. All four build the same
    // {left, {rel}, right} shape, so clauses can nest to any depth.
    return new Object[][]{wClause1,{rel},wClause2};
  }
  /*************************************************************
   * Allows construction of complex where clauses.
   * @param rel the relationship between the two lists
   * @param wClause1 a where clause
   * @param wClause2 a where clause
   ************/
   public static Object [][] createWhere(String rel,Object [][] wClause1,Object [] wClause2){
    return new Object[][]{wClause1,{rel},wClause2};
  }
  /*************************************************************
   * Allows construction of complex where clauses.
   * @param rel the relationship between the two lists
   * @param wClause1 a where clause
   * @param wClause2 a where clause
   ************/
  public static Object [][] createWhere(String rel,Object [] wClause1,Object [][] wClause2){
    return new Object[][]{wClause1,{rel},wClause2};
  }
  /*************************************************************
   * Allows construction of complex where clauses.
   * @param rel the relationship between the two lists
   * @param wClause1 a where clause
   * @param wClause2 a where clause
   ************/
  public static Object [][] createWhere(String rel,Object [][] wClause1,Object [][] wClause2){
    return new Object[][]{wClause1,{rel},wClause2};
  }
    /**
     * Adds column to update with the supplied value.
     * @param id the column to update.
     * @param val the value to set the column.
     * @see #getUpdateColumns()
     * @see #setUpdateColumns(java.util.Vector)
     */
  public void addUpdateColumn(Object id, Object val) {
    if (updateColumns==null)
      updateColumns = new Vector(10,5);
    // Each entry is a two-element {id, val} pair, which toString reads by position.
    updateColumns.addElement(new Object[] {id, val});
  }

  /**
   * Adds the orderby column.<p>
   *
   * 
   * @param id the column
   * @param sort STemplate.ASC      - ascending order
   *             STemplate.DESC     - descending order
   ****/
  public void addOrderbyColumn(Object id, int sort){
    // The order is stored as the string "ASC" or "DESC", not as the int constant.
    String order = "ASC";
    if (sort==DESC)
      order = "DESC";
    if (orderbyColumns==null)
      orderbyColumns = new Vector(5,3);
    orderbyColumns.addElement(new Object [] {id, order});
  }

  /**
   * Clears all data in the orderby columns.
   * @see #getOrderbyColumns()
   * @see #setOrderbyColumns(java.util.Vector)
   */
  public void clearOrderbyColumn(){
    // Empties the list but keeps it non-null, so toString then lists nothing instead of reporting
    // null.
    if (orderbyColumns!=null)
      orderbyColumns.removeAllElements();
  }

  /**
   * Remove all previously added Where columns.
   */
  public void clearWhereColunns(){
    // Only the stored entries are removed; a chain buffered by addWhereClause is left as it is.
    if (whereColumns!=null)
      whereColumns.removeAllElements();
  }

  /**
   * Flag indicates if application runs in password check 
   * 
   * 
   * @param isOption true--Application runs in password check
   */
  public void setHasExAppSecurity(boolean isOption){
    hasExAppSecurity = isOption;
  }
  /**
   * Accessor:getHasExAppSecurity<P>
   * 
   * <p>
   * @return true--Application runs in password check
   */
  public boolean getHasExAppSecurity(){
    return hasExAppSecurity;
  }
  
  /**
   * Flag indicates if the operation of BusinessView is 
   * set selection mode 
   * 
   * 
   * @param isSelection true--set selection mode 
   */
  public void setSelectionFlag(boolean isSelection){
    isSetSelectionOp = isSelection;
  }
  /**
   * Accessor:getSelectionFlag<P>
   * <p>
   * @return true--Set selection mode
   */
  public boolean getSelectionFlag(){
    return isSetSelectionOp;
  }
 
  /**
   * The four operation codes are distinct single bits, 2^23 to 2^26. toString uses the same values
   * to label SELECT, INSERT, UPDATE and DELETE.
   */
  public boolean isSelect(){
    return operation == 8388608;
  }
  public boolean isInsert(){
    return operation == 16777216;
  }
  public boolean isUpdate(){
    return operation == 33554432;
  }
  public boolean isDelete(){
    return operation == 67108864;
  }
  /**
   * True for both the UPDATE and INSERT codes.
   */
  public boolean useUpdate(){
    return operation == 33554432 || operation == 16777216;
  }

 /**
  * A helper debugging method which generates a string
  * representation of this object.
  ******/
  public void debug(){
    Statics.print(this.toString());
  }

  //
  // support for aggregate functions and group by clauses
  //
  
  public void setAggregateColumns(JDBField[] inArray) {
    // Replaces the current contents. A null element makes addAggregateColumn throw after the
    // earlier elements were already added. An empty array on a never-used template leaves the list
    // null.
    if (inArray == null) {
      throw new NullPointerException("fields");
    }
    
    if (aggregateColumns != null) {
      aggregateColumns.clear();
    }
    
    for (int i = 0; i < inArray.length; i++) {
      addAggregateColumn(inArray[i]);
    }    
  }

  public void addAggregateColumn(JDBField inAggregateCol) {
    if (inAggregateCol == null) {
      throw new NullPointerException("field");
    }
    if (aggregateColumns == null) {
      aggregateColumns = new ArrayList();
    }
    aggregateColumns.add(inAggregateCol);
  }
  
  /**
   * Returns null when no aggregate column was ever added or after clearAggregateColumns. Otherwise
   * it returns a new array, so changes to that array do not reach the list.
   */
  public JDBField[] getAggregateColumns() {
    JDBField[] array = null;
    if (aggregateColumns != null) {
      array = (JDBField[])aggregateColumns.toArray(new JDBField[0]);
    }
    return (array);
  }
  
  /**
   * Unlike setAggregateColumns, this drops the list itself, so getAggregateColumns returns null
   * again.
   */
  public void clearAggregateColumns() {
    if (aggregateColumns != null) {
      aggregateColumns.clear();
      aggregateColumns = null;
    }
  }

  public void setGroupBy(JDBGroupBy groupBy) {
    // Null is rejected; clearGroupBy is the way to remove the grouping.
    if (groupBy == null) {
      throw new NullPointerException("groupBy");
    }
    this.groupBy = groupBy;
  }

  public JDBGroupBy getGroupBy() {
    return (groupBy);
  }
  
  public void clearGroupBy() {
    groupBy = null;
  }
  
  
  //
  // support for text search
  //
  
  public JDBBusinessViewSource getBusinessViewSource() {
    return businessViewSource;
  }
  
  public JDBTextSearch getTextSearch() {
    return textSearch;
  }
  
  public void setTextSearchAttributes(String searchExpr, boolean hasTextSearch,
                                      boolean useRelevance, boolean caseSensitive) {

    this.hasTextSearch = hasTextSearch;
    // The source switches to TEXT_SEARCH even when hasTextSearch is false, and nothing in this
    // class switches it back.
    textSearch = new JDBTextSearch(searchExpr, JDBTextSearchInputType.KEYWORDS,
                                   useRelevance, caseSensitive);
    businessViewSource = JDBBusinessViewSource.TEXT_SEARCH;

    // if the user did not specify an index then don't force the primary index
    if (orderIndex == -1) {
      // An index chosen afterwards with setOrderIndex does not restore the flag; only
      // setUsePrimaryIndex does.
      this.usePrimaryIndex = false;
    }
  }
  
  public boolean hasTextSearch() {
    return hasTextSearch;
  }
  
 /**
  * Creates a String representation of the query.
  *
  * @return a complete debugable string representation of this object
  ****/
  
   public String toString(){
    StringBuffer buffer = new StringBuffer(200);
    buffer.append("\r\n\r\nSTemplate Debug:\r\n");

    buffer.append("Business View: " + oid + "\r\n");

    // Any other code, including the default -1, adds no operation line.
    if (operation==8388608)
      buffer.append("Operation: SELECT\r\n\r\n");
    else if (operation==16777216)
      buffer.append("Operation: INSERT\r\n\r\n");
    else if (operation==33554432)
      buffer.append("Operation: UPDATE\r\n\r\n");
    else if (operation==67108864)
      buffer.append("Operation: DELETE\r\n\r\n");

    buffer.append("Selected Columns:\r\n");

    if (selectColumns==null)
      buffer.append("\tselectColumns is null\r\n");
    else{
      for (int i=0; i<selectColumns.size(); i++){
        buffer.append("\tselect["+i+"] -> "+selectColumns.elementAt(i)+
                      "\t\tclass -> "+((selectColumns.elementAt(i)==null) ? "null" : "" +
                      selectColumns.elementAt(i).getClass()) + "\r\n");
      }
    }
   
    if (aggregateColumns == null) {
      buffer.append("\taggregateColumns is null\r\n");
    } else { 
      for (int i = 0; i < aggregateColumns.size(); i++) {
        buffer.append("\taggregate["+i+"] -> ");
        buffer.append(aggregateColumns.get(i));
        buffer.append("\t\tclass -> ");
        buffer.append(aggregateColumns.get(i) == null ? "null" : ("" +
                      aggregateColumns.get(i).getClass()));
        buffer.append("\r\n");
      }
    }
    
    buffer.append("Update Columns:\r\n");
    if (updateColumns==null)
      buffer.append("\tupdate columns is null\r\n");
    else{
      for (int i=0; i<updateColumns.size(); i++){
        Object uc = updateColumns.elementAt(i);
        if (uc instanceof Object[]){
          Object [] o =  (Object [])uc;
          buffer.append("\tID -> "+o[0]+"\t\tVal -> "+o[1]+"\r\n");
        }else{
          buffer.append("\tupdate contains invalid data\r\n");
        }
      }
    }
    buffer.append("Where Columns:\r\n");
    if (whereColumns==null)
      buffer.append("\twhere columns is null\r\n");
    else{
      for (int i=0; i<whereColumns.size(); i++){
        Object wc = whereColumns.elementAt(i);
        // Order matters here: every Object[][] is also an Object[]. If the nested test did not
        // come first, nested clauses would print as flat conditions.
        if (wc instanceof Object[][]){
          debugWhere2((Object [][])wc,buffer);
        }else if (wc instanceof Object []){
          debugWhere1((Object [])wc,buffer);
        }else{
          buffer.append("\twhere contains invalid data\r\n");
        }
      }
    }

    buffer.append("Group By Columns\r\n");
    if (groupBy == null) {
      buffer.append("\tgroupBy is null\r\n");
    } else {
      buffer.append("\tGroupBy-> ");
      buffer.append(groupBy);
      buffer.append("\r\n");
    }
    
    buffer.append("Order By Columns\r\n");
    if (orderbyColumns==null)
      buffer.append("\torderbyColumns is null\r\n");
    else{
      for (int i=0; i<orderbyColumns.size(); i++){
        Object ob = orderbyColumns.elementAt(i);
        if (ob instanceof Object [])
          buffer.append("\torderby["+i+"] ID -> "+((Object [])ob)[0]+
                        "\tORDER -> "+((Object [])ob)[1]+"\r\n");
        else
          buffer.append("\torder by contains invalid data -> "+ob+"\r\n");
      }
    }   
    buffer.append("\tUsePrimaryIndex = "+usePrimaryIndex);
    buffer.append("\t orderIndex =  "+ orderIndex);
    buffer.append("\r\n\r\n\r\n");
    return (buffer.toString());
  } 
  
   //
   // helper methods for the toString method
   //
  void debugWhere2(Object wc[][],StringBuffer buffer){
      buffer.append("(\r\n");
      if (wc!=null){
        for (int ii=0; ii<wc.length; ii++){
          // Same test order as in toString. Nested clauses recurse, and each level is wrapped in
          // parentheses.
          if (wc[ii] instanceof Object [][]){
            debugWhere2((Object [][])wc[ii],buffer);
          }else if (wc[ii] instanceof Object []){
            debugWhere1(wc[ii],buffer);
          }else{
              buffer.append("\twhere contains invalid data -> "+
                            wc[ii]+"\r\n");
          }
        }
      }else{
        buffer.append("\twhere is null\r\n");
      }
      buffer.append(")\r\n");
   }
   void debugWhere1(Object [] ob, StringBuffer buffer){
     if (ob!=null){
        // A one-element row is a relation, and a three-element row is a condition printed as ID,
        // operand, then the value at index 1. Any other length, such as a BETWEEN or IN entry, is
        // reported as unrecognized.
        if (ob.length==1){
              buffer.append("\trelation -> "+ob[0]+"\r\n");
        }else if (ob.length==3){
          buffer.append("\tID -> "+ob[0]+
                        "\tOperand -> "+ob[2]+"\tVal -> "+
                        ob[1]+"\r\n");
        }else{
          buffer.append("\tunrecoganized object\r\n");
        }
      }else{
        buffer.append("\twhere is null\r\n");
      }
   }
   // used by addWhereColumn
   String erRelation = null;
}
