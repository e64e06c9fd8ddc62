/*
 * Parses one SQL statement into parameter objects. A select yields JDBSelectParameters with
 * fields, tables or joins, where, group-by, union and order-by parts; insert, update and delete
 * yield parameters holding the target table; four other leading kinds yield a
 * JDBUnsupportedOperation. Each rule method peeks the next kind through jj_ntk and consumes with
 * jj_consume_token, and jj_2_ methods scan ahead without consuming where one token cannot decide.
 * Alias maps filled while reading FROM are passed through the clause methods so normalizeField can
 * resolve alias-qualified fields. Errors list expected tokens from jj_la1 marks and saved
 * lookahead calls.
 */
package com.brivoza.jdbc.jdb.parser;

import com.brivoza.base.util.StringUtils;
import com.brivoza.database.base.JDBComparisonOp;
import com.brivoza.database.base.JDBCompositeGroupBy;
import com.brivoza.database.base.JDBCompositeSelection;
import com.brivoza.database.base.JDBCompositeSort;
import com.brivoza.database.base.JDBConjunctionOp;
import com.brivoza.database.base.JDBDatabaseObject;
import com.brivoza.database.base.JDBExistsSubquery;
import com.brivoza.database.base.JDBField;
import com.brivoza.database.base.JDBFieldComparison;
import com.brivoza.database.base.JDBFieldFunction;
import com.brivoza.database.base.JDBFieldSubquery;
import com.brivoza.database.base.JDBGroupBy;
import com.brivoza.database.base.JDBGroupByField;
import com.brivoza.database.base.JDBJoin;
import com.brivoza.database.base.JDBJoinSelection;
import com.brivoza.database.base.JDBJoinType;
import com.brivoza.database.base.JDBParameterMarker;
import com.brivoza.database.base.JDBRangeSelection;
import com.brivoza.database.base.JDBSelection;
import com.brivoza.database.base.JDBSetSelection;
import com.brivoza.database.base.JDBSetSubquery;
import com.brivoza.database.base.JDBSort;
import com.brivoza.database.base.JDBSortDirection;
import com.brivoza.database.base.JDBSortField;
import com.brivoza.database.base.JDBSubquery;
import com.brivoza.database.base.JDBTable;
import com.brivoza.database.impl.condensed.JDBDeleteParameters;
import com.brivoza.database.impl.condensed.JDBInsertParameters;
import com.brivoza.database.impl.condensed.JDBSelectParameters;
import com.brivoza.database.impl.condensed.JDBUpdateParameters;
import com.brivoza.jdbc.jdb.operation.JDBOperation;
import com.brivoza.jdbc.jdb.operation.JDBUnsupportedOperation;

import java.io.FileInputStream;
import java.io.InputStream;
import java.io.Reader;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Vector;

