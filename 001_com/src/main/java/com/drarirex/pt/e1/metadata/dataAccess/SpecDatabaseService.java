package com.drarirex.pt.e1.metadata.dataAccess;

import com.brivoza.base.datatypes.tagMathNumeric;
import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.database.base.JDBCompositeSort;
import com.brivoza.database.base.JDBDatabaseObject;
import com.brivoza.database.base.JDBException;
import com.brivoza.database.base.JDBFieldAssignment;
import com.brivoza.database.base.JDBFieldMap;
import com.brivoza.database.base.JDBKeySelection;
import com.brivoza.database.base.JDBSort;
import com.brivoza.database.base.JDBSortDirection;
import com.brivoza.database.base.JDBSortField;
import com.drarirex.pt.e1.base.metadata.IMetaDataObject;
import com.drarirex.pt.e1.base.metadata.dataAccess.JDESpecDBRepository;
import com.drarirex.pt.e1.base.metadata.dataAccess.JDESpecData;
import com.drarirex.pt.e1.base.metadata.dataAccess.JDESpecErrorCode;
import com.drarirex.pt.e1.base.metadata.dataAccess.JDESpecException;
import com.drarirex.pt.e1.base.metadata.dataAccess.JDESpecKey;
import com.drarirex.pt.e1.base.metadata.dataAccess.OMWData;
import com.drarirex.pt.e1.base.metadata.exception.SerializationException;
import com.drarirex.pt.e1.base.metadata.exception.SerializationException.ErrorCode;
import com.drarirex.pt.e1.base.metadata.exception.SerializerNotFoundException;
import com.drarirex.pt.e1.base.metadata.factory.Serializer;
import com.drarirex.pt.e1.base.metadata.factory.SerializerFactory;
import com.drarirex.pt.e1.base.metadata.types.JdeSpecType;
import com.drarirex.pt.e1.metadata.common.utilities.GZIPInflaterInputStream;
import com.drarirex.pt.e1.metadata.dataAccess.dataStructures.POTEXTDatabaseService;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.math.BigDecimal;
import java.util.zip.Deflater;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.Inflater;

import oracle.e1.database.copytablexml.E1CopyTableXML;
import oracle.e1.database.copytablexml.XMLStreamReaderWrapper;
import oracle.e1.database.copytablexml.XMLStreamWriterWrapper;

/**
 * This abstract class provides common methods to store/retrieve
 * Specification data records to/in the persistent data store.
 * Subclasses supply the table specific details.
 */
public abstract class SpecDatabaseService {
	/**
	 * Spec blobs are stored deflate-compressed.
	 */
	static final boolean COMPRESSED_SPECS = true;

	/**
	 * Logging output as designated.
	 */
	private static final E1Logger sE1Logger = JdeLog.getE1Logger(SpecDatabaseService.class.getName());
        
