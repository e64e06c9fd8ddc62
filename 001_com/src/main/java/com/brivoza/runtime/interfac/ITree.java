/*
 * Declares a tree control addressed by int node index. Nodes are inserted under a parent node,
 * then expanded, contracted, deleted, labelled and styled. Each node carries text and value
 * objects whose data types are reported by separate calls.
 */
package com.brivoza.runtime.interfac;

public interface ITree extends IControl {

	void sysInsertNode(int parentNode, Object level, Object displayText, int bitmapID, int behavior, boolean editSelect, Object handle);

	void sysExpandNode(int node);

	void sysContractNode(int node);

	void sysDeleteNode(int node, Object handle);

	void sysSetNodeBitmap(int node, String bitmap);

	void sysSetBitmapScheme(String overlay, String leafBitmap, String folderBitmap);

	void sysSetNodeInfo(int node, String title, int textColor, Object value, int valueType);

	void sysSetNodeText(String title, int node, Object font, int textColor);

	Object sysGetNodeText(int node);

	Object sysGetNodeValue(int node);

	int sysGetNodeTextDataType(int node);

	int sysGetNodeValueDataType(int node);

	int sysGetNodeLevel(int node);

	/**
	 * Both this setter and sysGetNodeHandle take a controlID alongside the node.
	 */
	void sysSetNodeHandle(int node, Object value, Object controlID);

	Object sysGetNodeHandle(int node, Object controlID);

	int getVisibleNodeCount();

	/**
	 * Loads tree data in bulk from a buffer string with paging, fetch size and timeout arguments.
	 */
	void sysBulkTreeLoad(IForm caoModel, String treeBuffer, String nextPageTD, int packetNum, int fetchSize, int controlID, Object formHandle, int timeoutMinutes, Object mode);
}
