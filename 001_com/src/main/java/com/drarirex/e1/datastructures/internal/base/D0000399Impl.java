/*
 * Holds one fixed-layout record of sixty-two values in positional slots kept by the
 * CanonicalDataStructure base class. The slots are a company string, a currency code string, then
 * fifteen domestic and fifteen foreign pairs, each pair being a MathNumeric amount and a string
 * data item. Every getter reads its slot with getPropertyValue and casts the result, and every
 * setter writes the same slot with setPropertyValue, so each getter and setter pair must use the
 * same index. String setters reject over-long values before writing, while amount setters pass
 * their argument, null included, straight through.
 */
package com.drarirex.e1.datastructures.internal.base;

import com.drarirex.e1.appsdk.bsfn.CanonicalDataStructure;
import com.drarirex.e1.appsdk.datatypes.MathNumeric;
import com.drarirex.e1.datastructures.D0000399;
import com.drarirex.e1.datastructures.D0000399Factory;
import com.drarirex.e1.datastructures.D0000399Metadata;

/**
 * Slot layout: 0 is the company and 1 the currency. Domestic amount n sits at 2n and its data item
 * at 2n+1, for n from 1 to 15. Foreign amount n sits at 30+2n and its data item at 31+2n. For
 * example, foreign amount 15 lands at 60 and its item at 61, the last slot.
 */
public class D0000399Impl extends CanonicalDataStructure implements D0000399
{

	/**
	 * Hands the D0000399Metadata and D0000399Factory singletons to the base class constructor,
	 * which holds the slots this class indexes; this constructor itself writes no slot.
	 */
	public D0000399Impl()
	{
		super(D0000399Metadata.getInstance(), D0000399Factory.getInstance());
	}

	/**
	 * Reads slot 0 and casts it to String; a null slot casts to null without error.
	 */
	public String getSzCompany()
	{
		return (String) getPropertyValue(0);
		
	}
	
	/**
	 * Accepts null or a string of at most 6 characters as counted by String.length: "ABCDEF" is
	 * stored, while "ABCDEFG" (length 7) throws IllegalArgumentException.
	 */
	public void setSzCompany(String p_szCompany)
	{
		// The null test comes first so a null argument skips the length call and is stored as
		// given.
		if (p_szCompany!=null && p_szCompany.length()>6)
		   throw new IllegalArgumentException("szCompany property value cannot exceed " + "6 characters.");
		// Reached only after the length check, so a rejected value never replaces the company
		// already held in slot 0.
		setPropertyValue(0, p_szCompany);
	}
	
	/**
	 * Reads slot 1, the one setSzCurrencyCode writes.
	 */
	public String getSzCurrencyCode()
	{
		return (String) getPropertyValue(1);
		
	}
	
	/**
	 * The bound is 4 characters: "ABCD" passes, a 5-character string throws, and null skips the
	 * check.
	 */
	public void setSzCurrencyCode(String p_szCurrencyCode)
	{
		if (p_szCurrencyCode!=null && p_szCurrencyCode.length()>4)
		   throw new IllegalArgumentException("szCurrencyCode property value cannot exceed " + "4 characters.");
		setPropertyValue(1, p_szCurrencyCode);
	}
	
	/**
	 * Domestic amount 01 uses slot 2, following the 2n rule with n = 1.
	 */
	public MathNumeric getMnDomesticAmount01()
	{
		return (MathNumeric) getPropertyValue(2);
		
	}
	
	/**
	 * Amount setters carry no size or null check; the argument goes straight to slot 2.
	 */
	public void setMnDomesticAmount01(MathNumeric p_mnDomesticAmount01)
	{
		setPropertyValue(2, p_mnDomesticAmount01);
	}
	
	/**
	 * Slot 3 is one above amount 01's slot 2, since each domestic data item sits directly after
	 * its amount.
	 */
	public String getSzDomesticDataItem01()
	{
		return (String) getPropertyValue(3);
		
	}
	