	/**
	 * Both the blob writer in addBlobField and the reader in createIMetaDataObject use this
	 * charset, so the stored bytes only round-trip while the two sides agree.
	 */
	protected static final String UTF8_ENCODING = "UTF-8";
	/**
	 * Creates a JDBKeySelection object that can be used to access data in a RDBOEDevDBObject
	 * and only use the number of columns specified.
	 * @param specKey the JDESpecKey object object containing column data.
	 * @param columnCount the number of columns from the SpecKey that will be used to
	 * create the key selection object
	 * @return the KeySelection object used to access data fields.
	 * @throws JDESpecException thrown if any issues are encountered.
	 */
	public JDBKeySelection newKeySelection(JDESpecKey specKey, int columnCount) throws JDESpecException {
		if (sE1Logger.isDebug()) {
			StringBuffer debugMsg = new StringBuffer(286);
			debugMsg.append(" Entering newKeySelection with specKey = ");
			debugMsg.append(specKey);
			debugMsg.append(" ,columnCount = ");
			debugMsg.append(columnCount);
			sE1Logger.debug(JdeLogComponent.METADATA, 
								debugMsg.toString(), null, null, null);
		}
		
		// No column selection needed;
		if (columnCount == 0) {
			if (sE1Logger.isDebug()) {
				sE1Logger.debug(JdeLogComponent.METADATA, 
						" Exiting newKeySelection with a null JDBj Key Selection. No column count was specified. ", 
						null, null, null);
			}
			// A zero count returns null instead of an empty selection. Because this test comes
			// first, a null key with count 0 also returns null without error.
			return null;
		}
		
		// Argument errors are thrown as IllegalArgumentException, not JDESpecException.
		if (columnCount < 0) {
			sE1Logger.severe(JdeLogComponent.METADATA, "column count passed in was negative.", null, null, null);
			throw new IllegalArgumentException("column count passed in was negative.");
		}
		
		if (specKey == null) {
			StringBuffer errString = new StringBuffer(286);
			errString.append("SpecKey passed in was null. Create a JDESpecKey and populate");
			errString.append(" it with the key values for the first ");
			errString.append(columnCount);
			errString.append(" number of columns ");
			sE1Logger.severe(JdeLogComponent.METADATA, errString.toString(), null, null, null);
			throw new IllegalArgumentException(errString.toString());
		}
		
		// This bound keeps the loop below inside primaryAliases.
		if (columnCount > specKey.getColumnCount()) {
			StringBuffer errString = new StringBuffer(286);
			errString.append("column count passed in exceeds the maximum defined for key (");
			errString.append(specKey.getColumnCount());
			errString.append(")");
			sE1Logger.severe(JdeLogComponent.METADATA, errString.toString(), null, null, null);
			throw new IllegalArgumentException(errString.toString());
		}
		
		// Key selection reads its index number through a cast to SpecKeyImpl. Any other JDESpecKey
		// implementation fails with ClassCastException.
		JDBFieldAssignment fieldAssignments = new JDBFieldAssignment();
		String[] primaryAliases = specKey.getColumnAliases();
		JDBKeySelection selection = null;
		
		try {
			// Only the leading columnCount columns are used, in key order. Every one of them must
			// hold a value.
			for (int index = 0; index < columnCount; ++index) {
				// This IllegalArgumentException is not a JDBException, so the catch below does not
				// wrap it.
				if (!specKey.containsValue(index)) {
					sE1Logger.severe(JdeLogComponent.METADATA, " Value has not been set for column location = " + index 
										+ " in spec key.", null, null, null);
					throw new IllegalArgumentException(" Value has not been set for column location = " + index 
										+ " in spec key.");
				}
				fieldAssignments.addField(primaryAliases[index], specKey.getValue(index));
			}
			
			// Create the selection using all populated columns.
			selection = new JDBKeySelection(((SpecKeyImpl)specKey).getRDBIndexNumber(),
											fieldAssignments);
		}
		catch (JDBException e) {
			throw new JDESpecException(JDESpecErrorCode.JDBj_KEY_CREATION_FAILURE, specKey);
		}
		
		if (sE1Logger.isDebug()) {
			sE1Logger.debug(JdeLogComponent.METADATA, 
					" Exiting newKeySelection with JDBj Key Selection = " + selection, 
					null, null, null);
		}
		
		return selection;
	}
	
