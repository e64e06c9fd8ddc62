package com.drarirex.pt.e1.base.metadata.rda;

import com.drarirex.pt.e1.base.metadata.types.FixedLengthString;
import com.drarirex.pt.e1.base.metadata.types.UnsignedInt;
import com.drarirex.pt.e1.base.metadata.types.UnsignedShort;

/**
 * This interface represents a report Print information. Contains information
 * about the page orientation, paper source, queue name and so forth.
 * 
 */
public interface IRDAPrintInfo {

    /**
     * Retrieves the page size parameter.
     * 
     * @return the page size parameter.
     */
    UnsignedShort getPageSize();

    /**
     * Sets the page size.
     * 
     * @param pageSize the page size.
     */
    void setPageSize(UnsignedShort pageSize);

    /**
     * Retrieves the page width.
     * 
     * @return the page width parameter.
     */
    UnsignedInt getPageWidth();

    /**
     * Sets the page width.
     * 
     * @param pageWidth the page width.
     */
    void setPageWidth(UnsignedInt pageWidth);

    /**
     * Retrieves the page height.
     * 
     * @return the page height parameter.
     */
    UnsignedInt getPageHeight();

    /**
     * Sets the page height.
     * 
     * @param pageHeight the page height.
     */
    void setPageHeight(UnsignedInt pageHeight);

    /**
     * Retrieves the paper source.
     * 
     * @return the paper source parameter.
     */
    UnsignedShort getPageSource();

    /**
     * Sets the paper source.
     * 
     * @param pageSource the page source to set.
     */
    void setPageSource(UnsignedShort pageSource);

    /**
     * Retrieves orientation parameter.
     * 
     * @return the orientation parameter.
     */
    UnsignedShort getPageOrientation();

    /**
     * Sets the orientation.
     * 
     * @param pageOrientation the page orientation parameter.
     */
    void setPageOrientation(UnsignedShort pageOrientation);

    /**
     * Retrieves the font.
     * 
     * @return the font parameter.
     */
    RDAFont getFont();

    /**
     * Sets the font.
     * 
     * @param font the font parameter.
     */
    void setFont(RDAFont font);

    /**
     * Retrieves the character set.
     * 
     * @return the character set parameter.
     */
    RDACharacterSet getCharacterSet();

    /**
     * Sets the char set.
     * 
     * @param characterSet the character set parameter.
     */
    void setCharacterSet(RDACharacterSet characterSet);

    /**
     * Retrieves the code page.
     * 
     * @return the code page parameter.
     */
    RDACodePage getCodePage();

    /**
     * Sets the code page.
     * 
     * @param codePage the code page parameter.
     */
    void setCodePage(RDACodePage codePage);

    /**
     * Retrieves the server string.
     * 
     * @return the server string parameter.
     */
    RDAServerString getServerString1();

    /**
     * Sets the server string.
     * 
     * @param serverString1 the server string parameter.
     */
    void setServerString1(RDAServerString serverString1);

    /**
     * Retrieves the server string 2.
     * 
     * @return the server string parameter.
     */
    RDAServerString getServerString2();

    /**
     * Sets the server string 2.
     * 
     * @param serverString2 the server string parameter.
     */
    void setServerString2(RDAServerString serverString2);

    /**
     * Retrieves the printer type.
     * 
     * @return the printer type parameter.
     */
    UnsignedInt getPrinterType();

    /**
     * Sets the printer type.
     * 
     * @param printerType the printer type parameter.
     */
    void setPrinterType(UnsignedInt printerType);

    /**
     * Retrieves the queue name.
     * 
     * @return the queue name parameter.
     */
    RDAQueue getQueueName();

    /**
     * Sets the queue name.
     * 
     * @param queueName the queue parameter.
     */
    void setQueueName(RDAQueue queueName);

    /**
     * Wrapper class for creating PrintInfo elements.
     */
    public final static class RDAFont extends FixedLengthString {
	    /**
	     * Capacity handed to FixedLengthString. It is a compile-time constant, so EMPTY_STRING
	     * below gets 31 during class initialization whatever the declaration order.
	     */
	    public static final int MAX_LENGTH = 31;
	    /**
	     * Shared instance built from "", so every user of EMPTY_STRING holds the same object.
	     */
	    public static final RDAFont EMPTY_STRING = new RDAFont("");
	    public RDAFont(String strFont) {
	        super(MAX_LENGTH, strFont);
	    }
    }

    /**
     * Wrapper class for creating PrintInfo elements.
     */
    public final static class RDACharacterSet extends FixedLengthString {
	    /**
	     * Character set capacity is 9, against 31 for the font. Each wrapper carries its own
	     * MAX_LENGTH, so equal text in two wrapper types still has different limits.
	     */
	    public static final int MAX_LENGTH = 9;
	    public static final RDACharacterSet EMPTY_STRING = new RDACharacterSet("");
	    public RDACharacterSet(String strCharSet) {
	        super(MAX_LENGTH, strCharSet);
	    }
    }

    /**
     * Wrapper class for creating PrintInfo elements.
     */
    public final static class RDACodePage extends FixedLengthString {
	    /**
	     * Code page capacity is 4, the smallest of these limits.
	     */
	    public static final int MAX_LENGTH = 4;
	    public static final RDACodePage EMPTY_STRING = new RDACodePage("");
	    public RDACodePage(String strCodePage) {
	        super(MAX_LENGTH, strCodePage);
	    }
    }

    /**
     * Wrapper class for creating PrintInfo elements.
     */
    public final static class RDAServerString extends FixedLengthString {
	    /**
	     * Server string capacity is 32. Both server string properties use this same class and
	     * therefore the same limit.
	     */
	    public static final int MAX_LENGTH = 32;
	    public static final RDAServerString EMPTY_STRING = new RDAServerString("");
	    public RDAServerString(String strServerString) {
	        super(MAX_LENGTH, strServerString);
	    }
    }

    /**
     * Wrapper class for creating PrintInfo elements.
     */
    public final static class RDAQueue extends FixedLengthString {
	    /**
	     * Queue name capacity is 10.
	     */
	    public static final int MAX_LENGTH = 10;
	    public static final RDAQueue EMPTY_STRING = new RDAQueue("");
	    public RDAQueue(String strQueueName) {
	        super(MAX_LENGTH, strQueueName);
	    }
    }

}
