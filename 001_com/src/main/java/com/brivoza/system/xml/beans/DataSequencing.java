/*
 * Bean holding two independent untyped Collections, datas and group-bys; RuntimeOptions can
 * receive it through its two-argument constructor. Neither collection is created here, so both
 * start null.
 */
package com.brivoza.system.xml.beans;

import java.util.Collection;

public class DataSequencing
{
    private Collection mDatas;
    private Collection mGroupBys;

    public Collection getDatas()
    {
        return mDatas;
    }

    public void setDatas(Collection datas)
    {
        mDatas = datas;
    }

    public Collection getGroupBys()
    {
        return mGroupBys;
    }

    public void setGroupBys(Collection groupBys)
    {
        mGroupBys = groupBys;
    }
}
