package com.brivoza.base.util;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;

import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.ArrayList;

/**
 * This class provides utilities for creating grid files and parsing
 * grid files in code.
 */
public class GridFileUtils
{

    private static E1Logger sE1Logger = 
        JdeLog.getE1Logger(GridFileUtils.class.getName());

    /**
     * Private default constructor for a class with all static 
     * methods.
     */
    private GridFileUtils()
    {}

    /**
     * Set some limits on the number of records allowed in a file.
     */
    private static final int MAX_RECORDS_ALLOWED = 1000000000;

    /**
     * Set some limits on the number of fields allowed in a record.
     */
    private static final int MAX_FIELDS_ALLOWED = 1000000000;


    /**
     * Internal selectors for the separator: a comma for CSV, a tab for tab delimited.
     */
    private static final int FILE_TYPE_CSV      = 0;
    private static final int FILE_TYPE_TAB      = 1;


    /**
     * Export mode "MODE_EXPORTNONE" used to invoke output method.
     * Nothing will be exported. 
     */
    public static final int MODE_EXPORTNONE        = 0;

    /** 
     * Export mode "MODE_EXPORTEXCEL" used to invoke output method.
     * Settings for exporting to Excel.  
     */
    public static final int MODE_EXPORTEXCEL       = 1;

    /** 
     * Export mode "MODE_EXPORTWORD" used to invoke output method.
     * Settings for exporting to Word. 
     */
    public static final int MODE_EXPORTWORD        = 2;

    /** 
     * Export mode "MODE_EXPORTCSV" used to invoke output method.
     * Settings for exporting to CSV.
     */
    public static final int MODE_EXPORTCSV         = 3;

    /** 
     * Export mode "MODE_EXPORTTAB" used to invoke output method.
     * Settings for exporting to Tab delimited.
     */
    public static final int MODE_EXPORTTAB         = 4;

    /** 
     * Export mode "MODE_EXPORTEXCELXML" used to invoke output method.
     * Settings for exporting to Excel XML.
     */
    public static final int MODE_EXPORTEXCELXML    = 5;

    /**
     * Export mode "MODE_EXPORTCLIPBOARD" used to invoke output method.
     * Settings for exporting to the Clipboard.
     */
    public static final int MODE_EXPORTCLIPBOARD   = 6;


    /**
     * This method is a high level method used to output a two
     * dimenstional array of String objects to a text file.
     *
     * @param  data         The String[][] to be written.
     * @param  channel      The FileChannel to write the data to.
     * @param  exportMode   The format in which to write the String[][].
     * @param  charsetName  The char set name used to encode the data.
     */
    public static final void outputToFile( String[][] data, FileChannel channel,
                                           int exportMode, String charsetName )
    {
        // Modes other than CSV, tab and Excel XML leave this empty, so nothing is written for
        // them.
        String stringData = "";
        switch( exportMode )
        {
            case MODE_EXPORTNONE:
                break;
            case MODE_EXPORTEXCEL:
                break;
            case MODE_EXPORTWORD:
                break;
            case MODE_EXPORTCSV:
                stringData = convertArrayToCsv(data);
                break;
            case MODE_EXPORTTAB:
                stringData = convertArrayToTabDelimited(data);
                break;
            case MODE_EXPORTEXCELXML:
                // Excel XML content is expected already built in the first cell and is written
                // unchanged. data must hold at least one row with one cell.
                stringData = data[0][0];
                break;
            case MODE_EXPORTCLIPBOARD:
                break;
            default:
                break;
        }

        try
        {

            // getBytes throws UnsupportedEncodingException for an unknown charset name; it is
            // caught below.
            byte[] bytes = stringData.getBytes( charsetName );
            ByteBuffer byteBuffer = java.nio.ByteBuffer.allocate(bytes.length);
            for( int i = 0; i < bytes.length; i++)
            {
                byteBuffer.put(bytes[i]);
            }
            // flip sets the limit to the bytes put and the position to 0, so write sends them from
            // the start.
            byteBuffer.flip();
            channel.write(byteBuffer);
            byteBuffer.clear();

        }
        catch( Exception e )
        {
            // Failures are logged, not thrown, so the caller cannot tell that the write failed.
            sE1Logger.severe(JdeLogComponent.RUNTIME,
                             "GridFileUtils.outputToFile -  ",
                             null, null, e);
        }
    }

