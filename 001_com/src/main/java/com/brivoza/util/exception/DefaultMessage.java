/*
 * Holds one message: ID, severity code, description, glossary text, source file and line, plus a
 * mutable tag that DefaultMessageList.setTag writes. The severity predicates and toString compare
 * the stored code against three private constants.
 */
package com.brivoza.util.exception;

public class DefaultMessage implements Message, java.io.Serializable{
  private static final int INFO = 0;
  private static final int ERROR = 1;
  private static final int WARNING = 2;
  private java.lang.String  ID;
  /**
   * Expected to be 0 (info), 1 (error) or 2 (warning); any other value makes error(), warning()
   * and info() all return false.
   */
  private int severity;
  private java.lang.String description;
  private java.lang.String glossaryText;
  private int line;
  private java.lang.String file;
  private Object tag;
    
  public DefaultMessage(String ID, int severity, String desc, String gloss, int line, String file) {
    this.ID = ID;
    this.severity=severity;
    this.description=desc;
    this.glossaryText = gloss;
    this.line = line;
    this.file = file;
    tag = null;
    
  }

public java.lang.String getID() {
	return ID;
}

public int getSeverity() {
	return severity;
}

public java.lang.String getDescription() {
	return description;
}

public boolean error() {
	if(severity==ERROR){
		return true;
	}
	return false;
}

public boolean warning() {
	if(severity==WARNING){
		return true;
	}
	return false;
}

public boolean info() {
	if(severity==INFO) {
		return true;
	}
	return false;
}

public java.lang.String getGlossaryText() {
     return glossaryText;
}

public int getLine() {
    return line;
}

public String getFile() {
     return file; 
}

public Object getTag() {
	return tag;
}

public void setTag(Object newTag) {
	tag = newTag;
}

  public String toString(){
    StringBuffer buf = new StringBuffer(40);
    if(severity==ERROR)
      buf.append("Error-");
    else
      buf.append("Warning-");
    if(tag!=null)
      buf.append(tag.toString());
    buf.append(",");
    buf.append(ID);
    buf.append(",");
    buf.append(description);
    buf.append(",");
    buf.append(file);
    buf.append(",");
    buf.append(line);

    return buf.toString();
  }
}
