package com.drarirex.pt.e1.ppm.agent;

import java.util.ArrayList;

/**
 * represent the call stack. it is just a wrapper around ArrayList
 */
public class CorrelatorStack {
    /**
     * The last element in the list is the top of the stack.
     */
    ArrayList m_stack = null;

    /**
     * initialize the stack to empty
     */
    public CorrelatorStack() {
        clear();
    }

    /**
     * clear the stack
     */
    public void clear() {
        // This replaces the list rather than emptying it, so correlators still held keep their
        // onStack flag set.
        m_stack = new ArrayList();
    }

    /**
     * add instance id to top of stack
     * 
     * @param correlator
     *            correlator instance
     */
    public void push(Correlator correlator) {
        m_stack.add(correlator);
        correlator.setOnStack(true);
    }

    /**
     * peek correlator at top of stack
     * 
     * @return top/tail element in list, i.e., last added.
     */
    public Correlator peek() {
        // Returns null on an empty stack instead of throwing; pop does the same.
        return (m_stack.isEmpty() ? null : (Correlator) m_stack.get(m_stack.size() - 1));
    }

    /**
     * return correlator at top of stack
     * 
     * @return top/tail element in list, i.e., last added.
     */
    public Correlator pop() {
        if (m_stack.isEmpty()) {
            return null;
        }

        Correlator c = (Correlator) m_stack.remove(m_stack.size() - 1);
        c.setOnStack(false);
        return c;
    }
}