    /**
     * Converts a data grid from a two dimensional array into a
     * comma separated value text file.
     * 
     * @param  dataGrid      The two dimensional array representing the grid
     *                       to be exported into a text file.
     * 
     * @return A String contining the contents of the CSV text 
     *         file as a String object.
     */
    public static final String convertArrayToCsv( String[][] dataGrid )
    {
        return convertArrayToGridFile( dataGrid, FILE_TYPE_CSV );
    }

    /**
     * Converts a data grid from a two dimensional array into a 
     * tab delimited text file.
     * 
     * @param  dataGrid      The two dimensional array representing the grid
     *                       to be exported into a text file.
     * 
     * @return A String contining the contents of the tab delimited text
     *         file as a String object.
     */
    public static final String convertArrayToTabDelimited( String[][] dataGrid )
    {
        return convertArrayToGridFile( dataGrid, FILE_TYPE_TAB );
    }

    /**
     * This method takes a two dimensional array and converts it into
     * a text file. The text file can vary based on the value of the 
     * parameter fileType.
     * 
     * @param  dataGrid      The two dimensional array representing the grid
     *                       to be exported into a text file.
     * @param  fileType      The type of text file to convert the data into.
     * 
     * @return A String contining the contents of the grid text
     *         file as a String object.
     */
    private static final String convertArrayToGridFile( String[][] dataGrid, 
                                                        int fileType )
    {
        // Null or no rows gives an empty string.
        if( dataGrid == null || dataGrid.length == 0 ) return "";

        StringBuffer stringBufferData = new StringBuffer();

        int x_max = dataGrid.length;
        // The column count comes from row 0. Every later row must have at least that many cells,
        // and extra cells are not written.
        int y_max = dataGrid[0].length;
        for ( int x=0; x<x_max ; x++)
        {

            for ( int y=0; y<y_max ; y++)
            {

                String fieldData = dataGrid[ x ][ y ];
                if( null == fieldData ) fieldData = "";

                // A field is quoted when it holds a quote, CR, LF, leading or trailing white
                // space, or the file's own separator. A tab inside a CSV field or a comma inside a
                // tab field is left unquoted.
                boolean addQuotes = false;

                if( fieldData.indexOf("\"") > -1 )
                {
                    addQuotes = true; 
                }
                else if( fieldData.indexOf("\n") > -1 )
                {
                    addQuotes = true; 
                }
                else if( fieldData.indexOf("\r") > -1 )
                {
                    addQuotes = true; 
                }
                else if( !fieldData.trim().equals( fieldData ) )
                {
                    addQuotes = true; 
                }
                else
                    if( fileType == FILE_TYPE_CSV )
                {
                    if( fieldData.indexOf(",") > -1 )
                    {
                        addQuotes = true; 
                    }
                }
                else
                    if( fileType == FILE_TYPE_TAB )
                {
                    if( fieldData.indexOf("\t") > -1 )
                    {
                        addQuotes = true; 
                    }
                }


                // Quotes are doubled, so a"b is written as "a""b". Any value holding a quote is
                // also wrapped, so the doubling always falls inside quotes.
                fieldData = replaceSubstring( fieldData, "\"", "\"\"");

                if( addQuotes )
                {
                    stringBufferData.append( "\"" );
                }
                stringBufferData.append( fieldData );
                if( addQuotes )
                {
                    stringBufferData.append( "\"" );
                }

                // The separator goes between fields only, not after the last one.
                if( y < ( y_max - 1 ) )
                {
                    if( fileType == FILE_TYPE_CSV )
                    {
                        stringBufferData.append(",");
                    }
                    else
                        if( fileType == FILE_TYPE_TAB )
                    {
                        stringBufferData.append("\t");
                    }
                }

            }

            // Every row ends with CRLF, including the last.
            stringBufferData.append("\r\n");

        }
        return stringBufferData.toString();
    }

