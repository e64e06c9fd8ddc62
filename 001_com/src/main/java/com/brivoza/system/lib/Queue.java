package com.brivoza.system.lib;

/** This class implements a queuing mechanism. Items can
 * be put on a queue using the <code>put</code> method and
 * retrieved by the <code>get</code> method. If there are
 * no items on the queue when <code>get</code> is executed
 * <code>get</code> blocks and waits until an item already
 * exists to retrive.  Likewise if the queue already contains
 * the maximum number of items, <code>put</code> blocks
 * until there is room available to place another item
 * upon the queue.
 */
public class Queue {

    static final int DEFAULT_INITIAL_SIZE = 10;

     /**
      * Circular buffer: a null slot is free. getSem counts items ready to take, and putSem admits
      * one putter at a time. getIndex and putIndex are the last slots used.
      */
     Object[] items;
     Semaphore getSem;
     Semaphore putSem;
     int maxSize;
     int currentSize;
     int getIndex;
     int putIndex;

     /** Constructs a queue that can contain up to Integer.MAX_VALUE
     * number of items
     */
    public Queue() {
        this(Integer.MAX_VALUE);
    }


    /** Constructs a queue that can contain up to maxItems number
     * of items.  The default starting size is 10.
     * @param maxItems Maximum number of items allowed on
     * the queue
     */
    public Queue(int maxItems) {
        this(maxItems, DEFAULT_INITIAL_SIZE);
    }


    /** Constructs a queue that can contain up to maxItems number
     * of items.
     * @param maxItems  Maximum number of items allowed on
     * the queue
     * @param initialSize Initial number of slots in the queue
     */
    public Queue(int maxItems, int initialSize) {
        maxSize = maxItems;
        // currentSize is the number of slots (the array length), not the number of items.
        currentSize = initialSize;
        // Starts at -1 so the first put and get both use slot 0.
        getIndex = -1;
        putIndex = -1;
        getSem = new Semaphore();
        putSem = new Semaphore(1);
        items = new Object[initialSize];
    }


    /** Puts an item on the queue.  Calls the <code>put</code>
     * method with a time out of 0.
     * @param item  Item to place on the queue
     * @throws InterruptedException if interrupted while waiting.
     */
    public void put(Object item) throws InterruptedException {
        put(item, 0);
    }


    /** Determines the number of items currently on the queue.
     * @return The number of items currently on the queue
     */
    public int items() {
        // The count of signals getters have not yet consumed.
        return getSem.getPosted();
    }


    /** Puts an item on the queue.  If a previous
     * item already exists in each of the queue slots then
     * new slots are created up to the maximum number allowed,
     * if another slot for the item cannot be created,
     * sleeps for the specified timeout.
     * @param item  Item to place on the queue
     * @param timeout Maximum time in milliseconds to wait for an
     * item to be released in order to place the new item on the queue.
     * @throws InterruptedException if timeout has expired
     * or thread has been interrupted.
     */
    public void put(Object item, int timeout) throws InterruptedException {

        // Null is refused because a null slot marks it as free.
        if (item == null)
            throw new Error("Can not put null in queue");

        // wait for other putters to finish
        if (!putSem.waitForSignal(timeout))
            throw new InterruptedException("Timeout");

        try {
            putObject(item, timeout);
        } finally {
            putSem.signal();
        }

    }

    private synchronized void putObject(Object item, int timeout) throws InterruptedException {

        putIndex++; // find out next place to put an item
        if (putIndex == currentSize)
            putIndex = 0;

        // wait for an item to be released if not already there
        long end = System.currentTimeMillis() + timeout;
        while (items[putIndex] != null) {
            if (currentSize < maxSize) {
                if (growQueue()) {
                    continue;
                }
            }
            // Once a positive timeout has passed, putIndex steps back so the next put tries this
            // slot again.
            if (timeout > 0 && System.currentTimeMillis() >= end) {
                putIndex--;
                throw new InterruptedException("Timeout");
            }
            // putIndex steps back while waiting, so after a clear this put takes the slot the next
            // get reads.
            putIndex--;
            wait(timeout);
            if (++putIndex == currentSize)
                putIndex = 0;
        }

        items[putIndex] = item;
        getSem.signal();  // allow a getter to take an item
    }


    /**
     * Grows by a tenth of the slots but at least 10, capped at maxSize, e.g. 10 becomes 20 and 200
     * becomes 220.
     */
    private synchronized boolean growQueue() {
        if (currentSize < maxSize) {

            // increment by 10% but no less than
            // default size of 10
            int increment = currentSize / 10;
            if (increment < DEFAULT_INITIAL_SIZE) {
                increment = DEFAULT_INITIAL_SIZE;
            }

            int newSize = currentSize + increment;
            if (newSize > maxSize) {
                newSize = maxSize;
            }
            Object[] temp = new Object[newSize];

            // reorder and shift back to the beginning
            int positionToCopy = getIndex + 1;
            // Unrolls the full ring so the oldest item lands at index 0, e.g. with 10 slots and
            // getIndex 3, slots 4..9 go to 0..5 and 0..3 to 6..9. The next put then uses the first
            // new slot.
            System.arraycopy(items,positionToCopy,temp,0,currentSize - positionToCopy);
            System.arraycopy(items,0,temp,currentSize - positionToCopy,positionToCopy);

            putIndex = currentSize;
            getIndex = -1;

            currentSize = newSize;
            items = temp;
            return true;
        } else {
            return false;
        }

    }

    public synchronized void clear() {
        for (int i = 0; i < currentSize; i++) {
            items[i] = null;
        }

        // Both indices are set equal, so puts and gets stay aligned.
        getIndex = 0;
        putIndex = 0;

        getSem.clear();
        notify();  // wake a putter waiting for a free slot
    }

    /** Retrieves an item from the queue.
     * Calls the <code>get</code> method with a timeout of 0.
     *@return An item from the queue.
     *@throws InterruptedException If the waiting thread
     * is interrupted while waiting for an item to appear.
     */
    public Object get() throws InterruptedException {
        return get(0);
    }


    /** Retrieves an item from the queue.
     * Blocks waiting for the specified timeout period
     * if there are no items on the queue.
     * @return An item from the queue, null if none is available.
     * @param timeout  Length of time to wait for an item to appear.
     * @throws InterruptedException  If the waiting thread
     * is interrupted while waiting for an item to appear.
     */
    public Object get(int timeout) throws InterruptedException {

        // wait for putter to signal that an item is there
        if (!getSem.waitForSignal(timeout)) {
            // Null means the timeout expired with nothing to take.
            return null;
        } else {
            return getNextObject();
        }
    }


    public  Semaphore retrieveGetSemaphore() { return getSem; };

    public Semaphore retrievePutSemaphore() { return putSem; };


    private synchronized Object getNextObject() {

        // The caller has already taken a getSem signal, so the next slot holds an item.
        getIndex++; // find out index of next object
        if (getIndex == currentSize)
            getIndex = 0;

        // remove the object
        Object nextObject = items[getIndex];
        items[getIndex] = null;

        // wake up a waiting putter
        notify();

        return nextObject;
    }

}