	public void setSzDomesticDataItem01(String p_szDomesticDataItem01)
	{
		// Every data item setter, domestic and foreign, uses the same 11-character bound: an
		// 11-character string is stored and a 12-character one throws.
		if (p_szDomesticDataItem01!=null && p_szDomesticDataItem01.length()>11)
		   throw new IllegalArgumentException("szDomesticDataItem01 property value cannot exceed " + "11 characters.");
		// The write follows the bound check, so a failed call leaves slot 3 unchanged.
		setPropertyValue(3, p_szDomesticDataItem01);
	}
	
	/**
	 * Domestic amount 02 maps to 2 × 2 = 4.
	 */
	public MathNumeric getMnDomesticAmount02()
	{
		return (MathNumeric) getPropertyValue(4);
		
	}
	
	public void setMnDomesticAmount02(MathNumeric p_mnDomesticAmount02)
	{
		setPropertyValue(4, p_mnDomesticAmount02);
	}
	
	/**
	 * Domestic item 02 maps to 4 + 1 = 5.
	 */
	public String getSzDomesticDataItem02()
	{
		return (String) getPropertyValue(5);
		
	}
	
	public void setSzDomesticDataItem02(String p_szDomesticDataItem02)
	{
		// The exception message names szDomesticDataItem02 and the 11-character limit, so a caller
		// can tell which field failed.
		if (p_szDomesticDataItem02!=null && p_szDomesticDataItem02.length()>11)
		   throw new IllegalArgumentException("szDomesticDataItem02 property value cannot exceed " + "11 characters.");
		setPropertyValue(5, p_szDomesticDataItem02);
	}
	
	/**
	 * Domestic amount 03 maps to 2 × 3 = 6.
	 */
	public MathNumeric getMnDomesticAmount03()
	{
		return (MathNumeric) getPropertyValue(6);
		
	}
	
	public void setMnDomesticAmount03(MathNumeric p_mnDomesticAmount03)
	{
		setPropertyValue(6, p_mnDomesticAmount03);
	}
	
	/**
	 * Domestic item 03 maps to slot 7, one above amount 03.
	 */
	public String getSzDomesticDataItem03()
	{
		return (String) getPropertyValue(7);
		
	}
	
	public void setSzDomesticDataItem03(String p_szDomesticDataItem03)
	{
		if (p_szDomesticDataItem03!=null && p_szDomesticDataItem03.length()>11)
		   throw new IllegalArgumentException("szDomesticDataItem03 property value cannot exceed " + "11 characters.");
		setPropertyValue(7, p_szDomesticDataItem03);
	}

	/**
	 * Domestic amount 04 maps to 2 × 4 = 8.
	 */
	public MathNumeric getMnDomesticAmount04()
	{
		return (MathNumeric) getPropertyValue(8);
		
	}
	
	public void setMnDomesticAmount04(MathNumeric p_mnDomesticAmount04)
	{
		setPropertyValue(8, p_mnDomesticAmount04);
	}
	
	/**
	 * Domestic item 04 maps to 9.
	 */
	public String getSzDomesticDataItem04()
	{
		return (String) getPropertyValue(9);
		
	}
	
	public void setSzDomesticDataItem04(String p_szDomesticDataItem04)
	{
		if (p_szDomesticDataItem04!=null && p_szDomesticDataItem04.length()>11)
		   throw new IllegalArgumentException("szDomesticDataItem04 property value cannot exceed " + "11 characters.");
		setPropertyValue(9, p_szDomesticDataItem04);
	}
	
	/**
	 * Domestic amount 05 maps to 2 × 5 = 10.
	 */
	public MathNumeric getMnDomesticAmount05()
	{
		return (MathNumeric) getPropertyValue(10);
		
	}
	
	public void setMnDomesticAmount05(MathNumeric p_mnDomesticAmount05)
	{
		setPropertyValue(10, p_mnDomesticAmount05);
	}
	
