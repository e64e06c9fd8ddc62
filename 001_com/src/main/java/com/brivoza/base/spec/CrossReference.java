/*
 * Records one spec together with the distinct specs it references. The constructor and
 * addReferencedSpec both reject null with IllegalArgumentException. getReferencedSpecs hands back
 * the live Vector itself, so callers see later additions and can change the list directly.
 */
package com.brivoza.base.spec;

import java.io.Serializable;
import java.util.Vector;

/**
 * Class to hold one spec and a list of spec references    
 *
 */
public class CrossReference implements Serializable
{
    SpecReference spec;
    Vector referencedSpecs = new Vector();

    public CrossReference(SpecReference spec)
    {
        if (spec == null)
        {
            throw new IllegalArgumentException("CrossReference:CrossReference(): Can not create a CrossReference object will NULL spec parameter");    
        }
   
        this.spec = spec;  
    }

    public void addReferencedSpec(SpecReference specRef)
    {
        if (specRef == null)
        {
            throw new IllegalArgumentException("CrossReference::addReferencedSpec():Can not add a null referenced spec object");    
        }

        // Duplicates are dropped using SpecReference.equals through a linear scan of the Vector,
        // so insertion order of first appearances is kept.
        if (!referencedSpecs.contains(specRef))
        {
            referencedSpecs.add(specRef);
        }
    }

    public SpecReference getSpec()
    {
        return spec;
    }

    public Vector getReferencedSpecs()
    {
        return referencedSpecs;
    }   
    
}