	/**
	 * Create a JDBSort object that contains sort directions for keys that are not included in the where clause
	 * of an SQL query.
	 * @param specKey the JDESpecKey object object containing column data.
	 * @param columnCount the number of columns from the SpecKey that will be used
	 * in the where clause of the select query.
	 * @return a JDBSort object in which all the key columns in this sort are the leftover columns after the
	 * column count
	 * @throws JDESpecException thrown if column count was not passed in correctly.
	 * If no problems occur and all the columns were used, this method
	 * will return null.
	 */
	public JDBSort newKeySortFromKey(JDESpecKey specKey, int columnCount) throws JDESpecException {
		if (sE1Logger.isDebug()) {
			StringBuffer debugMsg = new StringBuffer(286);
			debugMsg.append(" Entering newKeySortFromKey with specKey = ");
			debugMsg.append(specKey);
			debugMsg.append(" ,columnCount = ");
			debugMsg.append(columnCount);
			sE1Logger.debug(JdeLogComponent.METADATA, 
								debugMsg.toString(), null, null, null);
		}
					
		// This test runs before the negative and null checks. When every key column is already in
		// the where clause, no sort is needed and null is returned.
		if (specKey != null && columnCount == specKey.getColumnCount()) {
			if (sE1Logger.isDebug()) {
				sE1Logger.debug(JdeLogComponent.METADATA,
									" Exiting newKeySortFromKey with all the columns in the "
									+ "key being used in the where clause (thus making any sort "
									+ "order not necessary).", null, null, null);
			}
			return null;
		}
		
		if (columnCount < 0) {
			sE1Logger.severe(JdeLogComponent.METADATA, 
					"newKeySortFromKey - column count passed in was negative.", null, null, null);
			throw new IllegalArgumentException(
					"newKeySortFromKey - column count passed in was negative.");
		}
		
		if (specKey == null) {
			StringBuffer errString = new StringBuffer(286);
			errString.append("newKeySortFromKey - SpecKey passed in was null. Create a JDESpecKey");
			errString.append(" and populate it with the key values for the first ");
			errString.append(columnCount);
			errString.append(" number of columns ");
			sE1Logger.severe(JdeLogComponent.METADATA, errString.toString(), null, null, null);
			throw new IllegalArgumentException(errString.toString());
		}
		
		if (columnCount > specKey.getColumnCount()) {
			StringBuffer errString = new StringBuffer(286);
			errString.append("newKeySortFromKey - column count passed in exceeds");
			errString.append(" the maximum defined for key (");
			errString.append(specKey.getColumnCount());
			errString.append(")");
			sE1Logger.severe(JdeLogComponent.METADATA, errString.toString(), null, null, null);
			throw new IllegalArgumentException(errString.toString());
		}
		
		// Example: with a key of 3 columns and columnCount 1, the sort is aliases[1] then
		// aliases[2], both ascending. With columnCount 0, all 3 columns are sorted; unlike
		// newKeySelection, zero is not special here.
		JDBCompositeSort sortObject = new JDBCompositeSort();
		
		try {
			String[] primaryAliases = specKey.getColumnAliases();
			// columnCount is not an index value in the aliases, its a count, corresponding to 
			// the array.length.
			// Thus, leftover columns and its sort directions can be determined by iterating
			// through the results starting at index = column count.
			for (int index = columnCount; index < primaryAliases.length; ++index) {
				// Leftover key columns are always sorted ascending.
				sortObject.addSort(new JDBSortField(primaryAliases[index], JDBSortDirection.ASCENDING));
			}
		}
		catch (JDBException e) {
			throw new JDESpecException(JDESpecErrorCode.JDBj_KEY_CREATION_FAILURE, specKey);
		}
		
		if (sE1Logger.isDebug()) {
			sE1Logger.debug(JdeLogComponent.METADATA, 
						" Exiting newKeySortFromKey with JDBj Key Selection = " + sortObject, 
						null, null, null);
		}
		
		return sortObject;
	}


