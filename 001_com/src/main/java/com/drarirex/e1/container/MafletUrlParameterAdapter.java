package com.drarirex.e1.container;

import java.util.Map;

/**
 * An implementation of the MafletUrl interface. Wraps a StringBuffer and
 * builds a subset of the URI consisting of the parameter information which can be inserted directly
 * inside a FORM tag.
 */
public class MafletUrlParameterAdapter implements MafletUrl
{

   private StringBuffer mStringBuffer = null;

   /**
    * Appends into the caller's buffer without clearing it, so several calls or adapters can write
    * into one form buffer.
    */
   public MafletUrlParameterAdapter(StringBuffer formBuffer)
   {
      mStringBuffer = formBuffer;
   }


   /**
    * Generates a string to be embedded in a &lt;input button&gt; tag
    *  as a way of sending this parameter to the server.
    *
    * @param name Name of parameter
    * @param value Value of parameter
    */
   public void setParameter(String name, String value)
   {
      // Each call adds one hidden input; repeating a name adds another input, which the browser
      // submits as another value. A null value is written as value="null".
      mStringBuffer.append("<input type=hidden name=\"");
      mStringBuffer.append(escapeAttribute(name));
      mStringBuffer.append("\" value=\"");
      mStringBuffer.append(escapeAttribute(value));
      mStringBuffer.append("\">");
      
   }


   /**
    * Generates a string to be embedded in a &lt;input button&gt; tag
    *  as a way of sending this parameter to the server.
    * @param name Name of parameter
    * @param values Array of the String values of this parameters
    */
   public void setParameter(String name, String[] values)
   {
      // An empty array writes nothing; a null array throws NullPointerException.
      for (int i=0; i<values.length; i++)
      {
         mStringBuffer.append("<input type=hidden name=\"");
         mStringBuffer.append(escapeAttribute(name));
         mStringBuffer.append("\" value=\"");
         mStringBuffer.append(escapeAttribute(values[i]));
         mStringBuffer.append("\">");
      }
   }


   /**
    * Generates a string to be embedded in a &lt;input button&gt; tag
    *  as a way of sending this parameter to the server.
    * @param parameters Map objects for all of the parameters to be
    *  set on this URL-- name => value
    */
   public void setParameters(Map parameters)
   {
      // Every value must be a String or a String array. Inputs follow the map's key iteration
      // order.
      String[] names = (String[])parameters.keySet().toArray(new String[0]);
      for (int i=0; i<names.length; i++)
      {
         Object value = parameters.get(names[i]);
         if (value instanceof String[])
         {
            setParameter(names[i], (String[])value);
            continue;
         }
         mStringBuffer.append("<input type=hidden name=\"");
         mStringBuffer.append(escapeAttribute(names[i]));
         mStringBuffer.append("\" value=\"");
         mStringBuffer.append(escapeAttribute((String)value));
         mStringBuffer.append("\">");
      }
   }

   /**
    * Does nothing.
    * @param m Ignored
    * @throws MafletModeException Never thrown
    */
   public void setMafletMode(MafletMode m) throws MafletModeException
   {

   }


   /**
    * Does nothing.
    * @param s Ignored
    * @throws MafletWindowStateException Never thrown
    */
   public void setMafletWindowState(MafletWindowState s) throws MafletWindowStateException
   {

   }
   
   /** 
    * Returns null.
    * @return null
    */
   public String toInternalString() {
       return null;
   }

   /**
    * Escapes the five characters that are special inside a quoted attribute, in one pass, so
    * existing entities are escaped again. For example "a&amp;b" becomes "a&amp;amp;b" and x"y
    * becomes "x&quot;y". Null stays null.
    */
   private static String escapeAttribute(String s)
   {
      if (s == null)
         return null;
      // Sized for the unescaped text; it grows as entities are added.
      StringBuffer sb = new StringBuffer(s.length());
      for (int i = 0; i < s.length(); i++)
      {
         char c = s.charAt(i);
         switch (c)
         {
            case '&': sb.append("&amp;"); break;
            case '<': sb.append("&lt;"); break;
            case '>': sb.append("&gt;"); break;
            case '"': sb.append("&quot;"); break;
            case '\'': sb.append("&#39;"); break;
            default: sb.append(c);
         }
      }
      return sb.toString();
   }

}