	/**
	 * Domestic item 05 maps to 11.
	 */
	public String getSzDomesticDataItem05()
	{
		return (String) getPropertyValue(11);
		
	}
	
	public void setSzDomesticDataItem05(String p_szDomesticDataItem05)
	{
		if (p_szDomesticDataItem05!=null && p_szDomesticDataItem05.length()>11)
		   throw new IllegalArgumentException("szDomesticDataItem05 property value cannot exceed " + "11 characters.");
		setPropertyValue(11, p_szDomesticDataItem05);
	}

	/**
	 * Domestic amount 06 maps to 2 × 6 = 12.
	 */
	public MathNumeric getMnDomesticAmount06()
	{
		return (MathNumeric) getPropertyValue(12);
		
	}
	
	public void setMnDomesticAmount06(MathNumeric p_mnDomesticAmount06)
	{
		setPropertyValue(12, p_mnDomesticAmount06);
	}

	/**
	 * Domestic item 06 maps to 13.
	 */
	public String getSzDomesticDataItem06()
	{
		return (String) getPropertyValue(13);
		
	}
	
	public void setSzDomesticDataItem06(String p_szDomesticDataItem06)
	{
		if (p_szDomesticDataItem06!=null && p_szDomesticDataItem06.length()>11)
		   throw new IllegalArgumentException("szDomesticDataItem06 property value cannot exceed " + "11 characters.");
		setPropertyValue(13, p_szDomesticDataItem06);
	}
	
	/**
	 * Domestic amount 07 maps to 2 × 7 = 14.
	 */
	public MathNumeric getMnDomesticAmount07()
	{
		return (MathNumeric) getPropertyValue(14);
		
	}
	
	public void setMnDomesticAmount07(MathNumeric p_mnDomesticAmount07)
	{
		setPropertyValue(14, p_mnDomesticAmount07);
	}

	/**
	 * Domestic item 07 maps to 15.
	 */
	public String getSzDomesticDataItem07()
	{
		return (String) getPropertyValue(15);
		
	}
	
	public void setSzDomesticDataItem07(String p_szDomesticDataItem07)
	{
		if (p_szDomesticDataItem07!=null && p_szDomesticDataItem07.length()>11)
		   throw new IllegalArgumentException("szDomesticDataItem07 property value cannot exceed " + "11 characters.");
		setPropertyValue(15, p_szDomesticDataItem07);
	}
	
	/**
	 * Domestic amount 08 maps to 2 × 8 = 16.
	 */
	public MathNumeric getMnDomesticAmount08()
	{
		return (MathNumeric) getPropertyValue(16);
		
	}
	
	public void setMnDomesticAmount08(MathNumeric p_mnDomesticAmount08)
	{
		setPropertyValue(16, p_mnDomesticAmount08);
	}

	/**
	 * Domestic item 08 maps to 17.
	 */
	public String getSzDomesticDataItem08()
	{
		return (String) getPropertyValue(17);
		
	}
	
	public void setSzDomesticDataItem08(String p_szDomesticDataItem08)
	{
		if (p_szDomesticDataItem08!=null && p_szDomesticDataItem08.length()>11)
		   throw new IllegalArgumentException("szDomesticDataItem08 property value cannot exceed " + "11 characters.");
		setPropertyValue(17, p_szDomesticDataItem08);
	}
	
	/**
	 * Domestic amount 09 maps to 2 × 9 = 18.
	 */
	public MathNumeric getMnDomesticAmount09()
	{
		return (MathNumeric) getPropertyValue(18);
		
	}
	
	public void setMnDomesticAmount09(MathNumeric p_mnDomesticAmount09)
	{
		setPropertyValue(18, p_mnDomesticAmount09);
	}

	/**
	 * Domestic item 09 maps to 19.
	 */
	public String getSzDomesticDataItem09()
	{
		return (String) getPropertyValue(19);
		
	}
	
