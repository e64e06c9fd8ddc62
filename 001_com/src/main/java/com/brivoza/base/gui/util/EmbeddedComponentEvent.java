/*
 * Event carrying an optional text message; the one-argument constructor leaves the message null,
 * and both constructors are package-private.
 */
package com.brivoza.base.gui.util;

import java.util.EventObject;

// Event sent by EmbeddedComponent objects.
@SuppressWarnings("serial")
public class EmbeddedComponentEvent extends EventObject
{
   private String mMessage;

EmbeddedComponentEvent(Object source)
{
   super(source);
}

EmbeddedComponentEvent(Object source, String message)
{
   this(source);
   mMessage = message;
}

public String getMessage()
{
   return mMessage;
}
}
