package com.drarirex.pt.e1.metadata.castorAccess;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.drarirex.pt.e1.base.metadata.exception.SerializationException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

// "Aggr" is short for Aggregate
public class  AggrCollUtil {
	
    private static final E1Logger sE1Logger = JdeLog.getE1Logger(
    																AggrCollUtil.class.getName());
	
	/**
	 * Callback that turns one Castor object into its wrapper. getTypeForInfo is used only for
	 * debug text.
	 */
	public interface WrapperFactory {
		Object wrapObject(Object parentObject, Object obj) 
							throws SerializationException;
		
		String getTypeForInfo();
	}
	
	/*
	 * make sure it only has static methods
	 */
	private AggrCollUtil() {
		
	}

	/*
	 * populates the wrapper (i.e., CBImpl) objects and puts them in the 'wrappers'
	 * Collection. 
	 */
	public static void wrapCastorCollection(
									final ArrayList castorCollection,
									final Collection wrappers,
									final WrapperFactory wrapFactory) 
										throws SerializationException {
										
		// Same as the four-argument form with a null parent object passed to every wrapObject
		// call.
		wrapCastorCollection(null, castorCollection, wrappers, wrapFactory);
	}
										
	public static void wrapCastorCollection(final Object parentObject,
											final ArrayList castorCollection,
											final Collection wrappers,
											final WrapperFactory wrapFactory) 
												throws SerializationException {
	
		// A null or empty Castor list leaves 'wrappers' untouched.
		if( (null != castorCollection) && (castorCollection.size() > 0) ) {
				
			// getTypeForInfo is called only when debug logging is on.
			if (sE1Logger.isDebug()) {

				StringBuffer sb = new StringBuffer(286);
				sb.append("populating ");
				sb.append(wrapFactory.getTypeForInfo());
				sb.append(" in wrapper classes");

				sE1Logger.debug(JdeLogComponent.METADATA, sb.toString(), null, null, null);
			}
			
			//iterate through all of the Mapping Elements and build
			//the cooresponding objects in the Wrapper class list
			for (Iterator it = castorCollection.iterator(); it.hasNext(); ) {
							
				// If wrapObject throws, the wrappers added so far stay in the target collection.
				Object wrapper = wrapFactory.wrapObject(parentObject, it.next());

				wrappers.add(wrapper);
			}
		}
	}
}
