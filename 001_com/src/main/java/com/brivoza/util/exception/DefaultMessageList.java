/*
 * Ordered, Vector-backed message list that implements both the error and warning views. Errors and
 * warnings are found by scanning each message's severity predicates, and setTag stamps one tag on
 * every stored message.
 */
package com.brivoza.util.exception;

public class DefaultMessageList implements ErrorList, WarningList, java.io.Serializable{
    private java.util.Vector messages;
    
public DefaultMessageList() {
	messages = new java.util.Vector();
}
    public int length(){
        return messages.size();
    }
    public Message get(int index){
        return (Message)messages.get(index);
        
    }
    public java.util.Iterator messages(){
        return messages.iterator();
    }
    
    /**
     * The length is read once before copying, so adding a list to itself appends one copy of its
     * current contents and stops. The Message references are shared, not copied.
     */
    public void addAll(MessageList otherMessages){
        int len = otherMessages.length();
        for(int i=0; i< len; i++){
            messages.add(otherMessages.get(i));
            
        }
    }  
    public void add(Message msg){
        messages.add(msg);
    }
    /**
     * Swaps in a new Vector rather than emptying the old one, so iterators taken earlier keep
     * walking the previous contents.
     */
    public void clear(){
        messages = new java.util.Vector();
    }

    public boolean containsError(){
        for(int i = 0; i < length(); i++){
            if(get(i).error()){
                return true;
            }
        }
        return false;
    }
    public boolean containsWarning(){
        for(int i = 0; i < length(); i++){
            if(get(i).warning()){
                return true;
            }
        }
        return false;
    }


    /**
     * Builds a fresh Vector of matches, so the returned iterator is a snapshot that later adds do
     * not affect.
     */
    public java.util.Iterator errors(){
        java.util.Vector errs = new java.util.Vector();
        for(int i = 0; i < length(); i++){
            Message msg = get(i);
            if(msg.error()){
                errs.add(msg);
            }
        }
        return errs.iterator();
    }
    public java.util.Iterator warnings(){
        java.util.Vector warng = new java.util.Vector();
        for(int i = 0; i < length(); i++){
            Message msg = get(i);
            if(msg.warning()){
                warng.add(msg);
            }
        }
        return warng.iterator();
    }
    public void setTag(Object newTag){
        for(int i =0; i < length();i++){
            // Every stored message must be a DefaultMessage; any other Message implementation
            // makes this cast throw ClassCastException.
            DefaultMessage msg = ((DefaultMessage)get(i));
             msg.setTag(newTag);           
        }
    }

    public String toString(){
        StringBuffer buf = new StringBuffer();
        int len = messages.size();
        for(int i = 0; i < len; i++) {
                Message mess = (Message)messages.get(i);
                buf.append(mess.toString());
                buf.append("|");
        }
        return buf.toString();
    }
}
