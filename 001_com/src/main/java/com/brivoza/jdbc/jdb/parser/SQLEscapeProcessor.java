/*
 * Rewrites JDBC SQL text in two passes. process() first replaces each brace-delimited escape
 * clause that starts with the ts or d keyword by the text after that keyword. It then passes the
 * result to parsingSqlStatment, which records the positions of every SELECT, FROM, WHERE, GROUP
 * BY, ORDER BY and UNION keyword, sorts them, and rebuilds each segment through its own parser.
 * Those parsers share parsingTableSection and parsingAggregate to strip "_[...]" and "__...__"
 * decorations from names. SELECT parsing stores each output name in the static
 * selectClauseColumnName array, and ORDER BY parsing reads it later in the same pass, so process()
 * is synchronized on the class. removeNumEqNum is a separate public entry point that drops
 * number=same-number conditions from the WHERE section.
 */
package com.brivoza.jdbc.jdb.parser;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.base.util.Tokenizer;
import com.brivoza.jdbc.base.JDBCErrorCode;
import com.brivoza.jdbc.base.JDBCException;

import java.sql.SQLException;
import java.util.Collections;
import java.util.Vector;

/**
 * Process SQL with escape syntax. This class performs the following currently:
 * 
 * <ol>
 * <li>Syntax processing for date, ts escape clauses
 * <li>Rewriting of the SELECT, FROM, WHERE, GROUP BY and ORDER BY clauses, stripping
 * formatting templates such as "_[...]" and "__...__" from identifiers
 * <li>Removal of number-equals-number conditions (e.g. 1=1) from the WHERE clause
 * </ol>
 * Unsupported escape sequences are rejected with a parse error.
 */

public class SQLEscapeProcessor {
    /**
     * Set the reference to E1Logger.
     */
    private static final E1Logger sE1Logger =
       JdeLog.getE1Logger(SQLEscapeProcessor.class.getName());

    /**
     * Width to which keyword positions are zero-padded before the "position:keyword" entries are
     * sorted as strings; string order matches numeric order only for positions below 100000, since
     * a six-digit position gets no padding.
     */
    private static final int MAX_SQL_POSITION = 5;
    private static final int MAX_TABLE_LEN    = 10;
    /**
     * Longest head that parsingTableSection treats as a bare name, both for its "_[" and its "__"
     * handling; a section whose head is longer is left as written.
     */
    private static final int MAX_COLUMN_LEN    = 10;
    /**
     * Capacity of selectClauseColumnName, which is indexed by comma-separated SELECT item, so a
     * list with more than 256 items writes past the end and throws ArrayIndexOutOfBoundsException.
     */
    private static final int MAX_COLUMN = 256;

    private static final char OPEN_BRACE = '{';
    private static final char CLOSE_BRACE = '}';

    // ISSUE: This must always =equalsIgnoreCase=
    private static final String TIMESTAMP_KEYWORD = "ts";

    // ISSUE: This must always =equalsIgnoreCase=
    private static final String DATE_KEYWORD = "d";

    private static final String QUOTE_KEYWORD = "\"";
    
    private static final String COMMAS_KEYWORD = ",";
    
    private static final String DOTS_KEYWORD = ".";

    /**
     * Start of a "_[...]" decoration. FROM processing cuts a word at this marker, and
     * parsingTableSection cuts from it through the next CLOSE_BRACKET while keeping what follows.
     */
    public static final String OPEN_BRACKET = "_[";
    public static final char CLOSE_BRACKET = ']';
    /**
     * A pair of these marks a middle section to remove: in "ABAN8__Addr__X" everything from the
     * first pair through the second is dropped, leaving "ABAN8X".
     */
    public static final String UNDERSCORE_KEYWORD = "__";
    
    /**
     * parsingWhereClause takes the first entry of this array that occurs anywhere in a condition,
     * not the leftmost operator, so longer operators come before their prefixes: "A>=1" matches
     * ">=" before ">" is tried, and "X NOT LIKE 'a'" matches "NOT LIKE" before "LIKE".
     */
    private static final String[] SQL_OPERATIONS = { "!=", ">=", "<=", "<>",  ">", "<", "=", "IN(", "IN (", "NOT IN", "NOT BETWEEN","BETWEEN", "BEGINS WITH", "NOT CONTAINS", "CONTAINS", "IS NULL", "IS NOT NULL", "NOT LIKE", "LIKE"};
    private static final String SQL_AS = "as";
    /**
     * Every keyword ends with a space, so a match needs a space after it; tabs and line breaks
     * become spaces before searching, and nothing bounds a match on the left.
     */
    private static final String SQL_COMMAND_SELECT = "SELECT ";
    private static final String SQL_COMMAND_FROM = "FROM ";
    private static final String SQL_COMMAND_WHERE = "WHERE ";
    private static final String SQL_COMMAND_GROUPBY = "GROUP BY ";
    private static final String SQL_COMMAND_ORDERBY = "ORDER BY ";
    private static final String SQL_COMMAND_UNION = "UNION ";
    private static final String SQL_COMMAND_UNIONALL = "UNION ALL ";
    
    /**
     * Used both to cut the statement into segments and by locateWhereSection to find where the
     * WHERE section ends. "UNION " also matches the start of every "UNION ALL ", so both keywords
     * are recorded at that position.
     */
    private static final String[] SQL_COMMANDS = { SQL_COMMAND_SELECT, SQL_COMMAND_FROM, SQL_COMMAND_WHERE, SQL_COMMAND_GROUPBY, SQL_COMMAND_ORDERBY, SQL_COMMAND_UNION, SQL_COMMAND_UNIONALL};
    
    /**
     * Matched case-insensitively as a prefix of a trimmed SELECT item. An entry ending in a letter
     * also needs the next character to be a non-identifier character, so "COUNTRY" does not match
     * "COUNT"; entries ending in "(" match on the prefix alone.
     */
    private static final String[] SQL_AGGREGATES = { "COUNT", "DISTINCT", "INITCAP", "LENGTH", "LOWER", "LTRIM", "RTRIM", "TRIM", "UPPER", "SUM(", "MIN(", "MAX(", "AVG(", " SUM", " MIN", " MAX", " AVG"};

    // This static array is used to record all the column names from the SQL statement.
    // It is expected that this array will be modified in the SELECT clause processing
    // then refered to during the ORDER BY clause processing time.
    private static String[] selectClauseColumnName = new String[MAX_COLUMN];
        
