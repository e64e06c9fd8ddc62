/*
 * Wraps a generated Castor RDAText object and exposes its fields through IRDAText as typed values:
 * NID, UnsignedInt, Language and RDATextSystemCode. Getters and setters convert those types to and
 * from the stored strings and longs. An instance starts either empty or by unmarshalling XML from
 * a Reader, and marshal writes the held object back out as a full document. The language and
 * system code setters store null instead of an empty value, and the language setter also stores
 * null for the default language. Their getters turn a stored null back into Language.DEFAULT_LANG
 * for language and into null for system code.
 */
package com.drarirex.pt.e1.metadata.castorAccess.rda;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.drarirex.pt.e1.base.metadata.IMetaDataObject;
import com.drarirex.pt.e1.base.metadata.exception.SerializationException;
import com.drarirex.pt.e1.base.metadata.factory.Builder;
import com.drarirex.pt.e1.base.metadata.factory.TypeUtils;
import com.drarirex.pt.e1.base.metadata.rda.IRDAText;
import com.drarirex.pt.e1.base.metadata.types.JdeSpecType;
import com.drarirex.pt.e1.base.metadata.types.Language;
import com.drarirex.pt.e1.base.metadata.types.NID;
import com.drarirex.pt.e1.base.metadata.types.UnsignedInt;
import com.drarirex.pt.e1.metadata.castorAccess.ICastorSpecTypeFactory;
import com.drarirex.pt.e1.metadata.castorAccess.IMarshaler;
import com.drarirex.pt.e1.metadata.castorAccess.MarshallingUtility;
import com.drarirex.pt.e1.metadata.castorAccess.generated.RDAText;
import com.drarirex.pt.e1.metadata.common.utilities.ReflectionBasedToStringHelper;

import java.io.Reader;
import java.io.Writer;

import org.exolab.castor.xml.Marshaller;

public class RDATextCbImpl implements IRDAText, IMarshaler {
	
	private static final E1Logger sE1Logger = JdeLog.getE1Logger(RDATextCbImpl.class.getName());
	private RDAText castorObject;
    /**
     * Lets generic metadata code get a reader-backed instance or an RDATextBuilderCbImpl through
     * ICastorSpecTypeFactory without naming this class.
     */
    public static final ICastorSpecTypeFactory myFactory = new ICastorSpecTypeFactory() {
        public IMetaDataObject createMetadataObject(Reader input) throws SerializationException { return new RDATextCbImpl(input); }
        public Builder createMetadataBuilder() { return new RDATextBuilderCbImpl(); }
    };

    // Grab the default language of a new castor object.
    private static final String default_language = new RDAText().getLanguage().toString();

	public RDATextCbImpl() {
		castorObject = new RDAText();
	}
	
	public RDATextCbImpl(Reader reader) throws SerializationException
	{
	    // castorObject is assigned only inside unmarshal, so if it throws SerializationException
	    // the object is never constructed.
	    unmarshal(reader);
	}
    
    private void unmarshal(Reader reader) throws SerializationException {
        if (sE1Logger.isDebug()) {
            sE1Logger.debug(JdeLogComponent.METADATA, "Entering RDATextCbImpl unmarshal", null, null, null);
        }
        // The cast relies on MarshallingUtility returning an instance of the class passed to it,
        // here RDAText.
        castorObject = (RDAText) MarshallingUtility.unmarshalObject(reader, RDAText.class);
        if (sE1Logger.isDebug()) {
            sE1Logger.debug(JdeLogComponent.METADATA, "Existing RDATextCbImpl unmarshal", null, null, null);
        }
    }

    public void marshal(Writer writer) throws SerializationException {
        if (sE1Logger.isDebug()) {
            sE1Logger.debug(JdeLogComponent.METADATA, "begin RDATextCbImpl marshal", null, null, null);
        }
        Marshaller marshaller = MarshallingUtility.getMarshaller(writer);
        // Marshalling as a document makes Castor emit a complete XML document, including its
        // declaration, rather than a fragment.
        marshaller.setMarshalAsDocument(true);
        MarshallingUtility.marshalObject(castorObject, marshaller);
        if (sE1Logger.isDebug()) {
            sE1Logger.debug(JdeLogComponent.METADATA, "end RDATextCbImpl marshal", null, null, null);
        }
	}
	
	/* (non-Javadoc)
	 * @see com.drarirex.pt.e1.base.metadata.rda.IRDAText#getReportName()
	 */
	public NID getReportName() {
		// Builds the NID from the stored report string through createNIDNoThrow instead of a
		// throwing constructor.
		return NID.createNIDNoThrow(castorObject.getReport());
	}

