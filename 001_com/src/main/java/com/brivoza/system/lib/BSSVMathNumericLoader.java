package com.brivoza.system.lib;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.math.BigDecimal;

/**
 * Loader class for loading BSSV MathNumeric class if bssv package is available in the CLASSPATH
 * 
 */
public class BSSVMathNumericLoader {
	/**
	 * Filled on the first call and reused afterwards. A null constructor means the class has not
	 * been loaded yet.
	 */
	private static Constructor MathNumericCons = null;
	
	private static Method MathNumericCurrCode = null;
	
	private static Method MathNumericCurrDec = null;
	
	private BSSVMathNumericLoader() {};
	
	public static Object createBSSVMathNumeric(BigDecimal bigDeciamlParam, String currencyCodeParam, int currencyDecimalsParam) throws Exception {
		// lazy load the class on the first call
		if(MathNumericCons == null) {
			loadSBFMathNumericClass();
		}
		//invoke constructor and create a new math numeric object
		Object[] currInitArgs = { bigDeciamlParam };
		// The constructor takes a BigDecimal. The currency code and then the decimals are set on
		// the new instance.
		Object instance = MathNumericCons.newInstance(currInitArgs);
		
		Object[] currencyCodeParams = { currencyCodeParam };
		Object[] secParams = { new Integer(currencyDecimalsParam) };
		MathNumericCurrCode.invoke(instance, currencyCodeParams);
		MathNumericCurrDec.invoke(instance, secParams);
		return instance;
	}
	
	private static void loadSBFMathNumericClass() throws Exception {
		// If this class is not on the classpath, this throws and the handles stay unset, so the
		// next call tries the load again.
		Class mathNumberClass = Class.forName("oracle.e1.bssvfoundation.util.MathNumeric");
		MathNumericCons = mathNumberClass.getConstructor(new Class[]{BigDecimal.class});
		Class[] currCodeargs = new Class[] {String.class}; 
		// Looked up with primitive int, so Method.invoke unboxes the Integer passed in.
		Class[] currDecargs  = new Class[] {Integer.TYPE}; 
		MathNumericCurrCode = mathNumberClass.getMethod("setCurrencyCode", currCodeargs);
		MathNumericCurrDec = mathNumberClass.getMethod("setCurrencyDecimals", currDecargs);
	}
}
