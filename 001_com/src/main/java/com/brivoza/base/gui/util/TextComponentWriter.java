/*
 * Adapts a JTextArea as a Writer: every write overload builds a String and passes it to
 * write(String), which appends it to the end of the area's text. flush and close do nothing, so
 * writing after close still works.
 */
package com.brivoza.base.gui.util;

import java.io.Writer;

import javax.swing.JTextArea;

/**
 * This class is a java.io.Writer that writes to a JTextArea.
 */
public class TextComponentWriter extends Writer
{
   private JTextArea mTextComponent;

public TextComponentWriter(JTextArea component)
{
   mTextComponent = component;
}

public void close()
{
}

public void flush()
{
}

public void write(char[] cbuf)
{
   write(new String(cbuf));
}

public void write(char[] cbuf, int off, int len)
{
   write(new String(cbuf, off, len));
}

public void write(int c)
{
   write(new String(new char[] {(char)c}));
}

public void write(String str, int off, int len)
{
   write(str.substring(off, off + len));
}

public void write(String str)
{
   mTextComponent.append(str);
}
}
