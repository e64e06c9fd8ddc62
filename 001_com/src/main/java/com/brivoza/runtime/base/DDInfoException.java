/*
 * Adds no state to VirtualEventException; each constructor passes its message and resource id up
 * unchanged.
 */
package com.brivoza.runtime.base;

public class DDInfoException extends VirtualEventException
{
        public DDInfoException()
        {
                super();
        }

        public DDInfoException(String err)
        {
                super(err);
        }

        public DDInfoException(String err,String resourceId)
        {
                super(err,resourceId);
        }
}
