package com.brivoza.database.services.spec;

import com.brivoza.base.spec.CrossReference;
import com.brivoza.base.spec.DDInfo;
import com.brivoza.base.spec.PObject;
import com.brivoza.base.spec.SpecException;
import com.brivoza.base.spec.SpecMap;
import com.brivoza.base.spec.SpecReference;
import com.brivoza.base.spec.SpecType;
import com.brivoza.base.spec.TableInfo;
import com.brivoza.base.util.ObjectDispenser;
import com.brivoza.database.base.JDBComparisonOp;
import com.brivoza.database.base.JDBDatabaseAccess;
import com.brivoza.database.base.JDBErrorCode;
import com.brivoza.database.base.JDBException;
import com.brivoza.database.base.JDBFieldComparison;
import com.brivoza.database.services.base.JDBServiceCache;
import com.brivoza.database.services.bootstrap.JDBBootstrapSpecMap;
import com.brivoza.database.services.serviceobj.F989999;
import com.brivoza.system.security.Session;

import java.util.Iterator;
import java.util.Vector;

/**
 * The specs serialized in the spec tables: F989999 holds each spec as a PObject under its object
 * id, user and language, F989998 the cross references between specs. A spec is read for the
 * map's user and language, the DEFAULT row standing in for a user without a personal version.
 * The system tables that bootstrap the server keep their built-in specs (JDBBootstrapSpecMap), and
 * a composite table spec (COMPTBLE), which is never stored, is made from the table's TABLE spec and
 * the DICT specs of its columns, as the bootstrap spec map makes its own.
 */
public class SerializedSpecMap implements SpecMap
{
	/**
	 * Pool of reusable keys, shared with the spec tables.
	 */
	static ObjectDispenser specKeyDispenser = new ObjectDispenser(new SerializedSpecKey(), 5);

	private Session mSession;
	private JDBDatabaseAccess mDatabaseAccess;
	private String mUser;
	private String mLanguage;
	private boolean mPersonalSpecs;
	private SerializedSpecTable mSpecTable;
	private CrossRefTable mCrossRefTable;

	public SerializedSpecMap(Session session, JDBDatabaseAccess databaseAccess, JDBServiceCache cache)
	{
		this(session, databaseAccess, cache, null, null, false);
	}

	public SerializedSpecMap(Session session, JDBDatabaseAccess databaseAccess, JDBServiceCache cache,
							 String user, String language)
	{
		this(session, databaseAccess, cache, user, language, false);
	}

	/**
	 * @param personalSpecs true to store specs as personalized specs of the user
	 */
	public SerializedSpecMap(Session session, JDBDatabaseAccess databaseAccess, JDBServiceCache cache,
							 String user, String language, boolean personalSpecs)
	{
		mSession = session;
		mDatabaseAccess = databaseAccess;
		mUser = user;
		mLanguage = language;
		mPersonalSpecs = personalSpecs;
		// The spec table and the cross reference table share the same database access and service
		// cache.
		mSpecTable = new SerializedSpecTable(databaseAccess, cache);
		mCrossRefTable = new CrossRefTable(databaseAccess, cache);
	}

	/**
	 * @return the spec, deserialized.
	 * @throws SpecException holding SPEC_NOT_FOUND_WITH_TYPE when there is none
	 */
	public Object getSpec(SpecReference reference) throws SpecException
	{
		try
		{
			JDBBootstrapSpecMap bootstrap = JDBBootstrapSpecMap.getInstance();
			// Checked first, so a bootstrap table's built-in spec wins over any stored row and
			// needs no read of the spec tables.
			if (bootstrap.doesSpecExist(reference))
				return bootstrap.getSpec(reference);
			if (SpecType.COMPOSITE_TABLE.equals(reference.getType()))
			{
				// The TABLE spec is read first, then one DICT spec for each column alias; a table
				// with 3 columns means 3 DICT reads. Any missing spec throws SpecException.
				TableInfo table = (TableInfo) getSpec(new SpecReference(reference.getName(), SpecType.TABLE));
				Vector columns = table.getColumns();
				DDInfo[] dd = new DDInfo[columns.size()];
				for (int i = 0; i < dd.length; i++)
					dd[i] = (DDInfo) getSpec(new SpecReference((String) columns.elementAt(i), SpecType.DICT));
				return new JDBCompositeTableDDInfo(table, dd);
			}
			return getSpecAsPObject(reference).getObject();
		}
		catch (JDBException e)
		{
			// Wrapped so that callers of the SpecMap methods see only SpecException.
			throw new SpecException(e);
		}
	}

