package com.drarirex.pt.e1.metadata.castorAccess.gbrspec;

import com.drarirex.pt.e1.base.metadata.gbrspec.IERParamCOM;
import com.drarirex.pt.e1.base.metadata.types.UnsignedInt;
import com.drarirex.pt.e1.metadata.castorAccess.ICastorWrapper;
import com.drarirex.pt.e1.metadata.castorAccess.generated.ERPARAM;
import com.drarirex.pt.e1.metadata.castorAccess.generated.ERParamCOM;
import com.drarirex.pt.e1.metadata.common.utilities.ReflectionBasedToStringHelper;

/**
 * implementation of IERParamCOM that delegates to the generated Castor
 * class Parameter for COM
 *
 * @see ERParamCOM
 */
public class ERParamCOMCbImpl extends ERParamCbImpl implements IERParamCOM, ICastorWrapper
{
	private static final boolean defaultOptional;
	private static final boolean defaultIsReturn;

	/**
	 * Captures the defaults of a fresh ERParamCOM so the setters can delete fields that equal
	 * them.
	 */
	static
	{
		ERParamCOM erparamcom = new ERParamCOM();
		defaultOptional = erparamcom.getOptional();
                defaultIsReturn = erparamcom.getReturnValue();
	}

	private ERParamCOM erParamCom;

	/**
	 * constructs a new ERParamCOM (only valid in a builder's context)
	 */
	public ERParamCOMCbImpl()
	{
		erParamCom = new ERParamCOM();
		// super is needed because this class overrides getCastorObject to return the COM wrapper.
		// The base ERPARAM is embedded so both views share one parameter.
		erParamCom.setERPARAM((ERPARAM)super.getCastorObject());
	}

	/**
	 * construct an ERPARAM in the new style wrapper
	 *
	 * @param ercom the old style wrapped object
	 */
	public ERParamCOMCbImpl(ERParamCOM ercom)
	{
		// The base wraps ercom's embedded ERPARAM, so inherited setters change ercom directly.
		super(ercom.getERPARAM());
		erParamCom = ercom;
	}

	public String toString()
	{
		return ReflectionBasedToStringHelper.toString("IERParamCOM",this);
	}

	public UnsignedInt getCOMTypeId()
	{
		return new UnsignedInt(erParamCom.getIdType());
	}

	public void setCOMTypeId(UnsignedInt i)
	{
		// i must be non-null.
		erParamCom.setIdType(i.toLong());
	}

	public boolean isOptional()
	{
		return erParamCom.getOptional();
	}

	public void setOptional(boolean b)
	{
		erParamCom.setOptional(b);
		// Set first, then deleted when it matches the default, so default values are not written
		// explicitly.
		if (defaultOptional == b)
		{
			erParamCom.deleteOptional();
		}
	}

	public boolean isReturnValue() {
		return erParamCom.getReturnValue();
	}

	public void setReturnValue(boolean bool) {
		erParamCom.setReturnValue(bool);
		if (defaultIsReturn == bool)
		{
			erParamCom.deleteReturnValue();
	        }
	}

	/**
	 * Returns the COM wrapper, not the inner ERPARAM returned by the base class.
	 */
	public Object getCastorObject()
	{
		return this.erParamCom;
	}
}
