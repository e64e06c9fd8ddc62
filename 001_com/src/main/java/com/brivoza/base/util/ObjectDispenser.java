package com.brivoza.base.util;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;

import java.util.EmptyStackException;
import java.util.Stack;

/**
* A simple class to create a dispenser of pooled objects.
* The dispenser uses a Prototype object and creates a set of
* identical objects based on the copy method of the prototype object.
*
* <p>
* Objects are removed (loaned) with getObject() and handed back
* (returned) with releaseObject().
*
* <p>
* A simple example of usage:
*
* <pre>
*
*  class ExampleClass
*    implements Prototype
*  {
*    ...
*  }
*
*  ...
*    // create the factory for future use
*    ObjectDispenser eocFactory =
*      new ObjectDispenser( new ExampleClass( ...), 100 );
*  ...
*
*  // client process requests an example obj from the factory
*  ExampleClass eo = ((ExampleClass) eocFactory.getObject() );
*  ...
*  // ... process is completed so the example obj is returned to the factory
*  eocFactory.releaseObject( eo );
*
* </pre>
*  @see com.brivoza.base.util.Prototype
*/
public class ObjectDispenser
{
  /** The Object to use as a prototype for new objects.*/
  private Prototype prototypeObject;

  /** Holds a stack of free objects. */
  private Stack freeStack = new Stack();

  /** Data member that holds the number of objects to be created with each new
  *  request.
  */
  private int newObjectCreationCount;
  private static E1Logger sE1Logger =JdeLog.getE1Logger(ObjectDispenser.class.getName());

  /**
  * Constructor for new ObjectDispenser objects.
  *
  * @param pobject an instance of the object class to use a factory
  * template for additional objects.
  * @param initialCreationCount the number of objects to create
  * each time the pool is filled.
  */
  public ObjectDispenser(Prototype pobject,
    int initialCreationCount)
  {
    prototypeObject = pobject;
    newObjectCreationCount = initialCreationCount;

    // pre-size the stack
    freeStack.ensureCapacity(newObjectCreationCount);

    // The constructor pools one fewer copy than the creation count: 100 gives 99. A count of 1 or
    // less pools nothing until the first refill.
    for(int i = 0; i < newObjectCreationCount - 1; i++)
    {
        freeStack.push(prototypeObject.newCopy());
    }
  }

  /**
  * Returns an instance of the prototype from the pool.
  * If none are available in the pool, the pool is refilled and a new
  * copy of the prototype object is returned.
  *
  * @return the object that was removed from the stack, or a newly
  * created copy of the prototype object.
  */

  public synchronized Object getObject()
  {
    Object returnvalue = null;

    // The size check and the pop both run under this object's lock, so the catch is only a
    // fallback that still returns a fresh copy.
    if (freeStack.size() > 0)
    {
        // pull an object and return it
        try
        {
            returnvalue = freeStack.pop();
        }
        catch (EmptyStackException e)
        {
            returnvalue = prototypeObject.newCopy();
        }
    }
    else
    {
        // push objects onto the stack so they will be available
        for(int i = 0; i < newObjectCreationCount - 1; i++)
        {
            freeStack.push(prototypeObject.newCopy());
        }
        returnvalue = prototypeObject.newCopy();

        if(sE1Logger.isDebug())
        {
             // The message reports the configured count, which includes the copy being returned.
             StringBuffer msg = new StringBuffer(286);
             msg.append("Created ");
             msg.append(newObjectCreationCount);
             msg.append(" ");
             msg.append(returnvalue.getClass().getName());
             msg.append(" objects. ");

             sE1Logger.debug(JdeLogComponent.BASE, msg.toString(), null, null, null);
        }
    }

    return( returnvalue );
  }

  /**
  * Release an object back to the pool.
  *
  * @throws NullPointerException if the object is null
  */
  public synchronized void releaseObject( Object o )
  {
    // Rejecting null keeps getObject from ever handing out null. Nothing checks where an object
    // came from or whether it is already pooled, so each loaned object must be released exactly
    // once. Otherwise two callers can receive the same instance.
    if (o == null)
        throw new NullPointerException("Pooled Object passed to dispenser.releaseObject() is null");
    freeStack.push( o );
  }
}
