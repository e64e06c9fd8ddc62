/*
 * Presents a List over two parallel lists, a primary list of wrapper objects and a secondary list
 * of the Castor objects they wrap, aiming to keep index i of each paired. Reads such as size, get,
 * contains, toArray, equals and hashCode consult only the primary list. Writes through set,
 * add(int, Object) and remove(int) change both lists, and clear empties both. AbstractList's
 * add(Object) and its iterator's remove call add(int, Object) and remove(int), so those paths keep
 * the pairing too.
 */
package com.drarirex.pt.e1.metadata.castorAccess;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;

import java.util.AbstractList;
import java.util.Collection;
import java.util.List;

/**
 A <code>AggregateCollection</code> encapsulates two lists and ensures their contents stay in synch.
 The primary list holds the wrapper objects, the secondary list the wrapped Castor objects.
 */
public class AggregateCollection extends AbstractList{	
    private static final E1Logger sE1Logger = JdeLog.getE1Logger(
    																AggregateCollection.class.getName());

    
    /**
     * Used only to break the debug message in containsAll.
     */
    private static final String LINE_SEP 	= System.getProperty("line.separator");
    
    /**
     * Wrapper objects; this list alone decides size, contents and equality.
     */
    private List mPrimary;
	/**
	 * Castor objects, each expected at the same index as the wrapper returned by its
	 * getCastorObject().
	 */
	private List mSecondary;
	/**
	 * Every object passed to set or add must be an instance of this class.
	 */
	private Class mPrimaryCollectionType;
	
	public AggregateCollection(Class primaryCollectionType,
							   List primaryCollection,
							   List secondaryCollection) {
								   
		// A null list or a null type is logged as severe and then thrown as
		// IllegalArgumentException.
		if( (null == primaryCollection) || (null == secondaryCollection) ) {
			IllegalArgumentException ex =
				new IllegalArgumentException(
						"primary and secondary collection must not be null");
			sE1Logger.severe(
						JdeLogComponent.METADATA, null, null, null, ex);
				
			throw ex;
		}
		if(null == primaryCollectionType) {
			IllegalArgumentException ex =
				new IllegalArgumentException(
						"Aggregate Collection must have a primary type");
				 sE1Logger.severe(
				 	 JdeLogComponent.METADATA, null, null, null, ex);
				
				throw ex;
		}
		if (sE1Logger.isDebug()) {
			sE1Logger.debug(
				JdeLogComponent.METADATA,"new AggregateCollection containing elements of " + 
					primaryCollectionType.getName(), null, null, null);
					
			sE1Logger.debug(
				JdeLogComponent.METADATA,"   primary collection of: " + 
					primaryCollection.getClass().getName(), null, null, null);
		
			sE1Logger.debug(
				JdeLogComponent.METADATA,"   secondary collection of: " + 
					secondaryCollection.getClass().getName(), null, null, null);
		}
			
		mPrimaryCollectionType = primaryCollectionType;
		// Both lists are kept by reference, not copied, so changes made here reach the caller's
		// lists, such as a Castor object's node list.
		mPrimary = primaryCollection;
		mSecondary = secondaryCollection; 
	}
	
	/**
	 * @see java.util.Collection#size()
	 */
	public int size() {
		return mPrimary.size();
	}
	
	/**
	 * @see java.util.Collection#contains(Object)
	 */
	public boolean contains(Object o) {		
		// Looks only at wrappers, so passing a Castor object returns false even when the secondary
		// list holds it.
		return mPrimary.contains(o);
	}
	
	/**
	 * @see java.util.Collection#toArray()
	 */
	public Object[] toArray() {
		return mPrimary.toArray();
	}
	
	/**
	 * @see java.util.Collection#toArray(Object[])
	 */
	public Object[] toArray(Object a[]) {
		return mPrimary.toArray(a);
	}
	
	/**
	 * @see java.util.Collection#containsAll(Collection)
	 */
	public boolean containsAll(Collection paramCollection) {
		if (sE1Logger.isDebug()) {
			sE1Logger.debug(
					JdeLogComponent.METADATA, "AggregateCollection.containsAll", null, null, null);
			
			if ( sE1Logger.isDebug() ) {

				StringBuffer sb = new StringBuffer(286);

				sb.append("contains all:");   
				sb.append(LINE_SEP);
				sb.append(paramCollection.toString());

				sE1Logger.debug(
						JdeLogComponent.METADATA, sb.toString(), null, null, null);
			}
		}
		return mPrimary.containsAll(paramCollection);
	}
	
	/**
	 * @see java.util.Collection#clear()
	 */
	public void clear() {
		// Both lists must be cleared so their indices stay paired.
		mPrimary.clear();
		mSecondary.clear();
	}
	
	/**
	 * @see java.util.List#get(int)
	 */
	public Object get(int index) {
		return mPrimary.get(index);
	}
	
	/**
	 * Rejects null with IllegalArgumentException, and with ClassCastException any object that is
	 * not of the primary type or not an ICastorWrapper; set and add need getCastorObject() to find
	 * the secondary entry.
	 */
	private void validatePrimaryObjectType(Object o) {
		if (null == o) {
			throw new IllegalArgumentException(
				"Object being set or added is null!");
		}
		if (!mPrimaryCollectionType.isInstance(o)) {
			throw new ClassCastException(
				"Object being set or added was of type : " + o.getClass() + 
				".  It should be of type : " + mPrimaryCollectionType);
		}
		if (!(o instanceof ICastorWrapper)) {
			throw new ClassCastException(
				"Object being set or added does not implement ICastorWrapper!");
		}
	}
	
