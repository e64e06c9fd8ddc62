package com.drarirex.pt.e1.base.metadata.dsobj;

/**
 * DSOUndefined - data struct object of undefined type.
 */
public interface DSOUndefined extends DataStructObject
{

	/**
	 * Shared instance that reports the UNDEFINED type.
	 */
	public static final DSOUndefined SIMPLE_CLASS = new DSOUndefined()
	{

		// This is the only override, so every other DataStructObject method must already have a
		// body.
		@Override
		public DataStructObjectRecordType getDSOType()
		{
			return DataStructObjectRecordType.UNDEFINED;
		}
	};

}
