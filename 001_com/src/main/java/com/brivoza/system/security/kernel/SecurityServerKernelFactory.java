package com.brivoza.system.security.kernel;

import com.brivoza.system.security.SecurityServer;
import com.brivoza.system.security.SecurityServerFactory;

import java.util.Hashtable;

/**
 * Factory that plugs the enterprise server's security kernel into SecurityServerFactory
 * ([SECURITY] SecurityServerFactory of jas.ini).
 */
public class SecurityServerKernelFactory implements SecurityServerFactory
{
    public SecurityServer create(Hashtable params)
    {
        // params is ignored, and each call returns a new instance.
        return new SecurityServerKernelImpl();
    }
}
