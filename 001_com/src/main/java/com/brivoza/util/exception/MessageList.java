/*
 * Ordered, index-addressable collection of Message objects that supports bulk append, single add
 * and clearing.
 */
package com.brivoza.util.exception;

public interface MessageList{
  public int length();
  public Message get(int index);
  public java.util.Iterator messages();
  public void addAll(MessageList otherMessages);
  public void add(Message msg);
  public void clear();
}
