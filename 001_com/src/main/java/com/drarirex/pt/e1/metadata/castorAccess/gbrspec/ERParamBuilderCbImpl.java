package com.drarirex.pt.e1.metadata.castorAccess.gbrspec;

import com.drarirex.pt.e1.base.metadata.dsobj.DataStructObject;
import com.drarirex.pt.e1.base.metadata.factory.dsobj.DSOBuilder;
import com.drarirex.pt.e1.base.metadata.factory.gbrspec.IERParamBuilder;
import com.drarirex.pt.e1.base.metadata.gbrspec.IERParam;
import com.drarirex.pt.e1.metadata.castorAccess.dsobj.DSOBuilderCbImpl;

/**
 * Builder for ERParam Objects
 *
 */
public class ERParamBuilderCbImpl implements IERParamBuilder
{
	private ERParamCbImpl builtParam;

        /**
	 * construct a new ERParamCbImpl
         *
         * @return the built ERParam
         */
        public IERParam buildERParam()
        {
		// Each call replaces the held parameter; addDSOBJToStruct and fetchResult then act on the
		// latest one.
		builtParam = new ERParamCbImpl();
                return builtParam;
	}

        /**
         * create a builder for a DataStructObject
         *
         * @return a builder for a DSOBuilderCbImpl
         */
        public DSOBuilder createNewDSOBuilder()
        {
                return new DSOBuilderCbImpl();
        }

        /**
         * add a dso to this ERParam's fromObject
         *
         * @param dso the dso to add
         */
        public void addDSOBJToStruct(DataStructObject dso)
        {
                // Must follow buildERParam, since builtParam is null before it. A null dso is
                // rejected by setFromObject.
                builtParam.setFromObject(dso);
        }

        /**
         * Returns the InterOp object being built. A derivative object may or
         * may not be returned. If one is returned, the object should be
         * successfully built.
         *
         * @return The object or null if none was built
         */
        public IERParam fetchResult()
        {
                // Null until buildERParam has been called.
                return builtParam;
        }
}
