/*
 * Holds one record of fifty-two values (two short text codes and fifty amounts) inside the storage
 * kept by the CanonicalDataStructure base class, and exposes each value through a typed getter and
 * setter pair. Every accessor is tied to one fixed position: getters read that slot with
 * getPropertyValue and cast it, and setters write it with setPropertyValue. The two text setters
 * reject values longer than their limit before anything is stored, while the amount setters write
 * whatever they receive, null included. The class declares no fields of its own, so a value set on
 * an instance stays in the base-class storage for later getter calls.
 */
package com.drarirex.e1.datastructures.internal.base;

import com.drarirex.e1.appsdk.bsfn.CanonicalDataStructure;
import com.drarirex.e1.appsdk.datatypes.MathNumeric;
import com.drarirex.e1.datastructures.D1100007;
import com.drarirex.e1.datastructures.D1100007Factory;
import com.drarirex.e1.datastructures.D1100007Metadata;

/**
 * Slot layout by index: 0 is the company code and 1 the transaction currency code. Domestic
 * amounts 01 to 15 sit at 2 to 16, and foreign amounts 01 to 15 at 17 to 31. Domestic amounts 16
 * to 25 sit at 32 to 41, and foreign amounts 16 to 25 at 42 to 51. The index is not a plain offset
 * of the name suffix, so a new or moved accessor must take its index from this table.
 */
public class D1100007Impl extends CanonicalDataStructure implements D1100007
{
	public D1100007Impl() 
	{
		// The base class receives the instances returned by the metadata and factory getInstance()
		// calls. No slot is written here, so each getter returns whatever the base class holds for
		// an unset slot until the matching setter runs.
		super( D1100007Metadata.getInstance() , D1100007Factory.getInstance() );
	}

	/* Property Getters */
	public String getSzCompany()
	{
		// The cast assumes slot 0 holds a String or null; a value of another type in that slot
		// would make this line throw ClassCastException.
		return (String) getPropertyValue(0);
	}

	public String getSzTransactionCurrencyCode()
	{
		// Reads slot 1, which setSzTransactionCurrencyCode below fills only with null or a string
		// of at most four characters.
		return (String) getPropertyValue(1);
	}

	public MathNumeric getMnDomesticAmount01()
	{
		// First amount slot. Domestic amounts 01 to 15 run from index 2 to 16, so amount n in this
		// block sits at index n + 1; for example, 09 is at 10.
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
		// Index 16 closes the first domestic block, and the foreign block starts right after it at
		// 17.
		return (MathNumeric) getPropertyValue(16);
	}

	public MathNumeric getMnForeignAmount01()
	{
		// Foreign amounts 01 to 15 use indexes 17 to 31, so amount n sits at index n + 16; for
		// example, 04 is at 20.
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
		// Index 31 ends the first foreign block, and numbering resumes at 32 with domestic amount
		// 16.
		return (MathNumeric) getPropertyValue(31);
	}

	public MathNumeric getMnDomesticAmount16()
	{
		// Domestic amount 16 sits at 32, not at 17 as the first block's n + 1 rule would give.
		// Amounts 16 to 25 follow at n + 16, so 20 is at 36 and 25 at 41.
		return (MathNumeric) getPropertyValue(32);
	}

	public MathNumeric getMnDomesticAmount17()
	{
		return (MathNumeric) getPropertyValue(33);
	}

	public MathNumeric getMnDomesticAmount18()
	{
		return (MathNumeric) getPropertyValue(34);
	}

	public MathNumeric getMnDomesticAmount19()
	{
		return (MathNumeric) getPropertyValue(35);
	}

	public MathNumeric getMnDomesticAmount20()
	{
		return (MathNumeric) getPropertyValue(36);
	}

	public MathNumeric getMnDomesticAmount21()
	{
		return (MathNumeric) getPropertyValue(37);
	}

	public MathNumeric getMnDomesticAmount22()
	{
		return (MathNumeric) getPropertyValue(38);
	}

	public MathNumeric getMnDomesticAmount23()
	{
		return (MathNumeric) getPropertyValue(39);
	}

	public MathNumeric getMnDomesticAmount24()
	{
		return (MathNumeric) getPropertyValue(40);
	}

	public MathNumeric getMnDomesticAmount25()
	{
		return (MathNumeric) getPropertyValue(41);
	}

	public MathNumeric getMnForeignAmount16()
	{
		// Foreign amounts 16 to 25 occupy 42 to 51 at index n + 26, so 16 is at 42 and 19 at 45.
		return (MathNumeric) getPropertyValue(42);
	}

	public MathNumeric getMnForeignAmount17()
	{
		return (MathNumeric) getPropertyValue(43);
	}

	public MathNumeric getMnForeignAmount18()
	{
		return (MathNumeric) getPropertyValue(44);
	}

	public MathNumeric getMnForeignAmount19()
	{
		return (MathNumeric) getPropertyValue(45);
	}

	public MathNumeric getMnForeignAmount20()
	{
		return (MathNumeric) getPropertyValue(46);
	}

	public MathNumeric getMnForeignAmount21()
	{
		return (MathNumeric) getPropertyValue(47);
	}

	public MathNumeric getMnForeignAmount22()
	{
		return (MathNumeric) getPropertyValue(48);
	}

	public MathNumeric getMnForeignAmount23()
	{
		return (MathNumeric) getPropertyValue(49);
	}

