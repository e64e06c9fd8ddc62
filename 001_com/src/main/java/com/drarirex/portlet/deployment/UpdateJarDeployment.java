/*
 * Rebuilds a jar so that one named entry is either replaced by the contents of a separate
 * deployment file or dropped. Every other entry is copied into a numbered temp file, which is then
 * swapped in for the original jar only if the whole copy succeeded. The public update and delete
 * methods both go through processUpdateOrDelete, and main runs the default update from two
 * command-line paths.
 */
package com.drarirex.portlet.deployment;

import com.brivoza.runtime.generator.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.jar.JarOutputStream;

public class UpdateJarDeployment
{
    private String mDeploymentFileName;
    private String mJarFileName;
    /**
     * Shared by every instance and incremented on each call, so successive temp names differ; for
     * a jar "a.war", the first call writes "a.war.tmp1" and the next writes "a.war.tmp2".
     */
    private static int sFileNameCounter = 1;

    public UpdateJarDeployment()
    {
    }

    public static void main(String[] args)
    {
        // Expects the jar path first and the deployment file path second; any other argument count
        // prints usage and exits with status 0.
        if (args.length != 2)
        {
            System.out.println ("USAGE: UpdateJarDeployment jarFilePathName, deploymentFilePathName");
            System.exit (0);
        }
        UpdateJarDeployment lDeployment = new UpdateJarDeployment (args[0], args[1]);
        try
        {
            lDeployment.update();
        } 
        catch (IOException ex)
        {
            Logger.writeErrorLog(ex);
        }
    }

    public UpdateJarDeployment (String pJarFileName, String pDeploymentFileName)
    {
        mDeploymentFileName = pDeploymentFileName;
        mJarFileName = pJarFileName;
    }

    public void update () throws IOException
    {
        // Replaces the WEB-INF/portlet.xml entry with the deployment file's contents.
        update ("WEB-INF/portlet.xml", "WEB-INF");
    }

    public void delete (String pSourceJarEntryName, String pDeploymentJarEntryName) throws IOException
    {
        processUpdateOrDelete (pSourceJarEntryName, pDeploymentJarEntryName, true);
    }

    public void update (String pSourceJarEntryName, String pDeploymentJarEntryName) throws IOException
    {
        processUpdateOrDelete (pSourceJarEntryName, pDeploymentJarEntryName, false);
    }

    private void processUpdateOrDelete (String pSourceJarEntryName, String pDeploymentJarEntryName, boolean pDelete) throws IOException
    {
        File lJarFile = new File (mJarFileName);
        File lTempFile = new File (mJarFileName + ".tmp" + String.valueOf (sFileNameCounter++));
        boolean lSuccess = false;
        JarFile lSourceJar = new JarFile (lJarFile);
        Logger.writeStatusLog (mJarFileName + " opened.");

        try
        {
            JarOutputStream lDestJar = new JarOutputStream (new FileOutputStream (lTempFile));
            byte[] lBuffer = new byte[1024];
            int lBytesRead;

            try
            {
                // In update mode the new entry is written first, under the source entry name,
                // before any copied entries.
                if (!pDelete)
                {
                    FileInputStream lDeploymentFile = new FileInputStream (mDeploymentFileName);
                    try
                    {
                        //Add our deployment entry
                        JarEntry lEntry = new JarEntry (pSourceJarEntryName);
                        lDestJar.putNextEntry (lEntry);
                        while ((lBytesRead = lDeploymentFile.read (lBuffer)) != -1)
                        {
                            lDestJar.write (lBuffer, 0, lBytesRead);
                        }
                        Logger.writeStatusLog (lEntry.getName() + " added.");
                    }
                    finally
                    {
                        lDeploymentFile.close();
                    }
                }

                //Add all other entries
                for (Enumeration lEntries = lSourceJar.entries(); lEntries.hasMoreElements();)
                {
                    JarEntry lEntry = (JarEntry) lEntries.nextElement();
                    // The match ignores case, so an old entry named "web-inf/PORTLET.xml" is also
                    // skipped. This keeps the replacement from appearing twice and is what removes
                    // the entry in delete mode.
                    if (!lEntry.getName().equalsIgnoreCase (pSourceJarEntryName))
                    {
                        InputStream lEntryStream = lSourceJar.getInputStream (lEntry);
                        // The source entry object is reused as is, so the copied entry keeps its
                        // name and stored attributes.
                        lDestJar.putNextEntry (lEntry);
                        while ((lBytesRead = lEntryStream.read (lBuffer)) != -1)
                        {
                            lDestJar.write (lBuffer, 0, lBytesRead);
                        }
                    }
                }
                // Set only after every entry has been copied; it decides both whether the temp
                // file is discarded and whether the swap below runs.
                lSuccess = true;
            } 
            catch (IOException ex)
            {
                Logger.writeErrorLog(ex);
                //Write an entry so the output jar has at least one before it is closed
                lDestJar.putNextEntry(new JarEntry("stub"));
                lSourceJar.close();
                // The partial temp file is removed and the original exception is rethrown to the
                // caller.
                lTempFile.delete();
                throw ex;
            }
            finally
            {
                lDestJar.close();
            }
        } 
        finally
        {
            lSourceJar.close();
            Logger.writeStatusLog (mJarFileName + " closed.");
            // Any failure, including one thrown outside the inner catch, leaves the original jar
            // untouched and discards the temp file.
            if (!lSuccess)
            {
                lTempFile.delete();
            }
        }

        if (lSuccess)
        {
            // The original is deleted before the rename; if the delete fails, this is only logged
            // and the rename is still attempted.
            lJarFile.delete();
            if (lJarFile.exists()) Logger.writeStatusLog ("File did not delete");
            lTempFile.renameTo (lJarFile);
            Logger.writeStatusLog (mJarFileName + " updated.");
        }
    }

    public String getDeploymentFileName()
    {
        return mDeploymentFileName;
    }

    public void setDeploymentFileName (String deploymentFileName)
    {
        mDeploymentFileName = deploymentFileName;
    }

    public String getJarFileName()
    {
        return mJarFileName;
    }

    public void setJarFileName (String jarFileName)
    {
        mJarFileName = jarFileName;
    }
}
