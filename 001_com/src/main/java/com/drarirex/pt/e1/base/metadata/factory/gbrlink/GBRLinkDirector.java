/*
 * Copies a GBR link's seven identifying fields (product type, application, version, form or
 * section, object, event and event spec key) from a source link onto one obtained from a
 * GBRLinkBuilder. Construction only writes a debug message.
 */
package com.drarirex.pt.e1.base.metadata.factory.gbrlink;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.drarirex.pt.e1.base.metadata.IMetaDataObject;
import com.drarirex.pt.e1.base.metadata.factory.Builder;
import com.drarirex.pt.e1.base.metadata.factory.Director;
import com.drarirex.pt.e1.base.metadata.gbrlink.IGBRLink;

public class GBRLinkDirector implements Director {

    /**
     * One logger shared by all instances, keyed by this class name.
     */
    private static final E1Logger sE1Logger = JdeLog.getE1Logger(GBRLinkDirector.class.getName());

    public GBRLinkDirector() {
        // The isDebug guard skips the logging call entirely when debug output is off.
        if (sE1Logger.isDebug()) {
            sE1Logger.debug(JdeLogComponent.METADATA, "Constructed GBRLinkDirector.", null, null, null);
        }
    }

    public void construct(Builder theBuilder, IMetaDataObject theObjectToBuild) {

        // A builder of any other type fails this cast with ClassCastException before a record is
        // built.
        GBRLinkBuilder aGBRLinkBuilder = (GBRLinkBuilder) theBuilder;
        IGBRLink aBuiltRecord = aGBRLinkBuilder.buildGBRLink();
        IGBRLink aSource = (IGBRLink) theObjectToBuild;

        aBuiltRecord.setProductType(aSource.getProductType());
        aBuiltRecord.setApplicationID(aSource.getApplicationID());
        aBuiltRecord.setVersionID(aSource.getVersionID());
        aBuiltRecord.setFormOrSectionID(aSource.getFormOrSectionID());
        aBuiltRecord.setObjectID(aSource.getObjectID());
        aBuiltRecord.setEventID(aSource.getEventID());
        aBuiltRecord.setEventSpecKey(aSource.getEventSpecKey());
    }
}
