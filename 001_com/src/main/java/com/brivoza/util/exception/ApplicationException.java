/*
 * Checked exception that carries a list of application messages and, optionally, a linked
 * throwable. The messages are passed in directly, taken from a MessageAccumulator, or default to
 * an empty DefaultMessageList.
 */
package com.brivoza.util.exception;

public class ApplicationException extends Exception{
   private MessageList  messages;
   private Throwable linked_exception;
    
public ApplicationException() {
    messages = new DefaultMessageList();
    
}
public ApplicationException(MessageList msgs){

    messages = msgs;
}
public ApplicationException(Throwable except){
    // Delegating to the no-argument constructor gives a linked-only exception an empty message
    // list instead of null.
    this();
    linked_exception = except;

}
    public ApplicationException(MessageList msgs, Throwable except){
        messages = msgs;
        linked_exception = except;

    }
    public ApplicationException(MessageAccumulator acc, Throwable except){
        messages = acc.getMessageList();
        linked_exception = except;

    }    
    
    public ApplicationException(MessageAccumulator acc){
        this.messages = acc.getMessageList();
    }
    

  public java.util.Iterator messages(){
    return messages.messages();
  }
  public MessageList getMessageList(){
    return messages;
  }
    
    /**
     * The linked throwable's trace is printed before this exception's own trace, on the same
     * stream.
     */
    public void printStackTrace(){
        if(linked_exception!=null){
                    linked_exception.printStackTrace();
        }
        super.printStackTrace();
    }
    public void printStackTrace(java.io.PrintStream s){
        if(linked_exception!=null)
            linked_exception.printStackTrace(s);
        super.printStackTrace(s);
    }

}
