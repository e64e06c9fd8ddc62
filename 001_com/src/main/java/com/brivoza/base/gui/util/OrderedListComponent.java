/*
 * Lets the user pick items and put them in order using two lists: the left list holds chosen items
 * in the order they were added, and the right list holds the rest. Add moves the right list's
 * selected values to the end of the left list, and Remove moves the left list's selected values to
 * the end of the right one; buttons and double-clicks both reach the same private methods. Each
 * button is enabled only while its source list has a selection. getSelectedItems returns the left
 * list's contents as an array of the component type given to setItems.
 */
package com.brivoza.base.gui.util;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.lang.reflect.Array;

import javax.swing.Box;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class OrderedListComponent extends JComponent
{
   private static final String ADD = "<< Add";
   private static final String REMOVE = "Remove >>";
   private static final int VISIBLE_ROW_COUNT = 5;

   private JButton mAddButton;
   private Class mArrayComponentType;
   private Object[] mItems;
   private JButton mRemoveButton;
   private JList mSelectedList;
   /**
    * The models are created at field initialization, before the constructor body runs, which lets
    * the constructor call setItems before the JLists exist.
    */
   private DefaultListModel mSelectedListModel = new DefaultListModel();
   private JList mNotSelectedList;
   private DefaultListModel mNotSelectedListModel = new DefaultListModel();

public OrderedListComponent(Object[] items)
{
   this(items, null, null);
}

public OrderedListComponent(String selectedLabel, String notSelectedLabel)
{
   // Starts from an empty Object array, so getSelectedItems returns Object[] until setItems
   // supplies a typed array.
   this(new Object[0], selectedLabel, notSelectedLabel);
}

public OrderedListComponent(Object[] items, String selectedLabel, String notSelectedLabel)
{
   setItems(items);
   mSelectedList = new JList(mSelectedListModel);
   mSelectedList.setVisibleRowCount(VISIBLE_ROW_COUNT);
   JPanel selectedPanel = new JPanel();
   selectedPanel.setLayout(new BorderLayout());
   selectedPanel.add("Center", new JScrollPane(mSelectedList));
   if (selectedLabel != null) selectedPanel.add("North", new JLabel(selectedLabel));
   mNotSelectedList = new JList(mNotSelectedListModel);
   mNotSelectedList.setVisibleRowCount(VISIBLE_ROW_COUNT);
   JPanel notSelectedPanel = new JPanel();
   notSelectedPanel.setLayout(new BorderLayout());
   notSelectedPanel.add("Center", new JScrollPane(mNotSelectedList));
   if (notSelectedLabel != null) notSelectedPanel.add("North", new JLabel(notSelectedLabel));
   mAddButton = new JButton(ADD);
   mAddButton.setAlignmentX(Component.CENTER_ALIGNMENT);
   mAddButton.setEnabled(false);
   mRemoveButton = new JButton(REMOVE);
   mRemoveButton.setAlignmentX(Component.CENTER_ALIGNMENT);
   mRemoveButton.setEnabled(false);
   Box buttonBox = Box.createVerticalBox();
   buttonBox.add(Box.createVerticalGlue());
   buttonBox.add(mAddButton);
   buttonBox.add(Box.createVerticalStrut(5));
   buttonBox.add(mRemoveButton);
   buttonBox.add(Box.createVerticalGlue());
   Box mainBox = Box.createHorizontalBox();
   mainBox.add(selectedPanel);
   mainBox.add(Box.createHorizontalStrut(5));
   mainBox.add(buttonBox);
   mainBox.add(Box.createHorizontalStrut(5));
   mainBox.add(notSelectedPanel);
   mainBox.add(Box.createHorizontalGlue());
   setLayout(new BorderLayout());
   add("Center", mainBox);
   mSelectedList.addListSelectionListener(new ListSelectionListener()
   {
      public void valueChanged(ListSelectionEvent event)
      {
         mRemoveButton.setEnabled(mSelectedList.getSelectedValue() != null);
      }
   });
   mNotSelectedList.addListSelectionListener(new ListSelectionListener()
   {
      public void valueChanged(ListSelectionEvent event)
      {
         mAddButton.setEnabled(mNotSelectedList.getSelectedValue() != null);
      }
   });
   mSelectedList.addMouseListener(new MouseAdapter()
   {
      public void mouseClicked(MouseEvent event)
      {
         // A double-click moves the current selection, the same as pressing Remove.
         if (event.getClickCount() >= 2) remove();
      }
   });
   mNotSelectedList.addMouseListener(new MouseAdapter()
   {
      public void mouseClicked(MouseEvent event)
      {
         if (event.getClickCount() >= 2) add();
      }
   });
   mAddButton.addActionListener(new ActionListener()
   {
      public void actionPerformed(ActionEvent e)
      {
         add();
      }
   });
   mRemoveButton.addActionListener(new ActionListener()
   {
      public void actionPerformed(ActionEvent e)
      {
         remove();
      }
   });
}

private void add()
{
   Object[] selectedValues = mNotSelectedList.getSelectedValues();
   for (int valuex = 0; valuex < selectedValues.length; valuex++)
   {
      // removeElement drops the first equal element, so when items are equal to each other the
      // first match moves, not necessarily the one clicked.
      mNotSelectedListModel.removeElement(selectedValues[valuex]);
      mSelectedListModel.addElement(selectedValues[valuex]);
   }
   // The moved values have left this list, so Add is switched off until the user selects again.
   mAddButton.setEnabled(false);
}

public Object[] getItems()
{
   // Returns the array last given to setItems, not the current split between the lists.
   return mItems;
}

public Object[] getSelectedItems()
{
   // Build an array of the same component type as the items passed to setItems
   Object[] selectedItems =
      (Object[])Array.newInstance(mArrayComponentType, mSelectedListModel.getSize());
   for (int itemx = 0; itemx < selectedItems.length; itemx++)
   {
      selectedItems[itemx] = mSelectedListModel.getElementAt(itemx);
   }
   return selectedItems;
}

private void remove()
{
   Object[] selectedValues = mSelectedList.getSelectedValues();
   for (int valuex = 0; valuex < selectedValues.length; valuex++)
   {
      mSelectedListModel.removeElement(selectedValues[valuex]);
      // Returned items are appended at the end, so the right list's earlier order is not restored.
      mNotSelectedListModel.addElement(selectedValues[valuex]);
   }
   mRemoveButton.setEnabled(false);
}

public void setItems(Object[] items)
{
   if (items == null) throw new NullPointerException("items");
   mItems = items;
   // The component type of the passed array, e.g. String for a String[], used later to build typed
   // result arrays.
   mArrayComponentType = items.getClass().getComponentType();
   // Clearing both models discards any earlier choice before all new items go into the right list.
   mSelectedListModel.clear();
   mNotSelectedListModel.clear();
   for (int itemx = 0; itemx < items.length; itemx++)
   {
      mNotSelectedListModel.addElement(items[itemx]);
   }
}
}
