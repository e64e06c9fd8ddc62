/*
 * Keeps a pool of ready copies of an original object together with a status flag. Copies are
 * pushed with addCopy and taken back last-in first-out by getCopy, which returns null when the
 * pool is empty. Every method except getMaxNumberOfCopies synchronizes on the instance.
 */
package com.brivoza.base.cache;

import java.util.ArrayList;

public class CacheQueue {

    public static final short   IN_PROCESS    = 0x01;
    public static final short   NOT_IN_PROCESS= 0x02;
    public static final short   ERROR         = 0x03;

    Object      originalObject;
    /**
     * Starts at 0, which matches none of the three status constants until setStatus is called.
     */
    short       status;
    ArrayList   copies;
    int         maxNumberOfCopies = 0;

    public CacheQueue(int maxNumberOfCopies) {
        // The maximum only sets the list's initial capacity, and addCopy does not check it.
        this.copies = new ArrayList(maxNumberOfCopies);
        this.maxNumberOfCopies = maxNumberOfCopies;
    }

    public synchronized short getStatus() {
        return status;
    }

    public synchronized void setStatus(short status) {
        this.status = status;
    }

    public int getMaxNumberOfCopies() {
        return this.maxNumberOfCopies;
    }

    public synchronized Object getCopy() {
        int n = copies.size();
        // Taking from the end avoids shifting elements, so with copies [a, b, c], n is 3 and c is
        // returned.
        return n > 0 ? copies.remove(n - 1) : null;
    }

    public synchronized void addCopy(Object copy) {
        copies.add(copy);
    }

    public synchronized int count() {
        return copies.size();
    }

    public synchronized void setOriginalObject(Object originalObj) {
        this.originalObject = originalObj;
    }

    public synchronized Object getOriginalObject() {
        return originalObject;
    }



}
