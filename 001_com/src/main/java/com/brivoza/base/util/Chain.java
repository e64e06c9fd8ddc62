package com.brivoza.base.util;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Container for a streamed chain structure. Provides utility for tracing and
 * printing the chain.
 */
public class Chain {
	
    /**
     * These are the output pieces. Through toString, a chain of links a and b prints as "Chain: [a
     * --> b --> End]".
     */
    private static final String OUTPUT_END = "End";
    private static final String OUTPUT_INDENT = "     ";
    private static final String OUTPUT_LINK = " --> ";
    private static final String OUTPUT_PREFIX = "Chain: ";

    /** The list of contents. */
    private List contents = null;

    /**
     * Constructs a Chain.
     */
    public Chain() {
        // Holds ChainLink and nested Chain objects in insertion order; print tells them apart with
        // instanceof.
        contents = new LinkedList();
    }

    /**
     * Adds chain link content to chain.
     * 
     * @param chainLink The chain link
     */
    public void add(ChainLink chainLink) {
        contents.add(chainLink);
    }

    /**
     * Adds nested chain to this chain.
     * 
     * @param nextChain The next chain
     */
    public void add(Chain nextChain) {
        contents.add(nextChain);
    }

    /**
     * Returns an iterator over this chain.
     * 
     * @return The iterator
     */
    public Iterator iterator() {
        return contents.iterator();
    }

    /**
     * Prints the formatted chain to a print stream.
     * 
     * @param ps The print stream
     */
    public void print(PrintStream ps) {
        // The PrintWriter is created with automatic flushing, so each println reaches the stream
        // without an explicit flush.
        print(new PrintWriter(ps, true), 0);
    }

    /**
     * Prints the formatted chain to a print writer.
     * 
     * @param pw The print writer
     */
    public void print(PrintWriter pw) {
        print(pw, 0);
    }

    /**
     * Prints the formatted chain to a print writer with the specified level of
     * indentation.
     * 
     * @param pw    The print writer
     * @param level The level of indentation
     */
    private void print(PrintWriter pw, int level) {
        // The prefix line is never indented, not even for a nested chain.
        pw.println(OUTPUT_PREFIX);

        Object curObject;

        for (Iterator iter = contents.iterator(); iter.hasNext();) {
            curObject = iter.next();

            // A nested chain is printed recursively one level deeper. Its links are indented by
            // five spaces per level.
            if (curObject instanceof Chain) {
                ((Chain) curObject).print(pw, level + 1);
            } else {
                for (int i = 0; i < level; i++) {
                    pw.print(OUTPUT_INDENT);
                }

                pw.print(OUTPUT_LINK);
                pw.println(curObject);
            }
        }
        // The closing " --> End" is not indented at any level. For links a, nested [b], c this
        // prints: "Chain:", " --> a", "Chain:", "      --> b", " --> End", " --> c", " --> End".
        pw.print(OUTPUT_LINK);
        pw.println(OUTPUT_END);
    }    

    /**
     * Convenience method for sending a chain to a print stream.
     * 
     * @param chainLink The chain link
     * @param ps The print stream
     */
    public static void print(ChainLink chainLink, PrintStream ps) {
        trace(chainLink).print(ps);
    }

    /**
     * Convenience method for sending a chain to a print writer.
     * 
     * @param chainLink The chain link
     * @param pw    The print writer
     */
    public static void print(ChainLink chainLink, PrintWriter pw) {
        trace(chainLink).print(pw);
    }

    /**
     * Returns the size of this chain.
     * 
     * @return The size
     */
    public int size() {
        return contents.size();
    }

    /**
     * Builds a new chain by tracing from the specified chain link.
     * 
     * @param chainLink The chain link to trace from
     * @return The chain
     */
    public static Chain trace(ChainLink chainLink) {
        Chain result = new Chain();
        // A null chainLink throws NullPointerException here. The link decides what it and the
        // links it leads to add.
        chainLink.trace(result);
        return result;
    }

    /**
     * Returns the string representation of this chain.
     * 
     * @return The output string
     */
    public String toString() {
    	StringBuffer output = new StringBuffer();
    	
        output.append(OUTPUT_PREFIX);
                
        output.append('[');

        // Every element is followed by the arrow, so an empty chain gives "Chain: [End]". Nested
        // chains appear through their own toString.
        for (Iterator linkIter = contents.iterator(); linkIter.hasNext();) {
            output.append(linkIter.next());
            output.append(OUTPUT_LINK);
        }

        output.append(OUTPUT_END);
        output.append(']');
        
        return output.toString();
    }
}
