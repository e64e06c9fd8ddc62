/*
 * Holds one record of thirty-two values (a base currency code, a transaction currency code and
 * thirty amounts) inside the storage kept by the CanonicalDataStructure base class. Each getter
 * reads one fixed slot with getPropertyValue and casts it, and each setter writes the same slot
 * with setPropertyValue. Only the two code setters check their input, rejecting text over four
 * characters; the amount setters store whatever they are given. The class has no fields of its
 * own, so values set on an instance stay in the base-class storage for later reads.
 */
package com.drarirex.e1.datastructures.internal.base;

import com.drarirex.e1.appsdk.bsfn.CanonicalDataStructure;
import com.drarirex.e1.appsdk.datatypes.MathNumeric;
import com.drarirex.e1.datastructures.D1100008;
import com.drarirex.e1.datastructures.D1100008Factory;
import com.drarirex.e1.datastructures.D1100008Metadata;

/**
 * Slot layout: 0 is the base currency code and 1 the transaction currency code. Domestic amounts
 * 01 to 15 sit at 2 to 16, and foreign amounts 01 to 15 at 17 to 31. Amount indexes follow the
 * suffix directly: domestic n is at n + 1 and foreign n is at n + 16.
 */
public class D1100008Impl extends CanonicalDataStructure implements D1100008
{
	public D1100008Impl() 
	{
		// Passes the metadata and factory instances from their getInstance() calls to the base
		// class. No slot is set here, so getters return the base class's value for an unset slot
		// until a setter runs.
		super( D1100008Metadata.getInstance() , D1100008Factory.getInstance() );
	}

	/* Property Getters */
	public String getSzBaseCurrencyCode()
	{
		// The cast assumes slot 0 holds a String or null; any other type there would make this
		// line throw ClassCastException.
		return (String) getPropertyValue(0);
	}

	public String getSzTransactionCurrencyCode()
	{
		return (String) getPropertyValue(1);
	}

	public MathNumeric getMnDomesticAmount01()
	{
		// Domestic amount 01 starts at index 2, right after the two code slots, and domestic
		// amount 15 ends at 16.
		return (MathNumeric) getPropertyValue(2);
	}

	public MathNumeric getMnDomesticAmount02()
	{
		return (MathNumeric) getPropertyValue(3);
	}

	public MathNumeric getMnDomesticAmount03()
	{
		return (MathNumeric) getPropertyValue(4);
	}

	public MathNumeric getMnDomesticAmount04()
	{
		return (MathNumeric) getPropertyValue(5);
	}

	public MathNumeric getMnDomesticAmount05()
	{
		return (MathNumeric) getPropertyValue(6);
	}

	public MathNumeric getMnDomesticAmount06()
	{
		return (MathNumeric) getPropertyValue(7);
	}

	public MathNumeric getMnDomesticAmount07()
	{
		return (MathNumeric) getPropertyValue(8);
	}

	public MathNumeric getMnDomesticAmount08()
	{
		return (MathNumeric) getPropertyValue(9);
	}

	public MathNumeric getMnDomesticAmount09()
	{
		return (MathNumeric) getPropertyValue(10);
	}

	public MathNumeric getMnDomesticAmount10()
	{
		return (MathNumeric) getPropertyValue(11);
	}

	public MathNumeric getMnDomesticAmount11()
	{
		return (MathNumeric) getPropertyValue(12);
	}

	public MathNumeric getMnDomesticAmount12()
	{
		return (MathNumeric) getPropertyValue(13);
	}

	public MathNumeric getMnDomesticAmount13()
	{
		return (MathNumeric) getPropertyValue(14);
	}

	public MathNumeric getMnDomesticAmount14()
	{
		return (MathNumeric) getPropertyValue(15);
	}

	public MathNumeric getMnDomesticAmount15()
	{
		return (MathNumeric) getPropertyValue(16);
	}

	public MathNumeric getMnForeignAmount01()
	{
		// Foreign amount 01 takes index 17, so foreign 08 reads slot 24 and foreign 15 reads slot
		// 31.
		return (MathNumeric) getPropertyValue(17);
	}

