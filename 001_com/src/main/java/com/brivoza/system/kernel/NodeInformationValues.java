package com.brivoza.system.kernel;

import java.io.Serializable;

/**
 * Node information values.
 */
public class NodeInformationValues implements Serializable {

    /**
     * All three fields are typed Object, so serializing this class succeeds only if their values
     * are serializable too.
     */
    private Object parentValue;
    private Object nodeValue;
    private Object nodeDescription;

    /**
     * Get parent value
     */
    public Object getParentValue() { return parentValue; }

    /**
     * Get node value
     */
    public Object getNodeValue() { return nodeValue; }

    /**
     * Get node description
     */
    public Object getNodeDescription() { return nodeDescription; }
    
    /**
     * Set parent value
     */
    public void setParentValue(Object value) { parentValue = value; }

    /**
     * Set node value
     */
    public void setNodeValue(Object value) { nodeValue = value; }

    /**
     * Set node description
     */
    public void setNodeDescription(Object desc) { nodeDescription = desc; }

}