	public void setSzDomesticDataItem09(String p_szDomesticDataItem09)
	{
		if (p_szDomesticDataItem09!=null && p_szDomesticDataItem09.length()>11)
		   throw new IllegalArgumentException("szDomesticDataItem09 property value cannot exceed " + "11 characters.");
		setPropertyValue(19, p_szDomesticDataItem09);
	}
	
	/**
	 * Domestic amount 10 maps to 2 × 10 = 20.
	 */
	public MathNumeric getMnDomesticAmount10()
	{
		return (MathNumeric) getPropertyValue(20);
		
	}
	
	public void setMnDomesticAmount10(MathNumeric p_mnDomesticAmount10)
	{
		setPropertyValue(20, p_mnDomesticAmount10);
	}

	/**
	 * Domestic item 10 maps to 21.
	 */
	public String getSzDomesticDataItem10()
	{
		return (String) getPropertyValue(21);
		
	}
	
	public void setSzDomesticDataItem10(String p_szDomesticDataItem10)
	{
		if (p_szDomesticDataItem10!=null && p_szDomesticDataItem10.length()>11)
		   throw new IllegalArgumentException("szDomesticDataItem10 property value cannot exceed " + "11 characters.");
		setPropertyValue(21, p_szDomesticDataItem10);
	}
	
	/**
	 * Domestic amount 11 maps to 2 × 11 = 22.
	 */
	public MathNumeric getMnDomesticAmount11()
	{
		return (MathNumeric) getPropertyValue(22);
		
	}
	
	public void setMnDomesticAmount11(MathNumeric p_mnDomesticAmount11)
	{
		setPropertyValue(22, p_mnDomesticAmount11);
	}

	/**
	 * Domestic item 11 maps to 23.
	 */
	public String getSzDomesticDataItem11()
	{
		return (String) getPropertyValue(23);
		
	}
	
	public void setSzDomesticDataItem11(String p_szDomesticDataItem11)
	{
		if (p_szDomesticDataItem11!=null && p_szDomesticDataItem11.length()>11)
		   throw new IllegalArgumentException("szDomesticDataItem11 property value cannot exceed " + "11 characters.");
		setPropertyValue(23, p_szDomesticDataItem11);
	}

	/**
	 * Domestic amount 12 maps to 2 × 12 = 24.
	 */
	public MathNumeric getMnDomesticAmount12()
	{
		return (MathNumeric) getPropertyValue(24);
		
	}
	
	public void setMnDomesticAmount12(MathNumeric p_mnDomesticAmount12)
	{	
		setPropertyValue(24, p_mnDomesticAmount12);
	}
	
	/**
	 * Domestic item 12 maps to 25.
	 */
	public String getSzDomesticDataItem12()
	{
		return (String) getPropertyValue(25);
		
	}
	
	public void setSzDomesticDataItem12(String p_szDomesticDataItem12)
	{
		if (p_szDomesticDataItem12!=null && p_szDomesticDataItem12.length()>11)
		   throw new IllegalArgumentException("szDomesticDataItem12 property value cannot exceed " + "11 characters.");
		setPropertyValue(25, p_szDomesticDataItem12);
	}

	/**
	 * Domestic amount 13 maps to 2 × 13 = 26.
	 */
	public MathNumeric getMnDomesticAmount13()
	{
		return (MathNumeric) getPropertyValue(26);
		
	}
	
	public void setMnDomesticAmount13(MathNumeric p_mnDomesticAmount13)
	{
		setPropertyValue(26, p_mnDomesticAmount13);
	}

	/**
	 * Domestic item 13 maps to 27.
	 */
	public String getSzDomesticDataItem13()
	{
		return (String) getPropertyValue(27);
		
	}
	
	public void setSzDomesticDataItem13(String p_szDomesticDataItem13)
	{
		if (p_szDomesticDataItem13!=null && p_szDomesticDataItem13.length()>11)
		   throw new IllegalArgumentException("szDomesticDataItem13 property value cannot exceed " + "11 characters.");
		setPropertyValue(27, p_szDomesticDataItem13);
	}