    /**
     * Builds a SpecData from a spec record field data map.
     */
    public JDESpecData newSpecData(JDBFieldMap recordMap, JDESpecDBRepository rep) throws JDESpecException {
		if (sE1Logger.isDebug()) {
			sE1Logger.debug(JdeLogComponent.METADATA, " Entering SpecDatabaseService.newSpecData().", 
													null, null, null);
		}

		OMWData omwData = null;
		JDESpecData specData = null;
		
		// A null record map means no record, and null is returned rather than an exception.
		if (null == recordMap) {
			if (sE1Logger.isDebug()) {
				sE1Logger.debug(JdeLogComponent.METADATA, " ExitingSpecDatabaseService.newSpecData()" +
														" with no data.", null, null, null);
			}
			return null;
		}
        
		// The blob is read before the OMW fields. Each extraction failure is logged and rethrown
		// as SPEC_DATA_CREATE_FAILURE.
		byte[] specBlob = null;
		try {
			specBlob = (byte[]) recordMap.getValue(getBlobFieldName());
		}
		catch (JDBException jde) {
			sE1Logger.severe(JdeLogComponent.METADATA, 
								"Errors extracting data from spec record prior to unmarshaling.", 
								null, null, jde);
			throw new JDESpecException(JDESpecErrorCode.SPEC_DATA_CREATE_FAILURE, jde); 
		}
		
		try {
			omwData = createOMWData(recordMap);
        }
		catch (JDBException jde) {
			sE1Logger.severe(JdeLogComponent.METADATA, 
								"Errors extracting data from spec record prior to unmarshaling.", 
								null, null, jde);
			throw new JDESpecException(JDESpecErrorCode.SPEC_DATA_CREATE_FAILURE, jde);           
        }
		
        try {
			IMetaDataObject mdo = createIMetaDataObject(specBlob);
			specData = new SpecDataImpl(mdo, omwData, specBlob);

			if (sE1Logger.isDebug()) {
				sE1Logger.debug(JdeLogComponent.METADATA, " Exiting SpecDatabaseService.newSpecData() with data.", 
														null, null, null);
			}

            return specData;
        } catch(Exception e) {
            StringWriter xmlString = new StringWriter();
            // Read the raw document so it can be logged with the error.
            try {
				// A fresh Inflater is needed because the one used by createIMetaDataObject was
				// already ended in its finally block.
				Inflater innerInflater = getInflater();
				InputStream bis = getXMLByteStream(specBlob, innerInflater);
            	Reader xmlReader = new BufferedReader(new InputStreamReader(bis));
                try {
                    int xmlChar = xmlReader.read();
                    while (-1 != xmlChar){
                        xmlString.write(xmlChar);
                        xmlChar = xmlReader.read();
                    }
                } finally {
					cleanupXMLStreams(innerInflater, bis, xmlReader);
                }
            } catch (Exception ex){
                //Couldn't get a sensible message, should this even happen?
				StringBuffer warnMsg = new StringBuffer(286);
				warnMsg.append("Unable to create a UTF-16 String from ")
	                	.append("UTF8")
    	                .append(" encoded byte array.  Data stored in blob field is not")
        	            .append(" the correct encoded String (or not a string at all)!");
            	sE1Logger.severe(JdeLogComponent.METADATA,
									warnMsg.toString(),null, null, ex);
            }
            
			StringBuffer errMsg = new StringBuffer(286);
			errMsg.append("Errors unmarshalling the following document: ")
				  .append(System.getProperty("line.separator"))
				  .append(xmlString);
            
            sE1Logger.severe(JdeLogComponent.METADATA, errMsg.toString(), null, null, null);

                // The cause is the unmarshal failure, not any error raised while building the log
                // text.
                throw new JDESpecException(JDESpecErrorCode.SPEC_DATA_CREATE_FAILURE, e);
        }
    }

    /**
     * Reads a single spec record in JDB_XML format and returns its metadata object.
     */
    public IMetaDataObject unmarshalFromJdbXML(Reader rdrSpecDoc) 
    														throws SerializationException {
		XMLStreamReaderWrapper reader = null;
        try {
        	// Get this from a subclass if it is going to be supported.
        	int[] iSpecFieldTypes = getFieldTypes();
			if (iSpecFieldTypes == null) {
				throw new SerializationException(ErrorCode.JDB_XML_ERROR, 
						"unmarshalFromJdbXML() - This SpecDatabaseService object does not support JDB_XML (getFieldType() must return non-null).  " +
							"SpecDatabaseService class - " + getClass().getName());
			}
			// This IllegalStateException is caught by the Throwable handler and reaches callers as
			// a SerializationException with JDB_XML_ERROR.
			String[] saSpecColumns = getFieldsWithColumnPrefix();
			if (saSpecColumns == null) {
				throw new IllegalStateException(
					"getFieldsWithColumnPrefix() must return non-null for the class, " +
							getClass().getName());
			}
			int[] iDisplayDecimals = getFieldDisplayDecimals();
			if (iSpecFieldTypes == null) {
				throw new SerializationException(ErrorCode.JDB_XML_ERROR, 
						"unmarshalFromJdbXML() - This SpecDatabaseService object does not support JDB_XML (getFieldDisplayDecimals() must return non-null).  " +
							"SpecDatabaseService class - " + getClass().getName());
			}
			int[] iFileDecimals = getFieldFileDecimals();
			if (iSpecFieldTypes == null) {
				throw new SerializationException(ErrorCode.JDB_XML_ERROR, 
						"unmarshalFromJdbXML() - This SpecDatabaseService object does not support JDB_XML (getFieldFileDecimals() must return non-null).  " +
							"SpecDatabaseService class - " + getClass().getName());
			}
			E1CopyTableXML xmlStruct = new E1CopyTableXML(
					saSpecColumns, iSpecFieldTypes, iDisplayDecimals, 
					iFileDecimals);
			reader = new XMLStreamReaderWrapper(rdrSpecDoc);
			JDBFieldMap[] specAsRDBArray = xmlStruct.extractXMLToArray(reader, 0, 1);
			// The reader is cleared once closeXMLFile has run, so the finally block closes it only
			// when an exception skipped this point.
			E1CopyTableXML.closeXMLFile(reader);
			reader = null;
			// Exactly one record must come back; zero or several records is a
			// SerializationException.
			if (specAsRDBArray.length != 1) {
				throw new SerializationException(ErrorCode.JDB_XML_ERROR, 
						"unmarshalFromJdbXML() - E1CopyTableXML.extractXMLToArray must return " +	
						"one and only one record.  It returned " + specAsRDBArray.length + " records.");
			}
			else {
				// No repository is passed; the newSpecData shown here does not read it. A null
				// record map would make newSpecData return null and fail here with
				// NullPointerException, which is wrapped below.
				return newSpecData(specAsRDBArray[0], null).getMetaDataObject();
			}
        } catch (SerializationException se){
			// Allow users of this method to catch just SerializationException without having
			// to catch Throwable.
			throw se;
        } catch (Throwable t) {
            // Any other Throwable, including runtime errors from the XML library, becomes a single
            // JDB_XML_ERROR.
            throw new SerializationException(ErrorCode.JDB_XML_ERROR, t, 
												t.getMessage());
        } finally {
			if (reader != null) {
				try {
					reader.close();
				}
				catch (Throwable t) {
					sE1Logger.severe(JdeLogComponent.METADATA,
							"Errors closing stream wrapper.", null, null, t);
				}
			}
		}
    }
    