    /**
     * Process a SQL string.
     * 
     * @param sql SQL string to be processed.
     * @return Processed SQL string.
     * @exception SQLException if an escape clause cannot be parsed
     */
    public static synchronized String process(String sql) throws SQLException {
        
        String processedSQL = sql;
        // Find the opening brace
        int strIndex = 0;
        // sql must not be null, since length() is called on it; the output buffer starts at the
        // input size.
        int length = sql.length();
        StringBuffer newSQL = new StringBuffer(length);
        int openBraceIndex = sql.indexOf(OPEN_BRACE, strIndex);

        // Each pass copies the text before the brace and then the rewritten clause body. The
        // closing brace is the first '}' after the opening one, so braces do not nest. For "SELECT
        // {d 'x'} FROM T" the result is "SELECT " + processClause("d 'x'") + " FROM T".
        while (openBraceIndex >= 0) {
            // Append any intervening sql
            newSQL.append(sql.substring(strIndex, openBraceIndex));
            
            // Find the closing brace
            int closeBraceIndex = sql.indexOf(CLOSE_BRACE, openBraceIndex);
            // An unmatched '{' fails with a parse error carrying the text from that brace to the
            // end.
            if (closeBraceIndex < 0) {
                // Closing brace wasn't found
                throw new JDBCException(JDBCErrorCode.PARSE_ERROR, sql.substring(openBraceIndex));
            }
          
            // try to process escape clause
            String tmpSQL = processClause(sql.substring(openBraceIndex + 1,
                    closeBraceIndex));
            // The braces themselves are not copied; only the text returned by processClause takes
            // their place.
            newSQL.append(tmpSQL);
            strIndex = closeBraceIndex + 1;
            // A '}' at the very end leaves nothing more to search.
            if (strIndex < length)  {
                openBraceIndex = sql.indexOf(OPEN_BRACE, strIndex);
            } else {
                openBraceIndex = -1;
            }
        }
        // Append any remaining sql
        if (strIndex < length) {
            // Text after the last clause, or the whole input when it has no '{', is copied
            // unchanged.
            newSQL.append(sql.substring(strIndex));
        }

        processedSQL = newSQL.toString();
        // Keyword rewriting works on the text with every escape already replaced.
        processedSQL = parsingSqlStatment(processedSQL);
        
        return processedSQL;
    }

    
    /**
     * Process the clause delimited by curly brace.  See if its a timestamp
     * or date clause.
     * 
     * @param str valued delimited by curly braces
     * @return Processed value
     * @exception SQLException if the clause is empty or not a timestamp/date clause
     */
    private static String processClause(String str) throws SQLException {
        // The first token must be the ts or d keyword, compared without case; any other first
        // token, or an empty body, fails with a parse error that shows the clause inside its
        // braces.
        Tokenizer st = new Tokenizer(str);
        String val = null;
        if (st.hasMoreTokens()) {
            try {
                val = st.nextToken();
            }
            catch (java.text.ParseException pe) {
                // A ParseException from the tokenizer is wrapped in a JDBC parse error, with the
                // cause and the braced clause.
                throw new JDBCException(JDBCErrorCode.PARSE_ERROR, pe, (OPEN_BRACE + str + CLOSE_BRACE));
            }
            if (val.equalsIgnoreCase(TIMESTAMP_KEYWORD) |
                        val.equalsIgnoreCase(DATE_KEYWORD) ) {
                    // Both keywords get the same handling: the text the tokenizer has not yet
                    // consumed is returned.
                    return processTimestampClause(st.getRemainingText());
            } else {
                // unknown escape syntax
                throw new JDBCException(JDBCErrorCode.PARSE_ERROR, (OPEN_BRACE + str + CLOSE_BRACE));
            }
        } else {
            // empty escape clause
            throw new JDBCException(JDBCErrorCode.PARSE_ERROR, (OPEN_BRACE + str + CLOSE_BRACE));
        }
    }

    /**
     * Returns the value unchanged, so "{ts ...}" and "{d ...}" reduce to the literal text after
     * their keyword.
     */
    private static String processTimestampClause(String value) {
        return value;
    }
 
    /**
     * Cuts the statement at every recorded keyword position and rebuilds it segment by segment.
     * Text before the first keyword is not copied, and when no segment produces text the input is
     * returned as given.
     */
    private static String parsingSqlStatment(String original_sql) throws SQLException {
        
        StringBuffer processedSqlBuf;
        // Tabs, carriage returns and line feeds each become one space, so indexes found in the
        // upper-case copy also address trimedSql, and a keyword followed by a line break still
        // matches with its trailing space.
        String any_sql = original_sql.replace('\t', ' ');
        any_sql = any_sql.replace('\r', ' ');
        String trimedSql = any_sql.replace('\n', ' '); 
        
        String TrimedSql_UpperCase = trimedSql.toUpperCase();
        
        int posBeginFrom = TrimedSql_UpperCase.indexOf(SQL_COMMAND_FROM, 0);
        // Without "FROM " (or "SELECT " below), the problem is logged as severe and the statement
        // is returned with only its whitespace normalized.
        if ( posBeginFrom < 0 ) {
            sE1Logger.severe(JdeLogComponent.JDBC, "'FROM' is missing in the SQL Query Statement", null, null, null);
            return trimedSql;
        } 
              
        int sql_len = trimedSql.length();
        processedSqlBuf = new StringBuffer(sql_len);
        
        int posBeginSelect = TrimedSql_UpperCase.indexOf(SQL_COMMAND_SELECT, 0);
        if ( posBeginSelect < 0 ) {
            sE1Logger.severe(JdeLogComponent.JDBC, "'SELECT' is missing in the SQL Query Statement", null, null, null);
            return trimedSql;
        } 
                
        String clause = null;
        String temp_str = null;
                
        // Holds strings such as "00042:WHERE ", one for every occurrence of every keyword.
        Vector parsingPositions = new Vector();        
        int sql_segment_pos = -1;
        StringBuffer tempBuf = new StringBuffer(50);

        // Find the possible places of each SQL clause, recorded as "00000:KEYWORD".
        for (int cmdindex=0; cmdindex<SQL_COMMANDS.length; cmdindex++) {
            // Every occurrence of each keyword is recorded; the next search starts after the
            // keyword, so matches of one keyword do not overlap.
            sql_segment_pos = TrimedSql_UpperCase.indexOf(SQL_COMMANDS[cmdindex], 0);
            while (sql_segment_pos > -1) {
                int nextsearchPos = sql_segment_pos + SQL_COMMANDS[cmdindex].length();
                temp_str = Integer.toString(sql_segment_pos);
                // Zero-pads the position to MAX_SQL_POSITION digits, so position 42 becomes
                // "00042" and sorting the strings sorts them by position.
                int left = MAX_SQL_POSITION - temp_str.length();
                for (int idx=0; idx<left; idx++) {
                    tempBuf.append('0');
                }
                tempBuf.append(temp_str);
                tempBuf.append(":");
                tempBuf.append(SQL_COMMANDS[cmdindex]);
                parsingPositions.add(tempBuf.toString());
                
                sql_segment_pos = TrimedSql_UpperCase.indexOf(SQL_COMMANDS[cmdindex], nextsearchPos);
                // The buffer is reused for the next entry.
                tempBuf.delete(0,tempBuf.length());
            }            
        }
        
        // Order the recorded clauses by their position in the statement.
        Collections.sort(parsingPositions);
        
        String arrary_segs[];
        int subC_sql_pos;
        int p_next;
        // Each entry's segment runs from its own position to the next entry's position; the last
        // one runs to the end of the statement.
        for (int idx=0; idx<parsingPositions.size(); idx++) {
            temp_str = (String)parsingPositions.elementAt(idx);
            arrary_segs = temp_str.split(":");
            // The padded digits before ':' parse back to the segment's start index.
            subC_sql_pos = Integer.valueOf(arrary_segs[0]);
            p_next = trimedSql.length();
            if (idx < (parsingPositions.size()-1))
                p_next = Integer.valueOf(((String)parsingPositions.elementAt(idx+1)).split(":")[0]);
            
            // SELECT, FROM and WHERE have their own parsers; GROUP BY, ORDER BY, UNION and UNION
            // ALL go to parsingOtherClause together with the keyword as recorded.
            if (arrary_segs[1].equals(SQL_COMMAND_SELECT))
                clause = parsingSelectClause(trimedSql, subC_sql_pos, p_next);
            else if (arrary_segs[1].equals(SQL_COMMAND_FROM))
                clause = parsingFromClause(trimedSql, subC_sql_pos, p_next);
            else if (arrary_segs[1].equals(SQL_COMMAND_WHERE))
                clause = parsingWhereClause(trimedSql, subC_sql_pos, p_next);
            else
                clause = parsingOtherClause(trimedSql, subC_sql_pos, p_next, arrary_segs[1]);
            // A null or empty result adds nothing. For "UNION ALL " both "00010:UNION " and
            // "00010:UNION ALL " exist; the shorter string sorts first, its segment is empty, and
            // parsingOtherClause returns null for it.
            if ((clause != null) && (clause.length() > 0)) {
                processedSqlBuf.append(clause);
            }
            if ( p_next == trimedSql.length() )
                break;
        }
        parsingPositions.clear();
        String retSqlStatement = null;
        // The fallback is original_sql, not the whitespace-normalized text.
        if (processedSqlBuf.length() > 0)
            retSqlStatement = processedSqlBuf.toString();
        else
            retSqlStatement = original_sql;
        return retSqlStatement;
    }

