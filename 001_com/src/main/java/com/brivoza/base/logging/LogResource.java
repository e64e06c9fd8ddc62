package com.brivoza.base.logging;

import java.io.Serializable;
import java.util.ListResourceBundle;

/**
 * Log Resource 
 * <li>Used to override default bundle 
 * <li>If any new logging messages are addedreflect it in both locale specific bundles and here 
 */
public class LogResource extends ListResourceBundle implements Serializable 
{
	 /**
	  * Each row is a key and its text. The class note says a key added here must also be added to
	  * the locale-specific bundles.
	  */
	 private static Object[][] sContents = 
	 {
			{"JH_LOGINTITLE", "DrariRex"},
			//Worl MEssage Booklet start
		{"JDEJAS0001", "OWVirtual Run Method()"},
        {"JH_INFO", "Information"}
			//WorlMEssage Booklet end
	 	
		/* For logging. These strings are not parsed for localization*/
			
	};

	/**
	 * @return Object[][]
	 */
	public Object[][] getContents() 
	{
		return sContents;
	}

}
