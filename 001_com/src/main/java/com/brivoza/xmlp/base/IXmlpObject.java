package com.brivoza.xmlp.base;

import com.brivoza.base.datatypes.JDECalendar;

import java.io.IOException;
import java.io.InputStream;

/**
 * An object of the XML publisher repository (template, translation, transformation, XML data or
 * report output): its repository keys and descriptions and the file it holds.
 */
public interface IXmlpObject
{
    public String getUid();
    public void setUid(String uid);
    public String getObjId();
    public void setObjId(String objId);
    public String getObjDescription();
    public void setObjDescription(String description);
    /** @return the object type code (see XmlpObjectType) */
    public String getObjectType();
    public String getSysCode();
    public void setSysCode(String sysCode);
    public String getSysReporting();
    public void setSysReporting(String sysReporting);
    public String getLanguage();
    public void setLanguage(String language);
    public String getRegion();
    public void setRegion(String region);
    public String getLocalized();
    public void setLocalized(String localized);
    public String getPid();
    public void setPid(String pid);
    public String getServer();
    public void setServer(String server);
    public String getUser();
    public void setUser(String user);
    public void setLastModifiedDate(JDECalendar date);
    /** @param time the time as HHmmss */
    public void setLastModifiedTime(int time);
    /** @return the file extension, such as "RTF" */
    public String getFileType();
    /**
     * The type is kept as text; in XmlpObject, an extension unknown to XmlpFileType makes isValid
     * false.
     */
    public void setFileType(String fileType);
    public String getFilename();
    public void setFilename(String filename);
    /** the file is on disk at this path; its data is read when asked for */
    public void setAbsolutePath(String path);

    /**
     * @param binary the data is the file itself; otherwise it is the file as Base64 text
     */
    public void setFileData(byte[] data, boolean binary) throws IOException;

    /**
     * @param binary give the file itself; otherwise the file as Base64 text
     */
    public byte[] getFileData(boolean binary) throws IOException;

    /**
     * Reads the file from the stream.
     *
     * @param keepOpen leave the stream open
     */
    public void read(InputStream in, boolean keepOpen) throws IOException;

    /**
     * @return true when the file is one the XML publisher reads for this object type
     */
    public boolean isValid();
}
