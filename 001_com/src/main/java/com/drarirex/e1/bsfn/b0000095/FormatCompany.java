package com.drarirex.e1.bsfn.b0000095;

import com.drarirex.e1.appsdk.bizmethod.BusinessMethodException;
import com.drarirex.e1.appsdk.bsfn.BsfnRequest;
import com.drarirex.e1.appsdk.bsfn.BsfnResponse;
import com.drarirex.e1.appsdk.bsfn.BsfnReturnCode;
import com.drarirex.e1.appsdk.bsfn.BusinessFunction;
import com.drarirex.e1.appsdk.dataobject.DataObjectFactory;
import com.drarirex.e1.datastructures.D0000095;
import com.drarirex.e1.datastructures.D0000095Factory;

import java.util.Arrays;

/**
 * <p>
 * This business function removes the spaces from the first five characters of the
 * incoming szCompany field and returns the result in szCompany. The same value,
 * padded with leading zeros to five characters, is returned in szBehaviorEditString.
 * </p>
 */
public class FormatCompany extends BusinessFunction {
	
	/**
	 * The company is cut to its first five characters, and the edit string is always padded to
	 * exactly this width.
	 */
	private static final int MAX_LENGTH = 5;
	/**
	 * Supplies the leading zeros. It holds MAX_LENGTH zeros, the most the padding can ever need.
	 */
	private static final char[] ZEROS = new char[MAX_LENGTH];
	static {
		Arrays.fill(ZEROS, '0');
	}
	
	@Override
	public  void executeBsfn(BsfnRequest request, BsfnResponse response) throws BusinessMethodException {
        
        D0000095 d0000095 = (D0000095) request.getDataStructure();

        if (d0000095 == null) {
            response.reportError(null, "4363", this);
            response.setReturnCode(BsfnReturnCode.ERROR);
            return;
        }
        
        String editString = d0000095.getSzBehaviorEditString();
        String company = d0000095.getSzCompany();
        
        
        // If both the edit string and the company are blank, this method leaves
        // the data structure as is.
        
        if ((editString == null || editString.trim().length() == 0) &&
        	(company == null || company.trim().length() == 0)) {
        	// Returning here sets no error and leaves both fields unchanged.
        	return;
        }
        
        // Create the new programmaticallyFormattedCompanyBuffer.

        
        StringBuffer programmaticallyFormattedCompanyBuffer =
        	new StringBuffer(MAX_LENGTH);
        
        // Only the first five characters are examined. Anything after them is dropped, even when
        // those characters are spaces.
        int companyLength = (company == null) ? 0 : company.length();
        if (companyLength > MAX_LENGTH) {
        	companyLength = MAX_LENGTH;
        }
        
        // Copy only the non-space characters into the new programmaticallyFormattedCompanyBuffer.

        for (int i = 0; i < companyLength; i++) {
        	char currCompanyChar = company.charAt(i);
        	if (currCompanyChar != ' ') { 
        		// At most five characters are appended, so the zero padding count, five minus the
        		// buffer length, is never negative.
        		programmaticallyFormattedCompanyBuffer.append(currCompanyChar); 
        	}
        }
        
        // Convert the programmaticallyFormattedCompanyBuffer to a String for return to
        // the szCompany field.
        
        String programmaticallyFormattedCompanyString = programmaticallyFormattedCompanyBuffer.toString();
        
        // Pad the programmaticallyFormattedCompanyBuffer with zeros.
        
        programmaticallyFormattedCompanyBuffer.insert(
    		0, ZEROS, 0, MAX_LENGTH - programmaticallyFormattedCompanyBuffer.length() );
        
        // Convert the programmaticallyFormattedCompanyBuffer to a String for return to
        // the szBehaviorEditString field.

        String programmaticallyFormattedEditString = programmaticallyFormattedCompanyBuffer.toString();

        //  Save the data in the data structure and return it to the business method.
        
		d0000095.setSzCompany(programmaticallyFormattedCompanyString);
		// Example: " 1 2 34" gives szCompany "12" and szBehaviorEditString "00012". First five
		// characters that are all spaces give "" and "00000".
		d0000095.setSzBehaviorEditString(programmaticallyFormattedEditString);
		
        return;
    }
        
    /** Gets and returns the appropriate data structure factory for this business function. */

	@Override
	public DataObjectFactory getDataStructureFactory() {
		return D0000095Factory.getInstance();
	}

}
