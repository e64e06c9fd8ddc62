package com.brivoza.system.kernel;

import com.brivoza.base.behaviorcom.BehaviorCom;
import com.brivoza.base.behaviorcom.BehaviorComImpl;
import com.brivoza.system.lib.HAP;
import com.brivoza.system.lib.JdeUtil;
import com.brivoza.system.net.JdeDataPacket;
import com.brivoza.system.net.JdeMsg;
import com.brivoza.system.net.JdeNetInputStream;
import com.brivoza.system.net.JdeUnicodePacket;

import java.io.IOException;
import java.util.Vector;

/**
 * Reads the rows of a server side cache for a tree control (bulk tree load), as JDENET message
 * CACHE_FETCH_MSG on the user's remote environment: packets user handle, cache name, data
 * structure name, the three column indexes (parent, node, description), code page and BOB mode.
 * Reply packets: return code (int), row format, row count, flattened rows (CacheFetchData).
 */
public class CacheFetch
{
    /** JDENET message type of a cache fetch */
    public static final int CACHE_FETCH_MSG = 933;

    private final UserEnv mUserEnv;
    private final RemoteTranContext mContext;
    private final RemoteTranContext mAutoContext;
    private final BehaviorCom mBehaviorCom;
    private final String mCacheName;
    private final String mDSName;
    private final int mParentValue;
    private final int mNodeValue;
    private final int mNodeDescription;
    private final Vector mRows;
    private final int[] mDataTypes;
    private String mCodePage = "";

    /**
     * @param rows receives the rows read
     * @param dataTypes receives the data types of the parent, node and description columns
     */
    public CacheFetch(UserEnv userEnv, RemoteTranContext context, BehaviorCom behaviorCom, String cacheName,
                      String dsName, int parentValue, int nodeValue, int nodeDescription, Vector rows,
                      int[] dataTypes, RemoteTranContext autoContext)
    {
        mUserEnv = userEnv;
        mContext = context;
        mAutoContext = autoContext;
        // Without a BehaviorCom a new one is made from the cache name and the user name; a null
        // userEnv gives a null user name.
        mBehaviorCom = behaviorCom != null ? behaviorCom
            : new BehaviorComImpl(cacheName, userEnv == null ? null : userEnv.getUserName());
        mCacheName = cacheName;
        mDSName = dsName;
        mParentValue = parentValue;
        mNodeValue = nodeValue;
        mNodeDescription = nodeDescription;
        mRows = rows;
        mDataTypes = dataTypes;
    }

    public BehaviorCom getBehaviorCom()
    {
        return mBehaviorCom;
    }

    public void setCodePage(String codePage)
    {
        mCodePage = codePage == null ? "" : codePage;
    }

    /**
     * @return the server's return code, 0 when the rows were read
     */
    public int execute() throws CallObjectException
    {
        HAP hap = CallObject.getOCM() == null ? null : CallObject.getOCM().getHAP(mUserEnv, "BSFN", "DEFAULT");
        if (hap == null)
        {
            throw new CallObjectException("CacheFetch: no server for cache " + mCacheName);
        }
        // An empty code page opens the environment with "1252", but the packet below still sends
        // the code page as set, possibly "".
        RemoteEnv env = mUserEnv.getRemoteEnv(hap, mCodePage.length() == 0 ? "1252" : mCodePage);
        // The manual transaction wins over the automatic one.
        RemoteTranContext rtc = mContext != null ? mContext : mAutoContext;
        JdeMsg msg = new JdeMsg(env.getMsg(), CACHE_FETCH_MSG, 2, 0);
        msg.addData(rtc.getRemoteUser(env).getHandle());
        msg.addUnicodeData(mCacheName);
        msg.addUnicodeData(mDSName);
        // The three indexes go as one text packet, for 2, 0 and 5 "2|0|5".
        msg.addUnicodeData(mParentValue + "|" + mNodeValue + "|" + mNodeDescription);
        msg.addUnicodeData(mCodePage);
        msg.addUnicodeData(String.valueOf(mBehaviorCom.getBOBMode()));
        MsgHandler.executeCallObject(env, msg, JdeUtil.getDefaultTimeout());
        try
        {
            // A nonzero return code is returned before any other packet is read, leaving the rows
            // and data types untouched.
            int rc = new JdeNetInputStream(((JdeDataPacket) msg.getPacket(0)).getData(), "UTF-16LE").readInt();
            if (rc != 0)
            {
                return rc;
            }
            String format = ((JdeUnicodePacket) msg.getPacket(1)).getString();
            // The row count comes as text and is trimmed before parsing.
            int count = Integer.parseInt(((JdeUnicodePacket) msg.getPacket(2)).getString().trim());
            // Fills the rows vector and the data types array the caller passed in.
            CacheFetchData data = new CacheFetchData(format, count, mRows, mDataTypes);
            data.inflate(new JdeNetInputStream(((JdeDataPacket) msg.getPacket(3)).getData(), "UTF-16LE"));
            return 0;
        }
        catch (IOException e)
        {
            throw new CallObjectException(e, "CacheFetch: bad reply for cache " + mCacheName);
        }
    }
}
