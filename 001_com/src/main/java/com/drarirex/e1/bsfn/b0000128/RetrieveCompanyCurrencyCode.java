/*
 * Fills a D0000128 data structure from the request's company lookup: the company's currency code,
 * then its book-to-tax value as the detailed restatement flag and its address book interface value
 * as the post-by-currency flag. A missing data structure, an unknown currency code and a database
 * failure each end the call with an error return code.
 */
package com.drarirex.e1.bsfn.b0000128;

import com.brivoza.database.base.JDBException;
import com.brivoza.database.services.company.ICompanyLookup;
import com.drarirex.e1.appsdk.bizmethod.BusinessMethodException;
import com.drarirex.e1.appsdk.bsfn.BsfnRequest;
import com.drarirex.e1.appsdk.bsfn.BsfnResponse;
import com.drarirex.e1.appsdk.bsfn.BsfnReturnCode;
import com.drarirex.e1.appsdk.bsfn.BusinessFunction;
import com.drarirex.e1.appsdk.dataobject.DataObjectFactory;
import com.drarirex.e1.datastructures.D0000128;
import com.drarirex.e1.datastructures.D0000128Factory;

/**
 * <p>
 * This method determines the currency code of the selected company and also
 * returns the company's book-to-tax setting as the detailed currency restatement
 * flag and its address book interface setting as the post-by-currency flag.
 * </p>
 */
public class RetrieveCompanyCurrencyCode extends BusinessFunction {

	@Override
	public void executeBsfn(BsfnRequest request, BsfnResponse response) throws BusinessMethodException 
	{
        D0000128 d0000128 = (D0000128) request.getDataStructure();

        if (d0000128 == null) {
            response.reportError(null, "4363", this);
            response.setReturnCode(BsfnReturnCode.ERROR);
            return;
        }
        
        try
        {
            String szCompany = d0000128.getSzCompany();
            ICompanyLookup companyLookup = request.getCompanyLookup();
            String companyCurrencyCode = companyLookup.getCompanyCurrencyCode(szCompany);

            // A null currency code is the only sign that the company is unknown. It is reported
            // against the szCompany field and stops the call before any output field is written.
            if (companyCurrencyCode == null) 
            {
		        response.reportError("szCompany", "0002", this);
                response.setReturnCode(BsfnReturnCode.ERROR);
                return;
            }
    
        	d0000128.setSzCurrencyCode(companyCurrencyCode);
            
            // The next two values are stored as returned, with no null check, unlike the currency
            // code.
            String detailedCurrencyRestatement = companyLookup.getCompanyBookToTax(szCompany);
            d0000128.setCDetailedCurrencyRestatement(detailedCurrencyRestatement);
            
            String postByCurrency = companyLookup.getCompanyAddressBookInterface(szCompany);
            d0000128.setCPostByCurrency(postByCurrency);
        }
        catch (JDBException e)
        {
            // A failure in any of the three lookups lands here. Fields set before it keep their
            // new values, such as the currency code when a later lookup fails.
            response.reportError(null, "078D", this);
            response.setReturnCode(BsfnReturnCode.ERROR);
            return;
        }

        return;
    }

	@Override
	public DataObjectFactory getDataStructureFactory() {
		return D0000128Factory.getInstance();
	}
}
