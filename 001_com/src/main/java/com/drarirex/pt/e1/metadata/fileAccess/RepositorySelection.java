package com.drarirex.pt.e1.metadata.fileAccess;

import com.drarirex.pt.e1.base.metadata.IMetaDataObject;
import com.drarirex.pt.e1.base.metadata.dataAccess.JDESpecErrorCode;
import com.drarirex.pt.e1.base.metadata.dataAccess.JDESpecException;
import com.drarirex.pt.e1.base.metadata.factory.Serializer;
import com.drarirex.pt.e1.base.metadata.types.JdeSpecType;

import java.io.InputStreamReader;
import java.io.Reader;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * A cursor over the entries of a spec ZIP file that matched a selection. Each entry is turned
 * into its metadata object only when next() reaches it.
 */
public class RepositorySelection
{
	private ZipFile zipFile;

	private List entries;

	private JdeSpecType specType;

	private Serializer serializer;

	/**
	 * Index of the next entry to read; it only moves forward.
	 */
	private int cursor = 0;

	/**
	 * @param aZipFile the ZIP file the entries belong to, null when there is none
	 * @param anEntries the matching ZipEntry objects, in ZIP order
	 */
	RepositorySelection(ZipFile aZipFile, List anEntries, JdeSpecType aType, Serializer aSerializer)
	{
		zipFile = aZipFile;
		entries = anEntries;
		specType = aType;
		serializer = aSerializer;
	}

	/**
	 * @return the number of entries in the selection, fetched or not.
	 */
	public int getCount()
	{
		return entries.size();
	}

	public boolean hasNext()
	{
		return cursor < entries.size();
	}

	/**
	 * Reads the next entry's XML into its metadata object.
	 */
	public IMetaDataObject next() throws JDESpecException
	{
		// The cursor moves before the read, so an entry that fails to parse is passed over by the
		// next call; calling past the end throws IndexOutOfBoundsException.
		ZipEntry entry = (ZipEntry) entries.get(cursor++);
		Reader reader = null;
		try
		{
			// WriteRepository stores the XML as UTF-8, so it is read back with the same charset.
			reader = new InputStreamReader(zipFile.getInputStream(entry), "UTF-8");
			return serializer.getInstanceFromXML(reader, specType);
		}
		catch (Exception e)
		{
			throw new JDESpecException(JDESpecErrorCode.SPEC_FAILURE_TO_GET_XML_FROM_ZIP, e,
					new Object[] { zipFile.getName(), e.getMessage() });
		}
		finally
		{
			if (null != reader)
			{
				try
				{
					// Closing the reader also closes the entry's stream; the object is already
					// built, so a close failure is ignored.
					reader.close();
				}
				catch (java.io.IOException ignore)
				{
				}
			}
		}
	}
}