    /**
     * Rewrites the SELECT segment item by item: it peels aggregate prefixes, strips table
     * decorations and alias templates, and records each item's resulting name in
     * selectClauseColumnName for later ORDER BY lookups.
     */
    private static String parsingSelectClause(String any_sql, int beginSelectPos, int p_next) throws SQLException {
        // find the begin position of 'SELECT' keyword and after
        String select_clause = any_sql.substring(beginSelectPos, p_next);
        select_clause = select_clause.trim();
        int select_clause_len = select_clause.length();
        StringBuffer selectClauseBuf = new StringBuffer(select_clause_len+30);
        
        // The keyword is copied in its original case; only the list after it is rewritten.
        selectClauseBuf.append(select_clause.substring(0, SQL_COMMAND_SELECT.length()));
        // format: SELECT (column as alias | *), ...., ...
        // c(s) might be: TABLE.column_name as 'alias_name'
        // The alias_name could be of any format, such like 'Document order number -tes-', 'Order/Line', etc... We had better to remove it, but should keep and use them when process ORDER By clause.
        
        String clause = select_clause.substring(SQL_COMMAND_SELECT.length(), select_clause_len).trim();
        // The list is split at every comma, including commas inside parentheses, and each piece's
        // index is the slot it writes in selectClauseColumnName.
        String[] c_s = clause.split(COMMAS_KEYWORD); // split it by comma.
        int c_s_len = c_s.length;
        String agg_supported_str = null;
        boolean need_check_agg = true;
        int adjust_pos = 0;
        String tmp_str = null;
        
        for (int i=0; i<c_s.length; i++) {
            tmp_str = c_s[i].trim();
            
            agg_supported_str = null;
            need_check_agg = true;
            adjust_pos = 0;
            
            // Peels aggregate keywords off the front until none matches. For "COUNT(DISTINCT
            // F.A)", COUNT matches with '(' at 5, so " COUNT(" is appended and remembered.
            // DISTINCT then matches with no '(' after it, so " DISTINCT" is appended and nine
            // characters are dropped, leaving "F.A)". Nothing matches that, and the recorded name
            // becomes "COUNT(F.A)".
            do {
                int[] agg_ret = parsingAggregate(tmp_str);
                
                if (agg_ret[0] == 1) { //supported aggregate
                    if (agg_ret[2] > -1) {
                        selectClauseBuf.append(" " + tmp_str.substring(0, (agg_ret[2] + adjust_pos + 1)));
                        agg_supported_str = tmp_str.substring(0, (agg_ret[2] + adjust_pos + 1));
                        tmp_str = tmp_str.substring((agg_ret[2] + adjust_pos + 1)).trim();
                    } else {
                        // Without a '(' only the keyword is appended, and the keyword plus the one
                        // character after it are dropped.
                        selectClauseBuf.append(" " + tmp_str.substring(0, agg_ret[1]));
                        tmp_str = tmp_str.substring((agg_ret[1] + adjust_pos + 1)).trim();
                    }
                } else {
                    need_check_agg = false;
                }
                adjust_pos = 0;
            } while (need_check_agg);
            
            // The first space separates the column from whatever follows it, such as an AS alias.
            int t_n_c_idx = tmp_str.indexOf(' ', 0); // ' ' is between column name and alias
            if (t_n_c_idx > -1) {
                String orig_str = tmp_str.substring(0, t_n_c_idx);
                
                // An empty result from parsingTableSection falls back to the raw column text.
                String parsed_str = parsingTableSection(orig_str);
                selectClauseBuf.append(" ");
                
                if ((parsed_str == null) || (parsed_str.length() < 1)) {
                    selectClauseBuf.append(orig_str);
                    // The recorded name carries any aggregate prefix: "COUNT(F.A) N" records
                    // "COUNT(" + "F.A)".
                    if (agg_supported_str != null)
                        selectClauseColumnName[i] = agg_supported_str + orig_str;
                    else
                        selectClauseColumnName[i] = orig_str;
                } else {
                    selectClauseBuf.append(parsed_str);
                    if (agg_supported_str != null)
                        selectClauseColumnName[i] = agg_supported_str + parsed_str;
                    else
                        selectClauseColumnName[i] = parsed_str;
                }
                                
                // process alias name, remove redundant alias name
                tmp_str = tmp_str.substring((t_n_c_idx+1), tmp_str.length()).trim(); // retrieve the alias information: if any
                // Text after the first space is checked for a case-insensitive "as"; a shorter
                // remainder is taken as an alias on its own.
                String as_alias = tmp_str.substring(0, Math.min(SQL_AS.length(), tmp_str.length()));
                String rest_of_str = null;
                // Only the first two characters after the space are compared with "as". For
                // F4211.SDDOCO as "Order Number", the alias becomes "Order Number" once the quotes
                // are turned into spaces and trimmed, then "Order_Number", which replaces the
                // column as the recorded name.
                if (as_alias.equalsIgnoreCase(SQL_AS)) { // alias indeed exists
                    selectClauseBuf.append(" ");
                    selectClauseBuf.append(as_alias);
                    tmp_str = tmp_str.substring(SQL_AS.length(), tmp_str.length()).replace(QUOTE_KEYWORD, " ").trim();
                    int i_start = tmp_str.indexOf(UNDERSCORE_KEYWORD,0);
                    // For "Doc__x__ No" the template starts at 3 and its closing pair sits at 6,
                    // so the alias becomes "Doc" and " No" is held to be appended after it; an
                    // unclosed "__" is left in place.
                    if ((i_start > -1)) { // contains __, try to eliminate the __...__ template
                        int tmp_len = tmp_str.length();
                        int i_end = tmp_str.indexOf(UNDERSCORE_KEYWORD, (i_start+UNDERSCORE_KEYWORD.length()));
             
                        if ((i_end > -1)) {
                            int next_part = i_end+UNDERSCORE_KEYWORD.length();
                            if (next_part < tmp_len) {
                                rest_of_str = tmp_str.substring(next_part);
                            }
                            tmp_str = tmp_str.substring(0, i_start);
                        }
                    }
                    // Spaces in the alias become underscores, and the alias rather than the column
                    // is what ORDER BY will see.
                    tmp_str = tmp_str.replace(' ', '_');
                    if (tmp_str != null)
                        selectClauseColumnName[i] = tmp_str;
              
                }
                
                // Without AS, the remainder after the first space is copied as written and the
                // recorded name stays the column.
                selectClauseBuf.append(" ");
                selectClauseBuf.append(tmp_str);
                if ((rest_of_str != null) && (rest_of_str.length() > 0))
                    selectClauseBuf.append(rest_of_str);
            } else { // no space, no as, no alias
                // An item with no space, such as "*" or "F.A", is copied as it stands after
                // aggregate peeling, without passing through parsingTableSection, and is its own
                // recorded name.
                selectClauseBuf.append(" ");
                selectClauseBuf.append(tmp_str);
                if (agg_supported_str != null) 
                    selectClauseColumnName[i] = agg_supported_str + tmp_str;
                else 
                    selectClauseColumnName[i] = tmp_str;
            } 
            
            if ((i+1) < c_s_len) // not the last one
                selectClauseBuf.append(", ");
        }
        
        // The trailing space separates the list from the next segment.
        selectClauseBuf.append(" ");
        
        return selectClauseBuf.toString();
    }
    
