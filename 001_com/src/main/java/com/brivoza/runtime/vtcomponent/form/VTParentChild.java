package com.brivoza.runtime.vtcomponent.form;

import com.brivoza.jas.net.JASResultSet;
import com.brivoza.runtime.engine.form.ParentChildEngine;
import com.brivoza.runtime.interfac.IBusinessView;
import com.brivoza.runtime.model.form.FormModel;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;

/**
 * The Virtual Parent Child encapsulates the logic which differs from
 * VTFindBrowse to VTParentChild.
 *
 */
public class VTParentChild extends VTFindBrowse implements Serializable
{

	/**
	 * Public constructor.
	 */
	public VTParentChild()
	{
		// Subclasses of VTFindBrowse select their behaviour through mEngine.
		mEngine = ParentChildEngine.getParentChildEngine();
	}
	

	/**
	 * Public constructor.
	 */
	public VTParentChild(FormModel model)
	{
		// super() runs first, so the engine set here replaces whatever the parent constructor
		// assigned.
		super();
		mEngine = ParentChildEngine.getParentChildEngine();
		mModel = model;
	}
	
	
	/**
	 * Public call to transfer a JAS Result Set into our underlying SGridData.
	 */
	@Override
	public void populateGridFromResultSet(JASResultSet result, IBusinessView view) {
		mEngine.populateGridFromResultSet(this, mModel, result, view);
	}

	
	/**
	 * The engine is always fetched again from ParentChildEngine rather than taken from the stream.
	 */
	private void readObject(ObjectInputStream s) throws IOException, ClassNotFoundException
	{
		//	Read all non-transient fields
		s.defaultReadObject();
		
		//	Manually reconstruct things which do not get serialized
		mEngine = ParentChildEngine.getParentChildEngine();
	}

}