	/**
	 * Domestic amount 14 maps to 2 × 14 = 28.
	 */
	public MathNumeric getMnDomesticAmount14()
	{
		return (MathNumeric) getPropertyValue(28);
		
	}
	
	public void setMnDomesticAmount14(MathNumeric p_mnDomesticAmount14)
	{
		setPropertyValue(28, p_mnDomesticAmount14);
	}

	/**
	 * Domestic item 14 maps to 29.
	 */
	public String getSzDomesticDataItem14()
	{
		return (String) getPropertyValue(29);
		
	}
	
	public void setSzDomesticDataItem14(String p_szDomesticDataItem14)
	{
		if (p_szDomesticDataItem14!=null && p_szDomesticDataItem14.length()>11)
		   throw new IllegalArgumentException("szDomesticDataItem14 property value cannot exceed " + "11 characters.");
		setPropertyValue(29, p_szDomesticDataItem14);
	}

	/**
	 * Domestic amount 15 maps to 2 × 15 = 30, the last domestic amount.
	 */
	public MathNumeric getMnDomesticAmount15()
	{
		return (MathNumeric) getPropertyValue(30);
		
	}
	
	public void setMnDomesticAmount15(MathNumeric p_mnDomesticAmount15)
	{
		setPropertyValue(30, p_mnDomesticAmount15);
	}

	/**
	 * Domestic item 15 maps to 31, the last domestic slot; the foreign block starts directly after
	 * it.
	 */
	public String getSzDomesticDataItem15()
	{
		return (String) getPropertyValue(31);
		
	}
	
	public void setSzDomesticDataItem15(String p_szDomesticDataItem15)
	{
		if (p_szDomesticDataItem15!=null && p_szDomesticDataItem15.length()>11)
		   throw new IllegalArgumentException("szDomesticDataItem15 property value cannot exceed " + "11 characters.");
		// Writing slot 31 closes the domestic block; any new domestic pair would have to shift
		// every foreign index.
		setPropertyValue(31, p_szDomesticDataItem15);
	}

	/**
	 * The foreign block starts at 32, so foreign amount n sits at 30 + 2n and amount 01 maps to
	 * 32.
	 */
	public MathNumeric getMnForeignAmount01()
	{
		return (MathNumeric) getPropertyValue(32);
		
	}
	
	/**
	 * Like the domestic amounts, this setter stores the argument without any check.
	 */
	public void setMnForeignAmount01(MathNumeric p_mnForeignAmount01)
	{
		setPropertyValue(32, p_mnForeignAmount01);
	}

	/**
	 * Foreign item 01 maps to 33, one above its amount.
	 */
	public String getSzForeignDataItem01()
	{
		return (String) getPropertyValue(33);
		
	}
	
	public void setSzForeignDataItem01(String p_szForeignDataItem01)
	{
		// Same 11-character bound as the domestic items: 11 characters pass and 12 throw.
		if (p_szForeignDataItem01!=null && p_szForeignDataItem01.length()>11)
		   throw new IllegalArgumentException("szForeignDataItem01 property value cannot exceed " + "11 characters.");
		setPropertyValue(33, p_szForeignDataItem01);
	}

	/**
	 * Foreign amount 02 maps to 30 + 4 = 34.
	 */
	public MathNumeric getMnForeignAmount02()
	{
		return (MathNumeric) getPropertyValue(34);
		
	}
	
	public void setMnForeignAmount02(MathNumeric p_mnForeignAmount02)
	{
		setPropertyValue(34, p_mnForeignAmount02);
	}
	
	/**
	 * Foreign item 02 maps to 35.
	 */
	public String getSzForeignDataItem02()
	{
		return (String) getPropertyValue(35);
		
	}
	
	public void setSzForeignDataItem02(String p_szForeignDataItem02)
	{
		if (p_szForeignDataItem02!=null && p_szForeignDataItem02.length()>11)
		   throw new IllegalArgumentException("szForeignDataItem02 property value cannot exceed " + "11 characters.");
		setPropertyValue(35, p_szForeignDataItem02);
	}
	
