package com.brivoza.runtime.vtcomponent.form;

import com.brivoza.jas.net.STemplate;
import com.brivoza.runtime.engine.form.FixInspectEngine;
import com.brivoza.runtime.model.form.FixInspectModel;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;

/**
 *  Runtime form for FixInspect forms.
 */
public class VTFixInspect extends VTForm implements Serializable
{

	public VTFixInspect()
	{
		super();
		mEngine = FixInspectEngine.getFixInspectEngine();
	}

	public VTFixInspect(FixInspectModel aModel)
	{
		// this() selects the engine before the model is assigned.
		this();
		mModel = aModel;
	}
	
	

	/**
	 * Adds the select and where clauses of the form's business view to the template.
	 */
	public void getHeaderQuery(STemplate aTemplate)
	{
        // The select clause is added to the template before the where clause.
        mModel.getBusinessView().buildBCSelect(aTemplate);
        mModel.getBusinessView().buildBCWhere(aTemplate, true, false);
	}

    
    /** Called when this object is de-serialized.
     * @param aIS
     * @throws IOException
     * @throws ClassNotFoundException
     */
    private void readObject(ObjectInputStream aIS) 
    	throws IOException, ClassNotFoundException
	{
        aIS.defaultReadObject();

        // The engine is assigned again after deserialization, as in the no-argument constructor.
        mEngine 	= FixInspectEngine.getFixInspectEngine();
    }
    
    public boolean isRecoverable() {
        return true;
    }
}