    /**
     * Returns {1, keyword length, index of the first '(' at or after the keyword's end or -1} on a
     * match, or {0, -1, 0} when nothing matches. The loop does not stop at a match, so a later
     * matching entry overwrites an earlier one.
     */
    private static int[] parsingAggregate(String column_str) {
        int[] ret = new int[3];
        ret[0] = 0;
        ret[1] = -1;
        
        for (int j=0; j< SQL_AGGREGATES.length; j++) {
            if ((column_str.length() >= SQL_AGGREGATES[j].length()) && (column_str.substring(0, SQL_AGGREGATES[j].length()).equalsIgnoreCase(SQL_AGGREGATES[j]))
                    && ((column_str.length() == SQL_AGGREGATES[j].length()) || !Character.isLetter(SQL_AGGREGATES[j].charAt(SQL_AGGREGATES[j].length() - 1))
                        || !Character.isJavaIdentifierPart(column_str.charAt(SQL_AGGREGATES[j].length())))) {
                // The '(' is searched from the end of the keyword, so for "COUNT(A)" it is found
                // at 5 and the caller splits just after it.
                int p_right = column_str.indexOf("(", SQL_AGGREGATES[j].length());
                ret[0] = 1;
                ret[1] = SQL_AGGREGATES[j].length();
                ret[2] = p_right;
            }
        }
        return ret;
    }
    
    /**
     * Rewrites the FROM segment. Quotes become spaces, each comma-separated table is split at
     * dots, the first part is kept trimmed, and each space-separated word after a dot is cut at
     * "_[" when the marker is not at the word's start. "PRODDTA.F4211_[Sales] T1" becomes
     * "PRODDTA.F4211 T1 ".
     */
    private static String parsingFromClause(String any_sql, int beginFromPos, int p_next) throws SQLException {
        
        String from_clause = any_sql.substring(beginFromPos, p_next);
        from_clause = from_clause.trim();
        int from_clause_len = from_clause.length();
        StringBuffer fromClauseBuf = new StringBuffer(from_clause_len+1);
        fromClauseBuf.append(" ");
        fromClauseBuf.append(from_clause.substring(0, SQL_COMMAND_FROM.length()));
        String tmp_from_str = from_clause.substring(SQL_COMMAND_FROM.length(), from_clause_len).replace('"', ' ');
        String[] pure_tables = tmp_from_str.split(COMMAS_KEYWORD);
        int pure_tables_len = pure_tables.length;
        String[] t_a;
        fromClauseBuf.append(" ");
        for (int idx_t=0; idx_t<pure_tables_len; idx_t++) {
            String column_str = pure_tables[idx_t];
            // A table without a dot is copied trimmed, decoration included, since only parts after
            // a dot are cut.
            t_a = column_str.split("\\.");
            fromClauseBuf.append(t_a[0].trim());
            for (int t_a_i=1; t_a_i<t_a.length; t_a_i++) {
                if (t_a.length > 1) { // one '.'
                    fromClauseBuf.append(DOTS_KEYWORD);
                    String[] rightofdot = t_a[t_a_i].trim().split(" ");
                    for (int p_i=0; p_i<rightofdot.length; p_i++) {
                        int left_bracket = rightofdot[p_i].indexOf(OPEN_BRACKET, 0); // "[" is not a good choice
                        if (left_bracket > 0) {
                            fromClauseBuf.append(rightofdot[p_i].substring(0,left_bracket));
                        } else
                            fromClauseBuf.append(rightofdot[p_i].trim());
                        fromClauseBuf.append(" ");
                    }
                }
            }
            
            if ((idx_t+1) < pure_tables_len) // not the last one
                fromClauseBuf.append(", ");
        }
        return fromClauseBuf.toString();
    }
    
    /**
     * Finds the earliest upper-case AND connector at or after begin_pos and returns {start,
     * length}, or {-1, -1}. For " AND " and ")AND" the start skips the leading character and the
     * length is 3, covering just "AND"; for "AND(" and "AND'" the length is 4 and includes the
     * character after AND. In "A=1 AND B=2", " AND " is found at 3 and {4, 3} is returned.
     */
    private static int[] indexOfAND (String orig_str, int begin_pos) {
        String[] keywords ={" AND ", "AND(", "AND'", ")AND"};
        
        int target_pos = -1;
        int k = 0;
        int target_k = 0;
        while (k<keywords.length) {
            // Keeps the smallest position found among the four patterns.
            int this_pos = orig_str.indexOf(keywords[k++], begin_pos);
            if (this_pos > -1) {
                if ((target_pos < 0) || (this_pos < target_pos)) {
                    target_pos = this_pos;
                    target_k = k - 1;
                }
            }
        }
        
        int[] ret = new int[2];
        if (target_pos >= 0) {
            int keywords_first_pos = keywords[target_k].charAt(0);
            if ( keywords_first_pos != ('A')) {
                ret[0] = target_pos + 1;
                ret[1] = keywords[target_k].substring(1).trim().length();
            } else {
                ret[0] = target_pos;
                ret[1] = keywords[target_k].length();
            }
        } else {
            ret[0] = -1;
            ret[1] = -1;
        }
               
        return ret;
    }
    
    /**
     * Same search as indexOfAND, for the OR patterns; for "A=1 OR B=2" it returns {4, 2}.
     */
    private static int[] indexOfOR (String orig_str, int begin_pos) {
        String[] keywords ={" OR ", "OR(", "OR'", ")OR"};
        
        int target_pos = -1;
        int k =0;
        int target_k = 0;
        while (k<keywords.length) {
            int this_pos = orig_str.indexOf(keywords[k++], begin_pos);
            if (this_pos > -1) {
                if ((target_pos == -1) || (this_pos < target_pos)) {
                    target_pos = this_pos;
                    target_k = k - 1;
                }
            }
        }
        
        int[] ret = new int[2];
        if (target_pos >= 0) {
            int keywords_first_pos = keywords[target_k].charAt(0);
            if ( keywords_first_pos != ('O')) {
                ret[0] = target_pos + 1;
                ret[1] = keywords[target_k].substring(1).trim().length();
            } else {
                ret[0] = target_pos;
                ret[1] = keywords[target_k].length();
            }
        } else {
            ret[0] = -1;
            ret[1] = -1;
        }
        return ret;
    }
    
    /**
     * Upper-cases its input so callers can pass mixed case, then returns the {start, length} of
     * whichever connector comes first, or {-1, -1}. The positions index the original text as long
     * as upper-casing keeps its length.
     */
    private static int[] indexOfANDOR (String ao_str, int begin_pos) {//A->AND, O->OR
        ao_str = ao_str.toUpperCase();
        
        int[] retA = indexOfAND(ao_str, begin_pos);
        int[] retO = indexOfOR(ao_str, begin_pos);
        
        int[] ret = new int[2];
 
        if ((retA[0]>-1) && (retO[0]>-1)) {
            if (retA[0] > retO[0]) { // 'OR' first
                ret[0] = retO[0];
                ret[1] = retO[1];
            } else { //'AND' first
                ret[0] = retA[0];
                ret[1] = retA[1];
            }
        } else if (retA[0]>-1) {
            ret[0] = retA[0];
            ret[1] = retA[1];
        } else if (retO[0]>-1) {
            ret[0] = retO[0];
            ret[1] = retO[1];
        } else {
            ret[0] = -1;
            ret[1] = -1;
        }
        return ret;
    }
    
