package com.brivoza.base.owsecurity;

import java.io.Serializable;

/**
* Object for writing results of a VCARU request into the cache.<br>
* This entry pertains to the global (all environments) security cache.<br> 
*/
public class ColumnSecurityEntry implements Serializable {
    
    private int mLevel = 0;
    /**
     * The view, add and change flags stay null until set.
     */
    private String mView = null;
    private String mAdd = null;
    private String mChange = null;
    /**
     * The ID accessors read and write this field; the table name is kept separately in mTable.
     */
    private String mDict = null;
    private String mTable = null;

    public int getLevel() { return mLevel; }
    public void setLevel( int levl ) { mLevel = levl; }
    public String getView() { return mView; }
    public void setView( String view ) { mView = view; }
    public String getAdd() { return mAdd; }
    public void setAdd( String add ) { mAdd = add; }
    public String getChange() { return mChange; }
    public void setChange( String change ) { mChange = change; }
    public String getID() { return mDict; }
    public void setID( String dict ) { mDict = dict; }
    public String getTable() { return mTable; }
    public void setTable( String table ) { mTable = table; }    
    
}