	/**
	 * Foreign amount 03 maps to 30 + 6 = 36.
	 */
	public MathNumeric getMnForeignAmount03()
	{
		return (MathNumeric) getPropertyValue(36);
		
	}
	
	public void setMnForeignAmount03(MathNumeric p_mnForeignAmount03)
	{
		setPropertyValue(36, p_mnForeignAmount03);
	}

	/**
	 * Foreign item 03 maps to 37.
	 */
	public String getSzForeignDataItem03()
	{
		return (String) getPropertyValue(37);
		
	}
	
	public void setSzForeignDataItem03(String p_szForeignDataItem03)
	{
		if (p_szForeignDataItem03!=null && p_szForeignDataItem03.length()>11)
		   throw new IllegalArgumentException("szForeignDataItem03 property value cannot exceed " + "11 characters.");
		setPropertyValue(37, p_szForeignDataItem03);
	}

	/**
	 * Foreign amount 04 maps to 30 + 8 = 38.
	 */
	public MathNumeric getMnForeignAmount04()
	{
		return (MathNumeric) getPropertyValue(38);
		
	}
	
	public void setMnForeignAmount04(MathNumeric p_mnForeignAmount04)
	{
		setPropertyValue(38, p_mnForeignAmount04);
	}
	
	/**
	 * Foreign item 04 maps to 39.
	 */
	public String getSzForeignDataItem04()
	{
		return (String) getPropertyValue(39);
		
	}
	
	public void setSzForeignDataItem04(String p_szForeignDataItem04)
	{
		if (p_szForeignDataItem04!=null && p_szForeignDataItem04.length()>11)
		   throw new IllegalArgumentException("szForeignDataItem04 property value cannot exceed " + "11 characters.");
		setPropertyValue(39, p_szForeignDataItem04);
	}
	
	/**
	 * Foreign amount 05 maps to 30 + 10 = 40.
	 */
	public MathNumeric getMnForeignAmount05()
	{
		return (MathNumeric) getPropertyValue(40);
		
	}
	
	public void setMnForeignAmount05(MathNumeric p_mnForeignAmount05)
	{
		setPropertyValue(40, p_mnForeignAmount05);
	}

	/**
	 * Foreign item 05 maps to 41.
	 */
	public String getSzForeignDataItem05()
	{
		return (String) getPropertyValue(41);
		
	}
	
	public void setSzForeignDataItem05(String p_szForeignDataItem05)
	{
		if (p_szForeignDataItem05!=null && p_szForeignDataItem05.length()>11)
		   throw new IllegalArgumentException("szForeignDataItem05 property value cannot exceed " + "11 characters.");
		setPropertyValue(41, p_szForeignDataItem05);
	}

	/**
	 * Foreign amount 06 maps to 30 + 12 = 42.
	 */
	public MathNumeric getMnForeignAmount06()
	{
		return (MathNumeric) getPropertyValue(42);
		
	}
	
	public void setMnForeignAmount06(MathNumeric p_mnForeignAmount06)
	{
		setPropertyValue(42, p_mnForeignAmount06);
	}

	/**
	 * Foreign item 06 maps to 43.
	 */
	public String getSzForeignDataItem06()
	{
		return (String) getPropertyValue(43);
		
	}
	
	public void setSzForeignDataItem06(String p_szForeignDataItem06)
	{
		if (p_szForeignDataItem06!=null && p_szForeignDataItem06.length()>11)
		   throw new IllegalArgumentException("szForeignDataItem06 property value cannot exceed " + "11 characters.");
		setPropertyValue(43, p_szForeignDataItem06);
	}
	
	/**
	 * Foreign amount 07 maps to 30 + 14 = 44.
	 */
	public MathNumeric getMnForeignAmount07()
	{
		return (MathNumeric) getPropertyValue(44);
		
	}
	
	public void setMnForeignAmount07(MathNumeric p_mnForeignAmount07)
	{
		setPropertyValue(44, p_mnForeignAmount07);
	}