    /**
     * Rebuilds the WHERE segment one condition at a time. The text is cut at each AND/OR
     * connector, each condition is split at its operator, and both sides except quoted literals go
     * through parsingTableSection. For "A.X = 1 AND B.Y = 2" the conditions "A.X = 1" and "B.Y =
     * 2" are written with "AND" between them.
     */
    private static String parsingWhereClause(String any_sql, int wherePos, int p_next) throws SQLException {
        String where_clause = any_sql.substring(wherePos, p_next);
        where_clause = where_clause.trim();
        int where_clause_len = where_clause.length();
        StringBuffer whereClauseBuf = new StringBuffer(where_clause_len);
        whereClauseBuf.append(" ");
        whereClauseBuf.append(where_clause.substring(0, SQL_COMMAND_WHERE.length()));
        where_clause = where_clause.substring(SQL_COMMAND_WHERE.length(), where_clause_len);
        
        where_clause = where_clause.trim();
        // Connector and operator searches use upper-case copies whose indexes address
        // where_clause.
        String where_clause_upper = where_clause.toUpperCase();
        // where clause may contains 'AND' and 'OR' or both.
        String ao_value = null;
        String clause = null;
        where_clause_len = where_clause.length();
        int search_pos = 0;
        int[] and_or_ret = null;
    
        while (search_pos < where_clause_len) {
            int and_one_start = -1;
            int and_or_start = -1;
            int and_or_len = 0;
            clause = null;
            
            and_or_ret = indexOfANDOR(where_clause_upper, search_pos);
            if (and_or_ret[0] > -1) {
                and_or_start = and_or_ret[0];
                and_or_len = and_or_ret[1];
                and_one_start = search_pos;
                // search_pos moves first by the connector length and then, below, by the untrimmed
                // condition length, which together put it at the connector's end. In "A.X = 1 AND
                // B.Y = 2" the connector is at 8 with length 3 and the condition "A.X = 1 " has
                // length 8, so search_pos becomes 11.
                ao_value = where_clause.substring(and_or_start, and_or_start + and_or_len);
                clause = where_clause.substring(and_one_start, and_or_start);
                search_pos += ao_value.length();
                ao_value = ao_value.trim();
            } else {
                // The last condition runs to the end of the section.
                clause = where_clause.substring(search_pos, where_clause_len);
                ao_value = null;
            }

            
            search_pos += clause.length();
            clause = clause.trim();
            // for each condition, find out the 1st operator index and detach, then process the left and right.
            int oper_index = -1; 
            int k = 0;
            String columnName = null;
            String clauseUpperCase = clause.toUpperCase();
            for (k=0; k < SQL_OPERATIONS.length; k++) {
                 oper_index = clauseUpperCase.indexOf(SQL_OPERATIONS[k], 0);
                 if (oper_index > -1) {
                     // Everything before the operator is the column side; a condition with no
                     // operator leaves columnName null.
                     columnName = clause.substring(0, oper_index).trim();
                    break;
                 }
            }
            
            // process columnName, find out the part is like table.columnname, add via parsingTableSection().
            String tmpStr2;
            if ((columnName != null) && (columnName.length()>0)) {
                tmpStr2 = parsingTableSection(columnName);
                whereClauseBuf.append(" ");
                whereClauseBuf.append(tmpStr2);
                columnName = null;
            }
            if (oper_index > -1) {
                // The operator is written in its upper-case array form, with single spaces around
                // it.
                whereClauseBuf.append(" " + SQL_OPERATIONS[k] + " ");
                String rightValue = " ";
                boolean rightValueIsChecked = true;
                // IS NULL / IS NOT NULL have no right part to be processed.
                if (((SQL_OPERATIONS[k].equals("IS NULL") || SQL_OPERATIONS[k].equals("IS NOT NULL")))) {
                    // The right side is not processed; only a space is written for it.
                    rightValueIsChecked = false;
                } else if ((SQL_OPERATIONS[k].equals("BETWEEN") || SQL_OPERATIONS[k].equals("NOT BETWEEN"))) { // the 'AND' belongs to the operator
                    
                    // The first bound is the text after the keyword up to the connector that cut
                    // this condition, which is the AND belonging to BETWEEN.
                    rightValue = clause.substring(oper_index+SQL_OPERATIONS[k].length(),clause.length()).trim();
                    whereClauseBuf.append(rightValue);
                 
                    // That AND is written here and cleared, so it is not written again at the end
                    // of the pass.
                    if (ao_value != null && ao_value.length() > 0)
                        whereClauseBuf.append(" " + ao_value);
                    ao_value = null;
                    // 1st value
                    
                    String orOther = null;
                    and_or_start = -1;
                    // The second bound is the text up to the next connector. For "X BETWEEN 1 AND
                    // 5 OR Y = 2" the first bound is "1" and the second is " 5 ", and "OR" stays
                    // in ao_value for the end of this pass.
                    and_or_ret = indexOfANDOR(where_clause_upper, search_pos);
                    if (and_or_ret[0] > -1) {
                        and_or_start = and_or_ret[0];
                        and_or_len = and_or_ret[1];
                        ao_value = where_clause.substring(and_or_start, and_or_start + and_or_len);
                        orOther = where_clause.substring(search_pos, and_or_start);
                        search_pos += ao_value.length();
                        ao_value = ao_value.trim();
                    } else {
                        orOther = where_clause.substring(search_pos, where_clause_len);
                        if (orOther.length() < 1)
                            sE1Logger.severe(JdeLogComponent.JAS,
                                    "A parsing error has occurred. The SQL operands BETWEEN and NOT BETWEEN require two values, e.g. BETWEEN <value1> AND <value2>.",
                                    null, null, null);
                    }
                    
                    // 2nd value
                    rightValue = orOther;
                    // Clearing clause keeps the no-operator fallback below from firing for
                    // BETWEEN.
                    clause = null;
                    search_pos += rightValue.length();
                } else
                    rightValue = clause.substring(oper_index+SQL_OPERATIONS[k].length(),clause.length()).trim();
                // A right side that starts with a quote is copied as written; any other, such as
                // "1" or "T.B", goes through parsingTableSection. For BETWEEN the untrimmed second
                // bound is tested, so " 5 " counts as unquoted.
                if ((rightValue.charAt(0) != '\'') && rightValueIsChecked) {
                    rightValue = parsingTableSection(rightValue);
                }
                whereClauseBuf.append(rightValue);
            }
            
            // The connector that ended this condition follows it; a condition with no operator is
            // copied only when no connector follows it.
            if ((ao_value != null) && (ao_value.length() > 0)) {
                 whereClauseBuf.append(" " + ao_value);
            } else if (clause != null && oper_index == -1)
                whereClauseBuf.append(" " + clause); // Exception: only exist TABLE.COLUMN
  
        }
        
        return whereClauseBuf.toString();
    }
    
    /**
     * Rewrites a GROUP BY, ORDER BY, UNION or UNION ALL segment. The keyword and anything before
     * it are kept, each comma-separated item goes through parsingTableSection, and ORDER BY items
     * that start with a digit are replaced by the recorded SELECT name.
     */
    private static String parsingOtherClause(String any_str, int beginPos, int p_next, String op) throws SQLException {
        int tmpLen;
        String other_clause = any_str.substring(beginPos, p_next);
        String other_clause_upper = other_clause.toUpperCase();
        tmpLen = other_clause.length();
        StringBuffer otherClauseBuf = new StringBuffer(tmpLen+1);
        otherClauseBuf.append(' ');
        int posIndex = -1;
        
        // locate the keyword itself inside the clause
        posIndex = other_clause_upper.indexOf(op, 0);
        // An empty segment, such as the UNION entry sharing its position with UNION ALL, yields
        // null, which the caller skips.
        if (posIndex < 0)
            return null;
        
        // Text up to and including the keyword keeps its case and is followed by a space.
        otherClauseBuf.append(other_clause.substring(0, posIndex + op.length()) + " ");
        other_clause = other_clause.substring(posIndex + op.length());
        String[] o_s = other_clause.split(COMMAS_KEYWORD); // split it by comma.
        String orberByColumn;
        for (int o_s_i=0; o_s_i<o_s.length; o_s_i++) {
            orberByColumn = parsingTableSection(o_s[o_s_i]);
            
            // ORDER BY <n> refers to the n-th column of the SELECT clause
            if (op.trim().equals(SQL_COMMAND_ORDERBY.trim()) && java.lang.Character.isDigit(orberByColumn.charAt(0))) {
                // For "2 DESC", dirPos is 1, direction is " DESC", and the item becomes
                // selectClauseColumnName[1] + " DESC".
                int dirPos = orberByColumn.indexOf(' ');
                String direction = (dirPos > -1) ? orberByColumn.substring(dirPos) : "";
                posIndex = Integer.parseInt((dirPos > -1) ? orberByColumn.substring(0, dirPos) : orberByColumn);
                // The number counts from 1 and must not exceed the SELECT item count; 0 throws
                // ArrayIndexOutOfBoundsException, and slots past the current list still hold names
                // from earlier calls, or null.
                orberByColumn = selectClauseColumnName[posIndex-1] + direction;
            }
            otherClauseBuf.append(orberByColumn);
            
            if ((o_s_i+1) < o_s.length) // not the last one
                otherClauseBuf.append(", ");
            
        }

        return otherClauseBuf.toString();
    }
    