public class GeneratedSQLParser
    implements GeneratedSQLParserConstants {

    /**
     * Supplies tokens on demand; every method that needs a token not yet in the chain linked from
     * token calls its getNextToken.
     */
    public GeneratedSQLParserTokenManager token_source;
    /**
     * Character source behind token_source; set by the stream and reader constructors and reused
     * by the matching ReInit methods.
     */
    SimpleCharStream jj_input_stream;
    /**
     * token is the last consumed token and the head of a linked chain of tokens already read
     * ahead; jj_nt holds the token that jj_ntk() last peeked.
     */
    public Token token, jj_nt;
    /**
     * Cached kind of the next token, or -1 when it must be looked up again; every consume resets
     * it to -1, which is why each switch checks jj_ntk==-1 before calling jj_ntk().
     */
    private int jj_ntk;
    /**
     * Cursors of a running lookahead scan: jj_scanpos is the token just matched and jj_lastpos the
     * furthest token reached, so being at jj_lastpos means the next step enters a token the scan
     * has not yet counted.
     */
    private Token jj_scanpos, jj_lastpos;
    /**
     * Remaining token budget of the running lookahead; jj_scan_token lowers it for each newly
     * reached token and signals success when it reaches zero on a match.
     */
    private int jj_la;
    /**
     * When true, getToken counts from the lookahead cursor instead of from the last consumed
     * token.
     */
    public boolean lookingAhead = false;
    private boolean jj_semLA;
    /**
     * Count of tokens consumed so far; choice points and saved lookahead calls are stamped with
     * it, so error reporting can tell which of them belong to the current position.
     */
    private int jj_gen;
    /**
     * One slot per choice point: when a switch falls to its default, its slot is set to jj_gen,
     * marking that the kinds listed for that point in the jj_la1_ tables were acceptable at this
     * position.
     */
    final private int[] jj_la1 = new int[77];
    
    /**
     * Normalizes the field, e.g. resolves the partial reference to the
     * table previously aliased.
     */
    private static JDBField normalizeField(Map tableAliases, 
            JDBField field, Map databaseObjectAliases) {
        // A field without a database object is returned as is; otherwise its qualifier name is
        // looked up in tableAliases, whose keys are upper-cased alias names. Example: after FROM T
        // A, T B the maps hold A and B to T, and T to the list [A, B]; a field B.X resolves to
        // table T with repetition number 1, the alias's index in that list, while A.X gets 0. A
        // qualifier that is not an alias, such as T itself, leaves the field unchanged.
        JDBField ret;
        JDBDatabaseObject databaseObject = field.getDatabaseObject();
        if (databaseObject == null) {
            ret = field;
        } else {
            String databaseObjectName = databaseObject.getName();
            JDBDatabaseObject aliasedTable = (JDBDatabaseObject) 
                tableAliases.get(databaseObjectName);

            if (aliasedTable == null) {
                ret = field;
            } else {
                List aliases = (ArrayList) databaseObjectAliases.get(aliasedTable);
                int repNum = 0;
                if (aliases != null) {
                    // indexOf gives -1 when the name is not in the list; repNum stays 0 when the
                    // table has no alias list at all.
                    repNum = aliases.indexOf(databaseObjectName);
                }
                
                // The new field keeps the field name and function but takes repNum in place of any
                // repetition number the parsed field carried; the alias has to be copied over
                // separately.
                ret = new JDBField(aliasedTable, field.getField(), repNum, 
                        field.getFieldFunction());
                if (field.getAlias() != null) {
                    ret.setAlias(field.getAlias());
                }
            }
        }
        return ret;
    }

    /**
     * Rebuilds a join so that both fields of each of its join selections are alias-resolved
     * through normalizeField, keeping the left side, right-hand table, join type and selection
     * order. Only this join's own selections are rewritten; a nested join returned by getJoin() is
     * handed to the new join as it is.
     */
    private static JDBJoin normalizedJoin(Map tableAliases, 
            JDBJoin join, Map databaseObjectAliases) {
        JDBJoinSelection[] joinSelects = join.getJoinSelections();
        List normalizedJoinSelects = new LinkedList();
        for (int i = 0; i < joinSelects.length; i++) {
            JDBJoinSelection js = joinSelects[i];
            JDBField field = js.getField();
            JDBField normalizedField = normalizeField(tableAliases, field, databaseObjectAliases);
            JDBField rhsField = js.getRHSField();
            JDBField normalizedRHSField = normalizeField(tableAliases, rhsField, databaseObjectAliases);
            normalizedJoinSelects.add(new JDBJoinSelection(normalizedField, js.getOperator(), normalizedRHSField));
        }

        JDBJoinSelection[] normalizedJoinSelectsArray = new JDBJoinSelection[normalizedJoinSelects.size()];
        normalizedJoinSelects.toArray(normalizedJoinSelectsArray);
        
        JDBJoin ret;
        // A join is built either on a left table or on an earlier join; when neither is present
        // there is nothing to rebuild on, so IllegalArgumentException is raised.
        if (join.getJoin() == null) {
            if (join.getTable() == null) {
                throw new IllegalArgumentException("JDBJoin " + join.toString() + 
                        " doesn't contain either join or table");
            }
            ret = new JDBJoin(join.getTable(), join.getRHSTable(), 
                    join.getJoinType(), normalizedJoinSelectsArray);
        } else {
            ret = new JDBJoin(join.getJoin(), join.getRHSTable(), 
                    join.getJoinType(), normalizedJoinSelectsArray);
        }
        return ret;
    }
    
    /**
     * Command-line driver: no arguments reads the statement from standard input, one argument is
     * taken as a file path, and two or more are joined with single spaces into the statement text,
     * so arguments a, b and c give the text a b c. The parse result's toString is printed; any
     * exception, ParseException included, is only printed as a stack trace.
     */
    public static void main(String args[]) {
        try {
            GeneratedSQLParser parser;
            if (args.length == 0) {
                parser = new GeneratedSQLParser(System.in);
            } else if (args.length == 1) {
                parser = new GeneratedSQLParser(new FileInputStream(args[0]));
            } else {
                StringBuffer inputSB = new StringBuffer(args[0]);
                for (int i = 1; i < args.length; i++) {
                    inputSB.append(' ');
                    inputSB.append(args[i]);
                }
                parser = new GeneratedSQLParser(new StringReader(inputSB.toString()));
            }
            Object o = parser.overallStatement();
            System.out.println(o.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
  /**
   * Entry point for one statement: the first token kind picks the rule, and after the rule returns
   * the parser requires token kind 0, so a statement is accepted only when that kind follows it
   * directly. Kinds 49, 7, 22 and 16 all lead to unsupportedStatementOperation. Any other first
   * kind marks choice point 0 and calls jj_consume_token(-1) to build the ParseException from the
   * recorded expectations.
   */
  final public Object overallStatement() throws ParseException {
    Object ret = null;
    switch (jj_ntk==-1?jj_ntk():jj_ntk) {
    case 45:
      ret = selectStatement();
      jj_consume_token(0);
      {if (true) return ret;}
      break;
    case 53:
      ret = updateStatement();
      jj_consume_token(0);
      {if (true) return ret;}
      break;
    case 30:
      ret = insertStatement();
      jj_consume_token(0);
      {if (true) return ret;}
      break;
    case 19:
      ret = deleteStatement();
      jj_consume_token(0);
      {if (true) return ret;}
      break;
    case 49:
    case 7:
    case 22:
    case 16:
      ret = unsupportedStatementOperation();
      jj_consume_token(0);
      {if (true) return ret;}
      break;
    default:
      jj_la1[0] = jj_gen;
      jj_consume_token(-1);
      throw new ParseException();
    }
    // Reached only if a branch neither returns nor throws, and every branch above does one of the
    // two; the if (true) wrappers around the returns keep the statements after them legal Java,
    // since a bare return would make them unreachable.
    throw new Error("Missing return statement in function");
  }

  final public JDBSelectParameters selectStatement() throws ParseException {
  // Clauses are read in fixed order: optional kind 21 setting distinct, the select list, kind 24,
  // the FROM part, then optional where, group-by, union, union-all and order-by parts, each
  // entered only when its leading kind is next. Both alias maps start empty and are filled by the
  // FROM part, then shared with every later clause.
  JDBField[] fields = null;
  Map tableAliases = new HashMap();
  Map databaseObjectAliases = new HashMap();  
  JDBSelectParameters ret = null;
  boolean distinct = false;
  JDBSelection whereClause = null;
  JDBSort orderBy = null; 
  JDBGroupBy groupBy = null;
  List unionSubqueries = new LinkedList();
  List unionAllSubqueries = new LinkedList();
    jj_consume_token(45);
    switch (jj_ntk==-1?jj_ntk():jj_ntk) {
    case 21:
      jj_consume_token(21);
      distinct = true;
      break;
    default:
      jj_la1[1] = jj_gen;
      ;
    }
    // The select list is read before any alias is known, so its fields stay unresolved until the
    // loop after all clauses; a null result means the list was kind 65 alone and every field is
    // selected.
    fields = fieldsClause();
    jj_consume_token(24);
    // Builds the result object from either a join or a table list and registers each table's alias
    // in both maps.
    ret = fromClause(tableAliases, databaseObjectAliases);
    switch (jj_ntk==-1?jj_ntk():jj_ntk) {
    case 55:
      whereClause = whereClauseWithAlias(tableAliases, databaseObjectAliases);
      break;
    default:
      jj_la1[2] = jj_gen;
      ;
    }
    switch (jj_ntk==-1?jj_ntk():jj_ntk) {
    case 25:
      groupBy = groupByClause(tableAliases, databaseObjectAliases);
      break;
    default:
      jj_la1[3] = jj_gen;
      ;
    }
    switch (jj_ntk==-1?jj_ntk():jj_ntk) {
    case 50:
      jj_consume_token(50);
      // Union subqueries get the outer alias maps; subqueryClause copies them, so aliases declared
      // inside a subquery do not reach the outer query.
      unionSubqueries = unionClause(tableAliases, databaseObjectAliases);
      break;
    default:
      jj_la1[4] = jj_gen;
      ;
    }
    switch (jj_ntk==-1?jj_ntk():jj_ntk) {
    case 51:
      jj_consume_token(51);
      unionAllSubqueries = unionAllClause(tableAliases, databaseObjectAliases);
      break;
    default:
      jj_la1[5] = jj_gen;
      ;
    }
    switch (jj_ntk==-1?jj_ntk():jj_ntk) {
    case 42:
      orderBy = orderByClause(tableAliases, databaseObjectAliases);
      break;
    default:
      jj_la1[6] = jj_gen;
      ;
    }
    
    // Resolved only now, after the FROM part has filled the alias maps; resolving while
    // fieldsClause ran would leave every alias qualifier as written. A null field array, the
    // select-everything case, stays null.
    JDBField[] normalizedFields = null;
    if (fields != null) {
      normalizedFields = new JDBField[fields.length];
      for (int i = 0; i < fields.length; i++) {
        normalizedFields[i] = normalizeField(tableAliases, fields[i], databaseObjectAliases);
      }
    }

    // Without a union the first result object simply receives the clauses. With one, the main
    // query's table, fields, where and group-by become the first JDBSubquery and a new result
    // object is built from the whole list, e.g. a main query followed by two union parts gives
    // three subqueries, main first. The union branch is taken only when the union-all list is
    // empty. Sort and distinct are set afterwards, so they land on whichever result object is
    // returned.
    if (unionSubqueries.isEmpty() && unionAllSubqueries.isEmpty()) {
      ret.setFields(normalizedFields);
      ret.setSelection(whereClause);
      ret.setGroupBy(groupBy);
    } else {
      // there is a union: the main query becomes the first subquery, followed by the parsed ones
      if (unionAllSubqueries.isEmpty()) {
        // there are union subqueries
        unionSubqueries.add(0, new JDBSubquery(ret.getDatabaseObject(), normalizedFields, whereClause, groupBy));
        JDBSubquery[] subqueriesArray = new JDBSubquery[unionSubqueries.size()];
        unionSubqueries.toArray(subqueriesArray);
        
        ret = new JDBSelectParameters(subqueriesArray);
        ret.setUnion(true);
      } else {
        // there are union all subqueries
        unionAllSubqueries.add(0, new JDBSubquery(ret.getDatabaseObject(), normalizedFields, whereClause, groupBy));
        JDBSubquery[] subqueriesArray = new JDBSubquery[unionAllSubqueries.size()];
        unionAllSubqueries.toArray(subqueriesArray);
        
        ret = new JDBSelectParameters(subqueriesArray);
        ret.setUnionAll(true);
      }
    }
    
    ret.setSort(orderBy);
    ret.setDistinct(distinct);        
    {if (true) return ret;} 
    throw new Error("Missing return statement in function");
  }

  final public JDBInsertParameters insertStatement() throws ParseException {
  // Reads kind 30, optional kind 29, the target object, an optional field list between kinds 75
  // and 76, then kind 54 and a literal list between kinds 75 and 76. The returned parameters are
  // built from the target object alone.
  JDBDatabaseObject databaseObject;
    jj_consume_token(30);
    switch (jj_ntk==-1?jj_ntk():jj_ntk) {
    case 29:
      jj_consume_token(29);
      break;
    default:
      jj_la1[7] = jj_gen;
      ;
    }
    databaseObject = databaseObject();
    switch (jj_ntk==-1?jj_ntk():jj_ntk) {
    case 75:
      jj_consume_token(75);
      fields();
      jj_consume_token(76);
      break;
    default:
      jj_la1[8] = jj_gen;
      ;
    }
    jj_consume_token(54);
    jj_consume_token(75);
    literals();
    jj_consume_token(76);

    {if (true) return new JDBInsertParameters(databaseObject);} 
    throw new Error("Missing return statement in function");
  }

  final public JDBUpdateParameters updateStatement() throws ParseException {
  // Reads kind 53, the target, kind 46, then one or more assignments of field, kind 72 and an
  // optional literal, separated by kind 66, and finally an optional where clause read through
  // whereClause with empty alias maps. The returned parameters are built from the target object
  // alone.
  JDBDatabaseObject databaseObject;
    jj_consume_token(53);
    databaseObject = databaseObject();
    jj_consume_token(46);
    field();
    jj_consume_token(72);
    switch (jj_ntk==-1?jj_ntk():jj_ntk) {
    case 39:
    case 56:
    case 57:
    case 59:
    case 60:
      literal();
      break;
    default:
      jj_la1[9] = jj_gen;
      ;
    }
    label_1:
    while (true) {
      switch (jj_ntk==-1?jj_ntk():jj_ntk) {
      case 66:
        ;
        break;
      default:
        jj_la1[10] = jj_gen;
        break label_1;
      }
      jj_consume_token(66);
      field();
      jj_consume_token(72);
      switch (jj_ntk==-1?jj_ntk():jj_ntk) {
      case 39:
      case 56:
      case 57:
      case 59:
      case 60:
        literal();
        break;
      default:
        jj_la1[11] = jj_gen;
        ;
      }
    }
    switch (jj_ntk==-1?jj_ntk():jj_ntk) {
    case 55:
      whereClause();
      break;
    default:
      jj_la1[12] = jj_gen;
      ;
    }
    {if (true) return new JDBUpdateParameters(databaseObject);} 
    throw new Error("Missing return statement in function");
  }

  final public JDBDeleteParameters deleteStatement() throws ParseException {
  // Reads kind 19, an optional kind 24, the target and an optional where clause with empty alias
  // maps; only the target goes into the returned parameters.
  JDBDatabaseObject databaseObject;
    jj_consume_token(19);
    switch (jj_ntk==-1?jj_ntk():jj_ntk) {
    case 24:
      jj_consume_token(24);
      break;
    default:
      jj_la1[13] = jj_gen;
      ;
    }
    databaseObject = databaseObject();
    switch (jj_ntk==-1?jj_ntk():jj_ntk) {
    case 55:
      whereClause();
      break;
    default:
      jj_la1[14] = jj_gen;
      ;
    }
    {if (true) return new JDBDeleteParameters(databaseObject);} 
    throw new Error("Missing return statement in function");
  }

  final public JDBOperation unsupportedStatementOperation() throws ParseException {
    // Each branch consumes its leading kind and then loops over whatever tokens its own set
    // allows, stopping at the first kind outside the set; the result carries only the statement
    // name. For example the branch on kind 22 accepts kinds 18, 27, 48 and 61 one at a time and
    // hands literal kinds to literals(), which takes a whole kind 66 separated run in one step. In
    // each loop the first switch decides whether to go on and the second, over the same kinds,
    // consumes one.
    switch (jj_ntk==-1?jj_ntk():jj_ntk) {
    case 7:
      jj_consume_token(7);
      label_2:
      while (true) {
        switch (jj_ntk==-1?jj_ntk():jj_ntk) {
        case 5:
        case 15:
        case 22:
        case 48:
        case 56:
        case 61:
        case 75:
        case 76:
          ;
          break;
        default:
          jj_la1[19] = jj_gen;
          break label_2;
        }
        switch (jj_ntk==-1?jj_ntk():jj_ntk) {
        case 5:
          jj_consume_token(5);
          break;
        case 15:
          jj_consume_token(15);
          break;
        case 22:
          jj_consume_token(22);
          break;
        case 48:
          jj_consume_token(48);
          break;
        case 56:
          jj_consume_token(56);
          break;
        case 61:
          jj_consume_token(61);
          break;
        case 75:
          jj_consume_token(75);
          break;
        case 76:
          jj_consume_token(76);
          break;
        default:
          jj_la1[20] = jj_gen;
          jj_consume_token(-1);
          throw new ParseException();
        }
      }
      {if (true) return new JDBUnsupportedOperation("ALTER");} 
      break;
    case 16:
      jj_consume_token(16);
      label_3:
      while (true) {
        switch (jj_ntk==-1?jj_ntk():jj_ntk) {
        case 18:
        case 27:
        case 40:
        case 48:
        case 52:
        case 56:
        case 61:
        case 66:
        case 75:
        case 76:
          ;
          break;
        default:
          jj_la1[17] = jj_gen;
          break label_3;
        }
        switch (jj_ntk==-1?jj_ntk():jj_ntk) {
        case 18:
          jj_consume_token(18);
          break;
        case 27:
          jj_consume_token(27);
          break;
        case 40:
          jj_consume_token(40);
          break;
        case 48:
          jj_consume_token(48);
          break;
        case 52:
          jj_consume_token(52);
          break;
        case 56:
          jj_consume_token(56);
          break;
        case 61:
          jj_consume_token(61);
          break;
        case 66:
          jj_consume_token(66);
          break;
        case 75:
          jj_consume_token(75);
          break;
        case 76:
          jj_consume_token(76);
          break;
        default:
          jj_la1[18] = jj_gen;
          jj_consume_token(-1);
          throw new ParseException();
        }
      }
      {if (true) return new JDBUnsupportedOperation("CREATE");} 
      break;
    case 22:
      jj_consume_token(22);
      label_4:
      while (true) {
        switch (jj_ntk==-1?jj_ntk():jj_ntk) {
        case 18:
        case 27:
        case 39:
        case 48:
        case 56:
        case 57:
        case 59:
        case 60:
        case 61:
          ;
          break;
        default:
          jj_la1[15] = jj_gen;
          break label_4;
        }
        switch (jj_ntk==-1?jj_ntk():jj_ntk) {
        case 18:
          jj_consume_token(18);
          break;
        case 27:
          jj_consume_token(27);
          break;
        case 39:
        case 56:
        case 57:
        case 59:
        case 60:
          literals();
          break;
        case 48:
          jj_consume_token(48);
          break;
        case 61:
          jj_consume_token(61);
          break;
        default:
          jj_la1[16] = jj_gen;
          jj_consume_token(-1);
          throw new ParseException();
        }
      }
      {if (true) return new JDBUnsupportedOperation("DROP");} 
      break;
    case 49:
      jj_consume_token(49);
      label_5:
      while (true) {
        switch (jj_ntk==-1?jj_ntk():jj_ntk) {
        case 39:
        case 48:
        case 56:
        case 57:
        case 59:
        case 60:
        case 61:
          ;
          break;
        default:
          jj_la1[21] = jj_gen;
          break label_5;
        }
        switch (jj_ntk==-1?jj_ntk():jj_ntk) {
        case 39:
        case 56:
        case 57:
        case 59:
        case 60:
          literals();
          break;
        case 48:
          jj_consume_token(48);
          break;
        case 61:
          jj_consume_token(61);
          break;
        default:
          jj_la1[22] = jj_gen;
          jj_consume_token(-1);
          throw new ParseException();
        }
      }
      {if (true) return new JDBUnsupportedOperation("TRUNCATE");} 
      break;
    default:
      jj_la1[23] = jj_gen;
      jj_consume_token(-1);
      throw new ParseException();
    }
    throw new Error("Missing return statement in function");
  }

  final public JDBSubquery subqueryClause(Map baseTableAliases, Map baseDatabaseObjectAliases) throws ParseException {
  // Parses a nested select with its own copies of the caller's alias maps: aliases from the
  // enclosing query resolve inside, while aliases declared here stay local. After kind 24 only a
  // single object with optional alias is accepted, not a join or a list.
  JDBField[] fields = null;
  JDBDatabaseObject dbo = null;
  Map tableAliases = new HashMap(baseTableAliases);
  Map databaseObjectAliases = new HashMap(baseDatabaseObjectAliases);
  JDBSelection whereClause = null;
  JDBGroupBy groupBy = null;
  boolean distinct = false;
    jj_consume_token(45);
    switch (jj_ntk==-1?jj_ntk():jj_ntk) {
    case 21:
      jj_consume_token(21);
      distinct = true;
      break;
    default:
      jj_la1[24] = jj_gen;
      ;
    }
    fields = fieldsClause();
    jj_consume_token(24);
    dbo = databaseObjectWithAlias(tableAliases, databaseObjectAliases);
    switch (jj_ntk==-1?jj_ntk():jj_ntk) {
    case 55:
      whereClause = whereClauseWithAlias(tableAliases, databaseObjectAliases);
      break;
    default:
      jj_la1[25] = jj_gen;
      ;
    }
    switch (jj_ntk==-1?jj_ntk():jj_ntk) {
    case 25:
      groupBy = groupByClause(tableAliases, databaseObjectAliases);
      break;
    default:
      jj_la1[26] = jj_gen;
      ;
    }

    // Same deferred resolution as in selectStatement, against the local maps that now also hold
    // this subquery's own alias.
    JDBField[] normalizedFields = null;
    if (fields != null) {
      normalizedFields = new JDBField[fields.length];
      for (int i = 0; i < fields.length; i++) {
        normalizedFields[i] = normalizeField(tableAliases, fields[i], databaseObjectAliases);
      }
    }
    
    {if (true) return new JDBSubquery(dbo, normalizedFields, whereClause, groupBy);} 
    throw new Error("Missing return statement in function");
  }

  final public JDBSelectParameters fromClause(Map tableAliases, Map databaseObjectAliases) throws ParseException {
  // A join and a plain table list both begin with kind 32 or 61, so jj_2_1 scans with an unlimited
  // budget to see whether the whole join syntax matches, and only then is joinClause used;
  // otherwise the comma list is read. When the next kind is neither 32 nor 61, nothing is consumed
  // and null is returned.
  JDBSelectParameters ret = null;
  JDBJoin join;
  JDBDatabaseObject[] tables;
    switch (jj_ntk==-1?jj_ntk():jj_ntk) {
    case 32:
    case 61:
      if (jj_2_1(Integer.MAX_VALUE)) {
        join = joinClause(tableAliases, databaseObjectAliases);
        // Normalized here, once the whole join chain and all its aliases have been read.
        ret = new JDBSelectParameters(normalizedJoin(tableAliases, join, databaseObjectAliases));
      } else {
        switch (jj_ntk==-1?jj_ntk():jj_ntk) {
        case 32:
        case 61:
          tables = databaseObjects(tableAliases, databaseObjectAliases);
          ret = new JDBSelectParameters(tables);
          break;
        default:
          jj_la1[27] = jj_gen;
          jj_consume_token(-1);
          throw new ParseException();
        }
      }
      break;
    default:
      jj_la1[28] = jj_gen;
      ;
    }
    {if (true) return ret;} 
    throw new Error("Missing return statement in function");
  }

  final public JDBDatabaseObject[] databaseObjects(Map tableAliases, Map databaseObjectAliases) throws ParseException {
  // Reads one or more aliased objects separated by kind 66, registering each alias in the shared
  // maps, and returns them in input order.
  List ret = new LinkedList();
  JDBDatabaseObject dbo;
    dbo = databaseObjectWithAlias(tableAliases, databaseObjectAliases);
    ret.add(dbo);
    label_6:
    while (true) {
      switch (jj_ntk==-1?jj_ntk():jj_ntk) {
      case 66:
        ;
        break;
      default:
        jj_la1[29] = jj_gen;
        break label_6;
      }
      jj_consume_token(66);
    dbo = databaseObjectWithAlias(tableAliases, databaseObjectAliases);
    ret.add(dbo);
    }
    JDBDatabaseObject[] tablesArray = new JDBDatabaseObject[ret.size()];
    ret.toArray(tablesArray);
    {if (true) return tablesArray;} 
    throw new Error("Missing return statement in function");
  }

  final public JDBJoin joinClause(Map tableAliases, Map databaseObjectAliases) throws ParseException {
  JDBTable left;
  JDBJoin join;
    // The cast holds because databaseObject() always builds a JDBTable.
    left = (JDBTable) databaseObjectWithAlias(tableAliases, databaseObjectAliases);
    join = joinWithTableOrJoin(tableAliases, left, databaseObjectAliases);
    {if (true) return join;} 
    throw new Error("Missing return statement in function");
  }

  final public JDBJoin joinWithTableOrJoin(Map tableAliases, Object tableOrJoin, Map databaseObjectAliases) throws ParseException {
  // Reads one join step onto tableOrJoin and recurses while another step starts, each time passing
  // the join built so far as the new left side, so steps nest to the left: A, then B, then C gives
  // JDBJoin(JDBJoin(A, B), C). Without one of kinds 28, 35 or 44 the type stays SIMPLE_JOIN; kinds
  // 35 and 44 each accept an optional kind 43 and give the left and right outer types.
  JDBJoinType joinType;
  JDBTable right;
  JDBJoin join;
  JDBJoinSelection joinSelections[];
     joinType = JDBJoinType.SIMPLE_JOIN;
     right = null;
     join = null;
    switch (jj_ntk==-1?jj_ntk():jj_ntk) {
    case 28:
    case 35:
    case 44:
      switch (jj_ntk==-1?jj_ntk():jj_ntk) {
      case 28:
        jj_consume_token(28);
        joinType = JDBJoinType.SIMPLE_JOIN;
        break;
      case 35:
        jj_consume_token(35);
        switch (jj_ntk==-1?jj_ntk():jj_ntk) {
        case 43:
          jj_consume_token(43);
          break;
        default:
          jj_la1[30] = jj_gen;
          ;
        }
                                          joinType = JDBJoinType.LEFT_OUTER_JOIN;
        break;
      case 44:
        jj_consume_token(44);
        switch (jj_ntk==-1?jj_ntk():jj_ntk) {
        case 43:
          jj_consume_token(43);
          break;
        default:
          jj_la1[31] = jj_gen;
          ;
        }
                                            joinType = JDBJoinType.RIGHT_OUTER_JOIN;
        break;
      default:
        jj_la1[32] = jj_gen;
        jj_consume_token(-1);
        throw new ParseException();
      }
      break;
    default:
      jj_la1[33] = jj_gen;
      ;
    }
    jj_consume_token(33);
    // The right-hand table's alias is registered before the condition is read, but the condition
    // fields are not resolved here; fromClause resolves the outermost join's conditions through
    // normalizedJoin.
    right = (JDBTable) databaseObjectWithAlias(tableAliases, databaseObjectAliases);
    jj_consume_token(40);
    // Kinds 75 and 76 around the condition list are each optional and checked independently of
    // each other.
    switch (jj_ntk==-1?jj_ntk():jj_ntk) {
    case 75:
      jj_consume_token(75);
      break;
    default:
      jj_la1[34] = jj_gen;
      ;
    }
    joinSelections = joinSelects();
    switch (jj_ntk==-1?jj_ntk():jj_ntk) {
    case 76:
      jj_consume_token(76);
      break;
    default:
      jj_la1[35] = jj_gen;
      ;
    }
    // Each join selection is turned so that its RHS field is qualified by the right-hand table.
    // The names are compared case-insensitively, using the qualifier as written, because these
    // fields come from field() and have not been alias-normalized. A selection with an unqualified
    // RHS field has no database object here and is kept as written.
    for (int i = 0; i < joinSelections.length; i++) {
      JDBDatabaseObject rhsObject = joinSelections[i].getRHSField().getDatabaseObject();
      if (rhsObject != null && !right.getName().equalsIgnoreCase(rhsObject.getName())) {
        joinSelections[i] = joinSelections[i].invert(); // swap
      }
    }
    // Only a JDBTable from joinClause or a JDBJoin from the recursive call arrive here.
    if (tableOrJoin instanceof JDBTable) {
      join = new JDBJoin((JDBTable) tableOrJoin, right, joinType, joinSelections);
    } else if (tableOrJoin instanceof JDBJoin) {
      join = new JDBJoin((JDBJoin) tableOrJoin, right, joinType, joinSelections);
    } else {
      // Not expecting to get here;
      throw new IllegalArgumentException("tableOrJoin has to be the type JDBTable or JDBJoin");
    }
    // Kind 33 alone also continues the chain, since the join type tokens before it are optional.
    switch (jj_ntk==-1?jj_ntk():jj_ntk) {
    case 28:
    case 33:
    case 35:
    case 44:
      join = joinWithTableOrJoin(tableAliases, join, databaseObjectAliases);
      break;
    default:
      jj_la1[36] = jj_gen;
      ;
    }
    {if (true) return join;} 
    throw new Error("Missing return statement in function");
  }

  final public JDBJoinSelection[] joinSelects() throws ParseException {
  // Conditions are separated by kind 8 and returned in input order; at least one is required.
  JDBJoinSelection js;
  List ret = new LinkedList();
    js = joinSelect();
    ret.add(js);
    label_7:
    while (true) {
      switch (jj_ntk==-1?jj_ntk():jj_ntk) {
      case 8:
        ;
        break;
      default:
        jj_la1[37] = jj_gen;
        break label_7;
      }
      jj_consume_token(8);
    js = joinSelect();
    ret.add(js);
    }
    JDBJoinSelection[] array = new JDBJoinSelection[ret.size()];
    ret.toArray(array);
    {if (true) return array;} 
    throw new Error("Missing return statement in function");
  }

  final public JDBJoinSelection joinSelect() throws ParseException {
  // Each side is a plain field from field(), not alias-resolved, and the operator is read
  // un-negated.
  JDBField f0, f1;
  JDBComparisonOp op;
    f0 = field();
    op = comparisonOp(/*negated*/false);
    f1 = field();
    {if (true) return new JDBJoinSelection(f0, op, f1);} 
    throw new Error("Missing return statement in function");
  }

  final public JDBDatabaseObject databaseObjectWithAlias(Map tableAliases, Map databaseObjectAliases) throws ParseException {
  // An alias is a bare kind 61 token right after the object name. It is stored upper-cased in both
  // maps: tableAliases maps the alias to the object, and databaseObjectAliases keeps per object
  // its aliases in declaration order, whose positions become repetition numbers in normalizeField.
  // Declaring the same alias twice lets the later object replace the earlier one in tableAliases.
  JDBDatabaseObject ret;
  Token alias = null;
    ret = databaseObject();
    switch (jj_ntk==-1?jj_ntk():jj_ntk) {
    case 61:
      alias = jj_consume_token(61);
      break;
    default:
      jj_la1[38] = jj_gen;
      ;
    }
    if (alias != null) {
      List list = (List) databaseObjectAliases.get(ret);
      // a fresh list each time, so a copied map never shares a list with the map it was copied from
      list = (list == null) ? new ArrayList() : new ArrayList(list);
      databaseObjectAliases.put(ret, list);
      // this works with any case
      list.add(alias.image.toUpperCase());
      
      tableAliases.put(alias.image.toUpperCase(), ret);
    }
    {if (true) return ret;} 
    throw new Error("Missing return statement in function");
  }

  final public JDBDatabaseObject databaseObject() throws ParseException {
  // An optional leading kind 32 followed by kind 64 is consumed without becoming part of the name.
  // The kind 61 images are joined with a dot for each kind 64 between them, so images S and T
  // separated by kind 64 give the name S.T.
  StringBuffer databaseObjectName = new StringBuffer();
    switch (jj_ntk==-1?jj_ntk():jj_ntk) {
    case 32:
      jj_consume_token(32);
      jj_consume_token(64);
      break;
    default:
      jj_la1[39] = jj_gen;
      ;
    }
    databaseObjectName.append(jj_consume_token(61).image);
    label_8:
    while (true) {
      switch (jj_ntk==-1?jj_ntk():jj_ntk) {
      case 64:
        ;
        break;
      default:
        jj_la1[40] = jj_gen;
        break label_8;
      }
      jj_consume_token(64);
      databaseObjectName.append('.');
      databaseObjectName.append(jj_consume_token(61).image);
    }
    {if (true) return new JDBTable(databaseObjectName.toString());} 
    throw new Error("Missing return statement in function");
  }

  final public List unionClause(Map tableAliases, Map databaseObjectAliases) throws ParseException {
  // Reads the first subquery after the caller has consumed kind 50, then one more after each
  // further kind 50.
  JDBSubquery subq;
  List ret = new LinkedList();
    subq = subqueryClause(tableAliases, databaseObjectAliases);
    ret.add(subq);
    label_9:
    while (true) {
      switch (jj_ntk==-1?jj_ntk():jj_ntk) {
      case 50:
        ;
        break;
      default:
        jj_la1[41] = jj_gen;
        break label_9;
      }
      jj_consume_token(50);
    subq = subqueryClause(tableAliases, databaseObjectAliases);
    ret.add(subq);
    }
    {if (true) return ret;} 
    throw new Error("Missing return statement in function");
  }

  final public List unionAllClause(Map tableAliases, Map databaseObjectAliases) throws ParseException {
  // Same as unionClause with kind 51; since the union loop stops at the first kind it does not
  // own, in selectStatement the union list always precedes the union-all list.
  JDBSubquery subq;
  List ret = new LinkedList();
    subq = subqueryClause(tableAliases, databaseObjectAliases);
    ret.add(subq);
    label_10:
    while (true) {
      switch (jj_ntk==-1?jj_ntk():jj_ntk) {
      case 51:
        ;
        break;
      default:
        jj_la1[42] = jj_gen;
        break label_10;
      }
      jj_consume_token(51);
    subq = subqueryClause(tableAliases, databaseObjectAliases);
    ret.add(subq);
    }
    {if (true) return ret;} 
    throw new Error("Missing return statement in function");
  }

  final public JDBField[] fieldsClause() throws ParseException {
  // Either a list of expressions or kind 65 alone; kind 65 returns null, which callers keep as the
  // select-everything marker.
  JDBField[] fields;
    switch (jj_ntk==-1?jj_ntk():jj_ntk) {
    case 11:
    case 17:
    case 36:
    case 37:
    case 47:
    case 61:
      fields = fieldFunctionExpressions();
      {if (true) return fields;}
      break;
    case 65:
      jj_consume_token(65);
      {if (true) return null;}
      break;
    default:
      jj_la1[43] = jj_gen;
      jj_consume_token(-1);
      throw new ParseException();
    }
    throw new Error("Missing return statement in function");
  }

  final public JDBField[] fields() throws ParseException {
  // Plain fields separated by kind 66, with no function and no alias resolution.
  List ret = new LinkedList();
  JDBField field;
    field=field();
    ret.add(field);
    label_11:
    while (true) {
      switch (jj_ntk==-1?jj_ntk():jj_ntk) {
      case 66:
        ;
        break;
      default:
        jj_la1[44] = jj_gen;
        break label_11;
      }
      jj_consume_token(66);
    field=field();
    ret.add(field);
    }
    JDBField[] fieldsArray = new JDBField[ret.size()];
    ret.toArray(fieldsArray);
    {if (true) return fieldsArray;} 
    throw new Error("Missing return statement in function");
  }

  final public JDBField field() throws ParseException {
  // Always passes a null function, so the result is a bare field reference.
  JDBFieldFunction fieldFunction = null;
  JDBField ret;
    ret = fieldWithFieldFunction(fieldFunction);
    {if (true) return ret;} 
    throw new Error("Missing return statement in function");
  }

  final public JDBField fieldWithFieldFunction(JDBFieldFunction fieldFunction) throws ParseException {
  // Accepts one, two or three parts: a name alone is an unqualified field, name kind 64 name is
  // table and field, and a further kind 64 with a kind 56 token adds an explicit repetition
  // number. An optional kind 12 and name set the alias. The table is built from the qualifier
  // exactly as written; alias resolution happens later in normalizeField.
  JDBField ret;
  Token tableOrField = null;
  Token field = null;
  Token alias = null;
  Token idx = null;
    tableOrField = jj_consume_token(61);
    switch (jj_ntk==-1?jj_ntk():jj_ntk) {
    case 64:
      jj_consume_token(64);
      field = jj_consume_token(61);
      switch (jj_ntk==-1?jj_ntk():jj_ntk) {
      case 64:
        jj_consume_token(64);
        idx = jj_consume_token(56);
        break;
      default:
        jj_la1[45] = jj_gen;
        ;
      }
      break;
    default:
      jj_la1[46] = jj_gen;
      ;
    }
    switch (jj_ntk==-1?jj_ntk():jj_ntk) {
    case 12:
      jj_consume_token(12);
      alias = jj_consume_token(61);
      break;
    default:
      jj_la1[47] = jj_gen;
      ;
    }
    // Integer.parseInt throws NumberFormatException when the kind 56 image is not a whole number
    // within int range.
    if (idx != null) {
      ret = new JDBField(new JDBTable(tableOrField.image), 
          field.image, 
          Integer.parseInt(idx.image),
          fieldFunction);
    } else if (field != null) {
      ret = new JDBField(new JDBTable(tableOrField.image), field.image, 
          fieldFunction);
    } else {
      ret = new JDBField(tableOrField.image, fieldFunction);
    }
    if (alias != null) {
      ret.setAlias(alias.image);
    }
    {if (true) return ret;} 
    throw new Error("Missing return statement in function");
  }

  final public JDBField[] fieldFunctionExpressions() throws ParseException {
  // Select list entries separated by kind 66; at least one is required.
  List ret = new LinkedList();
  JDBField field;
    field = fieldFunctionExpression();
    ret.add(field);
    label_12:
    while (true) {
      switch (jj_ntk==-1?jj_ntk():jj_ntk) {
      case 66:
        ;
        break;
      default:
        jj_la1[48] = jj_gen;
        break label_12;
      }
      jj_consume_token(66);
    field=fieldFunctionExpression();
    ret.add(field);
    }
    JDBField[] fieldsArray = new JDBField[ret.size()];
    ret.toArray(fieldsArray);
    {if (true) return fieldsArray;} 
    throw new Error("Missing return statement in function");
  }

  final public JDBField fieldFunctionExpression() throws ParseException {
  // Picks among four forms with three-token lookaheads tried in order. Kind 17 opens both the type
  // 1 and the type 3 form, and the third token decides: kinds 17, 75, 65 fail type 1, which needs
  // kind 21 or kind 61 there, and match type 3. The plain-field form is tried first; it needs kind
  // 61 first, so it fails on every function kind.
  JDBField ret;
    if (jj_2_2(3)) {
      ret = fieldWithFieldFunction(null);
    } else if (jj_2_3(3)) {
      ret = type1FieldFunctionExpression();
    } else if (jj_2_4(3)) {
      ret = type2FieldFunctionExpression();
    } else if (jj_2_5(3)) {
      ret = type3FieldFunctionExpression();
    } else {
      jj_consume_token(-1);
      throw new ParseException();
    }
    {if (true) return ret;} 
    throw new Error("Missing return statement in function");
  }

  final public JDBField type1FieldFunctionExpression() throws ParseException {
  // Reads one of kinds 11, 17 or 47, kind 75, an optional kind 21 for distinct, a field and kind
  // 76, and maps the pair to one of six field functions, e.g. kind 17 with kind 21 gives
  // COUNT_DISTINCT. The inner field may carry its own alias; an alias after the closing kind 76
  // replaces it.
  boolean distinct = false;
  boolean sum = false;
  boolean avg = false;
  boolean count = false;    
  JDBFieldFunction fieldFunction = null;
  Token alias = null;  
  JDBField ret;
    switch (jj_ntk==-1?jj_ntk():jj_ntk) {
    case 11:
      jj_consume_token(11);
                avg = true;
      break;
    case 17:
      jj_consume_token(17);
                count = true;
      break;
    case 47:
      jj_consume_token(47);
                sum = true;
      break;
    default:
      jj_la1[49] = jj_gen;
      jj_consume_token(-1);
      throw new ParseException();
    }
    jj_consume_token(75);
    switch (jj_ntk==-1?jj_ntk():jj_ntk) {
    case 21:
      jj_consume_token(21);
      distinct = true;
      break;
    default:
      jj_la1[50] = jj_gen;
      ;
    }
    if (avg) {
        if (distinct) {
            fieldFunction = JDBFieldFunction.AVG_DISTINCT;
        } else {
            fieldFunction = JDBFieldFunction.AVG;
        }
    } else if (count) {
        if (distinct) {
            fieldFunction = JDBFieldFunction.COUNT_DISTINCT;
        } else {
            fieldFunction = JDBFieldFunction.COUNT;
        }
    } else if (sum) {
        if (distinct) {
            fieldFunction = JDBFieldFunction.SUM_DISTINCT;
        } else {
            fieldFunction = JDBFieldFunction.SUM;
        }
    }
    ret = fieldWithFieldFunction(fieldFunction);
    jj_consume_token(76);
    switch (jj_ntk==-1?jj_ntk():jj_ntk) {
    case 12:
      jj_consume_token(12);
      alias = jj_consume_token(61);
      break;
    default:
      jj_la1[51] = jj_gen;
      ;
    }
    if (alias != null) {
      ret.setAlias(alias.image);
    }
    {if (true) return ret;} 
    throw new Error("Missing return statement in function");
  }

  final public JDBField type2FieldFunctionExpression() throws ParseException {
  // Kind 36 gives MAX and kind 37 gives MIN; unlike type 1 there is no distinct option.
  JDBField ret;
  JDBFieldFunction fieldFunction = null;
  Token alias = null;
    switch (jj_ntk==-1?jj_ntk():jj_ntk) {
    case 36:
      jj_consume_token(36);
                 fieldFunction = JDBFieldFunction.MAX;
      break;
    case 37:
      jj_consume_token(37);
                 fieldFunction = JDBFieldFunction.MIN;
      break;
    default:
      jj_la1[52] = jj_gen;
      jj_consume_token(-1);
      throw new ParseException();
    }
    jj_consume_token(75);
    ret = fieldWithFieldFunction(fieldFunction);
    jj_consume_token(76);
    switch (jj_ntk==-1?jj_ntk():jj_ntk) {
    case 12:
      jj_consume_token(12);
      alias = jj_consume_token(61);
      break;
    default:
      jj_la1[53] = jj_gen;
      ;
    }
    if (alias != null) {
      ret.setAlias(alias.image);
    }
    {if (true) return ret;} 
    throw new Error("Missing return statement in function");
  }

  final public JDBField type3FieldFunctionExpression() throws ParseException {
  // Kinds 17, 75, 65 and 76 give a COUNT field with a null field name and no table.
  JDBField ret;
  Token alias = null;
    jj_consume_token(17);
    jj_consume_token(75);
    jj_consume_token(65);
    jj_consume_token(76);
    switch (jj_ntk==-1?jj_ntk():jj_ntk) {
    case 12:
      jj_consume_token(12);
      alias = jj_consume_token(61);
      break;
    default:
      jj_la1[54] = jj_gen;
      ;
    }
    ret = new JDBField(null, JDBFieldFunction.COUNT);
    if (alias != null) {
      ret.setAlias(alias.image);
    }
    {if (true) return ret;}
    throw new Error("Missing return statement in function");
  }

  final public JDBField fieldReference(Map tableAliases, Map databaseObjectAliases) throws ParseException {
  // Resolves aliases at once, unlike the select list, because it serves the where, group-by and
  // order-by clauses and join-free conditions, which are read after the alias-declaring object
  // names.
  JDBField field;
    field=field();
    {if (true) return normalizeField(tableAliases, field, databaseObjectAliases);} 
    throw new Error("Missing return statement in function");
  }

  final public Object[] literals() throws ParseException {
  // Literals separated by kind 66, returned as an Object array in input order; a null entry stands
  // for kind 39.
  List ret = new LinkedList();
  Object literal;
    literal=literal();
    ret.add(literal);
    label_13:
    while (true) {
      switch (jj_ntk==-1?jj_ntk():jj_ntk) {
      case 66:
        ;
        break;
      default:
        jj_la1[55] = jj_gen;
        break label_13;
      }
      jj_consume_token(66);
    literal=literal();
    ret.add(literal);
    }
    Object[] retArray = new Object[ret.size()];
    ret.toArray(retArray);
    {if (true) return retArray;} 
    throw new Error("Missing return statement in function");
  }

  final public Object literal() throws ParseException {
  // Kind 59 gives the image with single quotes stripped by StringUtils, kind 39 gives null, kind
  // 56 an Integer, kind 57 a Double and kind 60 a new JDBParameterMarker. The Integer and Double
  // constructors throw NumberFormatException on images they cannot parse.
  Token token1;
    switch (jj_ntk==-1?jj_ntk():jj_ntk) {
    case 59:
      token1 = jj_consume_token(59);
      {if (true) return StringUtils.stripSingleQuotes(token1.image);}
      break;
    case 39:
      jj_consume_token(39);
      {if (true) return null;}
      break;
    case 56:
      token1 = jj_consume_token(56);
      {if (true) return new Integer(token1.image);}
      break;
    case 57:
      token1 = jj_consume_token(57);
      {if (true) return new Double(token1.image);}
      break;
    case 60:
      token1 = jj_consume_token(60);
      {if (true) return new JDBParameterMarker();}
      break;
    default:
      jj_la1[56] = jj_gen;
      jj_consume_token(-1);
      throw new ParseException();
    }
    throw new Error("Missing return statement in function");
  }

  final public JDBSelection whereClauseWithAlias(Map tableAliases, Map databaseObjectAliases) throws ParseException {
    // The condition starts un-negated; each kind 38 met below toggles the flag for what it covers.
    jj_consume_token(55);
    {if (true) return orExpression(tableAliases, /*negated*/false, databaseObjectAliases);}
    throw new Error("Missing return statement in function");
  }

  final public JDBSelection whereClause() throws ParseException {
    {if (true) return whereClauseWithAlias(new HashMap(), new HashMap());}
    throw new Error("Missing return statement in function");
  }

  final public JDBGroupBy groupByClause(Map tableAliases, Map databaseObjectAliases) throws ParseException {
  // Requires kind 25 and then kind 14 before the field list.
  JDBGroupBy ret;
    jj_consume_token(25);
    jj_consume_token(14);
    ret = groupByFields(tableAliases, databaseObjectAliases);
    {if (true) return ret;} 
    throw new Error("Missing return statement in function");
  }

  final public JDBGroupBy groupByFields(Map tableAliases, Map databaseObjectAliases) throws ParseException {
  // Collects resolved fields, separated by kind 66, in input order into one composite group-by.
  JDBCompositeGroupBy ret = new JDBCompositeGroupBy();
  JDBGroupBy groupByField;
    groupByField = groupByField(tableAliases, databaseObjectAliases);
    ret.addGroupBy(groupByField);
    label_14:
    while (true) {
      switch (jj_ntk==-1?jj_ntk():jj_ntk) {
      case 66:
        ;
        break;
      default:
        jj_la1[57] = jj_gen;
        break label_14;
      }
      jj_consume_token(66);
    groupByField = groupByField(tableAliases, databaseObjectAliases);
    ret.addGroupBy(groupByField);
    }
    {if (true) return ret;} 
    throw new Error("Missing return statement in function");
  }

  final public JDBGroupBy groupByField(Map tableAliases, Map databaseObjectAliases) throws ParseException {
  JDBField field;
    field = fieldReference(tableAliases, databaseObjectAliases);
    {if (true) return new JDBGroupByField(field);}
    throw new Error("Missing return statement in function");
  }

  final public JDBSort orderByClause(Map tableAliases, Map databaseObjectAliases) throws ParseException {
  // Requires kind 42 and then kind 14 before the sort list.
  JDBSort ret;
    jj_consume_token(42);
    jj_consume_token(14);
    ret = orderByFields(tableAliases, databaseObjectAliases);
    {if (true) return ret;} 
    throw new Error("Missing return statement in function");
  }

  final public JDBSort orderByFields(Map tableAliases, Map databaseObjectAliases) throws ParseException {
  // A kind 66 is taken as a separator only when a two-token lookahead sees it followed by kind 61,
  // the start of a field; otherwise the list ends and the kind 66 is left unread.
  JDBCompositeSort ret = new JDBCompositeSort();
  JDBSort sortField;
    sortField = orderByFieldAndDirection(tableAliases, databaseObjectAliases);
    ret.addSort(sortField);
    label_15:
    while (true) {
      if (jj_2_6(2)) {
        ;
      } else {
        break label_15;
      }
      jj_consume_token(66);
      sortField = orderByFieldAndDirection(tableAliases, databaseObjectAliases);
      ret.addSort(sortField);
    }
    {if (true) return ret;} 
    throw new Error("Missing return statement in function");
  }

  final public JDBSort orderByFieldAndDirection(Map tableAliases, Map databaseObjectAliases) throws ParseException {
  // Direction defaults to ascending when neither kind 10 nor kind 20 follows the field.
  JDBField field;
  JDBSortDirection sortDirection = JDBSortDirection.ASCENDING;  
    field = fieldReference(tableAliases, databaseObjectAliases);
    switch (jj_ntk==-1?jj_ntk():jj_ntk) {
    case 10:
    case 20:
      sortDirection = orderByDirection();
      break;
    default:
      jj_la1[58] = jj_gen;
      ;
    }
    {if (true) return new JDBSortField(field, sortDirection);}
    throw new Error("Missing return statement in function");
  }

  final public JDBSortDirection orderByDirection() throws ParseException {
    switch (jj_ntk==-1?jj_ntk():jj_ntk) {
    case 10:
      jj_consume_token(10);
      {if (true) return JDBSortDirection.ASCENDING;}
      break;
    case 20:
      jj_consume_token(20);
      {if (true) return JDBSortDirection.DESCENDING;}
      break;
    default:
      jj_la1[59] = jj_gen;
      jj_consume_token(-1);
      throw new ParseException();
    }
    throw new Error("Missing return statement in function");
  }

  final public JDBSelection orExpression(Map tableAliases, boolean negated, Map databaseObjectAliases) throws ParseException {
  // Operands separated by kind 41 are combined left-nested: a, b, c give ((a OR b) OR c). AND
  // binds tighter because each operand is a whole andExpression. The negated flag is passed
  // unchanged to every operand.
  JDBSelection or;
  JDBSelection or2;
    or = andExpression(tableAliases, negated, databaseObjectAliases);
    label_16:
    while (true) {
      switch (jj_ntk==-1?jj_ntk():jj_ntk) {
      case 41:
        ;
        break;
      default:
        jj_la1[60] = jj_gen;
        break label_16;
      }
      jj_consume_token(41);
      or2 = andExpression(tableAliases, negated, databaseObjectAliases);
      or = new JDBCompositeSelection(or, JDBConjunctionOp.OR, or2);
    }
    {if (true) return or;}
    throw new Error("Missing return statement in function");
  }

  final public JDBSelection andExpression(Map tableAliases, boolean negated, Map databaseObjectAliases) throws ParseException {
  // Operands separated by kind 8 are combined left-nested with JDBConjunctionOp.AND, each being a
  // notExpression that gets the same inherited flag.
  JDBSelection and;
  JDBSelection not;
    and = notExpression(tableAliases, negated, databaseObjectAliases);
    label_17:
    while (true) {
      switch (jj_ntk==-1?jj_ntk():jj_ntk) {
      case 8:
        ;
        break;
      default:
        jj_la1[61] = jj_gen;
        break label_17;
      }
      jj_consume_token(8);
      not = notExpression(tableAliases, negated, databaseObjectAliases);
      and = new JDBCompositeSelection(and, JDBConjunctionOp.AND, not);
    }
    {if (true) return and;}
    throw new Error("Missing return statement in function");
  }

  final public JDBSelection notExpression(Map tableAliases, boolean negated, Map databaseObjectAliases) throws ParseException {
  // Each leading kind 38 flips the inherited flag, so two nested negations cancel. The flag never
  // becomes a node; it travels down to the leaf conditions, which express it as a complementary
  // operator or a negated set, range or exists test.
  JDBSelection subExpression;
    switch (jj_ntk==-1?jj_ntk():jj_ntk) {
    case 38:
      jj_consume_token(38);
                 negated = !negated;
      break;
    default:
      jj_la1[62] = jj_gen;
      ;
    }
    subExpression = subExpression(tableAliases, negated, databaseObjectAliases);
    {if (true) return subExpression;}
    throw new Error("Missing return statement in function");
  }

  final public JDBSelection subExpression(Map tableAliases, boolean negated, Map databaseObjectAliases) throws ParseException {
  // An exists test is recognised by a two-token lookahead, kind 23 then 75; otherwise kind 61
  // starts a condition on a field and kind 75 starts a parenthesised expression that inherits the
  // current flag.
  JDBSelection subExpression;
    if (jj_2_7(2)) {
      subExpression = existsClause(tableAliases, negated, databaseObjectAliases);
    } else {
      switch (jj_ntk==-1?jj_ntk():jj_ntk) {
      case 61:
        subExpression = relationalExpression(tableAliases, negated, databaseObjectAliases);
        break;
      case 75:
        jj_consume_token(75);
        subExpression = orExpression(tableAliases, negated, databaseObjectAliases);
        jj_consume_token(76);
        break;
      default:
        jj_la1[63] = jj_gen;
        jj_consume_token(-1);
        throw new ParseException();
      }
    }
    {if (true) return subExpression;}
    throw new Error("Missing return statement in function");
  }

  final public JDBSelection existsClause(Map tableAliases, boolean negated, Map databaseObjectAliases) throws ParseException {
  // The subquery sees the outer aliases through copied maps, and the negated flag is kept on the
  // node.
  JDBSubquery subquery;
    jj_consume_token(23);
    jj_consume_token(75);
    subquery = subqueryClause(tableAliases, databaseObjectAliases);
    jj_consume_token(76);
    {if (true) return new JDBExistsSubquery(subquery, negated);}
    throw new Error("Missing return statement in function");
  }

  final public JDBSelection relationalExpression(Map tableAliases, boolean negated, Map databaseObjectAliases) throws ParseException {
  // After the field and an optional kind 67, two-token lookaheads pick the form in order:
  // comparison, then the in, between and like forms that may start with kind 38, and finally kind
  // 31 for the null test. For example kind 38 followed by 26 fails the comparison lookahead and
  // matches the in form.
  JDBSelection relExpression;
  JDBField field;
    field = fieldReference(tableAliases, databaseObjectAliases);
    switch (jj_ntk==-1?jj_ntk():jj_ntk) {
    case 67:
      jj_consume_token(67);
      break;
    default:
      jj_la1[64] = jj_gen;
      ;
    }
    if (jj_2_8(2)) {
      relExpression = fieldExpression(tableAliases, negated, field, databaseObjectAliases);
    } else if (jj_2_9(2)) {
      relExpression = inExpression(tableAliases, negated, field, databaseObjectAliases);
    } else if (jj_2_10(2)) {
      relExpression = betweenExpression(tableAliases, negated, field, databaseObjectAliases);
    } else if (jj_2_11(2)) {
      relExpression = likeExpression(tableAliases, negated, field, databaseObjectAliases);
    } else {
      switch (jj_ntk==-1?jj_ntk():jj_ntk) {
      case 31:
        relExpression = isNullExpression(negated, field);
        break;
      default:
        jj_la1[65] = jj_gen;
        jj_consume_token(-1);
        throw new ParseException();
      }
    }
    {if (true) return relExpression;}
    throw new Error("Missing return statement in function");
  }

  final public JDBSelection fieldExpression(Map tableAliases, boolean negated, JDBField field, Map databaseObjectAliases) throws ParseException {
  // The operator already carries the negation. An unlimited lookahead treats kind 6, kind 9, or
  // kind 75 followed by 45 as the start of a subquery; kinds 6 and 9 are consumed and not kept.
  // Otherwise one element is read, followed by an optional kind 67.
  JDBComparisonOp op;
  Object element = null;
  JDBSubquery subquery = null;
    op = comparisonOp(negated);
    if (jj_2_12(Integer.MAX_VALUE)) {
      // optional quantifier keyword before the subquery
      switch (jj_ntk==-1?jj_ntk():jj_ntk) {
      case 6:
      case 9:
        switch (jj_ntk==-1?jj_ntk():jj_ntk) {
        case 6:
          jj_consume_token(6);
          break;
        case 9:
          jj_consume_token(9);
          break;
        default:
          jj_la1[66] = jj_gen;
          jj_consume_token(-1);
          throw new ParseException();
        }
        break;
      default:
        jj_la1[67] = jj_gen;
        ;
      }
      jj_consume_token(75);
      subquery = subqueryClause(tableAliases, databaseObjectAliases);
      jj_consume_token(76);
    } else {
      switch (jj_ntk==-1?jj_ntk():jj_ntk) {
      case 39:
      case 56:
      case 57:
      case 59:
      case 60:
      case 61:
        element = element(tableAliases, databaseObjectAliases);
        switch (jj_ntk==-1?jj_ntk():jj_ntk) {
        case 67:
          jj_consume_token(67);
          break;
        default:
          jj_la1[68] = jj_gen;
          ;
        }
        break;
      default:
        jj_la1[69] = jj_gen;
        jj_consume_token(-1);
        throw new ParseException();
      }
    }
    // The last argument is false when the right side is a field and true for a literal, null or
    // parameter marker.
    if (subquery != null) {
      {if (true) return new JDBFieldSubquery(field, op, subquery);}
    } else if (element instanceof JDBField) {
      {if (true) return new JDBFieldComparison(field, op, element, false);}
    } else {
      {if (true) return new JDBFieldComparison(field, op, element, true);}
    }
    throw new Error("Missing return statement in function");
  }

  final public JDBSelection inExpression(Map tableAliases, boolean negated, JDBField field, Map databaseObjectAliases) throws ParseException {
  // Kind 38 before kind 26 flips the flag. Inside the parentheses either an element list or a
  // subquery starting with kind 45 is read, so exactly one of elements and subquery is set, which
  // the branch below relies on.
  List elements = null;
  JDBSubquery subquery = null;
    switch (jj_ntk==-1?jj_ntk():jj_ntk) {
    case 38:
      jj_consume_token(38);
                 negated = !negated;
      break;
    default:
      jj_la1[70] = jj_gen;
      ;
    }
    jj_consume_token(26);
    jj_consume_token(75);
    switch (jj_ntk==-1?jj_ntk():jj_ntk) {
    case 39:
    case 56:
    case 57:
    case 59:
    case 60:
    case 61:
      elements = elements(tableAliases, databaseObjectAliases);
      break;
    case 45:
      subquery = subqueryClause(tableAliases, databaseObjectAliases);
      break;
    default:
      jj_la1[71] = jj_gen;
      jj_consume_token(-1);
      throw new ParseException();
    }
    jj_consume_token(76);
    if (subquery != null) {
      {if (true) return new JDBSetSubquery(field, subquery, negated);}
    } else {
      Object[] elementsArray = new Object[elements.size()];
      elements.toArray(elementsArray);
      {if (true) return new JDBSetSelection(field, elementsArray, negated);}
    }
    throw new Error("Missing return statement in function");
  }

  final public JDBSelection betweenExpression(Map tableAliases, boolean negated, JDBField field, Map databaseObjectAliases) throws ParseException {
  // The kind 8 token between the bounds is consumed here, so andExpression never takes it as a
  // connective; each bound may be a field or a literal.
  Object lowEl;
  Object highEl;
    switch (jj_ntk==-1?jj_ntk():jj_ntk) {
    case 38:
      jj_consume_token(38);
                 negated = !negated;
      break;
    default:
      jj_la1[72] = jj_gen;
      ;
    }
    jj_consume_token(13);
    lowEl = element(tableAliases, databaseObjectAliases);
    jj_consume_token(8);
    highEl = element(tableAliases, databaseObjectAliases);
    {if (true) return new JDBRangeSelection(field, lowEl, highEl, negated);}
    throw new Error("Missing return statement in function");
  }

  final public JDBSelection likeExpression(Map tableAliases, boolean negated, JDBField field, Map databaseObjectAliases) throws ParseException {
  // Any remaining negation, from kind 38 here or from an enclosing negation, makes the parse fail
  // with ParseException; an enclosing negation together with kind 38 here cancels out and parses
  // normally.
  Object element;
    switch (jj_ntk==-1?jj_ntk():jj_ntk) {
    case 38:
      jj_consume_token(38);
                 negated = !negated;
      break;
    default:
      jj_la1[73] = jj_gen;
      ;
    }
    jj_consume_token(34);
    element = element(tableAliases, databaseObjectAliases);
    if (negated) {
      {if (true) throw new ParseException("Negated like is not supported.");}
    }
    {if (true) return new JDBFieldComparison(field, JDBComparisonOp.LIKE, element);}
    throw new Error("Missing return statement in function");
  }

  final public JDBSelection isNullExpression(boolean negated, JDBField field) throws ParseException {
    // The test becomes a comparison with null: EQ when the flags cancel and NE when one negation
    // remains, so an enclosing negation together with kind 38 here gives EQ.
    jj_consume_token(31);
    switch (jj_ntk==-1?jj_ntk():jj_ntk) {
    case 38:
      jj_consume_token(38);
                 negated = !negated;
      break;
    default:
      jj_la1[74] = jj_gen;
      ;
    }
    jj_consume_token(39);
    if (negated) {
      {if (true) return new JDBFieldComparison(field, JDBComparisonOp.NE, null, true);}
    } else {
      {if (true) return new JDBFieldComparison(field, JDBComparisonOp.EQ, null, true);}
    }
    throw new Error("Missing return statement in function");
  }

  final public List elements(Map tableAliases, Map databaseObjectAliases) throws ParseException {
  // Elements separated by kind 66, each a resolved field or a literal, kept in input order.
  List ret = new LinkedList();
  Object element;
    element = element(tableAliases, databaseObjectAliases);
    ret.add(element);
    label_18:
    while (true) {
      switch (jj_ntk==-1?jj_ntk():jj_ntk) {
      case 66:
        ;
        break;
      default:
        jj_la1[75] = jj_gen;
        break label_18;
      }
      jj_consume_token(66);
    element = element(tableAliases, databaseObjectAliases);
    ret.add(element);
    }
    {if (true) return ret;}
    throw new Error("Missing return statement in function");
  }

  final public Object element(Map tableAliases, Map databaseObjectAliases) throws ParseException {
  // A field is tried first with a three-token lookahead, then the five literal kinds; a field
  // starts with kind 61 and no literal kind does, so at most one of the two matches.
  Object element;
  JDBField field;
    if (jj_2_13(3)) {
      field = fieldReference(tableAliases, databaseObjectAliases);
      {if (true) return field;}
    } else if (jj_2_14(3)) {
      element = literal();
      {if (true) return element;}
    } else {
      jj_consume_token(-1);
      throw new ParseException();
    }
    throw new Error("Missing return statement in function");
  }

  final public JDBComparisonOp comparisonOp(boolean negated) throws ParseException {
    // Returns the operator for the token kind, or its complement when negated, so negation needs
    // no separate node: kind 71 gives GE and negated LT, kind 68 gives LT and negated GE. Kinds 73
    // and 74 both give NE, and EQ when negated.
    switch (jj_ntk==-1?jj_ntk():jj_ntk) {
    case 72:
      jj_consume_token(72);
            if (negated) {{if (true) return JDBComparisonOp.NE;}} else {{if (true) return JDBComparisonOp.EQ;}}
      break;
    case 71:
      jj_consume_token(71);
            if (negated) {{if (true) return JDBComparisonOp.LT;}} else {{if (true) return JDBComparisonOp.GE;}}
      break;
    case 69:
      jj_consume_token(69);
            if (negated) {{if (true) return JDBComparisonOp.GT;}} else {{if (true) return JDBComparisonOp.LE;}}
      break;
    case 68:
      jj_consume_token(68);
            if (negated) {{if (true) return JDBComparisonOp.GE;}} else {{if (true) return JDBComparisonOp.LT;}}
      break;
    case 70:
      jj_consume_token(70);
            if (negated) {{if (true) return JDBComparisonOp.LE;}} else {{if (true) return JDBComparisonOp.GT;}}
      break;
    case 73:
      jj_consume_token(73);
            if (negated) {{if (true) return JDBComparisonOp.EQ;}} else {{if (true) return JDBComparisonOp.NE;}}
      break;
    case 74:
      jj_consume_token(74);
            if (negated) {{if (true) return JDBComparisonOp.EQ;}} else {{if (true) return JDBComparisonOp.NE;}}
      break;
    default:
      jj_la1[76] = jj_gen;
      jj_consume_token(-1);
      throw new ParseException();
    }
    throw new Error("Missing return statement in function");
  }

  final private boolean jj_2_1(int xla) {
    // Each jj_2_ method runs its scan from the current token with budget xla, consuming nothing.
    // The scan returns true on a mismatch, hence the negation; LookaheadSuccess means the budget
    // ran out with every token matched, which also counts as a match. jj_save records the call in
    // slot 0 for error reporting whatever the outcome.
    jj_la = xla; jj_lastpos = jj_scanpos = token;
    try { return !jj_3_1(); }
    catch(LookaheadSuccess ls) { return true; }
    finally { jj_save(0, xla); }
  }

  final private boolean jj_2_2(int xla) {
    // Same pattern, slot 1: checks for the plain-field form of a select list entry.
    jj_la = xla; jj_lastpos = jj_scanpos = token;
    try { return !jj_3_2(); }
    catch(LookaheadSuccess ls) { return true; }
    finally { jj_save(1, xla); }
  }

  final private boolean jj_2_3(int xla) {
    // Slot 2: checks for a type 1 function form.
    jj_la = xla; jj_lastpos = jj_scanpos = token;
    try { return !jj_3_3(); }
    catch(LookaheadSuccess ls) { return true; }
    finally { jj_save(2, xla); }
  }

  final private boolean jj_2_4(int xla) {
    // Slot 3: checks for a type 2 function form.
    jj_la = xla; jj_lastpos = jj_scanpos = token;
    try { return !jj_3_4(); }
    catch(LookaheadSuccess ls) { return true; }
    finally { jj_save(3, xla); }
  }

  final private boolean jj_2_5(int xla) {
    // Slot 4: checks for the type 3 count form.
    jj_la = xla; jj_lastpos = jj_scanpos = token;
    try { return !jj_3_5(); }
    catch(LookaheadSuccess ls) { return true; }
    finally { jj_save(4, xla); }
  }

  final private boolean jj_2_6(int xla) {
    // Slot 5: checks for kind 66 followed by the start of a field in the sort list.
    jj_la = xla; jj_lastpos = jj_scanpos = token;
    try { return !jj_3_6(); }
    catch(LookaheadSuccess ls) { return true; }
    finally { jj_save(5, xla); }
  }

  final private boolean jj_2_7(int xla) {
    // Slot 6: checks for the exists form.
    jj_la = xla; jj_lastpos = jj_scanpos = token;
    try { return !jj_3_7(); }
    catch(LookaheadSuccess ls) { return true; }
    finally { jj_save(6, xla); }
  }

  final private boolean jj_2_8(int xla) {
    // Slot 7: checks for a comparison operator and its right side.
    jj_la = xla; jj_lastpos = jj_scanpos = token;
    try { return !jj_3_8(); }
    catch(LookaheadSuccess ls) { return true; }
    finally { jj_save(7, xla); }
  }

  final private boolean jj_2_9(int xla) {
    // Slot 8: checks for the in form.
    jj_la = xla; jj_lastpos = jj_scanpos = token;
    try { return !jj_3_9(); }
    catch(LookaheadSuccess ls) { return true; }
    finally { jj_save(8, xla); }
  }

  final private boolean jj_2_10(int xla) {
    // Slot 9: checks for the between form.
    jj_la = xla; jj_lastpos = jj_scanpos = token;
    try { return !jj_3_10(); }
    catch(LookaheadSuccess ls) { return true; }
    finally { jj_save(9, xla); }
  }

  final private boolean jj_2_11(int xla) {
    // Slot 10: checks for the like form.
    jj_la = xla; jj_lastpos = jj_scanpos = token;
    try { return !jj_3_11(); }
    catch(LookaheadSuccess ls) { return true; }
    finally { jj_save(10, xla); }
  }

  final private boolean jj_2_12(int xla) {
    // Slot 11: checks for the start of a subquery operand.
    jj_la = xla; jj_lastpos = jj_scanpos = token;
    try { return !jj_3_12(); }
    catch(LookaheadSuccess ls) { return true; }
    finally { jj_save(11, xla); }
  }

  final private boolean jj_2_13(int xla) {
    // Slot 12: checks for a field element.
    jj_la = xla; jj_lastpos = jj_scanpos = token;
    try { return !jj_3_13(); }
    catch(LookaheadSuccess ls) { return true; }
    finally { jj_save(12, xla); }
  }

  final private boolean jj_2_14(int xla) {
    // Slot 13: checks for a literal element.
    jj_la = xla; jj_lastpos = jj_scanpos = token;
    try { return !jj_3_14(); }
    catch(LookaheadSuccess ls) { return true; }
    finally { jj_save(13, xla); }
  }

  final private boolean jj_3R_34() {
    // Scan of one join step mirroring joinWithTableOrJoin: optional join type, kind 33, an object
    // with optional alias, kind 40, optional kind 75, the conditions, optional kind 76 and an
    // optional further step. Each optional part saves jj_scanpos in xsp and restores it when the
    // part does not match.
    Token xsp;
    xsp = jj_scanpos;
    if (jj_3R_57()) jj_scanpos = xsp;
    if (jj_scan_token(33)) return true;
    if (jj_3R_33()) return true;
    if (jj_scan_token(40)) return true;
    xsp = jj_scanpos;
    if (jj_scan_token(75)) jj_scanpos = xsp;
    if (jj_3R_58()) return true;
    xsp = jj_scanpos;
    if (jj_scan_token(76)) jj_scanpos = xsp;
    xsp = jj_scanpos;
    if (jj_3R_59()) jj_scanpos = xsp;
    return false;
  }

  final private boolean jj_3R_21() {
    // Scan of a type 1 function: one of kinds 11, 17 or 47, kind 75, optional kind 21 and a field.
    // Alternatives are tried in turn, each restarting from the saved position.
    Token xsp;
    xsp = jj_scanpos;
    if (jj_3R_37()) {
    jj_scanpos = xsp;
    if (jj_3R_38()) {
    jj_scanpos = xsp;
    if (jj_3R_39()) return true;
    }
    }
    if (jj_scan_token(75)) return true;
    xsp = jj_scanpos;
    if (jj_3R_40()) jj_scanpos = xsp;
    if (jj_3R_20()) return true;
    return false;
  }

  final private boolean jj_3_9() {
    if (jj_3R_27()) return true;
    return false;
  }

  final private boolean jj_3R_56() {
    // Scan of databaseObject(): optional kinds 32 and 64, a name, then any number of kind 64 and
    // name pairs; the loop saves the position before each pair and restores it once a pair fails.
    Token xsp;
    xsp = jj_scanpos;
    if (jj_3R_68()) jj_scanpos = xsp;
    if (jj_scan_token(61)) return true;
    do 
      xsp = jj_scanpos;
    while (!jj_3R_69());
    jj_scanpos = xsp;
    return false;
  }

  final private boolean jj_3R_49() {
    if (jj_scan_token(38)) return true;
    return false;
  }

  final private boolean jj_3R_31() {
    if (jj_3R_50()) return true;
    return false;
  }

  final private boolean jj_3_8() {
    if (jj_3R_26()) return true;
    return false;
  }

  final private boolean jj_3R_29() {
    Token xsp;
    xsp = jj_scanpos;
    if (jj_3R_49()) jj_scanpos = xsp;
    if (jj_scan_token(34)) return true;
    if (jj_3R_48()) return true;
    return false;
  }

  final private boolean jj_3R_66() {
    if (jj_scan_token(69)) return true;
    return false;
  }

  final private boolean jj_3_5() {
    if (jj_3R_23()) return true;
    return false;
  }

  final private boolean jj_3R_65() {
    if (jj_scan_token(68)) return true;
    return false;
  }

  final private boolean jj_3_4() {
    if (jj_3R_22()) return true;
    return false;
  }

  final private boolean jj_3R_64() {
    if (jj_scan_token(71)) return true;
    return false;
  }

  final private boolean jj_3R_47() {
    if (jj_scan_token(38)) return true;
    return false;
  }

  final private boolean jj_3_3() {
    if (jj_3R_21()) return true;
    return false;
  }

  final private boolean jj_3R_63() {
    if (jj_scan_token(70)) return true;
    return false;
  }

  final private boolean jj_3R_23() {
    // Kinds 17, 75, 65: the three tokens that set the type 3 count apart from a type 1 function.
    if (jj_scan_token(17)) return true;
    if (jj_scan_token(75)) return true;
    if (jj_scan_token(65)) return true;
    return false;
  }

  final private boolean jj_3R_62() {
    if (jj_scan_token(74)) return true;
    return false;
  }

  final private boolean jj_3R_28() {
    Token xsp;
    xsp = jj_scanpos;
    if (jj_3R_47()) jj_scanpos = xsp;
    if (jj_scan_token(13)) return true;
    if (jj_3R_48()) return true;
    return false;
  }

  final private boolean jj_3R_61() {
    if (jj_scan_token(73)) return true;
    return false;
  }

  final private boolean jj_3R_19() {
    // Whole join clause: an object with optional alias and at least one join step; used with an
    // unlimited budget, so success needs the entire join to match.
    if (jj_3R_33()) return true;
    if (jj_3R_34()) return true;
    return false;
  }

  final private boolean jj_3_2() {
    if (jj_3R_20()) return true;
    return false;
  }

  final private boolean jj_3R_25() {
    if (jj_scan_token(23)) return true;
    if (jj_scan_token(75)) return true;
    return false;
  }

  final private boolean jj_3R_60() {
    if (jj_scan_token(72)) return true;
    return false;
  }

  final private boolean jj_3R_33() {
    // Object name followed by an optional alias token, as in databaseObjectWithAlias.
    if (jj_3R_56()) return true;
    Token xsp;
    xsp = jj_scanpos;
    if (jj_scan_token(61)) jj_scanpos = xsp;
    return false;
  }

  final private boolean jj_3R_43() {
    // Seven alternatives, kinds 72, 73, 74, 70, 71, 68 and 69, the same kinds comparisonOp
    // accepts.
    Token xsp;
    xsp = jj_scanpos;
    if (jj_3R_60()) {
    jj_scanpos = xsp;
    if (jj_3R_61()) {
    jj_scanpos = xsp;
    if (jj_3R_62()) {
    jj_scanpos = xsp;
    if (jj_3R_63()) {
    jj_scanpos = xsp;
    if (jj_3R_64()) {
    jj_scanpos = xsp;
    if (jj_3R_65()) {
    jj_scanpos = xsp;
    if (jj_3R_66()) return true;
    }
    }
    }
    }
    }
    }
    return false;
  }

  final private boolean jj_3R_24() {
    if (jj_3R_31()) return true;
    return false;
  }

  final private boolean jj_3R_42() {
    if (jj_scan_token(36)) return true;
    return false;
  }

  final private boolean jj_3R_73() {
    // One join condition: field, comparison kind, field.
    if (jj_3R_50()) return true;
    if (jj_3R_43()) return true;
    if (jj_3R_50()) return true;
    return false;
  }

  final private boolean jj_3R_41() {
    if (jj_scan_token(37)) return true;
    return false;
  }

  final private boolean jj_3_7() {
    if (jj_3R_25()) return true;
    return false;
  }

  final private boolean jj_3_14() {
    if (jj_3R_32()) return true;
    return false;
  }

  final private boolean jj_3_13() {
    if (jj_3R_31()) return true;
    return false;
  }

  final private boolean jj_3R_22() {
    Token xsp;
    xsp = jj_scanpos;
    if (jj_3R_41()) {
    jj_scanpos = xsp;
    if (jj_3R_42()) return true;
    }
    if (jj_scan_token(75)) return true;
    if (jj_3R_20()) return true;
    return false;
  }

  final private boolean jj_3_6() {
    if (jj_scan_token(66)) return true;
    if (jj_3R_24()) return true;
    return false;
  }

  final private boolean jj_3R_46() {
    if (jj_scan_token(38)) return true;
    return false;
  }

  final private boolean jj_3R_48() {
    // An element: a field scan first, falling back to a literal scan from the same position.
    Token xsp;
    xsp = jj_scanpos;
    if (jj_3_13()) {
    jj_scanpos = xsp;
    if (jj_3_14()) return true;
    }
    return false;
  }

  final private boolean jj_3R_27() {
    // Optional kind 38, then kinds 26 and 75.
    Token xsp;
    xsp = jj_scanpos;
    if (jj_3R_46()) jj_scanpos = xsp;
    if (jj_scan_token(26)) return true;
    if (jj_scan_token(75)) return true;
    return false;
  }

  final private boolean jj_3R_30() {
    if (jj_scan_token(75)) return true;
    if (jj_scan_token(45)) return true;
    return false;
  }

  final private boolean jj_3R_74() {
    if (jj_scan_token(8)) return true;
    if (jj_3R_73()) return true;
    return false;
  }

  final private boolean jj_3R_55() {
    if (jj_scan_token(39)) return true;
    return false;
  }

  final private boolean jj_3R_54() {
    if (jj_scan_token(60)) return true;
    return false;
  }

  final private boolean jj_3R_53() {
    if (jj_scan_token(57)) return true;
    return false;
  }

  final private boolean jj_3R_58() {
    // At least one condition, then repeated kind 8 and condition until one repeat fails; the
    // position is restored to just before the failing repeat.
    if (jj_3R_73()) return true;
    Token xsp;
    while (true) {
      xsp = jj_scanpos;
      if (jj_3R_74()) { jj_scanpos = xsp; break; }
    }
    return false;
  }

  final private boolean jj_3R_52() {
    if (jj_scan_token(56)) return true;
    return false;
  }

  final private boolean jj_3_1() {
    if (jj_3R_19()) return true;
    return false;
  }

  final private boolean jj_3R_51() {
    if (jj_scan_token(59)) return true;
    return false;
  }

  final private boolean jj_3R_45() {
    if (jj_3R_48()) return true;
    return false;
  }

  final private boolean jj_3R_32() {
    // The five literal kinds 59, 56, 57, 60 and 39.
    Token xsp;
    xsp = jj_scanpos;
    if (jj_3R_51()) {
    jj_scanpos = xsp;
    if (jj_3R_52()) {
    jj_scanpos = xsp;
    if (jj_3R_53()) {
    jj_scanpos = xsp;
    if (jj_3R_54()) {
    jj_scanpos = xsp;
    if (jj_3R_55()) return true;
    }
    }
    }
    }
    return false;
  }

  final private boolean jj_3_12() {
    // Kind 6 or kind 9 alone, or kind 75 followed by kind 45, marks a subquery operand.
    Token xsp;
    xsp = jj_scanpos;
    if (jj_scan_token(6)) {
    jj_scanpos = xsp;
    if (jj_scan_token(9)) {
    jj_scanpos = xsp;
    if (jj_3R_30()) return true;
    }
    }
    return false;
  }

  final private boolean jj_3R_67() {
    Token xsp;
    xsp = jj_scanpos;
    if (jj_scan_token(6)) {
    jj_scanpos = xsp;
    if (jj_scan_token(9)) return true;
    }
    return false;
  }

  final private boolean jj_3R_36() {
    if (jj_scan_token(12)) return true;
    if (jj_scan_token(61)) return true;
    return false;
  }

  final private boolean jj_3R_75() {
    if (jj_scan_token(64)) return true;
    if (jj_scan_token(56)) return true;
    return false;
  }

  final private boolean jj_3R_59() {
    if (jj_3R_34()) return true;
    return false;
  }

  final private boolean jj_3R_35() {
    if (jj_scan_token(64)) return true;
    if (jj_scan_token(61)) return true;
    Token xsp;
    xsp = jj_scanpos;
    if (jj_3R_75()) jj_scanpos = xsp;
    return false;
  }

  final private boolean jj_3R_44() {
    Token xsp;
    xsp = jj_scanpos;
    if (jj_3R_67()) jj_scanpos = xsp;
    if (jj_scan_token(75)) return true;
    return false;
  }

  final private boolean jj_3R_20() {
    // Scan of fieldWithFieldFunction: a name, an optional qualified part with optional number,
    // then an optional alias.
    if (jj_scan_token(61)) return true;
    Token xsp;
    xsp = jj_scanpos;
    if (jj_3R_35()) jj_scanpos = xsp;
    xsp = jj_scanpos;
    if (jj_3R_36()) jj_scanpos = xsp;
    return false;
  }

  final private boolean jj_3R_26() {
    // A comparison operator followed by either a subquery opening or an element.
    if (jj_3R_43()) return true;
    Token xsp;
    xsp = jj_scanpos;
    if (jj_3R_44()) {
    jj_scanpos = xsp;
    if (jj_3R_45()) return true;
    }
    return false;
  }

  final private boolean jj_3R_40() {
    if (jj_scan_token(21)) return true;
    return false;
  }

  final private boolean jj_3R_39() {
    if (jj_scan_token(47)) return true;
    return false;
  }

  final private boolean jj_3R_38() {
    if (jj_scan_token(17)) return true;
    return false;
  }

  final private boolean jj_3R_72() {
    if (jj_scan_token(44)) return true;
    Token xsp;
    xsp = jj_scanpos;
    if (jj_scan_token(43)) jj_scanpos = xsp;
    return false;
  }

  final private boolean jj_3R_69() {
    if (jj_scan_token(64)) return true;
    if (jj_scan_token(61)) return true;
    return false;
  }

  final private boolean jj_3R_71() {
    if (jj_scan_token(35)) return true;
    Token xsp;
    xsp = jj_scanpos;
    if (jj_scan_token(43)) jj_scanpos = xsp;
    return false;
  }

  final private boolean jj_3R_37() {
    if (jj_scan_token(11)) return true;
    return false;
  }

  final private boolean jj_3R_50() {
    if (jj_3R_20()) return true;
    return false;
  }

  final private boolean jj_3_11() {
    if (jj_3R_29()) return true;
    return false;
  }

  final private boolean jj_3R_70() {
    if (jj_scan_token(28)) return true;
    return false;
  }

  final private boolean jj_3R_68() {
    if (jj_scan_token(32)) return true;
    if (jj_scan_token(64)) return true;
    return false;
  }

  final private boolean jj_3R_57() {
    // Join type alternatives: kind 28, kind 35 with optional 43, or kind 44 with optional 43.
    Token xsp;
    xsp = jj_scanpos;
    if (jj_3R_70()) {
    jj_scanpos = xsp;
    if (jj_3R_71()) {
    jj_scanpos = xsp;
    if (jj_3R_72()) return true;
    }
    }
    return false;
  }

  final private boolean jj_3_10() {
    if (jj_3R_28()) return true;
    return false;
  }

  /**
   * Bit tables of expected kinds per choice point: bit j of entry i in jj_la1_0, jj_la1_1 and
   * jj_la1_2 stands for kind j, 32 + j and 64 + j; only generateParseException reads them.
   */
  static private int jj_la1_0[];
  static private int jj_la1_1[];
  static private int jj_la1_2[];
  static {
      jj_la1_0();
      jj_la1_1();
      jj_la1_2();
   }
   private static void jj_la1_0() {
      jj_la1_0 = new int[] {0x40490080,0x200000,0x0,0x2000000,0x0,0x0,0x0,0x20000000,0x0,0x0,0x0,0x0,0x0,0x1000000,0x0,0x8040000,0x8040000,0x8040000,0x8040000,0x408020,0x408020,0x0,0x0,0x410080,0x200000,0x0,0x2000000,0x0,0x0,0x0,0x0,0x0,0x10000000,0x10000000,0x0,0x0,0x10000000,0x100,0x0,0x0,0x0,0x0,0x0,0x20800,0x0,0x0,0x0,0x1000,0x0,0x20800,0x200000,0x1000,0x0,0x1000,0x1000,0x0,0x0,0x0,0x100400,0x100400,0x0,0x100,0x0,0x0,0x0,0x80000000,0x240,0x240,0x0,0x0,0x0,0x0,0x0,0x0,0x0,0x0,0x0,};
   }
   private static void jj_la1_1() {
      jj_la1_1 = new int[] {0x222000,0x0,0x800000,0x0,0x40000,0x80000,0x400,0x0,0x0,0x1b000080,0x0,0x1b000080,0x800000,0x0,0x800000,0x3b010080,0x3b010080,0x21110100,0x21110100,0x21010000,0x21010000,0x3b010080,0x3b010080,0x20000,0x0,0x800000,0x0,0x20000001,0x20000001,0x0,0x800,0x800,0x1008,0x1008,0x0,0x0,0x100a,0x0,0x20000000,0x1,0x0,0x40000,0x80000,0x20008030,0x0,0x0,0x0,0x0,0x0,0x8000,0x0,0x0,0x30,0x0,0x0,0x0,0x1b000080,0x0,0x0,0x0,0x200,0x0,0x40,0x20000000,0x0,0x0,0x0,0x0,0x0,0x3b000080,0x40,0x3b002080,0x40,0x40,0x40,0x0,0x0,};
   }
   private static void jj_la1_2() {
      jj_la1_2 = new int[] {0x0,0x0,0x0,0x0,0x0,0x0,0x0,0x0,0x800,0x0,0x4,0x0,0x0,0x0,0x0,0x0,0x0,0x1804,0x1804,0x1800,0x1800,0x0,0x0,0x0,0x0,0x0,0x0,0x0,0x0,0x4,0x0,0x0,0x0,0x0,0x800,0x1000,0x0,0x0,0x0,0x0,0x1,0x0,0x0,0x2,0x4,0x1,0x1,0x0,0x4,0x0,0x0,0x0,0x0,0x0,0x0,0x4,0x0,0x4,0x0,0x0,0x0,0x0,0x0,0x800,0x8,0x0,0x0,0x0,0x8,0x0,0x0,0x0,0x0,0x0,0x0,0x4,0x7f0,};
   }
  /**
   * One list of saved lookahead calls per jj_2_ method, 14 in all, replayed by jj_rescan_token.
   */
  final private JJCalls[] jj_2_rtns = new JJCalls[14];
  /**
   * Set only while jj_rescan_token replays scans, making jj_scan_token report each token it
   * reaches.
   */
  private boolean jj_rescan = false;
  /**
   * Counts consumed tokens up to 100 between purges of stale saved calls.
   */
  private int jj_gc = 0;

  public GeneratedSQLParser(InputStream stream) {
    this(stream, null);
  }
  public GeneratedSQLParser(InputStream stream, String encoding) {
    try { jj_input_stream = new SimpleCharStream(stream, encoding, 1, 1); } catch(UnsupportedEncodingException e) { throw new RuntimeException(e); }
    token_source = new GeneratedSQLParserTokenManager(jj_input_stream);
    token = new Token();
    jj_ntk = -1;
    jj_gen = 0;
    // Filling with -1 keeps every choice point from matching jj_gen, which starts at 0, so no
    // stale expectation appears in the first error.
    for (int i = 0; i < 77; i++) jj_la1[i] = -1;
    for (int i = 0; i < jj_2_rtns.length; i++) jj_2_rtns[i] = new JJCalls();
  }

  public void ReInit(InputStream stream) {
    ReInit(stream, null);
  }
  public void ReInit(InputStream stream, String encoding) {
    // Resets the same objects for new input, clearing the token chain, generation count,
    // choice-point marks and saved lookahead calls, so one parser can be reused for another
    // statement.
    try { jj_input_stream.ReInit(stream, encoding, 1, 1); } catch(UnsupportedEncodingException e) { throw new RuntimeException(e); }
    token_source.ReInit(jj_input_stream);
    token = new Token();
    jj_ntk = -1;
    jj_gen = 0;
    for (int i = 0; i < 77; i++) jj_la1[i] = -1;
    for (int i = 0; i < jj_2_rtns.length; i++) jj_2_rtns[i] = new JJCalls();
  }

  public GeneratedSQLParser(Reader stream) {
    jj_input_stream = new SimpleCharStream(stream, 1, 1);
    token_source = new GeneratedSQLParserTokenManager(jj_input_stream);
    token = new Token();
    jj_ntk = -1;
    jj_gen = 0;
    for (int i = 0; i < 77; i++) jj_la1[i] = -1;
    for (int i = 0; i < jj_2_rtns.length; i++) jj_2_rtns[i] = new JJCalls();
  }

  public void ReInit(Reader stream) {
    jj_input_stream.ReInit(stream, 1, 1);
    token_source.ReInit(jj_input_stream);
    token = new Token();
    jj_ntk = -1;
    jj_gen = 0;
    for (int i = 0; i < 77; i++) jj_la1[i] = -1;
    for (int i = 0; i < jj_2_rtns.length; i++) jj_2_rtns[i] = new JJCalls();
  }

  public GeneratedSQLParser(GeneratedSQLParserTokenManager tm) {
    // Uses a supplied token manager; jj_input_stream stays unset in this form.
    token_source = tm;
    token = new Token();
    jj_ntk = -1;
    jj_gen = 0;
    for (int i = 0; i < 77; i++) jj_la1[i] = -1;
    for (int i = 0; i < jj_2_rtns.length; i++) jj_2_rtns[i] = new JJCalls();
  }

  public void ReInit(GeneratedSQLParserTokenManager tm) {
    token_source = tm;
    token = new Token();
    jj_ntk = -1;
    jj_gen = 0;
    for (int i = 0; i < 77; i++) jj_la1[i] = -1;
    for (int i = 0; i < jj_2_rtns.length; i++) jj_2_rtns[i] = new JJCalls();
  }

  final private Token jj_consume_token(int kind) throws ParseException {
    // Moves token to the next token, taking it from the chain if a lookahead already read it or
    // from token_source otherwise, and clears the cached kind. On a match jj_gen advances, and
    // every 100 matches saved lookahead entries older than jj_gen drop their token reference. On a
    // mismatch token is moved back, the wanted kind is kept in jj_kind for the message, and the
    // ParseException is thrown.
    Token oldToken;
    if ((oldToken = token).next != null) token = token.next;
    else token = token.next = token_source.getNextToken();
    jj_ntk = -1;
    if (token.kind == kind) {
      jj_gen++;
      if (++jj_gc > 100) {
        jj_gc = 0;
        for (int i = 0; i < jj_2_rtns.length; i++) {
          JJCalls c = jj_2_rtns[i];
          while (c != null) {
            if (c.gen < jj_gen) c.first = null;
            c = c.next;
          }
        }
      }
      return token;
    }
    token = oldToken;
    jj_kind = kind;
    throw generateParseException();
  }

  /**
   * Thrown by jj_scan_token to end a scan once enough tokens matched, unwinding the nested scan
   * methods at once; one shared instance, jj_ls, is reused.
   */
  static private final class LookaheadSuccess extends java.lang.Error { }
  final private LookaheadSuccess jj_ls = new LookaheadSuccess();
  final private boolean jj_scan_token(int kind) {
    // Advances the scan cursor one token. Only at jj_lastpos does it enter an unseen position, so
    // only then the budget drops and a token may be fetched; revisits after backtracking cost
    // nothing. Returns true on a kind mismatch. A match with budget 0 at the frontier throws
    // jj_ls: with budget 2, the scan stops as a success right after the second matched token.
    if (jj_scanpos == jj_lastpos) {
      jj_la--;
      if (jj_scanpos.next == null) {
        jj_lastpos = jj_scanpos = jj_scanpos.next = token_source.getNextToken();
      } else {
        jj_lastpos = jj_scanpos = jj_scanpos.next;
      }
    } else {
      jj_scanpos = jj_scanpos.next;
    }
    // During error rescans, the cursor's distance from the consumed token is recorded together
    // with the kind tried there.
    if (jj_rescan) {
      int i = 0; Token tok = token;
      while (tok != null && tok != jj_scanpos) { i++; tok = tok.next; }
      if (tok != null) jj_add_error_token(kind, i);
    }
    if (jj_scanpos.kind != kind) return true;
    if (jj_la == 0 && jj_scanpos == jj_lastpos) throw jj_ls;
    return false;
  }


  final public Token getNextToken() {
    // Consumes without a kind check; it advances jj_gen just as a match does.
    if (token.next != null) token = token.next;
    else token = token.next = token_source.getNextToken();
    jj_ntk = -1;
    jj_gen++;
    return token;
  }

  final public Token getToken(int index) {
    // Index 0 gives the current token; larger indexes walk ahead, fetching as needed and linking
    // fetched tokens into the chain so later consumes reuse them.
    Token t = lookingAhead ? jj_scanpos : token;
    for (int i = 0; i < index; i++) {
      if (t.next != null) t = t.next;
      else t = t.next = token_source.getNextToken();
    }
    return t;
  }

  final private int jj_ntk() {
    // Peeks the kind of the next token, fetching and linking it if not yet read, and caches it in
    // jj_ntk until the next consume.
    if ((jj_nt=token.next) == null)
      return (jj_ntk = (token.next=token_source.getNextToken()).kind);
    else
      return (jj_ntk = jj_nt.kind);
  }

  /**
   * Distinct expected sequences collected for the current error, each an int array of kinds.
   */
  private Vector jj_expentries = new Vector();
  private int[] jj_expentry;
  /**
   * Kind wanted by the last failed consume, or -1 once it has been reported.
   */
  private int jj_kind = -1;
  /**
   * Kinds seen at consecutive offsets during a rescan, up to 100; jj_endpos is how many are
   * filled.
   */
  private int[] jj_lasttokens = new int[100];
  private int jj_endpos;

  private void jj_add_error_token(int kind, int pos) {
    // Offsets of 100 or more are ignored. A kind at the next offset extends the pending sequence;
    // any other offset ends it, adds it to jj_expentries unless an equal array is already there,
    // and starts a new pending sequence ending at that offset. For example kinds at offsets 1 and
    // 2 followed by a report at offset 1 store the two-kind sequence.
    if (pos >= 100) return;
    if (pos == jj_endpos + 1) {
      jj_lasttokens[jj_endpos++] = kind;
    } else if (jj_endpos != 0) {
      jj_expentry = new int[jj_endpos];
      for (int i = 0; i < jj_endpos; i++) {
        jj_expentry[i] = jj_lasttokens[i];
      }
      boolean exists = false;
      for (Enumeration e = jj_expentries.elements(); e.hasMoreElements();) {
        int[] oldentry = (int[])(e.nextElement());
        if (oldentry.length == jj_expentry.length) {
          exists = true;
          for (int i = 0; i < jj_expentry.length; i++) {
            if (oldentry[i] != jj_expentry[i]) {
              exists = false;
              break;
            }
          }
          if (exists) break;
        }
      }
      if (!exists) jj_expentries.addElement(jj_expentry);
      if (pos != 0) jj_lasttokens[(jj_endpos = pos) - 1] = kind;
    }
  }

  public ParseException generateParseException() {
    // Gathers single expected kinds from jj_kind and from each choice point whose mark equals
    // jj_gen, meaning it was passed at the current position, by reading the bit tables for kinds 0
    // to 81. Then saved lookaheads are replayed to add multi-token sequences, and the call with
    // offset 0 flushes the last pending sequence. tokenImage from the constants supplies the
    // display text.
    jj_expentries.removeAllElements();
    boolean[] la1tokens = new boolean[82];
    for (int i = 0; i < 82; i++) {
      la1tokens[i] = false;
    }
    if (jj_kind >= 0) {
      la1tokens[jj_kind] = true;
      jj_kind = -1;
    }
    for (int i = 0; i < 77; i++) {
      if (jj_la1[i] == jj_gen) {
        for (int j = 0; j < 32; j++) {
          if ((jj_la1_0[i] & (1<<j)) != 0) {
            la1tokens[j] = true;
          }
          if ((jj_la1_1[i] & (1<<j)) != 0) {
            la1tokens[32+j] = true;
          }
          if ((jj_la1_2[i] & (1<<j)) != 0) {
            la1tokens[64+j] = true;
          }
        }
      }
    }
    for (int i = 0; i < 82; i++) {
      if (la1tokens[i]) {
        jj_expentry = new int[1];
        jj_expentry[0] = i;
        jj_expentries.addElement(jj_expentry);
      }
    }
    jj_endpos = 0;
    jj_rescan_token();
    jj_add_error_token(0, 0);
    int[][] exptokseq = new int[jj_expentries.size()][];
    for (int i = 0; i < jj_expentries.size(); i++) {
      exptokseq[i] = (int[])jj_expentries.elementAt(i);
    }
    return new ParseException(token, exptokseq, tokenImage);
  }

  final public void enable_tracing() {
  }

  final public void disable_tracing() {
  }

  final private void jj_rescan_token() {
    // Replays each saved call whose stamp is above jj_gen, that is, whose scanned range reaches
    // past the current position, from its recorded start token and budget. LookaheadSuccess from a
    // replay only ends that slot's list.
    jj_rescan = true;
    for (int i = 0; i < 14; i++) {
      try {
        JJCalls p = jj_2_rtns[i];
        do {
          if (p.gen > jj_gen) {
            jj_la = p.arg; jj_lastpos = jj_scanpos = p.first;
            switch (i) {
              case 0: jj_3_1(); break;
              case 1: jj_3_2(); break;
              case 2: jj_3_3(); break;
              case 3: jj_3_4(); break;
              case 4: jj_3_5(); break;
              case 5: jj_3_6(); break;
              case 6: jj_3_7(); break;
              case 7: jj_3_8(); break;
              case 8: jj_3_9(); break;
              case 9: jj_3_10(); break;
              case 10: jj_3_11(); break;
              case 11: jj_3_12(); break;
              case 12: jj_3_13(); break;
              case 13: jj_3_14(); break;
            }
          }
          p = p.next;
        } while (p != null);
      } catch(LookaheadSuccess ls) { }
    }
    jj_rescan = false;
  }

  final private void jj_save(int index, int xla) {
    // Reuses the first entry whose stamp is not above jj_gen, appending a new one when all are
    // still live. The stamp is jj_gen plus the tokens actually scanned, xla minus the remaining
    // budget: with xla 3 and budget 1 left it is jj_gen + 2, so the entry stays live until two
    // more tokens are consumed.
    JJCalls p = jj_2_rtns[index];
    while (p.gen > jj_gen) {
      if (p.next == null) { p = p.next = new JJCalls(); break; }
      p = p.next;
    }
    p.gen = jj_gen + xla - jj_la; p.first = token; p.arg = xla;
  }

  /**
   * One saved lookahead call: gen is its expiry stamp, first the token it started from, arg its
   * budget, and next the following entry in the slot's list.
   */
  static final class JJCalls {
    int gen;
    Token first;
    int arg;
    JJCalls next;
  }

}
