package com.brivoza.base;

import com.brivoza.base.util.Statics;

import java.io.Serializable;
import java.util.StringTokenizer;

/**
 * This class is used by all errors created within an ErrorTable.
 */
public class ErrorItem implements Serializable
{
    /**
     * Fixed so that instances serialized by one build still deserialize in another. Changing it
     * makes earlier serialized forms unreadable.
     */
    static final long serialVersionUID = 901833407686L;

    /**
     * Error Levels D ERROR_LEVEL_NONE
     */
    public static final int ERROR_LEVEL_NONE = 0;
    /**
     * Error Levels D ERROR_LEVEL_ERROR
     */
    public static final int ERROR_LEVEL_ERROR = 1;
    /**
     * Error Levels D ERROR_LEVEL_WARNING
     */
    public static final int ERROR_LEVEL_WARNING = 2;
    /**
     * Error Levels D ERROR_LEVEL_INFORMATIONAL
     */
    public static final int ERROR_LEVEL_INFORMATIONAL = 3;

    private String mError;
    private String mSubText;
    private String mAlphaDescriptionTemplate;
    private String mGlossaryTextTemplate;
    /**
     * File name and line number are set only through their setters. The constructor leaves them
     * null and 0. toString reports them but debug does not.
     */
    private String mFileName;
    /**
     * Expected to be one of the ERROR_LEVEL_ constants. Neither the constructor nor the setter
     * checks the range.
     */
    private int    mErrorLevel;
    private int    mIdItem;
    private int    mLineNumber;
    
    /**
   	 *    Default Constructor.
   	 */
    public ErrorItem()
    {
    }
  
    
    /**
     * 
     * This constructor takes several parameters to construct an ErrorItem
     * object.
     * @param errorlevel indicates type of error. 
     * @param idItem specifies the index position of the Error within the Error Catalog. 
     * @param error SZ Error number
     * @param subText a | delimited string of tokens which are substitued
     * into the Alpha Description Template.
     * @param alphaDescriptionTemplate Template containing & symbols 
     * representing various to be substituted with a String.
     * @param glossaryTextTemplate provides further addition information
     * about the Error item.
     */
    public ErrorItem( int errorlevel, int idItem, String error, String subText, String alphaDescriptionTemplate, String glossaryTextTemplate )
    {
        mErrorLevel = errorlevel;
        mIdItem = idItem;
        mError  = error;     // SZ Error
        mSubText = subText;  // substitute tokens
        mAlphaDescriptionTemplate = alphaDescriptionTemplate;
        mGlossaryTextTemplate = glossaryTextTemplate;
    }

    /**
     * Sets the SZ Error.
     * @param error
     */
    public void setSZError(String error)
    {
        mError = error;
    }
 
    /**
     * Returns the SZ Error.
     * @return
     */
    public String getSZError()
    {
        return mError;
    }

    /**
     * This ia | delimited string containing tokens to substitued into
     * the Alpha Description message.
     * @param subText
     */ 
    public void setSubText(String subText)
    {
        mSubText = subText;
    }
    
    /**
     * Returns | delimited string containing tokens to substitued into
     * the Alpha Description message.
     * @return
     */
    public String getSubText()
    {
        return mSubText;
    }

    /**
     * Indicates type of error 
     * (ErrorItem.ERROR_LEVEL_NONE | ERROR_LEVEL_ERROR | ERROR_LEVEL_WARNING | ERROR_LEVEL_INFORMATIONAL).
     * @param errorLevel
     */
    public void setErrorLevel(int errorLevel)
    {
        mErrorLevel = errorLevel;
    }
    
    /**
     * Returns type of error 
     * (ErrorItem.ERROR_LEVEL_NONE | ERROR_LEVEL_ERROR | ERROR_LEVEL_WARNING | ERROR_LEVEL_INFORMATIONAL).
     * @return
     */
    public int getErrorLevel()
    {
        return mErrorLevel;
    }
    
    /**
     * Specifies the index position of the error within the Error Catalog.
     * @param idItem
     */
    public void setIDItem(int idItem)
    {
        mIdItem = idItem;
    }

    /**
     * Returns the index position of the error within the Error Catalog.
     * @return
     */
    public int getIDItem()
    {
        return mIdItem;
    }
    
    /**
     * Sets the template used for building the short descriptive message
     * associated with the Error item.
     * @param alphaDescriptionTemplate
     */
    public void setAlphaDescriptionTemplate(String alphaDescriptionTemplate)
    {
        mAlphaDescriptionTemplate = alphaDescriptionTemplate;
    }
    
