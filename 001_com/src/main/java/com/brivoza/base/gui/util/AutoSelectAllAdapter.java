/*
 * Selects all text of the text component given to the constructor whenever focus is gained, so
 * typing replaces the old content; register it on that same component.
 */
package com.brivoza.base.gui.util;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.text.JTextComponent;

public class AutoSelectAllAdapter extends FocusAdapter
{
   private JTextComponent mTextComponent;

public AutoSelectAllAdapter(JTextComponent textComponent)
{
   super();
   mTextComponent = textComponent;
}

public void focusGained(FocusEvent event)
{
   mTextComponent.selectAll();
}
}
