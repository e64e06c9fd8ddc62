package com.drarirex.pt.e1.metadata.castorAccess.gbrspec;

import com.drarirex.pt.e1.base.metadata.dsobj.DataStructObject;
import com.drarirex.pt.e1.base.metadata.factory.dsobj.DSOBuilder;
import com.drarirex.pt.e1.base.metadata.factory.gbrspec.GBRRecordBuilder;
import com.drarirex.pt.e1.base.metadata.factory.gbrspec.IGBRAssignmentBuilder;
import com.drarirex.pt.e1.base.metadata.gbrspec.IGBRAssignment;
import com.drarirex.pt.e1.base.metadata.gbrspec.IGBRRecord;
import com.drarirex.pt.e1.metadata.castorAccess.dsobj.DSOBuilderCbImpl;

/**
 * Builder for an IGBRAssignment object
 *
 * @see GBRAssignmentCbImpl
 */
public class GBRAssignmentBuilderCbImpl extends GBRRecordBuilder implements IGBRAssignmentBuilder
{
	/**
	 * constructs a new GBRAssignmentCbImpl as 'the builtObject'
	 * the new object is returned via fetchResult
	 *
	 * @return the GBRAssignmentCbImpl built
	 *
	 * @see fetchResult
	 */
	public IGBRRecord buildGBRRecord()
	{
		// The record is created through GBRAssignmentCbImpl's factory, since its constructor is
		// protected. The builder then holds it as its result.
		setGBRRecord(GBRAssignmentCbImpl.myFactory.createGBRRecordCbImpl());
		return fetchResult();
	}

	/**
	 * returns 'the built object' as an IGBRAssignment
	 */
	private IGBRAssignment getGBRAssignment()
	{
		// The cast only holds after buildGBRRecord has stored a GBRAssignmentCbImpl. The DSOBJ
		// setters below depend on it.
		return (IGBRAssignment)fetchResult();
	}

	/**
	 * builds a new builder for a DataStructObject
	 */
	public DSOBuilder createNewBuilderForSourceDSOBJ()
	{
		// Returns a new builder per call. Nothing is attached to the assignment until
		// setSourceDSOBJ.
		return new DSOBuilderCbImpl();
	}

	/**
	 * associates a DataStructObject to be used as a source for the parameters in the assignment
	 */
	public void setSourceDSOBJ(DataStructObject dso)
	{
		((GBRAssignmentCbImpl)getGBRAssignment()).setSourceObject(dso);
	}

	/**
	 * builds a new builder for a DataStructObject
	 */
	public DSOBuilder createNewBuilderForDestinationDSOBJ()
	{
		// Returns a new builder per call. Nothing is attached until setDestinationDSOBJ.
		return new DSOBuilderCbImpl();
	}

	/**
	 * associates a DataStructObject to be used as a destination 
	 */

	public void setDestinationDSOBJ(DataStructObject dso)
	{
		((GBRAssignmentCbImpl)getGBRAssignment()).setDestinationObject(dso);
	}


}