	public MathNumeric getMnForeignAmount02()
	{
		return (MathNumeric) getPropertyValue(18);
	}

	public MathNumeric getMnForeignAmount03()
	{
		return (MathNumeric) getPropertyValue(19);
	}

	public MathNumeric getMnForeignAmount04()
	{
		return (MathNumeric) getPropertyValue(20);
	}

	public MathNumeric getMnForeignAmount05()
	{
		return (MathNumeric) getPropertyValue(21);
	}

	public MathNumeric getMnForeignAmount06()
	{
		return (MathNumeric) getPropertyValue(22);
	}

	public MathNumeric getMnForeignAmount07()
	{
		return (MathNumeric) getPropertyValue(23);
	}

	public MathNumeric getMnForeignAmount08()
	{
		return (MathNumeric) getPropertyValue(24);
	}

	public MathNumeric getMnForeignAmount09()
	{
		return (MathNumeric) getPropertyValue(25);
	}

	public MathNumeric getMnForeignAmount10()
	{
		return (MathNumeric) getPropertyValue(26);
	}

	public MathNumeric getMnForeignAmount11()
	{
		return (MathNumeric) getPropertyValue(27);
	}

	public MathNumeric getMnForeignAmount12()
	{
		return (MathNumeric) getPropertyValue(28);
	}

	public MathNumeric getMnForeignAmount13()
	{
		return (MathNumeric) getPropertyValue(29);
	}

	public MathNumeric getMnForeignAmount14()
	{
		return (MathNumeric) getPropertyValue(30);
	}

	public MathNumeric getMnForeignAmount15()
	{
		// Index 31 is the highest slot read, so this structure spans thirty-two slots (0 to 31)
		// and has no amounts beyond 15.
		return (MathNumeric) getPropertyValue(31);
	}


	/* Property Setters */
	public void setSzBaseCurrencyCode( String szBaseCurrencyCode )
	{
		// Null skips the length test and is stored. Three- and four-character values pass, while a
		// five-character value throws IllegalArgumentException before slot 0 is touched.
		if(( szBaseCurrencyCode != null )&&( szBaseCurrencyCode.length() > 4 ))
			throw new IllegalArgumentException( "szBaseCurrencyCode property value cannot exceed 4 characters." );
		else
			setPropertyValue(0, szBaseCurrencyCode );
	}

	public void setSzTransactionCurrencyCode( String szTransactionCurrencyCode )
	{
		// Same four-character limit for slot 1. The check is written separately from the base
		// currency setter, so changing one limit does not change the other.
		if(( szTransactionCurrencyCode != null )&&( szTransactionCurrencyCode.length() > 4 ))
			throw new IllegalArgumentException( "szTransactionCurrencyCode property value cannot exceed 4 characters." );
		else
			setPropertyValue(1, szTransactionCurrencyCode );
	}

	public void setMnDomesticAmount01( MathNumeric mnDomesticAmount01 )
	{
		// Amount setters write any MathNumeric or null to their slot with no test in this class;
		// slot 2 pairs with getMnDomesticAmount01.
		setPropertyValue(2, mnDomesticAmount01 );
	}

	public void setMnDomesticAmount02( MathNumeric mnDomesticAmount02 )
	{
		setPropertyValue(3, mnDomesticAmount02 );
	}

	public void setMnDomesticAmount03( MathNumeric mnDomesticAmount03 )
	{
		setPropertyValue(4, mnDomesticAmount03 );
	}

	public void setMnDomesticAmount04( MathNumeric mnDomesticAmount04 )
	{
		setPropertyValue(5, mnDomesticAmount04 );
	}

	public void setMnDomesticAmount05( MathNumeric mnDomesticAmount05 )
	{
		setPropertyValue(6, mnDomesticAmount05 );
	}

	public void setMnDomesticAmount06( MathNumeric mnDomesticAmount06 )
	{
		setPropertyValue(7, mnDomesticAmount06 );
	}

