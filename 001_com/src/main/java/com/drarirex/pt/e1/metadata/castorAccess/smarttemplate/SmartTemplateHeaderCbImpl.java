/*
 * Holds one smart template header document and its details, either created empty or unmarshalled
 * from XML, and writes it back out with marshal. Both constructors call initialize, which wraps
 * each detail already in the document and pairs those wrappers with the document's own detail list
 * in one collection. Callers read and change the details through getSmartTemplateDetail, while the
 * name and flag setters write straight to the Castor header. myFactory is how the spec type is
 * created from a reader or given a builder.
 */
package com.drarirex.pt.e1.metadata.castorAccess.smarttemplate;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.drarirex.pt.e1.base.metadata.IMetaDataObject;
import com.drarirex.pt.e1.base.metadata.exception.SerializationException;
import com.drarirex.pt.e1.base.metadata.factory.Builder;
import com.drarirex.pt.e1.base.metadata.factory.TypeUtils;
import com.drarirex.pt.e1.base.metadata.smarttemplate.ISmartTemplateHeader;
import com.drarirex.pt.e1.base.metadata.types.JdeSpecType;
import com.drarirex.pt.e1.base.metadata.types.NID;
import com.drarirex.pt.e1.metadata.castorAccess.AggregateCollection;
import com.drarirex.pt.e1.metadata.castorAccess.ICastorSpecTypeFactory;
import com.drarirex.pt.e1.metadata.castorAccess.IMarshaler;
import com.drarirex.pt.e1.metadata.castorAccess.MarshallingUtility;
import com.drarirex.pt.e1.metadata.castorAccess.generated.SmartTemplateDetail;
import com.drarirex.pt.e1.metadata.castorAccess.generated.SmartTemplateHeader;
import com.drarirex.pt.e1.metadata.common.utilities.ReflectionBasedToStringHelper;

import java.io.Reader;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * Implements ISmartTemplateHeader on the Castor-generated SmartTemplateHeader document. The
 * details are kept in an AggregateCollection, so wrappers added to it also reach the document.
 */
public class SmartTemplateHeaderCbImpl implements ISmartTemplateHeader, IMarshaler
{
	private static final E1Logger sE1Logger = JdeLog.getE1Logger(SmartTemplateHeaderCbImpl.class.getName());

	/**
	 * Factory for this spec type: createMetadataObject parses a reader through the Reader
	 * constructor, and createMetadataBuilder returns a SmartTemplateBuilderCbImpl.
	 */
	public static final ICastorSpecTypeFactory myFactory = new ICastorSpecTypeFactory()
	{
		public IMetaDataObject createMetadataObject(Reader theXmlReader) throws SerializationException
		{
			return new SmartTemplateHeaderCbImpl(theXmlReader);
		}

		public Builder createMetadataBuilder()
		{
			return new SmartTemplateBuilderCbImpl();
		}
	};

	private SmartTemplateHeader theHeader;

	private AggregateCollection aggregateDetails;

	public SmartTemplateHeaderCbImpl()
	{
		theHeader = new SmartTemplateHeader();
		initialize();
	}

	public SmartTemplateHeaderCbImpl(Reader r) throws SerializationException
	{
		if (null == r)
		{
			// A null reader is rejected before parsing; a parse failure surfaces as
			// SerializationException from unmarshalObject.
			throw new IllegalArgumentException("Input reader should not be null");
		}
		theHeader = (SmartTemplateHeader) MarshallingUtility.unmarshalObject(r, SmartTemplateHeader.class);
		initialize();
	}

	/**
	 * Builds the detail collection and wraps every detail the document already holds.
	 */
	private void initialize()
	{
		// The wrappers are added to the primary list only, as the document already holds the details.
		ArrayList wrappers = new ArrayList();
		for (Iterator it = theHeader.getSmartTemplateDetailAsReference().iterator(); it.hasNext();)
		{
			wrappers.add(new SmartTemplateDetailCbImpl((SmartTemplateDetail) it.next()));
		}
		// The collection is given the wrapper class, the wrapper list and the document's live
		// detail list.
		aggregateDetails = new AggregateCollection(SmartTemplateDetailCbImpl.class, wrappers,
				theHeader.getSmartTemplateDetailAsReference());
		if (sE1Logger.isDebug())
		{
			sE1Logger.debug(JdeLogComponent.METADATA, "SmartTemplateHeaderCbImpl holds " + wrappers.size() + " details", null, null, null);
		}
	}

	public void setDataStructureTemplateName(NID templateName)
	{
		// A null name clears the field in the document.
		theHeader.setDataStructureTemplateName(null == templateName ? null : templateName.toString());
	}

	public NID getDataStructureTemplateName()
	{
		return NID.createNIDNoThrow(theHeader.getDataStructureTemplateName());
	}

	public void setNamedMappingName(NID mappingName)
	{
		theHeader.setNamedMappingName(null == mappingName ? null : mappingName.toString());
	}

	public NID getNamedMappingName()
	{
		return NID.createNIDNoThrow(theHeader.getNamedMappingName());
	}

	public void setDefaultNamedMappingFlag(boolean isDefault)
	{
		theHeader.setDefaultNamedMappingFlag(isDefault);
		if (!isDefault)
		{
			// A false flag is removed after being set, so only a true flag is written to the
			// document.
			theHeader.deleteDefaultNamedMappingFlag();
		}
	}

	public boolean getDefaultNamedMappingFlag()
	{
		return theHeader.getDefaultNamedMappingFlag();
	}

	public Collection getSmartTemplateDetail()
	{
		// Returns the shared collection itself, so changes made through it change the document
		// that marshal writes.
		return aggregateDetails;
	}

	public JdeSpecType getSpecType()
	{
		return JdeSpecType.SMRTTMPL;
	}

	public String getID()
	{
		// The identifier is computed from this object by TypeUtils.
		return TypeUtils.getObjectID(this);
	}

	public void marshal(Writer w) throws SerializationException
	{
		// Writes the header as it is now, including detail changes made through
		// getSmartTemplateDetail.
		MarshallingUtility.marshalObject(theHeader, MarshallingUtility.getMarshaller(w));
	}

	public String toString()
	{
		return ReflectionBasedToStringHelper.toString("ISmartTemplateHeader", this);
	}
}
