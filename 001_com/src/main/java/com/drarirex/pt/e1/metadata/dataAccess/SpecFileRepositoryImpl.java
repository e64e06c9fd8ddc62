package com.drarirex.pt.e1.metadata.dataAccess;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.drarirex.pt.e1.base.metadata.dataAccess.JDESpecAccessFile;
import com.drarirex.pt.e1.base.metadata.dataAccess.JDESpecException;
import com.drarirex.pt.e1.base.metadata.dataAccess.JDESpecManager;
import com.drarirex.pt.e1.base.metadata.dataAccess.SpecAccessBase;
import com.drarirex.pt.e1.base.metadata.types.JdeSpecLocation;
import com.drarirex.pt.e1.base.metadata.types.JdeSpecType;
import com.drarirex.pt.e1.metadata.fileAccess.FileRepository;
import com.drarirex.pt.e1.metadata.fileAccess.ReadRepository;
import com.drarirex.pt.e1.metadata.fileAccess.WriteRepository;

/**
 * Spec File Repository class that implements the JDE access interface.
 *
 */
public class SpecFileRepositoryImpl
    implements JDESpecAccessFile
{
    private static final E1Logger sE1Logger =
        JdeLog.getE1Logger(SpecFileRepositoryImpl.class.getName());

    private FileRepository fileRep;

    /**
     * Creates a new instance of a Spec File Repository.  There are two
     * access modes: read and write.  Any other mode is rejected.
     *
     * @param jdeSpecDirectory the root directory of the spec files.
     * @param mode the defined access modes are defined by:
     * {@linkplain JDESpecManager.AccessMode}.
     * @throws JDESpecException indicates an error during creation.
     */
    public SpecFileRepositoryImpl(String jdeSpecDirectory,
                                  JDESpecManager.AccessMode mode)
        throws JDESpecException
    {
        // The mode decides the repository subclass, and getSpecAccess later relies on that
        // subclass to choose read or write access. A null or any other mode throws Error, which
        // callers catching JDESpecException will not catch.
        if (JDESpecManager.AccessMode.READ == mode)
        {
            fileRep = new ReadRepository(jdeSpecDirectory);
        }
        else if (JDESpecManager.AccessMode.WRITE == mode)
        {
            fileRep = new WriteRepository(jdeSpecDirectory);
        }
        else
        {
            throw new Error("The file access mode, " + mode +
                ", is not supported.");
        }
    }

    /**
     * Creates a new write mode file repository.
     * @param jdeSpecDirectory the JDE spec root directory.
     * @param specName the name of the spec being written.
     * @throws JDESpecException indicates an error during creation.
     */
    public SpecFileRepositoryImpl(String jdeSpecDirectory,
                                  String specName)
        throws JDESpecException
    {
        // This constructor always gives write mode, and the spec name is passed through to the
        // WriteRepository.
        fileRep = new WriteRepository(jdeSpecDirectory, specName);
    }

    /**
     * This returns {@link JdeSpecLocation#REMOTE}.
     * @return {@link JdeSpecLocation#REMOTE}
     */
    public JdeSpecLocation getLocation()
    {
        // This is constant for file repositories, whatever directory or mode they were built with.
        return JdeSpecLocation.REMOTE;
    }

    /**
     * Returns the desired access to the spec of type {@code type}.
     * @param type spec type to be accessed
     * @return the access to the spec type
     * @throws JDESpecException if an error occurs during construction
     * access object.
     */
    public SpecAccessBase getSpecAccess(JdeSpecType type)
        throws JDESpecException
    {
        if (sE1Logger.isDebug())
        {
            sE1Logger.debug(JdeLogComponent.METADATA,
                "Entering getSpecAccess for the file Repository, " +
                fileRep,
                null,
                null,
                null);
        }

        SpecAccessBase specAccess = null;

        // Each call builds a new access object. All of them share this one repository, so closing
        // it affects every access object handed out.
        if (fileRep instanceof ReadRepository)
        {
            specAccess = new SpecReadFileAccessImpl((ReadRepository)fileRep, type);
        }
        else if (fileRep instanceof WriteRepository)
        {
            specAccess = new SpecWriteFileAccessImpl((WriteRepository)fileRep, type);
        }
        else
        {
            throw new Error("No SpecAccessBase implementation for the " +
                "FileRepository implementation, " + fileRep);
        }

        if (sE1Logger.isDebug())
        {
            sE1Logger.debug(JdeLogComponent.METADATA,
                "Successfully created the SpecAccessBase " +
                "implementation : " + specAccess,
                null,
                null,
                null);

        }

        return specAccess;
    }

    /**
     * Closes the underlying file repository.
     */
    public void close()
    {
        if (sE1Logger.isDebug())
        {
            sE1Logger.debug(JdeLogComponent.METADATA,
                "Entering SpecFileRepositoryImpl close.",
                null,
                null,
                null);
        }

        fileRep.close();

        if (sE1Logger.isDebug())
        {
            sE1Logger.debug(JdeLogComponent.METADATA,
                "Exiting SpecFileRepositoryImpl close.",
                null,
                null,
                null);
        }
    }

    protected FileRepository getFileRepository()
    {
        return fileRep;
    }

    public String getPath()
    {
        // This goes through getFileRepository, so a subclass that overrides that getter also
        // changes the path.
        return getFileRepository().getPath();
    }

}