    /**
     * Strips decorations from a dotted name, so "F4211_[Sales].SDDOCO" returns "F4211.SDDOCO", or
     * removes a "__...__" template from a single name. In the dotted path every part is examined.
     * The first F- or f-led part with a short enough head loses its "_[...]". A V- or v-led first
     * part of a three-part name is dropped with its dot. Any other part whose head is at most
     * MAX_COLUMN_LEN is rebuilt from head and tail, and longer parts and number=number parts are
     * copied raw.
     */
    private static String parsingTableSection(String orig_col_str) throws SQLException {
        String column_str = orig_col_str.trim();
        StringBuffer parsedTableColumnBuf = new StringBuffer(column_str.length()+1);
        String[] t_a = column_str.split("\\."); // split table and column by '.' and remove formats
        
        // Two or more parts means a dotted name; split drops trailing empty strings, so "A." takes
        // the single-name path.
        if (t_a == null || t_a.length >= 2) {
            // Becomes 1 once an F-led part is accepted, after which no later part is tested for
            // the F/V patterns.
            int firstValidPart = 0;
            StringBuffer tableBufer = null;
            for (int t_a_i = 0; t_a_i < t_a.length ; t_a_i++) {
                String tmpOrigStr = t_a[t_a_i];
                // Quotes become spaces and are trimmed away, while tmpOrigStr keeps the raw part
                // for the copy-as-written case.
                column_str = tmpOrigStr.replace('"', ' ').trim(); // eliminate the case: - "         APPROVE3" as "Approved Code 3"
                if (t_a_i == 0) {
                    // leading '(' are kept aside and put back in front of a rewritten section
                    tableBufer = new StringBuffer(column_str.length());
                    int tmpTakeOutLength = 0;
                    for (int i=0; i < column_str.length(); i++) {
                        if (column_str.charAt(i) == '(') {
                            tmpTakeOutLength = (i + 1);
                            tableBufer.append(column_str.charAt(i));
                        } else if (column_str.charAt(i) != ' ')
                            break;
                    }
                    if (tableBufer.length() > 0)
                        column_str = column_str.substring(tmpTakeOutLength, column_str.length()).trim();
                }
                
                String stripe_head_str = column_str;
                int tail_pos = -1;
                boolean c_looks_like_F = false;
                boolean c2_looks_like_V = false;
                boolean c_looks_like_UU = false;
                boolean number_in_EQ_number = false;

                // like 1=12345
                if ((column_str.length() > 2) && Character.isDigit(column_str.charAt(0))
                        && (column_str.charAt(1) == '=') && Character.isDigit(column_str.charAt(2))) {
                    // A part such as "1=1" is neither stripped nor flagged, so it is copied raw.
                    number_in_EQ_number = true;
                }
                
                if (! number_in_EQ_number) {
                    if ((firstValidPart == 0) && ((column_str.charAt(0) == 'F') || (column_str.charAt(0) == 'f') || (column_str.charAt(0) == 'V') || (column_str.charAt(0) == 'v'))) {              
                        // The head is the text before "_[" when a ']' follows it, and tail_pos
                        // then points just past the ']'.
                        int tmp_pos = column_str.indexOf(OPEN_BRACKET,0); // "[" is not a good choice
                        if (tmp_pos > -1) {
                            tail_pos = column_str.indexOf(CLOSE_BRACKET, tmp_pos);
                            if (tail_pos > -1) {
                                tail_pos++;
                                stripe_head_str = column_str.substring(0, tmp_pos);  // record the head string
                            } 
                        }               
                        
                        // check pattern V/F+number
                        if (stripe_head_str.length() <= MAX_COLUMN_LEN ) {
                            // An F- or f-led head marks the table part. A V- or v-led first part
                            // of a three-part name is dropped, so "V4211_[View].F4211.SDDOCO"
                            // gives "F4211.SDDOCO".
                            if ((stripe_head_str.charAt(0) != 'V') && (column_str.charAt(0) != 'v')) {
                                firstValidPart = 1;
                                c_looks_like_F = true;
                            } else if ((t_a_i == 0) && (t_a.length == 3)) {
                                c2_looks_like_V = true; // leading V section is dropped
                            }
                        }
                    } 
                 
                    // For other parts, the text from the first "__" through the next "__" is cut
                    // and what follows is kept.
                    if (! c2_looks_like_V && ! c_looks_like_F) {
                        int tmp_pos = column_str.indexOf(UNDERSCORE_KEYWORD, 0);
                        if (tmp_pos > -1) { // with "__", remove the part up to the next "__"
                            tail_pos = column_str.indexOf(UNDERSCORE_KEYWORD, (tmp_pos+UNDERSCORE_KEYWORD.length()));
                                
                            if (tail_pos > -1) {
                                tail_pos += UNDERSCORE_KEYWORD.length();
                                stripe_head_str = column_str.substring(0, tmp_pos);
                            }               
                        }
                        // Any part whose head is at most MAX_COLUMN_LEN characters, with or
                        // without a template, is rebuilt from head and tail, so "SDDOCO" is copied
                        // as "SDDOCO".
                        if (stripe_head_str.length() <= MAX_COLUMN_LEN )
                            c_looks_like_UU = true;
                    }
                } 
                
                // When neither flag is set the raw part is copied, unless it is a dropped V part.
                if (! c_looks_like_UU && ! c_looks_like_F) {
                    if (! c2_looks_like_V)
                        parsedTableColumnBuf.append(tmpOrigStr);
                } else {
                    String stripe_tail_str = null;
                    if ((tail_pos > -1) && (tail_pos < column_str.length()))
                        stripe_tail_str = column_str.substring(tail_pos);
                    if ((tableBufer != null) && (tableBufer.length()>0))
                        parsedTableColumnBuf.append(tableBufer.toString());
                                                                              
                    parsedTableColumnBuf.append(stripe_head_str);
                    if ((stripe_tail_str != null) && (stripe_tail_str.length() > 0))    
                        parsedTableColumnBuf.append(stripe_tail_str);
                }
            
                // Dots are re-added between parts, but not after a dropped V part.
                if (! c2_looks_like_V && (t_a_i+1) < t_a.length)  // not the last one
                    parsedTableColumnBuf.append(DOTS_KEYWORD);
                // Parentheses are gathered only for the first part.
                tableBufer = null;
            }
            return parsedTableColumnBuf.toString();
        } else {
            // Single-name path: only a "__...__" template is removed, and only when the head
            // before it is at most MAX_COLUMN_LEN characters. The untrimmed input is used, so its
            // leading or trailing spaces survive.
            String ret_string = orig_col_str;
            //might be like: name__alias__rest
            int posBetweedUnderline = orig_col_str.indexOf(UNDERSCORE_KEYWORD,0);
            
            if ((posBetweedUnderline > -1)) {
                int i_end = orig_col_str.indexOf(UNDERSCORE_KEYWORD, posBetweedUnderline+UNDERSCORE_KEYWORD.length());
                
                if ((i_end > -1)) {
                    String rest_name = null;
                    int next_part = i_end+UNDERSCORE_KEYWORD.length();
                    String head_name = orig_col_str.substring(0, posBetweedUnderline);
                    // When the closing pair ends the string nothing follows it, so "ABAN8__Addr__"
                    // yields "ABAN8".
                    if (next_part < orig_col_str.length()) // not the last one
                        rest_name = orig_col_str.substring(next_part); // just remove the middle part.
                    if (head_name.length() > MAX_COLUMN_LEN)
                        ret_string = orig_col_str;
                    else if (rest_name != null)
                        ret_string = head_name + rest_name;
                    else
                        ret_string = head_name;
                }
            }
            return ret_string;
        }
    }
    
