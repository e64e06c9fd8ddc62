package com.drarirex.pt.e1.base.metadata.factory.gbrspec;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.drarirex.pt.e1.base.metadata.IMetaDataObject;
import com.drarirex.pt.e1.base.metadata.exception.SerializationException;
import com.drarirex.pt.e1.base.metadata.factory.Builder;
import com.drarirex.pt.e1.base.metadata.factory.Director;
import com.drarirex.pt.e1.base.metadata.gbrspec.IGBR;
import com.drarirex.pt.e1.base.metadata.gbrspec.IGBRRecord;

import java.util.Iterator;

/**
 * Used to transform, via the <em>Builder Pattern</em>, the GBRSpec data object model into an
 * object of type that the Builder uses.  This transformation may be as simple as just
 * copying the attributes to a new Java object, or as costly as serializing the attributes
 * to a byte buffer. This class makes use of a helper class {@link GBRRecordDirector} to do
 * the detailed work of constructing a {@link Builder}
 *
 */
public class GBRSpecDirector implements Director
{
	/**
	 * Logs serialization failures before they are rethrown as Error.
	 */
	private static final E1Logger sE1Logger = JdeLog.getE1Logger(GBRSpecDirector.class.getName());

	/**
	 * Used to transform the GBRSpec data model object GBRSpec to the Builder that is passed into the method.
	 */
	public void construct(Builder builder, IMetaDataObject target)
	{
		// The builder must be a GBRSpecBuilder and the target an IGBR, or the casts throw
		// ClassCastException.
		GBRSpecBuilder specBuilder = (GBRSpecBuilder)builder;
		IGBR sourceGBRSpec = (IGBR)target;

		IGBR destGBRSpec = specBuilder.buildGBRSpec(sourceGBRSpec);

		// The event spec key is set before any record is added.
		destGBRSpec.setEventSpecKey(sourceGBRSpec.getEventSpecKey());

		// Records are transformed and added in the source collection's iteration order. The
		// collection must not be null.
		Iterator it = sourceGBRSpec.getGBRRecords().iterator();
		IGBRRecord rec = null;

		//Transforms a collection of GBR records to an appropriate representation.
		while (it.hasNext())
		{

			// construct declares no checked exception, so a SerializationException is logged and
			// turned into an Error. The first failure stops the loop, and records already added
			// stay in the builder.
			try
			{
				rec = (IGBRRecord)it.next();
				specBuilder.getGBRRecordBuilderDirectorFactory().transform(specBuilder, rec);
			}
			catch (SerializationException serExce)
			{
				sE1Logger.severe(JdeLogComponent.METADATA, serExce.getMessage(), null, null, serExce);
				throw new Error(serExce.getMessage());
			}
		}
	}
}
