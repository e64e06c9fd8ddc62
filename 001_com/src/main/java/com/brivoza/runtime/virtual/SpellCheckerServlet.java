package com.brivoza.runtime.virtual;

import com.brivoza.runtime.interfac.IApplicationStackObject;
import com.brivoza.runtime.model.SpellCheckerModel;
import com.brivoza.runtime.vtcomponent.VTSpellChecker;
import com.brivoza.services.login.Login;
import com.brivoza.services.login.LoginEnvironment;
import com.brivoza.services.login.LoginException;
import com.drarirex.e1.container.MafletException;
import com.drarirex.e1.container.MafletService;
import com.drarirex.e1.container.MafletServiceRequest;
import com.drarirex.e1.container.MafletServiceResponse;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.List;

/**
 * This class is meant to handle spell checker ajax requests from the maflet. This class is only the door handler. It
 * will return an xml document with the event to fire on the maflet. The data on the maflet will be set on the server
 * before this document is returned.
 * 
 */
public class SpellCheckerServlet extends MafletService
{
	private static final String RESPONSE_REFRESHEVENT = "<spellcheckresult>{\"event\":\"refresh\"}</spellcheckresult>";

    /**
     * Handles a spell check command sent by the maflet.
     */
    public void service(MafletServiceRequest mafletServiceRequest, MafletServiceResponse mafletServiceResponse)
            throws MafletException, IOException
    {
    	/* a bad request means no spell checker was found on top of the stack specified in the request */
    	int badRequest = 0;
    	// An absent or unknown cmd leaves this false, so the reply describes the current
    	// misspelled word.
    	boolean isDataDirty = false;
    	
    	final PrintWriter writer = mafletServiceResponse.getWriter();
    	
    	final VTSpellChecker spellChecker = getSpellChecker(mafletServiceRequest);
    	final String cmd = mafletServiceRequest.getParameter("cmd");
    	// if spell checker is null then the request is bad
    	if (spellChecker == null) {
    		badRequest = 1;
    	}
    	else {
    		final String spellingOptions = mafletServiceRequest.getParameter("E1SpellingOptions");
    		// we got a spell check request
    		if ("ok".equals(cmd) == true) {
    			// user finished spell checking
    			spellChecker.processOK(spellingOptions);    			
    			// ok and cancel always end in a refresh, whatever the checker does.
    			isDataDirty = true;
    		}
    		else if ("cancel".equals(cmd) == true) {
    			// user cancelled spell checking
    			spellChecker.processCancel();
    			isDataDirty = true;
    		}
    		else if ("change".equals(cmd) == true) {
    			// user changed word once
    			isDataDirty = spellChecker.processChange(mafletServiceRequest.getParameter("replacementword"), spellingOptions);
    		}
    		else if ("changeall".equals(cmd) == true) {
    			// user changed all occurences of word
    			isDataDirty = spellChecker.processChangeAll(mafletServiceRequest.getParameter("replacementword"), spellingOptions);    		
    		}
    		else if ("ignore".equals(cmd) == true) {
    			// user ignore change just once
    			isDataDirty = spellChecker.processIgnore(spellingOptions);
    		}
    		else if ("ignoreall".equals(cmd) == true) {
    			// user ignored all occurences of word
    			isDataDirty = spellChecker.processIgnoreAll(spellingOptions);
    		}
    		else if ("delete".equals(cmd) == true) {
    			// user deleted a repeated word
    			isDataDirty = spellChecker.processDelete(spellingOptions);
    		}
    	}
    	
    	// compose a response and send it to the maflet
    	String resp = null;
    	// The model is only read when a spell checker was found and the command did not change the
    	// data. Otherwise a refresh is sent.
    	if (badRequest == 0 && isDataDirty == false) {
    		// will send the misspelled word event
    		resp = getSpellCheckResponseForMisspelledWordEvt(spellChecker);
    	}
    	else {
    		// will send the refresh event (bad request or changed data)
    		resp = RESPONSE_REFRESHEVENT;
    	}
    	writer.println(resp);
    }
    