    /**
     * Returns {index just after "WHERE ", start of the following keyword or -1}, or {-1, -1} when
     * there is no WHERE. The end is the first entry of SQL_COMMANDS, in array order, that occurs
     * after WHERE; with both GROUP BY and ORDER BY after it, GROUP BY is chosen because it is
     * listed earlier.
     */
    private static int[] locateWhereSection(String sql_upperCase) {
        int[] ret = new int[2];
        ret[0] = -1;
        ret[1] = -1;
        
        int pos = sql_upperCase.indexOf(SQL_COMMAND_WHERE, 0);
        
        if (pos > -1) {
            int subC_sql_pos = -1;
            ret[0] = pos+SQL_COMMAND_WHERE.length();
            
            for (int cmdindex=0; cmdindex<SQL_COMMANDS.length; cmdindex++) {
                subC_sql_pos = sql_upperCase.indexOf(SQL_COMMANDS[cmdindex], ret[0]);
                if (subC_sql_pos > -1) {
                    ret[1] = subC_sql_pos;
                    break;
                }
            }
        }
        return ret;
    }
    /**
     * Removes each condition of the form number = same number from the WHERE section and rebuilds
     * the rest, keeping other conditions, their connectors and the parentheses needed for balance.
     * When nothing is kept, the WHERE keyword goes too, and text from the section's end keyword
     * onward is re-appended.
     */
    public static String removeNumEqNum (String any_sql) {
        
        /* do following:
         * 1. limit to where condition scope
         * 2. drop conditions comparing a number with the same number, like 1=1
         * */
        int[] ret_array = locateWhereSection(any_sql.toUpperCase());
        int sql_len = any_sql.length();
        if (ret_array[0] < 0) //NOT Found where
            return any_sql;
        
        StringBuffer ret_sb = new StringBuffer(sql_len);
        // Everything through "WHERE " is copied first.
        ret_sb.append(any_sql.substring(0, ret_array[0]));
        String formerWhere = null;
        String after_where = null;
        // The section ends at the keyword found by locateWhereSection; that keyword and everything
        // after it are kept in after_where.
        if (ret_array[1] > -1) {
            after_where = any_sql.substring(ret_array[1]);
            formerWhere = any_sql.substring(ret_array[0]+1, ret_array[1]);
        } else {
            formerWhere = any_sql.substring(ret_array[0]+1);
        }
        
        int left_leading_no = -1;
        int test_no = -1;
        int all_digits = 1;
        int A_position = -1;
        int O_position = -1;
        int left_right_no = -1;
       // All following are for "(" ")"
        int left_leading_openparen_no = -1;
        int right_tailing_closeparen_no = -1;
        String leftClause = null;
        String former_where_clause_part = formerWhere.trim();
        // Each pass handles the condition around the next '='. leftOne is everything before it,
        // including any earlier connector, and rightOne is everything after it.
        int eqPos = former_where_clause_part.indexOf("=", 0);
        String tmpStr = null;
        StringBuffer theLeftRightPartBuf = new StringBuffer(former_where_clause_part.length());
        while (eqPos > -1) {
            String leftOne = former_where_clause_part.substring(0, eqPos).trim();
            String rightOne = former_where_clause_part.substring(eqPos+1).trim();
            // These find the number ending leftOne and the number starting rightOne; -1 on either
            // side means the condition is kept.
            left_leading_no = getLeftSideDigitPosition(leftOne);
            left_right_no = getRightSideDigitPosition(rightOne);
            
            // A_position: start of the next AND/OR, O_position: its length
            int [] LO_position = indexOfANDOR(rightOne, 0);
            A_position = LO_position[0];
            O_position = LO_position[1];
           
            test_no = -1;
            all_digits = 1;
            if (left_leading_no >= 0 && left_right_no >= 0) {
                String tmpleftKey = leftOne.substring(left_leading_no);
                String tmprightValue = rightOne.substring(0, left_right_no);
                // Both numbers are compared as long values, so "01=1" counts as equal. A number
                // containing '.' or ',' reaches Long.valueOf and throws NumberFormatException.
                test_no = Long.valueOf(tmpleftKey.trim()).compareTo(Long.valueOf(tmprightValue.trim()));
                all_digits = 1;
                if (test_no != 0)
                    all_digits = 0;
            } else
                all_digits = 0;
          
            // A kept condition is appended up to the next connector, and the loop resumes at that
            // connector. For "A=1 AND 1=1" the kept text is "A=1 " and the next pass sees "AND
            // 1=1".
            if (all_digits == 0) { // not number=same number, it should remain.
                theLeftRightPartBuf.append(buildLeftBuffer(leftOne, rightOne,A_position));
                if (A_position >= 0) {
                    former_where_clause_part = rightOne.substring(A_position).trim();
                    eqPos = former_where_clause_part.indexOf("=", 0);
                } else {
                    former_where_clause_part = null;
                    break;
                }
            } else {
                // find out '(' before and ')' after the condition
                left_leading_openparen_no = getNumberOfOpenParen(leftOne);
                // The counts of '(' directly before the left number and of ')' directly after the
                // right number decide which parentheses must survive the removal.
                right_tailing_closeparen_no = getNumberOfCloseParen(rightOne);
                
                int A_position_temp = -1;
                int O_position_temp = -1;
                
                // The loop moves to each later connector in turn, so LO_position_temp ends on the
                // last connector in leftOne.
                int [] LO_position_temp  = indexOfANDOR(leftOne, 0);
                // the connector before the dropped condition is the last one in leftOne
                for (int [] next = LO_position_temp; next[0] > -1; next = indexOfANDOR(leftOne, next[0] + next[1]))
                    LO_position_temp = next;
               
                A_position_temp = LO_position_temp[0];
                O_position_temp = LO_position_temp[1];
                
                // A connector at the very start has no leading space, so " AND " cannot find it;
                // "AND 1" gives start 0 and length 3.
                if ((A_position_temp < 0) && (leftOne.length()  > "AND ".length())) {
                    if (leftOne.substring(0, 4).equalsIgnoreCase("AND ")) {
                        A_position_temp = 0;
                        O_position_temp = 3;
                    } else if (leftOne.substring(0, 3).equalsIgnoreCase("OR ")) {
                        A_position_temp = 0;
                        O_position_temp = 2;
                    } 
                }
                
                // With a connector after the dropped condition: for "1=1 AND A=2" the parentheses
                // balance and leftOne has no connector, so next_pos skips past "AND" and only
                // "A=2" is kept.
                if (A_position >= 0) {// 'AND' or 'OR' exist
                    int next_pos;
                    // More ')' than '(' around the dropped condition: the text before its
                    // connector is kept, then the surplus ')' closes the group, and scanning
                    // resumes at the following connector.
                    if (right_tailing_closeparen_no > left_leading_openparen_no) { // close > open
                        if (A_position_temp > 0)  {                    
                            leftClause = leftOne.substring(0, A_position_temp);
                            theLeftRightPartBuf.append(leftClause);
                        }
                        leftClause = getCloseParen(right_tailing_closeparen_no, left_leading_openparen_no);
                        if (leftClause != null)
                            theLeftRightPartBuf.append(leftClause);
                        leftClause = null;
                        next_pos = A_position;
                    } else if ((right_tailing_closeparen_no < left_leading_openparen_no)) { // close < open
                        // More '(' than ')': the text through the preceding connector is kept
                        // along with the surplus '(', and scanning resumes after the following
                        // connector, so the group opens onto the next condition.
                        if (A_position_temp > -1) {
                            theLeftRightPartBuf.append(" " + leftOne.substring(0, (A_position_temp + O_position_temp)));
                        }
                        
                        leftClause = getOpenParen(right_tailing_closeparen_no, left_leading_openparen_no);
                        if (leftClause != null)
                            theLeftRightPartBuf.append(" " + leftClause);
                        leftClause = null;
                        next_pos = A_position + O_position;
     
                    } else   {     
                        // Balanced parentheses: the text before the preceding connector is kept,
                        // and so is the following connector, so "B IS NULL AND 1=1 AND C=2"
                        // becomes "B IS NULL AND C=2". With no preceding connector, the following
                        // one is skipped instead.
                        next_pos = A_position;
                        if (A_position_temp > 0)  {                    
                            leftClause = leftOne.substring(0, A_position_temp);
                            theLeftRightPartBuf.append(" " + leftClause);
                        } else if (A_position_temp < 0) { 
                            next_pos = A_position + O_position;
                        }
                    }
          
                    former_where_clause_part = rightOne.substring(next_pos);
                    eqPos = former_where_clause_part.indexOf("=", 0);
                    continue;
                } else { // No more 'AND' found
                    // Last condition dropped: the text before its preceding connector is kept,
                    // along with whatever parentheses the removal left unbalanced.
                    leftClause = null;
                    if (A_position_temp > 0)
                        theLeftRightPartBuf.append(" " + leftOne.substring(0, A_position_temp));
                    if (right_tailing_closeparen_no > left_leading_openparen_no) {
                        leftClause = getCloseParen(right_tailing_closeparen_no, left_leading_openparen_no);
                    } else
                        leftClause = getOpenParen(right_tailing_closeparen_no, left_leading_openparen_no);
                    if (leftClause != null)
                        theLeftRightPartBuf.append(leftClause);
                    leftClause = null;
                    former_where_clause_part = null;
                    break;
                }
            }
        } // end of while
        
        // Remaining text without an '=' (IS NULL, LIKE, '>' and so on) is kept as it is.
        if ((former_where_clause_part != null) && (former_where_clause_part.trim().length() > 0)) {
            theLeftRightPartBuf.append(" " + former_where_clause_part);
            former_where_clause_part = null;
        }
        
        // WHERE stays only when some condition was kept. Otherwise removeWhere cuts the rebuilt
        // text at its first "WHERE".
        if ((former_where_clause_part == null) && (theLeftRightPartBuf!=null) && (theLeftRightPartBuf.length()>0)) {
            ret_sb.append(" " + theLeftRightPartBuf.toString());
            
        } else { // nothing kept from the conditions: drop the WHERE keyword
            tmpStr = removeWhere(ret_sb.toString());
            ret_sb.delete(0, ret_sb.length());
            ret_sb.append(tmpStr);
        }
            
        if ((after_where != null) && (after_where.length() > 0))
            ret_sb.append(" " + after_where);
          
        return ret_sb.toString();
        
    }
    
