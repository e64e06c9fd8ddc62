package com.drarirex.pt.e1.base.metadata.factory.dsobj;

import com.drarirex.pt.e1.base.metadata.dsobj.DataStructObject;
import com.drarirex.pt.e1.base.metadata.exception.SerializationException;

/**
 * This interface defines the operations required for direction to properly appropriate the construction of the different DSO object models using the Builder interface supplied.
 */
interface IDSODirector {

   /**
    * @param source
    *           The DSO object to copy.
    * @param builder
    *           The builder to append the constructed object to.
    * @throws SerializationException
    *            Thrown if unable to serialize the field.
    */
   public void construct(DataStructObject source, DSOBuilder builder) throws SerializationException;

}