    /**
     * Converts a data grid from a comma separated value grid file into a 
     * two dimensional array. 
     * 
     * @param  textFile      The String contining the contents of the CSV text 
     *                       file as a String object.
     * 
     * @return The two dimensional array representing the grid read from
     * the text file.
     */
    public static final String[][] convertCsvToArray( String textFile )
    {
        return convertGridFileToArray( textFile, FILE_TYPE_CSV );
    }

    /**
     * Converts a data grid from a tab delimited grid file into a 
     * two dimensional array. 
     * 
     * @param  textFile      The String contining the contents of the tab
     *                       delimited text file as a String object.
     * 
     * @return The two dimensional array representing the grid read from
     * the text file.
     */
    public static final String[][] convertTabDelimitedToArray( String textFile )
    {
        return convertGridFileToArray( textFile, FILE_TYPE_TAB );
    }


    /**
     * Converts a data grid from a grid file into a 
     * two dimensional array.
     * 
     * @param  gridFile      Parameter contining the contents of the grid text 
     *                       file as a String object.
     * @param  fileType      The type of grid file (CSV or tab delimited).
     * 
     * @return The two dimensional array representing the grid read from
     * the text file.
     */
    private static final String[][] convertGridFileToArray( String gridFile,
                                                            int fileType )
    {
        // If the grid file String object is empty just return a 
        // two dimensional array with no records or fields.
        if( gridFile == null || gridFile.trim().length() == 0 )
        {
            return new String[0][0];
        }

        // Trim leading and trailing white space.
        String line = gridFile.trim();

        // Track the largest number of fields in any record so that the
        // two dimensional array representing the grid can be built.
        int highWaterMarkFieldCount = 0;

        // Initialize an array list for holding the data records.
        ArrayList records = new ArrayList();

        // Initialize a default record object.
        Record currentRecord = new Record();

        // Now loop through the file creating a new Record object for each record
        // where a record consists of the collective fields separated by separators up
        // to the new line character "\n".
        while( ( line != null ) && ( line.length() > 0 ) )
        {
            //Remove whitespace
            while( line.length() > 0 )
            {
                // A leading CR is skipped. An LF closes the current record even when that record
                // has no fields, so a blank line becomes a row of empty strings.
                char currentCharacter = line.charAt( 0 );
                if( currentCharacter == '\r' )
                {
                    line = removeLeadingSpaces( line.substring( 1 ), fileType );
                }
                else
                    if( currentCharacter == '\n' )
                {
                    // A newline ends the current record.

                    // Add the current record to the list of records
                    records.add( currentRecord );

                    // Create a new record
                    currentRecord = new Record();

                    // We have a record now so make sure that we've not exceeded the limit.
                    if( records.size() > MAX_RECORDS_ALLOWED )
                    {
                        throw new RuntimeException("GridFileUtils encountered too many records (" 
                                                   + currentRecord.getFieldCount() + " > " + MAX_RECORDS_ALLOWED + ")" );
                    }
                    highWaterMarkFieldCount = getTheLargerOf( highWaterMarkFieldCount, 
                                                    currentRecord.getFieldCount() );

                    line = removeLeadingSpaces( line.substring( 1 ), fileType );
                }
                else
                {
                    break;
                }
            }

            // The current string object will represent the current field being built.
            String currentField = line;
            int endOfFieldIndex = 0;

            // On a bounds failure the whole remaining text, already held in currentField, becomes
            // the last field and parsing stops.
            try
            {

                // Parse the current field.  
                endOfFieldIndex = getLastIndexOfFirstField( line, fileType );
                // endOfFieldIndex is -1 when the line starts with a separator. That gives an empty
                // field and leaves the separator in line for the check below: ",b" yields "" and
                // then b.
                currentField  = line.substring( 0, endOfFieldIndex + 1 );

                // Drop the parsed field and any leading spaces of the rest.
                line = removeLeadingSpaces( line.substring( endOfFieldIndex + 1 ), fileType );
            }
            catch( IndexOutOfBoundsException exc )
            {
                // Set the line to an empty string object because we've come to the 
                // end of the file.
                line = "";
            }
            // Trimming here drops white space outside the quotes; white space inside a quoted
            // value survives unquoting.
            currentField = currentField.trim();

            currentRecord.addField( getUnencodedField( currentField ) );
            highWaterMarkFieldCount = getTheLargerOf( highWaterMarkFieldCount, 
                                            currentRecord.getFieldCount() );

            // Guard against records with too many fields.
            if( currentRecord.getFieldCount() > MAX_FIELDS_ALLOWED )
            {
                throw new RuntimeException("GridFileUtils encountered a record with too many fields (" 
                                           + currentRecord.getFieldCount() + " > " + MAX_FIELDS_ALLOWED + ")" ); 
            }

            int separator = ',';

            if( FILE_TYPE_TAB == fileType )
            {
                separator = '\t';
            }

            // An empty remainder means the text has ended, so the last record is stored here
            // rather than at a newline.
            if( line.length() == 0 )
            {
                // There are no additional characters on the line.
                records.add( currentRecord );

                highWaterMarkFieldCount = getTheLargerOf( highWaterMarkFieldCount,
                                              currentRecord.getFieldCount() );
            }
            else
                if( line.charAt( 0 ) == separator )
            {

                // There is a separator on this line, we can assume that the next character
                // should be the first character of the next field if we've not reached the 
                // end of the file.
                if( line.length() > 1 )
                {
                    // After a separator the next field's leading spaces are dropped, and for CSV
                    // its tabs too.
                    line = removeLeadingSpaces( line.substring( 1 ), fileType );
                }
                else
                    if( line.length() == 1 )
                {
                    // Nothing follows the separator.
                    line = "";
                }

                if( line.length() == 0 )
                {
                    // There are no additional characters on the line.
                    records.add( currentRecord );
                    highWaterMarkFieldCount = getTheLargerOf( highWaterMarkFieldCount,
                                                  currentRecord.getFieldCount() );
                }
            }
        }

        int recordCount = records.size();
        // The widest record sets the column count.
        int fieldCount = highWaterMarkFieldCount;
        // If there are no records or no fields per record return an empty array
        if( recordCount == 0 || fieldCount == 0 )
        {
            return new String[0][0];
        }
        else
        {
            // Get the data from each record in the file.  This is the number of fields in 
            // in the row of the data grid where as the number of records represents the 
            // number of rows in the data grid array.
            return getArrayDataFromRecords( recordCount, fieldCount, records );
        }

    }


