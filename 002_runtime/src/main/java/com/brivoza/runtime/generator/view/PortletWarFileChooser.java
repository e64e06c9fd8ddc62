package com.brivoza.runtime.generator.view;

import com.brivoza.runtime.generator.Logger;

import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileFilter;
import javax.swing.filechooser.FileSystemView;

/**
 * Provides a specialized FileChooser for choosing web archive files for doing
 * portlet code generation.
 */
public class PortletWarFileChooser extends JFileChooser
{
    /**
     * Starting directory shared by all choosers of this class. Default is set
     * to root of server.
     */
    private static File sCurrentDirectory = new File("/");
    
    /**
     * Constructor routine to do common construction for all
     * objects of this Class.
     */
    private void construct()
    {
        setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);
        addChoosableFileFilter(new WarFilter(sCurrentDirectory));
        
        // This runs after the super constructor, so the shared directory replaces any directory
        // passed to the constructor.
        setCurrentDirectory(sCurrentDirectory);
        Logger.writeStatusLog("Current directory for PortletWarFileChooser: " + sCurrentDirectory.getPath());
    }

    //////////////////////////////////
    // Override constructors
    //////////////////////////////////
    
    public PortletWarFileChooser()
    {
        super();
        construct();
    }

    public PortletWarFileChooser(String currentDirectoryPath)
    {
        super(currentDirectoryPath);
        construct();
    }

    public PortletWarFileChooser(File currentDirectory)
    {
        super(currentDirectory);
        construct();
    }

    public PortletWarFileChooser(FileSystemView fsv)
    {
        super(fsv);
        construct();
    }

    public PortletWarFileChooser(File currentDirectory, FileSystemView fsv)
    {
        super(currentDirectory, fsv);
        construct();
    }

    public PortletWarFileChooser(String currentDirectoryPath, FileSystemView fsv)
    {
        super(currentDirectoryPath, fsv);
        construct();
    }
    
    ///////////////////////////
    // Helper class
    ///////////////////////////
    
    /**
     * Provides a filter for viewing only directories and *.war files.
     */
    private class WarFilter extends FileFilter
    {
        /**
         * This value is recorded but never read back.
         */
        private File mCurrentDirectoryReference;
        
        public WarFilter(File currentDirectoryReference)
        {
            mCurrentDirectoryReference = currentDirectoryReference;
        }
        
        /*
         * @see javax.swing.filechooser.FileFilter#accept(java.io.File)
         */
        public boolean accept(File aFile)
        {
            if (aFile.isDirectory())
            {
            	// Keep track of the last directory seen.
            	mCurrentDirectoryReference = aFile;
            	return true;
            }
            else
            {
            	// The match is case-sensitive, so names ending in ".WAR" are hidden.
            	return aFile.getName().endsWith(".war");
            }
        }

        /*
         * @see javax.swing.filechooser.FileFilter#getDescription()
         */
        public String getDescription()
        {
            return "*.war";
        }
    }
}
