/*
 * Wraps a Castor ERPARAM describing a rule parameter and translates its generated enum and long
 * fields into metadata types. Copy word and EVDT type are stored as null when they equal defaults
 * read from a fresh ERPARAM in the static block, and the getters return those defaults when the
 * field is null, so the two states read the same. The from-object is held twice, as a
 * DataStructObject in fromObject and as its Castor DSOBJ inside ERPARAM; setFromObject updates
 * both, and the wrapping constructor rebuilds fromObject from the DSOBJ. ERParamCOMCbImpl calls
 * the base getCastorObject to embed this ERPARAM in its own wrapper.
 */
package com.drarirex.pt.e1.metadata.castorAccess.gbrspec;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.drarirex.pt.e1.base.metadata.dsobj.DataStructObject;
import com.drarirex.pt.e1.base.metadata.gbrspec.IERParam;
import com.drarirex.pt.e1.base.metadata.types.COPYWORD;
import com.drarirex.pt.e1.base.metadata.types.JdeEVDT;
import com.drarirex.pt.e1.base.metadata.types.UnsignedInt;
import com.drarirex.pt.e1.metadata.castorAccess.ICastorWrapper;
import com.drarirex.pt.e1.metadata.castorAccess.dsobj.DataStructObjectCbFactory;
import com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJ;
import com.drarirex.pt.e1.metadata.castorAccess.generated.ERPARAM;
import com.drarirex.pt.e1.metadata.castorAccess.generated.types.CopyWord;
import com.drarirex.pt.e1.metadata.castorAccess.generated.types.EVDT;
import com.drarirex.pt.e1.metadata.common.utilities.ReflectionBasedToStringHelper;

/**
 * Implementation of IERParam using the generated castor class ERPARAM
 *
 * @see ERPARAM
 */
public class ERParamCbImpl implements IERParam, ICastorWrapper
{
	private static final E1Logger sE1Logger = JdeLog.getE1Logger(ERParamCbImpl.class.getName());

	private static final COPYWORD default_copyword;
	private static final JdeEVDT default_idType;

	static
	{
		// Defaults come from a newly constructed ERPARAM, so they match the values the generated
		// class starts with.
		ERPARAM erparam = new ERPARAM();
		default_copyword = COPYWORD.getEnumFromLabel(erparam.getWCopyWord().toString());
		default_idType = JdeEVDT.getEnumFromLabel(erparam.getIdType().toString());
	}

	// stores the castor generated object
	private ERPARAM thisERParam;

	/**
	 * Package-private readable form of the DSOBJ held in thisERParam; null until setFromObject
	 * runs or the wrapped ERPARAM carries a DSOBJ.
	 */
	DataStructObject fromObject;

        /**
         * construct a new parameter;  only valid in builder context
         */
        public ERParamCbImpl()
        {
		this.thisERParam = new ERPARAM();
        }


	/**
	 * construct an ERPARAM
	 *
	 * @param theParam the generated castor class
	 */
	public ERParamCbImpl(ERPARAM theParam)
	{
		if (sE1Logger.isDebug())
			sE1Logger.debug(JdeLogComponent.METADATA,
			    "new ERParamCbImpl(ERPARAM)",null,null,null);

		// hold on to the object wrapped
		thisERParam = theParam;

		// pull out the fromObject
		if (thisERParam.getDSOBJ() != null)
		{
			// Wrapped only when a DSOBJ is present; otherwise fromObject stays null and
			// getFromObject returns null.
			fromObject = DataStructObjectCbFactory.wrapDataStructObjectCBImpl(thisERParam.getDSOBJ());
		}
	}

	public void setItemID(UnsignedInt item)
	{
           // item must not be null, since its long value is read directly.
           thisERParam.setIdItem(item.toLong());
	}

	public UnsignedInt getItemID()
	{
           return new UnsignedInt(thisERParam.getIdItem());
	}

	public void setEVDTTypeID(JdeEVDT idType)
	{
		// Passing null or the default both store null, so getEVDTTypeID returns default_idType in
		// either case.
		if (default_idType.equals(idType) || idType == null)
		{
			thisERParam.setIdType(null);
		}
		else
		{
			thisERParam.setIdType(com.drarirex.pt.e1.metadata.castorAccess.generated.types.EVDT.valueOf(idType.toString()));
		}
        }

	public JdeEVDT getEVDTTypeID()
	{
		if (null == thisERParam.getIdType())
		{
			return default_idType;
		}
		else
		{
			return JdeEVDT.getEnumFromLabel(thisERParam.getIdType().toString());
		}
	}

	public COPYWORD getCopyWord()
	{
		if (null == thisERParam.getWCopyWord())
		{
			return default_copyword;
		}
		else
		{
			return COPYWORD.getEnumFromLabel(thisERParam.getWCopyWord().toString());
		}
        }

	public void setCopyWord(COPYWORD copyword)
	{
		// The default copy word is stored as null and read back as default_copyword by
		// getCopyWord.
		if(default_copyword.equals(copyword))
		{
			thisERParam.setWCopyWord(null);
		}
		else
		{
			com.drarirex.pt.e1.metadata.castorAccess.generated.types.CopyWord eCopyWord = CopyWord.valueOf(copyword.toString());
			thisERParam.setWCopyWord(eCopyWord);
        	}
        }

	public DataStructObject getFromObject()
	{
		return fromObject;
	}

	public void setFromObject(DataStructObject frmObj)
	{
		// frmObj must be an ICastorWrapper whose Castor object is a DSOBJ, or the cast below
		// throws ClassCastException.
		if (frmObj == null)
			throw new IllegalArgumentException("frmObj cannot be null");
		
		// unwrap from the readable type to the generated castor class
		DSOBJ castorFromObject = (DSOBJ)((ICastorWrapper) frmObj).getCastorObject();

		// The Castor DSOBJ and the readable reference are updated together so getFromObject and
		// the marshalled ERPARAM agree.
		thisERParam.setDSOBJ(castorFromObject);
		fromObject = frmObj;
        }

	public Object getCastorObject()
	{
		return thisERParam;
        }

        public String toString()
        {
                return ReflectionBasedToStringHelper.toString("IERParam",this);
        }
}
