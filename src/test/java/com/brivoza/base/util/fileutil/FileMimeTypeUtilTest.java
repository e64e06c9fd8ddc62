package com.brivoza.base.util.fileutil;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

/**
 * Files checked by their extension and signature before they are kept.
 */
public class FileMimeTypeUtilTest
{
    @Test
    public void aFileWithTwoExtensionsIsBlocked() throws Exception
    {
        File dir = Files.createTempDirectory("mime").toFile();
        File file = new File(dir, "report.v2.txt");
        Files.write(file.toPath(), "plain text".getBytes("UTF-8"));
        try {
            assertTrue(FileMimeTypeUtil.checkBlockMagicNumber(file.getPath()));
        } finally {
            file.delete();
            dir.delete();
        }
    }

    /** A text file that is gone before its signature is read cannot be checked, and is blocked. */
    @Test
    public void aFileThatCannotBeReadIsBlocked() throws Exception
    {
        File dir = Files.createTempDirectory("mime").toFile();
        try {
            assertTrue(FileMimeTypeUtil.checkBlockMagicNumber(new File(dir, "notes.txt").getPath()));
        } finally {
            dir.delete();
        }
    }
}
