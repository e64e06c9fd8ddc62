/*
 * Wraps a generated JdeDispParam as IJdeDispatchParameter and passes the id types and type kind
 * straight through to it. The constructor fills in any missing ERParamCOM and ERPARAM, so the
 * ERParamCOMCbImpl view always has an object to wrap. setParam keeps that view and the Castor
 * object's ERParamCOM in step.
 */
package com.drarirex.pt.e1.metadata.castorAccess.gbrspec;

import com.drarirex.pt.e1.base.metadata.gbrspec.IERParamCOM;
import com.drarirex.pt.e1.base.metadata.gbrspec.IJdeDispatchParameter;
import com.drarirex.pt.e1.base.metadata.types.UnsignedInt;
import com.drarirex.pt.e1.metadata.castorAccess.ICastorWrapper;
import com.drarirex.pt.e1.metadata.castorAccess.generated.ERPARAM;
import com.drarirex.pt.e1.metadata.castorAccess.generated.ERParamCOM;
import com.drarirex.pt.e1.metadata.castorAccess.generated.JdeDispParam;

/**
 * Castor-backed implementation of IJdeDispatchParameter
 */
public class JdeDispatchParameterCbImpl implements IJdeDispatchParameter,
		ICastorWrapper {
	
	private JdeDispParam thisCastorObj;
	private IERParamCOM erParamCom;
	
	public JdeDispatchParameterCbImpl() {
		this(new JdeDispParam());
	}

	public JdeDispatchParameterCbImpl(JdeDispParam dispParam) {
		this.thisCastorObj = dispParam;
		// Missing parts are created in place on the passed object, so the caller's JdeDispParam is
		// changed rather than copied.
		if (null == dispParam.getERParamCOM()) {
			dispParam.setERParamCOM(new ERParamCOM());
		}
		if (null == dispParam.getERParamCOM().getERPARAM()) {
			dispParam.getERParamCOM().setERPARAM(new ERPARAM());
		}
		this.erParamCom = new ERParamCOMCbImpl(dispParam.getERParamCOM());
	}

	@Override
	public UnsignedInt getIdType2() {
		return new UnsignedInt(thisCastorObj.getIdType2());
	}

	@Override
	public UnsignedInt getIdType3() {
		return new UnsignedInt(thisCastorObj.getIdType3());
	}

	@Override
	public IERParamCOM getParam() {
		return erParamCom;
	}

	@Override
	public int getTypeKind() {
		return thisCastorObj.getTypeKind();
	}

	@Override
	public void setIdType2(UnsignedInt idType2) {
		// The UnsignedInt is stored as a long through toLong, and getIdType2 wraps that long back
		// into a new UnsignedInt.
		thisCastorObj.setIdType2(idType2.toLong());
	}

	@Override
	public void setIdType3(UnsignedInt idType3) {
		thisCastorObj.setIdType3(idType3.toLong());
	}

	@Override
	public void setTypeKind(int kindOfType) {
		thisCastorObj.setTypeKind(kindOfType);
	}

	@Override
	public Object getCastorObject() {
		return this.thisCastorObj;
	}
	
	public void setParam(IERParamCOM param) {
		this.erParamCom = param;
		// Replaces both the view and the underlying ERParamCOM, so getParam and getCastorObject
		// agree. The param must be an ERParamCOMCbImpl, or the cast throws.
		this.thisCastorObj.setERParamCOM(
				(ERParamCOM) ((ERParamCOMCbImpl)param).getCastorObject());
	}

}
