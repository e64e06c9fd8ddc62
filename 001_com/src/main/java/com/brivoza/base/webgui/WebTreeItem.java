package com.brivoza.base.webgui;

/**
 * Specifies a tree structure node item.  A node can be a container or a leaf item
 */
public class WebTreeItem
{

	/**
	 * Package-visible. The wrapping constructor stores whatever it is given, including null.
	 */
	com.brivoza.webgui.WebTreeItem mWebTreeItem = null;
	/**
	 * Creates a default instance
	 */
	public WebTreeItem()
	{
		mWebTreeItem = new com.brivoza.webgui.WebTreeItem();
	}


	/**
	 * Creates a TreeItem instance with an ID and Title.
	 *
	 * @param anItemID	String representing the identifier of the TreeItem node
	 * @param aTitle  String representing the title of the node can be any string
	 */
	public WebTreeItem(String anItemID, String aTitle)
	{
		mWebTreeItem = new com.brivoza.webgui.WebTreeItem(anItemID, aTitle);
	}


	/**
	 * Creates a TreeItem instance with an ID, Title and Extended Description.
	 *
	 * @param anItemID	String representing the identifier of the TreeItem node
	 * @param aTitle		String representing the title of the node can be any string
	 * @param anExtDes	String representing the extended description of the node
	 */
	public WebTreeItem(String anItemID, String aTitle, String anExtDes)
	{
		mWebTreeItem = new com.brivoza.webgui.WebTreeItem(anItemID, aTitle, anExtDes);
	}
	
	
	/**
	 *	Wraps an existing WebTreeItem instance.
	 */
	WebTreeItem(com.brivoza.webgui.WebTreeItem anItem)
	{
		// Keeps the given instance rather than a copy, so this wrapper and every other holder of
		// anItem share one node.
		mWebTreeItem = anItem;
	}


	/**
	 * Sets the explict TreeItem identifier string.
	 *
	 * @param anItemID String representing the identifier of the TreeItem node
	 */
	public void setItemID(String anItemID)
	{
		mWebTreeItem.setItemID(anItemID);
	}


	/**
	 * The explict TreeItem identifier string is obtainable via this method.
	 *
	 * @return the identifier of the TreeItem. 
	 */
	public String getItemID()
	{
		return mWebTreeItem.getItemID();
	}


	/**
	 * Sets the TreeItem Title, text that will be shown in the browser.
	 *
	 * @param aTitle String representing the text of the TreeItem node.
	 */
	public void setTitle(String aTitle)
	{
		mWebTreeItem.setTitle(aTitle);
	}


	/**
	 * Obtain the TreeItem Title, text that will be shown in the browser.
	 */
	public String getTitle()
	{
		return mWebTreeItem.getTitle();
	}


	/**
	 * Sets the TreeItem Extended Description.
	 *
	 * @param anExtDes String representing the TreeItem Extended Descrip
	 */
	public void setExtendedDescription(String anExtDes)
	{
		mWebTreeItem.setExtendedDescription(anExtDes);
	}


	/**
	 * Obtain the TreeItem Extended Description.
	 */
	public String getExtendedDescription()
	{
		return mWebTreeItem.getExtendedDescription();
	}


	/**
	 * Returns the wrapped WebTreeItem instance.
	 */
	com.brivoza.webgui.WebTreeItem getNewWebTreeItem()
	{
		// Returns the shared instance itself, so changes made to it show through this wrapper's
		// getters.
		return mWebTreeItem;
	}
}
