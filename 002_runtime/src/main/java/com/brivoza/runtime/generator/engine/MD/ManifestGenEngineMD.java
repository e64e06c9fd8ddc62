/*
 * Reads the single manifest spec record, looked up by a fixed manifest name, through a spec access
 * handle that initialize sets and that getSpecManifest needs. A missing record, or one without a
 * metadata object, is reported as METADATA_NOT_FOUND, and spec access failures become
 * SPEC_ACCESS_ERROR.
 */
package com.brivoza.runtime.generator.engine.MD;

import com.brivoza.runtime.generator.GeneratorSpecAccess;
import com.brivoza.runtime.generator.JavaGenErrorCode;
import com.brivoza.runtime.generator.JavaGenException;
import com.brivoza.runtime.generator.Logger;
import com.brivoza.runtime.generator.engine.ManifestGenEngine;
import com.drarirex.pt.e1.base.metadata.dataAccess.JDESpecAccess;
import com.drarirex.pt.e1.base.metadata.dataAccess.JDESpecData;
import com.drarirex.pt.e1.base.metadata.dataAccess.JDESpecException;
import com.drarirex.pt.e1.base.metadata.dataAccess.JDESpecKeyFactory;
import com.drarirex.pt.e1.base.metadata.dataAccess.manifest.SpecManifestPrimarySpecKey;
import com.drarirex.pt.e1.base.metadata.manifest.ISpecManifest;
import com.drarirex.pt.e1.base.metadata.types.JdeSpecType;
import com.drarirex.pt.e1.base.metadata.types.ManifestName;

/**
 * This class generates manifests.
 */
public class ManifestGenEngineMD extends ManifestGenEngine
{
    /**
     * Gets the ISpecManifest object holding the manifest metadata.
     *
     * @return the reference of ISpecManifest.
     * @exception JavaGenException Thrown on error.
     *
    */
    protected ISpecManifest getSpecManifest()
        throws JavaGenException
    {
        try
        {
            // A fresh key is built on every call, so no shared key state needs locking.
            ISpecManifest manifest = null;

            // get the keys
            final SpecManifestPrimarySpecKey key =
              (SpecManifestPrimarySpecKey) JDESpecKeyFactory.create (
                JdeSpecType.MANIFEST,
                1);
            // The lookup name is always the constant MANIFEST, so each call selects the same
            // record.
            key.setManifestName(new ManifestName("MANIFEST"));

            // select the specs
            final JDESpecData specData = mManifestAccess.selectSingle(key);

            if (null != specData)
            {
                manifest = (ISpecManifest)specData.getMetaDataObject();
            }

            // Both the record and its metadata object must be present; if either is missing the
            // key is included in the exception for context.
            if (specData == null || manifest == null)
            {
                throw new JavaGenException(JavaGenErrorCode.METADATA_NOT_FOUND,
                    new Object[] {JdeSpecType.MANIFEST, key});
            }

            return manifest;
        }
        catch (JDESpecException jse)
        {
            throw new JavaGenException(JavaGenErrorCode.SPEC_ACCESS_ERROR, jse);
        }
    }

    /**
     * Initialize manifest engine.
     *
     * @param genSpecAccess the access to spec database.
     *
    */
    public void initialize(final GeneratorSpecAccess genSpecAccess)
    {
        try
        {
            // Failure is only logged, so the handle stays null and later manifest reads depend on
            // a successful call here.
            mManifestAccess = genSpecAccess.getJavaSpecAccess(JdeSpecType.MANIFEST);
        }
        catch (JDESpecException ex)
        {
            Logger.writeErrorLog(ex);
            Logger.writeErrorLog("Failed to access metadata for manifest generation!");
        }

    }

    /**
     * the access to manifest spec.
    */
    private JDESpecAccess mManifestAccess;
}