    /**
     * Returns the template used for building the short descriptive message
     * associated with the Error item.
     * @return
     */
    public String getAlphaDescriptionTemplate()
    {
        return mAlphaDescriptionTemplate;
    }
    
    /**
     * Sets the template used for building a longer descriptive message
     * associated with the Error item.
     * @param glossaryTextTemplate
     */
    public void setGlossaryTextTemplate(String glossaryTextTemplate)
    {
        mGlossaryTextTemplate = glossaryTextTemplate;
    }

    /**
     * Returns the template used for building a longer descriptive message
     * associated with the Error item.
     * @return
     */
    public String getGlossaryTextTemplate()
    {
        return mGlossaryTextTemplate;
    }


    /**
     * Returns the Alpha Description message generated by 
     * subsituting String tokens into the corresponding tokens 
     * (those beginning with the & character) in the 
     * Alpha Description Template.
     * @return
     */
    public String getAlphaDescription()
    {
        // Substitution runs on every call with the current subText. Nothing is cached.
        return substituteText( getAlphaDescriptionTemplate() );
    }

    /**
     * Returns the Glossary Text message generated by 
     * subsituting String tokens into the corresponding tokens 
     * (those beginning with the & character) in the 
     * Glossary Text Template.
     * @return
     */
    public String getGlossaryText()
    {
        return substituteText( getGlossaryTextTemplate() );
    }

    /**
     * Substitues tokens in the specified template with
     * string tokens in the ErrorItem's subText member variable.
     * A | character must be used to delimit the tokens.
     * @param template containing & symbols representing various 
     * to be substituted with a String.
     */
    public String substituteText( String template )
    {
        return substituteText(template, getSubText());
    }

    /**
     * Substitues tokens in the specified template with
     * string tokens in the specified delimiter separated string.
     * @param template
     * @param sub
     * @return
     */
    public static String substituteText(String template, String sub)
    {
        // A null template or null sub returns the template unchanged. Tokens are numbered from 1:
        // sub "A|B" turns "Field &1 in &2" into "Field A in B". StringTokenizer skips empty
        // tokens, so "A||B" still puts B into "&2". Placeholders with no matching token stay as
        // written.
        if ( sub != null && template != null )
        {
            StringTokenizer st = new StringTokenizer( sub, "|" );
            // The count is taken before the loop, so nextToken is called exactly n times.
            int n = st.countTokens();
            for ( int i = 0; i < n; i++ )
            {
                template = Statics.replace( 
                    template, "&"+(i+1), st.nextToken() );
            }
        }

        return template;
    }

    /**
     * To debug the error item
     */
    public void debug()
    {
        Statics.print( "mError: "+mError );
        Statics.print( "mSubText: "+mSubText );
        Statics.print( "mAlphaDescriptionTemplate: "+mAlphaDescriptionTemplate );
        Statics.print( "mGlossaryTextTemplate: "+mGlossaryTextTemplate );
        Statics.print( "mErrorLevel: "+mErrorLevel );
        Statics.print( "mIdItem: "+mIdItem );
    }

    /**
     * Returns the debug info of this error item as a string.
     * @see java.lang.Object#toString()
     */
    public String toString()
    {
        // Unlike debug, this also reports the file name and line number.
        StringBuffer sb = new StringBuffer(256);
        sb.append("mError: "); sb.append(mError); sb.append('\n');
        sb.append("mSubText: "); sb.append(mSubText); sb.append('\n');
        sb.append("mAlphaDescriptionTemplate: "); sb.append(mAlphaDescriptionTemplate); sb.append('\n');
        sb.append("mGlossaryTextTemplate: "); sb.append(mGlossaryTextTemplate); sb.append('\n');
        sb.append("mErrorLevel: "); sb.append(mErrorLevel); sb.append('\n');
        sb.append("mIdItem: "); sb.append(mIdItem); sb.append('\n');
        sb.append("mFileName: "); sb.append(mFileName); sb.append('\n');
        sb.append("mLineNumber: "); sb.append(mLineNumber); sb.append('\n');
        return sb.toString();
    }

    /**
     * Sets the file name of this ErrorItem object.
     * @param filename
     */
    public void setFileName(String filename)
    {
        mFileName = filename;
    }

    /**
     * Returns the file name of this ErrorItem object.
     * @return
     */
    public String getFileName()
    {
        return mFileName;
    }

    /**
     * Sets the line number of this ErrorItem object.
     * @param lineNumber
     */    
    public void setLineNumber(int lineNumber)
    {
        mLineNumber = lineNumber;
    }

    /**
     * Returns the line number of this ErrorItem object.
     * @return
     */
    public int getLineNumber()
    {
        return mLineNumber;
    }
}