    /**
     * Converts from a set of records and the field count per array into a data grid.
     * 
     * @param   recordCount  The record count in the grid.
     * @param   fieldCount   The field count per record in the grid.
     * @param   records      The ArrayList of records holding data in an array.
     * 
     * @return  An array of String[][] representing the data grid extracted from the records.
     */
    private static final String[][] getArrayDataFromRecords( int recordCount,
                                                             int fieldCount, ArrayList records )
    {
        // Initailze the data grid array.
        String[][] dataGrid = new String[ recordCount ][ fieldCount ];

        // Now set the values in the data grid where the new record was encountered.
        // Retrieve the list of fields in each record so that we can set the values
        // in the data grid.
        for ( int x=0; x<recordCount ; x++)
        {

            // Get the list of fields in the current record.
            String[] fields = ((Record) records.get( x )).getFields();

            // Shorter records are padded with empty strings: rows [a, b, c] and [d] give d, "", ""
            // as the second row.
            for ( int y=0; y<fieldCount ; y++)
            {

                // If the current field index exceeds the last field index make sure that we add a blank
                // field and not an exceptioin.
                if( y >= fields.length )
                {
                    dataGrid[ x ][ y ] = "";
                }
                else
                {
                    dataGrid[ x ][ y ] = fields[ y ];
                }
            }
        }

        return dataGrid;
    }


    /**
     * Compares two integers and returns the larger of the two.
     *
     * @param   a        Variable a.
     * @param   b        Variable b.
     * 
     * @return  An integer value representing the larger of Variable a and Variable b.
     */
    private static final int getTheLargerOf( int a, int b )
    {
        if( a > b )
        {
            return a;
        }
        else
        {
            return b;
        }
    }

