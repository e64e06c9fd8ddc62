/*
 * Looks up one F1720 contract version row by the contract number and change number held in the
 * D1701560 structure. It picks a currency code from that row's CRCD or CRCF column, depending on
 * the structure's generation type, and asks the currency lookup how many decimals that code has.
 * It then replaces each of the fourteen billed-amount fields with the value that
 * MathNumeric.createCopy returns for that code and decimal count. The two static sets are filled
 * once at class load and are only read afterwards. If no row matches, or the lookup returns no
 * decimals, the structure is left as it was; a JDBException sets the ERROR return code.
 */
package com.drarirex.e1.bsfn.b1701560;

import com.brivoza.database.base.JDBDatabaseAccess;
import com.brivoza.database.base.JDBException;
import com.brivoza.database.base.JDBField;
import com.brivoza.database.base.JDBFieldAssignment;
import com.brivoza.database.base.JDBFieldMap;
import com.brivoza.database.base.JDBKeySelection;
import com.brivoza.database.base.JDBSortIndex;
import com.brivoza.database.base.JDBTable;
import com.drarirex.e1.appsdk.bizmethod.BusinessMethodException;
import com.drarirex.e1.appsdk.bsfn.BsfnRequest;
import com.drarirex.e1.appsdk.bsfn.BsfnResponse;
import com.drarirex.e1.appsdk.bsfn.BsfnReturnCode;
import com.drarirex.e1.appsdk.bsfn.BusinessFunction;
import com.drarirex.e1.appsdk.dataobject.DataObjectFactory;
import com.drarirex.e1.appsdk.datatypes.MathNumeric;
import com.drarirex.e1.datastructures.D1701560;
import com.drarirex.e1.datastructures.D1701560Factory;

import java.util.HashSet;
import java.util.Set;

/**
 * Business function object.
 */
public class CSMSGetDecimalsforF1794 extends BusinessFunction
{
    /**
     * The whole row is selected without a field list, so CRCD and CRCF below are read from the
     * returned map rather than named in the query.
     */
    private static final JDBTable F1720
        = new JDBTable("F1720");

    private static final JDBField F1720_COCH
        = new JDBField("COCH");
    private static final JDBField F1720_CRCD
        = new JDBField("CRCD");
    private static final JDBField F1720_CRCF
        = new JDBField("CRCF");
    private static final JDBField F1720_DOCO
        = new JDBField("DOCO");
    /**
     * The same index id serves both as the key for the selection and as the sort order; DOCO and
     * COCH are supplied together as its key values.
     */
    private static final int F1720_CONTRACT_NUMBER_VERSION_INDEX = 1;

    /**
     * Generation types for which the currency code is taken from the
     * F1720 field CRCD: &quot;A&quot;, &quot;B&quot;, &quot;C&quot;,
     * &quot;G&quot;, &quot;H&quot;, &quot;I&quot;.
     */
    private static final String[] CRCD_GENERATION_TYPES_AS_ARRAY =
        {"A", "B", "C", "G", "H", "I"};

    /**
     * {@link #CRCD_GENERATION_TYPES_AS_ARRAY} as a set.
     */
    private static final Set CRCD_GENERATION_TYPES;

    /**
     * Runs once when the class is loaded, copying the array into a HashSet so each call can test a
     * generation type with contains and string equality.
     */
    static
    {
        CRCD_GENERATION_TYPES = new HashSet();
        for (int i = 0; i < CRCD_GENERATION_TYPES_AS_ARRAY.length; ++i)
        {
            CRCD_GENERATION_TYPES.add(
                CRCD_GENERATION_TYPES_AS_ARRAY[i]);
        }
    }

    /**
     * Generation types for which the currency code is taken from the
     * F1720 field CRCF: &quot;D&quot;, &quot;E&quot;, &quot;F&quot;,
     * &quot;J&quot;, &quot;K&quot;, &quot;L&quot;.
     */
    private static final String[] CRCF_GENERATION_TYPES_AS_ARRAY =
        {"D", "E", "F", "J", "K", "L"};

    /**
     * {@link #CRCF_GENERATION_TYPES_AS_ARRAY} as a set.
     */
    private static final Set CRCF_GENERATION_TYPES;

