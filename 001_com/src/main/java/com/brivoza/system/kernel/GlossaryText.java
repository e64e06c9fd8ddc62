package com.brivoza.system.kernel;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.system.lib.HAP;
import com.brivoza.system.lib.JdeUtil;
import com.brivoza.system.net.JdeMsg;
import com.brivoza.system.net.JdeUnicodePacket;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Texts of data dictionary items kept on the enterprise server: the alpha description of an
 * error (prefixed with its error level in four characters), its glossary text, and data
 * dictionary texts. Asked for with JDENET message GLOSSARY_MSG on a remote environment
 * (packets: kind "A", "G" or "D", count n, then n pairs of item and parameter; the reply holds
 * one text per item) and kept in a cache per language. Without a remote environment of the
 * user's, the texts are asked of the UBE kernel of the enterprise server that OCM maps reports to.
 */
public final class GlossaryText
{
    private static E1Logger sE1Logger = JdeLog.getE1Logger(GlossaryText.class.getName());

    /** JDENET message type of a glossary text request */
    public static final int GLOSSARY_MSG = 930;

    /**
     * Texts by key(kind, language, item, parm). Only clearGlossaryAndDescription removes entries,
     * so a text stays cached until its item is cleared.
     */
    private static final Hashtable sCache = new Hashtable();

    private GlossaryText()
    {
    }

    public static String[] getAlphaDescription(String[] items, String[] parms, RemoteEnv env, UserEnv userEnv)
        throws CallObjectException
    {
        return getTexts("A", items, parms, env, userEnv);
    }

    public static String getAlphaDescription(String item, String parm, RemoteEnv env, UserEnv userEnv)
        throws CallObjectException
    {
        return getTexts("A", new String[] { item }, new String[] { parm }, env, userEnv)[0];
    }

    public static String[] getGlossaryText(String[] items, String[] parms, RemoteEnv env, UserEnv userEnv)
        throws CallObjectException
    {
        return getTexts("G", items, parms, env, userEnv);
    }

    public static String getGlossaryText(String item, String parm, RemoteEnv env, UserEnv userEnv)
        throws CallObjectException
    {
        return getTexts("G", new String[] { item }, new String[] { parm }, env, userEnv)[0];
    }

    /**
     * @param query which text of the item is wanted
     */
    public static String getDDText(String item, String query, RemoteEnv env, UserEnv userEnv)
        throws CallObjectException
    {
        return getTexts("D", new String[] { item }, new String[] { query }, env, userEnv)[0];
    }

    /**
     * Drops the cached texts of the data dictionary item, after it was changed.
     */
    public static void clearGlossaryAndDescription(String item, UserEnv userEnv)
    {
        // The item sits between bars in every key, so this drops the item's texts of every kind
        // and language at once.
        String infix = "|" + item + "|";
        synchronized (sCache)
        {
            for (Enumeration e = sCache.keys(); e.hasMoreElements();)
            {
                String key = (String) e.nextElement();
                if (key.indexOf(infix) >= 0)
                {
                    sCache.remove(key);
                }
            }
        }
    }

    private static String key(String kind, String item, String parm, UserEnv userEnv)
    {
        // A user without a language shares the cached texts kept under an empty language.
        String lang = userEnv == null || userEnv.getUserLanguage() == null ? "" : userEnv.getUserLanguage();
        return kind + lang + "|" + item + "|" + parm;
    }

    private static String[] getTexts(String kind, String[] items, String[] parms, RemoteEnv env, UserEnv userEnv)
        throws CallObjectException
    {
        // The parms array must have at least as many entries as items; parms[i] belongs to
        // items[i].
        String[] texts = new String[items.length];
        int missing = 0;
        for (int i = 0; i < items.length; i++)
        {
            texts[i] = (String) sCache.get(key(kind, items[i], parms[i], userEnv));
            if (texts[i] == null)
            {
                missing++;
            }
        }
        // Everything was cached, so no connection is needed and no message is sent.
        if (missing == 0)
        {
            return texts;
        }
        // Order of servers: the environment passed in, else the user's first remote environment,
        // else the UBE server from OCM.
        if (env == null && userEnv != null && userEnv.getRemoteEnvs().length > 0)
        {
            env = userEnv.getRemoteEnvs()[0];
        }
        if (env == null && userEnv != null && CallObject.getOCM() != null)
        {
            // no open connection: the UBE kernel of the enterprise server that OCM maps reports to
            HAP hap = CallObject.getOCM().getHAP(userEnv, "UBE", "DEFAULT");
            if (hap != null)
            {
                env = userEnv.getRemoteEnv(hap);
            }
        }
        if (env == null)
        {
            throw new CallObjectException("GlossaryText: no enterprise server connection");
        }
        // Only the items missing from the cache are sent, and the count packet holds how many
        // there are.
        JdeMsg msg = new JdeMsg(env.getMsg(), GLOSSARY_MSG, 2, 0);
        msg.addUnicodeData(kind);
        msg.addUnicodeData(String.valueOf(missing));
        for (int i = 0; i < items.length; i++)
        {
            if (texts[i] == null)
            {
                // Null items and parms go out as empty text so that every pair keeps its two
                // packets.
                msg.addUnicodeData(items[i] == null ? "" : items[i]);
                msg.addUnicodeData(parms[i] == null ? "" : parms[i]);
            }
        }
        MsgHandler.executeCallObject(env, msg, JdeUtil.getDefaultTimeout());
        // Here p counts only the missing items. With items a, b and c where b was cached, packet 0
        // is a's text and packet 1 is c's.
        int p = 0;
        for (int i = 0; i < items.length; i++)
        {
            if (texts[i] == null)
            {
                // A reply shorter than the request gives "" for the rest, and that "" is cached
                // like a real text.
                String text = p < msg.getNumPackets() ? ((JdeUnicodePacket) msg.getPacket(p)).getString() : "";
                p++;
                texts[i] = text == null ? "" : text;
                sCache.put(key(kind, items[i], parms[i], userEnv), texts[i]);
            }
        }
        if (sE1Logger.isDebug())
        {
            sE1Logger.debug(JdeLogComponent.KERNEL, "GlossaryText: " + missing + " texts of kind " + kind + " read from " + env.getHost(), null, null, null);
        }
        return texts;
    }
}