    /**
     * Removes the leading spaces and carriage returns (and tabs for CSV files)
     * from the specified String object and returns the new String.
     *
     * @param   value       String value to remove white space from.     
     * 
     * @return A String value with the leading white space removed.
     */
    private static final String removeLeadingSpaces( String value, int fileType )
    {

        // Spaces and CR are always skipped. Tabs are skipped only for CSV, because in a tab file a
        // leading tab is a separator marking an empty field. LF is never skipped, so record ends
        // survive. "  \tab" gives "ab" for CSV and "\tab" for tab.
        if( value.length() == 0 )
        {
            return "";
        }

        char[] valueChars = value.toCharArray();

        // Set the starting point for trimming.
        int startPoint = 0;

        // Find the character that is not a space.
        for ( int x=0; x<valueChars.length ; x++)
        {
            if( valueChars[ x ] != ' ' && valueChars[ x ] != '\r' )
            {
                if( fileType == FILE_TYPE_CSV )
                {
                    if( valueChars[ x ] != '\t' )
                    {
                        startPoint = x;
                        break;
                    }  
                }
                else
                {
                    startPoint = x;
                    break;
                }
            }
            // When every character is skipped, startPoint reaches the length and the result is
            // empty.
            startPoint++;
        }

        // Only trim the incoming value if we found a better starting point.
        if( startPoint > -1 )
        {
            value = value.substring( startPoint );
        }

        return value;

    }


    /**
     * Get the unencoded CSV file data. This usually removes quotes.
     *
     * @param   encodedData The encoded date to decode.
     * 
     * @return The decoded string.
     */
    private static final String getUnencodedField( String encodedData )
    {
        encodedData = encodedData.trim();

        // Only a value of two or more characters wrapped in quotes is unquoted, and the doubled
        // quotes inside it collapse: "a""b" becomes a"b.
        if( encodedData.length() >= 2 
            && encodedData.charAt( 0 ) == '"' 
            && encodedData.charAt( encodedData.length() - 1 ) == '"' )
        {
            encodedData = replaceSubstring( encodedData.substring( 1, encodedData.length() - 1 ),
                                            "\"\"", "\"" );
        }
        return encodedData;
    }


