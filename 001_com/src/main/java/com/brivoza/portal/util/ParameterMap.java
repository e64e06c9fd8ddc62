package com.brivoza.portal.util;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;

import javax.servlet.ServletRequest;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpUtils;

/**
 * Values are expected to be String[]. toString caches the encoded query string until a method of
 * this class sets modified again.
 */
public class ParameterMap extends java.util.Hashtable {

  /**
   * Starts true so the first toString builds the string. Inherited put, remove or putAll do not
   * set this flag, so the cached string is kept after them.
   */
  private boolean   modified=true;
  private String queryString=null;
  // Initial capacity for the parameter tables
  private static final int EXPECTED_PARAMS = 25;
  // Initial capacity for the query string buffer
  private static final int QUERY_BUFFER_SIZE = 256;

  /**
  * Constructor
  */
    public ParameterMap() {
        super();
    }

  /**
  * Constructor
  *
  * @param t map
  */
    public ParameterMap(java.util.Map t) {
        super(t);
    }
  /**
  * Constructor
  *
  * @param request servlet request
  */
    public ParameterMap(ServletRequest request) {
         super(EXPECTED_PARAMS);
         HashMap params = new HashMap(EXPECTED_PARAMS);
         Enumeration enum_0 = request.getParameterNames();
         while (enum_0.hasMoreElements()) {
              String name = (String)enum_0.nextElement();
              params.put(name, request.getParameterValues(name));
         }
         //we are interested in multipart/form-data content-type -- then look at the QueryString
         String mediaType = request.getContentType();
         if(mediaType != null){
             if(mediaType.toLowerCase().startsWith("multipart/form-data")){
                 String queryString=((HttpServletRequest)request).getQueryString();
                 if(queryString != null && !("".equals(queryString.trim()))){
                     Hashtable qsParams=HttpUtils.parseQueryString(queryString);
                     Enumeration qsParamNames=qsParams.keys();
                     while(qsParamNames.hasMoreElements()){
                         String name =(String)qsParamNames.nextElement();
                         params.put(name,qsParams.get(name));
                     }
                 }
             }
         }
         // Parameters are gathered in a HashMap first and copied into this table in one step.
         putAll(params);
    }

  /**
  * Set parameters into request
  *
  * @param key String
  * @param value String[]
  */
    public Object setParameters(String key, String value[]) {
        modified=true;
        return put(key, value);
    }


  /**
  * Set parameter into request
  *
  * @param key String
  * @param value String
  */
    public Object setParameter(String key, String value) {
        modified=true;
        // A single value is wrapped in a one-element array, so every entry has the same shape for
        // getParameter and toString.
        return put(key, new String[] { value });
    }

  /**
  * Set unspecified parameters into request
  *
  * @param queryString String
  */
    public void setUnspecifiedParameters(String queryString) {
        setUnspecifiedParameters( HttpUtils.parseQueryString(queryString) );
    }

  /**
  * Set unspecified parameter into request
  *
  * @param key String
  * @param value String
  */
    public void setUnspecifiedParameter(String key, String value) {
        // Existing values are kept. Only a missing key is set.
        if( getParameter(key)==null)
            setParameter(key,value);
    }

  /**
  * Set unspecified parameters into request
  *
  * @param key String
  * @param values String[]
  */
    public void setUnspecifiedParameters(String key, String values[]) {
        if( getParameter(key)==null)
            setParameters(key,values);
    }
  /**
  * Set unspecified parameters into request
  *
  * @param newAttributes map of newAttributes
  */
    public void setUnspecifiedParameters(Map newAttributes) {
        Iterator i=newAttributes.keySet().iterator();
        while( i.hasNext() ) {
            try {
                String key=(String)i.next();
                // An entry whose value is not a String[], or whose key is not a String, is skipped
                // through the caught ClassCastException.
                setUnspecifiedParameters(key, (String[]) newAttributes.get(key) );
            } catch(ClassCastException e) {
          }
        }
    }

  /**
  * Add parameters into request
  *
  * @param key String Value
  * @param values of type String[]
  */
    public Object addParameters(String key, String values[]) {
        modified=true;
        String    oldVal[]=null;
        try {
            oldVal=(String[]) get(key);
        } catch(ClassCastException e) { oldVal=null; }

        // A missing or non-array old value counts as empty. Existing ["a"] plus ["b","c"] becomes
        // ["a","b","c"]. A null values array throws NullPointerException.
        if( oldVal==null) { oldVal=new String[0]; }
        int oldLength=oldVal.length;
        int newLength=values.length;
        String[] newVal=new String[oldLength+newLength];
        System.arraycopy(oldVal, 0, newVal, 0            , oldLength);
        System.arraycopy(values, 0, newVal, oldLength    , newLength);
        return put(key, newVal);
    }

  /**
  * Add parameters into request
  *
  * @param key String value
  * @param value of type String
  */
    public Object addParameter(String key, String value) {
        modified=true;
        String    oldVal[]=null;
        try {
            oldVal=(String[]) get(key);
        } catch(ClassCastException e) { oldVal=null; }
        if( oldVal==null) { oldVal=new String[0]; }
        int oldLength=oldVal.length;
        String[] newVal=new String[oldLength+1];
        System.arraycopy(oldVal, 0, newVal, 0, oldLength);
        newVal[oldLength]=value;
        return put(key, newVal);
    }

  /**
  * Remove parameters into request
  *
  * @param key String
  */
    public Object removeParameters(String key) {
        modified=true;
        return remove(key);
    }

  /**
  * Get parameters
  *
  * @param key String
  */
    public String[] getParameters(String key) {
        modified=true;
        try   {  return (String[]) get(key); }
        catch(ClassCastException e) { return null; }
    }

  /**
  * get parameter
  *
  * @param key String
  */
    public String getParameter(String key) {
        // Returns only the first value. A stored empty array throws
        // ArrayIndexOutOfBoundsException, and a non-array value throws ClassCastException.
        String[] p = ((String[]) get(key));
        return (p == null) ? null : p[0];
    }

  /**
  * toString
  */
    public String toString() {
        // Keys come from this table and values from a HashMap copy. Every value repeats its key,
        // so a=["1","2"] gives "a=1&a=2". Keys and values are encoded with URLUtility.encode, and
        // non-array values are skipped.
        if(modified) {
            modified=false;
            Enumeration keys = keys();
            HashMap req = new HashMap(this);
            StringBuffer buf = new StringBuffer(QUERY_BUFFER_SIZE);
            String valueData[] = null;
            String linkMark = "&", equMark = "=";
            boolean first = true;
            while( keys.hasMoreElements() ) {
                try {
                    String key=(String)keys.nextElement();
                    valueData = (String[]) req.get(key);
                    String encodedKey=URLUtility.encode(key);
                    if (valueData != null) {
                        for (int i = 0, len = valueData.length; i < len; i++) {
                            if (!first) {
                                buf.append(linkMark);
                            } else {
                                first = false;
                            }
                            buf.append(encodedKey);
                            buf.append(equMark);
                            buf.append(URLUtility.encode(valueData[i]));
                        }
                    }
                }
                catch( ClassCastException e ) {}
            }
            queryString=buf.toString();
        }
        return queryString;
    }

}