	/**
	 * Foreign item 07 maps to 45.
	 */
	public String getSzForeignDataItem07()
	{
		return (String) getPropertyValue(45);
		
	}

	public void setSzForeignDataItem07(String p_szForeignDataItem07)
	{
		if (p_szForeignDataItem07!=null && p_szForeignDataItem07.length()>11)
		   throw new IllegalArgumentException("szForeignDataItem07 property value cannot exceed " + "11 characters.");
		setPropertyValue(45, p_szForeignDataItem07);
	}
	
	/**
	 * Foreign amount 08 maps to 30 + 16 = 46.
	 */
	public MathNumeric getMnForeignAmount08()
	{
		return (MathNumeric) getPropertyValue(46);
		
	}
	
	public void setMnForeignAmount08(MathNumeric p_mnForeignAmount08)
	{
		setPropertyValue(46, p_mnForeignAmount08);
	}

	/**
	 * Foreign item 08 maps to 47.
	 */
	public String getSzForeignDataItem08()
	{
		return (String) getPropertyValue(47);
		
	}
	
	public void setSzForeignDataItem08(String p_szForeignDataItem08)
	{
		if (p_szForeignDataItem08!=null && p_szForeignDataItem08.length()>11)
		   throw new IllegalArgumentException("szForeignDataItem08 property value cannot exceed " + "11 characters.");
		setPropertyValue(47, p_szForeignDataItem08);
	}
	
	/**
	 * Foreign amount 09 maps to 30 + 18 = 48.
	 */
	public MathNumeric getMnForeignAmount09()
	{
		return (MathNumeric) getPropertyValue(48);
		
	}
	
	public void setMnForeignAmount09(MathNumeric p_mnForeignAmount09)
	{
		setPropertyValue(48, p_mnForeignAmount09);
	}

	/**
	 * Foreign item 09 maps to 49.
	 */
	public String getSzForeignDataItem09()
	{
		return (String) getPropertyValue(49);
		
	}
	
	public void setSzForeignDataItem09(String p_szForeignDataItem09)
	{
		if (p_szForeignDataItem09!=null && p_szForeignDataItem09.length()>11)
		   throw new IllegalArgumentException("szForeignDataItem09 property value cannot exceed " + "11 characters.");
		setPropertyValue(49, p_szForeignDataItem09);
	}
	
	/**
	 * Foreign amount 10 maps to 30 + 20 = 50.
	 */
	public MathNumeric getMnForeignAmount10()
	{
		return (MathNumeric) getPropertyValue(50);
		
	}
	
	public void setMnForeignAmount10(MathNumeric p_mnForeignAmount10)
	{
		setPropertyValue(50, p_mnForeignAmount10);
	}

	/**
	 * Foreign item 10 maps to 51.
	 */
	public String getSzForeignDataItem10()
	{
		return (String) getPropertyValue(51);
		
	}
	
	public void setSzForeignDataItem10(String p_szForeignDataItem10)
	{
		if (p_szForeignDataItem10!=null && p_szForeignDataItem10.length()>11)
		   throw new IllegalArgumentException("szForeignDataItem10 property value cannot exceed " + "11 characters.");
		setPropertyValue(51, p_szForeignDataItem10);
	}
	
	/**
	 * Foreign amount 11 maps to 30 + 22 = 52.
	 */
	public MathNumeric getMnForeignAmount11()
	{
		return (MathNumeric) getPropertyValue(52);
		
	}
	
	public void setMnForeignAmount11(MathNumeric p_mnForeignAmount11)
	{
		setPropertyValue(52, p_mnForeignAmount11);
	}

	/**
	 * Foreign item 11 maps to 53.
	 */
	public String getSzForeignDataItem11()
	{
		return (String) getPropertyValue(53);
		
	}
	
