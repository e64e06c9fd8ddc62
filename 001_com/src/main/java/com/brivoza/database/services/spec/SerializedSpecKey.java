package com.brivoza.database.services.spec;

import com.brivoza.base.spec.SpecReference;
import com.brivoza.base.util.ObjectDispenser;
import com.brivoza.base.util.Prototype;
import com.brivoza.base.util.Statics;
import com.brivoza.database.services.base.JDBServiceKey;

/**
 * <p>This class represents the key used to look up objects in the spec
 * tables.  The three pieces of this key are:</p>
 *
 * <ol>
 *  <li><strong>The specification reference</strong> - the object
 *  reference object representing the actual specification object.</li>
 *  <li><strong>The login user name</strong> - designates to the
 *  generation environment what user profile will be used to generate
 *  the requested specification.</li>
 *  <li><strong>The language</strong> - an internationalization
 *  identifier denoting what specification extensions should
 *  beconsidered in the generation of the specification.</li>
 * </ol>
 *
 * <p>This class is used internally by the generator to access specs
 * inb the spec caches as well as the database, but it is not
 * intended to be used outside of the generator.</p>
 *
 */
public class SerializedSpecKey implements JDBServiceKey, Prototype
{
	private static final String DEFAULT_LANGUAGE = "";
	/**
	 * Pool of reusable keys, built from a prototype instance made with
	 * the no-argument constructor.
	 */
	private static ObjectDispenser specKeyDispenser =
		new ObjectDispenser(new SerializedSpecKey(), 5);

	//
	// Attributes
	//
	private String asString = null;
	private String language;
	private SpecReference specReference;
	private String user;
	private boolean mPersonalSpecs;
	/**
	 * A value of -1 means the hash has not been computed yet. Every setter resets it and asString,
	 * so a new setter must do the same, or lookups will use a stale hash.
	 */
	private int hashCode = -1;

	//
	// Construction and finalization
	//

	/**
	 * The constructor for this class
	 */
	public SerializedSpecKey()
	{
	}


	/**
	 * The constructor for this class, explicitly creating this object with the correct
	 * SpecReference, user and language represented by this key.
	 *
	 *  @param specReference  Reference representing a specification object
	 *  @param user           The user requesting the specification
	 *  @param language       The language in which the specification is needed
	 */
	public SerializedSpecKey(SpecReference specReference, String user, String language)
	{
		this(specReference, user, language, false);
	}


	/**
	 * The constructor for this class, explicitly creating this object
	 * with the correct
	 * SpecReference, user and language represented by this key.
	 * The user is kept only for personal specs on spec types that allow
	 * personal versions; otherwise it is "DEFAULT".
	 *
	 *  @param specReference  Reference representing a specification object
	 *  @param usrID          The user requesting the specification
	 *  @param lang           The language in which the specification is needed
	 *  @param bPersonalSpecs The personal specifications flag (true if personal specs)
	 */
	public SerializedSpecKey(SpecReference specReference, String usrID,
		String lang, boolean bPersonalSpecs)
	{
		this.specReference = specReference;
		mPersonalSpecs = bPersonalSpecs;
		user = "DEFAULT";

		if( mPersonalSpecs && specReference != null
			&& specReference.getType().isPersonalVersionApplicable() )
			user = usrID;

		if (lang == null)
		{
			language = DEFAULT_LANGUAGE;
		}
		else
		{
			// Trimming makes " E " and "E" the same key.
			language = lang.trim();
		}
	}

	//
	// Operations
	//

	/**
	 * Getter for the language associated with this
	 *
	 * @return String - the language for this object
	 */
	public String getLanguage()
	{
		return this.language;
	}

	/**
	 * Getter for the spec reference associated with this key
	 *
	 * @return SpecReference - the spec reference for this
	 */
	public SpecReference getSpecReference()
	{
		return this.specReference;
	}

	/**
	 * Getter for the user associated with this
	 *
	 * @return String - the user of this object
	 */
	public String getUser()
	{
		return this.user;
	}

	/**
	 * Leaves user, hashCode and asString untouched and only affects later setUser calls, so call
	 * it before setUser.
	 */
	public void setPersonalSpecs(boolean set)
	{
		this.mPersonalSpecs = set;
	}

	//
	// Overridden java.lang.Object methods
	//

	public boolean equals(Object o)
	{
		if (o == this)
		{
			return true;
		}
		if (!(o instanceof SerializedSpecKey))
		{
			return false;
		}

		SerializedSpecKey cacheKey = (SerializedSpecKey)o;
		// Cheap rejection first: keys equal on all three fields always have equal hashes, since
		// both come from the same fields.
		if (cacheKey.hashCode() != this.hashCode())
		{
			return false;
		}

		// specReference must be set. Both equals and hashCode throw NullPointerException when the
		// reference is null, as on a fresh pooled key.
		return specReference.equals(cacheKey.specReference) &&
			(user == null ? cacheKey.user == null : user.equals(cacheKey.user)) &&
			(language == null ? cacheKey.language == null : language.equals(cacheKey.language));
	}

