/*
 * File chooser limited to directories. Every constructor passes its arguments to JFileChooser and
 * then calls construct, which sets directories-only mode, adds a ConfigDirFilter and logs the
 * starting directory. Constructors given no directory start at the shared sCurrentDirectory, which
 * begins as the filesystem root.
 */
package com.brivoza.runtime.generator.view;

import com.brivoza.runtime.generator.Logger;

import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileFilter;
import javax.swing.filechooser.FileSystemView;

public class ConfigDirectoryChooser extends JFileChooser
{
    /**
     * Shared by all instances; the filter uses it, and choosers built without a starting
     * directory open at it.
     */
    private static File sCurrentDirectory = new File("/");
    
    /**
     * Runs after the superclass constructor and any setCurrentDirectory call, so the logged path
     * is the directory the chooser actually opens in.
     */
    private void construct()
    {
        setFileSelectionMode(DIRECTORIES_ONLY);
        addChoosableFileFilter(new ConfigDirFilter(sCurrentDirectory));
        
        Logger.writeStatusLog("Current Directory for ConfigDirectoryChooser: " + getCurrentDirectory().getPath());
    }
    
    public ConfigDirectoryChooser()
    {
        super();
        setCurrentDirectory(sCurrentDirectory);
        construct();
    }
    
    public ConfigDirectoryChooser(String currentDirectoryPath)
    {
        super(currentDirectoryPath);
        construct();
    }
    
    public ConfigDirectoryChooser(File currentDirectory)
    {
        super(currentDirectory);
        construct();
    }
    
    public ConfigDirectoryChooser(FileSystemView fSV)
    {
        super(fSV);
        setCurrentDirectory(sCurrentDirectory);
        construct();
    }
    
    public ConfigDirectoryChooser(File currentDirectory, FileSystemView fSV)
    {
        super(currentDirectory, fSV);
        construct();
    }
    
    public ConfigDirectoryChooser(String currentDirectoryPath, FileSystemView fSV)
    {
        super(currentDirectoryPath, fSV);
        construct();
    }
    
    
    class ConfigDirFilter extends FileFilter
    {
        private File mCurrentDirectoryReference;
        
        public ConfigDirFilter(File file)
        {
            mCurrentDirectoryReference = file;
        }
        
        /**
         * Accepts every file. A directory is also stored as this filter's reference, which
         * replaces only the filter's own field and never the shared static.
         */
        public boolean accept(File file)
        {          
                if(file.isDirectory())
                {
                    mCurrentDirectoryReference = file;
                    return true;
                }
                return true;
        }
        
        public String getDescription()
        {
            // Described as *.* because the filter lets every file through.
            return "*.*";
        }
    }
}
