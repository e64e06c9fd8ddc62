package com.drarirex.e1.container;

import com.brivoza.maflet.maf.E1ClientMafletMafLauncher;

/**
 * The MAF launcher of the maflet containers: applications opened from a container page run in
 * the container's own window. Registered under the id "MafletContainer".
 */
public class ContainerMAFLauncher extends E1ClientMafletMafLauncher {

    public static final String LAUNCHER_ID = "MafletContainer";

    public ContainerMAFLauncher() {
        super(LAUNCHER_ID);
    }

    /**
     * Always false: applications open in the container's one window.
     */
    public boolean isMultipleWindow() {
        return false;
    }
}
