package com.brivoza.runtime.generator.engine.MD;

import com.brivoza.base.spec.DDInfo;
import com.brivoza.base.util.Statics;
import com.brivoza.database.base.JDBDatabaseAccess;
import com.brivoza.runtime.generator.Generator;
import com.brivoza.runtime.generator.JavaGenErrorCode;
import com.brivoza.runtime.generator.JavaGenException;
import com.brivoza.runtime.generator.engine.DDGenEngine;
import com.brivoza.runtime.generator.engine.IDDDictImpl;
import com.brivoza.runtime.generator.model.GeneratorModel;
import com.drarirex.pt.e1.base.metadata.dictionary.IDDDict;
import com.drarirex.pt.e1.base.metadata.types.NID;

import java.util.Hashtable;

/**
 * This class fetches dd metadata and generates the dd information.
 */
public class DDGenEngineMD extends DDGenEngine
{
    /**
     * Constructor
     */
    public DDGenEngineMD()
    {
        super();
    }

    /**
     * This method creates one DDInfo object .
     *
     * @param generator reference of generator engine.
     * @param genModel  reference to GeneratorModel object.
     * @param ddDict    dictItem name for ddInfo.
     * @param langId    language ID.
     *
     * @return DDInfo object
     * @exception JavaGenException Thrown on error.
     */
    protected DDInfo buildDDInfo(final Generator generator, final GeneratorModel genModel,
        final String ddDict, final String langId)
        throws JavaGenException
    {
        // This delegates to the private overload, which returns null instead of throwing when the
        // dict is null or has a blank name.
        return buildDDInfo(generator, genModel, getDDDict(generator, ddDict), langId);
    }

    /**
     * This method creates one DDInfo object .
     *
     * @param generator reference of generator engine.
     * @param genModel  reference to GeneratorModel object.
     * @param ddDict    IDDict object for ddInfo.
     * @param langId    language ID.
     *
     * @return DDInfo object
     * @exception JavaGenException Thrown on error.
     */
    private DDInfo buildDDInfo(final Generator generator, final GeneratorModel genModel,
        final IDDDict ddDict, final String langId)
        throws JavaGenException
    {
        DDInfo ddInfo = null;

        if (null != ddDict)
        {
            final String ddictName = ddDict.getDictName().toString();
            if (!Statics.isNullOrBlank(ddictName))
            {
                ddInfo = new DDInfo();

                ddInfo.setDDict(ddictName);
                ddInfo.setAlias(ddictName);
                ddInfo.setLongName(ddDict.getLongname());
                ddInfo.setSystemCode(ddDict.getSystemCode());
                ddInfo.setType(ddDict.getEVDT());

                ddInfo.setLength(ddDict.getLength());
                ddInfo.setDecimals(ddDict.getDecimals());
                ddInfo.setDispDecimals(ddDict.getDispDecimals());

                final NID searchFormNid = ddDict.getSearchFormName();
                if (null != searchFormNid)
                {
                    // The search form name is upper-cased before the application lookup, so the
                    // lookup sees the upper-case form name.
                    final String searchFormName = searchFormNid.toString().toUpperCase();
                    ddInfo.setSearchFormName(searchFormName);
                    ddInfo.setSearchAppName(getUtils().findAppForForm(generator,
                        searchFormName));
                }
                else
                {
                    // With no search form, both fields are set to empty strings rather than left
                    // unset.
                    ddInfo.setSearchFormName("");
                    ddInfo.setSearchAppName("");
                }

                ddInfo.setNextNumberIndex(ddDict.getNextNumberIndex());
                ddInfo.setNextNumberSystem(ddDict.getNextNumberSystem());

                // Style is a bit set: 1 means upper case and 2 means blanks allowed, so 3 means
                // both.
                int style = 0;

                if (ddDict.isUpperCase())
                {
                    style++;
                }

                if (ddDict.allowsBlank())
                {
                    style += 2;
                }

                ddInfo.setStyle(style);

                // The default value is cleaned with the item's type and name before it is stored.
                final String dfltValue = cleanDefaultValue(ddDict.getDefaultValue(),
                    ddDict.getEVDT(), ddictName);
                ddInfo.setDfltValue(dfltValue);

                ddInfo.setAS400EditRule(ddDict.getEditRule());
                ddInfo.setAS400EditParm1(ddDict.getEditParm1());
                ddInfo.setAS400EditParm2(ddDict.getEditParm2());
                ddInfo.setEditRuleBFName(ddDict.getEditRuleBFName());
                ddInfo.setAS400DisplayRule(ddDict.getDisplayRule());
                ddInfo.setAS400DisplayParm(ddDict.getDisplayParm());
                ddInfo.setDispRuleBFName(ddDict.getDisplayRuleBFName());

                int currency = 0;
                if (ddDict.isCurrency())
                {
                    currency = 1;
                }
                ddInfo.setCurrency(currency);

                ddInfo.setDesc(ddDict.getDescription(langId));

                setEditRuleInfo(ddInfo, generator, genModel,
                    ddDict.getEditRuleBFName());
                setDisplayRuleInfo(ddInfo, generator, genModel,
                    ddDict.getDisplayRuleBFName());
                // This call stores nothing on ddInfo; it only passes the next number system to the
                // generator and model.
                setNextNumberSystemInfo(generator, genModel,
                    ddDict.getNextNumberSystem());
            }
        }

        return ddInfo;
    }

    /**
     * fetch IDDDict object from metadata.
     *
     * @param dbAccess database access.
     * @param ddict    dict alias.
     *
     * @return IDDDict object.
     * @exception JavaGenException Thrown on error.
     */
    protected IDDDict fetchDDDict(final JDBDatabaseAccess dbAccess,
        final String ddict) throws JavaGenException
    {
        IDDDict oDict = null;

        if (Statics.isNullOrBlank(ddict))
        {
            // A null or blank name is rejected before any cache lookup, so no blank key is ever
            // stored.
            throw new JavaGenException(JavaGenErrorCode.INVALID_DICT_NAME, ddict);
        }
        else
        {
            oDict = (IDDDict)mDictData.get(ddict);
            if (null == oDict)
            {
                // The dict is built and cached on first use; this check-then-put is not atomic, so
                // two threads can both build the same dict.
                oDict = new IDDDictImpl(dbAccess, ddict);
                mDictData.put(ddict, oDict);
            }
        }

        return oDict;
    }

    /**
     * fetch IDDDict object from metadata with controlText.
     *
     * @param dbAccess database access.
     * @param ddict    dict alias.
     *
     * @return IDDDict object.
     * @exception JavaGenException Thrown on error.
     */
    protected IDDDict fetchDDDictWithControlText(final JDBDatabaseAccess dbAccess,
        final String ddict) throws JavaGenException
    {
        IDDDict oDict = fetchDDDict(dbAccess, ddict);
        ((IDDDictImpl)oDict).loadControlTexts(dbAccess);
        return oDict;
    }

    private Hashtable mDictData = new Hashtable(100003);
}