	/**
	 * Writes the metadata object as a single spec record in JDB_XML format.
	 */
    public void marshalToJdbXML(Writer writerTarget, IMetaDataObject metaData)
                            throws SerializationException {
		XMLStreamWriterWrapper writer = null;
        try {
        	int[] iSpecFieldTypes = getFieldTypes();
			if (iSpecFieldTypes == null) {
				throw new SerializationException(ErrorCode.JDB_XML_ERROR, 
						"marshalToJdbXML() - This SpecDatabaseService object does not support JDB_XML (getFieldType() must return non-null).  " +
							"SpecDatabaseService class - " + getClass().getName());
			}
			// The record, including the compressed blob, is built before the column arrays are
			// checked. A serialization failure therefore shows up as JDB_XML_ERROR.
			JDBFieldMap record = newJDBRecord(metaData);
			
			String[] saSpecColumns = getFieldsWithColumnPrefix();
			if (saSpecColumns == null) {
				throw new IllegalStateException(
					"getFieldsWithColumnPrefix() must return non-null for the class, " +getClass().getName());
			}
			int[] iDisplayDecimals = getFieldDisplayDecimals();
			if (iSpecFieldTypes == null) {
				throw new SerializationException(ErrorCode.JDB_XML_ERROR, 
						"unmarshalFromJdbXML() - This SpecDatabaseService object does not support JDB_XML (getFieldDisplayDecimals() must return non-null).  " +
							"SpecDatabaseService class - " + getClass().getName());
			}
			int[] iFileDecimals = getFieldFileDecimals();
			if (iSpecFieldTypes == null) {
				throw new SerializationException(ErrorCode.JDB_XML_ERROR, 
						"unmarshalFromJdbXML() - This SpecDatabaseService object does not support JDB_XML (getFieldFileDecimals() must return non-null).  " +
							"SpecDatabaseService class - " + getClass().getName());
			}
			E1CopyTableXML xmlStruct = new E1CopyTableXML(
					saSpecColumns, iSpecFieldTypes, iDisplayDecimals, 
					iFileDecimals);
			
			// POTEXT specs use a different XML output format, selected by a flag
			// on the write stream.
			
			if (this instanceof POTEXTDatabaseService) {
				// POTEXT specs use a different XML output format, selected by this constructor
				// flag.
				writer = new XMLStreamWriterWrapper(writerTarget, true);
			}
			else {
				writer = new XMLStreamWriterWrapper(writerTarget);
			}
			
			// The XML header is written with the database object's name.
			E1CopyTableXML.initStreamWriter(writer, getDatabaseObject().getName());
			JDBFieldMap[] arrayCopy = new JDBFieldMap[] {record};	
			xmlStruct.extractArrayToXML(writer, arrayCopy, saSpecColumns);
			E1CopyTableXML.closeXMLFile(writer);
			// The writer is cleared after closeXMLFile so the finally block closes it only on the
			// failure path.
			writer = null;
        } catch (SerializationException se){
			// Allow users of this method to catch just SerializationException without having
			// to catch Throwable.
			throw se;
        } catch (Throwable t) {
            throw new SerializationException(ErrorCode.JDB_XML_ERROR, t,
                                                t.getMessage());            
        } finally {
			if (writer != null) {
				try {
					writer.close();
				}
				catch (Throwable t) {
					sE1Logger.severe(JdeLogComponent.METADATA,
							"Errors closing stream wrapper.", null, null, t);
				}
			}
		}
    }

