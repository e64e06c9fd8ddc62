/*
 * Reads and writes the single serialized object manifest, stored as a PObject under the fixed
 * reference "MANIFEST" of type MANIFEST in the serialized spec table, which shares the bootstrap
 * spec cache. A read returns the manifest or null. A write replaces any stored row by deleting
 * before putting.
 */
package com.brivoza.database.services.spec;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.base.spec.PObject;
import com.brivoza.base.spec.SpecReference;
import com.brivoza.base.spec.SpecType;
import com.brivoza.base.spec.manifest.SerializedObjectManifest;
import com.brivoza.database.base.JDBDatabaseAccess;
import com.brivoza.database.base.JDBException;
import com.brivoza.database.services.base.JDBServiceCache;
import com.brivoza.database.services.bootstrap.JDBBootstrapCaches;

public class SerializedObjectManifestAccess
{
	private static E1Logger sE1Logger = 
			JdeLog.getE1Logger(SerializedObjectManifestAccess.class.getName());
			
	/**
	 * Every read and write uses this one reference, so only one manifest row is ever addressed.
	 */
	private  static final SpecReference mSpecRef = new SpecReference(
		"MANIFEST", SpecType.MANIFEST);
		
	private SerializedSpecTable mF989999;
	
	public SerializedObjectManifestAccess(JDBDatabaseAccess aDBAccess)
		throws JDBException
	{
		JDBServiceCache tableCache = JDBBootstrapCaches.getBootstrapSpecCache();
		
		mF989999 = new SerializedSpecTable(aDBAccess, tableCache);
	}
	
	public SerializedObjectManifest read() throws JDBException
	{
		if (sE1Logger.isDebug())
		{
			sE1Logger.debug(JdeLogComponent.JDBJ, 
					"Reading a serialized object manifest", null, null, null);
		}

		String lang_pref = null;
		String userid_pref = null;		
		SerializedObjectManifest rVal = null;

		PObject manifestPObject = (PObject)mF989999.getSpec(mSpecRef,
													 null,
													 null,
													 false);
													 
		if(manifestPObject != null)
		{												 
			Object obj = manifestPObject.getObject();
			
			// Gives null when no row exists or the stored object is not a
			// SerializedObjectManifest, including a null object, since instanceof is false for
			// null.
			if(obj instanceof SerializedObjectManifest)
			{
				rVal = (SerializedObjectManifest)obj; 
			}
		}

		return rVal;
	}
	
	public void write(SerializedObjectManifest aManifest)
			throws JDBException
	{
		if (sE1Logger.isDebug())
		{
			sE1Logger.debug(JdeLogComponent.JDBJ, 
					"Writing a serialized object manifest", null, null, null);
		}
		
		final String specName = mSpecRef.getName();
		// The PObject carries no user or language, just the manifest under the reference's name.
		final PObject pobject = 
				new PObject(null, specName, null, 28, aManifest);
	
		// we need to delete specs using the this type of key.
		mF989999.deleteSpec(mSpecRef, null, null);

		// then put it into the F989999 table.
		mF989999.putSpec(mSpecRef, null, null, pobject, false);
	}
}