	/* (non-Javadoc)
	 * @see com.drarirex.pt.e1.base.metadata.rda.IRDAText#setReportName(com.drarirex.pt.e1.base.metadata.types.NID)
	 */
	public void setReportName(NID reportName) {
		// toString is called on the argument, so a null reportName throws NullPointerException;
		// the same holds for the version and text ID setters.
		castorObject.setReport(reportName.toString());
	}

	/* (non-Javadoc)
	 * @see com.drarirex.pt.e1.base.metadata.rda.IRDAText#getVersionName()
	 */
	public NID getVersionName() {
		return NID.createNIDNoThrow(castorObject.getVersion());
	}

	/* (non-Javadoc)
	 * @see com.drarirex.pt.e1.base.metadata.rda.IRDAText#setVersiontName(com.drarirex.pt.e1.base.metadata.types.NID)
	 */
	public void setVersiontName(NID versionName) {
		castorObject.setVersion(versionName.toString());
	}

	/* (non-Javadoc)
	 * @see com.drarirex.pt.e1.base.metadata.rda.IRDAText#getTextID()
	 */
	public UnsignedInt getTextID() {
		// The stored text ID is a long; it is wrapped in UnsignedInt here and unwrapped with
		// toLong in setTextID.
		return new UnsignedInt(castorObject.getTextID());
	}

	/* (non-Javadoc)
	 * @see com.drarirex.pt.e1.base.metadata.rda.IRDAText#setTextID(com.drarirex.pt.e1.base.metadata.types.UnsignedInt)
	 */
	public void setTextID(UnsignedInt textID) {
		castorObject.setTextID(textID.toLong());
	}

	/* (non-Javadoc)
	 * @see com.drarirex.pt.e1.base.metadata.rda.IRDAText#getTextLanguage()
	 */
	public Language getTextLanguage() {
        // A stored null, which setTextLanguage writes for null, empty or default input, reads back
        // as Language.DEFAULT_LANG.
        if (null == castorObject.getLanguage()) {
            return Language.DEFAULT_LANG;
        } else {
            return new Language(castorObject.getLanguage());
        }
	}

	/* (non-Javadoc)
	 * @see com.drarirex.pt.e1.base.metadata.rda.IRDAText#setTextLanguage(com.drarirex.pt.e1.base.metadata.types.Language)
	 */
	public void setTextLanguage(Language language) {
		// language an empty string, null, or default is the same as null.
        if (null != language
                && !default_language.equals(language.toString())
                && language.toString().length() != 0) {
            // Reached only when the language is non-null, non-empty and differs from
            // default_language.
            castorObject.setLanguage(language.toString());
        } else {
            castorObject.setLanguage(null);
        }
	}

	/* (non-Javadoc)
	 * @see com.drarirex.pt.e1.base.metadata.rda.IRDAText#getSystemCode()
	 */
	public RDATextSystemCode getSystemCode() {
		// Unlike language, a missing system code has no default and is returned as null.
		if (null == castorObject.getSystemCode()) {
		    return null;
		} else {
		    return new RDATextSystemCode(castorObject.getSystemCode());
		}
	}

	/* (non-Javadoc)
	 * @see com.drarirex.pt.e1.base.metadata.rda.IRDAText#setSystemCode(com.drarirex.pt.e1.base.metadata.rda.IRDAText.RDATextSystemCode)
	 */
	public void setSystemCode(RDATextSystemCode rdaTextSystemCode) {
		// An empty code is stored as null, so getSystemCode then returns null rather than an empty
		// RDATextSystemCode.
		if (null != rdaTextSystemCode
			&& rdaTextSystemCode.toString().length() != 0) {
			castorObject.setSystemCode(rdaTextSystemCode.toString());
		} else {
			castorObject.setSystemCode(null);
		}
	}

	/* (non-Javadoc)
	 * @see com.drarirex.pt.e1.base.metadata.rda.IRDAText#getText()
	 */
	public String getText() {
		return castorObject.getContent();
	}

	/* (non-Javadoc)
	 * @see com.drarirex.pt.e1.base.metadata.rda.IRDAText#setText(java.lang.String)
	 */
	public void setText(String text) {
		// Text is stored as given, with no null or empty normalisation.
		castorObject.setContent(text);
	}

	/* (non-Javadoc)
	 * @see com.drarirex.pt.e1.base.metadata.IMetaDataObject#getSpecType()
	 */
	public JdeSpecType getSpecType() {
		return JdeSpecType.RDATEXT;
	}

	/* (non-Javadoc)
	 * @see com.drarirex.pt.e1.base.metadata.IMetaDataObject#getID()
	 */
	public String getID() {
		// The ID is computed by TypeUtils from this object rather than held in a field.
		return TypeUtils.getObjectID(this);
	}

	/**
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		// The reflection-based helper labels the output "IRDAText".
		return ReflectionBasedToStringHelper.toString("IRDAText", this);
	}
}