	public MathNumeric getMnForeignAmount24()
	{
		return (MathNumeric) getPropertyValue(50);
	}

	public MathNumeric getMnForeignAmount25()
	{
		// Slot 51 is the highest index read, which gives fifty-two slots in all, numbered 0 to 51.
		return (MathNumeric) getPropertyValue(51);
	}


	/* Property Setters */
	public void setSzCompany( String szCompany )
	{
		// The length test runs only for a non-null value, so null is stored as is, and an empty
		// string (length 0) is stored too. ABCDEF has length 6, which is not above 6, so it is
		// written to slot 0. ABCDEFG has length 7, so IllegalArgumentException is thrown and slot
		// 0 keeps its previous value.
		if(( szCompany != null )&&( szCompany.length() > 6 ))
			throw new IllegalArgumentException( "szCompany property value cannot exceed 6 characters." );
		else
			setPropertyValue(0, szCompany );
	}

	public void setSzTransactionCurrencyCode( String szTransactionCurrencyCode )
	{
		// Same pattern with a limit of four: a three-letter code passes, while a five-character
		// value throws before setPropertyValue is reached and leaves slot 1 unchanged.
		if(( szTransactionCurrencyCode != null )&&( szTransactionCurrencyCode.length() > 4 ))
			throw new IllegalArgumentException( "szTransactionCurrencyCode property value cannot exceed 4 characters." );
		else
			setPropertyValue(1, szTransactionCurrencyCode );
	}

	public void setMnDomesticAmount01( MathNumeric mnDomesticAmount01 )
	{
		// Amount setters have no check of their own; any MathNumeric or null is passed straight to
		// the slot, with no range or null test in this class.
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
		// Writes slot 17, matching getMnForeignAmount01. A getter and setter must share an index,
		// or a value would be read back from a different field.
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
		setPropertyValue(31, mnForeignAmount15 );
	}

	public void setMnDomesticAmount16( MathNumeric mnDomesticAmount16 )
	{
		// Writes slot 32, in line with getMnDomesticAmount16. Using the suffix rule n + 1 here
		// would give 17 and overwrite foreign amount 01.
		setPropertyValue(32, mnDomesticAmount16 );
	}

	public void setMnDomesticAmount17( MathNumeric mnDomesticAmount17 )
	{
		setPropertyValue(33, mnDomesticAmount17 );
	}

	public void setMnDomesticAmount18( MathNumeric mnDomesticAmount18 )
	{
		setPropertyValue(34, mnDomesticAmount18 );
	}

	public void setMnDomesticAmount19( MathNumeric mnDomesticAmount19 )
	{
		setPropertyValue(35, mnDomesticAmount19 );
	}

	public void setMnDomesticAmount20( MathNumeric mnDomesticAmount20 )
	{
		setPropertyValue(36, mnDomesticAmount20 );
	}

	public void setMnDomesticAmount21( MathNumeric mnDomesticAmount21 )
	{
		setPropertyValue(37, mnDomesticAmount21 );
	}

	public void setMnDomesticAmount22( MathNumeric mnDomesticAmount22 )
	{
		setPropertyValue(38, mnDomesticAmount22 );
	}

	public void setMnDomesticAmount23( MathNumeric mnDomesticAmount23 )
	{
		setPropertyValue(39, mnDomesticAmount23 );
	}

	public void setMnDomesticAmount24( MathNumeric mnDomesticAmount24 )
	{
		setPropertyValue(40, mnDomesticAmount24 );
	}

	public void setMnDomesticAmount25( MathNumeric mnDomesticAmount25 )
	{
		setPropertyValue(41, mnDomesticAmount25 );
	}

	public void setMnForeignAmount16( MathNumeric mnForeignAmount16 )
	{
		// Slot 42 matches getMnForeignAmount16 and begins the last block of ten foreign slots.
		setPropertyValue(42, mnForeignAmount16 );
	}

	public void setMnForeignAmount17( MathNumeric mnForeignAmount17 )
	{
		setPropertyValue(43, mnForeignAmount17 );
	}

	public void setMnForeignAmount18( MathNumeric mnForeignAmount18 )
	{
		setPropertyValue(44, mnForeignAmount18 );
	}

	public void setMnForeignAmount19( MathNumeric mnForeignAmount19 )
	{
		setPropertyValue(45, mnForeignAmount19 );
	}

	public void setMnForeignAmount20( MathNumeric mnForeignAmount20 )
	{
		setPropertyValue(46, mnForeignAmount20 );
	}

	public void setMnForeignAmount21( MathNumeric mnForeignAmount21 )
	{
		setPropertyValue(47, mnForeignAmount21 );
	}

	public void setMnForeignAmount22( MathNumeric mnForeignAmount22 )
	{
		setPropertyValue(48, mnForeignAmount22 );
	}

	public void setMnForeignAmount23( MathNumeric mnForeignAmount23 )
	{
		setPropertyValue(49, mnForeignAmount23 );
	}

	public void setMnForeignAmount24( MathNumeric mnForeignAmount24 )
	{
		setPropertyValue(50, mnForeignAmount24 );
	}

	public void setMnForeignAmount25( MathNumeric mnForeignAmount25 )
	{
		// Final index 51; like the getters, the setters cover each slot from 0 to 51 exactly once.
		setPropertyValue(51, mnForeignAmount25 );
	}


}
