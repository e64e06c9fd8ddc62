/*
 * Turns data structure template metadata into generator item lists. initialize must run first so
 * the template spec access handle exists, and the constructor builds the single reusable template
 * key. doOneDS loads a template, then for each detail row resolves its dictionary item through the
 * generator's dictionary engine and appends an item with its length, types, names, IO flag and
 * required flag. getDSTmpl performs the keyed lookup while holding a lock on the access handle,
 * because the shared key is changed for each lookup.
 */
package com.brivoza.runtime.generator.engine.MD;

import com.brivoza.runtime.generator.Generator;
import com.brivoza.runtime.generator.GeneratorSpecAccess;
import com.brivoza.runtime.generator.JavaGenErrorCode;
import com.brivoza.runtime.generator.JavaGenException;
import com.brivoza.runtime.generator.Logger;
import com.brivoza.runtime.generator.engine.DDGenEngine;
import com.brivoza.runtime.generator.engine.DSGenEngine;
import com.brivoza.runtime.generator.engine.GenEngineUtil;
import com.drarirex.pt.e1.base.metadata.dataAccess.JDESpecAccess;
import com.drarirex.pt.e1.base.metadata.dataAccess.JDESpecData;
import com.drarirex.pt.e1.base.metadata.dataAccess.JDESpecException;
import com.drarirex.pt.e1.base.metadata.dataAccess.JDESpecKeyFactory;
import com.drarirex.pt.e1.base.metadata.dataAccess.dataStructures.DSTMPLPrimarySpecKey;
import com.drarirex.pt.e1.base.metadata.dictionary.IDDDict;
import com.drarirex.pt.e1.base.metadata.dstemplate.IDSTemplate;
import com.drarirex.pt.e1.base.metadata.dstemplate.IDSTemplateDetail;
import com.drarirex.pt.e1.base.metadata.types.JdeSpecType;
import com.drarirex.pt.e1.base.metadata.types.NID;

import java.util.Vector;

/**
 * This class fetches dstmpl metadata and generates ds information.
 */

public class DSGenEngineMD extends DSGenEngine
{
    /**
     * Constructor
     */
    public DSGenEngineMD()
    {
        // A key creation failure is fatal here: it is logged and rethrown as an Error, so no
        // engine exists without a key.
        try
        {
            mKeyDS = (DSTMPLPrimarySpecKey)JDESpecKeyFactory.create(
                JdeSpecType.DSTMPL, 1);
        }
        catch (JDESpecException ex)
        {
            final String errMsg = "Failed to create DSTMPLPrimarySpecKey!";
            Logger.writeErrorLog(errMsg, ex);
            throw new Error(ex.getMessage());
        }
    }

    /**
     * fetch ds metadata and initialize item list.
     *
     * @param generator reference of generator engine.
     * @param dsTmpl    data structure template name.
     * @param itemList  item list.
     *
     * @exception JavaGenException Thrown on error.
     *
    */
    protected void doOneDS(final Generator generator, final String dsTmpl,
            final Vector itemList)
        throws JavaGenException
    {
        final DDGenEngine ddge = generator.getDDGenEngine();
        int ioType = 0;
        String ddAlias;
        int lengthInVersData;
        String fieldName;
        boolean required;
        final IDSTemplate dsTemplate = fetchDSTmpl(new NID(dsTmpl));

        // A missing template leaves the item list unchanged instead of failing.
        if (null != dsTemplate)
        {
            for (final IDSTemplateDetail dsTemplateDetail : dsTemplate.getDSTemplateDetails())
            {
                ddAlias = dsTemplateDetail.getDDAlias().toString();
                // The version-data length is narrowed to int and later corrected against the
                // dictionary item's type before it goes into the list.
                lengthInVersData = (int)(dsTemplateDetail.getLengthInVersData().toLong());
                fieldName = dsTemplateDetail.getFieldName().toString();
                ioType = getIOType(dsTemplateDetail.getIOType());
                required = dsTemplateDetail.getRequired();

                // dd dict metadata
                IDDDict ddDict = ddge.getDDDict(generator, ddAlias);

                // add item into item list.
                GenEngineUtil.addToItemList(itemList, (int)dsTemplateDetail
                    .getItemID().toLong(), dsTemplateDetail.getDisplaySequence(),
                    ddAlias, GenEngineUtil.correctStringLength(lengthInVersData,
                        ddDict.getJdeEVDT()), ddDict.getEVDT(),
                    ddDict.getLongname(), fieldName, ioType, required);
            }
        }
    }

    /**
     * Convert IOType enum.
     *
     * @param ioType IOType.
     *
     * @return int IO type flag in db: 1 in, 2 out, 3 both.
    */
    private int getIOType(final IDSTemplateDetail.IOType ioType)
    {
        // Any value other than IN, OUT or BOTH, including null, maps to 0.
        int t = 0;

        if (IDSTemplateDetail.IOType.IN == ioType)
        {
            t = 1;
        }
        else if (IDSTemplateDetail.IOType.OUT == ioType)
        {
            t = 2;
        }
        else if (IDSTemplateDetail.IOType.BOTH == ioType)
        {
            t = 3;
        }

        return t;
    }

    /**
     * Get DSTMPL metadata.
     *
     * @param dstmpl data structure template name.
     * @return IDSTemplate reference object.
     * @exception JavaGenException Thrown on error.
     *
    */
    protected IDSTemplate getDSTmpl(final NID dstmpl) throws JavaGenException
    {
        IDSTemplate dsTemplate = null;
        try
        {
            JDESpecData specData = null;
            // mKeyDS is shared by all callers, so setting the name and selecting must happen
            // together under one lock; the lock object exists only after initialize has set the
            // handle.
            synchronized (mDstmplSpecAccess)
            {
                mKeyDS.setTemplateName(dstmpl);
                specData = mDstmplSpecAccess.selectSingle(mKeyDS);
            }

            // No matching spec yields null rather than an exception, leaving callers to decide how
            // to treat an absent template.
            if (null != specData)
            {
                dsTemplate = (IDSTemplate)specData.getMetaDataObject();
            }
        }
        catch (JDESpecException jse)
        {
            Logger.writeErrorLog("Failed to access metadata for " + dstmpl + " !");
            throw new JavaGenException(JavaGenErrorCode.SPEC_ACCESS_ERROR, jse,
                jse.getMessage());
        }

        return dsTemplate;
    }

    /**
     * Initialize data structure metadata spec.
     *
     * @param genSpecAccess access to metadata.
     *
     * @exception JavaGenException Thrown on error.
     *
    */
    public void initialize(final GeneratorSpecAccess genSpecAccess)
        throws JavaGenException
    {
        try
        {
            // A failure here propagates as a JavaGenException instead of being only logged.
            mDstmplSpecAccess = genSpecAccess.getJavaSpecAccess(JdeSpecType.DSTMPL);
        }
        catch (JDESpecException ex)
        {
            throw new JavaGenException(JavaGenErrorCode.SPEC_ACCESS_ERROR, ex,
                ex.getMessage());
        }
    }

    /**
     * the instance of DSTMPL.
    */
    private JDESpecAccess mDstmplSpecAccess = null;

    /**
     * the instance of DSTMPLPrimarySpecKey.
    */
    private DSTMPLPrimarySpecKey mKeyDS = null;

}//DSGenEngineMD