	public void setSzForeignDataItem11(String p_szForeignDataItem11)
	{
		if (p_szForeignDataItem11!=null && p_szForeignDataItem11.length()>11)
		   throw new IllegalArgumentException("szForeignDataItem11 property value cannot exceed " + "11 characters.");
		setPropertyValue(53, p_szForeignDataItem11);
	}

	/**
	 * Foreign amount 12 maps to 30 + 24 = 54.
	 */
	public MathNumeric getMnForeignAmount12()
	{
		return (MathNumeric) getPropertyValue(54);
		
	}
	
	public void setMnForeignAmount12(MathNumeric p_mnForeignAmount12)
	{
		setPropertyValue(54, p_mnForeignAmount12);
	}

	/**
	 * Foreign item 12 maps to 55.
	 */
	public String getSzForeignDataItem12()
	{
		return (String) getPropertyValue(55);
		
	}
	
	public void setSzForeignDataItem12(String p_szForeignDataItem12)
	{
		if (p_szForeignDataItem12!=null && p_szForeignDataItem12.length()>11)
		   throw new IllegalArgumentException("szForeignDataItem12 property value cannot exceed " + "11 characters.");
		setPropertyValue(55, p_szForeignDataItem12);
	}
	
	/**
	 * Foreign amount 13 maps to 30 + 26 = 56.
	 */
	public MathNumeric getMnForeignAmount13()
	{
		return (MathNumeric) getPropertyValue(56);
		
	}
	
	public void setMnForeignAmount13(MathNumeric p_mnForeignAmount13)
	{
		setPropertyValue(56, p_mnForeignAmount13);
	}

	/**
	 * Foreign item 13 maps to 57.
	 */
	public String getSzForeignDataItem13()
	{
		return (String) getPropertyValue(57);
		
	}
	
	public void setSzForeignDataItem13(String p_szForeignDataItem13)
	{
		if (p_szForeignDataItem13!=null && p_szForeignDataItem13.length()>11)
		   throw new IllegalArgumentException("szForeignDataItem13 property value cannot exceed " + "11 characters.");
		setPropertyValue(57, p_szForeignDataItem13);
	}

	/**
	 * Foreign amount 14 maps to 30 + 28 = 58.
	 */
	public MathNumeric getMnForeignAmount14()
	{
		return (MathNumeric) getPropertyValue(58);
		
	}
	
	public void setMnForeignAmount14(MathNumeric p_mnForeignAmount14)
	{
		setPropertyValue(58, p_mnForeignAmount14);
	}
	
	/**
	 * Foreign item 14 maps to 59.
	 */
	public String getSzForeignDataItem14()
	{
		return (String) getPropertyValue(59);
		
	}
	
	public void setSzForeignDataItem14(String p_szForeignDataItem14)
	{
		if (p_szForeignDataItem14!=null && p_szForeignDataItem14.length()>11)
		   throw new IllegalArgumentException("szForeignDataItem14 property value cannot exceed " + "11 characters.");
		setPropertyValue(59, p_szForeignDataItem14);
	}
	
	/**
	 * Foreign amount 15 maps to 30 + 30 = 60, the last amount.
	 */
	public MathNumeric getMnForeignAmount15()
	{
		return (MathNumeric) getPropertyValue(60);
		
	}
	
	public void setMnForeignAmount15(MathNumeric p_mnForeignAmount15)
	{
		setPropertyValue(60, p_mnForeignAmount15);
	}

	/**
	 * Foreign item 15 maps to 31 + 30 = 61, the highest slot this class uses.
	 */
	public String getSzForeignDataItem15()
	{
		return (String) getPropertyValue(61);
		
	}
	
	public void setSzForeignDataItem15(String p_szForeignDataItem15)
	{
		if (p_szForeignDataItem15!=null && p_szForeignDataItem15.length()>11)
		   throw new IllegalArgumentException("szForeignDataItem15 property value cannot exceed " + "11 characters.");
		// Reached only when the value is null or at most 11 characters long, so slot 61 keeps its
		// previous value when the check throws.
		setPropertyValue(61, p_szForeignDataItem15);
	}
}