	public boolean doesSpecExist(SpecReference reference) throws SpecException
	{
		try
		{
			if (JDBBootstrapSpecMap.getInstance().doesSpecExist(reference))
				return true;
			// A composite spec counts as existing when its TABLE spec does. The DICT specs of its
			// columns are not checked here.
			if (SpecType.COMPOSITE_TABLE.equals(reference.getType()))
				reference = new SpecReference(reference.getName(), SpecType.TABLE);
			return doesSpecExistByUserAndLanguage(reference, mUser, mLanguage);
		}
		catch (JDBException e)
		{
			throw new SpecException(e);
		}
	}

	/**
	 * @return the stored form of the spec for the map's user and language.
	 */
	public PObject getSpecAsPObject(SpecReference reference) throws JDBException
	{
		// Null means there is no version for the map's user, or its DEFAULT, in the map's
		// language.
		PObject spec = (PObject) getSpecByUserAndLanguage(reference, mUser, mLanguage);
		if (spec == null)
		{
			throw new JDBException(JDBErrorCode.SPEC_NOT_FOUND_WITH_TYPE, reference.getName(), reference.getType());
		}
		return spec;
	}

	/**
	 * @return the stored form of the spec for the user, or its DEFAULT version, and the language;
	 *   null when there is none.
	 */
	public Object getSpecByUserAndLanguage(SpecReference reference, String user, String language)
		throws JDBException
	{
		return mSpecTable.getSpec(reference, user, language);
	}

	public boolean doesSpecExistByUserAndLanguage(SpecReference reference, String user, String language)
		throws JDBException
	{
		return getSpecByUserAndLanguage(reference, user, language) != null;
	}

	/**
	 * Stores the spec for the user and language of the PObject, replacing an existing version.
	 *
	 * @param keepBinary store the spec as given, without validating the row count
	 * @param runjobOnly store it only as the user's personal version
	 */
	public void putSpec(SpecReference reference, PObject spec, Boolean keepBinary, Boolean runjobOnly)
		throws JDBException
	{
		// Null Booleans count as false. A map built for personal specs always stores them as
		// personal.
		boolean personal = mPersonalSpecs || (runjobOnly != null && runjobOnly.booleanValue());
		boolean validate = keepBinary == null || !keepBinary.booleanValue();
		// The user and language set on the PObject take precedence over the map's own.
		String user = spec.getUserId() != null ? spec.getUserId() : mUser;
		String language = spec.getLanguage() != null ? spec.getLanguage() : mLanguage;
		mSpecTable.putSpec(reference, user, language, spec, true, validate, personal);
	}

	public void deleteSpec(SpecReference reference) throws JDBException
	{
		mSpecTable.deleteSpec(reference, mUser, mLanguage, false, mPersonalSpecs);
		// Removes the spec's cross references after the spec itself.
		mCrossRefTable.deleteSpec(reference);
	}

	/**
	 * Deletes every stored spec of the type, for all users and languages.
	 */
	public void deleteSpecAll(SpecType type) throws JDBException
	{
		// The pattern is the type's object name prefix followed by "%", so it matches every spec
		// of the type for all users and languages. Cross references are left as they are.
		mDatabaseAccess.delete(F989999.getInstance(),
							   new JDBFieldComparison(F989999.OBJECT_ID_FIELD, JDBComparisonOp.LIKE,
													  type.getFullyQualifiedObjectName("") + "%"));
	}

	/**
	 * Replaces the specs the cross reference's spec refers to.
	 */
	public void putCrossReference(CrossReference crossReference, Boolean reserved1, Boolean reserved2)
		throws JDBException
	{
		SpecReference spec = crossReference.getSpec();
		// Existing references are cleared first, so the stored set ends up equal to
		// getReferencedSpecs. An empty set leaves none.
		mCrossRefTable.deleteSpec(spec);
		for (Iterator it = crossReference.getReferencedSpecs().iterator(); it.hasNext();)
		{
			mCrossRefTable.putSpec(spec, (SpecReference) it.next(), false);
		}
	}

	public String toString()
	{
		return "SerializedSpecMap[" + mUser + ", " + mLanguage + "]";
	}
}