    /**
     * Creates a complete map of all fields in the database record for
     * the specification: the primary key fields, the OMW fields and the
     * blob field.
     */
    public JDBFieldMap newJDBRecord(IMetaDataObject mdo) throws JDESpecException {
        // The primary key fields come first, then the OMW fields and the blob from
        // newUpdateFieldMap.
        JDBFieldAssignment recordMap = newPKeyFieldMap(mdo);
        
        try {
            recordMap.addFields(newUpdateFieldMap(mdo));
        } catch (JDBException jdbe) {
            throw new JDESpecException(JDESpecErrorCode.SPEC_DATA_CREATE_FAILURE, jdbe);        
        }
        
        return recordMap;
    }

    /**
     * Serializes the metadata object to XML, encodes it as UTF-8 and compresses it. The result is
     * stored under getBlobFieldName(). The compression settings must match getInflater() and
     * getXMLByteStream(), which read the blob back.
     */
    protected void addBlobField(JDBFieldAssignment jdbFieldAssignment, IMetaDataObject metaDataObject) 
    	throws JDESpecException, JDBException {

        OutputStream os = new ByteArrayOutputStream();
        Writer writer = null;
        try {
			// Raw deflate (no zlib header), UTF-8 encoded XML.
			Deflater compressor = new Deflater(Deflater.DEFAULT_COMPRESSION, true);
			
			DeflaterOutputStream compressedOut = new DeflaterOutputStream(os, compressor);
            writer = new OutputStreamWriter(compressedOut, UTF8_ENCODING);
            SerializerFactory.getJavaSerializer().getXMLFromInstance(writer, metaDataObject);
        } catch (UnsupportedEncodingException e) {
            throw new JDESpecException(JDESpecErrorCode.SPEC_DATA_CREATE_FAILURE, e);        
        } catch (SerializerNotFoundException e) {
            throw new JDESpecException(JDESpecErrorCode.SPEC_DATA_CREATE_FAILURE, e);
        } catch (SerializationException e) {
            throw new JDESpecException(JDESpecErrorCode.SPEC_DATA_CREATE_FAILURE, e);
        } finally {
        	try {
        	    if (null != writer) {
        	    	// Closing the writer flushes the OutputStreamWriter and finishes the
        	    	// DeflaterOutputStream. This must happen before toByteArray below, or the
        	    	// compressed blob would be missing its tail. A failure while closing is only
        	    	// logged.
        	    	writer.close();
        	    }
        	} catch (IOException ioe) {
        		sE1Logger.severe(JdeLogComponent.METADATA, "Error flushing XML writer.", null, null, ioe);
       		}
        }
        
        // This is reached only when serialization succeeded, because every caught failure above is
        // rethrown as SPEC_DATA_CREATE_FAILURE. The blob field is therefore added only with a
        // complete document.
        byte[] blobBytes = ((ByteArrayOutputStream) os).toByteArray();
        jdbFieldAssignment.addField(getBlobFieldName(), blobBytes);        
    }

	/**
	 * Cached assignment of the OMW fields with null values.
	 */
	static protected JDBFieldAssignment omwFieldMap = null;
    /**
     * Assigns the blob field value and assigns the OMW fields
     * null values.
     */
    public JDBFieldMap newUpdateFieldMap(IMetaDataObject metaDataObject) throws JDESpecException {
        JDBFieldAssignment jdbFieldAssignment = new JDBFieldAssignment();
        
        try {
            // Cache omw 'no default values' field assignments.
            if (null == omwFieldMap) {
                // The array holds one null per OMW alias, so every record written resets the OMW
                // fields to null.
                Object[] omwValues =  new Object[OMWFields.ALIASES.length];
                omwFieldMap = new JDBFieldAssignment(OMWFields.ALIASES, omwValues);     
            }
            // The cached map is shared by all calls. Its fields are copied into this fresh
            // assignment, and the cache itself is not changed here.
            jdbFieldAssignment.addFields(omwFieldMap);
            addBlobField(jdbFieldAssignment, metaDataObject);
        } catch (JDBException e) {
            throw new JDESpecException(JDESpecErrorCode.SPEC_DATA_CREATE_FAILURE, e);
        }
        
        return jdbFieldAssignment;
    }    
    
