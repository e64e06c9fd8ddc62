/*
 * Lays out a two-column form: labels or components go into a left vertical box and values into a
 * right one, side by side with a 10-pixel gap. After each added line, the shorter side gets a
 * vertical strut so that the next line starts at the same height in both columns. Convenience
 * overloads turn text into labels and split arrays across several lines, with only the first line
 * carrying the left text. Call markDone after the last line so that extra height goes to trailing
 * glue.
 */
package com.brivoza.base.gui.util;

import com.brivoza.base.util.CachedArrayList;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.Box;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * A component to display forms. In particular, it forces components
 * added to it to line up so that for each line all of the left
 * components line up together as do all of the right components.
 */
public class FormComponent extends JComponent
{
   private Box leftBox = Box.createVerticalBox();
   private Box rightBox = Box.createVerticalBox();

public FormComponent()
{
   Box mainBox = Box.createHorizontalBox();
   mainBox.add(leftBox);
   mainBox.add(Box.createRigidArea(new Dimension(10, 0)));
   mainBox.add(rightBox);
   mainBox.add(Box.createHorizontalGlue());
   // A left-aligned FlowLayout keeps the box at its preferred size in the top-left corner instead
   // of stretching it.
   setLayout(new FlowLayout(FlowLayout.LEFT));
   add(mainBox);
}

public void addLine(String leftText, String rightText)
{
   addLine(newComponent(leftText), newComponent(rightText));
}

public void addLine(String leftText, JComponent rightComponent)
{
   addLine(newComponent(leftText), rightComponent);
}

public void addLine(JComponent leftComponent, String rightText)
{
   addLine(leftComponent, newComponent(rightText));
}

public void addLine(JComponent leftComponent, JComponent rightComponent)
{
   // Heights come from preferred sizes at the moment of adding, and a null side counts as 0. For
   // example, a 16-pixel label beside a 40-pixel field gets a 24-pixel strut under the label.
   int leftComponentHeight = 0;
   int rightComponentHeight = 0;
   if (leftComponent != null)
   {
      leftBox.add(leftComponent);
      leftComponentHeight = leftComponent.getPreferredSize().height;
   }
   if (rightComponent != null)
   {
      rightComponent.setAlignmentX(Component.LEFT_ALIGNMENT);
      rightBox.add(rightComponent);
      rightComponentHeight = rightComponent.getPreferredSize().height;
   }
   // Pad the shorter side so both columns stay aligned line by line
   if (leftComponentHeight > rightComponentHeight)
   {
      rightBox.add(Box.createVerticalStrut(leftComponentHeight - rightComponentHeight));
   }
   else
   {
      leftBox.add(Box.createVerticalStrut(rightComponentHeight - leftComponentHeight));
   }
}

public void addLines(String leftText, String[] rightText)
{
   if (rightText.length == 0)
   {
      addLine(leftText, (JComponent)null);
   }
   else
   {
      for (int textx = 0; textx < rightText.length; textx++)
      {
         if (textx == 0) addLine(leftText, rightText[textx]);
         else addLine((JComponent)null, rightText[textx]);
      }
   }
}

public void addLines(String leftText, JComponent[] components)
{
   if (components.length == 0)
   {
      addLine(leftText, (JComponent)null);
   }
   else
   {
      for (int componentx = 0; componentx < components.length; componentx++)
      {
         if (componentx == 0) addLine(leftText, components[componentx]);
         else addLine((JComponent)null, components[componentx]);
      }
   }
}

public void addLines(String leftText, String[] rightText, int rightTextPerLine)
{
   CachedArrayList lines = new CachedArrayList(String.class);
   StringBuffer sb = new StringBuffer();
   // textcountx is the 1-based count of items used so far, and every rightTextPerLine items close
   // a line. A separator follows every item but the last, so ["a","b","c"] at 2 per line gives "a,
   // b, " and "c".
   for (int textx = 0, textcountx = 1; textx < rightText.length; textx++, textcountx++)
   {
      sb.append(rightText[textx]);
      if (textcountx < rightText.length) sb.append(", ");
      if (textcountx % rightTextPerLine == 0)
      {
         lines.add(new String(sb));
         sb = new StringBuffer();
      }
   }
   if (sb.length() > 0) lines.add(new String(sb));
   addLines(leftText, (String[])lines.getCachedArray());
}

public void addLines(String leftText, JComponent[] components, int componentsPerLine)
{
   CachedArrayList lines = new CachedArrayList(JComponent.class);
   JPanel panel = new JPanel(new FlowLayout(FlowLayout.LEFT));
   // Counts components in the current panel so that a partly filled last panel is kept; 5
   // components at 2 per line make panels of 2, 2 and 1.
   int itemsInPanel = 0;
   for (int componentx = 0, componentcountx = 1; componentx < components.length; componentx++, componentcountx++)
   {
      panel.add(components[componentx]);
      itemsInPanel++;
      if (componentcountx % componentsPerLine == 0)
      {
         lines.add(panel);
         panel = new JPanel(new FlowLayout(FlowLayout.LEFT));
         itemsInPanel = 0;
      }
   }
   if (itemsInPanel > 0) lines.add(panel);
   addLines(leftText, (JComponent[])lines.getCachedArray());
}

public void addSeparator()
{
   leftBox.add(Box.createRigidArea(new Dimension(0, 10)));
   rightBox.add(Box.createRigidArea(new Dimension(0, 10)));
}

public void markDone()
{
   leftBox.add(Box.createVerticalGlue());
   rightBox.add(Box.createVerticalGlue());
}

private JLabel newComponent(String text)
{
   return text == null ? null : new JLabel(text);
}
}
