/*
 * Adapts a generated GBRFileIOOp element to IGBRFileIOOperation. Both constructors set
 * thisCastorObj and then call initialize, which builds two views over it: a DSOFileIO wrapper
 * around its DSOBJFileIO and an aggregate collection of parameter wrappers. Getters convert raw
 * values to UnsignedInt and to the operation enum. setFlagWord and setIndexId remove the value
 * instead of storing it when it equals a fresh GBRFileIOOp's default.
 */
package com.drarirex.pt.e1.metadata.castorAccess.gbrspec;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLog;
import com.drarirex.pt.e1.base.metadata.dsobj.DSOFileIO;
import com.drarirex.pt.e1.base.metadata.factory.gbrspec.GBRRecordBuilder;
import com.drarirex.pt.e1.base.metadata.gbrspec.IGBRFileIOOperation;
import com.drarirex.pt.e1.base.metadata.gbrspec.IGBRRecord;
import com.drarirex.pt.e1.base.metadata.types.UnsignedInt;
import com.drarirex.pt.e1.metadata.castorAccess.AggregateCollection;
import com.drarirex.pt.e1.metadata.castorAccess.dsobj.DSOFileIOCbImpl;
import com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJ;
import com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJFileIO;
import com.drarirex.pt.e1.metadata.castorAccess.generated.GBRFileIOOp;
import com.drarirex.pt.e1.metadata.castorAccess.generated.GBRParam;
import com.drarirex.pt.e1.metadata.castorAccess.generated.GBRRecord;
import com.drarirex.pt.e1.metadata.castorAccess.generated.GBRRecordBase;
import com.drarirex.pt.e1.metadata.castorAccess.generated.types.GBRFileIOOpOperationType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public class GBRFileIOOperationCbImpl
		extends
		GBRRecordCbImpl
		implements
		IGBRFileIOOperation
{
	public final static ICastorGBRRecordFactory myFactory = new ICastorGBRRecordFactory()
	{
		public GBRRecordCbImpl createGBRRecordCbImpl()
		{
			return new GBRFileIOOperationCbImpl();
		}

		public GBRRecordCbImpl wrapGBRRecordCbImpl(GBRRecord theCastorGBRRecordBase)
		{
			return new GBRFileIOOperationCbImpl(theCastorGBRRecordBase);
		}

		public GBRRecordBuilder createMetadataBuilder()
		{
			return new GBRFileIOBuilderCbImpl();
		}
	};

	private final static E1Logger sE1Logger = JdeLog.getE1Logger(GBRFileIOOperationCbImpl.class.getName());
    /**
     * Filled once in the static block below from a throwaway GBRFileIOOp, and compared with each
     * new value in setIndexId and setFlagWord.
     */
    private static final long default_indexId;
    private static final long default_flagWord;



	private GBRFileIOOp thisCastorObj;

	/**
	 * Wrapper built in initialize around a DSOBJ that carries this element's DSOBJFileIO;
	 * getDsFileIO returns it.
	 */
	private DSOFileIO dsoFileIO;

	private AggregateCollection aggregateGbrParams;

	// defaults of a fresh castor object; matching values are deleted instead of stored
	static
	{
		GBRFileIOOp dummy = new GBRFileIOOp();
        default_indexId = dummy.getIndexId();
        default_flagWord = dummy.getFlagWord();

	}

	protected GBRFileIOOperationCbImpl()
	{
		//public-construct
		thisCastorObj = new GBRFileIOOp();

		getRecord().setGBRFileIOOp(thisCastorObj);
		initialize();
	}

	private GBRFileIOOperationCbImpl(GBRRecord theCastorGBRRecordBase)
	{
		super(theCastorGBRRecordBase);
		thisCastorObj = theCastorGBRRecordBase.getGBRFileIOOp();
		initialize();
	}

	/**
	 * Initialize construction.
	 */
	private void initialize()
	{

		// Guarantees a DSOBJFileIO, so a record read without one still gets a usable DSOFileIO
		// wrapper, and the element itself gains an empty DSOBJFileIO.
		if (null == thisCastorObj.getDSOBJFileIO())
		{
			thisCastorObj.setDSOBJFileIO(new DSOBJFileIO());
		}
		// The DSOBJ is only a carrier: it receives the same DSOBJFileIO instance but is not itself
		// stored on thisCastorObj.
		DSOBJ dsobj = new DSOBJ();
		dsobj.setDSOBJFileIO(thisCastorObj.getDSOBJFileIO());
		dsoFileIO = new DSOFileIOCbImpl(dsobj);
		aggregateGbrParams = new AggregateCollection(GBRParamCbImpl.class, new ArrayList(), thisCastorObj.getGBRParamAsReference());

		// Rebuilds one GBRParamCbImpl per GBRParam already in the element; when that list is empty
		// the loop does nothing.
		for (Iterator iter = thisCastorObj.getGBRParamAsReference().iterator(); iter.hasNext();)
		{
			GBRParam robj = (GBRParam) iter.next();
			GBRParamCbImpl aGbrParam = new GBRParamCbImpl(robj);
			this.aggregateGbrParams.add(aGbrParam);
		}
	}


	@Override
	public DSOFileIO getDsFileIO()
	{

		return this.dsoFileIO;
	}

	@Override
	public UnsignedInt getFlagWord()
	{
		return new UnsignedInt(thisCastorObj.getFlagWord());
	}

	@Override
	public Collection getGBRParams()
	{
		return aggregateGbrParams;
	}

	@Override
	public UnsignedInt getIndexId()
	{
		return new UnsignedInt(thisCastorObj.getIndexId());
	}

	@Override
	public IGBRFileIOOperation.Operations getOperation()
	{
		// Converts through text: the generated operation type's toString must match a label known
		// to Operations.getEnumFromLabel.
		return IGBRFileIOOperation.Operations.getEnumFromLabel(thisCastorObj.getOperation().toString());
	}

	@Override
	public void setFlagWord(UnsignedInt wordToSet)
	{
		// Example: if d is the flag word of a fresh GBRFileIOOp, setFlagWord(d) stores d and then
		// deletes it, leaving the flag word unset, while any other value stays stored; setIndexId
		// follows the same rule.
		thisCastorObj.setFlagWord(wordToSet.toLong());
        if ( default_flagWord== wordToSet.toLong() )
        {
            thisCastorObj.deleteFlagWord();
        }

	}

	@Override
	public void setIndexId(UnsignedInt indexToSet)
	{
		thisCastorObj.setIndexId(indexToSet.toLong());
        if ( default_indexId == indexToSet.toLong() )
        {
            thisCastorObj.deleteIndexId();
        }

	}

	@Override
	public void setOperation(IGBRFileIOOperation.Operations operation)
	{
		if (null == operation)
		{
			throw new IllegalArgumentException ("Table IO must be set with a valid operation.");
		}
		// Maps by name: the Operations constant's toString must equal a GBRFileIOOpOperationType
		// name.
		thisCastorObj.setOperation(GBRFileIOOpOperationType.valueOf(operation.toString()));

	}

	@Override
    public IGBRRecord.GBRRecordType getRecordType()
	{
		return IGBRRecord.GBRRecordType.FILEIO_OP;
	}

	@Override
    protected GBRRecordBase getRecordBase()
	{
		return this.thisCastorObj;
	}

}
