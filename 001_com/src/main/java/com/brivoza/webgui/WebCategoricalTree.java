package com.brivoza.webgui;

import java.util.Vector;

/**
 * This class maintains data for a particular node (category) in a categorical tree
 * control.
 *
 */
public class WebCategoricalTree {

   private String mCategoryTitle = null;

   /**
    * Both vectors are package-visible and the getters return them directly. Elements added through
    * those references bypass the null checks in the add methods.
    */
   Vector categoricalTrees = new Vector();

   Vector items = new Vector();

   /**
    * Constructor
    */
   public WebCategoricalTree() {
   }

   /**
    * Detailed Constructor
    *
    * @param theCategoryTitle is the title of this category
    */
   public WebCategoricalTree(String theCategoryTitle) {
      setCategoryTitle(theCategoryTitle);
   }

   /**
    * This method sets the category title for this node
    *
    * @param theTitle is the title to use for this category
    */
   public void setCategoryTitle(String theTitle) {
      mCategoryTitle = theTitle;
   }

   /**
    * This method gets the category title for this node
    *
    * @return String representing the title for this category
    */
   public String getCategoryTitle() {
      // A null or empty title reads as "?", so callers always get a non-empty string.
      if (null == mCategoryTitle || 0 == mCategoryTitle.length()) {
         return "?";
      }
      return mCategoryTitle;
   }

   /**
    * This method adds a WebCategoricalTree to this tree.
    *
    * @param theNewTree is a complete tree to be added to this one
    */
   public void addCategoricalTree(WebCategoricalTree theNewTree) {
      // if the parameter is NULL, get quite upset
      if (null == theNewTree) {
         // Nulls are rejected here so code walking the child trees can rely on every element being
         // non-null.
         throw new IllegalArgumentException("newTree cannot be null");
      }
      categoricalTrees.addElement(theNewTree);
   }

   /**
    * This method returns the vector of WebCategoricalTree objects that belong to
    * this one.
    *
    * @returns a Vector of WebCategoricalTree objects related to this class
    */
   public Vector getCategoricalTrees() {
      return categoricalTrees;
   }

   /**
    * This method returns the vector of WebTreeItems that belong to
    * this one.
    *
    * @returns a Vector of WebTreeItem objects related to this class
    */
   public Vector getItems() {
      return items;
   }

   /**
    * This method adds a WebTreeItem to this tree.
    *
    * @param theNewItem is a tree item to be added to this one
    */
   public void addItem(WebTreeItem theNewItem) {
      // if the parameter is NULL, get quite upset
      if (null == theNewItem) {
         // Same rule as for child trees: every element of items is a non-null WebTreeItem.
         throw new IllegalArgumentException("newItem cannot be null");
      }
      items.addElement(theNewItem);
   }
}