    /**
     * This method composes an xml document use by the maflet to fire a misspelled word event.
     * 
     * @param spellChecker the spell checker
     */
    private String getSpellCheckResponseForMisspelledWordEvt(VTSpellChecker spellChecker)
	{
    	final SpellCheckerModel spellCheckerModel = spellChecker.getModel();
    	final StringBuffer theResponse = new StringBuffer(300);
    	
    	// the xml wrapper
    	theResponse.append("<spellcheckresult>").append("{");
    	theResponse.append(formatJSONEntry("event", "misspelledword"));
    	theResponse.append(formatJSONEntry("problem", spellCheckerModel.getProblem()));
    	// Appended without quotes, so the value is a JSON boolean.
    	theResponse.append("\"isDoubleWord\":").append(spellCheckerModel.isDoubleWord()).append(",");
    	theResponse.append(formatJSONEntry("misspelledword", convertToUnicode(spellCheckerModel.getMisspelledWord())));
    	// start building a list of suggestions
    	theResponse.append("\"suggestions\":[");
    	final List suggestions = spellCheckerModel.getSuggestions();
    	// Commas go only between entries, and an empty list gives [].
    	for (int i = 0; i < suggestions.size(); i++) {
    		theResponse.append("\"" + convertToUnicode(suggestions.get(i).toString()) + "\"");
    		// if the current entry is not the last then add a comma
    		if (i < suggestions.size() - 1) {
    			theResponse.append(",");
    		}
    	}
    	theResponse.append("]");
    	// The suggestions array must stay the last member. formatJSONEntry leaves a trailing comma
    	// after each entry, and nothing follows the array.
    	theResponse.append("}").append("</spellcheckresult>");
    	// end list of suggestions

    	// process the highlighted text. This is the between-word and misspelled-word highlighted text.
    	final String highlightedText = convertToUnicode(spellCheckerModel.getHighlightedText());    	
    	// The content element follows the spellcheckresult element rather than sitting inside it.
    	theResponse.append("<content><pre style=\"word-wrap: break-word;\">").append(highlightedText).append("</pre></content>");
    	    	
    	return theResponse.toString();
	}
    
    /**
     * Returns a JSON entry key and value in the format "key":"value",
     * 
     * @param key the key
     * @param value the value
     */
    private String formatJSONEntry(String key, String value)
    {
    	final StringBuffer sb = new StringBuffer(50);
    	sb.append("\"" + key + "\"").append(":").append("\"" + value + "\"").append(",");
    	return sb.toString();
    }
    
    /**
     * Retrieves the spell checker corresponding to the stack ID specified in the request.
     * 
     * @param mafletServiceRequest the maflet service request
     */
    private VTSpellChecker getSpellChecker(MafletServiceRequest mafletServiceRequest)
    {
		try {
			final Login login = Login.quickProcessLogin(mafletServiceRequest.getSession());
			
			final LoginEnvironment loginEnvironment = login.getLoginEnvironment();
	    	
	        final OWVirtual owVirtual = OWVirtualGroup.getOWVirtual(loginEnvironment, mafletServiceRequest);
	        IApplicationStackObject applicationStackObject = null;
	        
	        // Only the top object of the stack is examined.
	        if (owVirtual != null)
	        	applicationStackObject = owVirtual.getTopObject();
	        
	        // When no OWVirtual exists for the stackId, or another object (a form) is on top, this
	        // returns null and the caller replies with a refresh.
	        return (applicationStackObject instanceof VTSpellChecker) ? (VTSpellChecker)applicationStackObject : null;
		}
		catch (LoginException le) {
			// A failed login is treated like a missing spell checker.
			return null;
		}
    }
    
    /**
     * Converts a regular String to a String of %uXXXX escaped characters. Null and empty strings are returned as is.
     * 
     * @param aString the string to convert
     */
    private static String convertToUnicode(final String aString)
	{
    	// Null and empty input are returned unchanged, and a null then appears as "null" in the
    	// JSON string.
    	if (aString == null || aString.length() == 0) {
    		return aString;
    	}
    	
		// Each char becomes exactly six characters: "%u" plus four hex digits.
		final StringBuffer sb = new StringBuffer(6 * aString.length());
		for (int i = 0, l = aString.length(); i < l; i++) {
			final char ch = aString.charAt(i);
			final String prefix = "000";
			// Pads the hex code to at least four digits and keeps the last four. For example, 'A'
			// (0x41) gives "00041", then "%u0041". Hex digits are lower case.
			final String original = prefix + Integer.toHexString(ch);
			final String code = "%u" + original.substring(original.length() - 4);
			sb.append(code);
		}
	
		return sb.toString();
	}
}