	/**
	 * @see java.util.List#set(int, Object)
	 */	
	public Object set(int index, Object o) {	
		if( sE1Logger.isDebug() ) {
			sE1Logger.debug(JdeLogComponent.METADATA, "entering AggregateCollection.set for "
					+ this, null, null, null);
		}
		validatePrimaryObjectType(o);
		
		Object oldVal = null;
		// If the wrapper is already anywhere in the primary list, nothing changes and null is
		// returned rather than the element at index.
		if (!mPrimary.contains(o)) {

			ICastorWrapper castorWrapper = (ICastorWrapper)o;
			Object castorObject = castorWrapper.getCastorObject();
			
			if( sE1Logger.isDebug() ) {

				StringBuffer sb = new StringBuffer(286);

				sb.append("setting object, ");
				sb.append(o);
				sb.append(", to primary collection at position ");
				sb.append(index);
				sE1Logger.debug(JdeLogComponent.METADATA, sb.toString(), null, null, null);
			}
			// The primary list changes first; an index out of range throws here, before the
			// secondary list is touched.
			oldVal = mPrimary.set(index, o);
			// The Castor object is written into the secondary list only if it is not already at
			// that position.
			if (mSecondary.get(index) != castorObject) {
				if( sE1Logger.isDebug() ) {

					StringBuffer sb = new StringBuffer(286);

					sb.append("setting object, ");
					sb.append(castorObject);
					sb.append(", to secondary collection at position ");
					sb.append(index);
					sE1Logger.debug(JdeLogComponent.METADATA, sb.toString(), null, null, null);
				}
				mSecondary.set(index, castorObject);
            }
		}
		
		if( sE1Logger.isDebug() ) {
			sE1Logger.debug(JdeLogComponent.METADATA, "exiting AggregateCollection.set", null, null, null);
		}
		return oldVal;
	}
	
	/**
	 * @see java.util.List#add(int, Object)
	 */	
	public void add(int index, Object o) {
		if( sE1Logger.isDebug() ) {
			sE1Logger.debug(JdeLogComponent.METADATA, "entering AggregateCollection.add for "
					+ this, null, null, null);
		}		
		validatePrimaryObjectType(o);
		
		// A wrapper already present is ignored; adding the same wrapper twice leaves size at 1.
		if (!mPrimary.contains(o)) {
				
			ICastorWrapper castorWrapper = (ICastorWrapper)o;
			Object castorObject = castorWrapper.getCastorObject();
			
			if( sE1Logger.isDebug() ) {

				StringBuffer sb = new StringBuffer(286);

				sb.append("adding object, ");
				sb.append(o);
				sb.append(", to primary collection");
				sE1Logger.debug(JdeLogComponent.METADATA, sb.toString(), null, null, null);
			}
			mPrimary.add(index, o);
			// Unlike set, this tests the whole secondary list rather than the entry at index, and
			// inserts the Castor object at index only when it is absent.
			if (!mSecondary.contains(castorObject)) {
				if( sE1Logger.isDebug() ) {

					StringBuffer sb = new StringBuffer(286);

					sb.append("adding object, ");
					sb.append(castorObject);
					sb.append(", to secondary collection");
					sE1Logger.debug(JdeLogComponent.METADATA, sb.toString(), null, null, null);
				}
				mSecondary.add(index, castorObject);
            }
		}
		
		if( sE1Logger.isDebug() ) {
			sE1Logger.debug(JdeLogComponent.METADATA, "exiting AggregateCollection.add", null, null, null);
		}
	}
	
	/**
	 * @see java.util.List#remove(int)
	 */	
	public Object remove(int index) {
		if( sE1Logger.isDebug() ) {
			sE1Logger.debug(JdeLogComponent.METADATA, "entering AggregateCollection.remove", null, null, null);
		}	
		// If the removed primary entry is null, the secondary list is left unchanged.
		Object removeObj = mPrimary.remove(index);
		if( sE1Logger.isDebug() ) {
			sE1Logger.debug(JdeLogComponent.METADATA, "removed object from primary collection", null, null, null);
		}
		if (removeObj != null) {
			// The secondary entry at the same index is removed; a null there raises
			// RuntimeException after both lists have already changed.
			Object removeAttempt = mSecondary.remove(index);
			if( sE1Logger.isDebug() ) {
				sE1Logger.debug(JdeLogComponent.METADATA, "removed object from secondary collection", null, null, null);
			}
			if (removeAttempt == null) {
				throw new RuntimeException(
					"Metadata Collections may be out of synch " +
					"(removed non-null from primary but did not find " +
					"matching object in secondary).  Data integrity cannot be guaranteed");
			}
		}
		if( sE1Logger.isDebug() ) {
			sE1Logger.debug(JdeLogComponent.METADATA, "exiting AggregateCollection.remove", null, null, null);
		}
		return removeObj;
	}
	
	/**
	 * Only compares the primary list.
	 * @see java.lang.Object#equals(Object)
	 */
	public boolean equals(Object o) {
		// A non-null argument that is not an AggregateCollection fails the cast and yields false;
		// otherwise equality depends only on the primary lists, whatever the secondary lists hold.
		boolean areEqual = false;
		try {
			if (null != o) {
				AggregateCollection other = (AggregateCollection)o;
				areEqual = mPrimary.equals(other.mPrimary);
			}
		}
		catch (ClassCastException cce) {
			areEqual = false;
		}
		return areEqual;
	}
	
	/**
	 * Only based on the primary list.
	 * @see java.lang.Object#hashCode()
	 */
	public int hashCode() {
		// Based on the primary list alone, which keeps it consistent with equals.
		return mPrimary.hashCode();
	}
	
	/**
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		// Describes the collection, not its elements, e.g. "collection java.util.ArrayList with 2
		// elements of " followed by the primary type's name.
		return "collection " + mPrimary.getClass().getName() + " with " + size() + " elements of " + mPrimaryCollectionType.getName();
	}
}
