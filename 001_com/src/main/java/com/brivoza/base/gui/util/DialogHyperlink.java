/*
 * Wraps a gray-bordered JLabel that fills the component and turns mouse clicks on it into action
 * events. A click whose count equals the configured click count calls every registered listener,
 * in the order added, with an ActionEvent whose command is the label's current text.
 */
package com.brivoza.base.gui.util;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.border.LineBorder;

/**
 * A bordered label that fires an action event when clicked.
 */
public class DialogHyperlink extends JComponent
{
   /**
    * Exact click count that triggers the action; the constructors without a count use 1.
    */
   private int mClickCount;
   private JLabel mDelegate;
   private List mListeners = new ArrayList();

public DialogHyperlink()
{
   this(1);
}

public DialogHyperlink(int clickCount)
{
   mClickCount = clickCount;
   mDelegate = new JLabel();
   mDelegate.setBorder(new LineBorder(Color.gray, 1));
   mDelegate.addMouseListener(new MouseAdapter()
   {
      public void mouseClicked(MouseEvent event)
      {
         // The test is equality: with a count of 2, the first click of a double-click arrives with
         // count 1 and is ignored, and a triple-click fires only at its second click.
         if (event.getClickCount() == mClickCount) fireActionPerformed();
      }
   });
   setLayout(new BorderLayout());
   add("Center", mDelegate);
}

public DialogHyperlink(String label)
{
   this();
   setText(label);
}

public DialogHyperlink(String label, int clickCount)
{
   this(clickCount);
   setText(label);
}

public void addActionListener(ActionListener listener)
{
   if (listener == null) throw new NullPointerException("listener");
   mListeners.add(listener);
}

private void fireActionPerformed()
{
   // The command string is read when firing, so a later setText changes what listeners receive.
   ActionEvent event = new ActionEvent(this, -1, getText());
   ListIterator iterator = mListeners.listIterator();
   while (iterator.hasNext())
   {
      ActionListener listener = (ActionListener)iterator.next();
      listener.actionPerformed(event);
   }
}

public String getText()
{
   return mDelegate.getText();
}

public void removeActionListener(ActionListener listener)
{
   if (listener == null) throw new NullPointerException("listener");
   mListeners.remove(listener);
}

public void setText(String text)
{
   mDelegate.setText(text);
}
}
