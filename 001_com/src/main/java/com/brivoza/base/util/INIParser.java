/*
 * Parses INI-style text into sections of key/value pairs and merges another parser's entries into
 * this one. All state lives in sections, a Vector whose even positions hold section names and
 * whose odd positions hold each section's own Vector. That inner Vector alternates keys and values
 * the same way. getVectorValue is the linear lookup shared by every reader and writer; parseStream
 * rebuilds the state from a stream, and merge copies entries in through addProperty.
 */
package com.brivoza.base.util;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Vector;

public class INIParser {
	public final static byte APPEND = 1;
	public final static byte OVERRIDE = 2;
	Vector sections = new Vector();
	public INIParser () {}
	public INIParser(InputStream inParserSource) {
		parseStream(inParserSource);
	}
	public void parseStream(InputStream inParserSource) {
		String currentSection=null;
		sections = new Vector();	
		BufferedReader bs = new BufferedReader(new InputStreamReader(inParserSource));
		try {			
			String rawLine;
			while ((rawLine = bs.readLine()) != null) {
				// Lines are trimmed; blank lines and lines starting with '#' or ':' are skipped,
				// and lines before the first [name] header are ignored.
				String line=rawLine.trim();
				if (line.length()==0) {
					continue;
				}									
				if (	line.startsWith("#") || line.startsWith(":") ) {
					continue;
				}
				if ( line.startsWith("[") && line.endsWith("]") ) {
					currentSection=line.substring(1,line.length()-1);				
					// A repeated header appends a second entry, but lookups find the first one, so
					// the properties that follow go to the earlier list.
					addSection(currentSection);
					continue;		
				}
				if ( currentSection != null ) {
					// Splits at the first '=' without trimming around it, so "a = b" gives key "a
					// " and value " b". A line with no '=' stores a null value.
					int equalIndex = line.indexOf("=");					
					if (equalIndex == -1) {
						addProperty(currentSection,line,null);
					} else {
						addProperty(currentSection,line.substring(0,equalIndex),line.substring(equalIndex+1));	
					}							
				}								
			}
		} catch (Exception e) {
			// Any read failure ends parsing quietly, keeping the entries read so far.
			return;
		}
	}
	/**
	 * Only the exact strings "APPEND" and "OVERRIDE" have an effect; any other string leaves this
	 * parser unchanged.
	 */
	public void merge(INIParser loosingParser,String parseMethod) {
		if ( "APPEND".equals(parseMethod) ) {
			merge(loosingParser,APPEND);
		} else if ( "OVERRIDE".equals(parseMethod) ) {
			merge(loosingParser,OVERRIDE);
		}
		return;
	}
	public void merge(INIParser loosingParser,byte method) {
		if (!(method == APPEND || method == OVERRIDE)) {
			return;
		}
		Vector parserSections = loosingParser.getSectionList();
		for (int i=0; i<parserSections.size(); i++) {			
			String sectionName = (String)parserSections.elementAt(i);
			Vector winningProperties = (Vector)getVectorValue(sections,sectionName);
			if ( winningProperties == null ) {
				addSection(sectionName);
				winningProperties = (Vector)getVectorValue(sections,sectionName);
			}
			Vector losingSectionProperties = loosingParser.getKeys(sectionName);
			for (int x=0; x<losingSectionProperties.size(); x++) {
				String keyName=(String)losingSectionProperties.elementAt(x);
				String keyValue=loosingParser.getValue(sectionName,keyName);
				if ( method == OVERRIDE ) {
					addProperty(sectionName,keyName,keyValue);
				} else if ( method == APPEND ) {
					// A key stored with a null value counts as absent, so APPEND fills it in too.
					if ( getValue(sectionName,keyName) == null ) {
						addProperty(sectionName,keyName,keyValue);
					}
				}				
			}
		}
	}
	public Vector getSectionList() {
		Vector returnValue = new Vector();
		// Steps by two to read only the names at even positions.
		for (int i=0; i<sections.size();i+=2) {
			returnValue.addElement(sections.elementAt(i));
		}
		return returnValue;
	}
	public String getValue(String section,String key) {
		Vector sectionElements = (Vector)getVectorValue(sections,section);
		if ( sectionElements == null ) {
			return null;
		} 
		return (String)getVectorValue(sectionElements,key);
	}
	public Vector getKeys(String section) {
		Vector returnValue = new Vector();
		Vector sectionProperties=(Vector)getVectorValue(sections,section);
		if (sectionProperties==null) {
			return returnValue;
		}
		for (int y=0; y<sectionProperties.size();y+=2) {
			returnValue.addElement(sectionProperties.elementAt(y));
		}
		return returnValue;
	}
	private void addSection(String sectionName) {
		sections.addElement(sectionName);
		sections.addElement(new Vector());
	}
	private void addProperty(String sectionName,String key,String value) {
		Vector sProperties = (Vector)getVectorValue(sections,sectionName);
		if ( sProperties == null ) {
			addSection(sectionName);
			sProperties = (Vector)getVectorValue(sections,sectionName);
		}
		// keys sit at even positions, values at odd ones
		int keyIndex = -1;
		for (int k=0; k<sProperties.size(); k+=2) {
			if (key.equals(sProperties.elementAt(k))) {
				keyIndex = k;
				break;
			}
		}
		// Replacing a key removes its pair and appends the new one, so updated keys move to the
		// end of the order.
		if ( keyIndex != -1 ) {
			sProperties.removeElementAt(keyIndex);
			sProperties.removeElementAt(keyIndex);
		}		
		sProperties.addElement(key);
		sProperties.addElement(value);
	}
	/**
	 * Returns the element after the first even-position match, or null when the name is absent.
	 */
	private Object getVectorValue(Vector sourceVector,String keyName) {
		for (int i=0; i<sourceVector.size();i+=2) {
			if (((String)sourceVector.elementAt(i)).equals(keyName)) {
				return sourceVector.elementAt(i+1);
			}
		}
		return null;
	}
}