    /**
     * The two arrays share no letter, so a generation type matches at most one set and the order
     * of the two checks in executeBsfn does not change the result.
     */
    static
    {
        CRCF_GENERATION_TYPES = new HashSet();
        for (int i = 0; i < CRCF_GENERATION_TYPES_AS_ARRAY.length; ++i)
        {
            CRCF_GENERATION_TYPES.add(
                CRCF_GENERATION_TYPES_AS_ARRAY[i]);
        }
    }

    /** Creates a new CSMSGetDecimalsforF1794 object. */
    public CSMSGetDecimalsforF1794()
    {
    }

    /**
     * Retrieves the number of decimals associated with the currency code
     * in F1720.  The method then calls {@link
     * MathNumeric#createCopy(String, int)} for all billed amounts to
     * apply that currency code and number of decimals.
     *
     * @param request - Business Function Request Structure
     * @param response - Business Function Return Structure
     * @exception BusinessMethodException - Specific Business Method Errors
     * @see MathNumeric#createCopy(String, int)
     */
    public void executeBsfn(BsfnRequest request, BsfnResponse response)
        throws BusinessMethodException
    {
        // The cast expects a D1701560, the same type whose factory getDataStructureFactory
        // returns; the structure is used without a null check.
        D1701560 dataStructure = (D1701560)request.getDataStructure();
        // The connection is taken before the try, so only failures inside the block reach the
        // JDBException handler.
        JDBDatabaseAccess connection = request.getConnection();
        try
        {
            // Contract number goes in first and change number second, supplying both key values
            // for the contract version index.
            JDBFieldAssignment assignment = new JDBFieldAssignment();
            assignment.addField(F1720_DOCO, dataStructure.getMnContract_DOCO());
            assignment.addField(F1720_COCH,
                dataStructure.getSzContractChangeNo_COCH());
            JDBKeySelection keySelection = new JDBKeySelection(
                    F1720_CONTRACT_NUMBER_VERSION_INDEX, assignment);

            JDBSortIndex sortIndex
                = new JDBSortIndex(F1720_CONTRACT_NUMBER_VERSION_INDEX);
            // A null map means no contract version row matched; every later step is then skipped
            // and the return code is left untouched.
            JDBFieldMap mapper
                = connection.selectSingleRow(F1720, keySelection, sortIndex);
            if (mapper != null)
            {
                /*
                 * Get the correct currency code, based on the generation
                 * type of the contract version record.
                 */
                String generationType = dataStructure.getCGenerationType_GENT();
                // Stays null when the generation type is in neither set, for example "M"; that
                // null is then passed to the currency lookup as is.
                String currencyCode = null;
                // Example: generation type "B" takes the code from CRCD, while "J" falls through
                // to the CRCF branch.
                if (CRCD_GENERATION_TYPES.contains(generationType))
                {
                    currencyCode = mapper.getString(F1720_CRCD);
                }
                else if (CRCF_GENERATION_TYPES.contains(generationType))
                {
                    currencyCode = mapper.getString(F1720_CRCF);
                }

                // The -1 is never applied to an amount, because amounts are copied only when
                // decimalsFound is set from a non-null lookup result.
                int decimals = -1; // arbitrary inital value
                boolean decimalsFound = false;
                Integer tempDecimals
                    = request.getCurrencyLookup().getCurrencyDecimals(
                        currencyCode);
                // A null result means the lookup has no decimals for this code, and every billed
                // amount keeps its current code and scale.
                if (tempDecimals != null)
                {
                    decimals = tempDecimals.intValue();
                    decimalsFound = true;
                }

                if (decimalsFound)
                {
                    // The fourteen blocks below follow one pattern: a null amount is skipped, and
                    // any other amount, default or not, is replaced by createCopy's result.
                    MathNumeric amount, tempAmount;

                    // Example: if the lookup reports 2 decimals for the chosen code, AB01 is
                    // passed to createCopy with that code and 2, and the returned value is stored
                    // back through the setter.
                    amount = dataStructure.getMnAmountBilled001_AB01();
                    if (amount != null)
                    {
                        tempAmount = amount.createCopy(
                            currencyCode, decimals);
                        dataStructure.setMnAmountBilled001_AB01(
                            tempAmount);
                    }

                    amount = dataStructure.getMnAmountBilled002_AB02();
                    if (amount != null)
                    {
                        tempAmount = amount.createCopy(
                            currencyCode, decimals);
                        dataStructure.setMnAmountBilled002_AB02(
                            tempAmount);
                    }

                    amount = dataStructure.getMnAmountBilled003_AB03();
                    if (amount != null)
                    {
                        tempAmount = amount.createCopy(
                            currencyCode, decimals);
                        dataStructure.setMnAmountBilled003_AB03(
                            tempAmount);
                    }

                    amount = dataStructure.getMnAmountBilled004_AB04();
                    if (amount != null)
                    {
                        tempAmount = amount.createCopy(
                            currencyCode, decimals);
                        dataStructure.setMnAmountBilled004_AB04(
                            tempAmount);
                    }

                    amount = dataStructure.getMnAmountBilled005_AB05();
                    if (amount != null)
                    {
                        tempAmount = amount.createCopy(
                            currencyCode, decimals);
                        dataStructure.setMnAmountBilled005_AB05(
                            tempAmount);
                    }

                    amount = dataStructure.getMnAmountBilled006_AB06();
                    if (amount != null)
                    {
                        tempAmount = amount.createCopy(
                            currencyCode, decimals);
                        dataStructure.setMnAmountBilled006_AB06(
                            tempAmount);
                    }

                    amount = dataStructure.getMnAmountBilled007_AB07();
                    if (amount != null)
                    {
                        tempAmount = amount.createCopy(
                            currencyCode, decimals);
                        dataStructure.setMnAmountBilled007_AB07(
                            tempAmount);
                    }

                    amount = dataStructure.getMnAmountBilled008_AB08();
                    if (amount != null)
                    {
                        tempAmount = amount.createCopy(
                            currencyCode, decimals);
                        dataStructure.setMnAmountBilled008_AB08(
                            tempAmount);
                    }

                    amount = dataStructure.getMnAmountBilled009_AB09();
                    if (amount != null)
                    {
                        tempAmount = amount.createCopy(
                            currencyCode, decimals);
                        dataStructure.setMnAmountBilled009_AB09(
                            tempAmount);
                    }

                    amount = dataStructure.getMnAmountBilled010_AB10();
                    if (amount != null)
                    {
                        tempAmount = amount.createCopy(
                            currencyCode, decimals);
                        dataStructure.setMnAmountBilled010_AB10(
                            tempAmount);
                    }

                    amount = dataStructure.getMnAmountBilled011_AB11();
                    if (amount != null)
                    {
                        tempAmount = amount.createCopy(
                            currencyCode, decimals);
                        dataStructure.setMnAmountBilled011_AB11(
                            tempAmount);
                    }

                    amount = dataStructure.getMnAmountBilled012_AB12();
                    if (amount != null)
                    {
                        tempAmount = amount.createCopy(
                            currencyCode, decimals);
                        dataStructure.setMnAmountBilled012_AB12(
                            tempAmount);
                    }

                    amount = dataStructure.getMnAmountBilled013_AB13();
                    if (amount != null)
                    {
                        tempAmount = amount.createCopy(
                            currencyCode, decimals);
                        dataStructure.setMnAmountBilled013_AB13(
                            tempAmount);
                    }

                    amount = dataStructure.getMnAmountBilled014_AB14();
                    if (amount != null)
                    {
                        tempAmount = amount.createCopy(
                            currencyCode, decimals);
                        dataStructure.setMnAmountBilled014_AB14(
                            tempAmount);
                    }
                }
            }
        }
        catch (JDBException ex)
        {
            // Only the return code is set; no error message is reported to the response, and
            // amounts already replaced before the exception keep their new values.
            response.setReturnCode(BsfnReturnCode.ERROR);
        }
    }

    /**
     * Retrieve the factory of the data structure.
     *
     * @return DataObjectFactory - factory associated with this business function.
     */
    public DataObjectFactory getDataStructureFactory()
    {
        // Supplies the D1701560 factory, matching the type that executeBsfn casts the request's
        // data structure to.
        return D1701560Factory.getInstance();
    }
}
