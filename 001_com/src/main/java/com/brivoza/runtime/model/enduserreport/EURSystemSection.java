/*
 * Holds the system section of an end-user report as two parallel vectors of variable names and
 * values. The vectors are filled from an XML element, copied from another section, or edited by a
 * position given as a string. Every writer walks both vectors with paired enumerations, so they
 * must stay the same length and order. toJSON emits the pairs as a parenthesized script object.
 * toXML with type 0 writes a system tag with context details plus the pairs, and with type 1
 * writes only the pairs inside a system element marked type='0'.
 */
package com.brivoza.runtime.model.enduserreport;

import com.brivoza.base.datatypes.SqlDate;
import com.brivoza.base.util.HTMLEncoder;
import com.brivoza.runtime.BIP.BIPProxy;

import java.util.Calendar;
import java.util.Enumeration;
import java.util.GregorianCalendar;
import java.util.Vector;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class EURSystemSection extends EURSection {

  //Member variables
  private Vector mSystemVarNames;
  /**
   * Parallel to mSystemVarNames: index i in both vectors describes one variable.
   */
  private Vector mSystemVarValues;
  
  public EURSystemSection(EURContext context) {
    super(context, 0, "System");
    mSystemVarNames = new Vector(10);
    mSystemVarValues = new Vector(10);
  }

  public EURSystemSection(EURContext context, Element newSystemVar) {
    super(context, 0, "System");
    mSystemVarNames = new Vector(10);
    mSystemVarValues = new Vector(10);
    updateSystemVars( newSystemVar );
  }  

  /**
   * Reads only the first child of xmlData; each child of that node must be an Element and becomes
   * one pair of its node name and its first child's text, or "" when it has none.
   */
  public void updateSystemVars(Element xmlData)
  {
      NodeList mybodylist = xmlData.getChildNodes();
      if ( mybodylist.getLength() > 0 ) {
        Node org = mybodylist.item(0) ;
        NodeList mychildlist = org.getChildNodes();
        for ( int iResults = 0; iResults < mychildlist.getLength(); iResults++) {
            Element dataNode = (Element)mychildlist.item(iResults);
            // Inserts at index iResults, so on non-empty vectors the new pairs go ahead of the
            // existing ones.
            mSystemVarNames.add(iResults, dataNode.getNodeName());
            if ( null != dataNode.getFirstChild() ) {
              mSystemVarValues.add(iResults, dataNode.getFirstChild().getNodeValue());
            } else {
              mSystemVarValues.add(iResults, "");
            }
        }
      }
  }
  
  /**
   * Appends the other section's pairs after the existing ones, with no merging of duplicate names.
   */
  public void updateSystemVars(EURSystemSection sysSection)
  {
    mSystemVarNames.addAll(sysSection.mSystemVarNames);
    mSystemVarValues.addAll(sysSection.mSystemVarValues);
  }
  
  /**
   * Example: one pair a / it's gives ({SystemVars:[{name:'a',value:'it\'s'}]}).
   */
  public void toJSON(StringBuffer sb) {
    // EUROBJECT  
    sb.append("(");     
    sb.append("{");    
    // Process SystemVars
    sb.append("SystemVars:[");
    String eventName;
    String eventValue;
    Enumeration eventNamesEnumeration = mSystemVarNames.elements();    
    Enumeration eventValuesEnumeration = mSystemVarValues.elements();    
    while ( eventNamesEnumeration.hasMoreElements() ) {
      eventName = (String) eventNamesEnumeration.nextElement();
      eventValue = (String) eventValuesEnumeration.nextElement();
      sb.append("{name:'").append(escapeJS(eventName)).append("',");               
      sb.append("value:'").append(escapeJS(eventValue)).append("'}");   
      // Puts a comma only between entries, never after the last.
      if ( eventNamesEnumeration.hasMoreElements() )  sb.append(",");               
    }
    sb.append("]");            
    
    // END EUROBJECT
    sb.append("}"); 
    sb.append(")");   
  }

  // Escapes backslashes and single quotes for use inside a quoted script string
  private static String escapeJS(String value) {
    // A null here goes back to append, which writes the text null.
    if ( value == null ) {
      return null;
    }
    // Backslashes are doubled first, so the backslashes added before quotes are not doubled again.
    return value.replace("\\", "\\\\").replace("'", "\\'");
  }
  
  /**
   * Ignores the view type, proxy and string, and passes context on as the output type.
   */
  public void toXML(StringBuffer xml, int context, String sViewType, BIPProxy p, String s)
  {
    toXML(xml, context);
  }
  
  public void toXML(StringBuffer xml, int type) {
    
    // Type 1 writes the reduced system element and then returns below; types other than 0 and 1
    // write nothing.
    if ( type == 1 ) {
      toXMLDB( xml );
    }
    
    // Only save System if to XML
    if ( type != 0 ) {
      return;
    }
    
    // get today's date
    Calendar currentDate = new GregorianCalendar(); 
    // Calendar.MONTH counts from zero, so March reads as 2 and is written as 3.
    SqlDate todayDate = new SqlDate(currentDate.get(Calendar.YEAR), currentDate.get(Calendar.MONTH)+1, currentDate.get(Calendar.DATE));   
    // Date.toString of the current instant, which holds the date as well as the clock time.
    String time = currentDate.getTime().toString();
    
    // Create system tag
    String tag = "system";
    xml.append("<").append(tag).append(">");

    // Add data elements
    addTag(xml, "report",     mContext.getAppModel().getActiveDataModel().getTrimedName() );
    addTag(xml, "user",       mContext.getE1User() );
    addTag(xml, "app",        mContext.getAppID() );
    addTag(xml, "form",       mContext.getFormID() );
    addTag(xml, "version",    mContext.getVersion());    
    addTag(xml, "enviroment", mContext.getEnvName() );    
    addTag(xml, "date",       todayDate.toString() );
    addTag(xml, "time",       time );
    addTag(xml, "drillbacklink", mContext.getShortcutLauncherURL() );

    // Add SystemVars
    String eventName;
    String eventValue;
    xml.append("<").append("SystemVars").append(">");
    Enumeration eventNamesEnumeration = mSystemVarNames.elements();    
    Enumeration eventValuesEnumeration = mSystemVarValues.elements();    
    while ( eventNamesEnumeration.hasMoreElements() ) {
      eventName = (String) eventNamesEnumeration.nextElement();
      eventValue = (String) eventValuesEnumeration.nextElement();
      // Each variable name becomes an element name, with its value as the encoded text.
      addTag(xml, eventName, eventValue);
    }
    xml.append("</").append("SystemVars").append(">");
    
    // End system tag
    xml.append("</").append(tag).append(">");
    
  }

  private void toXMLDB(StringBuffer xml) {
    // Writes the literal attribute type='0' even though this path runs for type 1.
    xml.append("<").append("system").append(" ").append("type").append("='").append(0).append("'>");    
    String eventName;
    String eventValue;
    Enumeration eventNamesEnumeration = mSystemVarNames.elements();    
    Enumeration eventValuesEnumeration = mSystemVarValues.elements();
    xml.append("<").append("SystemVars").append(">");
    while ( eventNamesEnumeration.hasMoreElements() ) {
      eventName = (String) eventNamesEnumeration.nextElement();
      eventValue = (String) eventValuesEnumeration.nextElement();
      addTag(xml, eventName, eventValue);
    }
    xml.append("</").append("SystemVars").append(">");
    xml.append("</").append("system").append(">");
  }  
  
  /**
   * Inserts an empty name and value at the same index so later pairs shift together; a non-numeric
   * pos or one outside 0..size throws.
   */
  public void addNewSystemVar(String pos) {
    mSystemVarNames.add(Integer.parseInt(pos), "");
    mSystemVarValues.add(Integer.parseInt(pos), "");
  }  

  /**
   * Removes the same index from both vectors to keep the pairs aligned.
   */
  public void removeSystemVar(String pos) {
    mSystemVarNames.remove(Integer.parseInt(pos));
    mSystemVarValues.remove(Integer.parseInt(pos));
  }
  
  /**
   * Changes only the name side; the index must already exist.
   */
  public void updateSystemVarName(String pos,String name) {
    mSystemVarNames.set(Integer.parseInt(pos), name);
  }

  /**
   * Changes only the value side; the index must already exist.
   */
  public void setSystemVarValue(String pos,String value) {
    mSystemVarValues.set(Integer.parseInt(pos), value);
  }
    
  /**
   * HTMLEncoder.encode is applied to the content only, not to the tag name.
   */
  private void addTag(StringBuffer xml, String XMLTag, String element) {
    String tag = XMLTag ;
    xml.append("<").append(tag).append(">");
    xml.append(HTMLEncoder.encode(element));
    xml.append("</").append(tag).append(">");
  }

  
 
}