	public void setMnDomesticAmount07( MathNumeric mnDomesticAmount07 )
	{
		setPropertyValue(8, mnDomesticAmount07 );
	}

	public void setMnDomesticAmount08( MathNumeric mnDomesticAmount08 )
	{
		setPropertyValue(9, mnDomesticAmount08 );
	}

	public void setMnDomesticAmount09( MathNumeric mnDomesticAmount09 )
	{
		setPropertyValue(10, mnDomesticAmount09 );
	}

	public void setMnDomesticAmount10( MathNumeric mnDomesticAmount10 )
	{
		setPropertyValue(11, mnDomesticAmount10 );
	}

	public void setMnDomesticAmount11( MathNumeric mnDomesticAmount11 )
	{
		setPropertyValue(12, mnDomesticAmount11 );
	}

	public void setMnDomesticAmount12( MathNumeric mnDomesticAmount12 )
	{
		setPropertyValue(13, mnDomesticAmount12 );
	}

	public void setMnDomesticAmount13( MathNumeric mnDomesticAmount13 )
	{
		setPropertyValue(14, mnDomesticAmount13 );
	}

	public void setMnDomesticAmount14( MathNumeric mnDomesticAmount14 )
	{
		setPropertyValue(15, mnDomesticAmount14 );
	}

	public void setMnDomesticAmount15( MathNumeric mnDomesticAmount15 )
	{
		setPropertyValue(16, mnDomesticAmount15 );
	}

	public void setMnForeignAmount01( MathNumeric mnForeignAmount01 )
	{
		// Slot 17 pairs with getMnForeignAmount01; if a setter and getter disagreed on the index,
		// the getter would return a different field's value.
		setPropertyValue(17, mnForeignAmount01 );
	}

	public void setMnForeignAmount02( MathNumeric mnForeignAmount02 )
	{
		setPropertyValue(18, mnForeignAmount02 );
	}

	public void setMnForeignAmount03( MathNumeric mnForeignAmount03 )
	{
		setPropertyValue(19, mnForeignAmount03 );
	}

	public void setMnForeignAmount04( MathNumeric mnForeignAmount04 )
	{
		setPropertyValue(20, mnForeignAmount04 );
	}

	public void setMnForeignAmount05( MathNumeric mnForeignAmount05 )
	{
		setPropertyValue(21, mnForeignAmount05 );
	}

	public void setMnForeignAmount06( MathNumeric mnForeignAmount06 )
	{
		setPropertyValue(22, mnForeignAmount06 );
	}

	public void setMnForeignAmount07( MathNumeric mnForeignAmount07 )
	{
		setPropertyValue(23, mnForeignAmount07 );
	}

	public void setMnForeignAmount08( MathNumeric mnForeignAmount08 )
	{
		setPropertyValue(24, mnForeignAmount08 );
	}

	public void setMnForeignAmount09( MathNumeric mnForeignAmount09 )
	{
		setPropertyValue(25, mnForeignAmount09 );
	}

	public void setMnForeignAmount10( MathNumeric mnForeignAmount10 )
	{
		setPropertyValue(26, mnForeignAmount10 );
	}

	public void setMnForeignAmount11( MathNumeric mnForeignAmount11 )
	{
		setPropertyValue(27, mnForeignAmount11 );
	}

	public void setMnForeignAmount12( MathNumeric mnForeignAmount12 )
	{
		setPropertyValue(28, mnForeignAmount12 );
	}

	public void setMnForeignAmount13( MathNumeric mnForeignAmount13 )
	{
		setPropertyValue(29, mnForeignAmount13 );
	}

	public void setMnForeignAmount14( MathNumeric mnForeignAmount14 )
	{
		setPropertyValue(30, mnForeignAmount14 );
	}

	public void setMnForeignAmount15( MathNumeric mnForeignAmount15 )
	{
		// Last setter, writing slot 31. Together the setters cover slots 0 to 31 once each,
		// matching the getters.
		setPropertyValue(31, mnForeignAmount15 );
	}


}
