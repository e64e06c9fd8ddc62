package com.drarirex.pt.e1.metadata.fileAccess;

import com.drarirex.pt.e1.base.metadata.dataAccess.JDESpecErrorCode;
import com.drarirex.pt.e1.base.metadata.dataAccess.JDESpecException;
import com.drarirex.pt.e1.base.metadata.types.JdeSpecType;

import java.io.File;

/**
 * A spec repository kept in the file system: a directory holding one ZIP file per spec type,
 * named after the spec type (for example GBRSPEC.zip). Each ZIP entry holds the XML of one spec
 * object and is named by the object's key values (as in JDESpecKey.getIDAsString, such as
 * "F0101.1"). A GBRSPEC entry carries in its comment the number of GBR records (lines) of the
 * event, which is what a count of GBRSPEC rows adds up.
 */
public abstract class FileRepository
{
	/**
	 * Must match the separator inside key ID strings, or matches() would not find the longer keys.
	 */
	private static final String ID_ELEMENT_SEPARATOR = ".";

	private static final String ZIP_EXTENSION = ".zip";

	private String path;

	/**
	 * @param aPath the directory of the spec ZIP files
	 */
	protected FileRepository(String aPath)
	{
		if (null == aPath)
			throw new IllegalArgumentException("path cannot be null.");
		path = aPath;
	}

	/**
	 * @return the directory of the spec ZIP files.
	 */
	public String getPath()
	{
		return path;
	}

	/**
	 * Releases the ZIP files held by this repository.
	 */
	public abstract void close();

	/**
	 * @return the ZIP file that holds the specs of aType.
	 */
	protected File getZipFile(JdeSpecType aType)
	{
		// The file name is the spec type's string form plus .zip; the file may not exist yet.
		return new File(path, aType.toString() + ZIP_EXTENSION);
	}

	/**
	 * An empty ID matches every entry; otherwise the entry must be the ID itself or a longer key
	 * that starts with the ID's values ("F0101" matches "F0101" and "F0101.1").
	 */
	protected static boolean matches(String anEntryName, String anID)
	{
		// The separator check stops a prefix from matching a different key: "F0101" does not match
		// "F01010". A null ID throws NullPointerException.
		return (anID.length() == 0) || anEntryName.equals(anID)
				|| anEntryName.startsWith(anID + ID_ELEMENT_SEPARATOR);
	}

	/**
	 * @return the number of rows an entry stands for: the line count in its comment for GBRSPEC,
	 *         1 for any other spec type.
	 */
	protected static long countRows(JdeSpecType aType, String anEntryName, String aComment) throws JDESpecException
	{
		if (JdeSpecType.GBRSPEC != aType)
		{
			return 1;
		}
		try
		{
			// A null comment throws NullPointerException and a non-number throws
			// NumberFormatException; both become SPEC_BAD_GBRSPEC_ZIP_ENTRY.
			return Long.parseLong(aComment.trim());
		}
		catch (RuntimeException e)
		{
			throw new JDESpecException(JDESpecErrorCode.SPEC_BAD_GBRSPEC_ZIP_ENTRY, e,
					new Object[] { anEntryName, aComment });
		}
	}
}
