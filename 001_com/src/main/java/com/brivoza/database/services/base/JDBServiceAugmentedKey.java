package com.brivoza.database.services.base;

import com.brivoza.base.util.Prototype;

/**
 * JDBServiceAugmentedKey combines a JDBServiceKey with a JDBServiceKeyAugmentation. JDBServiceAugmentedKey is
 * not thread-safe; instances are handed out and released by JDBServiceAugmentedKeyFactory.
 * 
 */
public class JDBServiceAugmentedKey implements Prototype
{
	/**
	 * The concrete instance of a JDBServiceKey.
	 */
	private JDBServiceKey mServiceKey;

	/**
	 * The key augmentation.
	 */
	private JDBServiceKeyAugmentation mAugmentation;

	/**
	 * The hash code of the Augmented Key.
	 */
	private int mHashCode = -1;

	/**
	 * Package local constructor.
	 */
	JDBServiceAugmentedKey()
	{
	}

	/**
	 * Constructor.
	 * @param serviceKey JDBServiceKey.
	 * @param augmentation JDBServiceKeyAugmentation.
	 */
	JDBServiceAugmentedKey(JDBServiceKey serviceKey, JDBServiceKeyAugmentation augmentation)
	{
		mServiceKey = serviceKey;
		mAugmentation = augmentation;
	}
	
	/**
	 * Gets the Service Key.
	 * @return the mServiceKey which is the JDBServiceKey.
	 */
	public JDBServiceKey getServiceKey()
	{
		return mServiceKey;
	}

	/**
	 * Gets the key augmentation.
	 * @return the mAugmentation which is the key augmentation.
	 */
	JDBServiceKeyAugmentation getAugmentation()
	{
		return mAugmentation;
	}

	/**
	 * Determines if this service object is equal to the specified object 
	 * asserting that the augmented key is equal if the key object and
	 * the augmentation object match.
	 */
	@Override
	public boolean equals(Object object)
	{
		if (object == this)
		{
			return true;
		}
		else
		{
			try
			{
				// Objects of any other type fail the cast and compare unequal.
				JDBServiceAugmentedKey that = (JDBServiceAugmentedKey) object;
				// Unequal hash codes reject a match cheaply before the full comparison.
				if (that.hashCode() != hashCode())
				{
					return false;
				}
				return mServiceKey.equals(that.mServiceKey) && mAugmentation.equals(that.mAugmentation);
			}
			catch (ClassCastException cce)
			{
				return false;
			}
		}
	}

	/**
	 * Gets the hash code.
	 */
	@Override
	public int hashCode()
	{
		// -1 marks "not computed". A key whose real hash is -1 is simply recomputed on every call.
		if (mHashCode == -1)
		{
			mHashCode = calculateHashCode();
		}
		return mHashCode;	}

	/**
	 * Creates a new, empty JDBServiceAugmentedKey.
	 */
	@Override
	public Object newCopy()
	{
		return new JDBServiceAugmentedKey();
	}

	/**
	 * Create a new JDBServiceAugmentedKey.
	 * @param copyServiceKey whether the service key is copied as well.
	 * @return the new JDBServiceAugmentedKey.
	 */
	JDBServiceAugmentedKey newCopy(boolean copyServiceKey)
	{
		JDBServiceKey serviceKey = mServiceKey;
		if (copyServiceKey)
		{
			// Without copying, the new augmented key shares the same service key instance; the
			// augmentation is always copied.
			serviceKey = (JDBServiceKey) mServiceKey.newCopy();
		}
		
		return new JDBServiceAugmentedKey(
				serviceKey,
				(JDBServiceKeyAugmentation) mAugmentation.newCopy());
	}

	/**
	 * Sets the Service Key.
	 * @param serviceKey JDBServiceKey.
	 */
	void setServiceKey(JDBServiceKey serviceKey)
	{
		// The cached hash is reset here, but changing the contents of the wrapped key in place
		// leaves the stale hash in use.
		mServiceKey = serviceKey;
		mHashCode = -1;
		return;
	}

	/**
	 * Sets the key augmentation.
	 * @param augmentation JDBServiceKeyAugmentation.
	 */
	void setAugmentation(JDBServiceKeyAugmentation augmentation)
	{
		mAugmentation = augmentation;
		mHashCode = -1;
		return;
	}
	
	/**
	 * Calculates the hash code of the augmented key.
	 * @return the hash code.
	 */
	private int calculateHashCode()
	{		
		// For example, a service key hash of 1 and an augmentation hash of 2 give (17*37+1)*37+2 =
		// 23312.
		int code = 17;
		code = 37 * code + mServiceKey.hashCode();
		code = 37 * code + mAugmentation.hashCode();
		return code;
	}
	
    @Override
    public String toString()
    {
      StringBuffer sRet = new StringBuffer(50);
      sRet.append(mServiceKey);
      sRet.append('-');
      sRet.append(mAugmentation);
      return sRet.toString();
    }
}
