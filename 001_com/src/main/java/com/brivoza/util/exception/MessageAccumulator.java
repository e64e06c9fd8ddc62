/*
 * Collects messages from exceptions and other lists into one DefaultMessageList, optionally
 * tagging them by source first.
 */
package com.brivoza.util.exception;

/**
 * A utility class for accumulating messages from several sources.
 *
 */
public class MessageAccumulator implements java.io.Serializable{
    private DefaultMessageList messages;
     
    
public MessageAccumulator() {
    messages = new DefaultMessageList();
    
}

    public void addAll(ApplicationException exc){
        messages.addAll(exc.getMessageList());
    }
    /**
     * The tag is written onto the source list's own message objects, which are then shared with
     * this accumulator. Sources that are not a DefaultMessageList are added untagged.
     */
    public void addAll(ApplicationException exc, Object tag){
        MessageList list = exc.getMessageList();
        if(list instanceof DefaultMessageList)
            ((DefaultMessageList)list).setTag(tag);
        messages.addAll(list);
    }    
    
    public void addAll(MessageList otherMessages){
        messages.addAll(otherMessages);
    }  
    
    public void addAll(MessageList otherMessages, Object tag)
    {
        if(otherMessages instanceof DefaultMessageList)
            ((DefaultMessageList)otherMessages).setTag(tag);
            
        messages.addAll(otherMessages);
    }
    
    public boolean hasMessage(){
        if(messages.length()>0){           
            return true;
            
        }
        return false;
    }
  public java.util.Iterator messsages()
  {
    return messages.messages();
    
  }
  /**
   * Returns the live internal list, not a copy, so changes made through it affect this
   * accumulator.
   */
  public MessageList getMessageList(){
    return messages;
  }

    public String toString(){
        return messages.toString();
    }

}
