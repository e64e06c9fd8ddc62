package com.brivoza.runtime.base;

/**
 * Raised by the combo box engine and models, for example when a key is not in the list. It
 * carries a message resource id, which is null unless given.
 */
public class ComboBoxException extends Exception
{
        private String mResourceId = null;

        /**
         * The resource id stays null here, so handlers must cope with a message alone.
         */
        public ComboBoxException(String err)
        {
                super(err);
        }

        public ComboBoxException(String err, String resourceId)
        {
                super(err);
                mResourceId = resourceId;
        }

        public String getResourceId()
        {
                return mResourceId;
        }
}