	public int hashCode()
	{
		if (hashCode == -1)
		{
			hashCode = calculateHashCode();
		}
		return hashCode;
	}

	private int calculateHashCode()
	{
		int result;
		result = 17;
		// A null user or language is skipped rather than mixed into the hash.
		result = 37 * result + specReference.hashCode();

		if (user != null)
		{
			result = 37 * result + user.hashCode();
		}

		if (language != null)
		{
			result = 37 * result + language.hashCode();
		}

		return result;
	}

	//
	// Methods from JDBServiceKey
	public boolean isPrimable()
	{
		return true;
	}

	/**
	 * A null field in this key matches anything, so a key with null user and language is a partial
	 * of every key with the same reference. Nulls arise only from setUser with personal specs and
	 * from setLanguageNotrim with "DISCOVERY".
	 */
	public boolean isPartialOf(JDBServiceKey serviceKey)
	{
		if (serviceKey == this)
		{
			return true;
		}
		if (serviceKey instanceof SerializedSpecKey)
		{
			SerializedSpecKey pk = (SerializedSpecKey)serviceKey;
			if (this.user == null || this.user.equals(pk.user))
			{
				if (this.specReference == null || this.specReference.equals(pk.specReference))
				{
					if (this.language == null || this.language.equals(pk.language))
					{
						return true;
					}
				}
			}
		}
		return false;
	}


	/**
	 * @see com.brivoza.database.services.base.JDBServiceKey
	 *
	 * @return JDBServiceKey[] an array of JDBServiceKey objects that are the partial
	 * keys of this object.
	 */
	public JDBServiceKey[] getPartials()
	{
		// Builds three keys with this reference: one keeping the user, one keeping the language,
		// and one with both reset through the setters.
		SerializedSpecKey userPartialKey = null;
		SerializedSpecKey langPartialKey = null;
		SerializedSpecKey pureKey = null;
		try
		{
			userPartialKey = (SerializedSpecKey)specKeyDispenser.getObject();
			userPartialKey.setSpecReference(this.specReference);
			userPartialKey.setUser(user);
			userPartialKey.setLanguage(null);

			langPartialKey = (SerializedSpecKey)specKeyDispenser.getObject();
			langPartialKey.setSpecReference(this.specReference);
			langPartialKey.setUser(null);
			langPartialKey.setLanguage(language);

			pureKey = (SerializedSpecKey)specKeyDispenser.getObject();
			pureKey.setSpecReference(this.specReference);
			pureKey.setUser(null);
			pureKey.setLanguage(null);

			return new JDBServiceKey[] {(JDBServiceKey)userPartialKey.newCopy(),
				(JDBServiceKey)langPartialKey.newCopy(), (JDBServiceKey)pureKey.newCopy()};
		}
		finally
		{
			specKeyDispenser.releaseObject(userPartialKey);
			specKeyDispenser.releaseObject(langPartialKey);
			specKeyDispenser.releaseObject(pureKey);
		}
	}

	public Object newCopy()
	{
		// Goes through the four-argument constructor, so the user is derived again: unless
		// personal specs apply to the type, the copy gets "DEFAULT". A null language becomes
		// DEFAULT_LANGUAGE in the copy.
		return new SerializedSpecKey(specReference, user, language, mPersonalSpecs);
	}

	//
	// Getters and setters
	//
	public void setLanguage(String lang)
	{
		if (lang == null)
		{
			language = DEFAULT_LANGUAGE;
		}
		else
		{
			language = lang.trim();
		}
		hashCode = -1;
		asString = null;
	}

	/**
	 * Set the language for this key. A null or blank language becomes
	 * two blanks, "DISCOVERY" becomes null, and anything else is trimmed.
	 * @param lang
	 */
	public void setLanguageNotrim(String lang)
	{
		// The null language set for "DISCOVERY" acts as a wildcard in isPartialOf and is left out
		// of the hash.
		if( Statics.isNullOrBlank(lang))
			language = "  ";
		else if ( "DISCOVERY".equals(lang ))
			language = null;
		else
			language = lang.trim();
		hashCode = -1;
		asString = null;
	}


	public void setSpecReference(SpecReference specReference)
	{
		this.specReference = specReference;
		hashCode = -1;
		asString = null;
	}

	public void setUser(String usrname)
	{
		// The result depends on mPersonalSpecs and the reference's type at call time, so set both
		// first. Otherwise usrname is ignored and "DEFAULT" is stored.
		user = "DEFAULT";
		if( mPersonalSpecs && specReference != null
			&& specReference.getType().isPersonalVersionApplicable() )
			user = usrname;

		hashCode = -1;
		asString = null;
	}

	//
	// Utility methods
	//
	public String toString()
	{
		if (asString == null)
		{
			// Cached in the form "<reference>-<user>-<language>". A null part prints as "null".
			StringBuffer sb = new StringBuffer(50);
			sb.append(specReference);
			sb.append('-');
			sb.append(user);
			sb.append('-');
			sb.append(language);
			asString = sb.toString();
		}
		return asString;
	}
}
