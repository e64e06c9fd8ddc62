package com.drarirex.pt.e1.metadata.fileAccess;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.drarirex.pt.e1.base.metadata.dataAccess.JDESpecErrorCode;
import com.drarirex.pt.e1.base.metadata.dataAccess.JDESpecException;
import com.drarirex.pt.e1.base.metadata.exception.SerializerNotFoundException;
import com.drarirex.pt.e1.base.metadata.factory.Serializer;
import com.drarirex.pt.e1.base.metadata.factory.SerializerFactory;
import com.drarirex.pt.e1.base.metadata.types.JdeSpecType;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Read access to a spec file repository. The ZIP file of a spec type is opened on first use and
 * kept open until close(); a spec type without a ZIP file holds no objects.
 */
public class ReadRepository extends FileRepository
{
	private static final E1Logger sE1Logger = JdeLog.getE1Logger(ReadRepository.class.getName());

	private Map zipFiles = new HashMap();

	private Serializer serializer;

	public ReadRepository(String aPath) throws JDESpecException
	{
		super(aPath);
		// A missing directory fails construction here rather than reading every spec type as
		// empty.
		if (!new File(aPath).isDirectory())
		{
			throw new JDESpecException(JDESpecErrorCode.SPEC_UNABLE_TO_OPEN_ZIP_FILE, new Object[] { "", aPath });
		}
		try
		{
			// Fetched once; the same serializer is handed to every selection made from this
			// repository.
			serializer = SerializerFactory.getJavaSerializer();
		}
		catch (SerializerNotFoundException e)
		{
			throw new JDESpecException(JDESpecErrorCode.SPEC_ACCESS_LOAD_FAILED, e);
		}
	}

	/**
	 * @return the open ZIP file of aType, or null when the repository has none.
	 */
	private synchronized ZipFile getZip(JdeSpecType aType) throws JDESpecException
	{
		// Synchronized so concurrent callers share one ZipFile per type instead of each opening
		// its own.
		ZipFile zip = (ZipFile) zipFiles.get(aType);
		File file = getZipFile(aType);
		// A missing file is not cached, so a ZIP that appears later is opened on a later call.
		if (null == zip && file.isFile())
		{
			try
			{
				zip = new ZipFile(file);
			}
			catch (IOException e)
			{
				throw new JDESpecException(JDESpecErrorCode.SPEC_UNABLE_TO_OPEN_ZIP_FILE, e,
						new Object[] { aType.toString(), file.getPath() });
			}
			zipFiles.put(aType, zip);
		}
		return zip;
	}

	private List findEntries(ZipFile aZip, String anID)
	{
		List found = new ArrayList();
		if (null != aZip)
		{
			for (Enumeration e = aZip.entries(); e.hasMoreElements();)
			{
				ZipEntry entry = (ZipEntry) e.nextElement();
				// Directory entries hold no spec XML and are skipped.
				if (!entry.isDirectory() && matches(entry.getName(), anID))
				{
					found.add(entry);
				}
			}
		}
		return found;
	}

	/**
	 * @param anID key values to match, "" for all objects of the type
	 * @return the number of rows of aType that match anID.
	 */
	public long getCount(String anID, JdeSpecType aType) throws JDESpecException
	{
		long count = 0;
		for (Iterator it = findEntries(getZip(aType), anID).iterator(); it.hasNext();)
		{
			ZipEntry entry = (ZipEntry) it.next();
			// For GBRSPEC each entry adds its line count, so the total counts GBR records, not
			// events.
			count += countRows(aType, entry.getName(), entry.getComment());
		}
		return count;
	}

	public RepositorySelection select(String anID, JdeSpecType aType) throws JDESpecException
	{
		ZipFile zip = getZip(aType);
		// With no ZIP file the entry list is empty, so the selection yields nothing and never
		// touches the null zip.
		return new RepositorySelection(zip, findEntries(zip, anID), aType, serializer);
	}

	public RepositorySelection selectAll(JdeSpecType aType) throws JDESpecException
	{
		return select("", aType);
	}

	public synchronized void close()
	{
		// A failure is only logged, so the remaining files still get closed.
		for (Iterator it = zipFiles.values().iterator(); it.hasNext();)
		{
			try
			{
				((ZipFile) it.next()).close();
			}
			catch (IOException e)
			{
				sE1Logger.warn(JdeLogComponent.METADATA, "Error closing spec ZIP file in " + getPath(), null, null, e);
			}
		}
		// Cleared so a later call reopens the ZIP files; selections made earlier keep the closed
		// ZipFile and fail in next().
		zipFiles.clear();
	}

	public String toString()
	{
		return "ReadRepository(" + getPath() + ")";
	}
}
