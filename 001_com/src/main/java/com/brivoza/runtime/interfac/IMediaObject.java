/*
 * Declares a media-object attachment tied to a form. init takes the owning form, an application ID
 * and a name. The accessors expose the key, name, MOInfo, network manager and client. Methods with
 * the sys prefix edit, display, save and change attached items and text, addressed by key or by
 * int item index. A MOCharCache per location can be read, replaced or cleared.
 */
package com.brivoza.runtime.interfac;

public interface IMediaObject {

    public void init(IForm form, String appID, String moName);
    /**
     * Getter and setter accessors.
     */
    public String getMOKey();

    public String getMOName();

    public com.brivoza.base.spec.MOInfo getMOInfo();

    public void setMOInfo(com.brivoza.base.spec.MOInfo info);

    public com.brivoza.jas.net.NetManager getNetManager();
    public com.brivoza.runtime.base.OWClient getOWClient();


    public void saveFormMO();

    public void cancelFormMO();

    public void showMO();

    /**
     * Returns another IMediaObject, so the detail prompt is itself a media object.
     */
    public com.brivoza.runtime.interfac.IMediaObject showDetailMOPrompt();

    public boolean sysMOEdit(String key, String cursor, int readonly, int size);



	public boolean sysMODisplay(String key, String cursor, int readonly, int size);

	public void sysMOSetText(String key, String text, String encoding, int size);

	public void sysMOSave(String key, String cursor);



    /**
     * Takes the existing key first and the replacement key second.
     */
    public void sysMOChangeKey(String old_key,String new_key);

    public void sysMOAccess(String cursor, String key, char access, int size);

    public int sysMOInsertOLEItem(String key);

    public void sysMODisableChar();

    public void sysMOActivateItem(int x);

    public void sysMODeleteItem(int x);

    public void sysMOSetGenTextID(Object gentextID);

    public void sysMOHideIconPanel(boolean p_hide);

    public void sysMOLockSplitterBar(boolean p_lock);

    public void sysMOStartWebBrowser(String URL, String featureList);

    public void sysMOSetCursorHome(int item);

    public void sysMOInsertText(int item, String text);




    /**
     * Setter accessor to override the default MOCharCache
     */
    public void setMOCharCache(com.brivoza.runtime.model.MOCharCache moCacheToUse);

    /**
     * Clears the MOCharCache of the given location.
     *
     * @param location - The OLE object name
     */
    public void clearMOCharCache(String location);


    public com.brivoza.runtime.interfac.IForm getFormOwner();

    public com.brivoza.runtime.model.MOCharCache getMOCharCache(String moCacheObjectName);

    public void setMediaObjectSecurity(com.brivoza.runtime.base.UserRTSecurity userRTSecurityObj);

}
