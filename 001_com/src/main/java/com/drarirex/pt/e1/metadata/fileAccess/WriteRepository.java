package com.drarirex.pt.e1.metadata.fileAccess;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.drarirex.pt.e1.base.metadata.IMetaDataObject;
import com.drarirex.pt.e1.base.metadata.dataAccess.JDESpecErrorCode;
import com.drarirex.pt.e1.base.metadata.dataAccess.JDESpecException;
import com.drarirex.pt.e1.base.metadata.dataAccess.workflow.WorkflowPrimarySpecKey;
import com.drarirex.pt.e1.base.metadata.exception.SerializationException;
import com.drarirex.pt.e1.base.metadata.factory.Serializer;
import com.drarirex.pt.e1.base.metadata.gbrspec.IGBR;
import com.drarirex.pt.e1.base.metadata.types.JdeSpecType;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Write access to a spec file repository. The ZIP file of a spec type is created on the first
 * insert of that type and completed by close(); objects can only be added.
 */
public class WriteRepository extends FileRepository
{
	private static final E1Logger sE1Logger = JdeLog.getE1Logger(WriteRepository.class.getName());

	private static final String SPEC_TYPE_SEPARATOR = "/";

	/**
	 * One open stream per spec type; a ZIP on disk is not complete until close() finishes it.
	 */
	private Map zipStreams = new HashMap();

	/**
	 * The entries written, per spec type, as {name, comment} pairs.
	 */
	private Map written = new HashMap();

	public WriteRepository(String aPath) throws JDESpecException
	{
		super(aPath);
		File dir = new File(aPath);
		// Creates the directory and any missing parents; fails when it cannot be made, for example
		// when a file already has that name.
		if (!dir.isDirectory() && !dir.mkdirs())
		{
			throw new JDESpecException(JDESpecErrorCode.SPEC_UNABLE_TO_OPEN_ZIP_FILE, new Object[] { "", aPath });
		}
	}

	/**
	 * Writes the specs of aSpecName into the directory aSpecName below aPath.
	 */
	public WriteRepository(String aPath, String aSpecName) throws JDESpecException
	{
		this(new File(aPath, aSpecName).getPath());
	}

	/**
	 * Adds the XML of aMetadataObject to the ZIP file of its spec type, under the key values of
	 * aPrimaryKey, or of the object's own ID when aPrimaryKey is null.
	 */
	public synchronized void insert(IMetaDataObject aMetadataObject, WorkflowPrimarySpecKey aPrimaryKey,
			Serializer aSerializer) throws SerializationException, IOException
	{
		JdeSpecType type = aMetadataObject.getSpecType();
		String name;
		if (null != aPrimaryKey)
		{
			name = aPrimaryKey.getIDAsString();
		}
		else
		{
			String id = aMetadataObject.getID();
			// Drops everything up to the first "/": the ID "A/B.1" gives "B.1". Without a "/",
			// indexOf is -1 and the whole ID is used.
			name = id.substring(id.indexOf(SPEC_TYPE_SEPARATOR) + 1);
		}
		// Only GBR objects carry a comment, their record count, which countRows reads back for
		// GBRSPEC.
		String comment = (aMetadataObject instanceof IGBR)
				? String.valueOf(((IGBR) aMetadataObject).getGBRRecords().size()) : null;

		StringWriter xml = new StringWriter();
		// Serialized before the ZIP is touched, so a serialization failure leaves no new file and
		// no partial entry.
		aSerializer.getXMLFromInstance(xml, aMetadataObject);

		ZipOutputStream zip = (ZipOutputStream) zipStreams.get(type);
		if (null == zip)
		{
			// FileOutputStream truncates an existing file, so a ZIP of this type already on disk,
			// including one finished by an earlier close(), is replaced.
			zip = new ZipOutputStream(new FileOutputStream(getZipFile(type)));
			zipStreams.put(type, zip);
			// The count of this type restarts along with its new file.
			written.put(type, new ArrayList());
		}
		ZipEntry entry = new ZipEntry(name);
		entry.setComment(comment);
		// ZipOutputStream rejects a second entry with the same name, so inserting the same key
		// twice for a type throws ZipException.
		zip.putNextEntry(entry);
		zip.write(xml.toString().getBytes("UTF-8"));
		// Closed before it is recorded, so getCount counts only completed entries.
		zip.closeEntry();
		((List) written.get(type)).add(new String[] { name, comment });

		if (sE1Logger.isDebug())
		{
			sE1Logger.debug(JdeLogComponent.METADATA, "Wrote " + name + " to " + getZipFile(type), null, null, null);
		}
	}

	/**
	 * @param anID key values to match, "" for all objects of the type
	 * @return the number of rows of aType written so far that match anID.
	 */
	public synchronized long getCount(String anID, JdeSpecType aType) throws JDESpecException
	{
		long count = 0;
		List entries = (List) written.get(aType);
		if (null != entries)
		{
			for (Iterator it = entries.iterator(); it.hasNext();)
			{
				String[] entry = (String[]) it.next();
				if (matches(entry[0], anID))
				{
					count += countRows(aType, entry[0], entry[1]);
				}
			}
		}
		return count;
	}

	public synchronized void close()
	{
		for (Iterator it = zipStreams.values().iterator(); it.hasNext();)
		{
			try
			{
				((ZipOutputStream) it.next()).close();
			}
			catch (IOException e)
			{
				sE1Logger.severe(JdeLogComponent.METADATA, "Error completing spec ZIP file in " + getPath(), null, null, e);
			}
		}
		// written is kept, so getCount still answers after close.
		zipStreams.clear();
	}

	public String toString()
	{
		return "WriteRepository(" + getPath() + ")";
	}
}
