/*
 * Maps an event control string of the form "<controlId>_<javaId>" to the object the event belongs
 * to. The numeric suffix selects the kind of target: the form grid, a grid row or cell location,
 * the form itself, or a control looked up by id. The row number chooses among grid targets, and
 * -1, -100 and -3 have special handling in some cases.
 */
package com.brivoza.runtime.base;

import com.brivoza.runtime.interfac.IForm;

public class ControlResolver
{
        public static Object resolveControl(IForm formElem, String eventControl, int rowNumber)
        {
                Object retControl = null;
                String strControlId = null;


                // Figure out portion of name between the _ and the id
                int idx = eventControl.lastIndexOf('_');
                // For "45_1567", idx is 2, strControlId is "45" and the id is 1567. With no
                // underscore, idx is -1, the whole string is parsed as the id and strControlId
                // stays null.
                if (idx > 0)
                {
                        strControlId = eventControl.substring(0,idx);
                }

                // Integer.parseInt throws NumberFormatException when the text after the last
                // underscore is not a whole number.
                int ijavaId = Integer.parseInt(eventControl.substring(idx+1));


                // JavaId's and their corresponding controls.
                switch (ijavaId)
                {
                    // Row -1 selects the whole form grid; any other row selects a location in that
                    // row with column -1.
                    case 1542:
                    case 1543:
                    case 1545:
                    case 1546:
                    case 1550:
                    case 1559:
                        {
                                if (rowNumber != -1) {
                                        retControl = formElem.getFormGrid().
                                                                getGrid().newGridLocation(rowNumber, -1);
                                } else
                                        retControl = formElem.getFormGrid();
                                break;
                    }
                    // Always a row location with column -1, whatever the row number.
                    case 9895:
                    case 1567:
                    case 1582:
                    case 1549:
                    case 9870:
                    case 9880:
                    case 1548:
                        {
                                retControl = formElem.getFormGrid().getGrid().newGridLocation(
                                        rowNumber, -1);
                                break;
                        }
                    // Row -100 gives no control. Otherwise the result is the cell at that row, in
                    // the column whose id matches strControlId.
                    case 9869:
                    case 1608:
                    case 9856:
                    case 9896:
                    case 9871:
                    {
                            if (rowNumber == -100)
                            {
                                retControl = null;
                            } else {
                                retControl = formElem.getFormGrid().getGrid().newGridLocation(
                                        rowNumber,formElem.getFormGrid().getGrid().
                                        getColumnIndexByIDObject(new Long(strControlId)));
                            }
                            break;
                    }
                    case 9862:
                    case 9863:
                    {
                            // Row -1 becomes -3 before the cell location is built; other rows pass
                            // through unchanged.
                            if (rowNumber == -1) rowNumber = -3; //hardcoded
                            retControl = formElem.getFormGrid().getGrid().newGridLocation(
                                        rowNumber, formElem.getFormGrid().
                                        getGrid().getColumnIndexByIDObject(new Long(strControlId)));
                            break;
                    }
                    // These ids resolve to the form itself.
                    case 9849:
                    case 9850:
                    {
                            retControl = formElem;
                            break;
                    }
                    // code location is the control named by strControlId, falling back to the form
                  default:
                    {
                          // The id is parsed as a Long, and a control that is not found falls back
                          // to the form.
                          if (strControlId!=null)
                          {
                              retControl = formElem.getControl(new Long(strControlId));
                              if ( retControl == null )
                              {
                                 retControl = formElem;
                              }
                          } else
                                retControl = formElem;
                          break;
                    }
                }
                return retControl;
        }
}
