/*
 * Holds one XML publisher object of any type in memory: repository keys and descriptions as plain
 * strings, a type fixed at creation, and the file either as bytes or as a disk path read on first
 * demand. The two ways of giving the file share one rule: setFileData drops the path, and
 * getFileData reads the path only while no bytes are held. So bytes win over a path set later.
 * Base64 is handled only when data goes in or out, and the bytes kept are the decoded file.
 */
package com.brivoza.xmlp.base;

import com.brivoza.base.datatypes.JDECalendar;
import com.brivoza.xmlp.inputs.IXmlpInput;
import com.brivoza.xmlp.outputs.IXmlpOutput;
import com.brivoza.xmlp.templates.IXmlpTemplate;
import com.brivoza.xmlp.transformations.IXmlpTransformation;
import com.brivoza.xmlp.translations.IXmlpTranslation;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Base64;

/**
 * The XML publisher object of every type; XmlpObjectFactory makes it for the type wanted.
 */
class XmlpObject implements IXmlpInput, IXmlpOutput, IXmlpTemplate, IXmlpTransformation, IXmlpTranslation
{
    /**
     * Fixed at creation and read by getObjectType, so an object cannot change kind later; only its
     * file type string can change.
     */
    private final XmlpObjectType mType;
    private String mUid = "";
    private String mObjId = "";
    private String mObjDescription = "";
    private String mSysCode = "";
    private String mSysReporting = "";
    private String mLanguage = "";
    private String mRegion = "";
    private String mLocalized = "";
    private String mPid = "";
    private String mServer = "";
    private String mUser = "";
    private JDECalendar mLastModifiedDate = null;
    private int mLastModifiedTime = 0;
    /**
     * Extension text such as "RTF", not an XmlpFileType. The constructor turns a null file type
     * into an empty string, and setFileType may store any text, which isValid maps back without
     * regard to case.
     */
    private String mFileType;
    private String mFilename = "";
    /**
     * Set only by setAbsolutePath and cleared by setFileData; while mData is null, getFileData
     * reads this file into mData.
     */
    private String mAbsolutePath = null;
    /**
     * The raw file bytes, null until data is set or read; never kept as Base64.
     */
    private byte[] mData = null;

    XmlpObject(XmlpObjectType type, XmlpFileType fileType)
    {
        mType = type;
        mFileType = fileType == null ? "" : fileType.getFileExtention();
    }

    XmlpObjectType getType()
    {
        return mType;
    }

    public String getUid() { return mUid; }
    public void setUid(String s) { mUid = s; }
    public String getObjId() { return mObjId; }
    public void setObjId(String s) { mObjId = s; }
    public String getObjDescription() { return mObjDescription; }
    public void setObjDescription(String s) { mObjDescription = s; }
    public String getObjectType() { return mType.getObjType(); }
    public String getSysCode() { return mSysCode; }
    public void setSysCode(String s) { mSysCode = s; }
    public String getSysReporting() { return mSysReporting; }
    public void setSysReporting(String s) { mSysReporting = s; }
    public String getLanguage() { return mLanguage; }
    public void setLanguage(String s) { mLanguage = s; }
    public String getRegion() { return mRegion; }
    public void setRegion(String s) { mRegion = s; }
    public String getLocalized() { return mLocalized; }
    public void setLocalized(String s) { mLocalized = s; }
    public String getPid() { return mPid; }
    public void setPid(String s) { mPid = s; }
    public String getServer() { return mServer; }
    public void setServer(String s) { mServer = s; }
    public String getUser() { return mUser; }
    public void setUser(String s) { mUser = s; }
    public void setLastModifiedDate(JDECalendar date) { mLastModifiedDate = date; }
    public void setLastModifiedTime(int time) { mLastModifiedTime = time; }
    public String getFileType() { return mFileType; }
    public void setFileType(String s) { mFileType = s; }
    public String getFilename() { return mFilename; }
    public void setFilename(String s) { mFilename = s; }
    public void setAbsolutePath(String path) { mAbsolutePath = path; }

    public void setFileData(byte[] data, boolean binary) throws IOException
    {
        try
        {
            // A null array stays null in both modes. Non-binary input goes through the MIME
            // decoder, which skips line breaks, so Base64 text wrapped over several lines decodes
            // the same as unwrapped text.
            mData = data == null || binary ? data : Base64.getMimeDecoder().decode(data);
        }
        catch (IllegalArgumentException e)
        {
            throw new IOException("File data is not Base64: " + e.getMessage());
        }
        // Clearing the path means getFileData will not later reload the disk file over these
        // bytes, even when the data given was null.
        mAbsolutePath = null;
    }

    public byte[] getFileData(boolean binary) throws IOException
    {
        // Only the first call with a path and no bytes touches the disk; read closes the stream,
        // and mData then holds the file, so later calls skip this step.
        if (mData == null && mAbsolutePath != null)
        {
            read(new FileInputStream(new File(mAbsolutePath)), false);
        }
        if (mData == null || binary)
        {
            return mData;
        }
        // Encoding uses the basic encoder, without line breaks, so with binary false a 3-byte file
        // comes back as 4 Base64 bytes.
        return Base64.getEncoder().encode(mData);
    }

    public void read(InputStream in, boolean keepOpen) throws IOException
    {
        try
        {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            // Copies in 8192-byte chunks until read returns -1 at end of stream; a 20000-byte file
            // takes reads of 8192, 8192 and 3616 bytes.
            for (int n; (n = in.read(buf)) > 0;)
            {
                out.write(buf, 0, n);
            }
            // If an IOException is thrown mid-stream, this assignment is skipped and the earlier
            // data is kept.
            mData = out.toByteArray();
        }
        finally
        {
            // Runs on success and failure alike, so with keepOpen false the caller never has to
            // close the stream.
            if (!keepOpen)
            {
                in.close();
            }
        }
    }

    /**
     * A file is valid when it has data and its type is a template, translation or transformation
     * file type (RTF, PDF, XSL, XLF).
     */
    public boolean isValid()
    {
        // The string is trimmed and compared without regard to case, so a file type set as " rtf "
        // still counts as RTF.
        XmlpFileType t = XmlpFileType.getFileTypeExtentionMapping(mFileType);
        return mData != null && mData.length > 0
            && (t == XmlpFileType.RTF || t == XmlpFileType.PDF || t == XmlpFileType.XSL || t == XmlpFileType.XLF);
    }
}