    /**
     * Finds the end of the first field in the given String object.
     *
     * @param   value       String value to parse field data from.     
     * 
     * @return The index of the last character of the first field.
     */
    private static final int getLastIndexOfFirstField( String value,
                                                       int fileType )
    {

        // The first character should be the start of a field.  This may
        // come in the form of a qoute or not.
        int startIndexNormalField  = 0;

        // If the current field starts with a quote character then lets find the last
        // quote character(not-escaped) and separator or combination of the two.   
        if( value.length() > 0 && value.charAt( 0 ) == '"' )
        {


            // For a quoted field, find the closing quote while skipping doubled quotes. For
            // "a,""b",c the quotes at 3 and 4 are a pair, the closing quote is at 6, and the field
            // ends at 6, before the comma at 7.
            boolean foundEnd = false;
            int lastEscapedQuote = 1;

            // Use a do-while to find the end of the field.
            do
            {

                int endPotential  = value.indexOf( "\"", lastEscapedQuote );
                int endQuoted    = value.indexOf( "\"", endPotential + 1 );

                // The field must now now be a quoted field, so lets find 
                // the last quote in a sequence of quotes.
                if( endPotential == -1 )
                {

                    // We probably have a field with no end quote, so stop
                    // searching.
                    foundEnd = true;
                }
                else
                {

                    if( ( endPotential + 1 ) == endQuoted )
                    {
                        // We found a quote followed immediatly by another
                        // quoute.  We only have one end quote and the 
                        // following quote is an escaped quote.  Lets
                        // advance to the next quote and continue the
                        // loop.
                        lastEscapedQuote = endQuoted + 1;
                    }
                    else
                    {
                        startIndexNormalField = endPotential;
                        foundEnd = true;
                    }
                }

            }
            while( !foundEnd );

        }

        // Lets find the first separator in the list if there is
        // one.
        int separator = ',';

        if( FILE_TYPE_TAB == fileType )
        {
            separator = '\t';
        }

        // Searching from the closing quote ignores separators and line breaks inside a quoted
        // value.
        int firstCommaIndex  = value.indexOf( separator, startIndexNormalField );
        int firstNewLineIndex = value.indexOf( "\n", startIndexNormalField );
        int firstCrReturnIndex = value.indexOf( "\r", startIndexNormalField );

        // Handle properly formatted lines that contain \r\n
        if( ( firstCrReturnIndex != -1 ) && ( firstCrReturnIndex < firstNewLineIndex ) )
        {
            // A CR before the LF ends the field, so the CR of a CRLF is not kept in the field.
            firstNewLineIndex = firstCrReturnIndex;
        }

        // If there is a separator and a return character then we need to
        // determine which one is closest to the start of the line.
        if( firstCommaIndex != -1 && firstNewLineIndex != -1 )
        {
            // Returns the index of the field's last character, one before whichever comes first,
            // the separator or the line end.
            if( firstCommaIndex < firstNewLineIndex )
            {
                // The first separator is closest to the start so that is going to be our marker where
                // we need to split the string.  The field ends one character before it.
                return firstCommaIndex - 1;
            }
            else
            {
                // The first newline is the closest which means that there is only one field
                // on this line of the text.
                return firstNewLineIndex - 1;
            }

        }
        else
            if( firstCommaIndex == -1 && firstNewLineIndex == -1 )
        {
            // There is no separator or return characters left so the field is
            // the rest of the text.
            return value.length() - 1;
        }
        else
            if( firstCommaIndex != -1 )
        {
            // There is a separator but no return character left.
            return firstCommaIndex - 1;
        }
        else
        {
            // This leaves us with the scenario where there is no separator character which 
            // means that there are no more fields on this line of the file.
            return firstNewLineIndex - 1;
        }
    }


    /**
     * Replaces all instances of a substring in a String.
     *
     * @param   inputData the string data.
     * @param   oldString the string substring to replace.
     * @param   replacementString the string to replace with.  
     * 
     * @return the data string with the instances of the oldString substring
     *         replaced by the replacementString string.
     */
    private static final String replaceSubstring( String inputData, String oldString, 
                                                  String replacementString )
    {
        String stringData = inputData;
        String replacement = replacementString;

        // Null input gives null and a null replacement means delete. An empty oldString returns
        // the input unchanged.
        if( stringData == null )
            return null;

        int i = 0;

        int length = 0;
        if( replacement == null )
        {
            replacement = "";
            length = 0;
        }
        else
            length = replacement.length();

        if( null == oldString || 0 == oldString.length() )
            return stringData;

        // This loop handles a match at index 0, where there is no text before the match.
        for( i = stringData.indexOf( oldString ); i == 0; i = stringData.indexOf( oldString, length ) )
            stringData = new StringBuffer().append( replacement ).
                          append( stringData.substring( i + oldString.length() ) ).
                          toString();

        // The search resumes after the inserted replacement, so a replacement that contains
        // oldString is not replaced again: a"b becomes a""b.
        for( ; i > 0; i = stringData.indexOf( oldString, i + length ) )
            stringData = new StringBuffer().append( stringData.substring( 0, i ) ).
                          append( replacement ).
                          append( stringData.substring( i + oldString.length() ) ).
                          toString();

        return stringData;
    }


    /** 
     * Private construct used to model a grid data record.
     */
    private static final class Record
    {

        private
        ArrayList fields;

        Record()
        {
            this.fields = new ArrayList();
        }

        /**
         * Null fields are stored as empty strings, so getFields never returns null elements.
         */
        void addField( String value )
        {
            if( null == value )
            {
                fields.add( "" );
            }
            else
            {
                fields.add( value );
            }
        }

        int getFieldCount()
        {
            return fields.size();
        }

        String[] getFields()
        {
            String[] fieldList = new String[ fields.size() ];
            return (String[]) fields.toArray( fieldList );
        }
    }

}