	/**
	 * The BigDecimal is built exactly from the long with scale 0; for example, 42 becomes 42.
	 */
	protected tagMathNumeric createMathNumeric (long lValue) {
		tagMathNumeric mathNumeric = new tagMathNumeric(); 
		mathNumeric.setBigDecimalValue(new BigDecimal(lValue));
		return mathNumeric;
	}
    
    /**
     * Creates a JDBKeySelection object that can be used to access data in a RDBOEDevDBObject.  This
     * method extracts data from the spec instance.
     */
    public JDBKeySelection newPKeySelection(IMetaDataObject metaDataObject) throws JDESpecException {
        // The selection matches on the primary key fields only.
        return new JDBKeySelection(newPKeyFieldMap(metaDataObject));
    }

    protected abstract JDBFieldAssignment newPKeyFieldMap(IMetaDataObject metaDataObject) throws JDESpecException;
    
    /**
     * Inserts the metadata object as a new record; exactly one row must be inserted.
     */
    public void insert(JDESpecDBRepository rep, IMetaDataObject metaDataObject, JDESpecKey pKey)  throws JDESpecException {
        // A null repository is not checked and fails when the insert is attempted.
        if(null == metaDataObject){
            throw new IllegalArgumentException("metadataObject cannot be null.");
        }
        
        JDBFieldMap record = newJDBRecord(metaDataObject);
        try {
            long rows = rep.getDBAccess().insert(getDatabaseObject(), record);
            // Any row count other than 1, including 0, is reported as an insert failure.
            if (1 != rows) {
                throw new JDESpecException(JDESpecErrorCode.JDBj_INSERT_FAILURE, getSpecType()); 
            }
        } catch (JDBException jde) {
            throw new JDESpecException(JDESpecErrorCode.JDBj_INSERT_FAILURE, jde, getSpecType());
        }
    }

	/**
	 * Updates the record matching the metadata object's primary key; exactly one row must be updated.
	 */
	public void update(JDESpecDBRepository rep, IMetaDataObject metaDataObject, JDESpecKey pKey) throws JDESpecException {
		// The update writes the blob and resets the OMW fields to null. The primary key fields are
		// used only to match the row.
		JDBFieldMap recordMap = newUpdateFieldMap(metaDataObject);
		JDBKeySelection matchKey = newPKeySelection(metaDataObject);
		try {
			long rows = rep.getDBAccess().update(getDatabaseObject(), matchKey, recordMap);
			// Updating no rows, or more than one, is reported as an update failure.
			if (1 != rows) {
				throw new JDESpecException(JDESpecErrorCode.JDBj_UPDATE_FAILURE, getSpecType());
			}
		} catch (JDBException jde) {
			throw new JDESpecException(JDESpecErrorCode.JDBj_UPDATE_FAILURE, jde, getSpecType());
		}
    }

    /**
     * Returns the names of the fields of the database record.
     */
    public abstract String[] getFields();
    
	/**
	 * The SQL column name (prefixed with the table alias) that needs to be
	 * used with the XML mapping parameter of NT_COPY_TABLE_XML.
	 * Implementation for developers - If you don't support JDB_XML
	 * serialization, then return null.  To support JDB_XML serialization this method
	 * needs to have an implementation that returns non-null.
	 * @see #getFieldTypes()
	 * @see #getFieldDisplayDecimals()
	 * @see #getFieldFileDecimals()
	 * @return the String[] of SQL columns prefixed by their table alias.
	 */
    protected String[] getFieldsWithColumnPrefix() {
		// Returning null here, or from getFieldTypes, makes both JDB_XML methods fail with a
		// SerializationException.
		return null;
	}
    
    /**
     * Returns the types of all fields represented by this database record, as
     * required by the E1CopyTableXML constructor.
     * Implementation for developers - If you don't support JDB_XML
     * serialization, then return null.  To support JDB_XML serialization this method
     * needs to have an implementation that returns non-null.
     * @see E1CopyTableXML
     * @see #getFields()
     * @see #getFieldDisplayDecimals()
     * @see #getFieldFileDecimals()
     * @return an array of int is types indexed by the value returned by
     * 			getFields()
     */
    public int[] getFieldTypes() {
		// All four JDB_XML arrays are handed together to the E1CopyTableXML constructor and
		// describe the same fields.
		return null;
	}
    
