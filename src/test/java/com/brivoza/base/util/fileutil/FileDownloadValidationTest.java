package com.brivoza.base.util.fileutil;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

/**
 * A file path asked of the download service passes only when the file lies in the download
 * folder of its type under the web application's folder.
 */
public class FileDownloadValidationTest
{
    @Test
    public void onlyAFileInTheDownloadFolderPasses() throws Exception
    {
        File root = Files.createTempDirectory("download").toFile();
        File inside = new File(root, "app/temp/export.csv");
        File outside = new File(root, "other/app/temp/export.csv");
        inside.getParentFile().mkdirs();
        outside.getParentFile().mkdirs();
        inside.createNewFile();
        outside.createNewFile();
        FileConstants.setRelativePath(new File(root, "app").getPath());

        assertTrue(FileDownloadValidation.validateDownloadPath(inside.getPath(), "s1", "0", null));
        assertFalse(FileDownloadValidation.validateDownloadPath(outside.getPath(), "s1", "0", null));
    }
}
