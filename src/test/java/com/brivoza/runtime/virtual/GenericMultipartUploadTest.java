package com.brivoza.runtime.virtual;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.drarirex.e1.container.MafletServiceRequest;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.lang.reflect.Proxy;

import org.junit.Test;
import org.springframework.mock.web.DelegatingServletInputStream;

/** A multipart post's fields and files, as the upload services read them. */
public class GenericMultipartUploadTest
{
    private static MafletServiceRequest post() throws IOException
    {
        final byte[] body = ("--B\r\nContent-Disposition: form-data; name=\"path\"\r\n\r\nup\r\n"
            + "--B\r\nContent-Disposition: form-data; name=\"file\"; filename=\"note.txt\"\r\nContent-Type: text/plain\r\n\r\nhello\r\n"
            + "--B--\r\n").getBytes("ISO-8859-1");
        final DelegatingServletInputStream in = new DelegatingServletInputStream(new ByteArrayInputStream(body));
        return (MafletServiceRequest) Proxy.newProxyInstance(GenericMultipartUploadTest.class.getClassLoader(),
            new Class[] { MafletServiceRequest.class },
            (proxy, method, args) -> "getContentType".equals(method.getName()) ? "multipart/form-data; boundary=B"
                : "getContentLength".equals(method.getName()) ? (Object) body.length : in);
    }

    /** A path field without a save directory or default path names no folder: the file is refused with code 6. */
    @Test
    public void pathFieldWithoutDefaultPathRefusesTheFile() throws Exception
    {
        GenericMultipartUpload upload = new GenericMultipartUpload(post(), 1024);
        try
        {
            upload.startFileUpload();
            fail("the file was saved");
        }
        catch (IOException e)
        {
            assertEquals(6, upload.getErrorCode());
        }
        assertEquals("up", upload.getParameter("path"));
    }

    /** A mail merge upload built without a directory has no place for the file and says so. */
    @Test
    public void mailMergeUploadWithoutDirectoryRefusesTheFile() throws Exception
    {
        try
        {
            new MultipartUploadMailMerge(post());
            fail("the file was saved");
        }
        catch (IOException e)
        {
            assertEquals("No save directory for file: note.txt", e.getMessage());
        }
    }
}
