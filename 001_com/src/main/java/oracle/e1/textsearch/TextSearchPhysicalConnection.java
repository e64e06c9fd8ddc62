package oracle.e1.textsearch;

import com.brivoza.base.spec.SpecMap;
import com.brivoza.database.base.JDBDatabaseObject;
import com.brivoza.database.base.JDBErrorCode;
import com.brivoza.database.base.JDBException;
import com.brivoza.database.base.JDBIndexMap;
import com.brivoza.database.base.JDBResultSet;
import com.brivoza.database.impl.condensed.JDBCondensedAccessHandle;
import com.brivoza.database.impl.condensed.JDBReadOnlyAccess;
import com.brivoza.database.impl.condensed.JDBSelectParameters;
import com.brivoza.services.objectlookup.DatabaseDataSource;
import com.brivoza.system.security.SecurityToken;

import java.sql.Connection;
import java.util.Map;

/**
 * The read-only access of text search business views, whose rows come from the enterprise search
 * server at the URL of F95820A rather than from a database. The search server is an outside host
 * that this build does not include: with no URL configured, or none reachable, a text search
 * fails with INVALID_DATASOURCE_PARAMETERS naming the missing search server.
 */
public class TextSearchPhysicalConnection extends JDBReadOnlyAccess
{
    private SpecMap mSpecMap;
    private String mLanguage;
    private String mDataSourceName;
    private String mSearchURL;
    private Map mMaxResults;

    public TextSearchPhysicalConnection(JDBCondensedAccessHandle handle, SpecMap specMap, String language,
                                        String dataSourceName, String searchURL, Map maxResults)
    {
        super(handle);
        mSpecMap = specMap;
        mLanguage = language;
        mDataSourceName = dataSourceName;
        mSearchURL = searchURL;
        mMaxResults = maxResults;
    }

    public JDBResultSet select(JDBSelectParameters parameters) throws JDBException
    {
        // Every select fails. The message names the search URL when one is set; otherwise it is
        // just "text search server".
        throw new JDBException(JDBErrorCode.INVALID_DATASOURCE_PARAMETERS,
                               "text search server" + (mSearchURL == null ? "" : " " + mSearchURL));
    }

    public long count(JDBSelectParameters parameters) throws JDBException
    {
        // Counting fails the same way as select, with the same message.
        throw new JDBException(JDBErrorCode.INVALID_DATASOURCE_PARAMETERS,
                               "text search server" + (mSearchURL == null ? "" : " " + mSearchURL));
    }

    public JDBIndexMap getIndexInfo(JDBDatabaseObject databaseObject) throws JDBException
    {
        // Text search business views have no index information.
        throw new JDBException(JDBErrorCode.OPERATION_NOT_SUPPORTED, "indexInfo in conjunction with text search");
    }

    public JDBIndexMap getIndexInfo(JDBDatabaseObject databaseObject, boolean forceRefresh) throws JDBException
    {
        // forceRefresh makes no difference; this throws the same exception.
        return getIndexInfo(databaseObject);
    }

    public boolean doesTableExist(JDBDatabaseObject databaseObject) throws JDBException
    {
        // Table existence cannot be checked for a text search view.
        throw new JDBException(JDBErrorCode.OPERATION_NOT_SUPPORTED, "doesTableExist in conjunction with text search");
    }

    public SecurityToken getToken() throws JDBException
    {
        // There is no security token; callers get NO_TOKEN_AVAILABLE.
        throw new JDBException(JDBErrorCode.NO_TOKEN_AVAILABLE);
    }

    /**
     * Each search is a request of its own, so there is nothing to release.
     */
    public void close()
    {
    }

    public Connection getConnection()
    {
        // There is no JDBC connection behind this access, so callers always get null.
        return null;
    }

    public DatabaseDataSource getDataSource()
    {
        // There is no data source; this always returns null.
        return null;
    }

    /**
     * The data source is ignored, so getDataSource still returns null.
     */
    public void setDataSource(DatabaseDataSource dataSource)
    {
    }
}