    /**
     * Returns the number of display decimals of all fields represented by this database record,
     * as required by the E1CopyTableXML constructor.
     * Implementation for developers - If you don't support JDB_XML
     * serialization, then return null.  To support JDB_XML serialization this method
     * needs to have an implementation that returns non-null.
     * @see E1CopyTableXML
     * @see #getFields()
     * @see #getFieldTypes()
     * @see #getFieldFileDecimals()
     * @return an array of int is display decimals indexed by the value returned by
     * 			getFields()
     */
    public int[] getFieldDisplayDecimals() {
		return null;
	}
    
    /**
     * Returns the number of file decimals of all fields represented by this database record,
     * as required by the E1CopyTableXML constructor.
     * Implementation for developers - If you don't support JDB_XML
     * serialization, then return null.  To support JDB_XML serialization this method
     * needs to have an implementation that returns non-null.
     * @see E1CopyTableXML
     * @see #getFields()
     * @see #getFieldTypes()
     * @see #getFieldDisplayDecimals()
     * @return an array of int is file decimal values indexed by the value returned by
     * 			getFields()
     */
    public int[] getFieldFileDecimals() {
		return null;
	}

    /**
     * Returns the database object containing the field data.
     */
    public abstract JDBDatabaseObject getDatabaseObject();
    
    /**
     * Returns name of the database field representing the specifications
     * property document.
     */
    public abstract String getBlobFieldName();
    
    public abstract JdeSpecType getSpecType();

    protected OMWData createOMWData(JDBFieldMap jdbFieldMap) throws JDBException{
        return new OMWDataImpl(jdbFieldMap);
    }
    
	/**
	 * The raw-deflate Inflater (nowrap true) pairs with the Deflater created in addBlobField with
	 * nowrap true. It is null when COMPRESSED_SPECS is false, and callers must tolerate that.
	 */
	private static Inflater getInflater() {
		Inflater innerInflater = null;
		if (SpecDatabaseService.COMPRESSED_SPECS) {
			innerInflater = new Inflater(true);
		}
		return innerInflater;
	}
    
    protected IMetaDataObject createIMetaDataObject(byte[] specBytes) throws Exception
    {
		Serializer sin = SerializerFactory.getJavaSerializer();
       
		// Each call gets its own Inflater. It is ended in cleanupXMLStreams, so it is never reused
		// after the finally block.
		Inflater innerInflater = getInflater();
		InputStream tin = getXMLByteStream(specBytes, innerInflater);
 		BufferedReader br = new BufferedReader(new InputStreamReader(tin, 
		 	UTF8_ENCODING)) ;
        try{
        	return sin.getInstanceFromXML(br, getSpecType());
        } finally {
			cleanupXMLStreams(innerInflater, tin, br);  
        }
    }
    
	/**
	 * The reader wraps the stream, so it is closed first. The Inflater is ended last, once nothing
	 * can still read through it.
	 */
	private void cleanupXMLStreams(Inflater innerInflater, InputStream tin,
			Reader rdrXml) {
		try {
			rdrXml.close();
			tin.close();
			if (innerInflater != null) {
				innerInflater.end();
			}
		} catch (Throwable t) {
			sE1Logger.severe(JdeLogComponent.METADATA,
				"Exception thrown while closing xml Streams in a finally block!",
				null, null, t);
			t.printStackTrace();
		}
	}
    
	private InputStream getXMLByteStream(byte[] specBytes,
		Inflater innerInflater) {
		// A null blob throws NullPointerException here. Inside newSpecData that surfaces as
		// SPEC_DATA_CREATE_FAILURE.
		ByteArrayInputStream bin = new ByteArrayInputStream(specBytes, 0, specBytes.length);
		InputStream tin = null;
		if (SpecDatabaseService.COMPRESSED_SPECS) {
			// With compression on, the stream decompresses through the caller's Inflater. That
			// Inflater must be raw (nowrap), matching what addBlobField writes.
			tin = new GZIPInflaterInputStream(bin, innerInflater);
		} else {
			tin = bin;
		}
		return tin;
	}
}
