package com.drarirex.e1.container;

/**
 * @class MafletReadOnlyException - Thrown for read-only maflet preferences.
 */
public class MafletReadOnlyException extends Exception {

   /**
    * Package-private, so only classes in this package can create it.
    */
   MafletReadOnlyException(String string) {
      super(string);
   }

}