    /**
     * Returns tailClose - leadingOpen ')' characters, for example "))" for (3, 1), or null when
     * that difference is below 1.
     */
    private static String getCloseParen(int tailClose, int leadingOpen) {
        int i, right_tailing_closeparen_no = tailClose - leadingOpen;
        if (right_tailing_closeparen_no < 1)
            return null;
        
        String ret_string = ")";
        for (i=right_tailing_closeparen_no-1; i>0; i--)
            ret_string = ret_string + ")";
        return ret_string;
    }
    
    /**
     * Cuts the text at the first "WHERE" found in any case; text without one is returned
     * unchanged.
     */
    private static String removeWhere(String sql_str) {
        String upper_str = sql_str.toUpperCase();
        int where_pos = upper_str.indexOf("WHERE");
        if (where_pos > -1)
            return sql_str.substring(0, where_pos);
        else
            return sql_str;
    }
    
    /**
     * Returns leadingOpen - tailClose '(' characters, or null when that difference is below 1.
     */
    private static String getOpenParen(int tailClose, int leadingOpen) {
        int i, right_tailing_closeparen_no = leadingOpen - tailClose;
        if (right_tailing_closeparen_no < 1)
            return null;
        
        String ret_string = "(";
        for (i=right_tailing_closeparen_no-1; i>0; i--)
            ret_string = ret_string + "(";
        
        return ret_string;
    }
    
    /**
     * Rebuilds a kept condition from leftOne, '=', and rightOne up to the next connector's start,
     * or all of rightOne. For leftOne "A", rightOne "1 AND 1=1" and index 2 it returns "A=1 ".
     */
    private static String buildLeftBuffer(String leftOne, String rightOne, int A_position_index) {
        int leftValueLen = leftOne.length();
        int bufLen = leftValueLen + rightOne.length() + 1;
        StringBuffer whereOneBuf = new StringBuffer(bufLen);
        whereOneBuf.append(leftOne + "=");
        
        if (A_position_index < 0) {
            whereOneBuf.append(rightOne);
            
        } else {
            whereOneBuf.append(rightOne.substring(0, A_position_index));
        }
        
        return whereOneBuf.toString();
    }
    
    // position of the first digit of the number ending the string, or -1
    private static int getLeftSideDigitPosition(String leftOne) {
        // Scans from the end. Digits move pos left and '.' and ',' are passed over. A space after
        // digits ends the number, '(' or ')' also end it while keeping pos, and any other
        // character means no number. "AND 1" gives 4, "(1" gives 1 and "X.F1" gives -1.
        int pos = -1;
        
        for (int j=leftOne.length()-1; j>-1; j--) {
             if (Character.isDigit(leftOne.charAt(j))) {
                 pos = j;
             } else if ((leftOne.charAt(j) != '.') && (leftOne.charAt(j) != ',')){
                 if (leftOne.charAt(j) != ' ')  {
                     if ((leftOne.charAt(j) != '(') && (leftOne.charAt(j) != ')'))
                         pos = -1;
                     return pos;
                 }
                 if (pos > -1)
                     return pos;
             }
        }

        return pos;
    }
    
    // position just after the number starting the string, or -1
    private static int getRightSideDigitPosition(String rightOne) {
        // Mirror scan from the start; the returned index is one past the last digit, so "1 AND
        // B=2" gives 1 and "12X" gives -1.
        int pos = -1;
        
        for (int j=0; j<rightOne.length(); j++) {
             if (Character.isDigit(rightOne.charAt(j))) {
                 pos = j;
             } else if ((rightOne.charAt(j) != '.') && (rightOne.charAt(j) != ',')) {
                 if (rightOne.charAt(j) != ' ')  {
                     if ((rightOne.charAt(j) != '(') && (rightOne.charAt(j) != ')'))
                         pos = -1;
                     break;
                 }
                 if (pos > -1)
                     break;
             }            
        }
        if (pos > -1)
            pos++;
        return pos;
    }
    
    /**
     * Counts '(' scanning back from the end and skipping spaces. Digits, '.' and ',' are passed
     * over only before the first '(' is seen, so "AND ((1" gives 2.
     */
    private static int getNumberOfOpenParen(String theString) {
        int i;
        int open_paren_no = 0;
        
        for (i=theString.length()-1; i>-1; i--) {
             if (theString.charAt(i) != ' ') {
                 if (theString.charAt(i) == '(') {
                     open_paren_no++;
                 } else if ((Character.isDigit(theString.charAt(i))) ? open_paren_no != 0 : (!(theString.charAt(i) == ',') && !(theString.charAt(i) == '.')) || (open_paren_no != 0)) {
                     break;
                 }
             }            
        }
        return open_paren_no;
        
    }
    /**
     * Counts ')' from the start in the same way, so "1)) OR B=2" gives 2.
     */
    private static int getNumberOfCloseParen(String theCString) {
        int i;
        int close_paren_no = 0;
        for (i=0; i<theCString.length(); i++) {
             if (theCString.charAt(i) != ' ') {
                 if (theCString.charAt(i) == ')') {
                     close_paren_no++;
                 } else if ((Character.isDigit(theCString.charAt(i))) ? close_paren_no != 0 : ((!(theCString.charAt(i) == ',') && !(theCString.charAt(i) == '.')) || (close_paren_no != 0))) {
                     break;
                 }
             }            
        }
        
        return close_paren_no;
    }
 
}
