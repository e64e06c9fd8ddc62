/*
 * Builds a text description of an object for logging. If a system property read once at class load
 * is not set to true, it writes only the class name, plus the metadata ID when the object is an
 * IMetaDataObject. Otherwise it finds an interface of the object whose name ends with the given
 * name. It then calls each public no-argument method on that interface whose name starts with get,
 * is or has, and writes one "name: value" line per method. Errors from those calls are written
 * into the text instead of being thrown.
 */
package com.drarirex.pt.e1.metadata.common.utilities;

import com.drarirex.pt.e1.base.metadata.IMetaDataObject;

import java.io.StringWriter;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;

public class ReflectionBasedToStringHelper
{
	/**
	 * Boolean.getBoolean is true only when the property's value is "true", ignoring case; it is
	 * read once, so later changes to the property have no effect.
	 */
	private static final boolean DETAIL_LOGGING = Boolean
			.getBoolean("com.oracle.jde.e1.metadata.DETAIL_LOGGING");

	public static String toString(String interfaceName, Object instance)
	{

		StringWriter writer = new StringWriter();
		if (DETAIL_LOGGING == false)
		{
			// Detail logging is off, so no reflecting (a performance drag). For less
			// detailed logging, we're
			// just going to print the object name as well as some info if it's an E1
			// metadataObject
			if (instance != null)
			{
				writer.write("Instance of class : ");
				writer.write(instance.getClass().getName());

				// check to see if this is an E1 metadata object, and if so; print a little more
				// info
				if (instance instanceof IMetaDataObject)
				{
					IMetaDataObject mdo = (IMetaDataObject) instance;
					writer.write(System.getProperty("line.separator"));
					writer.write("Metadata Object spec Obj ID : ");
					writer.write(mdo.getID());
				}
			}
			return writer.toString();
		}

		Class reflectedClass = null;
		Object object = null;
		// Only interfaces that the instance's own class declares directly are searched, not those
		// declared by its superclasses.
		Class[] myInterfaces = (Class[]) instance.getClass().getInterfaces();

		for (Iterator it = Arrays.asList(myInterfaces)
				.iterator(); it.hasNext() && null == reflectedClass;)
		{
			Class c = (Class) it.next();

			// Matching is by suffix, so interfaceName "Foo" matches both "a.b.Foo" and
			// "a.b.BarFoo"; the loop condition stops at the first match in declaration order.
			reflectedClass = c.getName().endsWith(interfaceName) ? c : null;
		}
		if (null == reflectedClass)
		{
			writer.write(
					"Could not relect interface: " + interfaceName + " on object: " + instance.getClass().getName());
			return writer.toString();
		}

		String lineSeparator = System.getProperty("line.separator");
		writer.write("Reflecting: " + instance.getClass().getName() + lineSeparator);
		// getMethods also returns methods inherited from superinterfaces, so their getters appear
		// in the output too.
		Method[] methods = reflectedClass.getMethods();
		for (int i = 0; i < methods.length; ++i)
		{
			String methodName = methods[i].getName();
			if (methodName.startsWith("get") || methodName.startsWith("is") || methodName.startsWith("has"))
			{
				Class[] parms = methods[i].getParameterTypes();
				if (0 == parms.length)
				{
					try
					{
						String strObject = "";
						Class returnType = methods[i].getReturnType();
						if (returnType != null)
						{
							// A null argument array means no arguments, which matches the
							// zero-parameter check above.
							object = methods[i].invoke(instance, null);

							if (returnType.isArray())
							{

								// Object arrays print element by element, so an array holding "a"
								// and "b" becomes [a, b] rather than the array's identity string.
								strObject = Arrays.asList((Object[]) object).toString();
							}
							else if (object instanceof Collection)
							{
								strObject = Arrays.asList(((Collection) object).toArray()).toString();
							}
							else
							{
								strObject = String.valueOf(object);
							}
							writer.write("   ");
							writer.write(methodName);
							writer.write(": ");
							writer.write(strObject);
							writer.write(lineSeparator);
						}
					}
					catch (IllegalAccessException e)
					{
						writer.write("   IllegalAccessException getting value for method: " + methodName + ". Error : "
								+ e.getMessage() + lineSeparator);
					}
					catch (InvocationTargetException ite)
					{
						// Reports the exception thrown inside the getter itself rather than the
						// reflection wrapper around it.
						Throwable te = ite.getTargetException() != null ? ite.getTargetException() : ite;
						writer.write("   InvocationTargetException getting value for method: " + methodName
								+ ". Error : " + te.getMessage() + lineSeparator);
					}
					catch (IllegalArgumentException iae)
					{
						writer.write("   IllegalArgumentException getting value for method: " + methodName
								+ ". Error : " + iae.getMessage() + lineSeparator);
					}
					catch (ExceptionInInitializerError iie)
					{
						writer.write("ExceptionInInitializerError getting value for method: " + methodName
								+ ". Error : " + iie.getMessage() + lineSeparator);
					}
					catch (Throwable t)
					{
						writer.write("   " + t.getClass().getName() + " getting value for method: " + methodName
								+ ". Error : " + t.getMessage() + lineSeparator);
					}
				}
				else
				{
					writer.write("Skipping method " + methodName + "because it contains " + parms.length
							+ "parameters" + lineSeparator);
				}
			}
		}
		return writer.toString();
	}
}
